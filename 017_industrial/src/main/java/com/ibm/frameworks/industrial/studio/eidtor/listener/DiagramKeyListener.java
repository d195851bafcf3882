/*
 * Maps key presses on a dashboard diagram to its edit commands: Ctrl with C, V, Z or R calls copy,
 * paste, undo or redo, Delete calls delete, and any other key is ignored.
 */
package com.ibm.frameworks.industrial.studio.eidtor.listener;

import ilog.views.dashboard.IlvDashboardDiagram;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * The listening class of the diagram.
 */
public class DiagramKeyListener extends KeyAdapter {

	private IlvDashboardDiagram diagram;
	
	public DiagramKeyListener(IlvDashboardDiagram diagram) {
		
		this.diagram = diagram;
	}

	public void keyPressed(KeyEvent e) {
		
		switch(e.getKeyCode()) {
		
			//for copy
			case KeyEvent.VK_C: {
				if(e.isControlDown()) {
					diagram.copy();
				}
				break;
			}
			//for paste
			case KeyEvent.VK_V: {
				if(e.isControlDown()) {
					diagram.paste();
				}
				break;
			}
			//for undo
			case KeyEvent.VK_Z: {
				if(e.isControlDown()) {
					diagram.undo();
				}
				break;
			}
			//for redo
			case KeyEvent.VK_R: {
				if(e.isControlDown()) {
					diagram.redo();
				}
				break;
			}
			// for delete
			case KeyEvent.VK_DELETE: {
				// Unlike the other cases, Delete needs no Ctrl, so it fires whatever modifiers are
				// held.
				diagram.delete();
				break;
			}
			default: {
				break;
			}
		}
	}
}
