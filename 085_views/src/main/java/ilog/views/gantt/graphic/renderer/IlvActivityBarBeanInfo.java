/*
 * Gives builder tools JavaBean metadata for IlvActivityBar: a bean descriptor, property
 * descriptors and icons by kind. getPropertyDescriptors first asks the superclass BeanInfo for its
 * descriptors, then merges them with the three properties IlvActivityBar declares: label,
 * displayedProperty and toolTipDateFormat. getIcon maps each standard icon kind to a GIF and falls
 * back to the inherited icon.
 */
package ilog.views.gantt.graphic.renderer;

import ilog.views.util.beans.IlvBeanInfo;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

/**
 * The class <code>IlvActivityBarBeanInfo</code>
 * is the InfoBean class for <code>IlvActivityBar</code>.
 */
public class IlvActivityBarBeanInfo extends IlvBeanInfo
{
    private static final Class beanClass = IlvActivityBar.class;

    public IlvActivityBarBeanInfo(){
        super();
    }

    public BeanDescriptor getBeanDescriptor() {
        return createBeanDescriptor(beanClass, new Object[0]);
    }

    public BeanInfo[] getAdditionalBeanInfo() {
        // Do not support additionalBeanInfo.
        return null;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        // Only the first BeanInfo returned for the superclass is used, and its descriptors become
        // the inherited set for the merge.
        BeanInfo superBeanInfo = getSuperClassBeanInfo(beanClass)[0];
        PropertyDescriptor[] superProperties =
            superBeanInfo.getPropertyDescriptors();
        int superLevel = (superProperties!=null)?superProperties.length:0;

        // Properties declared by this class.
        PropertyDescriptor[] explicitProperties = new PropertyDescriptor[] {
            createPropertyDescriptor(beanClass, "label", null),
            createPropertyDescriptor(beanClass, "displayedProperty", null),
            createPropertyDescriptor(beanClass, "toolTipDateFormat", null),
        };

        // Inherited and declared descriptors are combined into the one array handed back to
        // introspection.
        return mergePropertyDescriptors(beanClass,
                    superProperties, explicitProperties,
                    false);
    }

    public java.awt.Image getIcon(int kind) {
        Image img = null;
        // Each of the four standard BeanInfo icon kinds has its own GIF, and any other kind leaves
        // img null.
        switch(kind){
        case ICON_COLOR_16x16:
            img = loadImage("IlvActivityBarColor16.gif");
            break;
        case ICON_COLOR_32x32:
            img = loadImage("IlvActivityBarColor32.gif");
            break;
        case ICON_MONO_16x16:
            img = loadImage("IlvActivityBarMono16.gif");
            break;
        case ICON_MONO_32x32:
            img = loadImage("IlvActivityBarMono32.gif");
            break;
       }
       // While img is still null, the superclass icon for the same kind is returned.
       return (img==null)?super.getIcon(kind):img;
    }
}
