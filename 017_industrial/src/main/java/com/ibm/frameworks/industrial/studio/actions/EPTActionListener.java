package com.ibm.frameworks.industrial.studio.actions;

import com.ibm.frameworks.industrial.studio.equipment.EquipmentPropertiesTableSymbol;

import ilog.views.IlvRect;
import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardSymbol;
import ilog.views.swing.IlvJComponentGraphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener for the EquipmentPropertyTable GraphicObject. This listener
 * resizes the symbol to the actual size of its component.
 * 
 * 
 */
public class EPTActionListener implements ActionListener {

    private IlvJComponentGraphic jComponentGraphic;
    private IlvDashboardDiagram dashboardDiagram;

	public EPTActionListener(IlvDashboardDiagram dashboardDiagram, IlvJComponentGraphic jComponentGraphic) {
		this.dashboardDiagram = dashboardDiagram;
		this.jComponentGraphic = jComponentGraphic;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
	    // Any other component type is ignored, so the listener does nothing for it.
	    if (jComponentGraphic.getComponent() instanceof EquipmentPropertiesTableSymbol) {
	        EquipmentPropertiesTableSymbol equipmentPropertiesTableSymbol = (EquipmentPropertiesTableSymbol) jComponentGraphic.getComponent();
	        IlvRect r = jComponentGraphic.boundingBox();
	        // Use the table's visible height and keep the current width.
	        float h = (float)equipmentPropertiesTableSymbol.getVisibleComponentHeight();
	        float w = (float)r.getWidth();
	        // Resize the component
            jComponentGraphic.resize(w, h);
            // Resize the node bounding box to match the component.
            if (dashboardDiagram != null) {
                IlvDashboardSymbol symbol = dashboardDiagram.getGraphicSymbol((jComponentGraphic));
                if (symbol != null) {
                    // The symbol box keeps the old origin and uses the new size, so the symbol
                    // grows or shrinks from its top-left corner.
                    symbol.setSymbolBoundingBox(new IlvRect(r.x, r.y, w, h));
                    // Deselect all objects.
                    dashboardDiagram.deselectAll();
                }
            }
	    }
	}

}
