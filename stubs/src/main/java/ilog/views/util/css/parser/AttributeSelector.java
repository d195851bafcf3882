// Stand-in for ilog.views.util.css.parser.AttributeSelector of the outside diagram library.
package ilog.views.util.css.parser;

import ilog.views.util.styling.IlvCSSAttributeSelector;

public class AttributeSelector implements IlvCSSAttributeSelector {
    public static final int EXISTS = 0, EQUALS = 1, LESS = 2, GREATER = 3;
    private final String name;
    private final int comparator;
    private String value;

    public AttributeSelector(String name, int comparator, String value) { this.name = name; this.comparator = comparator; this.value = value; }
    public AttributeSelector(AttributeSelector a) { this(a.name, a.comparator, a.value); }
    public String getAttributeName() { return name; }
    public int getComparator() { return comparator; }
    public String getValue() { return value; }
    public void setValue(String v) { value = v; }
    public boolean equals(Object o) {
        if (!(o instanceof AttributeSelector)) return false;
        AttributeSelector a = (AttributeSelector) o;
        return name.equals(a.name) && comparator == a.comparator && (value == null ? a.value == null : value.equals(a.value));
    }
    public int hashCode() { return name.hashCode() * 31 + comparator; }
    public String toString() {
        String op = comparator == EQUALS ? "=" : comparator == LESS ? "<" : comparator == GREATER ? ">" : "";
        return "[" + name + (comparator == EXISTS ? "" : op + "\"" + value + "\"") + "]";
    }
}
