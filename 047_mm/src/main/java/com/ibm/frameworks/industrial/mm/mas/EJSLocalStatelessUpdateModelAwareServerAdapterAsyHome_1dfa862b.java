/*
 * Local home wrapper that forwards create and remove calls through the container to the stateless
 * home bean. Each method borrows a deployed-support object, builds the authorization argument
 * array only when the container asks for one, and gets the bean from preInvoke. It then delegates,
 * records any exception on the support object, calls postInvoke and returns the support object.
 * The method index passed to preInvoke and postInvoke must match: 0 for create, 1 for remove.
 */
package com.ibm.frameworks.industrial.mm.mas;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import javax.ejb.EJBException;

public class EJSLocalStatelessUpdateModelAwareServerAdapterAsyHome_1dfa862b extends EJSLocalWrapper implements UpdateModelAwareServerAdapterAsyncLocalHome  
{
    public UpdateModelAwareServerAdapterAsyncLocal create()
    throws javax.ejb.CreateException
    {
        // The support object carries the state of this call from preInvoke through postInvoke, so
        // it must be handed back in the final finally block.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] __jacc_parms = null;
        UpdateModelAwareServerAdapterAsyncLocal result = null;
        try
        {
            // When the container does not need arguments, preInvoke receives null; create has no
            // arguments, so the array it builds is empty.
            if (container.doesJaccNeedsEJBArguments(this))           
            {
                __jacc_parms = new java.lang.Object[0];
            }

            // Index 0 names create for both preInvoke and postInvoke; changing it on one side only
            // would pair this call with the wrong method.
            EJSStatelessUpdateModelAwareServerAdapterAsyHomeBean_1dfa862b beanRef = (EJSStatelessUpdateModelAwareServerAdapterAsyHomeBean_1dfa862b) container.preInvoke(this, 0, s, __jacc_parms);
            result = beanRef.create_Local();
        }
        catch (javax.ejb.CreateException ex)
        {
            // CreateException is a declared exception, so it is recorded as checked and rethrown
            // unchanged to the caller.
            s.setCheckedException(ex);
            throw ex;
        } 
        catch (java.rmi.RemoteException ex) // fatal error since local throws no RemoteException
        {
            // Any other failure is recorded as unchecked on the support object before postInvoke
            // runs.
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
                container.postInvoke(this, 0, s);
            }
            catch (java.rmi.RemoteException ex) // fatal error since local throws no RemoteException
            {
                s.setUncheckedLocalException(ex);        
            }
            finally
            {
                // Sits in an inner finally so the support object is returned even when postInvoke
                // throws.
                container.putEJSDeployedSupport(s);
            }
        }
        // Stays null when create did not complete.
        return result;
    }

    public void remove(Object primaryKey)
    throws javax.ejb.RemoveException, EJBException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] __jacc_parms = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))            
            {
                __jacc_parms = new java.lang.Object[1];
                // For remove, the array has one slot holding the primary key as passed in.
                __jacc_parms[0] = primaryKey;
            }

            // Index 1 identifies remove and is repeated in the postInvoke call below.
            EJSStatelessUpdateModelAwareServerAdapterAsyHomeBean_1dfa862b beanRef = (EJSStatelessUpdateModelAwareServerAdapterAsyHomeBean_1dfa862b) container.preInvoke(this, 1, s, __jacc_parms);            
            beanRef.remove(primaryKey);
        }
        catch (javax.ejb.RemoveException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        } 
        catch (javax.ejb.EJBException ex)
        {
            // EJBException is not declared as a checked exception here, so it is recorded as
            // unchecked.
            s.setUncheckedLocalException(ex);
        }
        catch (java.rmi.RemoteException ex) // fatal error since local throws no RemoteException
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
                container.postInvoke(this, 1, s);
            }
            catch (java.rmi.RemoteException ex) // fatal error since local throws no RemoteException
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
