/*
 * Wraps a stateless session bean behind the local interface IIFPerferencesFacadeLocal, so that
 * every business call passes through the inherited EJB container before it reaches an
 * IIFPerferencesFacadeBean instance. Each method follows the same sequence: take an
 * EJSDeployedSupport from the container, build the argument array if JACC wants it, call preInvoke
 * to get a bean, delegate the call, then run postInvoke and return the support object. Exceptions
 * are sorted into two kinds. The declared command exception is recorded as checked and rethrown,
 * and anything else is recorded as an unchecked local exception. The only state shared across
 * methods is the inherited container field, and each call's EJSDeployedSupport is local to that
 * call.
 */
package com.ibm.frameworks.industrial.preferences;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.config.UserProperties;

import java.io.Serializable;
import java.util.Collection;

/**
 * Implements the local business interface by delegation only: it holds no bean state, and every
 * operation gets a fresh bean reference from container.preInvoke rather than keeping one.
 */
public class EJSLocalStatelessIIFPerferencesFacade_3d33f9e1
 extends EJSLocalWrapper
 implements IIFPerferencesFacadeLocal
{

    /**
     * Sets up nothing of its own; every method below reads the container field inherited from
     * EJSLocalWrapper, which this class never assigns.
     */
    public EJSLocalStatelessIIFPerferencesFacade_3d33f9e1()
    {
    }

    public Collection findAllPropertiesByType(UserProperties aProperty)
        throws CommandException
    {
        // The support object s carries this call's context through preInvoke, the exception
        // setters and postInvoke, and it must be handed back exactly once in the innermost finally
        // block.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object ejbParms[] = null;
        Collection _EJS_result = null;
        try
        {
            // Arguments are packed only when the container reports that JACC authorization needs
            // them; otherwise ejbParms stays null and preInvoke receives null instead of an array.
            if(container.doesJaccNeedsEJBArguments(this))
            {
                ejbParms = (new Object[] {
                    aProperty
                });
            }
            // The integer passed to preInvoke and postInvoke is this method's index; each method
            // uses its own (0 through 13) and the same value in both calls, so reordering or adding
            // methods must keep the pairs matched.
            IIFPerferencesFacadeBean _EJS_realBean = (IIFPerferencesFacadeBean)container.preInvoke(this, 0, s, ejbParms);
            // The bean reference comes from preInvoke, so this call only runs after the
            // container's pre-call work for index 0 has finished without throwing.
            _EJS_result = _EJS_realBean.findAllPropertiesByType(aProperty);
        }
        catch(com.ibm.exception.CommandException ex)
        {
            // Recording the exception on s before rethrowing lets postInvoke see that the call
            // ended with a declared application exception; the caller then receives the same
            // CommandException object unchanged.
            s.setCheckedException(ex);
            throw ex;
        }
        catch(java.rmi.RemoteException ex)
        {
            // A RemoteException from the delegated call is treated the same as any other failure;
            // nothing in this block rethrows it, so whatever reaches the caller comes from
            // setUncheckedLocalException or postInvoke.
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            // Java requires this catch to come after the narrower CommandException and
            // RemoteException catches, because Throwable covers both of them.
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                // Because it sits in finally, postInvoke runs on success, after the rethrow at 45
                // and after an unchecked failure, always with the same index 0 used in preInvoke.
                container.postInvoke(this, 0, s);
            }
            catch(java.rmi.RemoteException ex)
            {
                // A RemoteException thrown by postInvoke itself is recorded on the same support
                // object rather than propagated directly.
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                // The nested finally returns s to the container even if postInvoke throws
                // something other than RemoteException, so support objects are not lost on any
                // exit path.
                container.putEJSDeployedSupport(s);
            }
        }
        // Holds the bean's Collection on success. If an unchecked failure was recorded and
        // setUncheckedLocalException returned normally, the value is still the null set at 27.
        return _EJS_result;
    }

    public Collection findAllPropertiesByUser(UserProperties aProperty)
        throws CommandException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object ejbParms[] = null;
        Collection _EJS_result = null;
        try
        {
            // Same JACC rule as in findAllPropertiesByType: a one-element array holding aProperty,
            // or null when not needed.
            if(container.doesJaccNeedsEJBArguments(this))
            {
                ejbParms = (new Object[] {
                    aProperty
                });
            }
            IIFPerferencesFacadeBean _EJS_realBean = (IIFPerferencesFacadeBean)container.preInvoke(this, 1, s, ejbParms);
            // Delegates with index 1; the pairing with postInvoke at 107 follows the same rule as
            // index 0.
            _EJS_result = _EJS_realBean.findAllPropertiesByUser(aProperty);
        }
        catch(com.ibm.exception.CommandException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch(java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, s);
            }
            catch(java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    public Collection findAllUserProperties()
        throws CommandException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object ejbParms[] = null;
        Collection _EJS_result = null;
        try
        {
            // With no parameters, the JACC case passes a zero-length array rather than null, so
            // the container can tell "no arguments" apart from "arguments not collected".
            if(container.doesJaccNeedsEJBArguments(this))
            {
                ejbParms = (new Object[] {
                    
                });
            }
            IIFPerferencesFacadeBean _EJS_realBean = (IIFPerferencesFacadeBean)container.preInvoke(this, 2, s, ejbParms);
            // Index 2 is used for this no-argument lookup in both preInvoke and postInvoke at 155.
            _EJS_result = _EJS_realBean.findAllUserProperties();
        }
        catch(com.ibm.exception.CommandException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch(java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 2, s);
            }
            catch(java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        // As above, the value is null if the bean call did not complete.
        return _EJS_result;
    }

    public void createTheUserProperty(UserProperties aProperty)
        throws CommandException
    {
        // Void methods such as this one keep no result variable; apart from that, the invoke,
        // exception and cleanup steps match the Collection-returning methods.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object ejbParms[] = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                ejbParms = (new Object[] {
                    aProperty
                });
            }
            IIFPerferencesFacadeBean _EJS_realBean = (IIFPerferencesFacadeBean)container.preInvoke(this, 3, s, ejbParms);
            // Delegates under index 3; the caller learns of failure only through an exception,
            // since nothing is returned.
            _EJS_realBean.createTheUserProperty(aProperty);
        }
        catch(com.ibm.exception.CommandException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch(java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 3, s);
            }
            catch(java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    public void deleteAllUserProperties(UserProperties aProperty)
        throws CommandException
    {
        // Same sequence as createTheUserProperty, using index 4 for both container calls.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object ejbParms[] = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                ejbParms = (new Object[] {
                    aProperty
                });
            }
            IIFPerferencesFacadeBean _EJS_realBean = (IIFPerferencesFacadeBean)container.preInvoke(this, 4, s, ejbParms);
            // Passes aProperty unchanged to the bean; this wrapper does no checks on it, including
            // for null.
            _EJS_realBean.deleteAllUserProperties(aProperty);
        }
        catch(com.ibm.exception.CommandException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch(java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 4, s);
            }
            catch(java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    public void deleteTheUserProperty(UserProperties aProperty)
        throws CommandException
    {
        // Same sequence, using index 5 for both container calls.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object ejbParms[] = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                ejbParms = (new Object[] {
                    aProperty
                });
            }
            IIFPerferencesFacadeBean _EJS_realBean = (IIFPerferencesFacadeBean)container.preInvoke(this, 5, s, ejbParms);
            // The bean receives the same UserProperties reference the caller passed in.
            _EJS_realBean.deleteTheUserProperty(aProperty);
        }
        catch(com.ibm.exception.CommandException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch(java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 5, s);
            }
            catch(java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * The only method here with several parameters. All six are forwarded to the bean in the same
     * order.
     */
    public void sendJMSResults(Serializable data, String requestQueueJndiName, String replyQueueJndiName, String correlid, String qcfName, boolean isJndiName)
        throws CommandException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object ejbParms[] = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                // The boolean is boxed with new Boolean because an Object array cannot hold a
                // primitive. For example, isJndiName true becomes a Boolean whose booleanValue()
                // is true, placed sixth after the five reference arguments.
                ejbParms = (new Object[] {
                    data, requestQueueJndiName, replyQueueJndiName, correlid, qcfName, new Boolean(isJndiName)
                });
            }
            IIFPerferencesFacadeBean _EJS_realBean = (IIFPerferencesFacadeBean)container.preInvoke(this, 6, s, ejbParms);
            // The primitive isJndiName is passed directly here; the boxed copy exists only for the
            // JACC argument array.
            _EJS_realBean.sendJMSResults(data, requestQueueJndiName, replyQueueJndiName, correlid, qcfName, isJndiName);
        }
        catch(com.ibm.exception.CommandException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch(java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                // Index 6 pairs with the preInvoke at 320.
                container.postInvoke(this, 6, s);
            }
            catch(java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    public void updateTheUserProperty(UserProperties aProperty)
        throws CommandException
    {
        // Same sequence, using index 7 for both container calls.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object ejbParms[] = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                ejbParms = (new Object[] {
                    aProperty
                });
            }
            IIFPerferencesFacadeBean _EJS_realBean = (IIFPerferencesFacadeBean)container.preInvoke(this, 7, s, ejbParms);
            // Delegates the update; any checked failure arrives as a CommandException and goes
            // through the catch below.
            _EJS_realBean.updateTheUserProperty(aProperty);
        }
        catch(com.ibm.exception.CommandException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch(java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 7, s);
            }
            catch(java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    public Collection findAllProperties()
        throws com.ibm.exception.CommandException
    {
        // Starts the methods that take ConfigurationProperties or no argument; their exception
        // handling and cleanup are the same as for the UserProperties methods.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object ejbParms[] = null;
        Collection _EJS_result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                // Empty array for the JACC case, written inline but equivalent to the one at 131.
                ejbParms = (new Object[] {});
            }
            IIFPerferencesFacadeBean _EJS_realBean = (IIFPerferencesFacadeBean)container.preInvoke(this, 8, s, ejbParms);
            // Uses index 8; both container calls must keep this value.
            _EJS_result = _EJS_realBean.findAllProperties();
        }
        catch(com.ibm.exception.CommandException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch(java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 8, s);
            }
            catch(java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    public Collection findAllPropertiesByCategory(ConfigurationProperties aProperty)
        throws com.ibm.exception.CommandException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object ejbParms[] = null;
        Collection _EJS_result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                // One-element array holding the ConfigurationProperties argument, built only when
                // JACC asks for arguments.
                ejbParms = (new Object[] {aProperty});
            }
            IIFPerferencesFacadeBean _EJS_realBean = (IIFPerferencesFacadeBean)container.preInvoke(this, 9, s, ejbParms);
            // Index 9 is shared with the postInvoke at 477.
            _EJS_result = _EJS_realBean.findAllPropertiesByCategory(aProperty);
        }
        catch(com.ibm.exception.CommandException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch(java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 9, s);
            }
            catch(java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    public void deleteTheProperties(ConfigurationProperties aProperty)
        throws com.ibm.exception.CommandException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object ejbParms[] = null;
        try
        {
            // Same JACC packing as the other single-argument methods.
            if(container.doesJaccNeedsEJBArguments(this))
            {
                ejbParms = (new Object[] {aProperty});
            }
            IIFPerferencesFacadeBean _EJS_realBean = (IIFPerferencesFacadeBean)container.preInvoke(this, 10, s, ejbParms);
            // Delegates under index 10; a void call, so the caller sees failure only through an
            // exception.
            _EJS_realBean.deleteTheProperties(aProperty);
        }
        catch(com.ibm.exception.CommandException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch(java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 10, s);
            }
            catch(java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    public void updateTheProperty(ConfigurationProperties aProperty)
        throws com.ibm.exception.CommandException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object ejbParms[] = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                ejbParms = (new Object[] {aProperty});
            }
            // Index 11 for this update; it must match the postInvoke at 566.
            IIFPerferencesFacadeBean _EJS_realBean = (IIFPerferencesFacadeBean)container.preInvoke(this, 11, s, ejbParms);
            // The bean receives the caller's ConfigurationProperties reference unchanged.
            _EJS_realBean.updateTheProperty(aProperty);
        }
        catch(com.ibm.exception.CommandException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch(java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 11, s);
            }
            catch(java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    public void createTheProperty(ConfigurationProperties aProperty)
        throws com.ibm.exception.CommandException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object ejbParms[] = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                ejbParms = (new Object[] {aProperty});
            }
            // Index 12 for create; it must match the postInvoke at 610.
            IIFPerferencesFacadeBean _EJS_realBean = (IIFPerferencesFacadeBean)container.preInvoke(this, 12, s, ejbParms);
            // Delegates the create; like the other void methods, it reports failure only through
            // an exception.
            _EJS_realBean.createTheProperty(aProperty);
        }
        catch(com.ibm.exception.CommandException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch(java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 12, s);
            }
            catch(java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Unlike the other methods, this one declares CommandExtendException, so only that type takes
     * the checked path of recording and rethrowing.
     */
    public Object[][] findPropertyData()
        throws com.ibm.exception.CommandExtendException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object ejbParms[] = null;
        Object[][] _EJS_result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                // Empty argument array for the JACC case, as for the other no-argument methods.
                ejbParms = (new Object[] {});
            }
            IIFPerferencesFacadeBean _EJS_realBean = (IIFPerferencesFacadeBean)container.preInvoke(this, 13, s, ejbParms);
            // Index 13 is the highest used in this class, and the bean's two-dimensional array is
            // passed through unchanged.
            _EJS_result = _EJS_realBean.findPropertyData();
        }
        catch(com.ibm.exception.CommandExtendException ex)
        {
            // Only CommandExtendException is recorded as checked here; other exceptions fall
            // through to the unchecked handlers below.
            s.setCheckedException(ex);
            throw ex;
        }
        catch(java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                // Index 13 pairs with the preInvoke at 635.
                container.postInvoke(this, 13, s);
            }
            catch(java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                // The support object is returned on every path, as in the other methods.
                container.putEJSDeployedSupport(s);
            }
        }
        // Null unless the bean call at 636 completed and assigned the array.
        return _EJS_result;
    }
}
