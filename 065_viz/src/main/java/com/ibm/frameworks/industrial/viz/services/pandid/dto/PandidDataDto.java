package com.ibm.frameworks.industrial.viz.services.pandid.dto;

import com.ibm.util.persistence.dto.TextDataDto;

/**
 * Holds the same TextDataDto twice, once through the parent as attributes and once here for the
 * content, so label, status and content changes all land in one object.
 */
public class PandidDataDto extends PandidAttrDto
{
	TextDataDto		m_data;

	public PandidDataDto()
	{
		// Passing a new TextDataDto to the other constructor makes the parent and this class share
		// it, and setting the type afterwards marks it as a P&ID.
		this(new TextDataDto());
		m_data.setTextType(1);
	}
	
	/** DTO based on existing text data
	 * @param data
	 */
	public PandidDataDto(TextDataDto data)
	{
		super(data);
		m_data = data;
	}
	
	/**  Payload / content
	 * @return the content
	 */
	public String getContent() {
		return m_data.getTextData();
	}

	/**  Payload / content
	 * @param content the content to set
	 */
	public void setContent(String content) {
		m_data.setTextData(content);
	}
}
