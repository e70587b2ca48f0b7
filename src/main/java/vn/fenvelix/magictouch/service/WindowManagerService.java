/*
 * Shows the floating button as an overlay window. An action_open start adds a 56dp ImageView at
 * the stored position; an action_close start, onDestroy or a shut-down long press removes it and
 * stops the service. The button's touch listener turns each press into a drag, a tap that toggles
 * the panel window, or a long press that hides or shuts down the button. The static instance marks
 * a live button, so a second open request is ignored and close runs only once. ActionEvents arrive
 * through EventBus on the main thread and either re-settle the button or drop the cached panel.
 */
package vn.fenvelix.magictouch.service;

import android.app.SearchManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hometouch.assistivetouch.homebutton.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.fenvelix.magictouch.manager.Settings;
import vn.fenvelix.magictouch.utils.ActionEvent;

// The floating button in an overlay window, and the floating panel that a tap on it shows.
public class WindowManagerService extends Service {
    /**
     * Set in open and cleared in close. onStartCommand and the tests read it to tell whether the
     * button is showing.
     */
    public static WindowManagerService instance;
    /**
     * Created with the service on the main thread, so the long-press and unhide runnables run on
     * the thread that owns the views.
     */
    private final Handler handler = new Handler();
    private WindowManager windowManager;
    private ImageView ivButton;
    private LayoutParams lpButton;
    private LinearLayout llPanel;
    /**
     * True once the long-press runnable has fired during the current press. ACTION_UP then skips
     * the tap toggle.
     */
    private boolean longPressed;

    /**
     * Posted on ACTION_DOWN with the system long-press timeout. A drag or a release before that
     * timeout cancels it.
     */
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            longPressed = true;
            // Type 1 turns the enable setting off, so the home screen won't start the button
            // again, and then removes the button.
            if (Settings.getTypeLongPress() == 1) {
                Settings.setEnable(false);
                close();
                return;
            }
            // Type 0 hides the panel and the button, then brings the button back after the stored
            // seconds. For example, 5 gives 5000 ms; multiplying by a long keeps large values from
            // overflowing int.
            hidePanel();
            ivButton.setVisibility(View.GONE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivButton.setVisibility(View.VISIBLE);
                }
            }, Settings.getTimeHidenLongPress() * 1000L);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        // An open request while a button is already up does nothing, so only one button window is
        // ever added.
        if ("action_open".equals(action) && instance == null) {
            open();
        } else if ("action_close".equals(action)) {
            close();
        }
        // Not sticky: if the process dies, the system does not restart the service on its own. The
        // home screen starts it again when the setting is on.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // close returns at once when the button is already closed, so an onDestroy that follows
        // stopSelf does not remove the views twice.
        close();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionEvent(ActionEvent event) {
        // Applies edge snapping and position saving to the button's current spot; the tests show
        // the home screen sending this when move-to-edge is turned on.
        if ("action_move_to_edge_floating_button".equals(event.getAction())) {
            settle();
        } else if ("action_reset_floating_panel".equals(event.getAction())) {
            // Drops the cached panel, so the next tap builds it again with the current settings,
            // such as the search bar.
            hidePanel();
            llPanel = null;
        }
    }

    private void open() {
        instance = this;
        EventBus.getDefault().register(this);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Converts 56dp to pixels; for example, density 2.0 gives a 112 px square.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        // Not focusable, so key presses and the keyboard keep going to the app underneath.
        lpButton = overlayParams(size, size, LayoutParams.FLAG_NOT_FOCUSABLE);
        // With TOP|LEFT gravity, x and y are offsets from the top-left corner, the same frame as
        // the stored position.
        lpButton.gravity = Gravity.TOP | Gravity.LEFT;
        lpButton.x = Settings.getPositionX();
        lpButton.y = Settings.getPositionY();
        ivButton = new ImageView(this);
        ivButton.setImageResource(R.drawable.service_floating_button);
        ivButton.setOnTouchListener(new View.OnTouchListener() {
            // Hold the raw screen point at ACTION_DOWN and the window position at that moment;
            // each move sets the position to the start plus the finger's offset.
            private float downX, downY;
            private int startX, startY;
            private boolean moved;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // These offsets are computed before the switch. On ACTION_DOWN they are measured
                // from the previous press's start point and go unused.
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = lpButton.x;
                        startY = lpButton.y;
                        moved = longPressed = false;
                        // If this fires before an UP or a drag, longPressed stops the release from
                        // counting as a tap.
                        handler.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Until a move first goes past the touch slop, the press can still be a
                        // tap or a long press. After that, every move drags, even one back inside
                        // the slop.
                        if (!moved && Math.hypot(dx, dy) < ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) break;
                        moved = true;
                        handler.removeCallbacks(longPress);
                        // For example, a press at raw (10,10) with the window at (0,0), moved to
                        // (200,60), gives x = 0 + 190 = 190 and y = 0 + 50 = 50. The int cast
                        // truncates fractions.
                        lpButton.x = startX + (int) dx;
                        lpButton.y = startY + (int) dy;
                        windowManager.updateViewLayout(ivButton, lpButton);
                        break;
                    case MotionEvent.ACTION_UP:
                        handler.removeCallbacks(longPress);
                        if (moved) {
                            // A drag snaps the button and stores its final spot. A release after a
                            // long press has already fired does nothing more.
                            settle();
                        } else if (!longPressed) {
                            togglePanel();
                        }
                }
                // Always consumes the event, so the button receives the whole gesture.
                return true;
            }
        });
        windowManager.addView(ivButton, lpButton);
    }

    private LayoutParams overlayParams(int width, int height, int flags) {
        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlay windows; earlier
        // versions use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? LayoutParams.TYPE_APPLICATION_OVERLAY : LayoutParams.TYPE_PHONE;
        // TRANSLUCENT lets whatever is below show through the transparent parts of the window.
        return new LayoutParams(width, height, type, flags, PixelFormat.TRANSLUCENT);
    }

    private void close() {
        // Only the instance that opened the button tears it down, and only once; any later call
        // returns here.
        if (instance != this) return;
        instance = null;
        EventBus.getDefault().unregister(this);
        // A null token removes every pending callback, meaning the long press and any pending
        // unhide.
        handler.removeCallbacksAndMessages(null);
        hidePanel();
        windowManager.removeViewImmediate(ivButton);
        stopSelf();
    }

    // Where a drag ends, and where move-to-edge is turned on.
    private void settle() {
        if (Settings.enableMoveToEdge()) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // Snaps to the side the button's center is on. With a 1080 px screen and a 112 px
            // button, x 600 has its center at 656, which is not below 540, so x becomes 1080 − 112
            // = 968; x 100 has its center at 156 and becomes 0. y is left unchanged.
            lpButton.x = lpButton.x + lpButton.width / 2 < screenWidth / 2 ? 0 : screenWidth - lpButton.width;
            windowManager.updateViewLayout(ivButton, lpButton);
        }
        // Saving is separate from snapping, so a button dropped without snapping still reopens
        // where it was left. With saving off nothing is written, and the next open uses whatever
        // position was stored last.
        if (Settings.enableSavePosition()) {
            Settings.setPositionX(lpButton.x);
            Settings.setPositionY(lpButton.y);
        }
    }

    private boolean hidePanel() {
        // Returns whether a shown panel was removed. A panel that was never built or is already
        // detached gives false, which togglePanel takes to mean "show it".
        if (llPanel == null || llPanel.getParent() == null) return false;
        windowManager.removeViewImmediate(llPanel);
        return true;
    }

    private void togglePanel() {
        // A tap while the panel is showing only hides it.
        if (hidePanel()) return;
        // The panel is built once and reused until a reset event sets it to null.
        if (llPanel == null) {
            llPanel = new LinearLayout(this);
            llPanel.setOrientation(LinearLayout.VERTICAL);
            llPanel.setBackgroundColor(Color.WHITE);
            // With the search bar off, the panel stays an empty white strip.
            if (Settings.enableSearchBar()) {
                EditText etSearch = new EditText(this);
                etSearch.setHint(R.string.search_hint);
                etSearch.setSingleLine();
                etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                        intent.putExtra(SearchManager.QUERY, textView.getText().toString());
                        // NEW_TASK is required to start an activity from a service context.
                        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        hidePanel();
                        return true;
                    }
                });
                llPanel.addView(etSearch);
            }
        }
        // Fills the width and fits its content. NOT_TOUCH_MODAL passes touches outside the panel
        // to the windows behind it, including the button.
        LayoutParams lpPanel = overlayParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, LayoutParams.FLAG_NOT_TOUCH_MODAL);
        // A value of 0 means the window has no show or hide animation.
        lpPanel.windowAnimations = Settings.enableAnimation() ? android.R.style.Animation_Dialog : 0;
        windowManager.addView(llPanel, lpPanel);
    }
}
