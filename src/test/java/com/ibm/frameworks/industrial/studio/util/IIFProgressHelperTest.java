/*
 * Each test builds a progress helper owned by a fresh frame and hands start a task that runs while
 * the modal dialog is up. The tests check three things: start returns once the task calls done; a
 * task that ends at once leaves no dialog showing; a cancel click makes start throw
 * CancelledException while the task sees isCancelled. The tests are skipped on a headless JVM.
 */
package com.ibm.frameworks.industrial.studio.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/** The studio's modal progress dialog around a background task. Needs a display (Xvfb). */
public class IIFProgressHelperTest {
    /**
     * The owner frame is never shown. It only parents the modal dialog.
     */
    private JFrame frame;

    @Before
    public void display() {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        frame = new JFrame("progress");
    }

    /**
     * Polls for up to 200 × 25 ms = 5 s until the dialog exists and shows. On timeout it returns
     * without failing.
     */
    private static void waitShowing(IIFProgressHelper h) throws InterruptedException {
        for (int i = 0; i < 200 && (h.getDialog() == null || !h.getDialog().isShowing()); i++) Thread.sleep(25);
    }

    @Test
    public void theDialogClosesWhenTheTaskIsDone() throws Exception {
        final IIFProgressHelper h = new IIFProgressHelper(frame, "Loading", "step", 0, 10);
        final boolean[] ran = new boolean[1];
        // The assertion right after start relies on start returning only after the task has called
        // done.
        h.start(() -> {
            try {
                waitShowing(h);
                h.updateSubMessage("half", 5);
                ran[0] = !h.isCancelled();
            } catch (InterruptedException e) {
            }
            h.done();
        });
        assertTrue(ran[0]);
    }

    /**
     * The timeout turns a hang into a failure, for example a dialog that opens after done and is
     * never closed. Twenty rounds give that timing more chances to show.
     */
    @Test(timeout = 10000)
    public void aTaskThatEndsAtOnceStillClosesTheDialog() throws Exception {
        for (int i = 0; i < 20; i++) {
            final IIFProgressHelper h = new IIFProgressHelper(frame, "Loading", "step", 0, 10);
            h.start(() -> h.done());
            JDialog d = h.getDialog();
            assertTrue(d == null || !d.isShowing());
        }
    }

    @Test
    public void cancelStopsTheTaskAndTheCaller() throws Exception {
        final IIFProgressHelper h = new IIFProgressHelper(frame, "Loading", "step", 0, 10);
        final boolean[] seen = new boolean[1];
        try {
            h.start(() -> {
                try {
                    waitShowing(h);
                    // as a user does, after the dialog's shown event (which resets the pane's value)
                    Thread.sleep(300);
                    // The click runs on the event thread and waits for it, so isCancelled is read
                    // after the click was handled.
                    SwingUtilities.invokeAndWait(() -> cancelButton(h.getDialog()).doClick());
                    seen[0] = h.isCancelled();
                } catch (Exception e) {
                }
            });
            // Reached only if start returns normally instead of throwing after the cancel.
            fail("no CancelledException");
        } catch (CancelledException expected) {
        }
        // The task can still be running when start throws, so this polls for up to 100 × 20 ms = 2
        // s.
        for (int i = 0; i < 100 && !seen[0]; i++) Thread.sleep(20);
        assertTrue(seen[0]);
        assertFalse(h.getDialog().isShowing());
    }

    /**
     * Depth-first search for a button whose text equals the look and feel's cancel text. It
     * returns null when no button matches.
     */
    private static AbstractButton cancelButton(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton && UIManager.getString("OptionPane.cancelButtonText").equals(((AbstractButton) k).getText())) {
                return (AbstractButton) k;
            }
            if (k instanceof Container && cancelButton((Container) k) != null) return cancelButton((Container) k);
        }
        return null;
    }
}
