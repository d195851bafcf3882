/*
 * Carries the historical values for one aggregate: a single long aggregate id, a flag saying
 * whether more values follow, and the array of data values. The constructor and setters store the
 * array reference without copying it, and the getter returns that same array, so a change made
 * through either side is visible to the other. The no-arg constructor leaves the id at 0, the flag
 * false and the array null.
 */
package com.ibm.iss.iic.das.dto;

import com.ibm.frameworks.industrial.dataServer.dto.IOPCDataValue;
import com.ibm.frameworks.industrial.dataServer.tsda.dto.IAggregateHValue;

public class AggregateHValue implements IAggregateHValue{

	private static final long serialVersionUID = -3275800122645860731L;
	private long aggregateIDs;
	private boolean moreFollows;
	private IOPCDataValue[] values;

	public AggregateHValue(){
	}
	
	public AggregateHValue(long aggregateIDs, boolean moreFollows, IOPCDataValue[] values){
		this.aggregateIDs = aggregateIDs;
		this.moreFollows = moreFollows;		
		this.values = values;
	}

	public long getAggregateIDs() {
		return aggregateIDs;
	}

	public boolean isMoreFollows() {
		return moreFollows;
	}

	public IOPCDataValue[] getValues() {
		return values;
	}


	public void setAggregateIDs(long aggregateIDs) {
		this.aggregateIDs = aggregateIDs;
	}

	public void setMoreFollows(boolean moreFollows) {
		this.moreFollows = moreFollows;
	}

	public void setValues(IOPCDataValue[] values) {
		this.values = values;
	}


}
