/*
 * Robolectric test base. A @Before hook resets the three activities' static fields by reflection.
 * Helpers then start main, click views and drain the main looper, so that posted layout polls and
 * dialogs run before assertions.
 */
package zalretra.chienergy;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** Starts the app as a fresh process would: the activities' static state is cleared before each test. */
public abstract class AppTest {
    @Before
    public void freshProcess() throws Exception {
        // set skips a field that a class lacks, so one name list serves all three classes.
        for (Class<?> c : new Class<?>[] {main.class, choosetrend2.class, buyhealing.class}) {
            for (String name : new String[] {"processBA", "mostCurrent", "previousOne"})
                set(c, name, null);
            set(c, "isFirst", true);
            set(c, "afterFirstLayout", false);
        }
        set(main.class, "processGlobalsRun", false);
        // Drops any dialog left open by an earlier test.
        anywheresoftware.b4a.Msgbox.current = null;
    }

    private static void set(Class<?> c, String name, Object value) throws Exception {
        try {
            java.lang.reflect.Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (NoSuchFieldException absent) {
        }
    }

    static void idle() {
        // Running 100 ms of queued main-looper work covers many 5 ms layout polls and any posted
        // event handlers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Launches main and gives it its layout wait, then lets the billing stand-in's answers run. */
    static ActivityController<main> startMain() {
        ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
        idle();
        return c;
    }

    static void click(Object view) {
        ((View) view).performClick();
        idle();
    }

    static String dialogMessage() {
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Returns null when no dialog has been shown since the last reset.
        return d == null ? null : shadowOf(d).getMessage().toString();
    }
}
