/*
 * ServiceFault subtype for this module's faults. It passes an error code, fault text and fault
 * detail unchanged to the ServiceFault constructor.
 */
package com.ibm.iss.iic.das.exception;

import com.ibm.frameworks.industrial.dataServer.dto.ServiceFault;

public class DASServiceFault extends ServiceFault {

	private static final long serialVersionUID = -1265592294109435678L;

	public DASServiceFault(String errorCode, String fault, 
                String faultInfo){			
          super(errorCode, fault, faultInfo);
        }              
        
}
