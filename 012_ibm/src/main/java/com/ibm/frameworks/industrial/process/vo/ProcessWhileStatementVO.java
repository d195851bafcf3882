/*
 * Describes a while loop activity that records a loop counter name and renders itself as XML or
 * text. Inside a whileActivity element it writes the counter name, then the next operation at
 * tabCount+2, then the container body from the superclass at tabCount+1.
 */
package com.ibm.frameworks.industrial.process.vo;

import java.io.Serializable;

/**
 * Java statement that contains a while statement.
 */
public class ProcessWhileStatementVO extends ContainerStatementVO implements Serializable {
static final long serialVersionUID = -6305358015723288053L;
	
	// Loop counter name
	private String loopCounterName = null;
	
	public ProcessWhileStatementVO()
    {
       super();
       setOperationType("while");
    }

	/** 
	 * (non-Javadoc)
	 * @see ProcessActivitiesVO#toXMLFormat(int)
	 */
	public String toXMLFormat(int tabCount) {
		StringBuffer sb = new StringBuffer();
		String str = new String();
		
		for (int i = 0; i < tabCount; i++) {
			str += "\t";
		}
		
		sb.append(str + "<whileActivity> \n");
		// String concatenation writes a null counter name as the text null.
		sb.append(str + "\t<loopCounterName>" + getLoopCounterName() + "</loopCounterName> \n");
		// The next operation is written before the container body, so in the XML it comes ahead of
		// the loop's own content; swapping these calls changes the layout.
		sb.append(toXMLFormatNextOperation(tabCount + 2));
		sb.append(super.toXMLFormat(tabCount + 1));
		sb.append(str + "</whileActivity> \n");
		
		return sb.toString();
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		sb.append(super.toString()).append('\n');
		sb.append(" Loop Counter Name: ").append(getLoopCounterName()).append('\n');
		
		return postToString(sb);
	}

	/**
	 * Returns the loopCounterName.
	 * @return String
	 */
	public String getLoopCounterName() {
		return loopCounterName;
	}

	/**
	 * Sets the loopCounterName.
	 * @param loopCounterName The loopCounterName to set
	 */
	public void setLoopCounterName(String loopCounterName) {
		this.loopCounterName = loopCounterName;
	}
}
