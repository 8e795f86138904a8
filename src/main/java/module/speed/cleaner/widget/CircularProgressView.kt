/*
 * Draws a ring progress indicator: a full track circle with an arc on top that starts at twelve
 * o'clock and sweeps in proportion to where currentProgress sits between min and max. Styling and
 * range are read once from XML attributes in init. Each setter updates its field, and the paint
 * where relevant, then calls invalidate. onDraw reads the public fields on every pass, so direct
 * writes from Java show up on the next redraw.
 */
package module.speed.cleaner.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import kotlin.math.min

import pribrowser.R

class CircularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    @JvmField
    val trackPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    @JvmField
    val progressPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    @JvmField
    var strokeWidth = 10
    @JvmField
    var trackColor = Color.BLUE
    @JvmField
    var progressColor = Color.BLUE

    @JvmField
    var max = 100
    @JvmField
    var min = 0
    @JvmField
    var currentProgress = 0

    init {
        // Every field initializer above is overwritten here, and the fallbacks below apply when
        // the layout omits an attribute, so an unset track is white rather than blue.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView)
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.CircularProgressView_strokeWidth, 10)
        trackColor = typedArray.getColor(R.styleable.CircularProgressView_trackColor, Color.WHITE)
        progressColor = typedArray.getColor(R.styleable.CircularProgressView_progressColor, Color.BLUE)
        max = typedArray.getInt(R.styleable.CircularProgressView_maxProgress, 100)
        min = typedArray.getInt(R.styleable.CircularProgressView_minProgress, 0)
        currentProgress = typedArray.getInt(R.styleable.CircularProgressView_currentProgress, 0)

        typedArray.recycle()

        // The paint widths are set only here and in updateStrokeWidth, because onDraw never
        // reassigns them, so writing strokeWidth directly changes the radius but not the drawn
        // stroke.
        trackPaint.strokeWidth = strokeWidth.toFloat()
        progressPaint.strokeWidth = strokeWidth.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Half the stroke is subtracted so the stroke stays inside the view, using integer math:
        // 200x150 with stroke 10 gives 75 - 5 = 70.
        val radius = min(width, height) / 2 - strokeWidth / 2
        val centerX = width / 2f
        val centerY = height / 2f

        // Draw track (background circle)
        trackPaint.color = trackColor
        canvas.drawCircle(centerX, centerY, radius.toFloat(), trackPaint)

        // Draw progress arc
        val progressSweep = (currentProgress - min) * 360f / (max - min)
        progressPaint.color = progressColor
        // The sweep runs clockwise from -90 degrees, the top. With min 0, max 100 and progress 25,
        // it is 25 * 360 / 100 = 90 degrees, a quarter ring.
        canvas.drawArc(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius,
            -90f, progressSweep, false, progressPaint
        )
    }

    /**
     * Only this entry point clamps, so values from XML or written to the field are drawn as given.
     */
    fun setProgress(progress: Int) {
        // Clamp to [min, max], checking the lower bound first
        currentProgress = if (progress < min) {
            min
        } else if (progress > max) {
            max
        } else {
            progress
        }
        invalidate()
    }

    fun setTrackColor(color: Int) {
        trackColor = color
        trackPaint.color = color
        invalidate()
    }

    fun setProgressColor(color: Int){
        progressColor = color
        progressPaint.color = color
        invalidate()
    }

    fun updateStrokeWidth(width: Int){
        strokeWidth = width
        trackPaint.strokeWidth = width.toFloat()
        progressPaint.strokeWidth = width.toFloat()
        invalidate()
    }

    /**
     * Changing a bound does not re-clamp currentProgress; only the computed sweep changes on the
     * next draw.
     */
    fun setMax(maxValue: Int) {
        max = maxValue
        invalidate()
    }

    fun setMin(minValue: Int) {
        min = minValue
        invalidate()
    }
}
