/*
 * Reacts to the "RSM" action, whose source is a drag source event carrying the dragged tree data.
 * The drop must land in the editor whose current diagram is this listener's diagram. It then
 * clears the tree-selected flag on the editor's gesture listener. If the edit manager allows
 * symbol creation, it finds the dropped item's symbol in the diagram by label and adds that
 * symbol's connections. Any other command, another diagram or a drag event that is not a drop is
 * ignored.
 */
package com.ibm.frameworks.industrial.studio.actions;

import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.dnd.TransferableTreeDashboardData;
import com.ibm.frameworks.industrial.studio.dnd.TreeDragDashboardGestureListener;
import com.ibm.frameworks.industrial.studio.editor.DashboardEditor;
import com.ibm.frameworks.industrial.studio.editor.IIFDashboardEditManager;
import com.ibm.frameworks.industrial.studio.helper.DashboardEditorHelper;
import com.ibm.frameworks.industrial.studio.util.DashboardEditorUtil;

import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardEditManager;
import ilog.views.dashboard.IlvDashboardSymbol;

import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

public class IIFConnectionActionListener implements ActionListener {
	
	private IlvDashboardDiagram diagram;
	private static Logger logger = Logger.getLogger(IIFConnectionActionListener.class
			.getName());

	public IIFConnectionActionListener(IlvDashboardDiagram diagram) {		
		this.diagram = diagram;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// The source casts below are unchecked, so this command must only be fired with a
		// DragSourceEvent whose source is a DragSourceContext.
		if (e.getActionCommand().equals("RSM")) { //$NON-NLS-1$
			
			DragSourceEvent event = (DragSourceEvent) e.getSource();
			TransferableTreeDashboardData ttdd = null;
			
			// Get the data dragged from the RSM tree or graphical editor
			DragSourceContext context = (DragSourceContext) event.getSource();
			ttdd = (TransferableTreeDashboardData) context.getTransferable();
			
			// Only handle drops whose editor shows this listener's diagram
			if (ttdd != null) {
				// This is an identity comparison: the editor's current diagram must be this exact
				// diagram object.
				if (ttdd.getEditor().getCurrentDashboardDiagram() == this.diagram &&
						event instanceof DragSourceDropEvent) {						

					if (ttdd.getEditor() instanceof DashboardEditor) {
					DashboardEditor grapheditor = (DashboardEditor) ttdd.getEditor();
					// Clear the tree selection flag of the gesture listener
					DragGestureListener listener = grapheditor.getGestureListener(); 
				
					// Clearing the flag is skipped when the editor uses another kind of gesture
					// listener.
					if (listener instanceof TreeDragDashboardGestureListener) {
						((TreeDragDashboardGestureListener)listener).setTreeSelected(false);
					}

					//Do this action if symbol creation is enabled
					boolean isCreationAllowed = false;
					// Creation stays disallowed unless the manager is an IIFDashboardEditManager,
					// so other managers never get connections added.
					IlvDashboardEditManager manager = ((DashboardEditor) ttdd.getEditor()).getEditManager();
					if (manager instanceof IIFDashboardEditManager)
						isCreationAllowed = ((IIFDashboardEditManager)manager).isSymbolCreationAllowed();
					if (isCreationAllowed) {
						String rsmid =null;
                        try {
                            // The symbol is looked up by the dropped node's label, not by its id.
                            IlvDashboardSymbol symbol=DashboardEditorUtil.getDashboardSymbol(ttdd.getData().getInfo().getLabel(),(IlvDashboardDiagram)diagram);
                            DashboardEditorHelper.addSymbolConnectionsForVisualEquipment(symbol,(IlvDashboardDiagram) diagram);
                        } catch (Exception e1) {
                            logger.log(Level.SEVERE,MessageFormat.format(LogMessages.getMessage("SYMBOL.FIND.FAIL"), rsmid), e1); //$NON-NLS-1$
                        }
					}
				  }
				}
			}
		}
	}

}
