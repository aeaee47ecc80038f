/*
 * Shared helpers for the main screen. A fixed catalogue of eight energy entries is written into
 * main's parallel name, label, instruction and flag arrays. Purchased product names held in main's
 * list are then matched against those names to report or enable an entry. Device identification
 * reads a serial number or the ANDROID_ID setting, and the Wi-Fi MAC address, through reflection.
 * The catalogue must be built before either purchase method runs, since both compare against the
 * names it stores.
 */
package zalretra.chienergy;

import anywheresoftware.b4a.BA;

public class utils {
/**
 * Single instance through which every static method here reaches the main screen. _mainscreen
 * starts null, so it has to be assigned before any method below runs, or the first access throws
 * NullPointerException.
 */
private static utils mostCurrent = new utils();
public anywheresoftware.b4a.keywords.Common __c = null;
public main _mainscreen = null;
public buyhealing _buyhealing = null;
public choosetrend2 _choosetrend2 = null;
public imagekeep _imagekeep = null;
public scale _scale = null;
public trendhelp _trendhelp = null;

/**
 * Always throws, so this method never yields an instance object.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Fills slots 0 to 7 of the parallel arrays in main (names, labels, instructions, flags). Each array
 * needs at least 8 elements or this throws ArrayIndexOutOfBoundsException.
 */
public static String  _buildtrendlist(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("47274498","in build Trend List",0);
// The names written here are the exact, case-sensitive keys that purchase matching compares
// against. Renaming one changes which purchased product enables that entry.
mostCurrent._mainscreen._energynames /*String[]*/ [(int) (0)] = "general_energy_zz35853";
mostCurrent._mainscreen._energylabels /*String[]*/ [(int) (0)] = "Sends general chi energy.";
mostCurrent._mainscreen._energyinstructions /*String[]*/ [(int) (0)] = " Hold phone in hands and stare at screen for as long as is comfortable.";
// Flags come from _returntrue and _returnfalse. Entries 0, 5 and 6 start true and the rest start
// false, until _updatepurchasedlist turns matching ones on; rebuilding resets them.
mostCurrent._mainscreen._energyflags /*boolean[]*/ [(int) (0)] = _returntrue(_ba);
mostCurrent._mainscreen._energynames /*String[]*/ [(int) (1)] = "chi_boost_zz42009";
mostCurrent._mainscreen._energylabels /*String[]*/ [(int) (1)] = "Sends Chi energy for energy boost.";
mostCurrent._mainscreen._energyinstructions /*String[]*/ [(int) (1)] = " Hold phone in hands and stare at screen for as long as is comfortable.";
mostCurrent._mainscreen._energyflags /*boolean[]*/ [(int) (1)] = _returnfalse(_ba);
mostCurrent._mainscreen._energynames /*String[]*/ [(int) (2)] = "chakra_balance_zz86773";
mostCurrent._mainscreen._energylabels /*String[]*/ [(int) (2)] = "Balances the Chakras for optimum spiritual well being.";
mostCurrent._mainscreen._energyinstructions /*String[]*/ [(int) (2)] = " Run every day or whenever needed. Hold phone in hands and stare at screen for a few minutes then place phone screen on or near each of the 7 main chakras for a minute each.";
mostCurrent._mainscreen._energyflags /*boolean[]*/ [(int) (2)] = _returnfalse(_ba);
mostCurrent._mainscreen._energynames /*String[]*/ [(int) (3)] = "memory_chi_zz93005";
mostCurrent._mainscreen._energylabels /*String[]*/ [(int) (3)] = "Chi Energy for Memory.";
mostCurrent._mainscreen._energyinstructions /*String[]*/ [(int) (3)] = " Run every day or whenever needed. Hold phone in hands and stare at screen for a few minutes then place phone screen on or near the forehead.";
mostCurrent._mainscreen._energyflags /*boolean[]*/ [(int) (3)] = _returnfalse(_ba);
mostCurrent._mainscreen._energynames /*String[]*/ [(int) (4)] = "room_cleansing_zz73682";
mostCurrent._mainscreen._energylabels /*String[]*/ [(int) (4)] = "Clears stagnant and negative energy from a room or area.";
mostCurrent._mainscreen._energyinstructions /*String[]*/ [(int) (4)] = " Run Whenever needed. Hold phone in hands and stare at screen for 5 minutes. Stop. If possible connect phone audio out to load speakers. Run for 30 minutes. For Maximum effect set volume to high.";
mostCurrent._mainscreen._energyflags /*boolean[]*/ [(int) (4)] = _returnfalse(_ba);
mostCurrent._mainscreen._energynames /*String[]*/ [(int) (5)] = "male_chi_zz102847";
mostCurrent._mainscreen._energylabels /*String[]*/ [(int) (5)] = "Balances and Enhances Male Chi Energy.";
mostCurrent._mainscreen._energyinstructions /*String[]*/ [(int) (5)] = " Run whenever needed. Hold phone in hands and stare at screen for 5 minutes. Stop. Start again and then place phone screen on your stomach near your navel for 30 minutes. For Maximum effect set volume to high or connect to external speakers.";
mostCurrent._mainscreen._energyflags /*boolean[]*/ [(int) (5)] = _returntrue(_ba);
mostCurrent._mainscreen._energynames /*String[]*/ [(int) (6)] = "female_chi_zz82479";
mostCurrent._mainscreen._energylabels /*String[]*/ [(int) (6)] = "Balances and Enhances Female Chi Energy.";
mostCurrent._mainscreen._energyinstructions /*String[]*/ [(int) (6)] = " Run whenever needed. Hold phone in hands and stare at screen for 5 minutes. Stop. Start again and then place phone screen on your stomach near your navel for 30 minutes. For Maximum effect set volume to high or connect to external speakers.";
mostCurrent._mainscreen._energyflags /*boolean[]*/ [(int) (6)] = _returntrue(_ba);
mostCurrent._mainscreen._energynames /*String[]*/ [(int) (7)] = "image_charger_zz56924";
mostCurrent._mainscreen._energylabels /*String[]*/ [(int) (7)] = "Charges an image, object or crystal.";
mostCurrent._mainscreen._energyinstructions /*String[]*/ [(int) (7)] = " Use photo of the image/object as the target picture. Hold phone in hands and stare at screen for 5 minutes. Stop. If possible connect phone audio out to load speakers. Place image/object in front of phone screen and speakers. Run for at least 30 minutes. Set volume to high if possible.";
mostCurrent._mainscreen._energyflags /*boolean[]*/ [(int) (7)] = _returnfalse(_ba);
anywheresoftware.b4a.keywords.Common.LogImpl("47274691","end of build trend list",0);
if (true) return "";
return "";
}
/**
 * Returns an identifier for the device and logs it. The SDK level is read by reflection from
 * Build.VERSION.SDK_INT.
 */
public static String  _getdeviceid(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
String _id = "";
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
new anywheresoftware.b4a.phone.Phone();
// Build.SERIAL is only read from API level 9 on; otherwise the ANDROID_ID setting is used
if ((int)(BA.ObjectToNumber(_r.GetStaticField("android.os.Build$VERSION","SDK_INT")))<9) { 
_id = anywheresoftware.b4a.phone.Phone.GetSettings("android_id");
 }else {
_id = BA.ObjectToString(_r.GetStaticField("android.os.Build","SERIAL"));
// A serial of "unknown" in any letter case also falls back to the ANDROID_ID setting, so SERIAL is
// returned only when it holds some other value.
if ((_id.toLowerCase()).equals("unknown")) { 
_id = anywheresoftware.b4a.phone.Phone.GetSettings("android_id");
 };
 };
anywheresoftware.b4a.keywords.Common.LogImpl("47143449","device id = "+_id,0);
if (true) return _id;
return "";
}
/**
 * Walks a reflective call chain, each step replacing Target with the previous result: application
 * context, then the "wifi" system service, then its connection info, then getMacAddress. The
 * resulting string is logged and returned.
 */
public static String  _getmacaddress(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
String _macaddress = "";
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// The process-level BA is used when present, falling back to the BA passed in, to obtain the
// context.
_r.Target = (Object)(_r.GetContext(_ba.processBA!=null?_ba.processBA:_ba));
_r.Target = (Object)(_r.RunMethod2("getSystemService","wifi","java.lang.String"));
_r.Target = _r.RunMethod("getConnectionInfo");
_macaddress = "";
_macaddress = BA.ObjectToString(_r.RunMethod("getMacAddress"));
anywheresoftware.b4a.keywords.Common.LogImpl("47208968","device mac address = "+_macaddress,0);
if (true) return _macaddress;
return "";
}
/**
 * Both initializers do nothing and return an empty string.
 */
public static String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Reports whether a trend name counts as purchased: true for entry 0's name, otherwise true only
 * when an element of main's purchased list equals the name exactly. For a list holding
 * "memory_chi_zz93005", that name matches at index 0 and returns true. "male_chi_zz102847" returns
 * false even though its flag starts true, because flags are not read here.
 */
public static boolean  _isTrendPurchased(anywheresoftware.b4a.BA _ba,String _trendname) throws Exception{
int _i = 0;
String _trname = "";
// the first (general energy) entry always counts as purchased
if ((_trendname).equals(mostCurrent._mainscreen._energynames /*String[]*/ [(int) (0)])) { 
if (true) return _returntrue(_ba);
 };
// An empty list returns false at once; the loop below would otherwise run zero times with limit
// -1.
if (mostCurrent._mainscreen._purchasedproducts.getSize()==0) { 
if (true) return _returnfalse(_ba);};
{
final int step5 = 1;
final int limit5 = (int) (mostCurrent._mainscreen._purchasedproducts.getSize()-1);
_i = (int) (0) ;
// The loop returns true at the first equal element, so duplicates in the list change nothing.
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5);_i = ((int)(0 + _i + step5)) ) {
_trname = BA.ObjectToString(mostCurrent._mainscreen._purchasedproducts.Get(_i));
if ((_trname).equals(_trendname)) { 
if (true) return _returntrue(_ba);};
 }
};
if (true) return _returnfalse(_ba);
return false;
}
/**
 * Returns the constant false; the catalogue and purchase methods take their flag values from this
 * and _returntrue.
 */
public static boolean  _returnfalse(anywheresoftware.b4a.BA _ba) throws Exception{
double _ratio = (double) 14 / 6;
if (true) return false;
return false;
}
/**
 * Constant-true counterpart of _returnfalse.
 */
public static boolean  _returntrue(anywheresoftware.b4a.BA _ba) throws Exception{
double _ratio = (double) 14 / 6;
if (true) return true;
return false;
}
/**
 * Turns on the flag of each catalogue entry whose name matches a purchased product. Flags are only
 * set to true here, never cleared, so a product dropped from the list keeps its entry enabled
 * until _buildtrendlist runs again.
 */
public static String  _updatepurchasedlist(anywheresoftware.b4a.BA _ba) throws Exception{
int _i = 0;
String _prname = "";
int _j = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("47340034","in update purchased list",0);
anywheresoftware.b4a.keywords.Common.LogImpl("47340037","num of purchased healings = "+BA.NumberToString(mostCurrent._mainscreen._purchasedproducts.getSize()),0);
// With an empty list there is nothing to match; the log above still records a size of 0.
if (mostCurrent._mainscreen._purchasedproducts.getSize()==0) { 
if (true) return "";};
{
final int step5 = 1;
final int limit5 = (int) (mostCurrent._mainscreen._purchasedproducts.getSize()-1);
_i = (int) (0) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5);_i = ((int)(0 + _i + step5)) ) {
_prname = "";
_prname = BA.ObjectToString(mostCurrent._mainscreen._purchasedproducts.Get(_i));
// entry 0 is always enabled, so matching starts at 1
{
final int step8 = 1;
// The inner limit follows the names array's length rather than the eight entries written by
// _buildtrendlist, so any extra slots are compared too. equals against a null slot yields false.
final int limit8 = (int) (mostCurrent._mainscreen._energynames /*String[]*/ .length-1);
_j = (int) (1) ;
for (;(step8 > 0 && _j <= limit8) || (step8 < 0 && _j >= limit8);_j = ((int)(0 + _j + step8)) ) {
if ((_prname).equals(mostCurrent._mainscreen._energynames /*String[]*/ [_j])) { 
// For example, a purchased "chi_boost_zz42009" matches at j = 1 and sets _energyflags[1] to true.
mostCurrent._mainscreen._energyflags /*boolean[]*/ [_j] = _returntrue(_ba);
anywheresoftware.b4a.keywords.Common.LogImpl("47340046","purchase trend ="+_prname+" :>trendlist updated = "+mostCurrent._mainscreen._energynames /*String[]*/ [_j],0);
// Stops at the first matching name, so if two slots held the same name only the lower index would
// be enabled. The outer loop then moves on to the next product.
if (true) break;
 };
 }
};
 }
};
if (true) return "";
return "";
}
}
