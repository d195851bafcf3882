// Stand-in for the Eclipse TPTP EventFormatter: writes a Common Base Event as its XML text.
package org.eclipse.hyades.logging.events.cbe.util;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.Situation;

public final class EventFormatter {

    private EventFormatter() {
    }

    /** The event as an XML document: declaration and CommonBaseEvents root around the event. */
    public static String toCanonicalXMLDocString(CommonBaseEvent event) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<CommonBaseEvents xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n"
                + toCanonicalXMLString(event) + "\n</CommonBaseEvents>";
    }

    /** The event as one CommonBaseEvent element. */
    public static String toCanonicalXMLString(CommonBaseEvent event) {
        // This stub writes only six event attributes, the extended data elements with their
        // values, four source component attributes and the situation category with a report
        // situation type; the TPTP formatter writes every field that is set on the event.
        StringBuilder sb = new StringBuilder("<CommonBaseEvent");
        attr(sb, "creationTime", event.getCreationTime());
        attr(sb, "extensionName", event.getExtensionName());
        attr(sb, "globalInstanceId", event.getGlobalInstanceId());
        attr(sb, "localInstanceId", event.getLocalInstanceId());
        attr(sb, "msg", event.getMsg());
        attr(sb, "version", event.getVersion());
        sb.append(">");
        for (ExtendedDataElement e : event.getExtendedDataElements()) {
            sb.append("\n  <extendedDataElements");
            attr(sb, "name", e.getName());
            attr(sb, "type", e.getType());
            sb.append(">");
            for (String v : e.getValues()) {
                sb.append("<values>").append(escape(v)).append("</values>");
            }
            sb.append("</extendedDataElements>");
        }
        ComponentIdentification c = event.getSourceComponentId();
        if (c != null) {
            sb.append("\n  <sourceComponentId");
            attr(sb, "application", c.getApplication());
            attr(sb, "location", c.getLocation());
            attr(sb, "locationType", c.getLocationType());
            attr(sb, "processId", c.getProcessId());
            sb.append("/>");
        }
        Situation s = event.getSituation();
        if (s != null) {
            sb.append("\n  <situation");
            attr(sb, "categoryName", s.getCategoryName());
            sb.append("><situationType");
            attr(sb, "reasoningScope", s.getReasoningScope());
            attr(sb, "reportCategory", s.getReportCategory());
            sb.append("/></situation>");
        }
        return sb.append("\n</CommonBaseEvent>").toString();
    }

    private static void attr(StringBuilder sb, String name, String value) {
        if (value != null) {
            sb.append(' ').append(name).append("=\"").append(escape(value)).append('"');
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
