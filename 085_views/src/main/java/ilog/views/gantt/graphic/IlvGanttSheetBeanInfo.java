package ilog.views.gantt.graphic;

import ilog.views.util.beans.IlvBeanInfo;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

/**
 * Provides custom views specific information about the methods, properties, and any other explicit
 * information for the IlvGanttSheet bean.
 */
public class IlvGanttSheetBeanInfo extends IlvBeanInfo {

    private static final Class ganttSheetClass = IlvGanttSheet.class;

    @Override
    public BeanDescriptor getBeanDescriptor() {
        return createBeanDescriptor(ganttSheetClass, new Object[] {});
    }

    @Override
    public BeanInfo[] getAdditionalBeanInfo() {
        return null;
    }

    /**
     * @return An array of PropertyDescriptors for this bean.
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {

        // Only the first superclass bean info is used, and a null descriptor array is counted as
        // empty.
        PropertyDescriptor superBDs[] = getSuperClassBeanInfo(ganttSheetClass)[0].getPropertyDescriptors();
        int dim = (superBDs != null) ? superBDs.length : 0;

        // These descriptors are merged with the superclass ones rather than replacing them.
        PropertyDescriptor[] updatedBDs = new PropertyDescriptor[] {

                createPropertyDescriptor(ganttSheetClass, "displayingConstraints", null), //$NON-NLS-1$
                createPropertyDescriptor(ganttSheetClass, "constraintLayerVisible", null), //$NON-NLS-1$
                createPropertyDescriptor(ganttSheetClass, "defaultConstraintLayerVisible", null), //$NON-NLS-1$
                createPropertyDescriptor(ganttSheetClass, "timeIndicatorLayerVisible", null), //$NON-NLS-1$
                createPropertyDescriptor(ganttSheetClass, "multipleRowActivityGraphicsEnabled", null), //$NON-NLS-1$
                createPropertyDescriptor(ganttSheetClass, "horizontalGrid", null), //$NON-NLS-1$
                createPropertyDescriptor(ganttSheetClass, "verticalGrid", null), //$NON-NLS-1$
                createPropertyDescriptor(ganttSheetClass, "popupMenusEnabled", null), //$NON-NLS-1$
                createPropertyDescriptor(ganttSheetClass, "hoverHighlightingMode", null), //$NON-NLS-1$
                createPropertyDescriptor(ganttSheetClass, "toolTipsEnabled", null), //$NON-NLS-1$
                createPropertyDescriptor(ganttSheetClass, "parentActivityMovable", null), //$NON-NLS-1$
                createPropertyDescriptor(ganttSheetClass, "parentActivityEditable", null), //$NON-NLS-1$
                createPropertyDescriptor(ganttSheetClass, "refreshParentActivityRenderer", null), //$NON-NLS-1$
                createPropertyDescriptor(ganttSheetClass, "refreshMilestoneRenderer", null), }; //$NON-NLS-1$

        // The merge combines the inherited descriptors with the ones listed above, passing false
        // as the flag.
        return mergePropertyDescriptors(ganttSheetClass,
                                        superBDs,
                                        updatedBDs,
                                        false);

    }

    /**
     * This method returns an image object that can be used to represent the bean in toolboxes, toolbars,
     * etc. Icon images will typically be GIFs, but may in future include other formats.
     * <p>
     * Beans aren't required to provide icons and may return null from this method.
     * <p>
     * There are four possible flavors of icons (16x16 color, 32x32 color, 16x16 mono, 32x32 mono). If a
     * bean choses to only support a single icon we recommend supporting 16x16 color.
     * <p>
     * We recommend that icons have a "transparent" background so they can be rendered onto an existing
     * background.
     * 
     * @param iconKind The kind of icon requested. This should be one of the constant values
     *            ICON_COLOR_16x16, ICON_COLOR_32x32, ICON_MONO_16x16, or ICON_MONO_32x32.
     * @return An image object representing the requested icon. May return null if no suitable icon is
     *         available.
     */
    @Override
    public Image getIcon(int iconKind) {
        Image res = null;
        switch (iconKind) {
        case BeanInfo.ICON_COLOR_16x16:
            res = loadImage("IlvGanttSheetColor16.gif");
            break;
        case BeanInfo.ICON_COLOR_32x32:
            res = loadImage("IlvGanttSheetColor32.gif");
            break;
        case BeanInfo.ICON_MONO_16x16:
            res = loadImage("IlvGanttSheetMono16.gif");
            break;
        case BeanInfo.ICON_MONO_32x32:
            res = loadImage("IlvGanttSheetMono32.gif");
            break;
        }
        // If the kind is unknown or the image cannot be loaded, the superclass icon is used
        // instead.
        return null == res ? super.getIcon(iconKind) : res;
    }

}
