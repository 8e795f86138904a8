/*
 * Gives fragments a template: onCreateView inflates the layout named by getLayoutId, hands the new
 * root to setupView, then returns it.
 */
package pribrowser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** Fragment base: inflates getLayoutId() and lets the subclass set up the view. */
public class BaseFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        setupView(root);
        return root;
    }

    /**
     * Subclasses must override this, because 0 is not a layout resource and inflating it throws.
     */
    public int getLayoutId() {
        return 0;
    }

    public void setupView(View view) {
    }
}
