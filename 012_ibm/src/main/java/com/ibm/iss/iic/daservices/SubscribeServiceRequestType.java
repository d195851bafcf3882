package com.ibm.iss.iic.daservices;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SubscribeServiceRequestType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="SubscribeServiceRequestType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="requestTimeOut" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="createSession" type="{http://iic.iss.ibm.com/DAServices/}CreateSessionRequestType" minOccurs="0"/>
 *         &lt;element name="removeSession" type="{http://iic.iss.ibm.com/DAServices/}RemoveSessionRequestType" minOccurs="0"/>
 *         &lt;element name="heartBeat" type="{http://iic.iss.ibm.com/DAServices/}HeartBeatRequestType" minOccurs="0"/>
 *         &lt;element name="subscribe" type="{http://iic.iss.ibm.com/DAServices/}SubscribeRequestType" minOccurs="0"/>
 *         &lt;element name="modifySubscription" type="{http://iic.iss.ibm.com/DAServices/}ModifySubscriptionRequestType" minOccurs="0"/>
 *         &lt;element name="addOrRemoveSubscription" type="{http://iic.iss.ibm.com/DAServices/}AddOrRemoveSubscriptionRequestType" minOccurs="0"/>
 *         &lt;element name="unSubscribe" type="{http://iic.iss.ibm.com/DAServices/}UnsubscribeRequestType" minOccurs="0"/>
 *         &lt;any processContents='lax' maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SubscribeServiceRequestType", namespace = "http://iic.iss.ibm.com/DAServices/", propOrder = {
    "requestTimeOut",
    "createSession",
    "removeSession",
    "heartBeat",
    "subscribe",
    "modifySubscription",
    "addOrRemoveSubscription",
    "unSubscribe",
    "any"
})
public class SubscribeServiceRequestType
    implements Serializable
{

    // Every operation field is optional; the type does not enforce that exactly one is set, so a
    // receiver has to check which ones are non-null.
    protected Integer requestTimeOut;
    // Each operation field is null when its element is absent; the fields marshal in propOrder
    // whatever the order in which they were set.
    protected CreateSessionRequestType createSession;
    protected RemoveSessionRequestType removeSession;
    protected HeartBeatRequestType heartBeat;
    protected SubscribeRequestType subscribe;
    protected ModifySubscriptionRequestType modifySubscription;
    protected AddOrRemoveSubscriptionRequestType addOrRemoveSubscription;
    protected UnsubscribeRequestType unSubscribe;
    // Collects trailing unknown elements after unSubscribe in lax mode.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    /**
     * Gets the value of the requestTimeOut property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getRequestTimeOut() {
        return requestTimeOut;
    }

    /**
     * Sets the value of the requestTimeOut property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setRequestTimeOut(Integer value) {
        this.requestTimeOut = value;
    }

    /**
     * Gets the value of the createSession property.
     *
     * @return
     *     possible object is
     *     {@link CreateSessionRequestType }
     *
     */
    public CreateSessionRequestType getCreateSession() {
        return createSession;
    }

    /**
     * Sets the value of the createSession property.
     *
     * @param value
     *     allowed object is
     *     {@link CreateSessionRequestType }
     *
     */
    public void setCreateSession(CreateSessionRequestType value) {
        this.createSession = value;
    }

    /**
     * Gets the value of the removeSession property.
     *
     * @return
     *     possible object is
     *     {@link RemoveSessionRequestType }
     *
     */
    public RemoveSessionRequestType getRemoveSession() {
        return removeSession;
    }

    /**
     * Sets the value of the removeSession property.
     *
     * @param value
     *     allowed object is
     *     {@link RemoveSessionRequestType }
     *
     */
    public void setRemoveSession(RemoveSessionRequestType value) {
        this.removeSession = value;
    }

    /**
     * Gets the value of the heartBeat property.
     *
     * @return
     *     possible object is
     *     {@link HeartBeatRequestType }
     *
     */
    public HeartBeatRequestType getHeartBeat() {
        return heartBeat;
    }

    /**
     * Sets the value of the heartBeat property.
     *
     * @param value
     *     allowed object is
     *     {@link HeartBeatRequestType }
     *
     */
    public void setHeartBeat(HeartBeatRequestType value) {
        this.heartBeat = value;
    }

    /**
     * Gets the value of the subscribe property.
     *
     * @return
     *     possible object is
     *     {@link SubscribeRequestType }
     *
     */
    public SubscribeRequestType getSubscribe() {
        return subscribe;
    }

    /**
     * Sets the value of the subscribe property.
     *
     * @param value
     *     allowed object is
     *     {@link SubscribeRequestType }
     *
     */
    public void setSubscribe(SubscribeRequestType value) {
        this.subscribe = value;
    }

    /**
     * Gets the value of the modifySubscription property.
     *
     * @return
     *     possible object is
     *     {@link ModifySubscriptionRequestType }
     *
     */
    public ModifySubscriptionRequestType getModifySubscription() {
        return modifySubscription;
    }

    /**
     * Sets the value of the modifySubscription property.
     *
     * @param value
     *     allowed object is
     *     {@link ModifySubscriptionRequestType }
     *
     */
    public void setModifySubscription(ModifySubscriptionRequestType value) {
        this.modifySubscription = value;
    }

    /**
     * Gets the value of the addOrRemoveSubscription property.
     *
     * @return
     *     possible object is
     *     {@link AddOrRemoveSubscriptionRequestType }
     *
     */
    public AddOrRemoveSubscriptionRequestType getAddOrRemoveSubscription() {
        return addOrRemoveSubscription;
    }

    /**
     * Sets the value of the addOrRemoveSubscription property.
     *
     * @param value
     *     allowed object is
     *     {@link AddOrRemoveSubscriptionRequestType }
     *
     */
    public void setAddOrRemoveSubscription(AddOrRemoveSubscriptionRequestType value) {
        this.addOrRemoveSubscription = value;
    }

    /**
     * Gets the value of the unSubscribe property.
     *
     * @return
     *     possible object is
     *     {@link UnsubscribeRequestType }
     *
     */
    public UnsubscribeRequestType getUnSubscribe() {
        return unSubscribe;
    }

    /**
     * Sets the value of the unSubscribe property.
     *
     * @param value
     *     allowed object is
     *     {@link UnsubscribeRequestType }
     *
     */
    public void setUnSubscribe(UnsubscribeRequestType value) {
        this.unSubscribe = value;
    }

    /**
     * Gets the value of the any property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the any property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAny().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Object }
     *
     *
     */
    public List<Object> getAny() {
        // Created on first access, so a request without extensions never returns null here.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
