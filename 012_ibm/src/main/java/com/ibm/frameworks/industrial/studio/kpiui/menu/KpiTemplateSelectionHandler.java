package com.ibm.frameworks.industrial.studio.kpiui.menu;

import com.ibm.frameworks.industrial.kpi.studio.KPITemplateVO;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.ee.SelectionPopupDialog;
import com.ibm.frameworks.industrial.studio.kpi.model.KpiTemplateVoComparator;

import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This handler is used to pop up a dialog that provides the user
 * with a list of available KPI templates for an owner equipment node.
 *
 */
public class KpiTemplateSelectionHandler
   implements ActionListener, ListSelectionListener {

    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Acme\n\n" +
        "Acme Integrated Information Core PID 5724-Y59IB\n\n" +
        "(C) Copyright Acme Corp. 2011, All Rights Reserved\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "Acme Corp.\n\n";

    /** Equipment for which a template is selected. */
    private ListNodeElement ownerEquipment;

    /** Template selected from the popup */
    private KPITemplateVO selectedTemplate;

    /** List of all templates that may be selected */
    private List<KPITemplateVO> fullList;

    /**
     * Listener to signal when a selection has been made from the template
     * popup.
     */
    private ActionListener parentActionListener;

    /** Used for the popup select component */
    private SelectionPopupDialog<KPITemplateVO> popupDialog = null;

    /**
     * Creates a new instance of KpiTemplateSelectionHandler.
     */
    public KpiTemplateSelectionHandler(ListNodeElement ownerEquipment,
    		ActionListener actionListener, List<KPITemplateVO> fullList) {

        this.ownerEquipment = ownerEquipment;
        this.parentActionListener = actionListener;
        this.fullList = fullList; 
    }

    /**
     * Launches the popup dialog with all of the available templates.
     */
    public void launch(Frame parentFrame) {
    	

    	// The list is copied so sorting never reorders the caller's list. A null list gives an
    	// empty dialog.
    	List<KPITemplateVO> sortedList = new LinkedList<KPITemplateVO>();
    	if(fullList!=null){
    			for(KPITemplateVO template : fullList){
    				sortedList.add(template);
    			}
    	}


        // Now sort the list.  The sorting method is
        // defined in the KpiTemplateVoComparator class.
        Collections.sort(sortedList, new KpiTemplateVoComparator());

        Point framePoint = parentFrame.getLocation();
    	
        // The popup sits 30 px right of the frame and a third of the way down. For example, a
        // frame at (100, 200) with height 600 puts it at (130, 400).
        Point positionOfPopup = new Point(framePoint.x + 30,
                framePoint.y + (parentFrame.getHeight() / 3));
    	
        popupDialog = new SelectionPopupDialog<KPITemplateVO>(
                parentFrame,
                this,
                Messages.getMessage("KPITEMPLATE.SELECTDIALOG.TITLE"),
                Messages.getMessage("KPITEMPLATE.SELECTDIALOG.MESSAGE")  + ownerEquipment.getInfo().getLabel());
        popupDialog.setFullList(sortedList);

        // A copy of the list without its first entry; the default list
        // is still the whole sorted list.
        List<KPITemplateVO> reducedList = new LinkedList<KPITemplateVO>();
        reducedList.addAll(sortedList);
        if (reducedList.size() > 0) {
            reducedList.remove(0);
        }
        popupDialog.setDefaultList(sortedList);
        
        // Set the initial location of the popup
        popupDialog.setLocation(positionOfPopup);

        // Get the listener up and running
        popupDialog.setListListener(this);

        // Pop it up - we're all set.
        popupDialog.setVisible(true);
    }
    
    /**
     * Captures the selected template and notifies the parent
     * that the selection has been made.
     */
    public void actionPerformed(ActionEvent e) {
    	
    	// The dialog passes the chosen template as the event source, and it is stored before the
    	// parent is notified.
    	selectedTemplate = (KPITemplateVO) e.getSource();
    	// The parent receives this handler as the source and reads the choice through
    	// getSelectedTemplate. The event id is 0, not ACTION_PERFORMED.
    	parentActionListener.actionPerformed(new ActionEvent(
        		this, 0, "KPI_TEMPLATE_SELECTED"));
    }

    /**
     * The equipment for which a template is selected.
     */
    public ListNodeElement getOwnerEquipment() {
        return ownerEquipment;
    }

    /**
     * The selected KPI template.
     */
    public KPITemplateVO getSelectedTemplate() {
    	return selectedTemplate;
    }

	public void valueChanged(ListSelectionEvent e) {
		// check the selected template and set the
        // description box stuff
		JList list = null;
		KPITemplateVO vo = null;

        Object obj = e.getSource();
        
        // The description is cleared first, so a deselection or a non-list source leaves the box
        // empty.
        popupDialog.setDescriptionTextPaneValue("");
        if (obj != null && obj instanceof JList) {
            
            list = (JList) obj;
            if (list.getSelectedIndex() > -1) {
                // The list entries are KPITemplateVO instances, as supplied through setFullList
                // and setDefaultList.
                vo = (KPITemplateVO) list.getSelectedValue();
                popupDialog.setDescriptionTextPaneValue(vo.getDescription());
            }
            
        }
        
	}
    
}
