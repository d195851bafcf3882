/*
 * Describes IlvResourceDataChart to bean builder tools through three parts: a bean descriptor
 * marked as not a container and placed in the "JViews Gantt" folder and toolbar, a property list
 * that adds two chart-specific properties to those of the superclass bean info, and icons loaded
 * from image resources.
 */
package ilog.views.schedule;

import ilog.views.util.beans.IlvBeanInfo;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * A <code>BeanInfo</code> for the <code>IlvResourceDataChart</code> class.
 */
public class IlvResourceDataChartBeanInfo
    extends IlvBeanInfo
{
    // The class of the bean.
    private static final Class
    chartClass = IlvResourceDataChart.class;
    
    // BeanInfo method
    public BeanDescriptor getBeanDescriptor()
    {
	return createBeanDescriptor(
	    chartClass,
	    new Object[] {
	        "shortDescription",
    		"A resource data chart",	
		"isContainer",
		Boolean.FALSE,
		"FOLDER",
		"JViews Gantt",
		"TOOLBAR",
		"JViews Gantt"
	    }
	    );
    }

    // BeanInfo method
    public BeanInfo[] getAdditionalBeanInfo()
    {
	// Returning null tells introspection there are no additional BeanInfo objects to consult.
	return null;
    }

    // BeanInfo method
    public PropertyDescriptor[] getPropertyDescriptors() 
    {
     
    // The superclass descriptors may be null, so the length below falls back to zero.
    PropertyDescriptor[] superDescriptors 
	= getSuperClassBeanInfo(chartClass)[0].
			getPropertyDescriptors();
	int
	superCount = superDescriptors != null ? superDescriptors.length : 0;
		
	PropertyDescriptor[]
	pds =
	{
	    createPropertyDescriptor(
		chartClass,
		"reservationDataPolicy",
		null
		),
	    createPropertyDescriptor(
		chartClass,
		"resourceDisplayMode",
		null
		)
	};                                    
	return mergePropertyDescriptors(chartClass, superDescriptors, 
					pds, false);
    }

    // BeanInfo method, overridden to change the bean's icon
    public java.awt.Image getIcon(int t)
    {
	java.awt.Image img = null;
	switch (t) {
	    case BeanInfo.ICON_COLOR_16x16:
		img = loadImage("beans/images/IlvResourceDataChartColor16.gif");
		break;
	    case BeanInfo.ICON_COLOR_32x32:
		img = loadImage("beans/images/IlvResourceDataChartColor32.gif");
		break;
	    case BeanInfo.ICON_MONO_16x16:
		img = loadImage("beans/images/IlvResourceDataChartMono16.gif");
		break;
	    case BeanInfo.ICON_MONO_32x32:
		img = loadImage("beans/images/IlvResourceDataChartMono32.gif");
		break;
        }
	// A type other than the four icon kinds, or an image that fails to load, leaves img null and
	// falls back to the superclass icon.
	return (img == null) ? super.getIcon(t) : img;
    }

}
