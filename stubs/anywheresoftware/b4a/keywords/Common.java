// Stand-in for B4A's keywords (anywheresoftware.b4a.keywords.Common), done through the Android framework.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

import java.io.InputStream;
import java.lang.reflect.Method;

public class Common {
    public static final boolean True = true, False = false;
    public static final Object Null = null;
    public static float Density = 1;
    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();

    public static class Colors {
        public static final int Black = 0xFF000000, Blue = 0xFF0000FF, Gray = 0xFF888888, Green = 0xFF00FF00,
                LightGray = 0xFFCCCCCC, Red = 0xFFFF0000, White = 0xFFFFFFFF;
    }

    public static class Gravity {
        public static final int FILL = android.view.Gravity.FILL;
    }

    public static class Regex {
        public static String[] Split(String pattern, String text) {
            return java.util.regex.Pattern.compile(pattern).split(text);
        }
    }

    public static class Bit {
        public static int And(int a, int b) {
            return a & b;
        }

        public static int ShiftRight(int n, int shift) {
            return n >> shift;
        }
    }

    public static void LogImpl(String id, String msg, int color) {
        Log.i("B4A", msg);
    }

    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    private static AlertDialog show(CharSequence message, CharSequence title, BA ba, String positive, String cancel,
            String negative, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder b = new AlertDialog.Builder(ba.activity).setTitle(title).setMessage(message);
        if (!positive.isEmpty())
            b.setPositiveButton(positive, listener);
        if (!cancel.isEmpty())
            b.setNeutralButton(cancel, listener);
        if (!negative.isEmpty())
            b.setNegativeButton(negative, listener);
        AlertDialog d = b.show();
        anywheresoftware.b4a.Msgbox.current = d;
        return d;
    }

    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        // Returns as soon as the dialog is shown, unlike B4A's Msgbox, which is modal and waits
        // for the dialog to close.
        show(message, title, ba, "OK", "", "", null);
    }

    /** Shows the dialog and runs the main looper's messages until it closes; returns the button that closed it. */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
            Bitmap icon, BA ba) {
        // icon is never used in this stub, unlike B4A's Msgbox2, which shows it on the dialog.
        int[] result = {DialogResponse.CANCEL};
        AlertDialog d = show(message, title, ba, positive, cancel, negative, (dialog, which) -> result[0] = which);
        while (d.isShowing())
            DoEvents();
        return result[0];
    }

    /** Runs the messages already queued on the main looper, then returns. */
    public static void DoEvents() {
        try {
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            boolean[] done = {false};
            BA.handler.post(() -> done[0] = true);
            while (!done[0]) {
                Message m = (Message) next.invoke(Looper.myQueue());
                m.getTarget().dispatchMessage(m);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static void StartActivity(BA ba, Object activity) {
        ba.context.startActivity(new Intent(ba.context, (Class<?>) activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) throws java.io.UnsupportedEncodingException {
        return new String(data, start, length, charset);
    }

    public static int DipToCurrent(int length) {
        return (int) (Density * length);
    }

    public static double Sin(double radians) {
        return Math.sin(radians);
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    public static BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        return LoadBitmapSample(dir, fileName, 0, 0);
    }

    /** Decodes the picture, halving it while it stays at least width x height. */
    public static BitmapWrapper LoadBitmapSample(String dir, String fileName, int width, int height) throws java.io.IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
            BitmapFactory.decodeStream(in, null, o);
        }
        int sample = 1;
        while (width > 0 && o.outWidth / (sample * 2) >= width && o.outHeight / (sample * 2) >= height)
            sample *= 2;
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        o.inMutable = true;
        BitmapWrapper bw = new BitmapWrapper();
        try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
            bw.setObject(BitmapFactory.decodeStream(in, null, o));
        }
        return bw;
    }
}
