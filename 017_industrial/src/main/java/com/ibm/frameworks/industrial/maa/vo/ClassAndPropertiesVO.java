package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;

/**
 * This class holds the class metadata, class properties and properties metadata
 * details.
 * 
 */
public class ClassAndPropertiesVO implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * All three lists start null. The filtering overload below needs classPropertiesListVO and its
	 * inner list to be set, or it throws NullPointerException.
	 */
	private ClassMetadataListVO classMetadataListVO;
	private ClassPropertiesListVO classPropertiesListVO;
	private PropertiesMetadataListVO propertiesMetadataListVO;

	/**
	 * @return classMetadataListVO
	 */
	public ClassMetadataListVO getClassMetadataListVO() {
		return classMetadataListVO;
	}

	/**
	 * @param classMetadataListVO
	 */
	public void setClassMetadataListVO(ClassMetadataListVO classMetadataListVO) {
		this.classMetadataListVO = classMetadataListVO;
	}

	/**
	 * @return classPropertiesListVO
	 */
	public ClassPropertiesListVO getClassPropertiesListVO() {
		return classPropertiesListVO;
	}

	/**
	 * @param classPropertiesListVO
	 */
	public void setClassPropertiesListVO(
			ClassPropertiesListVO classPropertiesListVO) {
		this.classPropertiesListVO = classPropertiesListVO;
	}

	/**
	 * @return propertiesMetadataListVO
	 */
	public PropertiesMetadataListVO getPropertiesMetadataListVO() {
		return propertiesMetadataListVO;
	}

	/**
	 * @param propertiesMetadataListVO
	 */
	public void setPropertiesMetadataListVO(
			PropertiesMetadataListVO propertiesMetadataListVO) {
		this.propertiesMetadataListVO = propertiesMetadataListVO;
	}

	/**
	 * Returns the class properties based on the class resource id.
	 * 
	 * @param classResourceId
	 * @return
	 */
	public ClassPropertiesListVO getClassPropertiesListVO(String classResourceId) {

		// Builds a new list that holds the same element objects, so changing an element through
		// the result also changes it here. It is empty when nothing matches.
		ClassPropertiesListVO classPropertiesListObj = new ClassPropertiesListVO();
		for (ClassPropertiesVO classProperty : classPropertiesListVO
				.getClassPropertiesList()) {
			// Matching ignores case. Every entry needs a non-null classResourceID or this throws
			// NullPointerException, and a null argument matches nothing.
			if (classProperty.getClassResourceID()
					.equalsIgnoreCase(classResourceId)) {
				classPropertiesListObj.addClassProperty(classProperty);
			}
		}

		return classPropertiesListObj;
	}

}
