// Stand-in for ilog.views.gantt.swing.calendarview.IlvMonthPanel of the outside Gantt library: the
// label fitting of the month panels of a calendar view.
package ilog.views.gantt.swing.calendarview;

import java.awt.FontMetrics;

final class IlvMonthPanel {
    private IlvMonthPanel() { }

    // The label cut short with "..." to fit the width given, or empty if even that does not fit.
    static String computeDisplayedLabel(String label, FontMetrics fm, int width) {
        if (label == null || fm.stringWidth(label) <= width) return label;
        for (int n = label.length() - 1; n > 0; n--) {
            String s = label.substring(0, n) + "...";
            if (fm.stringWidth(s) <= width) return s;
        }
        return "";
    }
}
