import ilog.views.IlvPoint;
import ilog.views.IlvTransformer;
import ilog.views.dashboard.IlvDashboardContext;
import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardSymbol;
import ilog.views.symbology.palettes.IlvPaletteManager;
import ilog.views.symbology.palettes.IlvPaletteSymbol;
import ilog.views.symbology.palettes.swing.IlvPaletteDragAndDropData;
import ilog.views.symbology.palettes.swing.IlvPaletteManagerTabbedViewer;
import ilog.views.symbology.palettes.swing.IlvPaletteObjectTransferable;
import ilog.views.symbology.palettes.swing.action.IlvPaletteLoadAction;
import ilog.views.util.IlvProductUtil;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The SymbolPaletteDropTargetDemo is a simple demo that shows
 * how to accept dropping a symbol from a palette to a dashboard. 
 * <p>
 * It illustrates the following concepts:
 * <p>
 * 
 * <ul>
 * <li> How to add a dashboard diagram to a frame
 *
 * <li> How to use a tabbed palette manager viewer
 *
 * <li> How to use a palette action for loading a palette file
 * into the main palette manager
 *
 * <li> How to use drag and drop with a palette symbol to create a dashboard
 * symbol
 * </ul>
 * 
 * The button below the palette viewer loads palette files into the
 * main palette manager.
 * A drop target listener is added to the dashboard view.  When symbols
 * from a palette are dropped into that dashboard, a dashboard symbol is
 * created according to the symbol that was dragged from the palette.
 */
public class SymbolPaletteDropTargetDemo
    extends JFrame
{
    /**
     * The dashboard context 
     */
    IlvDashboardContext context;
    /**
     * The dashboard diagram 
     */
    IlvDashboardDiagram dashboard;

    /**
     * The SymbolPaletteDropTarget is a drop target listener that
     * listens for a draganddrop transfer from a symbol palette viewer.
     * <p>
     * When an ilog palette symbol is dropped into the dashboard, a new
     * dashboard symbol is created using that palette symbol.  The new dashboard
     * symbol is located at the drop point.
     */
    public class SymbolPaletteDropTarget
        implements DropTargetListener
    {
        /**
         * A drag is rejected as soon as it enters if it does not offer the palette object flavor,
         * so drop only ever sees transfers that claimed that flavor.
         */
        public void dragEnter(DropTargetDragEvent dtde) {
            // we only accept valid events
            if(!isValidEvent(dtde))
                dtde.rejectDrag();
        }

        /**
         * Drags that were not rejected on entry stay accepted while they move and when the user
         * changes the action, so these methods are left empty.
         */
        public void dragOver(DropTargetDragEvent dtde) {
        }

        public void dropActionChanged(DropTargetDragEvent dtde) {
        }

        public void dragExit(DropTargetEvent dte) {
        }

        public void drop(DropTargetDropEvent dtde) {
            Transferable transferable = dtde.getTransferable();
            try {
                // retrieve the palette symbol from the transferable
                IlvPaletteDragAndDropData data 
                    = (IlvPaletteDragAndDropData) 
                    transferable
                        .getTransferData(IlvPaletteObjectTransferable.PALETTE_OBJECT_FLAVOR);
                // Palette objects that are not symbols are ignored without any message, and so is
                // a transfer that returns no data.
                if(data != null && data.getPaletteObject() instanceof IlvPaletteSymbol) {
                    IlvPaletteSymbol pSymb = (IlvPaletteSymbol) data.getPaletteObject();
                    // compute the drop point
                    // The drop point coordinates will be in the same coordinate
                    // system as the viewer coordinates.
                    Point dropPoint = dtde.getLocation();
                    // create the dashboard symbol that will be added
                    IlvDashboardSymbol symbol 
                        = new IlvDashboardSymbol(dashboard, pSymb);
                    // we set the adjusting flag to avoid too much operations when adding
                    // an object and modifying its position.
                    dashboard.setAdjusting(true);
                    // The symbol must be added before its model object is given x and y. The
                    // finally block always turns adjusting off, so an exception cannot leave the
                    // diagram stuck in adjusting mode.
                    try {
                        dashboard.addSymbol(symbol);
                        // we will modify the x/y properties 
                        IlvTransformer transfo = dashboard.getView().getTransformer();
                        // The drop location is in view pixels. Applying the inverse transformer
                        // turns it into diagram coordinates, so a zoomed or scrolled view still
                        // places the symbol under the cursor. For example, with a zoom of 2 and no
                        // translation, a drop at 200,100 becomes 100,50.
                        IlvPoint point = new IlvPoint(dropPoint.x, dropPoint.y);
                        if(transfo != null)
                            transfo.inverse(point);
                        // get the model object used by setObjectProperty
                        Object modelObject = symbol.getModelObject();
                        // The x and y properties are set through the model object that belongs to
                        // the symbol, not on the symbol itself, and their values are stored as
                        // Float.
                        dashboard.setObjectProperty(modelObject, "x", new Float(point.x));
                        dashboard.setObjectProperty(modelObject, "y", new Float(point.y));
                    } finally {
                        dashboard.setAdjusting(false);
                    }
                }
            } catch(Exception e) {
                // Any failure during the drop, including a class cast or an unsupported flavor, is
                // only printed. No new symbol is added.
                e.printStackTrace();
            }
        }

        /**
         * Return whether the event is valid or not.  This is called in the
         * dragEnter() method of the listener to
         * give the opportunity to reject the drag and drop if the transfer
         * does not contain a valid palette object.
         * 
         * @param dtde The derived drop target drag and drop event.
         * @return true if that the transferable contains a palette object
         */
        private boolean isValidEvent(DropTargetDragEvent dtde) {
            // Only the flavor that is on offer is checked here, so a transfer that offers the
            // flavor but holds some other object still has to be filtered again in drop.
            return dtde.isDataFlavorSupported(IlvPaletteObjectTransferable.PALETTE_OBJECT_FLAVOR);
        }
    }

    /**
     * Creates a new symbol palette drop target demo.
     */
    public SymbolPaletteDropTargetDemo() {
        super("Symbol Palette Drop Target");
        setLayout(new BorderLayout());
        // add a dashboard to the frame
        context = new IlvDashboardContext();
        // The diagram and the palette viewer share a single context, so palettes loaded with the
        // button are the ones whose symbols can be dropped.
        dashboard = new IlvDashboardDiagram(context);
        getContentPane().add(dashboard);
        // associate the drop target to the view
        new DropTarget(dashboard.getView(), 
                       new SymbolPaletteDropTarget());
        // now we create a palette manager viewer
        // to visualize the main palette
        IlvPaletteManager pMgr = context.getPaletteManager();
        IlvPaletteManagerTabbedViewer paletteViewer = new IlvPaletteManagerTabbedViewer(pMgr);
        // and add the viewer to the main part of the frame
        JPanel viewerPanel = new JPanel(new BorderLayout());
        viewerPanel.add(paletteViewer.getComponent(), BorderLayout.CENTER);
        // add a button to load a set of files into the main palette
        JButton button = new JButton();
        // The load action uses this frame as its parent and loads into the same palette manager
        // that the viewer shows.
        button.setAction(new IlvPaletteLoadAction(this,pMgr));
        viewerPanel.add(button, BorderLayout.PAGE_END);
        add(viewerPanel, BorderLayout.LINE_END);

        setBounds(100, 100, 600, 400);
    }

    /**
     * Shows how to use a drop target listener to compose a diagram using
     * a symbol palette and ilog-defined symbols.
     * 
     * @param args no parameter
     */
    public static void main(String[] args) {
        // this is the deployment product id for JViews Diagrammer.
        IlvProductUtil.DeploymentLicenseRequired("JViews-Diagrammer");
        JFrame frame = new SymbolPaletteDropTargetDemo();
        frame.setVisible(true);
    }
}
