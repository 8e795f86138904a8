package module.speed.cleaner.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pribrowser.AppContextHolder;
import pribrowser.R;

@RunWith(RobolectricTestRunner.class)
public class CleanerWidgetsTest {
    /** Keeps what a view draws: arcs as {start, sweep}, circles' radii, rectangles. */
    public static class RecordingCanvas extends Canvas {
        public final List<float[]> arcs = new ArrayList<>();
        public final List<Float> circles = new ArrayList<>();
        public final List<RectF> rects = new ArrayList<>();
        @Override public void drawArc(float l, float t, float r, float b, float start, float sweep, boolean c, Paint p) { arcs.add(new float[]{start, sweep}); }
        @Override public void drawCircle(float x, float y, float radius, Paint p) { circles.add(radius); }
        @Override public void drawRect(RectF r, Paint p) { rects.add(new RectF(r)); }
    }

    private Activity activity;

    @Before
    public void setUp() {
        AppContextHolder.app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void baseTitleReadsXmlAndSetters() {
        BaseTitle title = new BaseTitle(activity, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.title, "Junk files").addAttribute(R.attr.showBack, "true")
            .addAttribute(R.attr.icon, "@drawable/ic_item_default").addAttribute(R.attr.actionText, "Skip").build());
        assertEquals("Junk files", title.titleText.getText().toString());
        assertEquals(View.VISIBLE, title.backButton.getVisibility());
        assertNotNull(title.iconView.getDrawable());
        assertEquals("Skip", title.actionText.getText().toString());

        BaseTitle sub = new BaseTitle(activity, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.title, "Apps").addAttribute(R.attr.useTitleView, "false").build());
        assertEquals("Apps", sub.subtitleText.getText().toString());
        assertEquals(View.INVISIBLE, sub.backButton.getVisibility());

        title.setTitle("Cleaned", false);
        assertEquals("Cleaned", title.subtitleText.getText().toString());
        assertEquals(View.GONE, title.titleText.getVisibility());
        assertEquals(View.VISIBLE, title.subtitleText.getVisibility());
        title.setIconRes(R.drawable.ic_item_completed);
        assertEquals(R.drawable.ic_item_completed, title.iconResId);

        title.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeGuideShowsUnlessGrantedOrClosedToday() {
        HomeNotifyPermissionGuideView guide = new HomeNotifyPermissionGuideView(activity, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        guide.updateVisibility();
        assertEquals(View.GONE, guide.getVisibility());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        guide.updateVisibility();
        assertEquals(View.VISIBLE, guide.getVisibility());

        guide.findViewById(R.id.btn_open).performClick();
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
            shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        guide.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, guide.getVisibility());
        guide.updateVisibility();
        assertEquals(View.GONE, guide.getVisibility());
    }

    @Test
    public void pageGuideTextFollowsType() {
        PageNotifyPermissionGuideView guide = new PageNotifyPermissionGuideView(activity, null);
        TextView desc = guide.findViewById(R.id.tv_desc);
        guide.showForType(PageNotifyPermissionGuideView.TYPE_3);
        assertEquals(activity.getString(R.string.notify_guide_type3), desc.getText().toString());
        guide.showForType(PageNotifyPermissionGuideView.TYPE_4);
        assertEquals(activity.getString(R.string.notify_guide_type2), desc.getText().toString());
        assertEquals(View.VISIBLE, guide.getVisibility());

        guide.findViewById(R.id.layout_guide).performClick();
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        guide.findViewById(R.id.iv_close).performClick();
        guide.showForType(PageNotifyPermissionGuideView.TYPE_1);
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals(activity.getString(R.string.notify_guide_type2), desc.getText().toString());
    }

    @Test
    public void circularProgressReadsAttributesClampsAndDraws() {
        CircularProgressView view = new CircularProgressView(activity, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.strokeWidth, "8px").addAttribute(R.attr.trackColor, "#00ff00")
            .addAttribute(R.attr.progressColor, "#0000ff").addAttribute(R.attr.minProgress, "100")
            .addAttribute(R.attr.maxProgress, "200").addAttribute(R.attr.currentProgress, "125").build());
        assertEquals(8, view.strokeWidth);
        assertEquals(0xff00ff00, view.trackColor);
        assertEquals(0xff0000ff, view.progressColor);
        assertEquals(125, view.currentProgress);

        view.setProgress(250);
        assertEquals(200, view.currentProgress);
        view.setProgress(50);
        assertEquals(100, view.currentProgress);

        view.setProgress(150);
        view.layout(0, 0, 100, 60);
        RecordingCanvas canvas = new RecordingCanvas();
        view.draw(canvas);
        assertEquals(26f, canvas.circles.get(0), 0f);
        assertArrayEquals(new float[]{-90f, 180f}, canvas.arcs.get(0), 0f);
    }

    @Test
    public void wifiSpeedViewSweepFollowsSpeedRanges() throws Exception {
        // Its paints take colours from hidden strings: Color.parseColor("") throws in every constructor.
        assertThrows(StringIndexOutOfBoundsException.class, () -> new RocketWifiSpeedView(activity));

        Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        f.setAccessible(true);
        Object unsafe = f.get(null);
        RocketWifiSpeedView view = (RocketWifiSpeedView) unsafe.getClass()
            .getMethod("allocateInstance", Class.class).invoke(unsafe, RocketWifiSpeedView.class);
        long[] speeds = {0, 512, 3 * 1024, 40 * 1024, 100 * 1024, 101 * 1024};
        float[] angles = {150, 165, 195, 315, 390, 150};
        for (int i = 0; i < speeds.length; i++) {
            view.speedBytes = speeds[i];
            assertEquals(angles[i], view.computeSweepAngle(), 0.01f);
        }
    }
}
