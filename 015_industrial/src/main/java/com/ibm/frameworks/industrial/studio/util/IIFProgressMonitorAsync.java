package com.ibm.frameworks.industrial.studio.util;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * 
 * This class provides a simple progress monitor which doesn't do any sort of synchronous blocking.
 * 
 *  It sets up a JPanel and places a JProgressBar on the panel.  
 *  
 *  Then, it places that panel into a JFrame and shows the JFrame on a small window. 
 *  The creator may then update this progress monitor by occasionally updating the progress value of the progressBar.
 * 
 *  When the creator is done, it may close the progress monitor dialog
 * 
 */
public class IIFProgressMonitorAsync extends JPanel  {

	private JProgressBar progressBar = null;
	private JFrame frame = null;

	//Constructor
	public IIFProgressMonitorAsync() {
		// The true argument makes the panel double-buffered. This constructor creates no bar and
		// no frame, so updateProgress needs the titled constructor.
		super(true);

	}

	public IIFProgressMonitorAsync(String title) {
		super(true);
		
		progressBar = new JProgressBar();
		progressBar.setMinimum(0);
		progressBar.setMaximum(100);
		
		add(progressBar);


 	    // The frame is shown at once from the constructor.
 	    frame = new JFrame(title);
 	    frame.setLocation(200,200);
 	    frame.setContentPane(this);
 	    frame.pack();
 	    // Set after pack(), so the fixed 275x100 size replaces the packed size.
 	    frame.setSize(275,100);
 	    frame.setAlwaysOnTop(true);
 	    frame.setVisible(true);

	}

	public void updateProgress(int p) {
		progressBar.setValue(p);
	}

	/**
	 * Safe to call on a monitor built without a frame. The frame field is kept, so a second call
	 * disposes it again.
	 */
	public void closeMonitor() {
		
		if (frame != null) {
			frame.setVisible(false);
			frame.dispose();
		}
	}
}
