package com.ibm.frameworks.industrial.converter;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.config.ConfigurationData;

import java.rmi.RemoteException;

/**
 * Remote wrapper for the converter bean. Unlike the local logger wrapper, it rethrows:
 * CommandException passes through unchanged, and any other Throwable reaches the caller as a
 * RemoteException.
 */
public class
EJSRemoteStatelessEMFConverter_8d5ebe98
    extends EJSWrapper
    implements EMFConverter
{

    public
    EJSRemoteStatelessEMFConverter_8d5ebe98()
        throws RemoteException
    {
        super();
    }

    public ConfigurationData
    findConfigurationData(String versionName, String versionLevel, String data, String suffix)
        throws CommandException, RemoteException
    {
        // Obtained before the try so the finally can always return it, even after an early throw.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Object[] jaccParms = null;

        // Stays null if the bean call fails with a RemoteException, because that branch does not
        // rethrow and the method returns null.
        ConfigurationData _EJS_result = null;

        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[4];
                jaccParms[0] = versionName;
                jaccParms[1] = versionLevel;
                jaccParms[2] = data;
                jaccParms[3] = suffix;
            }

            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 0, s, jaccParms);
            _EJS_result =
                beanRef.findConfigurationData
                    (versionName, versionLevel, data, suffix);
        }

        catch (CommandException ex)
        {
            // Marked as checked so the container treats it as an application exception before it
            // is rethrown to the caller.
            s.setCheckedException(ex);

            throw ex;
        }

        catch (RemoteException ex)
        {
            // Recorded but not rethrown; execution continues to the return, giving null to the
            // caller.
            s.setUncheckedException(ex);
        }

        catch (Throwable ex)
        {
            s.setUncheckedException(ex);

            // Wraps the original throwable as the cause, so the caller sees both the message and
            // the bean's exception.
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }

        finally
        {
            try
            {
                // Has no catch of its own: an exception from postInvoke propagates and replaces
                // any result or exception already pending.
                container.postInvoke(this, 0, s);
            }

            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    public ConfigurationData
    findConfigurationData(String versionName, String versionLevel, String data, String suffix, String wsdlRootDirectory)
        throws CommandException, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Object[] jaccParms = null;

        ConfigurationData _EJS_result = null;

        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[5];
                jaccParms[0] = versionName;
                jaccParms[1] = versionLevel;
                jaccParms[2] = data;
                jaccParms[3] = suffix;
                jaccParms[4] = wsdlRootDirectory;
            }

            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 1, s, jaccParms);
            _EJS_result =
                beanRef.findConfigurationData
                    (versionName, versionLevel, data, suffix, wsdlRootDirectory);
        }

        catch (CommandException ex)
        {
            s.setCheckedException(ex);

            throw ex;
        }

        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }

        catch (Throwable ex)
        {
            s.setUncheckedException(ex);

            throw new
                RemoteException("bean method raised unchecked exception", ex);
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

        return _EJS_result;
    }

    public ConfigurationData
    findConfigurationDataFromFile(String versionName, String versionLevel, String fileName, String suffix)
        throws CommandException, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Object[] jaccParms = null;

        ConfigurationData _EJS_result = null;

        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[4];
                jaccParms[0] = versionName;
                jaccParms[1] = versionLevel;
                jaccParms[2] = fileName;
                jaccParms[3] = suffix;
            }

            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 2, s, jaccParms);
            _EJS_result =
                beanRef.findConfigurationDataFromFile
                    (versionName, versionLevel, fileName, suffix);
        }

        catch (CommandException ex)
        {
            s.setCheckedException(ex);

            throw ex;
        }

        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }

        catch (Throwable ex)
        {
            s.setUncheckedException(ex);

            throw new
                RemoteException("bean method raised unchecked exception", ex);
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

        return _EJS_result;
    }
}
