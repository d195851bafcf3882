/*
 * Form value for an input KPI operand: a name and a unit of measure, plus optional aggregation
 * settings. An input counts as aggregated only when an aggregate function is set. The aggregation
 * period is kept in milliseconds and is either passed in directly or computed from day, hour and
 * minute strings through the shared Period instance.
 */
package com.ibm.frameworks.industrial.studio.kpiui.dataobjects;

import com.ibm.frameworks.industrial.kpi.KpiAggregateFunction;
import com.ibm.frameworks.industrial.studio.kpi.instance.operands.Period;

public class KpiInputFormDataObject implements OperandBaseDataObject  {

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
  private String name;
  private String uom;
  private KpiAggregateFunction functionAggregation;
  /**
   * Period in milliseconds; it stays 0 when the two-argument constructor is used.
   */
  private long periodAggregation;
  private boolean update;
  
 
  /**
 * @return the functionAggregation
 */
public KpiAggregateFunction getFunctionAggregation() {
	return functionAggregation;
}

/**
 * @param functionAggregation the functionAggregation to set
 */
public void setFunctionAggregation(KpiAggregateFunction functionAggregation) {
	this.functionAggregation = functionAggregation;
}

public boolean isUpdate() {
	return update;
}

@Override
public void setUpdate(boolean update) {
	this.update = update;
}

/**
   * Constructor -
   * Constructor with BO attributes.
   *
   * @param name
   * @param uom
   */
  public KpiInputFormDataObject(String name, String uom) {
    this.name = name;
    this.uom = uom;
  }
  
  public KpiInputFormDataObject(String name, String uom, KpiAggregateFunction functionAggregation, long period){
	  this.name = name;
	  this.uom = uom;
	  this.periodAggregation = period;
	  this.functionAggregation = functionAggregation;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getUOM() {
    return uom;
  }

  public void setUOM(String uom) {
    this.uom = uom;
  }
  
  
  
  /**
 * @return the periodAggregation
 */
public long getPeriodAggregation() {
	return periodAggregation;
}

/**
 * Sets the periodAggregation in milliseconds from the given days, hours and minutes.
 * @param days
 * @param hours
 * @param minutes
 */
public void setPeriodAggregation(String days, String hours, String minutes) {
	// Passes the three strings to the shared Period object and stores the millisecond total it
	// returns; how blank or non-numeric strings are handled is up to Period.
	this.periodAggregation = Period.getInstance().setTime(days, hours, minutes).getMilliseconds();
}

public boolean isAggregated() {
	// Only the function decides the result, so a nonzero period with a null function still yields
	// false.
	if ( functionAggregation != null) {
		return true;
	}
	return false;
}

@Override
public String toString( )
{
  // Example: name "Flow" and uom "l/s" give "Flow l/s"; the aggregation settings are not included.
  return name + " " +  uom;
}

}
