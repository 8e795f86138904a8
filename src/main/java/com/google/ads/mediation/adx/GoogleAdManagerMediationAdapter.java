/*
 * Connects the Google Mobile Ads mediation framework to the Adx ad classes. Each load method
 * builds the Adx object for its format from the given configuration and load callback, stores it
 * in a field and starts its load, so results go to the callback held by that object. Both version
 * methods report the running Mobile Ads SDK version. initialize starts the SDK on a TaskExecutor
 * thread and reports success back to mediation once the SDK calls its listener.
 */
package com.google.ads.mediation.adx;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.mediation.VersionInfo;

import java.util.List;

import pribrowser.AdxBannerAd;
import pribrowser.AdxInterstitialAd;
import pribrowser.AdxNativeAd;
import pribrowser.AdxRewardedAd;
import pribrowser.TaskExecutor;
import pribrowser.vafk;

@SuppressLint("LongLogTag")
public class GoogleAdManagerMediationAdapter extends Adapter {
    /**
     * Computed once, when the class is first loaded, by vafk.vfavk.
     */
    private static final String TAG = vafk.vfavk(new byte[]{}, new byte[]{});
    /**
     * Each field holds only the latest ad of its format, which keeps that object reachable from
     * the adapter while it loads and after. A second load of the same format replaces the
     * reference to the earlier object.
     */
    private AdxBannerAd mBannerAd;
    private AdxInterstitialAd mInterstitialAd;
    private AdxNativeAd mNativeAd;
    private AdxRewardedAd rewardedAd;

    @Override
    public void loadBannerAd(@NonNull MediationBannerAdConfiguration mediationBannerAdConfiguration, @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        // The object is constructed and stored before loadAd runs, so the field already refers to
        // it if loading calls back at once.
        this.mBannerAd = new AdxBannerAd(mediationBannerAdConfiguration, mediationAdLoadCallback);
        this.mBannerAd.loadAd();
    }

    @Override
    public void loadInterstitialAd(@NonNull MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        this.mInterstitialAd = new AdxInterstitialAd(mediationInterstitialAdConfiguration, mediationAdLoadCallback);
        this.mInterstitialAd.loadAd();
    }

    @Override
    public void loadNativeAd(@NonNull MediationNativeAdConfiguration mediationNativeAdConfiguration, @NonNull MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback) {
        this.mNativeAd = new AdxNativeAd(mediationNativeAdConfiguration, mediationAdLoadCallback);
        this.mNativeAd.loadAd();
    }

    @Override
    public void loadRewardedAd(@NonNull MediationRewardedAdConfiguration mediationRewardedAdConfiguration, @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        this.rewardedAd = new AdxRewardedAd(mediationRewardedAdConfiguration, mediationAdLoadCallback);
        this.rewardedAd.loadAd();
    }

    @Override
    @NonNull
    public VersionInfo getSDKVersionInfo() {
        // MobileAds.getVersion() is read three times, once each for the major, minor and micro
        // parts, with no caching.
        return new VersionInfo(MobileAds.getVersion().getMajorVersion(), MobileAds.getVersion().getMinorVersion(), MobileAds.getVersion().getMicroVersion());
    }

    @Override
    @NonNull
    public VersionInfo getVersionInfo() {
        // The adapter has no version of its own; it reports the same three numbers as
        // getSDKVersionInfo.
        return new VersionInfo(MobileAds.getVersion().getMajorVersion(), MobileAds.getVersion().getMinorVersion(), MobileAds.getVersion().getMicroVersion());
    }

    @Override
    public void initialize(@NonNull final Context context, @NonNull final InitializationCompleteCallback initializationCompleteCallback, @NonNull List<MediationConfiguration> list) {
        // The work is posted to the TaskExecutor singleton, so this method returns before the SDK
        // has finished initializing. Completion is signalled later from the MobileAds listener.
        TaskExecutor.getInstance().execute(() -> MobileAds.initialize(context, (InitializationStatus initializationStatus) -> {
            // Success is reported whatever the per-adapter states in initializationStatus say, and
            // the null check avoids a crash if a caller ignores the @NonNull contract.
            if (initializationCompleteCallback != null) {
                initializationCompleteCallback.onInitializationSucceeded();
            }
        }));
    }
}
