package ilog.views.gantt.faces.dhtml.component;

import ilog.views.faces.dhtml.component.IlvFacesPropertyAccessorError;
import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvConstraint;
import ilog.views.gantt.IlvConstraintType;
import ilog.views.gantt.IlvDuration;
import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.gantt.IlvReservation;
import ilog.views.gantt.IlvResource;
import ilog.views.gantt.beans.editor.IlvConstraintTypeEditor;
import ilog.views.gantt.beans.editor.IlvDurationEditor;
import ilog.views.gantt.graphic.IlvActivityGraphic;
import ilog.views.gantt.graphic.IlvConstraintGraphic;
import ilog.views.gantt.graphic.IlvReservationGraphic;
import ilog.views.gantt.property.IlvUserPropertyHolder;
import ilog.views.util.beans.editor.IlvDatePropertyEditor;
import ilog.views.util.convert.IlvConvert;
import ilog.views.util.convert.IlvConvertException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Exposes information about model objects properties and get or set property
 * values.
 */
public class IlvFacesGanttPropertyAccessor implements Serializable {

    static {
        // Registers converters once per class load so that IlvConvert can turn client strings into
        // dates, durations and constraint types and turn them back into strings.
        IlvConvert.addConverter(new IlvDatePropertyEditor(), Date.class);
        IlvConvert.addConverter(new IlvDurationEditor(),
                                IlvDuration.class);
        IlvConvert.addConverter(new IlvConstraintTypeEditor(),
                                IlvConstraintType.class);
    }

    private final static Logger logger =
            Logger.getLogger("ilog.views.gantt.faces.dhtml.component");

    /**
     * Maps a "className+propertyName" key to the type that client strings for that property are
     * converted to.
     */
    private Map<String, Class> propertyTypes;

    private static List<String> activityPropertyNames;

    /**
     * The built-in property lists are created on first use and are unmodifiable, so the caches can
     * share them.
     */
    private static synchronized List<String> activityPropertyNames() {
        if (activityPropertyNames == null) {
            activityPropertyNames = Collections
                    .unmodifiableList(Arrays.asList(
                                              "endTime",
                                              "id",
                                              "name",
                                              "startTime"
                                      ));
        }
        return activityPropertyNames;
    }

    private static List<String> activityProtectedPropertyNames;

    private static synchronized List<String> activityProtectedPropertyNames() {
        if (activityProtectedPropertyNames == null) {
            activityProtectedPropertyNames = Collections.emptyList();
        }
        return activityProtectedPropertyNames;
    }

    private static List<String> resourcePropertyNames;

    private static synchronized List<String> resourcePropertyNames() {
        if (resourcePropertyNames == null) {
            resourcePropertyNames = Collections.unmodifiableList(Arrays.asList(
                                                 "id",
                                                 "name",
                                                 "quantity"
                                         ));
        }
        return resourcePropertyNames;
    }

    private static List<String> resourceProtectedPropertyNames;

    private static synchronized List<String> resourceProtectedPropertyNames() {
        if (resourceProtectedPropertyNames == null) {
            resourceProtectedPropertyNames = Collections.emptyList();
        }
        return resourceProtectedPropertyNames;
    }

    private static List<String> constraintPropertyNames;

    private static synchronized List<String> constraintPropertyNames() {
        if (constraintPropertyNames == null) {
            constraintPropertyNames = Collections.unmodifiableList(Arrays.asList(
                                                   "constraintType",
                                                   "fromActivity",
                                                   "toActivity"
                                           ));
        }
        return constraintPropertyNames;
    }

    private static List<String> constraintProtectedPropertyNames;

    private static synchronized List<String> constraintProtectedPropertyNames() {
        if (constraintProtectedPropertyNames == null) {
            constraintProtectedPropertyNames = Collections.unmodifiableList(Arrays.asList(
                    "fromActivity",
                    "toActivity"
                    ));
        }
        return constraintProtectedPropertyNames;
    }

    private static List<String> reservationPropertyNames;

    private static synchronized List<String> reservationPropertyNames() {
        if (reservationPropertyNames == null) {
            reservationPropertyNames = Collections.unmodifiableList(Arrays.asList(
                    "activity",
                    "resource"
                    ));
        }
        return reservationPropertyNames;
    }

    private static List<String> reservationProtectedPropertyNames;

    private static synchronized List<String> reservationProtectedPropertyNames() {
        if (reservationProtectedPropertyNames == null) {
            reservationProtectedPropertyNames = Collections.unmodifiableList(Arrays.asList(
                    "activity"
                    ));
        }
        return reservationProtectedPropertyNames;
    }


    /**
     * Shared by all instances and keyed by the concrete model class, so classification by
     * getModelType happens once per class.
     */
    private static Map<Class, List<String>> propertyNameCache;

    private static synchronized Map<Class, List<String>> propertyNameCache() {
        if (propertyNameCache == null) {
            propertyNameCache = new HashMap<Class, List<String>>(8);
        }
        return propertyNameCache;
    }

    private static Map<Class, List<String>> protectedPropertyCache;

    private static synchronized Map<Class, List<String>> protectedPropertyCache() {
        if (protectedPropertyCache == null) {
            protectedPropertyCache = new HashMap<Class, List<String>>(8);
        }
        return protectedPropertyCache;
    }

    /**
     * Creates an instance of {@link IlvFacesGanttPropertyAccessor}.
     */
    public IlvFacesGanttPropertyAccessor() {
        // These defaults give the time properties, quantity and constraint type a typed
        // conversion; any other built-in property stays a String.
        registerType(IlvActivity.class, "endTime", Date.class);
        registerType(IlvActivity.class, "startTime", Date.class);
        registerType(IlvResource.class, "quantity", Float.class);
        registerType(IlvConstraint.class, "constraintType",
                     IlvConstraintType.class);
    }

    /**
     * Returns the properties  exposed for the specified model
     * object. The returned object is a map where the keys are the property
     * names and the values are the corresponding property values as Strings.
     *
     * @param chart the hierarchy chart whose model is inspected.
     * @param object the model object.
     *
     * @return the property names and their corresponding values; an empty
     *          map if there are no properties or if object is null.
     */
    public Map<String, String> getProperties(IlvHierarchyChart chart,
                                             Object object) {
        Map<String, String> properties = new HashMap<String, String>();
        // Graphics are replaced by the model object they show, so the property lists and the
        // values below come from that object and not from the graphic.
        object = unwrapModelObject(object);
        // A null object gives an empty list here, so the map stays empty. Any other object that is
        // not a Gantt model object makes this call throw IllegalArgumentException.
        List<String> names = getPropertyNames(chart, object);
        for (String propertyName : names) {
            // The check runs per property, so a subclass can hide single properties without
            // changing the name lists.
            if (acceptGetProperty(chart, object, propertyName)) {
                Object value = getPropertyValue(object, propertyName);
                // Activity and resource values are sent as their IDs; other values go through
                // IlvConvert.
                properties.put(propertyName,
                               getStringFromValue(chart, object, propertyName,
                                                  value));
            }
        }
        return properties;
    }

    /**
     * Sets the properties on the model object. If a property can not be
     * modified or if the specified value can not be converted to the
     * property type, it will not be changed. No exception is thrown in this
     * case.
     *
     * @param chart the hierarchy chart whose model is updated.
     * @param object the model object.
     * @param properties a Map representing the property names and the new
     * corresponding values as Strings.
     *
     * @return  A Map containing the error messages as
     * IlvFacesPropertyAccessorError instances for the properties that have
     * not been set.
     */
    public Map setProperties(IlvHierarchyChart chart,
                             Object object,
                             Map properties) {
        // A null input gives a null result, the same result as a map with no failures.
        if (properties == null) {
            return null;
        }
        object = unwrapModelObject(object);
        // This stays null until the first failure, so a caller sees null when every property was
        // set.
        Map errors = null;
        for (Iterator i = properties.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            String name = (String) entry.getKey();
            String stringValue = (String) entry.getValue();
            try {
                // Conversion runs before the accept check. A value that cannot be converted is
                // reported as code 2 even when the property is protected.
                Object val = getValueFromString(chart, object, name,
                                                stringValue);
                if (acceptSetProperty(chart, object, name, val)) {
                    try {
                        setPropertyValue(object, name, val);
                    } catch (Exception e) {
                        logger.log(Level.INFO,
                                   "Could not set property {0} to \"{1}\" for "
                                   + "object {2} of class {3}",
                                   new Object[]{name, val, object,
                                                object.getClass().getName()});
                        logger.log(Level.INFO,
                                   "An exception occurred while setting "
                                   + "property value", e);
                        // Code 3 is used when the value was converted and accepted but the setter
                        // threw.
                        errors = addPropertyError(chart, object, errors,
                                                  name, stringValue,
                                                  3);
                    }
                } else {
                    logger.log(Level.FINEST, "Does not accept to set property {0} to value {1} for"
                               + " object {2} of class {3}",
                               new Object[]{name, stringValue, object, object.getClass().getName()});
                    // Code 1 is used when acceptSetProperty refused the property.
                    errors = addPropertyError(chart, object, errors, name,
                                              stringValue,
                                              1);
                }

            } catch (IlvConvertException e) {
                logger.log(Level.INFO,
                           "Could not convert client value for property {0} "
                           + "for object {2} of class {3}",
                           new Object[]{name, object, object.getClass()
                                        .getName()});
                logger.log(Level.INFO,
                           "An exception occurred while converting property "
                           + "value", e);
                // Code 2 is used when the string could not be converted to the registered type.
                errors = addPropertyError(chart, object, errors, name,
                                          stringValue,
                                          2);
            }
        }
        return errors;
    }

    /**
     * Creates the error map on first use and records the rejected client string beside the value
     * the model still holds. A later failure for the same name replaces the earlier entry.
     */
    private Map addPropertyError(IlvHierarchyChart chart, Object object,
                                 Map errors, String propertyName,
                                 String clientValue, int errorCode) {
        if (errors == null) {
            errors = new HashMap();
        }
        // The current model value is read after the failed set, so it is what the client should
        // show again.
        Object modelValue = getPropertyValue(object, propertyName);
        String modelValueAsString = getStringFromValue(chart, object,
                                                       propertyName, modelValue);
        IlvFacesPropertyAccessorError error = new IlvFacesPropertyAccessorError(
                clientValue,
                modelValueAsString,
                errorCode);
        errors.put(propertyName, error);
        return errors;
    }

    private Object unwrapModelObject(Object object) {
        if (object instanceof IlvReservationGraphic) {
            return ((IlvReservationGraphic)object).getReservation();
        } else if (object instanceof IlvActivityGraphic) {
            return ((IlvActivityGraphic)object).getActivity();
        } else if (object instanceof IlvConstraintGraphic) {
            return ((IlvConstraintGraphic)object).getConstraint();
        } else {
            return object;
        }
    }

    /**
     * Returns the names of the exposed properties for the specific model
     * object.
     *
     * @param chart the hierarchy chart whose model is inspected.
     * @param object the model object.
     *
     * @return a list of property names.
     */
    protected List<String> getPropertyNames(IlvHierarchyChart chart,
                                            final Object object) {
        // A null object gets an empty list here and does not reach the model-type check below.
        if (object == null) {
            return Collections.emptyList();
        }
        List<String> names = new ArrayList<String>();
        // User properties come first and are listed per object, because each object can hold
        // different ones. They are not cached.
        if (object instanceof IlvUserPropertyHolder) {
            IlvUserPropertyHolder userPropertyHolder =
                    (IlvUserPropertyHolder) object;
            for (Iterator i = userPropertyHolder.propertyNameIterator();
                 i.hasNext(); ) {
                String name = (String) i.next();
                if (userPropertyHolder.isUserProperty(name)) {
                    names.add(name);
                }
            }
        }
        final Class objectType = object.getClass();
        final Map<Class, List<String>> propertyNameCache = propertyNameCache();
        // The cache is keyed by the concrete class, so each class is classified once by
        // getModelType and later calls skip the type tests.
        if (propertyNameCache.containsKey(objectType)) {
            names.addAll(propertyNameCache.get(objectType));
            return names;
        }
        List<String> columnNames = Collections.emptyList();
        final Class modelType = getModelType(object);
        if (modelType == IlvActivity.class) {
            columnNames = activityPropertyNames();
        } else if (modelType == IlvResource.class) {
            columnNames = resourcePropertyNames();
        } else if (modelType == IlvConstraint.class) {
            columnNames = constraintPropertyNames();
        } else if (modelType == IlvReservation.class) {
            columnNames = reservationPropertyNames();
        } else {
            // Nothing is cached for a class that is not an activity, resource, constraint or
            // reservation, so each such call throws again.
            throw new IllegalArgumentException(
                    "Object '" + object + "' of class '" + objectType
                    + "' is not a Gantt model object.");
        }
        // The stored lists are the shared unmodifiable ones, and callers only copy from them into
        // the new list.
        propertyNameCache.put(objectType, columnNames);
        names.addAll(columnNames);
        return names;
    }

    /**
     * Indicates whether or not the property is exposed for this model
     * object. If the property is not exposed for this object, it will not be
     * returned by method {@link #getProperties(IlvHierarchyChart,Object)}.
     *
     * @param chart the hierarchy chart whose model is inspected.
     * @param object the model object.
     * @param name the name of the property.
     *
     * @return true if the property is exposed for this model object,
     * false otherwise.
     */
    protected boolean acceptProperty(IlvHierarchyChart chart,
                                     final Object object, String name) {
        // All properties are exposed by default; subclasses override this to filter them.
        return true;
    }


    /**
     * Indicates whether or not the property value can be read for this
     * model object. If the property can not be read, it will not be returned
     * by method {@link #getProperties(IlvHierarchyChart,Object)}.
     *
     * @param chart the hierarchy chart whose model is inspected.
     * @param object the model object.
     * @param name the name of the property.
     *
     * @return <code>true</code> if the property can be read for this model
     * object, <code>false</code> otherwise.
     */
    protected boolean acceptGetProperty(IlvHierarchyChart chart,
                                        final Object object, String name) {
        return acceptProperty(chart, object, name);
    }

    /**
     * Indicates whether or not the property value can be set for this
     * model object. If the property can not be modified, it won't be
     * set by method {@link #setProperties(IlvHierarchyChart,Object,Map)}.
     *
     * @param chart the hierarchy chart whose model is updated.
     * @param object the model object.
     * @param propertyName the name of the property.
     * @param newValue the converted new value of the property.
     *
     * @return <code>true</code> if the property value can be set for this
     * model object, <code>false</code> otherwise.
     */
    protected boolean acceptSetProperty(IlvHierarchyChart chart,
                                           Object object, String propertyName,
                                           Object newValue) {
        // A null object can never have a property set.
        if (object == null) {
            return false;
        }
        // A user property is writable even when its name is also in the protected list of the
        // model type.
        if (object instanceof IlvUserPropertyHolder &&
            ((IlvUserPropertyHolder)object).isUserProperty(propertyName)) {
            return true;
        }
        // An object of no known model type keeps this empty list, so every property counts as
        // writable here, and the empty list is cached for its class.
        List<String> protectedProperties = Collections.emptyList();
        final Class objectType = object.getClass();
        final Map<Class, List<String>> protectedPropertyCache = protectedPropertyCache();
        if (protectedPropertyCache.containsKey(objectType)) {
            protectedProperties = protectedPropertyCache.get(objectType);
        } else {
            final Class modelType = getModelType(object);
            if (modelType == IlvActivity.class) {
                protectedProperties = activityProtectedPropertyNames();
            } else if (modelType == IlvResource.class) {
                protectedProperties = resourceProtectedPropertyNames();
            } else if (modelType == IlvConstraint.class) {
                protectedProperties = constraintProtectedPropertyNames();
            } else if (modelType == IlvReservation.class) {
                protectedProperties = reservationProtectedPropertyNames();
            }
            protectedPropertyCache.put(objectType,
                                       protectedProperties);
        }
        // For example, a reservation refuses "activity" but accepts "resource", and a constraint
        // refuses "fromActivity" and "toActivity".
        return !protectedProperties.contains(propertyName);
    }

    /**
     * Converts the specified String value of a property for a model object
     * to the type registered for that property. This is used by
     * {@link #setProperties}.
     *
     * @param chart the hierarchy chart whose model is updated.
     * @param object the model object.
     * @param name the name of the property.
     * @param stringValue the new value for the property as a String, as
     * entered by the user.
     *
     * @return the converted value for the property, or the String value
     * itself if no type is registered for that property.
     */
    protected Object getValueFromString(IlvHierarchyChart chart,
                                        Object object,
                                        String name, String stringValue)
            throws IlvConvertException {
        // A null string is passed on as null without conversion, so the setter receives null.
        if (stringValue == null) {
            return null;
        }
        // With no registered types at all, every value stays a String.
        if (propertyTypes == null) {
            return stringValue;
        }
        // The registration under the model interface is checked first, for example
        // IlvActivity+startTime, so every activity implementation gets Date conversion. The
        // concrete class is used only when nothing is registered for the interface.
        Class propertyType = getPropertyType(getModelType(object), name);
        if (propertyType == null) {
            propertyType = getPropertyType(object.getClass(), name);
        }
        // Properties with no registered type, such as "id" and "name", are set as the raw String.
        return propertyType != null ? IlvConvert.convert(stringValue,
                                                         propertyType) : stringValue;
    }

    /**
     * Returns the String representation of the specified property value.
     *
     * @param chart the hierarchy chart whose model is inspected.
     * @param object the model object.
     * @param name the name of the property.
     * @param value the property value.
     *
     * @return the property value as a String.
     */
    protected String getStringFromValue(IlvHierarchyChart chart,
                                        Object object, String name,
                                        Object value) {
        String strValue = null;
        // A null value stays null in the map rather than becoming a string.
        if (value == null) {
            return strValue;
        }
        Class valueType = value.getClass();
        // Activities and resources referenced by a property are shown as their IDs, for example
        // the activity of a reservation.
        if (IlvActivity.class.isAssignableFrom(valueType)) {
            strValue = ((IlvActivity) value).getID();
        } else if (IlvResource.class.isAssignableFrom(valueType)) {
            strValue = ((IlvResource) value).getID();
        } else {
            try {
                strValue = (String) IlvConvert.convert(value, String.class);
            } catch (IlvConvertException ex) {
                logger
                        .log(Level.INFO,
                                "Could not convert value \"{0}\" to type String for property \"{1}\"",
                                new Object[]{value, name});
                // If conversion fails, toString is used so a value is always produced for a
                // non-null input.
                strValue = value.toString();
            }
        }
        return strValue;
    }

    /**
     * Registers the type of the specified property corresponding to the
     * specified class of objects.
     *
     * @param cl Class of objects for which the property is defined.
     * @param name Name of the property.
     * @param valueType Type of the property's value.
     *
     * @see #getValueFromString(IlvHierarchyChart,Object,String,String)
     */
    public final void registerType(Class cl, String name, Class valueType) {
        // The map is created on first registration. Because the constructor always registers
        // types, it is never null after construction.
        if (propertyTypes == null) {
            propertyTypes = new HashMap<String, Class>();
        }
        // The key joins the full class name and the property name with "+", for example
        // "ilog.views.gantt.IlvResource+quantity". A second registration for the same key replaces
        // the first.
        propertyTypes.put(cl.getName() + "+" + name, valueType);
    }

    /**
     * Returns the type that was registered for this property
     * using registerType.
     *
     * @see #registerType(Class, String, Class)
     */
    private Class getPropertyType(Class cl, String name) {
        // Returns null when no type was registered, so the caller keeps the String value.
        if (propertyTypes == null) {
            return null;
        }
        return (Class) propertyTypes.get(cl.getName() + "+" + name);
    }

    private Object getPropertyValue(Object object, String name) {
        // For a user property holder every name, built-in or not, is read through getProperty.
        if (object instanceof IlvUserPropertyHolder) {
            return ((IlvUserPropertyHolder) object).getProperty(name);
        }
        // Only the four model types have built-in properties. Any other type, or an unknown name,
        // throws IllegalArgumentException.
        Class objectType = getModelType(object);
        if (objectType == IlvActivity.class) {
            IlvActivity activity = (IlvActivity) object;
            if ("endTime".equals(name)) {
                return activity.getEndTime();
            }
            if ("id".equals(name)) {
                return activity.getID();
            }
            if ("name".equals(name)) {
                return activity.getName();
            }
            if ("startTime".equals(name)) {
                return activity.getStartTime();
            }
        } else if (objectType == IlvResource.class) {
            IlvResource resource = (IlvResource) object;
            if ("id".equals(name)) {
                return resource.getID();
            }
            if ("name".equals(name)) {
                return resource.getName();
            }
            if ("quantity".equals(name)) {
                // Quantity is returned boxed as a Float, which matches the type registered for it
                // in the constructor.
                return resource.getQuantity();
            }
        } else if (objectType == IlvConstraint.class) {
            IlvConstraint constraint = (IlvConstraint) object;
            if ("constraintType".equals(name)) {
                return constraint.getType();
            }
            if ("fromActivity".equals(name)) {
                return constraint.getFromActivity();
            }
            if ("toActivity".equals(name)) {
                return constraint.getToActivity();
            }
        } else if (objectType == IlvReservation.class) {
            IlvReservation reservation = (IlvReservation) object;
            if ("activity".equals(name)) {
                return reservation.getActivity();
            }
            if ("resource".equals(name)) {
                return reservation.getResource();
            }
        } else {
            throw new IllegalArgumentException("Object '" + object
                                               + "' of class '" + object.getClass()
                                               + "' is not a Gantt model object.");
        }

        throw new IllegalArgumentException("Property '" + name
                                           + "' is not a predefined property for a Gantt model object of class '"
                                           + object.getClass() + "'");
    }

    private void setPropertyValue(Object object, String name, Object value) {
        // A user property holder uses setProperty only for names that are user properties;
        // built-in names fall through to the typed setters below.
        if (object instanceof IlvUserPropertyHolder) {
            if (((IlvUserPropertyHolder) object).isUserProperty(name)) {
                ((IlvUserPropertyHolder) object).setProperty(name, value);
                return;
            }
        }
        Class objectType = getModelType(object);
        boolean isKnownProperty = true;
        if (objectType == IlvActivity.class) {
            IlvActivity activity = (IlvActivity) object;
            if ("endTime".equals(name)) {
                // The casts depend on getValueFromString having produced the registered type. Date
                // for the times and Float for quantity come from the constructor registrations.
                activity.setEndTime((Date) value);
            } else if ("id".equals(name)) {
                activity.setID((String) value);
            } else if ("name".equals(name)) {
                activity.setName((String) value);
            } else if ("startTime".equals(name)) {
                activity.setStartTime((Date) value);
            } else {
                // Any other name, including one listed for reading, throws below.
                isKnownProperty = false;
            }
        } else if (objectType == IlvResource.class) {
            IlvResource resource = (IlvResource) object;
            if ("id".equals(name)) {
                resource.setID((String) value);
            } else if ("name".equals(name)) {
                resource.setName((String) value);
            } else if ("quantity".equals(name)) {
                resource.setQuantity((Float) value);
            } else {
                isKnownProperty = false;
            }
        } else if (objectType == IlvConstraint.class) {
            IlvConstraint constraint = (IlvConstraint) object;
            if ("constraintType".equals(name)) {
                // Only the type of a constraint can be set here; both of its activities are
                // read-only.
                constraint.setType((IlvConstraintType) value);
            } else {
                isKnownProperty = false;
            }
        } else if (objectType == IlvReservation.class) {
            IlvReservation reservation = (IlvReservation) object;
            if ("resource".equals(name)) {
                // Only the resource of a reservation can be changed here; its activity is
                // read-only.
                reservation.setResource((IlvResource) value);
            } else {
                isKnownProperty = false;
            }
        } else {
            throw new IllegalArgumentException("Object '" + object
                                               + "' of class '" + object.getClass()
                                               + "' is not a Gantt model object.");
        }
        if (!isKnownProperty) {
            throw new IllegalArgumentException("Property '" + name
                                               + "' is not a predefined property for a Gantt model object of class '"
                                               + object.getClass() + "'");
        }
    }

    /**
     * Maps any implementation to one of the four model interfaces, in this order of tests, so the
     * first match wins. Returns null for any other object.
     */
    private Class getModelType(Object gObject) {
        Class gObjectCls = gObject.getClass();
        if (IlvActivity.class.isAssignableFrom(gObjectCls)) {
            return IlvActivity.class;
        } else if (IlvResource.class.isAssignableFrom(gObjectCls)) {
            return IlvResource.class;
        } else if (IlvConstraint.class.isAssignableFrom(gObjectCls)) {
            return IlvConstraint.class;
        } else if (IlvReservation.class.isAssignableFrom(gObjectCls)) {
            return IlvReservation.class;
        } else {
            return null;
        }
    }
}
