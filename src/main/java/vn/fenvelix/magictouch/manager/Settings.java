/*
 * Keeps each setting as a static getter and setter pair over one private SharedPreferences file
 * named "settings". Each getter supplies its own default, so a key that was never written, or was
 * wiped by resetDefault, reads as that default. init must run before any other call, because
 * preferences stays null until then.
 */
package vn.fenvelix.magictouch.manager;

import android.content.Context;
import android.content.SharedPreferences;

// The app's settings, stored in SharedPreferences; App calls init at start.
public class Settings {
    private static SharedPreferences preferences;

    public static void init(Context context) { preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE); }

    /**
     * apply writes to disk in the background but updates the in-memory values at once, so a getter
     * called right after a setter already sees the new value.
     */
    private static void set(String key, boolean value) { preferences.edit().putBoolean(key, value).apply(); }

    private static void set(String key, int value) { preferences.edit().putInt(key, value).apply(); }

    /**
     * Unlike the apply in set, commit blocks until the cleared file is written. After it, every
     * getter returns its default.
     */
    public static void resetDefault() { preferences.edit().clear().commit(); }

    public static boolean isEnable() { return preferences.getBoolean("enable", false); }
    public static void setEnable(boolean enable) { set("enable", enable); }

    public static boolean enableAnimation() { return preferences.getBoolean("animation", true); }
    public static void setAnimation(boolean animation) { set("animation", animation); }

    public static boolean enableMoveToEdge() { return preferences.getBoolean("move_to_edge", true); }
    public static void setMoveToEdge(boolean moveToEdge) { set("move_to_edge", moveToEdge); }

    public static boolean enableSavePosition() { return preferences.getBoolean("save_position", true); }
    public static void setSavePosition(boolean savePosition) { set("save_position", savePosition); }

    /**
     * The default 0,0 is the top-left corner, because WindowManagerService places the button with
     * TOP|LEFT gravity.
     */
    public static int getPositionX() { return preferences.getInt("position_x", 0); }
    public static void setPositionX(int x) { set("position_x", x); }

    public static int getPositionY() { return preferences.getInt("position_y", 0); }
    public static void setPositionY(int y) { set("position_y", y); }

    public static boolean enableSearchBar() { return preferences.getBoolean("search_bar", true); }
    public static void setSearchBar(boolean searchBar) { set("search_bar", searchBar); }

    // 0 hides the button for getTimeHidenLongPress() seconds, 1 shuts it down.
    public static int getTypeLongPress() { return preferences.getInt("type_long_press", 0); }
    public static void setTypeLongPress(int type) { set("type_long_press", type); }

    /**
     * The value is in seconds. WindowManagerService multiplies it by 1000 to get the delay before
     * the hidden button shows again.
     */
    public static int getTimeHidenLongPress() { return preferences.getInt("time_hiden_long_press", 5); }
    public static void setTimeHidenLongPress(int seconds) { set("time_hiden_long_press", seconds); }

    public static boolean isCloseTutorial() { return preferences.getBoolean("close_tutorial", false); }
    public static void setCloseTutorial(boolean closeTutorial) { set("close_tutorial", closeTutorial); }
}
