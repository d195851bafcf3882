/*
 * Carries a single asset identifier string alongside the success flag and message inherited from
 * RequestStatusDto.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.dto;

import java.io.Serializable;

public class AssetInfoDto extends RequestStatusDto implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    private String m_assetID;

	public AssetInfoDto() {
	}

	public String getAssetID() {
		return m_assetID;
	}

	public void setAssetID(final String m_assetid) {
		this.m_assetID = m_assetid;
	}

}
