/*
 * Remote EJB view offering one call that versions a new asset given a file and branch name.
 */
package com.ibm.frwks.industrial.lcm;

import com.ibm.exception.CommandException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface IndFrwksSolLifeCycleManagerFacade extends EJBObject {

	IndFrwksSolLCMAssetVO versionNewAsset(IndFrwksSolLCMAssetVO assetVO, String fileName, String branchName) throws CommandException, RemoteException;

}
