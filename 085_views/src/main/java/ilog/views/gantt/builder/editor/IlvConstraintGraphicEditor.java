/*
 * Edits constraint graphics. A static list holds one class/factory pair for IlvConstraintGraphic,
 * filled when the class loads, and Handler returns that list to its superclass. When the form is
 * read, the "lineStyle" property gets a CSS editor that wraps IlvLineStylePropertyEditor. Every
 * other property gets the base editor.
 */
package ilog.views.gantt.builder.editor;

import ilog.views.appframe.form.IlvFormReaderContext;
import ilog.views.builder.gui.IlvObjectFormCustomizer;
import ilog.views.builder.gui.csseditors.IlvCSSCustomPropertyEditor;
import ilog.views.builder.gui.csseditors.IlvCSSPropertyEditor;
import ilog.views.gantt.builder.docview.IlvGanttBuilderDocument;
import ilog.views.gantt.graphic.IlvConstraintGraphic;
import ilog.views.util.beans.editor.IlvLineStylePropertyEditor;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class IlvConstraintGraphicEditor extends IlvGanttObjectFormCustomizer {

    /**
     * Alternates target class and factory entries. It is shared by every Handler through
     * getFactories.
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
        // The class registers itself as the editor for constraint graphics. Each call builds a new
        // instance and ignores the bean.
        registerEditorFactory(IlvConstraintGraphic.class,
                              new IlvObjectFormCustomizer.EditorFactory() {
                                  public IlvObjectFormCustomizer createEditor(Object bean) {
                                      return new IlvConstraintGraphicEditor();
                                  }
                              });        
    }


    protected IlvCSSPropertyEditor createPropertyEditor(String name,
                                                        Class type,
                                                        Class beanClass,
                                                        Element node,
                                                        IlvFormReaderContext context) {
        // The name match is exact and case-sensitive.
        if ("lineStyle".equals(name)) {
            return new IlvCSSLineStylePropertyEditor(name);
        }

        return super.createPropertyEditor(name, type, beanClass, node, context);
    }

    /**
     * A custom property editor to deal with the LineStyle attribute.
     */
    public static class IlvCSSLineStylePropertyEditor extends IlvCSSCustomPropertyEditor {
        public IlvCSSLineStylePropertyEditor(String name) {
            super(name, new IlvLineStylePropertyEditor());
        }
    }

    /**
     * Appends the class and then its factory, keeping the pairs aligned. Order is kept and
     * duplicates are not checked.
     */
    public static void registerEditorFactory(Class targetClass, IlvObjectFormCustomizer.EditorFactory factory) {
        editorFactories.add(targetClass);
        editorFactories.add(factory);
    }
}
