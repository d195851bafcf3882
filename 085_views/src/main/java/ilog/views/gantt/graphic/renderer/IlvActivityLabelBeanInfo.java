/*
 * Describes IlvActivityLabel to JavaBeans tools through a bean descriptor, a property list and
 * palette icons. The property list starts from the descriptors reported for the superclass and
 * adds one descriptor for displayedProperty, and mergePropertyDescriptors combines the two. The
 * icons are loaded from GIF resources chosen by icon kind.
 */
package ilog.views.gantt.graphic.renderer;

import ilog.views.util.beans.IlvBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

public class IlvActivityLabelBeanInfo
    extends IlvBeanInfo
{
    private static final Class beanClass = IlvActivityLabel.class;

    public BeanDescriptor getBeanDescriptor()
    {
        return createBeanDescriptor(beanClass, new Object[0]);
    }

    public BeanInfo[] getAdditionalBeanInfo()
    {
        // Under java.beans rules, null means the Introspector has no further BeanInfo objects to
        // consult.
        return null;
    }

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // Only the first element of the returned array is read, so the superclass lookup must
        // yield at least one entry.
        PropertyDescriptor[] inherited =
            getSuperClassBeanInfo(beanClass)[0].getPropertyDescriptors();
        final int numInherited = (inherited != null) ? inherited.length : 0;

        PropertyDescriptor[] own = new PropertyDescriptor[] {
            createPropertyDescriptor(beanClass, "displayedProperty", null)
        };

        return mergePropertyDescriptors(beanClass, inherited, own, false);
    }

    public java.awt.Image getIcon(int type)
    {
        java.awt.Image image = null;
        switch (type) {
        case BeanInfo.ICON_COLOR_16x16:
            image = loadImage("IlvActivityLabelColor16.gif");
            break;
        case BeanInfo.ICON_COLOR_32x32:
            image = loadImage("IlvActivityLabelColor32.gif");
            break;
        case BeanInfo.ICON_MONO_16x16:
            image = loadImage("IlvActivityLabelMono16.gif");
            break;
        case BeanInfo.ICON_MONO_32x32:
            image = loadImage("IlvActivityLabelMono32.gif");
            break;
        default:
            break;
        }

        // The image is null for an icon kind not listed above or for a failed load, and either
        // case falls back to the superclass icon.
        return image == null ? super.getIcon(type) : image;
    }
}
