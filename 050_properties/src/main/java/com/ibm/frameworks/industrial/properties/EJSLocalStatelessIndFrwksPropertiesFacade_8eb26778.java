/*
 * Runs the bean's local business methods through the EJB container, one wrapper method per
 * operation with fixed method numbers 0 to 6. Each wrapper follows the same sequence: it borrows
 * an EJSDeployedSupport object, optionally packs the call's arguments for JACC, and gets the
 * IndFrwksPropertiesFacadeBean instance from preInvoke. It then forwards the call unchanged, calls
 * postInvoke, and finally hands the support object back. Only the CommandException family declared
 * by each method is rethrown directly, while RemoteException and any other Throwable are recorded
 * on the support object instead.
 */
package com.ibm.frameworks.industrial.properties;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.frameworks.industrial.config.ConfigurationProperties;

//------------------------------------------------------------------------------
// This is a generated class for an EJB Local Object. This class implements the 
// local component interface of the bean and is delegated to by the 
// bean's LocalObject 
//------------------------------------------------------------------------------
@SuppressWarnings({"rawtypes","unchecked"})
public class EJSLocalStatelessIndFrwksPropertiesFacade_8eb26778 extends com.ibm.ejs.container.EJSLocalWrapper implements com.ibm.frameworks.industrial.properties.IndFrwksPropertiesFacadeLocal
{

    // 
    // Constructor
    // 
    public EJSLocalStatelessIndFrwksPropertiesFacade_8eb26778()
    { 
        super(); 
    } 


    //
    // Component interface method(s) -- implemented here
    //    

    //
    // findPropertyData 
    //
    public Object[][] findPropertyData() throws com.ibm.exception.CommandExtendException
    {
        // The method numbers follow the order of the wrappers in this class, findPropertyData
        // being 0, and each must match between preInvoke and postInvoke.
        final int methodId = 0; 
        // The support object is obtained outside the try so that both finally blocks can reach it
        // whatever fails inside.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);                  
        Object[] callerParms = null;               
        IndFrwksPropertiesFacadeBean  beanRef = null;
        Object[][] result = null;          
        
        try
        {          
            if (container.doesJaccNeedsEJBArguments(this)) {
                // With no parameters, the JACC array has length zero; when the container does not
                // ask for it, null goes to preInvoke.
                callerParms = new java.lang.Object[0];
            }
            // preInvoke returns the bean instance that serves this call; the cast assumes the
            // container supplies an IndFrwksPropertiesFacadeBean.
            beanRef = (IndFrwksPropertiesFacadeBean) container.preInvoke(this, methodId, s, callerParms); 
            // The two-dimensional array is returned exactly as the bean produced it; after any
            // caught failure, result is still null.
            result = beanRef.findPropertyData();          
        }       
        catch (com.ibm.exception.CommandExtendException ex) 
        { 
            // CommandExtendException is marked as checked on the support object, which postInvoke
            // receives next, and is then rethrown.
            s.setCheckedException(ex); throw ex; 
        }   
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex); 
        }
        catch (Throwable ex) 
        { 
            // Catching Throwable also covers Errors and runtime exceptions from preInvoke or the
            // bean, all recorded as unchecked.
            s.setUncheckedLocalException(ex); 
        }         
        finally 
        { 
            try 
            {  
                // postInvoke runs on both the normal and the exceptional path, and a
                // RemoteException it throws is recorded rather than propagated.
                container.postInvoke(this, methodId, s); 
            } 
            catch (java.rmi.RemoteException ex) 
            {  
                s.setUncheckedLocalException(ex); 
            } 
            finally 
            {
                // Putting the support object back in an inner finally keeps it returned even if
                // postInvoke fails with something other than RemoteException.
                container.putEJSDeployedSupport(s);                        
            }                
        }
        return result;
    }
    
    //
    // findAllProperties 
    //
    @Override
    public java.util.Collection findAllProperties() throws com.ibm.exception.CommandException
    {
        // Number 1 for findAllProperties.
        final int methodId = 1; 
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);                  
        Object[] callerParms = null;               
        IndFrwksPropertiesFacadeBean  beanRef = null;
        java.util.Collection result = null;          
        
        try
        {          
            if (container.doesJaccNeedsEJBArguments(this)) {
                callerParms = new java.lang.Object[0];
            }
            beanRef = (IndFrwksPropertiesFacadeBean) container.preInvoke(this, methodId, s, callerParms); 
            // The collection is passed back without copying or checking here, so a null from the
            // bean reaches the caller as null.
            result = beanRef.findAllProperties();          
        }       
        catch (com.ibm.exception.CommandException ex) 
        { 
            // The declared CommandException is the only exception this wrapper lets reach the
            // caller directly.
            s.setCheckedException(ex); throw ex; 
        }   
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex); 
        }
        catch (Throwable ex) 
        { 
            s.setUncheckedLocalException(ex); 
        }         
        finally 
        { 
            try 
            {  
                container.postInvoke(this, methodId, s); 
            } 
            catch (java.rmi.RemoteException ex) 
            {  
                s.setUncheckedLocalException(ex); 
            } 
            finally 
            {
                container.putEJSDeployedSupport(s);                        
            }                
        }
        return result;
    }
    
    //
    // findAllPropertiesByCategory 
    //
    @Override
    public java.util.Collection findAllPropertiesByCategory(ConfigurationProperties aProperty) throws com.ibm.exception.CommandException
    {
        // Number 2 for findAllPropertiesByCategory.
        final int methodId = 2; 
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);                  
        Object[] callerParms = null;               
        IndFrwksPropertiesFacadeBean  beanRef = null;
        java.util.Collection result = null;          
        
        try
        {          
            if (container.doesJaccNeedsEJBArguments(this)) {
                callerParms = new java.lang.Object[1];
                // The single ConfigurationProperties argument fills the one slot, so the container
                // sees the same object that the bean receives.
                callerParms[0] = aProperty;
            }
            beanRef = (IndFrwksPropertiesFacadeBean) container.preInvoke(this, methodId, s, callerParms); 
            // aProperty is forwarded as given, and the wrapper performs no null check.
            result = beanRef.findAllPropertiesByCategory(aProperty);          
        }       
        catch (com.ibm.exception.CommandException ex) 
        { 
            // After being recorded as checked, the exception propagates; postInvoke still runs
            // first because of the finally.
            s.setCheckedException(ex); throw ex; 
        }   
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex); 
        }
        catch (Throwable ex) 
        { 
            s.setUncheckedLocalException(ex); 
        }         
        finally 
        { 
            try 
            {  
                container.postInvoke(this, methodId, s); 
            } 
            catch (java.rmi.RemoteException ex) 
            {  
                s.setUncheckedLocalException(ex); 
            } 
            finally 
            {
                container.putEJSDeployedSupport(s);                        
            }                
        }
        return result;
    }
    
    //
    // createTheProperty 
    //
    @Override
    public void createTheProperty(ConfigurationProperties aProperty) throws com.ibm.exception.CommandException
    {
        // Number 3 for createTheProperty; as a void method, any failure other than
        // CommandException leaves the wrapper returning normally unless recording it throws.
        final int methodId = 3; 
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);                  
        Object[] callerParms = null;               
        IndFrwksPropertiesFacadeBean  beanRef = null;           
        
        try
        {          
            if (container.doesJaccNeedsEJBArguments(this)) {
                callerParms = new java.lang.Object[1];
                // Only aProperty is packed, matching the one parameter.
                callerParms[0] = aProperty;
            }
            beanRef = (IndFrwksPropertiesFacadeBean) container.preInvoke(this, methodId, s, callerParms); 
            // The bean does the actual creation, and this wrapper adds only the container's pre
            // and post processing around it.
            beanRef.createTheProperty(aProperty);          
        }
        catch (com.ibm.exception.CommandException ex)
        { 
            s.setCheckedException(ex); 
            throw ex; 
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex); 
        }                        
        catch (Throwable ex) 
        { 
            s.setUncheckedLocalException(ex); 
        } 
        finally 
        { 
            try 
            { 
                container.postInvoke(this, methodId, s); 
            }
            catch (java.rmi.RemoteException ex) 
            {  
                s.setUncheckedLocalException(ex); 
            }
            finally 
            {
                container.putEJSDeployedSupport(s);
            }
        }
    } 
    //
    // deleteTheProperties 
    //
    @Override
    public void deleteTheProperties(ConfigurationProperties aProperty) throws com.ibm.exception.CommandException
    {
        // Number 4 for deleteTheProperties.
        final int methodId = 4; 
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);                  
        Object[] callerParms = null;               
        IndFrwksPropertiesFacadeBean  beanRef = null;           
        
        try
        {          
            if (container.doesJaccNeedsEJBArguments(this)) {
                callerParms = new java.lang.Object[1];
                callerParms[0] = aProperty;
            }
            beanRef = (IndFrwksPropertiesFacadeBean) container.preInvoke(this, methodId, s, callerParms); 
            // As with the other void wrappers, nothing is returned, so the caller learns of
            // failure only through the rethrown CommandException or the container's handling of
            // the recorded unchecked exception.
            beanRef.deleteTheProperties(aProperty);          
        }
        catch (com.ibm.exception.CommandException ex)
        { 
            s.setCheckedException(ex); 
            throw ex; 
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex); 
        }                        
        catch (Throwable ex) 
        { 
            s.setUncheckedLocalException(ex); 
        } 
        finally 
        { 
            try 
            { 
                container.postInvoke(this, methodId, s); 
            }
            catch (java.rmi.RemoteException ex) 
            {  
                s.setUncheckedLocalException(ex); 
            }
            finally 
            {
                container.putEJSDeployedSupport(s);
            }
        }
    } 
    //
    // sendJMSResults 
    //
    @Override
    public void sendJMSResults(java.io.Serializable data, String requestQueueJndiName, String replyQueueJndiName, String correlid, String qcfName, boolean isJndiName) throws com.ibm.exception.CommandException
    {
        // Number 5 for sendJMSResults, the only wrapper here with more than one parameter.
        final int methodId = 5; 
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);                  
        Object[] callerParms = null;               
        IndFrwksPropertiesFacadeBean  beanRef = null;           
        
        try
        {          
            if (container.doesJaccNeedsEJBArguments(this)) {
                // Six slots hold the arguments in declaration order: data, the two queue names,
                // correlid, qcfName and the flag.
                callerParms = new java.lang.Object[6];
                callerParms[0] = data;
                callerParms[1] = requestQueueJndiName;
                callerParms[2] = replyQueueJndiName;
                callerParms[3] = correlid;
                callerParms[4] = qcfName;
                // The primitive boolean must be boxed to fit the Object array, and new Boolean
                // creates a fresh instance on each call.
                callerParms[5] = new Boolean(isJndiName);
            }
            beanRef = (IndFrwksPropertiesFacadeBean) container.preInvoke(this, methodId, s, callerParms); 
            // All six arguments go to the bean unchanged and in the same order.
            beanRef.sendJMSResults(data, requestQueueJndiName, replyQueueJndiName, correlid, qcfName, isJndiName);          
        }
        catch (com.ibm.exception.CommandException ex)
        { 
            s.setCheckedException(ex); 
            throw ex; 
        }
        catch (java.rmi.RemoteException ex)
        {
            // A RemoteException from the bean or preInvoke is recorded as unchecked and does not
            // leave this catch.
            s.setUncheckedLocalException(ex); 
        }                        
        catch (Throwable ex) 
        { 
            s.setUncheckedLocalException(ex); 
        } 
        finally 
        { 
            try 
            { 
                container.postInvoke(this, methodId, s); 
            }
            catch (java.rmi.RemoteException ex) 
            {  
                s.setUncheckedLocalException(ex); 
            }
            finally 
            {
                container.putEJSDeployedSupport(s);
            }
        }
    } 
    //
    // updateTheProperty 
    //
    @Override
    public void updateTheProperty(ConfigurationProperties aProperty) throws com.ibm.exception.CommandException
    {
        // Number 6 for updateTheProperty, the last of the seven method numbers.
        final int methodId = 6; 
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);                  
        Object[] callerParms = null;               
        IndFrwksPropertiesFacadeBean  beanRef = null;           
        
        try
        {          
            if (container.doesJaccNeedsEJBArguments(this)) {
                callerParms = new java.lang.Object[1];
                callerParms[0] = aProperty;
            }
            beanRef = (IndFrwksPropertiesFacadeBean) container.preInvoke(this, methodId, s, callerParms); 
            // The update itself happens in the bean, and the wrapper forwards the object without
            // inspecting it.
            beanRef.updateTheProperty(aProperty);          
        }
        catch (com.ibm.exception.CommandException ex)
        { 
            s.setCheckedException(ex); 
            throw ex; 
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex); 
        }                        
        catch (Throwable ex) 
        { 
            s.setUncheckedLocalException(ex); 
        } 
        finally 
        { 
            try 
            { 
                // Same post processing as the other wrappers, using number 6 so it matches the
                // preInvoke above.
                container.postInvoke(this, methodId, s); 
            }
            catch (java.rmi.RemoteException ex) 
            {  
                s.setUncheckedLocalException(ex); 
            }
            finally 
            {
                // The support object goes back last, after postInvoke, whichever path was taken.
                container.putEJSDeployedSupport(s);
            }
        }
    } 

}
