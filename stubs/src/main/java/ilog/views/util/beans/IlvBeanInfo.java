// Stand-in for ilog.views.util.beans.IlvBeanInfo of the outside diagram library: helpers for bean
// infos. Attribute arrays are name/value pairs; "propertyEditorClass", "setterName",
// "getterName", "indexedGetterName" and "indexedSetterName" are understood, the others are kept as
// descriptor values.
package ilog.views.util.beans;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.FeatureDescriptor;
import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IlvBeanInfo extends SimpleBeanInfo {
    public static BeanDescriptor createBeanDescriptor(Class<?> beanClass, Object[] attributes) {
        return apply(new BeanDescriptor(beanClass), attributes);
    }
    public static PropertyDescriptor createPropertyDescriptor(Class<?> beanClass, String name, Object[] attributes) {
        try {
            String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
            PropertyDescriptor d;
            try {
                d = new PropertyDescriptor(name, beanClass, attr(attributes, "getterName", "get" + cap), attr(attributes, "setterName", "set" + cap));
            } catch (IntrospectionException e) {
                d = new PropertyDescriptor(name, beanClass);
            }
            return apply(d, attributes);
        } catch (IntrospectionException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
    public static IndexedPropertyDescriptor createIndexedPropertyDescriptor(Class<?> beanClass, String name, Object[] attributes) {
        String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        try {
            return apply(new IndexedPropertyDescriptor(name, beanClass, null, null,
                attr(attributes, "indexedGetterName", "get" + cap), attr(attributes, "indexedSetterName", "set" + cap)), attributes);
        } catch (IntrospectionException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
    public static BeanInfo[] getSuperClassBeanInfo(Class<?> beanClass) {
        try {
            return new BeanInfo[] {Introspector.getBeanInfo(beanClass.getSuperclass())};
        } catch (IntrospectionException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
    // The inherited descriptors with those of the same name replaced by the class's own; sorted by
    // name if asked.
    public static PropertyDescriptor[] mergePropertyDescriptors(Class<?> beanClass, PropertyDescriptor[] inherited,
                                                                PropertyDescriptor[] own, boolean sort) {
        Map<String, PropertyDescriptor> m = new LinkedHashMap<String, PropertyDescriptor>();
        if (inherited != null) for (PropertyDescriptor d : inherited) m.put(d.getName(), d);
        if (own != null) for (PropertyDescriptor d : own) m.put(d.getName(), d);
        List<PropertyDescriptor> l = new ArrayList<PropertyDescriptor>(m.values());
        if (sort) Collections.sort(l, new Comparator<PropertyDescriptor>() {
            public int compare(PropertyDescriptor a, PropertyDescriptor b) { return a.getName().compareTo(b.getName()); }
        });
        return l.toArray(new PropertyDescriptor[0]);
    }
    private static String attr(Object[] a, String key, String def) {
        if (a != null) for (int i = 0; i + 1 < a.length; i += 2) if (key.equals(a[i])) return (String) a[i + 1];
        return def;
    }
    private static <T extends FeatureDescriptor> T apply(T d, Object[] a) {
        if (a == null) return d;
        for (int i = 0; i + 1 < a.length; i += 2) {
            if ("propertyEditorClass".equals(a[i]) && d instanceof PropertyDescriptor) ((PropertyDescriptor) d).setPropertyEditorClass((Class<?>) a[i + 1]);
            else d.setValue((String) a[i], a[i + 1]);
        }
        return d;
    }
}
