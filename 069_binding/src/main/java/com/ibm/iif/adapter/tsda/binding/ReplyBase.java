package com.ibm.iif.adapter.tsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for ReplyBase complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ReplyBase">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="RcvTime" use="required" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       &lt;attribute name="ReplyTime" use="required" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       &lt;attribute name="ClientRequestHandle" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ServerState" use="required" type="{http://www.sisconet.com/schemas/UIB/TSDA}ServerState" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReplyBase", namespace = "http://www.sisconet.com/schemas/UIB/TSDA")
public class ReplyBase {

    /**
     * Although these attributes are marked required, the fields are objects and can still be null;
     * the marshaller writes no attribute for a null value and does not raise an error, so callers
     * must set them.
     */
    @XmlAttribute(name = "RcvTime", required = true)
    protected XMLGregorianCalendar rcvTime;
    @XmlAttribute(name = "ReplyTime", required = true)
    protected XMLGregorianCalendar replyTime;
    /**
     * ClientRequestHandle is the one optional attribute in this type.
     */
    @XmlAttribute(name = "ClientRequestHandle")
    protected String clientRequestHandle;
    /**
     * If ServerState text matches no enum constant on unmarshal, this field is left null.
     */
    @XmlAttribute(name = "ServerState", required = true)
    protected ServerState serverState;

    /**
     * Gets the value of the rcvTime property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getRcvTime() {
        // May return null if the incoming reply had no RcvTime attribute.
        return rcvTime;
    }

    /**
     * Sets the value of the rcvTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setRcvTime(XMLGregorianCalendar value) {
        this.rcvTime = value;
    }

    /**
     * Gets the value of the replyTime property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getReplyTime() {
        return replyTime;
    }

    /**
     * Sets the value of the replyTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setReplyTime(XMLGregorianCalendar value) {
        this.replyTime = value;
    }

    /**
     * Gets the value of the clientRequestHandle property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientRequestHandle() {
        return clientRequestHandle;
    }

    /**
     * Sets the value of the clientRequestHandle property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientRequestHandle(String value) {
        this.clientRequestHandle = value;
    }

    /**
     * Gets the value of the serverState property.
     * 
     * @return
     *     possible object is
     *     {@link ServerState }
     *     
     */
    public ServerState getServerState() {
        return serverState;
    }

    /**
     * Sets the value of the serverState property.
     * 
     * @param value
     *     allowed object is
     *     {@link ServerState }
     *     
     */
    public void setServerState(ServerState value) {
        this.serverState = value;
    }

}
