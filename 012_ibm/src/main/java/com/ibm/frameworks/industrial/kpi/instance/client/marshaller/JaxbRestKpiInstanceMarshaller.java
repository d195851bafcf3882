/*
 * Connects the REST client's marshaller contract to the value-object JAXB marshaller for a single
 * KPI instance. Both directions go unchanged to one delegate that is created along with each
 * marshaller.
 */
package com.ibm.frameworks.industrial.kpi.instance.client.marshaller;

import com.ibm.frameworks.industrial.kpi.instance.KpiInstance;
import com.ibm.frameworks.industrial.kpi.instance.vo.marshaller.jaxb.JaxbKpiInstanceMarshaller;
import com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller;

import java.io.InputStream;
import java.io.OutputStream;

public class JaxbRestKpiInstanceMarshaller extends RestObjectMarshaller<KpiInstance> {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n"
                    + "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\n"
                    + "disclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";

    /**
     * Created once at field initialization and reused for every marshal and unmarshal call on this
     * object.
     */
    private final JaxbKpiInstanceMarshaller voMarshaller = new JaxbKpiInstanceMarshaller();

    public JaxbRestKpiInstanceMarshaller() {
        // Sets the media type for this marshaller in the base class; every instance of this class
        // uses the same string.
        super("application/vnd.ibm.iss.KpiInstance-v1+xml");
    }

    @Override
    public void marshal(KpiInstance instance, OutputStream out) {
        // Nothing in this method opens or closes the stream; it only passes it to the delegate.
        this.voMarshaller.marshal(instance, out);
    }

    @Override
    public KpiInstance unmarshal(InputStream in) {
        return this.voMarshaller.unmarshal(in);
    }

}
