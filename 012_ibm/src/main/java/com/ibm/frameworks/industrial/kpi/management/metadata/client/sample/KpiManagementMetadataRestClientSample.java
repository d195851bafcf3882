/*
 * Shows end-to-end use of the status client. It installs a JVM-wide default Authenticator, builds
 * a configuration for host localhost, port 9080 and a web context, and creates the factory and a
 * client from it. It then prints whether the service reports itself enabled.
 */
package com.ibm.frameworks.industrial.kpi.management.metadata.client.sample;

import com.ibm.frameworks.industrial.kpi.management.metadata.client.KpiManagementMetadataRestClientFactory;
import com.ibm.frameworks.industrial.kpi.metadata.service.KpiManagementMetadataService;
import com.ibm.frameworks.industrial.rest.client.http.HttpRestClientConfigurationBuilder;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public class KpiManagementMetadataRestClientSample {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n" + //$NON-NLS-1$
			"Acme Integrated Information Core PID 5724-Y59IB\n\n" + //$NON-NLS-1$
			"(C) Copyright Acme 2011, All Rights Reserved\n\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
			"disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
			"Acme.\n\n"; //$NON-NLS-1$

	public static void main(String[] argv) {
		// Ensure configuration has the proper credentials.
		Authenticator.setDefault(new Authenticator() {

			@Override
			protected PasswordAuthentication getPasswordAuthentication() {
				// Authenticator.setDefault applies to the whole JVM, so these credentials answer
				// authentication challenges from any URL connection in the process, not only this
				// client.
				return new PasswordAuthentication("<username>", "<password>".toCharArray()); //$NON-NLS-1$ //$NON-NLS-2$
			}
		});

		// The configuration
		HttpRestClientConfigurationBuilder configBuilder = HttpRestClientConfigurationBuilder.getInstance();
		configBuilder.useHost("localhost"); //$NON-NLS-1$
		configBuilder.usePort(9080);
		configBuilder.useContext("IndFrwksKpiMetadataServicesWeb"); //$NON-NLS-1$
		// The built configuration supplies the protocol, host, port and context that the client's
		// buildUrl combines with the status path.
		KpiManagementMetadataRestClientFactory factory = new KpiManagementMetadataRestClientFactory(configBuilder.build());

		KpiManagementMetadataService service = factory.getInstance();
		// getStatus does not throw for an unreachable server, so a connection failure prints false
		// here rather than a stack trace.
		System.out.println(service.getStatus().isEnabled());
	}
}
