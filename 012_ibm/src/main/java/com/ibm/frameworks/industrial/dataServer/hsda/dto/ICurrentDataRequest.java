/*
 * Serializable contract for one current-value request: the instance URI to read, a raw untyped
 * properties map, an int subscribe setting, a server id and a unit of measurement, grouped in
 * arrays by IRetrieveCurrentDataRequest.
 */
package com.ibm.frameworks.industrial.dataServer.hsda.dto;

public interface ICurrentDataRequest extends java.io.Serializable
{


        public  java.lang.String getInstanceURI();

        public  void setInstanceURI( java.lang.String instanceURI);

        public  java.util.Map getProperties();

        public  void setProperties( java.util.Map properties);

        public int getSubscribe();

        public  void setSubscribe(int subscribe);

        public  java.lang.String getServerId();

        public  void setServerId(java.lang.String i_ServerId);

        public  java.lang.String getUnitOfMeasurement();
        
        public  void setUnitOfMeasurement(java.lang.String i_UnitofMeasurement);

}
