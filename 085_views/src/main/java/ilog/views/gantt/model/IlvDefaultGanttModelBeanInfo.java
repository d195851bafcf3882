package ilog.views.gantt.model;

import ilog.views.util.beans.IlvBeanInfo;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

/**
 * Java Beans property descriptors for {@link IlvDefaultGanttModel}.
 */
public class IlvDefaultGanttModelBeanInfo
    extends IlvBeanInfo {

    private static final Class modelClass = IlvDefaultGanttModel.class;

    /**
     * Returns a description of the current class.
     *
     * @see   IlvBeanInfo#createBeanDescriptor
     * @return A bean descriptor for IlvDefaultGanttModel.
     */
    public BeanDescriptor getBeanDescriptor() {
        // The pairs place the bean under the "JViews Gantt" folder and toolbar in bean builder
        // tools.
        return createBeanDescriptor(modelClass,
                                    new Object[] {
                                        "FOLDER",
                                        "JViews Gantt",
                                        "TOOLBAR",
                                        "JViews Gantt"
                                    });
    }

    /**
     * Returns a list of other BeanInfo descriptors for other properties, events, and
     * methods supported by our bean. We do not have any such property.
     * 
     * @return  A list of other BeanInfo descriptors. Null here.
     */
    public BeanInfo[] getAdditionalBeanInfo() {
        return null;
    }

    /**
     * Returns a list of property descriptors for our beans properties.
     *
     * @return  Our PropertyDescriptors.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {

        // Assumes at least one superclass BeanInfo is returned; an empty array would throw.
        BeanInfo[] bis = getSuperClassBeanInfo(modelClass);
        PropertyDescriptor[] superBd = bis[0].getPropertyDescriptors();
        // nSuperBd is computed but never read; the merge works on superBd directly.
        int nSuperBd;
        if(superBd != null) {
            nSuperBd = superBd.length;
        }
        else {
            nSuperBd = 0;
        }
        // No properties of its own, so the result lists only the inherited descriptors.
        PropertyDescriptor[] bd = new PropertyDescriptor[0];
        return mergePropertyDescriptors(modelClass, superBd, bd, false);
    }

    @Override
    public Image getIcon(int kind) {
        Image img = null;
        switch (kind) {
            case BeanInfo.ICON_COLOR_16x16:
                img = loadImage("beans/images/IlvDefaultGanttModelColor16.gif");
                break;
            case BeanInfo.ICON_COLOR_32x32:
                img = loadImage("beans/images/IlvDefaultGanttModelColor32.gif");
                break;
            case BeanInfo.ICON_MONO_16x16:
                img = loadImage("beans/images/IlvDefaultGanttModelMono16.gif");
                break;
            case BeanInfo.ICON_MONO_32x32:
                img = loadImage("beans/images/IlvDefaultGanttModelMono32.gif");
                break;
        }
        // Unknown kinds, or images that fail to load, fall back to the superclass icon.
        return (img == null) ? super.getIcon(kind) : img;
    }
}
