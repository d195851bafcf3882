package com.ibm.iif.adapter.serveradapter;

import com.ibm.frameworks.industrial.maa.vo.ModelInstanceListVO;

/**
 * The Interface BrowseService for browsing items.
 */
public interface BrowseService  {

	/**
	 * Returns the model instances available for browsing.
	 */
	public abstract ModelInstanceListVO browseInstance();
}
