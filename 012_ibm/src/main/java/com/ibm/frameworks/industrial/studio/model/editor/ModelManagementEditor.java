/*
 * Builds an 850 by 700 panel whose whole area is a tab pane with three tabs: a change query panel,
 * an RSM model differences panel and a model file chooser panel. The constructor calls initialize,
 * which sets the layout and size and adds the tab pane that getJTabbedPane creates on first use. A
 * change listener on the tab pane rebuilds the differences table each time the second tab is
 * selected, so that table is refreshed whenever the user returns to it.
 */
package com.ibm.frameworks.industrial.studio.model.editor;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.modelchange.ModelChangeQueryPanel;
import com.ibm.frameworks.industrial.studio.modeldifferences.RSMModelDifferencesViewPanel;
import com.ibm.frameworks.industrial.studio.modelupload.ModelFileChooserPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This is the default JPanel you get when you drag JPanel on the design area.
 * It has a GridBagLayout as its default layout manager.
 * 
 *  
 */
public class ModelManagementEditor extends JPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until getJTabbedPane is first called from initialize; later calls return the same
	 * instance.
	 */
	private JTabbedPane jTabbedPane = null; //  @jve:decl-index=0:visual-constraint="315,15"

	
	
	/**
	 * This is the default constructor
	 */
	public ModelManagementEditor() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Constraints place the tab pane in cell 0,0 with weight 1.0 on both axes and fill BOTH,
		// so it takes the whole panel as the panel resizes.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.gridx = 0;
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
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setName(Messages.getMessage("ModelManagementEditor.0"));
			jTabbedPane.addTab(Messages.getMessage("ModelManagementEditor.1"), null, new ModelChangeQueryPanel(), null);
			// Held in a final local so the anonymous change listener below can call it.
			final RSMModelDifferencesViewPanel mdvp = new RSMModelDifferencesViewPanel();
			jTabbedPane.addTab(Messages.getMessage("ModelManagementEditor.2"), null, mdvp, null);
			jTabbedPane.addTab(Messages.getMessage("ModelManagementEditor.4"), null, new ModelFileChooserPanel(),null);
			jTabbedPane.addChangeListener(new ChangeListener(){
				public void stateChanged(ChangeEvent e) {
					JTabbedPane tabbedPane = (JTabbedPane)e.getSource();
					int selectedIndex = tabbedPane.getSelectedIndex();
					// Index 1 is the differences panel only because the tabs are added in the
					// order 0, 1, 2 above; reordering the addTab calls means changing this index.
					if (selectedIndex == 1) {
						mdvp.rebuildDifferencesTable();
					}
				}

			});
		}

		return jTabbedPane;
	}

}
