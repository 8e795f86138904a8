/*
 * Drives a guide screen that first shows a start button with a consent line, then a progress bar
 * that advances on a main-thread Handler and ends by showing an ad before moving to the next
 * activity. Returning users who already agreed skip the button, because initViews starts the
 * progress at once. Each progress step polls AdManager every ten percent, and once an ad is ready
 * the step delay drops so the bar finishes quickly. At 100, requestAd shows the ad; its close or
 * failure callbacks, or the next onResume via adRequested, call proceedToNext to pick and launch
 * the next screen. setupView also requests notification permission, and onDetach stops all handler
 * messages and nulls the handler, which the tick code's null checks rely on.
 */
package com.briredex.privatebrowser.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.briredex.privatebrowser.PowerApplication;
import com.briredex.privatebrowser.R;

import java.text.DecimalFormat;

import pribrowser.BaseFragment;
import pribrowser.AdManager;
import pribrowser.AdRefreshPolicy;
import pribrowser.BrowserActivity;
import pribrowser.MainActivity2;
import pribrowser.WebPageOpener;
import pribrowser.WelcomeActivityStyleOne;
import pribrowser.WelcomeActivityStyleTwo;
import pribrowser.WelcomeActivityStyleThree;
import pribrowser.SpUtils;
import pribrowser.ConfigStore;
import pribrowser.PrefsManager;
import pribrowser.AppConfig;
import pribrowser.AnalyticsTracker;
import pribrowser.NotificationHelper;
import pribrowser.AdEventListener;
import pribrowser.AnalyticsTracker2;
import pribrowser.StringDecoder;

public class RocketGuideFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = RocketGuideFragment.class.getSimpleName();
    /**
     * Passed unchanged to ActivityCompat.requestPermissions by checkStoragePermission, with
     * request code 0.
     */
    public static String[] requiredPermissions = {};

    /**
     * Displayed percentage from 0 to 100; the first tick lifts it straight to 50, and it is only
     * changed while below 100.
     */
    public int progress = 0;
    /**
     * Progress value at which checkAdReady first returned true; -1 means no ad was seen ready
     * before the bar reached 100, and this selects which analytics event is logged at completion.
     */
    public int progressAtAdShow = -1;
    /**
     * Milliseconds between progress steps; startLoadingProgress sets it from config, and
     * advanceProgress drops it to 5 once an ad is ready.
     */
    public int progressDelay = 100;
    /**
     * Counter for the hint rotation; its value modulo 3 picks one of three branches.
     */
    public long tick = 1L;
    /**
     * Cached result of the last checkAdReady call; once it is true, advanceProgress stops polling
     * AdManager.
     */
    public volatile boolean adReady = false;


    public ActivityResultLauncher<String> permissionLauncher;

    public TextView startButton;
    public TextView privacyTextView;
    public TextView hintTextView;
    public CheckBox agreeCheckBox;
    public ViewGroup bottomLayout;
    public Group loadingGroup;
    public TextView progressTextView;
    public ProgressBar progressBar;
    public Handler uiHandler;
    public ObjectAnimator pulseAnimatorSlight;
    public ObjectAnimator pulseAnimatorStrong;
    public AnimatorSet pulseAnimatorSet;

    /**
     * Set once an ad show has been requested or the next screen launched; onResume calls
     * proceedToNext whenever it is set.
     */
    public boolean adRequested = false;
    /**
     * True when initViews started the progress without a button tap; its value is logged with the
     * first progress step.
     */
    public boolean loadAdOnStart = false;

    /**
     * What codes for uiHandler messages: hint rotation, progress step and ad timeout.
     */
    public final int MSG_HINT_TICK = 1001;
    public final int MSG_PROGRESS_TICK = 1002;
    public final int MSG_AD_TIMEOUT = 1003;

    {
        // Main-looper handler shared by every timed step, created in the instance initializer so
        // it exists before setupView runs; onDetach nulls it, which is why the hint branch and
        // startLoadingProgress check for null.
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_PROGRESS_TICK) {
                    advanceProgress();
                } else if (msg.what == MSG_HINT_TICK) {
                    if (hintTextView == null) {
                        return;
                    }
                    // Example: tick 1 becomes 2 and takes the third branch, then 3 takes the
                    // first; the cycle repeats every 600 ms.
                    tick++;
                    if (tick % 3 == 0) {
                        hintTextView.setText(getString(R.string.sc) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (tick % 3 == 1) {
                        hintTextView.setText(getString(R.string.sc) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (tick % 3 == 2) {
                        hintTextView.setText(getString(R.string.sc) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // Reschedules itself every 200 ms, so the hint keeps rotating until hideHint
                    // removes pending hint messages or onDetach drops the handler.
                    if (uiHandler != null) {
                        uiHandler.sendEmptyMessageDelayed(MSG_HINT_TICK, 200);
                    }
                }else if (msg.what == MSG_AD_TIMEOUT){
                    // A timeout message takes the same path as direct calls to cancelAdLoad.
                    cancelAdLoad();
                }
            }
        };
    }

    /**
     * 权限申请结果回调
     */
    public static void onPermissionResult(Boolean isGranted) {
        // Runs from the permission launcher callback; it is static and uses the application
        // context, so it does not need the fragment to be attached.
        if (isGranted) {
            AnalyticsTracker2.track(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NotificationHelper.getInstance().setup(PowerApplication.appContext);
        } else {
            AnalyticsTracker2.track(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setupView(View view) {
        AnalyticsTracker.logPageEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Views are bound first because initViews may start progress steps that write to
        // progressTextView and progressBar.
        initViews(view);
        // The launcher must exist before requestNotificationPermission, a few lines below, can
        // launch it.
        registerPermissionLauncher();

        Context context = getContext();
        // With no context the check is skipped and the else branch sets up notifications directly.
        if (context != null && !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            AnalyticsTracker.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            requestNotificationPermission();
        } else {
            NotificationHelper.getInstance().setup(PowerApplication.appContext);
        }

        // Shared static state; onDetach resets guideShowing to false.
        AppConfig.guideStartTime = System.currentTimeMillis();
        AppConfig.guideShowing = true;

    }

    @Override
    public int getLayoutId() {
        return R.layout.fh;
    }

    /**
     * Entry point from the start button tap: begins progress steps and stops the hint rotation.
     */
    public final void onGuideStart() {
        startLoadingProgress();
        hideHint();

    }

    /**
     * One progress step, run by each MSG_PROGRESS_TICK: updates the views, polls ad readiness,
     * then either schedules the next step or requests the ad at 100. Example at the default delay:
     * 0 jumps to 50, then 100 ms per step; if an ad is found ready at 70, the delay becomes 5 ms
     * and the last 30 steps take about 150 ms.
     */
    public final void advanceProgress() {
        if (progress < 100) {
            // Runs once, before the first increment.
            if (progress == 0) {
                AnalyticsTracker.logEventWithValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(loadAdOnStart));
            }
            // 开启时进度停在99
            if (!AppConfig.getInstance().holdProgress || progress < 99) {
                progress++;
            }
            // On the first step the value goes 0 to 1 and is then clamped to 50.
            if (progress < 50) {
                progress = 50;
            }
            progressTextView.setText(progress + StringDecoder.decode(new byte[]{}, new byte[]{}));
            progressBar.setProgress(progress);
            // Polls only on multiples of ten (50, 60 … 100) and only until an ad has been seen
            // ready.
            if (progress % 10 == 0 && !adReady) {
                if (checkAdReady()) {
                    progressDelay = 5;
                    progressAtAdShow = progress;
                }
            }
            if (progress == 50) {
                AnalyticsTracker.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Completion logs whether an ad became ready early, with the recorded progress, or
            // not, and then requests the ad.
            if (progress == 100) {
                uiHandler.removeCallbacksAndMessages(MSG_PROGRESS_TICK);
                if (progressAtAdShow == -1) {
                    // The last argument records whether an ad is ready at the moment of
                    // completion.
                    AnalyticsTracker.logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), checkAdReady() ? StringDecoder.decode(new byte[]{25}, new byte[]{}) : StringDecoder.decode(new byte[]{110}, new byte[]{}));
                } else {
                    AnalyticsTracker.logEventWithProgress(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), progressAtAdShow);
                }

                requestAdNow();
            } else if (progress < 50) {
                uiHandler.sendEmptyMessageDelayed(MSG_PROGRESS_TICK, 1000);
            } else {
                uiHandler.sendEmptyMessageDelayed(MSG_PROGRESS_TICK, progressDelay);
            }
        }
    }

    public final void startLoadingProgress() {
        // The config value times 10 gives milliseconds; the default of 10 yields 100 ms per step.
        progressDelay = 10 * AppConfig.getInstance().getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
        bottomLayout.setVisibility(View.INVISIBLE);
        loadingGroup.setVisibility(View.VISIBLE);
        if (uiHandler != null) {
            // Drops any queued step, so a second start does not run two tick chains side by side.
            uiHandler.removeMessages(MSG_PROGRESS_TICK);
            uiHandler.sendEmptyMessageDelayed(MSG_PROGRESS_TICK, progressDelay);
        }
    }

    /**
     * Queries AdManager and caches the answer in adReady for advanceProgress.
     */
    public final boolean checkAdReady() {
        adReady = AdManager.getInstance().isAdReady(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adReady;
    }

    /**
     * Two reverse-repeating animators on startButton play together without end, each half cycle
     * lasting 400 ms; any exception is printed and ignored.
     */
    public final void startPulseAnimation() {
        try {
            pulseAnimatorSlight = ObjectAnimator.ofFloat(startButton, StringDecoder.decode(new byte[]{}, new byte[]{}), 1.0F, 0.95F);
            pulseAnimatorSlight.setRepeatCount(ObjectAnimator.INFINITE);
            pulseAnimatorSlight.setRepeatMode(ObjectAnimator.REVERSE);
            pulseAnimatorStrong = ObjectAnimator.ofFloat(startButton, StringDecoder.decode(new byte[]{}, new byte[]{}), 1.0F, 0.9F);
            pulseAnimatorStrong.setRepeatCount(ObjectAnimator.INFINITE);
            pulseAnimatorStrong.setRepeatMode(ObjectAnimator.REVERSE);
            pulseAnimatorSet = new AnimatorSet();
            pulseAnimatorSet.play(pulseAnimatorSlight).with(pulseAnimatorStrong);
            pulseAnimatorSet.setDuration(400);
            pulseAnimatorSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns if the host activity is gone or finishing. This also makes a second call harmless
     * once launchNextActivity has finished the activity.
     */
    public final void proceedToNext() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        // Writes two stored flags before leaving the guide.
        SpUtils.put(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        PrefsManager.getInstance().putValue(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.TRUE);
        launchNextActivity();

        // Keeps adRequested set, so a later onResume calls this again and the guard above then
        // returns.
        adRequested = true;
    }

    public final void requestAdNow() {
        requestAd();
    }

    /**
     * Shows the ad; closing and failure both lead to proceedToNext. adRequested is set right
     * after, so if the fragment resumes without any callback, onResume still moves on.
     */
    public final void requestAd() {
        AdManager.getInstance().showAd(StringDecoder.decode(new byte[]{}, new byte[]{}), new AdEventListener() {
            @Override
            public void onAdClosed(String unitId) {
                super.onAdClosed(unitId);
                proceedToNext();

            }

            @Override
            public void onAdFailed() {
                super.onAdFailed();
                proceedToNext();

            }

            @Override
            public void onAdImpression(String impressionId) {
                super.onAdImpression(impressionId);
            }
        });

        adRequested = true;
    }

    /**
     * Stored style 1, 2 or 3 selects a welcome variant. Any other value, including the default 0,
     * falls back to BrowserActivity or MainActivity2 depending on a config flag. The host activity
     * is finished after the start, so Back does not return here; exceptions, such as from a
     * detached fragment, are printed and swallowed.
     */
    public final void launchNextActivity() {
        try {
            Intent intent = new Intent();
            int style = (int) SpUtils.get(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            if (style == 1) {
                intent.setClass(getContext(), WelcomeActivityStyleOne.class);
            } else if (style == 2) {
                intent.setClass(getContext(), WelcomeActivityStyleTwo.class);
            } else if (style == 3) {
                intent.setClass(getContext(), WelcomeActivityStyleThree.class);
            } else {
                if (ConfigStore.getInstance().isEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    intent.setClass(getContext(), BrowserActivity.class);
                } else {
                    intent.setClass(getContext(), MainActivity2.class);
                }
            }
            Bundle bundle = new Bundle();
            // Every target receives the same boolean extra set to true.
            bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            intent.putExtras(bundle);
            startActivity(intent);
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initViews(View root) {

        // Defaults to false when no consent is stored.
        boolean agreePrivacy = (boolean) PrefsManager.getInstance().getValue(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // Defaults to true, so a missing value counts as a first open.
        boolean firstOpen = (boolean) SpUtils.get(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        privacyTextView = root.findViewById(R.id.a23);
        hintTextView = root.findViewById(R.id.we);
        agreeCheckBox = root.findViewById(R.id.a24);
        startButton = root.findViewById(R.id.bp);
        bottomLayout = root.findViewById(R.id.fl_bottom);
        loadingGroup = root.findViewById(R.id.wk);
        progressTextView = root.findViewById(R.id.load_progress_tv);
        progressBar = root.findViewById(R.id.wj);

        // Here only the start button gets this listener.
        startButton.setOnClickListener(this);
        bottomLayout.setVisibility(View.VISIBLE);
        loadingGroup.setVisibility(View.INVISIBLE);

        // A returning user who already agreed skips the button and the progress starts at once.
        if (!firstOpen && agreePrivacy) {
            startLoadingProgress();
            loadAdOnStart = true;
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            loadingGroup.setVisibility(View.INVISIBLE);
            loadAdOnStart = false;
        }
        setupPrivacyText();
        // At this point it asks AdManager to prepare the ad and clears any pending timeout.
        cancelAdLoad();
        checkStoragePermission();
    }

    /**
     * Acts only when a config flag is on and the device runs API 29 or lower.
     */
    public final void checkStoragePermission() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity == null) {
            return;
        }
        if (AppConfig.getInstance().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false) && Build.VERSION.SDK_INT <= 29) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // are granted; one denied gives -1.
            int isAllowed = ContextCompat.checkSelfPermission(activity, StringDecoder.decode(new byte[]{}, new byte[]{}))+ ContextCompat.checkSelfPermission(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (isAllowed != 0) {
                ActivityCompat.requestPermissions(activity, requiredPermissions, 0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A fixed request and result code pair moves on to the next screen.
        if (requestCode == 888 && resultCode == 999) {
            proceedToNext();
        }
        // Returning from the notification access request sets notifications up again, whatever the
        // result code.
        if (requestCode == NotificationHelper.REQUEST_NOTIFICATION_ACCESS) {
            NotificationHelper.getInstance().setup(PowerApplication.appContext);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Logs the checkbox state and stores consent even when shouldBlock then stops the guide
        // from starting.
        if (v.getId() == R.id.bp) {
            if (agreeCheckBox != null) {
                AnalyticsTracker2.trackValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + agreeCheckBox.isChecked());
            }
            PrefsManager.getInstance().putValue(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.TRUE);
            // When AdRefreshPolicy blocks, consent is still saved but progress does not start.
            if (!AdRefreshPolicy.shouldBlock()) {
                onGuideStart();
                AnalyticsTracker.logClick(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppConfig.markFlag(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (v.getId() == R.id.privacy_policy) {
            AnalyticsTracker.logClick(StringDecoder.decode(new byte[]{}, new byte[]{}));
            WebPageOpener.open(getActivity(), getString(R.string.t5), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (v.getId() == R.id.terms_of_sercice) {
            AnalyticsTracker.logClick(StringDecoder.decode(new byte[]{}, new byte[]{}));
            WebPageOpener.open(getActivity(), getString(R.string.vb), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 注册权限申请回调
     */
    public final void registerPermissionLauncher() {
        // The granted flag is forwarded to the static onPermissionResult.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> onPermissionResult(isGranted));
    }

    /**
     * Android 13 and later needs the runtime notification permission, while older versions only
     * have the app's notification switch.
     */
    public final void requestNotificationPermission() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String permissionString = StringDecoder.decode(new byte[]{}, new byte[]{});
            // If denied, asks through the launcher and the answer arrives in onPermissionResult;
            // otherwise sets notifications up directly.
            if (ContextCompat.checkSelfPermission(getActivity(), permissionString) == PackageManager.PERMISSION_DENIED) {
                AnalyticsTracker2.track(StringDecoder.decode(new byte[]{}, new byte[]{}));
                permissionLauncher.launch(permissionString);

            } else {
                AnalyticsTracker2.track(StringDecoder.decode(new byte[]{}, new byte[]{}));
                NotificationHelper.getInstance().setup(PowerApplication.appContext);

            }
        } else {
            // 对于低版本直接检查是否允许通知
            if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                // Hands off to NotificationHelper with this fragment; onActivityResult handles the
                // returning request code.
                AnalyticsTracker2.track(StringDecoder.decode(new byte[]{}, new byte[]{}));
                NotificationHelper.getInstance().requestNotificationAccess(RocketGuideFragment.this);
            } else {
                AnalyticsTracker2.track(StringDecoder.decode(new byte[]{}, new byte[]{}));
                NotificationHelper.getInstance().setup(PowerApplication.appContext);
            }
        }
    }

    /**
     * Asks AdManager to prepare the ad unit and drops any pending timeout message, so a timeout
     * does not fire after a direct call. Exceptions are printed, for example when uiHandler is
     * null after onDetach.
     */
    public final void cancelAdLoad() {
        try {
            AdManager.getInstance().prepareAd(StringDecoder.decode(new byte[]{}, new byte[]{}));
            uiHandler.removeMessages(MSG_AD_TIMEOUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the hint and stops its 200 ms rotation chain.
     */
    public final void hideHint() {
        if (hintTextView != null) {
            hintTextView.setVisibility(View.INVISIBLE);
        }
        if (uiHandler != null) {
            uiHandler.removeMessages(MSG_HINT_TICK);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears a stored flag on every resume.
        SpUtils.put(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // Set by requestAd or proceedToNext, so resuming after the ad screen continues to the next
        // activity.
        if (adRequested) {
            proceedToNext();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AppConfig.guideShowing = false;
        if (uiHandler != null) {
            // A null token removes every pending message of all three kinds; nulling the handler
            // then makes the later null checks skip their work.
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        if (startButton != null) {
            startButton.clearAnimation();
        }
        if (pulseAnimatorSlight != null) {
            pulseAnimatorSlight.removeAllListeners();
            pulseAnimatorSlight.removeAllUpdateListeners();
        }
        if (pulseAnimatorStrong != null) {
            pulseAnimatorStrong.removeAllListeners();
            pulseAnimatorStrong.removeAllUpdateListeners();
        }
        if (pulseAnimatorSet != null) {
            pulseAnimatorSet.removeAllListeners();
        }
    }

    /**
     * Builds a DecimalFormat pattern and formats number with it. The pattern is a decoded unit
     * repeated splitLength times, then splitChar, then the first splitLength - 1 characters of
     * that run, then a decoded part, then endLength more decoded units. splitLength must be at
     * least 1 and the run long enough, or substring throws StringIndexOutOfBoundsException.
     */
    public String formatNumber(long number, String splitChar, int splitLength, int endLength) {
        StringBuilder z = new StringBuilder();
        int j = 0;
        while (j < splitLength) {
            z.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            j++;
        }
        StringBuilder n = new StringBuilder(z + splitChar + z.substring(0, splitLength - 1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        j = 0;
        while (j < endLength) {
            n.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            j++;
        }
        // An invalid pattern makes this constructor throw IllegalArgumentException.
        DecimalFormat decimalFormat = new DecimalFormat(n.toString());

        return decimalFormat.format(number);

    }

    /**
     * Composes first string, space, second string and suffix, and turns only the second string
     * into a coloured, underlined link. Example: a first string of 4 characters puts barStart at
     * 5, and the span ends at barStart plus the second string's length.
     */
    public final void setupPrivacyText() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getString(R.string.t6));
        stringBuilder.append(" ");
        int barStart = stringBuilder.length();
        stringBuilder.append(getString(R.string.t7));
        int barEnd = stringBuilder.length();
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringBuilder);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                AnalyticsTracker.logClick(StringDecoder.decode(new byte[]{}, new byte[]{}));
                WebPageOpener.open(getActivity(), getString(R.string.t5), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };

        // The span is exclusive at both ends, so text inserted at its edges does not join the
        // link.
        spannableStringBuilder.setSpan(clickableSpan, barStart, barEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        spannableStringBuilder.setSpan(colorSpan, barStart, barEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableStringBuilder.setSpan(underlineSpan, barStart, barEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // hides the pressed background.
        privacyTextView.setHighlightColor(Color.TRANSPARENT);
        privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        privacyTextView.setText(spannableStringBuilder);
    }

}
