package com.ibm.frameworks.industrial.message.vo;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Serializable reply of the event manager to an object or bytes event: the error code and reason
 * of the process and its other outputs by name.
 */
public class EAMOutputMessageDefinitionVO implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized replies readable across builds as long as the
     * fields stay compatible.
     */
    static final long serialVersionUID = -6305358015723288016L;

    /**
     * The map is created up front and has no setter. Callers fill it through getHt().
     */
    private HashMap ht = new HashMap();
    /**
     * The code is an Integer, so an unset code stays null and can be told apart from 0.
     */
    private Integer errorCode;
    private String errorReason;

	public HashMap getHt() {
		return ht;
	}

	public Integer getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(Integer errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorReason() {
		return errorReason;
	}

	public void setErrorReason(String errorReason) {
		this.errorReason = errorReason;
	}
}
