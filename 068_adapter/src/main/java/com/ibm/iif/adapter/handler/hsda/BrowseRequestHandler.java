/*
 * Handles a browse request. The Browse message is copied into a BrowseInBO together with the
 * adapter id and receive time, and BrowseServiceFacade.browse produces a BrowseOutBO. The inner
 * creator then converts its elements and their properties back into a BrowseResponse. The parsed
 * input and the result live in fields shared by handleRequest and the creator, so parsing must
 * finish before the response is built.
 */
package com.ibm.iif.adapter.handler.hsda;

import com.ibm.iif.adapter.data.BrowseInBO;
import com.ibm.iif.adapter.data.BrowseOutBO;
import com.ibm.iif.adapter.exception.BrowseRequestException;
import com.ibm.iif.adapter.exception.BrowseResponseException;
import com.ibm.iif.adapter.exception.ServerAdapterServiceException;
import com.ibm.iif.adapter.hsda.binding.Browse;
import com.ibm.iif.adapter.hsda.binding.BrowseElement;
import com.ibm.iif.adapter.hsda.binding.BrowseFilter;
import com.ibm.iif.adapter.hsda.binding.BrowseResponse;
import com.ibm.iif.adapter.hsda.binding.ItemProperty;
import com.ibm.iif.adapter.serveradapter.BrowseServiceFacade;
import com.ibm.iif.adapter.utility.XMLGregorianCalendarGenerator;
import com.sisco.uib.serverproxy.serverproxyfactory.FaultCode;

import java.util.List;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.namespace.QName;

public class BrowseRequestHandler extends HSDARequestHandler {

    /**
     * Same object as the inherited requestIn, so the reply header reads its client handle and
     * receive time.
     */
    protected BrowseInBO    browseIn  = null;
    protected BrowseOutBO   browseOut = null;

    @Override
    public Object handleRequest(Object rootRequestObject)
                                                throws ServerAdapterServiceException {
        Browse browseRequest = (Browse) rootRequestObject;
        getRequestDetails(browseRequest);
        // The facade result is stored rather than passed, because the creator reads browseOut
        // directly; a null result is tolerated there.
        browseOut = new BrowseServiceFacade().browse(browseIn);
        return new BrowseResponseCreator().createBrowseResponse();
    }

    private void getRequestDetails(Browse browseRequest)
                                                        throws BrowseRequestException {

        requestIn = new BrowseInBO();
        browseIn = (BrowseInBO) requestIn;

        // Setting the current Time
        try {
            browseIn.setRequestReceiveTime(new XMLGregorianCalendarGenerator()
                    .getCurrentTime());
        } catch (DatatypeConfigurationException e) {
            throw new BrowseRequestException(e);
        }
        browseIn.setAdapterId(adapterId);

        // The filter constant is passed on as its name; for example, BRANCH becomes "BRANCH". Any
        // other value ends in an InvalidFilter fault before the facade is called.
        switch (browseRequest.getBrowseFilter()) {
            case ALL:
                browseIn.setBrowseFilter(BrowseFilter.ALL.toString());
                break;
            case BRANCH:
                browseIn.setBrowseFilter(BrowseFilter.BRANCH.toString());
                break;
            case ITEM:
                browseIn.setBrowseFilter(BrowseFilter.ITEM.toString());
                break;
            default:
                throw new BrowseRequestException(FaultCode.InvalidFilter);
        }

        // Getting the client request handle
        browseIn.setClientRequestHandle(browseRequest.getClientRequestHandle());
        // Getting the Continuation Point
        browseIn.setContinuationPoint(browseRequest.getContinuationPoint());
        // Getting the item name
        browseIn.setItemName(browseRequest.getItemName());
        // Getting Item Path
        browseIn.setItemPath(browseRequest.getItemPath());
        // Getting Max Elements Returned
        browseIn.setMaxElements(browseRequest.getMaxElementsReturned());
        // Getting Property Names
        for (QName property : browseRequest.getPropertyNames())
            browseIn.getPropertyNames().add(property.toString());
    }

    private class BrowseResponseCreator extends ResponseCreator {

        private ItemProperty createItemProperty(BrowseOutBO.ItemProperty prop) {
            ItemProperty hsdaItemProperty = new ItemProperty();

            hsdaItemProperty.setDescription(prop.getDescription());
            hsdaItemProperty.setItemName(prop.getItemName());
            hsdaItemProperty.setItemPath(prop.getItemPath());
            // Name and result id arrive as strings and are parsed with QName.valueOf, so a
            // "{ns}Desc" string comes back as namespace ns with local part Desc.
            hsdaItemProperty.setName(QName.valueOf(prop.getName()));
            hsdaItemProperty.setResultID(QName.valueOf(prop.getResultId()));
            hsdaItemProperty.setValue(prop.getValue());
            return hsdaItemProperty;
        }

        private BrowseElement createBrowseElement(BrowseOutBO.Element element) {
            BrowseElement responseElement = new BrowseElement();

            // One BrowseElement is built per service element, with each of its properties
            // converted in order.
            responseElement.setHasChildren(element.isHasChildren());
            responseElement.setIsItem(element.isItem());
            responseElement.setItemName(element.getItemName());
            responseElement.setItemPath(element.getItemPath());
            responseElement.setName(element.getName());

            List<ItemProperty> itemPropertyList = responseElement.getProperties();
            for (BrowseOutBO.ItemProperty property : element.getItemPropertyList()) {
                itemPropertyList.add(createItemProperty(property));
            }

            return responseElement;
        }

        private BrowseResponse createBrowseResponse()
                                             throws BrowseResponseException {
            BrowseResponse response = new BrowseResponse();
            try {
                response.setBrowseResult(createReplyBase());
            } catch (DatatypeConfigurationException e) {
                throw new BrowseResponseException(e);
            }

            List<BrowseElement> browseElements = response.getElements();

            // With no browse result, the reply still carries the header but has an empty element
            // list.
            if (browseOut == null)
                return response;

            for (BrowseOutBO.Element element : browseOut.getElementsList()) {
                browseElements.add(createBrowseElement(element));
            }
            return response;
        }
    }
}
