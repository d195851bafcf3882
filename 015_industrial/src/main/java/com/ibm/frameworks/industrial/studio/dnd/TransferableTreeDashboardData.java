/*
 * Turns one tree element into a drag-and-drop payload that a drop target can read in two flavors.
 * With the string flavor, getTransferData splits the element's text on commas and fills an XML
 * node template with its third and second pieces. With the palette flavor, it picks a palette
 * symbol by the element's type and fills the symbol's label, rsmid, connections and measurements
 * parameters. It then pairs the symbol with a toolbar viewer showing the palette the symbol
 * belongs to. The palette manager, bundle and editor are stored and exposed through accessors, but
 * the transfer itself reads only the element.
 */
package com.ibm.frameworks.industrial.studio.dnd;

import com.ibm.frameworks.industrial.rsm.ConnectedEquipment;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.util.PaletteRegistry;
import com.ibm.frameworks.industrial.studio.util.SymbolHelper;

import ilog.views.dashboard.IlvDashboardEditor;
import ilog.views.symbology.palettes.IlvPalette;
import ilog.views.symbology.palettes.IlvPaletteManager;
import ilog.views.symbology.palettes.IlvPaletteSymbol;
import ilog.views.symbology.palettes.swing.IlvPaletteDragAndDropData;
import ilog.views.symbology.palettes.swing.IlvPaletteObjectTransferable;
import ilog.views.symbology.palettes.swing.IlvPaletteToolbarViewer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.tree.DefaultMutableTreeNode;

public class TransferableTreeDashboardData extends DefaultMutableTreeNode implements Transferable {

	private static final long serialVersionUID = -5716784891065203032L;
	/**
	 * Indices into flavors, so their values must follow the order of that array.
	 */
	static final int STRING = 0;
    static final int PALETTE_OBJECT = 1;
  
   /**
    * Source element of the drag. When null, the string flavor returns a fixed message, and the
    * palette flavor builds its payload with no symbol and no palette.
    */
   private ListNodeElement data;
   private IlvPaletteManager pm =null;
   private ResourceBundle bundle;

	private IlvDashboardEditor editor;
  
   public IlvDashboardEditor getEditor() {
	return editor;
}

public void setEditor(IlvDashboardEditor editor) {
	this.editor = editor;
}

public TransferableTreeDashboardData(ListNodeElement theData, IlvPaletteManager thePm, ResourceBundle theBundle, IlvDashboardEditor theEditor){
     data = theData;
     pm =thePm;
     bundle= theBundle;
     editor = theEditor;
   }

    /**
     * Shared by every instance; isDataFlavorSupported and getTransferData both compare against
     * these entries with equals.
     */
    static DataFlavor[] flavors = { DataFlavor.stringFlavor, IlvPaletteObjectTransferable.PALETTE_OBJECT_FLAVOR };
    
    
    public DataFlavor[] getTransferDataFlavors() {
        return flavors;
    }

    /**
     * Chooses the branch by flavor equality, so any flavor other than the two listed ends in
     * UnsupportedFlavorException.
     */
    public Object getTransferData(DataFlavor flavor)
        throws UnsupportedFlavorException, IOException {
    	Object ret = null;

    	
        if (flavor.equals(flavors[STRING])) {
        	if (data == null){
        		ret = Messages.getMessage("TransferableTreeDashboardData.4"); //$NON-NLS-1$
        	}
        	else{
        		String tokens[]=new String[3];
        		// Backslashes become underscores before the split, and at most three pieces are
        		// kept; missing pieces stay null. Example: "a,b\c,d" gives a, b_c and d, so
        		// arguments become {d, b_c}.
        		StringTokenizer st = new StringTokenizer(data.toString().replace('\\','_'),",");
        		int i=0;
        		while (st.hasMoreTokens() && i < tokens.length){
        			tokens[i++] = st.nextToken();
        		}

    			// The third piece fills {0}, which is used as id, ID and label, and the second
    			// fills {1}, the type property.
    			Object[] arguments = {tokens[2],tokens[1]};  			
    			ret = MessageFormat.format(iLogDataFormat, arguments);

        		// Echoes the generated XML to standard output between two localized message
        		// strings.
        		System.out.println(Messages.getMessage("TransferableTreeDashboardData.6")+ret.toString()+Messages.getMessage("TransferableTreeDashboardData.7")); //$NON-NLS-1$ //$NON-NLS-2$
        	}
        	
        } else if (flavor.equals(flavors[PALETTE_OBJECT])) {
      	
        	IlvPaletteSymbol theGraphic = null;
        	
		  	IlvPalette currentPalette = null;
		  	
        	StringBuffer connSymbolData = new StringBuffer();
        	if (data != null){
        		String label = data.getInfo().getLabel();
        		// getData() returns the same field as data, so both lines read the same element.
        		String type = getData().getInfo().getType();
        		// Index 0 of the mapping is the symbol name passed to the registry; index 1, used
        		// only for equipment, is an optional value for the symbol's type parameter.
        		String symbolInfo[] = (String[])SymbolHelper.getInstance().getSymbols().get(type);
        		// A type with no symbol mapping has no symbol to drop, so the drop is rejected.
        		if (symbolInfo == null){
        			return null;
        		}
        		if (symbolInfo !=null){
        			// "Tee" draws from the connections palette, "Measurement" from the base
        			// palette, and every other type from the equipment palette.
        			if (type.equals("Tee")){ //$NON-NLS-1$
        				theGraphic = PaletteRegistry.getInstance().getConnectionSymbol(symbolInfo[0]);
        				currentPalette = PaletteRegistry.getInstance().getPalette("com/ibm/frameworks/industrial/studio/palettes/connections/"); //$NON-NLS-1$
        			}
        			else
        			if (type.equals("Measurement")){ //$NON-NLS-1$
        				theGraphic = PaletteRegistry.getInstance().getBaseSymbol(symbolInfo[0]);
        				currentPalette = PaletteRegistry.getInstance().getPalette("com/ibm/frameworks/industrial/studio/palettes/base/"); //$NON-NLS-1$
        			
        			}
        			else{
        				theGraphic = PaletteRegistry.getInstance().getEquipmentSymbol(symbolInfo[0]);
        				if (symbolInfo[1]!=null){
        					// set the type parameter
        					theGraphic.getParameter("type").setValue(symbolInfo[1]); //$NON-NLS-1$
        					
        				}
        				currentPalette = PaletteRegistry.getInstance().getPalette("com/ibm/frameworks/industrial/studio/palettes/equipment/"); //$NON-NLS-1$
        			}
        		}
        		
       			// Label and rsmid are set whichever of the three palettes supplied the symbol.
       			theGraphic.getParameter("label").setValue(label); //$NON-NLS-1$
        		theGraphic.getParameter("rsmid").setValue(data.getInfo().getId().getId()); //$NON-NLS-1$
        		
            	// Joins the ids of all connected elements with commas. Example: ids 7 and 9 build
            	// "7,9,", and the trailing comma is cut to store "7,9". With no connections the
            	// parameter is left untouched.
            	ConnectedEquipment[] conns = data.getConnectedElements();
            	for (ConnectedEquipment conn: conns){
            		connSymbolData.append(conn.getConnectedToId().getId() + ","); //$NON-NLS-1$
            	}
            	if (connSymbolData.length()>0)
            		theGraphic.getParameter("connections").setValue(connSymbolData.substring(0, connSymbolData.length()-1)); //$NON-NLS-1$
            	
            	// set measurements as property
            	String measurement = data.getMeasurementForSymbol();
            	// The measurements parameter is written only for a non-empty string, so null and
            	// "" leave it as it was.
            	if (measurement != null && measurement.length()>0){
            		theGraphic.getParameter("measurements").setValue(measurement); //$NON-NLS-1$
            	}
        	}
          

        	// The viewer carries the source palette along with the symbol inside the drag payload.
        	IlvPaletteToolbarViewer viewer = new IlvPaletteToolbarViewer();
		    viewer.setPalette(currentPalette);
		    
			ret = new IlvPaletteDragAndDropData(theGraphic, viewer);
			        } else {
            throw new UnsupportedFlavorException(flavor);
        }

        return ret;
    }
    
    /**
     * Linear scan with equals over the two supported flavors.
     */
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        boolean bReturn = false;
        for (int i = 0; i < flavors.length; i++) {
            if (flavor.equals(flavors[i])) {
                bReturn = true;
                break;
            }
        }
        return bReturn;
    }

    
	/**
	 * This is the dashboard iLog format definition; {0} is the node id and
	 * {1} its type.
	 */
	private String iLogDataFormat = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + //$NON-NLS-1$
									 "<SDM>" + //$NON-NLS-1$
									 "<com.ibm.frameworks.industrial.rsm.PnidNode id=\"com.ibm.frameworks.industrial.rsm.PnidNode{0}\">" + //$NON-NLS-1$
									 "<property name=\"hasError\">false</property>" + //$NON-NLS-1$
									 "<property name=\"ID\">{0}</property>" + //$NON-NLS-1$
									 "<property name=\"nameFont\">Arial-bold-16</property>" + //$NON-NLS-1$
									 "<property name=\"type\">{1}</property>" + //$NON-NLS-1$
									 "<property name=\"y\">300</property>" + //$NON-NLS-1$
									 "<property name=\"class\">class com.ibm.frameworks.industrial.rsm.PnidNode</property>" + //$NON-NLS-1$
									 "<property name=\"x\">300</property>" + //$NON-NLS-1$
									 "<property name=\"label\">{0}</property>" + //$NON-NLS-1$
									 "</com.ibm.frameworks.industrial.rsm.PnidNode>" + //$NON-NLS-1$
									 "</SDM>"; //$NON-NLS-1$

	public IlvPaletteManager getPm() {
		return pm;
	}

	public void setPm(IlvPaletteManager pm) {
		this.pm = pm;
	}
	

	public ListNodeElement getData(){
		return data;
	}

	public ResourceBundle getBundle() {
		return bundle;
	}
}
