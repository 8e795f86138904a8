/*
 * Inflates tab_item without a parent and keeps its root and its tab_name text view.
 */
package pribrowser;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/** View binding of layout tab_item (one weather index tab). */
public final class TabItemBinding {
    private final View rootView;
    public final TextView tabName;

    private TabItemBinding(View rootView) {
        this.rootView = rootView;
        tabName = rootView.findViewById(R.id.tab_name);
    }

    public View getRoot() {
        return rootView;
    }

    public static TabItemBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout parameters from XML are not applied until the view
        // is added to a parent.
        return new TabItemBinding(inflater.inflate(R.layout.tab_item, null, false));
    }
}
