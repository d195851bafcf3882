// Stand-in for the server's web services engine (JAX-RPC client runtime): reads a bean type from
// an element whose child elements are its properties. A type without a no-argument constructor (a
// fault exception) is made with its constructor of as many String parameters as the element has
// children, given in document order; otherwise each child goes to its setter.
package com.ibm.ws.webservices.engine.encoding.ser;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BeanDeserializerFactory extends BaseDeserializerFactory {

    private static final long serialVersionUID = 1L;

    public BeanDeserializerFactory(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }

    public Object deserialize(Element element) throws Exception {
        List<Element> children = new ArrayList<Element>();
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                children.add((Element) n);
            }
        }
        for (Constructor c : javaType.getConstructors()) {
            Class[] types = c.getParameterTypes();
            if (types.length == children.size() && types.length > 0 && allStrings(types)) {
                Object[] args = new Object[types.length];
                for (int i = 0; i < args.length; i++) {
                    args[i] = children.get(i).getTextContent();
                }
                return c.newInstance(args);
            }
        }
        Object bean = javaType.newInstance();
        for (Element child : children) {
            String name = child.getLocalName() == null ? child.getNodeName() : child.getLocalName();
            String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
            for (Method m : javaType.getMethods()) {
                if (m.getName().equals(setter) && m.getParameterTypes().length == 1 && m.getParameterTypes()[0] == String.class) {
                    m.invoke(bean, child.getTextContent());
                }
            }
        }
        return bean;
    }

    private static boolean allStrings(Class[] types) {
        for (Class t : types) {
            if (t != String.class) {
                return false;
            }
        }
        return true;
    }
}
