// Stand-in for the MA TSDA connector web service's history read output of one item: its data type,
// unit and values.
package MAAdapterLib;

public class ReadOutItem implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String itemId;
    private String dataType;
    private String uom;
    private ReadItemValues[] readItemValues;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public ReadItemValues[] getReadItemValues() {
        return readItemValues;
    }

    public void setReadItemValues(ReadItemValues[] readItemValues) {
        this.readItemValues = readItemValues;
    }
}
