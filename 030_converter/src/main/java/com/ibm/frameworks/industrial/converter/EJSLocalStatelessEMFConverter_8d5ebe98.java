/*
 * Local business-interface wrapper that forwards each converter operation to an EMFConverterBean
 * instance obtained from the EJB container. Every method runs the same sequence: borrow an
 * EJSDeployedSupport, pack the arguments for JACC only when asked, call preInvoke with the
 * method's index to get the bean, and delegate the call. It then sorts any failure into checked or
 * unchecked on the support object, calls postInvoke with the same index, and returns the support
 * object. The support object s is the only state shared between these steps. This class declares
 * no fields; the container reference is used through EJSLocalWrapper.
 */
package com.ibm.frameworks.industrial.converter;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.config.ConfigurationData;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessDefinitionVO;
import com.ibm.frameworks.industrial.tree.AsboDefaultValue;
import com.ibm.frameworks.industrial.tree.MessageMappingVO;
import com.ibm.frameworks.industrial.tree.ProcessPointConfigDataVO;
import com.ibm.frameworks.industrial.tree.ScheduleVO;
import com.ibm.frameworks.industrial.vo.ConfigurationUpdateResult;

import java.util.ArrayList;

/**
 * Each public method has its own index, from 0 to 37 in declaration order. Each method passes that
 * same index to both preInvoke and postInvoke, so the pair always refers to one method entry.
 */
public class EJSLocalStatelessEMFConverter_8d5ebe98 extends EJSLocalWrapper
                implements com.ibm.frameworks.industrial.converter.EMFConverterLocal {
	/**
	 * Uses index 0 and hands the four strings to the bean unchanged. _EJS_result is assigned only
	 * once the bean call returns, so it keeps its initial null when that call does not complete.
	 */
	public ConfigurationData findConfigurationData(
			java.lang.String versionName, java.lang.String versionLevel,
			java.lang.String data, java.lang.String suffix)
			throws com.ibm.exception.CommandException {
		// The support object is obtained before the try, so the finally block can always pass it
		// to postInvoke and then give it back.
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		// Stays null when JACC does not need arguments, so the common path builds no array.
		Object[] jaccParms = (Object[]) null;
		ConfigurationData _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				// Array slots follow the parameter order of the signature. If the parameters are
				// reordered, these slots must be reordered with them.
				jaccParms = new Object[4];
				jaccParms[0] = versionName;
				jaccParms[1] = versionLevel;
				jaccParms[2] = data;
				jaccParms[3] = suffix;
			}
			// preInvoke returns the bean instance typed as Object. If the container hands back
			// another type, the cast throws ClassCastException, and the Throwable clause records
			// it as unchecked.
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 0, s, jaccParms);

			_EJS_result = beanRef.findConfigurationData(versionName, versionLevel, data,
					suffix);

		} catch (com.ibm.exception.CommandException ex) {
			// CommandException is this method's declared checked exception. It is recorded as
			// checked on s and then rethrown unchanged, so the caller sees it.
			s.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			// RemoteException is not declared by this local method. It is stored on s as unchecked
			// and is not rethrown here.
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			// Any other Throwable, including runtime exceptions and Errors, is recorded as
			// unchecked on s.
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				// postInvoke gets the same index 0 and the same s, which by now holds any
				// exception recorded above.
				container.postInvoke(this, 0, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				// The inner finally gives s back to the container even when postInvoke throws a
				// RemoteException, so each call releases its support object.
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 1. This overload adds wsdlRootDirectory, so its JACC array has five slots instead
	 * of four. As at index 0, only CommandException is rethrown; every other failure is only
	 * recorded.
	 */
	public ConfigurationData findConfigurationData(
			java.lang.String versionName, java.lang.String versionLevel,
			java.lang.String data, java.lang.String suffix, java.lang.String wsdlRootDirectory)
			throws com.ibm.exception.CommandException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		ConfigurationData _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[5];
				jaccParms[0] = versionName;
				jaccParms[1] = versionLevel;
				jaccParms[2] = data;
				jaccParms[3] = suffix;
				// wsdlRootDirectory is the extra fifth argument that sets this overload apart from
				// index 0.
				jaccParms[4] = wsdlRootDirectory;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 1, s, jaccParms);

			_EJS_result = beanRef.findConfigurationData(versionName, versionLevel, data,
					suffix, wsdlRootDirectory);

		} catch (com.ibm.exception.CommandException ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 1, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 2. The argument shape matches index 0, but the third string is a file name and
	 * the call goes to findConfigurationDataFromFile on the bean.
	 */
	public ConfigurationData findConfigurationDataFromFile(
			java.lang.String versionName, java.lang.String versionLevel,
			java.lang.String fileName, java.lang.String suffix)
			throws com.ibm.exception.CommandException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		ConfigurationData _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[4];
				jaccParms[0] = versionName;
				jaccParms[1] = versionLevel;
				jaccParms[2] = fileName;
				jaccParms[3] = suffix;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 2, s, jaccParms);

			_EJS_result = beanRef.findConfigurationDataFromFile(versionName, versionLevel,
					fileName, suffix);

		} catch (com.ibm.exception.CommandException ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 2, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 3. It forwards an operation name and a ProcessDefinitionVO, in that order, and
	 * returns the bean's ConfigurationUpdateResult as is.
	 */
	public ConfigurationUpdateResult addMappingToFlowNode(String operationName, ProcessDefinitionVO flowNodeDef)
			throws CommandException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		ConfigurationUpdateResult _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[2];
				jaccParms[0] = operationName;
				jaccParms[1] = flowNodeDef;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 3, s, jaccParms);

			_EJS_result = beanRef.addMappingToFlowNode(operationName, flowNodeDef);

		} catch (CommandException ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 3, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 4. Indices 5, 6 and 7 share this (projectName, ProcessDefinitionVO) shape and
	 * CommandException handling. They differ only in the bean method called and the index passed
	 * to preInvoke and postInvoke.
	 */
	public ConfigurationUpdateResult addOperationToBusinessProcess(String projectName, ProcessDefinitionVO proDef)
			throws CommandException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		ConfigurationUpdateResult _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[2];
				jaccParms[0] = projectName;
				jaccParms[1] = proDef;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 4, s, jaccParms);

			_EJS_result = beanRef.addOperationToBusinessProcess(projectName, proDef);

		} catch (CommandException ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 4, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 5, a delete counterpart to index 4 with the same two arguments and the same
	 * exception rules.
	 */
	public ConfigurationUpdateResult deleteOperationFromBusinessProcess(String projectName, ProcessDefinitionVO proDef)
			throws CommandException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		ConfigurationUpdateResult _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[2];
				jaccParms[0] = projectName;
				jaccParms[1] = proDef;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 5, s, jaccParms);

			_EJS_result = beanRef.deleteOperationFromBusinessProcess(projectName, proDef);

		} catch (CommandException ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 5, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 6. It passes proDef through as the same object reference to the bean's
	 * deleteProcessFlowDefinition.
	 */
	public ConfigurationUpdateResult deleteProcessFlowDefinition(String projectName, ProcessDefinitionVO proDef)
			throws CommandException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		ConfigurationUpdateResult _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[2];
				jaccParms[0] = projectName;
				jaccParms[1] = proDef;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 6, s, jaccParms);

			_EJS_result = beanRef.deleteProcessFlowDefinition(projectName, proDef);

		} catch (CommandException ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 6, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 7, the last of the methods whose only declared checked exception is
	 * CommandException.
	 */
	public ConfigurationUpdateResult createProcessFlowDefinition(String projectName, ProcessDefinitionVO proDef)
			throws CommandException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		ConfigurationUpdateResult _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[2];
				jaccParms[0] = projectName;
				jaccParms[1] = proDef;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 7, s, jaccParms);

			_EJS_result = beanRef.createProcessFlowDefinition(projectName, proDef);

		} catch (CommandException ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 7, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 8, the first method declared to throw Exception, so catch order matters.
	 * RemoteException and RuntimeException are Exception subclasses, so they are caught first and
	 * recorded as unchecked. Only the remaining Exceptions reach the checked branch and are
	 * rethrown. For example, an IllegalStateException from the bean is recorded and not rethrown,
	 * while an IOException would be recorded as checked and rethrown.
	 */
	public String updateProcessEnableDisable(String projectName, String process, boolean enable)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[3];
				jaccParms[0] = projectName;
				jaccParms[1] = process;
				// The primitive boolean is autoboxed to Boolean so it fits the Object array.
				jaccParms[2] = enable;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 8, s, jaccParms);

			_EJS_result = beanRef.updateProcessEnableDisable(projectName, process, enable);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			// This clause must stay before the Exception clause. Otherwise runtime exceptions
			// would be classed as checked and rethrown.
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			// Because the method declares throws Exception, any checked exception the bean raises
			// can be propagated unchanged after it is recorded.
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			// Only Errors and other non-Exception Throwables reach this clause, since every
			// Exception subclass is caught above.
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 8, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 9. It has the same shape and catch order as index 8, with enabledFlag boxed into
	 * slot 2.
	 */
	public String updateProcessPointEnableDisable(String projectName, String operator, boolean enabledFlag)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[3];
				jaccParms[0] = projectName;
				jaccParms[1] = operator;
				jaccParms[2] = enabledFlag;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 9, s, jaccParms);

			_EJS_result = beanRef.updateProcessPointEnableDisable(projectName, operator, enabledFlag);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 9, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 10. All three arguments are strings and go to the bean's
	 * updateProcessPointInputFormat.
	 */
	public String updateProcessPointInputFormat(String projectName, String operator, String strParm1)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[3];
				jaccParms[0] = projectName;
				jaccParms[1] = operator;
				jaccParms[2] = strParm1;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 10, s, jaccParms);

			_EJS_result = beanRef.updateProcessPointInputFormat(projectName, operator, strParm1);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 10, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 11, the output-format counterpart of index 10 with an identical argument layout.
	 */
	public String updateProcessPointOutputFormat(String projectName, String operator, String strParm1)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[3];
				jaccParms[0] = projectName;
				jaccParms[1] = operator;
				jaccParms[2] = strParm1;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 11, s, jaccParms);

			_EJS_result = beanRef.updateProcessPointOutputFormat(projectName, operator, strParm1);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 11, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 12. The ArrayList goes into slot 2 as a single reference; its elements are not
	 * spread into the JACC array.
	 */
	public String updateDefaultParameters(String projectName, String processPointPath, ArrayList<AsboDefaultValue> inParms, String selectedInBO)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[4];
				jaccParms[0] = projectName;
				jaccParms[1] = processPointPath;
				// The bean receives the same list object JACC sees, so changes the bean makes to
				// it are visible to the caller.
				jaccParms[2] = inParms;
				jaccParms[3] = selectedInBO;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 12, s, jaccParms);

			_EJS_result = beanRef.updateDefaultParameters(projectName, processPointPath, inParms, selectedInBO);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 12, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 13. The String array occupies one slot as a whole, so the JACC array has three
	 * slots whatever its length.
	 */
	public String removeEventToActionMappings(String projectName, String operator, String[] arrayOfMappingTo)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[3];
				jaccParms[0] = projectName;
				jaccParms[1] = operator;
				jaccParms[2] = arrayOfMappingTo;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 13, s, jaccParms);

			_EJS_result = beanRef.removeEventToActionMappings(projectName, operator, arrayOfMappingTo);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 13, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 14. A single ProcessPointConfigDataVO goes in, and the bean's returned VO comes
	 * back; that VO is null only when the bean returns null or the call did not complete.
	 */
	public ProcessPointConfigDataVO addEventToActionMappingOne(ProcessPointConfigDataVO cData)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		ProcessPointConfigDataVO _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[1];
				jaccParms[0] = cData;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 14, s, jaccParms);

			_EJS_result = beanRef.addEventToActionMappingOne(cData);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 14, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 15. This overload of addEventToActionMappings takes a ProcessPointConfigDataVO,
	 * while index 16 takes nine strings; each overload keeps its own index.
	 */
	public ProcessPointConfigDataVO addEventToActionMappings(ProcessPointConfigDataVO cData)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		ProcessPointConfigDataVO _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[1];
				jaccParms[0] = cData;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 15, s, jaccParms);

			_EJS_result = beanRef.addEventToActionMappings(cData);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 15, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 16. Nine strings fill slots 0 through 8 in signature order, ending with
	 * mappingNodePath.
	 */
	public String addEventToActionMappings(String projectName, String operator, String mappingFrom, String mappingTo, String mappingOp, String mappingType, String parm1, String parm2, String mappingNodePath)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[9];
				jaccParms[0] = projectName;
				jaccParms[1] = operator;
				jaccParms[2] = mappingFrom;
				jaccParms[3] = mappingTo;
				jaccParms[4] = mappingOp;
				jaccParms[5] = mappingType;
				jaccParms[6] = parm1;
				jaccParms[7] = parm2;
				// This is the highest slot; the array length 9 must match the parameter count.
				jaccParms[8] = mappingNodePath;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 16, s, jaccParms);

			_EJS_result = beanRef.addEventToActionMappings(projectName, operator, mappingFrom, mappingTo, mappingOp, mappingType, parm1, parm2, mappingNodePath);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 16, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 17. It is the first of five methods, indices 17 to 21, that each take the same
	 * five strings in the same order and differ only in the bean method called.
	 */
	public String addOutFormatTypeMapping(String projectName, String operator, String mappingFrom, String mappingTo, String mappingOp)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[5];
				jaccParms[0] = projectName;
				jaccParms[1] = operator;
				jaccParms[2] = mappingFrom;
				jaccParms[3] = mappingTo;
				jaccParms[4] = mappingOp;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 17, s, jaccParms);

			_EJS_result = beanRef.addOutFormatTypeMapping(projectName, operator, mappingFrom, mappingTo, mappingOp);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 17, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 18, the input-side counterpart of index 17 with the same five-slot array.
	 */
	public String addInFormatTypeMapping(String projectName, String operator, String mappingFrom, String mappingTo, String mappingOp)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[5];
				jaccParms[0] = projectName;
				jaccParms[1] = operator;
				jaccParms[2] = mappingFrom;
				jaccParms[3] = mappingTo;
				jaccParms[4] = mappingOp;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 18, s, jaccParms);

			_EJS_result = beanRef.addInFormatTypeMapping(projectName, operator, mappingFrom, mappingTo, mappingOp);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 18, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 19 and forwards to addOutAsboMapping with the five strings unchanged.
	 */
	public String addOutAsboMapping(String projectName, String operator, String mappingFrom, String mappingTo, String mappingOp)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[5];
				jaccParms[0] = projectName;
				jaccParms[1] = operator;
				jaccParms[2] = mappingFrom;
				jaccParms[3] = mappingTo;
				jaccParms[4] = mappingOp;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 19, s, jaccParms);

			_EJS_result = beanRef.addOutAsboMapping(projectName, operator, mappingFrom, mappingTo, mappingOp);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 19, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 20 and forwards to addInAsboMapping with the same layout as index 19.
	 */
	public String addInAsboMapping(String projectName, String operator, String mappingFrom, String mappingTo, String mappingOp)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[5];
				jaccParms[0] = projectName;
				jaccParms[1] = operator;
				jaccParms[2] = mappingFrom;
				jaccParms[3] = mappingTo;
				jaccParms[4] = mappingOp;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 20, s, jaccParms);

			_EJS_result = beanRef.addInAsboMapping(projectName, operator, mappingFrom, mappingTo, mappingOp);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 20, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 21. It forwards to the singular addEventToActionMapping, which is a different
	 * bean method from the plural overloads at indices 15 and 16.
	 */
	public String addEventToActionMapping(String projectName, String operator, String mappingFrom, String mappingTo, String mappingOp)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[5];
				jaccParms[0] = projectName;
				jaccParms[1] = operator;
				jaccParms[2] = mappingFrom;
				jaccParms[3] = mappingTo;
				jaccParms[4] = mappingOp;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 21, s, jaccParms);

			_EJS_result = beanRef.addEventToActionMapping(projectName, operator, mappingFrom, mappingTo, mappingOp);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 21, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 22. This VO-based overload of addAsboToGboMappings has one argument; the
	 * eight-argument overload uses index 23.
	 */
	public ProcessPointConfigDataVO addAsboToGboMappings(ProcessPointConfigDataVO cData)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		ProcessPointConfigDataVO _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[1];
				jaccParms[0] = cData;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 22, s, jaccParms);

			_EJS_result = beanRef.addAsboToGboMappings(cData);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 22, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 23. Six strings are followed by two MessageMappingVO arrays, and each array takes
	 * one slot, so the JACC array has eight entries.
	 */
	public String addAsboToGboMappings(String projectName, String operator, String mappingFrom, String mappingTo, String mappingOp, String mappingType, MessageMappingVO[] mappings, MessageMappingVO[] mappings2)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[8];
				jaccParms[0] = projectName;
				jaccParms[1] = operator;
				jaccParms[2] = mappingFrom;
				jaccParms[3] = mappingTo;
				jaccParms[4] = mappingOp;
				jaccParms[5] = mappingType;
				// The two arrays are passed as references, not copied, in slots 6 and 7.
				jaccParms[6] = mappings;
				jaccParms[7] = mappings2;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 23, s, jaccParms);

			_EJS_result = beanRef.addAsboToGboMappings(projectName, operator, mappingFrom, mappingTo, mappingOp, mappingType, mappings, mappings2);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 23, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 24. Six strings are passed, the last two being the inASBOVersion and
	 * outGBOVersion values the bean receives in that order.
	 */
	public String removeAsboToGboMappings(String projectName, String operator, String mappingFrom, String mappingTo, String inASBOVersion, String outGBOVersion)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[6];
				jaccParms[0] = projectName;
				jaccParms[1] = operator;
				jaccParms[2] = mappingFrom;
				jaccParms[3] = mappingTo;
				jaccParms[4] = inASBOVersion;
				jaccParms[5] = outGBOVersion;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 24, s, jaccParms);

			_EJS_result = beanRef.removeAsboToGboMappings(projectName, operator, mappingFrom, mappingTo, inASBOVersion, outGBOVersion);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 24, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 25. The String[][] savedStates is stored as one slot in position 5, so JACC gets
	 * the outer array reference.
	 */
	public String addTreeNode(String projectName, String operator, String newNodeFullPath, String newNodeName, String newNodeType, String[][] savedStates)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[6];
				jaccParms[0] = projectName;
				jaccParms[1] = operator;
				jaccParms[2] = newNodeFullPath;
				jaccParms[3] = newNodeName;
				jaccParms[4] = newNodeType;
				jaccParms[5] = savedStates;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 25, s, jaccParms);

			_EJS_result = beanRef.addTreeNode(projectName, operator, newNodeFullPath, newNodeName, newNodeType, savedStates);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 25, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 26. It takes three strings; updateTreeNode at index 27 has the same argument
	 * layout.
	 */
	public String removeTreeNode(String projectName, String operator, String newNodeFullPath)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[3];
				jaccParms[0] = projectName;
				jaccParms[1] = operator;
				jaccParms[2] = newNodeFullPath;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 26, s, jaccParms);

			_EJS_result = beanRef.removeTreeNode(projectName, operator, newNodeFullPath);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 26, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 27 and shares the three-string shape of index 26, but calls the bean's
	 * updateTreeNode.
	 */
	public String updateTreeNode(String projectName, String operator, String newNodeFullPath)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[3];
				jaccParms[0] = projectName;
				jaccParms[1] = operator;
				jaccParms[2] = newNodeFullPath;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 27, s, jaccParms);

			_EJS_result = beanRef.updateTreeNode(projectName, operator, newNodeFullPath);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 27, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 28. This two-argument overload of addWebServices passes the client list as one
	 * slot; the four-argument overload uses index 29.
	 */
	public String addWebServices(String projectName, ArrayList<String> wsClients)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[2];
				jaccParms[0] = projectName;
				jaccParms[1] = wsClients;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 28, s, jaccParms);

			_EJS_result = beanRef.addWebServices(projectName, wsClients);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 28, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 29. This overload also forwards wsFullClassPath and javaProjectProvider, giving a
	 * four-slot array.
	 */
	public String addWebServices(String projectName, ArrayList<String> wsClients, String wsFullClassPath, String javaProjectProvider)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[4];
				jaccParms[0] = projectName;
				jaccParms[1] = wsClients;
				jaccParms[2] = wsFullClassPath;
				jaccParms[3] = javaProjectProvider;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 29, s, jaccParms);

			_EJS_result = beanRef.addWebServices(projectName, wsClients, wsFullClassPath, javaProjectProvider);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 29, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 30. It has the same (projectName, list of strings) shape as index 28 but calls
	 * deleteWebServices.
	 */
	public String deleteWebServices(String projectName, ArrayList<String> wsClients)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[2];
				jaccParms[0] = projectName;
				jaccParms[1] = wsClients;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 30, s, jaccParms);

			_EJS_result = beanRef.deleteWebServices(projectName, wsClients);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 30, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 31. It is the first of four methods, indices 31 to 34, that each take a project
	 * name and a list of MessageDefinitionVO.
	 */
	public String addMessageDefinitions(String projectName, ArrayList<MessageDefinitionVO> datas)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[2];
				jaccParms[0] = projectName;
				jaccParms[1] = datas;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 31, s, jaccParms);

			_EJS_result = beanRef.addMessageDefinitions(projectName, datas);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 31, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 32, the delete counterpart of index 31.
	 */
	public String deleteMessageDefinitions(String projectName, ArrayList<MessageDefinitionVO> datas)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[2];
				jaccParms[0] = projectName;
				jaccParms[1] = datas;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 32, s, jaccParms);

			_EJS_result = beanRef.deleteMessageDefinitions(projectName, datas);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 32, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 33. It passes the same list type as indices 31 and 32 to addEventDefinitions on
	 * the bean.
	 */
	public String addEventDefinitions(String projectName, ArrayList<MessageDefinitionVO> datas)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[2];
				jaccParms[0] = projectName;
				jaccParms[1] = datas;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 33, s, jaccParms);

			_EJS_result = beanRef.addEventDefinitions(projectName, datas);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 33, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 34, the delete counterpart of index 33.
	 */
	public String deleteEventDefinitions(String projectName, ArrayList<MessageDefinitionVO> datas)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[2];
				jaccParms[0] = projectName;
				jaccParms[1] = datas;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 34, s, jaccParms);

			_EJS_result = beanRef.deleteEventDefinitions(projectName, datas);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 34, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 35. Three strings are forwarded to updateWebServiceClassName in signature order.
	 */
	public String updateWebServiceClassName(String projectName, String webService, String className)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[3];
				jaccParms[0] = projectName;
				jaccParms[1] = webService;
				jaccParms[2] = className;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 35, s, jaccParms);

			_EJS_result = beanRef.updateWebServiceClassName(projectName, webService, className);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 35, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 36. Unlike index 13, it takes no operator argument, so the String array sits in
	 * slot 1 of a two-slot array.
	 */
	public String removeEventToActionMappingsByName(String projectName, String[] arrayOfMappingTo)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[2];
				jaccParms[0] = projectName;
				jaccParms[1] = arrayOfMappingTo;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 36, s, jaccParms);

			_EJS_result = beanRef.removeEventToActionMappingsByName(projectName, arrayOfMappingTo);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 36, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	/**
	 * Uses index 37, the highest index used in this class. The ScheduleVO is passed by reference
	 * in slot 2.
	 */
	public String updateSchedule(String projectName, String processName, ScheduleVO schedule)
			throws Exception {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[3];
				jaccParms[0] = projectName;
				jaccParms[1] = processName;
				jaccParms[2] = schedule;
			}
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 37, s, jaccParms);

			_EJS_result = beanRef.updateSchedule(projectName, processName, schedule);

		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RuntimeException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 37, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}
} // EJSLocalStatelessEMFConverter_8d5ebe98
