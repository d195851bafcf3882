/*
 * Gives builder tools JavaBean metadata for IlvActivityCompositeRenderer: a bean descriptor,
 * property descriptors and icons by kind. Unlike a bean info that pulls in its superclass
 * descriptors, getPropertyDescriptors passes null as the inherited set. Only the three properties
 * listed here reach the merge. getIcon loads a GIF named after the class for each standard kind
 * and otherwise uses the inherited icon.
 */
package ilog.views.gantt.graphic.renderer;

import ilog.views.util.beans.IlvBeanInfo;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

/**
 * The class <code>IlvActivityCompositeRendererBeanInfo</code>
 * is the InfoBean class for <code>IlvActivityCompositeRenderer</code>.
 */
public class IlvActivityCompositeRendererBeanInfo extends IlvBeanInfo
{
    private static final Class beanClass = IlvActivityCompositeRenderer.class;

    public IlvActivityCompositeRendererBeanInfo(){
        super();
    }

    public BeanDescriptor getBeanDescriptor() {
        return createBeanDescriptor(beanClass, new Object[0]);
    }

    public BeanInfo[] getAdditionalBeanInfo() {
        // Do not support additionalBeanInfo.
        return null;
    }

    /**
     * size names getSize as its getter, and renderer is indexed, with getRenderer and setRenderer
     * given as its indexed accessors.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        // Nothing is inherited, so the merge gets null for the superclass set.
        PropertyDescriptor[] superProperties = null;
        int superLevel = (superProperties!=null)?superProperties.length:0;

        // Properties declared by this class.
        PropertyDescriptor[] explicitProperties = new PropertyDescriptor[] {
            createPropertyDescriptor(beanClass, "size",
                                     new Object[] {"getterName", "getSize"}),
            createIndexedPropertyDescriptor(beanClass, "renderer",
                                            new Object[] {"indexedGetterName", "getRenderer", "indexedSetterName", "setRenderer"}),
            createPropertyDescriptor(beanClass, "popupMenuName", null),
        };

        // The declared list is the only source of descriptors in the merged result.
        return mergePropertyDescriptors(beanClass,
                    superProperties, explicitProperties,
                    false);
    }

    public java.awt.Image getIcon(int kind) {
        Image img = null;
        // The four standard icon kinds each select a GIF, and any other kind leaves img null.
        switch(kind){
        case ICON_COLOR_16x16:
            img = loadImage("IlvActivityCompositeRendererColor16.gif");
            break;
        case ICON_COLOR_32x32:
            img = loadImage("IlvActivityCompositeRendererColor32.gif");
            break;
        case ICON_MONO_16x16:
            img = loadImage("IlvActivityCompositeRendererMono16.gif");
            break;
        case ICON_MONO_32x32:
            img = loadImage("IlvActivityCompositeRendererMono32.gif");
            break;
       }
       // A null img falls back to the superclass icon for that kind.
       return (img==null)?super.getIcon(kind):img;
    }
}
