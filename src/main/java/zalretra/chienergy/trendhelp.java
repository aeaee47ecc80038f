/*
 * Reads main's selected name through the null _mainscreen, which resolves to main's static field.
 */
package zalretra.chienergy;

import anywheresoftware.b4a.BA;

/**
 * Code module: gives the trend value of the energy chosen in main.
 */
public class trendhelp {
private static trendhelp mostCurrent = new trendhelp();
public main _mainscreen = null;

public static String  _process_globals() throws Exception{
return "";
}
/**
 * The trend value is the number after "_zz" in the selected energy's name: "general_energy_zz35853"
 * gives 35853 and "Select_Healing_zz0" gives 0.
 */
public static int  _selectedtrend(anywheresoftware.b4a.BA _ba) throws Exception{
String[] _parts = null;
// "_zz" splits as literal text. Without it there is one part, and index 1 throws.
_parts = anywheresoftware.b4a.keywords.Common.Regex.Split("_zz",mostCurrent._mainscreen._selectedenergy);
if (true) return (int)(BA.ObjectToNumber(_parts[(int) (1)]));
return 0;
}
}
