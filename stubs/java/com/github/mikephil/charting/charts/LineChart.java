// Stand-in for MPAndroidChart's LineChart (library not served):
// keeps the data and settings, and draws the line plainly with its points.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

import pribrowser.ChartMarkerView;

public class LineChart extends View {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setDescription(Description description) {
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setExtraLeftOffset(float offset) {
    }

    public void setExtraRightOffset(float offset) {
    }

    public void setVisibleXRange(float minXRange, float maxXRange) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setMarker(ChartMarkerView marker) {
    }

    /**
     * Does nothing here, so the chart shows at once; MPAndroidChart animates the drawing over
     * these durations.
     */
    public void animateXY(int durationX, int durationY) {
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        float minX = xAxis.getAxisMinimum(), maxX = xAxis.getAxisMaximum();
        float minY = axisLeft.getAxisMinimum(), maxY = axisLeft.getAxisMaximum();
        // Draws nothing unless the app has set both ends of the x axis and the left axis, which
        // start as NaN; MPAndroidChart works out any range left unset from the data.
        if (!(maxX > minX) || !(maxY > minY)) return;
        float w = getWidth(), h = getHeight();
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth());
            float px = 0, py = 0;
            for (int i = 0; i < entries.size(); i++) {
                float x = (entries.get(i).getX() - minX) / (maxX - minX) * w;
                float y = h - (entries.get(i).getY() - minY) / (maxY - minY) * h;
                if (i > 0) canvas.drawLine(px, py, x, y, paint);
                canvas.drawCircle(x, y, set.getCircleRadius(), paint);
                px = x;
                py = y;
            }
        }
    }
}
