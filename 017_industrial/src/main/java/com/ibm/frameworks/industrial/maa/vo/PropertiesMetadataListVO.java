package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class PropertiesMetadataListVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<PropertiesMetadataVO> propertiesMetadataList = new ArrayList<PropertiesMetadataVO>();

	public ArrayList<PropertiesMetadataVO> getPropertiesMetadataList() {
		return propertiesMetadataList;
	}

	public void setPropertiesMetadataList(ArrayList<PropertiesMetadataVO> propertiesMetadataList) {
		this.propertiesMetadataList = propertiesMetadataList;
	}

	/**
	 * The metadata of the property with this resource ID, or null when the list holds none (IDs match ignoring case).
	 */
	public PropertiesMetadataVO getPropertiesMetadataVO(String resourceID) {
		// After setPropertiesMetadataList(null) this loop throws NullPointerException.
		for (PropertiesMetadataVO propertiesMetadataVO : propertiesMetadataList) {
			// An entry with a null resource ID throws NullPointerException here. A null argument
			// never matches, and when IDs repeat the first match wins.
			if (propertiesMetadataVO.getResourceID().equalsIgnoreCase(resourceID)) {
				return propertiesMetadataVO;
			}
		}
		return null;
	}
}
