/*
 * Describes IlvHierarchyChart to JavaBeans tools through three parts. The bean descriptor carries
 * no extra attributes. The property list merges the superclass bean info's descriptors with this
 * class's own. Icons are chosen by size and color depth. Each method builds its result fresh from
 * the shared beanClass constant, so the methods can be called in any order.
 */
package ilog.views.gantt;

import ilog.views.gantt.beans.editor.ScrollBarVisibilityPolicyEditor;
import ilog.views.gantt.beans.editor.VerticalScrollModeEditor;
import ilog.views.util.beans.IlvBeanInfo;
import ilog.views.util.beans.editor.IlvFormattedDatePropertyEditor;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

/**
 * The Introspector finds this class through the standard naming rule of the bean class name
 * followed by BeanInfo, in the same package.
 */
public class IlvHierarchyChartBeanInfo
    extends IlvBeanInfo
{
    /**
     * Single target for the bean descriptor, every own property descriptor, the superclass lookup
     * and the merge; changing it retargets all of them.
     */
    private static final Class beanClass = IlvHierarchyChart.class;

    /**
     * Returning null tells the introspector that there are no further BeanInfo objects to combine
     * with this one.
     */
    public BeanInfo[] getAdditionalBeanInfo() {
	return null;
    }
    
    /**
     * Returns the BeanDescription for the {@link IlvHierarchyChart bean
     * class}.
     */
    public BeanDescriptor getBeanDescriptor() {
        // The empty attribute array adds no settings to the descriptor, unlike a descriptor that
        // is given folder or toolbar entries.
        return createBeanDescriptor(beanClass, new Object[]{});
    }
    
    /**
     * Returns the PropertyDescriptors for the {@link IlvHierarchyChart bean
     * class}.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        int count;
	// Only the first BeanInfo returned for the superclass supplies the inherited descriptors; when
	// it reports none, superDescs is null.
	PropertyDescriptor[] superDescs =
	    getSuperClassBeanInfo(beanClass)[0].getPropertyDescriptors();
	if (superDescs != null)	count = superDescs.length;
	else count = 0;

	// Each entry names a bean property of IlvHierarchyChart. A null third argument keeps the
	// default settings. Otherwise the array alternates attribute names and values, for example
	// propertyEditorClass followed by the editor class to use, or shortDescription followed by its
	// text. The three time properties all share the formatted date editor, and the two scroll
	// settings each get a dedicated editor.
	PropertyDescriptor[] ownDescs = new PropertyDescriptor[] {
            createPropertyDescriptor(beanClass, "ganttModel", null), //NOI18N
            createPropertyDescriptor(beanClass, "insideBorder", null), //NOI18N
            createPropertyDescriptor(beanClass, "tableFont", null), //NOI18N
            createPropertyDescriptor(beanClass, "tableForeground", null),//NOI18N
            createPropertyDescriptor(beanClass, "tableBackground", null),//NOI18N
            createPropertyDescriptor(beanClass, "tableGridColor", null),//NOI18N
            createPropertyDescriptor(beanClass, "tableHeaderBackground", null),//NOI18N
            createPropertyDescriptor(beanClass, "tableHeaderForeground", null),//NOI18N
            createPropertyDescriptor(beanClass, "tableHeaderFont", null),//NOI18N
            createPropertyDescriptor(beanClass, "tableVisible", null),//NOI18N
            createPropertyDescriptor(beanClass, "minimumTableWidth", null), //NOI18N

            createPropertyDescriptor(beanClass, "ganttSheetBackground", null), //NOI18N
            createPropertyDescriptor(beanClass, "minimumGanttSheetWidth", null), //NOI18N

            createPropertyDescriptor(beanClass, "ganttSheetVisible", null), //NOI18N
            createPropertyDescriptor(beanClass, "displayingConstraints", null), //NOI18N
            createPropertyDescriptor(beanClass, "constraintLayerVisible", null), //NOI18N
            createPropertyDescriptor(beanClass, "ganttSheetToolTipsEnabled", null), //NOI18N
            createPropertyDescriptor(beanClass, "multipleRowActivityGraphicsEnabled", null), //NOI18N

            createPropertyDescriptor(beanClass, "constantZoomFactorOnWidthChange", null),//NOI18N
            createPropertyDescriptor(beanClass, "verticalScrollBarPolicy",
                                     new Object[]{"propertyEditorClass",ScrollBarVisibilityPolicyEditor.class}),//NOI18N
            createPropertyDescriptor(beanClass, "horizontalScrollBarVisible", null),//NOI18N
            createPropertyDescriptor(beanClass, "dividerLocation", null), //NOI18N
            createPropertyDescriptor(beanClass, "dividerOpaqueMove", null), //NOI18N
            createPropertyDescriptor(beanClass, "dividerSize", null), //NOI18N
            createPropertyDescriptor(beanClass, "dividerOneTouchExpandable", null), //NOI18N
            createPropertyDescriptor(beanClass, "timeScale", null), //NOI18N
            createPropertyDescriptor(beanClass, "timeScaleForeground", null), //NOI18N
            createPropertyDescriptor(beanClass, "timeScaleBackground", null), //NOI18N
            createPropertyDescriptor(beanClass, "timeScaleFont", null), //NOI18N

            createPropertyDescriptor(beanClass, "rootRowVisible", null), //NOI18N
            createPropertyDescriptor(beanClass, "rowHeight", null), //NOI18N
            createPropertyDescriptor(beanClass, "project", null),
            createPropertyDescriptor(beanClass, "verticalScrollMode",
                     new Object[]{"propertyEditorClass",VerticalScrollModeEditor.class}),//NOI18N

            createPropertyDescriptor(beanClass, "mouseWheelEnabled",
                    new Object[] {"shortDescription",
                      "Flag for enabling/disabling mouse wheel scrolling"}),
            createPropertyDescriptor(beanClass, "minVisibleTime",
                    new Object[] {"propertyEditorClass", IlvFormattedDatePropertyEditor.class}),

            createPropertyDescriptor(beanClass, "maxVisibleTime",
                    new Object[] {"propertyEditorClass", IlvFormattedDatePropertyEditor.class}),

            createPropertyDescriptor(beanClass, "visibleTime",
                    new Object[] {"propertyEditorClass", IlvFormattedDatePropertyEditor.class}),

            createPropertyDescriptor(beanClass, "visibleIntervalAnimationSteps", null),
            createPropertyDescriptor(beanClass, "timeConverter", null),
        };
        // Combines the inherited descriptors and ownDescs into the single array returned to the
        // caller.
        return mergePropertyDescriptors(beanClass, superDescs, ownDescs, false);
    }

    /**
     * Returns an image icon for the bean class at a given size and color.
     * @param iconKind Designates color depth and size for the icon requested.
     */
    public java.awt.Image getIcon(int iconKind) {
        java.awt.Image im = null;
        // Each of the four standard BeanInfo icon kinds maps to its own GIF name, which loadImage
        // resolves. Any other value leaves im null.
        switch (iconKind) {
        case BeanInfo.ICON_COLOR_16x16:
            im = super.loadImage("IlvHierarchyChartColor16.gif"); //NOI18N
            break;
        case BeanInfo.ICON_COLOR_32x32:
            im = super.loadImage("IlvHierarchyChartColor32.gif"); //NOI18N
            break;
        case BeanInfo.ICON_MONO_16x16:
            im = super.loadImage("IlvHierarchyChartMono16.gif"); //NOI18N
            break;
        // This last case has no break and falls into the empty default, which does nothing more.
        case BeanInfo.ICON_MONO_32x32:
            im = super.loadImage("IlvHierarchyChartMono32.gif"); //NOI18N
        default:
        }
        // When no image was set, for example because of an unrecognized iconKind, the superclass
        // getIcon answers for that kind instead.
        return (im != null) ? im : super.getIcon(iconKind);
    }
}
