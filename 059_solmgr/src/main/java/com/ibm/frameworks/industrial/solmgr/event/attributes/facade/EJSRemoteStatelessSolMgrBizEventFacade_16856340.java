/*
 * Remote entry point for the stateless bean. Each of the five methods forwards one call to the
 * SolMgrBizEventFacadeBean instance the container supplies, and all five follow the same protocol.
 * A method obtains an EJSDeployedSupport and, when the container requires it, packages its
 * arguments for JACC authorization. It then calls preInvoke with its own fixed index (0 to 4, in
 * declaration order) and invokes the bean. Finally it calls postInvoke with the same index and
 * hands the support object back. CommandException passes through unchanged, and any other
 * Throwable is recorded and rethrown as RemoteException.
 */
package com.ibm.frameworks.industrial.solmgr.event.attributes.facade;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

public class EJSRemoteStatelessSolMgrBizEventFacade_16856340 extends EJSWrapper
  implements SolMgrBizEventFacade {
  public EJSRemoteStatelessSolMgrBizEventFacade_16856340() throws java.rmi.RemoteException
  {
    super();
  }

  public java.util.Collection findAllAttributes() throws com.ibm.exception.CommandException, java.rmi.RemoteException
  {
    // The support object is per call. It goes back to the container in the innermost finally, so
    // it is returned even when postInvoke throws.
    EJSDeployedSupport s = container.getEJSDeployedSupport(this);
    Object[] jaccParms = (Object[]) null;
    java.util.Collection result = null;
    try
    {
      // Arguments are packaged only when the container's JACC check needs them; otherwise null
      // goes to preInvoke. This method takes no arguments, so the array is empty.
      if (container.doesJaccNeedsEJBArguments(this))
      {    
        jaccParms = new Object[0];
      } 
      com.ibm.frameworks.industrial.solmgr.event.attributes.facade.SolMgrBizEventFacadeBean beanRef = (com.ibm.frameworks.industrial.solmgr.event.attributes.facade.SolMgrBizEventFacadeBean)
        (com.ibm.frameworks.industrial.solmgr.event.attributes.facade.SolMgrBizEventFacadeBean) container.preInvoke(this, 0, s, jaccParms);
      result = beanRef.findAllAttributes();
    } 
    catch (com.ibm.exception.CommandException ex)
    {
      // Recorded as a checked exception, then rethrown as is, so the caller receives the original
      // CommandException.
      s.setCheckedException(ex);
      throw ex;
    }
    catch (java.rmi.RemoteException ex)
    {
      s.setUncheckedException(ex);
    }
    catch (Throwable ex)
    {
      s.setUncheckedException(ex);
      // Runtime exceptions and errors reach the caller wrapped in a RemoteException, with the
      // original as the cause.
      throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        // Runs after both success and failure, with the same index 0 used in preInvoke.
        container.postInvoke(this, 0, s);
      }
      finally
      {
        container.putEJSDeployedSupport(s);
      }
    }
    return result;
  }

  /**
   * Index 1. The single definition goes both into the JACC argument array and to the bean call.
   */
  public java.util.Collection findAllAttributesByEvtGrp(com.ibm.frameworks.industrial.solmgr.bizevent.config.SolMgrBizEventDefinition bizAttribDef) throws com.ibm.exception.CommandException, java.rmi.RemoteException
  {
    EJSDeployedSupport s = container.getEJSDeployedSupport(this);
    Object[] jaccParms = (Object[]) null;
    java.util.Collection result = null;
    try
    {
      if (container.doesJaccNeedsEJBArguments(this))
      {    
        jaccParms = new Object[1];
        jaccParms[0] = bizAttribDef;
      } 
      com.ibm.frameworks.industrial.solmgr.event.attributes.facade.SolMgrBizEventFacadeBean beanRef = (com.ibm.frameworks.industrial.solmgr.event.attributes.facade.SolMgrBizEventFacadeBean)
        (com.ibm.frameworks.industrial.solmgr.event.attributes.facade.SolMgrBizEventFacadeBean) container.preInvoke(this, 1, s, jaccParms);
      result = beanRef.findAllAttributesByEvtGrp(bizAttribDef);
    } 
    catch (com.ibm.exception.CommandException ex)
    {
      s.setCheckedException(ex);
      throw ex;
    }
    catch (java.rmi.RemoteException ex)
    {
      s.setUncheckedException(ex);
    }
    catch (Throwable ex)
    {
      s.setUncheckedException(ex);
      throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        container.postInvoke(this, 1, s);
      }
      finally
      {
        container.putEJSDeployedSupport(s);
      }
    }
    return result;
  }

  /**
   * Index 2; it returns nothing, so there is no result variable. Otherwise it follows the same
   * steps as the other methods.
   */
  public void createABusinessEvtAttribute(com.ibm.frameworks.industrial.solmgr.bizevent.config.SolMgrBizEventDefinition bizAttribDef) throws com.ibm.exception.CommandException, java.rmi.RemoteException
  {
    EJSDeployedSupport s = container.getEJSDeployedSupport(this);
    Object[] jaccParms = (Object[]) null;
    try
    {
      if (container.doesJaccNeedsEJBArguments(this))
      {    
        jaccParms = new Object[1];
        jaccParms[0] = bizAttribDef;
      } 
      com.ibm.frameworks.industrial.solmgr.event.attributes.facade.SolMgrBizEventFacadeBean beanRef = (com.ibm.frameworks.industrial.solmgr.event.attributes.facade.SolMgrBizEventFacadeBean)
        (com.ibm.frameworks.industrial.solmgr.event.attributes.facade.SolMgrBizEventFacadeBean) container.preInvoke(this, 2, s, jaccParms);
      beanRef.createABusinessEvtAttribute(bizAttribDef);
    } 
    catch (com.ibm.exception.CommandException ex)
    {
      s.setCheckedException(ex);
      throw ex;
    }
    catch (java.rmi.RemoteException ex)
    {
      s.setUncheckedException(ex);
    }
    catch (Throwable ex)
    {
      s.setUncheckedException(ex);
      throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        container.postInvoke(this, 2, s);
      }
      finally
      {
        container.putEJSDeployedSupport(s);
      }
    }
  }

  /**
   * Index 3, with the same flow as create: one argument packaged for JACC, then forwarded to the
   * bean's delete.
   */
  public void deleteABusinessEvtAttribute(com.ibm.frameworks.industrial.solmgr.bizevent.config.SolMgrBizEventDefinition bizAttribDef) throws com.ibm.exception.CommandException, java.rmi.RemoteException
  {
    EJSDeployedSupport s = container.getEJSDeployedSupport(this);
    Object[] jaccParms = (Object[]) null;
    try
    {
      if (container.doesJaccNeedsEJBArguments(this))
      {    
        jaccParms = new Object[1];
        jaccParms[0] = bizAttribDef;
      } 
      com.ibm.frameworks.industrial.solmgr.event.attributes.facade.SolMgrBizEventFacadeBean beanRef = (com.ibm.frameworks.industrial.solmgr.event.attributes.facade.SolMgrBizEventFacadeBean)
        (com.ibm.frameworks.industrial.solmgr.event.attributes.facade.SolMgrBizEventFacadeBean) container.preInvoke(this, 3, s, jaccParms);
      beanRef.deleteABusinessEvtAttribute(bizAttribDef);
    } 
    catch (com.ibm.exception.CommandException ex)
    {
      s.setCheckedException(ex);
      throw ex;
    }
    catch (java.rmi.RemoteException ex)
    {
      s.setUncheckedException(ex);
    }
    catch (Throwable ex)
    {
      s.setUncheckedException(ex);
      throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        container.postInvoke(this, 3, s);
      }
      finally
      {
        container.putEJSDeployedSupport(s);
      }
    }
  }

  /**
   * Index 4. The definition is forwarded to the bean's update, and exceptions are handled as in
   * the other methods.
   */
  public void updateABusinessEvtAttribute(com.ibm.frameworks.industrial.solmgr.bizevent.config.SolMgrBizEventDefinition bizAttribDef) throws com.ibm.exception.CommandException, java.rmi.RemoteException
  {
    EJSDeployedSupport s = container.getEJSDeployedSupport(this);
    Object[] jaccParms = (Object[]) null;
    try
    {
      if (container.doesJaccNeedsEJBArguments(this))
      {    
        jaccParms = new Object[1];
        jaccParms[0] = bizAttribDef;
      } 
      com.ibm.frameworks.industrial.solmgr.event.attributes.facade.SolMgrBizEventFacadeBean beanRef = (com.ibm.frameworks.industrial.solmgr.event.attributes.facade.SolMgrBizEventFacadeBean)
        (com.ibm.frameworks.industrial.solmgr.event.attributes.facade.SolMgrBizEventFacadeBean) container.preInvoke(this, 4, s, jaccParms);
      beanRef.updateABusinessEvtAttribute(bizAttribDef);
    } 
    catch (com.ibm.exception.CommandException ex)
    {
      s.setCheckedException(ex);
      throw ex;
    }
    catch (java.rmi.RemoteException ex)
    {
      s.setUncheckedException(ex);
    }
    catch (Throwable ex)
    {
      s.setUncheckedException(ex);
      throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        container.postInvoke(this, 4, s);
      }
      finally
      {
        container.putEJSDeployedSupport(s);
      }
    }
  }
}
