/*
 * Home settings screen for a floating button. It binds views, copies stored Settings into
 * checkboxes and descriptions, and turns each row click into a checkbox toggle whose listener
 * writes back to Settings. Some toggles also post ActionEvent messages on the default EventBus, or
 * start WindowManagerService with an open or close action. onResume starts that service again when
 * the setting is on but no instance exists. Sub-screens share request code 1200, and the
 * long-press dialog edits two mutually exclusive options plus a seek-bar value. The reset dialog
 * clears settings and panel data on a worker thread, then schedules a relaunch and exits the
 * process.
 */
package vn.fenvelix.magictouch.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hometouch.assistivetouch.homebutton.R;
import com.huyanh.base.activity.BaseHomeActivity;
import com.huyanh.base.entity.BaseConfig;
import com.huyanh.base.utils.BaseUtils;
import com.huyanh.base.utils.Log;
import com.huyanh.base.view.TextViewExt;

import org.greenrobot.eventbus.EventBus;

import vn.fenvelix.magictouch.activity.settings.DisplaySettingsActivity;
import vn.fenvelix.magictouch.activity.settings.ScreenshotSettingsActivity;
import vn.fenvelix.magictouch.activity.settings.TabPositionSettingsActivity;
import vn.fenvelix.magictouch.manager.Settings;
import vn.fenvelix.magictouch.receiver.AdminReceiver;
import vn.fenvelix.magictouch.room.AppDatabase;
import vn.fenvelix.magictouch.service.WindowManagerService;
import vn.fenvelix.magictouch.utils.ActionEvent;
import vn.fenvelix.magictouch.view.MoreAppsItem;

/**
 * Each option is a clickable RelativeLayout row paired with a checkbox or description text. Every
 * bound field stays null until ButterKnife.bind runs in setupView.
 */
public class HomeActivity extends BaseHomeActivity {
    @BindView(R.id.activity_home_collapsing_tbLayout_tb)
    Toolbar tb;
    @BindView(R.id.activity_home_appbarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.activity_home_collapsing_tbLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.activity_home_collapsing_tbLayout_ivIcon)
    ImageView ivIcon;
    @BindView(R.id.activity_home_enable_tv)
    TextViewExt tvEnable;
    @BindView(R.id.activity_home_enable)
    RelativeLayout rlEnable;
    @BindView(R.id.activity_home_enable_cb)
    AppCompatCheckBox cbEnable;
    @BindView(R.id.activity_home_animation)
    RelativeLayout rlAnimation;
    @BindView(R.id.activity_home_animation_cb)
    AppCompatCheckBox cbAnimation;
    @BindView(R.id.activity_home_move_to_edge)
    RelativeLayout rlMoveToEdge;
    @BindView(R.id.activity_home_move_to_edge_cb)
    AppCompatCheckBox cbMoveToEdge;
    @BindView(R.id.activity_home_save_position)
    RelativeLayout rlSavePosition;
    @BindView(R.id.activity_home_save_position_cb)
    AppCompatCheckBox cbSavePosition;
    @BindView(R.id.activity_home_display)
    RelativeLayout rlDisplaySettings;
    @BindView(R.id.activity_home_tab_position)
    RelativeLayout rlTabPosition;
    @BindView(R.id.activity_home_search_bar)
    RelativeLayout rlSearchBar;
    @BindView(R.id.activity_home_search_bar_cb)
    AppCompatCheckBox cbSearchBar;
    @BindView(R.id.activity_home_screen_shot)
    RelativeLayout rlScreenshotSettings;
    @BindView(R.id.activity_home_long_press)
    RelativeLayout rlLongPress;
    @BindView(R.id.activity_home_long_press_tvDes)
    TextViewExt tvDesLongPress;
    /**
     * Row shown by onResume only while this app's AdminReceiver is an active device admin. Its own
     * click handler hides it again.
     */
    @BindView(R.id.activity_home_deactive_admin)
    RelativeLayout rlDeactiveAdmin;
    @BindView(R.id.activity_home_policy)
    RelativeLayout rlPolicy;
    @BindView(R.id.activity_home_rate)
    RelativeLayout rlRate;
    @BindView(R.id.activity_home_share)
    RelativeLayout rlShare;
    @BindView(R.id.activity_home_tutorial)
    RelativeLayout rlTutorial;
    @BindView(R.id.activity_home_reset_default)
    RelativeLayout rlResetDefault;
    /**
     * Tutorial card, hidden for good once the user taps its close icon.
     */
    @BindView(R.id.activity_home_cardView_tutorial)
    CardView cardViewTutorial;
    @BindView(R.id.activity_home_cardView_tutorial_ivClose)
    ImageView ivTutorialClose;

    /**
     * Tutorial video address, opened by both the tutorial card and the tutorial row through an
     * ACTION_VIEW intent.
     */
    private final String URL_YOUTUBE_TUTORIAL = "https://www.youtube.com/watch?v=pnstXjVuytQ&feature=youtu.be";

    /**
     * Card holding the more-apps rows that setupView builds from the base config. It is hidden
     * when that list is empty.
     */
    @BindView(R.id.activity_home_more_apps)
    CardView cardViewMoreApps;
    @BindView(R.id.activity_home_more_apps_ll)
    LinearLayout llMoreApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the home layout to the base class overload. The views are bound in setupView, not
        // here.
        onCreate(R.layout.activity_home);
    }

    @Override
    public void setupView() {
        // Binding must come first, because every following line in this method dereferences a
        // @BindView field.
        ButterKnife.bind(this);
        setSupportActionBar(tb);
        collapsingToolbarLayout.setTitle(getString(R.string.app_name));
        collapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbarLayout.setExpandedTitleGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        // The enable label string contains a placeholder of six x characters, which is replaced
        // with the app name.
        tvEnable.setText(getString(R.string.home_activity_general_enable).replace("xxxxxx", getString(R.string.app_name)));
        // Each checkbox starts from its stored Settings value, so the screen reflects the current
        // configuration.
        cbEnable.setChecked(Settings.isEnable());
        cbAnimation.setChecked(Settings.enableAnimation());
        cbMoveToEdge.setChecked(Settings.enableMoveToEdge());
        cbSavePosition.setChecked(Settings.enableSavePosition());
        cbSearchBar.setChecked(Settings.enableSearchBar());
        // Type 1 shows the shut-down description. Any other type shows the hide description, with
        // the stored hide time in place of xxx; a stored time of 5 puts 5 into that text. The
        // dialog's dismiss listener rebuilds this text with the same expression.
        tvDesLongPress.setText(Settings.getTypeLongPress() == 1 ? getString(R.string.home_activity_settings_long_press_shut_down) : getString(R.string.home_activity_settings_long_press_hiden).replace("xxx", "" + Settings.getTimeHidenLongPress()));

        // The closed flag is read from Settings, so a card dismissed earlier stays hidden on later
        // launches.
        if (Settings.isCloseTutorial()) {
            cardViewTutorial.setVisibility(View.GONE);
        }

        // Adds one MoreAppsItem per config entry. With zero entries, the whole card is hidden
        // instead of showing an empty container.
        if (baseApplication.baseConfig.getMore_apps().size() > 0) {
            for (BaseConfig.more_apps item : baseApplication.baseConfig.getMore_apps()) {
                llMoreApps.addView(new MoreAppsItem(baseActivity, item));
            }
        } else {
            cardViewMoreApps.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupListener() {
        cardViewTutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL_YOUTUBE_TUTORIAL)));
            }
        });
        ivTutorialClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the card now and stores the flag that setupView checks on the next launch.
                cardViewTutorial.setVisibility(View.GONE);
                Settings.setCloseTutorial(true);
            }
        });
        // Row clicks only flip the checkbox. The real work is in the checkbox listener, so tapping
        // the row and tapping the box follow the same path; the same pattern is used for every
        // toggle below.
        rlEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbEnable.setChecked(!cbEnable.isChecked());
            }
        });
        cbEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The new value is stored first and then read back, so the branch follows what
                // Settings now holds.
                Settings.setEnable(b);
                if (Settings.isEnable()) {
                    // A non-null static instance counts as the service already running, so no
                    // second open action is sent.
                    if (WindowManagerService.instance != null) return;
                    Intent serviceIntent = new Intent(baseActivity, WindowManagerService.class);
                    serviceIntent.setAction("action_open");
                    startService(serviceIntent);
                } else {
                    // A close action is sent only when an instance exists; otherwise there is
                    // nothing to close.
                    if (WindowManagerService.instance == null) return;
                    Intent serviceIntent = new Intent(baseActivity, WindowManagerService.class);
                    serviceIntent.setAction("action_close");
                    startService(serviceIntent);
                }
            }
        });
        rlAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbAnimation.setChecked(!cbAnimation.isChecked());
            }
        });
        cbAnimation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Settings.setAnimation(b);
            }
        });
        rlMoveToEdge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbMoveToEdge.setChecked(!cbMoveToEdge.isChecked());
            }
        });
        cbMoveToEdge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Settings.setMoveToEdge(b);
                // Only switching the option on posts the move-to-edge event. Switching it off
                // changes the setting without notifying any subscriber.
                if (b) EventBus.getDefault().post(new ActionEvent("action_move_to_edge_floating_button"));
            }
        });
        rlSavePosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbSavePosition.setChecked(!cbSavePosition.isChecked());
            }
        });
        cbSavePosition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Settings.setSavePosition(b);
                // Turning position saving off resets the stored coordinates to 0,0.
                if (!b) {
                    Settings.setPositionX(0);
                    Settings.setPositionY(0);
                }
            }
        });
        rlDisplaySettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The display, tab position and screenshot screens all use request code 1200.
                // onActivityResult reacts to that code whichever screen returned and whatever its
                // result code.
                startActivityForResult(new Intent(baseActivity, DisplaySettingsActivity.class), 1200, 1);
            }
        });
        rlTabPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(baseActivity, TabPositionSettingsActivity.class), 1200, 1);
            }
        });
        rlSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbSearchBar.setChecked(!cbSearchBar.isChecked());
            }
        });
        cbSearchBar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Settings.setSearchBar(b);
                // The panel reset event is posted on every change of this option, both on and off.
                EventBus.getDefault().post(new ActionEvent("action_reset_floating_panel"));
            }
        });
        rlScreenshotSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(baseActivity, ScreenshotSettingsActivity.class), 1200, 1);
            }
        });
        rlLongPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built from a custom layout, and each control writes to Settings as
                // soon as it changes. There is no save step, so dismissing or cancelling the
                // dialog keeps every change already made.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(baseActivity);
                View cv = baseActivity.getLayoutInflater().inflate(R.layout.dialog_long_press_settings, null);
                alertDialog.setView(cv);

                RelativeLayout rlHiden = cv.findViewById(R.id.dialog_long_press_settings_hiden);
                final TextViewExt tvHiden = cv.findViewById(R.id.dialog_long_press_settings_hiden_tv);
                final AppCompatSeekBar sbHiden = cv.findViewById(R.id.dialog_long_press_settings_hiden_sb);
                final AppCompatCheckBox cbHidenCheckbox = cv.findViewById(R.id.dialog_long_press_settings_hiden_cb);
                // setProgress runs before the seek bar listener is attached, so opening the dialog
                // does not write the hide time back. Each checkbox starts from the stored type: 0
                // checks the hide option and 1 the shut-down option.
                sbHiden.setProgress(Settings.getTimeHidenLongPress());
                tvHiden.setText(getString(R.string.home_activity_settings_long_press_hiden).replace("xxx", "" + Settings.getTimeHidenLongPress()));
                cbHidenCheckbox.setChecked(Settings.getTypeLongPress() == 0);

                RelativeLayout rlShutdown = cv.findViewById(R.id.dialog_long_press_settings_shutdown);
                final AppCompatCheckBox cbShutdownCheckbox = cv.findViewById(R.id.dialog_long_press_settings_shutdown_cb);
                cbShutdownCheckbox.setChecked(Settings.getTypeLongPress() == 1);

                rlHiden.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Setting both boxes explicitly keeps the choice exclusive, even if the
                        // user taps the row that is already selected.
                        cbHidenCheckbox.setChecked(true);
                        cbShutdownCheckbox.setChecked(false);
                    }
                });

                rlShutdown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cbHidenCheckbox.setChecked(false);
                        cbShutdownCheckbox.setChecked(true);
                    }
                });

                sbHiden.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        // Each progress change is stored immediately and the label rewritten. A
                        // progress of 3 gives the hide text with 3 in place of xxx.
                        Settings.setTimeHidenLongPress(i);
                        tvHiden.setText(getString(R.string.home_activity_settings_long_press_hiden).replace("xxx", "" + Settings.getTimeHidenLongPress()));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });

                // Each box's listener sets the other box to the opposite state. The chain stops
                // because setChecked with an unchanged state fires no listener. Trace from the
                // shut-down option: checking hide sets shut-down to false, whose listener sets
                // hide to true (no change) and stores type 0. Control then returns here, which
                // stores 0 again.
                cbHidenCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        cbShutdownCheckbox.setChecked(!b);
                        Settings.setTypeLongPress(b ? 0 : 1);
                    }
                });

                cbShutdownCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        cbHidenCheckbox.setChecked(!b);
                        Settings.setTypeLongPress(b ? 1 : 0);
                    }
                });

                // When the dialog closes by any route, the main screen's long-press description is
                // rebuilt from the final Settings values.
                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (tvDesLongPress != null)
                            tvDesLongPress.setText(Settings.getTypeLongPress() == 1 ? getString(R.string.home_activity_settings_long_press_shut_down) : getString(R.string.home_activity_settings_long_press_hiden).replace("xxx", "" + Settings.getTimeHidenLongPress()));
                    }
                });
                alertDialog.setCancelable(true);
                final AlertDialog dialog = alertDialog.create();
                dialog.show();
                // The Done view needs the created dialog to dismiss it, so its listener is
                // attached only after create() and show().
                cv.findViewById(R.id.dialog_long_press_settings_tvDone).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
        rlDeactiveAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes this app's AdminReceiver as active admin when the policy service is
                // available. It then shows the message and hides the row in either case.
                DevicePolicyManager mDPM = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
                ComponentName mAdminName = new ComponentName(baseActivity, AdminReceiver.class);
                if (mDPM != null)
                    mDPM.removeActiveAdmin(mAdminName);
                Toast.makeText(baseActivity, getString(R.string.panel_action_screen_lock_deactive_admin_msg), Toast.LENGTH_SHORT).show();
                rlDeactiveAdmin.setVisibility(View.GONE);
            }
        });
        rlPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The policy page address takes the code_app string resource as its id query
                // value.
                BaseUtils.gotoUrl(baseActivity, "http://sdk.policy.example/android/apps/policy/apps.php?id=" + getString(R.string.code_app));
            }
        });
        rlRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store page for this app's own package name.
                BaseUtils.gotoStore(baseActivity,getPackageName());
            }
        });
        rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the store link for this package, using the share text and chooser title
                // from string resources.
                BaseUtils.shareText(baseActivity,"https://play.google.com/store/apps/details?id=" + getPackageName(),getString(R.string.home_activity_share_text),getString(R.string.home_activity_share_chose));
            }
        });
        rlTutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL_YOUTUBE_TUTORIAL)));
            }
        });
        rlResetDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(baseActivity);
                alertDialog.setTitle(getString(R.string.home_activity_reset_default));
                alertDialog.setMessage(getString(R.string.home_activity_reset_default_msg));
                // The neutral button only closes the dialog. With setCancelable(false) below,
                // Cancel and OK are the only ways to close it.
                alertDialog.setNeutralButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                alertDialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Settings reset and panel cleanup run on a new thread, so the database
                        // call stays off the UI thread. The restart is posted back with
                        // runOnUiThread after a one-second sleep.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Settings.resetDefault();
                                    AppDatabase.getInstance(baseActivity).controller().cleanPanel();
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    // An interrupt during the sleep is only logged, and the
                                    // restart is still posted afterwards.
                                    Log.e("error reset default: " + e.getMessage());
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Restart the app: open PermissionActivity, schedule it again, then exit the process
                                        Intent mStartActivity = new Intent(baseActivity, PermissionActivity.class);
                                        // NEW_TASK is added so the same intent can also be wrapped
                                        // in the PendingIntent below and started from outside this
                                        // activity.
                                        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(mStartActivity);
                                        int mPendingIntentId = 123456;
                                        // A fixed request id with FLAG_CANCEL_CURRENT cancels any
                                        // earlier pending intent that matches this id and intent.
                                        // Repeated resets therefore leave a single pending
                                        // relaunch.
                                        PendingIntent mPendingIntent = PendingIntent.getActivity(baseActivity, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
                                        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                                        // An RTC alarm fires at the current wall-clock time plus
                                        // 1000 ms, which is after System.exit has ended the
                                        // process.
                                        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, mPendingIntent);
                                        // Ends the process with status 0 straight after
                                        // scheduling. The alarm, not this process, performs the
                                        // relaunch.
                                        System.exit(0);
                                    }
                                });

                            }
                        }).start();

                    }
                });
                alertDialog.setCancelable(false);
                alertDialog.create().show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from any sub-screen opened with request code 1200 calls showPopup with null.
        if (requestCode == 1200)
            showPopup(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the service whenever the setting is on but the static instance is null, for
        // example in a fresh process where that field starts out null.
        if (Settings.isEnable() && WindowManagerService.instance == null) {
            Intent serviceIntent = new Intent(baseActivity, WindowManagerService.class);
            serviceIntent.setAction("action_open");
            startService(serviceIntent);
        }
        // Re-checks the live admin state on every resume, so the deactivate row appears and
        // disappears as admin rights change. If the policy service is unavailable, the row keeps
        // its current visibility.
        if (rlDeactiveAdmin != null) {
            DevicePolicyManager mDPM = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
            ComponentName mAdminName = new ComponentName(baseActivity, AdminReceiver.class);
            if (mDPM != null) {
                if (mDPM.isAdminActive(mAdminName)) {
                    rlDeactiveAdmin.setVisibility(View.VISIBLE);
                } else {
                    rlDeactiveAdmin.setVisibility(View.GONE);
                }
            }
        }
    }

}
