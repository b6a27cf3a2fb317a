/*
 * Turns an axis value into a label by using it as an index into a fixed list.
 */
package com.valrira.supermath.utils;

import java.util.List;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class ListAxisFormatter implements IAxisValueFormatter {
    private List<String> labels;

    public ListAxisFormatter(List<String> labels) {
        this.labels=labels;
    }



    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The float is truncated, so 2.7 reads labels.get(2). A value that truncates to an index
        // outside the list throws IndexOutOfBoundsException.
        return labels.get((int) value);
    }
}
