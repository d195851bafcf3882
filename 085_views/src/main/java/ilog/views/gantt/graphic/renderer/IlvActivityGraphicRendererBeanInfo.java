/*
 * Gives builder tools JavaBean metadata for IlvActivityGraphicRenderer: a bean descriptor,
 * property descriptors and icons by kind. getPropertyDescriptors inherits nothing and declares
 * eleven properties itself. These cover the drawn graphic, the visibility and start and end time
 * properties, colors, margins, tool tip text and the popup menu. getIcon maps each standard icon
 * kind to a GIF named after the class, with the inherited icon as fallback.
 */
package ilog.views.gantt.graphic.renderer;

import ilog.views.util.beans.IlvBeanInfo;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

/**
 * The class <code>IlvActivityGraphicRendererBeanInfo</code>
 * is the InfoBean class for <code>IlvActivityGraphicRenderer</code>.
 */
public class IlvActivityGraphicRendererBeanInfo extends IlvBeanInfo
{
    /**
     * Every descriptor and the bean descriptor are built against this class.
     */
    private static final Class beanClass = IlvActivityGraphicRenderer.class;

    public IlvActivityGraphicRendererBeanInfo(){
        super();
    }

    /**
     * The descriptor is built from the bean class with an empty attribute array.
     */
    public BeanDescriptor getBeanDescriptor() {
        return createBeanDescriptor(beanClass, new Object[0]);
    }

    public BeanInfo[] getAdditionalBeanInfo() {
        // Do not support additionalBeanInfo.
        return null;
    }

    /**
     * Of the declared properties, only foreground, background and popupMenu are given an explicit
     * setter name.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        // No superclass descriptors are fetched, so only the declared eleven reach the merge.
        PropertyDescriptor[] superProperties = null;
        int superLevel = (superProperties!=null)?superProperties.length:0;

        // Properties declared by this class.
        PropertyDescriptor[] explicitProperties = new PropertyDescriptor[] {
            createPropertyDescriptor(beanClass, "graphic", null),
            createPropertyDescriptor(beanClass, "visibilityProperty", null),
            createPropertyDescriptor(beanClass, "startTimeProperty", null),
            createPropertyDescriptor(beanClass, "endTimeProperty", null),
            createPropertyDescriptor(beanClass, "foreground",
                                     new Object[] {"setterName", "setForeground"}),
            createPropertyDescriptor(beanClass, "background",
                                     new Object[] {"setterName", "setBackground"}),
            createPropertyDescriptor(beanClass, "topMargin", null),
            createPropertyDescriptor(beanClass, "bottomMargin", null),
            createPropertyDescriptor(beanClass, "toolTipText", null),
            createPropertyDescriptor(beanClass, "popupMenu",
                                     new Object[] {"setterName", "setPopupMenu"}),
            createPropertyDescriptor(beanClass, "popupMenuName", null),
        };

        // The declared descriptors are merged with the null inherited set into the array handed to
        // introspection.
        return mergePropertyDescriptors(beanClass,
                    superProperties, explicitProperties,
                    false);
    }

    public java.awt.Image getIcon(int kind) {
        Image img = null;
        // Each of the four standard icon kinds selects its own GIF, and an unmatched kind leaves
        // img null.
        switch(kind){
        case ICON_COLOR_16x16:
            img = loadImage("IlvActivityGraphicRendererColor16.gif");
            break;
        case ICON_COLOR_32x32:
            img = loadImage("IlvActivityGraphicRendererColor32.gif");
            break;
        case ICON_MONO_16x16:
            img = loadImage("IlvActivityGraphicRendererMono16.gif");
            break;
        case ICON_MONO_32x32:
            img = loadImage("IlvActivityGraphicRendererMono32.gif");
            break;
        }
        // When img is null, the superclass icon for the same kind is returned instead.
        return (img==null)?super.getIcon(kind):img;
    }
}
