package com.ibm.frameworks.industrial.studio.kpi.events;

/**
 * Listener interface implemented by clients wishing to be notified when
 * a KPI instance is executed.
 *
 */
@SuppressWarnings("all")
public interface KpiExecutionListener {

	public static final String COPYRIGHT =
	    "\n\nLicensed Materials - Property of Example Corp\n\nExample Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n"; //$NON-NLS-1$

	/**
	 * Method called when a KPI instance has been executed; this method can be called by a
	 * worker thread.
	 *
	 * @param kpiInstanceUri URI of the KPI instance that was executed
	 * @param value the value of the KPI instance, if a number.
	 */
	public void handleKpiExecution(String kpiInstanceUri, Double value);
}
