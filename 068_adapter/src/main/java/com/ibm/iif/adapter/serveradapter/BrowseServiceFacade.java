package com.ibm.iif.adapter.serveradapter;

import com.ibm.iif.adapter.data.BrowseInBO;
import com.ibm.iif.adapter.data.BrowseOutBO;
import com.ibm.iif.adapter.data.GetPropertiesInBO;
import com.ibm.iif.adapter.data.GetPropertiesOutBO;
import com.ibm.iif.adapter.exception.BrowseResponseException;
import com.ibm.iif.adapter.utility.PropertyLoader;

import java.util.logging.Logger;

/**
 * The Class BrowseServiceFacade is the facade for handling browse and get properties request.
 */
public class BrowseServiceFacade {

	private static final Logger m_log = Logger.getLogger(BrowseServiceFacade.class.getName());
	private BrowseOutBO browseOutput = null;

	/**
	 * Browse takes BrowseIn input and returns items and tree. 
	 * tree is returned in BrowseElements list wherin parent item is denoted by IsItem flag set to false and leaf is denoted by IsItem flag set to true. 
	 * @param browseInput
	 * @return
	 * @throws BrowseResponseException
	 */
	public BrowseOutBO browse(BrowseInBO browseInput) throws BrowseResponseException{
		// The two item path keys below decide whether this is an instance browse; any other path
		// falls through to a class browse.
		PropertyLoader props = new PropertyLoader();
		String itemPath = browseInput.getItemPath();
		// The comparison ignores case, and itemPath must not be null, or equalsIgnoreCase throws.
		boolean blnInstanceBrowse = (itemPath.equalsIgnoreCase(props.getString("itempath.resourceid")) || itemPath.equalsIgnoreCase(props.getString("itempath.resourcepath")));

		if(blnInstanceBrowse){
			m_log.info("Calling Instance browse");
			this.browseOutput = new InstanceBrowser().browse(browseInput);
		}
		else{
			m_log.info("Calling Class browse");
			this.browseOutput = new ClassBrowser().browse(browseInput);
		}
		return this.browseOutput;
	}

	/**
	 * GetProperties takes GetPropertiesInBO and returns properties based on the input..
	 *
	 * @param getPropertiesInput the get properties input
	 * @return the properties
	 * @throws BrowseResponseException the browse response exception
	 */
	public GetPropertiesOutBO getProperties(GetPropertiesInBO getPropertiesInput)
			throws BrowseResponseException {
		// Dispatch order matters. A null path returns the root node; the other paths are matched
		// against configured keys, ignoring case.
		PropertyLoader props = new PropertyLoader();
		GetPropertiesOutBO propertiesOutput = null;
		/*
		 * Root node class modelling details
		 */
		if(getPropertiesInput.getItemPath()==null){
			propertiesOutput = new ClassBrowser().getRootNode();
		}
		/*
		 * Class model: schema when no item name is given, otherwise the class properties
		 */
		else if (getPropertiesInput.getItemPath().equalsIgnoreCase(props.getString("itempath.classmodel"))){
			// With no item name the class model schema is returned; with one, the properties of
			// the requested classes.
			if(!getPropertiesInput.isItemName())
				propertiesOutput = new ClassBrowser().getClassModelSchema();
			else
				propertiesOutput = new ClassBrowser().getProperties(getPropertiesInput);
		}
		else if (getPropertiesInput.getItemPath().equalsIgnoreCase(props.getString("serveradapter.itempath.itemid")))
			propertiesOutput = new ItemBrowser().getProperties(getPropertiesInput);

		/*
		 * If first tag is ITEM_PATH_ID then getProperties for resource id  or explorable fields
		 */
		else if (getPropertiesInput.getItemPath().equalsIgnoreCase(props.getString("itempath.resourceid"))) 
			propertiesOutput = new InstanceBrowser().getProperties(getPropertiesInput);

		// Null when the path matches none of the configured keys.
		return propertiesOutput;
	}

}
