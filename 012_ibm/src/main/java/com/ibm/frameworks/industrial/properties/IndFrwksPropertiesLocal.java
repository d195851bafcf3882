package com.ibm.frameworks.industrial.properties;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.config.ConfigurationProperties;

import java.util.Collection;

import javax.ejb.Local;

/**
 * Local EJB view of the configuration properties service.
 */
@Local
public interface IndFrwksPropertiesLocal {

	
	/**
	 * Returns a 2-d object[][] representing the properties.
	 * @return properties object array.
	 */
	public Object[][] findPropertyData() throws CommandExtendException;	
	
	/**
     * Returns collection of all the properties.
     * @return List of objects.
     */
    public Collection<ConfigurationProperties> findAllProperties() throws CommandException;
    
    /**
	 * Method to retrieve the properties by the category.
	 * @param categoryProp the config properties object
	 * @return properties Collection
	 */
	public Collection<ConfigurationProperties> findAllPropertiesByCategory(ConfigurationProperties categoryProp)
		throws CommandException;

	public void deleteTheProperties(ConfigurationProperties property) throws CommandException;

	public void updateTheProperty(ConfigurationProperties property) throws CommandException;

	public void createTheProperty(ConfigurationProperties property) throws CommandException;
	
	

	/**
	 * Each entry in categories names a category whose properties are left out of the result.
	 */
	public Collection<ConfigurationProperties> findAllPropertiesNotInCategory(String[] categories) throws CommandException;
	
	/**
	 * Loads every property and keeps it in a cache for later lookups.
	 */
	public void findAndCacheAllProperties();

}
