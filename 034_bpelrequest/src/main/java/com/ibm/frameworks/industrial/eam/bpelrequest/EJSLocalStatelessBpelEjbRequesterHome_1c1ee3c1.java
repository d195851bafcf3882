/*
 * Routes the local home's create and remove calls through the EJB container to a home bean. Each
 * call takes an EJSDeployedSupport object from the container and builds the JACC argument array
 * only when asked. It then calls preInvoke with a per-method index, calls the bean, and calls
 * postInvoke with the same index. A nested finally hands the support object back.
 */
package com.ibm.frameworks.industrial.eam.bpelrequest;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;

public class EJSLocalStatelessBpelEjbRequesterHome_1c1ee3c1 extends EJSLocalWrapper implements BpelEjbRequesterLocalHome
{
 public BpelEjbRequesterLocal create ( )
		throws CreateException
 { EJSDeployedSupport s = container. getEJSDeployedSupport ( this );
 // Stays null unless the container asks for arguments; create takes none, so the array is then
 // empty.
 Object[ ] _jacc_parms = null;
 
 BpelEjbRequesterLocal result = null;
 
 try
  { if(container. doesJaccNeedsEJBArguments ( this ))
 { _jacc_parms = new Object [ 0];
  }
  
  
  EJSStatelessBpelEjbRequesterHomeBean_1c1ee3c1 beanRef = (EJSStatelessBpelEjbRequesterHomeBean_1c1ee3c1 ) container. preInvoke ( this, 0, s, _jacc_parms );
  
  
  result = beanRef. create_Local ( );
  }
  
  catch ( CreateException ex )
 { s. setCheckedException ( ex);
 // Only CreateException is thrown straight to the caller; remote and other failures are recorded
 // on s and left for postInvoke to act on.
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
  
  // Still null if the bean call failed and postInvoke returned without throwing.
  return result;
  }
  
  public void remove ( Object primaryKey )
		 throws RemoveException, EJBException
  { EJSDeployedSupport s = container. getEJSDeployedSupport ( this );
  Object[ ] _jacc_parms = null;
  
  
  try
 { if(container. doesJaccNeedsEJBArguments ( this ))
 { _jacc_parms = new Object [ 1];
 _jacc_parms[ 0] = primaryKey;
 }
 
 
 // Index 1 identifies remove and must match the index given to postInvoke below.
 EJSStatelessBpelEjbRequesterHomeBean_1c1ee3c1 beanRef = (EJSStatelessBpelEjbRequesterHomeBean_1c1ee3c1 ) container. preInvoke ( this, 1, s, _jacc_parms );
 
 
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
