/*
 * Computes equality and hash codes by reflection from the annotated members of one given class.
 * isEqual reads each field and method of clz marked HashCode or Equals from both objects and
 * compares the pairs with equals. hashCode folds only HashCode members into a running product.
 * Both read only members declared directly on clz, not inherited ones, and make private members
 * accessible as they go.
 */
package com.ibm.lang;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A utility class that provides equality check and hash code methods for a class that has
 * @HashCode and @Equals annotated fields and/or properties
 */
public final class ObjectUtil {
	
     public static final String COPYRIGHT =
            "\n\nLicensed Materials - Property of Northwind Systems\n\n" +
                    "Northwind Systems Integrated Information Core PID 5724-Y59IB\n\n" +
                    "(C) Copyright Northwind Systems 2011, All Rights Reserved\n\n" +
                    "US Government Users Restricted Rights - Use, duplication or\n" +
                    "disclosure restricted by GSA ADP Schedule Contract with\n" +
                    "Northwind Systems.\n\n";

	private ObjectUtil(){}
	
	/**
	 * Two nulls are equal and one null is unequal; otherwise the result is false at the first
	 * annotated member whose values differ, where a null value matches only another null. A failed
	 * read or a method that throws also yields false.
	 */
	public static boolean isEqual(Class<?> clz, Object obj1, Object obj2){
		if(obj1 == null && obj2 == null){
			return true;
		}else if(obj1 == null || obj2 == null){
			return false;
		}else{
			try{
				
				/*
				 * Scan the class for fields and methods with @HashCode or @Equals present and check for equality
				 */
				for(Field f : clz.getDeclaredFields()){
					
					if(f.isAnnotationPresent(HashCode.class) || f.isAnnotationPresent(Equals.class)){
						if(!f.isAccessible())
							f.setAccessible(true);
						
						Object firstValue = f.get(obj1);
						Object secondValue = f.get(obj2);
						
						if(firstValue != null || secondValue != null){
							if(firstValue == null || secondValue == null){
								return false;
							}else if(!firstValue.equals(secondValue)){
								return false;
							}
						}
					}
				}
				
				for(Method m : clz.getDeclaredMethods()){
					if(m.isAnnotationPresent(HashCode.class) || m.isAnnotationPresent(Equals.class)){
						if(!m.isAccessible())
							m.setAccessible(true);
						
						// A marked method with parameters aborts the whole comparison with
						// IllegalArgumentException instead of returning false.
						if(m.getParameterTypes().length > 0){
							throw new IllegalArgumentException("Only methods with zero arguments can be used as properties.");
						}else if(m.getReturnType() == Void.class){
							throw new IllegalArgumentException("Only methods which return a value can be used as properties.");
						}
						
						Object firstValue = m.invoke(obj1);
						Object secondValue = m.invoke(obj2);
						
						if(firstValue != null || secondValue != null){
							if(firstValue == null || secondValue == null){
								return false;
							}else if(!firstValue.equals(secondValue)){
								return false;
							}
						}
					}
				}
			}catch(InvocationTargetException e){
				return false;
			}catch(IllegalAccessException e){
				return false;
			}
			
			return true;
		}
	}

	
	public static int hashCode(Class<?> clz, Object obj){
		return hashCode(clz, obj, 17, 31);
	}
	
	/**
	 * Starts at offset, and for each HashCode member with a non-null value multiplies the total by
	 * multiplier and adds the value's hash. A null value adds nothing, and a failed read adds
	 * offset instead. With the defaults and one field whose value hashes to 5, the result is
	 * 17*31+5 = 532.
	 */
	public static int hashCode(Class<?> clz, Object obj, int offset, int multiplier){
		if(obj == null)
			return 0;
			
		long curHash = offset;
		
		for(Field f : clz.getDeclaredFields()){
			
			// Every declared field is made accessible here, including fields that carry no
			// HashCode annotation.
			if(!f.isAccessible())
				f.setAccessible(true);
			
			if(f.isAnnotationPresent(com.ibm.lang.HashCode.class)){
				try{
					Object ret = f.get(obj);
					if(ret != null){
						curHash = (curHash * multiplier) + ret.hashCode();
					}
				}catch(IllegalAccessException e){
					curHash = curHash + offset;
				}
			}
		}
		
		for(Method m : clz.getDeclaredMethods()){
			if(m.isAnnotationPresent(com.ibm.lang.HashCode.class)){
				
				if(m.getParameterTypes().length > 0){
					throw new IllegalArgumentException("Only methods with zero arguments can be used as properties.");
				}
				
				try{
					if(!m.isAccessible())
						m.setAccessible(true);
					
					Object ret = m.invoke(obj);
					
					if(ret != null){
						curHash = (curHash * multiplier) + ret.hashCode();
					}
				}catch(InvocationTargetException e){
					curHash = curHash + offset;
				}catch(IllegalAccessException e){
					curHash = curHash + offset;
				}
			}
		}

		// The total is kept in a long, and only its low 32 bits are returned, which matches what
		// the same steps give in int arithmetic.
		return (int) curHash;
	}
}
