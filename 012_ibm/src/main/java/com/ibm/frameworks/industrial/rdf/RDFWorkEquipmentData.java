package com.ibm.frameworks.industrial.rdf;

import java.io.Serializable;
import java.util.ArrayList;

public class RDFWorkEquipmentData implements Serializable {

	private static final long serialVersionUID = 3919771640121126474L;

	/**
	 * The getter returns this live list, so callers add equipment by changing it directly.
	 */
	private ArrayList<RDFWorkEquipment> list= new  ArrayList<RDFWorkEquipment> ();

	/**
	 * Builds the rdf xml fragment which holds the RDFWorkEquipments
	 */
	public String toRdfXML(){
		StringBuffer sb = new StringBuffer();
		//begin <workEquipments> </workEquipments>
		sb.append("\t <workEquipments> \n");
		for(int i=0;i<list.size();i++){
			RDFWorkEquipment obj = list.get(i);
			sb.append(obj.toRdfXML());
		}
		sb.append("\t </workEquipments> \n");
		//end  <workEquipments> </workEquipments>
		return sb.toString();
	}


	public ArrayList<RDFWorkEquipment> getList() {
		return list;
	}

	/**
	 * @param list the list to set
	 */
	public void setList(ArrayList<RDFWorkEquipment> list) {
		this.list = list;
	}


}
