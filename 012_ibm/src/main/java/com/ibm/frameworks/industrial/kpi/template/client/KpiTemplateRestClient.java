/*
 * HTTP implementation of KpiTemplateService, where each service call delegates to the
 * HttpRestClient base, which is given the configuration, the marshallers and kpi/templates as the
 * application path. Full KpiTemplate objects go through the object marshaller, while getAll
 * results come back as KpiTemplateReference lists through the list marshaller. The constructor is
 * package-private and is called by KpiTemplateRestClientFactory.
 */
package com.ibm.frameworks.industrial.kpi.template.client;

import com.ibm.frameworks.industrial.kpi.KpiFilter;
import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiFilterValidationException;
import com.ibm.frameworks.industrial.kpi.service.api.KpiServiceConfigurationException;
import com.ibm.frameworks.industrial.kpi.template.KpiTemplate;
import com.ibm.frameworks.industrial.kpi.template.KpiTemplateReference;
import com.ibm.frameworks.industrial.kpi.template.service.api.KpiTemplateService;
import com.ibm.frameworks.industrial.rest.client.RestClientConfiguration;
import com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller;
import com.ibm.frameworks.industrial.rest.client.http.HttpRestClient;
import com.ibm.frameworks.industrial.rest.exception.BaseErrorMessages;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KpiTemplateRestClient
		extends	HttpRestClient <KpiTemplate, KpiTemplateReference>
		implements KpiTemplateService {
	
	public static final String COPYRIGHT = "\n" +
"\n" +
"Licensed Materials - Property of Acme Vendor\n" +
"\n" +
"Acme Vendor Integrated Information Core PID 5724-Y59IB\n" +
"\n" +
"(C) Copyright Acme Vendor 2011, All Rights Reserved\n" +
"\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"Acme Vendor.\n" +
"\n";
	private static final String APPLICATION_PATH = "kpi/templates";
	
	KpiTemplateRestClient(
			RestClientConfiguration configuration,
			RestObjectMarshaller<KpiTemplate> objectMarshaller,
			RestObjectMarshaller<List<KpiTemplateReference>> listMarshaller ) {
		super(configuration, objectMarshaller, listMarshaller);
		// These checks run after super because Java requires the super call first, so the base
		// constructor receives the marshallers before a null one is rejected here with
		// KpiServiceConfigurationException.
		if ( objectMarshaller == null )
			throw new KpiServiceConfigurationException(BaseErrorMessages.UNKNOWN_ERROR, "No KpiTemplate marshaller provided.");
		if ( listMarshaller == null )
			throw new KpiServiceConfigurationException(BaseErrorMessages.UNKNOWN_ERROR, "No KpiTemplate list marshaller provided.");		
	}

	@Override
	protected String getApplicationPath() {
		return APPLICATION_PATH;
	}

	@Override
	public String create(KpiTemplate entity) {
		return super.doCreate(entity);
	}

	@Override
	public KpiTemplate get(String uri) {
		return super.doGet(uri);
	}

	@Override
	public List<KpiTemplateReference> getAll() {
		return super.doGetAll();
	}

	@Override
	public List<KpiTemplateReference> getAll(KpiFilter... filters) {
		// A null or empty varargs array is rejected; callers that want no filter use the
		// no-argument getAll.
		if( filters == null || filters.length == 0 )
			throw new KpiFilterValidationException(KpiErrorMessages.INVALID_FILTER, "A valid filter object is required.");

		// Only the first filter is sent to the server
		KpiFilter filter = filters[0];
		Map<String, String> params = new HashMap<String, String>();
		params.put(filter.getFieldName(),filter.getFieldValue());
		// The operator only decides exactMatch: a filter with fieldName status, value running and
		// operator EQUALS gives the parameters status=running and exactMatch=true, and any other
		// operator gives exactMatch=false.
		if ( filter.getOperator().equals(KpiFilter.OPERATOR.EQUALS) )
			params.put("exactMatch","true");
		else
			params.put("exactMatch","false");
		return super.doGetAll(params);
	}

	@Override
	public KpiTemplate update(String uri, KpiTemplate entity) {
		return super.doUpdate(uri, entity);
	}

}
