/*
 * Inflates the view_quiz_props layout into itself, reads an icon resource from its XML attributes,
 * and binds the icon, title and close-button children. A quiz prop can be declared in XML and
 * later given a title or shown with its close button.
 */
package module.speed.cleaner.answer_questions.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import pribrowser.R;

public class QuizPropsView extends ConstraintLayout {
    public ImageView iconView;
    public TextView titleView;
    public ImageView closeButton;
    public int iconResId;

    public QuizPropsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before bindViews, which looks up the children. iconResId must also
        // be read before bindViews because it is applied there at once, and it falls back to 0
        // when the attribute is absent.
        LayoutInflater.from(context).inflate(R.layout.view_quiz_props, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QuizPropsView);
        this.iconResId = typedArray.getResourceId(R.styleable.QuizPropsView_icon, 0);
        bindViews();
        typedArray.recycle();
    }

    public void showCloseButton() {
        if (closeButton != null) {
            closeButton.setVisibility(VISIBLE);
        }
    }

    public final void bindViews() {
        iconView = findViewById(R.id.iv_icon);
        iconView.setImageResource(iconResId);
        titleView = findViewById(R.id.tv_title);
        closeButton = findViewById(R.id.iv_close);
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
