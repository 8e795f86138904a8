/*
 * Binds view_scanned_item_size, whose root must be a LinearLayout, and keeps its size text and
 * icon views. inflate inflates the layout, attaches it if asked, and then calls bind to look up
 * the children. bind also works on a view inflated elsewhere.
 */
package pribrowser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of res/layout/view_scanned_item_size.xml, written by hand in the generated form. */
public final class ViewScannedItemSizeBinding {
    private final LinearLayout rootView;
    public final TextView sizeText;
    public final ImageView icon;

    private ViewScannedItemSizeBinding(LinearLayout rootView, TextView sizeText, ImageView icon) {
        this.rootView = rootView;
        this.sizeText = sizeText;
        this.icon = icon;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewScannedItemSizeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the layout's root is returned; it is attached by hand when
        // asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_scanned_item_size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewScannedItemSizeBinding bind(View rootView) {
        // Casts the root to LinearLayout, so any other root type throws ClassCastException; a
        // missing child id gives a null field.
        return new ViewScannedItemSizeBinding((LinearLayout) rootView,
            rootView.findViewById(R.id.size_text), rootView.findViewById(R.id.icon));
    }
}
