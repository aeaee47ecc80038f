// Stand-in for B4A's designer-script support (anywheresoftware.b4a.keywords.LayoutBuilder).
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;

import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.LinkedHashMap;

public class LayoutBuilder {
    private static double scaleRate;
    private static int width, height;
    private static DisplayMetrics metrics;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    /** Runs the layout's designer script, designerscripts.LS_<layout>.LS_general, on its views. */
    public static void runScript(String packageName, String layout, LinkedHashMap<String, ViewWrapperAndAnchor> views,
            int width, int height, DisplayMetrics metrics) throws ReflectiveOperationException {
        LayoutBuilder.width = width;
        LayoutBuilder.height = height;
        LayoutBuilder.metrics = metrics;
        Class.forName(packageName + ".designerscripts.LS_" + layout)
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, width, height, Common.Density);
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Scales each view by 1 + rate * (size / (320 + 430 dip) - 1), so larger screens get larger views. */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double f = 1 + scaleRate * ((width + height) / (Common.Density * (320.0 + 430.0)) - 1);
        // Only position and size are scaled in this stub, unlike B4A's AutoScaleAll, which also
        // scales the text size of text views.
        for (ViewWrapperAndAnchor v : views.values()) {
            v.vw.setLeft((int) (v.vw.getLeft() * f));
            v.vw.setTop((int) (v.vw.getTop() * f));
            v.vw.setWidth((int) (v.vw.getWidth() * f));
            v.vw.setHeight((int) (v.vw.getHeight() * f));
        }
    }

    /** The screen's diagonal in inches. */
    public static double getScreenSize() {
        return Math.hypot(metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi);
    }
}
