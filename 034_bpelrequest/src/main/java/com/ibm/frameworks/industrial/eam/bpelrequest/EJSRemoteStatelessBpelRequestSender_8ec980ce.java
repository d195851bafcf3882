/*
 * Wraps the remote sendObjectData call in the container's invocation protocol. It borrows a
 * support object, obtains the bean from preInvoke and delegates the three strings to it. It then
 * runs postInvoke and returns the support object in nested finally blocks. Throwables other than
 * RemoteException are recorded as unchecked and rethrown wrapped in a RemoteException.
 */
package com.ibm.frameworks.industrial.eam.bpelrequest;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

public class EJSRemoteStatelessBpelRequestSender_8ec980ce
  extends EJSWrapper
  implements BpelRequestSender
{
  public String sendObjectData(String theData, String theProperties, String seperator)
    throws RemoteException
  {
    EJSDeployedSupport _EJS_s = this.container.getEJSDeployedSupport(this);
    Object[] _jacc_parms = (Object[])null;
    String _EJS_result = null;
    try
    {
      // Arguments are packed for JACC only when the container requests them; otherwise null goes
      // to preInvoke.
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        _jacc_parms = new Object[3];
        _jacc_parms[0] = theData;
        _jacc_parms[1] = theProperties;
        _jacc_parms[2] = seperator;
      }
      BpelRequestSenderBean beanRef = (BpelRequestSenderBean)
        
        this.container.preInvoke(this, 0, _EJS_s, _jacc_parms);
      
      _EJS_result = beanRef.sendObjectData(theData, theProperties, seperator);
    }
    catch (RemoteException ex)
    {
      _EJS_s.setUncheckedException(ex);
    }
    catch (Throwable ex)
    {
      _EJS_s.setUncheckedException(ex);
      // The original throwable stays attached as the cause of the new RemoteException.
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 0, _EJS_s);
      }
      finally
      {
        this.container.putEJSDeployedSupport(_EJS_s);
      }
    }
    return _EJS_result;
  }
  
  public EJSRemoteStatelessBpelRequestSender_8ec980ce()
    throws RemoteException
  {}
}
