/*
 * Adapts the JAXB KPI template marshaller to the REST client's RestObjectMarshaller contract. The
 * constructor creates one JaxbKpiTemplateMarshaller, and both marshal and unmarshal hand their
 * stream straight to it, so all XML conversion and error behaviour come from that delegate.
 */
package com.ibm.frameworks.industrial.kpi.template.client.marshaller;

import com.ibm.frameworks.industrial.kpi.template.KpiTemplate;
import com.ibm.frameworks.industrial.kpi.template.vo.marshaller.jaxb.JaxbKpiTemplateMarshaller;
import com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Marshaller for KPI templates.
 */
public class JaxbRestKpiTemplateMarshaller extends RestObjectMarshaller<KpiTemplate> {

    public final static String COPYRIGHT =
            "\n\nLicensed Materials - Property of Acme\n\n" +
                    "Acme Integrated Information Core PID 5724-Y59IB\n\n" +
                    "(C) Copyright Acme Corp. 2011, All Rights Reserved\n\n" +
                    "US Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n";
    
    /** The underlying JAXB implementation **/
    private final JaxbKpiTemplateMarshaller voMarshaller;
    
    /**
     * Constructor
     */
    public JaxbRestKpiTemplateMarshaller() {
        // The string given to the superclass is fixed for this class and is the only thing it adds
        // beyond delegation.
        super("application/vnd.ibm.iss.KpiTemplate-v1+xml");
        this.voMarshaller = new JaxbKpiTemplateMarshaller();
    }

    @Override
    public void marshal(KpiTemplate template, OutputStream out) {
        // Nothing is written here, so a null template or a failing stream is handled by the
        // delegate.
        this.voMarshaller.marshal(template, out);
    }

    @Override
    public KpiTemplate unmarshal(InputStream in) {
        // Returns whatever the delegate builds from the stream, and any read or parse failure
        // comes from the delegate.
        return this.voMarshaller.unmarshal(in);
    }
}
