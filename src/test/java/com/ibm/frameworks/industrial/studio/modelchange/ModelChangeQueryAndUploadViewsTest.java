/*
 * Exercises the model change query panel and the model file chooser panel on a real display,
 * finding their widgets by walking the component tree rather than through accessors. Setup boots
 * the server, points the studio's helpers at it and sets an admin user and role. all collects
 * components of a type depth first, and click presses the first button with a given label. The
 * query test logs a change through the EJB first, so the panel's query has a row to find.
 */
package com.ibm.frameworks.industrial.studio.modelchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.frameworks.industrial.dao.modellog.ModelChangeEventLogLocalHome;
import com.ibm.frameworks.industrial.studio.modelupload.ModelFileChooserPanel;
import com.ibm.frameworks.industrial.studio.ui.util.JMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.naming.InitialContext;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The model management editor's model change query view (a change logged on the start, found by
 * its user) and model upload view (a chosen file previewed and put on the upload list). Needs a
 * display (Xvfb).
 */
public class ModelChangeQueryAndUploadViewsTest {

    @BeforeClass
    public static void boot() throws Exception {
        // In @BeforeClass a failed assumption skips every test of the class on a headless machine.
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        appserver.Start.boot();
        RSMVisualRequestHelper.setURL("localhost", String.valueOf(appserver.Start.httpPort()));
        RSMVisualRequestHelper.setUserName("iicadmin");
        JMSHelper.getDefault().setUserRole("iicstudioAdmin");
    }

    /**
     * Each match is added before its children are searched, so the list follows the tree in
     * depth-first order and get(0) picks the first match in that order.
     */
    static <T extends Component> List<T> all(Container c, Class<T> type, List<T> found) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) found.add(type.cast(k));
            if (k instanceof Container) all((Container) k, type, found);
        }
        return found;
    }

    /**
     * Buttons are searched in that same order and the first with exactly this text is clicked; no
     * match throws AssertionError, failing the test.
     */
    static void click(Container c, String text) {
        for (AbstractButton b : all(c, AbstractButton.class, new ArrayList<AbstractButton>())) {
            if (text.equals(b.getText())) {
                b.doClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    @Test
    public void queryByUserFindsTheLoggedChange() throws Exception {
        ((ModelChangeEventLogLocalHome) new InitialContext().lookup("ejb/ModelChangeEventLog")).create()
                .createModelChangeEvent(null, 4321L, "queryViewUser", "delete", "rsm:site-41;rsm:area-41;rsm:valve-41");
        ModelChangeQueryPanel panel = new ModelChangeQueryPanel();
        // The first combo box chooses the query field; selecting "User" matches the user given to
        // the logged event.
        JComboBox component = all(panel, JComboBox.class, new ArrayList<JComboBox>()).get(0);
        component.setSelectedItem("User");
        all(panel, JTextField.class, new ArrayList<JTextField>()).get(0).setText("queryViewUser");
        click(panel, "Add entry");
        click(panel, "Run query");
        JTable table = null;
        // Column 4 holds the user; a table is taken only with exactly one row and that user, so
        // other tables in the panel are passed over.
        for (JTable t : all(panel, JTable.class, new ArrayList<JTable>())) {
            if (t.getRowCount() == 1 && "queryViewUser".equals(t.getValueAt(0, 4))) table = t;
        }
        assertNotNull(table);
    }

    @Test
    public void resetClearsTheQueryEntries() throws Exception {
        ModelChangeQueryPanel panel = new ModelChangeQueryPanel();
        all(panel, JComboBox.class, new ArrayList<JComboBox>()).get(0).setSelectedItem("User");
        all(panel, JTextField.class, new ArrayList<JTextField>()).get(0).setText("resetUser");
        click(panel, "Add entry");
        click(panel, "Reset");
        List<JTable> tables = all(panel, JTable.class, new ArrayList<JTable>());
        assertEquals(1, tables.size());
        assertEquals(0, tables.get(0).getRowCount());
    }

    @Test
    public void chosenFileIsPreviewedAndListed() throws Exception {
        File model = File.createTempFile("plant", ".xml");
        model.deleteOnExit();
        Files.write(model.toPath(), "<plant name='North'/>".getBytes("UTF-8"));
        ModelFileChooserPanel panel = new ModelFileChooserPanel();
        JFileChooser chooser = all(panel, JFileChooser.class, new ArrayList<JFileChooser>()).get(0);
        chooser.setSelectedFile(model);
        // approveSelection fires the chooser's approve action, as pressing its approve button
        // would, which here fills the preview area with the file's text.
        chooser.approveSelection();
        assertEquals("<plant name='North'/>", all(panel, JTextArea.class, new ArrayList<JTextArea>()).get(0).getText());
        click(panel.getMfdp(), "Add");
        // The upload list stores the file's absolute path.
        assertTrue(panel.getMftd().getFileArray().contains(model.getAbsolutePath()));
    }
}
