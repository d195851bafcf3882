/*
 * Edits Gantt grid objects. Horizontal, vertical and weekend grids each map to their own nested
 * editor through a static list of alternating class and factory entries, filled when the class
 * loads. Handler returns that list to its superclass. The nested editors add no behaviour to
 * IlvGanttGridEditor, so every grid is edited the same way, with a distinct editor type for each
 * grid class.
 */
package ilog.views.gantt.builder.editor;

import ilog.views.builder.gui.IlvObjectFormCustomizer;
import ilog.views.gantt.builder.docview.IlvGanttBuilderDocument;
import ilog.views.gantt.graphic.grid.IlvHorizontalGanttGrid;
import ilog.views.gantt.graphic.grid.IlvVerticalGanttGrid;
import ilog.views.gantt.graphic.grid.IlvWeekendGrid;

import java.util.ArrayList;
import java.util.List;

public class IlvGanttGridEditor extends IlvGanttObjectFormCustomizer {

    /**
     * Shared by every Handler. Entries alternate target class and factory, in registration order.
     */
    private static List editorFactories = new ArrayList();

    public static class Handler extends IlvObjectFormCustomizer.CustomizerHandler {
        public Handler(IlvGanttBuilderDocument document) {
            super(document);
        }
        protected List getFactories() {
            return editorFactories;
        }
    }

    static {
        // Each factory builds a new editor on each call and ignores the bean argument.
        RegisterEditorFactory(IlvHorizontalGanttGrid.class,
                              new IlvObjectFormCustomizer.EditorFactory() {
                                  public IlvObjectFormCustomizer createEditor(Object bean) {
                                      return new IlvHorizontalGanttGridEditor();
                                  }
                              });
        RegisterEditorFactory(IlvVerticalGanttGrid.class,
                              new IlvObjectFormCustomizer.EditorFactory() {
                                  public IlvObjectFormCustomizer createEditor(Object bean) {
                                      return new IlvVerticalGanttGridEditor();
                                  }
                              });
        RegisterEditorFactory(IlvWeekendGrid.class,
                              new IlvObjectFormCustomizer.EditorFactory() {
                                  public IlvObjectFormCustomizer createEditor(Object bean) {
                                      return new IlvWeekendGridEditor();
                                  }
                              });
    }

    /**
     * Appends the class before its factory so the pairs stay aligned. A class registered twice
     * gets a second pair.
     */
    public static void RegisterEditorFactory(Class targetClass, IlvObjectFormCustomizer.EditorFactory factory) {
        editorFactories.add(targetClass);
        editorFactories.add(factory);
    }

    /**
     * Has an empty constructor and no overrides. The two other nested editors below are equally
     * empty.
     */
    private static class IlvWeekendGridEditor extends IlvGanttGridEditor {
        public IlvWeekendGridEditor() {
        }
    }
    private static class IlvVerticalGanttGridEditor extends IlvGanttGridEditor {
        public IlvVerticalGanttGridEditor() {
        }
    }
    private static class IlvHorizontalGanttGridEditor extends IlvGanttGridEditor {
        public IlvHorizontalGanttGridEditor() {
        }
    }
}
