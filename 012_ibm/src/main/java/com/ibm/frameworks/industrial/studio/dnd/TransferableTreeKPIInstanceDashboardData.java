/*
 * Turns a KPI instance picked in a tree into drag data for the Dashboard Editor. The node
 * implements Transferable and offers three flavors: a string, a palette-symbol drop object, and
 * the raw KPIInstanceVO. Each getTransferData call may fetch the full KpiInstance from the KPI
 * service, when the user's role allows it. With that instance it fills a KPI palette symbol from
 * the instance's name, URIs, unit and input connections. Without it, the symbol falls back to the
 * VO's name and URI. The list of flavors is a static array that every constructor call replaces,
 * so all instances share it.
 */
package com.ibm.frameworks.industrial.studio.dnd;

import com.ibm.frameworks.industrial.kpi.instance.KpiInstance;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceInput;
import com.ibm.frameworks.industrial.kpi.studio.KPIInstanceVO;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientCommunicationException;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.kpi.KpiApiErrorHelper;
import com.ibm.frameworks.industrial.studio.kpi.KpiApiServiceAdapter;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;
import com.ibm.frameworks.industrial.studio.util.PaletteRegistry;
import com.ibm.iss.iic.ssf.applet.user.functionalarea.FunctionalArea;
import com.ibm.iss.iic.ssf.applet.user.roles.RolesHelper;

import ilog.views.symbology.palettes.IlvPalette;
import ilog.views.symbology.palettes.IlvPaletteSymbol;
import ilog.views.symbology.palettes.swing.IlvPaletteDragAndDropData;
import ilog.views.symbology.palettes.swing.IlvPaletteObjectTransferable;
import ilog.views.symbology.palettes.swing.IlvPaletteToolbarViewer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

public class TransferableTreeKPIInstanceDashboardData extends DefaultMutableTreeNode implements Transferable {
    
	public final static String COPYRIGHT =
			"\n\n" +
	    	"Licensed Materials - Property of IBM\n\n" + 
	    	"IBM Integrated Information Core PID 5724-Y59IB\n\n" +
	    	"(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
	    	"US Government Users Restricted Rights - Use, duplication or\n" +
	    	"disclosure restricted by GSA ADP Schedule Contract with\n" +
	    	"IBM Corp.\n\n";
    
	private static final long serialVersionUID = -5716784891065203032L;
    
    // Allowed data flavors in this Transferable    
    final static int STRING = 0;    
    /**
     * Index of the KPI object flavor in flavors; it exists only after the constructor has managed
     * to add the third element.
     */
    final static int KPI_OBJECT = 2;
    final static String kpiType =
        "application/x-java-jvm-local-objectref;class=com.ibm.frameworks.industrial.studio.kpi.KPITemplateVO";
    /**
     * Static and shared by every instance; starts with the string and palette flavors and is
     * replaced by each constructor.
     */
    static DataFlavor[] flavors ={DataFlavor.stringFlavor, IlvPaletteObjectTransferable.PALETTE_OBJECT_FLAVOR};
    
    // KPI instance represented by this Transferable
    private KPIInstanceVO data;
    /**
     * Used only as the parent window of the error dialog shown when fetching the instance fails.
     */
    private JComponent component;
    
    /**
     * Constructor for a Transferable KPI instance, appropriate for
     * drag-n-drop operations into the Dashboard Editor.
     * 
     * @param data - KPIInstanceVO object
     * @param component - component the drag starts from
     */
    public TransferableTreeKPIInstanceDashboardData(KPIInstanceVO data, JComponent component) {
        this.data = data;
        // create KPI data flavor
        try {
            // The DataFlavor(String) constructor throws if the MIME type's class cannot be loaded;
            // flavors then keeps its previous contents.
            DataFlavor kpiFlavor = new DataFlavor(kpiType);
            flavors = new DataFlavor[] {DataFlavor.stringFlavor,
                    IlvPaletteObjectTransferable.PALETTE_OBJECT_FLAVOR,
                    kpiFlavor};
            
        } catch (Exception e) {
            System.out.println("Can not create kpiType DataFlavor");
        }
    }
    
    @Override
	public DataFlavor[] getTransferDataFlavors() {
        return flavors;

    }

    @Override
	public Object getTransferData(DataFlavor flavor) 
          throws UnsupportedFlavorException, IOException {
      // Returned object
      Object returnObject;
	  	KpiInstance kpiInstance = null; 
     
     // The instance is looked up only when the user's role can see KPI instance management;
     // otherwise kpiInstance stays null and every branch below uses its fallback.
     if (RolesHelper.getInstance().isVisible(FunctionalArea.KPI_INSTANCE_MANAGEMENT)){
	 	  try {
           // Looked up again on every getTransferData call, so one drag can cause several service
           // requests, each served through the adapter's cache.
           kpiInstance = KpiApiServiceAdapter.getInstance().getInstanceWithCache(data.getUri(), true);
	 	  } catch(RestClientCommunicationException rcce){
 	    		// After the error dialog, execution continues with a null kpiInstance, so the drop
 	    		// still yields fallback data.
 	    		JOptionPane.showMessageDialog(
 	 	    			component,
 	 	    			KpiApiErrorHelper.getMessage(rcce.getApiErrorMessage()),
 	 	    			Messages.getMessage("KPI.VALIDATION.ERROR"),
 	 	    			JOptionPane.ERROR_MESSAGE
 	 	    	);
   	    }		 		 	
      } 
  
     
     // The string flavor gives the instance's toString, or a localized placeholder message when no
     // instance could be loaded.
     if (flavor.equals(flavors[STRING])) {
     	Object userObject = kpiInstance;
     	if(userObject==null)
      	    returnObject = Messages.getMessage("TransferableTreeDashboardData.4"); //$NON-NLS-1$
     	else {
             returnObject = userObject.toString();
             System.out.println(Messages.getMessage("TransferableTreeDashboardData.6")+//$NON-NLS-1$
            		 returnObject.toString() + Messages.getMessage("TransferableTreeDashboardData.7")); //$NON-NLS-1$
         }	     
      } else if ((flavors.length > 1) &&
                 (flavor.equals(IlvPaletteObjectTransferable.PALETTE_OBJECT_FLAVOR))) {
          IlvPaletteSymbol symbol = null;
          IlvPalette palette = null;
          String label = null;
          String eType = null;
          StringBuffer sb = null;
          
          // A full instance lets the symbol carry its unit, owner and input connections as well as
          // its label and URI.
          if(kpiInstance != null){
        	    
                label = kpiInstance.getName();
                
                eType = "KpiInstance";
                
    	  	  // The symbol comes from a shared registry, so the parameter values set below are
    	  	  // written onto that registry object.
    	  	  symbol = PaletteRegistry.getInstance().getKpiSymbol("Symbols.KPIInstance");    // $NON-NLS-1$
    	  	  palette = PaletteRegistry.getInstance().getPalette("ilog/views/palettes/kpiPalette/"); // $NON-NLS-1$
            	 
                symbol.getParameter("label").setValue(label); // $NON-NLS-1$
                symbol.getParameter("kpiInstanceURI").setValue(kpiInstance.getUri()); // $NON-NLS-1$
                symbol.getParameter("unitOfMeasurement").setValue(kpiInstance.getAlgorithm().getOutputUom());
                // rsmid takes the instance URI when it is non-blank; otherwise it takes the
                // owner's equipment URI.
                if(kpiInstance.getUri() != null && kpiInstance.getUri().trim().length() > 0)
                	symbol.getParameter("rsmid").setValue(kpiInstance.getUri());
                else
               	    symbol.getParameter("rsmid").setValue(kpiInstance.getOwner().getEquipmentUri()); // $NON-NLS-1$
               
              // need to add the inputs to the palette
               if(kpiInstance.getInputs() != null){
            	   // Builds a comma-joined connection list of every input's equipment URI followed
            	   // by the owner's; for inputs A and B with owner O it becomes "A,B,O", and for
            	   // an empty input list just "O".
            	   sb = new StringBuffer();
            	   for(KpiInstanceInput anInput : kpiInstance.getInputs()){
                
                       sb.append(anInput.getEquipmentUri() + ",");
            	   }
            	         sb.append(kpiInstance.getOwner().getEquipmentUri());  
               }
         
               if((sb != null) && (sb.length() > 0))
                     symbol.getParameter("connections").setValue(sb); 
               
               
             symbol.getParameter("measurements").setValue(data.getUri()); // $NON-NLS-1$            	       	   	   
             symbol.getParameter("kpiOwnerId").setValue(kpiInstance.getOwner().getEquipmentUri()); // $NON-NLS-1$
          } else {
            // Fallback when no instance was fetched: label, kpiInstanceURI, rsmid and measurements
            // all come from the tree VO alone.
            label = data.getName();            
        	  
            eType = "KpiInstance";
                
    	      symbol = PaletteRegistry.getInstance().getKpiSymbol("Symbols.KPIInstance");    // $NON-NLS-1$
    	      palette = PaletteRegistry.getInstance().getPalette("ilog/views/palettes/kpiPalette/");
    	    
    	    
            symbol.getParameter("label").setValue(label); // $NON-NLS-1$
            symbol.getParameter("kpiInstanceURI").setValue(data.getUri()); // $NON-NLS-1$
            symbol.getParameter("rsmid").setValue(data.getUri()); // $NON-NLS-1$
            if((sb != null) && (sb.length() > 0))
                symbol.getParameter("connections").setValue(sb); 
            symbol.getParameter("measurements").setValue(data.getUri()); // $NON-NLS-1$            	
          }
          // The drop object needs a viewer holding the palette, so a new toolbar viewer is created
          // for each request.
          IlvPaletteToolbarViewer tbv = new IlvPaletteToolbarViewer();
          tbv.setPalette(palette);
          IlvPaletteDragAndDropData ddata = new IlvPaletteDragAndDropData(symbol,
                                                                          tbv);
          returnObject = ddata;       
      } else if (flavors.length > 1 && flavor.equals(flavors[KPI_OBJECT])) {
          // The KPI object flavor hands back the tree's VO itself, not the fetched instance.
          returnObject = this.data;
      } else {
          throw new UnsupportedFlavorException(flavor);
      }
      return returnObject;
    }

    @Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
        // Returned value
        boolean returnValue = false; 
      
       // Checks if it is one of the supported flavors
       for (int i = 0, n = flavors.length; i < n; i++) {
           // Checks against the current static array, so the KPI object flavor counts as supported
           // only after a constructor has added it.
           if (flavor.equals(flavors[i])) {
             returnValue = true;
             break;
           }
       }

       return returnValue;
    }

	/**
	 * Resolves a measurement URI to the id of a leaf in its RSM parent hierarchy, keeping the
	 * input URI when nothing is found.
	 */
	public String getEquipmentURI(String measurementURI)
	{
		String rslt = measurementURI;
		
		ListNodeElement lne = RSMDataRequestHelper
				.getDefault_2().findParentHiearchy(
						RSMVisualRequestHelper.rsmhostURL, measurementURI);
		if (lne != null) {
			// Descends through the first child at each level until it reaches a node with no
			// children; for a chain site, area, pump it stops at pump.
			while ((lne.getChildren() != null)
					&& (lne.getChildren().size() > 0))
				lne = lne.getChildren().get(0);
			// The id is taken only when the leaf's info and id are both present; otherwise the
			// input URI is returned unchanged.
			if ((lne != null) && (lne.getInfo() != null)
					&& (lne.getInfo().getId() != null))
				rslt = lne.getInfo().getId().getId();
		}
		return rslt;
	}
	/**
	 * @return the data
	 */
	public KPIInstanceVO getData() {
		return data;
	}
}
