/*
 * Forwards remote calls on the RTAccessTest interface to an RTAccessTestBean instance by way of
 * the inherited container. Each method follows the same sequence. It takes an EJSDeployedSupport
 * from the container and, only if the container asks for them, packs the call's arguments into an
 * array. It then calls preInvoke to obtain the bean and invokes the matching bean method. Finally
 * it calls postInvoke and hands the support object back through putEJSDeployedSupport. The support
 * object is per call and is shared across these steps to carry exception state. The method index
 * passed to preInvoke and postInvoke must agree within a call.
 */
package com.ibm.frameworks.industrial.rtaccess;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

/**
 * Business methods use fixed indexes 0 through 6 in the order they are declared here, and the bean
 * reference is obtained only from preInvoke, never held between calls.
 */
public class EJSRemoteStatelessRTAccessTest_b4418d85 extends EJSWrapper implements RTAccessTest
{
  /**
   * Index 0 with no parameters, so when the container wants arguments it receives an empty array
   * rather than null.
   */
  public String createNewUserSession()
    throws RemoteException
  {
    // The support object is taken before the try so the finally block always has it to return to
    // the container.
    EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
    Object[] _jacc_parms = null;
    String _EJS_result = null;
    try
    {
      // The argument array is built only when the container reports that it needs the call's
      // arguments; otherwise null goes to preInvoke.
      if (container.doesJaccNeedsEJBArguments(this))
      {
        _jacc_parms = new Object[0];
      }
      // preInvoke receives this method's index and yields the bean instance to call; the cast
      // depends on the container returning an RTAccessTestBean.
      RTAccessTestBean beanRef = (RTAccessTestBean)
        container.preInvoke(this, 0, _EJS_s, _jacc_parms);
      _EJS_result = beanRef.createNewUserSession();
    } catch (java.rmi.RemoteException ex) {
      _EJS_s.setUncheckedException(ex);
    } catch (Throwable ex) {
      // Any other throwable, including runtime exceptions from the bean, is first recorded on the
      // support object and then surfaces to the remote caller as a RemoteException whose cause is
      // the original.
      _EJS_s.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    } finally {
      // postInvoke sits in its own try so that putEJSDeployedSupport still runs when postInvoke
      // throws.
      try {
        container.postInvoke(this, 0, _EJS_s);
      } finally {
        container.putEJSDeployedSupport(_EJS_s);
      }
    }
    return _EJS_result;
  }
  /**
   * Index 1; arguments go into the array in parameter order so it lines up with the signature.
   */
  public void addSubsciption(String handle, String variableID)
    throws RemoteException
  {
    EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
    Object[] _jacc_parms = null;
    try
    {
      if (container.doesJaccNeedsEJBArguments(this))
      {
        _jacc_parms = new Object[2];
        _jacc_parms[0] = handle;
        _jacc_parms[1] = variableID;
      }
      RTAccessTestBean beanRef = (RTAccessTestBean)
        container.preInvoke(this, 1, _EJS_s, _jacc_parms);
      beanRef.addSubsciption(handle,variableID);
    } catch (java.rmi.RemoteException ex) {
      _EJS_s.setUncheckedException(ex);
    } catch (Throwable ex) {
      _EJS_s.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    } finally {
      try {
        container.postInvoke(this, 1, _EJS_s);
      } finally {
        container.putEJSDeployedSupport(_EJS_s);
      }
    }
  }
  /**
   * Index 2; the ID array is stored as a single element, so the argument array always has two
   * slots no matter how many IDs are passed.
   */
  public void addSubsciptions(String handle, String[] variableIDs)
    throws RemoteException
  {
    EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
    Object[] _jacc_parms = null;
    try
    {
      if (container.doesJaccNeedsEJBArguments(this))
      {
        _jacc_parms = new Object[2];
        _jacc_parms[0] = handle;
        _jacc_parms[1] = variableIDs;
      }
      RTAccessTestBean beanRef = (RTAccessTestBean)
        container.preInvoke(this, 2, _EJS_s, _jacc_parms);
      beanRef.addSubsciptions(handle,variableIDs);
    } catch (java.rmi.RemoteException ex) {
      _EJS_s.setUncheckedException(ex);
    } catch (Throwable ex) {
      _EJS_s.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    } finally {
      try {
        container.postInvoke(this, 2, _EJS_s);
      } finally {
        container.putEJSDeployedSupport(_EJS_s);
      }
    }
  }
  /**
   * Index 3, with the same two-argument shape as addSubsciption.
   */
  public void removeSubsciption(String handle, String variableID)
    throws RemoteException
  {
    EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
    Object[] _jacc_parms = null;
    try
    {
      if (container.doesJaccNeedsEJBArguments(this))
      {
        _jacc_parms = new Object[2];
        _jacc_parms[0] = handle;
        _jacc_parms[1] = variableID;
      }
      RTAccessTestBean beanRef = (RTAccessTestBean)
        container.preInvoke(this, 3, _EJS_s, _jacc_parms);
      beanRef.removeSubsciption(handle,variableID);
    } catch (java.rmi.RemoteException ex) {
      _EJS_s.setUncheckedException(ex);
    } catch (Throwable ex) {
      _EJS_s.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    } finally {
      try {
        container.postInvoke(this, 3, _EJS_s);
      } finally {
        container.putEJSDeployedSupport(_EJS_s);
      }
    }
  }
  /**
   * Index 4; like addSubsciptions, the whole ID array occupies one slot.
   */
  public void removeSubsciptions(String handle, String[] variableIDs)
    throws RemoteException
  {
    EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
    Object[] _jacc_parms = null;
    try
    {
      if (container.doesJaccNeedsEJBArguments(this))
      {
        _jacc_parms = new Object[2];
        _jacc_parms[0] = handle;
        _jacc_parms[1] = variableIDs;
      }
      RTAccessTestBean beanRef = (RTAccessTestBean)
        container.preInvoke(this, 4, _EJS_s, _jacc_parms);
      beanRef.removeSubsciptions(handle,variableIDs);
    } catch (java.rmi.RemoteException ex) {
      _EJS_s.setUncheckedException(ex);
    } catch (Throwable ex) {
      _EJS_s.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    } finally {
      try {
        container.postInvoke(this, 4, _EJS_s);
      } finally {
        container.putEJSDeployedSupport(_EJS_s);
      }
    }
  }
  /**
   * Index 5, with a one-slot argument array holding the handle.
   */
  public void sendHeartbeat(String handle)
    throws RemoteException
  {
    EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
    Object[] _jacc_parms = null;
    try
    {
      if (container.doesJaccNeedsEJBArguments(this))
      {
        _jacc_parms = new Object[1];
        _jacc_parms[0] = handle;
      }
      RTAccessTestBean beanRef = (RTAccessTestBean)
        container.preInvoke(this, 5, _EJS_s, _jacc_parms);
      beanRef.sendHeartbeat(handle);
    } catch (java.rmi.RemoteException ex) {
      _EJS_s.setUncheckedException(ex);
    } catch (Throwable ex) {
      _EJS_s.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    } finally {
      try {
        container.postInvoke(this, 5, _EJS_s);
      } finally {
        container.putEJSDeployedSupport(_EJS_s);
      }
    }
  }
  /**
   * Index 6, with a one-slot argument array holding the handle.
   */
  public void unsubscribeAll(String handle)
    throws RemoteException
  {
    EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
    Object[] _jacc_parms = null;
    try
    {
      if (container.doesJaccNeedsEJBArguments(this))
      {
        _jacc_parms = new Object[1];
        _jacc_parms[0] = handle;
      }
      RTAccessTestBean beanRef = (RTAccessTestBean)
        container.preInvoke(this, 6, _EJS_s, _jacc_parms);
      beanRef.unsubscribeAll(handle);
    } catch (java.rmi.RemoteException ex) {
      _EJS_s.setUncheckedException(ex);
    } catch (Throwable ex) {
      _EJS_s.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    } finally {
      try {
        container.postInvoke(this, 6, _EJS_s);
      } finally {
        container.putEJSDeployedSupport(_EJS_s);
      }
    }
  }
  /**
   * Has an empty body, so every method above depends on the inherited container field being set by
   * the time it is called.
   */
  public EJSRemoteStatelessRTAccessTest_b4418d85()
    throws RemoteException
  {
  }
}
