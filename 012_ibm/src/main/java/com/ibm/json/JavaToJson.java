package com.ibm.json;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Creates a representation of a Java object using JavaScript Object Notation.
 */
public class JavaToJson {
    
    /**
     * Logs once per newly introspected class at info level; cache hits log only at finer.
     */
    private static final Logger logger = Logger.getLogger(JavaToJson.class.getName());

    public static final String JREF_PREFIX = "$jref:";
    
    /**
     * Per-class caches keyed by Class and filled on first sight, so the field and getter selection
     * for a class is computed once per class loader lifetime; plain HashMaps guarded by a
     * lock on classFields.
     */
    protected static HashMap<Class,HashMap> classFields = new HashMap<Class,HashMap>();
    protected static HashMap<Class,HashMap> classMethods = new HashMap<Class,HashMap>();


    private JavaToJson(){
        // nothing
    }
    
    /**
     * Entry point; the root object is recorded as "$jref:this", and nested paths extend it, e.g.
     * "$jref:this.items[2].name".
     */
    public static Object serialize(Object bean) throws IllegalArgumentException,
            IntrospectionException, IllegalAccessException,
            InvocationTargetException {
        return serialize_r(bean, new HashMap(), JREF_PREFIX+"this");
    }

    @SuppressWarnings("unchecked")
    static Object serialize_r(Object bean, Map objects, String jref)
            throws IllegalArgumentException, IntrospectionException,
            IllegalAccessException, InvocationTargetException {
        final String METHOD_NAME = "serialize_r";
        // primitives wrappers and strings don't have bean
        // properties as far as the bean introspector is
        // concerned...
        // no object references here, just simple values
        if (bean == null)
            return null;
        // Booleans, numbers and existing JSON values pass through unchanged; they have no bean
        // properties to introspect.
        if (bean instanceof Boolean) {
            return bean;
        }
        if (bean instanceof Number) {
            return bean;
        }
        if (bean instanceof JSONObject) {
            return bean;
        }
        if (bean instanceof JSONArray) {
            return bean;
        }
        // Strings and enums become their toString(), so an enum constant, one with a body of its
        // own too, serializes as its name string, which JsonToJava reads back for an enum type.
        if (bean.getClass().isPrimitive()
                || bean instanceof Character
                || bean instanceof String
                || bean instanceof Enum) {
            // strings and primitive/wrapper types should be simple things
            // char's and enum's are plain old Strings
            return bean.toString();
        }

        // now we get to Map, array and Collection objects
        // Maps and Java objects get checked to see if they've
        // already been serialized (which can occur if they
        // contain circular/self references), but
        // arrays bypass this check
        if (bean instanceof Map) {
            // detect circular references
            String matchedRef = (String)objects.get(bean);
            // Maps are looked up in the reference table but never added to it, so this branch only
            // matches a map recorded elsewhere; a map that contains itself recurses without end.
            if (matchedRef != null) {
                // we've seen this object
				return matchedRef;
            }

            Map map = (Map)bean;
            JSONObject jo = new JSONObject();
            for (Iterator keyIter = map.keySet().iterator(); keyIter.hasNext();) {
                Object key = keyIter.next();
                // Keys are put as-is and the path appends the key's toString(), e.g. key 5 gives
                // "$jref:this.5".
                jo.put(key, serialize_r(map.get(key), objects, jref+"."+key));
            }
            
            return jo;
        }

        if (bean.getClass().isArray() || bean instanceof Collection) {
            Object[] entries = null;
            if (bean instanceof Collection) {
                entries = ((Collection)bean).toArray();
            } else {
                // Elements are copied reflectively, so primitive arrays such as int[] are boxed
                // element by element.
                entries = new Object[Array.getLength(bean)];
                for (int a = 0; a < entries.length; a++) entries[a] = Array.get(bean, a);
            }
            JSONArray ja = new JSONArray();
            for (int i = 0; i < entries.length; i++) {
                Object beanElement = entries[i];
                // Array and collection elements get indexed paths, e.g. element 0 of the root is
                // "$jref:this[0]".
                ja.add(serialize_r(beanElement, objects, jref+"["+i+"]"));
            }
            return ja;
        }
        

        // at this point, it's assumed to be a bean/java object...
        Object serBean = null;

        // detect circular references
        String matchedRef = (String)objects.get(bean);
        // A bean already seen is emitted as its recorded path string instead of being expanded
        // again, which cuts cycles and repeated references.
        if (matchedRef != null) {
            // we've seen this object
			return matchedRef;
        }

        // I think this is a new java object,
        // so add it to the ref table
        objects.put(bean, jref);

        JSONObject jo = new JSONObject();
    	final boolean CACHE_INSPECTION_OBJECTS = true;
    	HashMap publicFields = null;
    	HashMap publicMethods = null;
    	Class beanClass = bean.getClass();
		synchronized (classFields) {
		if(!CACHE_INSPECTION_OBJECTS || !classFields.containsKey(beanClass)){
			logger.info(METHOD_NAME+": introspecting new class: "+beanClass.getSimpleName());
			BeanInfo bi;
			// Stopping at Object.class keeps getClass() from showing up as a "class" property.
			bi = Introspector.getBeanInfo(beanClass, Object.class);
	
			//
	    	// collect "public methods" (explicit getters) and undocumented "public fields"
	        // so that properties get captured...
	        // each property value then gets added to the JSONObject under construction
	        //
	    	publicFields = new HashMap();
	        Field[] fields = beanClass.getFields();
	        for (int f = 0; f < fields.length; f++) {
				Field field = fields[f];
				int mod = field.getModifiers();
				// Final public fields are left out, since they cannot be written back when
				// deserializing.
				if(Modifier.isPublic(mod) && !Modifier.isFinal(mod)){
					publicFields.put(field.getName(), field);
				}
			}
	        
	        // now collect all methods too, but skip "non-public" ones...
	        PropertyDescriptor[] pds = bi.getPropertyDescriptors();
	        publicMethods = new HashMap();
	        for (int p = 0; p < pds.length; p++) {
	            PropertyDescriptor pd = pds[p];
	            Method getter = pd.getReadMethod();
	            Method setter = pd.getWriteMethod();
				boolean skip = getter == null || !Modifier.isPublic(getter.getModifiers());
				if (skip) {
					// no point storing an unused method
					continue;
				}

				// a getter without a setter is only kept
				// when there is a matching public field
				skip = setter == null && !publicFields.containsKey(pd.getName());
				// A getter is kept if it has a setter, or if it shadows a non-final public field;
				// read-only computed properties are dropped.
				if (skip) {
	            	continue;
				}

				// we can remove it as a public field,
				// since we now have a method for it...
				publicMethods.put(pd.getName(), getter);
				// Removing the field keeps a property from being written twice; the getter wins
				// over direct field access.
				publicFields.remove(pd.getName());
	        }

			// at this point, the iterator can use the cached info
			classFields.put(beanClass, publicFields);
			classMethods.put(beanClass, publicMethods);
		} else {
			logger.finer(METHOD_NAME+": reusing cached class: "+beanClass.getSimpleName());
			publicFields = classFields.get(beanClass);
			publicMethods = classMethods.get(beanClass);
		}
		}
		
		// handle public fields, methods
		Iterator iter = publicFields.keySet().iterator();
		while(iter.hasNext()){
	        String fieldName = (String)iter.next();
	        Field field = (Field)publicFields.get(fieldName);
	        // Fields are written first and getters second; a name present in both would end up
	        // holding the getter's value, though line 276 keeps the two sets disjoint.
	        jo.put(fieldName, serialize_r(field.get(bean), objects, jref+"."+fieldName));
		}
		
		iter = publicMethods.keySet().iterator();
		while(iter.hasNext()){
	        String fieldName = (String)iter.next();
			Method getter = (Method)publicMethods.get(fieldName);
            // The null argument array means a no-argument call.
            Object value = getter.invoke(bean, null);
            jo.put(fieldName, serialize_r(value, objects, jref+"."+fieldName));
		}

        serBean = jo;
        return serBean;
    }
}
