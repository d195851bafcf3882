/*
 * Builds the right-click popup menu for diagram nodes and attaches it to a diagrammer.
 * initPopupMenus creates the menu through createNodeLinkPopupMenu, whose beforeDisplay override
 * calls beforeNodeLinkPopupDisplay to select the clicked object and fill the header label. The
 * menu's action listener picks its action by comparing the clicked item's text with strings from
 * the resource bundle. The Properties action opens a property sheet dialog that is built once and
 * kept in fields for reuse, and the Connections action hands off to a connections helper.
 */
package com.ibm.frameworks.industrial.studio.menu;

import ilog.views.IlvGraphic;
import ilog.views.IlvPoint;
import ilog.views.diagrammer.IlvDiagrammer;
import ilog.views.diagrammer.application.IlvDiagrammerPropertySheet;
import ilog.views.swing.IlvPopupMenuContext;
import ilog.views.swing.IlvPopupMenuManager;
import ilog.views.swing.IlvSimplePopupMenu;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public class DiagramMenuHelper {

	/**
	 * Supplies the dialog title, header formats and menu item labels; the action listener matches
	 * clicked items against these same strings, so the keys must agree with the names in the
	 * addActions spec.
	 */
	private ResourceBundle iifBundle = ResourceBundle.getBundle("resources/IifDashboardMenu");
	private IlvDiagrammerPropertySheet propertySheet;
	private JDialog propertySheetDialog;
	
	private String getString(String key) {
		return iifBundle.getString(key);
	}
	
	/**
	 * Builds the modal dialog only on the first call and reuses it after that. It is placed 20 px
	 * right and below the click point, relative to the diagrammer's screen origin: a diagrammer at
	 * (100,50) clicked at (30,40) gives a dialog at (150,110).
	 */
	private void showProperties(final IlvDiagrammer diagrammer,
			Object object, int dx, int dy) {
		if (propertySheet == null) {
			Window w = SwingUtilities.getWindowAncestor(diagrammer);
			if (w instanceof Frame)
				propertySheetDialog = new JDialog((Frame) w);
			else
				propertySheetDialog = new JDialog();
	
			// make the dialog and the propertySheet
			
			propertySheetDialog.setTitle(getString("PropertiesTitle"));
			propertySheetDialog.setModal(true);
			propertySheet = new IlvDiagrammerPropertySheet();
			propertySheetDialog.getContentPane().add(propertySheet);
			// make and add the close button
			JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
			JButton closeButton = new JButton(getString("Close"));
			closeButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Hiding instead of disposing keeps the dialog and its sheet for the next
					// call.
					propertySheetDialog.setVisible(false);
				}
			});
			topPanel.add(closeButton);
			// The sheet, added without a constraint, goes in the default centre area; the close
			// button sits below it.
			propertySheetDialog.getContentPane().add(topPanel, BorderLayout.PAGE_END);
			propertySheetDialog.setSize(300, 300);
		}
	
		// The diagrammer is rebound on every call because the cached sheet was built during an
		// earlier call.
		propertySheet.setDiagrammer(diagrammer);
		// getLocationOnScreen throws if the diagrammer is not showing on screen.
		Point location = diagrammer.getLocationOnScreen();
		propertySheetDialog.setLocation(location.x + dx + 20, location.y + dy + 20);
		// On a modal dialog this call blocks until the close button hides it.
		propertySheetDialog.setVisible(true);
	}
	
	private void beforeNodeLinkPopupDisplay(IlvSimplePopupMenu simplePopupMenu,
			IlvPopupMenuContext ctx, IlvDiagrammer diagrammer, boolean isNode) {
		// Clearing the selection first leaves only the clicked object selected; if nothing is
		// under the pointer, the label text is set to null.
		diagrammer.deselectAll();
		IlvGraphic graphic = ctx.getGraphic();
	
		Object obj = graphic == null ? null : diagrammer.getEngine().getObject(graphic);
		String value = null;
		if (obj != null) {
			diagrammer.setSelected(obj, true);
	
			if (isNode) {
				String name = "";
				Object name_ = diagrammer.getObjectProperty(obj, "name");
				// NodeFormat receives the node name as {0}; LinkFormat receives the source and
				// target node names as {0} and {1}.
				value = MessageFormat.format(getString("NodeFormat"), name_);
			} else {
				Object name1 = diagrammer.getObjectProperty(
						diagrammer.getSourceNode(obj), "name");
				Object name2 = diagrammer.getObjectProperty(
						diagrammer.getTargetNode(obj), "name");
				value = MessageFormat.format(getString("LinkFormat"), name1, name2);
			}
		}
		// Depends on the message label being the first component added in createNodeLinkPopupMenu.
		JLabel label = (JLabel) simplePopupMenu.getComponent(0);
		label.setText(value);
	}
	
	private JPopupMenu createNodeLinkPopupMenu(final IlvDiagrammer diagrammer,
			final boolean isNode) {
		IlvSimplePopupMenu popupMenu = new IlvSimplePopupMenu() {
			private static final long serialVersionUID = -8338277837185315859L;
	
			@Override
			protected void beforeDisplay(IlvPopupMenuContext ctx) {
				super.beforeDisplay(ctx);
				beforeNodeLinkPopupDisplay(this, ctx, diagrammer, isNode);
			}
		};
	
		JLabel messageLabel = new JLabel();
		messageLabel.setBorder(
				BorderFactory.createEmptyBorder(2, 10, 2, 5));
		// Must be added before addActions so that it stays component 0.
		popupMenu.add(messageLabel);
		// Links get an empty action spec, so their menu shows only the label.
		popupMenu.addActions(isNode ? "- | Properties | Connections | Measurements |" : "", '|', '{', '}', 
				iifBundle,
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						JMenuItem menuItem = (JMenuItem) e.getSource();
						IlvPopupMenuContext ctx = IlvPopupMenuManager
								.getPopupMenuContext(menuItem);
						// Clicks with no popup context, or with no model object under the graphic,
						// do nothing.
						if (ctx == null)
							return;
						IlvGraphic graphic = ctx.getGraphic();
						Object obj = graphic == null ? null : diagrammer
								.getEngine().getObject(graphic);
						
						if (obj == null)
							return;
						
						// The Measurements entry is matched but triggers no action.
						if (menuItem.getText().equals(getString("Measurements"))) {
							// no action for Measurements
						} else if (menuItem.getText().equals(getString("Connections"))) {
							IlvPoint pt = ctx.getPoint();
							// A new helper is created for each click, using the click point as the
							// offset.
							ConnectionsMenuPropertiesHelper helper = new ConnectionsMenuPropertiesHelper(diagrammer);
							helper.displayPropertiesMenu(obj, (int) pt.x, (int) pt.y);
						} else if (menuItem.getText().equals(getString("Properties"))) {
							IlvPoint pt = ctx.getPoint();
							showProperties(diagrammer, obj, (int) pt.x, (int) pt.y);
						}
					}
				});
		return popupMenu;
	}
	
	
	/**
	 * Builds the node popup menu and registers it with the diagrammer's view.
	 */
	public void initPopupMenus(IlvDiagrammer diagrammer) {

		JPopupMenu nodePopup = createNodeLinkPopupMenu(diagrammer, true);
		
		// Associate this popup menu with the graphic view
		IlvPopupMenuManager.registerView(diagrammer.getView());
		// The same menu is registered under a name and also set on the grapher, so both paths show
		// it.
		IlvPopupMenuManager.registerMenu("IIFBPMMenu", nodePopup);

		// Make sure the diagrammer also uses this popup menu
		diagrammer.getEngine().getGrapher().setPopupMenu(nodePopup);
	}

}
