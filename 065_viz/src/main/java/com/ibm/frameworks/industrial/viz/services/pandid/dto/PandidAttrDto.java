package com.ibm.frameworks.industrial.viz.services.pandid.dto;

import com.ibm.util.persistence.dto.TextAttributesDto;
import com.ibm.util.persistence.dto.TextConverter;

import java.util.Date;

/** Data transfer object for representing Pandid attributes / metadata
 * 
 */
public class PandidAttrDto {
	
	/**
	 * Every getter and setter reads and writes this wrapped object directly, so changes made
	 * through the DTO are visible to whoever else holds the same attributes instance.
	 */
	private	TextAttributesDto	m_attr;
	
	/** Construct an instance of a PandID attributes wrapping existing attributes
	 * @param textAttributes
	 */
	public PandidAttrDto(TextAttributesDto textAttributes)
	{
		// The wrapped attributes are used as given, with no null check, so a null argument fails
		// only on the first getter or setter call.
		super();
		m_attr = textAttributes;
	}
	
	/**
	 * Creates empty attributes already marked with text type 1, the type the workers use for P&ID
	 * records.
	 */
	public PandidAttrDto()
	{
		super();
		m_attr = new TextAttributesDto();
		m_attr.setTextType(1);
	}

	public String getLabel() {
		return m_attr.getDescription();
	}

	/** Label/description of the P&ID (not necessarily the same as object it refers to)
	 * @param label the label to set
	 */
	public void setLabel(String label) {
		m_attr.setDescription(label);
	}

	/** Timestamp for the data
	 * @return the lastupdated
	 */
	public Date getLastupdated() {
		return m_attr.getLastUpdate();
	}

	/** Timestamp for the data
	 * @param lastupdated the lastupdated to set
	 */
	public void setLastupdated(Date lastupdated) {
		m_attr.setLastUpdate(lastupdated);
	}

	/** User who submitted / created the P&Id
	 * @return the owner
	 */
	public String getOwner() {
		return m_attr.getOwnerId();
	}

	/** User who submitted / created the P&Id
	 * @param owner the owner to set
	 */
	public void setOwner(String owner) {
		m_attr.setOwnerId(owner);
	}

	/** UUID for the RSM node associated with the P&id - can be null
	 * @return the rsmuid
	 */
	public String getRsmuid() {
		return m_attr.getRsmDocumentReference();
	}

	/**UUID for the RSM node associated with the P&id - can be null
	 * @param rsmuid the rsmuid to set
	 */
	public void setRsmuid(String rsmuid) {
		m_attr.setRsmDocumentReference(rsmuid);
	}

	/**  Status
	 * @return the status
	 */
	public int getStatus() {
		return m_attr.getTextStatus();
	}
	
	/** String description for the status
	 * @return the status description
	 */
	public String getStatusString()
	{
		// The status number is turned into text by TextConverter, so this result follows whatever
		// mapping that class holds for the current status.
		return TextConverter.getStatusString(m_attr.getTextStatus());
	}

	/**  Status
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		m_attr.setTextStatus(status);
	}

	/**  Unique ID of the P&Id
	 * @return the uid
	 */
	public String getUid() {
		return m_attr.getUid();
	}

	/**  Unique ID of the P&Id
	 * @param uid the uid to set
	 */
	public void setUid(String uid) {
		m_attr.setUid(uid);
	}

	/**  Version of the P&ID
	 * @return the version
	 */
	public int getVersion() {
		return m_attr.getVersion();
	}

	/**  Version of the P&ID
	 * @param version the version to set
	 */
	public void setVersion(int version) {
		m_attr.setVersion(version);
	}

}
