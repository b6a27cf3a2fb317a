// Stand-in for MPAndroidChart (com.github.PhilJay, not served by any registry): a chart axis, here only the
// type that AxisLabelFormatter is handed.
package axis;

public class ChartAxis {
}
