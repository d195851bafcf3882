package com.ibm.mif;

import java.util.Date;
import org.eclipse.emf.ecore.EObject;

/**
 * When a rule runs on its own: every frequency periods from the start date to the end date.
 */
public interface ActivitySchedule extends EObject {

	Date getStartDate();

	void setStartDate(Date value);

	Date getEndDate();

	void setEndDate(Date value);

	/**
	 * Read together with getPeriod(): frequency 2 and HOUR means every two hours.
	 */
	int getFrequency();

	void setFrequency(int value);

	Periods getPeriod();

	void setPeriod(Periods value);
}
