/*
 * Status panel for a news page, with progress, error and empty views from a generated binding plus
 * a retry button. Callers switch each state on its own, and the setters never hide the other
 * states. A retry click checks the network first. Offline, it shows a toast and stops; online, it
 * calls the registered RetryListener if one is set.
 */
package com.briredex.privatebrowser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.briredex.privatebrowser.R;

import pribrowser.ToastHelper;
import pribrowser.NewsPageLoadingBinding;
import pribrowser.NetworkUtils;

public final class NewsPageLoadingView extends ConstraintLayout {

    public interface RetryListener {
        void onRetry();
    }

    @NonNull
    public final NewsPageLoadingBinding binding;

    @Nullable
    public RetryListener retryListener;

    public NewsPageLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The binding attaches the inflated layout to this view, so the retry button exists before
        // listeners are bound.
        binding = NewsPageLoadingBinding.inflate(LayoutInflater.from(context), this, true);
        bindClickListeners();
    }

    public final void setProgressVisible(boolean visible) {
        // Passing false uses GONE rather than INVISIBLE, so a hidden state gives up its layout
        // space.
        binding.progressView.setVisibility(visible ? VISIBLE : GONE);
    }

    public final void setErrorVisible(boolean visible) {
        binding.errorView.setVisibility(visible ? VISIBLE : GONE);
    }

    public final void setEmptyVisible(boolean visible) {
        binding.emptyView.setVisibility(visible ? VISIBLE : GONE);
    }

    public final void bindClickListeners() {
        // The lambda passes this view to a static handler that reads the current listener at click
        // time.
        binding.retryButton.setOnClickListener(v -> onRetryClick(this, v));
    }

    public static final void onRetryClick(NewsPageLoadingView loadingView, View clickedView) {
        if (!NetworkUtils.isNetworkAvailable(loadingView.getContext())) {
            // Offline clicks never reach the listener, so a retry is not started without a
            // network.
            ToastHelper.show(loadingView.getContext().getString(R.string.oe));
            return;
        }
        RetryListener listener = loadingView.retryListener;
        // With no listener set, an online click does nothing.
        if (listener != null) {
            listener.onRetry();
        }
    }

    public final void setRetryListener(@Nullable RetryListener listener) {
        this.retryListener = listener;
    }

    @Nullable
    public final RetryListener getRetryListener() {
        return this.retryListener;
    }
}
