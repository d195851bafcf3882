/*
 * Handles a mouse press on a JList of an equipment properties table. It looks up the pressed value
 * as a tree node and asks the user to confirm creating that equipment. If the user confirms and
 * the diagram has no symbol with that node's id, it adds a symbol at the table's node position,
 * adds its connections and drops the row from the table. Only mousePressed does any work.
 */
package com.ibm.frameworks.industrial.studio.actions;

import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.Constants;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.equipment.EquipmentPropertiesTableSymbol;
import com.ibm.frameworks.industrial.studio.helper.DashboardEditorHelper;
import com.ibm.frameworks.industrial.studio.menu.ConnectionsMenuPropertiesHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;
import com.ibm.frameworks.industrial.studio.util.DashboardEditorUtil;
import com.ibm.frameworks.industrial.studio.util.DialogUtil;

import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardSymbol;
import ilog.views.swing.IlvJComponentGraphic;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JList;

public class EPTListSelectionListener implements MouseListener {

	private IlvDashboardDiagram diagram;
	private ConnectionsMenuPropertiesHelper helper;
	private IlvDashboardSymbol symbol;
	private static Logger logger= Logger.getLogger(EPTListSelectionListener.class.getName());

	
	public EPTListSelectionListener(IlvDashboardDiagram diagrammer,
			IlvDashboardSymbol symbol,
			ConnectionsMenuPropertiesHelper connectionHelper) {
		
		this.diagram=diagrammer;
		this.symbol=symbol;
		this.helper=connectionHelper;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		
	}

	@Override
	public void mouseExited(MouseEvent e) {
		
	}

	@Override
	public void mousePressed(MouseEvent e) {
		
		if(e.getSource() instanceof JList){
			JList list =(JList) e.getSource();
			// locationToIndex gives -1 for an empty list, which the check skips; a press below the
			// last item still maps to a row.
			int index=list.locationToIndex(e.getPoint());
			if(index>=0){
				String value=(String)list.getModel().getElementAt(index);
				if(value!=null){
					String rsmid =null;
					String label=null;
					// The list value is used as a tree node id; when no node matches, lne and
					// label stay null.
					ListNodeElement lne =RSMDataRequestHelper.getDefault_2().getTreeNodeById(value);
					if(lne!=null){
						label=lne.getInfo().getLabel();
					}
					// The dialog still appears when no node was found, with a null label.
					int option=DialogUtil.showConfirmDialog(diagram, MessageFormat.format(Messages.getMessage("CONNECTED_EQUIPMENT_CREATION"),
							label), 3, Constants.optionsForPID);
				
					// Only the option at index 0 counts as confirmation.
					if(option==0){
						try{
							// The label is only set from lne, so this check also guards the lne
							// dereferences below.
							if(label !=null){
								rsmid=lne.getInfo().getId().getId();
								IlvDashboardSymbol  exsymbol=DashboardEditorUtil.getSymbol(rsmid,(IlvDashboardDiagram) diagram);
								// When a symbol with this id is already in the diagram, only a
								// notice is shown and the row stays in the table.
								if(exsymbol!=null){
									DialogUtil.showConfirmDialog(diagram,MessageFormat.format(Messages.getMessage("REPEATED.SYMBOL.CHECK"), label), 2,Constants.OK_DIALOG_OPTION); 
								}else{
									//This retrieves the correct graphicsymbol,even if the component is saved and reopened
									EquipmentPropertiesTableSymbol eptComponent=(EquipmentPropertiesTableSymbol) ((IlvJComponentGraphic)symbol.getGraphicObject()).getComponent();
	                                // The new symbol takes the table node symbol's coordinates,
	                                // truncated to int.
	                                IlvDashboardSymbol connectedSymbol=eptComponent.getNodeSymbol();
                                    IlvDashboardSymbol newSymbol=helper.addDashboardSymbol(lne,(int)connectedSymbol.getX(),(int)connectedSymbol.getY());
                                    DashboardEditorHelper.addSymbolConnectionsForVisualEquipment(newSymbol,(IlvDashboardDiagram) diagram);
                                    
									// The row is removed only after the symbol and its connections
									// are added, so an exception earlier leaves it in place.
									eptComponent.removeConnectionRow(value);	
								}							
							}
						}catch (Exception e1) {
							// rsmid is still null in the message if the failure happened before it
							// was set.
							logger.log(Level.SEVERE,MessageFormat.format(LogMessages.getMessage("SYMBOL.FIND.FAIL"), rsmid), e1); //$NON-NLS-1$
						}
					}
			}
				
		}
	}  
		
	}
	@Override
	public void mouseReleased(MouseEvent e) {
		
	}
}
