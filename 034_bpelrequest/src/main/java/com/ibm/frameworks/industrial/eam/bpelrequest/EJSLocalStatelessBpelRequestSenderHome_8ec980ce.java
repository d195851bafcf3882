/*
 * Sends create and remove on this local home to a home bean by way of the container. Each method
 * gets a support object, then builds the JACC argument array if the container needs it. It
 * brackets the bean call with preInvoke and postInvoke using one matching index: 0 for create, 1
 * for remove. Declared checked exceptions are rethrown, while every other failure is only recorded
 * on the support object.
 */
package com.ibm.frameworks.industrial.eam.bpelrequest;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;

public class EJSLocalStatelessBpelRequestSenderHome_8ec980ce extends EJSLocalWrapper implements BpelRequestSenderLocalHome
{
 public BpelRequestSenderLocal create ( )
		throws CreateException
 { EJSDeployedSupport s = container. getEJSDeployedSupport ( this );
 Object[ ] _jacc_parms = null;
 
 // Left null whenever create_Local does not return, so a swallowed failure yields null.
 BpelRequestSenderLocal result = null;
 
 try
  { if(container. doesJaccNeedsEJBArguments ( this ))
 { _jacc_parms = new Object [ 0];
  }
  
  
  EJSStatelessBpelRequestSenderHomeBean_8ec980ce beanRef = (EJSStatelessBpelRequestSenderHomeBean_8ec980ce ) container. preInvoke ( this, 0, s, _jacc_parms );
  
  
  result = beanRef. create_Local ( );
  }
  
  catch ( CreateException ex )
 { s. setCheckedException ( ex);
 // The cast restores the declared type so the checked exception can leave the method.
 throw ( CreateException ) ex;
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
  
  // Returned only after the support object has been handed back to the container.
  return result;
  }
  
  public void remove ( Object primaryKey )
		 throws RemoveException, EJBException
  { EJSDeployedSupport s = container. getEJSDeployedSupport ( this );
  Object[ ] _jacc_parms = null;
  
  
  try
 { if(container. doesJaccNeedsEJBArguments ( this ))
 { _jacc_parms = new Object [ 1];
 // The primary key is the single argument passed on for the access check.
 _jacc_parms[ 0] = primaryKey;
 }
 
 
 // preInvoke hands back the home bean instance whose remove is then called with the same key.
 EJSStatelessBpelRequestSenderHomeBean_8ec980ce beanRef = (EJSStatelessBpelRequestSenderHomeBean_8ec980ce ) container. preInvoke ( this, 1, s, _jacc_parms );
 
 
 beanRef. remove ( primaryKey );
 }
 
 catch ( RemoveException ex )
 { s. setCheckedException ( ex);
 throw ( RemoveException ) ex;
 }
 
 
 catch ( EJBException ex )
 { s. setUncheckedLocalException ( ex);
 }
 
 
 catch ( RemoteException ex )
 { s. setUncheckedLocalException ( ex);
 }
 
 
 catch ( Throwable ex )
 { s. setUncheckedLocalException ( ex);
 }
 
 
 finally
 { try
 { container. postInvoke ( this, 1, s );
 }
 catch ( RemoteException ex )
 { s. setUncheckedLocalException ( ex);
 }
 finally
 { container. putEJSDeployedSupport ( s);
 }
 }
 }
 
}
