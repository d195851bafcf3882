/*
 * Top-level window for the dashboard editor. It builds a three-area layout from two nested
 * horizontal split panes holding placeholder labels and sizes itself to the screen width and the
 * screen height less 70 pixels. Closing the window is routed to the editor's exit. The editor is
 * kept in a static field, so getEditor returns the one given to the last frame constructed. The
 * no-argument constructor builds nothing, which leaves the split-pane getters returning null.
 */
package com.ibm.frameworks.industrial.studio.editor;

import com.ibm.frameworks.industrial.studio.Messages;

import ilog.views.dashboard.IlvDashboardEditor;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSplitPane;

public class IIFDashboardEditorFrame extends JFrame {

	private static final long serialVersionUID = 2L;
	private static IlvDashboardEditor editor;
	private Container container;
	private JSplitPane leftcSplitPane , crightSplitPane;
	/**
	 * Creates new form EditorFrame
	 */
	public IIFDashboardEditorFrame(IlvDashboardEditor editor) {
		IIFDashboardEditorFrame.editor = editor;
		// The frame does not close itself; the window listener below calls the editor's exit
		// instead.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				getEditor().exit();
			}
		});
		int[] size = getScreenSize();
		// On a 1920 by 1080 screen the frame gets bounds 1920 by 1010 at the origin.
		int height = size[1]-70;
        this.setBounds(new Rectangle(size[0],height));		
		this.setTitle(Messages.getMessage("Dashboard.eidtor.title"));
		setFrame(getContentPane());
	}

	/**
	 * Get Screen Size
	 */
	public int[] getScreenSize(){
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension d = toolkit.getScreenSize();
		return new int[]{Double.valueOf(d.getWidth()).intValue(),Double.valueOf(d.getHeight()).intValue()};
	}

	public IIFDashboardEditorFrame() {
	}

	public void setFrame(Container parent) { 
		
		this.container=parent;
		container.setLayout(new BorderLayout(2,2));
		JLabel leftMenu = new JLabel("Left Area"); 
		JLabel diagramArea = new JLabel("Center Area", JLabel.CENTER);
		JLabel statusBar = new JLabel("Right Area");

		crightSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, diagramArea, statusBar);
		// A weight of 0.9 gives 90 percent of any extra width to the center area and the rest to
		// the right area.
		crightSplitPane.setResizeWeight(0.9);
		crightSplitPane.setDividerSize(5);
			
		leftcSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftMenu, crightSplitPane);
		// The left area takes 10 percent of extra width, with the remainder going to the center
		// and right pair.
		leftcSplitPane.setResizeWeight(0.1);
		leftcSplitPane.setDividerSize(5);
		// Sets the same right component already passed to the constructor, so the layout does not
		// change.
		leftcSplitPane.setRightComponent(crightSplitPane);
		
		parent.add(leftcSplitPane, BorderLayout.CENTER); // Add split pane to this frame
	}

	public Container getContainer() {
		return this.container;
	}
	
	public JSplitPane getLeftCenterArea() {
		return leftcSplitPane;
	}

	public JSplitPane getCenterRightArea() {
		return crightSplitPane;
	}
	
	static IlvDashboardEditor getEditor(){
		return editor;
	}

}
