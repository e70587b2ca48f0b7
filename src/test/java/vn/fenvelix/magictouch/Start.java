/*
 * Runs the real launch path under Robolectric and renders the home screen to target/home.png. The
 * launcher first finds no overlay permission and asks for it. The test then grants the permission
 * and delivers a result, so openHome starts HomeActivity.
 */
package vn.fenvelix.magictouch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.*;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import java.io.FileOutputStream;

import vn.fenvelix.magictouch.activity.HomeActivity;
import vn.fenvelix.magictouch.activity.PermissionActivity;

// The host's part: the launcher, the overlay permission granted, the home screen saved as a PNG.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Activity launcher = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        ShadowSettings.setCanDrawOverlays(true);
        // The next started activity is the permission request. Delivering a result for it makes
        // openHome check again, and the check now passes.
        shadowOf(launcher).receiveResult(shadowOf(launcher).getNextStartedActivity(), Activity.RESULT_OK, null);
        // The intent that openHome started builds the home screen. setup lays it out, so its decor
        // view has a real width and height.
        View home = Robolectric.buildActivity(HomeActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(home.getWidth(), home.getHeight(), Bitmap.Config.ARGB_8888);
        // Under NATIVE graphics mode, draw really paints the pixels into the bitmap.
        home.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
