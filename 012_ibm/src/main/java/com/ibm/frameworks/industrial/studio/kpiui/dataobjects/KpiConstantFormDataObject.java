/*
 * Form value for a constant KPI operand: a name, a unit of measure and a value, all kept as
 * strings, plus the update flag that the operand interface requires.
 */
package com.ibm.frameworks.industrial.studio.kpiui.dataobjects;

public class KpiConstantFormDataObject implements OperandBaseDataObject {
	private static final long serialVersionUID = -3856095222405178475L;

	public static final String COPYRIGHT = "\n" +
	"\nLicensed Materials - Property of IBM" +
	"\n" +
	"\nIBM Integrated Information Core PID 5724-Y59IB" +
	"\n" +
	"\n(C) Copyright IBM Corp. 2011, All Rights Reserved" +
	"\n" +
	"\nUS Government Users Restricted Rights - Use, duplication or" +
	"\ndisclosure restricted by GSA ADP Schedule Contract with" +
	"\nIBM Corp." +
	"\n" +
	"\n";
	  private String value;
	  private String name;
	  private String uom;
	  /**
	   * Defaults to false until setUpdate is called, because the constructor does not set it.
	   */
	  private boolean update;
	  public boolean isUpdate() {
		return update;
	}

	@Override
	public void setUpdate(boolean update) {
		this.update = update;
	}

	public KpiConstantFormDataObject(String name, String uom, String value ){
		this.name = name;
		this.uom = uom;
		this.value = value;	
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setUom(String uom) {
		this.uom = uom;
	}

	public String getUom() {
		return uom;
	}
	
	  @Override
	  public String toString( )
	  {
	    // Example: name "Rate", uom "kg" and value "5" give "Name: Rate Uom: kg Value: 5"; a null
	    // field prints as "null".
	    return "Name: " + name + " Uom: " + uom + " Value: " + value; 
	  }

}
