/*
 * Shows a cleanup card and sends taps on its six sub-cards to the right handler. The constructor
 * inflates the layout and calls initViews, which binds the views, registers this view as click
 * listener on each sub-card and runs the first refreshContent. refreshContent picks a cleaned or
 * not-yet-cleaned look from a stored last-clean timestamp, and shows a junk size only when access
 * is granted. It also swaps the Lottie animation and the static icon by the cleaner level, then
 * updates the permission guide. Three sub-cards are handled here; the other three go to the
 * ClearCardListener set through setListener.
 */
package module.speed.cleaner.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import pribrowser.AccessChecker;
import pribrowser.AnalyticsTracker;
import pribrowser.AppContext;
import pribrowser.CardCallbacks;
import pribrowser.CleanerManager;
import pribrowser.PrefsStore;
import pribrowser.R;
import pribrowser.SizeFormatter;
import pribrowser.StringDecoder;

public class RocketClearCard extends ConstraintLayout implements View.OnClickListener {

    public ImageView iconView;
    public ImageView staticIconView;
    public TextView statusText;
    public TextView headerText;
    public TextView subtitleText;
    public LottieAnimationView lottieView;

    public HomeNotifyPermissionGuideView permissionGuide;
    /**
     * Stays null until setListener is called; while it is null, taps on the boost, quicken and set
     * cards do nothing.
     */
    public ClearCardListener listener = null;

    /**
     * Receives taps on the three sub-cards this view does not handle itself; each method maps to
     * exactly one card id in onClick.
     */
    public interface ClearCardListener {
        void onPermissionClick();

        void onAccelerateClick();

        void onBoostClick();
    }


    /**
     * The layout must be inflated before initViews, because initViews looks up its children by id
     * and ends with a refresh that uses them.
     */
    public RocketClearCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_rocket_clear_card, this);
        initViews();
    }

    public void refreshContent() {
        Context context = getContext();
        long prTime = System.currentTimeMillis();
        // When no timestamp is stored, the default is four minutes before now, so the gap of
        // 240000 ms exceeds the 180000 ms window and the card starts in the not-yet-cleaned state.
        long trTime = (Long) PrefsStore.get(context, StringDecoder.decode(new byte[]{}, new byte[]{}), prTime - 240000L);
        // 最近三分钟内清理过时显示已清理状态
        if (prTime - trTime < 180000L) {
            iconView.setImageResource(R.drawable.img_card_clean_01);
            headerText.setText(context.getString(R.string.clear_card_title_cleaned));
            statusText.setText(context.getString(R.string.clear_card_status_cleaned));
            statusText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            subtitleText.setBackgroundResource(R.drawable.bg_clear_action_cleaned);
            subtitleText.setText(context.getResources().getString(R.string.clear_card_action_cleaned));


        } else {
            iconView.setImageResource(R.drawable.img_card_clean_02);
            headerText.setText(context.getString(R.string.clear_card_title));
            statusText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Without access the junk size is not read at all and a default status text is shown
            // instead.
            if (AccessChecker.isGranted(AppContext.get())) {
                // The cast drops any fraction and the division by 1024 is integer division, so
                // 5000 becomes 4 and any value under 1024 becomes 0.
                long junkSize = (long) CleanerManager.getInstance().getJunkSize();
                statusText.setText(SizeFormatter.format(junkSize / 1024));
            } else {
                statusText.setText(context.getString(R.string.clear_card_status_default));
            }
            subtitleText.setBackgroundResource(R.drawable.bg_clear_action);
            subtitleText.setText(context.getResources().getString(R.string.clear_card_action));
        }

        // The animation shows for levels up to 80 and the static icon for 81 and above; INVISIBLE
        // rather than GONE keeps both views' space reserved in the layout.
        if (CleanerManager.getInstance().getLevel() < 81) {
            lottieView.setVisibility(VISIBLE);
            staticIconView.setVisibility(INVISIBLE);
        } else {
            lottieView.setVisibility(INVISIBLE);
            staticIconView.setVisibility(VISIBLE);
        }

        // Runs on every refresh, so the guide's visibility is checked again whenever the card
        // content is.
        permissionGuide.updateVisibility();
    }

    /**
     * Called from the constructor; permissionGuide and the text and image views must be bound
     * before the final refreshContent call, which dereferences all of them.
     */
    public final void initViews() {
        ConstraintLayout clearCheckCard = findViewById(R.id.clear_check_card);
        ConstraintLayout clearJunkCard = findViewById(R.id.clear_junk_card);
        ConstraintLayout nmCard = findViewById(R.id.nm_card);
        ConstraintLayout boostCard = findViewById(R.id.boost_card);
        ConstraintLayout quickenCard = findViewById(R.id.quicken_card);
        ConstraintLayout setCard = findViewById(R.id.set_card);

        iconView = findViewById(R.id.iv_icon);
        staticIconView = findViewById(R.id.iv_static_icon);
        statusText = findViewById(R.id.tv_status);
        headerText = findViewById(R.id.tv_header);
        subtitleText = findViewById(R.id.tv_subtitle);
        lottieView = findViewById(R.id.lottie_view);

        // 设置通知权限引导区
        permissionGuide = findViewById(R.id.permission_guide);

        clearCheckCard.setOnClickListener(this);
        clearJunkCard.setOnClickListener(this);
        nmCard.setOnClickListener(this);
        boostCard.setOnClickListener(this);
        quickenCard.setOnClickListener(this);
        setCard.setOnClickListener(this);

        refreshContent();
    }

    @Override
    public void onClick(View v) {
        // The first three cards log an analytics event and then open a screen through
        // CardCallbacks with codes 1, 2 and 3; the rest defer to the listener.
        int id = v.getId();
        if (id == R.id.clear_check_card) {
            AnalyticsTracker.track(StringDecoder.decode(new byte[]{}, new byte[]{}));
            CardCallbacks.open(getContext(), 1);
        } else if (id == R.id.clear_junk_card) {
            AnalyticsTracker.track(StringDecoder.decode(new byte[]{}, new byte[]{}));
            CardCallbacks.open(getContext(), 2);
        } else if (id == R.id.nm_card) {
            AnalyticsTracker.track(StringDecoder.decode(new byte[]{}, new byte[]{}));
            CardCallbacks.open(getContext(), 3);
        } else if (id == R.id.boost_card) {
            if (listener != null) {
                listener.onBoostClick();
            }
        } else if (id == R.id.quicken_card) {
            if (listener != null) {
                listener.onAccelerateClick();
            }
        } else if (id == R.id.set_card) {
            if (listener != null) {
                listener.onPermissionClick();
            }
        }
    }

    /**
     * 设置卡片监听器
     *
     * @param listener 卡片点击回调
     */
    public void setListener(ClearCardListener listener) {
        // Passing null makes the three listener-backed cards ignore taps again.
        this.listener = listener;
    }

}
