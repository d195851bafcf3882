/*
 * Rebuilds Java values of a requested type from parsed JSON values, reading the shapes JavaToJson
 * writes. deserialize_r picks a conversion from the value's kind and the target type. It recurses
 * into array elements and, through getInstanceFromJsonObject, into object properties, extending a
 * path such as "$jref:this.a[0]" as it goes. One reference map, keyed by those paths, spans the
 * whole walk, so a "$jref:" string resolves to the instance built at that path.
 * getInstanceFromValue covers leftover cases through a one-argument constructor.
 */
package com.ibm.json;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Interprets a representation of a Java object
 * using JavaScript Object Notation.
 */
public class JsonToJava {

    private JsonToJava(){
        // nothing
    }

    /**
     * Each call gets a fresh reference map, so "$jref:" strings resolve only within the one
     * document passed in.
     */
    public static Object deserialize(JSONObject value, Class argType) {
        return deserialize_r(value, argType, new HashMap(), JavaToJson.JREF_PREFIX+"this");
    }

    public static Object deserialize(JSONArray value, Class argType) {
        return deserialize_r(value, argType, new HashMap(), JavaToJson.JREF_PREFIX+"this");
    }

    /**
     * Cases are tried in a fixed order: null, a value already of the target type, an array target,
     * then the value's kind; only Boolean, Number, String and JSONObject values get past that
     * point without a RuntimeException.
     */
    public static Object deserialize_r(Object value, Class argType, Map objects, String jref){
    	if (value == null) {
            return null;
        }

    	// Checked before the array case, so an Object target receives a JSONObject or JSONArray
    	// unconverted.
    	if (argType.isAssignableFrom(value.getClass())) {
    		return value;
    	}

        if(argType.isArray()){
        	if(value instanceof JSONArray){
        		JSONArray arg = (JSONArray)value;
            	Class argComponentType = argType.getComponentType();
            	// With a primitive component type this builds a primitive array, and Array.set
            	// unwraps the boxed element each recursive call returns.
            	Object o = Array.newInstance(argComponentType, arg.size());
            	for(int k=0; k<arg.size(); k++){
            		Array.set(o, k, deserialize_r(arg.get(k), argComponentType, objects, jref+"["+k+"]"));
            	}
            	return o;
        	} else {
            	// A single non-array value becomes a one-element array, e.g. 5 for an int[] target
            	// gives {5}.
            	Class argComponentType = argType.getComponentType();
            	Object o = Array.newInstance(argComponentType, 1);
            	Array.set(o, 0, deserialize_r(value, argComponentType, objects, jref+"[0]"));
            	return o;        		
        	}
        }

        
    	if(value instanceof Boolean){
            if(argType.isPrimitive()){
                // The wrapper is returned as is; Method.invoke, Field.set and Array.set unwrap it
                // where a boolean is expected.
                return value; // auto-boxing should turn the PrimitiveWrapper into a primitive, if applicable
            } else if(Boolean.class.isAssignableFrom(argType)){
                return value; // auto-boxing should turn the PrimitiveWrapper into a primitive, if applicable
            } else {
                return getInstanceFromValue(argType, value);
            }
        } else if(value instanceof Number){
            // numeric values
            // ref: Class.getMethod(String name, Class[] parameterTypes)
            // ref: Class.PRIMITIVE.TYPE
            if(argType.isPrimitive()){
                // Each primitive is rebuilt by parsing the number's text, so a Long 3 for a double
                // target gives 3.0, while a Double 2.5 for an int target makes the Integer
                // constructor throw NumberFormatException.
                if(argType==byte.class){
                    return new Byte(value.toString());
                } else if(argType==short.class){
                    return new Short(value.toString());
                } else if(argType==int.class){
                    return new Integer(value.toString());
                } else if(argType==long.class){
                    return new Long(value.toString());
                } else if(argType==float.class){
                    // argType is float
                    return new Float(value.toString());
                } else {
                    // any other primitive is treated as double
                    return new Double(value.toString());
                }
            } else if(Number.class.isAssignableFrom(argType)){
                try {
                    // Number subclasses with a public String constructor, such as BigDecimal, are
                    // built from the text form; every failure here is rethrown as a
                    // RuntimeException carrying only the message.
                    Constructor c = argType.getConstructor(new Class[] {String.class});
                    return c.newInstance( new Object[] {value.toString()} );
                } catch (SecurityException e) {
                    throw new RuntimeException(e.getMessage());
                } catch (NoSuchMethodException e) {
                    throw new RuntimeException(e.getMessage());
                } catch (IllegalArgumentException e) {
                    throw new RuntimeException(e.getMessage());
                } catch (InstantiationException e) {
                    throw new RuntimeException(e.getMessage());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e.getMessage());
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getMessage());
                }
            } else {
                // it's not a primitive, nor a descendant of Number,
                // so try to get an instance of whatever it is, based on the value...
                return getInstanceFromValue(argType, value);
            }
        } else if(value instanceof String){
            String s = (String)value;
            // A string with the reference prefix names a path, not text, e.g. "$jref:this" yields
            // the root instance of the current call.
            if(s.startsWith(JavaToJson.JREF_PREFIX)){
                Object returnInstance = objects.get(s);
                // If that path isn't built yet, a blank argType instance is stored under it, and
                // getInstanceFromJsonObject later fills that same instance on reaching the path.
                if(returnInstance==null){
					try {
						returnInstance = argType.newInstance();
					} catch (IllegalAccessException e) {
						throw new RuntimeException(e.getMessage(), e);
					} catch (InstantiationException e) {
						throw new RuntimeException(e.getMessage(), e);
					}
                    objects.put(s, returnInstance);
                }
                return returnInstance;
            } else {
                // An enum comes as the name JavaToJson wrote for it.
                return argType.isEnum() ? Enum.valueOf(argType, s) : getInstanceFromValue(argType, s);
            }
        } else if(value instanceof JSONObject){
            return getInstanceFromJsonObject((JSONObject)value, argType, objects, jref);
        } else {
        	throw new RuntimeException("Can't figure out how to create object from value: "+value+", desired type: "+argType);
        }
    }



    /**
	 * Fills a new or already referenced instance of argType from a JSONObject.
	 */
	static Object getInstanceFromJsonObject(JSONObject input, Class argType, Map objects, String jref) {
		// we got a JSONObject to match up to a Java object...
		
		if(Collection.class.isAssignableFrom(argType)){
            // A JSONObject can't fill any Collection type, and this check comes before the
            // reference map is consulted.
            throw new RuntimeException("Cannot convert a JSONObject to a Java Collection.");
		} else {
			// An instance already stored under this path exists when a "$jref:" string reached the
			// path first; otherwise argType needs an accessible no-arg constructor.
			Object returnInstance = objects.get(jref);
            if(returnInstance==null){
				try {
					returnInstance = argType.newInstance();
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e.getMessage(), e);
				} catch (InstantiationException e) {
					throw new RuntimeException("Failed to instantiate "+argType.getName()+" with a no-arg constructor.");
				}
            	// Registered before its properties are filled, so nested "$jref:" strings pointing
            	// back to this path, such as a child's reference to its parent, get this instance
            	// instead of recursing without end.
            	objects.put(jref, returnInstance);
			}
			
        	//
	        // create a set of publics, fields, methods
	        // so that settable fields can be easily found
	        //
	        Map publicFields = new HashMap();
	        // getFields yields public fields, inherited ones included; final fields are not left
	        // out here as they are in JavaToJson.
	        Field[] fields = argType.getFields();
	        for (int f = 0; f < fields.length; f++) {
				Field field = fields[f];
				if(Modifier.isPublic(field.getModifiers())){
					publicFields.put(field.getName(), field);
				}
			}
			
			//
	    	// collect "properties" (setters) and observable "public fields"
	        // a property is used only if it has a setter and
	        // either a getter or a matching public field
	        //
	        BeanInfo beanInfo = null;
			try {
				// These maps are rebuilt for every JSONObject, not cached per class as in
				// JavaToJson.
				beanInfo = Introspector.getBeanInfo(argType);
			} catch (IntrospectionException e) {
				throw new RuntimeException(e.getMessage(), e);
			}
	        Map pds = new HashMap(); 
	        PropertyDescriptor[] apds = beanInfo.getPropertyDescriptors();
	        for (int p = 0; p < apds.length; p++) {
	            PropertyDescriptor pd = apds[p];
	            // "settable" if there is a setter plus a getter or a public field
	            boolean settable = pd.getWriteMethod()!=null &&
	            	(pd.getReadMethod()!=null || publicFields.containsKey(pd.getName()));
				// E.g. a setFoo with neither getFoo nor a public foo field is skipped, so a "foo"
				// key in the input is ignored.
				if(settable){
					pds.put(pd.getName(), pd);
				}
	        }

	        // Driven by the JSON keys, so properties absent from the input keep their current
	        // values and unknown keys are dropped silently.
	        for(Iterator iter=input.keySet().iterator(); iter.hasNext(); ){
	        	String key = (String)iter.next();
	        	if(pds.containsKey(key)){
	        		PropertyDescriptor pd = (PropertyDescriptor)pds.get(key);

					Object jsonValue = input.get(key);
	        		// The setter's declared type steers the recursive conversion, and the path
	        		// grows by the key, so a nested object registers under e.g.
	        		// "$jref:this.address".
	        		Object instance = deserialize_r(jsonValue, pd.getPropertyType(), objects, jref+"."+key);
		        	try {
						Method setter = pd.getWriteMethod();
	                    // A setter wins over a public field of the same name; reflection failures
	                    // are rethrown as RuntimeException with the cause attached.
	                    setter.invoke(returnInstance, new Object[] {instance});
					} catch (IllegalArgumentException e) {
						throw new RuntimeException(e.getMessage(), e);
					} catch (IllegalAccessException e) {
						throw new RuntimeException(e.getMessage(), e);
					} catch (InvocationTargetException e) {
						throw new RuntimeException(e.getMessage(), e);
					}
	        	} else {
	        		// search for direct field access
                    if (publicFields.containsKey(key)) {
                        Field field;
                        try {
                            field = (Field)publicFields.get(key);

        					Object jsonValue = input.get(key);
                    		Object instance = deserialize_r(jsonValue, field.getType(), objects, jref+"."+key);

                        	field.set(returnInstance, instance);
						} catch (SecurityException e) {
							throw new RuntimeException(e.getMessage(), e);
						} catch (IllegalArgumentException e) {
							throw new RuntimeException(e.getMessage(), e);
						} catch (IllegalAccessException e) {
							throw new RuntimeException(e.getMessage(), e);
						}
                    } else {
	        			// ignore keys without a property or field
	        		}
	        		
	        	}
	        }
	        
	        return returnInstance;
		}
	}


    static Object getInstanceFromValue(Class argType, Object value) {
        Constructor c;
        try {
            // getConstructor matches parameter types exactly, so a JSON true needs a Boolean
            // constructor and text a String one; constructors taking Object or a primitive are not
            // found.
            c = argType.getConstructor(new Class[] {value.getClass()});
        } catch (SecurityException e) {
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Attempting to instantiate "+argType.getName()+" from a "+value.getClass().getName()+" ('"+value+"'):  Failed because "+" does not have a ctor("+value.getClass().getName()+")");
        } catch (IllegalArgumentException e) {
            throw new RuntimeException(e);
        }
        try {
            // An exception thrown by the constructor itself arrives as InvocationTargetException
            // and is rethrown inside a RuntimeException.
            return c.newInstance(new Object[] {value} );
        } catch (IllegalArgumentException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }    
}
