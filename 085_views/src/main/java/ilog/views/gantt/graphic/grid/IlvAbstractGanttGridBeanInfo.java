/*
 * Describes IlvAbstractGanttGrid to bean tools: a bean descriptor built from the class with no
 * extra arguments, no additional BeanInfo objects, a single editable property, "foreground", and
 * icons chosen by kind, falling back to the superclass icon.
 */
package ilog.views.gantt.graphic.grid;

import ilog.views.util.beans.IlvBeanInfo;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

/**
 * BeanInfo class for the {@link ilog.views.gantt.graphic.grid.IlvAbstractGanttGrid}
 * class.
 */
public class IlvAbstractGanttGridBeanInfo
    extends IlvBeanInfo
{

    private static final Class beanClass =
        ilog.views.gantt.graphic.grid.IlvAbstractGanttGrid.class;

    @Override
    public BeanDescriptor getBeanDescriptor()
    {
        return createBeanDescriptor(beanClass, new Object[0]);
    }

    //!internal
    @Override
    public BeanInfo[] getAdditionalBeanInfo()
    {
        return null;
    }
    //!internal

    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // superDescriptors is null here, so desLength is 0 and the new array has exactly one slot,
        // which the foreground descriptor fills.
        PropertyDescriptor[] superDescriptors = null;
        final int desLength =
            superDescriptors != null ? superDescriptors.length : 0;
        PropertyDescriptor[] newDescriptors =
            new PropertyDescriptor[desLength + 1];

        int index = 0;
        // GanttGrid properties
        newDescriptors[index++] =
            createPropertyDescriptor(beanClass, "foreground", null);

        // merge descriptors
        return mergePropertyDescriptors(beanClass,
                                        superDescriptors,
                                        newDescriptors,
                                        false);
    }

    @Override
    public Image getIcon(int kind)
    {
        Image image = null;
        // kind is corresponding to one of the ICON_* constants
        switch (kind) {
            case BeanInfo.ICON_COLOR_16x16:
                image = loadImage("IlvAbstractGanttGridColor16.gif");
                break;
            case BeanInfo.ICON_COLOR_32x32:
                image = loadImage("IlvAbstractGanttGridColor32.gif");
                break;
            case BeanInfo.ICON_MONO_16x16:
                image = loadImage("IlvAbstractGanttGridMono16.gif");
                break;
            case BeanInfo.ICON_MONO_32x32:
                image = loadImage("IlvAbstractGanttGridMono32.gif");
                break;
            default :
                break;
        }
        // The superclass icon is used when the kind matches no case or when loadImage yields null
        // for the requested file.
        return (image == null) ? super.getIcon(kind) : image;
    }

}
