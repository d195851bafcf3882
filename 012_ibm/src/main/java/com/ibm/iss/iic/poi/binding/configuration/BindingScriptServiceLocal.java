/*
 * Local EJB business interface of the binding script service; it declares no operations, only the
 * same notice string that the remote interface and the value object also carry.
 */
package com.ibm.iss.iic.poi.binding.configuration;

import javax.ejb.Local;

 /**
  * Local interface of the binding script service.
  *
  */
  
@Local
public interface BindingScriptServiceLocal {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Systems\n\nAcme Systems Integrated Information Core PID 5724-Y59\n\n(C) Copyright Acme Systems 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Systems.\n\n";
}
