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

/**
 * This class is added to dashboard canvas for supporting popup menu
 *
 */
public class DiagramMenuHelper {

private ResourceBundle iifBundle = ResourceBundle.getBundle("resources/IifDashboardMenu");
	
	/**
	 * Get resource string by the given key from resource bundle
	 * @param key - key in bundle
	 * @return resource string
	 */
	private String getString(String key) {
		return iifBundle.getString(key);
	}
	
	private IlvDiagrammerPropertySheet propertySheet;
	private JDialog propertySheetDialog;
	
	/**
	 * Show the property sheet
	 * @param diagrammer
	 * @param object
	 * @param x
	 * @param y
	 */
	private void showProperties(IlvDiagrammer diagrammer, Object object, int x, int y) {
		// The dialog and property sheet are built once on first use and reused afterwards, so
		// later calls only move and show it.
		if (propertySheet == null) {
			Window window = SwingUtilities.getWindowAncestor(diagrammer);
			// Owning the dialog by the diagrammer's frame keeps it above that frame; any other
			// ancestor falls back to an ownerless dialog.
			if (window instanceof Frame) {
				propertySheetDialog = new JDialog((Frame) window);
			} else {
				propertySheetDialog = new JDialog();
			}
			propertySheetDialog.setTitle(
				getString("PropertiesTitle"));
			// Modal, so setVisible(true) below blocks until the Close button hides the dialog.
			propertySheetDialog.setModal(true);
			propertySheet = new IlvDiagrammerPropertySheet();
			propertySheetDialog.getContentPane().add(propertySheet);
			JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
			JButton close = new JButton(getString("Close"));
			close.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					propertySheetDialog.setVisible(false);
				}
			});
			buttonPanel.add(close);
			propertySheetDialog.getContentPane().add(buttonPanel, BorderLayout.PAGE_END);
			propertySheetDialog.setSize(300, 300);
		}
		propertySheet.setDiagrammer(diagrammer);
		Point pos = diagrammer.getLocationOnScreen();
		// Places the dialog 20 pixels right of and below the clicked point, in screen coordinates;
		// a click at (50, 40) on a diagrammer at (100, 200) puts it at (170, 260).
		propertySheetDialog.setLocation(pos.x + x + 20, pos.y + y + 20);
		propertySheetDialog.setVisible(true);
	}
	
	private void beforeNodeLinkPopupDisplay(IlvSimplePopupMenu popupMenu, IlvPopupMenuContext context
						, final IlvDiagrammer diagrammer, boolean isNode) {
		// Update the label of the popup menu according to the selected element
		// First deselect the actually selected objects
		diagrammer.deselectAll();
	
		// Retrieve the object associated with the graphic currently pointed to by the mouse.
		IlvGraphic g = context.getGraphic();
		Object obj = 
			g == null ? null : diagrammer.getEngine().getObject(g);
		String title = null;
		if (obj != null) {
			diagrammer.setSelected(obj, true);
			if (isNode) {
				
				// When no object is under the mouse, title stays null and the header label is
				// cleared.
				title = "";
				Object nodeName = diagrammer.getObjectProperty(obj, "name");
				title = MessageFormat.format(getString("NodeFormat"),
						nodeName);
			} else {
				Object sourceName =
					diagrammer.getObjectProperty(
						diagrammer.getSourceNode(obj),
						"name");
				Object targetName =
					diagrammer.getObjectProperty(
						diagrammer.getTargetNode(obj),
						"name");
				title =
					MessageFormat.format(
									getString("LinkFormat"),
						sourceName,
						targetName);
			}
		}
		// Index 0 is the header label added first in createNodeLinkPopupMenu; adding components
		// before it would break this cast.
		JLabel label = (JLabel) popupMenu.getComponent(0);
		label.setText(title);
	}
	
	private JPopupMenu createNodeLinkPopupMenu(final IlvDiagrammer diagrammer, final boolean isNode) {
		IlvSimplePopupMenu popupMenu = new IlvSimplePopupMenu() {

			private static final long serialVersionUID = -8338277837185315859L;

			@Override
			protected void beforeDisplay(IlvPopupMenuContext context)
			{
				super.beforeDisplay(context);
				// Runs after the superclass preparation so the header reflects the object under
				// the mouse each time the menu opens.
				beforeNodeLinkPopupDisplay(this, context, diagrammer, isNode);
			}
		};
		
		JLabel label = new JLabel();
		label.setBorder(BorderFactory.createEmptyBorder(2, 10, 2, 5));
		popupMenu.add(label);
		// Link menus get an empty action list, so they show only the header label.
		popupMenu.addActions(
				(isNode ? "- | Properties | Connections | Measurements |" : ""), '|', '{', '}', iifBundle,
			new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					// Retrieve the menu item.
					final JMenuItem m = (JMenuItem) e.getSource();
					// Retrieve the popup menu context using the popup menu manager
					IlvPopupMenuContext context =
						IlvPopupMenuManager.getPopupMenuContext(
							m);
					// No context means the item was not fired from a registered popup, so there is
					// nothing to act on.
					if (context == null) {
						return;
					}

					// Retrieve the graphic object over which the mouse was at the moment the menu was triggered
					IlvGraphic g = context.getGraphic();

					// Retrieve the object associated with this graphic object.
					final Object obj = 
						g == null ? null : diagrammer.getEngine().getObject(g);
					if (obj == null) {
						return;
					}
					// Items are matched by their localized text, so these keys must give the same
					// strings the bundle gave the menu items.
					if (m.getText().equals(
										getString("Measurements"))) {
						// The Measurements item has no action here
					} else if (m.getText().equals(
										getString("Connections"))) {
						IlvPoint p = context.getPoint();
						 ConnectionsMenuPropertiesHelper mh = new ConnectionsMenuPropertiesHelper(diagrammer);	
						 mh.displayPropertiesMenu(obj,(int) p.x, (int) p.y);
						 
					} else if (m.getText().equals(
										getString("Properties"))) {
						IlvPoint p = context.getPoint();
						showProperties(
							diagrammer,
							obj,
							(int) p.x,
							(int) p.y);
					}
				}
	
			});
		return popupMenu;
	}
	
	public void initPopupMenus(IlvDiagrammer diagrammer) {
		//Popup menu for IlvDGR nodes
		JPopupMenu nodeMenu =
						createNodeLinkPopupMenu(diagrammer,true);
		// The view and menu must both be registered with the popup manager before
		// getPopupMenuContext can find a context for menu actions.
		IlvPopupMenuManager.registerView(diagrammer.getView());
		IlvPopupMenuManager.registerMenu("IIFBPMMenu", nodeMenu);
		diagrammer.getEngine().getGrapher().setPopupMenu(nodeMenu);
	}
}
