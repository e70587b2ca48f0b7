/*
 * Declares no members, so it behaves as a bare AppCompatActivity screen.
 */
package vn.fenvelix.magictouch.activity.settings;

import android.support.v7.app.AppCompatActivity;

public class ScreenshotSettingsActivity extends AppCompatActivity {
}
