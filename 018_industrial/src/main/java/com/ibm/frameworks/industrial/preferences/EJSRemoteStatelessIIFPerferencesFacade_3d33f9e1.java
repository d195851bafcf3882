package com.ibm.frameworks.industrial.preferences;

/**
 * Remote wrapper that routes each IIFPerferencesFacade call through the container into a pooled
 * IIFPerferencesFacadeBean. Each method passes a fixed method index to preInvoke and postInvoke (0
 * through 7, in declaration order), and both calls in one method must use the same index.
 */
public class EJSRemoteStatelessIIFPerferencesFacade_3d33f9e1 extends com.ibm.ejs.container.EJSWrapper implements IIFPerferencesFacade { 

    
    public EJSRemoteStatelessIIFPerferencesFacade_3d33f9e1() throws java.rmi.RemoteException 
    {
        super();
    }

    /**
     * Returns the bean's collection as it is. When a RemoteException is caught, it is recorded on
     * s and not rethrown, so the caller gets null instead of an exception.
     */
    public java.util.Collection findAllPropertiesByType(com.ibm.frameworks.industrial.config.UserProperties aProperty) throws com.ibm.exception.CommandException , java.rmi.RemoteException 
    {
        com.ibm.frameworks.industrial.preferences.IIFPerferencesFacadeBean beanRef = null; 
        //******************************************************
        // Declare variables as needed by invoke method call. 
        //******************************************************
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // Stays null unless JACC asks for the arguments, so the argument array is only built when
        // authorization needs it.
        Object[] EJB_ARGS = null; 
        java.util.Collection result = null;
        //******************************************************
        try 
        {
            //******************************************************
            // If JACC is required, then populate the EJB arguments
            // so they can be passed to JACC.
            //******************************************************
            if (container.doesJaccNeedsEJBArguments(this))
            { 
                // The array size and order must match the method signature, because JACC checks
                // these values against the declared parameters.
                EJB_ARGS = new Object[1];
                EJB_ARGS[0] = aProperty; 
            }
            // preInvoke runs the container's checks and hands back the bean instance. If it
            // throws, the bean is never called, but the finally block still runs postInvoke.
            beanRef = (com.ibm.frameworks.industrial.preferences.IIFPerferencesFacadeBean) 
                (Object) container.preInvoke(this, 0, s, EJB_ARGS);
            result
            = beanRef.findAllPropertiesByType( aProperty);
        } 
        catch (com.ibm.exception.CommandException ex1) 
        {   
            // CommandException is the declared application exception. It is recorded as checked,
            // which keeps the transaction outcome in the container's hands, and is then rethrown
            // unchanged.
            s.setCheckedException(ex1);
            throw ex1;
        } 
        catch (java.rmi.RemoteException ex2) 
        {
            // This RemoteException is recorded but swallowed, so execution continues to the return
            // of result, which may still be null.
            s.setUncheckedException(ex2);
        } 
        catch (Throwable ex3) 
        {
            // Any other Throwable, such as a RuntimeException or an Error, is recorded as
            // unchecked and rethrown wrapped in a RemoteException, which keeps the remote
            // signature intact.
            s.setUncheckedException(ex3);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex3);
        } 
        finally 
        {
            // The inner try/finally makes sure putEJSDeployedSupport runs even when postInvoke
            // itself throws.
            try 
            {
                // ***********************************************************
                // preInvoke and postInvoke must be in Balance with respect
                // to the number of times each is called.
                // ***********************************************************
                container.postInvoke(this, 0, s);
            } 
            finally 
            {
                // ***********************************************************
                // putEJSDeployedSupport must be called here to release
                // the EJSDeployedSupport object that was obtained by the
                // getEJSDeployedSupport call.
                // ***********************************************************
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Same flow as findAllPropertiesByType, using method index 1.
     */
    public java.util.Collection findAllPropertiesByUser(com.ibm.frameworks.industrial.config.UserProperties aProperty) throws com.ibm.exception.CommandException , java.rmi.RemoteException 
    {
        com.ibm.frameworks.industrial.preferences.IIFPerferencesFacadeBean beanRef = null; 
        //******************************************************
        // Declare variables as needed by invoke method call. 
        //******************************************************
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] EJB_ARGS = null; 
        java.util.Collection result = null;
        //******************************************************
        try 
        {
            //******************************************************
            // If JACC is required, then populate the EJB arguments
            // so they can be passed to JACC.
            //******************************************************
            if (container.doesJaccNeedsEJBArguments(this))
            { 
                EJB_ARGS = new Object[1];
                EJB_ARGS[0] = aProperty; 
            }
            beanRef = (com.ibm.frameworks.industrial.preferences.IIFPerferencesFacadeBean) 
                (Object) container.preInvoke(this, 1, s, EJB_ARGS);
            result
            = beanRef.findAllPropertiesByUser( aProperty);
        } 
        catch (com.ibm.exception.CommandException ex1) 
        {   
            s.setCheckedException(ex1);
            throw ex1;
        } 
        catch (java.rmi.RemoteException ex2) 
        {
            s.setUncheckedException(ex2);
        } 
        catch (Throwable ex3) 
        {
            s.setUncheckedException(ex3);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex3);
        } 
        finally 
        {
            try 
            {
                // ***********************************************************
                // preInvoke and postInvoke must be in Balance with respect
                // to the number of times each is called.
                // ***********************************************************
                container.postInvoke(this, 1, s);
            } 
            finally 
            {
                // ***********************************************************
                // putEJSDeployedSupport must be called here to release
                // the EJSDeployedSupport object that was obtained by the
                // getEJSDeployedSupport call.
                // ***********************************************************
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Takes no parameters, so when JACC is active it receives an empty array instead of null.
     */
    public java.util.Collection findAllUserProperties() throws com.ibm.exception.CommandException , java.rmi.RemoteException 
    {
        com.ibm.frameworks.industrial.preferences.IIFPerferencesFacadeBean beanRef = null; 
        //******************************************************
        // Declare variables as needed by invoke method call. 
        //******************************************************
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] EJB_ARGS = null; 
        java.util.Collection result = null;
        //******************************************************
        try 
        {
            //******************************************************
            // If JACC is required, then populate the EJB arguments
            // so they can be passed to JACC.
            //******************************************************
            if (container.doesJaccNeedsEJBArguments(this))
            { 
                // This is a zero-length array, not null, because JACC needs an argument list even
                // when the method has no parameters.
                EJB_ARGS = new Object[0];
            }
            beanRef = (com.ibm.frameworks.industrial.preferences.IIFPerferencesFacadeBean) 
                (Object) container.preInvoke(this, 2, s, EJB_ARGS);
            result
            = beanRef.findAllUserProperties();
        } 
        catch (com.ibm.exception.CommandException ex1) 
        {   
            s.setCheckedException(ex1);
            throw ex1;
        } 
        catch (java.rmi.RemoteException ex2) 
        {
            s.setUncheckedException(ex2);
        } 
        catch (Throwable ex3) 
        {
            s.setUncheckedException(ex3);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex3);
        } 
        finally 
        {
            try 
            {
                // ***********************************************************
                // preInvoke and postInvoke must be in Balance with respect
                // to the number of times each is called.
                // ***********************************************************
                container.postInvoke(this, 2, s);
            } 
            finally 
            {
                // ***********************************************************
                // putEJSDeployedSupport must be called here to release
                // the EJSDeployedSupport object that was obtained by the
                // getEJSDeployedSupport call.
                // ***********************************************************
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Returns void, so a swallowed RemoteException makes this call look like it completed
     * normally.
     */
    public void createTheUserProperty(com.ibm.frameworks.industrial.config.UserProperties aProperty) throws com.ibm.exception.CommandException , java.rmi.RemoteException 
    {
        com.ibm.frameworks.industrial.preferences.IIFPerferencesFacadeBean beanRef = null; 
        //******************************************************
        // Declare variables as needed by invoke method call. 
        //******************************************************
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] EJB_ARGS = null; 
        
        //******************************************************
        try 
        {
            //******************************************************
            // If JACC is required, then populate the EJB arguments
            // so they can be passed to JACC.
            //******************************************************
            if (container.doesJaccNeedsEJBArguments(this))
            { 
                EJB_ARGS = new Object[1];
                EJB_ARGS[0] = aProperty; 
            }
            beanRef = (com.ibm.frameworks.industrial.preferences.IIFPerferencesFacadeBean) 
                (Object) container.preInvoke(this, 3, s, EJB_ARGS);
            beanRef.createTheUserProperty( aProperty);
        } 
        catch (com.ibm.exception.CommandException ex1) 
        {   
            s.setCheckedException(ex1);
            throw ex1;
        } 
        catch (java.rmi.RemoteException ex2) 
        {
            s.setUncheckedException(ex2);
        } 
        catch (Throwable ex3) 
        {
            s.setUncheckedException(ex3);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex3);
        } 
        finally 
        {
            try 
            {
                // ***********************************************************
                // preInvoke and postInvoke must be in Balance with respect
                // to the number of times each is called.
                // ***********************************************************
                container.postInvoke(this, 3, s);
            } 
            finally 
            {
                // ***********************************************************
                // putEJSDeployedSupport must be called here to release
                // the EJSDeployedSupport object that was obtained by the
                // getEJSDeployedSupport call.
                // ***********************************************************
                container.putEJSDeployedSupport(s);
            }
        }
       
    }

    /**
     * Same flow with index 4. A swallowed RemoteException here cannot be told apart from a
     * successful delete.
     */
    public void deleteAllUserProperties(com.ibm.frameworks.industrial.config.UserProperties aProperty) throws com.ibm.exception.CommandException , java.rmi.RemoteException 
    {
        com.ibm.frameworks.industrial.preferences.IIFPerferencesFacadeBean beanRef = null; 
        //******************************************************
        // Declare variables as needed by invoke method call. 
        //******************************************************
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] EJB_ARGS = null; 
        
        //******************************************************
        try 
        {
            //******************************************************
            // If JACC is required, then populate the EJB arguments
            // so they can be passed to JACC.
            //******************************************************
            if (container.doesJaccNeedsEJBArguments(this))
            { 
                EJB_ARGS = new Object[1];
                EJB_ARGS[0] = aProperty; 
            }
            beanRef = (com.ibm.frameworks.industrial.preferences.IIFPerferencesFacadeBean) 
                (Object) container.preInvoke(this, 4, s, EJB_ARGS);
            beanRef.deleteAllUserProperties( aProperty);
        } 
        catch (com.ibm.exception.CommandException ex1) 
        {   
            s.setCheckedException(ex1);
            throw ex1;
        } 
        catch (java.rmi.RemoteException ex2) 
        {
            s.setUncheckedException(ex2);
        } 
        catch (Throwable ex3) 
        {
            s.setUncheckedException(ex3);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex3);
        } 
        finally 
        {
            try 
            {
                // ***********************************************************
                // preInvoke and postInvoke must be in Balance with respect
                // to the number of times each is called.
                // ***********************************************************
                container.postInvoke(this, 4, s);
            } 
            finally 
            {
                // ***********************************************************
                // putEJSDeployedSupport must be called here to release
                // the EJSDeployedSupport object that was obtained by the
                // getEJSDeployedSupport call.
                // ***********************************************************
                container.putEJSDeployedSupport(s);
            }
        }
       
    }

    /**
     * Uses index 5, and a RemoteException is swallowed the same way as in the other void methods.
     */
    public void deleteTheUserProperty(com.ibm.frameworks.industrial.config.UserProperties aProperty) throws com.ibm.exception.CommandException , java.rmi.RemoteException 
    {
        com.ibm.frameworks.industrial.preferences.IIFPerferencesFacadeBean beanRef = null; 
        //******************************************************
        // Declare variables as needed by invoke method call. 
        //******************************************************
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] EJB_ARGS = null; 
        
        //******************************************************
        try 
        {
            //******************************************************
            // If JACC is required, then populate the EJB arguments
            // so they can be passed to JACC.
            //******************************************************
            if (container.doesJaccNeedsEJBArguments(this))
            { 
                EJB_ARGS = new Object[1];
                EJB_ARGS[0] = aProperty; 
            }
            beanRef = (com.ibm.frameworks.industrial.preferences.IIFPerferencesFacadeBean) 
                (Object) container.preInvoke(this, 5, s, EJB_ARGS);
            beanRef.deleteTheUserProperty( aProperty);
        } 
        catch (com.ibm.exception.CommandException ex1) 
        {   
            s.setCheckedException(ex1);
            throw ex1;
        } 
        catch (java.rmi.RemoteException ex2) 
        {
            s.setUncheckedException(ex2);
        } 
        catch (Throwable ex3) 
        {
            s.setUncheckedException(ex3);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex3);
        } 
        finally 
        {
            try 
            {
                // ***********************************************************
                // preInvoke and postInvoke must be in Balance with respect
                // to the number of times each is called.
                // ***********************************************************
                container.postInvoke(this, 5, s);
            } 
            finally 
            {
                // ***********************************************************
                // putEJSDeployedSupport must be called here to release
                // the EJSDeployedSupport object that was obtained by the
                // getEJSDeployedSupport call.
                // ***********************************************************
                container.putEJSDeployedSupport(s);
            }
        }
       
    }

    /**
     * Six parameters map to six array slots, in the same order as the signature.
     */
    public void sendJMSResults(java.io.Serializable data, String requestQueueJndiName, String replyQueueJndiName, String correlid, String qcfName, boolean isJndiName) throws com.ibm.exception.CommandException , java.rmi.RemoteException 
    {
        com.ibm.frameworks.industrial.preferences.IIFPerferencesFacadeBean beanRef = null; 
        //******************************************************
        // Declare variables as needed by invoke method call. 
        //******************************************************
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] EJB_ARGS = null; 
        
        //******************************************************
        try 
        {
            //******************************************************
            // If JACC is required, then populate the EJB arguments
            // so they can be passed to JACC.
            //******************************************************
            if (container.doesJaccNeedsEJBArguments(this))
            { 
                EJB_ARGS = new Object[6];
                EJB_ARGS[0] = data; 
                EJB_ARGS[1] = requestQueueJndiName; 
                EJB_ARGS[2] = replyQueueJndiName; 
                EJB_ARGS[3] = correlid; 
                EJB_ARGS[4] = qcfName; 
                // The primitive boolean is boxed because the JACC argument array holds only
                // objects.
                EJB_ARGS[5] = new Boolean(isJndiName); 
            }
            beanRef = (com.ibm.frameworks.industrial.preferences.IIFPerferencesFacadeBean) 
                (Object) container.preInvoke(this, 6, s, EJB_ARGS);
            beanRef.sendJMSResults( data, requestQueueJndiName, replyQueueJndiName, correlid, qcfName, isJndiName);
        } 
        catch (com.ibm.exception.CommandException ex1) 
        {   
            s.setCheckedException(ex1);
            throw ex1;
        } 
        catch (java.rmi.RemoteException ex2) 
        {
            s.setUncheckedException(ex2);
        } 
        catch (Throwable ex3) 
        {
            s.setUncheckedException(ex3);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex3);
        } 
        finally 
        {
            try 
            {
                // ***********************************************************
                // preInvoke and postInvoke must be in Balance with respect
                // to the number of times each is called.
                // ***********************************************************
                container.postInvoke(this, 6, s);
            } 
            finally 
            {
                // ***********************************************************
                // putEJSDeployedSupport must be called here to release
                // the EJSDeployedSupport object that was obtained by the
                // getEJSDeployedSupport call.
                // ***********************************************************
                container.putEJSDeployedSupport(s);
            }
        }
       
    }

    /**
     * Uses index 7, the last index, which matches this method's position in the class.
     */
    public void updateTheUserProperty(com.ibm.frameworks.industrial.config.UserProperties aProperty) throws com.ibm.exception.CommandException , java.rmi.RemoteException 
    {
        com.ibm.frameworks.industrial.preferences.IIFPerferencesFacadeBean beanRef = null; 
        //******************************************************
        // Declare variables as needed by invoke method call. 
        //******************************************************
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] EJB_ARGS = null; 
        
        //******************************************************
        try 
        {
            //******************************************************
            // If JACC is required, then populate the EJB arguments
            // so they can be passed to JACC.
            //******************************************************
            if (container.doesJaccNeedsEJBArguments(this))
            { 
                EJB_ARGS = new Object[1];
                EJB_ARGS[0] = aProperty; 
            }
            beanRef = (com.ibm.frameworks.industrial.preferences.IIFPerferencesFacadeBean) 
                (Object) container.preInvoke(this, 7, s, EJB_ARGS);
            beanRef.updateTheUserProperty( aProperty);
        } 
        catch (com.ibm.exception.CommandException ex1) 
        {   
            s.setCheckedException(ex1);
            throw ex1;
        } 
        catch (java.rmi.RemoteException ex2) 
        {
            s.setUncheckedException(ex2);
        } 
        catch (Throwable ex3) 
        {
            s.setUncheckedException(ex3);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex3);
        } 
        finally 
        {
            try 
            {
                // ***********************************************************
                // preInvoke and postInvoke must be in Balance with respect
                // to the number of times each is called.
                // ***********************************************************
                container.postInvoke(this, 7, s);
            } 
            finally 
            {
                // ***********************************************************
                // putEJSDeployedSupport must be called here to release
                // the EJSDeployedSupport object that was obtained by the
                // getEJSDeployedSupport call.
                // ***********************************************************
                container.putEJSDeployedSupport(s);
            }
        }
       
    }

}
