/*
 * Forwards bpelEjbRequestResponse to the bean instance that preInvoke returns, under method index
 * 0. postInvoke runs in a finally block after the call. The EJSDeployedSupport object goes back to
 * the container in the innermost finally, even if postInvoke throws.
 */
package com.ibm.frameworks.industrial.eam.bpelrequest;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.eam.vo.BpelEventInputVO;

import java.rmi.RemoteException;

public class EJSLocalStatelessBpelEjbRequester_1c1ee3c1 extends EJSLocalWrapper implements BpelEjbRequesterLocal
{
 public BpelEventInputVO[ ] bpelEjbRequestResponse ( BpelEventInputVO[ ] theData, BpelEventInputVO[ ] odata, String templateName )
		throws CommandException
 { EJSDeployedSupport s = container. getEJSDeployedSupport ( this );
 Object[ ] _jacc_parms = null;
 
 BpelEventInputVO[ ] result = null;
 
 try
  { if(container. doesJaccNeedsEJBArguments ( this ))
 { _jacc_parms = new Object [ 3];
 // The array follows the method's parameter order: theData, then odata, then templateName.
 _jacc_parms[ 0] = theData;
 _jacc_parms[ 1] = odata;
 _jacc_parms[ 2] = templateName;
 }
 
 
 BpelEjbRequesterBean beanRef = (BpelEjbRequesterBean ) container. preInvoke ( this, 0, s, _jacc_parms );
 
 
 result = beanRef. bpelEjbRequestResponse ( theData, odata, templateName );
 }
 
 catch ( CommandException ex )
 { s. setCheckedException ( ex);
 // CommandException is marked as checked and rethrown; other failures are only recorded on s.
 throw ( CommandException ) ex;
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
 
 // Null when the bean call failed and postInvoke completed without throwing.
 return result;
 }
 
}
