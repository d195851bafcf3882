/*
 * Gives one no-argument create method per bound class, each returning a new instance with no field
 * set. Because it is marked @XmlRegistry, JAXB reads this class when a context is built for the
 * package. Its create methods tell JAXB which classes the package holds.
 */
package com.ibm.iif.adapter.hsda.binding;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the current data (HSDA) schema bindings; a JAXB context of this package starts here.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Public no-argument constructor, which JAXB needs to create the registry.
     */
    public ObjectFactory() {
    }

    /**
     * The new request's list fields are null until their getters first run.
     */
    public Browse createBrowse() {
        return new Browse();
    }

    /**
     * Both flags of the new element start false, as primitive booleans.
     */
    public BrowseElement createBrowseElement() {
        return new BrowseElement();
    }

    /**
     * Its reply base is null, and its element list is created on the first getElements call.
     */
    public BrowseResponse createBrowseResponse() {
        return new BrowseResponse();
    }

    public GetProperties createGetProperties() {
        return new GetProperties();
    }

    public GetPropertiesResponse createGetPropertiesResponse() {
        return new GetPropertiesResponse();
    }

    public GetStatus createGetStatus() {
        return new GetStatus();
    }

    public GetStatusResponse createGetStatusResponse() {
        return new GetStatusResponse();
    }

    public ItemIdentifier createItemIdentifier() {
        return new ItemIdentifier();
    }

    /**
     * Creates the binding ItemProperty of this package, not the inner ItemProperty of BrowseOutBO.
     * The two are separate types with the same simple name, so imports decide which one is meant.
     */
    public ItemProperty createItemProperty() {
        return new ItemProperty();
    }

    /**
     * The new ItemValue has no quality; an OPCQuality from createOPCQuality is set on it
     * separately if one is wanted.
     */
    public ItemValue createItemValue() {
        return new ItemValue();
    }

    public OPCQuality createOPCQuality() {
        return new OPCQuality();
    }

    public PropertyReplyList createPropertyReplyList() {
        return new PropertyReplyList();
    }

    public Read createRead() {
        return new Read();
    }

    public ReadRequestItem createReadRequestItem() {
        return new ReadRequestItem();
    }

    public ReadRequestItemList createReadRequestItemList() {
        return new ReadRequestItemList();
    }

    public ReadResponse createReadResponse() {
        return new ReadResponse();
    }

    public ReplyBase createReplyBase() {
        return new ReplyBase();
    }

    public ReplyItemList createReplyItemList() {
        return new ReplyItemList();
    }

    public RequestOptions createRequestOptions() {
        return new RequestOptions();
    }

    public ServerStatus createServerStatus() {
        return new ServerStatus();
    }

    public Subscribe createSubscribe() {
        return new Subscribe();
    }

    public SubscribePolledRefreshReplyItemList createSubscribePolledRefreshReplyItemList() {
        return new SubscribePolledRefreshReplyItemList();
    }

    public SubscribeRequestItem createSubscribeRequestItem() {
        return new SubscribeRequestItem();
    }

    public SubscribeRequestItemList createSubscribeRequestItemList() {
        return new SubscribeRequestItemList();
    }

    public SubscribeResponse createSubscribeResponse() {
        return new SubscribeResponse();
    }

    public SubscriptionCancel createSubscriptionCancel() {
        return new SubscriptionCancel();
    }

    public SubscriptionCancelResponse createSubscriptionCancelResponse() {
        return new SubscriptionCancelResponse();
    }

    public SubscriptionPolledRefresh createSubscriptionPolledRefresh() {
        return new SubscriptionPolledRefresh();
    }

    public SubscriptionPolledRefreshResponse createSubscriptionPolledRefreshResponse() {
        return new SubscriptionPolledRefreshResponse();
    }

    public Write createWrite() {
        return new Write();
    }

    public WriteRequestItemList createWriteRequestItemList() {
        return new WriteRequestItemList();
    }

    public WriteResponse createWriteResponse() {
        return new WriteResponse();
    }
}
