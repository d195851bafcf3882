/*
 * Forwards sendObjectData to the bean that preInvoke returns, with postInvoke in a finally block.
 * The EJSDeployedSupport object is returned to the container in a nested finally. The method
 * declares no checked exceptions, so every failure, RemoteException included, is only recorded on
 * the support object.
 */
package com.ibm.frameworks.industrial.eam.bpelrequest;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

public class EJSLocalStatelessBpelRequestSender_8ec980ce extends EJSLocalWrapper implements BpelRequestSenderLocal
{
 public String sendObjectData ( String theData, String theProperties, String seperator )
 { EJSDeployedSupport s = container. getEJSDeployedSupport ( this );
 Object[ ] _jacc_parms = null;
 
 String result = null;
 
 try
  { if(container. doesJaccNeedsEJBArguments ( this ))
 { _jacc_parms = new Object [ 3];
 _jacc_parms[ 0] = theData;
 _jacc_parms[ 1] = theProperties;
 _jacc_parms[ 2] = seperator;
 }
 
 
 BpelRequestSenderBean beanRef = (BpelRequestSenderBean ) container. preInvoke ( this, 0, s, _jacc_parms );
 
 
 result = beanRef. sendObjectData ( theData, theProperties, seperator );
 }
 
 catch ( RemoteException ex )
 { s. setUncheckedLocalException ( ex);
 }
 
 
 catch ( Throwable ex )
 { s. setUncheckedLocalException ( ex);
 }
 
 
 finally
 { try
 { container. postInvoke ( this, 0, s );
 }
 catch ( RemoteException ex )
 { s. setUncheckedLocalException ( ex);
 }
 finally
 { container. putEJSDeployedSupport ( s);
 }
 }
 
 // Null if the bean call failed and postInvoke did not throw.
 return result;
 }
 
}
