package com.ibm.frameworks.industrial.converter;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.frameworks.industrial.config.ConfigurationData;

/**
 * Local wrapper for the converter bean; each overload gets its own method index, 0 to 2, in the
 * order declared here.
 */
public class EJSLocalStatelessEMFConverter_8d5ebe98 extends EJSLocalWrapper
                implements com.ibm.frameworks.industrial.converter.EMFConverterLocal {
	public ConfigurationData findConfigurationData(
			java.lang.String versionName, java.lang.String versionLevel,
			java.lang.String data, java.lang.String suffix)
			throws com.ibm.exception.CommandException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		// Remains null when a failure other than CommandException is caught.
		ConfigurationData _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				// Array slots follow the parameter order, one for each argument.
				jaccParms = new Object[4];
				jaccParms[0] = versionName;
				jaccParms[1] = versionLevel;
				jaccParms[2] = data;
				jaccParms[3] = suffix;
			}
			// Index 0 selects the four-argument findConfigurationData; postInvoke must get the
			// same index.
			EMFConverterBean beanRef = (EMFConverterBean) container
					.preInvoke(this, 0, s, jaccParms);

			_EJS_result = beanRef.findConfigurationData(versionName, versionLevel, data,
					suffix);

		} catch (com.ibm.exception.CommandException ex) {
			s.setCheckedException(ex);
			// CommandException is the declared checked exception, so it is recorded on s and then
			// rethrown unchanged.
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			// Unchecked and remote failures are only recorded here; the container acts on them in
			// postInvoke.
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 0, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				// Inner finally returns s to the container even when postInvoke throws.
				container.putEJSDeployedSupport(s);
			}
		} // try

		return _EJS_result;

	}

	public ConfigurationData findConfigurationData(
			java.lang.String versionName, java.lang.String versionLevel,
			java.lang.String data, java.lang.String suffix, java.lang.String wsdlRootDirectory)
			throws com.ibm.exception.CommandException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		ConfigurationData _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				// Five slots because this overload also takes wsdlRootDirectory.
				jaccParms = new Object[5];
				jaccParms[0] = versionName;
				jaccParms[1] = versionLevel;
				jaccParms[2] = data;
				jaccParms[3] = suffix;
				jaccParms[4] = wsdlRootDirectory;
			}
			// Index 1 marks the five-argument overload; the two overloads share a name but not an
			// index.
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
			// Index 2 selects findConfigurationDataFromFile, in both preInvoke and postInvoke.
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

} // EJSLocalStatelessEMFConverter_8d5ebe98
