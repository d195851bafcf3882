// Stand-in for the Eclipse TPTP CommonBaseEvent: one event as the common event infrastructure keeps it
// (ids, creation time, reporting component, situation, extension name, message, extended data).
package org.eclipse.hyades.logging.events.cbe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.eclipse.hyades.logging.events.cbe.util.EventFormatter;

public class CommonBaseEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private String globalInstanceId;
    private String localInstanceId;
    private long creationTime;
    private boolean creationTimeSet;
    private String version;
    private String msg;
    private String extensionName;
    private ComponentIdentification sourceComponentId;
    private Situation situation;
    private final List<ExtendedDataElement> extendedDataElements = new ArrayList<ExtendedDataElement>();

    public String getGlobalInstanceId() {
        return globalInstanceId;
    }

    public void setGlobalInstanceId(String globalInstanceId) {
        this.globalInstanceId = globalInstanceId;
    }

    public String getLocalInstanceId() {
        return localInstanceId;
    }

    public void setLocalInstanceId(String localInstanceId) {
        this.localInstanceId = localInstanceId;
    }

    public long getCreationTimeAsLong() {
        return creationTime;
    }

    public void setCreationTimeAsLong(long creationTime) {
        this.creationTime = creationTime;
        this.creationTimeSet = true;
    }

    /** xsd:dateTime text of the creation time, null while unset. */
    public String getCreationTime() {
        return creationTimeSet ? ExtendedDataElement.formatDate(creationTime) : null;
    }

    public String getVersion() {
        return version;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getExtensionName() {
        return extensionName;
    }

    public void setExtensionName(String extensionName) {
        this.extensionName = extensionName;
    }

    public ComponentIdentification getSourceComponentId() {
        return sourceComponentId;
    }

    public void setSourceComponentId(ComponentIdentification sourceComponentId) {
        this.sourceComponentId = sourceComponentId;
    }

    public Situation getSituation() {
        return situation;
    }

    public void setSituation(Situation situation) {
        this.situation = situation;
    }

    public List<ExtendedDataElement> getExtendedDataElements() {
        return extendedDataElements;
    }

    /** The elements of that name, in the order they were added. */
    public List<ExtendedDataElement> getExtendedDataElements(String name) {
        List<ExtendedDataElement> found = new ArrayList<ExtendedDataElement>();
        for (ExtendedDataElement e : extendedDataElements) {
            if (e.getName().equals(name)) {
                found.add(e);
            }
        }
        return found;
    }

    private ExtendedDataElement add(String name, String type, String value) {
        ExtendedDataElement e = new ExtendedDataElement(name, type, value);
        extendedDataElements.add(e);
        return e;
    }

    public ExtendedDataElement addExtendedDataElement(String name, String value) {
        return add(name, "string", value);
    }

    public ExtendedDataElement addExtendedDataElementWithIntValue(String name, int value) {
        return add(name, "int", String.valueOf(value));
    }

    public ExtendedDataElement addExtendedDataElementWithLongValue(String name, long value) {
        return add(name, "long", String.valueOf(value));
    }

    public ExtendedDataElement addExtendedDataElementWithFloatValue(String name, float value) {
        return add(name, "float", String.valueOf(value));
    }

    public ExtendedDataElement addExtendedDataElementWithDoubleValue(String name, double value) {
        return add(name, "double", String.valueOf(value));
    }

    public ExtendedDataElement addExtendedDataElementWithBooleanValue(String name, boolean value) {
        return add(name, "boolean", String.valueOf(value));
    }

    public ExtendedDataElement addExtendedDataElementWithDateAsLongValue(String name, long value) {
        return add(name, "date", ExtendedDataElement.formatDate(value));
    }

    /** Fills in what the emitter needs and the reporter left out: the global id, version and creation time. */
    public void complete() throws CompletionException {
        if (sourceComponentId == null) {
            throw new CompletionException("The event has no source component.");
        }
        if (globalInstanceId == null) {
            globalInstanceId = "CE" + UUID.randomUUID().toString().replace("-", "").toUpperCase();
        }
        if (version == null) {
            version = "1.0.1";
        }
        if (!creationTimeSet) {
            setCreationTimeAsLong(System.currentTimeMillis());
        }
    }

    public String toString() {
        return EventFormatter.toCanonicalXMLString(this);
    }
}
