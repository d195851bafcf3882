package com.ibm.iif.adapter.serveradapter;

/**
 * The Class BrowseServiceFactory is the factory for BrowseService.
 */
public class BrowseServiceFactory {

	/**
	 * Lazily created single instance; the null check is not synchronized.
	 */
	private static BrowseServiceFactory factory=null;
	
	/**
	 * Instantiates a new browse service factory.
	 */
	private BrowseServiceFactory(){
		
	}
	
	/**
	 * Gets the browse service factory.
	 *
	 * @return the browse service factory
	 */
	public static BrowseServiceFactory getBrowseServiceFactory(){
		if(factory == null){
			factory = new BrowseServiceFactory();
		}
		return factory;
	}
	
	/**
	 * Gets the browse service.
	 *
	 * @return the browse service
	 */
	public BrowseService getBrowseService(){
		// Always returns null.
		return null;
	}
}
