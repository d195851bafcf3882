/*
 * Adapts the value-object JAXB unmarshaller to the REST marshaller contract for execution results.
 * It works in one direction only: response streams are parsed into results, while serialising a
 * result always throws.
 */
package com.ibm.frameworks.industrial.kpi.instance.execution.client.marshaller;

import com.ibm.frameworks.industrial.kpi.instance.execution.KpiInstanceExecutionResult;
import com.ibm.frameworks.industrial.kpi.instance.vo.marshaller.jaxb.JaxbKpiInstanceExecutionResultMarshaller;
import com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller;

import java.io.InputStream;
import java.io.OutputStream;

public class JaxbRestKpiInstanceExecutionResultMarshaller extends RestObjectMarshaller<KpiInstanceExecutionResult> {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n" +
            "IBM Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
            "US Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";
    
    private final JaxbKpiInstanceExecutionResultMarshaller voMarshaller = new JaxbKpiInstanceExecutionResultMarshaller();
    
    public JaxbRestKpiInstanceExecutionResultMarshaller() {
        // Media type identifier handed to the base marshaller for this result format.
        super("application/vnd.ibm.iss.KpiInstance-v1+xml");
    }

    @Override
    public void marshal(KpiInstanceExecutionResult t, OutputStream out) {
        // Execution requests send no result body, so only the reading direction is implemented.
        throw new UnsupportedOperationException("Marshalling of execution results is not supported.");
    }

    @Override
    public KpiInstanceExecutionResult unmarshal(InputStream in) {
        // Parsing, including how malformed input fails, is left to the value-object marshaller.
        return voMarshaller.unmarshal(in);
    }
}
