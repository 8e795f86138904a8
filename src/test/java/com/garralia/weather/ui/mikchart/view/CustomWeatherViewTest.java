/*
 * Checks that the weather chart view draws nothing without data and, once given days, sizes itself
 * by their count and draws labels, icons, curves, dots and dividers for them. The draw helper runs
 * the view on a canvas that only counts calls, so assertions compare draw counts rather than
 * pixels. One view is taken through the empty, two-curve, one-curve and highlighted states in that
 * order, and each step relies on the data set by the step before.
 */
package com.garralia.weather.ui.mikchart.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import pribrowser.DailyForecast;

@RunWith(RobolectricTestRunner.class)
public class CustomWeatherViewTest {

    /** Counts of text, bitmap, path, circle and line draws. */
    private static int[] draw(CustomWeatherView view) {
        int[] n = new int[5];
        // Only these five overloads are overridden, so draws through any other overload or method
        // reach the plain canvas and are not counted; the small bitmap just gives the canvas a
        // target.
        view.draw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)) {
            public void drawText(String t, float x, float y, Paint p) { n[0]++; }
            public void drawBitmap(Bitmap b, Rect s, RectF d, Paint p) { n[1]++; }
            public void drawPath(Path path, Paint p) { n[2]++; }
            public void drawCircle(float x, float y, float r, Paint p) { n[3]++; }
            public void drawLine(float a, float b, float c, float d, Paint p) { n[4]++; }
        });
        return n;
    }

    @Test
    public void drawsDaysByTheirCountAndNothingWithoutData() {
        CustomWeatherView view = new CustomWeatherView(RuntimeEnvironment.getApplication());
        // A view that has never been given data makes no draw call of any counted kind.
        assertEquals("[0, 0, 0, 0, 0]", java.util.Arrays.toString(draw(view)));

        List<DailyForecast> days = new ArrayList<>();
        Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 3; i++) {
            // Highs run 20, 21, 22 and lows 10, 9, 8; only the first day gets the flag, and the
            // last assertion shows Day0 is the highlighted one.
            days.add(new DailyForecast(icon, 20 + i, 10 - i, "Day" + i, "12/0" + i, i == 0));
        }
        // A measure spec of 0 is UNSPECIFIED with size 0, so the view chooses its own size.
        view.measure(0, 0);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // data set after layout asks for a new one: width and scale follow the days
        view.setData(days, false);
        assertTrue(view.isLayoutRequested());
        view.measure(0, 0);
        int screen = view.getResources().getDisplayMetrics().widthPixels;
        // Three days give half the display width, one sixth per day; the product is taken before
        // dividing, so a 720-pixel display gives 2160 / 6 = 360.
        assertEquals(screen * 3 / 6, view.getMeasuredWidth());
        // labels (day, date, high, low), icons, two curves with a dot per day, dividers between days
        assertEquals("[12, 3, 2, 6, 2]", java.util.Arrays.toString(draw(view)));

        // With true the counts fall to one path, one dot per day and three labels per day, so one
        // curve and one label kind per day are left out.
        view.setData(days, true);
        assertEquals("[9, 3, 1, 3, 2]", java.util.Arrays.toString(draw(view)));

        // the highlighted day's labels take the set highlight colour
        view.setHighlightColor(Color.RED);
        List<Integer> colors = new ArrayList<>();
        // Only drawText is overridden here; the list having exactly one red entry shows Day0 is
        // drawn once, in the highlight colour.
        view.draw(new Canvas(icon) {
            public void drawText(String t, float x, float y, Paint p) { if (t.equals("Day0")) colors.add(p.getColor()); }
        });
        assertEquals(List.of(Color.RED), colors);
    }
}
