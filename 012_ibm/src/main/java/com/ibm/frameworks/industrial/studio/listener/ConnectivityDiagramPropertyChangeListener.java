/*
 * Reacts to property changes on diagram nodes that carry an "iifSubscriptions" XML string, and
 * ignores adjusting events, nodes without that string and changes whose old and new values print
 * the same. Geometry changes are written back to the model while the dashboard diagram is flagged
 * as adjusting. A "type" change on a node whose decoded equipment has a "genrdfid:" rsmid
 * recomputes the valid types from a rules data file and stores the re-encoded object back on the
 * node. Other type changes, and non-type changes on nodes with a non-generated rsmid, are
 * reverted.
 */
package com.ibm.frameworks.industrial.studio.listener;

import com.ibm.frameworks.industrial.rdf.RDFWorkEquipment;
import com.ibm.frameworks.industrial.studio.rules.RulesRequestHelper;
import com.ibm.frameworks.industrial.studio.util.WorkEquipmentTypeHelper;
import com.ibm.util.EncodeObjectToXML;

import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.sdm.event.SDMPropertyChangeEvent;
import ilog.views.sdm.event.SDMPropertyChangeListener;
import ilog.views.sdm.model.IlvDefaultSDMNode;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

public class ConnectivityDiagramPropertyChangeListener implements SDMPropertyChangeListener {

    /**
     * Must be set through setDd before geometry or type events arrive, because it is dereferenced
     * there without a null check.
     */
    private IlvDashboardDiagram dd = null;
    
    private boolean isValidStr(String str) {
        if (str != null && (str.trim().length() > 0)) {
            return true;
        }
        return false;
    }
    
    /**
     * Compares by toString, so both null is equal, exactly one null is not, and Integer 5 equals
     * String "5".
     */
    private boolean isEqualObjectStrings(Object obj1, Object obj2) {
        if (obj1 == null && obj2 == null) {
            return true;
        }
        if ((obj1 != null) && (obj2 != null)) {
            if (obj1.toString().equals(obj2.toString())) {
                return true;
            }
            else {
                return false;
            }
        }
        else {
            return false;
        }
    }

    @Override
    public void propertyChanged(SDMPropertyChangeEvent event) {
        
        // The event object must be an IlvDefaultSDMNode, since this cast runs before any other
        // check.
        IlvDefaultSDMNode sdmNode = (IlvDefaultSDMNode) event.getObject();
        
        if (event.isAdjusting()) {
            return;
        }
        
        String propertyNameStr = event.getPropertyName();
        
        Object obj = null;
       
        obj = sdmNode.getProperty("iifSubscriptions");
        if (obj == null || !isValidStr(obj.toString() )) {
            return;
        }
        
        if (isEqualObjectStrings(event.getOldValue(), event.getNewValue())) {
            return;
        }
        
        // Property names are matched ignoring case, so "X" and "x" are both treated as geometry.
        if (propertyNameStr.equalsIgnoreCase("x") || propertyNameStr.equalsIgnoreCase("y") ||
                propertyNameStr.equalsIgnoreCase("width") || propertyNameStr.equalsIgnoreCase("height")) {
            
            // The diagram's adjusting flag is raised only around this write-back and cleared
            // straight after it.
            dd.setAdjusting(true);
            event.getModel().setObjectProperty(sdmNode, event.getPropertyName(), event.getNewValue());
            dd.setAdjusting(false);
        }
        
        if (event.getPropertyName().equalsIgnoreCase("type")) {
            // getBytes here and baos.toString below both use the platform default charset, so the
            // XML round trip stays consistent.
            ByteArrayInputStream bais = new ByteArrayInputStream(obj.toString().getBytes());
            XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(EncodeObjectToXML.checkDecodable(bais)));
            
            obj = decoder.readObject();
            decoder.close();
            
            RDFWorkEquipment rdfWE = (RDFWorkEquipment) obj;
            if (rdfWE == null) {
                return;
            }
            
            String str = null;

            // Only equipment with a generated rsmid has its type recomputed; the else branch puts
            // the old type back.
            if (rdfWE.getRsmid().startsWith("genrdfid:")) {
                try {
                    getDd().getEngine().getModel().setAdjusting(true);
                    
                    WorkEquipmentTypeHelper weth = new WorkEquipmentTypeHelper();
                    
                    // The rules data bytes are parsed together with the new type value to list the
                    // types allowed for it.
                    byte[] equipmentTypeData = RulesRequestHelper.getDefault_2().getRulesJarFile("mappingSemantics.dta");
                    bais = new ByteArrayInputStream(equipmentTypeData);
                    List<String> validTypes = weth.retrieveEquipmentTypes(event.getNewValue().toString() ,bais);
                    // The first valid type becomes the type; if none is found, the type is set to
                    // null and the earlier valid types are kept.
                    if (validTypes != null && (validTypes.size() > 0)) {
                        str = validTypes.get(0);
                        rdfWE.setValidTypes(validTypes);
                    }

                    rdfWE.setType(str);
                    
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    
                    XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(baos));
                    encoder.writeObject(rdfWE);
                    encoder.close();
                    
                    str = baos.toString();
                    // Storing the re-encoded XML means the next decode sees the new type and valid
                    // types.
                    sdmNode.setProperty("iifSubscriptions", str);

                } catch (Exception e) {
                    // Any failure abandons the update, and the subscription string is only
                    // replaced after encoding has finished.
                    rdfWE = null;
                    return;
                }  finally {
                    // Clears the model's adjusting flag on every path out of the try, including
                    // the early return.
                    getDd().getEngine().getModel().setAdjusting(false);
                }
            }
            else {
                //Revert back to the previous set value.
                sdmNode.setProperty(event.getPropertyName(), event.getOldValue());
            }
        }
        else {
            // Geometry changes also reach this branch, so for a node whose rsmid is non-blank and
            // not generated, the value written back above is reverted again here.
            if (sdmNode.getProperty("rsmid") != null && isValidStr(sdmNode.getProperty("rsmid").toString()) &&
                    !sdmNode.getProperty("rsmid").toString().startsWith ("genrdfid:")) {
                //Nodes with a non-generated rsmid keep their values; revert the change
                sdmNode.setProperty(event.getPropertyName(), event.getOldValue());
                return;
            }
        }
    }

    public IlvDashboardDiagram getDd() {
        return dd;
    }

    public void setDd(IlvDashboardDiagram dd) {
        this.dd = dd;
    }
}
