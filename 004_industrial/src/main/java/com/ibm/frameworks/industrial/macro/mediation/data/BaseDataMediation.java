/*
 * Base data mediation that acts as its own DataWrapper: getDataWrapper returns this, and setData
 * and getData pass through to a ByteDataWrapper field. It counts as ready once field descriptors
 * and a wrapper are set. Its execute does nothing, so subclasses supply the work, either filling
 * the shared result map or replacing the wrapper. Logging starts switched on.
 */
package com.ibm.frameworks.industrial.macro.mediation.data;

import com.ibm.frameworks.industrial.macro.macrointerface.MediationMacroInterface;

import java.io.Serializable;
import java.util.HashMap;

public class BaseDataMediation  implements MediationMacroInterface, DataWrapper{
	private ByteDataWrapper wrapper = new ByteDataWrapper();
	private FieldInfoData[] fieldData = null;
	private boolean isLogging = true;
	/**
	 * Created once and returned by reference from getResult, so entries from earlier execute calls
	 * stay unless a caller clears the map.
	 */
	private HashMap<String, Serializable> hm = new HashMap<String, Serializable>();

    public BaseDataMediation(){
    }

	
 
    public static String getDescription(){
        return new String();
    }

    public static String getMacroCategory(){
        return new String();
    }

    public HashMap<String, Serializable> getResult(){
        return hm;
    }

    public boolean isReadyToPerform(){
    	boolean ready = this.getFieldData() != null && this.getWrapper() != null;
    	return ready;
    }

    public void execute(){
    }

    public FieldInfoData[] getFieldData() {
		return fieldData;
	}



	public void setFieldData(FieldInfoData[] fieldData) {
		this.fieldData = fieldData;
	}

	
	public DataWrapper getDataWrapper(){
		return this;
	}
	
	/**
	 * Casts to ByteDataWrapper, so any other object type throws ClassCastException; a null is
	 * stored and then makes isReadyToPerform false.
	 */
	public void setData(Object data){
		setWrapper((ByteDataWrapper)data);
	}
	
	public Object getData(){
		return getWrapper();
	}
	
	
	public boolean isLogging() {
		return isLogging;
	}

	
	public void setLogging(boolean isLogging) {
		this.isLogging = isLogging;
	}
	public ByteDataWrapper getWrapper() {
		return wrapper;
	}
	
	public void setWrapper(ByteDataWrapper wrapper) {
		this.wrapper = wrapper;
	}
    
	

}
