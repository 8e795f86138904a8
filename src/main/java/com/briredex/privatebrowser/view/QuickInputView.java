/*
 * Row of quick-input labels that reports the clicked label's text to one QuickInputListener. Every
 * constructor ends in the three-argument one, which inflates the layout and makes this view the
 * click handler for four child views.
 */
package com.briredex.privatebrowser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briredex.privatebrowser.R;

public class QuickInputView extends FrameLayout implements View.OnClickListener {

    /**
     * Null until setQuickInputListener is called; clicks made before then are dropped.
     */
    public QuickInputListener clickListener = null;

    public QuickInputView(@NonNull Context context) {
        this(context, null);
    }

    public QuickInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.l_, this);
        bindClickListeners();
    }

    @Override
    public void onClick(View v) {
        // Clicks from views that are not TextViews are ignored; Buttons count, since Button
        // extends TextView. The text is read at click time, so later label changes are picked up.
        if (clickListener != null && v instanceof TextView) {
            clickListener.onQuickInputClick(((TextView) v).getText().toString());
        }
    }

    public final void bindClickListeners() {
        // Each id must be in the inflated layout; a null from findViewById would throw here and
        // fail construction.
        findViewById(R.id.a2_).setOnClickListener(this);
        findViewById(R.id.a2b).setOnClickListener(this);
        findViewById(R.id.a2a).setOnClickListener(this);
        findViewById(R.id.a29).setOnClickListener(this);
    }

    public interface QuickInputListener {
        void onQuickInputClick(String text);
    }

    public void setQuickInputListener(QuickInputListener listener) {
        this.clickListener = listener;
    }

}
