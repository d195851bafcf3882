/*
 * Maps Gantt activity renderers and graphic classes to the form customizers that edit them. The
 * mapping is a static list of alternating class and factory entries, filled by the static
 * initializer when the class loads, and Handler gives that list to its superclass through
 * getFactories. The same initializer also registers CSS micro-editor factories for URL-typed and
 * Shape-typed properties with IlvCSSPropertyEditorManager. The nested symbol editor tracks whether
 * it is showing one of the additional rules of a summary rule and, if so, disables its alignment
 * field. filterActivityPseudos returns a copy of a rule without its activity-state pseudo-classes.
 */
package ilog.views.gantt.builder.editor;

import ilog.views.appframe.form.IlvFormReaderContext;
import ilog.views.builder.docview.IlvBuilderDocument;
import ilog.views.builder.event.StyleChangeEvent;
import ilog.views.builder.gui.IlvGraphicEditor;
import ilog.views.builder.gui.IlvObjectFormCustomizer;
import ilog.views.builder.gui.csseditors.IlvCSSPropertyEditor;
import ilog.views.builder.gui.csseditors.IlvCSSPropertyEditorManager;
import ilog.views.builder.gui.csseditors.IlvCSSShapeEditor;
import ilog.views.builder.gui.csseditors.IlvCSSURLPropertyEditor;
import ilog.views.css.model.IlvRule;
import ilog.views.css.model.IlvSelector;
import ilog.views.gantt.builder.docview.IlvGanttBuilderDocument;
import ilog.views.gantt.graphic.renderer.IlvActivityBar;
import ilog.views.gantt.graphic.renderer.IlvActivityCompositeRenderer;
import ilog.views.gantt.graphic.renderer.IlvActivityLabel;
import ilog.views.gantt.graphic.renderer.IlvActivitySummary;
import ilog.views.gantt.graphic.renderer.IlvActivitySymbol;
import ilog.views.gantt.graphic.renderer.IlvBasicActivityBar;
import ilog.views.gantt.graphic.renderer.IlvBasicActivitySymbol;
import ilog.views.gantt.graphic.renderer.composite.IlvActivityCompositeGraphicRenderer;
import ilog.views.graphic.IlvGeneralPath;
import ilog.views.graphic.IlvRectangle;
import ilog.views.graphic.IlvReliefRectangle;
import ilog.views.graphic.IlvShadowRectangle;
import ilog.views.graphic.IlvText;
import ilog.views.svg.IlvSVGGraphicSet;

import java.awt.Component;
import java.awt.Shape;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Editor for the graphic objects created by the renderers for an
 * IlvActivityLayer.
 * 
 */
public class IlvActivityGraphicEditor extends IlvGanttObjectFormCustomizer {
    /**
     * The registered target classes, each followed by its editor factory.
     */

    private static List editorFactories = new ArrayList();

    static {
        // Each registration appends the target class and then its factory, so the two sit side by
        // side in the list. Every factory here builds a new editor on each call and ignores the
        // bean argument. Both bar classes share IlvActivityBarEditor.
        registerEditorFactory(IlvActivityBar.class,
                              new IlvObjectFormCustomizer.EditorFactory() {
                                  public IlvObjectFormCustomizer createEditor(Object bean) {
                                      return new IlvActivityBarEditor();
                                  }
                              });

        registerEditorFactory(IlvBasicActivityBar.class,
                              new IlvObjectFormCustomizer.EditorFactory() {
                                  public IlvObjectFormCustomizer createEditor(Object bean) {
                                      return new IlvActivityBarEditor();
                                  }
                              });

        // Both symbol classes share IlvActivitySymbolEditor. That editor keeps alignment state per
        // instance, so each new one starts with alignment enabled.
        registerEditorFactory(IlvActivitySymbol.class,
                              new IlvObjectFormCustomizer.EditorFactory (){
                                  public IlvObjectFormCustomizer createEditor(Object bean) {
                                      return new IlvActivitySymbolEditor();
                                  }
                              });

        registerEditorFactory(IlvBasicActivitySymbol.class,
                              new IlvObjectFormCustomizer.EditorFactory (){
                                  public IlvObjectFormCustomizer createEditor(Object bean) {
                                      return new IlvActivitySymbolEditor();
                                  }
                              });

        registerEditorFactory(IlvActivityLabel.class,
                              new IlvObjectFormCustomizer.EditorFactory() {
                                  public IlvObjectFormCustomizer createEditor(Object bean) {
                                      return new IlvActivityLabelEditor();
                                  }
                              });

        // Summaries are edited with the same editor as IlvActivityCompositeRenderer below.
        // Handler.supportsPropertySheet still refuses a property sheet for summary beans.
        registerEditorFactory(IlvActivitySummary.class,
                              new IlvObjectFormCustomizer.EditorFactory() {
                                  public IlvObjectFormCustomizer createEditor(Object bean) {
                                      return new IlvActivityCompositeRendererEditor();
                                  }
                              });

        registerEditorFactory(IlvActivityCompositeRenderer.class,
                              new IlvObjectFormCustomizer.EditorFactory() {
                                  public IlvObjectFormCustomizer createEditor(Object bean)  {
                                      return new IlvActivityCompositeRendererEditor();
                                  }
                              });


        // The graphic composite renderer has its own editor type, separate from the plain
        // composite renderer's.
        registerEditorFactory(IlvActivityCompositeGraphicRenderer.class,
                              new IlvObjectFormCustomizer.EditorFactory() {
                                  public IlvObjectFormCustomizer createEditor(Object bean) {
                                      return new IlvActivityCompositeGraphicRendererEditor();
                                  }
                              });
        // The relief, shadow and plain rectangle classes all map to
        // IlvBasicGraphicEditor.IlvRectangleEditor, which adds nothing to IlvGraphicEditor.
        registerEditorFactory(IlvReliefRectangle.class,
                              new IlvObjectFormCustomizer.EditorFactory() {
                                  public IlvObjectFormCustomizer createEditor(Object bean)  {
                                      return new IlvBasicGraphicEditor.IlvRectangleEditor();
                                  }
                              });
        registerEditorFactory(IlvShadowRectangle.class,
                              new IlvObjectFormCustomizer.EditorFactory() {
                                  public IlvObjectFormCustomizer createEditor(Object bean)  {
                                      return new IlvBasicGraphicEditor.IlvRectangleEditor();
                                  }
                              });
        registerEditorFactory(IlvRectangle.class,
                              new IlvObjectFormCustomizer.EditorFactory() {
                                  public IlvObjectFormCustomizer createEditor(Object bean)  {
                                      return new IlvBasicGraphicEditor.IlvRectangleEditor();
                                  }
                              });

        // SVG graphic sets use the editor that swaps in a URL string editor for their "URL"
        // property.
        registerEditorFactory(IlvSVGGraphicSet.class,
                              new IlvObjectFormCustomizer.EditorFactory() {
                                  public IlvObjectFormCustomizer createEditor(Object bean) {
                                      return new IlvBasicGraphicEditor.IlvSVGGraphicSetEditor();
                                  }
                              });
        
        // This is not a per-class form factory. It tells the CSS property editor manager how to
        // build a micro-editor for any URL-typed property. The property name comes from the form
        // node's "name" attribute and is interned before use.
        IlvCSSPropertyEditorManager.RegisterMicroEditorFactory(URL.class, new IlvCSSPropertyEditorManager.CSSPropertyEditorFactory() {
            public IlvCSSPropertyEditor createPropertyEditor(Element node, IlvFormReaderContext context) {
                String name = node.getAttribute("name").intern();
                return new IlvCSSURLPropertyEditor(name);
            }
        });

        // Text graphics reuse the generic TextEditor from the builder GUI package.
        registerEditorFactory(IlvText.class,
                              new IlvObjectFormCustomizer.EditorFactory() {
                                  public IlvObjectFormCustomizer createEditor(Object bean) {
                                      return new IlvGraphicEditor.TextEditor();
                                  }
                              });

        
        // General paths get the editor whose width and height fields rescale the path's shape.
        registerEditorFactory(IlvGeneralPath.class,
                              new IlvObjectFormCustomizer.EditorFactory() {
                                  public IlvObjectFormCustomizer createEditor(Object bean) {
                                      return new IlvBasicGraphicEditor.IlvGeneralPathEditor();
                                  }
                              });

        // Shape-typed properties get an IlvCSSShapeEditor, built from the node's "name" attribute
        // in the same way as the URL editor above.
        IlvCSSPropertyEditorManager.RegisterMicroEditorFactory(Shape.class, new IlvCSSPropertyEditorManager.CSSPropertyEditorFactory() {
            public IlvCSSPropertyEditor createPropertyEditor(Element node, IlvFormReaderContext context) {
                String name = node.getAttribute("name").intern();
                return new IlvCSSShapeEditor(name);
            }
        });
}

    /**
     * The handler for the activity graphic editors.
     */
    public static class Handler extends IlvObjectFormCustomizer.CustomizerHandler {
        /**
         * The constructor.
         * 
         * @param document
         *            The document to edit
         */
        public Handler(IlvGanttBuilderDocument document) {
            super(document);
        }

        /**
         * Summary beans are refused a property sheet here. Every other bean gets the base
         * handler's answer.
         */
        public boolean supportsPropertySheet(IlvBuilderDocument doc, Object bean) 
        {
            if (bean instanceof IlvActivitySummary)
                return false;
            return super.supportsPropertySheet(doc, bean);
        }
        
        /**
         * Returns the shared static list rather than a copy. Every Handler therefore sees the same
         * registrations, including pairs added later through registerEditorFactory.
         */
        protected List getFactories() {
            return editorFactories;
        }
        /**
         * The base handler processes the event first. Only after that is the "_CompositeContext"
         * document property cleared.
         */
        public void styleChange(StyleChangeEvent event) {
            super.styleChange(event);
            // for this severity the cached composite context is discarded
            if (event.getSeverity() == 100)
                getDocument().setProperty("_CompositeContext", null);
        }
    }
    
    /**
     * The IlvActivityLabelEditor.
     */
    private static class IlvActivityLabelEditor extends IlvActivityGraphicEditor {
        /**
         * Has no overrides, so labels are edited with the default behaviour inherited from
         * IlvActivityGraphicEditor.
         */
        public IlvActivityLabelEditor() {
        }
    }

    /**
     * The IlvActivitySymbolEditor.
     */
    private static class IlvActivitySymbolEditor extends IlvActivityGraphicEditor {


        public IlvActivitySymbolEditor() {
        }

        /**
         * The relative name is resolved against the package of the runtime class. A missing form
         * file throws at once instead of returning null to the form loader.
         */
        protected URL getFormURL() {
            String formName = "IlvActivitySymbolCustomizerForm.xml";
            URL formURL = getClass().getResource(formName);
            if (formURL == null) {
                throw new RuntimeException("can't find resource: " + formName);
            }
            return formURL;
        }

        /**
         * The alignment component is cached once the form is built. notSummaryRule starts true and
         * is only ever set to false, in setEventTarget, so once it turns false it stays false for
         * this editor instance.
         */
        private Component alignmentComponent;
        private boolean notSummaryRule = true;
        /**
         * Caches the form component named "alignment" so that setObject can toggle it.
         */
        protected void customizerInitialized() {
            alignmentComponent = getComponentByName("alignment");
        }

        /**
         * The flag is read once so both branches agree. When alignment is disabled, the component
         * is enabled for the duration of super.setObject and disabled again afterwards. When
         * alignment is enabled, the component is left as it is.
         */
        public void setObject(Object object) {
            boolean enableAlignment = notSummaryRule;
            if(!enableAlignment) 
                enableComponent("alignment", alignmentComponent, true);
            super.setObject(object);
            if(!enableAlignment) 
                enableComponent("alignment", alignmentComponent, false);
        }

        public void setEventTarget(IlvRule eventSource){
            super.setEventTarget(eventSource);
            // The alignment gets disabled if the eventSource is one of the
            // additional rules of an edited summary rule
            if (eventSource != null) {
                // If the event comes from the rule currently selected for editing, it is not an
                // additional rule, and the flag is left alone.
                IlvRule currentRule = getDocument().getSelectedEditableRule(); 
                if(eventSource == currentRule) return;
                // Here eventSource and currentRule aren't equal
                // We get the additional rules of the edited one and
                // check if eventSource is in these rules
                HashSet excludedRules = new HashSet();
                // The lookup runs with the selected rule as the only base rule and an empty
                // exclusion set.
                IlvRule[] baseRules = new IlvRule[1];
                baseRules[0] = currentRule;
                List addRules = getDocument().getCSS().getAdditionalRules(currentRule,
                                                                          baseRules, 
                                                                          excludedRules, 
                                                                          false);
                if(addRules.contains(eventSource)){
                    // A match alone is not enough: the flag changes only when the bean built from
                    // the selected rule is an IlvActivitySummary. For example, an event from an
                    // additional rule of a summary rule sets notSummaryRule to false, and the next
                    // setObject then leaves the alignment field disabled.
                    Object bean = getDocument().makeBeanFromRule(currentRule);                  
                    if(bean instanceof IlvActivitySummary)
                        notSummaryRule = false;
                }
            }
        }
    }

    /**
     * The IlvActivityBarEditor.
     */
    private static class IlvActivityBarEditor extends IlvActivityGraphicEditor {

        public IlvActivityBarEditor() {
        }

        /**
         * Works like the symbol editor's lookup but loads IlvActivityBarCustomizerForm.xml. It
         * throws if the resource is absent.
         */
        protected URL getFormURL() {
            String formName = "IlvActivityBarCustomizerForm.xml";
            URL formURL = getClass().getResource(formName);
            if (formURL == null) {
                throw new RuntimeException("can't find resource: " + formName);
            }
            return formURL;
        }
    }


    /**
     * Creates the property editor for the given property.
     */
    protected IlvCSSPropertyEditor createPropertyEditor(String name,
                                                        Class type,
                                                        Class beanClass,
                                                        Element node,
                                                        IlvFormReaderContext context) {

        return super.createPropertyEditor(name, type, beanClass, node, context);
    }


    /**
     * Example: a selector with pseudo-classes {"parent", "selected"} yields a rule whose selector
     * has only {"selected"}.
     */
    protected IlvRule filterActivityPseudos(IlvRule from) {
        IlvRule newRule = from.copy();
        // The selector is taken from the copied rule and modified in place, so the original rule
        // keeps its pseudo-classes.
        IlvSelector sel = newRule.getSelector();
        String pseudos[] = sel.getPseudoClasses();
        ArrayList newPseudos = new ArrayList();
        // The three empty branches drop "parent", "leaf" and "milestone". Every other pseudo-class
        // is kept, in its original order.
        for (int i = 0; i < pseudos.length; i++) {
            if ("parent".equals(pseudos[i])) {
                // skip
            } else if ("leaf".equals(pseudos[i])) {

            } else if ("milestone".equals(pseudos[i])) {

            } else {
                newPseudos.add(pseudos[i]);
            }
        }
        // The array is sized exactly to the kept names. When every pseudo-class was dropped, the
        // selector receives an empty array.
        pseudos = new String[newPseudos.size()];
        newPseudos.toArray(pseudos);
        sel.setPseudoClasses(pseudos);
        newRule.setSelector(sel);
        return newRule;
    }

    /**
     * Adds an editor for instances of the specified class.
     */
    public static void registerEditorFactory(Class targetClass, IlvObjectFormCustomizer.EditorFactory factory) {
        // The class goes in before its factory, keeping the pairs aligned, and the list keeps
        // registration order. Duplicates are not checked, so registering a class twice adds a
        // second pair.
        editorFactories.add(targetClass);
        editorFactories.add(factory);
    }
}
