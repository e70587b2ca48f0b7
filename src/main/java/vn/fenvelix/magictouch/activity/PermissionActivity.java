/*
 * Holds the app back until it may draw over other apps. With that permission, onCreate goes
 * straight to HomeActivity. Without it, onCreate opens the system's overlay-permission screen for
 * this package. Whatever comes back, openHome checks the permission again and opens home only if
 * it is now granted. Either way the activity finishes, so it never stays on the back stack.
 */
package vn.fenvelix.magictouch.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;

// The launcher: opens HomeActivity once the app may draw over other apps, else asks for that.
public class PermissionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Settings.canDrawOverlays(this)) {
            openHome();
        } else {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not read: openHome checks the permission again, so a refusal just
        // finishes the activity.
        openHome();
    }

    private void openHome() {
        if (Settings.canDrawOverlays(this)) startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
