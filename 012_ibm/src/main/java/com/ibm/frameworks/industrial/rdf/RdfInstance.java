package com.ibm.frameworks.industrial.rdf;

import java.io.Serializable;

public class RdfInstance implements Serializable{
   
   private static final long serialVersionUID = -7598048408221915612L;
   
   /**
    * rsmID and uri start as empty strings, not null, so a fresh instance is invalid but does not
    * print "null".
    */
   private String rsmID = "";
   private String uri = "";
   private String node_id = null;
   private String label = null;
   private String connections = null;
   private String measurements = null;
   
   public RdfInstance(){
   
   }
   
   
   /**
    * Writes getRsmID into both the rsmID and uri elements; the uri field is not used here. Values
    * are not XML-escaped.
    */
   public String toRdfXML(){
      StringBuffer sb = new StringBuffer();
      sb.append("\t\t <instance> \n");
      sb.append("\t\t\t<rsmID>"+getRsmID()+"</rsmID> \n");
      sb.append("\t\t\t<uri>"+getRsmID()+"</uri> \n");
      sb.append("\t\t </instance> \n");
      return sb.toString();
   }
   

   /**
    * An instance counts as valid only when rsmID is non-null and not blank after trimming, so "  "
    * is rejected. No other field is checked.
    */
   public boolean isValidInstance(){
      if(getRsmID() != null && getRsmID().trim().length() > 0){   
         return true;
      }
      return false;
   }

   /**
    * @return the connections
    */
   public String getConnections() {
      return connections;
   }


   /**
    * @param connections the connections to set
    */
   public void setConnections(String connections) {
      this.connections = connections;
   }


   /**
    * @return the label
    */
   public String getLabel() {
      return label;
   }


   /**
    * @param label the label to set
    */
   public void setLabel(String label) {
      this.label = label;
   }


   /**
    * @return the measurements
    */
   public String getMeasurements() {
      return measurements;
   }


   /**
    * @param measurements the measurements to set
    */
   public void setMeasurements(String measurements) {
      this.measurements = measurements;
   }


   /**
    * @return the node_id
    */
   public String getNode_id() {
      return node_id;
   }


   /**
    * @param node_id the node_id to set
    */
   public void setNode_id(String node_id) {
      this.node_id = node_id;
   }


   /**
    * @return the rsmID
    */
   public String getRsmID() {
      return rsmID;
   }


   /**
    * @param rsmID the rsmID to set
    */
   public void setRsmID(String rsmID) {
      this.rsmID = rsmID;
   }


   /**
    * @return the uri
    */
   public String getUri() {
      return uri;
   }


   /**
    * @param uri the uri to set
    */
   public void setUri(String uri) {
      this.uri = uri;
   }
}
