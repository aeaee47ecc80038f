/*
 * Drives the two list screens from main's buttons and checks what each lists and what a tap writes
 * into main. open follows the real flow: main starts the screen by intent, the test builds it from
 * that intent, and idle lets WaitForLayout and activity_create fill the list. tap then performs a
 * row click. Resuming main afterwards lets it act on the stored energy. The purchase tests call
 * main's billing event subs directly and check both the in-memory list and the encrypted file.
 */
package zalretra.chienergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.inappbilling3.BillingManager3;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EnergyListTest extends AppTest {
    /** Clicks main's button, pauses main, opens the screen it started and gives its list's lines ("label / directions"). */
    static <T extends Activity> T open(ActivityController<main> c, ButtonWrapper button, Class<T> screen, List<String> lines) {
        click(button.getObject());
        // Main is paused before the new screen is built, in the same order as leaving main would
        // cause.
        c.pause();
        // The screen is built from the intent main really sent, and its target class is checked
        // first.
        Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        // This lets WaitForLayout fire, so activity_create has added the rows before they are
        // read.
        idle();
        ListView lv = list(a);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            android.view.View v = lv.getAdapter().getView(i, null, lv);
            // Two-line rows hold the label in text1 and the directions in text2.
            lines.add(((TextView) v.findViewById(android.R.id.text1)).getText() + " / "
                    + ((TextView) v.findViewById(android.R.id.text2)).getText());
        }
        return a;
    }

    static ListView list(Activity a) {
        return a instanceof choosetrend2 ? ((choosetrend2) a)._lvenergies.getObject() : ((buyhealing) a)._lvenergies.getObject();
    }

    static void tap(Activity a, int position) {
        ListView lv = list(a);
        // The position is also passed as the id; the energy is decided by the row's stored value,
        // not by the position.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        idle();
        // The item click sub always calls Finish, so the screen must be finishing.
        assertTrue(a.isFinishing());
    }

    @Test
    public void selectHealingShowsTheChosenEnergy() {
        ActivityController<main> c = startMain();
        List<String> lines = new ArrayList<>();
        choosetrend2 screen = open(c, c.get()._btnselecthealing, choosetrend2.class, lines);
        // At a fresh start the flags are true only at 0, 5 and 6, so there are three rows and row
        // 1 is index 5.
        assertEquals(3, lines.size());
        assertEquals("Balances and Enhances Male Chi Energy. / " + main._energyinstructions[5], lines.get(1));
        tap(screen, 1);
        assertEquals("male_chi_zz102847", main._selectedenergy);
        assertEquals(5, main._selectedindex);
        // Resuming main is what makes it act on the stored selection.
        c.resume();
        idle();
        assertEquals("MALE_CHI", c.get()._labelhealing.getObject().getText().toString());
        assertEquals("ChiEnergy  (male_chi Set)", c.get().getTitle().toString());
    }

    @Test
    public void buyHealingAsksTheBillingServiceWhichAnswersUnpaid() {
        ActivityController<main> c = startMain();
        List<String> lines = new ArrayList<>();
        buyhealing screen = open(c, c.get()._btnbuyhealing, buyhealing.class, lines);
        // The five false flags (1, 2, 3, 4 and 7) give five rows, and row 0 is index 1.
        assertEquals(5, lines.size());
        assertTrue(lines.get(0).startsWith("Sends Chi energy for energy boost. / "));
        tap(screen, 0);
        assertEquals("chi_boost_zz42009", main._pendingenergy);
        c.resume();
        idle();
        // The purchase request is seen only in the B4A log. The answer records nothing and leaves
        // flag 1 false.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("B4A").stream()
                .anyMatch(l -> l.msg.equals("going to purchase item :> chi_boost_zz42009")));
        assertEquals(0, main._purchasedproducts.getSize());
        assertFalse(main._energyflags[1]);
    }

    @Test
    public void aPaidPurchaseIsStoredAndOffered() throws Exception {
        ActivityController<main> c = startMain();
        main m = c.get();
        // Calls main's purchase-completed event sub directly with a success result.
        main._manager_purchasecompleted(true, new BillingManager3.Prchase("chi_boost_zz42009", 0));
        assertEquals("Thank you for purchasing Energy 'chi_boost'", dialogMessage());
        assertEquals(List.of("chi_boost_zz42009"), main._purchasedproducts.getObject());
        RandomAccessFile raf = new RandomAccessFile();
        raf.Initialize(Common.File.getDirInternal(), "purchased.dat", true);
        // The file holds the list encrypted under the key from utils._getmacaddress, read from
        // position 0.
        assertEquals(List.of("chi_boost_zz42009"), raf.ReadEncryptedObject(utils._getmacaddress(m.activityBA), 0));
        raf.Close();
        // The flags follow the purchased list only after this call.
        utils._updatepurchasedlist(m.activityBA);
        assertTrue(main._energyflags[1]);
        List<String> lines = new ArrayList<>();
        open(c, m._btnselecthealing, choosetrend2.class, lines);
        // Index 1 now sorts between 0 and 5, so it appears as the second row.
        assertTrue(lines.get(1).startsWith("Sends Chi energy for energy boost. / "));
    }

    @Test
    public void offlineThePurchasedListIsReadFromItsFile() throws Exception {
        startMain();
        main._manager_purchasecompleted(true, new BillingManager3.Prchase("chi_boost_zz42009", 0));
        // The in-memory list is cleared first, so the only source left is purchased.dat when the
        // owned-products query reports failure.
        main._purchasedproducts.Clear();
        main._manager_ownedproducts(false, null);
        assertEquals(List.of("chi_boost_zz42009"), main._purchasedproducts.getObject());
        assertEquals("Server Connect Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
