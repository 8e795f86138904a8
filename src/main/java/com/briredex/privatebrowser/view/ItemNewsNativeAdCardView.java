/*
 * Native ad card for a news list item. It starts hidden, is preloaded on construction and is shown
 * by refreshAd once an ad has loaded. loadAd asks AdManager whether the request from
 * AdRequestFactory is loaded. If not, it starts a load with an AdLoadCallback and returns. If it
 * is loaded and isShow is true, it shows the card and renders at once. VIP users get the card
 * hidden and no load.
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

import java.lang.ref.SoftReference;

import pribrowser.AdListener;
import pribrowser.AdRequestFactory;
import pribrowser.AdViewBinder;
import pribrowser.AppContextHolder;
import pribrowser.AdManager;
import pribrowser.AdDisplayer;

public class ItemNewsNativeAdCardView extends FrameLayout {

    public ViewGroup adContainer;

    public ItemNewsNativeAdCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.g3, this);
        adContainer = findViewById(R.id.zi);
        // Hidden until a load succeeds, so an item without an ad takes no space.
        this.setVisibility(View.GONE);
        loadInitialAd();
    }

    public void loadAd(boolean isShow) {
        try {
            if (VipManager.getInstance().isVip()) {
                this.setVisibility(GONE);
                return;
            }
            // Each AdManager and AdDisplayer call builds its own request through a new
            // AdRequestFactory instead of sharing one.
            if (!AdManager.getInstance().isAdLoaded(new AdRequestFactory().createRequest())) {
                AdManager.getInstance().loadAd(new AdRequestFactory().createRequest(), null, new AdLoadCallback(isShow, this));
                // Nothing is shown until the callback fires; isShow travels into the callback so
                // it can decide.
                return;
            }
            if (isShow) {
                this.setVisibility(View.VISIBLE);
                renderAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AdViewBinder createAdBinder(ViewGroup container) {

        LayoutInflater inflater = LayoutInflater.from(AppContextHolder.context);
        // Same steps as the home card but with the news item ad layout. The view with id bg leaves
        // its throwaway parent and becomes the container's only child.
        View tempView = inflater.inflate(R.layout.jm, null);
        View adView = tempView.findViewById(R.id.bg);

        // A view may have only one parent, so it is detached before addView.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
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

    public void renderAd() {
        // Renders straight away, with no readiness check against AdDisplayer first.
        AdDisplayer.getInstance().showAd(new AdRequestFactory().createRequest(), createAdBinder(adContainer), null);
    }

    public final void loadInitialAd() {
        loadAd(false);
    }

    public void refreshAd() {
        loadAd(true);
    }

    /**
     * A static nested class holds no implicit reference to the outer view. The SoftReference lets
     * the view be reclaimed while a load is still pending.
     */
    public static final class AdLoadCallback extends AdListener {

        public final boolean isShow;
        public SoftReference<ItemNewsNativeAdCardView> viewRef;

        public AdLoadCallback(boolean isShow, ItemNewsNativeAdCardView view) {
            viewRef = new SoftReference<>(view);
            this.isShow = isShow;
        }

        @Override
        public void onAdLoaded(String adUnitId) {
            super.onAdLoaded(adUnitId);
            // viewRef is public and not final, so it can be set to null from outside.
            if (viewRef == null) {
                return;
            }
            ItemNewsNativeAdCardView view = viewRef.get();
            if (view == null) {
                return;
            }
            // A preload callback with isShow false leaves the card hidden; the ad is shown on the
            // next refreshAd.
            if (isShow) {
                view.setVisibility(View.VISIBLE);
                view.renderAd();
            }
        }

        @Override
        public void onAdFailed(String adUnitId) {
            super.onAdFailed(adUnitId);
            if (viewRef == null) {
                return;
            }
            ItemNewsNativeAdCardView view = viewRef.get();
            if (view == null) {
                return;
            }
            // A failed load hides the card whatever isShow was.
            view.setVisibility(View.GONE);
        }
    }
}
