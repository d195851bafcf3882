/*
 * Publishes bean metadata for IlvCSSTimeScale: a bean descriptor with no extra attributes, four
 * property descriptors for background, foreground, font and opaque, and icons in four sizes that
 * fall back to the superclass icon.
 */
package ilog.views.gantt.styling;

import ilog.views.util.beans.IlvBeanInfo;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

/**
 * The beaninfo class of {@link IlvCSSTimeScale}.
 */
public class IlvCSSTimeScaleBeanInfo extends IlvBeanInfo {

    private static final Class beanClass = IlvCSSTimeScale.class;

    public BeanDescriptor getBeanDescriptor() {
	return createBeanDescriptor(beanClass, new Object[] {});
    }

    public BeanInfo[] getAdditionalBeanInfo() {
	return null;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
	PropertyDescriptor[] properties = null;

	int base = 0;
	if (properties != null)
	    base = properties.length;

	// All four properties are declared with a null attribute array, so only the property name
	// reaches the descriptor factory.
	PropertyDescriptor[] descriptors = {
	    // property background
	    createPropertyDescriptor(beanClass, "background", null),
	    
	    // property foreground
	    createPropertyDescriptor(beanClass, "foreground", null),
	    
	    // property font
	    createPropertyDescriptor(beanClass, "font", null),

	    // property opaque
	    createPropertyDescriptor(beanClass, "opaque", null),
	};

	return mergePropertyDescriptors(beanClass, properties, descriptors, false);
    }

    public java.awt.Image getIcon(int iconKind) {
	Image image = null;
	// Color and mono icon kinds at 16 and 32 pixels each select their own image file; other kinds
	// fall through to the superclass icon below.
	switch (iconKind) {
	case BeanInfo.ICON_COLOR_16x16:
	    image = loadImage("IlvCSSTimeScaleColor16.gif");
	    break;
	case BeanInfo.ICON_COLOR_32x32:
	    image = loadImage("IlvCSSTimeScaleColor32.gif");
	    break;
	case BeanInfo.ICON_MONO_16x16:
	    image = loadImage("IlvCSSTimeScaleMono16.gif");
	    break;
	case BeanInfo.ICON_MONO_32x32:
	    image = loadImage("IlvCSSTimeScaleMono32.gif");
	    break;
	}
	return image == null ? super.getIcon(iconKind) : image;
    }
}
