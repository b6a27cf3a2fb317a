// Stand-in for MPAndroidChart (com.github.PhilJay, not served by any registry): turns an axis value into its label.
package formatter;

import axis.ChartAxis;

public interface AxisLabelFormatter {
    String getFormattedLabel(float value, ChartAxis axis);
}
