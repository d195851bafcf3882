/*
 * Publishes bean metadata for IlvCSSTable: a bean descriptor with no extra attributes, property
 * descriptors for its fifteen styleable properties, and icons in four sizes. The names in the
 * descriptor array must match the accessors IlvCSSTable defines, so any property added to or
 * removed from that class has to be mirrored in getPropertyDescriptors.
 */
package ilog.views.gantt.styling;

import ilog.views.util.beans.IlvBeanInfo;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

/**
 * The beaninfo class of {@link IlvCSSTable}.
 */
public class IlvCSSTableBeanInfo extends IlvBeanInfo {

    /**
     * The single class object passed to the descriptor factory calls and to the merge, tying every
     * descriptor below to IlvCSSTable.
     */
    private static final Class beanClass = IlvCSSTable.class;

    public BeanDescriptor getBeanDescriptor() {
	return createBeanDescriptor(beanClass, new Object[] {});
    }

    /**
     * Returning null tells the java.beans introspector that no additional BeanInfo objects
     * contribute further information.
     */
    public BeanInfo[] getAdditionalBeanInfo() {
	return null;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
	PropertyDescriptor[] properties = null;

	int base = 0;
	if (properties != null)
	    base = properties.length;

	// The first ten properties have both a setter and a getter in IlvCSSTable. The last five have
	// only a setter there, which applies the value to every tree column of the table, so their
	// setter name is given explicitly through the setterName attribute pair.
	PropertyDescriptor[] descriptors = {
	    // property background
	    createPropertyDescriptor(beanClass, "background", null),
	    
	    // property foreground
	    createPropertyDescriptor(beanClass, "foreground", null),
	    
	    // property font
	    createPropertyDescriptor(beanClass, "font", null),
	    
	    // property gridColor
	    createPropertyDescriptor(beanClass, "gridColor", null),
	    
	    // property headerBackground
	    createPropertyDescriptor(beanClass, "headerBackground", null),
	    
	    // property headerFont
	    createPropertyDescriptor(beanClass, "headerFont", null),
	    
	    // property headerForeground
	    createPropertyDescriptor(beanClass, "headerForeground", null),
	    
	    // property columns
	    createPropertyDescriptor(beanClass, "columns", null),
	    
	    // property columnMargin
	    createPropertyDescriptor(beanClass, "columnMargin", null),
	    
	    // property columnSelectionAllowed
	    createPropertyDescriptor(beanClass, "columnSelectionAllowed", null),

	    // property showsRootHandles
	    createPropertyDescriptor(beanClass, "showsRootHandles",
				     new Object[] {
					 "setterName", "setShowsRootHandles"
				     }),

	    // property rootVisible
	    createPropertyDescriptor(beanClass, "rootVisible",
				     new Object[] {
					 "setterName", "setRootVisible"
				     }),

	    // property expandsSelectedPaths
	    createPropertyDescriptor(beanClass, "expandsSelectedPaths",
				     new Object[] {
					 "setterName", "setExpandsSelectedPaths"
				     }),

	    // property scrollsOnExpand
	    createPropertyDescriptor(beanClass, "scrollsOnExpand",
				     new Object[] {
					 "setterName", "setScrollsOnExpand"
				     }),
	    
	    // property toggleClickCount
	    createPropertyDescriptor(beanClass, "toggleClickCount",
				     new Object[] {
					 "setterName", "setToggleClickCount"
				     }),
	};

	return mergePropertyDescriptors(beanClass, properties, descriptors, false);
    }

    public java.awt.Image getIcon(int iconKind) {
	Image image = null;
	// Each of the four standard BeanInfo icon kinds maps to its own image file; any other kind
	// leaves image null.
	switch (iconKind) {
	case BeanInfo.ICON_COLOR_16x16:
	    image = loadImage("IlvCSSTableColor16.gif");
	    break;
	case BeanInfo.ICON_COLOR_32x32:
	    image = loadImage("IlvCSSTableColor32.gif");
	    break;
	case BeanInfo.ICON_MONO_16x16:
	    image = loadImage("IlvCSSTableMono16.gif");
	    break;
	case BeanInfo.ICON_MONO_32x32:
	    image = loadImage("IlvCSSTableMono32.gif");
	    break;
	}
	// When no image was loaded for the requested kind, the superclass icon is returned instead.
	return image == null ? super.getIcon(iconKind) : image;
    }
}
