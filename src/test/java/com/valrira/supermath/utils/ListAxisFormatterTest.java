/*
 * Checks that ListAxisFormatter turns an axis position into the list entry at that index: 0 gives
 * the first label and 2 the third.
 */
package com.valrira.supermath.utils;

import org.junit.Test;

import java.util.Arrays;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import static org.junit.Assert.assertEquals;

public class ListAxisFormatterTest {

    @Test
    public void theChartGetsTheLabelAtEachAxisPosition() {
        IAxisValueFormatter formatter = new ListAxisFormatter(Arrays.asList("周一", "周二", "周三"));
        AxisBase axis = new AxisBase();
        assertEquals("周一", formatter.getFormattedValue(0f, axis));
        assertEquals("周三", formatter.getFormattedValue(2f, axis));
    }
}
