/*
 * Describes IlvBasicActivityBar to JavaBeans tools by listing seven of its properties and pointing
 * the Introspector at its superclass for the rest. newPropertyDescriptor builds each entry by
 * binding the name to IlvBasicActivityBar accessors and attaching an optional editor and a short
 * description.
 */
package ilog.views.gantt.graphic.renderer;

import ilog.views.gantt.beans.editor.ActivityBarStyleEditor;
import ilog.views.util.beans.editor.IlvColorPropertyEditor;
import ilog.views.util.beans.editor.IlvFontPropertyEditor;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class IlvBasicActivityBarBeanInfo extends SimpleBeanInfo {
    public PropertyDescriptor[] getPropertyDescriptors() {
	PropertyDescriptor[] descriptors = null;
	try {
	    // If any single name lacks matching accessors, the constructor throws and the whole array
	    // is lost, not just that entry.
	    descriptors = new PropertyDescriptor[] {
		newPropertyDescriptor(
			"background", IlvColorPropertyEditor.class,
			"background color"),
		newPropertyDescriptor(
			"font", IlvFontPropertyEditor.class,
			"font color"),
		newPropertyDescriptor(
			"antialiasing", null,
			"antialiasing"),
		newPropertyDescriptor(
			"foreground", IlvColorPropertyEditor.class,
			"foreground color"),
		newPropertyDescriptor(
			"label", null, "label"),
		newPropertyDescriptor(
			"style", ActivityBarStyleEditor.class, "style"),
		newPropertyDescriptor(
			"thickness", null, "thickness"),
	    };
	} catch (IntrospectionException exc) {
	    exc.printStackTrace();
	}
	// When introspection failed, descriptors is still null, which under SimpleBeanInfo rules makes
	// the Introspector fall back to automatic property analysis.
	return descriptors;
    }

    PropertyDescriptor newPropertyDescriptor(
	    String propertyName,
	    Class propertyEditorClass,
	    String shortDescription) throws IntrospectionException {
	// This constructor expects is/get and set methods following bean naming, so "label" needs
	// getLabel and setLabel on IlvBasicActivityBar.
	PropertyDescriptor descriptor = new PropertyDescriptor(
		propertyName, IlvBasicActivityBar.class);
	// A null editor class leaves the descriptor with the default editor for the property type.
	if (propertyEditorClass != null) {
	    descriptor.setPropertyEditorClass(propertyEditorClass);
	}
	descriptor.setShortDescription(shortDescription);
	return descriptor;
    }

    public BeanInfo[] getAdditionalBeanInfo() {
        try {
            // Superclass properties come through this additional BeanInfo, which keeps them out of
            // the explicit list above.
            Class superClass = IlvBasicActivityBar.class.getSuperclass();
            return new BeanInfo[] { Introspector.getBeanInfo(superClass) };
        } catch (IntrospectionException exc) {
            exc.printStackTrace();
            // On failure, no additional BeanInfo is reported, so inherited properties are not
            // offered.
            return null;
        }
    }
}
