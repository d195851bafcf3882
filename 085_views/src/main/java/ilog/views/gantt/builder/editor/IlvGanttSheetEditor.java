/*
 * Edits IlvGanttSheet objects. A static list holds one class/factory pair, filled when the class
 * loads, and Handler returns it to its superclass. When the form is read, the
 * "backgroundPatternLocation" property editor is given a dialog title from a resource bundle. The
 * bundle is loaded once, when the class is initialized.
 */
package ilog.views.gantt.builder.editor;

import ilog.views.appframe.form.IlvFormReaderContext;
import ilog.views.builder.gui.IlvObjectFormCustomizer;
import ilog.views.builder.gui.csseditors.IlvCSSPropertyEditor;
import ilog.views.builder.gui.csseditors.IlvCSSURLPropertyEditor;
import ilog.views.gantt.builder.docview.IlvGanttBuilderDocument;
import ilog.views.gantt.graphic.IlvGanttSheet;
import ilog.views.util.IlvResourceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JComponent;

import org.w3c.dom.Element;

/**
 * Editor for IlvGanttSheet objects.
 *  
 */
public class IlvGanttSheetEditor extends IlvGanttObjectFormCustomizer {
    /**
     * Alternates target class and factory entries, like the other editors' lists. It is typed with
     * generics here.
     */
    private static List<Object> editorFactories = 
	new ArrayList<Object>();

    /**
     * Looked up once when the class is initialized and shared by all instances. It supplies the
     * dialog title used in createPropertyEditor.
     */
    private static ResourceBundle resourceBundle = 
	IlvResourceUtil.getBundle(
		"ilog.views.gantt.builder.editor.IlvGanttSheetCustomizerForm");

    public static class Handler extends IlvObjectFormCustomizer.CustomizerHandler {
        public Handler(IlvGanttBuilderDocument document) {
            super(document);
        }
        protected List getFactories() {
            return editorFactories;
        }
    }
    static {
        // The factory builds a new IlvGanttSheetEditor on each call and ignores the bean.
        RegisterEditorFactory(IlvGanttSheet.class,
                              new IlvObjectFormCustomizer.EditorFactory() {
                                  public IlvObjectFormCustomizer createEditor(Object bean) {
                                      return new IlvGanttSheetEditor();
                                  }
                              });                             
    }
    /**
     * Appends the class before its factory. Order is kept and duplicates are not checked.
     */
    public static void RegisterEditorFactory(Class targetClass, IlvObjectFormCustomizer.EditorFactory factory) {
        editorFactories.add(targetClass);
        editorFactories.add(factory);
    }

    /**
     * Override to provide custom dialog title for background-pattern-location
     * property.
     */
    protected IlvCSSPropertyEditor createPropertyEditor(String name,
							Class type,
							Class beanClass,
							Element node,
							IlvFormReaderContext context) 
    {
	// The default editor is built first for every property. Only the background pattern editor is
	// then decorated.
	IlvCSSPropertyEditor ed = super.createPropertyEditor(name,
							     type,
							     beanClass,
							     node,
							     context);
	// For this property, the editor from super must be an IlvCSSURLPropertyEditor whose wrapped
	// editor is a JComponent, or the casts throw ClassCastException. The title string is read from
	// the bundle on each call.
	if ("backgroundPatternLocation".equals(name)) {
	    // set dialog title
	    ((JComponent) ((IlvCSSURLPropertyEditor)ed).getPropertyEditor()).putClientProperty("__PSheetDialogTitleKey", 
		resourceBundle.getString("GanttSheetCustomizer.Appearance.BackgroundPattern.DialogTitle"));
	}
	// Returns the editor built by super, decorated or not.
	return ed;
    }
}
