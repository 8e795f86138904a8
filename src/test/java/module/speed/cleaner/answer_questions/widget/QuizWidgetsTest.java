/*
 * Drives the countdown view through start, pause, resume, added seconds, finish and reset, and
 * checks that the quiz props view binds its icon, title and close button. The listener writes into
 * the shared ticks list and finished flag, and tickAfter reads the newest tick after moving the
 * main looper clock forward, so the countdown steps must run in the order written. Choreographer
 * frames are paused so that time moves only when the test advances the looper.
 */
package module.speed.cleaner.answer_questions.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import pribrowser.R;

@RunWith(RobolectricTestRunner.class)
public class QuizWidgetsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Integer> ticks = new ArrayList<>();
    private boolean finished;

    /**
     * Advances in 20 ms steps, rounding up, so 2100 ms is 105 steps and 100 ms is 5, then draws
     * once and returns the last recorded tick; it throws if nothing has ticked yet.
     */
    private int tickAfter(CountDownView view, long ms) {
        for (long t = 0; t < ms; t += 20) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        return ticks.get(ticks.size() - 1);
    }

    @Test
    public void countDownTicksPausesAddsFinishes() {
        CountDownView view = new CountDownView(activity, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.duration, "4").addAttribute(R.attr.textSize, "14sp").build());
        view.layout(0, 0, 100, 100);
        view.setListener(new CountDownView.ProgressListener() {
            @Override public void onTick(int time) { ticks.add(time); }
            @Override public void onFinish() { finished = true; }
        });
        // In paused mode Robolectric delivers Choreographer frames only as the test moves the
        // looper clock.
        ShadowChoreographer.setPaused(true);
        view.startAnimation();
        assertEquals(2, tickAfter(view, 2100));

        view.pause();
        // While paused, 1.5 seconds pass with no change; after resume, one more second brings it
        // from 2 to 1.
        assertEquals(2, tickAfter(view, 1500));
        view.resume();
        assertEquals(1, tickAfter(view, 1000));

        view.addSeconds(10);
        // The 1 left plus 10 added shows 11 at once; ten seconds later 1 remains and finish has
        // not fired, and the next second reaches 0 and fires it.
        assertEquals(11, tickAfter(view, 100));
        assertEquals(1, tickAfter(view, 10000));
        assertFalse(finished);
        assertEquals(0, tickAfter(view, 1000));
        assertTrue(finished);

        // Resetting with false and 30 stores the new duration and leaves the animator stopped.
        view.reset(false, 30);
        assertEquals(30, view.duration);
        assertFalse(view.animator.isStarted());
    }

    @Test
    public void quizPropsIconTitleAndClose() {
        QuizPropsView view = new QuizPropsView(activity, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.icon, "@drawable/ic_item_completed").build());
        // The icon attribute's drawable is loaded into iconView, checked by the resource it was
        // created from.
        assertEquals(R.drawable.ic_item_completed, shadowOf(view.iconView.getDrawable()).getCreatedFromResId());
        view.setTitle("x2");
        assertEquals("x2", view.titleView.getText().toString());
        view.showCloseButton();
        assertEquals(View.VISIBLE, view.closeButton.getVisibility());
    }
}
