// Stand-in for the base library's log, which can't be had.
package com.huyanh.base.utils;

public class Log {
    public static void e(String message) {
        android.util.Log.e("base", message);
    }
}
