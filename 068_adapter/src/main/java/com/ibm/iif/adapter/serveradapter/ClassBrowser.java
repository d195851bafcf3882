/*
 * Builds browse and GetProperties answers for the class model from a ClassAndPropertiesVO that
 * ModelMappingServiceFacade returns for an adapter id. browse returns a fixed stub in testing
 * mode. Otherwise it lists every class as a parent element, or, when an item name is given, lists
 * that class's properties through the inner ClassPropertyBrowser. getProperties groups the
 * requested classes' property metadata by class resource id, one output element per class.
 * getRootNode and getClassModelSchema each return a single element filled from configuration keys.
 * The helpers read and write the instance fields instead of taking parameters, so they only work
 * after the public method that calls them has set those fields.
 */
package com.ibm.iif.adapter.serveradapter;

import com.ibm.frameworks.industrial.maa.vo.ClassAndPropertiesVO;
import com.ibm.frameworks.industrial.maa.vo.ClassMetadataListVO;
import com.ibm.frameworks.industrial.maa.vo.ClassMetadataVO;
import com.ibm.frameworks.industrial.maa.vo.ClassPropertiesListVO;
import com.ibm.frameworks.industrial.maa.vo.ClassPropertiesVO;
import com.ibm.frameworks.industrial.maa.vo.PropertiesMetadataListVO;
import com.ibm.frameworks.industrial.maa.vo.PropertiesMetadataVO;
import com.ibm.iif.adapter.data.BrowseInBO;
import com.ibm.iif.adapter.data.BrowseOutBO;
import com.ibm.iif.adapter.data.BrowseOutBO.Element;
import com.ibm.iif.adapter.data.BrowseOutBO.ItemProperty;
import com.ibm.iif.adapter.data.GetPropertiesInBO;
import com.ibm.iif.adapter.data.GetPropertiesInBO.GetPropertiesItem;
import com.ibm.iif.adapter.data.GetPropertiesOutBO;
import com.ibm.iif.adapter.data.GetPropertiesOutBO.GetPropertiesOutElement;
import com.ibm.iif.adapter.data.GetPropertiesOutBO.Property;
import com.ibm.iif.adapter.exception.BrowseResponseException;
import com.ibm.iif.adapter.exception.ModelMappingException;
import com.ibm.iif.adapter.utility.PropertyLoader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * The Class ClassBrowser.
 */
public class ClassBrowser {

	private static final Logger m_log = Logger.getLogger(ClassBrowser.class.getName());
	/**
	 * Holds the model mapping snapshot for the adapter; set by browse and getProperties and read
	 * by every helper that builds output.
	 */
	private ClassAndPropertiesVO classBrowseOutput = null;
	/**
	 * The browse result under construction; each browse path replaces it with a new BrowseOutBO
	 * before adding elements.
	 */
	private BrowseOutBO browseOutput = null;
	/**
	 * Kept so the inner ClassPropertyBrowser can read the requested item name.
	 */
	private BrowseInBO browseInput = null;
	/**
	 * Shared by getProperties, getRootNode and getClassModelSchema; each of them replaces it with
	 * a new object.
	 */
	private GetPropertiesOutBO classPropertiesOutput = null;
	/**
	 * Read by isClassRequested to decide which classes go into the GetProperties output.
	 */
	private GetPropertiesInBO getPropertiesInput = null;

	/**
	 * Browse.
	 *
	 * @param browseInput the browse input
	 * @return the browse out bo
	 * @throws BrowseResponseException the browse response exception
	 */
	public BrowseOutBO browse(BrowseInBO browseInput) throws BrowseResponseException{
		// Only ModelMappingException is caught; it is logged and rethrown as
		// BrowseResponseException.
		try{
			this.browseInput = browseInput;
			//chk from config flag if stub mode or not
			if(new PropertyLoader().isTesting()){
				// In testing mode the model mapping service is never called and the input is
				// ignored apart from being stored.
				stubClassBrowseOutput();
			}
			else{
				m_log.info("Calling Model Mapping Cache with Adapter ID: " + browseInput.getAdapterId());
				this.classBrowseOutput = new ModelMappingServiceFacade().getClassAndPropertiesVO(browseInput.getAdapterId());
				// A non-null item name names a class whose properties are listed; a null name
				// lists all classes.
				if(browseInput.getItemName() != null){
					new ClassPropertyBrowser().browse();
				}
				else{
					createBrowseOut();
				}
			}
		}catch(ModelMappingException e){
			m_log.severe("Model mapping exception while getting the class and properties list");
			throw new BrowseResponseException(e);
		}
		// Returns whichever BrowseOutBO the chosen branch built.
		return browseOutput;
	}

	/**
	 * Stub class browse output.
	 */
	private void stubClassBrowseOutput(){
		this.browseOutput = new BrowseOutBO();
		// The element is added to the list before its fields are set; the list holds the same
		// object, so the later setters still show in the output.
		Element element = this.browseOutput.new Element();
		this.browseOutput.getElementsList().add(element);
		PropertyLoader props = new PropertyLoader();
		element.setItemPath(props.getString("itempath.classmodel"));
		element.setItemName("AmountOfCategoryUsed");
		element.setHasChildren(false);
		element.setItem(true);
		element.setName("AmountOfCategoryUsed");
		List<ItemProperty> itemproperties = element.getItemPropertyList();
		ItemProperty property = this.browseOutput.new ItemProperty();
		itemproperties.add(property);
		property.setDescription("Class Resource ID");
		property.setItemName("AmountOfCategoryUsed");
		property.setItemPath("IECTC57ClassModel");
		property.setName("resourceID");
		property.setResultId("S_OK");
		property.setValue("{EBE763A0-999D4F97-934BECE8-747F06C5}");
		property = this.browseOutput.new ItemProperty();
		itemproperties.add(property);
		property.setDescription("Class description");
		property.setItemName("AmountOfCategoryUsed");
		property.setItemPath("IECTC57ClassModel");
		property.setName("description");
		property.setResultId("S_OK");
		property.setValue("");
	}

	/**
	 * Creates the browse out.
	 */
	private void createBrowseOut(){
		// One parent element is added per class metadata entry, in list order.
		ClassMetadataListVO classMetadatalist = this.classBrowseOutput.getClassMetadataListVO();
		this.browseOutput = new BrowseOutBO();
		for(ClassMetadataVO classMetadata : classMetadatalist.getClassMetadataList()){
			addBrowseOutputElement(classMetadata);
		}
	}

	/**
	 * The Class ClassPropertyBrowser.
	 */
	private class ClassPropertyBrowser{

		/**
		 * Browse.
		 */
		private void browse(){
			m_log.info("Class property browse for item name : " + ClassBrowser.this.browseInput.getItemName());
			// The requested item name is passed in as the class to look up.
			ClassPropertiesListVO classPropertiesListObj = ClassBrowser.this.classBrowseOutput.getClassPropertiesListVO(ClassBrowser.this.browseInput.getItemName());
			// The properties list is dereferenced here, so the lookup must return a non-null list.
			m_log.info("Class has " + classPropertiesListObj.getClassPropertiesList().size() + " properties");
			ClassBrowser.this.browseOutput = new BrowseOutBO();
			for(ClassPropertiesVO classProperty : classPropertiesListObj.getClassPropertiesList()){
				// This resolves to the inner addBrowseOutputElement(ClassPropertiesVO), not the
				// outer class-metadata overload.
				addBrowseOutputElement(classProperty);
			}
		}

		/**
		 * Adds the browse output element.
		 *
		 * @param classProperty the class property
		 */
		private void addBrowseOutputElement(ClassPropertiesVO classProperty) {
			// As in the stub, the element is appended first and filled afterwards.
			Element browseOutputElement = ClassBrowser.this.browseOutput.new Element();
			ClassBrowser.this.browseOutput.getElementsList().add(browseOutputElement);
			browseOutputElement.setItemPath(new PropertyLoader().getString("itempath.classmodel"));
			// The item name joins the two resource ids with no separator, e.g. class "C1" and
			// property "P7" give "C1P7".
			browseOutputElement.setItemName(classProperty.getClassResourceID() + classProperty.getPropertiesResourceID());
			// Property elements are leaves; isItem is only set, when at all, by
			// descriptionProperty.
			browseOutputElement.setHasChildren(false);
			addItemProperties(browseOutputElement, classProperty);
		}

		/**
		 * Adds the item properties.
		 *
		 * @param browseOutputElement the browse output element
		 * @param classProperty the class property
		 */
		private void addItemProperties(Element browseOutputElement, ClassPropertiesVO classProperty) {
			// One metadata entry, found by the property's resource id, supplies the values of all
			// three item properties.
			PropertiesMetadataVO propertiesMetadata = ClassBrowser.this.classBrowseOutput.getPropertiesMetadataListVO().getPropertiesMetadataVO(classProperty.getPropertiesResourceID());

			List<ItemProperty> itemPropertiesList = browseOutputElement.getItemPropertyList();
			// Properties are always added in the order resource id, description, data type.
			itemPropertiesList.add(resourceIDProperty(browseOutputElement,propertiesMetadata));
			itemPropertiesList.add(descriptionProperty(browseOutputElement,propertiesMetadata));
			itemPropertiesList.add(datatypeProperty(browseOutputElement,propertiesMetadata));
		}

		/**
		 * Datatype property.
		 *
		 * @param browseOutputElement the browse output element
		 * @param propertiesMetadata the properties metadata
		 * @return the item property
		 */
		private ItemProperty datatypeProperty(Element browseOutputElement, PropertiesMetadataVO propertiesMetadata) {
			PropertyLoader props = new PropertyLoader();
			String name = props.getString("property.classproperty.datatype.name");
			String desc = props.getString("property.classproperty.datatype.desc");
			String itemPath = props.getString("itempath.classmodel"); 
			// The value is the metadata's data type; the item name is copied from the element so
			// each property refers back to it.
			return ClassBrowser.this.browseOutput.new ItemProperty(name,desc,itemPath,browseOutputElement.getItemName(),propertiesMetadata.getDataType());
		}

		/**
		 * Description property.
		 *
		 * @param browseOutputElement the browse output element
		 * @param propertiesMetadata the properties metadata
		 * @return the item property
		 */
		private ItemProperty descriptionProperty(Element browseOutputElement, PropertiesMetadataVO propertiesMetadata) {
			PropertyLoader props = new PropertyLoader();
			String name = props.getString("property.classproperty.description.name");
			String desc = props.getString("property.classproperty.description.desc");
			// Besides returning a property, this sets the element's display name to the metadata
			// description.
			browseOutputElement.setName(propertiesMetadata.getDescription());

			// The element is marked as an item only when the configured description text equals
			// the itemdesc value, compared ignoring case; otherwise isItem is not set here.
			if(desc.equalsIgnoreCase(props.getString("property.classproperty.itemdesc")))
				browseOutputElement.setItem(true);

			String itemPath = props.getString("itempath.classmodel"); 
			return ClassBrowser.this.browseOutput.new ItemProperty(name,desc,itemPath,browseOutputElement.getItemName(),propertiesMetadata.getDescription());
		}

		/**
		 * Resource id property.
		 *
		 * @param browseOutputElement the browse output element
		 * @param propertiesMetadata the properties metadata
		 * @return the item property
		 */
		private ItemProperty resourceIDProperty(Element browseOutputElement, PropertiesMetadataVO propertiesMetadata) {
			PropertyLoader props = new PropertyLoader();
			String name = props.getString("property.classproperty.resourceid.name");
			String desc = props.getString("property.classproperty.resourceid.desc");
			String itemPath = props.getString("itempath.classmodel"); 
			// The value is the property metadata's own resource id.
			return ClassBrowser.this.browseOutput.new ItemProperty(name,desc,itemPath,browseOutputElement.getItemName(),propertiesMetadata.getResourceID());
		}
	}


	/**
	 * Adds the browse output element.
	 *
	 * @param classMetadata the class metadata
	 */
	private void addBrowseOutputElement(ClassMetadataVO classMetadata) {
		// Class elements are parents: hasChildren is true and isItem is false, and the item name
		// and display name are both the class name.
		List<Element> browseOutputElements = this.browseOutput.getElementsList();
		Element browseOutputElement = this.browseOutput.new Element();

		PropertyLoader props = new PropertyLoader();
		browseOutputElement.setItemPath(props.getString("itempath.classmodel"));
		browseOutputElement.setItemName(classMetadata.getName());
		browseOutputElement.setName(classMetadata.getName());
		browseOutputElement.setHasChildren(true);
		browseOutputElement.setItem(false);
		// Properties are attached before the element is appended, the reverse of the
		// property-element path; either order gives the same output.
		addItemProperties(browseOutputElement,classMetadata);
		browseOutputElements.add(browseOutputElement);
	}

	/**
	 * Adds the item properties.
	 *
	 * @param browseOutputElement the browse output element
	 * @param classMetadata the class metadata
	 */
	private void addItemProperties(Element browseOutputElement,ClassMetadataVO classMetadata) {
		List<ItemProperty> itemPropertiesList = browseOutputElement.getItemPropertyList();
		// Null values are skipped, so a class with no resource id and no description gets an empty
		// property list.
		if(classMetadata.getResourceID() != null)
			itemPropertiesList.add(addInstanceProperty("property.class.resourceid",browseOutputElement.getItemName(), classMetadata.getResourceID()));
		if(classMetadata.getDescription() != null)
			itemPropertiesList.add(addInstanceProperty("property.class.description",browseOutputElement.getItemName(), classMetadata.getDescription()));
	}

	/**
	 * Adds the instance property.
	 *
	 * @param key the key
	 * @param instanceResourceId the instance resource id
	 * @param propertyValue the property value
	 * @return the item property
	 */
	private ItemProperty addInstanceProperty(String key,String instanceResourceId, Object propertyValue) {
		// The key is a prefix: "property.class.resourceid" reads "property.class.resourceid.name"
		// and "property.class.resourceid.desc". The result id is always "S_OK".
		PropertyLoader props = new PropertyLoader();
		ItemProperty property = this.browseOutput.new ItemProperty();
		property.setName(props.getString(key + ".name"));
		property.setDescription(props.getString(key + ".desc"));
		property.setItemPath(props.getString("itempath.classmodel"));
		property.setItemName(instanceResourceId);
		property.setValue(propertyValue);
		property.setResultId("S_OK");
		return property;
	}

	/**
	 * Gets the properties.
	 *
	 * @param getPropertiesInput the get properties input
	 * @return the properties
	 * @throws BrowseResponseException the browse response exception
	 */
	public GetPropertiesOutBO getProperties(GetPropertiesInBO getPropertiesInput)throws BrowseResponseException {
		try{
			this.getPropertiesInput = getPropertiesInput;
			// The snapshot is fetched again on each call, so it reflects the adapter id of this
			// input.
			this.classBrowseOutput = new ModelMappingServiceFacade().getClassAndPropertiesVO(getPropertiesInput.getAdapterId());
			createClassPropertiesOutput();
		}catch(ModelMappingException e){
			m_log.severe("Model mapping exception while getting the class and properties list");
			throw new BrowseResponseException(e);
		}
		return classPropertiesOutput;
	}

	/**
	 * Creates the class properties output.
	 */
	private void createClassPropertiesOutput() {
		// Keys are class resource ids; a HashMap is used, so the output order of classes does not
		// follow the input order.
		Map<String, PropertiesMetadataListVO> classPropertiesMap = createClassPropertiesListMap();
		Iterator<String> classPropertiesMapIter = classPropertiesMap.keySet().iterator();
		this.classPropertiesOutput = new GetPropertiesOutBO();
		String classResourceId = null;
		List<GetPropertiesOutElement> propertyElements = this.classPropertiesOutput.getElementsList();
		while (classPropertiesMapIter.hasNext()) {
			classResourceId = classPropertiesMapIter.next();
			// One element per requested class that has at least one property in the snapshot.
			propertyElements.add(addPropertyElement(classResourceId, classPropertiesMap.get(classResourceId)));
		}
	}

	/**
	 * Adds the property element.
	 *
	 * @param classResourceId the class resource id
	 * @param propertiesMetadataListVO the properties metadata list vo
	 * @return the gets the properties out element
	 */
	private GetPropertiesOutElement addPropertyElement(String classResourceId, PropertiesMetadataListVO propertiesMetadataListVO) {
		GetPropertiesOutElement element = this.classPropertiesOutput.new GetPropertiesOutElement();
		PropertyLoader props = new PropertyLoader();
		element.setItemName(classResourceId);
		// The element uses the resource-id item path, while each property inside it uses the
		// class-model path.
		element.setItemPath(props.getString("itempath.resourceid"));
		List<Property> properties = element.getPropertiesList();
		for(PropertiesMetadataVO propertyData : propertiesMetadataListVO.getPropertiesMetadataList()){
			properties.add(addPropertyData(propertyData));
		}
		return element;
	}

	/**
	 * Adds the property data.
	 *
	 * @param propertyData the property data
	 * @return the gets the properties out bo. property
	 */
	private Property addPropertyData(PropertiesMetadataVO propertyData) {
		// Every property gets the same configured name and description; only the value differs. A
		// class with properties "P1" and "P2" yields two properties with values "P1" and "P2".
		PropertyLoader props = new PropertyLoader();
		Property property = this.classPropertiesOutput.new Property();
		property.setDescription(props.getString("property.classproperty.resourceid.desc"));
		property.setItemPath(props.getString("itempath.classmodel"));
		property.setName(props.getString("property.classproperty.resourceid.name"));
		property.setValue(propertyData.getResourceID());
		return property;
	}

	/**
	 * Creates the class properties list map.
	 *
	 * @return the map
	 */
	private Map<String, PropertiesMetadataListVO> createClassPropertiesListMap() {
		Map<String, PropertiesMetadataListVO> classPropertiesListMap = new HashMap<String, PropertiesMetadataListVO>();
		for(ClassPropertiesVO classProperty : classBrowseOutput.getClassPropertiesListVO().getClassPropertiesList()){ 
			if(isClassRequested(classProperty)){
				// The first property of a class creates its list, and later ones append, e.g.
				// C1/P1, C1/P2, C2/P3 give C1→[P1,P2] and C2→[P3]. The key is the exact id, while
				// matching against the request ignores case.
				if(classPropertiesListMap.get(classProperty.getClassResourceID())== null){
					classPropertiesListMap.put(classProperty.getClassResourceID(), new PropertiesMetadataListVO());
				}
				classPropertiesListMap.get(classProperty.getClassResourceID()).getPropertiesMetadataList().add(getPropertyMetadata(classProperty));
			}
		}
		return classPropertiesListMap;
	}

	/**
	 * Gets the property metadata.
	 *
	 * @param classProperty the class property
	 * @return the property metadata
	 */
	private PropertiesMetadataVO getPropertyMetadata(ClassPropertiesVO classProperty) {
		PropertiesMetadataVO propObj = null;
		// A linear, case-insensitive search by resource id that stops at the first match; null is
		// returned when nothing matches.
		for(PropertiesMetadataVO prop : classBrowseOutput.getPropertiesMetadataListVO().getPropertiesMetadataList()){
			if(classProperty.getPropertiesResourceID().equalsIgnoreCase(prop.getResourceID())){
				propObj = prop;
				break;
			}
		}
		return propObj;
	}

	/**
	 * Checks if is class requested.
	 *
	 * @param classProperty the class property
	 * @return true, if is class requested
	 */
	private boolean isClassRequested(ClassPropertiesVO classProperty) {
		boolean classRequested = false;
		// A class counts as requested when any input item's item path equals its resource id,
		// ignoring case; with no items, nothing is requested and the output is empty.
		for(GetPropertiesItem propItem : getPropertiesInput.getItems()){
			if(classProperty.getClassResourceID().equalsIgnoreCase(propItem.getItemPath())){
				classRequested = true;
				break;
			}
		}
		return classRequested;
	}

	/**
	 * Gets the root node.
	 *
	 * @return the root node
	 */
	public GetPropertiesOutBO getRootNode() {
		// The root element gets no item path or item name, only the one configured root-class
		// property.
		this.classPropertiesOutput = new GetPropertiesOutBO();
		GetPropertiesOutElement propertiesElement = this.classPropertiesOutput.new GetPropertiesOutElement();
		PropertyLoader props = new PropertyLoader();
		propertiesElement.addProperty(props.getString("property.rootclass.resourceid.name"),props.getString("property.rootclass.resourceid.desc"),props.getString("property.rootclass.resourceid.value"));
		this.classPropertiesOutput.addPropertiesOutElement(propertiesElement);
		return this.classPropertiesOutput;
	}

	/**
	 * Gets the class model schema.
	 *
	 * @return the class model schema
	 */
	public GetPropertiesOutBO getClassModelSchema() {
		this.classPropertiesOutput = new GetPropertiesOutBO();
		GetPropertiesOutElement propertiesElement = this.classPropertiesOutput.new GetPropertiesOutElement();
		PropertyLoader props = new PropertyLoader();
		// Unlike the root node, the schema element carries the class-model item path.
		propertiesElement.setItemPath(props.getString("itempath.classmodel"));
		propertiesElement.addProperty(props.getString("property.modelschema.resourceid.name"),props.getString("property.modelschema.resourceid.desc"),props.getString("property.modelschema.resourceid.value"));
		this.classPropertiesOutput.addPropertiesOutElement(propertiesElement);
		return this.classPropertiesOutput;
	}
}
