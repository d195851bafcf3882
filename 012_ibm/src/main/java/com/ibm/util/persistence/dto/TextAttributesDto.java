package com.ibm.util.persistence.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * This class defines the DTO to maintain attributes of text data Used to
 * transfer data between the different layers
 */
public class TextAttributesDto implements Serializable {
	/**
	 * A fixed serialVersionUID; changing it makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = -3130850760559200902L;
	// uid of text data
	private String m_uid;
	// the entity that owns the text data
	private String m_ownerId;
	// date when the resource has been updated last time
	private Date m_lastUpdate;
	// the status of the text data
	private int m_textStatus;
	// the type of the text, such as PAND-ID, log file, preferences or
	// configuration
	private int m_textType;
	// the number of updates that have been done for the entity
	private int m_version;
	// the description of the data
	private String m_description;
	// reference of the RSM document
	private String m_rsmDocumentReference;

	public TextAttributesDto() {
		super();
	}

	/**
	 * Returns the description. There is no separate name field, so setDescription also changes the
	 * name.
	 */
	public String getName() {
		return getDescription();
	}

	/**
	 * @return the attribute m_description, the description of the XML text data
	 *         objet
	 */
	public String getDescription() {
		return m_description;
	}

	/**
	 * @param description
	 *            set the attribute m_description, the description of the XML
	 *            text data objet
	 */
	public void setDescription(String description) {
		m_description = description;
	}

	/**
	 * @return the attribute m_lastUpdate, the date of the last update
	 */
	public Date getLastUpdate() {
		// Returns the stored Date itself, so changes to it change this object.
		return m_lastUpdate;
	}

	/**
	 * @param lastUpdate
	 *            set the attribute m_lastUpdate, the date of the last update
	 */
	public void setLastUpdate(Date lastUpdate) {
		// The Date reference is stored as given, not copied, so later changes to the caller's Date
		// show up here.
		m_lastUpdate = lastUpdate;
	}

	/**
	 * @return the attribute m_ownerId, the unique id of the objet owner
	 */
	public String getOwnerId() {
		return m_ownerId;
	}

	/**
	 * @param ownerId
	 *            set the attribute m_ownerId, the unique id of the objet owner
	 */
	public void setOwnerId(String ownerId) {
		m_ownerId = ownerId;
	}

	/**
	 * @return the attribute m_rsmDocumentReference
	 */
	public String getRsmDocumentReference() {
		return m_rsmDocumentReference;
	}

	/**
	 * @param rsmDocumentReference
	 *            set the attribute m_rsmDocumentReference
	 */
	public void setRsmDocumentReference(String rsmDocumentReference) {
		m_rsmDocumentReference = rsmDocumentReference;
	}

	/**
	 * @return the attribute m_textStatus, the status of the XML text data objet
	 */
	public int getTextStatus() {
		return m_textStatus;
	}

	/**
	 * @param textStatus
	 *            set the attribute m_textStatus, the status of the XML text data
	 *            objet
	 */
	public void setTextStatus(int textStatus) {
		// Stored as given; no range is checked.
		m_textStatus = textStatus;
	}

	/**
	 * @return the attribute m_textType, the logical type of the text
	 */
	public int getTextType() {
		return m_textType;
	}

	/**
	 * @param textType
	 *            set the attribute m_textType, the logical type of the text
	 */
	public void setTextType(int textType) {
		// Any int is stored without a check; the expected values are the constants in TextType.
		m_textType = textType;
	}

	/**
	 * @return the attribute m_version,
	 */
	public int getVersion() {
		return m_version;
	}

	/**
	 * @param version
	 *            set the attribute m_version
	 */
	public void setVersion(int version) {
		// Never incremented here; callers supply the update count.
		m_version = version;
	}

	/**
	 * @return the attribute m_uid, the unique id of the text object
	 */
	public String getUid() {
		return m_uid;
	}

	/**
	 * @param uid
	 *            set the attribute m_uid, the unique id of the text object
	 */
	public void setUid(String uid) {
		m_uid = uid;
	}
}
