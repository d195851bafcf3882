/*
 * Prints the details of a fault held in a GlobalFaultHandler to standard output. The caller hands
 * over the fault object through setFaultHandler. execute then prints the procedure name, fault
 * name, message and root cause, followed by each non-null message variable. Any exception while
 * printing, including a missing handler, is caught and reported as one line instead of
 * propagating, and lines printed before it stay printed.
 */
package com.ibm.frameworks.industrial.macro.faulthandler;

import com.ibm.frameworks.industrial.macro.utilitymacros.GlobalFaultHandler;

import commonj.sdo.DataObject;

import java.util.Iterator;

public class SystemOutFaultHandler implements FaultHandlerInterface {

	private GlobalFaultHandler faultHandlerVO;
	
	public void setFaultHandler(GlobalFaultHandler inputFaultHandlerVO) {
		faultHandlerVO = inputFaultHandlerVO;
	}
	
    public GlobalFaultHandler getFaultHandler() {
    	return faultHandlerVO;
    }
    
	public void execute() {
		
		try {
			System.out.println("procedureName: " + getFaultHandler().getProcedureName());
			System.out.println("faultName: " + getFaultHandler().getFaultName());
			System.out.println("message: " + getFaultHandler().getMessage());
			System.out.println("rootCause: " + getFaultHandler().getRootCause());
			
			for (int i = 0; i < getFaultHandler().getMessageVariables().length; i++) {
				Object obj = getFaultHandler().getMessageVariables()[i];
				if(obj != null) {
					// SDO data objects are printed as the names of their type's properties, not
					// their values; other objects are printed through toString.
					if(obj instanceof DataObject) {
						DataObject dao = (DataObject)obj;
						System.out.println("Data Object number: " + i);
		            	Iterator iter = dao.getType().getProperties().iterator();
				    	while(iter.hasNext()) {
				    		Object objOne = iter.next();
							System.out.println("property: " + objOne.toString());
				    	}
				    	
					}else {
						System.out.println("Object number: " + i + " Object value: " + obj.toString());
					}
				}
			}
		
		}catch(Exception e1) {
    		System.out.println("Exception in SystemOutFaultHandler==>" + e1.toString());
    	}
    }

}
