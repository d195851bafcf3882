/*
 * Remote EJB wrapper that a client calls in place of the stateless properties facade bean. Each
 * public method gets a per-call EJSDeployedSupport from the inherited container and packs its
 * arguments only when the container needs them for authorization. It then asks preInvoke for the
 * bean instance under a fixed method index, delegates the call and records any exception on the
 * support object. The finally block always runs postInvoke with the same index and then returns
 * the support object, so every call is bracketed by preInvoke and postInvoke. Each method's
 * declared checked exception is rethrown unchanged, while any other Throwable is wrapped in a
 * RemoteException.
 */
package com.ibm.frameworks.industrial.properties;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

/**
 * Works by delegation only; it keeps no state of its own beyond what EJSWrapper supplies,
 * including the container field every method uses.
 */
public class EJSRemoteStatelessIndFrwksPropertiesFacade_8eb26778
       extends EJSWrapper
       implements IndFrwksPropertiesFacade
{

       public Object[][] findPropertyData() throws com.ibm.exception.CommandExtendException, java.rmi.RemoteException
       {
          // The support object carries this call's state from preInvoke through to postInvoke and
          // must be handed back through putEJSDeployedSupport, which the finally block guarantees.
          EJSDeployedSupport s = container.getEJSDeployedSupport(this);
          // Stays null when the container does not need the call arguments, and preInvoke then
          // receives null.
          Object[] jaccParms = (Object[]) null;
Object[][] result = (Object[][]) null;
          try
          {
             // With no parameters an empty array is passed, so the container sees a zero-length
             // argument list rather than null.
             if(container.doesJaccNeedsEJBArguments(this))
                jaccParms = new Object[0];

             // Index 0 identifies this method to the container, and postInvoke below must receive
             // the same number; each method in this class uses its own index from 0 to 6.
             IndFrwksPropertiesFacadeBean beanRef = (IndFrwksPropertiesFacadeBean) container.preInvoke(this, 0, s, jaccParms);
             result = beanRef.findPropertyData();
          }
          catch (com.ibm.exception.CommandExtendException ex)
          {
             // Recording the checked exception before rethrowing lets postInvoke see that the call
             // failed, while the caller still receives the declared exception type.
             s.setCheckedException(ex);
             throw ex;
          }
          catch (java.rmi.RemoteException ex)
          {
             s.setUncheckedException(ex);
          }
          catch (Throwable ex)
          {
             // Runtime exceptions and errors from the bean are recorded as unchecked and then
             // wrapped, because the remote interface declares only the checked type and
             // RemoteException.
             s.setUncheckedException(ex);
             throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
          }
          finally
          {
             // The nested try-finally returns the support object to the container even when
             // postInvoke itself throws.
             try {container.postInvoke(this, 0, s);} finally {container.putEJSDeployedSupport(s);}
          }
return result;
       }

       public java.util.Collection findAllProperties() throws com.ibm.exception.CommandException, java.rmi.RemoteException
       {
          EJSDeployedSupport s = container.getEJSDeployedSupport(this);
          Object[] jaccParms = (Object[]) null;
java.util.Collection result = null;
          try
          {
             if(container.doesJaccNeedsEJBArguments(this))
                jaccParms = new Object[0];

             // Index 1 ties this call to findAllProperties in both preInvoke and postInvoke.
             IndFrwksPropertiesFacadeBean beanRef = (IndFrwksPropertiesFacadeBean) container.preInvoke(this, 1, s, jaccParms);
             result = beanRef.findAllProperties();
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
             try {container.postInvoke(this, 1, s);} finally {container.putEJSDeployedSupport(s);}
          }
return result;
       }

       public java.util.Collection findAllPropertiesByCategory(com.ibm.frameworks.industrial.config.ConfigurationProperties aProperty) throws com.ibm.exception.CommandException, java.rmi.RemoteException
       {
          EJSDeployedSupport s = container.getEJSDeployedSupport(this);
          Object[] jaccParms = (Object[]) null;
java.util.Collection result = null;
          try
          {
             if(container.doesJaccNeedsEJBArguments(this))
             {
                // The single argument is copied in declaration order, so slot 0 holds the property
                // passed in.
                jaccParms = new Object[1];
                jaccParms[0] = aProperty;
             }

             // Index 2, matched by postInvoke in the finally block below.
             IndFrwksPropertiesFacadeBean beanRef = (IndFrwksPropertiesFacadeBean) container.preInvoke(this, 2, s, jaccParms);
             result = beanRef.findAllPropertiesByCategory(aProperty);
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
             try {container.postInvoke(this, 2, s);} finally {container.putEJSDeployedSupport(s);}
          }
return result;
       }

       public void createTheProperty(com.ibm.frameworks.industrial.config.ConfigurationProperties aProperty) throws com.ibm.exception.CommandException, java.rmi.RemoteException
       {
          EJSDeployedSupport s = container.getEJSDeployedSupport(this);
          Object[] jaccParms = (Object[]) null;
          try
          {
             if(container.doesJaccNeedsEJBArguments(this))
             {
                jaccParms = new Object[1];
                jaccParms[0] = aProperty;
             }

             // Index 3; this method returns nothing, so it keeps no result variable and ends after
             // the finally block.
             IndFrwksPropertiesFacadeBean beanRef = (IndFrwksPropertiesFacadeBean) container.preInvoke(this, 3, s, jaccParms);
             beanRef.createTheProperty(aProperty);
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
             try {container.postInvoke(this, 3, s);} finally {container.putEJSDeployedSupport(s);}
          }
       }

       public void deleteTheProperties(com.ibm.frameworks.industrial.config.ConfigurationProperties aProperty) throws com.ibm.exception.CommandException, java.rmi.RemoteException
       {
          EJSDeployedSupport s = container.getEJSDeployedSupport(this);
          Object[] jaccParms = (Object[]) null;
          try
          {
             if(container.doesJaccNeedsEJBArguments(this))
             {
                jaccParms = new Object[1];
                jaccParms[0] = aProperty;
             }

             // Index 4 for deleteTheProperties, used again in the matching postInvoke.
             IndFrwksPropertiesFacadeBean beanRef = (IndFrwksPropertiesFacadeBean) container.preInvoke(this, 4, s, jaccParms);
             beanRef.deleteTheProperties(aProperty);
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
             try {container.postInvoke(this, 4, s);} finally {container.putEJSDeployedSupport(s);}
          }
       }

       public void sendJMSResults(java.io.Serializable data, java.lang.String requestQueueJndiName, java.lang.String replyQueueJndiName, java.lang.String correlid, java.lang.String qcfName, boolean isJndiName) throws com.ibm.exception.CommandException, java.rmi.RemoteException
       {
          EJSDeployedSupport s = container.getEJSDeployedSupport(this);
          Object[] jaccParms = (Object[]) null;
          try
          {
             if(container.doesJaccNeedsEJBArguments(this))
             {
                // Six slots match the six parameters in order, from the data at slot 0 to the flag
                // at slot 5.
                jaccParms = new Object[6];
                jaccParms[0] = data;
                jaccParms[1] = requestQueueJndiName;
                jaccParms[2] = replyQueueJndiName;
                jaccParms[3] = correlid;
                jaccParms[4] = qcfName;
                // The boolean parameter is boxed because the argument array holds only objects.
                jaccParms[5] = new java.lang.Boolean(isJndiName);
             }

             // Index 5; the primitive isJndiName goes to the bean unboxed, and only the
             // authorization array holds the Boolean.
             IndFrwksPropertiesFacadeBean beanRef = (IndFrwksPropertiesFacadeBean) container.preInvoke(this, 5, s, jaccParms);
             beanRef.sendJMSResults(data, requestQueueJndiName, replyQueueJndiName, correlid, qcfName, isJndiName);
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
             try {container.postInvoke(this, 5, s);} finally {container.putEJSDeployedSupport(s);}
          }
       }

       public void updateTheProperty(com.ibm.frameworks.industrial.config.ConfigurationProperties aProperty) throws com.ibm.exception.CommandException, java.rmi.RemoteException
       {
          EJSDeployedSupport s = container.getEJSDeployedSupport(this);
          Object[] jaccParms = (Object[]) null;
          try
          {
             if(container.doesJaccNeedsEJBArguments(this))
             {
                jaccParms = new Object[1];
                jaccParms[0] = aProperty;
             }

             // Index 6, the highest method index used in this class.
             IndFrwksPropertiesFacadeBean beanRef = (IndFrwksPropertiesFacadeBean) container.preInvoke(this, 6, s, jaccParms);
             beanRef.updateTheProperty(aProperty);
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
             try {container.postInvoke(this, 6, s);} finally {container.putEJSDeployedSupport(s);}
          }
       }

       /**
        * Only runs the EJSWrapper constructor and sets nothing itself.
        */
       public EJSRemoteStatelessIndFrwksPropertiesFacade_8eb26778() throws java.rmi.RemoteException
       {
          super();
       }
}
