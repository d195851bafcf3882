/*
 * Drives an IIFProgressMonitor dialog around a Runnable. Every constructor funnels into the
 * seven-argument one, defaulting to a horizontal bar, a range of 0 to 100 and an empty
 * sub-message; only one of them sets showCancelButton. start builds the Swing objects and starts
 * the worker once the dialog window opens, then checks the pane's value after setVisible returns.
 * The worker reports through updateProgress, updateMessage and updateSubMessage, polls isCancelled
 * or checkCancelled, and calls done to hide the dialog and clear the shared fields.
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
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * Shows a modal progress dialog while a task runs on a background thread.
 */
public class IIFProgressHelper {
	
	public static final String COPYRIGHT = "\n\n" + "Licensed Materials - Property of IBM\n\n" //$NON-NLS-1$ 
			+ "IBM Integrated Information Core PID 5724-Y59IB\n\n" //$NON-NLS-1$
			+ "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or\n" //$NON-NLS-1$
			+ "disclosure restricted by GSA ADP Schedule Contract with\n" //$NON-NLS-1$
			+ "IBM Corp.\n\n"; //$NON-NLS-1$
	
	/**
	 * Created by initialize and cleared by done; a null pane reads as cancelled in isCancelled.
	 */
	private IIFProgressMonitor pane;
	private JDialog dialog;
	private Component parentComponent;
	private JProgressBar progressBar;
	private boolean indeterminate = true;
	private String message = "";//$NON-NLS-1$
	private String subMessage = "";//$NON-NLS-1$
	private int orientation = JProgressBar.HORIZONTAL;
	private int minimum = 0;
	private int maximum = 100;
	private boolean showCancelButton = true;
	
	
	
	
	/**
	 * Only stores settings; no Swing objects exist until initialize runs.
	 */
	public IIFProgressHelper(Component parentComponent,
			String message,
			String subMessage,
			boolean indeterminate,
			int orientation,
			int minimum,
			int maximum) {
		this.parentComponent = parentComponent;
		this.indeterminate = indeterminate;
		this.message = message;
		this.subMessage = subMessage;
		this.orientation = orientation;
		this.minimum = minimum;
		this.maximum = maximum;
		
	}
	
	
	/**
	 * The only constructor that sets showCancelButton.
	 */
	public IIFProgressHelper(Component parentComponent,
			String message,
			String subMessage,
			boolean indeterminate,
			int minimum,
			int maximum,
			boolean showCancelButton) {
		this(parentComponent, message, subMessage, indeterminate, JProgressBar.HORIZONTAL, minimum, maximum);
		this.showCancelButton = showCancelButton;
		
	}
	
	public IIFProgressHelper(Component parentComponent,
			String message,
			String subMessage,
			boolean indeterminate,
			int minimum,
			int maximum) {
		this(parentComponent, message, subMessage, indeterminate, JProgressBar.HORIZONTAL, minimum, maximum);
		
	}
	
	public IIFProgressHelper(Component parentComponent,
			String message,
			boolean indeterminate,
			int minimum,
			int maximum) {
		this(parentComponent, message, "", indeterminate, JProgressBar.HORIZONTAL, minimum, maximum); //$NON-NLS-1$
		
	}
	
	public IIFProgressHelper(Component parentComponent,
			String message,
			String subMessage,
			boolean indeterminate) {
		this(parentComponent, message, subMessage, indeterminate, JProgressBar.HORIZONTAL, 0, 100);
		
	}
	
	public IIFProgressHelper(Component parentComponent,
				String message,
				boolean indeterminate) {
		this(parentComponent, message, "", indeterminate, JProgressBar.HORIZONTAL, 0, 100); //$NON-NLS-1$
		
	}
	
	/**
	 * Determinate bar over the given range.
	 */
	public IIFProgressHelper(Component parentComponent,
			String message,
			String subMessage,
			int minimum,
			int maximum) {
		this(parentComponent, message, subMessage, false, minimum, maximum);
		
	}
	
	public IIFProgressHelper(Component parentComponent,
				String message,
				int minimum,
				int maximum) {
		this(parentComponent, message, "", false, minimum, maximum); //$NON-NLS-1$
			
	}
	
	/**
	 * Determinate bar over 0 to 100.
	 */
	public IIFProgressHelper(Component parentComponent,
			String message,
			String subMessage) {
		this(parentComponent, message, subMessage, false);
		
	}
	
	public IIFProgressHelper(Component parentComponent,
				String message) {
		this(parentComponent, message, ""); //$NON-NLS-1$
			
	}
	
	
	/**
	 * The bar starts at 0 and is wrapped with both messages in the pane. The title is replaced by
	 * the bundle's dialog title, and closing the window frame has no effect, so the dialog ends
	 * only through the pane or done().
	 */
	public void initialize() {
		progressBar = new JProgressBar();
		progressBar.setMinimum(minimum);
		progressBar.setMaximum(maximum);
		progressBar.setValue(0);
		progressBar.setIndeterminate(indeterminate);
		progressBar.setOrientation(orientation);

		
		pane =
				new IIFProgressMonitor(new Object[] {message, subMessage, progressBar});
		dialog = pane.createDialog(parentComponent, UIManager
				.getString("ProgressMonitor.progressText")); //$NON-NLS-1$
		dialog.setTitle(Messages.getMessage("PROGRESS_DIALOG_TITLE")); //$NON-NLS-1$
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	
		
		
	}
	
	/**
	 * Runs the task on a new thread and shows the dialog until it is closed.
	 * 
	 * @param runnable
	 * @throws CancelledException if the user cancelled
	 */
	public void start(Runnable runnable) throws CancelledException{
		
		
		
		// Each start rebuilds the dialog, replacing any earlier one.
		initialize();
		
        
		// Starting the thread from windowOpened keeps the task from finishing before the dialog is
		// shown. Otherwise done() would see isVisible false and skip hiding a dialog that is shown
		// afterwards.
		final Thread th = new Thread(runnable, Messages.getMessage("PROGRESS_DIALOG_TITLE")); //$NON-NLS-1$
		dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				th.start();
			}
		});
		
		try {
			
			
				// Any Throwable from showing the dialog is swallowed so the cancel check below
				// still runs.
				if (dialog != null) {
					dialog.setVisible(true);
				}
				
			
		} catch (Throwable ex) {
			
			
			
		}
		// Compares against the look-and-feel's cancel button text. When done() ran first, pane is
		// null and start returns normally.
		if (pane != null) {
			Object value = pane.getValue();
			if (UIManager.getString("OptionPane.cancelButtonText").equals(value)) { //$NON-NLS-1$
				throw new CancelledException(Messages.getMessage("USER_CANCELLED_OPERATION")); //$NON-NLS-1$
			}
		}
	}
	
	/**
	 * @param progress
	 */
	public void updateProgress(int progress) {
		progressBar.setValue(progress);
	}
	
	/**
	 * @param newMessage
	 * @param progress
	 */
	public void updateMessage(
				String newMessage, int progress) {
		this.message = newMessage;
		pane.setMessage(new Object[] { message, subMessage, progressBar });
		progressBar.setValue(progress);
	}
	
	/**
	 * @param newMessage
	 * @param progress
	 */
	public void updateSubMessage(
				String newMessage, int progress) {
		this.subMessage = newMessage;
		progressBar.setValue(progress);
		pane.setMessage(new Object[] { message, subMessage, progressBar });
	}
	
	/**
	 * @throws CancelledException if the user cancelled
	 */
	public void checkCancelled() throws CancelledException {
		if (isCancelled()) {
			throw new CancelledException(Messages.getMessage("USER_CANCELLED_OPERATION")); //$NON-NLS-1$
		}
	}
	
	public JDialog getDialog() {
		return dialog;
	}
	
	/**
	 * 
	 * @return true if user clicked cancel or the dialog is gone
	 */
	public boolean isCancelled() {
		
		if (pane == null) {
			return true;
		}
		
		Object v = pane.getValue();
				
		if (v != null) {
			if (v.equals(UIManager.getString("OptionPane.cancelButtonText"))) {//$NON-NLS-1$
				return true;
			}
	    }
		return false;
		
	}
	
	/**
	 * Acts only while the dialog is visible. Clearing pane makes later isCancelled calls return
	 * true. A second call hits the null dialog, and that exception is swallowed.
	 */
	public void done() {
		try {
			   
				if (dialog.isVisible()) {
				dialog.setVisible(false);
				dialog.dispose();
		 
				dialog = null;
				pane = null;
				progressBar = null;
			}
			
		} catch(Exception e) {
			//do nothing
		}
	}
	
    /**
     * Demo: 100 one-second steps against a maximum of 100000, so the bar reaches only 99 of
     * 100000. It stops early on cancel, then calls done.
     */
    public static void main(String[] args) throws CancelledException {
        JFrame frame = new JFrame( "ProgressMonitorDemo" ); //$NON-NLS-1$
        frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
        Container container = frame.getContentPane();
        container.setLayout( new BorderLayout( 2, 2 ) );
        
        JLabel leftArea = new JLabel("Left Area");
        container.add(leftArea);
        
        frame.setSize( 500, 500);
        frame.setVisible(true);
        
        final IIFProgressHelper helper = new IIFProgressHelper(frame, Messages.getMessage("IIFProgressHelper.5"), Messages.getMessage("IIFProgressHelper.6"), false, 0, 100000);  //$NON-NLS-1$  //$NON-NLS-2$
        helper.start(new Runnable(){

        	@Override
			public void run() {
        		for (int x = 0; x < 100; x++) 
        		{
        			if (helper.isCancelled()) {
        				break;
        			}
        			helper.updateSubMessage(Messages.getMessage("IIFProgressHelper.7"), x); //$NON-NLS-1$
        			try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
        		}
        		helper.done();
				
        	}});
        
        }
    
}
