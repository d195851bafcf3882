package com.ibm.frameworks.industrial.modelchange;

import javax.ejb.Remote;

/**
 * This interface is the remote session bean interface for the Model Change  session bean.
 */

@Remote
public interface ModelChangeRemote extends ModelChangeLocal {


}
