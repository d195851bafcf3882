/*
 * Sends local home create and remove calls to a home bean through the container. Each method gets
 * an EJSDeployedSupport, fills the JACC argument array only on request, and calls preInvoke. It
 * then calls the bean and finishes with postInvoke under the same index. The support object goes
 * back to the container in an inner finally, so this runs even when postInvoke throws.
 */
package com.ibm.frameworks.industrial.eam.bpelrequest;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;

public class EJSLocalStatelessBpelRequesterHome_8c1fde53 extends EJSLocalWrapper implements BpelRequesterLocalHome
{
 public BpelRequesterLocal create ( )
		throws CreateException
 { EJSDeployedSupport s = container. getEJSDeployedSupport ( this );
 Object[ ] _jacc_parms = null;
 
 // Stays null unless create_Local returns normally.
 BpelRequesterLocal result = null;
 
 try
  { if(container. doesJaccNeedsEJBArguments ( this ))
 { _jacc_parms = new Object [ 0];
  }
  
  
  EJSStatelessBpelRequesterHomeBean_8c1fde53 beanRef = (EJSStatelessBpelRequesterHomeBean_8c1fde53 ) container. preInvoke ( this, 0, s, _jacc_parms );
  
  
  result = beanRef. create_Local ( );
  }
  
  catch ( CreateException ex )
 { s. setCheckedException ( ex);
 // The one failure rethrown directly; RemoteException and any other Throwable are recorded as
 // unchecked on s.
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
  
  // May be null if the failure recorded on s did not make postInvoke throw.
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
 
 
 // Method index 1 is shared by this preInvoke and the postInvoke in the finally block.
 EJSStatelessBpelRequesterHomeBean_8c1fde53 beanRef = (EJSStatelessBpelRequesterHomeBean_8c1fde53 ) container. preInvoke ( this, 1, s, _jacc_parms );
 
 
 beanRef. remove ( primaryKey );
 }
 
 catch ( RemoveException ex )
 { s. setCheckedException ( ex);
 // RemoveException is recorded as checked and rethrown; EJBException and others are only recorded.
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
