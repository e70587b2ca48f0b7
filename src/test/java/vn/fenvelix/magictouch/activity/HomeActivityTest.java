/*
 * Robolectric tests that drive HomeActivity through its views and check the effects on Settings,
 * started intents and services, dialogs, the device admin, the Room database and the overlay
 * windows. Robolectric only records service starts, so enable() creates or reuses
 * WindowManagerService by hand. The window helpers find the overlay views through
 * WindowManagerGlobal. The @After hook closes any button still open, so the static instance does
 * not carry into the next test.
 */
package vn.fenvelix.magictouch.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.app.admin.DevicePolicyManager;
import android.content.*;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import com.hometouch.assistivetouch.homebutton.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;

import vn.fenvelix.magictouch.manager.Settings;
import vn.fenvelix.magictouch.receiver.AdminReceiver;
import vn.fenvelix.magictouch.room.AppDatabase;
import vn.fenvelix.magictouch.service.WindowManagerService;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HomeActivity home;

    /**
     * Builds and resumes a new HomeActivity and keeps it in home. A second call replaces it and
     * reads the settings again.
     */
    private HomeActivity home() {
        return home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Takes the most recently started activity intent off the recorded list; gives null when none
     * is left.
     */
    private Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private AlertDialog dialog() {
        // The last dialog shown. It is only meaningful right after a dialog opens.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private void idle(long millis) {
        // Moves the main looper's clock forward and runs the tasks that fall due. idle(0) runs
        // only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // Clicks the enable row and runs the start request it sends as the system would.
    private void enable() {
        home.rlEnable.performClick();
        Intent intent = shadowOf(app).getNextStartedService();
        // A live instance means the button is open, so the request goes straight to that instance.
        // Otherwise a new service is created and started with the intent. The service never reads
        // the startId values.
        if (WindowManagerService.instance != null) WindowManagerService.instance.onStartCommand(intent, 0, 2);
        else Robolectric.buildService(WindowManagerService.class, intent).create().startCommand(0, 1);
    }

    // The overlay window of that type, as the window manager holds it.
    private <T extends View> T window(Class<T> type) {
        // The button is found as the ImageView root and the panel as the LinearLayout root.
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) if (type.isInstance(view)) return type.cast(view);
        return null;
    }

    private WindowManager.LayoutParams params(Class<? extends View> type) {
        return (WindowManager.LayoutParams) window(type).getLayoutParams();
    }

    private void touch(int action, float x, float y) {
        // The root view gets the event with no offset, so getRawX and getRawY equal the given x
        // and y, and moves map straight to screen offsets.
        window(ImageView.class).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void tap() {
        // Down then up at one point with no time between, so there is no drag and no long press: a
        // tap.
        touch(MotionEvent.ACTION_DOWN, 5, 5);
        touch(MotionEvent.ACTION_UP, 5, 5);
    }

    @After
    public void stopService() {
        // onDestroy runs close, which removes the windows and clears the static instance.
        if (WindowManagerService.instance != null) WindowManagerService.instance.onDestroy();
    }

    @Test
    public void launcherAsksForOverlayPermissionThenOpensHome() {
        Activity launcher = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        Intent asked = next(launcher);
        shadowOf(launcher).receiveResult(asked, Activity.RESULT_CANCELED, null);
        assertNull(next(launcher));
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(launcher).receiveResult(asked, Activity.RESULT_OK, null);
        assertEquals(HomeActivity.class.getName(), next(launcher).getComponent().getClassName());
    }

    @Test
    public void opensWithStoredSettingsAndMoreApps() throws Exception {
        // Without config.json, the more-apps card is hidden.
        assertFalse(home().cardViewMoreApps.isShown());
        // Gson reads from a Reader leniently, so it accepts these single-quoted names.
        Files.writeString(new File(app.getFilesDir(), "config.json").toPath(), "{'more_apps':[{'name':'Notes','package_name':'notes'}]}");
        // Run again so that BaseApplication reads the config written above.
        app.onCreate();
        Settings.setTypeLongPress(1);
        Settings.setCloseTutorial(true);
        home();
        assertEquals("Enable Assistive Touch", text(home.tvEnable));
        assertEquals("Turn the button off", text(home.tvDesLongPress));
        assertFalse(home.cardViewTutorial.isShown());
        home.llMoreApps.getChildAt(0).performClick();
        // The first more-apps row opens the store page for its package.
        assertEquals("market://details?id=notes", next(home).getDataString());
    }

    @Test
    public void tutorialOpensTheVideoAndStaysClosed() {
        home();
        home.cardViewTutorial.performClick();
        // The card and its row both open the video, so two intents are queued, and the two must
        // match.
        home.rlTutorial.performClick();
        Uri video = next(home).getData();
        assertEquals("www.youtube.com", video.getHost());
        assertEquals(video, next(home).getData());
        home.ivTutorialClose.performClick();
        // The card stays closed in a newly built home screen too.
        assertFalse(home.cardViewTutorial.isShown() || home().cardViewTutorial.isShown());
    }

    @Test
    public void rowsToggleAndStoreTheirSettings() {
        // A nonzero stored x shows that turning save-position off also clears the stored position.
        Settings.setPositionX(40);
        home();
        for (View row : new View[]{home.rlAnimation, home.rlMoveToEdge, home.rlSavePosition, home.rlSearchBar}) row.performClick();
        // Each row flips its default of true to false.
        assertFalse(Settings.enableAnimation() || Settings.enableMoveToEdge() || Settings.enableSavePosition() || Settings.enableSearchBar());
        assertEquals(0, Settings.getPositionX());
    }

    @Test
    public void settingsRowsOpenTheirScreensForResult() {
        home();
        for (View row : new View[]{home.rlDisplaySettings, home.rlTabPosition, home.rlScreenshotSettings}) {
            row.performClick();
            // All three rows use request code 1200. Feeding the result back checks that home
            // handles the return.
            assertEquals(1200, shadowOf(home).getNextStartedActivityForResult().requestCode);
            shadowOf(home).receiveResult(next(home), Activity.RESULT_OK, null);
        }
    }

    @Test
    public void longPressDialogStoresTypeAndTime() {
        home();
        home.rlLongPress.performClick();
        CheckBox cbHiden = dialog().findViewById(R.id.dialog_long_press_settings_hiden_cb);
        SeekBar sbHiden = dialog().findViewById(R.id.dialog_long_press_settings_hiden_sb);
        // Defaults: type 0 ticks the hide box, and the time is 5.
        assertTrue(cbHiden.isChecked() && sbHiden.getProgress() == 5);
        dialog().findViewById(R.id.dialog_long_press_settings_shutdown).performClick();
        // Choosing shutdown unticks hide.
        assertFalse(cbHiden.isChecked());
        sbHiden.setProgress(12);
        assertEquals("Hide the button for 12 seconds", text(dialog().findViewById(R.id.dialog_long_press_settings_hiden_tv)));
        dialog().findViewById(R.id.dialog_long_press_settings_tvDone).performClick();
        // Runs the main-looper work that Done queued before the row's description is read.
        idle(0);
        assertEquals("Turn the button off", text(home.tvDesLongPress));
    }

    @Test
    public void deactivateAdminRowShowsOnlyWhileActive() {
        assertFalse(home().rlDeactiveAdmin.isShown());
        DevicePolicyManager dpm = app.getSystemService(DevicePolicyManager.class);
        ComponentName admin = new ComponentName(app, AdminReceiver.class);
        // Marking AdminReceiver as active makes a new home screen show the deactivate row.
        shadowOf(dpm).setActiveAdmin(admin);
        home();
        home.rlDeactiveAdmin.performClick();
        assertFalse(dpm.isAdminActive(admin) || home.rlDeactiveAdmin.isShown());
        assertEquals("Device admin deactivated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void policyRateAndShareSendTheirIntents() {
        home();
        home.rlPolicy.performClick();
        home.rlRate.performClick();
        home.rlShare.performClick();
        // Intents come off newest first: the share chooser, then rate, then the policy page. The
        // share intent sits inside the chooser.
        Intent share = next(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(app.getPackageName()));
        assertEquals("market://details?id=" + app.getPackageName(), next(home).getDataString());
        assertTrue(next(home).getDataString().endsWith("?id=magictouch"));
    }

    @Test
    public void resetAsksThenClearsEverythingAndRestarts() throws Exception {
        // Writes a panel row directly, so the reset's cleanPanel has something to delete.
        SupportSQLiteDatabase db = AppDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO panel (action) VALUES (?)", new Object[]{"home"});
        Settings.setTimeHidenLongPress(30);
        home().rlResetDefault.performClick();
        // Neutral closes the dialog without resetting, so the stored 30 remains.
        dialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertEquals(30, Settings.getTimeHidenLongPress());
        home.rlResetDefault.performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The restart ends the process with System.exit(0): the test stops that exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                // Turns the exit into an exception thrown from the looper task; idle then rethrows
                // it.
                throw new SecurityException();
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        idle(0);
        // Waits up to 5 s (100 × 50 ms) for the reset's background work to post its next step to
        // the main looper.
        for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(50);
        // Running that posted step reaches the exit.
        assertThrows(SecurityException.class, () -> idle(0));
        System.setSecurityManager(null);
        // The default of 5 is back after the clear.
        assertEquals(5, Settings.getTimeHidenLongPress());
        assertEquals(0, db.compileStatement("SELECT COUNT(*) FROM panel").simpleQueryForLong());
        Intent restart = next(home);
        assertEquals(PermissionActivity.class.getName(), restart.getComponent().getClassName());
        // Exactly NEW_TASK, with no other flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());
        // The restart leaves an alarm scheduled.
        assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
    }

    @Test
    public void enableRowOpensAndClosesTheButton() {
        home();
        enable();
        assertNotNull(window(ImageView.class));
        // The second request closes the button: the row toggles between open and close.
        enable();
        assertNull(window(ImageView.class));
        home.rlEnable.performClick();
        home.rlEnable.performClick();
        assertEquals("action_open", shadowOf(app).getNextStartedService().getAction());
        // The second click, with no live instance, starts no service.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void homeScreenRestartsTheServiceWhenEnabled() {
        // With the setting on, opening home asks the service to open.
        Settings.setEnable(true);
        home();
        assertEquals("action_open", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void buttonMovesToEdgeAndKeepsItsPosition() {
        home();
        // Turns move-to-edge off (it defaults to on), so the stored 100 is used as it is.
        home.rlMoveToEdge.performClick();
        Settings.setPositionX(100);
        enable();
        assertEquals(100, params(ImageView.class).x);
        home.rlMoveToEdge.performClick();
        // Turning it back on snaps: the button's center at x 100 is left of the middle of this
        // screen, so x becomes 0.
        assertEquals(0, params(ImageView.class).x);
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 200, 60);
        // A drag from (10,10) to (200,60): x = 0 + 190, and y = 0 + 50.
        assertEquals(190, params(ImageView.class).x);
        touch(MotionEvent.ACTION_UP, 200, 60);
        // The release snaps to the right edge, at screen width minus button width, and saves both
        // coordinates.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels - params(ImageView.class).width, Settings.getPositionX());
        assertEquals(50, Settings.getPositionY());
        home.rlSavePosition.performClick();
        enable();
        enable();
        // Save-position off also clears the stored spot, so reopening puts the button at 0,0.
        assertEquals(0, params(ImageView.class).x + params(ImageView.class).y);
    }

    @Test
    public void tapShowsThePanelWithOrWithoutTheSearchBar() {
        home();
        enable();
        tap();
        // The search field is the panel's first child.
        EditText etSearch = (EditText) window(LinearLayout.class).getChildAt(0);
        etSearch.setText("cats");
        etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("cats", shadowOf(app).getNextStartedActivity().getStringExtra(SearchManager.QUERY));
        home.rlSearchBar.performClick();
        tap();
        // Turning the search bar off sends a reset, so this tap builds a new, empty panel.
        assertEquals(0, window(LinearLayout.class).getChildCount());
    }

    @Test
    public void longPressHidesForTheStoredTimeOrShutsDown() {
        // A 3 s hide time for the timing checks below.
        Settings.setTimeHidenLongPress(3);
        home();
        enable();
        touch(MotionEvent.ACTION_DOWN, 5, 5);
        idle(ViewConfiguration.getLongPressTimeout());
        // A release after a long press does not open the panel.
        touch(MotionEvent.ACTION_UP, 5, 5);
        assertFalse(window(ImageView.class).isShown() || window(LinearLayout.class) != null);
        // At 2.9 s the button is still hidden; the posted runnable shows it again at 3 s.
        idle(2900);
        assertFalse(window(ImageView.class).isShown());
        idle(100);
        assertTrue(window(ImageView.class).isShown());
        // With type 1, the next long press turns the setting off and removes the button.
        Settings.setTypeLongPress(1);
        touch(MotionEvent.ACTION_DOWN, 5, 5);
        idle(ViewConfiguration.getLongPressTimeout());
        assertFalse(Settings.isEnable());
        assertNull(window(ImageView.class));
    }
}
