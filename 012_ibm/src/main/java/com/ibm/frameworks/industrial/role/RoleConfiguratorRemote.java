package com.ibm.frameworks.industrial.role;

import javax.ejb.Remote;

/**
 * This interface is used to create a remote view of the RoleConfigurator
 */
@Remote
public interface RoleConfiguratorRemote extends RoleConfiguratorLocal 
{
}
