package com.ibm.lang;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;

/**
 * A utility class that provides utility methods for obtaining Annotated Fields and properties from
 * a class that uses the @HashCode and @Equals annotations for those methods and fields used in equality
 * and hash code generation
 */
public final class AnnotationUtil {
	
     public static final String COPYRIGHT =
            "\n\nLicensed Materials - Property of Northwind Systems\n\n" +
                    "Northwind Systems Integrated Information Core PID 5724-Y59IB\n\n" +
                    "(C) Copyright Northwind Systems 2011, All Rights Reserved\n\n" +
                    "US Government Users Restricted Rights - Use, duplication or\n" +
                    "disclosure restricted by GSA ADP Schedule Contract with\n" +
                    "Northwind Systems.\n\n";

	private AnnotationUtil(){}
	
	/**
	 * Gets all fields in the class which has the given annotations present
	 * @param clz
	 * @param annots
	 * @return Collection of fields in the class marked with the given annotations
	 */
	public static Collection<Field> getAnnotatedFields(Class<?> clz, Class<? extends java.lang.annotation.Annotation>... annots){
		if(clz == null)
			throw new NullPointerException("Non-null class required.");
		
		Collection<Field> fields = new ArrayList<Field>();
		
		// Only fields declared on clz itself are scanned here; inherited ones come from the
		// recursive call below, so each field is added once.
		for(Field f : clz.getDeclaredFields()){
			for(Class<? extends java.lang.annotation.Annotation> annot : annots){
				if(f.isAnnotationPresent(annot)){
					// Accessibility is switched on as a side effect so callers can read private
					// fields from the returned collection directly.
					f.setAccessible(true);
					fields.add(f);
					// Stop at the first matching annotation so a field marked with several of them
					// is not added twice.
					break;
				}
			}
		}
		Class<?> superClass = clz.getSuperclass();
		// Recursion stops at Object or at a class with no superclass, such as an interface;
		// subclass fields come before superclass fields in the result.
		if(superClass != null && !Object.class.equals(superClass)){
			fields.addAll(getAnnotatedFields(superClass, annots));
		}

		return fields;
	}
	
	/**
	 * 
	 * @param clz
	 * @param annots
	 * @return Collection of property methods (like getters) in a class that has the given annotations present
	 */
	public static Collection<Method> getAnnotatedProperties(Class<?> clz, Class<? extends java.lang.annotation.Annotation>... annots){
		if(clz == null)
			throw new NullPointerException("Non-null class required.");
		
		Collection<Method> properties = new ArrayList<Method>();
		
		for(Method m : clz.getDeclaredMethods()){
			// Only zero-argument methods with a non-void return qualify; annotated methods that
			// take parameters are skipped silently rather than rejected.
			if(m.getParameterTypes().length <= 0 && m.getReturnType() != void.class){
				for(Class<? extends java.lang.annotation.Annotation> annot : annots){
					if(m.isAnnotationPresent(annot)){
						m.setAccessible(true);
						properties.add(m);
						break;
					}
				}
			}
		}
		
		Class<?> superClass = clz.getSuperclass();
		if(superClass != null && !Object.class.equals(superClass)){
			properties.addAll(getAnnotatedProperties(superClass, annots));
		}
		
		return properties;
	}
}
