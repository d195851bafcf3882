// Stand-in for one value of the MA TSDA connector web service's history read output: value, quality
// (OPC value, e.g. good) and time stamp (server time).
package MAAdapterLib;

public class ReadItemValues implements java.io.Serializable {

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
