// Stand-in for the KPI template, instance, execution and metadata services (the iic_kpi_*_services
// web applications), which the project does not hold: keeps templates, instances and the values of
// the measurements KPI inputs read in memory and runs KPI instances on the calculator stand-in.
package appserver.kpi;

import com.ibm.frameworks.industrial.kpi.KpiAggregateFunction;
import com.ibm.frameworks.industrial.kpi.KpiAlgorithm;
import com.ibm.frameworks.industrial.kpi.KpiConstant;
import com.ibm.frameworks.industrial.kpi.KpiInput;
import com.ibm.frameworks.industrial.kpi.KpiInputAggregateFunction;
import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstance;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceAlgorithm;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceBuilder;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceInput;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceReference;
import com.ibm.frameworks.industrial.kpi.instance.execution.KpiInstanceExecutionResolvedInput;
import com.ibm.frameworks.industrial.kpi.instance.execution.KpiInstanceExecutionResult;
import com.ibm.frameworks.industrial.kpi.service.api.KpiNotFoundException;
import com.ibm.frameworks.industrial.kpi.template.KpiTemplate;
import com.ibm.frameworks.industrial.kpi.template.KpiTemplateBuilder;
import com.ibm.frameworks.industrial.kpi.template.KpiTemplateReference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * One store for the JVM (instance()). Resources are named by absolute URLs under the base URL of
 * the request that made them (…/kpi/templates/{n}, …/kpi/instances/{n}); any context reaches them
 * by their number. Creating or updating gives every operand and algorithm without a uri one.
 * An instance's result is a measurement of its owner (…/kpi/{n}, value …/kpi/{n}/value) unless
 * its algorithm names one. Executing an instance evaluates its formula with its constants and the latest value of each
 * input's measurement (aggregated over the input's period, in seconds, when it has an aggregate
 * function); an input without a value fails the execution.
 */
public class KpiServices {

    private static final KpiServices INSTANCE = new KpiServices();

    public static KpiServices instance() {
        return INSTANCE;
    }

    private final Map<String, KpiTemplate> templates = new LinkedHashMap<String, KpiTemplate>();
    private final Map<String, KpiInstance> instances = new LinkedHashMap<String, KpiInstance>();
    /** measurement value uri -> {time ms, value} in arrival order */
    private final Map<String, List<double[]>> measurements = new HashMap<String, List<double[]>>();
    private final List<KpiAggregateFunction> aggregateFunctions = Arrays.asList(
            new KpiAggregateFunction("avg", "Average", "Average of the values in the period"),
            new KpiAggregateFunction("min", "Minimum", "Smallest value in the period"),
            new KpiAggregateFunction("max", "Maximum", "Largest value in the period"),
            new KpiAggregateFunction("sum", "Sum", "Sum of the values in the period"),
            new KpiAggregateFunction("count", "Count", "Number of values in the period"));
    private final Calculator calculator = new Calculator();
    private int next = 1;
    /** The data type of the values an input reads: a double (the OLE variant type number). */
    static final Integer DOUBLE_TYPE = 5;

    public List<KpiAggregateFunction> getAggregateFunctions() {
        return aggregateFunctions;
    }

    static String id(String uri) {
        String s = uri.endsWith("/") ? uri.substring(0, uri.length() - 1) : uri;
        return s.substring(s.lastIndexOf('/') + 1);
    }

    private String newUri(String base) {
        return base + (next++);
    }

    private String uriOr(String uri, String base) {
        return uri == null || uri.trim().length() == 0 ? newUri(base) : uri;
    }

    // ---- templates

    public synchronized String createTemplate(KpiTemplate t, String base) {
        String uri = newUri(base);
        templates.put(id(uri), withUris(t, uri, base));
        return uri;
    }

    public synchronized KpiTemplate getTemplate(String id) {
        KpiTemplate t = templates.get(id);
        if (t == null) throw new KpiNotFoundException(KpiErrorMessages.TEMPLATE_NOT_FOUND, "No KPI template " + id);
        return t;
    }

    public synchronized KpiTemplate updateTemplate(String id, KpiTemplate t, String base) {
        KpiTemplate old = getTemplate(id);
        KpiTemplate updated = withUris(t, old.getUri(), base);
        templates.put(id, updated);
        return updated;
    }

    /** References of the templates whose field (name or description) equals (exactMatch) or contains the value; null field: all. */
    public synchronized List<KpiTemplateReference> findTemplates(String field, String value, boolean exact) {
        List<KpiTemplateReference> refs = new ArrayList<KpiTemplateReference>();
        for (KpiTemplate t : templates.values()) {
            String actual = "description".equalsIgnoreCase(field) ? t.getDescription() : t.getName();
            if (field == null || matches(actual, value, exact)) {
                refs.add(new KpiTemplateReference(t.getName(), t.getUri(), t.isDeprecated(), t.getDescription()));
            }
        }
        return refs;
    }

    private static boolean matches(String actual, String value, boolean exact) {
        if (actual == null || value == null) return actual == value;
        return exact ? actual.equals(value) : actual.toLowerCase().contains(value.toLowerCase());
    }

    private KpiTemplate withUris(KpiTemplate t, String uri, String base) {
        KpiTemplateBuilder b = KpiTemplateBuilder.getInstance();
        b.useUri(uri);
        b.useName(t.getName());
        b.useDescription(t.getDescription());
        b.useLinkType(t.getLinkType());
        b.setDeprecated(t.isDeprecated());
        KpiAlgorithm a = t.getAlgorithm();
        b.useAlgorithm(a == null ? null : new KpiAlgorithm(uriOr(a.getUri(), base + "algorithm/"), a.getAlgorithm(), a.getOutputUom()));
        for (KpiInput i : t.getInputs()) {
            b.addInput(new KpiInput(uriOr(i.getUri(), base + "input/"), i.getOperandName(), i.getOperandUom(), i.getKpiInputAggregateFunction()));
        }
        for (KpiConstant c : t.getConstants()) {
            b.addConstant(new KpiConstant(uriOr(c.getUri(), base + "constant/"), c.getOperandName(), c.getOperandUom(), c.getValue()));
        }
        return b.build();
    }

    // ---- instances

    public synchronized String createInstance(KpiInstance i, String base) {
        String uri = newUri(base);
        instances.put(id(uri), withUris(i, uri, base));
        return uri;
    }

    public synchronized KpiInstance getInstance(String id) {
        KpiInstance i = instances.get(id);
        if (i == null) throw new KpiNotFoundException(KpiErrorMessages.INSTANCE_NOT_FOUND, "No KPI instance " + id);
        return i;
    }

    public synchronized KpiInstance updateInstance(String id, KpiInstance i, String base) {
        KpiInstance old = getInstance(id);
        KpiInstance updated = withUris(i, old.getUri(), base);
        instances.put(id, updated);
        return updated;
    }

    /** References of the instances whose field (owneruri, name) equals (exactMatch) or contains the value; null field: all. */
    public synchronized List<KpiInstanceReference> findInstances(String field, String value, boolean exact) {
        List<KpiInstanceReference> refs = new ArrayList<KpiInstanceReference>();
        for (KpiInstance i : instances.values()) {
            String actual = "owneruri".equalsIgnoreCase(field) ? (i.getOwner() == null ? null : i.getOwner().getEquipmentUri())
                    : "templateuri".equalsIgnoreCase(field) ? i.getTemplateUri() : i.getName();
            if (field == null || matches(actual, value, exact)) {
                refs.add(new KpiInstanceReference(i.getName(), i.getUri(), i.getDescription()));
            }
        }
        return refs;
    }

    private KpiInstance withUris(KpiInstance i, String uri, String base) {
        KpiInstanceBuilder b = KpiInstanceBuilder.getInstance();
        b.useUri(uri);
        b.useName(i.getName());
        b.useDescription(i.getDescription());
        b.useLinkType(i.getLinkType());
        b.useOwner(i.getOwner());
        b.useTemplateUri(i.getTemplateUri());
        KpiInstanceAlgorithm a = i.getAlgorithm();
        String measurement = a == null || a.getMeasurementUri() == null
                ? (i.getOwner() == null ? uri : i.getOwner().getEquipmentUri()) + "/kpi/" + id(uri) : a.getMeasurementUri();
        b.useAlgorithm(a == null ? null : new KpiInstanceAlgorithm(uriOr(a.getUri(), base + "algorithm/"), a.getAlgorithm(), a.getOutputUom(),
                measurement, a.getMeasurementValueUri() == null ? measurement + "/value" : a.getMeasurementValueUri(),
                a.getMeasurementValueAlias() == null ? i.getName() : a.getMeasurementValueAlias()));
        for (KpiInstanceInput in : i.getInputs()) {
            b.addInput(new KpiInstanceInput(uriOr(in.getUri(), base + "input/"), in.getOperandName(), in.getOperandUom(), in.getEquipmentUri(),
                    in.getMeasurementUri(), in.getMeasurementValueUri(), in.getMeasurementValueAlias(), in.getKpiInputAggregateFunction()));
        }
        for (KpiConstant c : i.getConstants()) {
            b.addConstant(new KpiConstant(uriOr(c.getUri(), base + "constant/"), c.getOperandName(), c.getOperandUom(), c.getValue()));
        }
        return b.build();
    }

    // ---- measurements and execution

    /** Records a value of a measurement (as the plant's data server would report it). */
    public synchronized void putMeasurementValue(String measurementValueUri, double value) {
        List<double[]> values = measurements.get(measurementValueUri);
        if (values == null) measurements.put(measurementValueUri, values = new LinkedList<double[]>());
        values.add(new double[] { System.currentTimeMillis(), value });
    }

    public synchronized KpiInstanceExecutionResult execute(String id, boolean publish, String publishScope) {
        KpiInstance instance = getInstance(id);
        Map<String, Double> values = new HashMap<String, Double>();
        String timestamp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date());
        for (KpiConstant c : instance.getConstants()) {
            try {
                values.put(c.getOperandName(), Double.valueOf(c.getValue()));
            } catch (RuntimeException e) {
                throw new KpiValidationException(KpiErrorMessages.withParams(KpiErrorMessages.MISSING_CONSTANT_VALUE, c.getOperandName()),
                        "Constant [" + c.getOperandName() + "] has no numeric value.");
            }
        }
        List<KpiInstanceExecutionResolvedInput> resolved = new ArrayList<KpiInstanceExecutionResolvedInput>();
        for (KpiInstanceInput in : instance.getInputs()) {
            Double value = inputValue(in);
            if (value == null) {
                throw new KpiValidationException(KpiErrorMessages.withParams(KpiErrorMessages.MISSING_OPERAND_VALUE, in.getOperandName()),
                        "Input [" + in.getOperandName() + "] has no value of " + in.getMeasurementValueUri() + ".");
            }
            values.put(in.getOperandName(), value);
            resolved.add(new KpiInstanceExecutionResolvedInput(in.getOperandName(), in.getUri(), in.getMeasurementValueUri(),
                    in.getMeasurementValueAlias(), String.valueOf(value), DOUBLE_TYPE, 0, timestamp, in.getOperandUom(),
                    in.getKpiInputAggregateFunction()));
        }
        double result;
        try {
            result = calculator.evaluate(instance.getAlgorithm().getAlgorithm(), values);
        } catch (RuntimeException e) {
            throw new KpiValidationException(KpiErrorMessages.INVALID_INSTANCE, "Cannot evaluate [" + instance.getAlgorithm().getAlgorithm() + "]: " + e.getMessage());
        }
        KpiInstanceAlgorithm a = instance.getAlgorithm();
        return new KpiInstanceExecutionResult(result, 0, a.getOutputUom(), timestamp, a.getMeasurementUri(),
                a.getMeasurementValueUri(), a.getMeasurementValueAlias(), instance.getUri(), resolved, publish, publishScope);
    }

    private Double inputValue(KpiInstanceInput in) {
        List<double[]> values = measurements.get(in.getMeasurementValueUri());
        if (values == null || values.isEmpty()) return null;
        KpiInputAggregateFunction f = in.getKpiInputAggregateFunction();
        if (f == null || f.getKpiAggregateFunction() == null) return values.get(values.size() - 1)[1];
        long since = System.currentTimeMillis() - f.getTimePeriod() * 1000L;
        String fn = f.getKpiAggregateFunction().getAggregateFunctionId();
        double sum = 0, min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        int count = 0;
        for (double[] v : values) {
            if (v[0] >= since) {
                sum += v[1]; min = Math.min(min, v[1]); max = Math.max(max, v[1]); count++;
            }
        }
        if (count == 0) return "count".equals(fn) ? 0d : null;
        if ("min".equals(fn)) return min;
        if ("max".equals(fn)) return max;
        if ("sum".equals(fn)) return sum;
        if ("count".equals(fn)) return (double) count;
        return sum / count;
    }
}
