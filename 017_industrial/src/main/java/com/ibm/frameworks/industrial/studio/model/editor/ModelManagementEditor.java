/*
 * Builds a panel with one tab pane that fills the panel and holds four tabs: model change query,
 * model differences, adapter configuration and model file upload. Each tab's panel is created
 * once, when the tab pane is first built.
 */
package com.ibm.frameworks.industrial.studio.model.editor;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.modelchange.ModelChangeQueryPanel;
import com.ibm.frameworks.industrial.studio.modelconfig.IIFModelAdapterConfigPanel;
import com.ibm.frameworks.industrial.studio.modeldifferences.RSMModelDifferencesViewPanel;
import com.ibm.frameworks.industrial.studio.modelupload.ModelFileChooserPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 *	Editor for model management.
 */
public class ModelManagementEditor extends JPanel {

	private static final long serialVersionUID = 1L;
	private JTabbedPane jTabbedPane = null;

	/**
	 * This method initializes
	 * 
	 */
	public ModelManagementEditor() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();

		// With fill BOTH and both weights at 1.0, the single cell, and so the tab pane, takes all
		// extra space when the panel is resized.
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.gridx = 0;
		// The size is set twice with the same 850 by 700 value. The preferred size is what a
		// parent layout uses.
		this.setSize(850, 700);
		this.setLayout(new GridBagLayout());
		this.setSize(new Dimension(850, 700));
		this.setPreferredSize(new Dimension(850, 700));
		this.add(getJTabbedPane(), gridBagConstraints);
	}

	/**
	 * This method initializes jTabbedPane	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getJTabbedPane() {
		// Built lazily, so repeated calls return the same tab pane and never add its tabs twice.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setName( Messages.getMessage("ModelManagementEditor.0"));
			jTabbedPane.addTab(Messages.getMessage("ModelManagementEditor.1"), null, new ModelChangeQueryPanel(), null);
			jTabbedPane.addTab(Messages.getMessage("ModelManagementEditor.2"), null, new RSMModelDifferencesViewPanel(), null);
			jTabbedPane.addTab(Messages.getMessage("ModelManagementEditor.3"), null, new IIFModelAdapterConfigPanel(), null);
			jTabbedPane.addTab(Messages.getMessage("ModelManagementEditor.4"), null, new ModelFileChooserPanel(), null);
		}
		return jTabbedPane;
	}

}
