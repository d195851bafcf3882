// Stand-in for the MA connector web services' SimpleTypeValue: a value in its text form.
package MAAdapterLib;

public class SimpleTypeValue implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
