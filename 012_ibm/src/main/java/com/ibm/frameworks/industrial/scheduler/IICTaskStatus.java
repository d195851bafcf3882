/*
 * Serializable holder for one scheduled task's reported state: name, id, creation time, next run
 * time, remaining run count and a numeric status code. The setters store values without checks,
 * toString renders the fields as an XML-like block, and getStatusAsString turns the code into a
 * label.
 */
package com.ibm.frameworks.industrial.scheduler;

import java.io.Serializable;
import java.util.Date;

public class IICTaskStatus implements Serializable
{

	private static final long serialVersionUID = 1362437942038036912L;
	private String name = new String();
	private Date timeCreated = null;
	private Date timeOfNextExecution = null;
	private int numExecutionRemaining = -1;
	/**
	 * Starts at -1, which getStatusAsString reports as INVALID until a setter assigns a real code.
	 */
	private int status = -1; // see getStatusAsString
	private String taskID = new String();
	
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("<IICTaskStatus> \n");
		sb.append("	 <name>").append(getName()).append("</name> \n");
		sb.append("	 <taskID>").append(getTaskID()).append("</taskID> \n");
		// A null date is printed as an empty element rather than the text "null".
		sb.append("	 <timeCreated>").append(getTimeCreated()==null?new String():getTimeCreated().toString()).append("</timeCreated> \n");
		sb.append("	 <timeOfNextExecution>").append(getTimeOfNextExecution()==null?new String():getTimeOfNextExecution().toString()).append("</timeOfNextExecution> \n");
		// Prints the raw code, not the label from getStatusAsString.
		sb.append("	 <status>").append(getStatus()).append("</status> \n");
		sb.append("	 <numExecutionRemaining>").append(getNumExecutionRemaining()).append("</numExecutionRemaining> \n");
		sb.append("</IICTaskStatus> \n");
		return sb.toString();
	}
	
	
	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public Date getTimeCreated()
	{
		return timeCreated;
	}

	public void setTimeCreated(Date timeCreated)
	{
		this.timeCreated = timeCreated;
	}

	public Date getTimeOfNextExecution()
	{
		return timeOfNextExecution;
	}

	public void setTimeOfNextExecution(Date timeOfNextExecution)
	{
		this.timeOfNextExecution = timeOfNextExecution;
	}

	public int getNumExecutionRemaining()
	{
		return numExecutionRemaining;
	}

	public void setNumExecutionRemaining(int numExecutionRemaining)
	{
		this.numExecutionRemaining = numExecutionRemaining;
	}

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public String getTaskID()
	{
		return taskID;
	}

	public void setTaskID(String taskID)
	{
		this.taskID = taskID;
	}

	public String getStatusAsString()
	{
		// Preset to the decimal code so that values with no case fall through the empty default
		// unchanged; for example, 0 or 7 come back as "0" or "7".
		String rslt = Integer.toString(this.getStatus());
		switch (this.getStatus())
		{
		case -1:
			rslt = "INVALID";
			break;
		case 1:
			rslt = "SCHEDULED";
			break;
		case 2:
			rslt = "SUSPENDED";
			break;
		case 3:
			rslt = "CANCELLED";
			break;
		case 4:
			rslt = "COMPLETE";
			break;
		case 5:
			rslt = "RUNNING";
			break;
		default:
		}
		return rslt;
	}
}
