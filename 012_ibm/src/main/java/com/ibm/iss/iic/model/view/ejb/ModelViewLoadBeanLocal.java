/*
 * Local EJB view of the model view load bean: it starts the bean, adds and removes per-instance
 * transactional threads, and looks up cached view nodes and the tree roots.
 */
package com.ibm.iss.iic.model.view.ejb;

import com.ibm.iss.iic.model.view.dto.RSMCacheObject;
import com.ibm.iss.iic.model.view.dto.TrimPathNode;

import java.util.List;

import javax.ejb.Local;

/**
 * ModelViewLoadBeanLocal Local interface.
 * Simply calls ModelViewLoadBean and performs a function.
 *
 */
@Local
public interface ModelViewLoadBeanLocal 
{
	void initialize();
	
	void addThread(String transactionType, String instanceUri,
			TrimPathNode trimPathNode, String updateData);
	
	void removeThread(String instanceUri);
	
	RSMCacheObject getCurrentObject(String uri, int viewId);
	
	List<RSMCacheObject> getRoots();
}
