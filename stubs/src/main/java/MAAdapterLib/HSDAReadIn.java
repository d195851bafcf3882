// Stand-in for the MA HSDA connector web service's read input: the item to read.
package MAAdapterLib;

public class HSDAReadIn implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String itemId;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
