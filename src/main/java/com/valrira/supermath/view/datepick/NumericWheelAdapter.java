/*
 * Maps wheel positions to numbers. Index 0 is minValue and each later index adds one, giving
 * maxValue - minValue + 1 items; for example, 1 to 12 gives 12 items.
 */
package com.valrira.supermath.view.datepick;

import android.content.Context;

/**
 * 显示从minValue到maxValue的数字的滚轮适配器，format为数字的格式（如"%02d"）
 */
public class NumericWheelAdapter {
    private int minValue;
    private int maxValue;
    /**
     * A String.format pattern applied to each value. When it is null, plain decimal text is used
     * instead.
     */
    private String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public int getItemsCount() {
        // Zero or negative when maxValue is below minValue.
        return maxValue - minValue + 1;
    }

    public String getItemText(int index) {
        // Example: with minValue 1 and format "%02d", index 4 gives value 5, shown as "05".
        int value = minValue + index;
        return format != null ? String.format(format, value) : Integer.toString(value);
    }
}
