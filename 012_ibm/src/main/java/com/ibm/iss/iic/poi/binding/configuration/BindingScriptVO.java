/*
 * Mutable, serializable value object behind BindingScript: each getter returns its field unchanged
 * and each setter overwrites it without validation, so any property may be null except the
 * primitive templateId, which defaults to 0. Instances cross the remote binding script service as
 * arguments and results, so the serialized form is part of that contract.
 */
package com.ibm.iss.iic.poi.binding.configuration;

import java.util.Date;

/**
 * This is Data Transfer Object used by POI services
 *
 */
public class BindingScriptVO implements BindingScript {
    
    /**
     * Fixed serial version so both ends of a remote call accept the same class; incompatible field
     * changes break peers still holding the older class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Static constant, so it is not part of an instance's serialized state.
     */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Systems\n\nAcme Systems Integrated Information Core PID 5724-Y59\n\n(C) Copyright Acme Systems 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Systems.\n\n";

    private String bindingKey;

    private String dataprovider;

    private String description;

    /**
     * Boxed, so a script that has not been stored can carry a null id; unboxing a null into an int
     * throws NullPointerException.
     */
    private Integer id;

    private String name;
    
    private String poiTrimPath;

    private String poiTrimProperty;
    
    private String serverId;

    private String sparql;

    /**
     * Deprecated; as a primitive it reads 0 when never set, never null.
     */
    @Deprecated
    private int templateId;
    
    /**
     * Held by reference, so the getter and setter share one mutable Date with callers.
     */
    private Date transactionDate;

    private String transactionId;

    /**
     * Free-form String; nothing here limits it to the BindingScriptStatus names.
     */
    private String transactionStatus;
    
    /**
     * Deprecated, yet still serialized and returned by getUri.
     */
    @Deprecated
    private String uri;
    
    private String securityContext;
    
    @Override
    public String getBindingKey() {
        return bindingKey;
    }

    @Override
    public String getDataprovider() {
        return dataprovider;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPoiTrimPath() {
        return poiTrimPath;
    }

    @Override
    public String getPoiTrimProperty() {
        return poiTrimProperty;
    }

    @Override
    public String getServerId() {
        return serverId;
    }

    @Override
    public String getSparql() {
        return sparql;
    }

    @Override
    public int getTemplateId() {
        // Yields 0 for a script whose template id was never set.
        return templateId;
    }

    @Override
    public Date getTransactionDate() {
        // Hands out the stored Date itself, so a caller that mutates it changes this object.
        return transactionDate;
    }

    @Override
    public String getTransactionId() {
        return transactionId;
    }

    @Override
    public String getTransactionStatus() {
        return transactionStatus;
    }
    
    @Override
    public String getUri() {
        return uri;
    }

    @Override
    public String getSecurityContext() {
        return securityContext;
    }

    /**
     * Stores the value as given, including null or empty; no key format is checked.
     */
    public void setBindingKey(String bindingKey) {
        this.bindingKey = bindingKey;
    }

    /**
     * @param dataprovider
     *            the dataprovider to set
     */
    public void setDataprovider(String dataprovider) {
        this.dataprovider = dataprovider;
    }

    /**
     * @param description
     *            the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(Integer id) {
        // Passing null clears the id back to the unsaved state.
        this.id = id;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setPoiTrimPath(String poiTrimPath) {
        this.poiTrimPath = poiTrimPath;
    }

    /**
     * @param poiTrimProperty
     *            the poiTrimProperty to set
     */
    public void setPoiTrimProperty(String poiTrimProperty) {
        this.poiTrimProperty = poiTrimProperty;
    }

    /**
     * @param serverId
     *            the serverId to set
     */
    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    /**
     * @param sparql
     *            the sparql to set
     */
    public void setSparql(String sparql) {
        this.sparql = sparql;
    }

    /**
     * @param templateId
     *            the templateId to set
     */
    public void setTemplateId(int templateId) {
        // Any int is accepted, negative values included.
        this.templateId = templateId;
    }

    /**
     * @param transactionDate
     *            the transactionDate to set
     */
    public void setTransactionDate(Date transactionDate) {
        // Keeps the caller's Date instance rather than a copy.
        this.transactionDate = transactionDate;
    }

    /**
     * @param transactionId
     *            the transactionId to set
     */
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * @param transactionStatus
     *            the transactionStatus to set
     */
    public void setTransactionStatus(String transactionStatus) {
        // Accepts any string, including values outside BindingScriptStatus.
        this.transactionStatus = transactionStatus;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * @param securityContext
     *            SecurityContext
     */
    public void setSecurityContext(String securityContext) {
        // Stored as an opaque String; nothing here parses or checks it.
        this.securityContext = securityContext;
    }
}
