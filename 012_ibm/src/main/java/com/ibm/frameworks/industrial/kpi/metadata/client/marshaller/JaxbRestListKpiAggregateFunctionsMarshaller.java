/*
 * Adapts the JAXB aggregate-function marshaller to the REST client's marshaller type for lists of
 * KpiAggregateFunction, registering a vendor XML media type with the superclass. Both marshal and
 * unmarshal delegate to a single JaxbKpiAggregateFunctionsMarshaller created with this object.
 */
package com.ibm.frameworks.industrial.kpi.metadata.client.marshaller;

import com.ibm.frameworks.industrial.kpi.KpiAggregateFunction;
import com.ibm.frameworks.industrial.kpi.vo.marshaller.jaxb.JaxbKpiAggregateFunctionsMarshaller;
import com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class JaxbRestListKpiAggregateFunctionsMarshaller extends RestObjectMarshaller<List<KpiAggregateFunction>> {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n" + //$NON-NLS-1$
			"Acme Integrated Information Core PID 5724-Y59IB\n\n" + //$NON-NLS-1$
			"(C) Copyright Acme 2011, All Rights Reserved\n\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
			"disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
			"Acme.\n\n"; //$NON-NLS-1$

	/**
	 * Created once per instance and reused by both methods, so concurrent calls on one instance
	 * share this delegate.
	 */
	private final JaxbKpiAggregateFunctionsMarshaller voMarshaller = new JaxbKpiAggregateFunctionsMarshaller();


	public JaxbRestListKpiAggregateFunctionsMarshaller() {
		// The same media type string is used by the status marshaller, so the content type alone
		// does not tell the two payload kinds apart.
		super("application/vnd.ibm.iss.KpiMetadata-v1+xml"); //$NON-NLS-1$
	}


	@Override
	public void marshal(List<KpiAggregateFunction> aggregateFunctions, OutputStream out) {
		voMarshaller.marshal(aggregateFunctions, out);
	}


	@Override
	public List<KpiAggregateFunction> unmarshal(InputStream in) {
		return voMarshaller.unmarshal(in);
	}

}
