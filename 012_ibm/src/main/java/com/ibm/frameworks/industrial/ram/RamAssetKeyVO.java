/*
 * Serializable pair of a ramkey and an assetkey, used as input and result by the IICRamFacade
 * delete and lookup methods; both fields start null.
 */
package com.ibm.frameworks.industrial.ram;

import java.io.Serializable;

public class RamAssetKeyVO implements Serializable{
  
	static final long serialVersionUID = -6305358015723288071L;

	private String ramkey;
	
	private String assetkey;

	public String getAssetkey() {
		return assetkey;
	}

	public void setAssetkey(String assetkey) {
		this.assetkey = assetkey;
	}

	public String getRamkey() {
		return ramkey;
	}

	public void setRamkey(String ramkey) {
		this.ramkey = ramkey;
	}
}
