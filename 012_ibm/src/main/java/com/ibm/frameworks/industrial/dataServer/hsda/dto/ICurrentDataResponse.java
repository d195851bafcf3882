/*
 * Serializable contract for the answer to one current-value request: the instance URI, an array of
 * IOPCDataValue readings, a raw properties map and an int return code.
 */
package com.ibm.frameworks.industrial.dataServer.hsda.dto;

import com.ibm.frameworks.industrial.dataServer.dto.IOPCDataValue;

public interface ICurrentDataResponse extends java.io.Serializable
{
    /**
     * Codes for getReturnCode, from 0 for the OK case through 3 for an adapter that is not ready;
     * as interface fields they are implicitly public, static and final, and implementers may
     * return them unqualified.
     */
    public final static int RETURN_OK = 0;
    public final static int RETURN_NOTFOUND = 1;
    public final static int RETURN_INVALIDPARM = 2;
    public final static int RETURN_ADAPTER_NOT_READY = 3;


        public  java.lang.String getInstanceURI();

        
        public  void setInstanceURI( java.lang.String instanceURI);
        

        public IOPCDataValue[] getCurrentValue();

        
        public  void setCurrentValue( IOPCDataValue[] currentValue);
        

        public  java.util.Map getProperties();

        
        public  void setProperties( java.util.Map properties);
        

        public int getReturnCode();
        
        
        public  void setReturnCode(int returnCode);
    

}
