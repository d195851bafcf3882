/*
 * Wraps the remote p2pMapRequestResponse call in the container's invocation protocol. It borrows a
 * support object, calls preInvoke, delegates to the bean, then runs postInvoke and returns the
 * support object in nested finally blocks. Throwables other than RemoteException are recorded as
 * unchecked and rethrown wrapped in a RemoteException.
 */
package com.ibm.frameworks.industrial.eam.bpelrequest;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

public class EJSRemoteStatelessBpelRequester_8c1fde53
  extends EJSWrapper
  implements BpelRequester
{
  public String p2pMapRequestResponse(String data, String theProperties, String odata, String seperator, long timeToWait)
    throws RemoteException
  {
    EJSDeployedSupport _EJS_s = this.container.getEJSDeployedSupport(this);
    Object[] _jacc_parms = (Object[])null;
    String _EJS_result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        _jacc_parms = new Object[5];
        _jacc_parms[0] = data;
        _jacc_parms[1] = theProperties;
        _jacc_parms[2] = odata;
        _jacc_parms[3] = seperator;
        // The primitive wait time is boxed into a Long because the argument array holds objects,
        // so a timeToWait of 5000 is stored as a Long of 5000.
        _jacc_parms[4] = new Long(timeToWait);
      }
      BpelRequesterBean beanRef = (BpelRequesterBean)
        
        this.container.preInvoke(this, 0, _EJS_s, _jacc_parms);
      
      _EJS_result = beanRef.p2pMapRequestResponse(data, theProperties, odata, seperator, timeToWait);
    }
    catch (RemoteException ex)
    {
      _EJS_s.setUncheckedException(ex);
    }
    catch (Throwable ex)
    {
      _EJS_s.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        // The inner finally ensures putEJSDeployedSupport runs even when postInvoke throws.
        this.container.postInvoke(this, 0, _EJS_s);
      }
      finally
      {
        this.container.putEJSDeployedSupport(_EJS_s);
      }
    }
    return _EJS_result;
  }
  
  public EJSRemoteStatelessBpelRequester_8c1fde53()
    throws RemoteException
  {}
}
