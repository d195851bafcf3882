package com.ibm.iif.ims.adapt.rsm;

import com.ibm.DAFDescriptions.ResourceDescriptionIterator;
import com.ibm.GDAExtendedQuery.ResourceDescriptionSequenceIterator;
import com.ibm.iif.ims.adapt.rsm.dto.Context;
import com.ibm.iif.ims.adapt.rsm.dto.JoinDto;

/**
 * Holds a caller's state between calls: which fetch kind to run next, the open iterators, and the
 * join and context data used to continue.
 */
public class RsmPayload {
	/**
	 * Values for methodID choosing which next-step operation a later call runs; the default is
	 * NEXT_INSTANCE_VALUE.
	 */
	public static final int NEXT_INSTANCE_VALUE = 1;
	public static final int NEXT_CLASSES_PROPERTIES = 2;
	public static final int NEXT_SEQUENCE_VALUE = 3;
	public static final int NEXT_CONTEXT_VALUE = 4;
	
	private int methodID=NEXT_INSTANCE_VALUE;
	private ResourceDescriptionIterator iterator;
	private ResourceDescriptionSequenceIterator seqIterator;
	private JoinDto[] joinDtos;
	private Context context;
	/**
	 * Set by callers, so its unit and clock come from whoever sets it.
	 */
	private long lastAccessedTime;
	
	/**
	 * @return the iterator
	 */
	public ResourceDescriptionIterator getIterator() {
		return iterator;
	}
	/**
	 * @param iterator the iterator to set
	 */
	public void setIterator(ResourceDescriptionIterator iterator) {
		this.iterator = iterator;
	}
	/**
	 * @return the lastAccessedTime
	 */
	public long getLastAccessedTime() {
		return lastAccessedTime;
	}
	/**
	 * @param lastAccessedTime the lastAccessedTime to set
	 */
	public void setLastAccessedTime(long lastAccessedTime) {
		this.lastAccessedTime = lastAccessedTime;
	}
	/**
	 * @return the methodID
	 */
	public int getMethodID() {
		return methodID;
	}
	/**
	 * @param methodID the methodID to set
	 */
	public void setMethodID(int methodID) {
		// Not checked against the NEXT_ constants; any int is stored.
		this.methodID = methodID;
	}
	/**
	 * @return the seqIterator
	 */
	public ResourceDescriptionSequenceIterator getSeqIterator() {
		return seqIterator;
	}
	/**
	 * @param seqIterator the seqIterator to set
	 */
	public void setSeqIterator(ResourceDescriptionSequenceIterator seqIterator) {
		this.seqIterator = seqIterator;
	}
	
	/**
	 * @return the joinDtos
	 */
	public JoinDto[] getJoinDtos() {
		return joinDtos;
	}
	/**
	 * @param joinDtos the joinDtos to set
	 */
	public void setJoinDtos(JoinDto[] joinDtos) {
		// Stores the array itself, not a copy.
		this.joinDtos = joinDtos;
	}
	/**
	 * @return the context
	 */
	public Context getContext() {
		return context;
	}
	/**
	 * @param context the context to set
	 */
	public void setContext(Context context) {
		this.context = context;
	}
	

}
