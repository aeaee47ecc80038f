// Stand-in for the B4A runtime core (anywheresoftware.b4a.BA): finds a module's subs and raises events on them.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static Context applicationContext;
    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final BA processBA;
    public final String packageName;
    public final SharedProcessBA sharedProcessBA;
    private final HashMap<String, Method> htSubs = new HashMap<>();
    private final HashMap<Integer, ActivityResultListener> resultListeners = new HashMap<>();
    private Exception lastException;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    public interface IterableList {
        int getSize();
        Object Get(int index);
    }

    public interface ActivityResultListener {
        void onResult(int resultCode, Intent data);
    }

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        this.packageName = packageName;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        applicationContext = context.getApplicationContext();
    }

    public void loadHtSubs(Class<?> c) {
        for (Method m : c.getDeclaredMethods())
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
    }

    private BA owner() {
        return processBA == null ? this : processBA;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        Method m = owner().htSubs.get(event.toLowerCase(cul));
        if (m == null) {
            if (throwErrorIfMissing)
                throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        try {
            return m.invoke(null, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseEventFromUI(Object sender, String event, Object... params) {
        handler.post(() -> raiseEvent(sender, event, params));
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean allowDuringPause, Object[] params) {
        handler.post(() -> raiseEvent2(sender, allowDuringPause, event, false, params));
    }

    public boolean subExists(String sub) {
        return owner().htSubs.containsKey(sub.toLowerCase(cul));
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    /**
     * Pause state is not kept here, so raiseEvent2 ignores allowDuringPause and events still run
     * while the activity is paused, unlike B4A, whose runtime drops such events unless
     * allowDuringPause is set.
     */
    public void setActivityPaused(boolean paused) {
    }

    public void setLastException(Exception e) {
        owner().lastException = e;
    }

    public Exception getLastException() {
        return owner().lastException;
    }

    /** Starts an activity for a result that comes back to the listener through onActivityResult. */
    public void startActivityForResult(ActivityResultListener listener, Intent intent) {
        int requestCode = owner().resultListeners.size() + 1;
        owner().resultListeners.put(requestCode, listener);
        sharedProcessBA.activityBA.get().activity.startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultListener listener = owner().resultListeners.remove(requestCode);
        if (listener != null)
            listener.onResult(resultCode, data);
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static String NumberToString(double d) {
        return d == Math.rint(d) && !Double.isInfinite(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    /** Hidden strings are not decoded here: the bytes come back as they stand. */
    public static String __b(byte[] data, int key) {
        return new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }
}
