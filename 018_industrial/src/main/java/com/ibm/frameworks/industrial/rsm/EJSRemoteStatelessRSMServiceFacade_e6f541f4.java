/*
 * Remote-facing wrapper for RSMServiceFacadeBean, with the same call pattern in every business
 * method. The method takes a per-call EJSDeployedSupport from the container, and preInvoke hands
 * back the bean instance. The call is forwarded to that bean, and then postInvoke runs and the
 * support object goes back to the container, on every outcome. Each method has a fixed index from
 * 0 to 7, passed to both preInvoke and postInvoke, so the two calls name the same method. Declared
 * checked exceptions are recorded on the support object and rethrown unchanged; other Throwables
 * reaching the last catch are recorded as unchecked and rethrown wrapped in a RemoteException.
 */
package com.ibm.frameworks.industrial.rsm;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

/** 
 * EJS Wrapper class extending com.ibm.ejs.container.EJSWrapper and 
 * implementing com.ibm.frameworks.industrial.rsm.RSMServiceFacade
 */
public class EJSRemoteStatelessRSMServiceFacade_e6f541f4
   extends EJSWrapper
   implements RSMServiceFacade 
{

   /** 
    * Constructor
    * 
    * 
    * @exception java.rmi.RemoteException
    */
   public EJSRemoteStatelessRSMServiceFacade_e6f541f4() throws java.rmi.RemoteException
   {
      // Only delegates to EJSWrapper; the container field used by every method below is not
      // declared in this class, so it comes from that superclass.
      super();
   }
   
   // Business methods
   
   /**
    * 
    * @return com.ibm.frameworks.industrial.rsm.ListNodeElement
    * @exception com.ibm.exception.CommandExtendException
    */
   
   public ListNodeElement getRSMTreeDefinition(String userName)
                                        throws com.ibm.exception.CommandExtendException, java.rmi.RemoteException
   {
      // The support object belongs to this call alone and must be returned with
      // putEJSDeployedSupport in the finally block, whatever the outcome.
      final EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
      // Stays null unless the container asks for the arguments, so preInvoke then receives null
      // instead of an argument array.
      Object callParms[] = (Object[]) null;
      ListNodeElement result = null;
      try
      {
         // Only when the container reports that JACC authorization needs the EJB arguments are
         // they copied, in declaration order, into the array for preInvoke.
         if (container.doesJaccNeedsEJBArguments(this))
         {
            callParms = new Object[1];
            callParms[0] = userName;
         }
         // Index 0 identifies this method; preInvoke returns the bean instance to call, and the
         // same index must be passed to postInvoke below.
         final RSMServiceFacadeBean beanRef = 
               (RSMServiceFacadeBean) (Object) container.preInvoke(this, 0, s, callParms);
         // The cast matches the declared return type; result keeps its null start value if the
         // bean call throws.
         result = 
            (com.ibm.frameworks.industrial.rsm.ListNodeElement)
            beanRef.getRSMTreeDefinition(userName);
      } catch (com.ibm.exception.CommandExtendException ex)
        {
          // The checked exception is recorded on the support object before it is rethrown, and
          // postInvoke then runs in the finally block with that state already set.
          s.setCheckedException(ex);
          throw ex;
        } catch (java.rmi.RemoteException ex)
        {
           s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
           // Runtime exceptions and errors from the bean reach the remote caller only as the cause
           // of a RemoteException with a fixed message.
           s.setUncheckedException(ex);
           throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
          // Nested try/finally, so putEJSDeployedSupport still runs when postInvoke itself throws
          // and the support object is never kept.
          try
          {
            container.postInvoke(this, 0, s);
          }
          finally
          {
            container.putEJSDeployedSupport(s);
          }
        }
      // Null when the bean itself returned null.
      return result;
   }
   
   /**
    * 
    * @param rsmid
    * @return com.ibm.frameworks.industrial.rsm.ListNodeElement
    * @exception com.ibm.exception.CommandExtendException
    */
   
   public ListNodeElement getSubTreeDefinition(String rsmid)
                                        throws com.ibm.exception.CommandExtendException, java.rmi.RemoteException
   {
      // Same pattern as getRSMTreeDefinition, with method index 1 and rsmid as the single
      // argument.
      final EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
      Object callParms[] = (Object[]) null;
      ListNodeElement result = null;
      try
      {
         if (container.doesJaccNeedsEJBArguments(this))
         {
            callParms = new Object[1];
            callParms[0] = rsmid;
         }
         // Index 1 must match the postInvoke call in the finally block.
         final RSMServiceFacadeBean beanRef = 
               (RSMServiceFacadeBean) (Object) container.preInvoke(this, 1, s, callParms);
         result = 
            (com.ibm.frameworks.industrial.rsm.ListNodeElement)
            beanRef.getSubTreeDefinition(rsmid);
      } catch (com.ibm.exception.CommandExtendException ex)
        {
          s.setCheckedException(ex);
          throw ex;
        } catch (java.rmi.RemoteException ex)
        {
           s.setUncheckedException(ex);
        } catch (Throwable ex)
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
    * 
    * @param userName
    * @exception com.ibm.exception.CommandExtendException
    */
   
   public void findRSMTreeDefinition(String userName)
                              throws com.ibm.exception.CommandExtendException, java.rmi.RemoteException
   {
      // Void method with index 2; no result is held, so only the bean call's side effects and
      // exceptions reach the caller.
      final EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
      Object callParms[] = (Object[]) null;
      try
      {
         if (container.doesJaccNeedsEJBArguments(this))
         {
            callParms = new Object[1];
            callParms[0] = userName;
         }
         // Index 2 here and in postInvoke below.
         final RSMServiceFacadeBean beanRef = 
               (RSMServiceFacadeBean) (Object) container.preInvoke(this, 2, s, callParms);
         beanRef.findRSMTreeDefinition(userName);
      } catch (com.ibm.exception.CommandExtendException ex)
        {
          s.setCheckedException(ex);
          throw ex;
        } catch (java.rmi.RemoteException ex)
        {
           s.setUncheckedException(ex);
        } catch (Throwable ex)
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
    * 
    * @exception com.ibm.exception.CommandExtendException
    */
   
   public void flushRSMTreeDefinition()
                               throws com.ibm.exception.CommandExtendException, java.rmi.RemoteException
   {
      // Index 3, and the only method with no parameters.
      final EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
      Object callParms[] = (Object[]) null;
      try
      {
         if (container.doesJaccNeedsEJBArguments(this))
         {
            // The array is created with length zero, so under JACC preInvoke gets an empty array
            // rather than null.
            callParms = new Object[0];
         }
         // Index 3 must match the postInvoke call below.
         final RSMServiceFacadeBean beanRef = 
               (RSMServiceFacadeBean) (Object) container.preInvoke(this, 3, s, callParms);
         beanRef.flushRSMTreeDefinition();
      } catch (com.ibm.exception.CommandExtendException ex)
        {
          s.setCheckedException(ex);
          throw ex;
        } catch (java.rmi.RemoteException ex)
        {
           s.setUncheckedException(ex);
        } catch (Throwable ex)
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
    * 
    * @param rsmid
    * @param msgid
    * @exception com.ibm.exception.CommandExtendException
    */
   
   public void getParentNodeDefinitions(String rsmid, String msgid)
                                 throws com.ibm.exception.CommandExtendException, java.rmi.RemoteException
   {
      // Index 4, with two arguments.
      final EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
      Object callParms[] = (Object[]) null;
      try
      {
         if (container.doesJaccNeedsEJBArguments(this))
         {
            // Both arguments are packed as rsmid then msgid, matching the parameter order.
            callParms = new Object[2];
            callParms[0] = rsmid;
            callParms[1] = msgid;
         }
         // Index 4 here and in postInvoke.
         final RSMServiceFacadeBean beanRef = 
               (RSMServiceFacadeBean) (Object) container.preInvoke(this, 4, s, callParms);
         beanRef.getParentNodeDefinitions(rsmid, msgid);
      } catch (com.ibm.exception.CommandExtendException ex)
        {
          s.setCheckedException(ex);
          throw ex;
        } catch (java.rmi.RemoteException ex)
        {
           s.setUncheckedException(ex);
        } catch (Throwable ex)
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
   
   /**
    * 
    * @param rsmid
    * @param msgid
    * @exception com.ibm.exception.CommandExtendException
    */
   
   public void getSubTreeNodeDefinitions(String rsmid, String msgid)
                                  throws com.ibm.exception.CommandExtendException, java.rmi.RemoteException
   {
      // Index 5; the arguments are packed the same way as in getParentNodeDefinitions.
      final EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
      Object callParms[] = (Object[]) null;
      try
      {
         if (container.doesJaccNeedsEJBArguments(this))
         {
            callParms = new Object[2];
            callParms[0] = rsmid;
            callParms[1] = msgid;
         }
         // Index 5 must match the postInvoke call below.
         final RSMServiceFacadeBean beanRef = 
               (RSMServiceFacadeBean) (Object) container.preInvoke(this, 5, s, callParms);
         beanRef.getSubTreeNodeDefinitions(rsmid, msgid);
      } catch (com.ibm.exception.CommandExtendException ex)
        {
          s.setCheckedException(ex);
          throw ex;
        } catch (java.rmi.RemoteException ex)
        {
           s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
           s.setUncheckedException(ex);
           throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
          try
          {
            container.postInvoke(this, 5, s);
          }
          finally
          {
            container.putEJSDeployedSupport(s);
          }
        }
   }
   
   /**
    * 
    * @param rsmid
    * @param msgid
    * @exception com.ibm.exception.CommandExtendException
    */
   
   public void getUnknownNodeDefinition(String rsmid, String msgid)
                                 throws com.ibm.exception.CommandExtendException, java.rmi.RemoteException
   {
      // Index 6, again with rsmid and msgid as the two arguments.
      final EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
      Object callParms[] = (Object[]) null;
      try
      {
         if (container.doesJaccNeedsEJBArguments(this))
         {
            callParms = new Object[2];
            callParms[0] = rsmid;
            callParms[1] = msgid;
         }
         // Index 6 here and in postInvoke.
         final RSMServiceFacadeBean beanRef = 
               (RSMServiceFacadeBean) (Object) container.preInvoke(this, 6, s, callParms);
         beanRef.getUnknownNodeDefinition(rsmid, msgid);
      } catch (com.ibm.exception.CommandExtendException ex)
        {
          s.setCheckedException(ex);
          throw ex;
        } catch (java.rmi.RemoteException ex)
        {
           s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
           s.setUncheckedException(ex);
           throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
          try
          {
            container.postInvoke(this, 6, s);
          }
          finally
          {
            container.putEJSDeployedSupport(s);
          }
        }
   }
   
   /**
    * 
    * @param uri
    * @param parenturi
    * @param changeType
    * @exception com.ibm.exception.CommandException
    */
   
   public void testModelChangeEvent(String uri, String parenturi, String changeType)
                             throws com.ibm.exception.CommandException, java.rmi.RemoteException
   {
      // Declares CommandException rather than CommandExtendException, so that is the checked type
      // recorded and rethrown unchanged here; index 7 is the highest used.
      final EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
      Object callParms[] = (Object[]) null;
      try
      {
         if (container.doesJaccNeedsEJBArguments(this))
         {
            // Three arguments, packed as uri, parenturi, changeType.
            callParms = new Object[3];
            callParms[0] = uri;
            callParms[1] = parenturi;
            callParms[2] = changeType;
         }
         // Index 7 must match the postInvoke call below.
         final RSMServiceFacadeBean beanRef = 
               (RSMServiceFacadeBean) (Object) container.preInvoke(this, 7, s, callParms);
         beanRef.testModelChangeEvent(uri, parenturi, changeType);
      } catch (com.ibm.exception.CommandException ex)
        {
          // Recorded as a checked exception, then rethrown unchanged.
          s.setCheckedException(ex);
          throw ex;
        } catch (java.rmi.RemoteException ex)
        {
           s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
           // Anything else from the bean becomes the cause of a RemoteException.
           s.setUncheckedException(ex);
           throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
          try
          {
            container.postInvoke(this, 7, s);
          }
          finally
          {
            container.putEJSDeployedSupport(s);
          }
        }
   }
}
