/*
 * Attaches a one-item popup menu to a property table component. Releasing the right button after a
 * single click shows the menu at the pointer. Choosing the item asks for confirmation, then
 * inverts the static show-property-panel flag of RSMTableViewPanel. Each instance builds and owns
 * its menu, and the constructor also registers the mouse listener.
 */
package com.ibm.frameworks.industrial.studio.rsm;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.util.ImageUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/**
 * This class will handle the popup menu for the Property table.
 * Also handles related actions.
 */

public class RSMPropertyTablePopupHandler implements ActionListener {
    
    /**
     * The literal label doubles as the action command that actionPerformed matches.
     */
    public static final String changePropertyViewCommand="Change Property View Command";
    public static final String switchView=Messages.getMessage("SWITCH.TREE.PROPERTY.VIEW");
    
    private JPopupMenu popup;
    private Component comp=null;
    
    /**
     * comp must be assigned before addTableListener, which registers the listener on getComp().
     */
    public RSMPropertyTablePopupHandler(Component propTbl){
    	comp=propTbl;
    	buildMenu();
    	addTableListener();
    }
    
    public void buildMenu(){
    	popup = new JPopupMenu();
    	JMenuItem menuItem = null;

    	menuItem = new JMenuItem( changePropertyViewCommand, ImageUtil.NEW_MM);
    	menuItem.setHorizontalTextPosition(SwingConstants.RIGHT);
    	menuItem.addActionListener(this);
    	popup.add(menuItem);
    	
    	popup.setBorder(new BevelBorder(BevelBorder.RAISED));
    }
    
    /*
     * actions taken if user selected a menu item within the popup
     */
    public void actionPerformed(ActionEvent e) {
    	if(e.getActionCommand().equalsIgnoreCase(changePropertyViewCommand)){
    		int ret = JOptionPane.showConfirmDialog(getComp() , switchView, switchView,JOptionPane.YES_NO_OPTION);
    		if (ret == JOptionPane.YES_OPTION) {
    		    // Flips a static flag, so the change is shared by every RSMTableViewPanel rather
    		    // than just this table.
    		    RSMTableViewPanel.setShowPropertyPanel(!RSMTableViewPanel.isShowPropertyPanel());
    		}
    	}
    }
    
    private void addTableListener(){
    	getComp().addMouseListener(new MouseListener(){
			@Override
			public void mouseClicked(MouseEvent e) {}

			@Override
			public void mouseEntered(MouseEvent e) {}

			@Override
			public void mouseExited(MouseEvent e) {}

			@Override
			public void mousePressed(MouseEvent e) {}

			@Override
			public void mouseReleased(MouseEvent e) {
	    		// Only a single click of button 3 opens the menu, and its x,y are relative to the
	    		// component that received the click.
	    		if(e.getClickCount()==1&& e.getButton()==MouseEvent.BUTTON3)
	    			showPopup(e.getX(), e.getY());
			}
    	});
    }
    
    /*
     * displays the popup menu when invoked
     */
    public void showPopup(int x, int y) {
    	getPopup().show(getComp(), x, y);
    }
    
    public JPopupMenu getPopup() {
        return popup;
    }

	public Component getComp() {
		return comp;
	}

}
