// Stand-in for MPAndroidChart (com.github.PhilJay, not served by any registry): a chart axis, here only the
// type that IAxisValueFormatter is handed.
package com.github.mikephil.charting.components;

/**
 * Empty in this stub, unlike MPAndroidChart's AxisBase, which holds the axis settings.
 */
public class AxisBase {
}
