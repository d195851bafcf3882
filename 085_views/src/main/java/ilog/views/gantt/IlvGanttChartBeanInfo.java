package ilog.views.gantt;

import ilog.views.util.beans.IlvBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

/**
 * Bean descriptor for IlvGanttChart; properties are inherited from the superclass BeanInfo with no
 * additions.
 */
public class IlvGanttChartBeanInfo
    extends IlvBeanInfo
{
    private static final Class beanClass = IlvGanttChart.class;

    public BeanInfo[] getAdditionalBeanInfo() {
	return null;
    }

    /**
     * Returns the BeanDescription for the {@link IlvGanttChart bean class}.
     */
    public BeanDescriptor getBeanDescriptor() {
        // Marks the chart as not a container and places it under the "JViews Gantt" folder and
        // toolbar in builder tools.
        return createBeanDescriptor(beanClass,
                                    new Object[]{"isContainer",  //NOI18N
                                                 Boolean.FALSE,
                                                 "FOLDER", //NOI18N
                                                 "JViews Gantt", //NOI18N
                                                 "TOOLBAR", //NOI18N
                                                 "JViews Gantt"}); //NOI18N
    }
    
    /**
     * Returns the PropertyDescriptors for the {@link IlvGanttChart bean
     * class}.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
	int count;
	PropertyDescriptor[] superDescs =
	    getSuperClassBeanInfo(beanClass)[0].getPropertyDescriptors();
	// count is computed but not used below.
	if (superDescs != null)	count = superDescs.length;
	else count = 0;
       	
	PropertyDescriptor[] ownDescs = new PropertyDescriptor[]{
       };
	// With an empty own list the merge yields the superclass descriptors for this bean class.
	return mergePropertyDescriptors(beanClass, superDescs, ownDescs, false);
    }

    /**
     * Returns an image icon for the bean class at a given size and color.
     * @param iconKind Designates color depth and size for the icon requested.
     */
    public java.awt.Image getIcon(int iconKind) {
        java.awt.Image im = null;
        switch (iconKind) {
        case BeanInfo.ICON_COLOR_16x16:
            im = super.loadImage("beans/images/IlvGanttChartColor16.gif");
            break;
        case BeanInfo.ICON_COLOR_32x32:
            im = super.loadImage("beans/images/IlvGanttChartColor32.gif");
            break;
        case BeanInfo.ICON_MONO_16x16:
            im = super.loadImage("beans/images/IlvGanttChartMono16.gif");
            break;
        case BeanInfo.ICON_MONO_32x32:
            // No break here, but default is empty, so control just leaves the switch.
            im = super.loadImage("beans/images/IlvGanttChartMono32.gif");
        default:
        }
        // Any kind with no loaded image falls back to the superclass icon.
        return (im != null) ? im : super.getIcon(iconKind);
    }
}
