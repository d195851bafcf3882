/*
 * Answers two kinds of request against the model instance list of one adapter: browse lists the
 * children of a named item, and getProperties returns the requested properties for named items.
 * Each public call loads a fresh ModelInstanceListVO through ModelMappingServiceFacade and stores
 * it and the request in instance fields. The private builders then read those fields to fill an
 * output object, which is also held in a field and returned. Because request, list and output are
 * shared fields, one instance should serve one request at a time. Property names and descriptions
 * come from PropertyLoader keys built on a "property.xxx" prefix.
 */
package com.ibm.iif.adapter.serveradapter;

import com.ibm.frameworks.industrial.maa.vo.ModelInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.ModelInstanceVO;
import com.ibm.iif.adapter.data.BrowseInBO;
import com.ibm.iif.adapter.data.BrowseOutBO;
import com.ibm.iif.adapter.data.GetPropertiesInBO;
import com.ibm.iif.adapter.data.GetPropertiesOutBO;
import com.ibm.iif.adapter.exception.BrowseResponseException;
import com.ibm.iif.adapter.exception.ModelMappingException;
import com.ibm.iif.adapter.utility.PropertyLoader;

import java.util.List;
import java.util.logging.Logger;

public class InstanceBrowser {
	private final static Logger m_log =  	  Logger.getLogger( InstanceBrowser.class.getName() );
	/**
	 * Set by browse or getProperties before any builder runs; the builders read it for child
	 * lookups and leaf checks.
	 */
	private ModelInstanceListVO modelInstanceListObj = null;
	
	/**
	 * Request and output of the current browse call, kept in fields so the builder methods can
	 * read them without passing them as arguments.
	 */
	private BrowseInBO browseInput = null;
	private BrowseOutBO browseOutput = null;
	
	/**
	 * Request and output of the current getProperties call, used the same way as the browse pair
	 * above.
	 */
	private GetPropertiesInBO getPropertiesInput = null;	
	private GetPropertiesOutBO getPropertiesOutput = null;	

	
	public BrowseOutBO browse(BrowseInBO browseInput) 
	throws BrowseResponseException {
		try {
			// Stored before loading so createBrowseOut and its helpers can read the item name and
			// the requested properties.
			this.browseInput = browseInput;
			modelInstanceListObj = new ModelMappingServiceFacade().getModelInstanceListVO(browseInput.getAdapterId());
			createBrowseOut();		
		} catch (ModelMappingException e) {
			m_log.severe("Model mapping exception while getting the model instance list");
			// The mapping failure is wrapped so callers only see BrowseResponseException; a null
			// list becomes the same exception inside createBrowseOut.
			throw new BrowseResponseException(e);
		}
		return browseOutput;	
	}
	
	/**
	 * Fills browseOutput with one element per child of the requested item name. A null list means
	 * no model data was returned for the adapter, so the browse fails instead of returning an
	 * empty result.
	 */
	private void createBrowseOut() throws BrowseResponseException {		
		List<ModelInstanceVO> modelInstancesList = null;
		if (modelInstanceListObj != null) {
			modelInstancesList = new ModelMappingServiceFacade().getChildren(modelInstanceListObj, browseInput.getItemName());
			// A new output object is made for each browse so elements from an earlier call are not
			// carried over; addBrowseOutputElement appends to its list.
			browseOutput = new BrowseOutBO();
			for (ModelInstanceVO modelInstance : modelInstancesList)
				addBrowseOutputElement(modelInstance);
		} else {
			throw new BrowseResponseException();
		}
	}
	
	/**
	 * The item name is the resource id, the display name is the label, and the item path is the
	 * fixed value read from key itempath.resourceid.
	 */
	private void addBrowseOutputElement(ModelInstanceVO modelInstance) {
		List<BrowseOutBO.Element> browseOutputElements = browseOutput.getElementsList();
		BrowseOutBO.Element browseOutputElement = browseOutput.new Element();
		PropertyLoader props = new PropertyLoader();
		browseOutputElement.setItemPath(props.getString("itempath.resourceid"));
		browseOutputElement.setItemName(modelInstance.getResourceID());
		browseOutputElement.setName(modelInstance.getLabel());
		// hasChildren is true only when the loaded list reports at least one child; a null and an
		// empty child list both give false. The item flag is taken separately from the list's leaf
		// check.
		List<ModelInstanceVO> children = modelInstanceListObj.getChildren(modelInstance.getResourceID());
		if (children != null && children.size() > 0)
			browseOutputElement.setHasChildren(true);
		else
			browseOutputElement.setHasChildren(false);
		browseOutputElement.setItem(modelInstanceListObj.isLeaf(modelInstance.getResourceID()));
		// Properties go into the element's own list before the element is appended to the output.
		addItemProperties(browseOutputElement, modelInstance);
		browseOutputElements.add(browseOutputElement);
	}
	
	/**
	 * Adds one ItemProperty per requested property whose value is non-null, in a fixed order:
	 * resource id, parent, type, description, label, path name, leaf flag. For example, an
	 * instance with no description, asked for description and label, gets only the label property.
	 */
	private void addItemProperties(BrowseOutBO.Element browseOutputElement, ModelInstanceVO modelInstance) {
		List<BrowseOutBO.ItemProperty> itemPropertiesList = browseOutputElement.getItemPropertyList();
		String instanceResourceId = modelInstance.getResourceID();
		if (modelInstance.getResourceID() != null && browseInput.isPropertyRequested("property.resourceid")) {
			itemPropertiesList.add(addInstanceProperty("property.resourceid", instanceResourceId, modelInstance.getResourceID()));
		} 
		if (modelInstance.getParentResourceID() != null && browseInput.isPropertyRequested("property.parent")) {
			itemPropertiesList.add(addInstanceProperty("property.parent", instanceResourceId, modelInstance.getParentResourceID()));
		} 
		if (modelInstance.getTypeResourceID() != null && browseInput.isPropertyRequested("property.instancetype")) {
			itemPropertiesList.add(addInstanceProperty("property.instancetype", instanceResourceId, modelInstance.getTypeResourceID()));
		} 
		if (modelInstance.getDescription() != null && browseInput.isPropertyRequested("property.description")) {
			itemPropertiesList.add(addInstanceProperty("property.description", instanceResourceId, modelInstance.getDescription()));
		} 
		if (modelInstance.getLabel() != null && browseInput.isPropertyRequested("property.label")) {
			itemPropertiesList.add(addInstanceProperty("property.label", instanceResourceId, modelInstance.getLabel()));
		} 
		if (modelInstance.getPathName() != null && browseInput.isPropertyRequested("property.pathname")) {
			itemPropertiesList.add(addInstanceProperty("property.pathname", instanceResourceId, modelInstance.getPathName()));
		} 
		// There is no null check here because the leaf flag is computed from the loaded list, not
		// read from the instance, so it is added whenever it is requested.
		if (browseInput.isPropertyRequested("property.isleaf")) {
			itemPropertiesList.add(addInstanceProperty("property.isleaf", instanceResourceId, modelInstanceListObj.isLeaf(instanceResourceId)));
		} 

	}

	/**
	 * The key is a prefix such as property.label; the display name and description are read from
	 * key + ".name" and key + ".desc". Each property is marked with result id S_OK and returned,
	 * not added.
	 */
	private BrowseOutBO.ItemProperty addInstanceProperty(String key, String instanceResourceId, Object propertyValue) {
		PropertyLoader props = new PropertyLoader();
		BrowseOutBO.ItemProperty property = browseOutput.new ItemProperty();
		property.setName(props.getString(key + ".name"));
		property.setDescription(props.getString(key + ".desc"));
		property.setItemPath(props.getString("itempath.resourceid"));
		property.setItemName(instanceResourceId);
		property.setValue(propertyValue);
		property.setResultId("S_OK");
		return property;

	}


	public GetPropertiesOutBO getProperties(GetPropertiesInBO getPropertiesInput) 
	throws BrowseResponseException {
		try {
			// Stored before loading so the builders can read the items and the requested
			// properties.
			this.getPropertiesInput = getPropertiesInput;
			modelInstanceListObj = new ModelMappingServiceFacade().getModelInstanceListVO(getPropertiesInput.getAdapterId());
			createGetPropertiesOutput();		
		} catch (ModelMappingException e) {
			m_log.severe("Model mapping exception while getting the model instance list");
			throw new BrowseResponseException(e);
		}
		return getPropertiesOutput;	
	}


	/**
	 * Items whose name is not found in the loaded list are skipped, so the output can hold fewer
	 * elements than were requested.
	 */
	private void createGetPropertiesOutput() {		
		getPropertiesOutput = new GetPropertiesOutBO();
		ModelInstanceVO modelInstance = null;
		for (GetPropertiesInBO.GetPropertiesItem getPropertiesItem : getPropertiesInput.getItems()) {
			modelInstance = new ModelMappingServiceFacade().getModelInstance(modelInstanceListObj, getPropertiesItem.getItemName());
			if (modelInstance != null)
				addGetPropertiesOutputElement(modelInstance);
		} 
	}


	private void addGetPropertiesOutputElement(ModelInstanceVO modelInstance) {
		GetPropertiesOutBO.GetPropertiesOutElement element = getPropertiesOutput.new GetPropertiesOutElement();
		PropertyLoader props = new PropertyLoader();
		element.setItemPath(props.getString("itempath.resourceid"));
		element.setItemName(modelInstance.getResourceID());
		addItemProperties(element, modelInstance);
		getPropertiesOutput.addPropertiesOutElement(element);
	}


	/**
	 * Uses the same null checks, request checks and order as the browse variant, but writes the
	 * values straight into the element through addProperty.
	 */
	private void addItemProperties(GetPropertiesOutBO.GetPropertiesOutElement element, ModelInstanceVO modelInstance) {

		if (modelInstance.getResourceID() != null && getPropertiesInput.isPropertyRequested("property.resourceid")) {
			addInstanceProperty(element, "property.resourceid", modelInstance.getResourceID());
		} 
		if (modelInstance.getParentResourceID() != null && getPropertiesInput.isPropertyRequested("property.parent")) {
			addInstanceProperty(element, "property.parent", modelInstance.getParentResourceID());
		} 
		if (modelInstance.getTypeResourceID() != null && getPropertiesInput.isPropertyRequested("property.instancetype")) {
			addInstanceProperty(element, "property.instancetype", modelInstance.getTypeResourceID());
		} 
		if (modelInstance.getDescription() != null && getPropertiesInput.isPropertyRequested("property.description")) {
			addInstanceProperty(element, "property.description", modelInstance.getDescription());
		} 
		if (modelInstance.getLabel() != null && getPropertiesInput.isPropertyRequested("property.label")) {
			addInstanceProperty(element, "property.label", modelInstance.getLabel());
		} 
		if (modelInstance.getPathName() != null && getPropertiesInput.isPropertyRequested("property.pathname")) {
			addInstanceProperty(element, "property.pathname", modelInstance.getPathName());
		} 
		if (getPropertiesInput.isPropertyRequested("property.isleaf")) {
			addInstanceProperty(element, "property.isleaf", "false");
		}
	}


	/**
	 * Resolves the display name and description from the key prefix the same way as the browse
	 * variant, but takes only string values.
	 */
	private void addInstanceProperty(GetPropertiesOutBO.GetPropertiesOutElement element, String key, String value) {
		PropertyLoader props = new PropertyLoader();
		element.addProperty(props.getString(key + ".name"),
				props.getString(key + ".desc"), 
				value);
	}

}
