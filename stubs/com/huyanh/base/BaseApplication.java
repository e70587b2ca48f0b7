// Stand-in for the base library's application, which can't be had. The maker's server would
// send the JSON config; here it is read from files/config.json in the app's storage.
package com.huyanh.base;

import android.app.Application;

import com.google.gson.Gson;
import com.huyanh.base.entity.BaseConfig;
import com.huyanh.base.utils.Log;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

public class BaseApplication extends Application {
    public BaseConfig baseConfig = new BaseConfig();

    @Override
    public void onCreate() {
        super.onCreate();
        File file = new File(getFilesDir(), "config.json");
        if (!file.exists()) return;
        try (Reader reader = new FileReader(file)) {
            baseConfig = new Gson().fromJson(reader, BaseConfig.class);
        } catch (IOException e) {
            Log.e("error reading config: " + e.getMessage());
        }
    }
}
