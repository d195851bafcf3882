/*
 * Builds a get-properties response for a list of items. Each requested item's path and name are
 * copied into an output element, and properties are added for requested names that match one of
 * three configured names. The adapter's model instance list is loaded once per call into a field
 * so getPathname can look up instances. The request and the output are also kept in fields, so an
 * instance serves one request at a time.
 */
package com.ibm.iif.adapter.serveradapter;

import com.ibm.frameworks.industrial.maa.vo.ModelInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.ModelInstanceVO;
import com.ibm.iif.adapter.data.GetPropertiesInBO;
import com.ibm.iif.adapter.data.GetPropertiesOutBO;
import com.ibm.iif.adapter.exception.BrowseResponseException;
import com.ibm.iif.adapter.exception.ModelMappingException;
import com.ibm.iif.adapter.utility.PropertyLoader;

import java.util.List;
import java.util.logging.Logger;

public class ItemBrowser {
	private final static Logger m_log =  	  Logger.getLogger( ItemBrowser.class.getName() );
	private GetPropertiesOutBO getPropertiesOutput = null;	
	private GetPropertiesInBO getPropertiesInput = null;
	private ModelInstanceListVO modelInstanceListObj = null;
	
	public ItemBrowser() {}
	
	public GetPropertiesOutBO getProperties(GetPropertiesInBO getPropertiesInput) 
	throws BrowseResponseException {
		m_log.info("In getProperties");
		this.getPropertiesInput = getPropertiesInput;
		try {
			modelInstanceListObj = new ModelMappingServiceFacade().getModelInstanceListVO(getPropertiesInput.getAdapterId());
		} catch (ModelMappingException e) {
			m_log.severe("Model mapping exception while getting the model instance list");
			throw new BrowseResponseException(e);		
		}
		// Runs outside the try because building the output throws no ModelMappingException.
		createGetPropertiesOutput();
		return getPropertiesOutput;
	}


	/**
	 * Every requested item produces an element, found or not; InstanceBrowser skips unknown names
	 * instead.
	 */
	private void createGetPropertiesOutput() {
		getPropertiesOutput = new GetPropertiesOutBO();
		List<GetPropertiesOutBO.GetPropertiesOutElement> elementList = getPropertiesOutput.getElementsList();
		for (GetPropertiesInBO.GetPropertiesItem item : getPropertiesInput.getItems())
			elementList.add(addPropertyOutElement(item));
	}

	
	private GetPropertiesOutBO.GetPropertiesOutElement addPropertyOutElement(GetPropertiesInBO.GetPropertiesItem item) {
		GetPropertiesOutBO.GetPropertiesOutElement element = getPropertiesOutput.new GetPropertiesOutElement();
		element.setItemPath(item.getItemPath());
		element.setItemName(item.getItemName());
		PropertyLoader props = new PropertyLoader();
		// Each requested name is compared case-insensitively with configured names, and unmatched
		// names are ignored. The caller's own spelling is kept as the property name in the output.
		for (String propertyName : getPropertiesInput.getProperties()) {
			if (propertyName.equalsIgnoreCase(props.getString("property.item.pathname.name"))) {
				element.addProperty(propertyName, props.getString("property.item.pathname.desc"), getPathname(element));
			}
			if (propertyName.equalsIgnoreCase(props.getString("property.resourceid.name"))) {
				element.addProperty(propertyName, props.getString("property.resourceid.desc"), element.getInstanceID());
			}
			if (propertyName.equalsIgnoreCase(props.getString("property.item.propertyid.name"))) {
				element.addProperty(propertyName, props.getString("property.item.propertyid.desc"), element.getPropertyID());
			}
		}
		return element;
	}


	/**
	 * This looks up the element's instance id in the loaded list and adds
	 * ":MeasurementValue.value" to its path. For example, path "Plant/Pump1" gives
	 * "Plant/Pump1:MeasurementValue.value". If the id is not found, null is returned.
	 */
	private String getPathname(GetPropertiesOutBO.GetPropertiesOutElement element) {
		String instanceID = element.getInstanceID();
		ModelInstanceVO instance = new ModelMappingServiceFacade().getModelInstance(modelInstanceListObj, instanceID);
		if (instance == null) {
			return null;
		}
		return instance.getPathName() + ":" + "MeasurementValue.value";
	}


}
