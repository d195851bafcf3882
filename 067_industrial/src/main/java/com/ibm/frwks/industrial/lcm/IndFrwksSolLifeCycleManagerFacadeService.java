/*
 * Marker type extending Remote; declares no methods of its own.
 */
package com.ibm.frwks.industrial.lcm;

import java.rmi.Remote;

public interface IndFrwksSolLifeCycleManagerFacadeService extends Remote {
	
}
