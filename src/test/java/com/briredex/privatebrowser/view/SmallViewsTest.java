/*
 * Checks three small views built in a plain activity. QuickInputView hands each chip's text to its
 * listener. The layouts in ratio_linear_layouts take their height from a 400 px width.
 * NewsPageLoadingView shows and hides its progress, error and empty parts, and runs its retry
 * listener only while a network is active, showing a toast otherwise.
 */
package com.briredex.privatebrowser.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;

import com.briredex.privatebrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pribrowser.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class SmallViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void quickInputChipsHandTheirTextToTheListener() {
        // Created in code with only a context, so the chips come from the view's own layout.
        QuickInputView view = new QuickInputView(activity);
        List<String> texts = new ArrayList<>();
        view.setQuickInputListener(texts::add);
        // Clicks run in this id order, which fixes the order of the texts compared below.
        for (int id : new int[]{R.id.a2_, R.id.a2b, R.id.a2a, R.id.a29}) {
            view.findViewById(id).performClick();
        }
        assertEquals(Arrays.asList("www.", ".", "/", ".com"), texts);
    }

    @Test
    public void ratioLayoutHeightFollowsWidth() {
        View root = LayoutInflater.from(activity).inflate(R.layout.ratio_linear_layouts, null);
        // Width is exact at 400 and height unspecified, so the measured heights come from the
        // ratios alone: 400 × 3/4 = 300 and 400 × 1/2 = 200.
        root.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        assertEquals(300, root.findViewById(R.id.ratio_by_height).getMeasuredHeight());
        assertEquals(200, root.findViewById(R.id.ratio_by_width).getMeasuredHeight());
    }

    @Test
    public void loadingViewShowsPartsAndRetries() {
        // AppGlobals.context is set to the application before the view is built.
        AppGlobals.context = activity.getApplication();
        NewsPageLoadingView view = new NewsPageLoadingView(activity, null);
        // A hidden part is GONE, not INVISIBLE, so it takes no space.
        view.setProgressVisible(false);
        view.setErrorVisible(true);
        view.setEmptyVisible(true);
        assertEquals(View.GONE, view.binding.progressView.getVisibility());
        assertEquals(View.VISIBLE, view.binding.errorView.getVisibility());
        assertEquals(View.VISIBLE, view.binding.emptyView.getVisibility());
        view.setProgressVisible(true);
        view.setEmptyVisible(false);
        assertEquals(View.VISIBLE, view.binding.progressView.getVisibility());
        assertEquals(View.GONE, view.binding.emptyView.getVisibility());

        // Single-element array so the lambda can change the count.
        int[] retries = {0};
        view.setRetryListener(() -> retries[0]++);
        view.binding.retryButton.performClick();
        assertEquals(1, retries[0]);

        // With no active network a retry click shows the toast and skips the listener, so the
        // count stays at 1.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        view.binding.retryButton.performClick();
        assertEquals(1, retries[0]);
        assertEquals(activity.getString(R.string.oe), ShadowToast.getTextOfLatestToast());
    }
}
