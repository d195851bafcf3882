package com.ibm.iss.iic.daservices;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.ibm.iss.iic.daservices package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.ibm.iss.iic.daservices
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SubscribeResponse }
     * 
     */
    public SubscribeResponse createSubscribeResponse() {
        // Every factory method here returns a fresh, empty instance; lists inside it stay null
        // until their getters are called.
        return new SubscribeResponse();
    }

    /**
     * Create an instance of {@link TimeLimitsType }
     * 
     */
    public TimeLimitsType createTimeLimitsType() {
        return new TimeLimitsType();
    }

    /**
     * Create an instance of {@link InstanceValuesType }
     * 
     */
    public InstanceValuesType createInstanceValuesType() {
        return new InstanceValuesType();
    }

    /**
     * Create an instance of {@link SubscribeFault }
     * 
     */
    public SubscribeFault createSubscribeFault() {
        // The fault bean is created empty; its da_fault element is required but left null until it
        // is set.
        return new SubscribeFault();
    }

    /**
     * Create an instance of {@link WriteRequestType }
     * 
     */
    public WriteRequestType createWriteRequestType() {
        return new WriteRequestType();
    }

    /**
     * Create an instance of {@link WriteTimeSeriesFault }
     * 
     */
    public WriteTimeSeriesFault createWriteTimeSeriesFault() {
        return new WriteTimeSeriesFault();
    }

    /**
     * Create an instance of {@link InstanceValueType }
     * 
     */
    public InstanceValueType createInstanceValueType() {
        // All three value fields start null; at most one would normally be set, but nothing here
        // enforces that.
        return new InstanceValueType();
    }

    /**
     * Create an instance of {@link ReadTimeSeriesRequestType }
     * 
     */
    public ReadTimeSeriesRequestType createReadTimeSeriesRequestType() {
        return new ReadTimeSeriesRequestType();
    }

    /**
     * Create an instance of {@link SubscriptionDataRequestListType }
     * 
     */
    public SubscriptionDataRequestListType createSubscriptionDataRequestListType() {
        return new SubscriptionDataRequestListType();
    }

    /**
     * Create an instance of {@link ReadTimeSeries }
     * 
     */
    public ReadTimeSeries createReadTimeSeries() {
        // This is a root-element wrapper, not the inner request type; the request has to be set
        // into it before marshalling.
        return new ReadTimeSeries();
    }

    /**
     * Create an instance of {@link TimeSpanType }
     * 
     */
    public TimeSpanType createTimeSpanType() {
        return new TimeSpanType();
    }

    /**
     * Create an instance of {@link HeartBeatRequestType }
     * 
     */
    public HeartBeatRequestType createHeartBeatRequestType() {
        return new HeartBeatRequestType();
    }

    /**
     * Create an instance of {@link ReadResponseType }
     * 
     */
    public ReadResponseType createReadResponseType() {
        return new ReadResponseType();
    }

    /**
     * Create an instance of {@link WriteTimeSeries }
     * 
     */
    public WriteTimeSeries createWriteTimeSeries() {
        return new WriteTimeSeries();
    }

    /**
     * Create an instance of {@link InstanceReadListType }
     * 
     */
    public InstanceReadListType createInstanceReadListType() {
        return new InstanceReadListType();
    }

    /**
     * Create an instance of {@link AsyncResponseType }
     * 
     */
    public AsyncResponseType createAsyncResponseType() {
        return new AsyncResponseType();
    }

    /**
     * Create an instance of {@link SubscribeServiceResponseType }
     * 
     */
    public SubscribeServiceResponseType createSubscribeServiceResponseType() {
        return new SubscribeServiceResponseType();
    }

    /**
     * Create an instance of {@link ReadTimeSeriesFault }
     * 
     */
    public ReadTimeSeriesFault createReadTimeSeriesFault() {
        // This is the fault bean carried by ReadTimeSeriesFaultMsg, not the exception itself.
        return new ReadTimeSeriesFault();
    }

    /**
     * Create an instance of {@link WriteFault }
     * 
     */
    public WriteFault createWriteFault() {
        return new WriteFault();
    }

    /**
     * Create an instance of {@link OPCValueType }
     * 
     */
    public OPCValueType createOPCValueType() {
        return new OPCValueType();
    }

    /**
     * Create an instance of {@link InstanceValuesListType }
     * 
     */
    public InstanceValuesListType createInstanceValuesListType() {
        return new InstanceValuesListType();
    }

    /**
     * Create an instance of {@link RemoveSessionRequestType }
     * 
     */
    public RemoveSessionRequestType createRemoveSessionRequestType() {
        return new RemoveSessionRequestType();
    }

    /**
     * Create an instance of {@link WriteResultListType }
     * 
     */
    public WriteResultListType createWriteResultListType() {
        return new WriteResultListType();
    }

    /**
     * Create an instance of {@link SubscribeRequestType }
     * 
     */
    public SubscribeRequestType createSubscribeRequestType() {
        return new SubscribeRequestType();
    }

    /**
     * Create an instance of {@link SubscribeServiceRequestType }
     * 
     */
    public SubscribeServiceRequestType createSubscribeServiceRequestType() {
        return new SubscribeServiceRequestType();
    }

    /**
     * Create an instance of {@link DAFaultType }
     * 
     */
    public DAFaultType createDAFaultType() {
        return new DAFaultType();
    }

    /**
     * Create an instance of {@link PropertyListType }
     * 
     */
    public PropertyListType createPropertyListType() {
        return new PropertyListType();
    }

    /**
     * Create an instance of {@link AddOrRemoveSubscriptionRequestType }
     * 
     */
    public AddOrRemoveSubscriptionRequestType createAddOrRemoveSubscriptionRequestType() {
        return new AddOrRemoveSubscriptionRequestType();
    }

    /**
     * Create an instance of {@link UnsubscribeRequestType }
     * 
     */
    public UnsubscribeRequestType createUnsubscribeRequestType() {
        return new UnsubscribeRequestType();
    }

    /**
     * Create an instance of {@link ReadResponse }
     * 
     */
    public ReadResponse createReadResponse() {
        return new ReadResponse();
    }

    /**
     * Create an instance of {@link WriteResponse }
     * 
     */
    public WriteResponse createWriteResponse() {
        return new WriteResponse();
    }

    /**
     * Create an instance of {@link WriteResultType }
     * 
     */
    public WriteResultType createWriteResultType() {
        return new WriteResultType();
    }

    /**
     * Create an instance of {@link CreateSessionRequestType }
     * 
     */
    public CreateSessionRequestType createCreateSessionRequestType() {
        return new CreateSessionRequestType();
    }

    /**
     * Create an instance of {@link WriteTimeSeriesResponse }
     * 
     */
    public WriteTimeSeriesResponse createWriteTimeSeriesResponse() {
        return new WriteTimeSeriesResponse();
    }

    /**
     * Create an instance of {@link InstanceAttributeType }
     * 
     */
    public InstanceAttributeType createInstanceAttributeType() {
        return new InstanceAttributeType();
    }

    /**
     * Create an instance of {@link ModifySubscriptionRequestType }
     * 
     */
    public ModifySubscriptionRequestType createModifySubscriptionRequestType() {
        // The subscriptionId of the new object is already 0 because it is a primitive.
        return new ModifySubscriptionRequestType();
    }

    /**
     * Create an instance of {@link PropertyType }
     * 
     */
    public PropertyType createPropertyType() {
        return new PropertyType();
    }

    /**
     * Create an instance of {@link ReadTimeSeriesResponse }
     * 
     */
    public ReadTimeSeriesResponse createReadTimeSeriesResponse() {
        return new ReadTimeSeriesResponse();
    }

    /**
     * Create an instance of {@link DAFaultListType }
     * 
     */
    public DAFaultListType createDAFaultListType() {
        return new DAFaultListType();
    }

    /**
     * Create an instance of {@link Subscribe }
     * 
     */
    public Subscribe createSubscribe() {
        return new Subscribe();
    }

    /**
     * Create an instance of {@link WriteResponseType }
     * 
     */
    public WriteResponseType createWriteResponseType() {
        return new WriteResponseType();
    }

    /**
     * Create an instance of {@link MIMEValueType }
     * 
     */
    public MIMEValueType createMIMEValueType() {
        return new MIMEValueType();
    }

    /**
     * Create an instance of {@link ReadFault }
     * 
     */
    public ReadFault createReadFault() {
        // This is the bean wrapped by ReadFaultMsg; build it here and pass it to that exception's
        // constructor.
        return new ReadFault();
    }

    /**
     * Create an instance of {@link GenericValueType }
     * 
     */
    public GenericValueType createGenericValueType() {
        return new GenericValueType();
    }

    /**
     * Create an instance of {@link SubscriptionDataRequestType }
     * 
     */
    public SubscriptionDataRequestType createSubscriptionDataRequestType() {
        return new SubscriptionDataRequestType();
    }

    /**
     * Create an instance of {@link TimeSeriesDataRequestType }
     * 
     */
    public TimeSeriesDataRequestType createTimeSeriesDataRequestType() {
        return new TimeSeriesDataRequestType();
    }

    /**
     * Create an instance of {@link ReadRequestType }
     * 
     */
    public ReadRequestType createReadRequestType() {
        return new ReadRequestType();
    }

    /**
     * Create an instance of {@link Write }
     * 
     */
    public Write createWrite() {
        // This is a root-element wrapper whose payload field is null until it is set.
        return new Write();
    }

    /**
     * Create an instance of {@link Read }
     * 
     */
    public Read createRead() {
        // The wrapper's read field is null until it is set; marshalling it without one leaves out
        // a required element.
        return new Read();
    }

    /**
     * Create an instance of {@link TimeRangeType }
     * 
     */
    public TimeRangeType createTimeRangeType() {
        return new TimeRangeType();
    }

    /**
     * Create an instance of {@link InstanceReadType }
     * 
     */
    public InstanceReadType createInstanceReadType() {
        return new InstanceReadType();
    }

}
