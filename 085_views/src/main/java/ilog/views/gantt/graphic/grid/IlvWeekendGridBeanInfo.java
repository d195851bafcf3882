/*
 * Describes the weekend grid as a JavaBean: a bare bean descriptor, the inherited properties
 * merged with the three weekend properties, and icons with a fallback to the inherited ones.
 */
package ilog.views.gantt.graphic.grid;

import ilog.views.util.beans.IlvBeanInfo;
import ilog.views.util.beans.editor.IlvColorPropertyEditor;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

public class IlvWeekendGridBeanInfo extends IlvBeanInfo
{
    public BeanDescriptor getBeanDescriptor()
    {
        // No extra descriptor attributes are passed.
        return createBeanDescriptor(beanClass,
                                    new Object[]{});
    }
    
    public BeanInfo[] getAdditionalBeanInfo()
    {
        return null;
    }

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // Inherited descriptors come from the first superclass bean info; a null array is counted
        // as length 0.
        PropertyDescriptor[] props =
            getSuperClassBeanInfo(beanClass)[0].getPropertyDescriptors();
        int len = props != null ? props.length : 0;
        // Only weekendColor gets a custom editor, the color property editor; the other two use
        // default editors.
        PropertyDescriptor[] propDescriptors =
            new PropertyDescriptor[]{
                createPropertyDescriptor(beanClass,
                                         "weekendColor",
                                         new Object[]
                                         {
                                             "propertyEditorClass",
                                             IlvColorPropertyEditor.class
                                         }),
                createPropertyDescriptor(beanClass,
                                         "weekendDisplayed",
                                         null),
                createPropertyDescriptor(beanClass,
                                         "printWeekendsOpaque",
                                         null)
            };
        return mergePropertyDescriptors(beanClass, props, propDescriptors,
                                        false);
    }

    public Image getIcon(int type) {
        Image image = null;
        // Only the four standard icon kinds are mapped; any other type leaves the image null.
        switch (type) {
        case BeanInfo.ICON_COLOR_16x16:
            image = loadImage("IlvWeekendGridColor16.gif");
            break;
        case BeanInfo.ICON_COLOR_32x32:
            image = loadImage("IlvWeekendGridColor32.gif");
            break;
        case BeanInfo.ICON_MONO_16x16:
            image = loadImage("IlvWeekendGridMono16.gif");
            break;
        case BeanInfo.ICON_MONO_32x32:
            image = loadImage("IlvWeekendGridMono32.gif");
            break;
        }
        // If the type is unknown or the image fails to load, the inherited icon is returned
        // instead.
        return image == null ? super.getIcon(type) : image;
    }

    private static final Class beanClass = IlvWeekendGrid.class;
}
