// Stand-in for the MA HSDA connector web service's read output: the item's current value, its
// quality (HSDA name, e.g. GOOD) and time stamp (server time, yyyy-MM-dd HH:mm:ss).
package MAAdapterLib;

public class HSDAReadOut implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private Object value;
    private String quality;
    private String timestamp;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
