/*
 * Circular countdown widget. A ValueAnimator runs linearly from 0 to 100 over duration seconds,
 * and updateProgress turns each value into whole degrees in sweepAngle and calls onFinish at 360.
 * Each redraw paints a full track with a shrinking progress ring over it, derives the seconds left
 * from sweepAngle, stores them in remaining and reports them through onTick. onLayout must run
 * before drawing because it creates arcBounds. addSeconds always, and reset when start is true,
 * replace the current animator with a fresh one starting at zero.
 */
package module.speed.cleaner.answer_questions.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import pribrowser.R;
import pribrowser.DimensionConverter;

public class CountDownView extends View {
    public RectF arcBounds;
    public Paint arcPaint;
    public ValueAnimator animator;
    public int width, height;

    public int progressColor;
    public int trackColor;
    public float strokeWidth;

    public int textSize;
    public int textColor;
    public float sweepAngle = 0f;

    public int duration;

    public boolean showText;


    public boolean running;

    public int remaining;

    public Paint textPaint;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Colors default to a white arc on a transparent track. strokeWidth is read as a dp
        // integer (default 5) and converted to pixels, textSize is already in pixels (default 20),
        // and duration is in seconds (default 60).
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CountDownView);
        progressColor = ta.getColor(R.styleable.CountDownView_progressColor, Color.WHITE);
        trackColor = ta.getColor(R.styleable.CountDownView_trackColor, Color.TRANSPARENT);
        strokeWidth = DimensionConverter.dpToPx(context, ta.getInt(R.styleable.CountDownView_strokeWidth, 5));

        textSize = ta.getDimensionPixelSize(R.styleable.CountDownView_textSize, 20);
        textColor = ta.getColor(R.styleable.CountDownView_textColor, Color.WHITE);

        duration = ta.getInteger(R.styleable.CountDownView_duration, 60);
        showText = ta.getBoolean(R.styleable.CountDownView_showText, true);

        ta.recycle();

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setFakeBoldText(true);

        setWillNotDraw(false);
    }

    // Maps the animated value (0..100) to whole degrees of the arc
    private void updateProgress(ValueAnimator animation) {
        float value = Float.valueOf(String.valueOf(animation.getAnimatedValue()));
        // Truncates to whole degrees: value 50.4 gives 181.44 and then 181. Exactly 360 is reached
        // only when the animated value reaches 100.
        sweepAngle = (int) (value / 100 * 360);
        if (sweepAngle == 360F && listener != null) {
            listener.onFinish();
        }
        invalidate();
    }

    public void pause() {
        if (animator != null) {
            animator.pause();
        }
    }

    public void addSeconds(int sec) {
        // remaining is set only in onDraw, so nothing is added before the first draw or once the
        // count has reached zero.
        if (remaining == 0) {
            return;
        }

        if (animator != null) {
            // Listeners are removed first so the discarded animator can no longer change
            // sweepAngle.
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        // Restarts with the new total, e.g. 12 seconds left plus 10 gives a fresh 22-second
        // countdown.
        duration = remaining + sec;
        startAnimation();
    }

    public void setDuration(int duration) {
        // Only changes the basis for the displayed seconds; a running animator keeps its original
        // length.
        this.duration = duration;
        invalidate();
    }

    public void reset(boolean start, int duration) {
        this.duration = duration;
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        if (start) {
            startAnimation();
        }
    }

    public void resume() {
        if (animator != null) {
            animator.resume();
        }
    }

    public final ValueAnimator createAnimator(long durationMillis) {
        final ValueAnimator animator = ValueAnimator.ofFloat(0, 100);
        animator.setDuration(durationMillis);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(0);
        return animator;
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public void startAnimation() {
        // duration is in seconds, so 60 becomes a 60000 ms animation.
        animator = createAnimator(1000 * duration);
        animator.addUpdateListener(animation -> updateProgress(animation));
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        arcPaint.setColor(trackColor);
        canvas.drawArc(arcBounds, 0, 360, false, arcPaint);

        arcPaint.setColor(progressColor);
        // Starts at the top (-90) and sweeps by a negative angle, so the unelapsed part is drawn
        // counter-clockwise, shrinking from a full ring (-360) to nothing as sweepAngle reaches
        // 360.
        canvas.drawArc(arcBounds, -90, sweepAngle - 360, false, arcPaint);

        // With duration 60 and sweepAngle 180, this gives 60 - 30 = 30. onTick fires on every
        // draw, so the same value may be reported more than once.
        int time = duration - (int) ((sweepAngle / 360) * duration);
        remaining = time;
        if (listener != null) {
            listener.onTick(time);
        }

        if (showText) {
            Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
            // Centers the font box vertically in arcBounds; fontMetrics.top is negative, which
            // moves the baseline below the center.
            int baseline = (int) ((arcBounds.bottom + arcBounds.top - fontMetrics.bottom - fontMetrics.top) / 2);
            canvas.drawText(String.valueOf(time), arcBounds.centerX(), baseline, textPaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // Inset by half the stroke width so the stroke, which is centered on the arc path, stays
        // inside the view.
        arcBounds = new RectF(
                strokeWidth / 2,
                strokeWidth / 2,
                width - strokeWidth / 2,
                height - strokeWidth / 2);
    }

    public ProgressListener listener;

    public interface ProgressListener {
        void onTick(int time);

        void onFinish();
    }

    public void setListener(ProgressListener progressListener) {
        this.listener = progressListener;
    }
}
