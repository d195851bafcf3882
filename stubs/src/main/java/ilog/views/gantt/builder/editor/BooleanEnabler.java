// Stand-in for ilog.views.gantt.builder.editor.BooleanEnabler of the outside Gantt library.
package ilog.views.gantt.builder.editor;

public class BooleanEnabler {
}
