/*
 * Contract for data mediations: callers set the field descriptors and logging, pass raw data in or
 * out through getDataWrapper, check isReadyToPerform, run execute, then read the map from field
 * name to value returned by getResult.
 */
package com.ibm.frameworks.industrial.macro.macrointerface;

import com.ibm.frameworks.industrial.macro.mediation.data.DataWrapper;
import com.ibm.frameworks.industrial.macro.mediation.data.FieldInfoData;

import java.io.Serializable;
import java.util.HashMap;

public interface MediationMacroInterface {


    public HashMap<String, Serializable> getResult();
    public boolean isReadyToPerform();
    public void execute();

    public FieldInfoData[] getFieldData();
    public void setFieldData(FieldInfoData[] fieldData);
    
    public boolean isLogging();
    public void setLogging(boolean logging);
    
    public DataWrapper getDataWrapper();
}
