/*
 * Bridges the server adapter's business objects to two web-service connectors: historical reads go
 * through the TSDA proxy, while current reads and writes go through the HSDA proxy. Each public
 * call gets a new proxy from the ConnectorFactory singleton for the stored endpoint. It converts
 * the input objects into connector beans, invokes the remote operation and maps the reply back.
 * Remote, connector and timestamp-parse failures are rethrown as ConnectorException. Timestamps
 * are shifted between UTC and the connector's configured time zone and format, which come from the
 * shared connectorInstance field. When the property loader reports testing, readHistorical returns
 * a fixed stub instead of calling the connector.
 */
package com.ibm.iif.adapter.serveradapter;

import MAAdapterLib.HSDAReadIn;
import MAAdapterLib.HSDAReadOut;
import MAAdapterLib.HSDAWriteIn;
import MAAdapterLib.IIFMAHSDAAdapter;
import MAAdapterLib.IIFMATSDAAdapter;
import MAAdapterLib.ReadHistorical_IIFMATSDAAdapterExceptionMsg;
import MAAdapterLib.ReadHistorical_InvalidParameterExceptionMsg;
import MAAdapterLib.ReadItemValues;
import MAAdapterLib.ReadOutItem;
import MAAdapterLib.ReadTSDAIn;
import MAAdapterLib.Read_IIFMAHSDAAdapterExceptionMsg;
import MAAdapterLib.Read_InvalidParameterExceptionMsg;
import MAAdapterLib.SimpleTypeValue;

import com.ibm.frameworks.industrial.maa.vo.ConnectorInstanceVO;
import com.ibm.iif.adapter.data.ReadCurrentOutBO;
import com.ibm.iif.adapter.data.ReadInBO;
import com.ibm.iif.adapter.data.ReadRawBO;
import com.ibm.iif.adapter.data.ReadRawOutBO;
import com.ibm.iif.adapter.data.SubscribeInBO;
import com.ibm.iif.adapter.data.SubscribeItems;
import com.ibm.iif.adapter.data.WriteInBO;
import com.ibm.iif.adapter.data.WriteOutBO;
import com.ibm.iif.adapter.exception.ConnectorException;
import com.ibm.iif.adapter.utility.PropertyLoader;
import com.ibm.iif.adapter.utility.StringToDateConverter;
import com.ibm.util.utc.UTCConverter;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Logger;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.rpc.ServiceException;

/**
 * Its only state is the two fields below, both set by a constructor and never reassigned
 * afterwards.
 */
public class ConnectorFacade {

    /**
     * Used only by createConnectorOutput, which logs each field of every item and value at INFO
     * level.
     */
    private static final Logger m_log = Logger.getLogger(ConnectorFacade.class.getName());

    /**
     * The URL string handed to ConnectorFactory whenever a proxy is built; it is parsed there, so
     * a malformed value fails on the first remote call, not at construction.
     */
    private String connectorServiceEndpoint = null;

    /**
     * Supplies the time zone ID and time format for every conversion between UTC and
     * connector-local timestamps.
     */
    private ConnectorInstanceVO connectorInstance = null;

    /**
     * Takes the endpoint as given; no URL check happens until a proxy is requested.
     */
    public ConnectorFacade(String endpoint) {
        connectorServiceEndpoint = endpoint;
    }

    /**
     * Only this constructor sets connectorInstance. Every path that converts time zones
     * dereferences it, so an instance built from a bare endpoint can run only the write.
     */
    public ConnectorFacade(ConnectorInstanceVO connectorInstance) {
        this.connectorInstance = connectorInstance;
        // The endpoint is copied once here, so later changes to the VO's URL do not reach new
        // proxies, while the time zone and format are read from the VO on every conversion.
        connectorServiceEndpoint = connectorInstance.getServiceEndpointURL();
    }

    /**
     * Builds a new TSDA proxy on each call; both checked failures, a malformed URL or a locator
     * ServiceException, are rethrown as ConnectorException so callers handle a single type.
     */
    private IIFMATSDAAdapter getConnector() throws ConnectorException {
        IIFMATSDAAdapter connectorProxy = null;
        ConnectorFactory factory = ConnectorFactory.getConnectorFactory();
        try {
            connectorProxy = factory.createConnectorProxy(connectorServiceEndpoint);
        } catch (MalformedURLException e) {
            throw new ConnectorException(e);
        } catch (ServiceException e) {
            throw new ConnectorException(e);
        }
        return connectorProxy;
    }

    /**
     * Same as getConnector but returns the HSDA proxy used by both readCurrent overloads and by
     * writeCurrent.
     */
    private IIFMAHSDAAdapter getHSDAConnector() throws ConnectorException {
        IIFMAHSDAAdapter connectorProxy = null;
        ConnectorFactory factory = ConnectorFactory.getConnectorFactory();
        try {
            connectorProxy = factory.createHSDAConnectorProxy(connectorServiceEndpoint);
        } catch (MalformedURLException e) {
            throw new ConnectorException(e);
        } catch (ServiceException e) {
            throw new ConnectorException(e);
        }
        return connectorProxy;
    }

    /**
     * Bridge method for transforming ReadRawBO object to ReadTSDAIn XML bean
     * 
     * @param readInput
     *            : Input object coming from server adapter
     * @return : Input object understandable to connector
     */
    private ReadTSDAIn createConnectorInput(ReadRawBO readInput) {
        ReadTSDAIn connectorInputObj = new ReadTSDAIn();
        connectorInputObj.setBounds(readInput.isBounds());
        // Start and end are converted from UTC into the connector's zone and format, the reverse
        // of what createConnectorOutput does with the timestamps that come back.
        connectorInputObj.setStartDate(UTCConverter.convertUTC2Target(readInput.getStartTime(),
                TimeZone.getTimeZone(connectorInstance.getTimeZone()), connectorInstance.getTimeFormat()));
        connectorInputObj.setEndDate(UTCConverter.convertUTC2Target(readInput.getEndTime(),
                TimeZone.getTimeZone(connectorInstance.getTimeZone()), connectorInstance.getTimeFormat()));

        // Item IDs keep their list order in the array, and an empty list yields an empty array.
        List<String> inputItemIdList = readInput.getItemIDList();
        connectorInputObj.setItemIds(inputItemIdList.toArray(new String[inputItemIdList.size()]));
        return connectorInputObj;
    }

    /**
     * Bridge method for transforming ReadOutItem array, returned from connector, to ReadRawOutBO
     * 
     * @param readOutput
     *            : Output items returned by the connector
     * @return : Output object understandable to server adapter
     */
    private ReadRawOutBO createConnectorOutput(ReadOutItem[] readOutput) {
        ReadRawOutBO readRawOutBO = new ReadRawOutBO();
        ReadRawOutBO.ReadOutItem readOutItem = null;
        ReadRawOutBO.ReadItemValue readItemValue = null;
        // One output item is built per connector item and one value entry per ReadItemValues
        // element, so an item carrying three values yields three entries in the same order.
        for (ReadOutItem tsdaItem : readOutput) {
            readOutItem = readRawOutBO.new ReadOutItem();

            m_log.info("Item ID : " + tsdaItem.getItemId());
            readOutItem.setItemId(tsdaItem.getItemId());

            m_log.info("Data type : " + tsdaItem.getDataType());
            readOutItem.setDataType(tsdaItem.getDataType());

            m_log.info("UoM : " + tsdaItem.getUom());
            readOutItem.setUom(tsdaItem.getUom());

            for (ReadItemValues tsdaItemValue : tsdaItem.getReadItemValues()) {
                readItemValue = readRawOutBO.new ReadItemValue();

                m_log.info("Quality : " + tsdaItemValue.getQuality());
                readItemValue.setQuality(tsdaItemValue.getQuality());

                // Limit and HDA quality get the fixed values none and raw, matching what
                // stubReadHistorical returns.
                readItemValue.setLimit("none");

                readItemValue.setHdaQuality("raw");

                m_log.info("Timestamp: " + tsdaItemValue.getTimestamp());
                // The connector-local timestamp is converted to UTC and its 'T' separator replaced
                // by a space, giving a date and time joined by a single space as in the stub's
                // timestamp.
                readItemValue.setTimeStamp(UTCConverter.convertlocal2UTC(tsdaItemValue.getTimestamp(),
                        TimeZone.getTimeZone(connectorInstance.getTimeZone()), connectorInstance.getTimeFormat()).replace('T', ' '));

                m_log.info("Value : " + tsdaItemValue.getValue());
                // The value is cast to SimpleTypeValue, so a value of any other type raises
                // ClassCastException.
                readItemValue.setValue(((SimpleTypeValue) tsdaItemValue.getValue()).getValue());

                readOutItem.getItemValueList().add(readItemValue);
            }

            readRawOutBO.getReadOutItemList().add(readOutItem);
        }
        return readRawOutBO;
    }

    /**
     * Main bridge method for invoking readHistorical method on connector
     */
    public ReadRawOutBO readHistorical(ReadRawBO readInput) throws ConnectorException {
        ReadRawOutBO readOutput = null;
        PropertyLoader propLoader = new PropertyLoader();
        // The testing branch touches neither the proxy nor connectorInstance, so it also works on
        // an instance built from a bare endpoint.
        if (propLoader.isTesting()) {
            readOutput = stubReadHistorical(readInput);
        } else {
            try {
                // The proxy is created first, then the input is converted, then the reply is
                // mapped; each of the three checked connector exceptions is rethrown as
                // ConnectorException.
                readOutput = createConnectorOutput(getConnector().readHistorical(createConnectorInput(readInput)));
            } catch (RemoteException e) {
                throw new ConnectorException(e);
            } catch (ReadHistorical_IIFMATSDAAdapterExceptionMsg e) {
                throw new ConnectorException(e);
            } catch (ReadHistorical_InvalidParameterExceptionMsg e) {
                throw new ConnectorException(e);
            }
        }
        return readOutput;
    }

    /**
     * Stubbed method for testing purpose
     * 
     * @param readInput
     *            : Mock read input received from server adapter
     * @return : Mock read output returned to server adapter from connector
     */
    public ReadRawOutBO stubReadHistorical(ReadRawBO readInput) {
        // Ignores readInput and always returns one item holding one good raw value.
        ReadRawOutBO readOutput = new ReadRawOutBO();

        List<ReadRawOutBO.ReadOutItem> itemList = readOutput.getReadOutItemList();
        ReadRawOutBO.ReadOutItem readOutItem = readOutput.new ReadOutItem();
        readOutItem.setDataType("String");
        readOutItem.setItemId("6410/12-1##maatable##GOR");
        readOutItem.setUom("");

        List<ReadRawOutBO.ReadItemValue> itemValueList = readOutItem.getItemValueList();

        ReadRawOutBO.ReadItemValue readItemValue = readOutput.new ReadItemValue();
        readItemValue.setQuality("good");
        readItemValue.setLimit("none");
        readItemValue.setHdaQuality("raw");
        readItemValue.setTimeStamp("2010-06-14 13:40:00");
        readItemValue.setValue("6.071334e+001");
        itemValueList.add(readItemValue);

        itemList.add(readOutItem);

        return readOutput;
    }

    /**
     * Main bridge method for invoking read method on connector to read subscribed items
     */
    public ReadCurrentOutBO readCurrent(SubscribeItems readInput) throws ConnectorException {

        // An empty item list still creates a proxy but makes no remote call and returns an empty
        // output object.
        ReadCurrentOutBO readCurrentOutBO = new ReadCurrentOutBO();
        // One proxy is created and reused for every item in the loop.
        IIFMAHSDAAdapter connectorProxy = getHSDAConnector();
        HSDAReadOut hsdaReadOut = null;
        // Items are read with one remote call each; the first failure ends the loop, and the
        // partly filled output object is not returned.
        for (SubscribeInBO.SubscribeItem item : readInput.getSubscribeItemList()) {
            try {
                hsdaReadOut = connectorProxy.read(createHSDAReadInput(item));
            } catch (RemoteException e) {
                throw new ConnectorException(e);
            } catch (Read_IIFMAHSDAAdapterExceptionMsg e) {
                throw new ConnectorException(e);
            } catch (Read_InvalidParameterExceptionMsg e) {
                throw new ConnectorException(e);
            }
            // Output entries are appended in the same order as the subscribed items.
            createHSDAReadOutput(hsdaReadOut, item, readCurrentOutBO);
        }
        return readCurrentOutBO;
    }

    /**
     * Bridge method for transforming HSDAReadOut to ReadCurrentOutBO
     * 
     * @param hsdaReadOut
     *            : Read output returned by the connector
     * @param item
     *            : Subscribed item that was read
     * @param readCurrentOutBO
     *            : Output object the converted item is added to
     * @throws ConnectorException
     */
    private void createHSDAReadOutput(HSDAReadOut hsdaReadOut, SubscribeInBO.SubscribeItem item, ReadCurrentOutBO readCurrentOutBO)
            throws ConnectorException {
        // Handle, name and path are copied from the request item; only the timestamp, quality and
        // value come from the connector reply.
        ReadCurrentOutBO.ReadCurrentOutItem readCurrentOutItem = readCurrentOutBO.new ReadCurrentOutItem();
        readCurrentOutItem.setClientItemHandle(item.getClientItemHandle());
        readCurrentOutItem.setItemName(item.getItemName());
        readCurrentOutItem.setItemPath(item.getItemPath());
        try {
            // The local timestamp is converted to UTC, its 'T' is replaced by a space and the
            // result is parsed by StringToDateConverter; a parse or datatype setup failure becomes
            // ConnectorException.
            readCurrentOutItem.setTimeStamp(new StringToDateConverter().convert(UTCConverter.convertlocal2UTC(hsdaReadOut.getTimestamp(), TimeZone
                                                    .getTimeZone(connectorInstance.getTimeZone()), connectorInstance.getTimeFormat()).replace('T', ' ')));
        } catch (DatatypeConfigurationException e) {
            throw new ConnectorException(e);
        } catch (ParseException e) {
            throw new ConnectorException(e);
        }
        readCurrentOutItem.setQuality(hsdaReadOut.getQuality());
        // As in createConnectorOutput, a value that is not a SimpleTypeValue raises
        // ClassCastException.
        readCurrentOutItem.setValue(((SimpleTypeValue) hsdaReadOut.getValue()).getValue());
        readCurrentOutBO.getReadCurrentOutItemsList().add(readCurrentOutItem);
    }

    /**
     * Bridge method for transforming SubscribeItem to HSDAReadIn
     */
    private HSDAReadIn createHSDAReadInput(SubscribeInBO.SubscribeItem readInput) {
        // Only the item ID is sent; the item's handle, name and path are used later when the
        // output is built.
        HSDAReadIn hsdaReadInput = new HSDAReadIn();
        hsdaReadInput.setItemId(readInput.getItemId());
        return hsdaReadInput;
    }

    /**
     * Method for reading current values of the specified items.
     */
    public ReadCurrentOutBO readCurrent(ReadInBO readInput) throws ConnectorException {
        // Follows the same flow as the subscription overload, iterating ReadInBO's read items: one
        // reused proxy, one remote call per item, and the first failure ends the call.
        ReadCurrentOutBO readCurrentOutBO = new ReadCurrentOutBO();
        IIFMAHSDAAdapter connectorProxy = getHSDAConnector();
        HSDAReadOut hsdaReadOut = null;
        for (ReadInBO.ReadItem item : readInput.getReadItemsList()) {
            try {
                hsdaReadOut = connectorProxy.read(createHSDAReadInput(item));
            } catch (RemoteException e) {
                throw new ConnectorException(e);
            } catch (Read_IIFMAHSDAAdapterExceptionMsg e) {
                throw new ConnectorException(e);
            } catch (Read_InvalidParameterExceptionMsg e) {
                throw new ConnectorException(e);
            }
            createHSDAReadOutput(hsdaReadOut, item, readCurrentOutBO);
        }
        return readCurrentOutBO;
    }

    private void createHSDAReadOutput(HSDAReadOut hsdaReadOut, ReadInBO.ReadItem item, ReadCurrentOutBO readCurrentOutBO)
            throws ConnectorException {
        // Field for field the same as the subscription variant, taking handle, name and path from
        // the ReadItem.
        ReadCurrentOutBO.ReadCurrentOutItem readCurrentOutItem = readCurrentOutBO.new ReadCurrentOutItem();
        readCurrentOutItem.setClientItemHandle(item.getClientItemHandle());
        readCurrentOutItem.setItemName(item.getItemName());
        readCurrentOutItem.setItemPath(item.getItemPath());
        try {
            // As in the subscription variant, the local connector timestamp is converted to UTC
            // before it is parsed.
            readCurrentOutItem.setTimeStamp(new StringToDateConverter().convert(UTCConverter.convertlocal2UTC(hsdaReadOut.getTimestamp(), TimeZone
                                                    .getTimeZone(connectorInstance.getTimeZone()), connectorInstance.getTimeFormat()).replace('T', ' ')));
        } catch (DatatypeConfigurationException e) {
            throw new ConnectorException(e);
        } catch (ParseException e) {
            throw new ConnectorException(e);
        }
        readCurrentOutItem.setQuality(hsdaReadOut.getQuality());
        readCurrentOutItem.setValue(((SimpleTypeValue) hsdaReadOut.getValue()).getValue());
        readCurrentOutBO.getReadCurrentOutItemsList().add(readCurrentOutItem);
    }

    private HSDAReadIn createHSDAReadInput(ReadInBO.ReadItem item) {
        HSDAReadIn hsdaReadInput = new HSDAReadIn();
        hsdaReadInput.setItemId(item.getItemId());
        return hsdaReadInput;
    }

    /**
     * Main bridge method for invoking write method on connector
     */
    public WriteOutBO writeCurrent(WriteInBO writeInput) throws ConnectorException {
        IIFMAHSDAAdapter connectorProxy = getHSDAConnector();
        WriteOutBO writeOutput = new WriteOutBO();
        // Items are sent in list order with one remote call each; if one fails, the earlier items
        // have already been sent and ConnectorException propagates.
        for (WriteInBO.WriteItem writeItem : writeInput.getWriteItemsList()) {
            try {
                connectorProxy.write(createHSDAWriteInput(writeItem));
            } catch (RemoteException e) {
                writeOutput.setWriteStatus(false);
                throw new ConnectorException(e);
            }
        }
        // Reached only after every item's write returned normally; an empty list also gives true.
        writeOutput.setWriteStatus(true);
        return writeOutput;
    }

    private HSDAWriteIn createHSDAWriteInput(WriteInBO.WriteItem writeItem) {
        HSDAWriteIn connectorWriteInput = new HSDAWriteIn();
        connectorWriteInput.setItemId(writeItem.getItemId());
        connectorWriteInput.setQuality(writeItem.getQuality());
        SimpleTypeValue valueObj = new SimpleTypeValue();
        // The item value is cast to String before it is wrapped in SimpleTypeValue, so a value
        // that is not a String raises ClassCastException.
        valueObj.setValue((String) writeItem.getValue());
        connectorWriteInput.setValue(valueObj);
        return connectorWriteInput;
    }
}
