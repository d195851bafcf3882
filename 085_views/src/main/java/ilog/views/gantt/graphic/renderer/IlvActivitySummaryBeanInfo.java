/*
 * Describes IlvActivitySummary to JavaBeans tools. The property list combines the superclass
 * descriptors with three of its own: mainBar, startSymbol and endSymbol. getIcon maps each of the
 * four standard BeanInfo icon kinds to a GIF named after the class, with color or mono and 16 or
 * 32 in the name.
 */
package ilog.views.gantt.graphic.renderer;

import ilog.views.util.beans.IlvBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

public class IlvActivitySummaryBeanInfo
    extends IlvBeanInfo
{
    private static final Class beanClass = IlvActivitySummary.class;

    public BeanDescriptor getBeanDescriptor()
    {
        return createBeanDescriptor(beanClass, new Object[0]);
    }

    public BeanInfo[] getAdditionalBeanInfo()
    {
        // Returning null tells the Introspector that no additional BeanInfo objects apply.
        return null;
    }

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // Inherited properties come from index 0 of the superclass BeanInfo array, so that array
        // must not be empty.
        PropertyDescriptor[] inherited =
            getSuperClassBeanInfo(beanClass)[0].getPropertyDescriptors();
        final int numInherited = (inherited != null) ? inherited.length : 0;

        // Each name here must match accessor methods on IlvActivitySummary for the descriptor to
        // describe a real property.
        PropertyDescriptor[] own = new PropertyDescriptor[] {
            createPropertyDescriptor(beanClass, "mainBar", null),
            createPropertyDescriptor(beanClass, "startSymbol", null),
            createPropertyDescriptor(beanClass, "endSymbol", null)
        };

        return mergePropertyDescriptors(beanClass, inherited, own, false);
    }

    public java.awt.Image getIcon(int type)
    {
        java.awt.Image image = null;
        switch (type) {
        case BeanInfo.ICON_COLOR_16x16:
            image = loadImage("IlvActivitySummaryColor16.gif");
            break;
        case BeanInfo.ICON_COLOR_32x32:
            image = loadImage("IlvActivitySummaryColor32.gif");
            break;
        case BeanInfo.ICON_MONO_16x16:
            image = loadImage("IlvActivitySummaryMono16.gif");
            break;
        case BeanInfo.ICON_MONO_32x32:
            image = loadImage("IlvActivitySummaryMono32.gif");
            break;
        default:
            break;
        }

        // Any kind outside the four constants leaves image null and uses the superclass result, as
        // does a resource that fails to load.
        return image == null ? super.getIcon(type) : image;
    }
}
