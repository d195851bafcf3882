/*
 * Describes IlvActivitySymbol to JavaBeans tools. It reuses the superclass property descriptors
 * and adds toolTipDateFormat, which IlvActivitySymbol exposes through getToolTipDateFormat and
 * setToolTipDateFormat. It also supplies four palette icons keyed by the standard BeanInfo icon
 * constants.
 */
package ilog.views.gantt.graphic.renderer;

import ilog.views.util.beans.IlvBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

public class IlvActivitySymbolBeanInfo
    extends IlvBeanInfo
{
    private static final Class beanClass = IlvActivitySymbol.class;

    public BeanDescriptor getBeanDescriptor()
    {
        return createBeanDescriptor(beanClass, new Object[0]);
    }

    public BeanInfo[] getAdditionalBeanInfo()
    {
        // Null signals to the Introspector that there are no additional BeanInfo objects.
        return null;
    }

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // The first BeanInfo returned for the superclass supplies the inherited descriptors, so at
        // least one must be present.
        PropertyDescriptor[] inherited =
            getSuperClassBeanInfo(beanClass)[0].getPropertyDescriptors();
        final int numInherited = (inherited != null) ? inherited.length : 0;

        // The only property this class adds is the format used to print the start or end time in
        // the symbol's tool tip.
        PropertyDescriptor[] own = new PropertyDescriptor[] {
            createPropertyDescriptor(beanClass,
                                     "toolTipDateFormat", null)
        };

        return mergePropertyDescriptors(beanClass, inherited, own, false);
    }

    public java.awt.Image getIcon(int type)
    {
        java.awt.Image image = null;
        switch(type) {
        case BeanInfo.ICON_COLOR_16x16:
            image = loadImage("IlvActivitySymbolColor16.gif");
            break;
        case BeanInfo.ICON_COLOR_32x32:
            image = loadImage("IlvActivitySymbolColor32.gif");
            break;
        case BeanInfo.ICON_MONO_16x16:
            image = loadImage("IlvActivitySymbolMono16.gif");
            break;
        case BeanInfo.ICON_MONO_32x32:
            image = loadImage("IlvActivitySymbolMono32.gif");
            break;
        default:
            break;
        }

        // If no image was loaded, the superclass decides the icon.
        return image == null ? super.getIcon(type) : image;
    }
}
