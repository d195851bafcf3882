/*
 * A Swing dialog that hosts one KpiBaseEditor and passes models and the action listener through to
 * it. It is also an ActionListener whose handler re-lays out the dialog. The dialog does not
 * register itself with the editor, so callers must add a listener.
 */
package com.ibm.frameworks.industrial.studio.kpi.instance.operands;

import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.BaseDataObject;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Implements a dialog for hosting a KPI editor form and controlling its states
 *	 
 */
public class KpiEditorDialog extends JDialog implements ActionListener{
	
	public static final String copyright = "Licensed Material - Property of IBM "
		+ "(C) Copyright IBM Corporation 2011. All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or "
		+ "disclosure restricted by GSA ADP schedule contract with IBM Corp";
	
	private KpiBaseEditor editor;
			
	
	private static final long serialVersionUID = 1L;

	public KpiEditorDialog(Frame frame, String title, boolean modal,
			KpiBaseEditor editor){
		super(frame, title, modal);
		this.editor = editor;
		this.add(editor);
	}
	
	public void setModel(BaseDataObject model) {
		editor.setModel(model);
	}

	public KpiBaseEditor getEditor() {
		return editor;
	}
	
	public void addActionListener(ActionListener l) {
		editor.addActionListener(l);
	}
	
	/**
	 * The repaint and pack are queued with invokeLater so they run on the event thread after the
	 * current event. Packing resizes the dialog to the editor's preferred size.
	 */
	public void actionPerformed(ActionEvent e){
		final KpiEditorDialog dialog = this;
				
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				dialog.repaint();
				dialog.pack(); 
			}
		});
	}
}
