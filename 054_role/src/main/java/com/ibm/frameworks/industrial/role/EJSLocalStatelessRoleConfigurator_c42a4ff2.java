/*
 * Exposes role and user configuration operations through a local wrapper that sends every call
 * through the container before it reaches a RoleConfiguratorBean. Each of the twelve methods
 * follows one sequence: borrow an EJSDeployedSupport, optionally pack the arguments into an array
 * for the JACC check, call preInvoke with a per-method index to get the bean, delegate, then in
 * finally call postInvoke with the same index and hand the support object back. Failures are
 * recorded on the support object, and only checked exceptions other than RemoteException are
 * rethrown by the method's own code. The indexes run from 0 to 11 in the order the methods are
 * declared.
 */
package com.ibm.frameworks.industrial.role;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.util.Collection;

/**
 * Declares no fields of its own; every method reads the container field inherited from
 * EJSLocalWrapper, and no state is kept here between calls.
 */
public class EJSLocalStatelessRoleConfigurator_c42a4ff2 extends EJSLocalWrapper implements RoleConfiguratorLocal {
	/**
	 * Add Role Information
	 * 
	 * 
	 * @param aRole
	 *            the role to add
	 * @return String
	 * @exception Exception
	 */
	@Override
	public String addRoleInformation(ConfigRole aRole) throws Exception {
		// A fresh support object is taken for this call and is handed back in the innermost
		// finally, so every exit path returns it to the container.
		EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
		Object[] __jaccParms = null;
		String _EJS_result = null;
		try {
			// The argument is copied into an array only when the container asks for it; otherwise
			// null goes to preInvoke.
			if (container.doesJaccNeedsEJBArguments(this)) {
				__jaccParms = new Object[1];
				__jaccParms[0] = aRole;
			}
			// preInvoke gets index 0 and returns the bean instance, which is cast to
			// RoleConfiguratorBean; postInvoke below receives the same index 0 for this call.
			RoleConfiguratorBean __bean = (RoleConfiguratorBean) container.preInvoke(this, 0, __s, __jaccParms);
			_EJS_result = __bean.addRoleInformation(aRole);
		} catch (RuntimeException ex) {
			__s.setUncheckedLocalException(ex);
		} catch (java.rmi.RemoteException ex) {
			__s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			// Checked exceptions are recorded first and then rethrown unchanged, so the caller
			// sees the bean's own exception, while the finally block still runs postInvoke.
			__s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			// Catches Errors and any other Throwable not matched above, recording them the same
			// way as runtime failures.
			__s.setUncheckedLocalException(ex);
		} finally {
			// postInvoke sits in its own try, so a RemoteException from it is recorded instead of
			// escaping, and the support object is still returned.
			try {
				container.postInvoke(this, 0, __s);
			} catch (java.rmi.RemoteException ex) {
				__s.setUncheckedLocalException(ex);
			} finally {
				// Runs whether postInvoke succeeded or failed.
				container.putEJSDeployedSupport(__s);
			}
		}
		// Stays null if the bean call did not complete and no exception left the method; otherwise
		// it holds the bean's string.
		return _EJS_result;
	}

	/**
	 * Add User Information
	 * 
	 * 
	 * @param aUser
	 *            the user to add
	 * @return String
	 * @exception Exception
	 */
	@Override
	public String addUserInformation(ConfigUser aUser) throws Exception {

		// Same sequence as addRoleInformation, using index 1 with a ConfigUser argument.
		EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
		Object[] __jaccParms = null;
		String _EJS_result = null;
		try {
			// When the JACC check needs arguments, the one-element array carries the user object
			// as given, even if it is null.
			if (container.doesJaccNeedsEJBArguments(this)) {
				__jaccParms = new Object[1];
				__jaccParms[0] = aUser;
			}
			// Index 1 is passed here and again to postInvoke, so both calls refer to the same
			// method.
			RoleConfiguratorBean __bean = (RoleConfiguratorBean) container.preInvoke(this, 1, __s, __jaccParms);
			_EJS_result = __bean.addUserInformation(aUser);
		} catch (RuntimeException ex) {
			__s.setUncheckedLocalException(ex);
		} catch (java.rmi.RemoteException ex) {
			__s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			__s.setCheckedException(ex);
			// A checked exception from the bean is rethrown after being recorded; the returned
			// string is then never read.
			throw ex;
		} catch (Throwable ex) {
			__s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 1, __s);
			} catch (java.rmi.RemoteException ex) {
				__s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(__s);
			}
		}
		return _EJS_result;
	}

	/**
	 * delete Role Information
	 * 
	 * 
	 * @param aRole
	 *            the role to delete
	 * @return String
	 * @exception Exception
	 */
	@Override
	public String deleteRoleInformation(ConfigRole aRole) throws Exception {

		// Delete uses index 2; the flow matches the add methods.
		EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
		Object[] __jaccParms = null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				__jaccParms = new Object[1];
				__jaccParms[0] = aRole;
			}
			// The bean returned by preInvoke is used only for this single call and is not kept in
			// a field.
			RoleConfiguratorBean __bean = (RoleConfiguratorBean) container.preInvoke(this, 2, __s, __jaccParms);
			_EJS_result = __bean.deleteRoleInformation(aRole);
		} catch (RuntimeException ex) {
			__s.setUncheckedLocalException(ex);
		} catch (java.rmi.RemoteException ex) {
			__s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			__s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			__s.setUncheckedLocalException(ex);
		} finally {
			try {
				// Same index 2 as preInvoke, passed whether or not the bean call succeeded.
				container.postInvoke(this, 2, __s);
			} catch (java.rmi.RemoteException ex) {
				__s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(__s);
			}
		}
		return _EJS_result;
	}

	/**
	 * delete user Information of a given user
	 * 
	 * 
	 * @param name
	 *            the user name
	 * @return String
	 * @exception Exception
	 */
	@Override
	public String deleteUserInformation(String name) throws Exception {

		// Index 3; the only method here that deletes by plain name rather than by a config object.
		EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
		Object[] __jaccParms = null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				__jaccParms = new Object[1];
				// The String name goes into the JACC array unchanged; no trimming or null check is
				// done here.
				__jaccParms[0] = name;
			}
			RoleConfiguratorBean __bean = (RoleConfiguratorBean) container.preInvoke(this, 3, __s, __jaccParms);
			_EJS_result = __bean.deleteUserInformation(name);
		} catch (RuntimeException ex) {
			__s.setUncheckedLocalException(ex);
		} catch (java.rmi.RemoteException ex) {
			__s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			__s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			__s.setUncheckedLocalException(ex);
		} finally {
			try {
				// postInvoke runs even after a checked exception was rethrown, because it sits in
				// finally.
				container.postInvoke(this, 3, __s);
			} catch (java.rmi.RemoteException ex) {
				__s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(__s);
			}
		}
		return _EJS_result;
	}

	/**
	 * Update Role Information
	 * 
	 * 
	 * @param aRole
	 *            the role to update
	 * @return String
	 * @exception Exception
	 */
	@Override
	public String upDateRoleInformation(ConfigRole aRole) throws Exception {

		// Index 4; the method name keeps its capital D, since it must match RoleConfiguratorLocal
		// and RoleConfiguratorBean.
		EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
		Object[] __jaccParms = null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				__jaccParms = new Object[1];
				__jaccParms[0] = aRole;
			}
			// The bean's result passes straight through; no validation is done in the wrapper.
			RoleConfiguratorBean __bean = (RoleConfiguratorBean) container.preInvoke(this, 4, __s, __jaccParms);
			_EJS_result = __bean.upDateRoleInformation(aRole);
		} catch (RuntimeException ex) {
			__s.setUncheckedLocalException(ex);
		} catch (java.rmi.RemoteException ex) {
			__s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			__s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			__s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 4, __s);
			} catch (java.rmi.RemoteException ex) {
				__s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(__s);
			}
		}
		return _EJS_result;
	}

	/**
	 * update user Information
	 * 
	 * 
	 * @param aUser
	 *            the user to update
	 * @return String
	 * @exception Exception
	 */
	@Override
	public String updateUserInformation(ConfigUser aUser) throws Exception {

		// Index 5, the user counterpart of upDateRoleInformation.
		EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
		Object[] __jaccParms = null;
		String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				__jaccParms = new Object[1];
				__jaccParms[0] = aUser;
			}
			RoleConfiguratorBean __bean = (RoleConfiguratorBean) container.preInvoke(this, 5, __s, __jaccParms);
			_EJS_result = __bean.updateUserInformation(aUser);
		} catch (RuntimeException ex) {
			__s.setUncheckedLocalException(ex);
		} catch (java.rmi.RemoteException ex) {
			__s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			__s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			__s.setUncheckedLocalException(ex);
		} finally {
			try {
				// A failure here is recorded on the support object, and the inner finally still
				// returns it to the container.
				container.postInvoke(this, 5, __s);
			} catch (java.rmi.RemoteException ex) {
				__s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(__s);
			}
		}
		return _EJS_result;
	}

	/**
	 * find all Roles
	 * 
	 * 
	 * @return Collection
	 * @exception Exception
	 */
	@Override
	public Collection findAllRoleInformation() throws Exception {

		// First method with no parameters; it uses index 6.
		EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
		Object[] __jaccParms = null;
		Collection _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				// With no parameters the JACC array is empty rather than null, so the container
				// can tell that arguments were requested but none exist.
				__jaccParms = new Object[0];
			}
			RoleConfiguratorBean __bean = (RoleConfiguratorBean) container.preInvoke(this, 6, __s, __jaccParms);
			// The Collection comes back from the bean uncopied; an empty or null collection is
			// returned as the bean gives it.
			_EJS_result = __bean.findAllRoleInformation();
		} catch (RuntimeException ex) {
			__s.setUncheckedLocalException(ex);
		} catch (java.rmi.RemoteException ex) {
			__s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			__s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			__s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 6, __s);
			} catch (java.rmi.RemoteException ex) {
				__s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(__s);
			}
		}
		return _EJS_result;
	}

	/**
	 * Find a role by RoleID
	 * 
	 * 
	 * @param roleID
	 *            role id
	 * @return Collection
	 * @exception Exception
	 */
	@Override
	public Collection findRoleInformationById(Integer roleID) throws Exception {
		// Index 7 looks a role up by its Integer id.
		EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
		Object[] __jaccParms = null;
		Collection _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				__jaccParms = new Object[1];
				// The boxed id is stored as is, so a null id reaches both the JACC array and the
				// bean.
				__jaccParms[0] = roleID;
			}
			RoleConfiguratorBean __bean = (RoleConfiguratorBean) container.preInvoke(this, 7, __s, __jaccParms);
			_EJS_result = __bean.findRoleInformationById(roleID);
		} catch (RuntimeException ex) {
			__s.setUncheckedLocalException(ex);
		} catch (java.rmi.RemoteException ex) {
			__s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			__s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			__s.setUncheckedLocalException(ex);
		} finally {
			try {
				// Same index 7 as preInvoke.
				container.postInvoke(this, 7, __s);
			} catch (java.rmi.RemoteException ex) {
				__s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(__s);
			}
		}
		return _EJS_result;
	}

	/**
	 * Find a role by name
	 * 
	 * 
	 * @param name -
	 *            String
	 * @return Collection
	 * @exception Exception
	 */
	@Override
	public Collection findRoleInformationByName(String name) throws Exception {

		// Index 8 looks roles up by name and returns a Collection, so more than one match can come
		// back.
		EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
		Object[] __jaccParms = null;
		Collection _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				__jaccParms = new Object[1];
				__jaccParms[0] = name;
			}
			// The cast assumes the container's instance for this wrapper is a
			// RoleConfiguratorBean; any other type would throw ClassCastException, which the
			// RuntimeException branch records.
			RoleConfiguratorBean __bean = (RoleConfiguratorBean) container.preInvoke(this, 8, __s, __jaccParms);
			_EJS_result = __bean.findRoleInformationByName(name);
		} catch (RuntimeException ex) {
			__s.setUncheckedLocalException(ex);
		} catch (java.rmi.RemoteException ex) {
			__s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			__s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			__s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 8, __s);
			} catch (java.rmi.RemoteException ex) {
				__s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(__s);
			}
		}
		return _EJS_result;
	}

	/**
	 * get all user information
	 * 
	 * 
	 * @return Collection
	 * @exception Exception
	 */
	@Override
	public Collection getAllUserInformation() throws Exception {
		// Index 9, the second method with no parameters; it builds an empty JACC array just as
		// findAllRoleInformation does.
		EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
		Object[] __jaccParms = null;
		Collection _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				__jaccParms = new Object[0];
			}
			RoleConfiguratorBean __bean = (RoleConfiguratorBean) container.preInvoke(this, 9, __s, __jaccParms);
			_EJS_result = __bean.getAllUserInformation();
		} catch (RuntimeException ex) {
			__s.setUncheckedLocalException(ex);
		} catch (java.rmi.RemoteException ex) {
			__s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			__s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			__s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 9, __s);
			} catch (java.rmi.RemoteException ex) {
				__s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(__s);
			}
		}
		// Null when the call failed with an unchecked error that was recorded but not thrown.
		return _EJS_result;
	}

	/**
	 * get user information
	 * 
	 * 
	 * @param name -
	 *            String
	 * @return Collection
	 * @exception Exception
	 */
	@Override
	public Collection getUserInformationByName(String name) throws Exception {

		// Index 10 looks users up by user name.
		EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
		Object[] __jaccParms = null;
		Collection _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				__jaccParms = new Object[1];
				__jaccParms[0] = name;
			}
			// If preInvoke itself throws, the bean call is skipped and the result stays null,
			// while postInvoke still runs in finally.
			RoleConfiguratorBean __bean = (RoleConfiguratorBean) container.preInvoke(this, 10, __s, __jaccParms);
			_EJS_result = __bean.getUserInformationByName(name);
		} catch (RuntimeException ex) {
			__s.setUncheckedLocalException(ex);
		} catch (java.rmi.RemoteException ex) {
			__s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			__s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			__s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 10, __s);
			} catch (java.rmi.RemoteException ex) {
				__s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(__s);
			}
		}
		return _EJS_result;
	}

	/**
	 * get user information
	 * 
	 * 
	 * @param roleName -
	 *            String
	 * @return Collection
	 * @exception Exception
	 */
	@Override
	public Collection getUserInformationByRoleName(String roleName) throws Exception {

		// Index 11, the last index; it looks users up through a role name.
		EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
		Object[] __jaccParms = null;
		Collection _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				__jaccParms = new Object[1];
				// The role name, not a user name, is the single JACC argument here.
				__jaccParms[0] = roleName;
			}
			RoleConfiguratorBean __bean = (RoleConfiguratorBean) container.preInvoke(this, 11, __s, __jaccParms);
			_EJS_result = __bean.getUserInformationByRoleName(roleName);
		} catch (RuntimeException ex) {
			__s.setUncheckedLocalException(ex);
		} catch (java.rmi.RemoteException ex) {
			__s.setUncheckedLocalException(ex);
		} catch (Exception ex) {
			__s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			__s.setUncheckedLocalException(ex);
		} finally {
			try {
				// Closes the call with the same index 11, then the support object is returned in
				// the inner finally.
				container.postInvoke(this, 11, __s);
			} catch (java.rmi.RemoteException ex) {
				__s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(__s);
			}
		}
		return _EJS_result;
	}
}
