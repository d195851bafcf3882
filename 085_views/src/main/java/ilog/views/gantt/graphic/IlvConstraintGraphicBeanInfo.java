/*
 * Describes IlvConstraintGraphic to JavaBeans tools. getPropertyDescriptors lists twelve editable
 * properties, each built by createPropertyDescriptor with an optional custom editor and a short
 * description. getAdditionalBeanInfo returns the introspected info of the superclass so that
 * inherited properties are reported too. Both methods catch IntrospectionException, print it and
 * return null instead of a partial array.
 */
package ilog.views.gantt.graphic;

import ilog.views.gantt.beans.editor.ConnectionTypeEditor;
import ilog.views.util.beans.editor.IlvColorPropertyEditor;
import ilog.views.util.beans.editor.IlvEndCapPropertyEditor;
import ilog.views.util.beans.editor.IlvLineJoinPropertyEditor;
import ilog.views.util.beans.editor.IlvLineStylePropertyEditor;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * This class provides custom views specific information about the methods, properties, and any
 * other explicit information for the IlvConstraintGraphic.
 */
public class IlvConstraintGraphicBeanInfo extends SimpleBeanInfo {

    /**
     * @return An array of PropertyDescriptors for this bean.
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        PropertyDescriptor[] pd = null;
        try {
            // If building any one descriptor throws, the whole array literal is abandoned and pd
            // stays null rather than holding a partial list.
            pd = new PropertyDescriptor[] {
                    createPropertyDescriptor("arrowSize", null, "arrow size"), //$NON-NLS-1$
                    createPropertyDescriptor("connectionType", ConnectionTypeEditor.class, "connection type"), //$NON-NLS-1$
                    createPropertyDescriptor("foreground", IlvColorPropertyEditor.class, "foreground color"), //$NON-NLS-1$
                    createPropertyDescriptor("horizontalExtremitySegmentLength", null, "horizontal extremity segment length"), //$NON-NLS-1$
                    createPropertyDescriptor("endCap", IlvEndCapPropertyEditor.class, "java2D end cap"), //$NON-NLS-1$
                    createPropertyDescriptor("lineJoin", IlvLineJoinPropertyEditor.class, "java2D line join"), //$NON-NLS-1$
                    createPropertyDescriptor("lineStyle", IlvLineStylePropertyEditor.class, "line style"), //$NON-NLS-1$
                    createPropertyDescriptor("lineWidth", null, "line width"), //$NON-NLS-1$
                    createPropertyDescriptor("maximumLineWidth", null, "maximum line width"), //$NON-NLS-1$
                    createPropertyDescriptor("name", null, "name"), //$NON-NLS-1$
                    createPropertyDescriptor("oriented", null, "oriented"), //$NON-NLS-1$
                    createPropertyDescriptor("toolTipText", null, "tooltip text"), //$NON-NLS-1$
            };
        } catch (IntrospectionException e) {
            e.printStackTrace();
        }
        return pd;
    }

    PropertyDescriptor createPropertyDescriptor(String name,
                                                Class propertyEditor,
                                                String shortDescription) throws IntrospectionException {
        // The two-argument PropertyDescriptor constructor looks for isName/getName and setName on
        // IlvConstraintGraphic, so each listed property needs both accessors; for example
        // "arrowSize" resolves to getArrowSize() and setArrowSize(float).
        PropertyDescriptor pd = new PropertyDescriptor(name, IlvConstraintGraphic.class);
        // With no editor given, the tool picks one from the property type through
        // PropertyEditorManager.
        if (propertyEditor != null) {
            pd.setPropertyEditorClass(propertyEditor);
        }
        pd.setShortDescription(shortDescription);
        return pd;
    }

    /**
     * @return An array of BeanInfos for the superclasses of this class.
     */
    @Override
    public BeanInfo[] getAdditionalBeanInfo() {
        BeanInfo[] bi = null;
        try {
            // Evaluates to IlvLinkImage, the class IlvConstraintGraphic extends, so its properties
            // appear alongside the twelve listed above.
            Class parentClass = IlvConstraintGraphic.class.getSuperclass();
            // Get the superclass BeanInfos.
            bi = new BeanInfo[] { Introspector.getBeanInfo(parentClass) };
        } catch (IntrospectionException e) {
            e.printStackTrace();
        }
        // Null when introspecting the superclass failed.
        return bi;
    }
}
