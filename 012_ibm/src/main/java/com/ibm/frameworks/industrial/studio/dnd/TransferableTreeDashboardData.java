/*
 * Wraps a ListNodeElement as a tree node that can be dragged onto a dashboard in up to three
 * flavors. The string flavor fills an XML node template from the element's comma-separated text.
 * The palette-object flavor checks that the element is equipment and looks up a palette symbol for
 * its type. It then writes label, id, connections and measurements onto that registry symbol and
 * wraps it for a palette drop. IIFDragSourceListener.dragDropEnd later resets those symbol values.
 * The local-object flavor returns the element itself.
 */
package com.ibm.frameworks.industrial.studio.dnd;

import com.ibm.frameworks.industrial.base.util.IIFBaseRequestHelper;
import com.ibm.frameworks.industrial.rsm.ConnectedEquipment;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.util.PaletteRegistry;
import com.ibm.frameworks.industrial.studio.util.StringUtil;
import com.ibm.frameworks.industrial.studio.util.SymbolHelper;

import ilog.views.dashboard.IlvDashboardEditor;
import ilog.views.symbology.palettes.IlvPalette;
import ilog.views.symbology.palettes.IlvPaletteManager;
import ilog.views.symbology.palettes.IlvPaletteSymbol;
import ilog.views.symbology.palettes.swing.IlvPaletteDragAndDropData;
import ilog.views.symbology.palettes.swing.IlvPaletteObjectTransferable;
import ilog.views.symbology.palettes.swing.IlvPaletteToolbarViewer;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.tree.DefaultMutableTreeNode;

public class TransferableTreeDashboardData extends DefaultMutableTreeNode implements Transferable 
{
	private static final Logger logger = Logger.getLogger(TransferableTreeDashboardData.class.getCanonicalName(), "com.ibm.frameworks.industrial.studio.log_IndFrwksVizRSM");
	/**
	 * These indexes select positions in flavors for the string and palette-object cases of
	 * getTransferData.
	 */
	static final int STRING = 0;
	static final int PALETTE_OBJECT = 1;
	
	/**
	 * MIME type for the flavor that hands over the ListNodeElement reference itself within the
	 * same JVM.
	 */
	static final String listNodeType = "application/x-java-jvm-local-objectref;class=com.ibm.frameworks.industrial.rsm.ListNodeElement";
	
  /**
   * The array is static, so every instance shares it. It starts with two entries and becomes three
   * once any constructor succeeds in building the local-object flavor.
   */
  static DataFlavor flavors[] = 
  {
    DataFlavor.stringFlavor, IlvPaletteObjectTransferable.PALETTE_OBJECT_FLAVOR
  };
  private ListNodeElement data;
  private IlvPaletteManager pm = null;
  private ResourceBundle bundle;
  private IlvDashboardEditor editor;
  

	public IlvDashboardEditor getEditor() {
		return editor;
	}

	public void setEditor(IlvDashboardEditor editor) {
		this.editor = editor;
	}

	/**
	 * MessageFormat template: {0} fills the node id, the ID property and the label, and {1} fills
	 * the type. The node is always placed at x=300, y=300.
	 */
	private String iLogDataFormat = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
  "<SDM>" +
  "<com.ibm.frameworks.industrial.rsm.PnidNode id=\"com.ibm.frameworks.industrial.rsm.PnidNode{0}\">" +
  "<property name=\"hasError\">false</property>" +
  "<property name=\"ID\">{0}</property>" +
  "<property name=\"nameFont\">Arial-bold-16</property>" +
  "<property name=\"type\">{1}</property>" +
  "<property name=\"y\">300</property>" +
  "<property name=\"class\">class com.ibm.frameworks.industrial.rsm.PnidNode</property>" +
  "<property name=\"x\">300</property>" +
  "<property name=\"label\">{0}</property>" +
  "</com.ibm.frameworks.industrial.rsm.PnidNode>" +
  "</SDM>";

  public TransferableTreeDashboardData(ListNodeElement data, IlvPaletteManager manager, ResourceBundle resourceBundle, IlvDashboardEditor editor) 
  {
      this.data = data;
      this.pm=manager;
      this.bundle=resourceBundle;
      this.editor=editor;
      try
      {
    	  // This replaces the class-wide array for all instances. If the local-object flavor
    	  // cannot be built, the empty catch keeps whatever array was there before.
    	  flavors = new DataFlavor[] 
          {
            DataFlavor.stringFlavor, IlvPaletteObjectTransferable.PALETTE_OBJECT_FLAVOR, new DataFlavor(listNodeType)
          };
      }
      catch (Exception e)
      {
    	  
      }      
  }
  
  public DataFlavor[] getTransferDataFlavors() 
  {
      return flavors;
  }

  
  
  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException 
  {
	  Object returnObject;
      // Holds at most the first three comma tokens; fewer tokens leave later slots null, and
      // MessageFormat prints those as "null".
      String [] parts = new String[3];

      StringBuffer sb = new StringBuffer();
      // Data as String. Return as a String.
      if ( flavor.equals(flavors[STRING]) ) 
      {
        Object userObject=data;
        if ( userObject == null )
        {
        	 returnObject=Messages.getMessage("TransferableTreeDashboardData.4"); 
        }
        else
        { 
	        // Backslashes become underscores before splitting. For example, "x,Pump,P101" gives
	        // parts [x, Pump, P101], producing ID and label P101 with type Pump; tokens after the
	        // third are ignored.
	        StringTokenizer st= new StringTokenizer(userObject.toString().replace('\\', '_'), ",");    
	    	for(int i=0;st.hasMoreTokens() && i<parts.length; i++){
	    		parts[i]=st.nextToken();
	    	}                    
	    	 returnObject = MessageFormat.format(iLogDataFormat, new Object[]{parts[2],parts[1]});
	        logger.log(Level.INFO, "CDIST0602I", Messages.getMessage("TransferableTreeDashboardData.6")+returnObject.toString()+Messages.getMessage("TransferableTreeDashboardData.7"));

        }
      } 
      else if ( flavor.equals(flavors[PALETTE_OBJECT]) ) 
      {
          IlvPaletteSymbol symbol=null;
          IlvPalette palette = null;
          String label=null;                     
          boolean foundEqName = false;

          if(data!=null){
        	  // Get all the equipment names if there are any
			  String eqNames = IIFBaseRequestHelper.getEquipmentClasses();
			  String [] eqNameList;			  
			  if (eqNames != null && eqNames.trim().length() > 0) 
			  {
		    	eqNameList=eqNames.split(",");
			  } 
			  else 
			  {
				  // No equipment names set, so default to the standard RSM equipment classes
				  eqNameList = new String[] {"cim:RSM_WorkEquipment" , "cim:ISA95_WorkCenter"};
			  }
			  
			  // Check to see if the drop node is one of the equipment elements
			  for (String eqName : eqNameList) 
			  {
		    	foundEqName = StringUtil.compare(data.getInfo().getResourceClass(), eqName);
		    	if (foundEqName)
		    	{
		    		break;
		    	}
			  }

			  
			  // Dropping a non-equipment element here, so reject it.
			  if (!foundEqName)
			  {
				  Toolkit.getDefaultToolkit().beep();
				  // A non-equipment element yields null instead of an exception, with a beep as
				  // the only signal.
				  return null;
				  
			  }

			  label=data.getInfo().getLabel();
		  	  String eType = (getData().getInfo().getType());
		  	  // properties[0] is the symbol name used in the registry lookups below.
		  	  // properties[1], when non-null, overrides the equipment symbol's type.
		  	  String[] properties = (String[]) SymbolHelper.getInstance().getSymbols().get(eType);
		  	  
		  	  // An unmapped type is rejected in the same way as a non-equipment element.
		  	  if(properties==null) {
		  		  Toolkit.getDefaultToolkit().beep();
		  		  return null;
		  	  }
		  	  if(properties!=null) {
		  		  // The type decides which registry lookup and palette folder are used. If there
		  		  // is no mapping, the drop is rejected above.
		  		  if(eType.equals("Tee")) {
		  			  symbol = PaletteRegistry.getInstance().getConnectionSymbol(properties[0]);
		  			  palette = PaletteRegistry.getInstance().getPalette("com/ibm/frameworks/industrial/studio/palettes/connections/");
		  		  } else if(eType.equals("Measurement")) {
		  			  symbol = PaletteRegistry.getInstance().getBaseSymbol(properties[0]);
		  			  palette = PaletteRegistry.getInstance().getPalette("com/ibm/frameworks/industrial/studio/palettes/base/");
		  		  } else {
		  			  symbol = PaletteRegistry.getInstance().getEquipmentSymbol(properties[0]);
		  			  if(properties[1]!=null)
		  				  symbol.getParameter("type").setValue(properties[1]);
			  		  palette = PaletteRegistry.getInstance().getPalette("com/ibm/frameworks/industrial/studio/palettes/equipment/");

		  		  }
		  		  
		  	  } 
		  	  
		  	  // These values are written onto the symbol object held by the registry, so they
		  	  // persist on it until dragDropEnd restores them.
		  	  symbol.getParameter("label").setValue(label);		  
		  	  symbol.getParameter("rsmid").setValue(data.getInfo().getId().getId());
		  	
		  	  if(data.getConnectedElements()!=null) {
				  for (ConnectedEquipment con : data.getConnectedElements()) {
				       // Each connected id is followed by a comma, for example "7,9,", and the
				       // trailing comma is cut off below to give "7,9". With no connections, the
				       // parameter is left untouched.
				       sb.append(con.getConnectedToId().getId()+",");
				  }			
		  	  }
		  	  if(sb.length()>0) {
		  		  symbol.getParameter("connections").setValue(sb.substring(0, sb.length()-1));
		  	  }
		  	  
		  	  String measurementStr = data.getMeasurementForSymbol();
		  	  if (measurementStr!=null && measurementStr.length() > 0) {
		  		  symbol.getParameter("measurements").setValue(measurementStr);
		  	  }
		  	  
          }
          else{
        	  // With no data, both symbol and palette stay null, and they are still wrapped in
        	  // drag data below.
        	  symbol=null;
          }            
          IlvPaletteToolbarViewer tbv = new IlvPaletteToolbarViewer();
          tbv.setPalette(palette);
          
          IlvPaletteDragAndDropData ddata = new IlvPaletteDragAndDropData(symbol,tbv);
          returnObject = ddata;
      } 
      else if(flavors.length > 2 && flavor.equals(flavors[2])) 
      {
          returnObject = this.data;
      } 
      else 
      {
          throw new UnsupportedFlavorException(flavor);
      }
      
      return returnObject;
  }
  
  
  /**
   * Linear scan of the shared flavors array using DataFlavor.equals.
   */
  public boolean isDataFlavorSupported(DataFlavor flavor) 
  {
    boolean returnValue = false;
    int n = flavors.length;
    for ( int i = 0; i < n; i++) 
    {
      if ( flavor.equals(flavors[i]) ) 
      {
        returnValue = true;
        break;
      }
    }
    
    return returnValue;
  }


public IlvPaletteManager getPm() {
	return pm;
}

public void setPm(IlvPaletteManager pm) {
	this.pm = pm;
}

public ListNodeElement getData() {
	return data;
}

public ResourceBundle getBundle() {
	return bundle;
}

}
