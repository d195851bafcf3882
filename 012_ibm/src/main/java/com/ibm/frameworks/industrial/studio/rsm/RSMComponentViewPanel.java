package com.ibm.frameworks.industrial.studio.rsm;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * Panel shown under the tree for a selected dashboard symbol: its properties above, the tree of
 * the dashboard's components below; callers put their views into the two scroll panes. The panes
 * have a size before the panel is laid out, as the table views size their columns from it.
 */
public class RSMComponentViewPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private final JScrollPane propertiesSP = new JScrollPane();
	private final JScrollPane componentsSP = new JScrollPane();

	public RSMComponentViewPanel() {
		super(new BorderLayout());
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, propertiesSP, componentsSP);
		// Each pane gets half of any extra height.
		split.setResizeWeight(0.5);
		add(split, BorderLayout.CENTER);
		// Sizes set before layout, so the views in the panes can size their columns; 206 is half
		// of 413, rounded down.
		setSize(337, 413);
		propertiesSP.setSize(337, 206);
		componentsSP.setSize(337, 206);
	}

	public JScrollPane getPropertiesSP() {
		return propertiesSP;
	}

	public JScrollPane getComponentsSP() {
		return componentsSP;
	}
}
