// Stand-in for B4A's Activity object (anywheresoftware.b4a.objects.ActivityWrapper): the activity's BALayout.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("deprecation")
public class ActivityWrapper extends ViewWrapper<BALayout> {
    private final BA ba;

    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
        setObject(ba.vg);
    }

    @Override
    public int getWidth() {
        return getObject().getLayoutParams().width;
    }

    @Override
    public int getHeight() {
        return getObject().getLayoutParams().height;
    }

    /**
     * Inflates res/layout/<name>.xml (an AbsoluteLayout) into the activity at the same places, runs the layout's
     * designer script, then binds each view to the activity's field _<tag>, raising events named <tag>.
     */
    public void LoadLayout(String name, BA ba) throws Exception {
        // Layouts come from Android XML resources in this stub, unlike B4A's LoadLayout, which
        // reads the designer's layout file from the assets.
        int id = ba.context.getResources().getIdentifier(name, "layout", ba.context.getPackageName());
        ViewGroup root = (ViewGroup) LayoutInflater.from(ba.context).inflate(id, null);
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        while (root.getChildCount() > 0) {
            View v = root.getChildAt(0);
            AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) v.getLayoutParams();
            root.removeViewAt(0);
            AddView(v, p.x, p.y, p.width, p.height);
            views.put(String.valueOf(v.getTag()), new LayoutBuilder.ViewWrapperAndAnchor(
                    (ViewWrapper<?>) ConvertToWrapper(new ConcreteViewWrapper(), v)));
        }
        LayoutBuilder.runScript(ba.packageName, name, views, getWidth(), getHeight(),
                ba.context.getResources().getDisplayMetrics());
        for (Map.Entry<String, LayoutBuilder.ViewWrapperAndAnchor> e : views.entrySet()) {
            Field f;
            try {
                f = ba.activity.getClass().getField("_" + e.getKey());
            } catch (NoSuchFieldException missing) {
                continue;
            }
            ViewWrapper<View> w = (ViewWrapper<View>) f.getType().getDeclaredConstructor().newInstance();
            w.setObject(e.getValue().vw.getObject());
            w.innerInitialize(ba, e.getKey());
            f.set(ba.activity, w);
        }
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public void SetBackgroundImageNew(Bitmap bitmap) {
        getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
    }

    public void setTitle(CharSequence title) {
        ba.activity.setTitle(title);
    }

    public void Finish() {
        ba.activity.finish();
    }

    public void reinitializeForShell(BA ba, String eventName) {
    }
}
