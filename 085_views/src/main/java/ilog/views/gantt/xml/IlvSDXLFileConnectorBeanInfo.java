/*
 * Describes the connector to bean builder tools. Its descriptor places the connector in a named
 * folder and toolbar, it exposes the file name and chart as properties, and it supplies icons in
 * two sizes, each in color and mono.
 */
package ilog.views.gantt.xml;

import ilog.views.util.beans.IlvBeanInfo;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

/**
 * Bean info for IlvSDXLFileConnector class.
 */
public class IlvSDXLFileConnectorBeanInfo extends IlvBeanInfo
{
	// BeanInfo methods

	public BeanInfo[] getAdditionalBeanInfo() {
		return null;
	}

	public BeanDescriptor getBeanDescriptor() {
		// The array pairs keys with values, and FOLDER and TOOLBAR name the same group.
		return createBeanDescriptor(connectorClass,
										new Object[] {
											"FOLDER", "JViews Gantt",
											"TOOLBAR", "JViews Gantt" });
	}
	
	public PropertyDescriptor[] getPropertyDescriptors() {
		PropertyDescriptor[] pds = null;
		PropertyDescriptor[] pds0 = null;
		// With no inherited descriptors nprop is 0, so the array holds just the two declared
		// properties before merging.
		int nprop = pds0 != null ? pds0.length : 0;
		pds = new PropertyDescriptor[nprop + 2];
		int idx = 0;
		pds[idx++] = createPropertyDescriptor(connectorClass, "fileName", null);
		pds[idx++] = createPropertyDescriptor(connectorClass, "chart", null);
		return (PropertyDescriptor[])mergePropertyDescriptors(connectorClass, pds0, pds, false);
	}

	public Image getIcon(int iconKind) {
		Image img = null;
		switch (iconKind)
		{
			case BeanInfo.ICON_COLOR_16x16:	
				img = loadImage("beans/images/IlvSDXLFileConnectorColor16.gif");
				break;
			case BeanInfo.ICON_COLOR_32x32:	
				img = loadImage("beans/images/IlvSDXLFileConnectorColor32.gif");
				break;
			case BeanInfo.ICON_MONO_16x16:	
				img = loadImage("beans/images/IlvSDXLFileConnectorMono16.gif");
				break;
			case BeanInfo.ICON_MONO_32x32:	
				img = loadImage("beans/images/IlvSDXLFileConnectorMono32.gif");
				break;
		}
		// Icon kinds not matched above, or images that fail to load, fall back to the superclass
		// icon.
		if (img == null)
			img = super.getIcon(iconKind);
		return img;
	}

	// Class fields

	private static final Class connectorClass = IlvSDXLFileConnector.class;
}
