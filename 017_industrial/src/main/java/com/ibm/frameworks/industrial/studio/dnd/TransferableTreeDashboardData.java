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

/**
 * TransferableTreeDashboardData
 * ============================
 * 
 * 
 * This class represents a TreeNode whose ListNodeElement can be transferred
 * in two flavors: 1. String - an XML node description 2. Palette object - a
 * palette symbol filled with the element's properties.
 * 
 */

public class TransferableTreeDashboardData extends DefaultMutableTreeNode
		implements
			Transferable {

	private static final long serialVersionUID = -5716784891065203032L;
	
	/**
	 * Index of the string flavor in flavors; STRING and PALETTE_OBJECT must match the order of
	 * that array.
	 */
	static final int STRING = 0;
	static final int PALETTE_OBJECT = 1; 

	/**
	 * This array is shared by all instances and handed out as is by getTransferDataFlavors, so a
	 * change to its order must be mirrored in the two index constants.
	 */
	static DataFlavor flavors[] = { DataFlavor.stringFlavor,
			IlvPaletteObjectTransferable.PALETTE_OBJECT_FLAVOR };

	private ListNodeElement data; // payload ListNodeElement

	private IlvPaletteManager pm=null;
	
	private ResourceBundle bundle;

	private IlvDashboardEditor editor;

	public IlvDashboardEditor getEditor() {
		return editor;
	}

	public void setEditor(IlvDashboardEditor editor) {
		this.editor = editor;
	}

	/**
	 * MessageFormat pattern where {0} is the element id (used as id suffix, ID and label) and {1}
	 * its type. The node is always placed at x=300, y=300.
	 */
	private String iLogDataFormat = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><SDM><com.ibm.frameworks.industrial.rsm.PnidNode id=\"com.ibm.frameworks.industrial.rsm.PnidNode{0}\"><property name=\"hasError\">false</property><property name=\"ID\">{0}</property><property name=\"nameFont\">Arial-bold-16</property><property name=\"type\">{1}</property><property name=\"y\">300</property><property name=\"class\">class com.ibm.frameworks.industrial.rsm.PnidNode</property><property name=\"x\">300</property><property name=\"label\">{0}</property></com.ibm.frameworks.industrial.rsm.PnidNode></SDM>";

	/**
	 * Constructor with ListNodeElement object
	 * 
	 * @param newData
	 */
	public TransferableTreeDashboardData(ListNodeElement newData,IlvPaletteManager ipm,ResourceBundle ibundle, IlvDashboardEditor editor) {
		super();
		data = newData;
		pm=ipm;
		bundle=ibundle;
		this.editor = editor;
	}

	/**
	 * Replies an array containing the flavors the data can be provided in.
	 * This method is never returning null.
	 * 
	 * @return and array containing the flavors the data can be provided in.
	 *         This method is never returning <code>null</code>.
	 */
	public DataFlavor[] getTransferDataFlavors() {
		return flavors;
	}

	/**
	 * Replies the data to be transferred. If the requested flavor isn't
	 * supported, an UnsupportedFlavorException is thrown.
	 * 
	 * @param flavor
	 *            the requested flavor for the data
	 * @return the data in the requested flavor
	 * @exception IOException
	 *                Exception
	 * @exception UnsupportedFlavorException
	 *                if the flavor is unsupported
	 * @see Transferable#getTransferData(DataFlavor)
	 */

	public Object getTransferData(DataFlavor flavor)
			throws UnsupportedFlavorException, IOException {

		Object returnObject;
		StringBuffer sb = new StringBuffer();

		if (flavor.equals(flavors[STRING])) { // return a String representation of the data
			// for simple DND
				
			String fields[]=new String[3];
			StringTokenizer st = null;

			if (data == null) {
				// With no element, the string flavor yields a localized message instead of XML.
				returnObject = Messages.getMessage("TransferableTreeDashboardData.4");

			} else {
				// for tokenizing the id string
				st = new StringTokenizer(data.toString().replace('\\', '_'), ",");
				for (int i = 0; st.hasMoreTokens() && i < fields.length; i++){
					fields[i] = st.nextToken();
				}
				// fields[1] is the type, fields[2] the id
				returnObject = MessageFormat.format(iLogDataFormat, fields[2], fields[1]);
				
				System.out.println(Messages.getMessage("TransferableTreeDashboardData.6")+returnObject.toString() + Messages.getMessage("TransferableTreeDashboardData.7"));
			}
		} else if (flavor.equals(flavors[PALETTE_OBJECT])) { // return a IlvPaletteSymbol representation of the data
			
			IlvPaletteSymbol symbol = null;
			IlvPalette palette = null;
			String label = null;
			
			if(data != null){
				//get other element properties
				label = this.getData().getInfo().getLabel();
				String eType = this.getData().getInfo().getType();
				// get symbol name listed in SymbolHelpers hash based on type
				String properties[] = (String[])SymbolHelper.getInstance().getSymbols().get(eType);
				
				// A type with no symbol mapping has no symbol to drop, so the drop is rejected.
				if(properties == null){
					return null;
				}
				if(properties != null){
					// "Tee" maps to the connection palette and "Measurement" to the base palette.
					// Any other type maps to the equipment palette. Each symbol must come from the
					// palette whose path is set alongside it. properties[0] is the symbol name.
					if(eType.equals("Tee")){
					symbol = PaletteRegistry.getInstance().getConnectionSymbol(properties[0]);
					palette = PaletteRegistry.getInstance().getPalette("com/ibm/frameworks/industrial/studio/palettes/connections/");
					}else if(eType.equals("Measurement")){
					symbol = PaletteRegistry.getInstance().getBaseSymbol(properties[0]);
					palette = PaletteRegistry.getInstance().getPalette("com/ibm/frameworks/industrial/studio/palettes/base/");	
					}else{
						symbol = PaletteRegistry.getInstance().getEquipmentSymbol(properties[0]);
						// properties[1] is an optional type override that only equipment symbols
						// receive, so equipment entries need at least two slots.
						if(properties[1] != null){
							symbol.getParameter("type").setValue(properties[1]);
						}
						palette = PaletteRegistry.getInstance().getPalette("com/ibm/frameworks/industrial/studio/palettes/equipment/");
					}
				}
				
				//set symbol properties we retrieved before
				symbol.getParameter("label").setValue(label);
				symbol.getParameter("rsmid").setValue(this.getData().getInfo().getId().getId());
				
				//connections ListNodeElement object to string
				
				ConnectedEquipment con;
				// Connected ids are joined with a trailing comma, which is trimmed below. Ids A
				// and B give "A,B". With no connections the parameter is left unchanged.
				if(data.getConnectedElements() != null) {
					
					for(ConnectedEquipment con2:data.getConnectedElements()){
						con=con2;
						sb.append(con.getConnectedToId().getId()+","); 
					}
				}
					
				if(sb.length()>0){
					symbol.getParameter("connections").setValue(sb.substring(0,sb.length()-1));
				}
				
				//measurements ListNodeElement object to string
				String measurementStr=this.getData().getMeasurementForSymbol();
				// An empty or null measurement string leaves the symbol's measurements parameter
				// as it was.
				if(measurementStr!=null&&measurementStr.length()>0){
					symbol.getParameter("measurements").setValue(measurementStr);
				}
			} else {
				// With no element both symbol and palette are null, but a drag data object is
				// still returned.
				symbol = null;
			}
			
			// A fresh toolbar viewer carries the source palette into the drag data together with
			// the symbol.
			IlvPaletteToolbarViewer tbv = new IlvPaletteToolbarViewer();
			tbv.setPalette(palette);
			IlvPaletteDragAndDropData ddata = new IlvPaletteDragAndDropData(symbol,tbv);
					
			returnObject = ddata;
			
		} else {
			// Any flavor other than the two in flavors is refused.
			throw new UnsupportedFlavorException(flavor);
		}

		return returnObject;
	}

	/**
	 * Replies true if this object supports the <code>flavor</code>.
	 * 
	 * @param flavor
	 *            the data flavor to check. Must be not null.
	 * 
	 * @return true if this object supports the data flavor; otherwise false
	 * 
	 * @see Transferable#isDataFlavorSupported(DataFlavor)
	 */
	public boolean isDataFlavorSupported(DataFlavor flavor) {

		boolean returnValue = false;

		int n = flavors.length;

		for (int i = 0; i < n; i++) {
			if (flavor.equals(flavors[i])) {
				returnValue = true;
				break;
			}
		}

		return returnValue;
	}

	/**
	 * Returns the pm.
	 * @return IlvPaletteManager
	 */
	public IlvPaletteManager getPm() {
		return pm;
	}

	/**
	 * Sets the pm.
	 * @param pm The pm to set
	 */
	public void setPm(IlvPaletteManager pm) {
		this.pm = pm;
	}

	/**
	 * @return Returns the data.
	 */
	public ListNodeElement getData() {
		return data;
	}

	/**
	 * @return Returns the bundle.
	 */
	public ResourceBundle getBundle() {
		return bundle;
	}
}
