/*
 * Checks the list rules directly, without an activity. Each test first runs main's process globals
 * and builds the energy list with a null BA. It then calls utils and trendhelp subs and compares
 * main's static fields.
 */
package zalretra.chienergy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the jobs rest on: the energy list, the purchased list and the trend value. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Before
    public void buildList() throws Exception {
        main._process_globals();
        // A null BA is enough for building the list here.
        utils._buildtrendlist(null);
    }

    @Test
    public void purchasesEnableTheirEntriesUntilTheListIsRebuilt() throws Exception {
        main._purchasedproducts.Add("chi_boost_zz42009");
        main._purchasedproducts.Add("no_such_energy_zz1");
        main._purchasedproducts.Add("image_charger_zz56924");
        utils._updatepurchasedlist(null);
        // The base flags are true at 0, 5 and 6. chi_boost adds index 1, image_charger adds 7, and
        // the unknown name changes nothing.
        assertArrayEquals(new boolean[] {true, true, false, false, false, true, true, true}, main._energyflags);
        utils._buildtrendlist(null);
        // Rebuilding resets the flags, so purchases show again only after another update.
        assertFalse(main._energyflags[1]);
    }

    @Test
    public void onlyTheFirstEntryCountsAsPurchasedWithoutPurchases() throws Exception {
        // Only the first entry counts as purchased with an empty list.
        assertTrue(utils._isTrendPurchased(null, "general_energy_zz35853"));
        assertFalse(utils._isTrendPurchased(null, "chi_boost_zz42009"));
        main._purchasedproducts.Add("chi_boost_zz42009");
        assertTrue(utils._isTrendPurchased(null, "chi_boost_zz42009"));
        // Matching is case-sensitive, so upper case does not match.
        assertFalse(utils._isTrendPurchased(null, "CHI_BOOST_zz42009"));
    }

    @Test
    public void theTrendValueIsTheNumberAfterZz() throws Exception {
        String[] names = {"general_energy_zz35853", "Select_Healing_zz0"};
        int[] values = {35853, 0};
        for (int i = 0; i < names.length; i++) {
            main._selectedenergy = names[i];
            // The name is the failure message, so a wrong case is reported by its input.
            assertEquals(names[i], values[i], trendhelp._selectedtrend(null));
        }
    }
}
