package com.ibm.frameworks.industrial.studio.eidtor.listener;

import ilog.views.dashboard.IlvDashboardDiagram;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Custom {@link KeyAdapter} use to handle:
 *  - ctrl-z : for the undo purpose 
 *  - ctrl-r : for the redo purpose
 *  - ctrl-c : for the copy purpose
 *  - ctrl-v : for the paste purpose
 *  - suppr : for the delete purpose
 *  
 * To be set on the {@link IlvDashboardDiagram}
 *
 */
public class DiagramKeyListener extends KeyAdapter {

	/** The dashboard diagram associate to this listener */
	private IlvDashboardDiagram diagram;
	
	/**
	 * Initialize the key listener
	 * @param diagram the dashboard diagram
	 */
	public DiagramKeyListener(IlvDashboardDiagram diagram){
		this.diagram = diagram;
	}
	

	@Override
	public void keyPressed(KeyEvent event) {
		// Each shortcut fires only with Ctrl held; plain Z, R, C or V presses fall through and do
		// nothing here.
		switch (event.getKeyCode()) {
		case KeyEvent.VK_Z: 
			if(event.isControlDown()){
				diagram.undo();
			}
			break;

		case KeyEvent.VK_R: 
			if(event.isControlDown()){
				diagram.redo();
			}
			break;

		case KeyEvent.VK_C: 
			if(event.isControlDown()){
				diagram.copy();
			}
			break;

		case KeyEvent.VK_V:
			if(event.isControlDown()){
				diagram.paste();
			}
			break;

		// Delete acts without any modifier check, so Ctrl+Delete or Shift+Delete also deletes the
		// selection.
		case KeyEvent.VK_DELETE: 
			diagram.delete();
			break;

		default: break;
		}
	}
	
}
