// Stand-in for ilog.views.gantt.IlvConstraintType of the outside Gantt library: the four
// precedence kinds between the start or end of two activities.
package ilog.views.gantt;

import java.io.Serializable;

public final class IlvConstraintType implements Serializable {
    public static final IlvConstraintType START_START = new IlvConstraintType("Start-Start", 0);
    public static final IlvConstraintType START_END = new IlvConstraintType("Start-End", 1);
    public static final IlvConstraintType END_START = new IlvConstraintType("End-Start", 2);
    public static final IlvConstraintType END_END = new IlvConstraintType("End-End", 3);
    private static final IlvConstraintType[] TYPES = { START_START, START_END, END_START, END_END };

    private final String name;
    private final int value;

    private IlvConstraintType(String name, int value) { this.name = name; this.value = value; }
    public String getName() { return name; }
    public int getValue() { return value; }
    public static IlvConstraintType[] getAllTypes() { return TYPES.clone(); }
    public static IlvConstraintType getType(String name) {
        for (IlvConstraintType t : TYPES) if (t.name.equalsIgnoreCase(name)) return t;
        return null;
    }
    public static IlvConstraintType getType(int value) { return value >= 0 && value < TYPES.length ? TYPES[value] : null; }
    private Object readResolve() { return TYPES[value]; }
    public String toString() { return name; }
}
