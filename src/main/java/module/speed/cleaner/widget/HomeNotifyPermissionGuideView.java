/*
 * Home screen banner that asks for notification permission. updateVisibility decides whether to
 * show it: it hides the banner below API 33 or when permission is already granted, and otherwise
 * calls showIfNeeded. showIfNeeded still keeps it hidden for the rest of a day once a stored
 * timestamp falls on the same day as now. Clicks either save a close timestamp and hide the
 * banner, or start the permission request through NotifyPermissionHelper.
 */
package module.speed.cleaner.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pribrowser.NotifyPermissionHelper;
import pribrowser.PreferenceUtil;
import pribrowser.R;
import pribrowser.StringDecoder;
import pribrowser.TimeUtil;

/**
 * 通知推送权限的引导视图
 */
public class HomeNotifyPermissionGuideView extends FrameLayout implements View.OnClickListener {

    public static final String KEY_LAST_SHOWN = StringDecoder.decode(
        new byte[]{},
        new byte[]{});

    public TextView descText;


    public HomeNotifyPermissionGuideView(@NonNull Context context,
        @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.view_home_notify_permission_guide, this);
        initViews();
    }

    /**
     * The runtime notification permission exists only from API 33 (TIRAMISU), so older devices
     * never see the banner.
     */
    public void updateVisibility() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (NotifyPermissionHelper.getInstance().isGranted()) {
                setVisibility(View.GONE);
            } else {
                showIfNeeded();
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Does no SDK or permission check of its own, so calling it directly can show the banner when
     * the permission is already granted. The stored value must be a Long, because the cast fails
     * on any other type. A missing value gives 0, which is never the same day as now.
     */
    public void showIfNeeded() {
        long lastClosedTime = (Long) PreferenceUtil.get(getContext(),
            StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        // When the day matches, it returns without touching visibility, so the view keeps its
        // current state instead of being hidden.
        if (TimeUtil.isSameDay(lastClosedTime, System.currentTimeMillis())) {
            return;
        }
        setVisibility(View.VISIBLE);
    }

    /**
     * The close and open ids are checked in separate ifs, and a single view id can match only one
     * of them.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            setVisibility(View.GONE);
            PreferenceUtil.put(getContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        }
        // Requesting permission does not hide the banner; the caller must call updateVisibility
        // again after the result so that a granted state hides it.
        if (id == R.id.btn_open || id == R.id.layout_guide) {
            NotifyPermissionHelper.getInstance().requestPermission(getContext());
        }
    }

    public final void initViews() {
        descText = (TextView) findViewById(R.id.tv_desc);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.btn_open).setOnClickListener(this);
        findViewById(R.id.layout_guide).setOnClickListener(this);
    }
}
