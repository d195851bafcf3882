/*
 * Handles source-side drag events for moving nodes: it sets the cursor when the drag enters a
 * target and prints a notice after a successful move.
 */
package com.ibm.frameworks.industrial.rsm;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;

/**
 * 
 *         DragSourceListener for node moves
 *
 */
public class IIFDragSourceListener implements DragSourceListener {

	public void dragDropEnd(DragSourceDropEvent evt) {
		// Only a successful move prints; a failed drop or a copy does nothing.
		if (evt.getDropSuccess() && evt.getDropAction() == DnDConstants.ACTION_MOVE) {
			System.out.println("MOVE: remove node");
		}
	}

	public void dragEnter(DragSourceDragEvent evt) {
		DragSourceContext ctx = evt.getDragSourceContext();
		int dropAction = evt.getDropAction();
		// Copy is tested first, so an action holding both copy and move shows the copy cursor, and
		// one holding neither shows the no-drop cursor.
		if ((dropAction & DnDConstants.ACTION_COPY) != 0) {
			ctx.setCursor(DragSource.DefaultCopyDrop);
		} else if ((dropAction & DnDConstants.ACTION_MOVE) != 0) {
			ctx.setCursor(DragSource.DefaultMoveDrop);
		} else {
			ctx.setCursor(DragSource.DefaultCopyNoDrop);
		}
	}

	public void dragExit(DragSourceEvent evt) {
	}

	public void dragOver(DragSourceDragEvent evt) {
	}

	public void dropActionChanged(DragSourceDragEvent evt) {
	}

}
