// Stand-in for ilog.views.gantt.beans.IlvGanttBeanUtil of the outside Gantt library: registers the
// property editors of the Gantt value types (durations, constraint types, dates, string arrays).
package ilog.views.gantt.beans;

import ilog.views.gantt.IlvConstraintType;
import ilog.views.gantt.IlvDuration;
import ilog.views.gantt.beans.editor.IlvConstraintTypeEditor;
import ilog.views.gantt.beans.editor.IlvDurationEditor;
import ilog.views.util.beans.IlvPropertyEditorManager;
import ilog.views.util.beans.editor.IlvFormattedDatePropertyEditor;
import ilog.views.util.beans.editor.IlvStringArrayPropertyEditor;

import java.util.Date;

public final class IlvGanttBeanUtil {
    private static boolean initialized;

    private IlvGanttBeanUtil() { }

    // Registers the editors once, or again if forced.
    public static synchronized void initializePropertyEditors(boolean force) {
        if (initialized && !force) return;
        IlvPropertyEditorManager.registerEditor(IlvDuration.class, IlvDurationEditor.class);
        IlvPropertyEditorManager.registerEditor(IlvConstraintType.class, IlvConstraintTypeEditor.class);
        IlvPropertyEditorManager.registerEditor(Date.class, IlvFormattedDatePropertyEditor.class);
        IlvPropertyEditorManager.registerEditor(String[].class, IlvStringArrayPropertyEditor.class);
        initialized = true;
    }
}
