/*
 * Holds an ordered list of case statements for a switch activity and renders it as XML or as text.
 * toXMLFormat writes the base activity's XML, then each case two tab levels deeper, then the
 * following operation, all inside one switchActivity element. Cases are added through addCase or
 * through the live list that getCases returns.
 */
package com.ibm.frameworks.industrial.process.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Container activity for a switch statement.
 */
public class ProcessSwitchVO extends ProcessActivitiesVO implements Serializable {
static final long serialVersionUID = -6305358015723288052L;

	private static final String copyWriteStmt = "/** \n" +
	"\t * (C)Copyright Sample Vendor Ltd. 2004, 2003 \n" +
	"\t * ALL RIGHTS RESERVED \n" +
	"\t */";

	/**
	 * Insertion order is kept, and both XML and text output walk the list by index, so output
	 * order matches the order cases were added.
	 */
	private ArrayList<ProcessCaseStatementVO> cases = new ArrayList<ProcessCaseStatementVO>(); 

	public ProcessSwitchVO()
    {
       super();
       setOperationType("switch");
    }

	/** 
	 * (non-Javadoc)
	 * @see ProcessActivitiesVO#toXMLFormat(int)
	 */
	public String toXMLFormat(int tabCount) {
		StringBuffer sb = new StringBuffer();
		// Indentation prefix with one tab per level, so tabCount 2 gives two tabs before each line
		// written at this level.
		String str = new String();
		
		for (int i = 0; i < tabCount; i++) {
			str += "\t";
		}
		
		sb.append(str + "<switchActivity> \n");
		sb.append(super.toXMLFormat(tabCount));
		
		sb.append(str + "\t<cases> \n");		
		if (cases != null) {
			for (int i = 0; i < cases.size(); i++) {
				sb.append(cases.get(i).toXMLFormat(tabCount + 2));
			}
		}
		sb.append(str + "\t</cases> \n");
		
		// The next operation is written before the closing tag, so it nests inside switchActivity
		// instead of following it as a sibling.
		sb.append(toXMLFormatNextOperation (tabCount + 2));
		sb.append(str + "</switchActivity> \n");
		
		return sb.toString();
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		sb.append(super.toString()).append('\n');

		for (int i = 0; i < cases.size(); i++) {
			sb.append(" Case: ").append(cases.get(i)).append('\n');
		}
		
		return postToString(sb);
	}
	
	public ArrayList<ProcessCaseStatementVO> getCases() {
		return cases;
	}

	public ProcessCaseStatementVO[] getCasesAsArray() {
		// The array is sized from the current list, and later addCase calls do not change an array
		// already returned.
		return getCases().toArray(new ProcessCaseStatementVO[getCases().size()]);
	}

	public void addCase(ProcessCaseStatementVO aCase) {
		cases.add(aCase);
	}

	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
}
