package com.ibm.frameworks.industrial.role;

import java.util.Collection;

import javax.ejb.Local;

/**
 * This interface is used to bridge out the base location business methods of the Role Configurator
 */
@Local
public interface RoleConfiguratorLocal {
	
	///////
	// Role based methods
	
	/**
	 * @param iroleID
	 * @return Collection
	 * @throws Exception
	 */
	Collection findRoleInformationById( Integer iroleID ) throws Exception;

	/**
	 * @return Collection
	 * @throws Exception
	 */
	Collection findAllRoleInformation( ) throws Exception;

	/** This method fetches all the role information for a role by name
	 * @param iroleName
	 * @return Collection
	 */
	Collection findRoleInformationByName( String iroleName ) throws Exception;
	
	/** This method deletes the instance of a role information
	 * @param instance
	 * @return String
	 * @throws Exception
	 */
	String deleteRoleInformation( ConfigRole instance ) throws Exception;

	/** This method adds the instance of a role information
	 * @param instance
	 * @return String
	 * @throws Exception
	 */
	String addRoleInformation( ConfigRole instance ) throws Exception;
	
	/** This method updates the instance of a role information
	 * @param instance
	 * @return String
	 * @throws Exception
	 */
	String upDateRoleInformation( ConfigRole instance ) throws Exception;
	
	///////
	// User based methods
	
	/** This method fetches all the user information for all users
	 * @return Collection
	 * @throws Exception
	 */
	Collection getAllUserInformation( ) throws Exception;

	/** This method fetches all the user information for users matching a filter
	 * @param userName
	 * @return Collection
	 * @throws Exception
	 */
	Collection getUserInformationByName( String userName ) throws Exception;

	/** This method fetches all the user information for users matching a filter
	 * @param roleName
	 * @return Collection
	 * @throws Exception
	 */
	Collection getUserInformationByRoleName( String roleName ) throws Exception;

	/** This method deletes a user
	 * @param userName
	 * @throws Exception
	 */
	String deleteUserInformation( String userName ) throws Exception;
	
	/** This method updates information for a user
	 * @param instance
	 * @throws Exception
	 */
	String updateUserInformation( ConfigUser instance) throws Exception;
	
	/** This method adds a user
	 * @param instance
	 * @throws Exception
	 */
	String addUserInformation( ConfigUser instance) throws Exception;
}
