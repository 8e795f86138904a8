/*
 * Draws a daily forecast chart whose width grows with the number of days, sized so that six
 * day-columns span the screen width. Each column shows a day label, a date label, an icon, and a
 * point on a line of daily highs. Unless simple mode is on, it also draws a second line of daily
 * lows. setData stores the list, updates contentWidth and requests layout. onMeasure then fixes
 * the size and calls computeScale to derive pixels per degree. onDraw runs five passes in a fixed
 * order, and drawLines must fill highPoints and lowPoints before drawValueLabels reads them by
 * index. All passes share the three paints and reset each colour or size they use.
 */
package com.garralia.weather.ui.mikchart.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import pribrowser.DailyForecast

class CustomWeatherView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var chartHeight = 0
    private var columnWidth = 0
    private var screenWidth = 0
    private var verticalOffset = 0
    private var screenHeight = 0
    private var minValue = 0
    private var maxValue = 0
    private var contentWidth = 0
    private var halfChartHeight = 0
    private var valueScale = 0f
    private var dateTextSize = 14f
    private var iconSize = 0f
    private var simpleMode = false
    private var lowTextColor = Color.WHITE
    private var dateTextColor = Color.WHITE
    private var circleRadius = 0f
    private var lineHighColor = Color.YELLOW
    private var lineLowColor = Color.YELLOW
    private var highTextColor = Color.WHITE
    private lateinit var linePaint: Paint
    private lateinit var circlePaint: Paint
    private lateinit var textPaint: Paint
    private var lowTextSize = 12f
    private var highTextSize = 12f
    private var highlightColor = Color.parseColor("#FCFF59")
    /**
     * Never replaced by an empty list, because setData ignores null or empty input and keeps the
     * previous data.
     */
    private var points: List<DailyForecast> = ArrayList<DailyForecast>()
    /**
     * Holds one point per day plus a leading point at x 0 and a trailing point at contentWidth, so
     * its size is points.size + 2.
     */
    private val highPoints: ArrayList<PointF> = ArrayList()
    private val lowPoints: ArrayList<PointF> = ArrayList()

    private var unit = ""

    init {
        initDimensions(context)
        initPaints()
    }

    /**
     * VISIBLE_COUNT is a Float, so the division is in floating point, e.g. 1080 px and 10 days
     * give 1080 * 10 / 6 = 1800 px; with no data the width is one screen.
     */
    private fun computeContentWidth(): Int {
        if (points.isEmpty()) {
            return screenWidth
        }
        return (screenWidth * points.size / VISIBLE_COUNT).toInt()
    }

    private fun drawLines(canvas: Canvas) {
        canvas.save()
        computeHighPoints()
        computeLowPoints()
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = 4f
        drawCurve(highPoints, canvas)
        if (!simpleMode) {
            drawCurve(lowPoints, canvas, false)
        }
        canvas.restore()
    }

    private fun drawIcons(canvas: Canvas) {
        canvas.save()
        // The y value is the icon's centre, three eighths of the way down the chart and lifted by
        // 10dp.
        val iconTop = chartHeight * 3 / 8 - converter.dipToPx(context, 10f)
        var index = 0
        val size = points.size
        while (index < size) {
            // Centre of the column, e.g. with columnWidth 180 index 2 gives 2 * 180 + 90 = 450.
            val column = index * columnWidth + (columnWidth / 2).toFloat()
            // A null source rect scales the whole bitmap into the iconSize square around the
            // centre.
            canvas.drawBitmap(
                points[index].icon(),
                null,
                RectF(
                    column - iconSize / 2f,
                    iconTop - iconSize / 2f,
                    column + iconSize / 2f,
                    iconSize / 2f + iconTop
                ), null
            )
            index++
        }
        canvas.restore()
    }

    private fun drawValueLabels(canvas: Canvas) {
        canvas.save()
        textPaint.textSize = converter.spToPx(context, highTextSize)
        textPaint.color = highTextColor
        var i = 0
        val size = points.size
        // The point lists start with an extra edge point, so item i sits at index i + 1
        while (i < size) {
            val text = points[i].highTemp().toString() + unit
            // The ascent/descent term centres the text on a y 12dp above the high point; low
            // labels below sit 12dp under their point.
            canvas.drawText(
                text,
                highPoints[++i].x,
                highPoints[i].y - converter.dipToPx(context, 12f) - (textPaint.fontMetrics.ascent + textPaint.fontMetrics.descent) / 2,
                textPaint
            )
        }
        if (!simpleMode) {
            var j = 0
            val count = points.size
            while (j < count) {
                val text = points[j].lowTemp().toString() + unit
                canvas.drawText(
                    text,
                    lowPoints[++j].x,
                    lowPoints[j].y + converter.dipToPx(context, 12f) - (textPaint.fontMetrics.ascent + textPaint.fontMetrics.descent) / 2,
                    textPaint
                )
            }
        }
        canvas.restore()
    }

    private fun initDimensions(context: Context) {
        screenWidth = resources.displayMetrics.widthPixels
        screenHeight = resources.displayMetrics.heightPixels
        // The chart height comes from the screen width, not the height, minus 100dp, and it also
        // sets halfChartHeight below.
        chartHeight = (screenWidth  - converter.dipToPx(this.context, 100f)).toInt()
        contentWidth = computeContentWidth()
        columnWidth = (screenWidth / VISIBLE_COUNT).toInt()
        halfChartHeight = chartHeight / 2
        // Reads simpleMode as it is at this moment; init runs with false, and later values apply
        // only on the next size change.
        verticalOffset = converter.dipToPx(this.context, if (simpleMode) 0f else 20f).toInt()
        // Each icon square is half a column wide, e.g. 90 px for 180 px columns.
        iconSize = columnWidth / 2f
        circleRadius = converter.dipToPx(context, 3f).toFloat()
    }

    private fun drawGridLines(canvas: Canvas) {
        canvas.save()
        linePaint.color = Color.WHITE
        // Alpha is set after colour because setting a colour also replaces the alpha; drawCurve
        // restores 255 later.
        linePaint.alpha = 50
        val height = chartHeight.toFloat()
        var index = 0
        // n days get n - 1 dividers at the inner column edges, e.g. 10 days draw lines at x = 180,
        // 360, up to 1620.
        val size = points.size - 1
        while (index < size) {
            val x = (columnWidth * ++index).toFloat()
            canvas.drawLine(x, 0f, x, height, linePaint)
        }
        canvas.restore()
    }

    private fun computeLowPoints() {
        lowPoints.clear()
        for (i in 0 until points.size) {
            val verticalScale = points[i].lowTemp() - minValue
            val columnCenter = (i * columnWidth).toFloat() + columnWidth / 2f
            // y grows downward, so colder days sit lower; the coldest low lands at chartHeight -
            // verticalOffset.
            val adjustedHeight = chartHeight - (verticalOffset + verticalScale * valueScale)
            if (i == 0) {
                lowPoints.add(PointF(0f, converter.dipToPx(context, if (simpleMode) 0f else 10f) + adjustedHeight))
            }
            lowPoints.add(PointF(columnCenter, adjustedHeight))
            if (i == points.size - 1) {
                lowPoints.add(PointF(
                    computeContentWidth().toFloat(),
                    adjustedHeight + converter.dipToPx(context, if (simpleMode) 0f else 10f)
                ))
            }
        }
    }

    private fun drawLabels(canvas: Canvas) {
        canvas.save()
        textPaint.textSize = converter.spToPx(context, dateTextSize)
        val textMetrics = textPaint.fontMetrics
        // Both label rows use center alignment, so x is the column centre; the day row is centred
        // 10dp from the top and the date row 30dp.
        val topY = converter.dipToPx(context, 10f) - (textMetrics.ascent + textMetrics.descent) / 2f
        for (i in 0 until points.size) {
            val label = points[i].dayLabel()
            val x = (i * columnWidth).toFloat() + (columnWidth / 2).toFloat()
            textPaint.color = if (points[i].isHighlighted()) highlightColor else lowTextColor
            canvas.drawText(label, x, topY, textPaint)
        }
        val bottomY = converter.dipToPx(context, 30f) - (textMetrics.ascent + textMetrics.descent) / 2f
        textPaint.textSize = converter.spToPx(context, lowTextSize)
        textPaint.color = dateTextColor
        for (i in points.indices) {
            val date = points[i].dateLabel()
            val x = (i * columnWidth).toFloat() + (columnWidth / 2).toFloat()
            textPaint.color = if (points[i].isHighlighted()) highlightColor else lowTextColor
            canvas.drawText(date, x, bottomY, textPaint)
        }
        canvas.restore()
    }

    private fun computeHighPoints() {
        highPoints.clear()
        for (i in 0 until points.size) {
            val verticalScale = points[i].highTemp() - minValue
            val columnCenter = (i * columnWidth).toFloat() + columnWidth / 2f
            // With valueScale from computeScale, the warmest high lands at about halfChartHeight,
            // so lines stay in the lower half below the icons.
            val adjustedHeight = chartHeight - (verticalOffset + verticalScale * valueScale)
            if (i == 0) {
                highPoints.add(
                    PointF(
                        0f,
                        converter.dipToPx(context, 10f) + adjustedHeight
                    )
                )
            }
            highPoints.add(PointF(columnCenter, adjustedHeight))
            if (i == points.size - 1) {
                highPoints.add(
                    PointF(
                        computeContentWidth().toFloat(),
                        adjustedHeight + converter.dipToPx(context, 10f)
                    )
                )
            }
        }
    }

    private fun initPaints() {
        linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        linePaint.strokeWidth = 4f
        linePaint.style = Paint.Style.STROKE
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.color = Color.WHITE
        circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        circlePaint.color = Color.WHITE
    }

    /**
     * Draw order matters: grid and labels go underneath, and the lines must be computed before
     * value labels index into them.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (points.isEmpty()) {
            return
        }
        drawGridLines(canvas)
        drawLabels(canvas)
        drawIcons(canvas)
        drawLines(canvas)
        drawValueLabels(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The measure specs are ignored; the view always asks for the full content width and
        // chartHeight, so a scrolling parent shows the extra days.
        setMeasuredDimension(contentWidth, chartHeight)
        // Recomputed here because setData changes the data range and requests layout rather than
        // computing the scale itself.
        computeScale()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        initDimensions(context)
        computeScale()
    }

    private fun drawCurve(points: ArrayList<PointF>, canvas: Canvas, isHigh: Boolean = true) {
        if (points.isEmpty()) {
            return
        }
        linePaint.color = if (isHigh) lineHighColor else lineLowColor
        linePaint.alpha = 255
        val path = Path()
        // The first point is reused by lineTo in the loop, so the path passes through every point
        // in list order.
        path.moveTo(points[0].x, points[0].y)
        for (i in 0 until points.size) {
            path.lineTo(points[i].x, points[i].y)
        }
        canvas.drawPath(path, linePaint)
        var index = 0
        val pointsCount = points.size
        // In simple mode only indices up to the day count are visited; the edge points are skipped
        // by the x test below in either mode.
        while (index < pointsCount && (!simpleMode || index <= this.points.size)) {
            val point = points[index]
            // Only edge points sit at x 0 or x contentWidth, so circles mark just the real days.
            if (point.x != 0f && point.x != computeContentWidth().toFloat()) {
                canvas.drawCircle(point.x, point.y, circleRadius, circlePaint)
            }
            index++
        }
    }

    private fun computeScale() {
        // These start values act as sentinels, so any temperature between -1000 and 1000 replaces
        // them.
        var minVal = 1000
        var maxVal = -1000
        // The range spans the lowest low to the highest high, so both lines share one vertical
        // scale.
        for (data in points) {
            if (data.highTemp() > maxVal) {
                maxVal = data.highTemp()
            }
            if (data.lowTemp() < minVal) {
                minVal = data.lowTemp()
            }
        }
        maxValue = maxVal
        minValue = minVal
        var range = (maxValue - minValue).toFloat()
        // With all days at one temperature the range would be zero; 1 keeps the division finite.
        if (range == 0f) range = 1f
        // Example: halfChartHeight 400, verticalOffset 60 and range 20 give (400 - 60) / 20 = 17
        // px per degree.
        valueScale = (halfChartHeight - verticalOffset) / range
    }

    fun setData(points: List<DailyForecast>?, simpleMode: Boolean = false) {
        if (points == null || points.isEmpty()) {
            return
        }
        // simpleMode decides here whether the low line and low labels are drawn; verticalOffset
        // keeps its old value until the next size change.
        this.simpleMode = simpleMode
        this.points = points
        contentWidth = computeContentWidth()
        // Width and scale follow the data, so a new layout is requested as well as a redraw.
        requestLayout()
        postInvalidate()
    }

    /**
     * None of these setters invalidate the view, so they show on the next redraw, e.g. after
     * setData.
     */
    fun setLineHighColor(color: Int) {
        lineHighColor = color
    }

    fun setLowTextColor(color: Int) {
        lowTextColor = color
    }

    fun setHighTextColor(color: Int) {
        highTextColor = color
    }

    fun setHighlightColor(color: Int) {
        highlightColor = color
    }

    fun setUnit(unit: String) {
        this.unit = unit
    }

    fun setChartHeight(context: Context, height: Float) {
        // Takes dp and truncates to whole pixels; initDimensions, run on each size change, sets
        // chartHeight again from the screen width.
        chartHeight = converter.dipToPxInt(context, height)
    }

    fun setHighTextSize(size: Float) {
        highTextSize = size
    }

    fun setLineLowColor(color: Int) {
        lineLowColor = color
    }

    fun setLowTextSize(size: Float) {
        lowTextSize = size
    }

    fun setDateTextSize(size: Float) {
        dateTextSize = size
    }

    companion object {
        /**
         * Six columns fill one screen width, which sets both columnWidth and contentWidth.
         */
        private const val VISIBLE_COUNT = 6f

        /**
         * DimensionHelper holds no state, so every instance of the view shares this single
         * converter.
         */
        private val converter = DimensionHelper()
    }

    private class DimensionHelper {
        fun dipToPx(context: Context, dpValue: Float): Float {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.resources.displayMetrics)
        }

        fun spToPx(context: Context, spValue: Float): Float {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.resources.displayMetrics)
        }

        /**
         * toInt truncates toward zero, e.g. 2.75 px becomes 2.
         */
        fun dipToPxInt(context: Context, dpValue: Float): Int {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.resources.displayMetrics).toInt()
        }
    }
}
