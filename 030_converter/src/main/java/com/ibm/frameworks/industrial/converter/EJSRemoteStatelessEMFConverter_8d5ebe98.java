/*
 * Serves the EMFConverter remote interface by running every call to an EMFConverterBean inside the
 * EJB container's invocation steps. Each method takes an EJSDeployedSupport, builds an argument
 * array only when the container wants one, gets the bean from preInvoke with a fixed index (0 to
 * 37 in declaration order), stores the bean's result, then calls postInvoke with that index and
 * hands the support object back. Declared checked exceptions are recorded and rethrown unchanged.
 * Other exceptions are recorded and rethrown inside a RemoteException. A RemoteException from
 * preInvoke or the bean is recorded but not rethrown here.
 */
package com.ibm.frameworks.industrial.converter;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.config.ConfigurationData;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessDefinitionVO;
import com.ibm.frameworks.industrial.tree.AsboDefaultValue;
import com.ibm.frameworks.industrial.tree.MessageMappingVO;
import com.ibm.frameworks.industrial.tree.ProcessPointConfigDataVO;
import com.ibm.frameworks.industrial.tree.ScheduleVO;
import com.ibm.frameworks.industrial.vo.ConfigurationUpdateResult;

import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * The container field comes from EJSWrapper. Every business method declares RemoteException, which
 * lets wrapped runtime failures and postInvoke failures reach the remote caller.
 */
public class
EJSRemoteStatelessEMFConverter_8d5ebe98
    extends EJSWrapper
    implements EMFConverter
{

    /**
     * Public no-argument constructor that only runs the superclass constructor, and it passes on
     * RemoteException in its throws clause.
     */
    public
    EJSRemoteStatelessEMFConverter_8d5ebe98()
        throws RemoteException
    {
        super();
    }

    /**
     * Index 0. Its only declared application exception is CommandException, so its catch chain is
     * CommandException, RemoteException, then Throwable. Methods from index 8 onward declare
     * Exception and use a four-step chain instead.
     */
    public ConfigurationData
    findConfigurationData(String versionName, String versionLevel, String data, String suffix)
        throws CommandException, RemoteException
    {
        // Taken before the try. Everything after it, including a failing preInvoke, still reaches
        // the finally that returns it.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Object[] jaccParms = null;

        // Stays null if preInvoke or the bean throws, because the assignment below then never
        // completes.
        ConfigurationData _EJS_result = null;

        try
        {
            // The container decides on each call whether the argument values are needed. When they
            // are not, preInvoke gets null and no array is built.
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[4];
                jaccParms[0] = versionName;
                jaccParms[1] = versionLevel;
                jaccParms[2] = data;
                jaccParms[3] = suffix;
            }

            // preInvoke hands back the bean for index 0. If the returned object were not an
            // EMFConverterBean, the resulting ClassCastException would fall to the Throwable catch
            // and come back wrapped in a RemoteException.
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 0, s, jaccParms);
            _EJS_result =
                beanRef.findConfigurationData
                    (versionName, versionLevel, data, suffix);
        }

        catch (CommandException ex)
        {
            // Recorded as checked, then rethrown as the same object, so the caller sees the exact
            // CommandException type and its stack trace.
            s.setCheckedException(ex);

            throw ex;
        }

        catch (RemoteException ex)
        {
            // Recorded as unchecked but not rethrown here. If postInvoke then returns normally,
            // the method falls through and returns the still-null result.
            s.setUncheckedException(ex);
        }

        catch (Throwable ex)
        {
            // Any other throwable is recorded and wrapped. For example, a NullPointerException
            // from the bean reaches the caller as a RemoteException with that exception as its
            // cause.
            s.setUncheckedException(ex);

            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }

        finally
        {
            // No catch here. A RemoteException from postInvoke propagates, and because it is
            // thrown from a finally, it replaces any exception already on its way out of the catch
            // blocks.
            try
            {
                container.postInvoke(this, 0, s);
            }

            finally
            {
                // Runs even when postInvoke throws, so the support object is handed back on every
                // path once it was taken.
                container.putEJSDeployedSupport(s);
            }
        }

        // Reached only when nothing was thrown. It returns the bean's result, or null after a
        // recorded RemoteException.
        return _EJS_result;
    }

    /**
     * Same call as index 0 with wsdlRootDirectory added, under index 1. Overloads share a name but
     * each gets its own index in both preInvoke and postInvoke.
     */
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
                // Five slots, with wsdlRootDirectory appended at slot 4 after the four arguments
                // it shares with index 0.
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
                // Index 1 again, matching the preInvoke call above; the two numbers must stay
                // equal.
                container.postInvoke(this, 1, s);
            }

            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Index 2. It takes fileName where index 0 takes data; the wrapper only passes the value on
     * and exposes it in the argument array.
     */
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
                // Slot 2 holds fileName, keeping the signature's parameter order.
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
                // postInvoke for index 2 runs after either the normal return or any of the three
                // catch blocks.
                container.postInvoke(this, 2, s);
            }

            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Index 3, the first of five methods (indexes 3 to 7) that take a string and a
     * ProcessDefinitionVO and return a ConfigurationUpdateResult.
     */
    public ConfigurationUpdateResult
    addMappingToFlowNode(String operationName, ProcessDefinitionVO flowNodeDef)
        throws CommandException, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        ConfigurationUpdateResult _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                // Two slots, operationName then flowNodeDef. The VO reference itself goes into the
                // slot; the array holds no copy.
                jaccParms = new Object[2];
                jaccParms[0] = operationName;
                jaccParms[1] = flowNodeDef;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 3, s, jaccParms);
            // The bean's ConfigurationUpdateResult is kept only if the call returns; otherwise it
            // stays null.
            _EJS_result =
                beanRef.addMappingToFlowNode
                    (operationName, flowNodeDef);
        }
        catch (CommandException ex)
        {
            // CommandException stays checked here too: it is recorded, then rethrown unchanged.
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
                container.postInvoke(this, 3, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 4, the same shape as index 3 but with projectName as the string argument.
     */
    public ConfigurationUpdateResult
    addOperationToBusinessProcess(String projectName, ProcessDefinitionVO proDef)
        throws CommandException, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        ConfigurationUpdateResult _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[2];
                jaccParms[0] = projectName;
                jaccParms[1] = proDef;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 4, s, jaccParms);
            // The assignment happens only if the bean returns; on any exception the result keeps
            // its initial null.
            _EJS_result =
                beanRef.addOperationToBusinessProcess
                    (projectName, proDef);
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
                // Same index 4 as preInvoke; every method pairs its two container calls this way.
                container.postInvoke(this, 4, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 5. The bean does the removal; this method only adds the container steps around it.
     */
    public ConfigurationUpdateResult
    deleteOperationFromBusinessProcess(String projectName, ProcessDefinitionVO proDef)
        throws CommandException, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        ConfigurationUpdateResult _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[2];
                jaccParms[0] = projectName;
                jaccParms[1] = proDef;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 5, s, jaccParms);
            _EJS_result =
                beanRef.deleteOperationFromBusinessProcess
                    (projectName, proDef);
        }
        catch (CommandException ex)
        {
            // As in the other CommandException methods, the checked failure is recorded before it
            // is rethrown, so postInvoke in the finally sees it.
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
                container.postInvoke(this, 5, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 6, same arguments and result type as indexes 4 and 5.
     */
    public ConfigurationUpdateResult
    deleteProcessFlowDefinition(String projectName, ProcessDefinitionVO proDef)
        throws CommandException, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        ConfigurationUpdateResult _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[2];
                jaccParms[0] = projectName;
                jaccParms[1] = proDef;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 6, s, jaccParms);
            _EJS_result =
                beanRef.deleteProcessFlowDefinition
                    (projectName, proDef);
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
            // Errors and runtime exceptions both end here and leave as RemoteException with the
            // original as cause.
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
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
        return _EJS_result;
    }


    /**
     * Index 7, the last method declaring CommandException. From index 8 onward, methods declare
     * plain Exception and order their catches differently.
     */
    public ConfigurationUpdateResult
    createProcessFlowDefinition(String projectName, ProcessDefinitionVO proDef)
        throws CommandException, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        ConfigurationUpdateResult _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[2];
                jaccParms[0] = projectName;
                jaccParms[1] = proDef;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 7, s, jaccParms);
            _EJS_result =
                beanRef.createProcessFlowDefinition
                    (projectName, proDef);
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
                container.postInvoke(this, 7, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 8, the first method declaring throws Exception. Its catches run RemoteException,
     * RuntimeException, Exception, Throwable. Java requires subclasses before superclasses, and
     * this order also sets the handling, since RemoteException and RuntimeException are both
     * Exceptions.
     */
    public String
    updateSchedule(String projectName, String operationName, ScheduleVO data)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        String _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                // Three slots: projectName, operationName, and the ScheduleVO reference at slot 2.
                jaccParms = new Object[3];
                jaccParms[0] = projectName;
                jaccParms[1] = operationName;
                jaccParms[2] = data;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 8, s, jaccParms);
            _EJS_result =
                beanRef.updateSchedule
                    (projectName, operationName, data);
        }
        catch (RemoteException ex)
        {
            // Must come before the Exception catch; otherwise a RemoteException would be recorded
            // as checked and rethrown directly instead of only being recorded.
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            // Runtime failures are wrapped, not rethrown as they are. For example, an
            // IllegalArgumentException from the bean reaches the caller as a RemoteException with
            // that cause.
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            // Only checked exceptions other than RemoteException get here. They are rethrown as
            // they are, which compiles because the method declares Exception.
            s.setCheckedException(ex);
            throw ex;
        }
        catch (Throwable ex)
        {
            // Left for Errors and other throwables that are not Exceptions.
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 8, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 9. The boolean flag is its only primitive argument.
     */
    public String
    updateProcessEnableDisable(String projectName, String process, boolean enable)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        String _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[3];
                jaccParms[0] = projectName;
                jaccParms[1] = process;
                // Autoboxing stores enable as a Boolean in slot 2 because the array holds Objects;
                // the bean call below still receives the primitive value.
                jaccParms[2] = enable;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 9, s, jaccParms);
            _EJS_result =
                beanRef.updateProcessEnableDisable
                    (projectName, process, enable);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 9, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 10, the process-point counterpart of index 9, with the same argument shape.
     */
    public String
    updateProcessPointEnableDisable(String projectName, String operator, boolean enabledFlag)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        String _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[3];
                jaccParms[0] = projectName;
                jaccParms[1] = operator;
                // Boxed the same way: false becomes Boolean.FALSE in slot 2.
                jaccParms[2] = enabledFlag;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 10, s, jaccParms);
            _EJS_result =
                beanRef.updateProcessPointEnableDisable
                    (projectName, operator, enabledFlag);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 10, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 11. Its three string arguments go to the bean unchanged, and the bean's string result
     * is returned.
     */
    public String
    updateProcessPointInputFormat(String projectName, String operator, String strParm1)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        String _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[3];
                jaccParms[0] = projectName;
                jaccParms[1] = operator;
                jaccParms[2] = strParm1;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 11, s, jaccParms);
            _EJS_result =
                beanRef.updateProcessPointInputFormat
                    (projectName, operator, strParm1);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 11, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 12, paired with index 11. The two methods differ only in their index and the bean
     * method they reach.
     */
    public String
    updateProcessPointOutputFormat(String projectName, String operator, String strParm1)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        String _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[3];
                jaccParms[0] = projectName;
                jaccParms[1] = operator;
                jaccParms[2] = strParm1;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 12, s, jaccParms);
            _EJS_result =
                beanRef.updateProcessPointOutputFormat
                    (projectName, operator, strParm1);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 12, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 13. inParms is a typed ArrayList, but the slot holds it as a plain Object, and its
     * element type is not checked here.
     */
    public String
    updateDefaultParameters(String projectName, String processPointPath, ArrayList<AsboDefaultValue> inParms, String selectedInBO)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        String _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[4];
                jaccParms[0] = projectName;
                jaccParms[1] = processPointPath;
                // The list reference is stored, so the array and the bean call both refer to the
                // same list object.
                jaccParms[2] = inParms;
                jaccParms[3] = selectedInBO;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 13, s, jaccParms);
            _EJS_result =
                beanRef.updateDefaultParameters
                    (projectName, processPointPath, inParms, selectedInBO);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 13, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 14. The whole String[] fills slot 2 as one element, so the array has three slots
     * however many mappings it carries.
     */
    public String
    removeEventToActionMappings(String projectName, String operator, String[] arrayOfMappingTo)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        String _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[3];
                jaccParms[0] = projectName;
                jaccParms[1] = operator;
                jaccParms[2] = arrayOfMappingTo;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 14, s, jaccParms);
            _EJS_result =
                beanRef.removeEventToActionMappings
                    (projectName, operator, arrayOfMappingTo);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 14, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 15, with a single argument and a one-slot array. It returns the bean's
     * ProcessPointConfigDataVO, or null after a recorded RemoteException.
     */
    public ProcessPointConfigDataVO
    addEventToActionMappingOne(ProcessPointConfigDataVO cData)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        ProcessPointConfigDataVO _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[1];
                jaccParms[0] = cData;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 15, s, jaccParms);
            _EJS_result =
                beanRef.addEventToActionMappingOne
                    (cData);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 15, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 16. It is overloaded by the nine-argument form at index 17, and the two also differ in
     * return type.
     */
    public ProcessPointConfigDataVO
    addEventToActionMappings(ProcessPointConfigDataVO cData)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        ProcessPointConfigDataVO _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[1];
                jaccParms[0] = cData;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 16, s, jaccParms);
            _EJS_result =
                beanRef.addEventToActionMappings
                    (cData);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 16, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 17, with the largest argument array in this class: nine slots, from projectName at 0
     * to parm4 at 8.
     */
    public String
    addEventToActionMappings(String projectName, String operator, String mappingType, String mappingFrom, String mappingTo, String parm1, String parm2, String parm3, String parm4)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        String _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                // All nine strings, including the four generic parameters, are exposed, even if
                // some of them are null.
                jaccParms = new Object[9];
                jaccParms[0] = projectName;
                jaccParms[1] = operator;
                jaccParms[2] = mappingType;
                jaccParms[3] = mappingFrom;
                jaccParms[4] = mappingTo;
                jaccParms[5] = parm1;
                jaccParms[6] = parm2;
                jaccParms[7] = parm3;
                jaccParms[8] = parm4;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 17, s, jaccParms);
            _EJS_result =
                beanRef.addEventToActionMappings
                    (projectName, operator, mappingType, mappingFrom, mappingTo, parm1, parm2, parm3, parm4);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 17, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Indexes 18 to 22 belong to five methods with this same five-string signature, so the index
     * is all that separates them in the container calls.
     */
    public String
    addOutFormatTypeMapping(String projectName, String operator, String mappingFrom, String mappingTo, String mappingOp)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        String _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[5];
                jaccParms[0] = projectName;
                jaccParms[1] = operator;
                jaccParms[2] = mappingFrom;
                jaccParms[3] = mappingTo;
                jaccParms[4] = mappingOp;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 18, s, jaccParms);
            _EJS_result =
                beanRef.addOutFormatTypeMapping
                    (projectName, operator, mappingFrom, mappingTo, mappingOp);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 18, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 19, the input-format counterpart of index 18, with identical argument slots.
     */
    public String
    addInFormatTypeMapping(String projectName, String operator, String mappingFrom, String mappingTo, String mappingOp)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        String _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[5];
                jaccParms[0] = projectName;
                jaccParms[1] = operator;
                jaccParms[2] = mappingFrom;
                jaccParms[3] = mappingTo;
                jaccParms[4] = mappingOp;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 19, s, jaccParms);
            _EJS_result =
                beanRef.addInFormatTypeMapping
                    (projectName, operator, mappingFrom, mappingTo, mappingOp);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 19, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 20. It forwards to addOutAsboMapping with the same five strings in slots 0 to 4.
     */
    public String
    addOutAsboMapping(String projectName, String operator, String mappingFrom, String mappingTo, String mappingOp)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        String _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[5];
                jaccParms[0] = projectName;
                jaccParms[1] = operator;
                jaccParms[2] = mappingFrom;
                jaccParms[3] = mappingTo;
                jaccParms[4] = mappingOp;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 20, s, jaccParms);
            _EJS_result =
                beanRef.addOutAsboMapping
                    (projectName, operator, mappingFrom, mappingTo, mappingOp);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 20, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 21, the input counterpart of index 20.
     */
    public String
    addInAsboMapping(String projectName, String operator, String mappingFrom, String mappingTo, String mappingOp)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        String _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[5];
                jaccParms[0] = projectName;
                jaccParms[1] = operator;
                jaccParms[2] = mappingFrom;
                jaccParms[3] = mappingTo;
                jaccParms[4] = mappingOp;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 21, s, jaccParms);
            _EJS_result =
                beanRef.addInAsboMapping
                    (projectName, operator, mappingFrom, mappingTo, mappingOp);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 21, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 22, the last of the five-string methods; mappingOp occupies slot 4 as in the others.
     */
    public String
    addEventToActionMapping(String projectName, String operator, String mappingFrom, String mappingTo, String mappingOp)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        String _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[5];
                jaccParms[0] = projectName;
                jaccParms[1] = operator;
                jaccParms[2] = mappingFrom;
                jaccParms[3] = mappingTo;
                jaccParms[4] = mappingOp;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 22, s, jaccParms);
            _EJS_result =
                beanRef.addEventToActionMapping
                    (projectName, operator, mappingFrom, mappingTo, mappingOp);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 22, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 23, the VO form of addAsboToGboMappings. The eight-argument form below takes index 24.
     */
    public ProcessPointConfigDataVO
    addAsboToGboMappings(ProcessPointConfigDataVO cData)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        ProcessPointConfigDataVO _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[1];
                jaccParms[0] = cData;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 23, s, jaccParms);
            _EJS_result =
                beanRef.addAsboToGboMappings
                    (cData);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 23, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 24. Eight slots, with the two MessageMappingVO arrays stored as single elements at
     * slots 6 and 7.
     */
    public String
    addAsboToGboMappings(String projectName, String operator, String mappingFrom, String mappingTo, String mappingOp, String mappingType, MessageMappingVO[] mappings, MessageMappingVO[] mappingsOut)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        String _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[8];
                jaccParms[0] = projectName;
                jaccParms[1] = operator;
                jaccParms[2] = mappingFrom;
                jaccParms[3] = mappingTo;
                jaccParms[4] = mappingOp;
                jaccParms[5] = mappingType;
                jaccParms[6] = mappings;
                jaccParms[7] = mappingsOut;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 24, s, jaccParms);
            _EJS_result =
                beanRef.addAsboToGboMappings
                    (projectName, operator, mappingFrom, mappingTo, mappingOp, mappingType, mappings, mappingsOut);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 24, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 25. Six strings, with the two version arguments at slots 4 and 5.
     */
    public String
    removeAsboToGboMappings(String projectName, String operator, String mappingFrom, String mappingTo, String inASBOVersion, String outGBOVersion)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        String _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[6];
                jaccParms[0] = projectName;
                jaccParms[1] = operator;
                jaccParms[2] = mappingFrom;
                jaccParms[3] = mappingTo;
                jaccParms[4] = inASBOVersion;
                jaccParms[5] = outGBOVersion;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 25, s, jaccParms);
            _EJS_result =
                beanRef.removeAsboToGboMappings
                    (projectName, operator, mappingFrom, mappingTo, inASBOVersion, outGBOVersion);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 25, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 26. savedStates is a two-dimensional String array; slot 5 holds only the outer array
     * reference.
     */
    public String
    addTreeNode(String projectName, String operator, String newNodeFullPath, String newNodeName, String newNodeType, String[][] savedStates)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        String _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[6];
                jaccParms[0] = projectName;
                jaccParms[1] = operator;
                jaccParms[2] = newNodeFullPath;
                jaccParms[3] = newNodeName;
                jaccParms[4] = newNodeType;
                jaccParms[5] = savedStates;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 26, s, jaccParms);
            _EJS_result =
                beanRef.addTreeNode
                    (projectName, operator, newNodeFullPath, newNodeName, newNodeType, savedStates);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 26, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 27. The three path-related strings go straight to the bean.
     */
    public String
    removeTreeNode(String projectName, String operator, String newNodeFullPath)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        String _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[3];
                jaccParms[0] = projectName;
                jaccParms[1] = operator;
                jaccParms[2] = newNodeFullPath;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 27, s, jaccParms);
            _EJS_result =
                beanRef.removeTreeNode
                    (projectName, operator, newNodeFullPath);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 27, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 28, with the same signature as index 27; only the index and the bean method differ.
     */
    public String
    updateTreeNode(String projectName, String operator, String newNodeFullPath)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        String _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[3];
                jaccParms[0] = projectName;
                jaccParms[1] = operator;
                jaccParms[2] = newNodeFullPath;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 28, s, jaccParms);
            _EJS_result =
                beanRef.updateTreeNode
                    (projectName, operator, newNodeFullPath);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 28, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 29, the two-argument addWebServices. The four-argument overload takes index 30.
     */
    public String
    addWebServices(String projectName, ArrayList<String> wsClients)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        String _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[2];
                jaccParms[0] = projectName;
                jaccParms[1] = wsClients;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 29, s, jaccParms);
            _EJS_result =
                beanRef.addWebServices
                    (projectName, wsClients);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 29, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 30. It adds wsFullClassPath and javaProjectProvider at slots 2 and 3 after the
     * arguments it shares with index 29.
     */
    public String
    addWebServices(String projectName, ArrayList<String> wsClients, String wsFullClassPath, String javaProjectProvider)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        String _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[4];
                jaccParms[0] = projectName;
                jaccParms[1] = wsClients;
                jaccParms[2] = wsFullClassPath;
                jaccParms[3] = javaProjectProvider;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 30, s, jaccParms);
            _EJS_result =
                beanRef.addWebServices
                    (projectName, wsClients, wsFullClassPath, javaProjectProvider);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 30, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 31, the removal counterpart of index 29, with the same two arguments.
     */
    public String
    deleteWebServices(String projectName, ArrayList<String> wsClients)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        String _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[2];
                jaccParms[0] = projectName;
                jaccParms[1] = wsClients;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 31, s, jaccParms);
            _EJS_result =
                beanRef.deleteWebServices
                    (projectName, wsClients);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 31, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 32. Indexes 32 to 35 share the signature of a project name and a MessageDefinitionVO
     * list.
     */
    public String
    addMessageDefinitions(String projectName, ArrayList<MessageDefinitionVO> datas)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        String _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[2];
                jaccParms[0] = projectName;
                jaccParms[1] = datas;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 32, s, jaccParms);
            _EJS_result =
                beanRef.addMessageDefinitions
                    (projectName, datas);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 32, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 33, the delete counterpart of index 32.
     */
    public String
    deleteMessageDefinitions(String projectName, ArrayList<MessageDefinitionVO> datas)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        String _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[2];
                jaccParms[0] = projectName;
                jaccParms[1] = datas;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 33, s, jaccParms);
            _EJS_result =
                beanRef.deleteMessageDefinitions
                    (projectName, datas);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 33, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 34. It takes the same list type as index 32 but reaches addEventDefinitions on the
     * bean.
     */
    public String
    addEventDefinitions(String projectName, ArrayList<MessageDefinitionVO> datas)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        String _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[2];
                jaccParms[0] = projectName;
                jaccParms[1] = datas;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 34, s, jaccParms);
            _EJS_result =
                beanRef.addEventDefinitions
                    (projectName, datas);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 34, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 35, the delete counterpart of index 34.
     */
    public String
    deleteEventDefinitions(String projectName, ArrayList<MessageDefinitionVO> datas)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        String _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[2];
                jaccParms[0] = projectName;
                jaccParms[1] = datas;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 35, s, jaccParms);
            _EJS_result =
                beanRef.deleteEventDefinitions
                    (projectName, datas);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 35, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 36. Three strings, with newClassName at slot 2.
     */
    public String
    updateWebServiceClassName(String projectName, String oper, String newClassName)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        String _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[3];
                jaccParms[0] = projectName;
                jaccParms[1] = oper;
                jaccParms[2] = newClassName;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 36, s, jaccParms);
            _EJS_result =
                beanRef.updateWebServiceClassName
                    (projectName, oper, newClassName);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 36, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _EJS_result;
    }


    /**
     * Index 37, the highest. Indexes run from 0 to 37 in declaration order, and each is used by
     * exactly one method.
     */
    public String
    removeEventToActionMappingsByName(String projectName, String[] mappings)
        throws Exception, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;
        String _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[2];
                jaccParms[0] = projectName;
                // The mappings array reference fills slot 1 as a single element.
                jaccParms[1] = mappings;
            }
            EMFConverterBean     beanRef
                = (EMFConverterBean)
                container.preInvoke(this, 37, s, jaccParms);
            _EJS_result =
                beanRef.removeEventToActionMappingsByName
                    (projectName, mappings);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RuntimeException ex)
        {
            s.setUncheckedException(ex);
            throw new
                RemoteException("bean method raised unchecked exception", ex);
        }
        catch (Exception ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 37, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        // This is null when the bean call did not complete and its RemoteException was only
        // recorded.
        return _EJS_result;
    }
}
