/*
 * Holds no state; its _process_globals returns an empty string.
 */
package zalretra.chienergy;

/**
 * Code module with no subs of its own: main runs its process globals at start.
 */
public class scale {
public static String  _process_globals() throws Exception{
return "";
}
}
