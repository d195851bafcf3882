/*
 * A serializable value object that carries one asset's identity, description, version, community,
 * type, creation status and contained child assets to and from the life cycle manager facades in
 * this package. Each field starts with a default, so a fresh instance already has version "1.0",
 * community "CPIIC" and type Pnid, and getters return empty strings rather than null until set.
 * Only setAssetCommunity and setAssetType log, and setAssetType also normalises its input.
 * toString renders the scalar fields for debugging.
 */
package com.ibm.frwks.industrial.lcm;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Value Object for interfacing between the client and IndFrwksSolLifeCycleManagerFacade EJB.
 */
public class IndFrwksSolLCMAssetVO implements Serializable {

	/**
	 * Fixed so that serialized instances sent between client and facade stay compatible when the
	 * class is rebuilt.
	 */
	private static final long serialVersionUID = -298450922369675597L;
	/** Used for logging. */
	private static final String CLASS_NAME = IndFrwksSolLCMAssetVO.class.getCanonicalName();
	private static Logger logger = Logger.getLogger(CLASS_NAME);

	/**
	 * The accepted type names; setAssetType only rewrites the Pnid one, so the others must be
	 * passed with exact case.
	 */
	public static final String ASSET_TYPE_PnID = "Pnid";		
	public static final String ASSET_TYPE_ProcessTemplate = "Process";		
	public static final String ASSET_TYPE_SolutionBundle = "IIC Solution Bundle";		
	public static final String ASSET_TYPE_FULL_RDF = "Full_RDF";		
	public static final String ASSET_TYPE_INCREMENTAL_RDF = "Incremental_RDF";		
	public static final String ASSET_TYPE_RSMSRC = "RSM_Source";		

	/**
	 * Both prefixes end in a space so text can be appended directly after them.
	 */
	public static final String PREFIX_FAILED = "Failed ";
	public static final String PREFIX_SUCCESS = "Success ";

	private String assetID = "";
	private String assetName = "";
	private String assetDesc = "";
	private String assetVersion = "1.0";
	private String assetCommunity = "CPIIC";
	private String assetType = ASSET_TYPE_PnID; //By default it will be PnID
	private String assetCreationStatus = "";


	/**
	 * Builds an XML-like dump with one tagged line per field; values are not escaped, a null field
	 * appears as the text null, and containedAssets is left out.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("<IndFrwksSolLCMAssetVO> \n");
		sb.append("\t<assetID>").append(this.getAssetID()).append("</assetID> \n");
		sb.append("\t<assetName>").append(this.getAssetName()).append("</assetName> \n");
		sb.append("\t<assetDesc>").append(this.getAssetDesc()).append("</assetDesc> \n");
		sb.append("\t<assetVersion>").append(this.getAssetVersion()).append("</assetVersion> \n");
		sb.append("\t<assetCommunity>").append(this.getAssetCommunity()).append("</assetCommunity> \n");
		sb.append("\t<assetType>").append(this.getAssetType()).append("</assetType> \n");
		sb.append("\t<assetCreationStatus>").append(this.getAssetCreationStatus()).append("</assetCreationStatus> \n");
		sb.append("</IndFrwksSolLCMAssetVO> \n");
		return sb.toString();
	}

	public String getAssetCommunity() {
		return this.assetCommunity;
	}


	/**
	 * Stores the given community, which getAssetCommunity then returns.
	 */
	public void setAssetCommunity(String assetCommunity) {
		// The requested value is logged and stored.
		final String methodName = "setAssetCommunity";
		// Checking the level first skips building the concatenated message when FINE logging is
		// off.
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, CLASS_NAME, methodName, "IndFrwksSolLCMAssetVO.setAssetCommunity() : "+assetCommunity);

		}
		this.assetCommunity = assetCommunity;
	}


	public String getAssetDesc() {
		return this.assetDesc;
	}


	public void setAssetDesc(String assetDesc) {
		this.assetDesc = assetDesc;
	}


	public String getAssetName() {
		return this.assetName;
	}


	public void setAssetName(String assetName) {
		this.assetName = assetName;
	}


	public String getAssetType() {
		return this.assetType;
	}


	public void setAssetType(String assetType) {
		/*
		 * Any case variant of the PnID type is stored as the
		 * canonical ASSET_TYPE_PnID value; other types are kept as given.
		 */
		final String methodName = "setAssetType";
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, CLASS_NAME, methodName, "IndFrwksSolLCMAssetVO.setAssetType() : "+assetType);
		}

		// For example "PNID" or "pnid" becomes "Pnid", while "Process" is stored unchanged; a null
		// argument throws NullPointerException here, after the log line, and the field keeps its
		// old value.
		String assetType1 = (assetType.equalsIgnoreCase(ASSET_TYPE_PnID ) ? ASSET_TYPE_PnID : assetType );

		this.assetType = assetType1;

	}


	public String getAssetVersion() {
		return this.assetVersion;
	}


	public void setAssetVersion(String assetVersion) {
		this.assetVersion = assetVersion;
	}


	public String getAssetID() {
		return this.assetID;
	}


	public void setAssetID(String assetID) {
		this.assetID = assetID;
	}


	public String getAssetCreationStatus() {
		return assetCreationStatus;
	}


	public void setAssetCreationStatus(String assetCreationStatus) {
		this.assetCreationStatus = assetCreationStatus;
	}


	public IndFrwksSolLCMAssetVO[] getContainedAssets() {
		return containedAssets;
	}


	public void setContainedAssets(IndFrwksSolLCMAssetVO[] containedAssets) {
		this.containedAssets = containedAssets;
	}


	/**
	 * Null until setContainedAssets is called, so callers of getContainedAssets must handle null;
	 * the array reference is stored and returned as is.
	 */
	private IndFrwksSolLCMAssetVO[] containedAssets = null;



}
