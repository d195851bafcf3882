/*
 * Finishes a drag from the tree onto this listener's diagram by connecting the symbol that the
 * drop produced. Only "RSM" actions are handled, and their source must be a drag source event
 * whose context carries tree dashboard data. Work continues only if the editor of that data is
 * showing this diagram and the event is a drop into a DashboardEditor. The editor's gesture
 * listener then has its tree-selected flag cleared. If the edit manager permits creation, the
 * symbol named by the dragged node's label is found and its connections are added, and failures
 * are logged.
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

/**
 * Action listener for IIF connections.
 */
public class IIFConnectionActionListener implements ActionListener {

	private IlvDashboardDiagram diagram;
	private static Logger logger = Logger
			.getLogger(IIFConnectionActionListener.class.getName());

	public IIFConnectionActionListener(IlvDashboardDiagram diagram) {
		this.diagram = diagram;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// For this command the source must be a DragSourceEvent whose source is a
		// DragSourceContext, or the casts throw.
		if (e.getActionCommand().equals("RSM")) {
			DragSourceEvent event = (DragSourceEvent) e.getSource();
			DragSourceContext context = (DragSourceContext) event.getSource();
			if (!(context.getTransferable() instanceof TransferableTreeDashboardData)) {
				return;
			}

			TransferableTreeDashboardData ttdd = (TransferableTreeDashboardData) context
					.getTransferable();
			// The diagrams are compared by identity, so drops meant for another editor or diagram
			// are ignored.
			if (ttdd != null
					&& (ttdd.getEditor().getCurrentDashboardDiagram() == diagram)) {
				if ((event instanceof DragSourceDropEvent)
						&&  (ttdd.getEditor() instanceof DashboardEditor)) {
					DragGestureListener listener = ((DashboardEditor) (ttdd
							.getEditor())).getGestureListener();
					// The flag is cleared on every drop that reaches this point, even when
					// creation is then refused.
					if (listener instanceof TreeDragDashboardGestureListener)
						((TreeDragDashboardGestureListener) listener)
								.setTreeSelected(false);
					// Symbols are only created when the edit manager allows it
					boolean isCreationAllowed = false;
					IlvDashboardEditManager editManager = ((DashboardEditor) (ttdd
									.getEditor())).getEditManager();
					// Any other edit manager type leaves creation disallowed, so no connections
					// are added.
					if(editManager instanceof IIFDashboardEditManager) {
						isCreationAllowed = ((IIFDashboardEditManager) editManager).isSymbolCreationAllowed();
					}
					if (isCreationAllowed){
						String rsmid = null;
						try {
							// The symbol is found by the node's label, not its id, within this
							// diagram.
							IlvDashboardSymbol newSymbol = DashboardEditorUtil
									.getDashboardSymbol(ttdd.getData().getInfo()
											.getLabel(), diagram);
							DashboardEditorHelper.addSymbolConnectionsForVisualEquipment(
									newSymbol, diagram);
						} catch (Exception e1) {
							// rsmid is never assigned on this path, so the logged message is
							// formatted with null.
							logger.log(Level.SEVERE, MessageFormat.format(
									LogMessages.getMessage("SYMBOL.FIND.FAIL"),
									rsmid), e1);
						}
					}
				}
			}
		}
	}
}
