package com.ibm.iif.adapter.tsda.binding;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.ibm.iif.adapter.tsda.binding package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.ibm.iif.adapter.tsda.binding
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ItemAnnotation }
     * 
     */
    public ItemAnnotation createItemAnnotation() {
        // Each create method simply calls the no-argument constructor; a JAXBContext built on this
        // package finds the bound classes through this @XmlRegistry class, so every new bound type
        // needs a factory method here.
        return new ItemAnnotation();
    }

    /**
     * Create an instance of {@link ArrayOfDateTime }
     * 
     */
    public ArrayOfDateTime createArrayOfDateTime() {
        // No fields are set, so lists start null until first accessed and wrapper attributes start
        // null.
        return new ArrayOfDateTime();
    }

    /**
     * Create an instance of {@link ArrayOfUnsignedInt }
     * 
     */
    public ArrayOfUnsignedInt createArrayOfUnsignedInt() {
        return new ArrayOfUnsignedInt();
    }

    /**
     * Create an instance of {@link GetAggregates }
     * 
     */
    public GetAggregates createGetAggregates() {
        return new GetAggregates();
    }

    /**
     * Create an instance of {@link ReadResponse }
     * 
     */
    public ReadResponse createReadResponse() {
        // Every call returns a fresh instance, and nothing is cached or shared.
        return new ReadResponse();
    }

    /**
     * Create an instance of {@link InsertReplace }
     * 
     */
    public InsertReplace createInsertReplace() {
        return new InsertReplace();
    }

    /**
     * Create an instance of {@link ItemAttribute }
     * 
     */
    public ItemAttribute createItemAttribute() {
        return new ItemAttribute();
    }

    /**
     * Create an instance of {@link GetItemAttributes }
     * 
     */
    public GetItemAttributes createGetItemAttributes() {
        return new GetItemAttributes();
    }

    /**
     * Create an instance of {@link GetAggregatesResponse }
     * 
     */
    public GetAggregatesResponse createGetAggregatesResponse() {
        return new GetAggregatesResponse();
    }

    /**
     * Create an instance of {@link OPCError }
     * 
     */
    public OPCError createOPCError() {
        // Callers may use either this factory or a plain constructor, since the two give the same
        // result.
        return new OPCError();
    }

    /**
     * Create an instance of {@link ReadAnnotations }
     * 
     */
    public ReadAnnotations createReadAnnotations() {
        return new ReadAnnotations();
    }

    /**
     * Create an instance of {@link Insert }
     * 
     */
    public Insert createInsert() {
        return new Insert();
    }

    /**
     * Create an instance of {@link RequestAnnotationList }
     * 
     */
    public RequestAnnotationList createRequestAnnotationList() {
        return new RequestAnnotationList();
    }

    /**
     * Create an instance of {@link ArrayOfDouble }
     * 
     */
    public ArrayOfDouble createArrayOfDouble() {
        return new ArrayOfDouble();
    }

    /**
     * Create an instance of {@link ReplyBase }
     * 
     */
    public ReplyBase createReplyBase() {
        return new ReplyBase();
    }

    /**
     * Create an instance of {@link Aggregate }
     * 
     */
    public Aggregate createAggregate() {
        return new Aggregate();
    }

    /**
     * Create an instance of {@link ArrayOfString }
     * 
     */
    public ArrayOfString createArrayOfString() {
        return new ArrayOfString();
    }

    /**
     * Create an instance of {@link ModifiedReplyItemList }
     * 
     */
    public ModifiedReplyItemList createModifiedReplyItemList() {
        return new ModifiedReplyItemList();
    }

    /**
     * Create an instance of {@link Replace }
     * 
     */
    public Replace createReplace() {
        return new Replace();
    }

    /**
     * Create an instance of {@link ArrayOfInt }
     * 
     */
    public ArrayOfInt createArrayOfInt() {
        return new ArrayOfInt();
    }

    /**
     * Create an instance of {@link ArrayOfUnsignedLong }
     * 
     */
    public ArrayOfUnsignedLong createArrayOfUnsignedLong() {
        return new ArrayOfUnsignedLong();
    }

    /**
     * Create an instance of {@link RequestOptions }
     * 
     */
    public RequestOptions createRequestOptions() {
        // The Boolean options in the new instance are unset, so their getters return the schema
        // defaults until set.
        return new RequestOptions();
    }

    /**
     * Create an instance of {@link GetStatus }
     * 
     */
    public GetStatus createGetStatus() {
        return new GetStatus();
    }

    /**
     * Create an instance of {@link ReadRequestItem }
     * 
     */
    public ReadRequestItem createReadRequestItem() {
        return new ReadRequestItem();
    }

    /**
     * Create an instance of {@link ReadAttribute }
     * 
     */
    public ReadAttribute createReadAttribute() {
        return new ReadAttribute();
    }

    /**
     * Create an instance of {@link ReadAtTime }
     * 
     */
    public ReadAtTime createReadAtTime() {
        return new ReadAtTime();
    }

    /**
     * Create an instance of {@link ModifiedHDAItem }
     * 
     */
    public ModifiedHDAItem createModifiedHDAItem() {
        return new ModifiedHDAItem();
    }

    /**
     * Create an instance of {@link ReadRequestItemList }
     * 
     */
    public ReadRequestItemList createReadRequestItemList() {
        return new ReadRequestItemList();
    }

    /**
     * Create an instance of {@link ArrayOfShort }
     * 
     */
    public ArrayOfShort createArrayOfShort() {
        return new ArrayOfShort();
    }

    /**
     * Create an instance of {@link ReplyAnnotationList }
     * 
     */
    public ReplyAnnotationList createReplyAnnotationList() {
        return new ReplyAnnotationList();
    }

    /**
     * Create an instance of {@link GetItemAttributesResponse }
     * 
     */
    public GetItemAttributesResponse createGetItemAttributesResponse() {
        return new GetItemAttributesResponse();
    }

    /**
     * Create an instance of {@link ServerStatus }
     * 
     */
    public ServerStatus createServerStatus() {
        return new ServerStatus();
    }

    /**
     * Create an instance of {@link InsertAnnotations }
     * 
     */
    public InsertAnnotations createInsertAnnotations() {
        return new InsertAnnotations();
    }

    /**
     * Create an instance of {@link OPCQuality }
     * 
     */
    public OPCQuality createOPCQuality() {
        return new OPCQuality();
    }

    /**
     * Create an instance of {@link ReadProcessed }
     * 
     */
    public ReadProcessed createReadProcessed() {
        return new ReadProcessed();
    }

    /**
     * Create an instance of {@link Annotation }
     * 
     */
    public Annotation createAnnotation() {
        return new Annotation();
    }

    /**
     * Create an instance of {@link DeleteAtTime }
     * 
     */
    public DeleteAtTime createDeleteAtTime() {
        // The Timestamps list is created on first access, not here.
        return new DeleteAtTime();
    }

    /**
     * Create an instance of {@link ArrayOfBoolean }
     * 
     */
    public ArrayOfBoolean createArrayOfBoolean() {
        return new ArrayOfBoolean();
    }

    /**
     * Create an instance of {@link ReadRaw }
     * 
     */
    public ReadRaw createReadRaw() {
        return new ReadRaw();
    }

    /**
     * Create an instance of {@link ReadModified }
     * 
     */
    public ReadModified createReadModified() {
        return new ReadModified();
    }

    /**
     * Create an instance of {@link ArrayOfByte }
     * 
     */
    public ArrayOfByte createArrayOfByte() {
        return new ArrayOfByte();
    }

    /**
     * Create an instance of {@link ArrayOfAnyType }
     * 
     */
    public ArrayOfAnyType createArrayOfAnyType() {
        return new ArrayOfAnyType();
    }

    /**
     * Create an instance of {@link HDAItem }
     * 
     */
    public HDAItem createHDAItem() {
        return new HDAItem();
    }

    /**
     * Create an instance of {@link ModifiedItemValue }
     * 
     */
    public ModifiedItemValue createModifiedItemValue() {
        return new ModifiedItemValue();
    }

    /**
     * Create an instance of {@link ArrayOfDecimal }
     * 
     */
    public ArrayOfDecimal createArrayOfDecimal() {
        return new ArrayOfDecimal();
    }

    /**
     * Create an instance of {@link UpdateResponse }
     * 
     */
    public UpdateResponse createUpdateResponse() {
        return new UpdateResponse();
    }

    /**
     * Create an instance of {@link DeleteRaw }
     * 
     */
    public DeleteRaw createDeleteRaw() {
        return new DeleteRaw();
    }

    /**
     * Create an instance of {@link ArrayOfUnsignedShort }
     * 
     */
    public ArrayOfUnsignedShort createArrayOfUnsignedShort() {
        return new ArrayOfUnsignedShort();
    }

    /**
     * Create an instance of {@link ItemValue }
     * 
     */
    public ItemValue createItemValue() {
        return new ItemValue();
    }

    /**
     * Create an instance of {@link ReadAnnotaionsResponse }
     * 
     */
    public ReadAnnotaionsResponse createReadAnnotaionsResponse() {
        // The method name follows the class name as it is spelled, ReadAnnotaionsResponse;
        // renaming one without the other breaks compilation.
        return new ReadAnnotaionsResponse();
    }

    /**
     * Create an instance of {@link UpdateRequestItemList }
     * 
     */
    public UpdateRequestItemList createUpdateRequestItemList() {
        return new UpdateRequestItemList();
    }

    /**
     * Create an instance of {@link ArrayOfFloat }
     * 
     */
    public ArrayOfFloat createArrayOfFloat() {
        return new ArrayOfFloat();
    }

    /**
     * Create an instance of {@link ReplyItemList }
     * 
     */
    public ReplyItemList createReplyItemList() {
        return new ReplyItemList();
    }

    /**
     * Create an instance of {@link InsertAnnotationResponse }
     * 
     */
    public InsertAnnotationResponse createInsertAnnotationResponse() {
        return new InsertAnnotationResponse();
    }

    /**
     * Create an instance of {@link ReadModifiedResponse }
     * 
     */
    public ReadModifiedResponse createReadModifiedResponse() {
        return new ReadModifiedResponse();
    }

    /**
     * Create an instance of {@link ArrayOfLong }
     * 
     */
    public ArrayOfLong createArrayOfLong() {
        return new ArrayOfLong();
    }

    /**
     * Create an instance of {@link GetStatusResponse }
     * 
     */
    public GetStatusResponse createGetStatusResponse() {
        // The last factory method; the order of these methods has no effect on the binding.
        return new GetStatusResponse();
    }

}
