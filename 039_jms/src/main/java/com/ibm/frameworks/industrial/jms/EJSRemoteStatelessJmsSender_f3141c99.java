/*
 * Exposes a stateless session bean's JMS publish and send operations to remote callers by passing
 * each call through the inherited EJB container. Every business method follows one sequence:
 * borrow an EJSDeployedSupport from the container, pack the arguments into an Object array only
 * when JACC authorization asks for them, call preInvoke with a fixed method index to get a
 * JmsSenderBean, delegate to the bean method with the same signature, then call postInvoke with
 * that index and hand the support object back. Throwables from the bean are recorded on the
 * support object, and any that is not a RemoteException is rethrown wrapped in one. The class
 * keeps no state of its own beyond the inherited container.
 */
package com.ibm.frameworks.industrial.jms;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * Remote-facing JmsSender implementation with no fields of its own. Each method carries an integer
 * index, 0 through 16 in declaration order, that names it to the container. Its preInvoke and
 * postInvoke calls must use the same number, so adding, removing or reordering methods means
 * keeping every pair equal and distinct from the other methods.
 */
public class EJSRemoteStatelessJmsSender_f3141c99
                extends EJSWrapper
                implements JmsSender {

    /**
     * Topic publish of byte data given as a String, with properties packed in one String and split
     * by the separator; container method index 0 and six JACC argument slots.
     */
    public String publishBytesData(String factoryName, String topicName, String topicJndiName, String data, String theProperties, String seperator)
                    throws RemoteException {
        // Per-call invocation state borrowed from the container; it is released in the nested
        // finally below whatever path the call takes.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // Stays null when the container does not need EJB arguments for its authorization check,
        // and preInvoke receives that null.
        Object[] jaccParms = (Object[]) null;
        // Keeps null unless the bean call completes normally and assigns it.
        String _EJS_result = null;
        JmsSenderBean beanRef;

        try {
            // Building the argument array only on request avoids the allocation on calls where
            // authorization does not look at arguments.
            if (container.doesJaccNeedsEJBArguments(this)) {
                // One slot per parameter, filled in signature order, so slot positions here must
                // track any change to the parameter list.
                jaccParms = new Object[6];
                jaccParms[0] = factoryName;
                jaccParms[1] = topicName;
                jaccParms[2] = topicJndiName;
                jaccParms[3] = data;
                jaccParms[4] = theProperties;
                jaccParms[5] = seperator;
            }
            // preInvoke gets index 0 and the optional arguments and returns the bean instance to
            // call; the cast relies on this wrapper being deployed for JmsSenderBean. Whatever
            // preInvoke throws lands in the catch clauses below.
            beanRef = (JmsSenderBean) container.preInvoke(this, 0, s, jaccParms);
            // The bean does the real JMS work; this wrapper passes the six arguments through
            // unchanged.
            _EJS_result = beanRef.publishBytesData(factoryName, topicName, topicJndiName, data, theProperties, seperator);
        } catch (RemoteException ex) {
            // A checked RemoteException from the bean is recorded on the support object so
            // postInvoke can see the failure.
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            // Any other throwable, checked or unchecked, is recorded first so postInvoke in the
            // finally block sees it before the wrapper exception is built.
            s.setUncheckedException(ex);
            // The caller then gets a RemoteException with the bean's throwable as its cause; for
            // example a NullPointerException inside the bean reaches the client as this message
            // with that NullPointerException attached.
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                // Runs on success and on every exception path, with the same index 0 that
                // preInvoke received.
                container.postInvoke(this, 0, s);
            } finally {
                // Inner finally hands the support object back even when postInvoke itself throws,
                // so it is not kept by a failed call.
                container.putEJSDeployedSupport(s);
            }
        }

        // Returns the string produced by the bean for this call.
        return _EJS_result;
    }

    /**
     * Topic publish of byte data with properties passed as an ArrayList instead of a separated
     * String, so no separator argument; index 1 and five JACC slots.
     */
    public String publishBytesData(String factoryName, String topicName, String topicJndiName, String data, ArrayList theProperties)
                    throws RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[]) null;
        String _EJS_result = null;
        JmsSenderBean beanRef;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                // Five slots because the ArrayList form drops the separator; the list reference is
                // stored as given.
                jaccParms = new Object[5];
                jaccParms[0] = factoryName;
                jaccParms[1] = topicName;
                jaccParms[2] = topicJndiName;
                jaccParms[3] = data;
                jaccParms[4] = theProperties;
            }
            // Index 1 ties this call to its own method entry; postInvoke below must pass the same
            // 1.
            beanRef = (JmsSenderBean) container.preInvoke(this, 1, s, jaccParms);
            // Delegates to the five-argument bean overload, so overload choice depends on
            // theProperties being an ArrayList.
            _EJS_result = beanRef.publishBytesData(factoryName, topicName, topicJndiName, data, theProperties);
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                // Matches preInvoke's index 1 so the container closes the invocation it opened.
                container.postInvoke(this, 1, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Topic publish of map data given as a String, properties in one String split by the
     * separator; index 2 with six JACC slots.
     */
    public String publishMapData(String factoryName, String topicName, String topicJndiName, String data, String theProperties, String seperator)
                    throws RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[]) null;
        String _EJS_result = null;
        JmsSenderBean beanRef;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                jaccParms = new Object[6];
                jaccParms[0] = factoryName;
                jaccParms[1] = topicName;
                jaccParms[2] = topicJndiName;
                jaccParms[3] = data;
                jaccParms[4] = theProperties;
                jaccParms[5] = seperator;
            }
            // Index 2 belongs to this String-based map publish, distinct from the ArrayList map
            // overload that uses 3.
            beanRef = (JmsSenderBean) container.preInvoke(this, 2, s, jaccParms);
            // The bean receives data, theProperties and separator unchanged; any parsing of the
            // strings happens there.
            _EJS_result = beanRef.publishMapData(factoryName, topicName, topicJndiName, data, theProperties, seperator);
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 2, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Topic publish where both the map data and the properties arrive as ArrayLists; index 3 and
     * five JACC slots.
     */
    public String publishMapData(String factoryName, String topicName, String topicJndiName, ArrayList data, ArrayList properties)
                    throws RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[]) null;
        String _EJS_result = null;
        JmsSenderBean beanRef;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                // Slot 3 holds the data list and slot 4 the properties list, matching the
                // parameter order.
                jaccParms = new Object[5];
                jaccParms[0] = factoryName;
                jaccParms[1] = topicName;
                jaccParms[2] = topicJndiName;
                jaccParms[3] = data;
                jaccParms[4] = properties;
            }
            // Uses index 3, which postInvoke repeats below.
            beanRef = (JmsSenderBean) container.preInvoke(this, 3, s, jaccParms);
            _EJS_result = beanRef.publishMapData(factoryName, topicName, topicJndiName, data, properties);
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                // Same index 3 as the preInvoke above.
                container.postInvoke(this, 3, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Topic publish of an object message whose payload is any Serializable, properties as an
     * ArrayList; index 4.
     */
    public String publishObjectMsgData(String factoryName, String topicName, String topicJndiName, java.io.Serializable data, ArrayList properties)
                    throws RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[]) null;
        String _EJS_result = null;
        JmsSenderBean beanRef;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                jaccParms = new Object[5];
                jaccParms[0] = factoryName;
                jaccParms[1] = topicName;
                jaccParms[2] = topicJndiName;
                // The Serializable payload goes into the JACC array as the same reference, without
                // conversion.
                jaccParms[3] = data;
                jaccParms[4] = properties;
            }
            // Index 4 identifies the object-message publish to the container.
            beanRef = (JmsSenderBean) container.preInvoke(this, 4, s, jaccParms);
            // Only this method calls publishObjectMsgData on the bean; the rest of the wrapper
            // logic is shared with the other methods.
            _EJS_result = beanRef.publishObjectMsgData(factoryName, topicName, topicJndiName, data, properties);
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 4, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Topic publish of text data with String properties and separator; index 5 with six JACC
     * slots.
     */
    public String publishTextData(String factoryName, String topicName, String topicJndiName, String data, String theProperties, String seperator)
                    throws RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[]) null;
        String _EJS_result = null;
        JmsSenderBean beanRef;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                jaccParms = new Object[6];
                jaccParms[0] = factoryName;
                jaccParms[1] = topicName;
                jaccParms[2] = topicJndiName;
                jaccParms[3] = data;
                jaccParms[4] = theProperties;
                jaccParms[5] = seperator;
            }
            // Index 5 for the String-property text publish; the ArrayList overload after it uses
            // 6.
            beanRef = (JmsSenderBean) container.preInvoke(this, 5, s, jaccParms);
            _EJS_result = beanRef.publishTextData(factoryName, topicName, topicJndiName, data, theProperties, seperator);
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                // Index 5 again, paired with the preInvoke above.
                container.postInvoke(this, 5, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Topic publish of text data with properties as an ArrayList; index 6, the last of the topic
     * operations.
     */
    public String publishTextData(String factoryName, String topicName, String topicJndiName, String data, ArrayList theProperties)
                    throws RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[]) null;
        String _EJS_result = null;
        JmsSenderBean beanRef;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                jaccParms = new Object[5];
                jaccParms[0] = factoryName;
                jaccParms[1] = topicName;
                jaccParms[2] = topicJndiName;
                jaccParms[3] = data;
                jaccParms[4] = theProperties;
            }
            // Index 6 is passed here and in the matching postInvoke.
            beanRef = (JmsSenderBean) container.preInvoke(this, 6, s, jaccParms);
            // Picks the five-argument publishTextData overload on the bean through the ArrayList
            // parameter type.
            _EJS_result = beanRef.publishTextData(factoryName, topicName, topicJndiName, data, theProperties);
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 6, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * First of the queue-oriented sends: byte data as a String, a reply-to queue name, String
     * properties with separator, and a flag passed to the bean on whether the names are JNDI
     * names; index 7, seven JACC slots.
     */
    public String sendBytesData(String factoryName, String queueName, String replyToQueueName, String data, String theProperties, String seperator, boolean isJndiName)
                    throws RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[]) null;
        String _EJS_result = null;
        JmsSenderBean beanRef;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                // Seven slots, one for each parameter including the boolean flag.
                jaccParms = new Object[7];
                jaccParms[0] = factoryName;
                jaccParms[1] = queueName;
                jaccParms[2] = replyToQueueName;
                jaccParms[3] = data;
                jaccParms[4] = theProperties;
                jaccParms[5] = seperator;
                // The primitive flag has to be boxed into a Boolean to fit in the Object array;
                // the bean itself still receives the primitive.
                jaccParms[6] = new Boolean(isJndiName);
            }
            // Index 7 marks the String-property sendBytesData to the container.
            beanRef = (JmsSenderBean) container.preInvoke(this, 7, s, jaccParms);
            // All seven arguments are forwarded in signature order, with the flag as a primitive
            // boolean.
            _EJS_result = beanRef.sendBytesData(factoryName, queueName, replyToQueueName, data, theProperties, seperator, isJndiName);
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 7, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Queue send of byte data as a String with ArrayList properties and the JNDI-name flag; index
     * 8, six JACC slots.
     */
    public String sendBytesData(String factoryName, String queueName, String replyToQueueName, String data, ArrayList theProperties, boolean isJndiName)
                    throws RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[]) null;
        String _EJS_result = null;
        JmsSenderBean beanRef;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                jaccParms = new Object[6];
                jaccParms[0] = factoryName;
                jaccParms[1] = queueName;
                jaccParms[2] = replyToQueueName;
                jaccParms[3] = data;
                jaccParms[4] = theProperties;
                // With no separator the boxed flag moves up to slot 5, so slot numbers differ from
                // the String-property overload.
                jaccParms[5] = new Boolean(isJndiName);
            }
            // Index 8, repeated in postInvoke below.
            beanRef = (JmsSenderBean) container.preInvoke(this, 8, s, jaccParms);
            _EJS_result = beanRef.sendBytesData(factoryName, queueName, replyToQueueName, data, theProperties, isJndiName);
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 8, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Queue send where the payload is a raw byte array, with String properties and separator plus
     * the JNDI-name flag; index 9.
     */
    public String sendBytesMsgData(String factoryName, String queueName, String replyToQueueName, byte[]data, String theProperties, String seperator, boolean isJndiName)
                    throws RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[]) null;
        String _EJS_result = null;
        JmsSenderBean beanRef;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                jaccParms = new Object[7];
                jaccParms[0] = factoryName;
                jaccParms[1] = queueName;
                jaccParms[2] = replyToQueueName;
                // Slot 3 holds the byte array reference itself, so whatever reads the JACC
                // arguments sees the same array the bean receives.
                jaccParms[3] = data;
                jaccParms[4] = theProperties;
                jaccParms[5] = seperator;
                jaccParms[6] = new Boolean(isJndiName);
            }
            // Index 9 names the String-property sendBytesMsgData.
            beanRef = (JmsSenderBean) container.preInvoke(this, 9, s, jaccParms);
            _EJS_result = beanRef.sendBytesMsgData(factoryName, queueName, replyToQueueName, data, theProperties, seperator, isJndiName);
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                // Closes the call under the same index 9.
                container.postInvoke(this, 9, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Raw byte array send with ArrayList properties and the JNDI-name flag; index 10.
     */
    public String sendBytesMsgData(String factoryName, String queueName, String replyToQueueName, byte[]data, ArrayList properties, boolean isJndiName)
                    throws RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[]) null;
        String _EJS_result = null;
        JmsSenderBean beanRef;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                jaccParms = new Object[6];
                jaccParms[0] = factoryName;
                jaccParms[1] = queueName;
                jaccParms[2] = replyToQueueName;
                jaccParms[3] = data;
                jaccParms[4] = properties;
                // Boxed flag in slot 5 because this overload has six parameters.
                jaccParms[5] = new Boolean(isJndiName);
            }
            // Index 10 is used here and in postInvoke.
            beanRef = (JmsSenderBean) container.preInvoke(this, 10, s, jaccParms);
            // Delegates to the six-argument sendBytesMsgData overload, chosen by the ArrayList
            // properties type.
            _EJS_result = beanRef.sendBytesMsgData(factoryName, queueName, replyToQueueName, data, properties, isJndiName);
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 10, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Queue send of map data as a String named theData, with String properties, separator and the
     * JNDI-name flag; index 11.
     */
    public String sendMapData(String factoryName, String queueName, String replyToQueueName, String theData, String theProperties, String seperator, boolean isJndiName)
                    throws RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[]) null;
        String _EJS_result = null;
        JmsSenderBean beanRef;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                jaccParms = new Object[7];
                jaccParms[0] = factoryName;
                jaccParms[1] = queueName;
                jaccParms[2] = replyToQueueName;
                // theData fills the data slot 3 just as data does in the other overloads.
                jaccParms[3] = theData;
                jaccParms[4] = theProperties;
                jaccParms[5] = seperator;
                jaccParms[6] = new Boolean(isJndiName);
            }
            // Index 11 identifies the String-based map send.
            beanRef = (JmsSenderBean) container.preInvoke(this, 11, s, jaccParms);
            _EJS_result = beanRef.sendMapData(factoryName, queueName, replyToQueueName, theData, theProperties, seperator, isJndiName);
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                // Same index 11 as preInvoke.
                container.postInvoke(this, 11, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Queue send with map data and properties both as ArrayLists plus the JNDI-name flag; index
     * 12.
     */
    public String sendMapData(String factoryName, String queueName, String replyToQueueName, ArrayList data, ArrayList properties, boolean isJndiName)
                    throws RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[]) null;
        String _EJS_result = null;
        JmsSenderBean beanRef;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                jaccParms = new Object[6];
                jaccParms[0] = factoryName;
                jaccParms[1] = queueName;
                jaccParms[2] = replyToQueueName;
                jaccParms[3] = data;
                jaccParms[4] = properties;
                // Flag boxed into slot 5, after the two lists.
                jaccParms[5] = new Boolean(isJndiName);
            }
            // Index 12, paired with the postInvoke below.
            beanRef = (JmsSenderBean) container.preInvoke(this, 12, s, jaccParms);
            _EJS_result = beanRef.sendMapData(factoryName, queueName, replyToQueueName, data, properties, isJndiName);
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 12, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Queue send of any Serializable object with String properties, separator and the JNDI-name
     * flag; index 13.
     */
    public String sendObjectData(String factoryName, String queueName, String replyToQueueName, java.io.Serializable theObject, String theProperties, String seperator, boolean isJndiName)
                    throws RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[]) null;
        String _EJS_result = null;
        JmsSenderBean beanRef;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                jaccParms = new Object[7];
                jaccParms[0] = factoryName;
                jaccParms[1] = queueName;
                jaccParms[2] = replyToQueueName;
                // The object reference is stored unchanged in slot 3.
                jaccParms[3] = theObject;
                jaccParms[4] = theProperties;
                jaccParms[5] = seperator;
                jaccParms[6] = new Boolean(isJndiName);
            }
            // Index 13 marks the String-property object send.
            beanRef = (JmsSenderBean) container.preInvoke(this, 13, s, jaccParms);
            _EJS_result = beanRef.sendObjectData(factoryName, queueName, replyToQueueName, theObject, theProperties, seperator, isJndiName);
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                // postInvoke repeats index 13.
                container.postInvoke(this, 13, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Queue send of a Serializable object with ArrayList properties and the JNDI-name flag; index
     * 14.
     */
    public String sendObjectData(String factoryName, String queueName, String replyToQueueName, java.io.Serializable theObject, ArrayList properties, boolean isJndiName)
                    throws RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[]) null;
        String _EJS_result = null;
        JmsSenderBean beanRef;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                jaccParms = new Object[6];
                jaccParms[0] = factoryName;
                jaccParms[1] = queueName;
                jaccParms[2] = replyToQueueName;
                jaccParms[3] = theObject;
                jaccParms[4] = properties;
                // Boxed flag in slot 5, as in the other six-parameter queue sends.
                jaccParms[5] = new Boolean(isJndiName);
            }
            // Index 14 for this overload; postInvoke must match.
            beanRef = (JmsSenderBean) container.preInvoke(this, 14, s, jaccParms);
            _EJS_result = beanRef.sendObjectData(factoryName, queueName, replyToQueueName, theObject, properties, isJndiName);
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 14, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Queue send of text data with String properties, separator and the JNDI-name flag; index 15.
     */
    public String sendTextData(String factoryName, String queueName, String replyToQueueName, String data, String theProperties, String seperator, boolean isJndiName)
                    throws RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[]) null;
        String _EJS_result = null;
        JmsSenderBean beanRef;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                jaccParms = new Object[7];
                jaccParms[0] = factoryName;
                jaccParms[1] = queueName;
                jaccParms[2] = replyToQueueName;
                jaccParms[3] = data;
                jaccParms[4] = theProperties;
                jaccParms[5] = seperator;
                // Boxed into slot 6 for the seven-slot array.
                jaccParms[6] = new Boolean(isJndiName);
            }
            // Index 15 names the String-property text send.
            beanRef = (JmsSenderBean) container.preInvoke(this, 15, s, jaccParms);
            _EJS_result = beanRef.sendTextData(factoryName, queueName, replyToQueueName, data, theProperties, seperator, isJndiName);
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 15, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * Queue send of text data with ArrayList properties and the JNDI-name flag; index 16, the
     * highest index, so the indices 0 through 16 cover all seventeen business methods.
     */
    public String sendTextData(String factoryName, String queueName, String replyToQueueName, String data, ArrayList theProperties, boolean isJndiName)
                    throws RemoteException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[]) null;
        String _EJS_result = null;
        JmsSenderBean beanRef;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                jaccParms = new Object[6];
                jaccParms[0] = factoryName;
                jaccParms[1] = queueName;
                jaccParms[2] = replyToQueueName;
                jaccParms[3] = data;
                jaccParms[4] = theProperties;
                // Flag in slot 5 after the properties list.
                jaccParms[5] = new Boolean(isJndiName);
            }
            // Index 16; a new business method would need a number not already used here or above.
            beanRef = (JmsSenderBean) container.preInvoke(this, 16, s, jaccParms);
            _EJS_result = beanRef.sendTextData(factoryName, queueName, replyToQueueName, data, theProperties, isJndiName);
        } catch (RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                // Same index 16 that preInvoke received.
                container.postInvoke(this, 16, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    /**
     * No-argument constructor that only calls the EJSWrapper constructor; it declares
     * RemoteException as part of the remote-object contract.
     */
    public EJSRemoteStatelessJmsSender_f3141c99() throws RemoteException {
        super();
    }
}
