/*
 * Creates web-service client proxies for the two connector kinds, TSDA and HSDA, from an endpoint
 * URL string, through a lazily created shared factory instance. Each create call makes a new
 * service locator and asks it for the HTTP port at the given URL. A bad URL string surfaces as
 * MalformedURLException, and locator failures surface as ServiceException.
 */
package com.ibm.iif.adapter.serveradapter;

import MAAdapterLib.IIFMAHSDAAdapter;
import MAAdapterLib.IIFMAHSDAAdapterExport1_IIFMAHSDAAdapterHttpServiceLocator;
import MAAdapterLib.IIFMATSDAAdapter;
import MAAdapterLib.IIFMATSDAAdapterExport1_IIFMATSDAAdapterHttpServiceLocator;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * Factory class for creating connector's web service client stub.
 * 
 */
public class ConnectorFactory {

    /**
     * Assigned on the first getConnectorFactory call and returned afterwards; the factory holds no
     * other state.
     */
    private static ConnectorFactory factory = null;

    private ConnectorFactory() {
    }

    public static ConnectorFactory getConnectorFactory() {
        if (factory == null) {
            factory = new ConnectorFactory();
        }
        return factory;
    }

    public IIFMATSDAAdapter createConnectorProxy(String endpointURL) throws MalformedURLException, ServiceException {
        IIFMATSDAAdapterExport1_IIFMATSDAAdapterHttpServiceLocator locator = new IIFMATSDAAdapterExport1_IIFMATSDAAdapterHttpServiceLocator();
        return locator.getIIFMATSDAAdapterExport1_IIFMATSDAAdapterHttpPort(new URL(endpointURL));
    }

    public IIFMAHSDAAdapter createHSDAConnectorProxy(String endpointURL) throws MalformedURLException, ServiceException {
        IIFMAHSDAAdapterExport1_IIFMAHSDAAdapterHttpServiceLocator locator = new IIFMAHSDAAdapterExport1_IIFMAHSDAAdapterHttpServiceLocator();
        return locator.getIIFMAHSDAAdapterExport1_IIFMAHSDAAdapterHttpPort(new URL(endpointURL));
    }
}
