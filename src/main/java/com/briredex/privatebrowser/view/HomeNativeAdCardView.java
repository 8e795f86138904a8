/*
 * Shows a native ad in a home card that starts hidden and becomes visible only when an ad can be
 * rendered. The constructor inflates the layout, hides the card and preloads through
 * loadAd(false). Later, refreshAd calls loadAd(true) when AdRefreshPolicy allows it. That call
 * either renders an ad that is already loaded, or requests one and renders it from the load
 * callback. VIP users never see the card, because loadAd hides it and returns early.
 */
package com.briredex.privatebrowser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briredex.privatebrowser.R;
import com.briredex.privatebrowser.ui.vip.VipManager;

import pribrowser.AdListener;
import pribrowser.AdManager;
import pribrowser.AdRefreshPolicy;
import pribrowser.AdViewBinder;
import pribrowser.AppContextHolder;
import pribrowser.AdDisplayer;
import pribrowser.StringDecoder;

public class HomeNativeAdCardView extends FrameLayout {

    /**
     * createAdBinder empties this holder and refills it with a newly inflated ad view on every
     * render.
     */
    public ViewGroup adContainer;

    /**
     * Set by refreshAd and cleared only by resetAdRequested; no code in this class reads it.
     */
    public boolean adRequested;

    public HomeNativeAdCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lb, this);
        adContainer = findViewById(R.id.zi);
        // The card stays hidden until an ad actually loads, so an empty card takes no space.
        this.setVisibility(View.GONE);
        loadInitialAd();
    }

    public void showAd() {
        // If AdDisplayer reports the unit not ready, nothing is rendered and the container keeps
        // what it held before.
        if (AdDisplayer.getInstance().isReady(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            AdDisplayer.getInstance().showAd(StringDecoder.decode(new byte[]{}, new byte[]{}), createAdBinder(adContainer), null);
        }
    }

    public void loadAd(boolean isShow) {
        try {
            if (VipManager.getInstance().isVip()) {
                this.setVisibility(GONE);
                return;
            }
            if (!isShow) {
                // Only the constructor's non-showing call preloads; showing calls rely on the
                // loaded check below.
                AdManager.getInstance().preload(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (!AdManager.getInstance().isAdLoaded(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The listener reads isShow from this call. A load started by the preload
                // therefore fills the ad cache without making the card visible.
                AdManager.getInstance().loadAd(StringDecoder.decode(new byte[]{}, new byte[]{}), null, new AdListener() {
                    @Override
                    public void onAdLoaded(String adUnitId) {
                        super.onAdLoaded(adUnitId);
                        if (isShow) {
                            HomeNativeAdCardView.this.setVisibility(View.VISIBLE);
                            HomeNativeAdCardView.this.showAd();
                        }
                    }

                    @Override
                    public void onAdFailed(String adUnitId) {
                        super.onAdFailed(adUnitId);
                        // A failed load hides the card whether or not this call was meant to show
                        // it.
                        HomeNativeAdCardView.this.setVisibility(View.GONE);
                    }
                });
            } else {
                if (isShow) {
                    this.setVisibility(View.VISIBLE);
                    showAd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshAd() {
        adRequested = true;
        // When AdRefreshPolicy.shouldRefresh returns false, the card is left as it is and only
        // adRequested changes.
        if (AdRefreshPolicy.shouldRefresh(10)) {
            loadAd(true);
        }
    }

    public AdViewBinder createAdBinder(ViewGroup container) {

        // Inflates with the application context and no parent; the outer layout only carries the
        // view with id bg.
        LayoutInflater inflater = LayoutInflater.from(AppContextHolder.context);
        View tempView = inflater.inflate(R.layout.as, null);
        View adView = tempView.findViewById(R.id.bg);

        // A view can have only one parent and addView throws otherwise, so the ad view is first
        // detached from its temporary layout.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // Clearing first keeps a single ad view in the container across repeated renders.
        container.removeAllViews();
        container.addView(adView);

        AdViewBinder binder = new AdViewBinder.Builder(adView)
                .setTitleId(R.id.bi)
                .setBodyId(R.id.bh)
                .setCallToActionId(R.id.bf)
                .setIconId(R.id.gl)
                .setMediaId(R.id.bc)
                .setAdChoicesId(R.id.be)
                .setScaleType(ImageView.ScaleType.FIT_CENTER)
                .build();
        return binder;
    }

    public void resetAdRequested() {
        adRequested = false;
    }

    public final void loadInitialAd() {
        loadAd(false);
    }

}
