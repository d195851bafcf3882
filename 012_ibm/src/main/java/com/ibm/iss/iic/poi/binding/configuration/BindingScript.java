package com.ibm.iss.iic.poi.binding.configuration;

import java.io.Serializable;
import java.util.Date;

/**
 * It contains metadata of a binding script.
 */
public interface BindingScript extends Serializable {
    /**
     * Extends Serializable so implementations can pass through remote interface calls.
     */
    public String getBindingKey();

    /**
     * Get name of the data provider the script will process
     * 
     * @return name of the data provider
     */
    public String getDataprovider();

    public String getDescription();

    /**
     * Boxed Integer, so it can be null before the script is stored.
     */
    public Integer getId();

    public String getName();

    /**
     * Get the POI trim path excluding the trailing URI property 
     * i.e. Person.address.
     * @return the POI trim path
     */
    public String getPoiTrimPath();

    /**
     * Get the POI URI attribute of the last node in the POI trim path i.e. /iic/schema/LOB/Core#street
     * @return the POI URI attribute
     */
    public String getPoiTrimProperty();

    public String getServerId();

    public String getSparql();

    /**
     * Primitive int, so it reads 0 when unset.
     */
    public int getTemplateId();

    public Date getTransactionDate();

    public String getTransactionId();

    /**
     * Plain string; BindingScriptStatus lists PENDING, RUNNING, SUCCESS and FAILED as values.
     */
    public String getTransactionStatus();
    
    public String getUri();

    /**
     * @return the SecurityContext
     */
    public String getSecurityContext();
}
