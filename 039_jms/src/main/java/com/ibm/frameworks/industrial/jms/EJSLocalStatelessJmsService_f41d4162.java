/*
 * Routes each local call on the JMS service interface through the EJB container to the bean. Every
 * public method fetches an EJSDeployedSupport, calls container.preInvoke with a fixed method index
 * to get the JmsServiceBean instance, invokes the bean method of the same name, then calls
 * postInvoke and hands the support object back. The index runs from 0 to 48 in declaration order,
 * one per method, and the same number goes to both preInvoke and postInvoke, so the two calls must
 * stay in step if methods are added or moved. An argument array is built only when the container's
 * JACC check needs the EJB arguments; otherwise null goes to preInvoke. Failures are recorded on
 * the support object instead of being rethrown here, except the NamingException and
 * CreateException of the isJndiName overload, so a failed call normally returns null.
 */
package com.ibm.frameworks.industrial.jms;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsMapResult;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsMapResult1;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsObjectResult;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsResult;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsStringResult;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.CreateException;
import javax.naming.NamingException;

/**
 * Wrapper class for JmsServiceBean
 */
public class EJSLocalStatelessJmsService_f41d4162 extends EJSLocalWrapper
    implements JmsServiceLocal
{

    /**
     * Sends the byte-array, string-properties form of p2pBytesDatagram to the bean under container
     * index 0 and returns the bean's JmsMapResult. The six parameters are passed on unchanged and
     * in declaration order, and the wrapper checks none of them for null or emptiness. Its sibling
     * with String data at index 1 shares the name, so the index is the only value passed to the
     * container that separates the two.
     */
    public JmsMapResult p2pBytesDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, byte data[], String theProperties, String seperator)
    {
        // The support object is fetched before the try block, so if fetching it fails there is
        // nothing to release. Once it is obtained, the nested finally below returns it through
        // putEJSDeployedSupport on every path out of the method.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // Stays null unless the container asks for arguments. preInvoke then receives null instead
        // of an array, so no array is built on calls where the authorization check does not
        // inspect the arguments.
        Object args[] = (Object[])null;
        JmsMapResult _result = null;
        try
        {
            // The array is filled only when the container's JACC check needs the call's arguments.
            // It has one slot per parameter in declaration order, and slot 3 holds a reference to
            // the caller's byte array, not a copy.
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[6];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = data;
                args[4] = theProperties;
                args[5] = seperator;
            }
            // preInvoke does the container's work before the business method, is told by index 0
            // which method this is, and returns the bean instance to call. If it throws, the bean
            // is never reached and control goes to the catch blocks, and postInvoke below still
            // runs with the same support object. The cast assumes a JmsServiceBean comes back; any
            // other type would raise ClassCastException, which the Throwable clause records like
            // other failures.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 0, s, args);
            // _result is assigned only if the bean call completes, so any exception from preInvoke
            // or the bean leaves it null.
            _result = beanRef.p2pBytesDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
        }
        catch(RemoteException ex)
        {
            // A RemoteException is recorded as an unchecked local exception instead of being
            // thrown from this method. Java requires this narrower clause to come before
            // Throwable, although both clauses do the same thing.
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            // Anything else thrown by preInvoke or the bean, including runtime exceptions and
            // errors, is recorded the same way, and this method does not rethrow it.
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                // postInvoke gets the same index 0 as preInvoke, which pairs the end of the call
                // with its start. It runs whether or not the bean call succeeded, and receives the
                // support object with any exception recorded on it.
                container.postInvoke(this, 0, s);
            }
            catch(RemoteException ex)
            {
                // A RemoteException from postInvoke is recorded on the support object as well.
                // Other exception types from postInvoke are not caught here; they leave the method
                // after the inner finally has run.
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                // The inner finally hands the support object back even when postInvoke fails, so
                // on every path the object fetched at the top is released exactly once.
                container.putEJSDeployedSupport(s);
            }
        }
        // Returns the bean's JmsMapResult, or null if the bean call did not complete and no
        // exception left the method.
        return _result;
    }

    /**
     * String-data overload of p2pBytesDatagram, under index 1. It matches the byte-array form
     * except for the type of data and the number given to preInvoke and postInvoke, which keeps
     * the two same-named overloads apart when the container is called.
     */
    public JmsMapResult p2pBytesDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsMapResult _result = null;
        try
        {
            // Same rule as everywhere in this class: the array is built only on demand, and null
            // is passed otherwise.
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[6];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = data;
                args[4] = theProperties;
                args[5] = seperator;
            }
            // Index 1 here must equal the index in the postInvoke call below. Each method uses its
            // own number, from 0 to 48.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 1, s, args);
            _result = beanRef.p2pBytesDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
        }
        catch(RemoteException ex)
        {
            // A recorded RemoteException leaves _result null, because the bean assignment above
            // never completed.
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        // Null after any recorded failure, since _result started as null.
        return _result;
    }

    /**
     * p2pBytesDatagramResponse with byte-array data, under index 2. It wraps the bean call in the
     * same preInvoke, call, postInvoke and release sequence and returns the bean's JmsMapResult.
     * The queue names go in the order out, then in, matching the bean method's parameter order.
     */
    public JmsMapResult p2pBytesDatagramResponse(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, byte data[], String theProperties, String seperator)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsMapResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                // The six slots mirror the parameter list. If a parameter is added to this method,
                // the array size and its slots must change with it, or the container receives an
                // outdated argument list.
                args = new Object[6];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = data;
                args[4] = theProperties;
                args[5] = seperator;
            }
            // preInvoke must succeed before the bean is touched. A failure here skips the bean
            // call but not postInvoke.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 2, s, args);
            _result = beanRef.p2pBytesDatagramResponse(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 2, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                // Released after postInvoke, whatever postInvoke did.
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * String-data twin of the method above, under index 3. The body differs only in the type of
     * data and the index passed to the container.
     */
    public JmsMapResult p2pBytesDatagramResponse(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsMapResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[6];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = data;
                args[4] = theProperties;
                args[5] = seperator;
            }
            // Index 3 separates this overload from index 2 in the container calls, since both have
            // the same name and parameter count.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 3, s, args);
            _result = beanRef.p2pBytesDatagramResponse(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 3, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                // The support object is returned here on every path, including one where
                // postInvoke throws something other than RemoteException.
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * p2pMapRequestResponse taking list data and list properties, under index 4. Unlike the
     * datagram methods, its queue parameters come in, then out, and it takes a wait time, which is
     * passed straight to the bean with no bounds check here. It returns a JmsMapResult, while the
     * String-data overload at index 44 returns a JmsStringResult.
     */
    public JmsMapResult p2pMapRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, ArrayList data, ArrayList theProperties, long timeToWait)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsMapResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[6];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameIn;
                args[2] = jndiQueueNameOut;
                args[3] = data;
                args[4] = theProperties;
                // A primitive long cannot go into an Object array, so it is boxed. For a
                // timeToWait of 5000, slot 5 holds a Long whose value is 5000.
                args[5] = new Long(timeToWait);
            }
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 4, s, args);
            // The unboxed primitive goes to the bean directly; the boxed copy exists only for the
            // container's argument array.
            _result = beanRef.p2pMapRequestResponse(jndiFactoryName, jndiQueueNameIn, jndiQueueNameOut, data, theProperties, timeToWait);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 4, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        // Returns the bean's JmsMapResult, or null after a recorded failure.
        return _result;
    }

    /**
     * p2pTextDatagram with string properties and a separator, under index 5, returning a
     * JmsMapResult. A same-named overload further down takes list properties, runs under index 29
     * and returns a plain JmsResult, so the result type depends on which overload a caller picks.
     */
    public JmsMapResult p2pTextDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsMapResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[6];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = data;
                args[4] = theProperties;
                args[5] = seperator;
            }
            // Index 5 is used again only in the matching postInvoke call below.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 5, s, args);
            _result = beanRef.p2pTextDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 5, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * String-properties form of p2pTextDatagramResponse, under index 6. It forwards the six values
     * unchanged and returns the bean's JmsMapResult; the list-properties overload is at index 30.
     */
    public JmsMapResult p2pTextDatagramResponse(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsMapResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[6];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = data;
                args[4] = theProperties;
                args[5] = seperator;
            }
            // Any failure from here on is recorded on s, and this method does not rethrow it.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 6, s, args);
            _result = beanRef.p2pTextDatagramResponse(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 6, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * p2pBytesDatagram1 with byte-array data, under index 7. It returns a JmsMapResult1 rather
     * than a JmsMapResult, and its call pattern and exception handling are the same as those of
     * index 0.
     */
    public JmsMapResult1 p2pBytesDatagram1(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, byte data[], String theProperties, String seperator)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsMapResult1 _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[6];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = data;
                args[4] = theProperties;
                args[5] = seperator;
            }
            // The bean's p2pBytesDatagram1 is called only after preInvoke returns normally.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 7, s, args);
            _result = beanRef.p2pBytesDatagram1(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 7, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * String-data overload of p2pBytesDatagram1, under index 8. Only the type of data and the
     * index separate it from the method above.
     */
    public JmsMapResult1 p2pBytesDatagram1(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsMapResult1 _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[6];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = data;
                args[4] = theProperties;
                args[5] = seperator;
            }
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 8, s, args);
            _result = beanRef.p2pBytesDatagram1(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                // Index 8 again, matching the preInvoke call.
                container.postInvoke(this, 8, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * p2pBytesDatagramResponse1 taking a byte array, under index 9, returning JmsMapResult1. The
     * queue names go in the order out, then in, as in the other datagram methods.
     */
    public JmsMapResult1 p2pBytesDatagramResponse1(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, byte data[], String theProperties, String seperator)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsMapResult1 _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[6];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = data;
                args[4] = theProperties;
                args[5] = seperator;
            }
            // If preInvoke throws, beanRef is never assigned and the bean is not called.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 9, s, args);
            _result = beanRef.p2pBytesDatagramResponse1(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 9, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * p2pBytesDatagramResponse1 taking a String payload, under index 10. Otherwise it is identical
     * to the byte form at index 9.
     */
    public JmsMapResult1 p2pBytesDatagramResponse1(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsMapResult1 _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[6];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = data;
                args[4] = theProperties;
                args[5] = seperator;
            }
            // Index 10 must match the postInvoke call below.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 10, s, args);
            _result = beanRef.p2pBytesDatagramResponse1(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 10, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * p2pTextDatagram1, under index 11. It is the only text-datagram method in this class that
     * returns JmsMapResult1.
     */
    public JmsMapResult1 p2pTextDatagram1(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsMapResult1 _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[6];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = data;
                args[4] = theProperties;
                args[5] = seperator;
            }
            // Same guarded sequence: preInvoke first, then the bean, with no bean call if
            // preInvoke fails.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 11, s, args);
            _result = beanRef.p2pTextDatagram1(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 11, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * p2pGetObjectResponse, under index 12. It takes no outgoing queue and no payload, only the
     * factory name, the inbound queue name, correlid and a wait time, and returns the bean's
     * JmsObjectResult. Its counterpart with a string result is p2pGetBytesResponse at index 43.
     */
    public JmsObjectResult p2pGetObjectResponse(String jndiFactoryName, String jndiQueueNameIn, String correlid, long timeToWait)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsObjectResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                // Four slots, one per parameter; timeToWait is boxed into slot 3 because the array
                // holds only objects.
                args = new Object[4];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameIn;
                args[2] = correlid;
                args[3] = new Long(timeToWait);
            }
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 12, s, args);
            // correlid is passed through as given, null or empty included, with no check here.
            _result = beanRef.p2pGetObjectResponse(jndiFactoryName, jndiQueueNameIn, correlid, timeToWait);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 12, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * p2pObjectRequestResponse with a Serializable payload, string properties, a separator and a
     * wait time, under index 13, returning JmsObjectResult. It is one of five seven-parameter
     * methods in this class, all request-response calls whose queue names come in, then out.
     */
    public JmsObjectResult p2pObjectRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, Serializable theObject, String theProperties, String seperator, long timeToWait)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsObjectResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                // Seven slots keep declaration order, so the separator sits in slot 5 and the
                // boxed wait time in slot 6.
                args = new Object[7];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameIn;
                args[2] = jndiQueueNameOut;
                args[3] = theObject;
                args[4] = theProperties;
                args[5] = seperator;
                args[6] = new Long(timeToWait);
            }
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 13, s, args);
            // The Serializable object is passed to the bean by reference, the same one placed in
            // slot 3.
            _result = beanRef.p2pObjectRequestResponse(jndiFactoryName, jndiQueueNameIn, jndiQueueNameOut, theObject, theProperties, seperator, timeToWait);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 13, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * List-properties overload of p2pObjectRequestResponse, under index 14. It has no separator,
     * so the boxed wait time moves to slot 5 of a six-element array.
     */
    public JmsObjectResult p2pObjectRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, Serializable theObject, ArrayList theProperties, long timeToWait)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsObjectResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[6];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameIn;
                args[2] = jndiQueueNameOut;
                args[3] = theObject;
                args[4] = theProperties;
                args[5] = new Long(timeToWait);
            }
            // Index 14 distinguishes this overload from the seven-parameter one at index 13.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 14, s, args);
            _result = beanRef.p2pObjectRequestResponse(jndiFactoryName, jndiQueueNameIn, jndiQueueNameOut, theObject, theProperties, timeToWait);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 14, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * p2pBytesDatagram with byte data and list properties, under index 15. It has five parameters
     * and no separator, and it returns a JmsResult rather than the JmsMapResult of the
     * six-parameter overloads.
     */
    public JmsResult p2pBytesDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, byte data[], ArrayList theProperties)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                // Five parameters, so five slots.
                args = new Object[5];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = data;
                args[4] = theProperties;
            }
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 15, s, args);
            _result = beanRef.p2pBytesDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 15, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * p2pBytesDatagram with an isJndiName flag, under index 16, and the only method here that
     * declares checked exceptions. A NamingException or CreateException from preInvoke or the bean
     * is recorded as a checked exception and rethrown to the caller. All other failures are
     * recorded as unchecked and not rethrown by this method, as in the other methods.
     */
    public JmsResult p2pBytesDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, byte data[], ArrayList theProperties, boolean isJndiName)
        throws NamingException, CreateException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[6];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = data;
                args[4] = theProperties;
                // The boolean flag is boxed for the object array; for isJndiName true, slot 5
                // holds a Boolean whose value is true.
                args[5] = new Boolean(isJndiName);
            }
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 16, s, args);
            _result = beanRef.p2pBytesDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, isJndiName);
        }
        catch(NamingException ex)
        {
            // Recording the exception as checked before rethrowing means the support object handed
            // to postInvoke in the finally block carries it. The throw then leaves the method only
            // after the support object has been released.
            s.setCheckedException(ex);
            throw ex;
        }
        catch(CreateException ex)
        {
            // CreateException is handled the same way as NamingException: recorded as checked,
            // then rethrown.
            s.setCheckedException(ex);
            throw ex;
        }
        catch(RemoteException ex)
        {
            // These clauses come after the checked ones, so a NamingException or CreateException
            // never reaches the Throwable clause.
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 16, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        // Reached only when neither checked exception escaped; the value is null if some other
        // failure was recorded.
        return _result;
    }

    /**
     * p2pBytesDatagram with String data and list properties, under index 17. It has the same
     * five-parameter shape as index 15, but a String payload and no checked exceptions.
     */
    public JmsResult p2pBytesDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, ArrayList theProperties)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[5];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = data;
                args[4] = theProperties;
            }
            // Index 17 is separate from 15 and 16 although all three share the method name.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 17, s, args);
            _result = beanRef.p2pBytesDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 17, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * p2pBytesDatagramResponse with byte data and list properties, under index 18, returning
     * JmsResult. There is no separator parameter, because the properties arrive as a list.
     */
    public JmsResult p2pBytesDatagramResponse(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, byte data[], ArrayList theProperties)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[5];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = data;
                args[4] = theProperties;
            }
            // preInvoke must come before the bean call, and postInvoke after it; the finally block
            // enforces the second part.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 18, s, args);
            _result = beanRef.p2pBytesDatagramResponse(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 18, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * String-data twin of index 18, under index 19, returning JmsResult.
     */
    public JmsResult p2pBytesDatagramResponse(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, ArrayList theProperties)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[5];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = data;
                args[4] = theProperties;
            }
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 19, s, args);
            _result = beanRef.p2pBytesDatagramResponse(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                // Index 19, identical to the preInvoke call.
                container.postInvoke(this, 19, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * p2pMapDatagram with String data, string properties and a separator, under index 20,
     * returning JmsResult. The list-data overload at index 21 has no separator.
     */
    public JmsResult p2pMapDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[6];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = data;
                args[4] = theProperties;
                args[5] = seperator;
            }
            // Failures here leave _result null; see the catch blocks.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 20, s, args);
            _result = beanRef.p2pMapDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 20, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * p2pMapDatagram with list data and list properties, under index 21. Both lists go into the
     * argument array by reference, so the container receives the caller's own list objects, and
     * the bean gets the same objects.
     */
    public JmsResult p2pMapDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, ArrayList data, ArrayList theProperties)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[5];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = data;
                args[4] = theProperties;
            }
            // Index 21 must stay in step with the postInvoke call.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 21, s, args);
            _result = beanRef.p2pMapDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 21, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * p2pMapDatagram1, under index 22. Unlike p2pBytesDatagram1, p2pBytesDatagramResponse1 and
     * p2pTextDatagram1, it returns a plain JmsResult.
     */
    public JmsResult p2pMapDatagram1(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[6];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = data;
                args[4] = theProperties;
                args[5] = seperator;
            }
            // A call through the container under index 22, as above.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 22, s, args);
            _result = beanRef.p2pMapDatagram1(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 22, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * String form of p2pMapDatagramResponse, under index 23. Its second parameter is named
     * queueNameOut rather than jndiQueueNameOut, but it is forwarded in the same position as in
     * the sibling methods.
     */
    public JmsResult p2pMapDatagramResponse(String jndiFactoryName, String queueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[6];
                args[0] = jndiFactoryName;
                args[1] = queueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = data;
                args[4] = theProperties;
                args[5] = seperator;
            }
            // queueNameOut goes to the bean in the second position, as it was received.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 23, s, args);
            _result = beanRef.p2pMapDatagramResponse(jndiFactoryName, queueNameOut, jndiQueueNameIn, data, theProperties, seperator);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 23, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * List form of p2pMapDatagramResponse, under index 24. It has five parameters, so the array
     * has five elements, and it returns JmsResult like the string form.
     */
    public JmsResult p2pMapDatagramResponse(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, ArrayList data, ArrayList theProperties)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[5];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = data;
                args[4] = theProperties;
            }
            // Index 24 identifies this overload to the container.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 24, s, args);
            _result = beanRef.p2pMapDatagramResponse(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 24, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * p2pObjectDatagram with a Serializable payload, string properties and a separator, under
     * index 25. The object goes into slot 3 and to the bean by reference.
     */
    public JmsResult p2pObjectDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, Serializable theObject, String theProperties, String seperator)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[6];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = theObject;
                args[4] = theProperties;
                args[5] = seperator;
            }
            // The bean is reached only after preInvoke succeeds.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 25, s, args);
            _result = beanRef.p2pObjectDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, theObject, theProperties, seperator);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 25, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * List-properties p2pObjectDatagram, under index 26. It has five parameters and returns
     * JmsResult.
     */
    public JmsResult p2pObjectDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, Serializable theObject, ArrayList theProperties)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[5];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = theObject;
                args[4] = theProperties;
            }
            // Index 26 here and at postInvoke.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 26, s, args);
            _result = beanRef.p2pObjectDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, theObject, theProperties);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 26, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * String form of p2pObjectDatagramResponse, under index 27, with queueNameOut as its second
     * parameter, forwarded unchanged.
     */
    public JmsResult p2pObjectDatagramResponse(String jndiFactoryName, String queueNameOut, String jndiQueueNameIn, Serializable theObject, String theProperties, String seperator)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[6];
                args[0] = jndiFactoryName;
                args[1] = queueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = theObject;
                args[4] = theProperties;
                args[5] = seperator;
            }
            // The same guarded call; failures are recorded on s.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 27, s, args);
            _result = beanRef.p2pObjectDatagramResponse(jndiFactoryName, queueNameOut, jndiQueueNameIn, theObject, theProperties, seperator);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 27, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * List form of p2pObjectDatagramResponse, under index 28, again with queueNameOut second.
     */
    public JmsResult p2pObjectDatagramResponse(String jndiFactoryName, String queueNameOut, String jndiQueueNameIn, Serializable theObject, ArrayList theProperties)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[5];
                args[0] = jndiFactoryName;
                args[1] = queueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = theObject;
                args[4] = theProperties;
            }
            // Index 28 must match the postInvoke call below.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 28, s, args);
            _result = beanRef.p2pObjectDatagramResponse(jndiFactoryName, queueNameOut, jndiQueueNameIn, theObject, theProperties);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 28, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * p2pTextDatagram with list properties, under index 29. It returns JmsResult rather than the
     * JmsMapResult of the index 5 overload.
     */
    public JmsResult p2pTextDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, ArrayList theProperties)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[5];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = data;
                args[4] = theProperties;
            }
            // Index 29 distinguishes this overload from index 5.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 29, s, args);
            _result = beanRef.p2pTextDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 29, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * p2pTextDatagramResponse with list properties, under index 30, returning JmsResult. The
     * string-properties form at index 6 returns JmsMapResult.
     */
    public JmsResult p2pTextDatagramResponse(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, ArrayList theProperties)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[5];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = data;
                args[4] = theProperties;
            }
            // The call is routed through the container as in every method here.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 30, s, args);
            _result = beanRef.p2pTextDatagramResponse(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 30, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * p2pTextRequestResponse with string properties, a separator and a wait time, under index 31.
     * It returns JmsResult, while its list overload at index 45 returns JmsStringResult, so the
     * two overloads give callers different result types.
     */
    public JmsResult p2pTextRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, String data, String theProperties, String seperator, long timeToWait)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                // Seven slots, with the boxed wait time last.
                args = new Object[7];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameIn;
                args[2] = jndiQueueNameOut;
                args[3] = data;
                args[4] = theProperties;
                args[5] = seperator;
                args[6] = new Long(timeToWait);
            }
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 31, s, args);
            _result = beanRef.p2pTextRequestResponse(jndiFactoryName, jndiQueueNameIn, jndiQueueNameOut, data, theProperties, seperator, timeToWait);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 31, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * String-properties form of publishBytesDatagram, under index 32. Its second and third
     * parameters are topicName and topicJndiName, both forwarded unchanged, in the positions where
     * the queue methods pass their out and in queue names. The data is a String here; no publish
     * method in this class takes a byte array.
     */
    public JmsResult publishBytesDatagram(String jndiFactoryName, String topicName, String topicJndiName, String data, String theProperties, String seperator)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[6];
                args[0] = jndiFactoryName;
                args[1] = topicName;
                args[2] = topicJndiName;
                args[3] = data;
                args[4] = theProperties;
                args[5] = seperator;
            }
            // Index 32 is the first of the publish methods, which run through 38.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 32, s, args);
            _result = beanRef.publishBytesDatagram(jndiFactoryName, topicName, topicJndiName, data, theProperties, seperator);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 32, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * List-properties publishBytesDatagram, under index 33, returning JmsResult.
     */
    public JmsResult publishBytesDatagram(String jndiFactoryName, String topicName, String topicJndiName, String data, ArrayList theProperties)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[5];
                args[0] = jndiFactoryName;
                args[1] = topicName;
                args[2] = topicJndiName;
                args[3] = data;
                args[4] = theProperties;
            }
            // Index 33, matched at postInvoke.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 33, s, args);
            _result = beanRef.publishBytesDatagram(jndiFactoryName, topicName, topicJndiName, data, theProperties);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 33, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * publishMapDatagram with String data, string properties and a separator, under index 34.
     */
    public JmsResult publishMapDatagram(String jndiFactoryName, String topicName, String topicJndiName, String data, String theProperties, String seperator)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[6];
                args[0] = jndiFactoryName;
                args[1] = topicName;
                args[2] = topicJndiName;
                args[3] = data;
                args[4] = theProperties;
                args[5] = seperator;
            }
            // The same preInvoke, bean call and postInvoke order.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 34, s, args);
            _result = beanRef.publishMapDatagram(jndiFactoryName, topicName, topicJndiName, data, theProperties, seperator);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 34, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * publishMapDatagram with list data and list properties, under index 35. Both lists are passed
     * by reference.
     */
    public JmsResult publishMapDatagram(String jndiFactoryName, String topicName, String topicJndiName, ArrayList data, ArrayList theProperties)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[5];
                args[0] = jndiFactoryName;
                args[1] = topicName;
                args[2] = topicJndiName;
                args[3] = data;
                args[4] = theProperties;
            }
            // Index 35 must stay paired with the postInvoke call.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 35, s, args);
            _result = beanRef.publishMapDatagram(jndiFactoryName, topicName, topicJndiName, data, theProperties);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 35, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * publishObjectDatagram, under index 36. It is the only publish method that takes a
     * Serializable, and it exists only in the list-properties form.
     */
    public JmsResult publishObjectDatagram(String jndiFactoryName, String topicName, String topicJndiName, Serializable data, ArrayList theProperties)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[5];
                args[0] = jndiFactoryName;
                args[1] = topicName;
                args[2] = topicJndiName;
                args[3] = data;
                args[4] = theProperties;
            }
            // The Serializable data goes to the bean as the same reference held in slot 3.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 36, s, args);
            _result = beanRef.publishObjectDatagram(jndiFactoryName, topicName, topicJndiName, data, theProperties);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 36, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * String-properties form of publishTextDatagram, under index 37.
     */
    public JmsResult publishTextDatagram(String jndiFactoryName, String topicName, String topicJndiName, String data, String theProperties, String seperator)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[6];
                args[0] = jndiFactoryName;
                args[1] = topicName;
                args[2] = topicJndiName;
                args[3] = data;
                args[4] = theProperties;
                args[5] = seperator;
            }
            // Index 37 here and at postInvoke.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 37, s, args);
            _result = beanRef.publishTextDatagram(jndiFactoryName, topicName, topicJndiName, data, theProperties, seperator);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 37, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * List form of publishTextDatagram, under index 38, the last of the publish methods.
     */
    public JmsResult publishTextDatagram(String jndiFactoryName, String topicName, String topicJndiName, String data, ArrayList theProperties)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[5];
                args[0] = jndiFactoryName;
                args[1] = topicName;
                args[2] = topicJndiName;
                args[3] = data;
                args[4] = theProperties;
            }
            // Index 38 identifies this overload.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 38, s, args);
            _result = beanRef.publishTextDatagram(jndiFactoryName, topicName, topicJndiName, data, theProperties);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 38, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * p2pBytesRequestResponse with byte data, string properties, a separator and a wait time,
     * under index 39, returning JmsStringResult. Four overloads of this name take indexes 39 to 42
     * and cover byte or String data with string or list properties.
     */
    public JmsStringResult p2pBytesRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, byte data[], String theProperties, String seperator, long timeToWait)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsStringResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                // Seven slots in declaration order; the boxed wait time takes slot 6.
                args = new Object[7];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameIn;
                args[2] = jndiQueueNameOut;
                args[3] = data;
                args[4] = theProperties;
                args[5] = seperator;
                args[6] = new Long(timeToWait);
            }
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 39, s, args);
            _result = beanRef.p2pBytesRequestResponse(jndiFactoryName, jndiQueueNameIn, jndiQueueNameOut, data, theProperties, seperator, timeToWait);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 39, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * Byte-data, list-properties overload of p2pBytesRequestResponse, under index 40. There is no
     * separator, so the array has six slots.
     */
    public JmsStringResult p2pBytesRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, byte data[], ArrayList theProperties, long timeToWait)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsStringResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[6];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameIn;
                args[2] = jndiQueueNameOut;
                args[3] = data;
                args[4] = theProperties;
                // The Long is boxed for the container's array only; the bean gets the primitive.
                args[5] = new Long(timeToWait);
            }
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 40, s, args);
            _result = beanRef.p2pBytesRequestResponse(jndiFactoryName, jndiQueueNameIn, jndiQueueNameOut, data, theProperties, timeToWait);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 40, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * String-data, string-properties overload of p2pBytesRequestResponse, under index 41. Its
     * declaration is split over two lines, but the parameter order is the same as at index 39.
     */
    public JmsStringResult p2pBytesRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, String data, String theProperties, String seperator, 
            long timeToWait)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsStringResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[7];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameIn;
                args[2] = jndiQueueNameOut;
                args[3] = data;
                args[4] = theProperties;
                args[5] = seperator;
                args[6] = new Long(timeToWait);
            }
            // Index 41 must match the postInvoke call.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 41, s, args);
            _result = beanRef.p2pBytesRequestResponse(jndiFactoryName, jndiQueueNameIn, jndiQueueNameOut, data, theProperties, seperator, timeToWait);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 41, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * String-data, list-properties overload of p2pBytesRequestResponse, under index 42, and the
     * last of the four.
     */
    public JmsStringResult p2pBytesRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, String data, ArrayList theProperties, long timeToWait)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsStringResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[6];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameIn;
                args[2] = jndiQueueNameOut;
                args[3] = data;
                args[4] = theProperties;
                args[5] = new Long(timeToWait);
            }
            // Index 42 pairs with postInvoke below.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 42, s, args);
            _result = beanRef.p2pBytesRequestResponse(jndiFactoryName, jndiQueueNameIn, jndiQueueNameOut, data, theProperties, timeToWait);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 42, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * p2pGetBytesResponse, under index 43. It is the string-result counterpart of
     * p2pGetObjectResponse at index 12 and takes the same four parameters.
     */
    public JmsStringResult p2pGetBytesResponse(String jndiFactoryName, String jndiQueueNameIn, String correlid, long timeToWait)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsStringResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                // Four slots, with the wait time boxed into the last one.
                args = new Object[4];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameIn;
                args[2] = correlid;
                args[3] = new Long(timeToWait);
            }
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 43, s, args);
            _result = beanRef.p2pGetBytesResponse(jndiFactoryName, jndiQueueNameIn, correlid, timeToWait);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 43, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * p2pMapRequestResponse with String data, string properties and a separator, under index 44,
     * returning JmsStringResult. The list-data overload at index 4 returns JmsMapResult instead.
     */
    public JmsStringResult p2pMapRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, String data, String theProperties, String seperator, long timeToWait)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsStringResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[7];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameIn;
                args[2] = jndiQueueNameOut;
                args[3] = data;
                args[4] = theProperties;
                args[5] = seperator;
                args[6] = new Long(timeToWait);
            }
            // Index 44 separates this overload from index 4.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 44, s, args);
            _result = beanRef.p2pMapRequestResponse(jndiFactoryName, jndiQueueNameIn, jndiQueueNameOut, data, theProperties, seperator, timeToWait);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 44, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * List form of p2pTextRequestResponse, under index 45, returning JmsStringResult.
     */
    public JmsStringResult p2pTextRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, String data, ArrayList theProperties, long timeToWait)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        JmsStringResult _result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[6];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameIn;
                args[2] = jndiQueueNameOut;
                args[3] = data;
                args[4] = theProperties;
                args[5] = new Long(timeToWait);
            }
            // The same guarded call under index 45.
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 45, s, args);
            _result = beanRef.p2pTextRequestResponse(jndiFactoryName, jndiQueueNameIn, jndiQueueNameOut, data, theProperties, timeToWait);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 45, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return _result;
    }

    /**
     * p2pBytesDatagramForLC, under index 46, the first of three void methods. With no result to
     * return, a failure recorded on the support object shows up for the caller only if the
     * container raises it.
     */
    public void p2pBytesDatagramForLC(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[6];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = data;
                args[4] = theProperties;
                args[5] = seperator;
            }
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 46, s, args);
            // The call is made only for its effect; nothing is stored.
            beanRef.p2pBytesDatagramForLC(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 46, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                // Release still happens although there is no return value.
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * p2pMapDatagramForLC, under index 47. It is void and follows the same sequence as the other
     * methods.
     */
    public void p2pMapDatagramForLC(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[6];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = data;
                args[4] = theProperties;
                args[5] = seperator;
            }
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 47, s, args);
            // Nothing is kept from the bean call.
            beanRef.p2pMapDatagramForLC(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 47, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * p2pTextDatagramForLC, under index 48, the highest index in this class. Any new method would
     * take the next number in both its preInvoke and postInvoke calls.
     */
    public void p2pTextDatagramForLC(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[6];
                args[0] = jndiFactoryName;
                args[1] = jndiQueueNameOut;
                args[2] = jndiQueueNameIn;
                args[3] = data;
                args[4] = theProperties;
                args[5] = seperator;
            }
            JmsServiceBean beanRef = (JmsServiceBean)container.preInvoke(this, 48, s, args);
            // The call is made for its effect alone; failures are recorded on s.
            beanRef.p2pTextDatagramForLC(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 48, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
