// Stand-in for the REST resources of the KPI template, instance, execution and metadata web
// applications, which the project does not hold: answers the URLs and media types of the
// program's KPI REST clients (kpi/templates, kpi/instances, kpi/instances/{n}/execute,
// kpi/metadata/status, kpi/metadata/aggregation/functions) from the KpiServices store.
package appserver.kpi;

import com.ibm.frameworks.industrial.kpi.instance.client.marshaller.JaxbRestKpiInstanceMarshaller;
import com.ibm.frameworks.industrial.kpi.instance.client.marshaller.JaxbRestListKpiInstancesMarshaller;
import com.ibm.frameworks.industrial.kpi.instance.execution.KpiInstanceExecutionResult;
import com.ibm.frameworks.industrial.kpi.instance.execution.client.marshaller.JaxbRestKpiInstanceExecutionResultMarshaller;
import com.ibm.frameworks.industrial.kpi.instance.vo.marshaller.jaxb.JaxbKpiInstanceExecutionResultMarshaller;
import com.ibm.frameworks.industrial.kpi.metadata.client.marshaller.JaxbRestKpiStatusMarshaller;
import com.ibm.frameworks.industrial.kpi.metadata.client.marshaller.JaxbRestListKpiAggregateFunctionsMarshaller;
import com.ibm.frameworks.industrial.kpi.metadata.service.KpiStatus;
import com.ibm.frameworks.industrial.kpi.service.api.KpiNotFoundException;
import com.ibm.frameworks.industrial.kpi.template.client.marshaller.JaxbRestKpiTemplateMarshaller;
import com.ibm.frameworks.industrial.kpi.template.client.marshaller.JaxbRestListKpiTemplatesMarshaller;
import com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller;
import com.ibm.frameworks.industrial.rest.exception.KeyedException;
import com.ibm.frameworks.industrial.rest.exception.KeyedRuntimeException;
import com.ibm.frameworks.industrial.rest.exception.vo.v1.marshaller.jaxb.JaxbExceptionMarshaller;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Mapped at /{context}/kpi/* for each KPI web context the clients name. POST creates (201 with the
 * new resource's URL in Location), GET reads one resource or lists references (query: a field
 * name and value, exactMatch), PUT updates. Failures answer as the real services do: 404 for an
 * unknown resource, 400 for invalid input, 500 otherwise, with the ApiError XML the clients read.
 */
public class KpiServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    private final KpiServices services = KpiServices.instance();

    @Override
    protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        String path = req.getRequestURI().substring(req.getContextPath().length()).replaceAll("/+$", "");
        int k = path.indexOf("/kpi/");
        String context = path.substring(0, k);
        String[] parts = path.substring(k + 5).split("/");
        String base = req.getScheme() + "://" + req.getServerName() + ":" + req.getServerPort() + req.getContextPath() + context + "/kpi/"
                + parts[0] + "/";
        String id = parts.length > 1 && parts[1].length() > 0 ? parts[1] : null;
        String method = req.getMethod();
        try {
            if ("templates".equals(parts[0])) {
                JaxbRestKpiTemplateMarshaller m = new JaxbRestKpiTemplateMarshaller();
                if ("POST".equals(method) && id == null) {
                    created(resp, services.createTemplate(m.unmarshal(req.getInputStream()), base));
                } else if ("GET".equals(method) && id == null) {
                    String field = filterField(req);
                    write(resp, 200, new JaxbRestListKpiTemplatesMarshaller(), services.findTemplates(field,
                            field == null ? null : req.getParameter(field), "true".equals(req.getParameter("exactMatch"))));
                } else if ("GET".equals(method)) {
                    write(resp, 200, m, services.getTemplate(id));
                } else if ("PUT".equals(method) && id != null) {
                    write(resp, 200, m, services.updateTemplate(id, m.unmarshal(req.getInputStream()), base));
                } else {
                    resp.sendError(405);
                }
            } else if ("instances".equals(parts[0])) {
                JaxbRestKpiInstanceMarshaller m = new JaxbRestKpiInstanceMarshaller();
                if (parts.length > 2 && "execute".equals(parts[2]) && "POST".equals(method)) {
                    KpiInstanceExecutionResult result = services.execute(id, !"false".equals(req.getParameter("publish")), req.getParameter("publishScope"));
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    new JaxbKpiInstanceExecutionResultMarshaller().marshal(result, out);
                    resp.setContentType(new JaxbRestKpiInstanceExecutionResultMarshaller().getContentType());
                    resp.setContentLength(out.size());
                    out.writeTo(resp.getOutputStream());
                } else if ("POST".equals(method) && id == null) {
                    created(resp, services.createInstance(m.unmarshal(req.getInputStream()), base));
                } else if ("GET".equals(method) && id == null) {
                    String field = filterField(req);
                    write(resp, 200, new JaxbRestListKpiInstancesMarshaller(), services.findInstances(field,
                            field == null ? null : req.getParameter(field), "true".equals(req.getParameter("exactMatch"))));
                } else if ("GET".equals(method)) {
                    write(resp, 200, m, services.getInstance(id));
                } else if ("PUT".equals(method) && id != null) {
                    write(resp, 200, m, services.updateInstance(id, m.unmarshal(req.getInputStream()), base));
                } else {
                    resp.sendError(405);
                }
            } else if ("metadata".equals(parts[0]) && parts.length > 1 && "status".equals(parts[1]) && "GET".equals(method)) {
                write(resp, 200, new JaxbRestKpiStatusMarshaller(), new KpiStatus(true, null));
            } else if ("metadata".equals(parts[0]) && path.endsWith("/aggregation/functions") && "GET".equals(method)) {
                write(resp, 200, new JaxbRestListKpiAggregateFunctionsMarshaller(), services.getAggregateFunctions());
            } else {
                resp.sendError(404);
            }
        } catch (KpiNotFoundException e) {
            error(resp, 404, e);
        } catch (KeyedRuntimeException e) {
            error(resp, 400, e);
        } catch (RuntimeException e) {
            e.printStackTrace();
            error(resp, 500, e);
        }
    }

    /** The one request parameter that is neither exactMatch nor a client's own (publish...). */
    private static String filterField(HttpServletRequest req) {
        for (Enumeration<String> names = req.getParameterNames(); names.hasMoreElements();) {
            String name = names.nextElement();
            if (!"exactMatch".equals(name)) return name;
        }
        return null;
    }

    private static void created(HttpServletResponse resp, String uri) {
        resp.setStatus(201);
        resp.setHeader("Location", uri);
        resp.setContentLength(0);
    }

    static <T> void write(HttpServletResponse resp, int status, RestObjectMarshaller<T> m, T value) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        m.marshal(value, out);
        resp.setStatus(status);
        resp.setContentType(m.getContentType());
        resp.setContentLength(out.size());
        out.writeTo(resp.getOutputStream());
    }

    static void error(HttpServletResponse resp, int status, Throwable t) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new JaxbExceptionMarshaller().marshal(t instanceof KeyedRuntimeException || t instanceof KeyedException ? t
                : new IllegalStateException(String.valueOf(t)), out);
        resp.setStatus(status);
        resp.setContentType("application/xml");
        resp.setContentLength(out.size());
        out.writeTo(resp.getOutputStream());
    }
}
