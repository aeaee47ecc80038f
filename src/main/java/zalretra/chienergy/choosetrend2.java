/*
 * Fills a full-screen two-line list with the energies main marks available, and writes the tapped
 * one into main's static selection fields. The lifecycle matches the other list screen: onCreate
 * posts WaitForLayout, which waits for a measured layout. afterFirstLayout then raises globals and
 * activity_create through processBA. A row tap raises _lvenergies_itemclick, which closes the
 * screen. The static subs reach the activity only through mostCurrent, which onResume sets and
 * onPause clears.
 */
package zalretra.chienergy;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Lists the energies that may run now (main._energyflags true). A tap stores the energy's name and
 * index in main and closes the screen; main's activity_resume then shows it.
 */
public class choosetrend2 extends android.app.Activity implements B4AActivity {
	public static choosetrend2 mostCurrent;
	static boolean afterFirstLayout;
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
	BALayout layout;
	static boolean isFirst = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // This is built only for the first instance in the process; later instances reuse the
        // static processBA.
        if (processBA == null) {
		    processBA = new BA(getApplicationContext(), null, null, "zalretra.chienergy", "zalretra.chienergy.choosetrend2");
			processBA.loadHtSubs(this.getClass());
		}
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// The first check runs 5 ms later and repeats until the layout has a width.
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// This is null after a pause, so a poll that fires later does nothing.
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Only the newest instance continues. An older one whose poll fires late skips building a
        // BA.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "zalretra.chienergy", "zalretra.chienergy.choosetrend2");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        // This order is required: _globals creates _lvenergies, which activity_create then
        // initializes.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (choosetrend2) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
	}
    public static Class<?> getObject() {
		return choosetrend2.class;
	}
    @Override
	public void onPause() {
		super.onPause();
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // This is reached only if this instance is current, so a newer screen keeps its pointer.
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvenergies = null;
/**
 * This stays null; its fields are main's statics, so reading them needs no instance.
 */
public zalretra.chienergy.main _mainscreen = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
int _i = 0;
// Nothing is cleared here, so closing the screen without a tap keeps whatever selection main
// already held.
mostCurrent._lvenergies.Initialize(mostCurrent.activityBA,"lvEnergies");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lvenergies.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight());
{
final int step3 = 1;
// The inclusive loop up to length-1 covers every index; zero-length flags add no rows.
final int limit3 = (int) (mostCurrent._mainscreen._energyflags /*boolean[]*/ .length-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
if (mostCurrent._mainscreen._energyflags /*boolean[]*/ [_i]==Common.True) { 
// Each row keeps its array index as its value. With flags true at 0, 5 and 6, rows 0, 1 and 2
// carry indices 0, 5 and 6.
mostCurrent._lvenergies.AddTwoLines2(BA.ObjectToCharSequence(mostCurrent._mainscreen._energylabels /*String[]*/ [_i]),BA.ObjectToCharSequence(mostCurrent._mainscreen._energyinstructions /*String[]*/ [_i]),(Object)(_i));
 };
 }
};
return "";
}
public static String  _globals() throws Exception{
mostCurrent._lvenergies = new anywheresoftware.b4a.objects.ListViewWrapper();
return "";
}
public static String  _lvenergies_itemclick(int _position,Object _value) throws Exception{
int _i = 0;
_i = (int)(BA.ObjectToNumber(_value));
// The name and index are set together so they always describe the same energy; row 1 in the
// example gives index 5.
mostCurrent._mainscreen._selectedenergy = mostCurrent._mainscreen._energynames /*String[]*/ [_i];
mostCurrent._mainscreen._selectedindex = _i;
Common.LogImpl("","Energy selected = "+mostCurrent._mainscreen._selectedenergy,0);
// The screen closes only after the selection is stored.
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
