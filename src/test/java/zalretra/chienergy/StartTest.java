/*
 * Checks main's state straight after launch: the title, the button texts, the view layout, the
 * background colour, the initial flags and the files written at start. A second test closes main
 * and checks that no wake lock is still held.
 */
package zalretra.chienergy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.os.PowerManager;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {
    @Test
    public void mainOpensHealer1AndStoresThePurchasedList() throws Exception {
        main m = startMain().get();
        assertEquals("Chi Energy V1.0", m.getTitle().toString());
        ViewWrapper<?>[] buttons = {m._btnheal, m._btninstructions, m._btnloadimage, m._btnselecthealing, m._btnbuyhealing, m._btnstop};
        String[] words = {"Start", "Instructions", "Load Image", "Select Healing", "Buy Healing", "Stop"};
        for (int i = 0; i < buttons.length; i++)
            assertEquals(words[i], ((TextView) buttons[i].getObject()).getText().toString());
        assertFalse(m._btnstop.getObject().isEnabled());

        int height = m._activity.getHeight();
        // Both thumbnails sit 4 px above the bottom of the activity.
        assertEquals(height - 4 - m._imagethumbl.getHeight(), m._imagethumbl.getTop());
        assertEquals(height - 4 - m._imagethumbr.getHeight(), m._imagethumbr.getTop());
        android.view.View left = m._activity.getObject().findViewWithTag("llblleft");
        // The llblleft label ends 1 px below the thumbnail's top edge.
        assertEquals(m._imagethumbl.getTop() + 1 - left.getHeight(), left.getTop());
        // The Stop button sits flush with the bottom, and the wrapper's top matches the view's own
        // top.
        assertEquals(height - m._btnstop.getHeight(), m._btnstop.getTop());
        assertEquals(m._btnstop.getTop(), m._btnstop.getObject().getTop());

        int background = ((BitmapDrawable) m._activity.getObject().getBackground()).getBitmap().getPixel(10, 10);
        // As ARGB, the low byte is blue and bits 16 to 23 are red, so the pixel must be mostly
        // blue.
        assertTrue(Integer.toHexString(background), (background & 0xFF) > 0x30 && (background >> 16 & 0xFF) < 0x30);
        // Fresh flags are true only at 0, 5 and 6.
        assertArrayEquals(new boolean[] {true, false, false, false, false, true, true, false}, main._energyflags);

        String dir = Common.File.getDirInternal();
        assertTrue(Common.File.Exists(dir, "chienergy.dbg"));
        RandomAccessFile raf = new RandomAccessFile();
        raf.Initialize(dir, "purchased.dat", true);
        // With no purchases, the file holds an empty list under the same key as purchases use.
        assertEquals(java.util.List.of(), raf.ReadEncryptedObject(utils._getmacaddress(m.activityBA), 0));
        raf.Close();
    }

    @Test
    public void closingMainLetsTheScreenSleep() {
        ActivityController<main> c = startMain();
        c.get().finish();
        c.pause();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        // Either no wake lock was made, or it was released when main closed.
        assertTrue(lock == null || !lock.isHeld());
    }
}
