/*
 * Remote EJB view with the same five operations as the local interface; its fully qualified name
 * equals the string ModelViewConstants.JNDI_MVMLOADBEAN, and arguments and results travel by
 * value.
 */
package com.ibm.iss.iic.model.view.ejb;

import com.ibm.iss.iic.model.view.dto.RSMCacheObject;
import com.ibm.iss.iic.model.view.dto.TrimPathNode;

import java.util.List;

import javax.ejb.Remote;

/**
 * ModelViewLoadBeanRemote Remote interface.
 * Simply calls the ModelViewLoadBean and performs a function.
 *
 */
@Remote
public interface ModelViewLoadBeanRemote {
	
	void initialize();
	
	void addThread(final String transactionType, final String instanceUri, 
			final TrimPathNode trimPathNode, final String updateData);
	
	void removeThread(final String instanceUri);
	
	RSMCacheObject getCurrentObject(String uri, int viewId);
	
	List<RSMCacheObject> getRoots();

}
