/*
 * Serves a raw historical read. The ReadRaw request is copied into a ReadRawBO, and each requested
 * item is resolved to an item id through the model mapping service. The connector picked by the
 * server proxy's getUibGUID value then runs readHistorical. The inner creator turns the result
 * into a ReadResponse, looking up each returned id in itemMap to recover the requester's name,
 * path, handle and aggregate. These steps pass state through instance fields, so they must run in
 * the order handleRequest calls them.
 */
package com.ibm.iif.adapter.handler;

import com.ibm.iif.adapter.data.ModelMappingBO;
import com.ibm.iif.adapter.data.ReadRawBO;
import com.ibm.iif.adapter.data.ReadRawOutBO;
import com.ibm.iif.adapter.data.ReadRawOutBO.ReadItemValue;
import com.ibm.iif.adapter.data.ReadRawOutBO.ReadOutItem;
import com.ibm.iif.adapter.exception.ModelMappingException;
import com.ibm.iif.adapter.exception.ReadRequestException;
import com.ibm.iif.adapter.exception.ReadResponseException;
import com.ibm.iif.adapter.exception.ServerAdapterServiceException;
import com.ibm.iif.adapter.serveradapter.ConnectorFacade;
import com.ibm.iif.adapter.serveradapter.DataAccessServiceFacade;
import com.ibm.iif.adapter.serveradapter.ModelMappingServiceFacade;
import com.ibm.iif.adapter.tsda.binding.HDAItem;
import com.ibm.iif.adapter.tsda.binding.HdaQualityBits;
import com.ibm.iif.adapter.tsda.binding.ItemValue;
import com.ibm.iif.adapter.tsda.binding.LimitBits;
import com.ibm.iif.adapter.tsda.binding.OPCQuality;
import com.ibm.iif.adapter.tsda.binding.QualityBits;
import com.ibm.iif.adapter.tsda.binding.ReadRaw;
import com.ibm.iif.adapter.tsda.binding.ReadRequestItem;
import com.ibm.iif.adapter.tsda.binding.ReadRequestItemList;
import com.ibm.iif.adapter.tsda.binding.ReadResponse;
import com.ibm.iif.adapter.tsda.binding.ReplyItemList;
import com.ibm.iif.adapter.tsda.binding.RequestOptions;
import com.ibm.iif.adapter.utility.DateToStringConvertor;
import com.ibm.iif.adapter.utility.StringToDateConverter;
import com.ibm.iif.adapter.utility.XMLGregorianCalendarGenerator;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

public class ReadRawRequestHandler extends UIBRequestHandler {
    /**
     * Same object as the inherited requestIn, cast to its concrete type; createReplyBase reads the
     * client handle and receive time through requestIn.
     */
    protected ReadRawBO						readRawObj = null;
    protected ReadRawOutBO					readRawOutObj = null;
    protected String						itemPathforList = null;
    protected RequestOptions				requestOptions = null;
    protected List<ReadRequestItem>			requestItems = null;
    /**
     * Keyed by the item id that model mapping returns; filled by getItemTagIds and read back when
     * each HDAItem of the response is built.
     */
    protected Map<String, ReadRequestItem>	itemMap= null;
    /*
     * Getting the Details from the Request , then  ReadRawObject is created , then
     * calling DataAccess Facade to fetch data and Creating the Response
     */
    @Override
    public Object handleRequest(Object rootRequestObject)
                                                throws ServerAdapterServiceException {
        ReadRaw readRawRequest = (ReadRaw) rootRequestObject;
                
        // Must run before getItemTagIds, which iterates the requestItems list set here.
        getRequestDetails(readRawRequest);
        getItemTagIds();
        // The id list comes from the map's keys, so it has one entry per distinct id, in HashMap
        // order rather than request order.
        readRawObj.setItemIDList(new ArrayList<String>(itemMap.keySet()));
        // The result is kept in a field rather than passed along, because the response creator
        // reads readRawOutObj directly.
        readRawOutObj = new ConnectorFacade(new DataAccessServiceFacade().getConnectorInstance((serverProxy.getServerInfo().getUibGUID()))).readHistorical(readRawObj);
        // createReadResponse depends on readRawOutObj, itemMap and requestIn, all set by the steps
        // above.
        return new ReadResponseCreator().createReadResponse();
    }
    private void getRequestDetails(ReadRaw requestObj) 
                                                                      throws ReadRequestException {
        // Assigning the base field and then aliasing it means this method and createReplyBase work
        // on the same object.
        requestIn = new ReadRawBO();
        readRawObj = (ReadRawBO) requestIn;
        
        /*
         *  Setting the Current Time
         */
        try {
            // The receive time is recorded before any request field is read and is later echoed in
            // the reply header; a calendar factory failure is wrapped as ReadRequestException.
            readRawObj.setRequestReceiveTime(new XMLGregorianCalendarGenerator().getCurrentTime());
        } catch (DatatypeConfigurationException e) {
            throw new ReadRequestException(e);
        }
        /*
         *  Getting the Start Time and converting the Start time to String
         */
        
        XMLGregorianCalendar startTime = requestObj.getStartTime();
        DateToStringConvertor dateConvertor = new DateToStringConvertor();
        // Start and end times are optional; when one is absent, the BO field is left at whatever
        // default ReadRawBO gives it.
        if(startTime!=null){
            readRawObj.setStartTime(dateConvertor.convert(startTime));
            
        }
        /*
         *  Getting the End Time and converting the End Time to string
         */
        XMLGregorianCalendar endTime = requestObj.getEndTime();
        if(endTime!=null){
            readRawObj.setEndTime(dateConvertor.convert(endTime));
        }
        /*
         *  Getting Number Of Values
         */
        readRawObj.setNumValues(requestObj.getNumValues());
        /*
         *  Getting Boundary Values
         */
        if (requestObj.isBounds() != null)
        {
            readRawObj.setBounds(requestObj.isBounds());
        }
        /*
         *  Getting Request Options
         */
        requestOptions = requestObj.getOptions();
        readRawObj.setClientRequestHandle(requestOptions.getClientRequestHandle());
        ReadRequestItemList itemList  = requestObj.getItemList();
        itemPathforList =  itemList.getItemPath();
        requestItems = itemList.getItems();
    }
    /*
     * Getting Itemids for parameters by giving item name and item path
     */
         
    private void getItemTagIds() throws ModelMappingException 
    {       
            // The map is rebuilt on each call, so ids from an earlier request on the same handler
            // are not carried over.
            itemMap = new HashMap<String, ReadRequestItem>();
            /*
             * In a for loop we query the model mapping of each item
             * and map its item id to the request item
             */
             ModelMappingBO modelMappingObj = null;  
                                    
            // Any item that fails to map aborts the whole request before a read is issued.
            for (ReadRequestItem item : requestItems) 
            {   modelMappingObj = new ModelMappingBO();
                modelMappingObj.setItemPath(item.getItemPath());
                modelMappingObj.setItemName(item.getItemName());
                // The return value is ignored; the item id is read from modelMappingObj after the
                // call.
                new ModelMappingServiceFacade().getModelMapping(adapterId, modelMappingObj);
                String itemId = modelMappingObj.getItemId();
                // An unmapped item raises ModelMappingException, so there is no partial read of
                // the items that did map.
                if(itemId==null){
                    throw new ModelMappingException();
                }
                // Two request items that map to the same id collapse into one entry, and the later
                // one wins. For example, items A then B both mapping to X leave X pointing to B,
                // so X is read once and reported with B's name and path.
                itemMap.put(itemId, item);
            }   
    }

    private class ReadResponseCreator extends ResponseCreator {

        /**
         * Only the quality lookup has a fallback: a raw quality that QualityBits.fromValue rejects
         * with IllegalArgumentException becomes UNCERTAIN. Exceptions from the limit and
         * HDA-quality lookups are not caught here.
         */
        private ItemValue createItemValue(ReadItemValue readItemValue)
                                                      throws ReadResponseException {
            ItemValue itemValue = new ItemValue();
            OPCQuality opcQuality = new OPCQuality();
            try {
                opcQuality.setQualityField(QualityBits.fromValue(readItemValue.getQuality()));
            } catch (IllegalArgumentException e) {
                opcQuality.setQualityField(QualityBits.UNCERTAIN);
            }
            opcQuality.setLimitField(LimitBits.fromValue(readItemValue.getLimit()));
            // The HDA quality field is a list, and exactly one entry is added per value.
            opcQuality.getHDAQualityField().add(HdaQualityBits.fromValue(readItemValue.getHdaQuality()));
            itemValue.setQuality(opcQuality);
            itemValue.setValue(readItemValue.getValue());
            try {
                // A timestamp that fails to parse, or a calendar factory failure, is wrapped as
                // ReadResponseException, so one bad value fails the entire response.
                itemValue.setTimestamp(new StringToDateConverter().convert(readItemValue.getTimeStamp()));
                return itemValue;
            } catch (ParseException e) {
                throw new ReadResponseException(e);
            } catch (DatatypeConfigurationException e) {
                throw new ReadResponseException(e);
            }
        }

        private HDAItem createHDAItem(ReadOutItem readOutItem)
                                                        throws ReadResponseException {
            // The connector reports items by id only; the map built in getItemTagIds translates
            // each id back to the original request item.
            ReadRequestItem requestItem = itemMap.get(readOutItem.getItemId());
            HDAItem hdaItem = new HDAItem();
            hdaItem.setItemName(requestItem.getItemName());
            hdaItem.setItemPath(requestItem.getItemPath());
            hdaItem.setClientItemHandle(requestItem.getClientItemHandle());
            // Every returned item gets the result id S_OK; per-value status is carried only in
            // each value's quality.
            hdaItem.setResultID(QName.valueOf("S_OK"));
            hdaItem.setAggregate(requestItem.getAggregate());
            List<ItemValue> readItemValueList = hdaItem.getItemValues();
            for (ReadItemValue readItemValue : readOutItem.getItemValueList()) {
                readItemValueList.add(createItemValue(readItemValue));
            }
            return hdaItem;
        }

        /**
         * Builds the common reply header, then one HDAItem per ReadOutItem in the order the
         * connector returned them; an empty out-list gives a reply with an empty item list.
         */
        private ReadResponse createReadResponse()
                                          throws ReadResponseException {
            ReadResponse readResponse = new ReadResponse();
            try {
                readResponse.setReadResult(createReplyBase());
            } catch (DatatypeConfigurationException e) {
                throw new ReadResponseException(e);
            }
            ReplyItemList replyItemList = new ReplyItemList();
            List<HDAItem> hdaItemList = replyItemList.getItems();
            List<ReadOutItem> readOutItemList = readRawOutObj.getReadOutItemList();
            for (ReadOutItem readOutItem : readOutItemList) {
                hdaItemList.add(createHDAItem(readOutItem));
            }
            readResponse.setRItemList(replyItemList);
            return readResponse;
        }
    }
}
