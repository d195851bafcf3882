/*
 * Builds a titled panel whose body can be folded away. The constructor puts a clickable title
 * label at the top, with spacers on either side. Each click on that label flips the expanded flag,
 * swaps the arrow icon, and hides or shows every child from index 2 on, which is where content
 * that callers add later ends up. One listener, kept in a static field and so shared by every
 * panel, is told after each toggle.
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
 * Panel with a title that expands or collapses its content when the title is clicked.
 */
public class ExpandablePanel extends JPanel {

	
	private static final long serialVersionUID = 4252982404396965235L;
    /**
     * Shared by all panels: children at index 0 and 1, the title panel and the west spacer that
     * the constructor adds first, are never hidden.
     */
    private static int remainingComponentCount = 2;
    private boolean isExpanded = true;
    /**
     * Static, so registering a listener replaces it for every panel at once.
     */
    private static ActionListener listener;
    
    protected class TwistieListener extends MouseAdapter{

        public void mouseReleased (final MouseEvent e){
            if(e.getSource() instanceof JLabel){
                JLabel button = (JLabel)e.getSource();
                if(isExpanded){
                    isExpanded = false;
                    button.setIcon(ImageUtil.COLLAPSE_ANGLE);
                    // Walks from the last child down to index 2; with five children, indexes 4, 3
                    // and 2 are hidden.
                    for (int i = getComponentCount() - 1; i >= remainingComponentCount; i--) {
                        getComponent(i).setVisible(false);
                    }
                }
                else{
                    isExpanded = true;
                    button.setIcon(ImageUtil.EXPANDED_ANGLE);
                    for (int i = remainingComponentCount; i < getComponentCount(); i++) {
                    	getComponent(i).setVisible(true); 
                    }
                }
                
                // The event carries the clicked label as its source, id 0 and no command string.
                if (listener != null) {
                    listener.actionPerformed(new ActionEvent(e.getSource(), 0, null));
                }
            }
        }          
    }
    
    public double getBasicPanelHeight(){
    	   return 30;
    }
    /**
     * 
     * @param title Title of the panel inside the ExpandablePanel 
     * @throws IIFStudioException
     */
    public ExpandablePanel(final String title) throws IIFStudioException{
        super();
        this.setLayout(new BorderLayout());
        setAlignmentX(0); 
        JPanel titlePanel = new JPanel(new BorderLayout()); 
        titlePanel.setUI(new TitlePanelUI());
        JLabel button = new JLabel(title, ImageUtil.EXPANDED_ANGLE,SwingConstants.LEFT);                
        button.setFont(FontUtil.FONT_ARIAL_BOLD_13); 
        button.setBorder(BorderFactory.createEmptyBorder());
        button.addMouseListener(new TwistieListener());
        
        button.setOpaque(false);
        
        titlePanel.add(button, BorderLayout.NORTH);        
        // The panel has no size yet during construction, so getWidth and getHeight give 0 here:
        // this spacer is 0 by 4 and the side spacers below are 10 by 0.
        titlePanel.add(Box.createRigidArea(new Dimension(this.getWidth(), 4)), BorderLayout.SOUTH);

        this.add(titlePanel,BorderLayout.NORTH);
        this.add(Box.createRigidArea(new Dimension(10, this.getHeight())), BorderLayout.WEST);
        this.add(Box.createRigidArea(new Dimension(10, this.getHeight())), BorderLayout.EAST);
    }
    
    public static void addActionListener(ActionListener l) {
    	listener = l;
    }
    
    public static void removeActionListener(ActionListener l) {
    	// Clears the shared listener whichever listener is passed.
    	listener = null;
    }
    
    
}
