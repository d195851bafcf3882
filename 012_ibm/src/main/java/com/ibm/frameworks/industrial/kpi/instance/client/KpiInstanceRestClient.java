/*
 * Adapts the generic HTTP REST client base to the KPI instance service interface. Each service
 * method hands off to the matching base-class operation, and getApplicationPath supplies the
 * relative path those operations share. The marshaller for single items and the marshaller for
 * reference lists are passed to the base class at construction. The filtered lookup first turns
 * one filter into query parameters and then delegates.
 */
package com.ibm.frameworks.industrial.kpi.instance.client;

import com.ibm.frameworks.industrial.kpi.KpiFilter;
import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiFilterValidationException;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstance;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceReference;
import com.ibm.frameworks.industrial.kpi.instance.service.api.KpiInstanceService;
import com.ibm.frameworks.industrial.kpi.service.api.KpiServiceConfigurationException;
import com.ibm.frameworks.industrial.rest.client.RestClientConfiguration;
import com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller;
import com.ibm.frameworks.industrial.rest.client.http.HttpRestClient;
import com.ibm.frameworks.industrial.rest.exception.BaseErrorMessages;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KpiInstanceRestClient extends HttpRestClient<KpiInstance, KpiInstanceReference> implements
                KpiInstanceService {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n"
                    + "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\n"
                    + "disclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";
    /**
     * Returned by getApplicationPath, which is the only path this class gives the base client.
     */
    private static final String APPLICATION_PATH = "kpi/instances";

    /**
     * Package-private, so code outside this package obtains clients through the factory. A null
     * item marshaller is rejected with a configuration exception after the superclass constructor
     * has run. The list marshaller is not checked here.
     */
    KpiInstanceRestClient(RestClientConfiguration configuration,
                          RestObjectMarshaller<KpiInstance> marshaller,
                          RestObjectMarshaller<List<KpiInstanceReference>> listMarshaller) {
        super(configuration, marshaller, listMarshaller);
        if (marshaller == null) {
            throw new KpiServiceConfigurationException(BaseErrorMessages.UNKNOWN_ERROR,
                    "No marshaller provided.");
        }
    }

    @Override
    public String create(KpiInstance instance) {
        return super.doCreate(instance);
    }

    @Override
    public KpiInstance get(String uri) {
        return super.doGet(uri);
    }

    @Override
    public KpiInstance update(String uri, KpiInstance instance) {
        return super.doUpdate(uri, instance);
    }

    @Override
    public List<KpiInstanceReference> getAll() {
        return super.doGetAll();
    }

    @Override
    public List<KpiInstanceReference> getAll(KpiFilter... filters) {
        // A null array, a zero-length array or a null first element is rejected. Only the first
        // filter is read, and any further filters are ignored. A plain getAll() call with no
        // arguments resolves to the overload above, not to this one.
        if (filters == null || filters.length == 0 || filters[0] == null) {
            throw new KpiFilterValidationException(KpiErrorMessages.INVALID_FILTER,
                    "A valid filter object is required.");
        }

        KpiFilter filter = filters[0];
        // For example, a filter on field name with value Pump and the EQUALS operator yields the
        // parameters name=Pump and exactMatch=true. Any other operator yields exactMatch=false.
        Map<String, String> params = new HashMap<String, String>();

        params.put(filter.getFieldName(), filter.getFieldValue());
        // equals is called on the operator itself, so the filter's operator must not be null.
        if (filter.getOperator().equals(KpiFilter.OPERATOR.EQUALS)) {
            params.put("exactMatch", "true");
        } else {
            params.put("exactMatch", "false");
        }
        return super.doGetAll(params);
    }

    @Override
    protected String getApplicationPath() {
        return APPLICATION_PATH;
    }

}
