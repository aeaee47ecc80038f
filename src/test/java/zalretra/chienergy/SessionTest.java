/*
 * Runs full healing sessions from main's Start button and checks the screen during and after them.
 * session queues a runnable before the click; Start's loop drains the queue through DoEvents, so
 * the runnable runs once per pass. After six passes it presses Stop and keeps answering the
 * confirmation until the loop ends and the click returns. The other tests cover Start's checks,
 * the tone played per tick and the licence refusal.
 */
package zalretra.chienergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SessionTest extends AppTest {
    /** Clicks Start; `during` runs six times from the session loop's DoEvents, then Stop and the dialog's YES end it. */
    static void session(main m, Runnable during) {
        // This is posted before the click, because the checks must run while Start's loop is still
        // going.
        BA.handler.post(new Runnable() {
            int runs;

            public void run() {
                during.run();
                if (++runs < 6) {
                    // Re-posting queues exactly one more run for the next DoEvents pass.
                    BA.handler.post(this);
                    return;
                }
                m._btnstop.getObject().performClick();
                // The confirmation may not be showing yet when Stop returns, so answerYes polls
                // for it.
                BA.handler.post(SessionTest::answerYes);
            }
        });
        click(m._btnheal.getObject());
    }

    static void answerYes() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // This re-posts itself until the visible dialog is the stop question, and only then
        // presses YES.
        if (d.isShowing() && "Are you sure you want to stop the Energy session ?".equals(dialogMessage()))
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else
            BA.handler.post(SessionTest::answerYes);
    }

    static main loaded(String energy) throws Exception {
        main m = startMain().get();
        LoadImageTest.choose(m, LoadImageTest.jpeg(400, 300, null));
        // The selection is set directly, without the list screen.
        main._selectedenergy = energy;
        return m;
    }

    static boolean shows(ViewWrapper<?> w) {
        return w.getObject().getVisibility() == View.VISIBLE;
    }

    static boolean drawn(ViewWrapper<?> w, int color) {
        Bitmap b = ((BitmapDrawable) w.getObject().getBackground()).getBitmap();
        for (int x = 0; x < b.getWidth(); x++)
            for (int y = 0; y < b.getHeight(); y++)
                if (b.getPixel(x, y) == color)
                    return true;
        return false;
    }

    @Test
    public void startChecksTheEnergyThenThePicture() {
        main m = startMain().get();
        click(m._btnheal.getObject());
        // The energy is checked before the picture, so with neither set only the energy message
        // appears.
        assertEquals("Please select a 'Energy' to run before clicking START", dialogMessage());
        main._selectedenergy = "general_energy_zz35853";
        click(m._btnheal.getObject());
        assertTrue(dialogMessage().startsWith("Please load an image of the Person, Pet or Plant"));
    }

    @Test
    public void theSessionRunsUntilStopIsConfirmed() throws Exception {
        main m = loaded("general_energy_zz35853");
        List<Integer> power1Lefts = new ArrayList<>();
        boolean[] running = {true};
        session(m, () -> {
            power1Lefts.add(m._imagepower1.getLeft());
            // &= keeps the result false once any pass fails a check.
            running[0] &= shows(m._labelshowpower1) && shows(m._labelshowpower2) && shows(m._labelshowtarget)
                    && m._labelshowtarget.getObject().getText().toString().matches("\\d+")
                    && !m._btnheal.getObject().isEnabled() && !m._btnloadimage.getObject().isEnabled()
                    && m._btnstop.getObject().isEnabled() && shows(m._panelbarleft) && shows(m._panelcircle);
        });
        assertTrue(running[0]);
        // During the session, imagepower1 must have sat both at 2000 and at its saved left.
        assertTrue(power1Lefts.toString(), power1Lefts.contains(2000) && power1Lefts.contains(main._savedpower1left));
        assertTrue(drawn(m._panelgraph, Common.Colors.Green));
        assertTrue(drawn(m._panelcircle, Common.Colors.Red));
        assertTrue(drawn(m._panelbarleft, Common.Colors.Red));
        assertTrue(drawn(m._panelbarright, Common.Colors.Blue));

        // After YES, the buttons come back and the session views are hidden.
        assertTrue(m._btnheal.getObject().isEnabled() && m._btnselecthealing.getObject().isEnabled());
        assertFalse(m._btnstop.getObject().isEnabled());
        assertFalse(shows(m._labelshowpower1) || shows(m._labelshowtarget) || shows(m._panelbarleft) || shows(m._panelcircle));
    }

    @Test
    public void roomCleansingPlaysATonePerTick() throws Exception {
        ByteArrayOutputStream played = new ByteArrayOutputStream();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            synchronized (played) {
                played.write(data, 0, data.length);
                played.notifyAll();
            }
        });
        main m = loaded("room_cleansing_zz73682");
        // Each pass advances the clock by 1200 ms; the session is expected to count two ticks.
        session(m, () -> ShadowSystemClock.advanceBy(Duration.ofMillis(1200)));
        assertEquals(2, main._tickcount);
        synchronized (played) {
            // Audio arrives on another thread, so this waits up to 5 s for all 154350 bytes, which
            // is 77175 16-bit samples.
            for (long end = System.currentTimeMillis() + 5000; played.size() < 154350 && System.currentTimeMillis() < end;)
                played.wait(100);
        }
        byte[] tone = played.toByteArray();
        assertEquals(154350, tone.length);
        // Bytes 2 and 3 form sample 1, read as a little-endian signed 16-bit value.
        short second = (short) ((tone[2] & 0xff) | tone[3] << 8);
        assertEquals((short) (int) (Math.sin(2 * Math.PI / (11025.0 / 38)) * 32767.0), second);
    }

    @Test
    public void aRefusedLicenceClosesTheApp() throws Exception {
        main m = startMain().get();
        // The check is run directly; the test expects it to be refused.
        main._checklicense();
        idle();
        assertEquals("License check fails: Closing application.", ShadowToast.getTextOfLatestToast());
        assertTrue(m.isFinishing());
    }
}
