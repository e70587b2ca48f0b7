// Stand-in for the base library's home activity, which can't be had. Its ad popup is not
// rebuilt: showPopup shows nothing.
package com.huyanh.base.activity;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.huyanh.base.BaseApplication;

public abstract class BaseHomeActivity extends AppCompatActivity {
    protected BaseApplication baseApplication;
    protected BaseHomeActivity baseActivity;

    protected void onCreate(int layout) {
        baseApplication = (BaseApplication) getApplication();
        baseActivity = this;
        setContentView(layout);
        setupView();
        setupListener();
    }

    public abstract void setupView();

    public abstract void setupListener();

    public void startActivityForResult(Intent intent, int requestCode, int adFrequency) {
        startActivityForResult(intent, requestCode);
    }

    public void showPopup(Object listener) {
    }
}
