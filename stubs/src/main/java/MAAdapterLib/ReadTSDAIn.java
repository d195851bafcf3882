// Stand-in for the MA TSDA connector web service's history read input: the items and the time range
// (server time) with or without bounding values.
package MAAdapterLib;

public class ReadTSDAIn implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String[] itemIds;
    private String startDate;
    private String endDate;
    private boolean bounds;

    public String[] getItemIds() {
        return itemIds;
    }

    public void setItemIds(String[] itemIds) {
        this.itemIds = itemIds;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public boolean isBounds() {
        return bounds;
    }

    public void setBounds(boolean bounds) {
        this.bounds = bounds;
    }
}
