/*
 * Reads adapter, connector and global settings records through the framework's manager classes and
 * turns them into what the server adapter needs: a UIB configuration, adapter IDs, connector
 * endpoints and instances, and ServerInfo descriptions of every listed server adapter. Each
 * CommandException from a manager is wrapped in DataAccessServiceException, and a missing adapter
 * record raises the same exception. When the property loader reports testing, getAdapterId and
 * getConnectorEndpointURL use stub records instead of the managers.
 */
package com.ibm.iif.adapter.serveradapter;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.ConnectorInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.GlobalSettingsVO;
import com.ibm.frameworks.industrial.masa.workers.AdapterInstanceManager;
import com.ibm.frameworks.industrial.masa.workers.ConnectorInstanceManager;
import com.ibm.frameworks.industrial.masa.workers.GlobalSettingsManager;
import com.ibm.iif.adapter.exception.DataAccessServiceException;
import com.ibm.iif.adapter.utility.PropertyLoader;
import com.sisco.uib.serverproxy.serverproxyfactory.InterfaceType;
import com.sisco.uib.serverproxy.serverproxyfactory.ServerInfo;
import com.sisco.uib.serverproxy.serverproxyfactory.UIBConfiguration;
import com.sisco.uib.serverproxy.serverproxyfactory.Version;

import java.util.List;

public class DataAccessServiceFacade {

    /**
     * Combines the JMS and JNDI values from the stored global settings with the timeouts and
     * heartbeat from properties; returns null, not an empty configuration, when no global settings
     * exist.
     */
    public UIBConfiguration getUIBConfiguration() throws DataAccessServiceException {
        GlobalSettingsVO globalSettings = null;
        try {
            globalSettings = GlobalSettingsManager.getAdapterSettings();
        } catch (CommandException e) {
            throw new DataAccessServiceException(e);
        }
        UIBConfiguration configuration = null;
        if (globalSettings != null) {
            configuration = new UIBConfiguration();
            PropertyLoader props = new PropertyLoader();
            configuration.setJmsConnectionFactory(globalSettings.getConFactory());
            configuration.setJmsPassword(globalSettings.getPassword());
            configuration.setJmsUserName(globalSettings.getUserName());
            configuration.setJndiInitialContextFactory(globalSettings.getJNDIInitialContextFactory());
            configuration.setJndiProviderUrl(globalSettings.getJNDIProviderUrl());
            configuration.setUibRegistrarQueueName(globalSettings.getQueueName());
            configuration.setRequestTimeout(props.getUIBRequestTimeout());
            configuration.setSessionHeartbeat(props.getUIBSessionHeartbeat());
            configuration.setUibRegistrarRequestTimeout(props.getUIBRegistrarRequestTimeout());
        }
        return configuration;
    }

    public int getAdapterId(String guid) throws DataAccessServiceException {
        AdapterInstanceVO adapterInstance = null;
        PropertyLoader propLoader = new PropertyLoader();
        // In testing the stub supplies adapter ID 100; otherwise getAdapterInstance already throws
        // for a missing record before the null check below.
        if (propLoader.isTesting()) {
            adapterInstance = stubAdapterInstance();
        } else {
            adapterInstance = getAdapterInstance(guid);
        }
        if (adapterInstance == null) {
            throw new DataAccessServiceException("Adapter does not exist!");
        }
        return adapterInstance.getAdapterID();
    }

    /*
     * Used to get the connector service endpoint URL of the adapter's connector.
     */
    public String getConnectorEndpointURL(String guid) throws DataAccessServiceException {
        // Resolves the adapter by GUID, then the connector record by the adapter's connector name.
        ConnectorInstanceVO connectorInstance = null;
        PropertyLoader propLoader = new PropertyLoader();
        if (propLoader.isTesting()) {
            connectorInstance = stubConnectorInstance();
        } else {
            // An unknown GUID makes getAdapterInstance throw DataAccessServiceException.
            connectorInstance = getConnectorInstanceFromName(getAdapterInstance(guid).getConnectorName());
        }
        return connectorInstance.getServiceEndpointURL();
    }

    /**
     * Has no testing branch, so it always queries both managers; a missing adapter throws, but a
     * missing connector record is returned as null.
     */
    public ConnectorInstanceVO getConnectorInstance(String guid) throws DataAccessServiceException {
        ConnectorInstanceVO connectorInstance = null;
        connectorInstance = getConnectorInstanceFromName(getAdapterInstance(guid).getConnectorName());
        return connectorInstance;
    }

    /*
     * Used to get the list of server adapters.
     */
    public ServerInfo[] getAdapterInstanceList() throws DataAccessServiceException {
        AdapterInstanceListVO adapterInstanceListObj = null;
        try {
            adapterInstanceListObj = AdapterInstanceManager.listServerAdapters();
        } catch (CommandException e) {
            throw new DataAccessServiceException(e);
        }
        List<AdapterInstanceVO> adapterInstanceList = adapterInstanceListObj.getAdapterInstanceList();
        // The array is sized to the list, so index i of the result describes the i-th listed
        // adapter, and an empty list gives an empty array.
        ServerInfo[] serverAdapters = new ServerInfo[adapterInstanceList.size()];
        AdapterInstanceVO adapter = null;
        PropertyLoader props = new PropertyLoader();

        for (int index = 0; index < adapterInstanceList.size(); index++) {
            adapter = adapterInstanceList.get(index);
            serverAdapters[index] = new ServerInfo();
            serverAdapters[index].setDescription(adapter.getAdapterDescription());
            serverAdapters[index].setName(adapter.getAdapterName());
            serverAdapters[index].setQueueName(adapter.getQueueName());
            serverAdapters[index].setUibGUID(adapter.getUniqueID());
            // Vendor and version are read from properties rather than from the adapter record.
            serverAdapters[index].setVendor(props.getServerAdapterVendor());
            Version version = new Version();
            version.setMajor(props.getServerAdapterVersionMajor());
            version.setMinor(props.getServerAdapterVersionMinor());
            version.setSubminor(props.getServerAdapterVersionSubminor());
            serverAdapters[index].setVersion(version);
            // The interface type is derived from the record's adapter type string and can be null.
            serverAdapters[index].setInterfaceType(getServerAdapterInterfaceType(adapter.getAdapterType()));
        }

        return serverAdapters;
    }

    /**
     * Compares the adapter type case-insensitively with the hsda property value and then the tsda
     * one; a type that matches neither yields null.
     */
    private InterfaceType getServerAdapterInterfaceType(String adapterType) {
        InterfaceType interfaceType = null;
        PropertyLoader props = new PropertyLoader();
        if (adapterType.equalsIgnoreCase(props.getString("serverinfo.adaptertype.hsda"))) {
            interfaceType = InterfaceType.HSDA;
        } else if (adapterType.equalsIgnoreCase(props.getString("serverinfo.adaptertype.tsda"))) {
            interfaceType = InterfaceType.TSDA;
        }
        return interfaceType;
    }

    /*
     * Stubbed method for testing purposes.
     */
    private ConnectorInstanceVO stubConnectorInstance() {
        // Only the endpoint URL is set on this record.
        ConnectorInstanceVO connectorInstance = new ConnectorInstanceVO();
        connectorInstance.setServiceEndpointURL("");
        return connectorInstance;
    }

    /**
     * Passes the manager's result through unchanged, including null, with no missing-record check,
     * unlike getAdapterInstance.
     */
    private ConnectorInstanceVO getConnectorInstanceFromName(String connectorName) throws DataAccessServiceException {
        ConnectorInstanceVO connectorInstance = null;
        try {
            connectorInstance = ConnectorInstanceManager.getConnectorInstance(connectorName);
        } catch (CommandException e) {
            throw new DataAccessServiceException(e);
        }
        return connectorInstance;
    }

    /**
     * Turns both a manager failure and an absent record into DataAccessServiceException, so
     * callers can call getConnectorName() on the result without a null check.
     */
    private AdapterInstanceVO getAdapterInstance(String guid) throws DataAccessServiceException {
        AdapterInstanceVO adapterInstance = null;
        try {
            adapterInstance = AdapterInstanceManager.getAdapterInstance(guid);
        } catch (CommandException e) {
            throw new DataAccessServiceException(e);
        }
        if (adapterInstance == null) {
            throw new DataAccessServiceException("Adapter does not exist!");
        }
        return adapterInstance;
    }

    /*
     * Stubbed method for testing purposes.
     */
    private AdapterInstanceVO stubAdapterInstance() {
        // Only the adapter ID is set on this record.
        AdapterInstanceVO adapterInstance = new AdapterInstanceVO();
        adapterInstance.setAdapterID(100);
        return adapterInstance;
    }

}
