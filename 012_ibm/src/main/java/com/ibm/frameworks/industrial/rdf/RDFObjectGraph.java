package com.ibm.frameworks.industrial.rdf;

import java.io.Serializable;

public class RDFObjectGraph implements Serializable {

	private static final long serialVersionUID = 5717269129388137157L;
	/**
	 * Each part starts as an empty holder, so toRdfXML never meets a null part unless a setter
	 * passes null.
	 */
	private RdfInstanceData instanceData = new RdfInstanceData();
	private RDFConnectionData connectionData = new RDFConnectionData();
	private RDFMeasurementData measurementData = new RDFMeasurementData();
	private RDFWorkEquipmentData workEquipmentData = new RDFWorkEquipmentData();

	/**
	 *
	 * Method ToRdfXML
	 *
	 * Marshall all the data of the object graph into one xml string.
	 */

	public String toRdfXML(){
		StringBuffer sb = new StringBuffer();
		// Every child element inherits this default namespace, so all part fragments are written
		// without a prefix.
		sb.append("<objectGraphs xmlns=\"http://objgraph.example/objgraph\"> \n");
		sb.append("<objectGraph> \n");

		//instance data
		sb.append(getInstanceData().toRdfXML());

		// connection Data
		sb.append(getConnectionData().toRdfXML());

		// measurement data
		sb.append(getMeasurementData().toRdfXML());

		// workEquipment data
		sb.append(getWorkEquipmentData().toRdfXML());

		sb.append("</objectGraph> \n");
		sb.append("</objectGraphs> \n");

		return sb.toString();
	}



	/**
	 * @return the connectionData
	 */
	public RDFConnectionData getConnectionData() {
		return connectionData;
	}



	/**
	 * @param connectionData the connectionData to set
	 */
	public void setConnectionData(RDFConnectionData connectionData) {
		this.connectionData = connectionData;
	}



	/**
	 * @return the instanceData
	 */
	public RdfInstanceData getInstanceData() {
		return instanceData;
	}



	/**
	 * @param instanceData the instanceData to set
	 */
	public void setInstanceData(RdfInstanceData instanceData) {
		this.instanceData = instanceData;
	}



	/**
	 * @return the measurementData
	 */
	public RDFMeasurementData getMeasurementData() {
		return measurementData;
	}



	/**
	 * @param measurementData the measurementData to set
	 */
	public void setMeasurementData(RDFMeasurementData measurementData) {
		this.measurementData = measurementData;
	}



	/**
	 * @return the workEquipmentData
	 */
	public RDFWorkEquipmentData getWorkEquipmentData() {
		return workEquipmentData;
	}



	/**
	 * @param workEquipmentData the workEquipmentData to set
	 */
	public void setWorkEquipmentData(RDFWorkEquipmentData workEquipmentData) {
		this.workEquipmentData = workEquipmentData;
	}
}
