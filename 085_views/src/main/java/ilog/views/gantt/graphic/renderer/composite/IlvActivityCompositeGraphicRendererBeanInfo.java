/*
 * Supplies JavaBeans metadata for the composite activity renderer. The bean descriptor carries no
 * extra attributes. The properties are those of the superclass bean info merged with an empty
 * local set. Icons in four color and size variants are loaded by file name.
 */
package ilog.views.gantt.graphic.renderer.composite;

import ilog.views.util.beans.IlvBeanInfo;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

/**
 * Java Beans property descriptors for {@link IlvActivityCompositeGraphicRenderer}.
 */
public class IlvActivityCompositeGraphicRendererBeanInfo
    extends IlvBeanInfo {

    private static final Class rendererClass = IlvActivityCompositeGraphicRenderer.class;

    public BeanDescriptor getBeanDescriptor() {
        return createBeanDescriptor(rendererClass, new Object[0]);
    }

    public BeanInfo[] getAdditionalBeanInfo() {
        // Null signals that no additional bean infos are supplied.
        return null;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {

        BeanInfo[] bis = getSuperClassBeanInfo(rendererClass);
        // bis[0] is the superclass bean info; because bd is empty, its descriptors are the only
        // properties exposed.
        PropertyDescriptor[] superBd = bis[0].getPropertyDescriptors();
        int nSuperBd;
        if(superBd != null) {
            nSuperBd = superBd.length;
        }
        else {
            nSuperBd = 0;
        }
        PropertyDescriptor[] bd = new PropertyDescriptor[0];
        return mergePropertyDescriptors(rendererClass, superBd, bd, false);
    }

    @Override
    public Image getIcon(int kind) {
        Image img = null;
        switch (kind) {
            case BeanInfo.ICON_COLOR_16x16:
                img = loadImage("IlvActivityCompositeGraphicRendererColor16.gif");
                break;
            case BeanInfo.ICON_COLOR_32x32:
                img = loadImage("IlvActivityCompositeGraphicRendererColor32.gif");
                break;
            case BeanInfo.ICON_MONO_16x16:
                img = loadImage("IlvActivityCompositeGraphicRendererMono16.gif");
                break;
            case BeanInfo.ICON_MONO_32x32:
                img = loadImage("IlvActivityCompositeGraphicRendererMono32.gif");
                break;
        }
        // Falls back to the superclass icon when kind matches none of the four cases or loadImage
        // returned null.
        return (img == null) ? super.getIcon(kind) : img;
    }
}
