// Stand-in for the Eclipse TPTP Common Base Event ExtendedDataElement: a named, typed piece of event
// data. The values are kept as their text; the typed getters parse it.
package org.eclipse.hyades.logging.events.cbe;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ExtendedDataElement implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final String type;
    private final List<String> values = new ArrayList<String>();

    /**
     * This stub builds an element in one constructor call from a name, a type and at most one
     * value, where a null value leaves the list empty; in TPTP, ExtendedDataElement is an
     * interface whose instances come from EventFactory and are filled through setters.
     */
    public ExtendedDataElement(String name, String type, String value) {
        this.name = name;
        this.type = type;
        if (value != null) {
            values.add(value);
        }
    }

    /** The text form of a date value: xsd:dateTime in UTC. */
    static String formatDate(long millis) {
        return dateFormat().format(new Date(millis));
    }

    private static SimpleDateFormat dateFormat() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public List<String> getValues() {
        return values;
    }

    public String getValuesAsString() {
        return values.isEmpty() ? null : values.get(0);
    }

    public int getValuesAsInt() {
        return Integer.parseInt(getValuesAsString());
    }

    public long getValuesAsLong() {
        return Long.parseLong(getValuesAsString());
    }

    public float getValuesAsFloat() {
        return Float.parseFloat(getValuesAsString());
    }

    public double getValuesAsDouble() {
        return Double.parseDouble(getValuesAsString());
    }

    public String getValuesAsDate() {
        return getValuesAsString();
    }

    public long getValuesAsDateAsLong() {
        try {
            return dateFormat().parse(getValuesAsString()).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a dateTime value: " + getValuesAsString());
        }
    }
}
