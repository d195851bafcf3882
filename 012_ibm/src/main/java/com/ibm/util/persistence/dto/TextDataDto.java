package com.ibm.util.persistence.dto;

// This Dto Represents a Text Data informations as way to exchange them 
public class TextDataDto extends TextAttributesDto {

	/**
	 * String form of the text, unlike TextBinaryDataDto which carries bytes.
	 */
	private String m_textData;

	public String getTextData() {
		return m_textData;
	}

	public void setTextData(String textData) {
		this.m_textData = textData;
	}
	
}
