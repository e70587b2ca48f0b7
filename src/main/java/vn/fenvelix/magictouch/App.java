/*
 * Runs the base library's startup, then opens the settings store before anything reads it.
 */
package vn.fenvelix.magictouch;

import com.huyanh.base.BaseApplication;

import vn.fenvelix.magictouch.manager.Settings;

public class App extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        Settings.init(this);
    }
}
