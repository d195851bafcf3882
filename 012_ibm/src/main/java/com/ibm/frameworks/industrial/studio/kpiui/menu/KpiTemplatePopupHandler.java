/*
 * Builds a right-click popup menu for a KPI template tree, shows it, and relays clicks on its
 * items to registered action listeners. buildMenu fills a single popup shared by every instance
 * with a create-template item and a reload item. showPopup then sets each item's visibility from
 * the currently stored template and shows the menu over the tree. A click on an enabled item
 * reaches actionPerformed, which fires a new event whose command and source are both the item's
 * label. The node element and template are only stored for callers and read back by them.
 */
package com.ibm.frameworks.industrial.studio.kpiui.menu;

import com.ibm.frameworks.industrial.kpi.studio.KPITemplateVO;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.iss.iic.ssf.applet.user.functionalarea.FunctionalArea;
import com.ibm.iss.iic.ssf.applet.user.roles.RolesHelper;
import com.ibm.iss.iic.studio.fw.applet.utils.ImageRegistry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;

 public class KpiTemplatePopupHandler implements ActionListener {

     private static final String copyright = "Licensed Material - Property of Acme (C) Copyright Acme Corporation 2011. All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP schedule contract with Acme Corp";
     
     public static final String createTemplate = Messages.getMessage("KPIPopupCreateTemplate");
     /**
      * This field is static, so every handler instance shares and rebuilds the same menu.
      */
     private static JPopupMenu popup = new JPopupMenu();
     
     public static final String reloadTemplate = Messages.getMessage("KPIPopupFolderReload");
     private EventListenerList listenerList = new EventListenerList();
     private ListNodeElement nodeElement = null;
     private KPITemplateVO templateVO = null;
 	
     private JTree theTree;

     //Constructor
     public KpiTemplatePopupHandler(JTree itheTree) {
     	
     	theTree = itheTree;
     }

 	public void actionPerformed(ActionEvent e) {
 		// Commands are matched case-insensitively against the localized labels. The label string
 		// itself is passed as both the command and the source of the forwarded event.
 		if (e.getActionCommand().equalsIgnoreCase(createTemplate)) {
 			fireActionPerformed(createTemplate, createTemplate);
 		} 
 		if (e.getActionCommand().equalsIgnoreCase(reloadTemplate)) {	
 			fireActionPerformed(reloadTemplate, reloadTemplate);
 		}		
 	}

 	public void addActionListener(ActionListener l)
 	{
 	    listenerList.add(ActionListener.class, l);
 	}
     
 	public void buildMenu() {
 		
 		// Clearing first keeps repeated builds from stacking duplicate items. showPopup expects
 		// this method to have run, or the menu is empty.
 		popup.removeAll();
 		JMenuItem item;
 		
 		item = new JMenuItem(createTemplate,ImageRegistry.NEW_VIEW_FILTER);
 		// The create item is enabled only when the user's roles allow the KPI template area; the
 		// reload item is always enabled.
 		setItemAtt(item, RolesHelper.getInstance().isEnabled(FunctionalArea.KPI_TEMPLATE));
 		popup.add(item);
 		item.setHorizontalTextPosition(SwingConstants.RIGHT);

     	item = new JMenuItem(reloadTemplate,ImageRegistry.NEW_VIEW_FILTER);		
     	setItemAtt(item, true);
 		popup.add(item);
     	item.setHorizontalTextPosition(SwingConstants.RIGHT);
     }
     
     
 	/**
 	 * Listeners are stored as class/listener pairs, so the loop steps by two from the last pair to
 	 * the first. One event object is created lazily and shared by all matching listeners.
 	 */
 	protected void fireActionPerformed(String rqstType, Object rsltData) {
 		// Guaranteed to return a non-null array
 		Object[] listeners = listenerList.getListenerList();
 		// Process the listeners last to first, notifying
 		// those that are interested in this event
 		ActionEvent e = null;
 		for (int i = listeners.length - 2; i >= 0; i -= 2) {
 		    if (listeners[i] == ActionListener.class) {
 		    	if (e == null) {
 		    		e = new ActionEvent(rsltData, ActionEvent.ACTION_PERFORMED, rqstType);
 		    	}
 		    	((ActionListener) listeners[i + 1]).actionPerformed(e);
 		    }
 		}
 	}     
 	
 	/**
 	 * 
 	 * @return nodeElement
 	 */
 	public ListNodeElement getNodeElement() {
 		
 	    return nodeElement;
 	}
 	
 	/**
 	 * 
 	 * @return popup
 	 */
 	public JPopupMenu getPopup() {
 		return popup;
 	}
 	
 	/**
 	 * 
 	 * @return KPITemplate
 	 */
 	public KPITemplateVO getTemplateVO() {
 	     
 		return templateVO;
 	 }

     /**
       * 
      * @return theTree
      */
     public JTree getTheTree() {
     	return theTree;
     }
     
 	public void removeActionListener(ActionListener l)
 	{
 		listenerList.remove(ActionListener.class, l);
 	}
 	
 	private void setItemAtt(JMenuItem item, boolean enabled) {
 		item.setHorizontalTextPosition(SwingConstants.RIGHT);
 		// A disabled item gets no listener, so it can never reach actionPerformed.
 		if (!enabled) {
 			item.setEnabled(false);
 		} else {
 			item.addActionListener(this);
 		}		
 	}
 	
 	public void setNodeElement(ListNodeElement nodeElement) {
 	    this.nodeElement = nodeElement;
 	}

 	/**
 	 * Set the selected KPI template
 	 * @param template
 	 */
 	public void setTemplateVO(KPITemplateVO template) {
 	     
 		this.templateVO = template;
 	 }


     /**
     	 * Show the popup menu
     	 * @param x
     	 * @param y
     	 */
     public void showPopup(int x,int y) {    	 
    	
    	 // Visibility must be set before the menu is shown, because the shared menu keeps whatever
    	 // state the previous call left.
    	 displayOptions();
    	 popup.show(getTheTree(),x,y);
     }
     
     private void displayOptions() {
     	for (int i = 0; i < popup.getComponentCount(); i++) {
         	// With no template, indices 0 and 1 (the two items buildMenu adds) are shown. With a
         	// template, those two are hidden and only items past index 1 would be shown.
         	if (getTemplateVO() == null) {
         		popup.getComponent(i).setVisible(i <= 1);
         	} else {
         		if ( i > 1 ) {
         			popup.getComponent(i).setVisible(true);
         		} else {
         			popup.getComponent(i).setVisible(false);	
         		}
         	}
     	}  	
     }
     

}
