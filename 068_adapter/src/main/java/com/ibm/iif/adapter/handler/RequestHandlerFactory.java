/*
 * Turns a request name into a handler. The name is looked up in the "handler" resource bundle, the
 * class named there is loaded with this class's loader, and its public no-argument constructor is
 * invoked.
 */
package com.ibm.iif.adapter.handler;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ResourceBundle;

public class RequestHandlerFactory {

    private static RequestHandlerFactory factory = null;
    private static ResourceBundle        handlerResourceBundle = null;
    
    static {
        factory = new RequestHandlerFactory();
        // If the bundle is missing, getBundle throws MissingResourceException during static
        // initialization, and the factory class fails to load.
        handlerResourceBundle = ResourceBundle.getBundle("handler");
    }
    
    private RequestHandlerFactory() {

    }

    public static RequestHandlerFactory getFactory() {
        return factory;
    }
    
    
    @SuppressWarnings("rawtypes")
    public UIBRequestHandler createRequestHandler(String request) throws ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException, InstantiationException, IllegalAccessException, InvocationTargetException {
        String strClass = handlerResourceBundle.getString(request);
        Class handlerClaz = this.getClass().getClassLoader().loadClass(strClass);
        @SuppressWarnings("unchecked")
        Constructor<UIBRequestHandler> ctor = handlerClaz.getConstructor();
        
        UIBRequestHandler handler = null;
        
        if (ctor!=null) {
            // A fresh handler is built on every call, which matters because handlers keep
            // per-request state in fields.
            handler = ctor.newInstance();
        }
        
        return handler;
    }
}
