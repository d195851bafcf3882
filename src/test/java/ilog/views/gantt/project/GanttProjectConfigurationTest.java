/*
 * Writes a Gantt project configuration holding two style sheet URLs to a file in a temporary
 * folder. It reads the file into a fresh configuration and checks that the sheets come back equal
 * and in order.
 */
package ilog.views.gantt.project;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.net.URL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Gantt project configurations written to a file and read back. */
public class GanttProjectConfigurationTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writtenStyleSheetsAreReadBack() throws Exception {
        URL url = new File(folder.getRoot(), "plan.gantt").toURI().toURL();
        // Both sheets are resolved against the project URL, so they are absolute file URLs beside
        // plan.gantt.
        String[] sheets = { new URL(url, "a.css").toString(), new URL(url, "b.css").toString() };
        IlvGanttProjectConfiguration config = new IlvGanttProjectConfiguration();
        config.setChartType(IlvGanttProjectConfiguration.GANTT_CHART_TYPE);
        config.setStyleSheets(sheets);
        config.write(url);
        IlvGanttProjectConfiguration read = new IlvGanttProjectConfiguration();
        read.read(url);
        assertArrayEquals(sheets, read.getStyleSheets());
    }
}
