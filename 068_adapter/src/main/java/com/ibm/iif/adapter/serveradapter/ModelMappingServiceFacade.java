/*
 * Resolves model-mapping data for an adapter through a ModelMappingCache that is obtained from
 * ModelMappingCacheFactory on every call. Checked failures from the cache are rewrapped as
 * ModelMappingException. Item lookups write the mapped property into the caller's ModelMappingBO.
 * The two list getters rewrite resource IDs in place before returning. The instance helpers then
 * search an already fetched ModelInstanceListVO, using the root-class values from PropertyLoader
 * to build a synthetic root node or to pick the top-level instance.
 */
package com.ibm.iif.adapter.serveradapter;

import com.ibm.exception.NoRecordException;
import com.ibm.frameworks.industrial.maa.vo.ClassAndPropertiesVO;
import com.ibm.frameworks.industrial.maa.vo.ClassMetadataVO;
import com.ibm.frameworks.industrial.maa.vo.ClassPropertiesVO;
import com.ibm.frameworks.industrial.maa.vo.ModelInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.ModelInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingVO;
import com.ibm.frameworks.industrial.maa.vo.PropertiesMetadataVO;
import com.ibm.frameworks.industrial.masa.cache.ModelMappingCache;
import com.ibm.iif.adapter.data.ModelMappingBO;
import com.ibm.iif.adapter.exception.CreateException;
import com.ibm.iif.adapter.exception.ModelMappingException;
import com.ibm.iif.adapter.utility.PropertyLoader;
import com.ibm.iif.adapter.utility.ResourceIDFormatter;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.naming.NamingException;

public class ModelMappingServiceFacade {
	private static final Logger m_log = Logger.getLogger(ModelMappingServiceFacade.class.getName());

	/**
	 * No cache is kept in a field, so each public method asks the factory for its own cache on
	 * every call.
	 */
	private ModelMappingCache getModelMappingService() throws CreateException {
		ModelMappingCacheFactory factory = ModelMappingCacheFactory.getModelMappingCacheFactory();
		return factory.createModelMappingCache();
	}

	/**
	 * Sets a fixed item ID without consulting the cache and ignores adapterId. getModelMapping
	 * uses this when PropertyLoader reports testing mode.
	 */
	public void stubGetModelMapping(long adapterId, ModelMappingBO dataObj)
			throws ModelMappingException {
		dataObj.setItemId("6410/12-1##maatable##GOR");
	}

	/**
	 * The item path, compared ignoring case, chooses the lookup. If it equals the configured
	 * "itemid" value, the item name is first reduced to its instance ID and looked up by resource
	 * ID. If it equals the "itempath" value, the name is used as a path. The mapped property
	 * becomes the item ID.
	 */
	public void getModelMapping(long adapterId, ModelMappingBO dataObj)
			throws ModelMappingException {
		PropertyLoader props = new PropertyLoader();
		String itemPath = null;
		// Testing mode skips the factory and the cache entirely.
		if (props.isTesting()) {
			 stubGetModelMapping(adapterId, dataObj);
		} else {
			ModelMappingCache modelMappingCache = null;
			try {
				modelMappingCache = getModelMappingService();
			} catch (CreateException e) {
				throw new ModelMappingException(e);
			}
			ModelMappingVO modelMappingObj = null;
			// itemPath must be non-null, because equalsIgnoreCase is called on it below.
			itemPath = dataObj.getItemPath();
			try {
				if (itemPath.equalsIgnoreCase(props.getString("serveradapter.itempath.itemid"))) {
					modelMappingObj = modelMappingCache.getModelMappingVO_ResourceID(adapterId,
							getInstanceID(dataObj.getItemName()));
				} else if (itemPath.equalsIgnoreCase(props.getString("serveradapter.itempath.itempath"))) {
					modelMappingObj = modelMappingCache.getModelMappingVO_Path(adapterId, dataObj.getItemName());
				}
			} catch (RemoteException e) {
				throw new ModelMappingException(e);
			} catch (NoRecordException e) {
				throw new ModelMappingException(e);
			} catch (NamingException e) {
				throw new ModelMappingException(e);
			}
			dataObj.setItemId(modelMappingObj.getProperty());
		}
	}

	// Takes the {...} part of the item name, converts it from hex form and strips the braces
	private String getInstanceID(String instanceID) {
		int begin = 0;
		int end = 0;

		// A null item name is returned as null without any conversion.
		if (instanceID != null) {
			// Only the first '{' and the first '}' count, so text after the first closing brace is
			// ignored.
			begin = instanceID.indexOf('{');
			end = instanceID.indexOf('}');
			// end + 1 keeps the closing brace, so the converter receives the braced form, e.g.
			// "a{X}b" gives "{X}".
			instanceID = instanceID.substring(begin, end + 1);
			instanceID = ResourceIDFormatter.convertHEXToLONG(instanceID);
			// Drops the first and last character of the converted value.
			instanceID = instanceID.substring(1, instanceID.length() - 1);
		}
		return instanceID;
	}

	/**
	 * Fetches class metadata, class-property pairs and property metadata for the adapter, then
	 * rewrites their resource IDs before the VO reaches the caller.
	 */
	public ClassAndPropertiesVO getClassAndPropertiesVO(long adapterId)
			throws ModelMappingException {
		ModelMappingCache cache = null;
		ClassAndPropertiesVO classAndPropertiesObj = null;
		try {
			cache = getModelMappingService();
		} catch (CreateException e) {
			throw new ModelMappingException(e);
		}
		if (cache == null) {
			throw new ModelMappingException(new IllegalStateException("Model mapping cache is not available"));
		}
		try {
			classAndPropertiesObj = cache.getClassAndPropertiesVO(adapterId);
		} catch (RemoteException e) {
			throw new ModelMappingException(e);
		} catch (NoRecordException e) {
			throw new ModelMappingException(e);
		} catch (NamingException e) {
			throw new ModelMappingException(e);
		}
		// Formatting mutates the object returned by the cache in place rather than a copy made
		// here.
		formatClassAndPropertiesVO(classAndPropertiesObj);
		return classAndPropertiesObj;
	}

	/**
	 * Each resource ID that contains '_' is replaced by its convertLONGToHEX form; IDs without '_'
	 * are kept as they are. This applies to class metadata IDs, to both IDs of every
	 * class-property pair, and to property metadata IDs.
	 */
	private void formatClassAndPropertiesVO(
			ClassAndPropertiesVO classAndPropertiesObj) {
		List<ClassMetadataVO> classMetadataList = classAndPropertiesObj
				.getClassMetadataListVO().getClassMetadataList();
		String resourceID = null;
		for (ClassMetadataVO metadata : classMetadataList) {
			if (metadata.getResourceID().indexOf('_') != -1) {
				resourceID = ResourceIDFormatter.convertLONGToHEX(metadata
						.getResourceID());
				metadata.setResourceID(resourceID);
			}
		}
		List<ClassPropertiesVO> classPropertiesList = classAndPropertiesObj
				.getClassPropertiesListVO().getClassPropertiesList();
		for (ClassPropertiesVO classProperty : classPropertiesList) {
			if (classProperty.getClassResourceID().indexOf('_') != -1) {
				resourceID = ResourceIDFormatter.convertLONGToHEX(classProperty
						.getClassResourceID());
				classProperty.setClassResourceID(resourceID);
			}
			if (classProperty.getPropertiesResourceID().indexOf('_') != -1) {
				resourceID = ResourceIDFormatter.convertLONGToHEX(classProperty
						.getPropertiesResourceID());
				classProperty.setPropertiesResourceID(resourceID);
			}
		}
		PropertyLoader props = new PropertyLoader();
		String propertyDesc = null;
		List<PropertiesMetadataVO> propertiesMetadataList = classAndPropertiesObj
				.getPropertiesMetadataListVO().getPropertiesMetadataList();
		// A description is looked up as a PropertyLoader key only for properties whose ID was
		// converted. A property without '_' in its ID keeps its original description, as does one
		// whose description is not a key.
		for (PropertiesMetadataVO property : propertiesMetadataList) {
			if (property.getResourceID().indexOf('_') != -1) {
				resourceID = ResourceIDFormatter.convertLONGToHEX(property
						.getResourceID());
				property.setResourceID(resourceID);
				propertyDesc = property.getDescription();
				if (props.containsKey(propertyDesc)) {
					property.setDescription(props.getString(propertyDesc));
				}
			}
		}
	}

	/**
	 * Fetches every model instance known for the adapter and normalises it with
	 * formatModelInstanceList before returning.
	 */
	public ModelInstanceListVO getModelInstanceListVO(long adapterId)
			throws ModelMappingException {
		m_log.info("In getModelInstanceListVO");
		ModelMappingCache cache = null;
		ModelInstanceListVO modelInstanceListObj = null;
		try {
			cache = getModelMappingService();
		} catch (CreateException e) {
			throw new ModelMappingException(e);
		}
		if (cache == null) {
			throw new ModelMappingException(new IllegalStateException("Model mapping cache is not available"));
		}
		try {
			modelInstanceListObj = cache.getModelInstanceListVO(adapterId);
		} catch (RemoteException e) {
			throw new ModelMappingException(e);
		} catch (NoRecordException e) {
			throw new ModelMappingException(e);
		} catch (NamingException e) {
			throw new ModelMappingException(e);
		}
		formatModelInstanceList(modelInstanceListObj);
		return modelInstanceListObj;
	}

	/**
	 * Unlike the class metadata, instance IDs are converted when they contain '-' rather than '_'.
	 * Resource, parent and type IDs are each checked separately, so one instance can have some IDs
	 * converted and others not. The path prefix is added on every call, so formatting the same
	 * list twice prefixes twice.
	 */
	private void formatModelInstanceList(ModelInstanceListVO modelInstanceListObj) {
		List<ModelInstanceVO> modelInstances = modelInstanceListObj.getModelInstanceVO();
		String resourceID = null;
		for (ModelInstanceVO modelInstance : modelInstances) {
			if (modelInstance.getResourceID().indexOf('-') != -1) {
				resourceID = ResourceIDFormatter.convertLONGToHEX(modelInstance.getResourceID());
				modelInstance.setResourceID(resourceID);
			}
			if (modelInstance.getParentResourceID().indexOf('-') != -1) {
				resourceID = ResourceIDFormatter.convertLONGToHEX(modelInstance.getParentResourceID());
				modelInstance.setParentResourceID(resourceID);
			}
			if (modelInstance.getTypeResourceID().indexOf('-') != -1) {
				resourceID = ResourceIDFormatter.convertLONGToHEX(modelInstance.getTypeResourceID());
				modelInstance.setTypeResourceID(resourceID);
			}
			String pathName = modelInstance.getPathName();
			// Null path names stay null instead of becoming the bare prefix.
			if (pathName != null) {
				modelInstance.setPathName("IECTC57PhysicalModel:" + pathName);
			}
		}
	}

	/**
	 * Case-insensitive linear search by resource ID; the first match wins. instanceID must be
	 * non-null. If nothing matches and the ID equals the configured root-class resource ID, a new
	 * root node is returned; otherwise the result is null.
	 */
	public ModelInstanceVO getModelInstance(
			ModelInstanceListVO modelInstanceListObj, String instanceID) {
		ModelInstanceVO instanceFound = null;
		m_log.info("Instance ID to find : " + instanceID);
		List<ModelInstanceVO> modelInstances = modelInstanceListObj.getModelInstanceVO();
		for (ModelInstanceVO instance : modelInstances) {
			if (instanceID.equalsIgnoreCase(instance.getResourceID())) {
				instanceFound = instance;
				break;
			}
		}
		PropertyLoader props = new PropertyLoader();
		// The root fallback is tried only when the list has no match, so a listed instance with
		// the root ID takes precedence.
		if (instanceFound == null && instanceID.equalsIgnoreCase(props.getString("property.rootclass.resourceid.value"))) {
			instanceFound = createRootNodeInstance();
		}
		return instanceFound;
	}

	/**
	 * Builds a fresh instance on each call from the rootclass properties. Its resource ID is the
	 * same value that getModelInstance and getChildren compare against.
	 */
	private ModelInstanceVO createRootNodeInstance() {
		ModelInstanceVO rootnodeInstance = new ModelInstanceVO();
		PropertyLoader props = new PropertyLoader();
		rootnodeInstance.setDescription(props.getString("property.rootclass.resourceid.desc"));
		rootnodeInstance.setLabel(props.getString("property.rootclass.label.value"));
		rootnodeInstance.setParentResourceID(props.getString("property.rootclass.parent.value"));
		rootnodeInstance.setResourceID(props.getString("property.rootclass.resourceid.value"));
		rootnodeInstance.setTypeResourceID(props.getString("property.rootclass.type.value"));
		return rootnodeInstance;
	}

	/**
	 * For the configured root ID, the result holds one element: the list's top-level instance,
	 * re-parented under the root ID so it appears as the synthetic root's child. Any other name is
	 * delegated to the list's own getChildren.
	 */
	public List<ModelInstanceVO> getChildren(
			ModelInstanceListVO modelInstanceListObj, String itemName) {
		List<ModelInstanceVO> modelInstancesList = new ArrayList<ModelInstanceVO>();
		PropertyLoader props = new PropertyLoader();
		ModelInstanceVO rootModelInstance = null;
		if (itemName.equalsIgnoreCase(props.getString("property.rootclass.resourceid.value"))) {
			rootModelInstance = findRootModelInstance(modelInstanceListObj);
			// This changes the instance held inside the list, so later reads of that list see the
			// new parent ID.
			rootModelInstance.setParentResourceID(itemName);
			modelInstancesList.add(rootModelInstance);
		} else {
			modelInstancesList = modelInstanceListObj.getChildren(itemName);
		}
		return modelInstancesList;
	}

	/**
	 * Returns the first instance whose parent ID is null or the string "null" in any case, and
	 * null if there is none.
	 */
	private ModelInstanceVO findRootModelInstance(
			ModelInstanceListVO modelInstanceListObj) {
		ModelInstanceVO rootModelInstance = null;
		List<ModelInstanceVO> modelInstances = modelInstanceListObj.getModelInstanceVO();
		for (ModelInstanceVO instance : modelInstances) {
			m_log.info("Parent ID: " + instance.getParentResourceID());
			if (instance.getParentResourceID() == null
					|| instance.getParentResourceID().equalsIgnoreCase("null")) {
				rootModelInstance = instance;
				break;
			}
		}
		return rootModelInstance;
	}
}
