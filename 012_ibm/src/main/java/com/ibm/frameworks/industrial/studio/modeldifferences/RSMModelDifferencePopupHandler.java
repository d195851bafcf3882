package com.ibm.frameworks.industrial.studio.modeldifferences;

import com.ibm.frameworks.industrial.studio.util.ImageUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.EventListenerList;

public class RSMModelDifferencePopupHandler implements ActionListener{

	private static final Logger logger = Logger.getLogger(RSMModelDifferencePopupHandler.class.getCanonicalName(), "com.ibm.frameworks.industrial.studio.log_IndFrwksVizRSM");

    public static final String wholeTree = "Display Full Tree"; //$NON-NLS-1$
	
	public static final String onlyChanges = "Display Changes Only"; //$NON-NLS-1$
	
	/**
	 * Each handler owns its own menu; buildMenu clears only the items of this instance.
	 */
	private JPopupMenu popup = new JPopupMenu();
	private EventListenerList listenerList = new EventListenerList();
	
	private Component comp=null;
	
	
	
	/**
	 * Constructor
	 * @param icomp
	 */
	public RSMModelDifferencePopupHandler(Component icomp) {
		comp=icomp;		
	}
	
	
	/**
	 * builds Popup menu....
	 */
	public void buildMenu(){
		JMenuItem item;
		// First clear the menu
		popup.removeAll();
		
		//only changes items
		popup.add(item = new JMenuItem(onlyChanges, ImageUtil.ARCHIVE_PID));
		// Places the label to the right of the icon.
		item.setHorizontalTextPosition(JMenuItem.RIGHT);
		item.addActionListener(this);        
		
		//whole tree
		popup.add(item = new JMenuItem(wholeTree, ImageUtil.RELEASE_PID));
		item.setHorizontalTextPosition(JMenuItem.RIGHT);
		item.addActionListener(this); 		
		
		// The trailing separator is kept, so repeated calls always rebuild exactly two items and
		// one separator.
		popup.addSeparator();               
	}


	
	
	

	/**
	 * event handling for popup menu
	 */
	public void actionPerformed(ActionEvent e) {
		// Commands are matched against the menu labels, ignoring case; other commands are ignored.
		if (e.getActionCommand().equalsIgnoreCase(onlyChanges)) {
			logger.log(Level.INFO, "CDIST0606I");
			// Listeners receive an empty string as the event source, since only the command
			// carries meaning.
			fireActionPerformed(onlyChanges, new String());
		} else if (e.getActionCommand().equalsIgnoreCase(wholeTree)) {
			logger.log(Level.INFO, "CDIST0607I");
			fireActionPerformed(wholeTree, new String());
		}		
	}
	
	/**
	 * @param x
	 * @param y
	 */
	public void showPopup(int x, int y) {
				
		//Set on or off
		for (int i=0;i<popup.getComponentCount();i++) {		
			// Every menu item is made visible again before each show; separators are left as they
			// are.
			if (popup.getComponent(i) instanceof JMenuItem ) {				
				((JMenuItem) popup.getComponent(i)).setVisible(true);
			}			
		}		
		// Now show it
		popup.show(comp, x, y);		
	}
	
	/**
	 * Fire an event for action performed.
	 * @param rqstType
	 * @param rsltData
	 */
	protected void fireActionPerformed(String rqstType, Object rsltData) 
    {
		
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        ActionEvent e = null;
		
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) 
        {
            if (listeners[i] == ActionListener.class) 
            {
                if (e == null)
                    e = new ActionEvent(rsltData, ActionEvent.ACTION_PERFORMED, rqstType);
                ((ActionListener)listeners[i+1]).actionPerformed(e);
            }
        }
    } 
	
	/**
	 * Add action listener.
	 * @param l
	 */
	public void addActionListener(ActionListener l) 
    {
		listenerList.add(ActionListener.class, l);
	}	
	
	/**
	 * remove action listener
	 * @param l
	 */
    public void removeActionListener(ActionListener l) 
    {
    	listenerList.remove(ActionListener.class, l);
    }


	public JPopupMenu getPopup() {
		return popup;
	}

}
