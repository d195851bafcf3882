/*
 * Holds RdfInstance entries and concatenates their XML inside one instances element.
 */
package com.ibm.frameworks.industrial.rdf;

import java.io.Serializable;
import java.util.ArrayList;

public class RdfInstanceData implements Serializable{
   
   private static final long serialVersionUID = 6091389488477538019L;
   private ArrayList<RdfInstance> list = new ArrayList<RdfInstance>();
   
   public RdfInstanceData(){
   
   }
   
   public String toRdfXML(){
      StringBuffer sb = new StringBuffer();
      sb.append("\t <instances> \n");
      // Unlike the connection and measurement lists, no position is passed; each instance renders
      // from its own fields alone.
      for(int i =0;i<list.size();i++){
         sb.append(list.get(i).toRdfXML());
      }
      sb.append("\t </instances> \n");
      return sb.toString();
   }


   /**
    * @return the list
    */
   public ArrayList<RdfInstance> getList() {
      // Returns the live list, so changes made to it show up in the next toRdfXML call.
      return list;
   }


   /**
    * @param list the list to set
    */
   public void setList(ArrayList<RdfInstance> list) {
      this.list = list;
   }
}
