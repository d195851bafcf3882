// Stand-in for ilog.views.gantt.property.IlvStringProperty of the outside Gantt library: a row
// property shown and edited as text.
package ilog.views.gantt.property;

import java.text.ParseException;

public interface IlvStringProperty extends IlvProperty {
    String getValue(Object node);
    void setValue(Object node, String value) throws ParseException;
}
