/*
 * Checks that the studio's message and service panels reach the server. A button click opens a
 * dialog, its Ok sends the entry through the request helper, and the helper's default instance
 * reads the result back. boot skips the class when there is no display, imports the pump line
 * through ExtendedModelUpdaterTest and points the request helpers at the server's HTTP port before
 * any panel is built. find walks the component tree depth first for a button by its text, and
 * shown picks the first showing frame of a given class.
 */
package com.ibm.frameworks.industrial;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.studio.messages.MessageDefinitionPanel;
import com.ibm.frameworks.industrial.studio.messages.NewMessageDialog;
import com.ibm.frameworks.industrial.studio.model.util.ExtendedModelRequestHelper;
import com.ibm.frameworks.industrial.studio.services.NewServiceDialog;
import com.ibm.frameworks.industrial.studio.services.ServicesDefinitionPanel;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The message and services panels' Add/Import buttons open the new message and new service
 * dialogs; their Ok sends the definition through ExtendedModelRequestHelper to the start's
 * extended model servlet, holding the pump line configuration (test resource pumpline). Needs a display (Xvfb).
 */
public class NewMessageAndServiceDialogsTest {

    @BeforeClass
    public static void boot() throws Exception {
        // Assume makes JUnit skip the class on a headless machine instead of failing it, since the
        // panels and dialogs need a display.
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        ExtendedModelUpdaterTest.importPumpLine();
        // Must be set before any helper request so that requests go to the local server's port.
        RSMVisualRequestHelper.setURL("localhost", String.valueOf(appserver.Start.httpPort()));
        ExtendedModelRequestHelper.main(new String[0]); // it only constructs a helper
    }

    static void click(Container c, String text) throws Exception {
        AbstractButton b = find(c, text);
        assertNotNull(text, b);
        // doClick runs on the event dispatch thread, and invokeAndWait blocks until it finishes,
        // so the test sees the click's effects once this returns.
        SwingUtilities.invokeAndWait(b::doClick);
    }

    static AbstractButton find(Container c, String text) {
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText())) return (AbstractButton) k;
            // A nested match is searched twice, once to test for it and once to return it. The
            // first match in component order wins.
            if (k instanceof Container && find((Container) k, text) != null) return find((Container) k, text);
        }
        return null;
    }

    static <T extends Frame> T shown(Class<T> type) {
        for (Frame f : Frame.getFrames()) {
            // Frame.getFrames also lists frames that are no longer displayed, so isShowing narrows
            // the result to the open dialog.
            if (type.isInstance(f) && f.isShowing()) return type.cast(f);
        }
        return null;
    }

    @Test
    public void newMessageIsAdded() throws Exception {
        MessageDefinitionPanel panel = new MessageDefinitionPanel();
        click(panel, "Add");
        NewMessageDialog dialog = shown(NewMessageDialog.class);
        assertNotNull(dialog);
        dialog.getMsgNameTextField().setText("TankLevelReading");
        click(dialog.getContentPane(), "Ok");
        // Ok is expected to close the dialog once the message is added.
        assertTrue(!dialog.isShowing());
        boolean found = false;
        // Scans the messages the server now holds for the new name.
        for (MessageDefinitionVO m : ExtendedModelRequestHelper.getDefault_2().getASBOMessages()) {
            found |= "TankLevelReading".equals(m.getName());
        }
        assertTrue(found);
    }

    @Test
    public void importedServiceIsListed() throws Exception {
        ServicesDefinitionPanel panel = new ServicesDefinitionPanel();
        click(panel, "Import");
        NewServiceDialog dialog = shown(NewServiceDialog.class);
        assertNotNull(dialog);
        String wsdl = getClass().getResource("/pumpline/Orders.wsdl").toString().replace("file:/", "file:///");
        dialog.getTextField().setText(wsdl);
        boolean listed = false;
        // Clicks Ok again on each try, up to 50 tries 100 ms apart (about 5 seconds), until the
        // operation placeOrder shows up in the listed services.
        for (int i = 0; i < 50 && !listed; i++) {
            click(dialog.getContentPane(), "Ok"); // the servlet reads the WSDL in the background
            listed = ExtendedModelRequestHelper.getDefault_2().getWebServices().toString().contains("placeOrder");
            if (!listed) Thread.sleep(100);
        }
        dialog.dispose();
        assertTrue(listed);
    }
}
