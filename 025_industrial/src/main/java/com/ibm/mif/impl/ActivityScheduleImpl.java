/*
 * Holds a rule's schedule as four reflective features: start date, end date, frequency and period.
 * Each is read and written by name through get and set against the object's EClass.
 */
package com.ibm.mif.impl;

import com.ibm.mif.ActivitySchedule;
import com.ibm.mif.MifPackage;
import com.ibm.mif.Periods;
import java.util.Date;
import org.eclipse.emf.ecore.EClass;

/**
 * When a rule runs on its own: every frequency periods from the start date to the end date.
 */
public class ActivityScheduleImpl extends MifObjectImpl implements ActivitySchedule {

	protected ActivityScheduleImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getActivitySchedule();
	}

	public Date getStartDate() {
		return (Date)get("startDate");
	}

	public void setStartDate(Date value) {
		set("startDate", value);
	}

	public Date getEndDate() {
		return (Date)get("endDate");
	}

	public void setEndDate(Date value) {
		set("endDate", value);
	}

	public int getFrequency() {
		// The stored Integer is unboxed here, and setFrequency boxes the int back into an Integer.
		return (Integer)get("frequency");
	}

	public void setFrequency(int value) {
		set("frequency", value);
	}

	public Periods getPeriod() {
		// The cast holds because the Periods EEnum stores the Java constants as its literal
		// instances.
		return (Periods)get("period");
	}

	public void setPeriod(Periods value) {
		set("period", value);
	}
}
