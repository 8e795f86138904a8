/*
 * Notification permission banner for inner pages whose text depends on the page type. showForType
 * stores the type and applies the same checks as the home banner: hidden below API 33 or when
 * permission is granted, and also hidden if a stored timestamp falls on today. Otherwise it picks
 * the text for the type and shows itself. Clicks either save a close timestamp and hide the
 * banner, or start the permission request.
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

public class PageNotifyPermissionGuideView extends FrameLayout implements View.OnClickListener {

    /**
     * Page type codes passed to showForType. TYPE_4 has no text branch of its own and shows the
     * TYPE_2 text.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;


    public static final String KEY_LAST_SHOWN = StringDecoder.decode(
        new byte[]{},
        new byte[]{});

    public TextView descText;
    public int type;

    public PageNotifyPermissionGuideView(@NonNull Context context,
        @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.view_page_notify_permission_guide, this);
        initViews();
    }

    /**
     * The type is stored before the checks, so a later direct call to showIfNeeded uses the last
     * type given even when this call hid the view.
     */
    public void showForType(int type) {
        this.type = type;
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
     * A missing timestamp gives 0, which never matches today, so a first run goes on to show the
     * banner. On a same-day match it returns early without changing the text or the visibility.
     */
    public void showIfNeeded() {
        long lastClosedTime = (Long) PreferenceUtil.get(getContext(),
            StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        if (TimeUtil.isSameDay(lastClosedTime, System.currentTimeMillis())) {
            return;
        }


        String guideText;

        // Mapping: 1, 2, 3 and 5 have their own strings, while 4, 0 (the field's default before
        // any showForType) and any unknown value fall back to the type 2 text.
        if (type == TYPE_1) {
            guideText = getContext().getString(R.string.notify_guide_type1);
        } else if (type == TYPE_2) {
            guideText = getContext().getString(R.string.notify_guide_type2);
        } else if (type == TYPE_3) {
            guideText = getContext().getString(R.string.notify_guide_type3);
        } else if (type == TYPE_5) {
            guideText = getContext().getString(R.string.notify_guide_type5);
        } else {
            guideText = getContext().getString(R.string.notify_guide_type2);
        }
        descText.setText(guideText);
        setVisibility(View.VISIBLE);
    }

    /**
     * Close hides the banner and records the current time, which suppresses it until the day
     * changes. The open button and the guide area both request permission, and neither hides the
     * view.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            setVisibility(View.GONE);
            PreferenceUtil.put(getContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        }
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
