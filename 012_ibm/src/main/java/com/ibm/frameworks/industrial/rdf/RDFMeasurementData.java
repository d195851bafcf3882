/*
 * Holds RdfMeasurement entries and renders them inside one measurements XML element.
 */
package com.ibm.frameworks.industrial.rdf;

import java.io.Serializable;
import java.util.ArrayList;

public class RDFMeasurementData implements Serializable{
   
   private static final long serialVersionUID = 3919771640121126474L;
   private ArrayList<RdfMeasurement> list = new ArrayList<RdfMeasurement>();
   
   public RDFMeasurementData(){
   
   }
   
   public String toRdfXML(){
      StringBuffer sb = new StringBuffer();
      sb.append("\t <measurements> \n");
      // The index passed is the entry's list position, starting at 0; a null list set through
      // setList makes this loop throw NullPointerException.
      for(int i =0;i<list.size();i++){
         sb.append(list.get(i).toRdfXML(i));
      }
      sb.append("\t </measurements> \n");
      return sb.toString();
   }


   /**
    * @return the list
    */
   public ArrayList<RdfMeasurement> getList() {
      return list;
   }


   /**
    * @param list the list to set
    */
   public void setList(ArrayList<RdfMeasurement> list) {
      // Replaces the reference outright; the caller's list is kept, not copied.
      this.list = list;
   }
}
