// A bus message of the stand-ins (SIMessage): headers, user properties in order of setting,
// routing paths and a data graph body in its format.
package appserver.sib;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ibm.websphere.sib.SIMessage;

import commonj.sdo.DataGraph;

/**
 * Keeps a message's headers, user properties and routing paths in plain fields that the setters
 * store without any check; priority starts at 4 and reliability at PERSISTENT, and the routing
 * path getters hand out the live lists.
 */
public class BusMessage implements SIMessage {

    private final String format;
    private final DataGraph graph;
    private final Map<String, Object> properties = new LinkedHashMap<String, Object>();
    private String apiMessageId, correlationId, discriminator, userId, reliability = "PERSISTENT";
    private int priority = 4, redeliveredCount;
    private long timeToLive, remainingTimeToLive, replyTimeToLive;
    private List forward = new ArrayList(), reverse = new ArrayList();

    public BusMessage(String format, DataGraph graph) {
        this.format = format;
        this.graph = graph;
    }

    public Object getUserProperty(String name) {
        return properties.get(name);
    }

    public void setUserProperty(String name, Object value) {
        properties.put(name, value);
    }

    public List getUserPropertyNames() {
        return new ArrayList<String>(properties.keySet());
    }

    public String getApiMessageId() {
        return apiMessageId;
    }

    public void setApiMessageId(String id) {
        apiMessageId = id;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public void setCorrelationId(String id) {
        correlationId = id;
    }

    public String getDiscriminator() {
        return discriminator;
    }

    public void setDiscriminator(String discriminator) {
        this.discriminator = discriminator;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getReliability() {
        return reliability;
    }

    public void setReliability(String reliability) {
        this.reliability = reliability;
    }

    public long getTimeToLive() {
        return timeToLive;
    }

    public void setTimeToLive(long millis) {
        timeToLive = millis;
    }

    public long getRemainingTimeToLive() {
        return remainingTimeToLive;
    }

    public void setRemainingTimeToLive(long millis) {
        remainingTimeToLive = millis;
    }

    public long getReplyTimeToLive() {
        return replyTimeToLive;
    }

    public void setReplyTimeToLive(long millis) {
        replyTimeToLive = millis;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List getForwardRoutingPath() {
        return forward;
    }

    public void setForwardRoutingPath(List path) {
        forward = path == null ? new ArrayList() : path;
    }

    public List getReverseRoutingPath() {
        return reverse;
    }

    public void setReverseRoutingPath(List path) {
        reverse = path == null ? new ArrayList() : path;
    }

    public int getRedeliveredCount() {
        return redeliveredCount;
    }

    void setRedeliveredCount(int count) {
        redeliveredCount = count;
    }

    public String getFormat() {
        return format;
    }

    public DataGraph getDataGraph() {
        return graph;
    }

    public String toString() {
        return "SIMessage[" + format + ", " + properties + "]";
    }
}
