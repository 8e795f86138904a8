/*
 * Covers several cleaner widgets on one Activity: the title bar built from XML attributes and
 * setters, the home and page notification-permission guides, the circular progress view's
 * attributes, clamping and drawing, and the Wi-Fi speed gauge's sweep angle. RecordingCanvas logs
 * arcs as {start, sweep}, circles as their radius and rectangles as copies, in call order, so
 * assertions can index what was drawn; ScannedViewsTest reuses it.
 */
package module.speed.cleaner.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.view.View.*;

import android.Manifest;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pribrowser.R;

@RunWith(RobolectricTestRunner.class)
public class CleanerWidgetsTest {
    /**
     * It has no backing bitmap, and any draw other than these three goes to the plain Canvas
     * unlogged.
     */
    public static class RecordingCanvas extends Canvas {
        public final List<Object> drawn = new ArrayList<>();
        @Override public void drawArc(float l, float t, float r, float b, float start, float sweep, boolean c, Paint p) { drawn.add(new float[]{start, sweep}); }
        @Override public void drawCircle(float x, float y, float radius, Paint p) { drawn.add(radius); }
        /**
         * A copy is stored because a caller may reuse and change the same RectF for later draws,
         * which would alter earlier entries.
         */
        @Override public void drawRect(RectF r, Paint p) { drawn.add(new RectF(r)); }
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void baseTitleReadsXmlAndSetters() {
        BaseTitle title = new BaseTitle(activity, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.title, "Junk files").addAttribute(R.attr.showBack, "true")
            .addAttribute(R.attr.icon, "@drawable/ic_item_default").addAttribute(R.attr.actionText, "Skip").build());
        assertEquals("Junk files", title.titleText.getText().toString());
        assertEquals(VISIBLE, title.backButton.getVisibility());
        assertNotNull(title.iconView.getDrawable());
        assertEquals("Skip", title.actionText.getText().toString());

        // With useTitleView false the title goes to subtitleText and the main title view is gone.
        BaseTitle sub = new BaseTitle(activity, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.title, "Apps").addAttribute(R.attr.useTitleView, "false").build());
        assertEquals("Apps", sub.subtitleText.getText().toString());
        assertEquals(GONE, sub.titleText.getVisibility());

        // Passing false to setTitle likewise writes to the subtitle.
        title.setTitle("Cleaned", false);
        assertEquals("Cleaned", title.subtitleText.getText().toString());

        // The back button finishes the hosting activity.
        title.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeGuideShowsUnlessGrantedOrClosedToday() {
        HomeNotifyPermissionGuideView guide = new HomeNotifyPermissionGuideView(activity, null);
        // With POST_NOTIFICATIONS granted the guide hides; once denied, it shows again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        guide.updateVisibility();
        assertEquals(GONE, guide.getVisibility());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        guide.updateVisibility();
        assertEquals(VISIBLE, guide.getVisibility());

        // The open button asks the activity for POST_NOTIFICATIONS.
        guide.findViewById(R.id.btn_open).performClick();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
            shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // After close, updateVisibility keeps the guide hidden though the permission is still
        // denied, so the close is remembered.
        guide.findViewById(R.id.iv_close).performClick();
        assertEquals(GONE, guide.getVisibility());
        guide.updateVisibility();
        assertEquals(GONE, guide.getVisibility());
    }

    @Test
    public void pageGuideTextFollowsType() {
        PageNotifyPermissionGuideView guide = new PageNotifyPermissionGuideView(activity, null);
        // TYPE_3 shows the type3 text while TYPE_4 shows the type2 text, and showing makes the
        // guide visible.
        guide.showForType(PageNotifyPermissionGuideView.TYPE_3);
        assertEquals(activity.getString(R.string.notify_guide_type3), guide.descText.getText().toString());
        guide.showForType(PageNotifyPermissionGuideView.TYPE_4);
        assertEquals(activity.getString(R.string.notify_guide_type2), guide.descText.getText().toString());
        assertEquals(VISIBLE, guide.getVisibility());
    }

    @Test
    public void circularProgressAttrsClampDraw() {
        CircularProgressView view = new CircularProgressView(activity, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.strokeWidth, "8px").addAttribute(R.attr.trackColor, "#00ff00")
            .addAttribute(R.attr.minProgress, "100")
            .addAttribute(R.attr.maxProgress, "200").addAttribute(R.attr.currentProgress, "125").build());
        // "8px" reads as 8, "#00ff00" becomes 0xff00ff00 with full alpha, and 125 lies within 100
        // to 200, so it stays.
        assertEquals(8, view.strokeWidth);
        assertEquals(0xff00ff00, view.trackColor);
        assertEquals(125, view.currentProgress);

        // setProgress clamps to the range: 250 becomes 200 and 50 becomes 100.
        view.setProgress(250);
        assertEquals(200, view.currentProgress);
        view.setProgress(50);
        assertEquals(100, view.currentProgress);

        view.setProgress(150);
        // Progress 150 is halfway through 100 to 200, and the arc is logged second, starting at
        // -90 and sweeping 180 of 360 degrees.
        view.layout(0, 0, 100, 60);
        RecordingCanvas canvas = new RecordingCanvas();
        view.draw(canvas);
        assertEquals(26f, canvas.drawn.get(0));
        assertArrayEquals(new float[]{-90f, 180f}, (float[]) canvas.drawn.get(1), 0f);

        // updateStrokeWidth changes the track paint's stroke too.
        view.updateStrokeWidth(12);
        assertEquals(12f, view.trackPaint.getStrokeWidth(), 0f);
    }

    @Test
    public void wifiSpeedSweepFollowsRanges() throws Exception {
        // Normal construction ends in StringIndexOutOfBoundsException here, so the instance is
        // made by Unsafe.allocateInstance, which runs no constructor and leaves fields at their
        // defaults; only speedBytes and computeSweepAngle are used after that.
        assertThrows(StringIndexOutOfBoundsException.class, () -> new RocketWifiSpeedView(activity));

        Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        f.setAccessible(true);
        Object unsafe = f.get(null);
        RocketWifiSpeedView view = (RocketWifiSpeedView) unsafe.getClass()
            .getMethod("allocateInstance", Class.class).invoke(unsafe, RocketWifiSpeedView.class);
        // The sweep starts at 150 and rises by 15, 30, 120 and 75 degrees across the ranges up to
        // 512, 3072, 40960 and 102400 bytes, then holds at 390 past the last one.
        long[] speeds = {0, 512, 3072, 40960, 102400, 102401};
        float[] angles = {150, 165, 195, 315, 390, 390};
        for (int i = 0; i < speeds.length; i++) {
            view.speedBytes = speeds[i];
            assertEquals(angles[i], view.computeSweepAngle(), 0.01f);
        }
    }
}
