package com.ibm.frameworks.industrial.solmgr;

import java.util.Map;

/**
 * Solution Manager event value object, logged through SMEventLogger and mapped to a CBE as log type
 * "SMEvent".
 */
public class SMEventVO extends EventHistVO {

	static final long serialVersionUID = -6305358015723288089L;

	public SMEventVO() {
	}

	/**
	 * The level is passed through to EventHistVO; logInfo(String, Map) in SMEventLogger always
	 * passes "INFO".
	 */
	public SMEventVO(Map data, String level) {
		super(data, level);
	}

	public String getLogType() {
		return "SMEvent";
	}
}
