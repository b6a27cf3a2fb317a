package com.valrira.supermath.utils;

import java.util.List;

import com.github.mikephil.charting.components.ChartAxis;
import com.github.mikephil.charting.formatter.AxisLabelFormatter;

public class ListAxisFormatter implements AxisLabelFormatter {
    private List<String> labels;

    public ListAxisFormatter(List<String> labels) {
        this.labels=labels;
    }



    @Override
    public String getFormattedLabel(float value, ChartAxis axis) {
        return labels.get((int) value);
    }
}
