// Stand-in for B4A's Canvas (anywheresoftware.b4a.objects.drawable.CanvasWrapper): draws on a view's background.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CanvasWrapper {
    public Canvas canvas;
    private final BitmapWrapper bitmap = new BitmapWrapper();

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }

        public int GetPixel(int x, int y) {
            return getObject().getPixel(x, y);
        }
    }

    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            setObject(new Rect(left, top, right, bottom));
        }
    }

    /** A bitmap of the view's size holding what its background shows; it becomes the background. */
    public void Initialize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        Bitmap b = Bitmap.createBitmap(Math.max(1, lp == null ? view.getWidth() : lp.width),
                Math.max(1, lp == null ? view.getHeight() : lp.height), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(b);
        Drawable background = view.getBackground();
        if (background != null) {
            background.setBounds(0, 0, b.getWidth(), b.getHeight());
            background.draw(canvas);
        }
        bitmap.setObject(b);
        view.setBackground(new BitmapDrawable(view.getResources(), b));
    }

    private static Paint paint(int color, boolean filled, float strokeWidth) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        p.setStrokeWidth(strokeWidth);
        return p;
    }

    public void DrawColor(int color) {
        canvas.drawColor(color);
    }

    public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
        canvas.drawLine(x1, y1, x2, y2, paint(color, false, strokeWidth));
    }

    public void DrawPoint(float x, float y, int color) {
        canvas.drawPoint(x, y, paint(color, true, 1));
    }

    public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
        canvas.drawCircle(x, y, radius, paint(color, filled, strokeWidth));
    }

    public void DrawRect(Rect rect, int color, boolean filled, float strokeWidth) {
        canvas.drawRect(rect, paint(color, filled, strokeWidth));
    }

    public BitmapWrapper getBitmap() {
        return bitmap;
    }
}
