/*
 * Shows a modal progress dialog while a caller's Runnable runs on its own thread, and lets that
 * work report progress and poll for Cancel. The constructors only store settings. start() calls
 * initialize() to build the bar, the option pane and its dialog, starts the thread, then blocks in
 * setVisible until the dialog closes. The worker calls the update methods and isCancelled() or
 * checkCancelled(), and ends with done(), which hides the dialog and clears dialog, pane and
 * progressBar. The volatile finished flag links the worker to the dialog's open listener, so a
 * done() that comes before the dialog appears still closes it.
 */
package com.ibm.frameworks.industrial.studio.util;

import com.ibm.frameworks.industrial.studio.Messages;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * 
 * Helper class for Progress Dialog
 * 
 */
public class IIFProgressHelper {
    /**
     * pane
     */
    private IIFProgressMonitor pane;
    /**
     * dialog
     */
    private JDialog dialog;
    /**
     * parentComponent
     */
    private Component parentComponent;
    /**
     * progressBar
     */
    private JProgressBar progressBar;
    /**
     * indeterminate
     */
    private boolean indeterminate = true;
    /**
     * message
     */
    private String message = "";
    /**
     * subMessage
     */
    private String subMessage = "";
    /**
     * orientation
     */
    private int orientation = SwingConstants.HORIZONTAL;
    /**
     * minimum
     */
    private int minimum = 0;
    /**
     * maximum
     */
    private int maximum = 100;
    /**
     * finished
     */
    private volatile boolean finished;

    /**
     * Every other overload ends here; it only records settings, and no Swing component exists
     * until start() calls initialize().
     */
    public IIFProgressHelper(Component parentComponent, String message,
            String subMessage, boolean indeterminate, int orientation,
            int min, int max) {
        this.parentComponent = parentComponent;
        this.indeterminate = indeterminate;
        this.message = message;
        this.subMessage = subMessage;
        this.orientation = orientation;
        this.minimum = min;
        this.maximum = max;
    }

    public IIFProgressHelper(Component parentComponent, String message,
            String subMessage, boolean indeterminate, int min, int max) {
        this(parentComponent, message, subMessage, indeterminate,
                SwingConstants.HORIZONTAL, min, max);

    }

    public IIFProgressHelper(Component parentComponent, String message,
            boolean indeterminate, int min, int max) {
        this(parentComponent, message, "", indeterminate,
                SwingConstants.HORIZONTAL, min, max);

    }

    public IIFProgressHelper(Component parentComponent, String message,
            String subMessage, boolean indeterminate) {
        this(parentComponent, message, subMessage, indeterminate,
                SwingConstants.HORIZONTAL, 0, 100);

    }

    public IIFProgressHelper(Component parentComponent, String message,
            boolean indeterminate) {
        this(parentComponent, message, "", indeterminate,
                SwingConstants.HORIZONTAL, 0, 100);

    }

    /**
     * Overloads that take no indeterminate flag pass false, so they give a determinate bar; those
     * without a range use 0 to 100.
     */
    public IIFProgressHelper(Component parentComponent, String message,
            String subMessage, int min, int max) {
        this(parentComponent, message, subMessage, false, min, max);
    }

    public IIFProgressHelper(Component parentComponent, String message,
            int min, int max) {
        this(parentComponent, message, "", false, min, max);
    }

    public IIFProgressHelper(Component parentComponent, String message,
            String subMessage) {
        this(parentComponent, message, subMessage, false);
    }

    public IIFProgressHelper(Component parentComponent, String message) {
        this(parentComponent, message, "");
    }

    /**
     * Builds a new bar, pane and dialog on each call, so each start() works with fresh components.
     */
    public void initialize() {
        progressBar = new JProgressBar();
        progressBar.setMinimum(minimum);
        progressBar.setMaximum(maximum);
        progressBar.setValue(0);
        progressBar.setIndeterminate(indeterminate);
        progressBar.setOrientation(orientation);

        // Passing an Object[] makes the option pane stack the two texts and the bar vertically,
        // above the pane's single Cancel option.
        pane = new IIFProgressMonitor(new Object[] { message, subMessage,
                progressBar });
        // createDialog yields a modal dialog, which is what makes start() block; the title it is
        // given here is replaced by the localized one below.
        dialog = pane.createDialog(parentComponent, UIManager
                .getString("ProgressMonitor.progressText")); //$NON-NLS-1$

        dialog.setTitle(Messages.getMessage("PROGRESS_DIALOG_TITLE")); //$NON-NLS-1$

        // The window's close button does nothing; the dialog is closed via Cancel or done()
        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        // Reset before the listener is added so that a finished flag left over from an earlier run
        // cannot close the new dialog as it opens.
        finished = false;
        // Captured locally because done() sets the dialog field to null, and the listener must
        // still reach this dialog.
        final JDialog shownDialog = dialog;
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                // Handles a worker that calls done() before setVisible(true) has shown the dialog:
                // done() skips teardown while the dialog is not visible, so the dialog closes
                // itself here once it opens and start() returns.
                if (finished) {
                    shownDialog.setVisible(false);
                    shownDialog.dispose();
                }
            }
        });
    }

    /**
     * Blocks the caller until the dialog closes. Cancel only closes the dialog and makes this
     * method throw; the worker thread keeps running until it sees isCancelled() and returns.
     */
    public void start(final Runnable run) throws CancelledException {
        initialize();
        // Kept in a local because done() may set the pane field to null while this thread waits,
        // and the chosen value must still be readable afterwards.
        IIFProgressMonitor startedPane = pane;

        Thread t = new Thread(run, Messages.getMessage("PROGRESS_DIALOG_TITLE")); //$NON-NLS-1$
        t.start();
        if (dialog != null) {
            // Modal, so this returns only when Cancel is pressed, or when done() or the open
            // listener hides the dialog.
            dialog.setVisible(true);
        }
        Object selectedValue = startedPane.getValue();
        String cancelButtonString = UIManager
        .getString("OptionPane.cancelButtonText"); //$NON-NLS-1$
        // Calling equals on the button text tolerates a null selected value; any value other than
        // the Cancel text, as after done(), returns normally.
        if (cancelButtonString.equals(selectedValue)) {
            throw new CancelledException(Messages.getMessage("USER_CANCELLED_OPERATION")); //$NON-NLS-1$
        }
    }

    /**
     * This method updates progress. The progress bar has to be in determinate
     * state.
     * 
     * @param value
     *            Progress value
     */
    public void updateProgress(int value) {
        // Needs the bar built by initialize() and not yet cleared by done(); otherwise progressBar
        // is null.
        progressBar.setValue(value);
    }

    /**
     * This method updates the state message and the progress bar
     * 
     * @param message
     * @param value
     */
    public void updateMessage(String message, int value) {
        this.message = message;
        // The new array holds the same bar, so its range and current value carry over when the
        // pane lays out the new text.
        pane.setMessage(new Object[] { this.message, subMessage, progressBar });
        progressBar.setValue(value);
    }

    /**
     * This method updates the sub message and the progress bar
     * 
     * @param subMessage
     * @param value
     */
    public void updateSubMessage(String subMessage, int value) {
        this.subMessage = subMessage;
        progressBar.setValue(value);
        pane.setMessage(new Object[] { message, this.subMessage, progressBar });
    }

    /**
     * Checks if the user cancelled the operation.
     * 
     * @throws CancelledException
     */
    public void checkCancelled() throws CancelledException {
        // Lets a worker stop by exception instead of testing isCancelled() itself.
        if (isCancelled()) {
            throw new CancelledException(Messages.getMessage("USER_CANCELLED_OPERATION")); //$NON-NLS-1$
        }
    }

    public JDialog getDialog() {
        return dialog;
    }

    public boolean isCancelled() {
        // Also true before initialize() and after done() has closed a visible dialog, so a polling
        // loop stops in both cases.
        if (pane == null) {
            return true;
        }
        Object selectedValue = pane.getValue();
        String cancelButtonString = UIManager
                .getString("OptionPane.cancelButtonText"); //$NON-NLS-1$
        // The null test is needed because no option may have been chosen yet.
        if (selectedValue != null
                && selectedValue.equals(cancelButtonString)) {
            return true;
        }
        return false;
    }

    public void done() {
        // Set first so that, if the dialog is not yet visible, its windowOpened listener closes it
        // instead.
        finished = true;
        // Teardown happens only for a visible dialog; otherwise the fields stay set and the open
        // listener does the closing.
        if (dialog.isVisible()) {
            dialog.setVisible(false);
            dialog.dispose();
            dialog = null;
            pane = null;
            progressBar = null;
        }
    }

    /**
     * Demo: shows a frame, then runs a worker of 100 steps one second apart; start() blocks the
     * main thread for about 100 seconds unless Cancel is pressed, in which case it throws
     * CancelledException.
     */
    public static void main(String args[]) throws CancelledException {

        JFrame mainjFrame = new JFrame("ProgressMonitorDemo"); //$NON-NLS-1$

        mainjFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        Container contentPane = mainjFrame.getContentPane();
        contentPane.setLayout(new BorderLayout(2, 2));

        contentPane.add(new JLabel("Left Area")); //$NON-NLS-1$

        mainjFrame.setSize(500, 500);
        mainjFrame.setVisible(true);
        // The range is 0 to 100000 while the loop below sets values 0 to 99, so the bar ends at 99
        // of 100000, under 0.1% filled.
        final IIFProgressHelper helper = new IIFProgressHelper(mainjFrame, Messages
                .getMessage("IIFProgressHelper.5"), Messages.getMessage("IIFProgressHelper.6"), false, 0, 100000); //$NON-NLS-1$ //$NON-NLS-2$

        helper.start(new Runnable() {

            @Override
            public void run() {
                for (int i = 0; i < 100; i++) {
                    // This poll is what stops the thread after Cancel; without it all 100 steps
                    // would still run after the dialog is gone.
                    if (helper.isCancelled())
                        break;
                    helper.updateSubMessage(Messages.getMessage("IIFProgressHelper.7"), i); //$NON-NLS-1$

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }

                // Closes the dialog so start() returns; if Cancel already closed it, the dialog is
                // no longer visible and this only sets finished.
                helper.done();

            }

        });
    }
}
