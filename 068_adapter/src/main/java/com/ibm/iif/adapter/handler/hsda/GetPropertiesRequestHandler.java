/*
 * Handles a get-properties request. The GetProperties message becomes a GetPropertiesInBO listing
 * the items, the requested property names and the adapter id. BrowseServiceFacade.getProperties
 * returns a GetPropertiesOutBO, and the inner creator turns each result element into a
 * PropertyReplyList. Input and output are kept in fields, so getRequestDetail must complete before
 * createResponse runs. Entry, exit and the client handle are logged at info level.
 */
package com.ibm.iif.adapter.handler.hsda;

import com.ibm.iif.adapter.data.GetPropertiesInBO;
import com.ibm.iif.adapter.data.GetPropertiesOutBO;
import com.ibm.iif.adapter.exception.GetPropertiesResponseException;
import com.ibm.iif.adapter.exception.ServerAdapterServiceException;
import com.ibm.iif.adapter.hsda.binding.GetProperties;
import com.ibm.iif.adapter.hsda.binding.GetPropertiesResponse;
import com.ibm.iif.adapter.hsda.binding.ItemIdentifier;
import com.ibm.iif.adapter.hsda.binding.ItemProperty;
import com.ibm.iif.adapter.hsda.binding.PropertyReplyList;
import com.ibm.iif.adapter.serveradapter.BrowseServiceFacade;
import com.ibm.iif.adapter.utility.XMLGregorianCalendarGenerator;

import java.util.List;
import java.util.logging.Logger;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.namespace.QName;

public class GetPropertiesRequestHandler extends HSDARequestHandler{
    private static final Logger m_log = Logger.getLogger(GetPropertiesRequestHandler.class.getName());    
    
    /**
     * Same object as the inherited requestIn; the reply header reads its client handle and receive
     * time through that field.
     */
    private GetPropertiesInBO getPropertiesInput = null;
    
    private GetPropertiesOutBO getPropertiesOutput = null;

    @Override
    public Object handleRequest(Object rootRequestObject) throws ServerAdapterServiceException {
        m_log.info("Handling Get Properties request");
        
        GetProperties propertiesRequest = (GetProperties) rootRequestObject;

        getRequestDetail(propertiesRequest);
        getPropertiesOutput = new BrowseServiceFacade().getProperties(getPropertiesInput);
                
        m_log.info("Exiting Get Properties request");
        
        return new GetPropertiesResponseCreator().createResponse();
    }
    
    private void getRequestDetail(GetProperties propertiesRequest) throws GetPropertiesResponseException {
        requestIn = new GetPropertiesInBO();
        
        getPropertiesInput = (GetPropertiesInBO) requestIn;
        
        /* Setting current time */
        try {
            getPropertiesInput.setRequestReceiveTime(new XMLGregorianCalendarGenerator().getCurrentTime());
        } catch (DatatypeConfigurationException e) {
            // A failure creating the receive timestamp is wrapped as
            // GetPropertiesResponseException.
            throw new GetPropertiesResponseException(e);
        }
        
        // The request-level path is the default for the whole input; it may be replaced below by
        // the first item that carries its own path.
        getPropertiesInput.setItemPath(propertiesRequest.getItemPath());
        
        for (ItemIdentifier itemid : propertiesRequest.getItemIDs()) {
            // GetPropertiesItem is an inner class of GetPropertiesInBO, so it is created through
            // that instance.
            GetPropertiesInBO.GetPropertiesItem item = getPropertiesInput.new GetPropertiesItem();
            
            item.setItemName(itemid.getItemName());
            
            // The input-level item-name flag becomes true as soon as any one item carries a name,
            // and nothing here resets it to false.
            if (itemid.getItemName() != null) { 
                getPropertiesInput.setItemName(true);
            }
            
            // Tracing the path rules with a null request path and items A (path p1), B (path p2)
            // and C (no path): the input path becomes p1, and A and B keep p1 and p2. C gets null,
            // because the fallback reads the request's path, not the updated input path.
            if (itemid.getItemPath() != null) { 
                item.setItemPath(itemid.getItemPath());
                
                if (getPropertiesInput.getItemPath() == null) {
                    getPropertiesInput.setItemPath(item.getItemPath());
                }
            } else {
                item.setItemPath(propertiesRequest.getItemPath());
            }
            
            getPropertiesInput.getItems().add(item);
        }
        
        // Property QNames are passed to the service in their toString form, "{namespace}local"
        // when a namespace is set.
        for (QName property : propertiesRequest.getPropertyNames()) { 
            getPropertiesInput.getProperties().add(property.toString());
        }

        m_log.info("Client Request handle : " + propertiesRequest.getClientRequestHandle());        
        getPropertiesInput.setClientRequestHandle(propertiesRequest.getClientRequestHandle());
        
        getPropertiesInput.setAdapterId(adapterId);    
    }
    
    private class GetPropertiesResponseCreator extends ResponseCreator {
        private GetPropertiesResponseCreator() {
            
        }
        
        private GetPropertiesResponse createResponse() throws GetPropertiesResponseException {
            GetPropertiesResponse response = new GetPropertiesResponse();
            try {
                response.setGetPropertiesResult(createReplyBase());
            } catch (DatatypeConfigurationException e) {
                throw new GetPropertiesResponseException(e);
            }

            List<PropertyReplyList> propertyList = response.getPropertyLists();
            
            // One PropertyReplyList is added per element the service returned, in that order.
            for(GetPropertiesOutBO.GetPropertiesOutElement element : getPropertiesOutput.getElementsList()) {
                propertyList.add(createPropertyReply(element));
            }
            
            return response;
        }
        
        private PropertyReplyList createPropertyReply(GetPropertiesOutBO.GetPropertiesOutElement element) {
            PropertyReplyList propertyReply = new PropertyReplyList();
            
            propertyReply.setItemName(element.getItemName());
            propertyReply.setItemPath(element.getItemPath());
            
            List<ItemProperty> itemPropertiesList = propertyReply.getProperties();
            
            for (GetPropertiesOutBO.Property property : element.getPropertiesList()) {
                itemPropertiesList.add(createItemProperty(property));
            }
                        
            return propertyReply;
        }
        
        private ItemProperty createItemProperty(GetPropertiesOutBO.Property property) {
            ItemProperty itemProperty = new ItemProperty();
            
            itemProperty.setDescription(property.getDescription());
            itemProperty.setItemName(property.getItemName());
            itemProperty.setItemPath(property.getItemPath());
            itemProperty.setName(QName.valueOf(property.getName()));
            itemProperty.setValue(property.getValue());
            // The result id is always S_OK, whatever the service returned for this property.
            itemProperty.setResultID(QName.valueOf("S_OK"));
            
            return itemProperty;
        }
    }
}
