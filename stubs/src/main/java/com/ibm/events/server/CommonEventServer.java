// Stand-in for the application server's common event server: keeps the events its emitters send in
// memory and answers the event-access queries and purges made on them. Event groups are XPath
// selectors named in appserver/eventgroups.properties. Bound (appserver/bindings.properties) as the
// event access home and as the emitter factory.
package com.ibm.events.server;

import com.ibm.events.EventsException;
import com.ibm.events.access.EventAccess;
import com.ibm.events.access.EventAccessHome;
import com.ibm.events.emitter.Emitter;
import com.ibm.events.emitter.EmitterFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.CompletionException;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Answers every home, access, factory and emitter call from one object: create and getEmitter
 * return this, close does nothing, and all instances share one static event list. sendEvent stores
 * a copy made through serialization, once complete() accepts it. Selectors are matched against a
 * DOM holding only some event properties, with creation and date values as epoch milliseconds.
 * Date-time literals in a selector are turned into milliseconds first, using the system default
 * zone when none is given. purgeEvents ignores transactionSize, which the event server uses as the
 * size of its delete transactions, and removes all matches at once.
 */
public class CommonEventServer implements EventAccessHome, EventAccess, EmitterFactory, Emitter {

    /** Every event received, in the order received. */
    private static final List<CommonBaseEvent> EVENTS = new ArrayList<CommonBaseEvent>();

    /** A date-time literal in a selector: compared as an instant, like creationTime. */
    private static final Pattern DATE_LITERAL = Pattern.compile(
            "(['\"])(\\d{4}-\\d{2}-\\d{2})[T ](\\d{2}:\\d{2}:\\d{2}(?:\\.\\d{1,9})?)(Z|[+-]\\d{2}:\\d{2})?\\1");

    public EventAccess create() {
        return this;
    }

    public Emitter getEmitter() {
        return this;
    }

    public String sendEvent(CommonBaseEvent event) throws EventsException {
        if (event == null) {
            throw new EventsException("No event to send.");
        }
        CommonBaseEvent kept = copy(event);
        try {
            kept.complete();
        } catch (CompletionException e) {
            throw new EventsException("The event is not valid: " + e.getMessage(), e);
        }
        synchronized (EVENTS) {
            EVENTS.add(kept);
        }
        return kept.getGlobalInstanceId();
    }

    public void close() {
    }

    public CommonBaseEvent[] queryEventsByEventGroup(String eventGroup, String eventSelector, boolean ascendingOrder)
            throws EventsException {
        if (eventGroup == null) {
            throw new EventsException("No event group named.");
        }
        List<CommonBaseEvent> found = select(eventGroup, eventSelector);
        Collections.sort(found, new Comparator<CommonBaseEvent>() {
            public int compare(CommonBaseEvent a, CommonBaseEvent b) {
                return Long.compare(a.getCreationTimeAsLong(), b.getCreationTimeAsLong());
            }
        });
        if (!ascendingOrder) {
            Collections.reverse(found);
        }
        return found.toArray(new CommonBaseEvent[found.size()]);
    }

    public int purgeEvents(String eventGroup, String eventSelector, int transactionSize) throws EventsException {
        List<CommonBaseEvent> found = select(eventGroup, eventSelector);
        synchronized (EVENTS) {
            for (CommonBaseEvent e : found) {
                for (int i = 0; i < EVENTS.size(); i++) {
                    if (EVENTS.get(i) == e) {
                        EVENTS.remove(i);
                        break;
                    }
                }
            }
        }
        return found.size();
    }

    private List<CommonBaseEvent> select(String eventGroup, String eventSelector) throws EventsException {
        XPathExpression group = eventGroup == null ? null : compile(groupSelector(eventGroup));
        XPathExpression selector = eventSelector == null || eventSelector.trim().length() == 0 ? null
                : compile(eventSelector);
        List<CommonBaseEvent> all;
        synchronized (EVENTS) {
            all = new ArrayList<CommonBaseEvent>(EVENTS);
        }
        List<CommonBaseEvent> found = new ArrayList<CommonBaseEvent>();
        try {
            for (CommonBaseEvent e : all) {
                Document d = toDocument(e);
                if ((group == null || (Boolean) group.evaluate(d, XPathConstants.BOOLEAN))
                        && (selector == null || (Boolean) selector.evaluate(d, XPathConstants.BOOLEAN))) {
                    found.add(e);
                }
            }
        } catch (XPathExpressionException ex) {
            throw new EventsException("The event selector cannot be evaluated: " + ex.getMessage(), ex);
        }
        return found;
    }

    private static String groupSelector(String eventGroup) throws EventsException {
        Properties groups = new Properties();
        try {
            InputStream in = CommonEventServer.class.getClassLoader().getResourceAsStream(
                    "appserver/eventgroups.properties");
            if (in != null) {
                groups.load(in);
                in.close();
            }
        } catch (Exception e) {
            throw new EventsException("The event groups cannot be read.", e);
        }
        String selector = groups.getProperty(eventGroup);
        if (selector == null) {
            throw new EventsException("The event group " + eventGroup + " is not defined.");
        }
        return selector;
    }

    /** Compiles a selector, its date-time literals turned into the milliseconds they stand for. */
    private static XPathExpression compile(String selector) throws EventsException {
        Matcher m = DATE_LITERAL.matcher(selector);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            LocalDateTime t = LocalDateTime.parse(m.group(2) + "T" + m.group(3));
            ZoneId zone = m.group(4) == null ? ZoneId.systemDefault() : ZoneOffset.of(m.group(4));
            m.appendReplacement(sb, Long.toString(t.atZone(zone).toInstant().toEpochMilli()));
        }
        m.appendTail(sb);
        try {
            return XPathFactory.newInstance().newXPath().compile(sb.toString());
        } catch (XPathExpressionException e) {
            throw new EventsException("The event selector is not valid: " + selector, e);
        }
    }

    /**
     * The event as the selectors see it: simple properties are attributes (extended data values both
     * as a values attribute and as values elements), times are milliseconds.
     */
    private static Document toDocument(CommonBaseEvent e) throws EventsException {
        Document d;
        try {
            d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (Exception ex) {
            throw new EventsException("No XML document builder.", ex);
        }
        Element root = d.createElement("CommonBaseEvent");
        d.appendChild(root);
        attr(root, "globalInstanceId", e.getGlobalInstanceId());
        attr(root, "localInstanceId", e.getLocalInstanceId());
        attr(root, "creationTime", Long.toString(e.getCreationTimeAsLong()));
        attr(root, "extensionName", e.getExtensionName());
        attr(root, "msg", e.getMsg());
        attr(root, "version", e.getVersion());
        ComponentIdentification c = e.getSourceComponentId();
        if (c != null) {
            Element s = child(root, "sourceComponentId");
            attr(s, "application", c.getApplication());
            attr(s, "location", c.getLocation());
            attr(s, "locationType", c.getLocationType());
            attr(s, "processId", c.getProcessId());
        }
        Situation si = e.getSituation();
        if (si != null) {
            Element s = child(root, "situation");
            attr(s, "categoryName", si.getCategoryName());
            Element t = child(s, "situationType");
            attr(t, "reasoningScope", si.getReasoningScope());
            attr(t, "reportCategory", si.getReportCategory());
        }
        for (ExtendedDataElement x : e.getExtendedDataElements()) {
            Element el = child(root, "extendedDataElements");
            attr(el, "name", x.getName());
            attr(el, "type", x.getType());
            StringBuilder all = new StringBuilder();
            for (String v : x.getValues()) {
                String value = "date".equals(x.getType()) ? Long.toString(x.getValuesAsDateAsLong()) : v;
                child(el, "values").setTextContent(value);
                all.append(all.length() > 0 ? " " : "").append(value);
            }
            el.setAttribute("values", all.toString());
        }
        return d;
    }

    private static Element child(Element parent, String name) {
        Element c = parent.getOwnerDocument().createElement(name);
        parent.appendChild(c);
        return c;
    }

    private static void attr(Element el, String name, String value) {
        if (value != null) {
            el.setAttribute(name, value);
        }
    }

    /** The server keeps its own copy, as an event sent to a remote server would be. */
    private static CommonBaseEvent copy(CommonBaseEvent event) throws EventsException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(event);
            out.close();
            return (CommonBaseEvent) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (Exception e) {
            throw new EventsException("The event cannot be sent: " + e.getMessage(), e);
        }
    }
}
