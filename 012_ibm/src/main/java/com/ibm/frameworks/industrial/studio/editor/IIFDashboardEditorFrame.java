/*
 * Top-level window for the dashboard editor. The constructor stores the editor in a static field,
 * sends the window's close button to the editor's exit method, sizes the window to the screen
 * width and the screen height less 70 pixels, and lays out the content pane. The layout nests a
 * center/right split pane inside a left/center split pane, each area starting as a text label, and
 * exposes both split panes so callers can replace the areas.
 */
package com.ibm.frameworks.industrial.studio.editor;

import com.ibm.frameworks.industrial.studio.Messages;

import ilog.views.dashboard.IlvDashboardEditor;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSplitPane;

public class IIFDashboardEditorFrame extends JFrame {

	private static final long serialVersionUID = 2L;

	/**
	 * Static, so it holds the editor from the most recent constructor call and is shared by all
	 * frames.
	 */
	private static IlvDashboardEditor editor;

	private Container container;
	
	private JSplitPane leftcSplitPane;
	
	
	private JSplitPane crightSplitPane;
	
	private JSplitPane ctopSplitPane;
	private JSplitPane cbottomSplitPane;
	

	public IIFDashboardEditorFrame(IlvDashboardEditor _editor) {
		IIFDashboardEditorFrame.editor = _editor;
		// Closing only calls the editor's exit method; the window itself does not dispose or hide.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent event){
				IIFDashboardEditorFrame.getEditor().exit();
			}
		});
		
		int[] size = this.getScreenSize();
		// The window is placed at the origin, e.g. a 1920x1080 screen gives a 1920x1010 window.
		this.setBounds(new Rectangle(size[0], size[1] - 70));
		this.setTitle(Messages.getMessage("Dashboard.eidtor.title"));
		this.setFrame(this.getContentPane());
	}

	public int[] getScreenSize() {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension sizeOfScreen = toolkit.getScreenSize();
		int[] size = new int[2];
		size[0] = sizeOfScreen.width;
		size[1] = sizeOfScreen.height;
		return size;
	}

	/**
	 * Skips layout and leaves the static editor unchanged, so the split-pane getters return null
	 * until setFrame is called.
	 */
	public IIFDashboardEditorFrame() {
		super();
	}

	/**
	 * Lays out the left, center and right areas of the given container
	 * with split panes.
	 * 
	 * @param _container the container to lay out
	 */
	public void setFrame(Container _container) {
		this.container = _container;
	
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.97;
		gridBagConstraints.gridx = 0;
		_container.setLayout(new GridBagLayout());
		JLabel leftArea = new JLabel("Left Area");
		JLabel centerArea = new JLabel("Center Area", JLabel.CENTER);
		JLabel rightArea = new JLabel("Right Area");
		
		
		crightSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, centerArea, rightArea);
		// With resize weight 1.0 all extra width goes to the center area, and the divider starts
		// at 0.9 of the width.
		crightSplitPane.setResizeWeight(1.0);
		crightSplitPane.setDividerSize(5);
		crightSplitPane.setDividerLocation(0.9);
		crightSplitPane.setOneTouchExpandable(true);
		
		leftcSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				leftArea, crightSplitPane);
		// The left area receives 10 percent of any extra width and the center/right pane receives
		// the rest.
		leftcSplitPane.setResizeWeight(0.1);
		leftcSplitPane.setDividerSize(5);
		
		
		
		_container.add(leftcSplitPane, gridBagConstraints);
	}

	public Container getContainer() {
		return container;
	}
	
	public JSplitPane getLeftCenterArea(){
		return leftcSplitPane;
	}
	
	public JSplitPane getCenterRightArea(){
		return crightSplitPane;
	}

	static IlvDashboardEditor getEditor() {
		return editor;
	}
}
