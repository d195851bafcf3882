/*
 * Adapts the JAXB KpiStatus marshaller to the REST client's marshaller type, passing a vendor XML
 * media type string to the superclass. Both marshal and unmarshal delegate to a
 * JaxbKpiStatusMarshaller created fresh for that call, so no marshaller state is kept between
 * calls.
 */
package com.ibm.frameworks.industrial.kpi.metadata.client.marshaller;

import com.ibm.frameworks.industrial.kpi.metadata.service.KpiStatus;
import com.ibm.frameworks.industrial.kpi.vo.marshaller.jaxb.JaxbKpiStatusMarshaller;
import com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller;

import java.io.InputStream;
import java.io.OutputStream;

public class JaxbRestKpiStatusMarshaller extends RestObjectMarshaller<KpiStatus> {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n" + //$NON-NLS-1$
			"Acme Integrated Information Core PID 5724-Y59IB\n\n" + //$NON-NLS-1$
			"(C) Copyright Acme 2011, All Rights Reserved\n\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
			"disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
			"Acme.\n\n"; //$NON-NLS-1$


	public JaxbRestKpiStatusMarshaller() {
		super("application/vnd.ibm.iss.KpiMetadata-v1+xml"); //$NON-NLS-1$
	}


	@Override
	public void marshal(KpiStatus KpiStatus, OutputStream out) {
		// A new delegate per call, unlike the list marshaller, which keeps one delegate in a
		// field.
		new JaxbKpiStatusMarshaller().marshal(KpiStatus, out);
	}


	@Override
	public KpiStatus unmarshal(InputStream in) {
		return new JaxbKpiStatusMarshaller().unmarshal(in);
	}
}
