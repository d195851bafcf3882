/*
 * Mutable state for one paged retrieval: a kind code, a handle, flags for more records, expiry and
 * processing, a record count, the last record fetched and the navigation steps. A Context may hold
 * a subContext, forming a chain of lower contexts invoked before a record is fetched. A new
 * Context starts expired, with no more records and processing on.
 */
package com.ibm.iif.ims.adapt.rsm.dto;

import java.util.ArrayList;

public class Context {
    public static final int TYPE_ASSOCIATION = 1;
    public static final int TYPE_INSTANCE = 2;
    public static final int TYPE_JOIN = 3;

    /**
     * Meant to hold one of the TYPE_ constants; its default of 0 matches none of them.
     */
    private int type;
    private long handle;
    private boolean hasMoreRecord = false;
    /**
     * Starts true, so a fresh context counts as expired until a caller clears the flag.
     */
    private boolean hasContextExpired = true;
    private boolean processContext = true;
    private Context subContext; // subContext is a lower GDA context invoken before fetching a record.
    /**
     * Defaults to 100 records; setNoOfRecords changes it.
     */
    private int noOfRecords = 100;
    private InstanceValueRespDto record;
    private ContextNavigationDto[] contextNavigationDto;

    public ContextNavigationDto[] getContextNavigationDto() {
        return contextNavigationDto;
    }

    /**
     * Throws NullPointerException when no array is set, and ArrayIndexOutOfBoundsException for an
     * index outside 0 to length-1.
     */
    public ContextNavigationDto getContextNavigationDto(int index) {
        return contextNavigationDto[index];
    }
        
    public void setContextNavigationDto(ContextNavigationDto[] contextNavigationDto) {
        this.contextNavigationDto = contextNavigationDto;        
    }  
    
    /**
     * Copies the raw list into a typed array, casting each element. A null or empty list leaves
     * the field null rather than an empty array. An element that is not a ContextNavigationDto
     * throws ClassCastException.
     */
    public void setContextNavigationDto(ArrayList contextNavigationDtoList) {
        ContextNavigationDto[] navs = null;
        if ( contextNavigationDtoList != null &&  contextNavigationDtoList.size() > 0 ) {
            navs = new ContextNavigationDto[contextNavigationDtoList.size()];
            for ( int i = 0; i < navs.length; i++ ) {
                navs[i] = (ContextNavigationDto)contextNavigationDtoList.get(i);
            }
        }
        contextNavigationDto = navs; 
    }  

    public InstanceValueRespDto getRecord() {
        return record;
    }

    public void setRecord(InstanceValueRespDto record) {
        this.record = record;
    }

    public long getHandle() {
        return handle;
    }

    public void setHandle(long handle) {
        this.handle = handle;
    }

    public boolean isHasContextExpired() {
        return hasContextExpired;
    }

    public void setHasContextExpired(boolean hasContextExpired) {
        this.hasContextExpired = hasContextExpired;
    }

    public boolean isHasMoreRecord() {
        return hasMoreRecord;
    }

    public void setHasMoreRecord(boolean hasMoreRecord) {
        this.hasMoreRecord = hasMoreRecord;
    }

    public int getNoOfRecords() {
        return noOfRecords;
    }

    public void setNoOfRecords(int noOfRecords) {
        this.noOfRecords = noOfRecords;
    }

    public Context getSubContext() {
        return subContext;
    }

    public void setSubContext(Context subContext) {
        this.subContext = subContext;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isProcessContext() {
        return processContext;
    }

    public void setProcessContext(boolean processContext) {
        this.processContext = processContext;
    }
}
