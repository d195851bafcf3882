// Stand-in for ilog.views.gantt.builder.editor.BooleanEnabler of the outside Gantt designer:
// enables a property editor when a boolean property has the value given.
package ilog.views.gantt.builder.editor;

import ilog.views.builder.gui.IlvObjectFormCustomizer;

public class BooleanEnabler implements IlvObjectFormCustomizer.Enabler {
    private final boolean value;

    public BooleanEnabler(IlvObjectFormCustomizer customizer, boolean value) { this.value = value; }
    public boolean isEnabled(Object controllingValue) { return Boolean.valueOf(value).equals(controllingValue); }
}
