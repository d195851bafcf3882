/*
 * Runs a dashboard-to-RDF dump as asynchronous work. run copies the dashboards, queue factory
 * name, outbound and inbound queue names and correlation ID held here onto a fresh
 * DumpObjectGraphs, then calls handleDumpDiagrams on it. Set the fields through a constructor or
 * the setters before run, because run passes them on unchecked.
 */
package com.ibm.frameworks.industrial.pnid;

import com.ibm.util.persistence.dto.TextBinaryDataDto;
import com.ibm.websphere.asynchbeans.Work;

import java.util.ArrayList;

public class AsyncDumpObjectGraphAction implements Work {

	private ArrayList<TextBinaryDataDto> dashboards;
	private String qcfName;
	private String outQName;
	private String inQName;
	private String correlID;
	
	public AsyncDumpObjectGraphAction() {
		super();
	}                                                                                                                          
	
	public AsyncDumpObjectGraphAction(String _qcfName, String _outQName, String _inQName, String _correlID) {
		qcfName = _qcfName;
		outQName = _outQName;
		inQName = _inQName;
		correlID = _correlID;
	}
	
	/**
	 * Leaves the queue names and correlation ID null, so a run built only this way passes nulls to
	 * the JMS send calls unless the setters are used first.
	 */
	public AsyncDumpObjectGraphAction(ArrayList<TextBinaryDataDto> dashboards) {
		this.setDashboards(dashboards);
	}
	
	/**
	 * Does nothing, so a dump already running is neither stopped nor cleaned up by it.
	 */
	public void release() {
    }

    @SuppressWarnings("deprecation")
	public void run() {
		// Any exception is printed to standard output and never rethrown. This includes one thrown
		// when a null dashboard list reaches the size call in handleDumpDiagrams, so the caller of
		// run sees no failure.
		try {
			DumpObjectGraphs dog = new DumpObjectGraphs();
	    	dog.setDashboards(this.getDashboards());
	        dog.setQcfName(this.getQcfName());
	        dog.setInQName(this.getInQName());
	        dog.setOutQName(this.getOutQName());
	        dog.setCorrelID(this.getCorrelID());
		    dog.handleDumpDiagrams();
		} catch (Exception e) {
			System.out.println("Exception occurred in AsyncDumpObjectGraphAction request: "
			  + e.toString());
		}
	}

	public ArrayList<TextBinaryDataDto> getDashboards() {
		return dashboards;
	}
	
	public void setDashboards(ArrayList<TextBinaryDataDto> dashboards) {
		this.dashboards = dashboards;
	}

	public String getOutQName() {
		return outQName;
	}

	public void setOutQName(String fromQName) {
		this.outQName = fromQName;
	}

	public String getQcfName() {
		return qcfName;
	}

	public void setQcfName(String qcfName) {
		this.qcfName = qcfName;
	}

	public String getInQName() {
		return inQName;
	}

	public void setInQName(String toQName) {
		this.inQName = toQName;
	}

	public String getCorrelID() {
		return correlID;
	}

	public void setCorrelID(String correlID) {
		this.correlID = correlID;
	}

}
