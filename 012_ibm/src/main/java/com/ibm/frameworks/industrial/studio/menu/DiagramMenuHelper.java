package com.ibm.frameworks.industrial.studio.menu;

import ilog.views.IlvPoint;
import ilog.views.diagrammer.IlvDiagrammer;

/**
 * Builds and registers the right-click popup menu for nodes in a diagrammer view.
 */
public class DiagramMenuHelper
{
    // Bundle from which strings are read
    private java.util.ResourceBundle iifBundle = java.util.ResourceBundle
    .getBundle("resources/IifDashboardMenu");  //$NON-NLS-1$

    // Property sheet used for the Properties menu item
    private ilog.views.diagrammer.application.IlvDiagrammerPropertySheet propertySheet;

    // Dialog used for the Properties menu item
    private javax.swing.JDialog propertySheetDialog;

    /**
     * Retrieve a string from the resource bundle
     */
    private String getString(String key) {
        return iifBundle.getString(key);
    }


    // Pops up a dialog showing the properties of the given object
    private void showProperties(final ilog.views.diagrammer.IlvDiagrammer diagrammer, Object object,
            int x, int y) {
        // Create property sheet if necessary
        if (propertySheet == null) {
            // The dialog is created once and reused; it is parented to the enclosing Frame when
            // there is one, so it stays attached to the application window.
            java.awt.Window window = javax.swing.SwingUtilities.getWindowAncestor(diagrammer);
            if (window instanceof java.awt.Frame) {
                propertySheetDialog = new javax.swing.JDialog((java.awt.Frame) window);
            } else
                propertySheetDialog = new javax.swing.JDialog();
            propertySheetDialog.setTitle(getString("PropertiesTitle")); //$NON-NLS-1$
            propertySheetDialog.setModal(true);

            propertySheet = new ilog.views.diagrammer.application.IlvDiagrammerPropertySheet();

            propertySheetDialog.getContentPane().add(propertySheet);

            javax.swing.JPanel buttonPanel = new javax.swing.JPanel(new java.awt.FlowLayout(
                    java.awt.FlowLayout.CENTER, 5, 5));
            javax.swing.JButton close = new javax.swing.JButton(getString("Close")); //$NON-NLS-1$

            close.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    propertySheetDialog.setVisible(false);
                }
            });
            buttonPanel.add(close);

            propertySheetDialog.getContentPane().add(buttonPanel, java.awt.BorderLayout.PAGE_END);

            propertySheetDialog.setSize(300, 300);
        }

        // Adjust location of the property sheet dialog
        java.awt.Point pos = diagrammer.getLocationOnScreen();
        // x and y are relative to the diagrammer, so the screen position of the diagrammer is
        // added, plus a 20 pixel offset so the dialog does not cover the click point.
        propertySheetDialog.setLocation(pos.x + x + 20, pos.y + y + 20);

        // Display the property sheet dialog
        propertySheetDialog.setVisible(true);
    }

    /**
     * Runs before each popup display: selects only the object under the pointer and writes a title
     * into the label at index 0.
     */
    private void beforeNodeLinkPopupDisplay( ilog.views.swing.IlvSimplePopupMenu popupMenu,
            ilog.views.swing.IlvPopupMenuContext context,
            ilog.views.diagrammer.IlvDiagrammer diagrammer, boolean isNode) {
        // Deselect all selected objects
        diagrammer.deselectAll();

        // Find the object under the pointer, if any
        ilog.views.IlvGraphic g = context.getGraphic();
        // Clicking empty space leaves obj null, so the title label is cleared to null.
        Object obj = g == null ? null : diagrammer.getEngine().getObject(g);
        String title = null;
        if (obj != null) {
            // If we found an object under the mouse, then select it
            diagrammer.setSelected(obj, true);
            if (isNode) {
                // If we have a node, then adjust the popup menu title to the
                // name of the node
                title = ""; //$NON-NLS-1$
                // Uses the node's "name" property, formatted through the NodeFormat bundle
                // pattern.
                Object nodeName = diagrammer.getObjectProperty(obj,
                "name"); //$NON-NLS-1$
                title = java.text.MessageFormat.format(getString("NodeFormat"), //$NON-NLS-1$
                        nodeName);
            } else {
                // If we have a link, then adjust the popup menu title to the
                // names of the origin and destination nodes of the link
                Object sourceName = diagrammer.getObjectProperty(diagrammer
                        .getSourceNode(obj), "name"); //$NON-NLS-1$
                Object targetName = diagrammer.getObjectProperty(diagrammer
                        .getTargetNode(obj), "name"); //$NON-NLS-1$
                title = java.text.MessageFormat.format(getString("LinkFormat"),
                        new Object[] { sourceName, targetName });
            }
        }
           
        // Modify the contents of the popup menu itself to reflect title
        // changes
        javax.swing.JLabel label = (javax.swing.JLabel) popupMenu.getComponent(0);
        label.setText(title);
    }


    // create the node menu
    private javax.swing.JPopupMenu createNodeLinkPopupMenu( final ilog.views.diagrammer.IlvDiagrammer diagrammer, final boolean isNode ) {
        // Create the simple popup
        ilog.views.swing.IlvSimplePopupMenu popupMenu = new ilog.views.swing.IlvSimplePopupMenu() {
            private static final long serialVersionUID = -8338277837185315859L;

            @Override
            protected void beforeDisplay(ilog.views.swing.IlvPopupMenuContext context) {
                super.beforeDisplay(context);
                beforeNodeLinkPopupDisplay(this, context, diagrammer, isNode);
            }
        };

        // Create a label that will hold the title of the popup menu. The
        // contents of this label are set before each display, based on the
        // popup being displayed for a node or for a link
        javax.swing.JLabel label = new javax.swing.JLabel();
        label.setBorder(javax.swing.BorderFactory.createEmptyBorder(2, 10, 2, 5));
        popupMenu.add(label);

        // Add the node actions to the popup menu; entries are separated by '|'
        popupMenu.addActions( isNode ? "- | Properties | Connections | Measurements |" : "", '|', '{', '}', iifBundle, new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {            		
                javax.swing.JMenuItem m = (javax.swing.JMenuItem) e.getSource();
                ilog.views.swing.IlvPopupMenuContext context = ilog.views.swing.IlvPopupMenuManager.getPopupMenuContext(m);
                if (context == null)
                    return;
                ilog.views.IlvGraphic g = context.getGraphic();
                Object obj = g == null ? null : diagrammer.getEngine().getObject(g);
                if( obj == null ) 
                    return;
               	// The Measurements item is matched here, but this listener takes no action for it.
               	if( ! m.getText().equals( getString( "Measurements" )) )
               	{
                	if( m.getText().equals( getString( "Connections" )) )
                    {
                        IlvPoint p = context.getPoint();
                        //Place menu at sub menu click location
                        ConnectionsMenuPropertiesHelper mh = new ConnectionsMenuPropertiesHelper(diagrammer);
                        // The connectivity flag comes from the diagram name, so renaming a diagram
                        // changes this behaviour.
                        mh.displayPropertiesMenu(obj,(int)p.x, (int)p.y, isConnectivityDiagram(diagrammer));
                    }
                    else if( m.getText().equals( getString( "Properties" )))
                    {
                        IlvPoint p = context.getPoint();
                            showProperties(diagrammer, obj, (int)p.x, (int)p.y);
                    }
                 }
            }
        });
        return popupMenu;
    }

    /*
     * Tells whether the diagram is a connectivity diagram, judged by its name.
     */
    private boolean isConnectivityDiagram(IlvDiagrammer diagram) {
        // Case-insensitive prefix test; a null name counts as not connectivity.
        if(diagram.getName()!=null && diagram.getName().toLowerCase().startsWith("connectivitydiagram")){
            return true;
        }else{
            return false;
        }
        
    }

    /**
     * Associate the node menu with the diagram view, and register the popup menu with the IlvPopupMenuManager
     * 
     * @param diagrammer
     */
    public void initPopupMenus(
            ilog.views.diagrammer.IlvDiagrammer diagrammer) {

        // Create the node popup menu
        javax.swing.JPopupMenu nodeMenu = createNodeLinkPopupMenu(diagrammer, true);

        // Register the view, this enables multiple popup menus to be associated with a single view
        ilog.views.swing.IlvPopupMenuManager.registerView( diagrammer.getView());

        // Register the node menu with the string IIFBPMMenu
        ilog.views.swing.IlvPopupMenuManager.registerMenu("IIFBPMMenu", nodeMenu); //$NON-NLS-1$

        // Set the node menu as the popup to be used when a node in the grapher
        // is clicked with the right mouse button
        diagrammer.getEngine().getGrapher().setPopupMenu(nodeMenu);

    }
}
