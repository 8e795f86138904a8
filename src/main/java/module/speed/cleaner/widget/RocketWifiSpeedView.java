/*
 * Draws a speedometer-style gauge: a background arc, a progress arc, a hub, nine tick labels, a
 * triangular needle and the current speed with a unit line beneath. setSpeedBytes stores the raw
 * value and its formatted text and schedules a redraw. onDraw then calls computeSweepAngle twice,
 * once for the progress sweep and once for the needle, mapping the value onto eight 30° steps from
 * 150° to 390°. onSizeChanged must run before drawing gives useful output, since it fills the arc
 * rects, radius and centre that onDraw and polarToPoint read. polarToPoint turns a clockwise angle
 * into canvas coordinates for labels and needle points.
 */
package module.speed.cleaner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.text.DecimalFormat;

import pribrowser.DimensionConverter;
import pribrowser.StringDecoder;

public class RocketWifiSpeedView extends View {

    /**
     * Both rects get the same padding inset in onSizeChanged; they stay empty until the first size
     * change.
     */
    public final RectF outerRect = new RectF();
    public final RectF progressRect = new RectF();
    public final Paint outerArcPaint = new Paint();
    public final Paint progressPaint = new Paint();
    public final Paint tickTextPaint = new Paint();
    /**
     * Base radius for the labels and the needle, computed in onSizeChanged; it is 0 before the
     * first size change.
     */
    public int radius = 0;
    public float centerX;
    public float centerY;

    public int padding = 0;
    public int strokeWidth = 0;

    public final Rect textBounds = new Rect();
    public final Paint centerRingPaint = new Paint();
    public final Paint centerDotPaint = new Paint();
    public final Paint needlePaint = new Paint();
    public final Path needlePath = new Path();

    public final Paint speedTextPaint = new Paint();
    public final Paint unitPaint = new Paint();

    /**
     * Drawn under the hub; replaced on every setSpeedBytes call.
     */
    public String speedText = StringDecoder.decode(new byte[]{}, new byte[]{});

    public long speedBytes = 0;

    /**
     * Holds tickCount + 1 = 9 labels, one for each tick at 150°, 180° and so on up to 390° (150 +
     * 8 × 30); onDraw indexes it from 0 to tickCount.
     */
    public String[] tickLabels;
    //起始角度
    public final int startAngle = 150;
    //刻度间隔数
    public final int tickCount = 8;
    //每个刻度间隔的角度
    public final float tickStep = 30;

    public RocketWifiSpeedView(Context context) {
        super(context);
        initPaints();
    }

    public RocketWifiSpeedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RocketWifiSpeedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Runs from every constructor and converts dp and sp to pixels once; padding and strokeWidth
     * must be set here because onSizeChanged reads them.
     */
    public final void initPaints() {
        padding = DimensionConverter.dp2px(getContext(), 20);
        strokeWidth = DimensionConverter.dp2px(getContext(), 36);

        outerArcPaint.setStyle(Paint.Style.STROKE);
        outerArcPaint.setStrokeWidth(strokeWidth);
        outerArcPaint.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        outerArcPaint.setAntiAlias(true);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        progressPaint.setAntiAlias(true);

        tickTextPaint.setTextSize(DimensionConverter.sp2px(getContext(), 12));
        tickTextPaint.setStyle(Paint.Style.FILL);
        tickTextPaint.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        tickTextPaint.setAntiAlias(true);

        centerRingPaint.setStyle(Paint.Style.STROKE);
        centerRingPaint.setStrokeWidth(DimensionConverter.dp2px(getContext(), 5));
        centerRingPaint.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        centerRingPaint.setAntiAlias(true);

        centerDotPaint.setStyle(Paint.Style.FILL);
        centerDotPaint.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        centerDotPaint.setAntiAlias(true);

        needlePaint.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        needlePaint.setAntiAlias(true);

        speedTextPaint.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        speedTextPaint.setTextSize(DimensionConverter.sp2px(getContext(), 48));
        speedTextPaint.setTextAlign(Paint.Align.CENTER);
        speedTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        speedTextPaint.setAntiAlias(true);

        unitPaint.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        unitPaint.setTextSize(DimensionConverter.sp2px(getContext(), 16));
        unitPaint.setTextAlign(Paint.Align.CENTER);
        unitPaint.setAntiAlias(true);

        tickLabels = new String[]{
                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
        };
    }

    /**
     * Stores the raw value for computeSweepAngle and caches the formatted text so onDraw does no
     * formatting; postInvalidate lets callers on a background thread request the redraw.
     */
    public void setSpeedBytes(long bytes) {
        this.speedBytes = bytes;
        speedText = formatSpeed(bytes);
        postInvalidate();
    }

    /**
     * Zero skips the pattern and returns a fixed string; any other value, negatives included, is
     * divided by 1024.0, so 1536 is formatted from 1.5.
     */
    public final String formatSpeed(long bytes) {
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bytes == 0) return StringDecoder.decode(new byte[]{}, new byte[]{});
        double kb = bytes / 1024.0;
        return df.format(kb);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 1. 外环
        canvas.drawArc(outerRect, -212, 244, false, outerArcPaint);

        // 2. 进度条
        float sweepAngle = computeSweepAngle();
        // The track starts at -212°, which is 148° clockwise from three o'clock, and sweeps 244°
        // to 32°, 2° past each end of the 150° to 390° dial. The progress arc shares that start
        // and sweeps computeSweepAngle() minus 150, so it is 0 at zero speed and 240 at the top
        // band.
        canvas.drawArc(progressRect, -212, sweepAngle - startAngle, false, progressPaint);

        // 3. 中心点
        canvas.drawCircle(centerX, centerY, strokeWidth / 2, centerRingPaint);
        // The ring just drawn uses strokeWidth / 2 in integer arithmetic as its radius; the filled
        // dot on top is 10dp.
        canvas.drawCircle(centerX, centerY, DimensionConverter.dp2px(getContext(), 10), centerDotPaint);

        // 4. 刻度文字
        for (int i = 0; i <= tickCount; i++) {
            float angle = startAngle + i * tickStep;
            // Labels sit 30 pixels outside radius, while the needle tip stops 30 pixels inside it.
            float[] pos = polarToPoint(radius + 30, angle);
            // The modulo turns 360 into 0 and 390 into 30, so the last two ticks fall into the
            // right-side alignment range.
            float normalizedAngle = angle % 360;
            // Labels at 150°, 180° and 210° are on the left and left-aligned, and those at 330°,
            // 0° and 30° are on the right and right-aligned, so both grow toward the dial; 240°,
            // 270° and 300° near the top are centred.
            if (normalizedAngle > 135 && normalizedAngle < 225) {
                tickTextPaint.setTextAlign(Paint.Align.LEFT);
            } else if ((normalizedAngle >= 0 && normalizedAngle < 45) || (normalizedAngle > 315 && normalizedAngle <= 360)) {
                tickTextPaint.setTextAlign(Paint.Align.RIGHT);
            } else {
                tickTextPaint.setTextAlign(Paint.Align.CENTER);
            }
            tickTextPaint.getTextBounds(tickLabels[i], 0, tickLabels[i].length(), textBounds);
            // Indices 0, 1, 7 and 8 are centred vertically on their point. Index 3 shifts right
            // and index 5 shifts left by half the height, and these two plus indices 2, 4 and 6
            // drop a full height, since y grows downward.
            float textHeight = textBounds.height();
            //避免无关Label重叠
            if (i <= 1 || i >= 7) {
                canvas.drawText(tickLabels[i], pos[0], pos[1] + textHeight / 2, tickTextPaint);
            } else if (i == 3) {
                canvas.drawText(tickLabels[i], pos[0] + textHeight / 2, pos[1] + textHeight, tickTextPaint);
            } else if (i == 5) {
                canvas.drawText(tickLabels[i], pos[0] - textHeight / 2, pos[1] + textHeight, tickTextPaint);
            } else {
                canvas.drawText(tickLabels[i], pos[0], pos[1] + textHeight, tickTextPaint);
            }
        }

        // 5. 指针
        float needleAngle = computeSweepAngle();
        // The needle is a triangle: a base point 5dp from the centre at angle − 90°, the tip at
        // radius − 30 pixels along the needle angle, and a base point at angle + 90°, giving a
        // base 10dp wide at right angles to the needle.
        int center_ext_len = DimensionConverter.dp2px(getContext(), 5);
        // The same Path is reused on every draw, so reset clears the previous frame's triangle
        // before it is built again.
        needlePath.reset();
        float[] start = polarToPoint(center_ext_len, needleAngle - 90);
        needlePath.moveTo(start[0], start[1]);
        float[] tip = polarToPoint(radius - 30, needleAngle);
        needlePath.lineTo(tip[0], tip[1]);
        float[] end = polarToPoint(center_ext_len, needleAngle + 90);
        needlePath.lineTo(end[0], end[1]);
        needlePath.close();
        canvas.drawPath(needlePath, needlePaint);

        // 6. 速度
        canvas.drawText(speedText, centerX, centerY + radius + DimensionConverter.dp2px(getContext(), 10), speedTextPaint);
        canvas.drawText(StringDecoder.decode(new byte[]{}, new byte[]{}), centerX, centerY + radius + DimensionConverter.dp2px(getContext(), 30), unitPaint);
    }


    //根据速度所在区间计算指针角度，每个区间占30°，超出最高区间停在最大角度
    public final float computeSweepAngle() {
        // Band edges are 1, 5, 10, 20, 30, 50, 75 and 100 times 1024, and each band is
        // interpolated linearly. For example 3072 lies in the second band: steps = 1 + 2048/4096 =
        // 1.5 and the angle is 150 + 30 × 1.5 = 195°. Zero or negative gives 150°, and anything
        // above 102400 gives 390°.
        long bytesPerSec = speedBytes;
        float steps = 0;
        if (bytesPerSec <= 0) {
            steps = 0;
        } else if (bytesPerSec <= 1024) {
            steps = bytesPerSec / 1024f;
        } else if (bytesPerSec <= 5 * 1024) {
            steps = 1 + (bytesPerSec - 1024) / (float) (4 * 1024);
        } else if (bytesPerSec <= 10 * 1024) {
            steps = 2 + (bytesPerSec - 5 * 1024) / (float) (5 * 1024);
        } else if (bytesPerSec <= 20 * 1024) {
            steps = 3 + (bytesPerSec - 10 * 1024) / (float) (10 * 1024);
        } else if (bytesPerSec <= 30 * 1024) {
            steps = 4 + (bytesPerSec - 20 * 1024) / (float) (10 * 1024);
        } else if (bytesPerSec <= 50 * 1024) {
            steps = 5 + (bytesPerSec - 30 * 1024) / (float) (20 * 1024);
        } else if (bytesPerSec <= 75 * 1024) {
            steps = 6 + (bytesPerSec - 50 * 1024) / (float) (25 * 1024);
        } else if (bytesPerSec <= 100 * 1024) {
            steps = 7 + (bytesPerSec - 75 * 1024) / (float) (25 * 1024);
        } else {
            steps = tickCount;
        }
        return startAngle + tickStep * steps;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The arcs use the full padded width and height, while radius and centre come from the
        // width alone, so the labels and needle line up with the arcs only when the view is
        // square.
        outerRect.set(padding, padding, w - padding, h - padding);
        progressRect.set(padding, padding, w - padding, h - padding);

        // Example: w = 600 with padding 20 and stroke 36 pixels gives (600 − 40 − 72) / 2 = 244.
        radius = (w - 2 * padding - strokeWidth * 2) / 2;
        centerX = centerY = w / 2f;
    }

    /**
     * Every branch reduces to (centerX + r·cos a, centerY + r·sin a) with y growing downward, so
     * angles run clockwise from three o'clock as in drawArc. Angles above 360 take the last
     * branch: 390 gives rad = −30° and y = centerY + r/2. The radius parameter shadows the field.
     */
    public final float[] polarToPoint(int radius, float angle) {
        float[] point = new float[2];
        double rad = Math.toRadians(angle);
        if (angle < 90) {
            point[0] = (float) (centerX + radius * Math.cos(rad));
            point[1] = (float) (centerY + radius * Math.sin(rad));
        } else if (angle == 90) {
            point[0] = centerX;
            point[1] = centerY + radius;
        } else if (angle > 90 && angle < 180) {
            rad = Math.PI * (180 - angle) / 180;
            point[0] = (float) (centerX - radius * Math.cos(rad));
            point[1] = (float) (centerY + radius * Math.sin(rad));
        } else if (angle == 180) {
            point[0] = centerX - radius;
            point[1] = centerY;
        } else if (angle > 180 && angle < 270) {
            rad = Math.PI * (angle - 180) / 180;
            point[0] = (float) (centerX - radius * Math.cos(rad));
            point[1] = (float) (centerY - radius * Math.sin(rad));
        } else if (angle == 270) {
            point[0] = centerX;
            point[1] = centerY - radius;
        } else {
            rad = Math.PI * (360 - angle) / 180;
            point[0] = (float) (centerX + radius * Math.cos(rad));
            point[1] = (float) (centerY - radius * Math.sin(rad));
        }
        return point;

    }

    /**
     * Returns the text cached by setSpeedBytes, or the initial string before any call.
     */
    public String getSpeedText() {
        return speedText;
    }
}
