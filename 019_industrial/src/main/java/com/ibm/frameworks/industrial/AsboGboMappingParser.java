package com.ibm.frameworks.industrial;

import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.config.ConfigurationData;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.tree.MessageMappingVO;

import java.util.ArrayList;

/**
 * Reads the ASBO to GBO field mappings the studio sends (an inASBOFieldMappings or
 * outASBOFieldMappings element holding messageMapping elements, as MessageMappingVO.toXMLFormat
 * writes them). The mappings target the GBO message set here, else the GBO message of the
 * configuration they name.
 */
public class AsboGboMappingParser {

	private ConfigurationData configData = null;
	private MessageDefinitionVO gboMsg = null;
	private ArrayList<MessageMappingVO> msgMappingVles = new ArrayList<MessageMappingVO>();

	/** Blank data gives no mappings. */
	public void parseDocument(String data) throws CommandExtendException {
		// Reset first, so a blank document or a parse that throws never leaves the previous
		// document's mappings in place.
		msgMappingVles = new ArrayList<MessageMappingVO>();
		if (data == null || data.trim().length() == 0) {
			return;
		}
		// gboMsg and configData are read at this call, possibly null, so set both before parsing.
		msgMappingVles = ExtendedModelParser.mappings(ExtendedModelParser.parse(data), gboMsg, configData);
	}

	public ArrayList<MessageMappingVO> getMsgMappingVles() {
		return msgMappingVles;
	}

	public void setConfigData(ConfigurationData configData) {
		this.configData = configData;
	}

	public void setGboMsg(MessageDefinitionVO gboMsg) {
		this.gboMsg = gboMsg;
	}
}
