/*
 * Lets the REST client read and write lists of KPI instance references by handing each list and
 * stream to the value-object JAXB list marshaller. The factory gives this marshaller to each
 * client by default when none is supplied.
 */
package com.ibm.frameworks.industrial.kpi.instance.client.marshaller;

import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceReference;
import com.ibm.frameworks.industrial.kpi.instance.vo.marshaller.jaxb.JaxbListKpiInstancesMarshaller;
import com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class JaxbRestListKpiInstancesMarshaller extends RestObjectMarshaller<List<KpiInstanceReference>> {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n"
                    + "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\n"
                    + "disclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";

    private final JaxbListKpiInstancesMarshaller voMarshaller = new JaxbListKpiInstancesMarshaller();

    public JaxbRestListKpiInstancesMarshaller() {
        // Passes the same media type string as the single-instance marshaller, so both marshallers
        // give the base class one type.
        super("application/vnd.ibm.iss.KpiInstance-v1+xml");
    }

    @Override
    public void marshal(List<KpiInstanceReference> instance, OutputStream out) {
        this.voMarshaller.marshal(instance, out);
    }

    @Override
    public List<KpiInstanceReference> unmarshal(InputStream in) {
        // Returns the list the delegate builds from the stream, with no further processing here.
        return this.voMarshaller.unmarshal(in);
    }

}
