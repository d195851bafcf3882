package com.ibm.frameworks.industrial.studio.equipment;

import com.ibm.frameworks.industrial.studio.editor.IIFDashboardContainer;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicBag;
import ilog.views.IlvManager;
import ilog.views.IlvManagerView;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;
import ilog.views.swing.IlvJComponentGraphic;
import ilog.views.util.swing.IlvSwingUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;

public class PopupListener implements PopupMenuListener{
	
	/** The graphic on which the ComboBox is*/
	private IlvJComponentGraphic graphic;
	/** The symbol Equipment Properties Table holding the ComboBox*/
	private EquipmentPropertiesTableSymbol eptComponent;
	/** The diagram view */
	private IlvManagerView managerView;
	/** The ComboBox */
	private JComboBox comboBox;
	
	public PopupListener(IlvJComponentGraphic graphicComponent) {
		// set the graphic on which the ComboBox is
		graphic = graphicComponent;
		// Assumes the graphic wraps an EquipmentPropertiesTableSymbol; any other component throws
		// ClassCastException at construction.
		eptComponent = (EquipmentPropertiesTableSymbol) graphicComponent.getComponent();
	}
	
	/*
	 * (non-Javadoc)
	 * @see javax.swing.event.PopupMenuListener#popupMenuCanceled(javax.swing.event.PopupMenuEvent)
	 */
	public void popupMenuCanceled(PopupMenuEvent e) {
		
	}
	
	/*
	 * (non-Javadoc)
	 * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent)
	 */
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		
		// get the ComboBox which will become visible
		comboBox = (JComboBox) e.getSource();
		
		if (comboBox == null)
			return;
		
		// get the PopUp menu associated to the ComboBox
		JPopupMenu popup = getPopUpMenu(comboBox);
		if (popup == null)
			return;
		
		// get the view of the diagram
		managerView = IIFDashboardContainer.getManagerView();
		if (managerView == null)
			return;
		
		// get the bounding box
		IlvTransformer transformer = getTransformer(managerView, graphic);
        IlvRect bbox = graphic.boundingBox(transformer);
        
        // determine the best position to display the PopUp menu
        Point panelScreenLoc = IlvSwingUtil.getLocationOnScreen(managerView);
        // Screen x is the sum of the combo offset, the view's screen origin, the graphic's
        // transformed box, and the scroll and measurement panel offsets. For example 5+100+40+0+10
        // gives 155.
        Point loc = new Point((int)(comboBox.getLocation().getX() + panelScreenLoc.x + bbox.x + eptComponent.getScrollPanelForMeasurement().getLocation().getX() + eptComponent.getMeasurementPanel().getLocation().getX()),
        		(int)(comboBox.getLocation().getY() + bbox.y + comboBox.getHeight()
        		+ panelScreenLoc.y + eptComponent.getScrollPanelForMeasurement().getLocation().getY() + eptComponent.getMeasurementPanel().getLocation().getY()));
        popup.setLocation(loc);
        
        // to size the PopUp menu correctly
        Dimension popupSize = new Dimension();
        popupSize.width = comboBox.getWidth();
        // The 3 pixels are added on top of the summed row heights.
        popupSize.height = getHeight(popup) + 3;
	    
        // apply the size to the PopUp menu
	    popup.setPopupSize(popupSize);
	    popup.validate(); 
	    // Reselecting the current index after resizing brings the list back in line with the
	    // selection.
	    int selectedIndex = comboBox.getSelectedIndex();
	    comboBox.setSelectedIndex(selectedIndex);
	}
	
	/*
	 * (non-Javadoc)
	 * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent)
	 */
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		// The popup's only job on closing is to give focus back to the diagram view, and only
		// after a successful open has stored it.
		if (graphic.getComboBoxOptions() == null)
			return;
		
		if (managerView == null)
			return;
		
		managerView.requestFocus();
		
	}
	
	/**
	 * Retrieve the height of the PopUp menu
	 * @param popup -  the PopUp menu
	 */
	private int   getHeight(JPopupMenu popup ) {
	    int height = 0;
	    
	    ComboBoxModel model = comboBox.getModel();
	    int size = model.getSize();
	    Component comp;
	    JList box = null;
	    if ( popup instanceof BasicComboPopup ) {
	    	box = ( (BasicComboPopup) popup ).getList();
	    }
	    // Only as many rows as the combo will show are measured; for 20 items and a maximum of 8,
	    // 8 rows are summed.
	    size = Math.min( comboBox.getMaximumRowCount(), size );
	    for ( int i = 0; i < size; i++ ) {
	    	Object value = model.getElementAt( i );
	    	if ( comboBox.getRenderer() != null ) {
	    		comp = comboBox.getRenderer().getListCellRendererComponent( box, value, i, false, false );
	    		if ( comp != null ) {
	    			height += comp.getPreferredSize().height;
	    		}
	    	}
	    }
	    // An empty model or a null renderer gives 0, which is replaced by a fixed height of 100.
	    return height == 0 ? 100 : height;
	}
	
	/**
	 * Retrieve the PopUp menu associated to the ComboBox.
	 * @param combo - the ComboBox for which you want to retrieve its associated PopUp menu
	 * @return The PopUp menu associated to the ComboBox or null otherwise.
	 */
	public JPopupMenu getPopUpMenu(JComboBox combo) {
		if (combo == null)
			return null;

		// The popup is found among the combo's accessible children; the first JPopupMenu there is
		// returned.
		AccessibleContext context = combo.getAccessibleContext();
		for (int i = 0; i < context.getAccessibleChildrenCount(); i++) {
			Accessible av = context.getAccessibleChild(i);
			if (av instanceof JPopupMenu) {
				return (JPopupMenu) av;
			}
		}

		return null;
	}
    
    /**
     * Computes the transformer of the graphic in the view, composing
     * the transformers of its enclosing managers.
     * @param managerView <code>IlvManagerView</code> containing the object.
     * @param obj <code>IlvGraphic</code> to transform.
     */
    public IlvTransformer getTransformer(IlvManagerView managerView, IlvGraphic obj) {
        // Recurses up the chain of containers: a manager's own transformer is composed onto its
        // parent's, a plain graphic container passes the parent's through, and the top level uses
        // the view's transformer.
        IlvGraphicBag bag = obj.getGraphicBag();
        if (bag instanceof IlvManager) {
            IlvManager manager = (IlvManager)bag;
            IlvTransformer t = getTransformer(managerView, manager);
            IlvTransformer tm = manager.getTransformer();
            
            // The manager's transformer is composed into a copy, so its own state is left unchanged.
            if (tm != null && !tm.isIdentity()) {
                tm = new IlvTransformer(tm);
                tm.compose(t);
                return tm;
            }
            return t;
        } else if (bag instanceof IlvGraphic) {
            return getTransformer(managerView, (IlvGraphic)bag);
        } else {
            return managerView == null ? null : managerView.getTransformer();
        }
    }
}
