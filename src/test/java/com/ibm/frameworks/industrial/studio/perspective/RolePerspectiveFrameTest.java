/*
 * Runs the role perspective frame's main on a real display and finds the frame it shows among the
 * application's frames. It checks the frame's title, content and OK button, then disposes of it.
 */
package com.ibm.frameworks.industrial.studio.perspective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ibm.frameworks.industrial.studio.Messages;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;

import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

/** The perspective frame's main. Needs a display (Xvfb). */
public class RolePerspectiveFrameTest {

    @Test
    public void mainShowsTheRolePerspectiveWithItsOkButton() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        RolePerspectiveFrame.main(new String[0]);
        // Waits until events already queued on the event dispatch thread have run, so any work
        // main posted there is done.
        SwingUtilities.invokeAndWait(() -> { });
        RolePerspectiveFrame shown = null;
        for (Frame f : Frame.getFrames()) {
            if (f instanceof RolePerspectiveFrame && f.isShowing()) shown = (RolePerspectiveFrame) f;
        }
        assertNotNull(shown);
        try {
            assertEquals(Messages.getMessage("CONNECTIVITY.CREATE.TITLE"), shown.getTitle());
            assertEquals(shown.getRolePerspective(), shown.getJContentPane().getComponent(0));
            assertEquals("OK", shown.getJButton().getText());
            assertNotNull(shown.getRolePerspective().getTreeScrollPane());
        } finally {
            // Disposing in finally closes the frame even when a check fails.
            shown.dispose();
        }
    }
}
