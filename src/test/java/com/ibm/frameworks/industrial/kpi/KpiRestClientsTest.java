/*
 * Boots the server, then uses the HTTP REST client factories against its KPI services, each
 * reached under its own context root through config. The template test runs create, read back by
 * the returned URI, update through an updater, and filter queries; the instance test builds on a
 * freshly created template, finds the instance by owner and executes it before and after a
 * measurement value is stored on the server; the metadata test reads the management status and the
 * aggregate functions. Templates stay on the server for the whole boot, so each test uses its own
 * template name and owner to keep the filter counts of one test independent of the others.
 */
package com.ibm.frameworks.industrial.kpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.frameworks.industrial.kpi.instance.KpiInstance;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceBuilder;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceOwner;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceReference;
import com.ibm.frameworks.industrial.kpi.instance.client.KpiInstanceRestClientFactory;
import com.ibm.frameworks.industrial.kpi.instance.execution.KpiInstanceExecutionResult;
import com.ibm.frameworks.industrial.kpi.instance.execution.client.KpiInstanceExecutionRestClientFactory;
import com.ibm.frameworks.industrial.kpi.instance.execution.service.api.KpiInstanceExecutionService;
import com.ibm.frameworks.industrial.kpi.instance.service.api.KpiInstanceService;
import com.ibm.frameworks.industrial.kpi.management.metadata.client.KpiManagementMetadataRestClientFactory;
import com.ibm.frameworks.industrial.kpi.runtime.metadata.client.KpiRuntimeMetadataRestClientFactory;
import com.ibm.frameworks.industrial.kpi.template.KpiTemplate;
import com.ibm.frameworks.industrial.kpi.template.KpiTemplateBuilder;
import com.ibm.frameworks.industrial.kpi.template.KpiTemplateReference;
import com.ibm.frameworks.industrial.kpi.template.KpiTemplateUpdater;
import com.ibm.frameworks.industrial.kpi.template.client.KpiTemplateRestClientFactory;
import com.ibm.frameworks.industrial.kpi.template.service.api.KpiTemplateService;
import com.ibm.frameworks.industrial.rest.client.RestClientConfiguration;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientInvalidRequestException;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientNotFoundException;
import com.ibm.frameworks.industrial.rest.client.http.HttpRestClientConfigurationBuilder;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The KPI REST clients (as the samples use them) against the start's KPI services. */
public class KpiRestClientsTest {

    @BeforeClass
    public static void boot() throws Exception {
        appserver.Start.boot();
    }

    /**
     * Host is always localhost and the port comes from the booted server; only the context root
     * changes between services.
     */
    static RestClientConfiguration config(String context) {
        HttpRestClientConfigurationBuilder b = HttpRestClientConfigurationBuilder.getInstance();
        b.useHost("localhost");
        b.usePort(appserver.Start.httpPort());
        b.useContext(context);
        return b.build();
    }

    /**
     * The template computes a*c+1 with constant a = 2 and input c, so an input value of 20 gives
     * 2*20+1 = 41, the result the instance test expects.
     */
    static KpiTemplate template(String name) {
        KpiTemplateBuilder builder = KpiTemplateBuilder.getInstance();
        builder.useName(name);
        builder.useDescription("flow per pump");
        builder.useLinkType(KpiLinkType.DEFAULT);
        builder.useAlgorithm(new KpiAlgorithm("a*c+1", "km/h"));
        builder.addInput(new KpiInput("c", "km/h"));
        builder.addConstant(new KpiConstant("a", "km/h", "2"));
        return builder.build();
    }

    /** The template sample's steps: create, read back by the returned URI, update, find by name. */
    @Test
    public void templateCreateReadUpdateFind() {
        KpiTemplateService client = new KpiTemplateRestClientFactory(config("IndFrwksKpiTemplateServicesWeb")).getInstance();
        // create returns the URI of the new template; reading it back gives the stored template
        // carrying that same URI and server-assigned input URIs.
        String uri = client.create(template("Throughput"));
        KpiTemplate t = client.get(uri);
        assertEquals("Throughput", t.getName());
        assertEquals(uri, t.getUri());
        assertEquals("a*c+1", t.getAlgorithm().getAlgorithm());
        assertTrue(t.getInputs().get(0).getUri() != null);

        // The updater starts from the template as read, so parts not changed, such as the input
        // URIs, survive the update, as the assertion below checks.
        KpiTemplateUpdater updater = KpiTemplateUpdater.getInstance(t);
        updater.deprecate(true);
        KpiTemplate updated = client.update(uri, updater.build());
        assertTrue(updated.isDeprecated());
        assertEquals(t.getInputs().get(0).getUri(), updated.getInputs().get(0).getUri());

        List<KpiTemplateReference> exact = client.getAll(new KpiFilter("name", "Throughput", KpiFilter.OPERATOR.EQUALS));
        assertEquals(1, exact.size());
        assertTrue(exact.get(0).isDeprecated());
        // EQUALS must match the whole name, so "through" finds nothing, while LIKE finds
        // "Throughput" from the same text in another case.
        assertEquals(0, client.getAll(new KpiFilter("name", "through", KpiFilter.OPERATOR.EQUALS)).size());
        assertEquals(1, client.getAll(new KpiFilter("name", "through", KpiFilter.OPERATOR.LIKE)).size());
        try {
            // Replaces the last path segment of the URI with 999 to address a template that does
            // not exist; the client throws RestClientNotFoundException rather than returning null.
            client.get(uri.substring(0, uri.lastIndexOf('/') + 1) + "999");
            fail("unknown template");
        } catch (RestClientNotFoundException expected) {
            // The error body is parsed, and its message key is what the test checks.
            assertEquals("CDIIC0200I", expected.getApiErrorMessage().getKey());
        }
    }

    /** An instance of a template, found by its owner and run with its input's measurement value. */
    @Test
    public void instanceCreateFindExecute() {
        // A second context-root name for the template service; the test expects it to reach the
        // same service.
        KpiTemplateService templates = new KpiTemplateRestClientFactory(config("iic_kpi_template_services_web")).getInstance();
        KpiTemplate t = templates.get(templates.create(template("Pump rate")));
        KpiInstanceBuilder builder = KpiInstanceBuilder.getInstance(t);
        builder.useOwner(new KpiInstanceOwner("uib:P1401"));
        // Binds the template's input c to a measurement value URI that is read when the instance
        // runs.
        builder.useInputMeasurementValueUri("c", "uib:P1401/flow/value");
        KpiInstanceService instances = new KpiInstanceRestClientFactory(config("IndFrwksKpiInstanceServicesWeb")).getInstance();
        String uri = instances.create(builder.build());
        KpiInstance i = instances.get(uri);
        assertEquals(t.getUri(), i.getTemplateUri());

        // Exactly one match, since only this test creates instances owned by uib:P1401.
        List<KpiInstanceReference> owned = instances.getAll(new KpiFilter("owneruri", "uib:P1401", KpiFilter.OPERATOR.EQUALS));
        assertEquals(1, owned.size());
        assertEquals(uri, owned.get(0).getUri());

        KpiInstanceExecutionService execution = new KpiInstanceExecutionRestClientFactory(config("iic_kpi_instance_execution_services_web")).getInstance();
        try {
            // Before any value is stored at the input's URI, execution is rejected with
            // RestClientInvalidRequestException.
            execution.execute(uri);
            fail("no value of the input yet");
        } catch (RestClientInvalidRequestException expected) {
            assertEquals("CDIIC0420I", expected.getApiErrorMessage().getKey());
        }
        // Stores the value directly in the server's in-process KPI services, so the next execute
        // resolves c = 20 and returns 2*20+1 = 41.0, reporting the input as the text "20.0".
        appserver.kpi.KpiServices.instance().putMeasurementValue("uib:P1401/flow/value", 20);
        KpiInstanceExecutionResult result = execution.execute(uri);
        assertEquals(41.0, result.getResultValue(), 1e-9);
        assertEquals(uri, result.getInstanceUri());
        assertEquals("20.0", result.getResolvedInputValues().get(0).getValue());
    }

    /** The metadata samples: the management status and the runtime's aggregate functions. */
    @Test
    public void metadata() {
        // Both metadata clients use the same context root.
        assertTrue(new KpiManagementMetadataRestClientFactory(config("IndFrwksKpiMetadataServicesWeb")).getInstance().getStatus().isEnabled());
        List<KpiAggregateFunction> functions = new KpiRuntimeMetadataRestClientFactory(config("IndFrwksKpiMetadataServicesWeb"))
                .getInstance().getAggregateFunctions();
        // The test expects avg to be the first aggregate function listed.
        assertEquals("avg", functions.get(0).getAggregateFunctionId());
    }
}
