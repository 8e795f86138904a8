/*
 * Sets up the application process: it publishes itself through static fields, then runs SDK,
 * config, feature, ad, update and analytics setup only when ProcessChecker reports the main
 * process. Setup runs in a fixed order. MMKV is initialized before loadChannel reads it, the
 * EventBus resolver is installed before start, and features are registered before
 * FeatureRegistry.setup. initAdsAndConfig wires AppFlowController to ConfigStore through an
 * adapter, merges default config with XML values, and installs the listener that opens
 * MainActivity after an ad. Screen-size adaptation is configured earlier, in attachBaseContext.
 */
package com.briredex.privatebrowser;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.briredex.privatebrowser.roomdata.migration.BookmarksMigration;
import com.briredex.privatebrowser.ui.vip.VipManager;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

import pribrowser.ActionDispatcher;
import pribrowser.AdActivity;
import pribrowser.AdConsentManager;
import pribrowser.AdManager;
import pribrowser.AnalyticsTracker2;
import pribrowser.AppContextHolder;
import pribrowser.AppGlobals;
import pribrowser.AppFlowController;
import pribrowser.BookmarkFeature;
import pribrowser.BrowserFeature;
import pribrowser.CardCallbacks;
import pribrowser.ChannelConfig;
import pribrowser.CleanResultActivity;
import pribrowser.ConfigDefaults;
import pribrowser.ConfigLoader;
import pribrowser.ConfigStore;
import pribrowser.DebugLogger;
import pribrowser.DownloadFeature;
import pribrowser.EventBus;
import pribrowser.FeatureRegistry;
import pribrowser.HistoryFeature;
import pribrowser.LaunchCounter;
import pribrowser.LifecycleTracker;
import pribrowser.MainActivity;
import pribrowser.MetaDataReader;
import pribrowser.PendingWorkRunner;
import pribrowser.PlatformInitializer;
import pribrowser.PrivacyFeature;
import pribrowser.PrivacyInitializer;
import pribrowser.ProcessChecker;
import pribrowser.RemoteConfigManager;
import pribrowser.SdkInitializer;
import pribrowser.SdkOptions;
import pribrowser.SearchFeature;
import pribrowser.SettingsFeature;
import pribrowser.SplashActivity;
import pribrowser.StatsInitializer;
import pribrowser.StringDecoder;
import pribrowser.TabFeature;
import pribrowser.ToastHelper;
import pribrowser.UpdateCallbacks;
import pribrowser.UpdateChecker;
import pribrowser.UpdateInfo;
import pribrowser.XmlConfigParser;

public class PowerApplication extends Application {

    public static PowerApplication instance;
    public static Context appContext;
    public static final boolean DEBUG_ENABLED = false;
    public String defaultValue = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Passed as a method reference to EventBus at startup, so EventBus lookups read long values
     * from ConfigStore and fall back to the given default.
     */
    public static Long resolveLong(String key, Long defaultValue) {
        return ConfigStore.getInstance().getLongOrDefault(key, defaultValue);
    }

    public final void configureAutoSize() {
        // Disables dp and sp adaptation and adapts the millimetre subunit instead;
        // setCustomFragment(true) lets fragments take part in custom adaptation.
        AutoSizeConfig.getInstance().setCustomFragment(true).getUnitsManager().setSupportDP(false).setSupportSP(false).setSupportSubunits(Subunits.MM);
    }

    /**
     * Resolves the channel name into ChannelConfig.channel, first from MMKV, which onCreate
     * initializes before this runs.
     */
    public final void loadChannel() {
        String channelName = MMKV.defaultMMKV().decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // On a first launch nothing is stored, so the value read through MetaDataReader is
        // compared, ignoring case, against three known names; each match also writes a channel to
        // MMKV so later launches take the stored path.
        if (channelName == null || channelName.isEmpty()) {
            String storedChannel = (String) MetaDataReader.getInstance().getValue(this, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            if (storedChannel.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                channelName = StringDecoder.decode(new byte[]{}, new byte[]{});
                MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (storedChannel.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                channelName = StringDecoder.decode(new byte[]{}, new byte[]{});
                MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (storedChannel.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                channelName = StringDecoder.decode(new byte[]{}, new byte[]{});
                MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // An unrecognized value falls back to a default channel that is not written to
                // MMKV, so this lookup repeats on each launch.
                channelName = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        ChannelConfig.channel = channelName;
    }

    public final String readChannelName() {
        String channelName = ConfigStore.getInstance().getStringOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A config value lacking the expected substring is replaced by a fixed fallback name.
        if (!channelName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) return StringDecoder.decode(new byte[]{}, new byte[]{});
        return channelName;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the main-process check, so it applies in every process of the app.
        PlatformInitializer.init(this);
        instance = this;
        AppContextHolder.app = this;
        AppGlobals.context = this;
        appContext = getApplicationContext();
        // Secondary processes skip all of the setup below and only set the debug logger.
        if (ProcessChecker.isMainProcess()) {
            MMKV.initialize(this);
            AppFlowController.getInstance().init(this);
            PrivacyInitializer.setup(this);
            StatsInitializer.init();
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
            ConfigStore.getInstance().postTask(null);
            // The resolver is set before start so that the first lookup already reaches
            // ConfigStore.
            EventBus._instance.setResolver(PowerApplication::resolveLong);
            EventBus._instance.start();
            FeatureRegistry.init();
            // Registration must precede FeatureRegistry.setup, which receives the context and
            // three decoded strings.
            FeatureRegistry.register(new Class[]{TabFeature.class, BookmarkFeature.class, HistoryFeature.class, BrowserFeature.class, DownloadFeature.class, SearchFeature.class, SettingsFeature.class, PrivacyFeature.class});
            FeatureRegistry.setup(this,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AnalyticsTracker2.initWith(appContext.getString(R.string.g), AppUtils.isAppDebug());
            AdManager.getInstance().init(this);
            // Each update callback shows a toast and returns true.
            UpdateChecker.setCallbacks(new UpdateCallbacks() {
                @Override
                public int getIconRes() {
                    return R.mipmap.a;
                }

                @Override
                public Drawable getPlaceholder(Context ctx) {
                    return ContextCompat.getDrawable(PowerApplication.appContext, R.drawable.px);
                }

                @Override
                public boolean onNoUpdate(Context ctx) {
                    ToastHelper.show(R.string.y0);
                    return true;
                }

                @Override
                public boolean onUpdateAvailable(Context ctx, @Nullable UpdateInfo info) {
                    ToastHelper.show(R.string.xz);
                    return true;
                }
            });
            RemoteConfigManager.Companion.getInstance().fetch();
            ActionDispatcher.INSTANCE.dispatchAll();
            initServices();
            loadChannel();
            initAdsAndConfig();
            BookmarksMigration.migrate(this);
            PendingWorkRunner.INSTANCE.runPending();
        }
        // DEBUG_ENABLED is a compile-time false, so the logger is switched off in every process.
        if (DEBUG_ENABLED) {
            DebugLogger.setEnabled(true);
        } else {
            DebugLogger.setEnabled(false);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        configureAutoSize();
    }

    public final void initAdsAndConfig() {
        AppFlowController.getInstance().setConfigProvider(new AppFlowController.ConfigProvider() {
            @Override
            public String getString(String key, String defaultValue) {
                // A null or empty stored string counts as unset and yields the caller's default.
                String value = ConfigStore.getInstance().getString(key);
                if (TextUtils.isEmpty(value)) return defaultValue;
                return value;
            }

            @Override
            public boolean getBoolean(String key, boolean defaultValue) {
                // The raw string is checked first because getBoolean alone cannot tell an unset
                // key from false.
                if (TextUtils.isEmpty(ConfigStore.getInstance().getString(key))) return defaultValue;
                return ConfigStore.getInstance().getBoolean(key);
            }

            @Override
            public int getInt(String key, int defaultValue) {
                // The long is narrowed to int; a value of 0 counts as unset unless the default is
                // also 0. For example, a stored 5 with default 3 gives 5, while a stored 0 with
                // default 3 gives 3.
                int value = (int) ConfigStore.getInstance().getLong(key);
                if (defaultValue == 0) {
                    return value;
                } else if (value != 0) {
                    return value;
                }
                return defaultValue;
            }

            @Override
            public void postTask(Runnable task) {
                ConfigStore.getInstance().postTask(task);
            }
        });
        long launchTime = LaunchCounter.getLaunchTime(appContext);
        // Only a positive stored launch time is passed on to AppFlowController.
        if (launchTime > 0) {
            AppFlowController.initLaunchTime(appContext, launchTime);
        }
        boolean isVip = VipManager.getInstance().isVip();
        AppFlowController.getInstance();
        AppFlowController.vipEnabled = isVip;
        AppFlowController.getInstance().setSplashActivity(SplashActivity.class);
        // The home activity is registered along with the FeatureRegistry enabled flag, and
        // MainActivity is also assigned to homeActivityClass below.
        AppFlowController.getInstance().registerHomeActivity(this, MainActivity.class, FeatureRegistry.isEnabled());
        AppFlowController.getInstance().homeActivityClass = MainActivity.class;
        AppFlowController.getInstance().adActivityClass = AdActivity.class;
        LifecycleTracker.getInstance().register(this);
        // The lambda runs later, whenever CardCallbacks invokes the posted action, and opens
        // CleanResultActivity.
        CardCallbacks.post(() -> launchCleanResult());
        try {
            HashMap<String, Object> defaults = ConfigDefaults.createMap();
            // Parsed XML entries overwrite ConfigDefaults entries with the same key; if either
            // step throws, apply is skipped and the error is only printed.
            defaults.putAll(XmlConfigParser.parse(this, R.xml.f));
            ConfigLoader.getInstance().apply(defaults);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdConsentManager.getInstance().init(this);
        AppFlowController.setAdsEnabled(true);
        AppFlowController.getInstance().setAdFlowListener(new AppFlowController.AdFlowListener() {
            @Override
            public void onAdDismissed(boolean hasEnterHomePage) {
                Context ctx = appContext;
                Intent intent = new Intent(ctx, MainActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application
                // context, not from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
                AnalyticsTracker2.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSkipped(boolean hasEnterHomePage) {
                // A skipped ad only flushes analytics and opens no activity here.
                AnalyticsTracker2.flush();
            }

            @Override
            public void onPaidEvent(String unitId, double revenue, String currency) {
            }
        });
    }

    private void launchCleanResult() {
        Intent intent = new Intent(getApplicationContext(), CleanResultActivity.class);
        // The application context cannot start an activity in an existing task, so a new task is
        // requested.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public final void initServices() {
        ConfigStore.getInstance().getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The SDK debug mode follows DEBUG_ENABLED, the same flag that switches the debug logger.
        SdkInitializer.init(this, new SdkOptions.Builder().setDebugMode(DEBUG_ENABLED).build());
    }
}
