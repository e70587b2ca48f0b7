package vn.fenvelix.magictouch.activity.settings;

import android.support.v7.app.AppCompatActivity;

// A plain settings screen: its title is the manifest's label; back returns to HomeActivity.
public class DisplaySettingsActivity extends AppCompatActivity {
}
