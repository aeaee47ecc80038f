/*
 * Runs the app's main screen on the B4A runtime. The Android lifecycle callbacks at the top pass
 * work to BA objects, which raise the lowercase event subs further down, such as activity_create,
 * button clicks, and billing and license callbacks. Creation waits until the layout has a measured
 * size, then runs process globals, per-activity globals and activity_create in that order. The
 * start button turns a down-sampled copy of the chosen photo into per-pixel percentages. These
 * drive a sine graph, bars, a circle and labels in a loop that pumps UI events until a stop is
 * confirmed. Purchases are cached encrypted, and a timer feeds tones to an audio stream.
 */
package zalretra.chienergy;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;

public class main extends android.app.Activity implements B4AActivity {
	/**
	 * The instance currently in front, or null after onPause. Every event sub reaches views
	 * through it, so those subs depend on it being set when they run.
	 */
	public static main mostCurrent;
	/**
	 * Set once WaitForLayout has seen a nonzero width. onCreate resets it so each new instance
	 * waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	final public static boolean fullScreen = false;
	final public static boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing. The next onCreate finishes it so
     * only one copy stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide runtime object, built by the first onCreate of the process and reused by every
     * later instance. All events in this file are raised through it.
     */
    public static BA processBA;
    /**
     * Per-instance runtime object built in afterFirstLayout. It is null until then, which onResume
     * uses to tell a first creation from a later resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached results of looking up the keypress and keyup subs. Null means not yet checked, so
     * each lookup runs at most once per instance.
     */
    private Boolean onKeySubExist, onKeyUpSubExist;
	BALayout layout;
	/**
	 * True only for the first activity_create in the process. It is passed in as FirstTime and
	 * cleared right after.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so every module's process globals run once per process.
     */
    private static boolean processGlobalsRun = false;
 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first creation in the process builds the process BA, loads its hooks and records the
        // screen density for layout scaling. Later creations skip this and reuse the same BA.
        if (processBA == null) {
		    processBA = new BA(getApplicationContext(), null, null, "zalretra.chienergy", "zalretra.chienergy.main");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A later creation finishes the instance that onPause left behind, unless it has been
			// collected or is this same object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout has raised activity_create and
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the shared link to the previous activity BA. afterFirstLayout points it at the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout poll is posted here with a 5 ms delay only when the starter helper returns
        // true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls until the root layout has a width, then pins its layout params to the measured width
	 * and height and hands over to afterFirstLayout. It stops quietly if this creation has already
	 * completed or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A zero width means no layout pass has happened yet, so the runnable reposts itself
			// and tries again in 5 ms.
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
	/**
	 * Builds the activity BA and wrapper, runs both globals steps, then raises activity_create and
	 * activity_resume. The mostCurrent checks at the start and after activity_create drop the
	 * remaining work if another instance has taken over in between.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "zalretra.chienergy", "zalretra.chienergy.main");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts the view id counter so the views created for this instance are numbered from
        // zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is told about this activity through a SHELL event (first time
        // only) and a CREATE event, and then the wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "zalretra.chienergy.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run once per process. Activity globals run for every instance, and must
        // come before activity_create because they allocate the view wrappers it uses.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the event so that recreated activities get FirstTime false and skip the
		// one-time setup.
		isFirst = false;
		// activity_create may have opened another activity or finished this one, so resume is
		// raised only if this instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection and only on API 11 or later, so the options menu is rebuilt from
        // menuItems.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects menu items added by code. onCreateOptionsMenu turns them into platform menu
	 * entries, in the order they were added.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enables the action bar home button through reflection, and only when an
            // activity_actionbarhomeclick sub exists. Any failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over the menu completely, and the stored items are not
		// added.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// With no stored items, returning false tells the platform there is no menu to show.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is SHOW_AS_ACTION_IF_ROOM, so the item goes on the action
				        // bar when space allows.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the runtime's locale. A click then raises
			// <name>_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // 16908332 is android.R.id.home, the action bar home button. A press raises
    // activity_actionbarhomeclick and is reported as handled.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item);
}
 @Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook's result is ignored, and returning true keeps the menu shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when the sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the lowercased event name for one menu item. A click raises <name>_click from the UI
	 * with the item title as sender, and is always reported as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Lets callers refer to this activity by its class, the same way this file opens buyhealing
     * and choosetrend2 through their getObject.
     */
    public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook returning true consumes the key before any sub lookup.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 or later, back is posted to the handler and consumed at once. The keypress
			// sub then runs after the key dispatch has finished, and its answer decides whether to
			// finish.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the sub synchronously. A false result falls through to the
				// platform's default handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress with the key code. True or null consumes the key. False on back
	 * finishes the activity directly, and false on any other key returns false so onKeyDown can
	 * pass it on.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result counts as handled, the same as true.
			if (res == null || res == true)
				return true;
			else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override 
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		// Same pattern as key down but without the back-key case. A true or null result from
		// activity_keyup consumes the key.
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls see it instead of the one that
		// created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;

        // An instance that pauses without finishing is remembered so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so that a later onCreate finds no old instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised directly. The message holds the instance only
        	// weakly.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume only if the instance it was built for is still mostCurrent. A pause
     * or a newer instance in between turns it into a no-op, and the check is repeated after the
     * log line.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mostCurrent != activity.get())
                return;
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results go to the runtime first. The hook then gets only the request and result codes,
		// not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, which gives this instance fresh view and canvas wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises activity_permissionresult once per permission, as if from another thread. A grant
     * result of 0 (PERMISSION_GRANTED) means true. For example, results [0, -1] for write and read
     * give (write, true) and then (read, false).
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
	/**
	 * Checks mostCurrent of this activity and of buyhealing and choosetrend2, and returns true if
	 * any of them is non-null.
	 */
	public static boolean isAnyActivityVisible() {
		boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (buyhealing.mostCurrent != null);
vis = vis | (choosetrend2.mostCurrent != null);
		return vis;}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Picker opened by the load-image button. It is initialized with prefix CC, so its outcome arrives
 * in _cc_result.
 */
public static anywheresoftware.b4a.phone.Phone.ContentChooser _imagechooser = null;
/**
 * _abortrequested ends the heal loop and is set only when the stop dialog is confirmed.
 * _stoprequested is set by the stop button and checked once per loop pass.
 */
public static boolean _abortrequested = false;
public static boolean _stoprequested = false;
/**
 * Size, position and height/width ratio of the target image as first laid out. They are recorded
 * on the first activity_create, and _cc_result fits each loaded photo into this box.
 */
public static int _targetwidth = 0;
public static int _targetheight = 0;
public static double _targetratio = 0;
public static int _targetleft = 0;
public static int _targettop = 0;
/**
 * Set by _cc_result after a successful load. The start button refuses to run without it.
 */
public static boolean _imageloaded = false;
/**
 * Product ids counted as owned. They come from the billing query, a completed purchase, or the
 * encrypted purchased.dat cache.
 */
public static anywheresoftware.b4a.objects.collections.List _purchasedproducts = null;
public static int _selectedindex = 0;
/**
 * Chosen energy id in the form name_zzNUMBER. The part before _zz is what the label and title
 * show.
 */
public static String _selectedenergy = "";
public static String[] _energynames = null;
public static String[] _energylabels = null;
public static boolean[] _energyflags = null;
public static String[] _energyinstructions = null;
/**
 * One-shot flags that activity_resume reads and then clears. _energychosen refreshes the energy
 * label, _returnedfrompurchase triggers a pending purchase, and _restorelayout puts the session
 * views back.
 */
public static boolean _energychosen = false;
public static boolean _returnedfrompurchase = false;
public static boolean _restorelayout = false;
public static String _pendingenergy = "";
/**
 * _graphhalf alternates between 0 and 1 so _graphsinewave2 draws one half per call. _graphmiddle
 * is the split column, and _framecounter counts calls so the canvas is cleared every third call.
 */
public static int _graphhalf = 0;
public static long _graphmiddle = 0L;
public static int _framecounter = 0;
public anywheresoftware.b4a.objects.LabelWrapper _labelshowpower1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelshowpower2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelshowtarget = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelhealing = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagepower1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagepower2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagetarget = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagesample = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagethumbl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagethumbr = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagerotated = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnheal = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btninstructions = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnloadimage = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnstop = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnbuyhealing = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnselecthealing = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageoverlay = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelbarleft = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelbarright = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvasbarleft = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvasbarright = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelbarleftback = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelbarrightback = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcircle = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcircleback = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvascircle = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvasgraph = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelgraph = null;
/**
 * Original left positions saved in activity_create. The session hides views by moving them to left
 * 2000 and restores them from these values.
 */
public static int _savedpower1left = 0;
public static int _savedpower2left = 0;
public static int _savedtargetleft = 0;
public static int _savedthumbleft = 0;
public static int _savedthumbright = 0;
/**
 * One row of y values per sample pixel, each row holding one entry per graph column. Built by
 * _precalcsinewave.
 */
public static int[][] _wavepoints = null;
/**
 * Per-pixel brightness percentage from 1 to 100, computed at start. Its length sets the number of
 * wave rows and where the loop indices wrap.
 */
public static int[] _trendpercent = null;
/**
 * Segment end points shared with _graphsinewave3, overwritten for every segment drawn.
 */
public static float _linex1 = 0f;
public static float _liney1 = 0f;
public static float _linex2 = 0f;
public static float _liney2 = 0f;
public static float[] _linebuffer = null;
/**
 * Circle geometry computed at start. The maximum radius is (panel width - 2) / 2, measured from
 * the panel's center.
 */
public static double _maxradius = 0;
public static double _centerx = 0;
public static double _centery = 0;
public com.AB.ABExtDrawing.ABExtDrawing _drawing = null;
public com.AB.ABExtDrawing.ABExtDrawing.ABPaint _paint = null;
public static anywheresoftware.b4a.inappbilling3.BillingManager3 _billing = null;
/**
 * Both come from BA.__b in _process_globals. The key is given to billing and the license checker,
 * and the bytes, read as a UTF-8 string, begin the purchase-cache password.
 */
public static String _licensekey = "";
public static String _test_1 = "";
public static byte[] _keybytes = null;
/**
 * Held during a session and while paused without closing; released on resume, on close and when a
 * session ends.
 */
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _wakestate = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _permissions = null;
/**
 * Tone output and its refill timer, prepared in activity_create. They run only for the two
 * energies named in _btnheal_click.
 */
public static anywheresoftware.b4a.audio.AudioStreamer _audiostreamer = null;
public static anywheresoftware.b4a.objects.Timer _ticktimer = null;
public static int _tickcount = 0;
public zalretra.chienergy.buyhealing _buyhealingactivity = null;
public zalretra.chienergy.choosetrend2 _choosetrendactivity = null;
public zalretra.chienergy.imagekeep _imagekeepmodule = null;
public zalretra.chienergy.scale _scalemodule = null;
public zalretra.chienergy.trendhelp _trendhelpmodule = null;
public zalretra.chienergy.utils _utilsmodule = null;
/**
 * Runs for each creation after the layout is measured. On FirstTime it requests storage
 * permissions, starts billing, keeps the device awake and records the target box, which then stays
 * fixed for the process. Every creation loads the layout, adds helper views and frame, bar and
 * circle panels around existing buttons, saves view positions and prepares audio and the timer.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
anywheresoftware.b4a.objects.PanelWrapper _panelback = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _c = null;
anywheresoftware.b4a.phone.Phone _phone = null;
if (_firsttime) { 
_permissions.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
_permissions.CheckAndRequest(processBA,"android.permission.READ_EXTERNAL_STORAGE");
Common.LogImpl("","start billing manager",0);
// The event prefix manager makes billing callbacks arrive in the manager_* subs below.
_billing.Initialize(processBA,"manager",_licensekey);
Common.LogImpl("","after billing manager init",0);
_billing.setDebugLogging(Common.True);
 };
mostCurrent._activity.LoadLayout("healer1",mostCurrent.activityBA);
// The background is loaded sampled to the activity's current size rather than at full resolution.
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmapSample(Common.File.getDirAssets(),"mobbackground2.jpg",mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight()).getObject()));
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Chi Energy V"+_pm.GetVersionName("zalretra.chienergy")));
mostCurrent._btnstop.setEnabled(Common.False);
_panelback = new anywheresoftware.b4a.objects.PanelWrapper();
_panelback.Initialize(mostCurrent.activityBA,"panelBack");
_panelback.setColor(Common.Colors.LightGray);
// A light gray panel, 2 px larger on every side, sits behind the graph to frame it. For example, a
// graph at (10,20) sized 200x80 gets a back panel at (8,18) sized 204x84.
mostCurrent._activity.AddView((android.view.View)(_panelback.getObject()),(int) (mostCurrent._panelgraph.getLeft()-2),(int) (mostCurrent._panelgraph.getTop()-2),(int) (mostCurrent._panelgraph.getWidth()+4),(int) (mostCurrent._panelgraph.getHeight()+4));
mostCurrent._panelgraph.BringToFront();
mostCurrent._canvasgraph.Initialize((android.view.View)(mostCurrent._panelgraph.getObject()));
// Painted black once here. The graph is redrawn only while a session runs.
mostCurrent._canvasgraph.DrawColor(Common.Colors.Black);
_c = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._imagethumbl.getObject()));
_drawborder(_c,Common.Colors.White,(int) (2));
_c = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._imagethumbr.getObject()));
_drawborder(_c,Common.Colors.White,(int) (2));
mostCurrent._labelshowpower1.setVisible(Common.False);
mostCurrent._labelshowpower2.setVisible(Common.False);
mostCurrent._labelshowtarget.setVisible(Common.False);
mostCurrent._imagesample.Initialize(mostCurrent.activityBA,"");
mostCurrent._imagesample.setEnabled(Common.True);
mostCurrent._imagesample.setGravity(Common.Gravity.FILL);
mostCurrent._imagesample.setVisible(Common.False);
// A hidden 20 dp holder. _cc_result resizes it and loads the photo into it, and the start button
// reads its pixels.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._imagesample.getObject()),(int) (0),(int) (0),Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (20)));
if (_firsttime) { 
_wakestate.KeepAlive(processBA,Common.True);
// Captured only on the first creation, so a recreated activity keeps the geometry from the first
// layout.
_targetwidth = mostCurrent._imagetarget.getWidth();
_targetheight = mostCurrent._imagetarget.getHeight();
// Height over width. For example, a 300 by 400 box gives 1.333.
_targetratio = (double)(_targetheight)/(double)_targetwidth;
_targetleft = mostCurrent._imagetarget.getLeft();
_targettop = mostCurrent._imagetarget.getTop();
mostCurrent._imageoverlay.Initialize(mostCurrent.activityBA,"");
mostCurrent._imageoverlay.setEnabled(Common.True);
mostCurrent._imageoverlay.setVisible(Common.True);
mostCurrent._imageoverlay.setColor(Common.Colors.Gray);
// A gray overlay is placed exactly over the target box, and the target is then brought in front of
// it.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._imageoverlay.getObject()),_targetleft,_targettop,_targetwidth,_targetheight);
mostCurrent._imagetarget.BringToFront();
 };
mostCurrent._imagerotated.Initialize(mostCurrent.activityBA,"");
mostCurrent._imagerotated.setEnabled(Common.True);
mostCurrent._imagerotated.setGravity(Common.Gravity.FILL);
mostCurrent._imagerotated.setVisible(Common.False);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._imagerotated.getObject()),(int) (0),(int) (0),Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (20)));
// Centers the label over the target using left + width/2 - labelWidth/2. For example, 40 + 150 -
// 50 = 140 for a 300 px target and a 100 px label.
mostCurrent._labelhealing.setLeft((int) (mostCurrent._imagetarget.getLeft()+mostCurrent._imagetarget.getWidth()/(double)2-mostCurrent._labelhealing.getWidth()/(double)2));
mostCurrent._labelhealing.setTop(mostCurrent._imagetarget.getTop());
if (_firsttime) { 
Common.File.getDirRootExternal();
 };
_phone = new anywheresoftware.b4a.phone.Phone();
Common.LogImpl("","PhoneModel="+_phone.getModel(),0);
mostCurrent._panelbarleft.Initialize(mostCurrent.activityBA,"panelBarL");
mostCurrent._panelbarleft.setColor(Common.Colors.Black);
// The left bar panel spans the left button column from the top of btninstructions to the bottom of
// btnbuyhealing. It stays hidden until a session starts.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelbarleft.getObject()),mostCurrent._btninstructions.getLeft(),mostCurrent._btninstructions.getTop(),mostCurrent._btninstructions.getWidth(),(int) (mostCurrent._btnbuyhealing.getTop()-mostCurrent._btninstructions.getTop()+mostCurrent._btnbuyhealing.getHeight()));
mostCurrent._panelbarright.Initialize(mostCurrent.activityBA,"panelBarR");
mostCurrent._panelbarright.setColor(Common.Colors.Black);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelbarright.getObject()),mostCurrent._btnloadimage.getLeft(),mostCurrent._btnloadimage.getTop(),mostCurrent._btnloadimage.getWidth(),(int) (mostCurrent._btnselecthealing.getTop()-mostCurrent._btnloadimage.getTop()+mostCurrent._btnselecthealing.getHeight()));
mostCurrent._panelbarleftback.Initialize(mostCurrent.activityBA,"panelBarLBack");
mostCurrent._panelbarleftback.setColor(Common.Colors.LightGray);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelbarleftback.getObject()),(int) (mostCurrent._panelbarleft.getLeft()-2),(int) (mostCurrent._panelbarleft.getTop()-2),(int) (mostCurrent._panelbarleft.getWidth()+4),(int) (mostCurrent._panelbarleft.getHeight()+4));
mostCurrent._panelbarrightback.Initialize(mostCurrent.activityBA,"panelBarRBack");
mostCurrent._panelbarrightback.setColor(Common.Colors.LightGray);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelbarrightback.getObject()),(int) (mostCurrent._panelbarright.getLeft()-2),(int) (mostCurrent._panelbarright.getTop()-2),(int) (mostCurrent._panelbarright.getWidth()+4),(int) (mostCurrent._panelbarright.getHeight()+4));
mostCurrent._panelbarleft.BringToFront();
mostCurrent._canvasbarleft.Initialize((android.view.View)(mostCurrent._panelbarleft.getObject()));
mostCurrent._canvasbarleft.DrawColor(Common.Colors.Black);
mostCurrent._panelbarright.BringToFront();
mostCurrent._canvasbarright.Initialize((android.view.View)(mostCurrent._panelbarright.getObject()));
mostCurrent._canvasbarright.DrawColor(Common.Colors.Black);
mostCurrent._panelbarleft.setVisible(Common.False);
mostCurrent._panelbarright.setVisible(Common.False);
mostCurrent._panelbarleftback.setVisible(Common.False);
mostCurrent._panelbarrightback.setVisible(Common.False);
mostCurrent._panelcircle.Initialize(mostCurrent.activityBA,"PanelCircle");
mostCurrent._panelcircle.setColor(Common.Colors.Black);
// A square panel, btnheal's width minus 16 px on each side, set 8 px in from btnheal's left and 1
// px below the target image.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelcircle.getObject()),(int) (mostCurrent._btnheal.getLeft()+8),(int) (mostCurrent._imagetarget.getTop()+mostCurrent._imagetarget.getHeight()+1),(int) (mostCurrent._btnheal.getWidth()-16),(int) (mostCurrent._btnheal.getWidth()-16));
mostCurrent._panelcircleback.Initialize(mostCurrent.activityBA,"panelCircleBack");
mostCurrent._panelcircleback.setColor(Common.Colors.LightGray);
mostCurrent._panelcircle.BringToFront();
mostCurrent._canvascircle.Initialize((android.view.View)(mostCurrent._panelcircle.getObject()));
mostCurrent._canvascircle.DrawColor(Common.Colors.Black);
mostCurrent._panelcircle.setVisible(Common.False);
// Taken after the layout is loaded, so they hold the layout's own positions.
_savedpower1left = mostCurrent._imagepower1.getLeft();
_savedpower2left = mostCurrent._imagepower2.getLeft();
_savedtargetleft = mostCurrent._imagetarget.getLeft();
_savedthumbleft = mostCurrent._imagethumbl.getLeft();
_savedthumbright = mostCurrent._imagethumbr.getLeft();
// Holds four floats for each segment between neighbouring graph columns.
_linebuffer = new float[(mostCurrent._panelgraph.getWidth()-1)*4];
// The stream is set to 11025 Hz, mono and 16 bit. _phasedtone generates samples at the same rate
// and in the same byte layout.
_audiostreamer.Initialize(processBA,"streamer",(int) (11025),Common.True,(int) (16),(int) (3));
// Fires every 6700 ms once enabled. Each tick queues 7000 ms of tone, so new audio arrives before
// the previous block ends.
_ticktimer.Initialize(processBA,"timer1",6700L);
// Builds the trend list and loads the purchased list through the utils module at every creation.
mostCurrent._utilsmodule._buildtrendlist(mostCurrent.activityBA);
mostCurrent._utilsmodule._updatepurchasedlist(mostCurrent.activityBA);
return "";
}
/**
 * When the user closes the screen the wake lock is released. On any other pause it is kept, so a
 * running session keeps the device awake.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
_wakestate.ReleaseKeepAlive();
 }else {
_wakestate.KeepAlive(processBA,Common.True);
 };
Common.LogImpl("","in activity pause",0);
return "";
}
/**
 * Matches the two storage permissions by name and writes a log line for each.
 */
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
if ((_permission).equals(_permissions.PERMISSION_WRITE_EXTERNAL_STORAGE)) { 
Common.LogImpl("","External storage write permission granted",0);
 };
if ((_permission).equals(_permissions.PERMISSION_READ_EXTERNAL_STORAGE)) { 
Common.LogImpl("","External storage read permission granted",0);
 };
return "";
}
/**
 * Releases the wake lock, then acts on the one-shot flags that button clicks and sessions set
 * before leaving this screen.
 */
public static String  _activity_resume() throws Exception{
String _energynamesep = "";
String[] _parts = null;
_wakestate.ReleaseKeepAlive();
Common.LogImpl("","in activity resume",0);
// For example, room_cleansing_zz73682 splits on _zz into room_cleansing. The label shows
// ROOM_CLEANSING and the title reads (room_cleansing Set).
if (_energychosen==Common.True) { 
_energynamesep = "_zz";
_parts = new String[(int) (0)];
java.util.Arrays.fill(_parts,"");
_parts = Common.Regex.Split(_energynamesep,_selectedenergy);
mostCurrent._labelhealing.setText(BA.ObjectToCharSequence(_parts[(int) (0)].toUpperCase()));
mostCurrent._labelhealing.BringToFront();
Common.LogImpl("","Energy chosen = "+_selectedenergy,0);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("ChiEnergy  ("+_parts[(int) (0)]+" Set)"));
};
if (_returnedfrompurchase==Common.True) { 
// A purchase is requested only when _pendingenergy is nonempty. The purchased list is then
// refreshed through utils.
if ((_pendingenergy).equals("") == false) { 
_requestpurchase(_pendingenergy);
mostCurrent._utilsmodule._updatepurchasedlist(mostCurrent.activityBA);
 };
 };
if (_restorelayout==Common.True) { 
mostCurrent._imagepower1.setLeft(_savedpower1left);
mostCurrent._imagepower2.setLeft(_savedpower2left);
mostCurrent._imagethumbl.setLeft(_savedthumbleft);
mostCurrent._imagethumbr.setLeft(_savedthumbright);
mostCurrent._imagepower1.setVisible(Common.True);
mostCurrent._imagepower2.setVisible(Common.True);
mostCurrent._imagetarget.setVisible(Common.True);
mostCurrent._imagethumbl.setVisible(Common.True);
mostCurrent._imagethumbr.setVisible(Common.True);
mostCurrent._labelshowpower1.setVisible(Common.False);
mostCurrent._labelshowpower2.setVisible(Common.False);
mostCurrent._labelshowtarget.setVisible(Common.False);
mostCurrent._btnheal.setEnabled(Common.True);
mostCurrent._btninstructions.setEnabled(Common.True);
mostCurrent._btnloadimage.setEnabled(Common.True);
mostCurrent._btnbuyhealing.setEnabled(Common.True);
mostCurrent._btnselecthealing.setEnabled(Common.True);
mostCurrent._btnstop.setEnabled(Common.False);
};
// All three flags are cleared on every resume, so each effect happens at most once each time its
// flag is set.
_energychosen = Common.False;
_returnedfrompurchase = Common.False;
_restorelayout = Common.False;
return "";
}
/**
 * Sets up a license check using the device id from utils and an empty salt, and passes the
 * key-byte string as variable test_1. The result arrives in lc_allow, lc_dontallow or lc_error.
 */
public static String  _checklicense() throws Exception{
String _s = "";
anywheresoftware.b4a.objects.LicenseCheckerWrapper _cl = null;
Common.LogImpl("","CheckLicense",0);
_s = Common.BytesToString(_keybytes,(int) (0),_keybytes.length,"UTF8");
_cl = new anywheresoftware.b4a.objects.LicenseCheckerWrapper();
_cl.Initialize("lc",mostCurrent._utilsmodule._getdeviceid(mostCurrent.activityBA),_licensekey,"".getBytes("UTF8"));
_cl.SetVariableAndValue("test_1",_s);
_cl.CheckAccess(processBA);
return "";
}
public static String  _allowemulator() throws Exception{
Common.LogImpl("","Allow Emulator",0);
// Stores the key-byte string, decoded as UTF-8, in _test_1.
_test_1 = Common.BytesToString(_keybytes,(int) (0),_keybytes.length,"UTF8");
return "";
}
/**
 * Asks the user to confirm a stop. Only the YES answer sets _abortrequested, which ends the heal
 * loop at its next check; any other answer lets the session continue. DoEvents calls let pending
 * UI work run around the modal dialog.
 */
public static String  _abortprocess() throws Exception{
int _answer = 0;
Common.LogImpl("","in abortProcess",0);
Common.DoEvents();
{
final int step2 = 1;
final int limit2 = (int) (2000);
_answer = (int) (1) ;
for (;_answer <= limit2 ;_answer = _answer + step2 ) {
 }
};
Common.DoEvents();
_answer = Common.Msgbox2(BA.ObjectToCharSequence("Are you sure you want to stop the Energy session ?"),BA.ObjectToCharSequence("Chi Energy"),"YES","","",(android.graphics.Bitmap)(Common.Null),mostCurrent.activityBA);
switch (_answer) {
case DialogResponse.POSITIVE: {
_abortrequested = Common.True;
Common.LogImpl("","setting gblnAbort to true",0);
 break; }
}
;
Common.DoEvents();
return "";
}
public static String  _btnbuyhealing_click() throws Exception{
// Set before opening buyhealing so that the next activity_resume checks _pendingenergy.
_returnedfrompurchase = Common.True;
Common.StartActivity(processBA,(Object)(mostCurrent._buyhealingactivity.getObject()));
return "";
}
/**
 * Runs an entire session inside this click. It checks the selection and image, turns each sample
 * pixel into a percentage, precomputes the waves, then loops on the UI thread redrawing graph,
 * bars, circle and labels until _abortrequested is set. Input is handled only through the loop's
 * DoEvents calls. On exit it stops audio, restores views, re-enables buttons and releases the wake
 * lock.
 */
public static String  _btnheal_click() throws Exception{
int _trendvalue = 0;
CanvasWrapper _canvas = null;
double[] _myoutputarray = null;
long _k = 0L;
double _minvalue = 0;
double _maxvalue = 0;
int _row = 0;
int _col = 0;
int _i = 0;
int[] _trendvalues = null;
int[] _circleradius = null;
int[] _barlengths = null;
int _thickness = 0;
int _leftbarx = 0;
int _ctrbarx = 0;
int _rightbarx = 0;
int _barpanelheight = 0;
long _itrend = 0L;
int _imagectr = 0;
int _textctr = 0;
int _imagephase = 0;
int _textphase = 0;
int _drawctr = 0;
long _icount = 0L;
int _prev1 = 0;
int _prev2 = 0;
Common.LogImpl("","Starting Chi Energy",0);
_wakestate.KeepAlive(processBA,Common.True);
Common.LogImpl("","in button heal, index="+BA.NumberToString(_selectedindex)+":val="+_selectedenergy,0);
// Both an empty id and Select_Healing_zz0 count as no selection.
if ((_selectedenergy).equals("") == false && (_selectedenergy).equals("Select_Healing_zz0") == false) { 
// The trend value from trendhelp scales every pixel and is shown in the labels. A value of 0 is
// reported as no energy selected.
_trendvalue = mostCurrent._trendhelpmodule._selectedtrend(mostCurrent.activityBA);
if (_trendvalue==0) { 
Common.Msgbox(BA.ObjectToCharSequence("Please select a 'Energy' to run before clicking START"),BA.ObjectToCharSequence("Start Error"),mostCurrent.activityBA);
 }else if(_imageloaded==Common.False) { 
Common.Msgbox(BA.ObjectToCharSequence("Please load an image of the Person, Pet or Plant you want to send Energy to before clicking START"),BA.ObjectToCharSequence("Start Error"),mostCurrent.activityBA);
 }else {
// Each readout label is centered over its image with left + width/2 - labelWidth/2, and the same
// rule is used for top.
mostCurrent._labelshowpower1.setLeft((int) (mostCurrent._imagepower1.getLeft()+mostCurrent._imagepower1.getWidth()/(double)2-mostCurrent._labelshowpower1.getWidth()/(double)2));
mostCurrent._labelshowpower1.setTop((int) (mostCurrent._imagepower1.getTop()+mostCurrent._imagepower1.getHeight()/(double)2-mostCurrent._labelshowpower1.getHeight()/(double)2));
mostCurrent._labelshowpower2.setLeft((int) (mostCurrent._imagepower2.getLeft()+mostCurrent._imagepower2.getWidth()/(double)2-mostCurrent._labelshowpower2.getWidth()/(double)2));
mostCurrent._labelshowpower2.setTop((int) (mostCurrent._imagepower2.getTop()+mostCurrent._imagepower2.getHeight()/(double)2-mostCurrent._labelshowpower2.getHeight()/(double)2));
mostCurrent._labelshowtarget.setLeft((int) (mostCurrent._imagetarget.getLeft()+mostCurrent._imagetarget.getWidth()/(double)2-mostCurrent._labelshowtarget.getWidth()/(double)2));
mostCurrent._labelshowtarget.setTop((int) (mostCurrent._imagetarget.getTop()+mostCurrent._imagetarget.getHeight()/(double)2-mostCurrent._labelshowtarget.getHeight()/(double)2));
mostCurrent._labelshowpower1.setVisible(Common.True);
mostCurrent._labelshowpower2.setVisible(Common.True);
mostCurrent._labelshowtarget.setVisible(Common.True);
mostCurrent._labelshowtarget.BringToFront();
// Only stop stays enabled, so no other button's click can run through DoEvents during the loop.
mostCurrent._btnheal.setEnabled(Common.False);
mostCurrent._btninstructions.setEnabled(Common.False);
mostCurrent._btnloadimage.setEnabled(Common.False);
mostCurrent._btnbuyhealing.setEnabled(Common.False);
mostCurrent._btnselecthealing.setEnabled(Common.False);
mostCurrent._btnstop.setEnabled(Common.True);
mostCurrent._panelbarleft.setVisible(Common.True);
mostCurrent._panelbarright.setVisible(Common.True);
mostCurrent._panelbarleftback.setVisible(Common.True);
mostCurrent._panelbarrightback.setVisible(Common.True);
mostCurrent._panelcircle.setVisible(Common.True);
_canvas = new CanvasWrapper();
// A canvas on the hidden sample view gives access to its pixels. The size of that bitmap sets how
// many values the session uses.
_canvas.Initialize((android.view.View)(mostCurrent._imagesample.getObject()));
_myoutputarray = new double[(int) (_canvas.getBitmap().getWidth()*_canvas.getBitmap().getHeight())];
_k = (long) (0);
Common.LogImpl("","before creating output array",0);
Common.LogImpl("","in btn heal, trend value = "+BA.NumberToString(_trendvalue),0);
_minvalue = 1E99;
_maxvalue = 0;
{
final int step26 = 1;
final int limit26 = (int) (_canvas.getBitmap().getHeight()-1);
_row = (int) (0) ;
for (;_row <= limit26 ;_row = _row + step26 ) {
{
final int step27 = 1;
final int limit27 = (int) (_canvas.getBitmap().getWidth()-1);
_col = (int) (0) ;
for (;_col <= limit27 ;_col = _col + step27 ) {
// Each ARGB pixel int is multiplied by 19, by 361 and by the trend value. The minimum and maximum
// are tracked in the same pass for scaling.
_myoutputarray[(int) (_k)] = (double)(_canvas.getBitmap().GetPixel(_col,_row))*19*361*_trendvalue;
if (_myoutputarray[(int) (_k)]>_maxvalue) { 
_maxvalue = _myoutputarray[(int) (_k)];
 };
if (_myoutputarray[(int) (_k)]<_minvalue) { 
_minvalue = _myoutputarray[(int) (_k)];
 };
_k = (long) (_k+1);
 }
};
 }
};
Common.LogImpl("","after creating output array",0);
// Equal min and max would cause a division by zero below. Widening them by 1 each way maps every
// pixel to 50 percent: values of 5 give min 4 and max 6, so (5 - 4) / 2 * 100 = 50.
if (_minvalue==_maxvalue) { 
_maxvalue = _maxvalue+1;
_minvalue = _minvalue-1;
 };
_trendpercent = new int[(int) (_canvas.getBitmap().getWidth()*_canvas.getBitmap().getHeight())];
_trendvalues = new int[(int) (_canvas.getBitmap().getWidth()*_canvas.getBitmap().getHeight())];
_circleradius = new int[(int) (_canvas.getBitmap().getWidth()*_canvas.getBitmap().getHeight())];
_barlengths = new int[(int) (_canvas.getBitmap().getWidth()*_canvas.getBitmap().getHeight())];
_maxradius = ((mostCurrent._panelcircle.getWidth()-2)/(double)2);
_centerx = (mostCurrent._panelcircle.getWidth()/(double)2);
_centery = (mostCurrent._panelcircle.getHeight()/(double)2);
_framecounter = (int) (0);
{
final int step76 = 1;
final int limit76 = (int) ((_myoutputarray.length-1));
_i = (int) (0) ;
for (;_i <= limit76 ;_i = _i + step76 ) {
// Scales each value linearly to 0..100 and to 0..100000, then raises it to at least 1 so that no
// circle, bar or wave row is empty. For example, min -100, max 0 and value -50 give 50 percent and
// 50000.
_trendpercent[_i] = (int) ((_myoutputarray[_i]-_minvalue)/(_maxvalue-_minvalue)*100.0);
_trendvalues[_i] = (int) ((_myoutputarray[_i]-_minvalue)/(_maxvalue-_minvalue)*100000.0);
if (_trendpercent[_i]<1) { 
_trendpercent[_i] = (int) (1);
 };
if (_trendvalues[_i]<1) { 
_trendvalues[_i] = (int) (1);
 };
// Radius and bar length are the same fraction of the circle's maximum radius and of the bar panel
// height. For example, 50 percent of a 200 px panel gives a 100 px bar.
_circleradius[_i] = (int) (_maxradius*(_trendpercent[_i]/100.0));
_barlengths[_i] = (int) (mostCurrent._panelbarleft.getHeight()*(_trendpercent[_i]/100.0));
 }
};
Common.LogImpl("","before precalcsinewave",0);
// Must run after _trendpercent is filled, because the wave table has one row per entry.
_precalcsinewave();
Common.LogImpl("","after precalcsinewave",0);
_abortrequested = Common.False;
// Set now so that the next activity_resume puts the session views back, even if the screen is left
// mid-session.
_restorelayout = Common.True;
// The split column for _graphsinewave2. For example, a width of 301 gives 150.
_graphmiddle = (long) (mostCurrent._panelgraph.getWidth()/(double)2);
// Bar geometry from the panel width. For example, a width of 100 gives a thickness of 25 and lines
// at x 20, 50 and 80.
_thickness = (int) (mostCurrent._panelbarleft.getWidth()/(double)4);
_leftbarx = (int) (mostCurrent._panelbarleft.getWidth()/(double)5);
_ctrbarx = (int) (mostCurrent._panelbarleft.getWidth()/(double)2);
_rightbarx = (int) (mostCurrent._panelbarleft.getWidth()/(double)5*4);
_barpanelheight = mostCurrent._panelbarleft.getHeight();
Common.LogImpl("","before as canvas dec",0);
Common.LogImpl("","after as canvas dec",0);
// Tones play only for room_cleansing_zz73682 and image_charger_zz56924. Every other energy runs
// with the timer off and audio stopped. _tickcount restarts at 1 either way, so the first tick
// uses channel 2.
if ((_selectedenergy).equals("") == false && (_selectedenergy).equals("room_cleansing_zz73682") == false && (_selectedenergy).equals("image_charger_zz56924") == false) { 
_tickcount = (int) (1);
_ticktimer.setEnabled(Common.False);
_audiostreamer.StopPlaying();
 }else {
_tickcount = (int) (1);
_ticktimer.setEnabled(Common.True);
_audiostreamer.StartPlaying();
 };
// _drawctr and _imagectr trigger every 30 passes and _textctr every 361. _itrend and _icount step
// through the pixels and wrap at the array length.
_itrend = 0L;
_imagectr = 0;
_textctr = 0;
_imagephase = 1;
_textphase = 0;
_drawctr = 0;
_icount = 0L;
// runs until abortProcess confirms the stop request
while (!_abortrequested) {
// Every 30th pass, the labels alternate between the trend value and the next pixel value. The wave
// row, circle and bars for pixel _itrend are redrawn, and _itrend moves on.
if (_drawctr==30) {
if (_textphase==1) {
mostCurrent._labelshowtarget.setText(BA.ObjectToCharSequence(_trendvalues[(int) (_icount)]));
mostCurrent._labelshowpower1.setText(BA.ObjectToCharSequence(_trendvalues[(int) (_icount)]));
mostCurrent._labelshowpower2.setText(BA.ObjectToCharSequence(_trendvalues[(int) (_icount)]));
_icount = (long) (_icount+1);
if (_icount==_trendpercent.length) { 
_icount = (long) (0);
 };
_textphase = (int) (0);
 }else {
mostCurrent._labelshowtarget.setText(BA.ObjectToCharSequence(_trendvalue));
mostCurrent._labelshowpower1.setText(BA.ObjectToCharSequence(_trendvalue));
mostCurrent._labelshowpower2.setText(BA.ObjectToCharSequence(_trendvalue));
_textphase = (int) (1);
 };
// One of the two DoEvents calls in the loop. Only these let queued clicks, such as stop, run at
// all.
Common.DoEvents();
_graphsinewave3(_itrend);
mostCurrent._canvascircle.DrawColor(Common.Colors.Black);
mostCurrent._canvascircle.DrawCircle((float) (_centerx),(float) (_centery),(float) (_circleradius[(int) (_itrend)]),Common.Colors.Red,Common.False,Common.DipToCurrent((int) (2)));
mostCurrent._panelcircle.Invalidate();
// Indices one and two behind _icount, wrapped to the end of the array. With length 10 and _icount
// 0 they are 9 and 8; with _icount 1 they are 0 and 9.
_prev1 = (int) (_icount-1);
if (_prev1<0) { 
_prev1 = _barlengths.length-1;
 };
_prev2 = (int) (_icount-2);
if (_prev2==-1) { 
_prev2 = _barlengths.length-1;
 };
if (_prev2==-2) { 
_prev2 = _barlengths.length-2;
 };
// Left-panel bars rise from the bottom in red, and right-panel bars hang from the top in blue.
// Both use the lengths for _itrend and the two wrapped indices.
mostCurrent._canvasbarleft.DrawColor(Common.Colors.Black);
mostCurrent._canvasbarleft.DrawLine((float) (_leftbarx),(float) (_barpanelheight),(float) (_leftbarx),(float) (mostCurrent._panelbarleft.getHeight()-_barlengths[(int) (_itrend)]),Common.Colors.Red,(float) (_thickness));
mostCurrent._canvasbarleft.DrawLine((float) (_ctrbarx),(float) (_barpanelheight),(float) (_ctrbarx),(float) (mostCurrent._panelbarleft.getHeight()-_barlengths[_prev1]),Common.Colors.Red,(float) (_thickness));
mostCurrent._canvasbarleft.DrawLine((float) (_rightbarx),(float) (_barpanelheight),(float) (_rightbarx),(float) (mostCurrent._panelbarleft.getHeight()-_barlengths[_prev2]),Common.Colors.Red,(float) (_thickness));
mostCurrent._panelbarleft.Invalidate();
mostCurrent._canvasbarright.DrawColor(Common.Colors.Black);
mostCurrent._canvasbarright.DrawLine((float) (_leftbarx),(float) (0),(float) (_leftbarx),(float) (_barlengths[(int) (_itrend)]),Common.Colors.Blue,(float) (_thickness));
mostCurrent._canvasbarright.DrawLine((float) (_ctrbarx),(float) (0),(float) (_ctrbarx),(float) (_barlengths[_prev1]),Common.Colors.Blue,(float) (_thickness));
mostCurrent._canvasbarright.DrawLine((float) (_rightbarx),(float) (0),(float) (_rightbarx),(float) (_barlengths[_prev2]),Common.Colors.Blue,(float) (_thickness));
mostCurrent._panelbarright.Invalidate();
_itrend = (long) (_itrend+1);
if (_itrend==_trendpercent.length) { 
_itrend = (long) (0);
 };
_drawctr = (int) (0);
 };
// Every 361 passes, all three labels show the fixed value 84778 until the next text update
// replaces it.
if (_textctr==361) {
mostCurrent._labelshowtarget.setText(BA.ObjectToCharSequence(84778));
mostCurrent._labelshowpower1.setText(BA.ObjectToCharSequence(84778));
mostCurrent._labelshowpower2.setText(BA.ObjectToCharSequence(84778));
_textctr = (int) (0);
Common.DoEvents();
 };
// Every 30 passes the target toggles visibility and the image pairs swap. A view is hidden by
// moving it to left 2000, and the other is put back at its saved left.
if (_imagectr==30) {
if (_imagephase==1) {
mostCurrent._imagetarget.setVisible(Common.True);
_imagephase = (int) (0);
mostCurrent._imagepower1.setLeft((int) (2000));
mostCurrent._imagepower2.setLeft(_savedpower2left);
mostCurrent._imagethumbl.setLeft(_savedthumbleft);
mostCurrent._imagethumbr.setLeft((int) (2000));
 }else {
mostCurrent._imagetarget.setVisible(Common.False);
_imagephase = (int) (1);
mostCurrent._imagepower1.setLeft(_savedpower1left);
mostCurrent._imagepower2.setLeft((int) (2000));
mostCurrent._imagethumbl.setLeft((int) (2000));
mostCurrent._imagethumbr.setLeft(_savedthumbright);
 };
_imagectr = (int) (0);
 };
_imagectr = (int) (_imagectr+1);
_drawctr = (int) (_drawctr+1);
_textctr = (int) (_textctr+1);
// A stop click only sets the flag. The confirmation dialog opens from here, inside the loop, and
// only its YES answer ends the loop.
if (_stoprequested==Common.True) { 
_stoprequested = Common.False;
_abortprocess();
 };
 }
;
Common.LogImpl("","finished trend loop",0);
// After the loop, audio and timer are stopped and every view, visibility and button state changed
// at start is put back, matching the restore in activity_resume.
_ticktimer.setEnabled(Common.False);
_audiostreamer.StopPlaying();
mostCurrent._imagepower1.setLeft(_savedpower1left);
mostCurrent._imagepower2.setLeft(_savedpower2left);
mostCurrent._imagethumbl.setLeft(_savedthumbleft);
mostCurrent._imagethumbr.setLeft(_savedthumbright);
mostCurrent._imagepower1.setVisible(Common.True);
mostCurrent._imagepower2.setVisible(Common.True);
mostCurrent._imagetarget.setVisible(Common.True);
mostCurrent._imagethumbl.setVisible(Common.True);
mostCurrent._imagethumbr.setVisible(Common.True);
mostCurrent._labelshowpower1.setVisible(Common.False);
mostCurrent._labelshowpower2.setVisible(Common.False);
mostCurrent._labelshowtarget.setVisible(Common.False);
mostCurrent._panelbarleft.setVisible(Common.False);
mostCurrent._panelbarright.setVisible(Common.False);
mostCurrent._panelbarleftback.setVisible(Common.False);
mostCurrent._panelbarrightback.setVisible(Common.False);
mostCurrent._panelcircle.setVisible(Common.False);
mostCurrent._btnheal.setEnabled(Common.True);
mostCurrent._btninstructions.setEnabled(Common.True);
mostCurrent._btnloadimage.setEnabled(Common.True);
mostCurrent._btnbuyhealing.setEnabled(Common.True);
mostCurrent._btnselecthealing.setEnabled(Common.True);
mostCurrent._btnstop.setEnabled(Common.False);
_wakestate.ReleaseKeepAlive();
 };
 }else {
// Reached when no energy id is set, or when it is the Select_Healing placeholder.
Common.Msgbox(BA.ObjectToCharSequence("Please select a 'Energy' to run before clicking START"),BA.ObjectToCharSequence("Start Error"),mostCurrent.activityBA);
 };
return "";
}
public static String  _btninstructions_click() throws Exception{
Common.Msgbox(BA.ObjectToCharSequence("Click on the 'Load Image' Button to load an image of the Person, Pet or plant you want to send healing energy to."+"\n"+"Click on the 'Select Healing' Button to Select the Healing Type you wish to run."+"\n"+"Click on the 'Start' Button."+"\n"+"Hold the Phone with both hands and place your left thumb on the image that says 'Left Thumb'. Place your right thumb on the image that says 'Right Thumb'."+"\n"+" Now focus on and think of the Person, Pet or plant you are sending healing energy to for several minutes. Hold the phone in this position for as long as is comfortable then just lay it aside and let the App run for at least 10 minutes. To stop the healing energy transfer just click on the 'Stop' Button."),BA.ObjectToCharSequence("Healing Instructions"),mostCurrent.activityBA);
return "";
}
/**
 * Opens the content picker filtered to images. The outcome arrives in _cc_result.
 */
public static String  _btnloadimage_click() throws Exception{
_imagechooser.Initialize("CC");
_imagechooser.Show(processBA,"image/*","Choose image");
return "";
}
public static String  _btnselecthealing_click() throws Exception{
// Makes the next activity_resume show the chosen energy's name and title.
_energychosen = Common.True;
Common.StartActivity(processBA,(Object)(mostCurrent._choosetrendactivity.getObject()));
return "";
}
public static String  _btnstop_click() throws Exception{
// Only raises a flag. The running heal loop sees it on its next pass and asks for confirmation.
_stoprequested = Common.True;
Common.DoEvents();
Common.LogImpl("","stop button clicked",0);
return "";
}
/**
 * Copies the picked image to targetimage.jpg in the internal folder and reads its EXIF width,
 * height and orientation. It fits the target view into the recorded box, shrinks the sample view
 * to under 13000 square pixels, and loads the bitmap into both, rotating it 90 degrees for
 * orientation 6. A copy or EXIF failure shows a message and returns with _imageloaded unchanged.
 */
public static String  _cc_result(boolean _success,String _dir,String _filename1) throws Exception{
anywheresoftware.b4a.agraham.jpegutils.ExifUtils _exif = null;
com.rootsoft.imageprocessing.RSImageProcessing _imageprocessing = null;
CanvasWrapper.BitmapWrapper _rotatedbitmap = null;
String _orientation = "";
int _height = 0;
int _width = 0;
int _temp = 0;
double _imageratio = 0;
int _newheight = 0;
int _newwidth = 0;
CanvasWrapper _canvas = null;
Common.LogImpl("","in image chooser, success val = "+BA.ObjectToString(_success),0);
if (_success) { 
try {
Common.File.Copy(_dir,_filename1,Common.File.getDirInternal(),"targetimage.jpg");
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
Common.LogImpl("",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
Common.Msgbox(BA.ObjectToCharSequence("Failed to copy target picture to default location..."),BA.ObjectToCharSequence("Image Chooser"),mostCurrent.activityBA);
return "";
 };
_exif = new anywheresoftware.b4a.agraham.jpegutils.ExifUtils();
try {
_exif.Initialize(Common.File.getDirInternal(),"targetimage.jpg");
 } 
       catch (Exception e21) {
			processBA.setLastException(e21);
Common.LogImpl("",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
Common.Msgbox(BA.ObjectToCharSequence("Failed to extract target picture meta data..."),BA.ObjectToCharSequence("Image Chooser"),mostCurrent.activityBA);
return "";
 };
_orientation = _exif.getAttribute("Orientation");
Common.LogImpl("","image orientation = "+_orientation,0);
_height = _exif.getAttributeInt("ImageLength",(int) (0));
_width = _exif.getAttributeInt("ImageWidth",(int) (0));
Common.LogImpl("","width = "+BA.NumberToString(_width)+" :height = "+BA.NumberToString(_height),0);
// If the EXIF width or height is zero, the image is rejected with the JPEG-format message.
if (_width!=0 && _height!=0) { 
Common.Msgbox(BA.ObjectToCharSequence("Success: Image loaded"),BA.ObjectToCharSequence("Image Chooser"),mostCurrent.activityBA);
if (_orientation.equals(BA.NumberToString(6)) == false) { 
_temp = _width;
_width = _height;
_height = _temp;
 };
_imageratio = (double)(_width)/(double)_height;
Common.LogImpl("","org ratio = "+BA.NumberToString(_targetratio)+" :: img ratio = "+BA.NumberToString(_imageratio),0);
Common.LogImpl("","org target left = "+BA.NumberToString(_targetleft),0);
// Images wider than tall keep the box height and get width targetHeight / ratio, centered in the
// box. For example, ratio 1.5 in a 300 by 400 box gives width 266 at left + 17.
if (_width>_height) { 
Common.LogImpl("","height greater than width :- portrait",0);
_newwidth = (int) (_targetheight/_imageratio);
mostCurrent._imagetarget.setWidth(_newwidth);
mostCurrent._imagetarget.setHeight(_targetheight);
mostCurrent._imagetarget.setLeft((int) (_targetleft+(_targetwidth-_newwidth)/(double)2));
 }else {
Common.LogImpl("","width greater than height :- landscape",0);
// Otherwise the ratio is compared with the box's height/width. Below it, the box width is kept and
// the height is set to ratio times width. Above it, the box height is kept and the width is set to
// height / ratio, centered.
if (_imageratio<_targetratio) { 
Common.LogImpl("","in ratio < orgRatio",0);
_newwidth = _targetwidth;
_newheight = (int) (_imageratio*_newwidth);
mostCurrent._imagetarget.setLeft(_targetleft);
Common.LogImpl("","target width = "+BA.NumberToString(_newwidth)+" :left = "+BA.NumberToString(mostCurrent._imagetarget.getLeft()),0);
 }else {
Common.LogImpl("","in ratio > orgRatio",0);
_newheight = _targetheight;
_newwidth = (int) (_newheight/_imageratio);
mostCurrent._imagetarget.setLeft((int) (_targetleft+(_targetwidth-_newwidth)/(double)2));
 };
mostCurrent._imagetarget.setWidth(_newwidth);
mostCurrent._imagetarget.setHeight(_newheight);
 };
// The sample starts at 1/1.1 of the target size and shrinks by 1.02 per pass until its area is
// under 13000. For example, a 266 by 400 target starts at 241 by 363 and ends near 93 by 139 after
// about fifty passes. The session arrays and the wave table grow with this area.
mostCurrent._imagesample.setWidth((int) (mostCurrent._imagetarget.getWidth()/(double)1.1));
mostCurrent._imagesample.setHeight((int) (mostCurrent._imagetarget.getHeight()/(double)1.1));
while ((mostCurrent._imagesample.getWidth()*mostCurrent._imagesample.getHeight())>=13000) {
mostCurrent._imagesample.setWidth((int) (mostCurrent._imagesample.getWidth()/(double)1.02));
mostCurrent._imagesample.setHeight((int) (mostCurrent._imagesample.getHeight()/(double)1.02));
 }
;
// EXIF orientation 6 means the stored image must be turned 90 degrees clockwise. The helper view
// gets swapped dimensions, its canvas bitmap is rotated 90 degrees, and the result goes to both
// target and sample.
if (_orientation.equals(BA.NumberToString(6))) { 
mostCurrent._imagerotated.setHeight(mostCurrent._imagetarget.getWidth());
mostCurrent._imagerotated.setWidth(mostCurrent._imagetarget.getHeight());
mostCurrent._imagerotated.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(_dir,_filename1).getObject()));
_canvas = new CanvasWrapper();
_canvas.Initialize((android.view.View)(mostCurrent._imagerotated.getObject()));
_imageprocessing = new com.rootsoft.imageprocessing.RSImageProcessing();
_imageprocessing.Initialize();
_rotatedbitmap = new CanvasWrapper.BitmapWrapper();
_rotatedbitmap.setObject((android.graphics.Bitmap)(_imageprocessing.rotateBitmap((android.graphics.Bitmap)(_canvas.getBitmap().getObject()),(float) (90))));
mostCurrent._imagetarget.setBitmap((android.graphics.Bitmap)(_rotatedbitmap.getObject()));
mostCurrent._imagesample.setBitmap((android.graphics.Bitmap)(_rotatedbitmap.getObject()));
 }else {
// Unrotated images go to the target, and the sample receives the bitmap of a canvas on the target
// view.
mostCurrent._imagetarget.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(_dir,_filename1).getObject()));
_canvas = new CanvasWrapper();
_canvas.Initialize((android.view.View)(mostCurrent._imagetarget.getObject()));
mostCurrent._imagesample.setBitmap((android.graphics.Bitmap)(_canvas.getBitmap().getObject()));
 };
_imageloaded = Common.True;
// A light gray 2 px border marks the target once an image has loaded.
_drawborder((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._imagetarget.getObject())),Common.Colors.LightGray,(int) (2));
 }else {
Common.Msgbox(BA.ObjectToCharSequence("Fail: Image must be 'jpeg' format."),BA.ObjectToCharSequence("Image Chooser"),mostCurrent.activityBA);
 };
 }else {
Common.Msgbox(BA.ObjectToCharSequence("Failure: Image not loaded"),BA.ObjectToCharSequence("Image Chooser"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Strokes a rectangle from (0,0) to (width - thickness, height - thickness) on a canvas over the
 * view, then redraws the view. For example, a 100 by 60 view with thickness 2 gets a rectangle to
 * (98,58).
 */
public static String  _drawborder(anywheresoftware.b4a.objects.ConcreteViewWrapper _view,int _color,int _thickness) throws Exception{
CanvasWrapper _canvas1 = null;
CanvasWrapper.RectWrapper _r = null;
_canvas1 = new CanvasWrapper();
_canvas1.Initialize((android.view.View)(_view.getObject()));
_r = new CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),(int) (_view.getWidth()-_thickness),(int) (_view.getHeight()-_thickness));
_canvas1.DrawRect((android.graphics.Rect)(_r.getObject()),_color,Common.False,(float) (_thickness));
_view.Invalidate();
return "";
}
/**
 * Clears the graph and joins row _idisplay of _wavepoints with 1 dip green lines. The loop ends at
 * width - 2 because each segment also reads column ix + 1.
 */
public static String  _graphsinewave(long _idisplay) throws Exception{
int _ix = 0;
mostCurrent._canvasgraph.DrawColor(Common.Colors.Black);
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._panelgraph.getWidth()-2);
_ix = (int) (0) ;
for (;_ix <= limit3 ;_ix = _ix + step3 ) {
mostCurrent._canvasgraph.DrawLine((float) (_ix),(float) (_wavepoints[(int) (_idisplay)][_ix]),(float) (_ix+1),(float) (_wavepoints[(int) (_idisplay)][_ix+1]),Common.Colors.Green,Common.DipToCurrent((int) (1)));
 }
};
mostCurrent._panelgraph.Invalidate();
return "";
}
/**
 * Draws points rather than lines, one half of the panel per call. The canvas is cleared on one
 * call in every three, so the earlier halves stay on screen between clears.
 */
public static String  _graphsinewave2(long _idisplay) throws Exception{
int _ix = 0;
if (_framecounter==3) {
mostCurrent._canvasgraph.DrawColor(Common.Colors.Black);
_framecounter = (int) (0);
 };
if (_graphhalf==2) { 
_graphhalf = (int) (0);};
// alternately draws the left and the right half of the wave
if (_graphhalf==0) {
{
final int step6 = 1;
final int limit6 = (int) (_graphmiddle);
_ix = (int) (0) ;
for (;_ix <= limit6 ;_ix = _ix + step6 ) {
mostCurrent._canvasgraph.DrawPoint((float) (_ix),(float) (_wavepoints[(int) (_idisplay)][_ix]),Common.Colors.Green);
 }
};
 }else {
{
final int step9 = 1;
final int limit9 = (int) (mostCurrent._panelgraph.getWidth()-1);
_ix = (int) (_graphmiddle) ;
for (;_ix <= limit9 ;_ix = _ix + step9 ) {
mostCurrent._canvasgraph.DrawPoint((float) (_ix),(float) (_wavepoints[(int) (_idisplay)][_ix]),Common.Colors.Green);
 }
};
 };
_framecounter = (int) (_framecounter+1);
_graphhalf = (int) (_graphhalf+1);
return "";
}
/**
 * Follows the same path as _graphsinewave but draws through ABExtDrawing with the 2 px green paint
 * set up in _globals. Coordinates pass through the shared _line fields.
 */
public static String  _graphsinewave3(long _idisplay) throws Exception{
int _ix = 0;
mostCurrent._canvasgraph.DrawColor(Common.Colors.Black);
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._panelgraph.getWidth()-2);
_ix = (int) (0) ;
for (;_ix <= limit3 ;_ix = _ix + step3 ) {
_linex1 = (float) (_ix);
_liney1 = (float) (_wavepoints[(int) (_idisplay)][_ix]);
_linex2 = (float) (_ix+1);
_liney2 = (float) (_wavepoints[(int) (_idisplay)][_ix+1]);
mostCurrent._drawing.drawLine(mostCurrent._canvasgraph,_linex1,_liney1,_linex2,_liney2,mostCurrent._paint);
 }
};
mostCurrent._panelgraph.Invalidate();
return "";
}
public static String  _graphsinewave4(long _idisplay) throws Exception{
return "";
}
/**
 * Gives each new instance fresh view and canvas wrappers before activity_create fills them from
 * the layout. The wave table starts as 100 one-entry rows and _trendpercent as a single entry
 * until a session rebuilds them.
 */
public static String  _globals() throws Exception{
mostCurrent._labelshowpower1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelshowpower2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelshowtarget = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelhealing = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imagepower1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imagepower2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imagetarget = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imagesample = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imagethumbl = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imagethumbr = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imagerotated = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btnheal = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btninstructions = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnloadimage = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnstop = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnbuyhealing = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnselecthealing = new anywheresoftware.b4a.objects.ButtonWrapper();
_savedpower1left = 0;
_savedpower2left = 0;
_savedtargetleft = 0;
_savedthumbleft = 0;
_savedthumbright = 0;
mostCurrent._imageoverlay = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panelbarleft = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelbarright = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._canvasbarleft = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._canvasbarright = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._panelbarleftback = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelbarrightback = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelcircle = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelcircleback = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._canvascircle = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._canvasgraph = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._panelgraph = new anywheresoftware.b4a.objects.PanelWrapper();
_wavepoints = new int[(int) (100)][];
{
int d0 = _wavepoints.length;
for (int i0 = 0;i0 < d0;i0++) {
_wavepoints[i0] = new int[(int) (1)];
}
}
;
_trendpercent = new int[(int) (1)];
mostCurrent._drawing = new com.AB.ABExtDrawing.ABExtDrawing();
mostCurrent._paint = new com.AB.ABExtDrawing.ABExtDrawing.ABPaint();
mostCurrent._paint.Initialize();
mostCurrent._paint.SetColor(Common.Colors.Green);
mostCurrent._paint.SetStrokeWidth((float) (2));
_linex1 = 0f ;
_liney1 = 0f ;
_linex2 = 0f ;
_liney2 = 0f ;
_linebuffer = new float[(int) (0)];
_maxradius = 0;
_centerx = 0;
_centery = 0;
return "";
}
public static String  _lc_allow() throws Exception{
Common.LogImpl("","Allow: Valid License..",0);
return "";
}
/**
 * A failed check shows a toast and finishes the activity, and a check error does the same.
 */
public static String  _lc_dontallow() throws Exception{
Common.LogImpl("","DontAllow: Invalid License..",0);
Common.ToastMessageShow(BA.ObjectToCharSequence("License check fails: Closing application."),Common.True);
mostCurrent._activity.Finish();
return "";
}
public static String  _lc_error(String _msg) throws Exception{
Common.LogImpl("","error: "+_msg,0);
Common.ToastMessageShow(BA.ObjectToCharSequence("License check error: Closing application."),Common.True);
mostCurrent._activity.Finish();
return "";
}
/**
 * Whatever the support result, it asks for owned products, and the answer arrives in
 * manager_ownedproducts.
 */
public static String  _manager_billingsupported(boolean _billingsupported,String _reason) throws Exception{
Common.LogImpl("",BA.ObjectToString(_billingsupported)+", <> "+_reason,0);
Common.LogImpl("","Subscriptions supported:> "+BA.ObjectToString(_billing.getSubscriptionsSupported()),0);
_billing.GetOwnedProducts(processBA);
return "";
}
/**
 * On a successful query, owned products are merged into _purchasedproducts and the encrypted
 * purchased.dat is rewritten. On a failed query, the list is replaced from that file if it exists.
 * Either way, chienergy.dbg is then rewritten with one line per product or a single failure line.
 */
public static String  _manager_ownedproducts(boolean _success,anywheresoftware.b4a.objects.collections.Map _products) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _raf = null;
anywheresoftware.b4a.BA.IterableList group25;
int index25;
int groupLen25;
anywheresoftware.b4a.inappbilling3.BillingManager3.Prchase _p = null;
String _pwrdnm = "";
Common.LogImpl("","in owned products, success = "+BA.ObjectToString(_success),0);
_permissions.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
// The password is the key-byte string followed by the MAC address from utils. The cache therefore
// decrypts only where utils returns that same address.
_pwrdnm = Common.BytesToString(_keybytes,(int) (0),_keybytes.length,"UTF8");
_pwrdnm = _pwrdnm + mostCurrent._utilsmodule._getmacaddress(mostCurrent.activityBA);
if (_success==Common.True) { 
Common.LogImpl("",BA.ObjectToString(_products),0);
group25 = _products.Values();
index25 = 0;
groupLen25 = group25.getSize();
for (; index25 < groupLen25;index25++){
_p = (anywheresoftware.b4a.inappbilling3.BillingManager3.Prchase)(group25.Get(index25));
Common.LogImpl("",_p.getProductId()+", Purchased? "+BA.ObjectToString((_p.getPurchaseState()==0)),0);
Common.LogImpl("",_p.getProductId()+", Purchased? = "+BA.NumberToString(_p.getPurchaseState()),0);
// A purchase state of 0 counts as owned. Ids are appended to whatever the list already holds.
if (_p.getPurchaseState()==0) { 
_purchasedproducts.Add((Object)(_p.getProductId()));
 };
 }
;
_raf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
// The old file is deleted first, so the encrypted list is written at position 0 of an empty file.
if (Common.File.Exists(Common.File.getDirInternal(),"purchased.dat")) { 
Common.File.Delete(Common.File.getDirInternal(),"purchased.dat");};
_raf.Initialize(Common.File.getDirInternal(),"purchased.dat",Common.False);
_raf.WriteEncryptedObject((Object)(_purchasedproducts.getObject()),_pwrdnm,_raf.CurrentPosition);
_raf.Close();
 }else {
Common.LogImpl("","cant access google servers, loading local file",0);
// When there is no cache file, the list is left as it was.
if (Common.File.Exists(Common.File.getDirInternal(),"purchased.dat")) {
_raf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_raf.Initialize(Common.File.getDirInternal(),"purchased.dat",Common.False);
_purchasedproducts.Clear();
_purchasedproducts.setObject((java.util.List)(_raf.ReadEncryptedObject(_pwrdnm,_raf.CurrentPosition)));
Common.LogImpl("",BA.ObjectToString(_purchasedproducts),0);
_raf.Close();
 };
 };
if (Common.File.Exists(Common.File.getDirInternal(),"chienergy.dbg")) { 
Common.File.Delete(Common.File.getDirInternal(),"chienergy.dbg");
 };
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// Opened in append mode, but the delete just above means each call starts a fresh file.
_tw.Initialize(Common.File.OpenOutput(Common.File.getDirInternal(),"chienergy.dbg",Common.True).getObject());
if (_success==Common.True) { 
group25 = _products.Values();
index25 = 0;
groupLen25 = group25.getSize();
for (; index25 < groupLen25;index25++){
_p = (anywheresoftware.b4a.inappbilling3.BillingManager3.Prchase)(group25.Get(index25));
_tw.WriteLine("*-* "+_p.getProductId()+", Purchased? = "+BA.NumberToString(_p.getPurchaseState()));
 }
;
 }else {
_tw.WriteLine("- Did NOT succesfully retrieve purchases from google play..");
Common.Msgbox(BA.ObjectToCharSequence("Failed to access Google Play servers. Purchased Energy may not activate."),BA.ObjectToCharSequence("Server Connect Error"),mostCurrent.activityBA);
 };
_tw.Close();
return "";
}
/**
 * On success, adds the product id, rewrites the encrypted cache with the same password rule as
 * manager_ownedproducts, and shows the name before _zz. For example, image_charger_zz56924 is
 * shown as image_charger.
 */
public static String  _manager_purchasecompleted(boolean _success,anywheresoftware.b4a.inappbilling3.BillingManager3.Prchase _purchase) throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _raf = null;
String _pwrdnm = "";
String _nm = "";
Common.LogImpl("",BA.ObjectToString(_success),0);
if (_success==Common.True) { 
Common.LogImpl("",_purchase.getProductId()+": purchased state = "+BA.NumberToString(_purchase.getPurchaseState()),0);
_purchasedproducts.Add((Object)(_purchase.getProductId()));
_pwrdnm = Common.BytesToString(_keybytes,(int) (0),_keybytes.length,"UTF8");
_pwrdnm = _pwrdnm + mostCurrent._utilsmodule._getmacaddress(mostCurrent.activityBA);
_raf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
if (Common.File.Exists(Common.File.getDirInternal(),"purchased.dat")) { 
Common.File.Delete(Common.File.getDirInternal(),"purchased.dat");};
_raf.Initialize(Common.File.getDirInternal(),"purchased.dat",Common.False);
_raf.WriteEncryptedObject((Object)(_purchasedproducts.getObject()),_pwrdnm,_raf.CurrentPosition);
_raf.Close();
java.util.Arrays.fill(new String[(int) (0)],"");
_nm = Common.Regex.Split("_zz",_purchase.getProductId())[(int) (0)];
Common.Msgbox(BA.ObjectToCharSequence("Thank you for purchasing Energy '"+_nm+"'"),BA.ObjectToCharSequence("Energy Purchase"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Builds one sine row per trend entry across the graph width. At 100 percent a row has 19 full
 * cycles and amplitude height/2 - 2, and lower percentages scale both. The offset 1 + amplitude
 * centers the wave. For example, width 200 and height 100 give amplitude 48 and offset 49, and a
 * 50 percent row has 9.5 cycles with y from 25 to 73.
 */
public static String  _precalcsinewave() throws Exception{
double _dangleincrement = 0;
double _damplitude = 0;
double _dangleunit = 0;
double _doffset = 0;
double[] _dangleproportion = null;
double[] _damplitudeproportion = null;
int _ilinecurrent = 0;
int _ipixlcurrent = 0;
_dangleincrement = 6.28318530717959/mostCurrent._panelgraph.getWidth();
_damplitude = mostCurrent._panelgraph.getHeight()/(double)2-2;
_dangleunit = _dangleincrement*19.0;
_doffset = 1.0+_damplitude;
_dangleproportion = new double[_trendpercent.length];
{
final int step4 = 1;
final int limit4 = (int) (_trendpercent.length-1);
_ilinecurrent = (int) (0) ;
for (;_ilinecurrent <= limit4 ;_ilinecurrent = _ilinecurrent + step4 ) {
_dangleproportion[_ilinecurrent] = _trendpercent[_ilinecurrent]/100.0*_dangleunit;
 }
};
_damplitudeproportion = new double[_trendpercent.length];
{
final int step8 = 1;
final int limit8 = (int) (_trendpercent.length-1);
_ilinecurrent = (int) (0) ;
for (;_ilinecurrent <= limit8 ;_ilinecurrent = _ilinecurrent + step8 ) {
_damplitudeproportion[_ilinecurrent] = _trendpercent[_ilinecurrent]/100.0*_damplitude;
 }
};
// Memory is rows times columns. For example, 12000 pixels by 300 columns is 3.6 million ints, so
// the sample-area cap keeps it bounded.
_wavepoints = new int[(int) (_trendpercent.length)][];
{
int d0 = _wavepoints.length;
int d1 = mostCurrent._panelgraph.getWidth();
for (int i0 = 0;i0 < d0;i0++) {
_wavepoints[i0] = new int[d1];
}
}
;
{
final int step19 = 1;
final int limit19 = (int) (_trendpercent.length-1);
_ilinecurrent = (int) (0) ;
for (;_ilinecurrent <= limit19 ;_ilinecurrent = _ilinecurrent + step19 ) {
{
final int step20 = 1;
final int limit20 = (int) (mostCurrent._panelgraph.getWidth()-1);
_ipixlcurrent = (int) (0) ;
for (;_ipixlcurrent <= limit20 ;_ipixlcurrent = _ipixlcurrent + step20 ) {
_wavepoints[_ilinecurrent][_ipixlcurrent] = (int) (Common.Sin(_ipixlcurrent*_dangleproportion[_ilinecurrent])*_damplitudeproportion[_ilinecurrent]+_doffset);
 }
};
 }
};
return "";
}
/**
 * Fills the same table as _precalcsinewave, logging its size, but replaces Sin with a parabola.
 */
public static String  _precalcsinewave2() throws Exception{
double _dangleincrement = 0;
double _damplitude = 0;
double _dangleunit = 0;
double _doffset = 0;
double[] _dangleproportion = null;
double[] _damplitudeproportion = null;
long _powerarraylength = 0L;
int _ilinecurrent = 0;
int _ixpixlcurrent = 0;
double _dsineresult = 0;
double _dsineapprox = 0;
_dangleincrement = 6.28318531/mostCurrent._panelgraph.getWidth();
_damplitude = mostCurrent._panelgraph.getHeight()/(double)2-2;
_dangleunit = 19.0*_dangleincrement;
_doffset = _damplitude+1.0;
_dangleproportion = new double[_trendpercent.length];
{
final int step5 = 1;
final int limit5 = (int) (_trendpercent.length-1);
_ilinecurrent = (int) (0) ;
for (;_ilinecurrent <= limit5 ;_ilinecurrent = _ilinecurrent + step5 ) {
_dangleproportion[_ilinecurrent] = _trendpercent[_ilinecurrent]/100.0*_dangleunit;
 }
};
_damplitudeproportion = new double[_trendpercent.length];
{
final int step9 = 1;
final int limit9 = (int) (_trendpercent.length-1);
_ilinecurrent = (int) (0) ;
for (;_ilinecurrent <= limit9 ;_ilinecurrent = _ilinecurrent + step9 ) {
_damplitudeproportion[_ilinecurrent] = _trendpercent[_ilinecurrent]/100.0*_damplitude;
 }
};
_powerarraylength = _trendpercent.length;
Common.LogImpl("","powerArraylength = "+BA.NumberToString(_powerarraylength),0);
Common.LogImpl("","PanelDrawWidth = "+BA.NumberToString(mostCurrent._panelgraph.getWidth()),0);
_wavepoints = new int[(int) (_powerarraylength)][];
{
int d0 = _wavepoints.length;
int d1 = mostCurrent._panelgraph.getWidth();
for (int i0 = 0;i0 < d0;i0++) {
_wavepoints[i0] = new int[d1];
}
}
;
{
final int step32 = 1;
final int limit32 = (int) (_trendpercent.length-1);
_ilinecurrent = (int) (0) ;
for (;_ilinecurrent <= limit32 ;_ilinecurrent = _ilinecurrent + step32 ) {
{
final int step33 = 1;
final int limit33 = (int) (mostCurrent._panelgraph.getWidth()-1);
_ixpixlcurrent = (int) (0) ;
for (;_ixpixlcurrent <= limit33 ;_ixpixlcurrent = _ixpixlcurrent + step33 ) {
// angle wrapped into [-pi, pi], then a parabolic sine approximation
_dsineresult = _ixpixlcurrent*_dangleproportion[_ilinecurrent]%6.28318531;
// Angles above pi are shifted down by 2pi. For example, 4.0 becomes -2.283.
if (_dsineresult>3.14159265) { 
_dsineresult = _dsineresult-6.28318531;
 };
if (_dsineresult<0.0) { 
// 1.27323954 is 4/pi and 0.405284735 is 4/pi squared. At x = pi/2 this gives 1.5708 * (1.2732 -
// 0.6366) = 1.0, which matches sin.
_dsineapprox = _dsineresult*(1.27323954+0.405284735*_dsineresult);
 }else {
_dsineapprox = _dsineresult*(1.27323954-0.405284735*_dsineresult);
 };
_wavepoints[_ilinecurrent][_ixpixlcurrent] = (int) (_dsineapprox*_damplitudeproportion[_ilinecurrent]+_doffset);
 }
};
 }
};
return "";
}
/**
 * Runs every module's process globals once per process. The flag is set before the calls, so a
 * failure is rethrown as RuntimeException and is not retried.
 */
public static void initializeProcessGlobals() {
    if (processGlobalsRun == false) {
	    processGlobalsRun = true;
		try {
		        _process_globals();
		        buyhealing._process_globals();
		        choosetrend2._process_globals();
		        imagekeep._process_globals();
		        scale._process_globals();
		        trendhelp._process_globals();
		        utils._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Resets process-wide state once per process. The energy tables get eight empty slots and the
 * purchase list is initialized empty. The billing, wake, permission, audio and timer objects are
 * created here but initialized elsewhere.
 */
public static String  _process_globals() throws Exception{
_imagechooser = new anywheresoftware.b4a.phone.Phone.ContentChooser();
_abortrequested = false;
_stoprequested = false;
_targetwidth = 0;
_targetheight = 0;
_targetratio = 0;
_targetleft = 0;
_targettop = 0;
_imageloaded = false;
_purchasedproducts = new anywheresoftware.b4a.objects.collections.List();
_selectedindex = 0;
_selectedenergy = "";
_energynames = new String[(int) (8)];
java.util.Arrays.fill(_energynames,"");
_energylabels = new String[(int) (8)];
java.util.Arrays.fill(_energylabels,"");
_energyflags = new boolean[(int) (8)];
_energyinstructions = new String[(int) (8)];
java.util.Arrays.fill(_energyinstructions,"");
_energychosen = false;
_returnedfrompurchase = false;
_restorelayout = false;
_pendingenergy = "";
_graphhalf = 0;
_graphmiddle = (long) (0);
_framecounter = (int) (0);
_purchasedproducts.Initialize();
_billing = new anywheresoftware.b4a.inappbilling3.BillingManager3();
_licensekey = "";
// The key text and the key bytes come from BA.__b when process globals run.
_licensekey = BA.__b(new byte[]{}, 309285);
_test_1 = "";
_keybytes = BA.__b(new byte[]{}, 429399).getBytes();
_wakestate = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_permissions = new anywheresoftware.b4a.objects.RuntimePermissions();
_audiostreamer = new anywheresoftware.b4a.audio.AudioStreamer();
_ticktimer = new anywheresoftware.b4a.objects.Timer();
_tickcount = (int) (0);
return "";
}
/**
 * Starts an in-app purchase of the given product id. Completion arrives in
 * manager_purchasecompleted.
 */
public static String  _requestpurchase(String _productid) throws Exception{
Common.LogImpl("","going to purchase item :> "+_productid,0);
_billing.RequestPayment(processBA,_productid,"inapp","");
return "";
}
/**
 * For bitmaps taller than wide, sets the target width to targetHeight / (height / width). For
 * example, a 300 by 400 bitmap gives a ratio of 1.333, so a 300 px tall target becomes 225 px
 * wide.
 */
public static String  _resizecentercrop(CanvasWrapper.BitmapWrapper _bitmap) throws Exception{
double _diff = 0;
int _newwidth = 0;
if (_bitmap.getHeight()>_bitmap.getWidth()) { 
_diff = _bitmap.getHeight()/(double)_bitmap.getWidth();
_newwidth = (int) (mostCurrent._imagetarget.getHeight()/_diff);
mostCurrent._imagetarget.setWidth(_newwidth);
 };
return "";
}
/**
 * Writes _length milliseconds of a 16-bit sine at _freqdivider Hz to the stream, with a period of
 * 11025 / _freqdivider samples. For example, 7000 ms gives 77175 samples and 154350 bytes, and
 * _freqdivider 38 gives a 38 Hz tone.
 */
public static String  _phasedtone(int _length,int _freqdivider) throws Exception{
int _numofsamples = 0;
byte[] _bytebuffer = null;
short _value = 0;
int _i = 0;
_numofsamples = (int) (_length/1000.0*11025);
_bytebuffer = new byte[(int) (_numofsamples*2)];
{
final int step4 = 1;
final int limit4 = (int) (_numofsamples-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_value = (short) (int) (Common.Sin(6.283185307179586*_i/((double)11025/_freqdivider))*32767.0);
// Each sample is stored low byte first, then high byte.
_bytebuffer[(int) (_i*2)] = (byte) (Common.Bit.And((int) (0xff),_value));
_bytebuffer[(int) (_i*2+1)] = (byte) (Common.Bit.ShiftRight(Common.Bit.And((int) (0xff00),_value),(int) (8)));
 }
};
_audiostreamer.Write(_bytebuffer);
return "";
}
/**
 * Builds the same samples as _phasedtone in a buffer twice as long, then copies the bytes of the
 * first half into the second half at offset numSamples * 2.
 */
public static String  _phasedtonestereo(int _length,int _freqdivider) throws Exception{
int _numofsamples = 0;
byte[] _bytebuffer = null;
short _value = 0;
int _i = 0;
int _samples_offset = 0;
_numofsamples = (int) (_length/1000.0*11025);
_bytebuffer = new byte[(int) (_numofsamples*4)];
_samples_offset = (int) (_numofsamples*2);
{
final int step4 = 1;
final int limit4 = (int) (_numofsamples-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_value = (short) (int) (Common.Sin(6.283185307179586*_i/((double)11025/_freqdivider))*32767.0);
_bytebuffer[(int) (_i*2)] = (byte) (Common.Bit.And((int) (0xff),_value));
_bytebuffer[(int) (_i*2+1)] = (byte) (Common.Bit.ShiftRight(Common.Bit.And((int) (0xff00),_value),(int) (8)));
_bytebuffer[(int) (_i*2+_samples_offset)] = _bytebuffer[(int) (_i*2)];
_bytebuffer[(int) (_i*2+1+_samples_offset)] = _bytebuffer[(int) (_i*2+1)];
 }
};
_audiostreamer.Write(_bytebuffer);
return "";
}
/**
 * Each tick increases _tickcount and, except on tick 26, queues 7 s of tone at 19 times the count,
 * with the count capped at 19. Ticks 2 and 3 play 38 and 57 Hz, and from count 19 on every tick
 * plays 361 Hz.
 */
public static String  _timer1_tick() throws Exception{
int _channelcount = 0;
_tickcount = (int) (_tickcount+1);
if (_tickcount!=26) { 
_channelcount = _tickcount;
if (_channelcount>19) { 
_channelcount = (int) (19);};
_phasedtone((int) (7000),(int) (_channelcount*19));
 };
return "";
}
}
