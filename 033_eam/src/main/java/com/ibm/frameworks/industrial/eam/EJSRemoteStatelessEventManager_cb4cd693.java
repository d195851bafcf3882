/*
 * Exposes the two event-submission methods to remote callers through the container. Each call
 * follows the same get-support, preInvoke, bean call, postInvoke, release sequence as the local
 * logger wrapper, but with remote exception rules. A CommandException from the bean is recorded as
 * checked and rethrown unchanged. Any other Throwable except RemoteException is recorded as
 * unchecked and rethrown inside a new RemoteException. submitAdminEvent uses index 0 and
 * submitEvent uses index 1 for both container calls.
 */
package com.ibm.frameworks.industrial.eam;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.ibm.frameworks.industrial.message.vo.EAMMessageDefinitionVO;

import java.rmi.RemoteException;

import javax.jms.Message;

public class EJSRemoteStatelessEventManager_cb4cd693
   extends EJSWrapper
   implements EventManager
{

  public void submitAdminEvent(EAMMessageDefinitionVO eamVO, Message origBusMsg, String qcfType) throws com.ibm.exception.CommandException, java.rmi.RemoteException
  {

    EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);      

    //-------------------------------------------------
    // Object array for jacc arguments
    //-------------------------------------------------
    Object[] _jacc_parms = (Object[]) null;

    
    try
    { 
  
      //------------------------------------------
      // call preinvoke.
      //------------------------------------------
      if (container.doesJaccNeedsEJBArguments(this))
	{
        _jacc_parms = new Object[3];
        _jacc_parms[0] = eamVO;
        _jacc_parms[1] = origBusMsg;
        _jacc_parms[2] = qcfType;
	}
	
      // preInvoke with index 0 supplies the EventManagerBean instance that receives the call.
      EventManagerBean beanRef = (EventManagerBean) (Object) container.preInvoke(this, 0, _EJS_s,_jacc_parms);
      beanRef.submitAdminEvent(eamVO, origBusMsg, qcfType) ;
    }
    catch (com.ibm.exception.CommandException ex) 
    {
         // Recorded with setCheckedException and rethrown as it is, since CommandException is in
         // the method's throws clause.
         _EJS_s.setCheckedException(ex);
         throw ex;
    }
    catch (java.rmi.RemoteException ex) 
    {
         // A RemoteException from the bean is recorded but not rethrown here, so the method
         // returns normally unless postInvoke then throws.
         _EJS_s.setUncheckedException(ex);
    }
    catch (Throwable ex)
    {
         _EJS_s.setUncheckedException(ex);
         // Example: a NullPointerException in the bean reaches the caller as a RemoteException
         // with this message and that NullPointerException as its cause.
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try {
	     // Unlike in the local wrapper, a RemoteException from postInvoke is rethrown to the
	     // caller.
	     container.postInvoke(this, 0, _EJS_s);
      }
      catch (java.rmi.RemoteException ex) {throw ex;}
      finally
      {
        container.putEJSDeployedSupport(_EJS_s);
      }
    }
  }
  public void submitEvent(EAMMessageDefinitionVO eamVO, Message origBusMsg, String qcfType) throws com.ibm.exception.CommandException, java.rmi.RemoteException
  {

    EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);      

    //-------------------------------------------------
    // Object array for jacc arguments
    //-------------------------------------------------
    Object[] _jacc_parms = (Object[]) null;

    
    try
    { 
  
      //------------------------------------------
      // call preinvoke.
      //------------------------------------------
      if (container.doesJaccNeedsEJBArguments(this))
	{
        _jacc_parms = new Object[3];
        _jacc_parms[0] = eamVO;
        _jacc_parms[1] = origBusMsg;
        _jacc_parms[2] = qcfType;
	}
	
      // Index 1, repeated in postInvoke below; the arguments and exception handling match
      // submitAdminEvent.
      EventManagerBean beanRef = (EventManagerBean) (Object) container.preInvoke(this, 1, _EJS_s,_jacc_parms);
      beanRef.submitEvent(eamVO, origBusMsg, qcfType) ;
    }
    catch (com.ibm.exception.CommandException ex) 
    {
         _EJS_s.setCheckedException(ex);
         throw ex;
    }
    catch (java.rmi.RemoteException ex) 
    {
         _EJS_s.setUncheckedException(ex);
    }
    catch (Throwable ex)
    {
         _EJS_s.setUncheckedException(ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try {
	     container.postInvoke(this, 1, _EJS_s);
      }
      catch (java.rmi.RemoteException ex) {throw ex;}
      finally
      {
        container.putEJSDeployedSupport(_EJS_s);
      }
    }
  }

  //-------------------------------------------------------------
  // default constructor
  //-------------------------------------------------------------
  public EJSRemoteStatelessEventManager_cb4cd693() throws RemoteException
  {
     super();
  }
}
