/*
 * Places and sizes the drop-down of a combo box that sits inside an embedded graphic on the
 * dashboard's manager view. When the popup is about to show, the combo box and the view are
 * recorded in fields. The graphic's screen position is worked out through its chain of
 * transformers, and the popup is moved just below the combo box and sized to the rows it lists.
 * When the popup closes, focus goes back to the view recorded at the last opening.
 */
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

public class PopupListener implements PopupMenuListener {
	
	private JComboBox comboBox;
	private EquipmentPropertiesTableSymbol eptComponent;
	private IlvJComponentGraphic graphic;
	private IlvManagerView managerView;
	
	/**
	 * 
	 * @param graphic
	 */
	public PopupListener(IlvJComponentGraphic graphic){
		this.graphic = graphic;
		this.eptComponent = (EquipmentPropertiesTableSymbol) graphic.getComponent();
	}
	
	public void popupMenuCanceled(PopupMenuEvent arg0) {
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent arg0) {
		comboBox = (JComboBox)arg0.getSource();
		if (comboBox == null) {
			return;
		}
		
		JPopupMenu popupMenu = getPopUpMenu(comboBox);
		if (popupMenu == null) {
			return;
		}
		
    	// Kept in a field so popupMenuWillBecomeInvisible can hand focus back to this view.
    	managerView = IIFDashboardContainer.getManagerView();
    	if (managerView == null) {
    		return;
    	}
    	
		IlvTransformer transformer = getTransformer(managerView,  graphic);
    	IlvRect rb = graphic.boundingBox(transformer);
    	Point loc = IlvSwingUtil.getLocationOnScreen(managerView);
    	//Add the offsets of the embedded components
    	int relativeXDiff = eptComponent.getScrollPanelForMeasurement().getLocation().x + eptComponent.getMeasurementPanel().getLocation().x;
    	int relativeYDiff = eptComponent.getScrollPanelForMeasurement().getLocation().y + eptComponent.getMeasurementPanel().getLocation().y;
//    	Reset Location of Pop up accordingly
    	popupMenu.setLocation((int)(comboBox.getLocation().getX() + loc.x + rb.x + relativeXDiff),(int)(comboBox.getLocation().getY()+rb.y+comboBox.getHeight()+loc.y + relativeYDiff));
		Dimension dimension = new Dimension();
		dimension.width = comboBox.getWidth();
		dimension.height = getHeight(popupMenu) + 3;
		popupMenu.setPopupSize(dimension);
		popupMenu.validate();
		int selected = comboBox.getSelectedIndex();
		comboBox.setSelectedIndex(selected);
    	
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent arg0) {
		
		// Focus returns only when the graphic has combo box options and a popup has opened before.
		IlvJComponentGraphic.ComboBoxOptions comboBoxOptions = graphic.getComboBoxOptions();
		if (comboBoxOptions == null) {
			return;
		}
		
		if (managerView == null) {
			return;
		}
		
		managerView.requestFocus();
	}
	
	/**
	 * Sums each renderer component's preferred height over the first maximumRowCount items, or
	 * over all items if there are fewer: with 8 allowed rows and 3 items of 20 pixels, this gives
	 * 60. An empty model or no renderer sums to 0, so the height falls back to 100. This method
	 * reads the comboBox field, which popupMenuWillBecomeVisible sets.
	 */
	private int getHeight(JPopupMenu popupMenu) {
	    int height = 0;
	    ComboBoxModel combomodel = comboBox.getModel();
	    JList list = null;

	    if (popupMenu instanceof BasicComboPopup){
	        list = ((BasicComboPopup) popupMenu).getList();
	    }

	    int rowCount = Math.min(comboBox.getMaximumRowCount(), combomodel.getSize());
	    for (int i = 0; i < rowCount; ++i) {
	        Object value = combomodel.getElementAt(i);
	        if(comboBox.getRenderer()!=null){
		        Component c = comboBox.getRenderer().getListCellRendererComponent(list, value, i, false, false);
	
		        if (c != null) {
		            height += c.getPreferredSize().height;
		        }
			}
	    }

	    if (height == 0) height = 100;
	    return height;
	}
	
	/**
	 * Returns the first of the combo box's accessible children that is a JPopupMenu, or null when
	 * there is none or the combo box is null.
	 */
	public JPopupMenu getPopUpMenu(JComboBox combo) {
		if (combo == null) {
			return null;
		}
		
		AccessibleContext context = combo.getAccessibleContext();
		for (int i=0; i<context.getAccessibleChildrenCount(); i++) {
			Accessible accObj = context.getAccessibleChild(i);
			if (accObj instanceof JPopupMenu) {
				return (JPopupMenu)accObj;
			}
		}
		
		return null;
	}
	
	/**
	 * Climbs the graphic's bag chain. A graphic inside another graphic takes that graphic's
	 * transformer. A manager composes a copy of its own non-identity transformer with the one
	 * found for its container. A bag that is neither uses the view's transformer, or null when
	 * there is no view.
	 */
	public IlvTransformer getTransformer(IlvManagerView view, IlvGraphic graphic) {
		IlvGraphicBag bag = graphic.getGraphicBag();
		if (bag instanceof IlvManager) {
			IlvManager manager = (IlvManager)bag;
			IlvTransformer transformer = getTransformer(view, manager);
			IlvTransformer iTransformer = manager.getTransformer();
			if (iTransformer != null && ! iTransformer.isIdentity()) {
				// Composed into a copy, so the manager's own transformer is left unchanged.
				iTransformer = new IlvTransformer(iTransformer);
				iTransformer.compose(transformer);
				transformer = iTransformer;
			}
			return transformer;
		}
		
		if (bag instanceof IlvGraphic) {
			return getTransformer(view, (IlvGraphic)bag);
		}
		
		if (view == null) {
			return null;
		}
		
		return view.getTransformer();
	}

}
