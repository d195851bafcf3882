package com.ibm.frameworks.industrial.studio.dialogs;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Dialog showing an adapter's model mappings or imported model instances in a table that the
 * caller fills.
 */
public class MappingTool extends JDialog {
	private static final long serialVersionUID = 1L;

	private final JTable jTable = new JTable();

	public MappingTool() {
		// Because the dialog is modal, setVisible(true) blocks the caller until it closes, so fill
		// the table first.
		setModal(true);
		getContentPane().add(new JScrollPane(jTable), BorderLayout.CENTER);
		setSize(500, 400);
	}

	public JTable getJTable() {
		return jTable;
	}
}
