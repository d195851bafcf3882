/*
 * Adapts the JAXB marshaller for lists of KPI template references to the REST client's
 * RestObjectMarshaller contract. The constructor creates one JaxbListKpiTemplatesMarshaller, and
 * marshal and unmarshal forward their list or stream to it unchanged, so XML layout and error
 * handling for the list come from that delegate.
 */
package com.ibm.frameworks.industrial.kpi.template.client.marshaller;

import com.ibm.frameworks.industrial.kpi.template.KpiTemplateReference;
import com.ibm.frameworks.industrial.kpi.template.vo.marshaller.jaxb.JaxbListKpiTemplatesMarshaller;
import com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Marshaller for lists of KPI template references.
 */
public class JaxbRestListKpiTemplatesMarshaller extends RestObjectMarshaller<List<KpiTemplateReference>> {

    public final static String COPYRIGHT =
            "\n\nLicensed Materials - Property of Acme\n\n" +
                    "Acme Integrated Information Core PID 5724-Y59IB\n\n" +
                    "(C) Copyright Acme Corp. 2011, All Rights Reserved\n\n" +
                    "US Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n";
    
    /** The underlying JAXB implementation **/
    private final JaxbListKpiTemplatesMarshaller voMarshaller;
    
    /**
     * Constructor
     */
    public JaxbRestListKpiTemplatesMarshaller() {
        // Passes the same string as the single-template marshaller in this package.
        super("application/vnd.ibm.iss.KpiTemplate-v1+xml");
        this.voMarshaller = new JaxbListKpiTemplatesMarshaller();
    }

    @Override
    public void marshal(List<KpiTemplateReference> template, OutputStream out) {
        // Despite its name, the template parameter is the whole list of references, and it is
        // passed on as given.
        this.voMarshaller.marshal(template, out);
    }

    @Override
    public List<KpiTemplateReference> unmarshal(InputStream in) {
        // The list returned is exactly what the delegate produced from the stream.
        return this.voMarshaller.unmarshal(in);
    }

}
