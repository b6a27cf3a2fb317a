package com.valrira.supermath.utils;

import org.junit.Test;

import java.util.Arrays;

import com.github.mikephil.charting.components.ChartAxis;
import com.github.mikephil.charting.formatter.AxisLabelFormatter;

import static org.junit.Assert.assertEquals;

public class ListAxisFormatterTest {

    @Test
    public void theChartGetsTheLabelAtEachAxisPosition() {
        AxisLabelFormatter formatter = new ListAxisFormatter(Arrays.asList("周一", "周二", "周三"));
        ChartAxis axis = new ChartAxis();
        assertEquals("周一", formatter.getFormattedLabel(0f, axis));
        assertEquals("周三", formatter.getFormattedLabel(2f, axis));
    }
}
