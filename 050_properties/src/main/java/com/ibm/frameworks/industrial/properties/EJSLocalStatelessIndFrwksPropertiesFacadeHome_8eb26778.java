/*
 * Runs the bean's local home operations through the EJB container. Each method borrows an
 * EJSDeployedSupport object, and preInvoke, given a fixed method number, hands back the home bean
 * instance. The call is then forwarded to that instance, and postInvoke runs in nested finally
 * blocks before the support object is handed back. In both create and remove, only the declared
 * checked exception is rethrown to the caller, while any other failure is recorded on the support
 * object.
 */
package com.ibm.frameworks.industrial.properties;

import com.ibm.ejs.container.EJSDeployedSupport;

//------------------------------------------------------------------------------
// This is a generated class for an EJB Home. This class implements the 
// local home interface of the bean and is delegated to by the 
// bean's LocalHome 
//------------------------------------------------------------------------------
@SuppressWarnings({"rawtypes","unchecked"})
public class EJSLocalStatelessIndFrwksPropertiesFacadeHome_8eb26778 extends com.ibm.ejs.container.EJSLocalWrapper implements com.ibm.frameworks.industrial.properties.IndFrwksPropertiesFacadeLocalHome
{

    // 
    // Constructor
    // 
    public EJSLocalStatelessIndFrwksPropertiesFacadeHome_8eb26778()
    { 
        super(); 
    } 
    
    //
    // Home interface create method(s) -- implemented here
    //
    
    //
    // create 
    //
    @Override
    public IndFrwksPropertiesFacadeLocal create() throws javax.ejb.CreateException
    {
        // Number 0 identifies create, and the same value must reach both preInvoke and postInvoke
        // so the container pairs the two calls.
        final int methodId = 0; 
        // The support object is taken before the try so the finally block can always hand it back,
        // even when preInvoke itself throws.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);                  
        Object[] callerParms = null;               
        EJSStatelessIndFrwksPropertiesFacadeHomeBean_8eb26778  beanRef = null;
        IndFrwksPropertiesFacadeLocal result = null;          
        
        try
        {          
            // The argument array is built only when the container reports that JACC needs it;
            // create takes no arguments, so the array is empty, and otherwise null is passed.
            if (container.doesJaccNeedsEJBArguments(this)) {
                callerParms = new java.lang.Object[0];
            }
            beanRef = (EJSStatelessIndFrwksPropertiesFacadeHomeBean_8eb26778) container.preInvoke(this, methodId, s, callerParms); 
            // If preInvoke or create_Local throws, result keeps its null and that is what the
            // final return yields.
            result = beanRef.create_Local();          
        }       
        catch (javax.ejb.CreateException ex) 
        { 
            // CreateException is recorded as a checked exception on the support object before
            // being rethrown unchanged.
            s.setCheckedException(ex); throw ex; 
        }   
        catch (java.rmi.RemoteException ex)
        {
            // RemoteException is recorded as unchecked and not rethrown by this block, so what the
            // caller sees depends on setUncheckedLocalException.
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
                // postInvoke receives the same support object, with any exception already recorded
                // on it, after both success and failure.
                container.postInvoke(this, methodId, s); 
            } 
            catch (java.rmi.RemoteException ex) 
            {  
                s.setUncheckedLocalException(ex); 
            } 
            finally 
            {
                // This inner finally returns the support object even when postInvoke throws.
                container.putEJSDeployedSupport(s);                        
            }                
        }
        return result;
    }
    
    //
    // Home interface remove method(s) -- implemented here
    //    

    //
    // remove 
    //
    public void remove(Object primaryKey) throws javax.ejb.RemoveException, javax.ejb.EJBException
    {
        // Number 1 identifies remove for the container's pre and post calls.
        final int methodId = 1; 
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);                  
        Object[] callerParms = null;               
        EJSStatelessIndFrwksPropertiesFacadeHomeBean_8eb26778  beanRef = null;           
        
        try
        {          
            if (container.doesJaccNeedsEJBArguments(this)) {
                callerParms = new java.lang.Object[1];
                // The primary key is the only argument, so it fills the single slot.
                callerParms[0] = primaryKey;
            }
            beanRef = (EJSStatelessIndFrwksPropertiesFacadeHomeBean_8eb26778) container.preInvoke(this, methodId, s, callerParms); 
            beanRef.remove(primaryKey);          
        }
        catch (javax.ejb.RemoveException ex)
        { 
            s.setCheckedException(ex); 
            throw ex; 
        }
        catch (javax.ejb.EJBException ex) 
        { 
            // EJBException gets its own catch, yet it is handled exactly like RemoteException and
            // other Throwables.
            s.setUncheckedLocalException(ex); 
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

}
