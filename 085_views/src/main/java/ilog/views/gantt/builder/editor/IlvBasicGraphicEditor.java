/*
 * Supplies form customizers for basic graphics: general paths, rectangles and SVG graphic sets.
 * The general path editor ties its fill and stroke fields to the fillOn and strokeOn properties
 * through enablers. It also replaces the width and height fields with editors that do not write
 * those properties: they write a rescaled "shape" declaration instead. The rectangle editor adds
 * nothing to IlvGraphicEditor. The SVG editor uses a URL string editor for its "URL" property.
 * IlvCSSURLStringPropertyEditor wraps IlvURLStringPropertyEditor as a CSS property editor.
 */
package ilog.views.gantt.builder.editor;

import ilog.views.appframe.form.IlvFormReaderContext;
import ilog.views.beans.editor.IlvShapePropertyEditor;
import ilog.views.builder.gui.IlvGraphicEditor;
import ilog.views.builder.gui.csseditors.IlvCSSCustomPropertyEditor;
import ilog.views.builder.gui.csseditors.IlvCSSNumberEditor;
import ilog.views.builder.gui.csseditors.IlvCSSPropertyEditor;
import ilog.views.css.model.IlvRule;
import ilog.views.gantt.builder.editor.propertyeditors.IlvCSSShapeChoiceEditor;
import ilog.views.graphic.IlvGeneralPath;
import ilog.views.util.beans.editor.IlvURLStringPropertyEditor;
import ilog.views.util.css.parser.Declaration;
import ilog.views.util.cssbeans.IlvCSSBeans;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import org.w3c.dom.Element;

/**
 * Editors for basic graphic objects.
 * 
 */
public class IlvBasicGraphicEditor extends IlvGraphicEditor {

    public static class IlvGeneralPathEditor extends IlvGraphicEditor {
        public IlvGeneralPathEditor() {
            // Each enabler links a dependent property to a controlling boolean property.
            // containsWhenNotFilled is the only one registered with false, the opposite setting to
            // the other four.
            this.addEnabler(new BooleanEnabler(this, true),
                            "fillPaint",
                            "fillOn");

            this.addEnabler(new BooleanEnabler(this, false),
                            "containsWhenNotFilled",
                            "fillOn");

            this.addEnabler(new BooleanEnabler(this, true),
                            "maximumStrokeWidth",
                            "strokeOn");

            this.addEnabler(new BooleanEnabler(this, true),
                            "stroke",
                            "strokeOn");

            this.addEnabler(new BooleanEnabler(this, true),
                            "strokePaint",
                            "strokeOn");

        }
        /**
         * These editors are created only when the form asks for a "width", "height" or "shape"
         * field, and they stay null otherwise.
         */
        private ShapeBBoxEditor widthEditor;
        private ShapeBBoxEditor heightEditor;

        private IlvCSSShapeChoiceEditor shapeEditor;


        protected IlvCSSPropertyEditor createPropertyEditor(String name,
                                                            Class type,
                                                            Class beanClass,
                                                            Element node,
                                                            IlvFormReaderContext context) {


            // Width and height both get a ShapeBBoxEditor that differs only in isWidth. The
            // "shape" field gets a choice editor bound to the document.
            if ("width".equals(name)) {
                widthEditor = new ShapeBBoxEditor(Integer.class, node, true, context);
                return widthEditor;
            }
            if ("height".equals(name)) {
                heightEditor = new ShapeBBoxEditor(Integer.class, node, false, context);
                return heightEditor;
            }
            if ("shape".equals(name)) {
                shapeEditor = new IlvCSSShapeChoiceEditor(getDocument(), name);
                return shapeEditor;
            }

            return super.createPropertyEditor(name, type, beanClass, node, context);
        }

        /**
         * The editor to deal with the BBox aspect of the width/height
         * properties.
         */
        private static class ShapeBBoxEditor extends IlvCSSNumberEditor {
            /**
             * Holds the current shape between setPropertyValue and getDeclarations, and turns the
             * result into declaration text.
             */
            private IlvShapePropertyEditor shapePropertyEditor = new IlvShapePropertyEditor();
            private boolean isWidth;

            /**
             * The property name passed up is "shape", so this editor's declaration targets the
             * shape, not a width or height property.
             */
            public ShapeBBoxEditor(Class type, Element node, boolean isWidth, IlvFormReaderContext context) {
                super("shape", type, node, context);
                this.isWidth = isWidth;
            }

            /**
             * The value argument is ignored. The editor caches the path's shape and shows the
             * width or height of its integer enclosing bounds.
             */
            public void setPropertyValue(Object object, Object value) {
                IlvGeneralPath shapeRenderer = (IlvGeneralPath) object;
                Shape shape = shapeRenderer.getShape();
                shapePropertyEditor.setValue(shape);
                Rectangle bbox = shape.getBounds();
                super.setPropertyValue(object, new Integer(isWidth ? bbox.width : bbox.height));
            }

            /**
             * Shows the value rounded to the nearest whole number. For example, 12.6 is shown as
             * "13".
             */
            protected String getStringValue(double value) {
                return Integer.toString((int) Math.round(value));
            }

            /**
             * The number read from the field is used as the target size on either axis, even
             * though the variable is named width. Example: the shape's bounds are 20 wide and the
             * field holds 40, so the copy is scaled by (2, 1). The scale is about the origin, so x
             * positions double too. A zero-width or zero-height bound leaves the copy unscaled.
             */
            public Declaration[] getDeclarations() {
                Declaration decl = IlvCSSBeans.createDOMImplementation().createDeclaration("shape");
                Shape shape = (Shape) shapePropertyEditor.getValue();
                double width = getValue();
                GeneralPath copy = new GeneralPath();
                // The segments are appended into a new path so the transform changes the copy, not
                // the cached shape.
                copy.append(shape, false);
                Rectangle2D bounds = shape.getBounds2D();
                AffineTransform transform = new AffineTransform();
                if (isWidth) {
                    if (bounds.getWidth() > 0) {
                        transform.scale(width / bounds.getWidth(), 1);
                    }
                } else {
                    if (bounds.getHeight() > 0) {
                        transform.scale(1, width / bounds.getHeight());
                    }
                }
                copy.transform(transform);
                // The scaled copy replaces the cached shape, so getAsText writes the rescaled path
                // into the declaration.
                shapePropertyEditor.setValue(copy);
                decl.setValue(shapePropertyEditor.getAsText());
                return new Declaration[]{decl};
            }
        }

        /**
         * Refreshes the width and height fields from the path's double-precision bounds after the
         * base class has filled the form. The form must define "height" whenever it defines
         * "width", since only widthEditor is checked for null.
         */
        public void setObject(Object object) {
            super.setObject(object);

            _silent = true;
            IlvGeneralPath gp = (IlvGeneralPath) object;
            if (widthEditor != null) {
                Rectangle2D bounds = gp.getShape().getBounds2D();
                widthEditor.setValue(bounds.getWidth());
                heightEditor.setValue(bounds.getHeight());
            }
            _silent = false;
        }

        /**
         * Requires the form to contain a "shape" field, because shapeEditor is only created when
         * one is read.
         */
        public void setEventTarget(IlvRule eventSource) {
            super.setEventTarget(eventSource);
            shapeEditor.setEventTarget(eventSource);
        }
    }

    /**
     * The editor for the IlvRectangle renderer.
     */
    public static class IlvRectangleEditor extends IlvGraphicEditor {
    }

    
    /**
     * The IlvSVGGraphicSet editor.
     */
    public static class IlvSVGGraphicSetEditor extends IlvGraphicEditor {

        protected IlvCSSPropertyEditor createPropertyEditor(String name,
                                                            Class type,
                                                            Class beanClass,
                                                            Element node,
                                                            IlvFormReaderContext context)
        {
            // Only the exact name "URL" gets the URL string editor. Every other property gets the
            // default editor.
            if ("URL".equals(name)) {
                return new IlvCSSURLStringPropertyEditor(name);
            } 
            return super.createPropertyEditor(name, type, beanClass, node, context);
        }

    }


    
    /**
     * A custom property editor to deal with the SVG URL attribute.
     */
    public static class IlvCSSURLStringPropertyEditor extends IlvCSSCustomPropertyEditor {
        /**
         * Exposes an IlvURLStringPropertyEditor as a CSS property editor under the given property
         * name.
         */
        public IlvCSSURLStringPropertyEditor(String name) {
            super(name, new IlvURLStringPropertyEditor());
        }
    }
}
