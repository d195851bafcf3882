/*
 * Runs the REST client sample programs' mains in this JVM against the server that boot starts, and
 * matches what they print with patterns. ProgramRun collects the output. The instance test first
 * creates a template and an instance through the REST client factories, so the sample has an entry
 * to list. Those factories are set up by config for localhost, the server's HTTP port and a
 * service's context root.
 */
import static org.junit.Assert.assertTrue;

import com.ibm.frameworks.industrial.kpi.KpiAlgorithm;
import com.ibm.frameworks.industrial.kpi.KpiInput;
import com.ibm.frameworks.industrial.kpi.KpiLinkType;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceBuilder;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceOwner;
import com.ibm.frameworks.industrial.kpi.instance.client.KpiInstanceRestClientFactory;
import com.ibm.frameworks.industrial.kpi.template.KpiTemplate;
import com.ibm.frameworks.industrial.kpi.template.KpiTemplateBuilder;
import com.ibm.frameworks.industrial.kpi.template.client.KpiTemplateRestClientFactory;
import com.ibm.frameworks.industrial.kpi.template.service.api.KpiTemplateService;
import com.ibm.frameworks.industrial.rest.client.RestClientConfiguration;
import com.ibm.frameworks.industrial.rest.client.http.HttpRestClientConfigurationBuilder;

import org.junit.BeforeClass;
import org.junit.Test;

import appserver.ProgramRun;

/**
 * The REST client samples' mains (012), run as a user runs them against the start on the fixed
 * ports they name (9080, 8080, https 9444: the start's port and its extra ports).
 */
public class RestClientSampleMainsTest {

    @BeforeClass
    public static void boot() throws Exception {
        // Runs once, before any test, so every sample finds the server listening on its ports.
        appserver.Start.boot();
    }

    static String run(final Class<?> main) throws Exception {
        // The main is called reflectively with an empty argument array. The cast to Object makes
        // invoke pass the array as main's one String[] argument instead of spreading it as
        // invoke's varargs.
        return ProgramRun.run(() -> main.getMethod("main", String[].class).invoke(null, (Object) new String[0]));
    }

    /**
     * The test passes this to both REST client factories, each time with its own context root: the
     * template services' and the instance services'.
     */
    static RestClientConfiguration config(String context) {
        HttpRestClientConfigurationBuilder b = HttpRestClientConfigurationBuilder.getInstance();
        b.useHost("localhost");
        b.usePort(appserver.Start.httpPort());
        b.useContext(context);
        return b.build();
    }

    /** The template sample creates its template, reads it back by the URI it got and prints it. */
    @Test
    public void templateSample() throws Exception {
        String out = run(com.ibm.frameworks.industrial.kpi.template.client.sample.KpiTemplateRestClientSample.class);
        // The (?s) flag lets .* cross line breaks. The back-reference \1 reuses the URI captured
        // from the "New template URI" line, so the read-back URI must equal the created one.
        assertTrue(out, out.matches("(?s).*New template URI: \\[(\\S+)\\]\\.\\s+Got KPI template \\[Name:name\\]\\.\\s+"
                + "Got KPI template \\[Description:description\\]\\.\\s+Got KPI template \\[URI:\\1\\]\\..*"));
    }

    /** The instance sample lists every instance: one made here for a pump. */
    @Test
    public void instanceSample() throws Exception {
        KpiTemplateBuilder tb = KpiTemplateBuilder.getInstance();
        tb.useName("Pump rate");
        tb.useDescription("flow per pump");
        tb.useLinkType(KpiLinkType.DEFAULT);
        tb.useAlgorithm(new KpiAlgorithm("c*2", "km/h"));
        tb.addInput(new KpiInput("c", "km/h"));
        KpiTemplateService templates = new KpiTemplateRestClientFactory(config("IndFrwksKpiTemplateServicesWeb")).getInstance();
        // create returns the new template's URI, and get reads the stored template back by it;
        // that stored template is what the instance builder needs.
        KpiTemplate t = templates.get(templates.create(tb.build()));
        KpiInstanceBuilder ib = KpiInstanceBuilder.getInstance(t);
        ib.useOwner(new KpiInstanceOwner("uib:P1402"));
        // Binds input "c", named in the algorithm "c*2" and in addInput, to the pump's flow value.
        ib.useInputMeasurementValueUri("c", "uib:P1402/flow/value");
        // The created instance's URI is kept so the sample's listing can be checked for it.
        String uri = new KpiInstanceRestClientFactory(config("IndFrwksKpiInstanceServicesWeb")).getInstance().create(ib.build());

        String out = run(com.ibm.frameworks.industrial.kpi.instance.client.sample.KpiInstanceRestClientSample.class);
        assertTrue(out, out.contains("Kpi Instance Reference name: Pump rate"));
        assertTrue(out, out.contains("Kpi Instance Reference uri: " + uri));
    }

    /** The metadata samples: the management service is enabled; the runtime's aggregate functions. */
    @Test
    public void metadataSamples() throws Exception {
        String out = run(com.ibm.frameworks.industrial.kpi.management.metadata.client.sample.KpiManagementMetadataRestClientSample.class);
        // trim drops the trailing line break, so endsWith tests the last word printed.
        assertTrue(out, out.trim().endsWith("true"));
        out = run(com.ibm.frameworks.industrial.kpi.runtime.metadata.client.sample.KpiRuntimeMetadataRestClientSample.class);
        for (String name : new String[] {"Average", "Minimum", "Maximum", "Sum"}) {
            assertTrue(out, out.contains(name));
        }
    }

    /** The calculator sample validates a+b over https 9444; the reference driver posts and gets over 8080. */
    @Test
    public void calculatorAndReferenceDriver() throws Exception {
        String out = run(com.ibm.frameworks.industrial.calculator.client.sample.CalculatorRestClientSample.class);
        assertTrue(out, out.trim().endsWith("SUCCESS"));
        out = run(com.ibm.frameworks.industrial.rest.client.reference.ReferenceDriver.class);
        // The whole output must be a POST header, a ping URL ending in digits, a GET header and
        // "pong uri", with only whitespace after it.
        assertTrue(out, out.matches("(?s).*\\*\\*\\*POST\\*\\*\\*\\s+http://localhost:8080/ping-servlet/ping/\\d+\\s+\\*\\*\\*GET\\*\\*\\*\\s+pong uri\\s*"));
    }
}
