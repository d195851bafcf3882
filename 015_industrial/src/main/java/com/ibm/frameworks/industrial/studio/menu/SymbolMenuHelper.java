/*
 * Shows a chooser for actions on a diagram node and runs the chosen one. showPopupMenu builds a
 * list of localized labels, pairs each with an icon by index, and shows the list inside a blocking
 * option dialog. It then matches the selected label against the same message keys to pick a
 * helper. The properties action reuses one modal dialog, built on first use and kept in the
 * fields. The editor given to the constructor must be a DashboardEditor, because showPopupMenu
 * casts it to reach the tree panel's symbols.
 */
package com.ibm.frameworks.industrial.studio.menu;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.editor.DashboardEditor;

import ilog.views.dashboard.IlvDashboardEditor;
import ilog.views.diagrammer.IlvDiagrammer;
import ilog.views.diagrammer.application.IlvDiagrammerPropertySheet;
import ilog.views.sdm.model.IlvDefaultSDMNode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

/**
 * This class handles the node pop-up menu in the diagrammer or viewer.
 */
public class SymbolMenuHelper {
	/**
	 * Null until showProperties first runs; its null check decides whether the dialog and sheet
	 * must still be built.
	 */
	private IlvDiagrammerPropertySheet propertySheet;

	private JDialog propertySheetDialog;

	private IlvDashboardEditor de;

	public SymbolMenuHelper(IlvDashboardEditor editor) {
		de = editor;
	}

	/**
	 * Show properties.
	 * 
	 * @param diagrammer
	 *            the diagrammer
	 * @param x
	 *            the x
	 * @param y
	 *            the y
	 */
	private void showProperties(IlvDiagrammer diagrammer, int x, int y) {
		// Only the first call builds the dialog, so its owner window, title and size come from the
		// first diagrammer passed in.
		if (propertySheet == null) {
			Window dw = SwingUtilities.getWindowAncestor(diagrammer);
			if (dw instanceof Frame) {
				propertySheetDialog = new JDialog((Frame) dw);
			} else {
				propertySheetDialog = new JDialog();
			}
			propertySheetDialog.setTitle(Messages
					.getMessage("NODE.PROPERTIES.TITLE"));
			// Being modal makes setVisible(true) below block until the close button hides the
			// dialog.
			propertySheetDialog.setModal(true);
			propertySheet = new IlvDiagrammerPropertySheet();
			propertySheetDialog.getContentPane().add(propertySheet);
			JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
			JButton okButton = new JButton(Messages
					.getMessage("NODE.PROPERTIES.CLOSE"));
			okButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Hides rather than disposes, so later calls can show the same dialog again.
					propertySheetDialog.setVisible(false);
				}
			});
			panel.add(okButton);
			propertySheetDialog.getContentPane().add(panel, BorderLayout.PAGE_END);
			propertySheetDialog.setSize(300, 300);
		}
		// Rebound on every call so the reused sheet reflects the diagrammer passed this time.
		propertySheet.setDiagrammer(diagrammer);
		Point loc = diagrammer.getLocationOnScreen();
		// Places the dialog 20 pixels past the click point: a diagrammer at screen (100, 50)
		// clicked at (10, 10) puts it at (130, 80). The diagrammer must be showing, or
		// getLocationOnScreen throws IllegalComponentStateException.
		propertySheetDialog.setLocation(loc.x + x + 20, loc.y + y + 20);
		propertySheetDialog.setVisible(true);
	}

	/**
	 * Shows the pop-up menu when right clicking on a node in the diagrammer or
	 * in the viewer.
	 * 
	 * @param diagrammer
	 *            the diagrammer
	 * @param node
	 *            the node
	 * @param x
	 *            the x
	 * @param y
	 *            the y
	 */
	public void showPopupMenu(IlvDiagrammer diagrammer,
			IlvDefaultSDMNode node, int x, int y) {

		// Icons
		final String properties = "page_add.gif";
		final String synoptics = "CurvyLineArrow.gif";
		final String measurements = "line_chart.gif";

		// The properties label always comes first, and the connections label follows only when the
		// node has connections.
		ArrayList nodeMenus = new ArrayList();

		// Connections Menu
		ConnectionsMenuPropertiesHelper menuConnectionsHelper = new ConnectionsMenuPropertiesHelper(
				diagrammer, ((DashboardEditor) de).getTreePanel()
						.getTreeView().getSymbols(), (DashboardEditor) de);
		// Properties Menu
		nodeMenus.add(Messages.getMessage("NODE.PROPERTIES.PROPERTIES"));

		// Measurements Menu
		MeasurementsMenuPropertiesHelper menuMeasurementsHelper = new MeasurementsMenuPropertiesHelper(
				diagrammer);

		// Connections entry only when the node has connections
		if (menuConnectionsHelper.getFilteredConnectionList(node).size() > 0) {
			nodeMenus.add(Messages.getMessage("NODE.PROPERTIES.CONNECTIONS"));
		}

		String[] menus = new String[nodeMenus.size()];
		menus = (String[]) nodeMenus.toArray(menus);

		// Icons line up with labels by index; a label matching none of the three keys leaves a
		// null icon.
		ImageIcon[] icons = new ImageIcon[menus.length];
		for (int j = 0; j < icons.length; j++) {
			if (menus[j].equalsIgnoreCase(Messages
					.getMessage("NODE.PROPERTIES.PROPERTIES"))) {
				icons[j] = RSMHelper.getIconByName(properties);
			} else if (menus[j].equalsIgnoreCase(Messages
					.getMessage("NODE.PROPERTIES.CONNECTIONS"))) {
				icons[j] = RSMHelper.getIconByName(synoptics);
			} else if (menus[j].equalsIgnoreCase(Messages
					.getMessage("NODE.PROPERTIES.MEASUREMENTS"))) {
				icons[j] = RSMHelper.getIconByName(measurements);
			}
		}

		JList jList1 = new JList(menus);
		jList1.setBackground(Color.white);
		jList1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jList1.setCellRenderer(new MenuListCellRender(icons, menus));

		JScrollPane jScrollPane1 = new JScrollPane();
		jScrollPane1.setBounds(new Rectangle(73, 16, 183, 169));
		jScrollPane1.setViewportView(jList1);

		Object[] message = { jScrollPane1 };
		// The return value is ignored; whichever way the dialog closes, the action is taken from
		// the list selection afterwards.
		JOptionPane.showOptionDialog(diagrammer, message, Messages
				.getMessage("NODE.PROPERTIES.SELECTOPERATION"),
				JOptionPane.DEFAULT_OPTION,
				JOptionPane.PLAIN_MESSAGE, null, null,
				null);

		Object[] selecObjects = jList1.getSelectedValues();
		// If the dialog closes with nothing selected, no action runs.
		if (null == selecObjects || selecObjects.length < 1) {
			return;
		}
		// Single selection mode leaves at most one value, so only the first element matters.
		String popupMenu = selecObjects[0].toString();

		// Labels are localized text, so the choice is matched against the same Messages lookups
		// used to build the list.
		if (popupMenu.equals(Messages
				.getMessage("NODE.PROPERTIES.MEASUREMENTS"))) {
			menuMeasurementsHelper.displayPropertiesMenu(node, x, y);
		} else if (popupMenu.equals(Messages
				.getMessage("NODE.PROPERTIES.CONNECTIONS"))) {
			menuConnectionsHelper.displayPropertiesMenu(node, x, y);
		} else if (popupMenu.equals(Messages
				.getMessage("NODE.PROPERTIES.PROPERTIES"))) {
			showProperties(diagrammer, x, y);
		}

	}

}
