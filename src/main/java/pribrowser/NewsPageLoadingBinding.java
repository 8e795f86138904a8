/*
 * Holds the root of news_page_loading and its progress, error, empty and retry views. The views
 * are looked up once, when the binding is made.
 */
package pribrowser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briredex.privatebrowser.R;

/** View binding of layout/news_page_loading.xml, written as the view-binding generator would. */
public final class NewsPageLoadingBinding {

    public final View root;
    public final View progressView;
    public final View errorView;
    public final View emptyView;
    public final View retryButton;

    /**
     * findViewById returns null for any id absent from the inflated layout, so any of these fields
     * can be null.
     */
    private NewsPageLoadingBinding(View root) {
        this.root = root;
        progressView = root.findViewById(R.id.progress_view);
        errorView = root.findViewById(R.id.error_view);
        emptyView = root.findViewById(R.id.empty_view);
        retryButton = root.findViewById(R.id.retry_button);
    }

    public static NewsPageLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that the layout's own root is returned rather than
        // the parent. It is added to the parent by hand below when asked, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.news_page_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new NewsPageLoadingBinding(root);
    }
}
