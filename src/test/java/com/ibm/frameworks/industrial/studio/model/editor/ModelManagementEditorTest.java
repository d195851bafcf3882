package com.ibm.frameworks.industrial.studio.model.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.frameworks.industrial.studio.modelchange.ModelChangeQueryPanel;
import com.ibm.frameworks.industrial.studio.modeldifferences.RSMModelDifferencesViewPanel;
import com.ibm.frameworks.industrial.studio.modelupload.ModelFileChooserPanel;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;

import java.awt.GraphicsEnvironment;

import javax.swing.JTabbedPane;

import org.junit.Assume;
import org.junit.Test;

/**
 * The model management editor's three views; the differences view asks the start for the model
 * processes ready for review (no such server here: its table is empty). Needs a display (Xvfb).
 */
public class ModelManagementEditorTest {

    @Test
    public void buildsTheChangeDifferencesAndUploadViews() throws Exception {
        // Skipped, not failed, without a display.
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        appserver.Start.boot();
        // Set before the editor is built, since the differences view asks the start while it is
        // constructed.
        RSMVisualRequestHelper.setURL("localhost", String.valueOf(appserver.Start.httpPort()));
        // The three views sit in a tabbed pane, the editor's first child.
        JTabbedPane tabs = (JTabbedPane) new ModelManagementEditor().getComponent(0);
        assertEquals(3, tabs.getTabCount());
        assertTrue(tabs.getComponentAt(0) instanceof ModelChangeQueryPanel);
        RSMModelDifferencesViewPanel differences = (RSMModelDifferencesViewPanel) tabs.getComponentAt(1);
        // No processes are ready for review, so the table has no rows.
        assertEquals(0, differences.getMdtv().getModelDifferenceTable().getRowCount());
        assertTrue(tabs.getComponentAt(2) instanceof ModelFileChooserPanel);
    }
}
