/*
 * Forwards a remote requester call to the bean instance inside the container's invocation
 * protocol. Each call borrows a support object from the container and passes it to preInvoke to
 * obtain the bean. It then invokes the bean and, in nested finally blocks, runs postInvoke and
 * hands the support object back. CommandException is recorded as checked and rethrown unchanged.
 * Other throwables are recorded as unchecked and rethrown wrapped in a RemoteException.
 */
package com.ibm.frameworks.industrial.eam.bpelrequest;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.eam.vo.BpelEventInputVO;

import java.rmi.RemoteException;

public class EJSRemoteStatelessBpelEjbRequester_1c1ee3c1
  extends EJSWrapper
  implements BpelEjbRequester
{
  public BpelEventInputVO[] bpelEjbRequestResponse(BpelEventInputVO[] theData, BpelEventInputVO[] odata, String templateName)
    throws CommandException, RemoteException
  {
    EJSDeployedSupport _EJS_s = this.container.getEJSDeployedSupport(this);
    Object[] _jacc_parms = (Object[])null;
    BpelEventInputVO[] _EJS_result = (BpelEventInputVO[])null;
    try
    {
      // The three arguments are copied into an array only when the container asks for them for
      // JACC authorization; otherwise preInvoke receives null.
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        _jacc_parms = new Object[3];
        _jacc_parms[0] = theData;
        _jacc_parms[1] = odata;
        _jacc_parms[2] = templateName;
      }
      // The method index 0 given here is passed again to postInvoke below.
      BpelEjbRequesterBean beanRef = (BpelEjbRequesterBean)
        
        this.container.preInvoke(this, 0, _EJS_s, _jacc_parms);
      
      _EJS_result = beanRef.bpelEjbRequestResponse(theData, odata, templateName);
    }
    catch (CommandException ex)
    {
      _EJS_s.setCheckedException(ex);
      throw ex;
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
        // postInvoke runs in its own try so that the inner finally still returns the support
        // object to the container if postInvoke throws.
        this.container.postInvoke(this, 0, _EJS_s);
      }
      finally
      {
        this.container.putEJSDeployedSupport(_EJS_s);
      }
    }
    return _EJS_result;
  }
  
  public EJSRemoteStatelessBpelEjbRequester_1c1ee3c1()
    throws RemoteException
  {}
}
