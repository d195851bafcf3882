/*
 * Describes IlvBasicActivityLabel to JavaBeans tools. Nine properties are declared explicitly, and
 * the two alignment properties get dedicated editors that restrict choices to the values the
 * label's setters accept. Inherited properties come from the superclass BeanInfo, fetched through
 * the Introspector in getAdditionalBeanInfo.
 */
package ilog.views.gantt.graphic.renderer;

import ilog.views.gantt.beans.editor.ActivityLabelHorizontalAlignmentEditor;
import ilog.views.gantt.beans.editor.ActivityLabelVerticalAlignmentEditor;
import ilog.views.util.beans.editor.IlvColorPropertyEditor;
import ilog.views.util.beans.editor.IlvFontPropertyEditor;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class IlvBasicActivityLabelBeanInfo extends SimpleBeanInfo {
    /**
     * The descriptors and the superclass lookup both derive from this class object, so the two
     * stay in step.
     */
    private static final Class beanClass = IlvBasicActivityLabel.class;

    public PropertyDescriptor[] getPropertyDescriptors() {
	PropertyDescriptor[] descriptors = null;
	try {
	    // Names are capitalized to find accessors: "YOffset" maps to getYOffset and setYOffset,
	    // and "offset" maps to getOffset and setOffset. A single mismatched name throws and
	    // discards all nine entries.
	    descriptors = new PropertyDescriptor[] {
		newPropertyDescriptor("mainRenderer", null, "main renderer"),
		newPropertyDescriptor("foreground", IlvColorPropertyEditor.class, "foreground color"),
		newPropertyDescriptor("font", IlvFontPropertyEditor.class, "font color"),
		newPropertyDescriptor("antialiasing", null, "antialiasing"),
		newPropertyDescriptor("horizontalAlignment", ActivityLabelHorizontalAlignmentEditor.class, "horizontal alignment"),
		newPropertyDescriptor("verticalAlignment", ActivityLabelVerticalAlignmentEditor.class, "vertical alignment"),
		newPropertyDescriptor("offset", null, "x offset"),
		newPropertyDescriptor("YOffset", null, "y offset"),
		newPropertyDescriptor("label", null, "label")		
	    };
	} catch (IntrospectionException exc) {
	    exc.printStackTrace();
	}
	// A null result lets the Introspector derive properties automatically.
	return descriptors;
    }

    PropertyDescriptor newPropertyDescriptor(String propertyName, Class propertyEditorClass, String shortDescription)
	throws IntrospectionException {
	// Construction throws IntrospectionException when the named get or set method is absent from
	// IlvBasicActivityLabel.
	PropertyDescriptor descriptor = new PropertyDescriptor(propertyName,
							       beanClass);
	if (propertyEditorClass != null) {
	    descriptor.setPropertyEditorClass(propertyEditorClass);
	}
	descriptor.setShortDescription(shortDescription);
	return descriptor;
    }

    public BeanInfo[] getAdditionalBeanInfo() {
        try {
            // The superclass is IlvActivityGraphicRenderer, whose properties are then merged in by
            // the Introspector.
            Class superClass = beanClass.getSuperclass();
            return new BeanInfo[] { Introspector.getBeanInfo(superClass) };
        } catch (IntrospectionException exc) {
            exc.printStackTrace();
            // When superclass introspection fails, null drops the inherited properties, and the
            // trace is printed rather than rethrown.
            return null;
        }
    }
}
