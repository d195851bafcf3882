/*
 * Boots the embedded app server, points the studio's request helper at its HTTP port and stores a
 * role through the role servlet. It then reads the roles back, shows the role configuration frame
 * on the event thread, and checks the frame's title and role combo box. The role is removed in a
 * finally block, and the two panel mains run afterwards. The test is skipped, not failed, on a
 * headless JVM.
 */
package com.ibm.frameworks.industrial.studio.security.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.frameworks.industrial.role.ConfigRole;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.security.user.UserConfigurationPanel;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RoleConfigRequestHelper;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

/**
 * The role configuration frame as the studio's role menu opens it (roles read from the start's
 * role servlet), and the mains of RoleCfgPanel and UserConfigurationPanel. Needs a display (Xvfb).
 */
public class RoleConfigurationScreensTest {

    @Test
    public void frameListsTheServersRoles() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        appserver.Start.boot();
        // Every RoleConfigRequestHelper call below goes to this host and port, so this must come
        // before the first of them.
        RSMVisualRequestHelper.setURL("localhost", String.valueOf(appserver.Start.httpPort()));
        ConfigRole role = new ConfigRole();
        role.setName("ShiftLead");
        // The add call answers with a status string, and only the literal "successful" passes.
        assertEquals("successful", RoleConfigRequestHelper.getDefault_2().addRoleData(role));

        ArrayList<ConfigRole> roles = RoleConfigRequestHelper.getDefault_2().getRoleData();
        RoleConfiguration rc = new RoleConfiguration();
        rc.setRoleData(roles);
        // invokeAndWait makes the frame exist and show before the frame scan below. With a plain
        // invokeLater the scan could find nothing.
        SwingUtilities.invokeAndWait(() -> rc.displayRoleConfigurationPanel(null));
        RoleConfigurationFrame shown = null;
        // The frame is found by scanning every frame in the JVM. If several showing ones qualify,
        // the last one wins.
        for (Frame f : Frame.getFrames()) {
            if (f instanceof RoleConfigurationFrame && f.isShowing()) shown = (RoleConfigurationFrame) f;
        }
        assertNotNull(shown);
        try {
            assertEquals(Messages.getMessage("RSM.ROLE.CFG"), shown.getTitle());
            JComboBox combo = shown.getRoleCfgPanel().getRoleComboBox();
            // The combo holds one entry beyond the roles read back. For example, three stored
            // roles give four items.
            assertEquals(roles.size() + 1, combo.getItemCount());
            boolean listed = false;
            for (int i = 0; i < combo.getItemCount(); i++) listed |= "ShiftLead".equals(combo.getItemAt(i));
            assertTrue(listed);
        } finally {
            shown.dispose();
            RoleConfigRequestHelper.getDefault_2().deleteRoleDataByName("ShiftLead");
        }
        // Both mains run after the cleanup. They pass as long as they return without throwing.
        RoleCfgPanel.main(new String[0]);
        UserConfigurationPanel.main(new String[0]);
    }
}
