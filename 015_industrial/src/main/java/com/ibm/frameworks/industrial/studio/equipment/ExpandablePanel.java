/*
 * Builds a panel whose bold title label switches, on mouse release, between hiding and showing the
 * children added after the fixed ones, swapping the angle icon each time. The expanded flag
 * belongs to each instance, but the fixed-child count and the single notified ActionListener are
 * static and shared by every instance.
 */
package com.ibm.frameworks.industrial.studio.equipment;

import com.ibm.frameworks.industrial.studio.util.FontUtil;
import com.ibm.frameworks.industrial.studio.util.IIFStudioException;
import com.ibm.frameworks.industrial.studio.util.ImageUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Panel with a clickable title that collapses or expands its content
 */
public class ExpandablePanel extends JPanel {
	
	private static final long serialVersionUID = 4252982404396965235L;

	/**
	 * Children below this index stay visible when collapsed. The constructor adds the title panel
	 * at index 0 and the west strut at index 1, so the east strut at index 2 and every later child
	 * get hidden.
	 */
	private static int remainingComponentCount = 2;
	
	private boolean isExpanded = true;

	private static ActionListener listener;
	
	/**
	 * @return - returns basic panel height
	 */
	public double getBasicPanelHeight() {
		return 30;
	}
	
	/**
	 * @param text - text to be displayed on the titled boarder
	 * @throws IIFStudioException 
	 */
	public ExpandablePanel(String text) throws IIFStudioException {
		super();
		setLayout(new BorderLayout());
		setAlignmentX(LEFT_ALIGNMENT);
		final JPanel titlePanel = new JPanel(new BorderLayout());
		titlePanel.setUI(new TitlePanelUI());
		JLabel label = new JLabel(text, ImageUtil.EXPANDED_ANGLE, SwingConstants.LEFT);
		label.setFont(FontUtil.FONT_ARIAL_BOLD_13);
		label.setBorder(BorderFactory.createEmptyBorder());
		label.addMouseListener(new TwistieListener());
		label.setOpaque(false);
		titlePanel.add(label, BorderLayout.NORTH);
		
		// The panel has no size yet during construction, so getWidth() is 0 and this is only a 4
		// pixel tall gap.
		titlePanel.add(Box.createRigidArea(new Dimension(getWidth(),4)), BorderLayout.SOUTH);
		
		add(titlePanel, BorderLayout.NORTH);
		
		// getHeight() is also 0 here, so these are 10 pixel wide margins that BorderLayout
		// stretches vertically.
		add(Box.createRigidArea(new Dimension(10, getHeight())),BorderLayout.WEST);
		add(Box.createRigidArea(new Dimension(10, getHeight())),BorderLayout.EAST);
	}
	
	/**
	 * @param newListener - new action listener
	 */
	public static void addActionListener(ActionListener newListener){
		// Replaces any earlier listener rather than adding to it.
		listener = newListener;
	}
	
	/**
	 * @param newListener - remove action listener
	 */
	public static void removeActionListener(ActionListener newListener) {
		// Clears the shared listener whatever argument is passed.
		listener = null;
	}
	
	/**
	 * Listener toggling the panel content when the title is clicked
	 *
	 */
	protected class TwistieListener extends MouseAdapter {
		
		/*
		 * Collapse or expand JPanels by changing symbol
		 */
		public void mouseReleased(MouseEvent event) {
			if((event.getSource()) instanceof JLabel){
				JLabel label = (JLabel)event.getSource();
				
				if(isExpanded) {
					isExpanded = false;
					label.setIcon(ImageUtil.COLLAPSE_ANGLE);
					// Walks backward from the last child; with five children it hides indices 4, 3
					// and 2.
					for(int count=getComponentCount()-1; count>= remainingComponentCount; count--) {
						getComponent(count).setVisible(false);
					}
				}
				
				else {
					isExpanded = true;
					label.setIcon(ImageUtil.EXPANDED_ANGLE);
					for(int count = remainingComponentCount; count < getComponentCount(); count++) {
						getComponent(count).setVisible(true);
					}
				}
				
				if (listener != null) {
					// The event carries the label as its source, id 0 and no command string.
					listener.actionPerformed(new ActionEvent(event.getSource(),0,null));
				}
			}
		}		
	}
}
