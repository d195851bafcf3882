// Stand-in for the MA HSDA connector web service's write input: the item, its new value and
// quality.
package MAAdapterLib;

public class HSDAWriteIn implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String itemId;
    private SimpleTypeValue value;
    private String quality;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public SimpleTypeValue getValue() {
        return value;
    }

    public void setValue(SimpleTypeValue value) {
        this.value = value;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }
}
