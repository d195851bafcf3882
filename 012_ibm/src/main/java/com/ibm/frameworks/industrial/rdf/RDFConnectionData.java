/*
 * Holds RDFConnection entries and renders them inside one tab-indented connections XML element.
 */
package com.ibm.frameworks.industrial.rdf;

import java.io.Serializable;
import java.util.ArrayList;

public class RDFConnectionData implements Serializable{
   
   private static final long serialVersionUID = 3919771640121126474L;
   private ArrayList<RDFConnection> list = new ArrayList<RDFConnection>();
   
   public RDFConnectionData(){
   
   }
   
   public String toRdfXML(){
      StringBuffer sb = new StringBuffer();
      sb.append("\t <connections> \n");
      // Each entry gets its zero-based list position, so the first receives 0; an empty list
      // yields only the open and close tags.
      for(int i =0;i<list.size();i++){
         sb.append(list.get(i).toRdfXML(i));
      }
      sb.append("\t </connections> \n");
      return sb.toString();
   }

   /**
    * @return the list
    */
   public ArrayList<RDFConnection> getList() {
      // Returns the live list, so adding to it changes later toRdfXML output.
      return list;
   }

   /**
    * @param list the list to set
    */
   public void setList(ArrayList<RDFConnection> list) {
      this.list = list;
   }
}
