/*
 * Runs every JmsService call through the same EJB container protocol and hands it to a
 * JmsServiceBean instance that the container supplies. Each method takes a per-call
 * EJSDeployedSupport from the container and packs its arguments into an Object array only if the
 * container asks for them. It then gets the bean from preInvoke under that method's fixed index
 * and calls the bean method of the same name with the arguments unchanged. Finally it calls
 * postInvoke with the same index and gives the support object back. Failures are recorded on the
 * support object before leaving. No fields are declared; the shared state is the inherited
 * container reference.
 */
package com.ibm.frameworks.industrial.jms;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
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
 * Remote wrapper that runs each call through the EJB container and delegates it to JmsServiceBean.
 * A RemoteException raised by the bean is recorded and the (null) result is returned.
 */
public class EJSRemoteStatelessJmsService_f41d4162 extends EJSWrapper implements JmsService
{
  /**
   * Does nothing beyond the implicit superclass construction. Every method dereferences the
   * inherited container field, so a wrapper needs that field set before its first call.
   */
  public EJSRemoteStatelessJmsService_f41d4162() throws RemoteException
  {
  }

  /**
   * Uses index 0 for both preInvoke and postInvoke and forwards the byte-array form of
   * p2pBytesDatagram, returning the bean's JmsMapResult. Every later method repeats this exact
   * sequence, differing only in index, argument list and result type. A change to the call
   * protocol made here therefore has to be repeated in all of them.
   */
  public JmsMapResult p2pBytesDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, byte[] data, String theProperties, String seperator)
    throws RemoteException
  {
    // Obtained before the try, so a failure here leaves nothing to release. From the try onward,
    // the finally block owns handing this object back through putEJSDeployedSupport.
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    // Stays null unless the container asks for the arguments, in which case preInvoke receives
    // null or the filled array.
    Object[] jaccParams = (Object[])null;
    // Assigned only when the bean call completes. A throw from preInvoke or from the bean leaves
    // it null.
    JmsMapResult result = null;
    try
    {
      // The array is built only when this check is true, so the usual path allocates nothing. The
      // six slots mirror the six parameters by position, and slot 3 holds the caller's byte array
      // by reference, not a copy.
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[6];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
        jaccParams[5] = seperator;
      }
      // preInvoke is inside the try, so a failure while preparing the call still reaches the
      // catches and still gets postInvoke and release. The result is cast to JmsServiceBean; any
      // other type raises a ClassCastException, which the Throwable catch wraps in
      // RemoteException.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 0, deployedSupport, jaccParams);
      // Arguments reach the bean unchanged and in the same order. The byte[] overload of the bean
      // method is chosen because data is declared byte[] here, and Java resolves overloads by
      // static type.
      result = beanRef.p2pBytesDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
    }
    catch (RemoteException ex)
    {
      // The return value is fixed here, but the finally block still runs postInvoke and the
      // release before control actually leaves the method.
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      // Covers runtime exceptions, errors and a failed cast alike. It must stay after the
      // RemoteException catch, because Java rejects a subclass catch placed after its superclass.
      // The wrapped RemoteException keeps the original as its cause.
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      // Runs on every exit: normal completion, the return inside the RemoteException catch, and
      // the throw from the Throwable catch.
      try
      {
        // Index 0 again, matching the preInvoke above. The two numbers must always be changed
        // together.
        this.container.postInvoke(this, 0, deployedSupport);
      }
      finally
      {
        // The nested finally hands the support object back even if postInvoke throws.
        // deployedSupport must not be touched after this line.
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    // Reached only after a normal bean call, once the finally block has already finished.
    return result;
  }

  /**
   * Index 1: the String-data overload of p2pBytesDatagram, otherwise identical to index 0. A
   * caller reaches this one instead of the byte-array one purely through the static type of data.
   * Slot 3 of the argument array therefore holds a String here.
   */
  public JmsMapResult p2pBytesDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsMapResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[6];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
        jaccParams[5] = seperator;
      }
      // Index 1 is used here and at the postInvoke below; no other method in the class uses 1.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 1, deployedSupport, jaccParams);
      result = beanRef.p2pBytesDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
    }
    catch (RemoteException ex)
    {
      // As in every method here, the support object is marked with an unchecked exception before
      // the finally runs.
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 1, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 2: forwards the byte-array p2pBytesDatagramResponse and returns JmsMapResult. The
   * argument array keeps the parameter order: factory name, outgoing queue, incoming queue, data,
   * properties string, separator.
   */
  public JmsMapResult p2pBytesDatagramResponse(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, byte[] data, String theProperties, String seperator)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsMapResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[6];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
        jaccParams[5] = seperator;
      }
      // Index 2, repeated at postInvoke.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 2, deployedSupport, jaccParams);
      result = beanRef.p2pBytesDatagramResponse(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 2, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 3: the String-data form of p2pBytesDatagramResponse. Its array has the same six
   * positions as index 2; only slot 3 differs in runtime type, String here and byte[] there.
   */
  public JmsMapResult p2pBytesDatagramResponse(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsMapResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[6];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
        jaccParams[5] = seperator;
      }
      // Index 3 for both container calls.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 3, deployedSupport, jaccParams);
      result = beanRef.p2pBytesDatagramResponse(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 3, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 4: forwards p2pMapRequestResponse with ArrayList data and properties plus a wait time.
   * Here the incoming queue name is the second parameter and the outgoing one the third, the
   * reverse of the datagram methods. The argument array follows this method's own parameter order.
   */
  public JmsMapResult p2pMapRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, ArrayList data, ArrayList theProperties, long timeToWait)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsMapResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[6];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameIn;
        jaccParams[2] = jndiQueueNameOut;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
        // timeToWait is a primitive long, so it is boxed into a Long to fit the Object array. Slot
        // 5 therefore holds a Long, where the datagram methods put the separator string.
        jaccParams[5] = new Long(timeToWait);
      }
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 4, deployedSupport, jaccParams);
      // The bean receives the primitive long directly; the boxed Long exists only for the array.
      result = beanRef.p2pMapRequestResponse(jndiFactoryName, jndiQueueNameIn, jndiQueueNameOut, data, theProperties, timeToWait);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 4, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 5: forwards p2pTextDatagram with String data, a properties string and a separator,
   * returning JmsMapResult. Compare index 29, the ArrayList-properties overload, which returns the
   * plain JmsResult type.
   */
  public JmsMapResult p2pTextDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsMapResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[6];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
        jaccParams[5] = seperator;
      }
      // Index 5 in both container calls.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 5, deployedSupport, jaccParams);
      result = beanRef.p2pTextDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 5, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 6: forwards p2pTextDatagramResponse. It takes the same six String arguments and returns
   * the same JmsMapResult as index 5, differing only in the bean method it calls.
   */
  public JmsMapResult p2pTextDatagramResponse(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsMapResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[6];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
        jaccParams[5] = seperator;
      }
      // Index 6, matched by the postInvoke below.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 6, deployedSupport, jaccParams);
      result = beanRef.p2pTextDatagramResponse(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 6, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 7: forwards the byte-array p2pBytesDatagram1, whose result type is JmsMapResult1 rather
   * than JmsMapResult. The local result is declared with that type, so the bean's return value is
   * assigned without a cast.
   */
  public JmsMapResult1 p2pBytesDatagram1(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, byte[] data, String theProperties, String seperator)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsMapResult1 result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[6];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
        jaccParams[5] = seperator;
      }
      // Index 7 for preInvoke and postInvoke.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 7, deployedSupport, jaccParams);
      result = beanRef.p2pBytesDatagram1(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 7, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 8: the String-data counterpart of index 7, also returning JmsMapResult1. Overload choice
   * again rests only on the declared type of data.
   */
  public JmsMapResult1 p2pBytesDatagram1(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsMapResult1 result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[6];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
        jaccParams[5] = seperator;
      }
      // Index 8, shared with the postInvoke below.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 8, deployedSupport, jaccParams);
      result = beanRef.p2pBytesDatagram1(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 8, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 9: forwards p2pBytesDatagramResponse1 with byte-array data and returns JmsMapResult1.
   * Its six-slot argument layout matches index 2.
   */
  public JmsMapResult1 p2pBytesDatagramResponse1(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, byte[] data, String theProperties, String seperator)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsMapResult1 result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[6];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
        jaccParams[5] = seperator;
      }
      // Index 9 for both container calls.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 9, deployedSupport, jaccParams);
      result = beanRef.p2pBytesDatagramResponse1(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 9, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 10: the String-data form of p2pBytesDatagramResponse1, returning JmsMapResult1.
   */
  public JmsMapResult1 p2pBytesDatagramResponse1(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsMapResult1 result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[6];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
        jaccParams[5] = seperator;
      }
      // Index 10, mirrored by postInvoke.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 10, deployedSupport, jaccParams);
      result = beanRef.p2pBytesDatagramResponse1(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 10, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 11: forwards p2pTextDatagram1 with String data, a properties string and a separator,
   * returning JmsMapResult1.
   */
  public JmsMapResult1 p2pTextDatagram1(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsMapResult1 result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[6];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
        jaccParams[5] = seperator;
      }
      // Index 11 for both container calls.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 11, deployedSupport, jaccParams);
      result = beanRef.p2pTextDatagram1(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 11, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 12: forwards p2pGetObjectResponse, which carries no payload, only a factory name,
   * incoming queue, a correlid string and a wait time. The argument array therefore has four
   * slots, the last a boxed Long.
   */
  public JmsObjectResult p2pGetObjectResponse(String jndiFactoryName, String jndiQueueNameIn, String correlid, long timeToWait)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsObjectResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[4];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameIn;
        jaccParams[2] = correlid;
        // Boxing is needed because the array holds objects; the bean still gets the primitive
        // value.
        jaccParams[3] = new Long(timeToWait);
      }
      // Index 12, paired with the postInvoke below.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 12, deployedSupport, jaccParams);
      result = beanRef.p2pGetObjectResponse(jndiFactoryName, jndiQueueNameIn, correlid, timeToWait);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 12, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 13: the seven-argument p2pObjectRequestResponse. It carries a Serializable object, a
   * properties string, a separator and a wait time, and returns JmsObjectResult. The object is
   * placed in slot 3 by reference; this wrapper does nothing with it beyond passing it on.
   */
  public JmsObjectResult p2pObjectRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, Serializable theObject, String theProperties, String seperator, long timeToWait)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsObjectResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[7];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameIn;
        jaccParams[2] = jndiQueueNameOut;
        jaccParams[3] = theObject;
        jaccParams[4] = theProperties;
        jaccParams[5] = seperator;
        // Slot 6 is the boxed wait time, the last position because timeToWait is the last
        // parameter.
        jaccParams[6] = new Long(timeToWait);
      }
      // Index 13 for both container calls.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 13, deployedSupport, jaccParams);
      result = beanRef.p2pObjectRequestResponse(jndiFactoryName, jndiQueueNameIn, jndiQueueNameOut, theObject, theProperties, seperator, timeToWait);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 13, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 14: the ArrayList-properties overload of p2pObjectRequestResponse. With no separator the
   * array shrinks to six slots, and the boxed wait time moves to slot 5.
   */
  public JmsObjectResult p2pObjectRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, Serializable theObject, ArrayList theProperties, long timeToWait)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsObjectResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[6];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameIn;
        jaccParams[2] = jndiQueueNameOut;
        jaccParams[3] = theObject;
        jaccParams[4] = theProperties;
        jaccParams[5] = new Long(timeToWait);
      }
      // Index 14, repeated at postInvoke.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 14, deployedSupport, jaccParams);
      result = beanRef.p2pObjectRequestResponse(jndiFactoryName, jndiQueueNameIn, jndiQueueNameOut, theObject, theProperties, timeToWait);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 14, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 15: the five-argument p2pBytesDatagram with byte-array data and ArrayList properties,
   * returning the plain JmsResult type. No separator is taken, so the argument array has five
   * slots.
   */
  public JmsResult p2pBytesDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, byte[] data, ArrayList theProperties)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[5];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
      }
      // Index 15 for both container calls.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 15, deployedSupport, jaccParams);
      result = beanRef.p2pBytesDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 15, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 16: the only method here that declares NamingException and CreateException. It passes
   * the isJndiName flag on to the bean and lets those two checked exceptions reach the caller as
   * they are. Every other failure takes the same paths as in the rest of the class.
   */
  public JmsResult p2pBytesDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, byte[] data, ArrayList theProperties, boolean isJndiName)
    throws NamingException, CreateException, RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[6];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
        // The boolean flag is boxed to a Boolean for slot 5; the bean itself receives the
        // primitive.
        jaccParams[5] = new Boolean(isJndiName);
      }
      // Index 16, matched at postInvoke.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 16, deployedSupport, jaccParams);
      result = beanRef.p2pBytesDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, isJndiName);
    }
    catch (NamingException ex)
    {
      // Marked as a checked exception, unlike the other catches, and rethrown as the same object.
      // This catch and the CreateException one must stay ahead of the Throwable catch, as Java
      // requires for a subclass. Otherwise these exceptions would be wrapped in RemoteException.
      deployedSupport.setCheckedException(ex);
      throw ex;
    }
    catch (CreateException ex)
    {
      // Handled like NamingException: marked checked, then rethrown unchanged, with postInvoke and
      // release still run by the finally.
      deployedSupport.setCheckedException(ex);
      throw ex;
    }
    catch (RemoteException ex)
    {
      // A RemoteException from the bean is not rethrown here. It is recorded as unchecked, like in
      // the other methods.
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 16, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 17: p2pBytesDatagram with String data and ArrayList properties, returning JmsResult. It
   * shares its five-slot layout with index 15; only the runtime type of slot 3 differs.
   */
  public JmsResult p2pBytesDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, ArrayList theProperties)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[5];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
      }
      // Index 17 for both container calls.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 17, deployedSupport, jaccParams);
      result = beanRef.p2pBytesDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 17, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 18: forwards p2pBytesDatagramResponse with byte-array data and ArrayList properties,
   * returning JmsResult instead of the JmsMapResult of the string-properties overloads at indexes
   * 2 and 3.
   */
  public JmsResult p2pBytesDatagramResponse(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, byte[] data, ArrayList theProperties)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[5];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
      }
      // Index 18, paired with postInvoke.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 18, deployedSupport, jaccParams);
      result = beanRef.p2pBytesDatagramResponse(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 18, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 19: the String-data, ArrayList-properties form of p2pBytesDatagramResponse, returning
   * JmsResult.
   */
  public JmsResult p2pBytesDatagramResponse(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, ArrayList theProperties)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[5];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
      }
      // Index 19 for both container calls.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 19, deployedSupport, jaccParams);
      result = beanRef.p2pBytesDatagramResponse(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 19, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 20: forwards p2pMapDatagram with String data, a properties string and a separator,
   * returning JmsResult. The six-slot layout matches the other string-properties datagram methods.
   */
  public JmsResult p2pMapDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[6];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
        jaccParams[5] = seperator;
      }
      // Index 20, mirrored at postInvoke.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 20, deployedSupport, jaccParams);
      result = beanRef.p2pMapDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 20, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 21: the list form of p2pMapDatagram, taking ArrayList data and ArrayList properties.
   * Both lists go into the array by reference, giving five slots.
   */
  public JmsResult p2pMapDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, ArrayList data, ArrayList theProperties)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[5];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
      }
      // Index 21 for both container calls.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 21, deployedSupport, jaccParams);
      result = beanRef.p2pMapDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 21, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 22: forwards p2pMapDatagram1. Unlike the other methods ending in 1, which return
   * JmsMapResult1, this one returns the plain JmsResult.
   */
  public JmsResult p2pMapDatagram1(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[6];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
        jaccParams[5] = seperator;
      }
      // Index 22, repeated at postInvoke.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 22, deployedSupport, jaccParams);
      result = beanRef.p2pMapDatagram1(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 22, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 23: forwards p2pMapDatagramResponse with string properties and a separator. Its outgoing
   * queue parameter is named queueNameOut, without the jndi prefix, but it fills the same slot 1
   * and bean argument position as jndiQueueNameOut elsewhere.
   */
  public JmsResult p2pMapDatagramResponse(String jndiFactoryName, String queueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[6];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = queueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
        jaccParams[5] = seperator;
      }
      // Index 23 for both container calls.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 23, deployedSupport, jaccParams);
      result = beanRef.p2pMapDatagramResponse(jndiFactoryName, queueNameOut, jndiQueueNameIn, data, theProperties, seperator);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 23, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 24: the ArrayList-data, ArrayList-properties form of p2pMapDatagramResponse, with a
   * five-slot array.
   */
  public JmsResult p2pMapDatagramResponse(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, ArrayList data, ArrayList theProperties)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[5];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
      }
      // Index 24, paired with postInvoke.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 24, deployedSupport, jaccParams);
      result = beanRef.p2pMapDatagramResponse(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 24, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 25: forwards p2pObjectDatagram with a Serializable object, a properties string and a
   * separator. The object goes into slot 3 and to the bean as the same reference.
   */
  public JmsResult p2pObjectDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, Serializable theObject, String theProperties, String seperator)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[6];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = theObject;
        jaccParams[4] = theProperties;
        jaccParams[5] = seperator;
      }
      // Index 25 for both container calls.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 25, deployedSupport, jaccParams);
      result = beanRef.p2pObjectDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, theObject, theProperties, seperator);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 25, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 26: the ArrayList-properties form of p2pObjectDatagram, with a five-slot array and a
   * JmsResult result.
   */
  public JmsResult p2pObjectDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, Serializable theObject, ArrayList theProperties)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[5];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = theObject;
        jaccParams[4] = theProperties;
      }
      // Index 26, mirrored at postInvoke.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 26, deployedSupport, jaccParams);
      result = beanRef.p2pObjectDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, theObject, theProperties);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 26, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 27: forwards p2pObjectDatagramResponse with a Serializable object, string properties and
   * a separator. As at index 23, the outgoing queue parameter is named queueNameOut.
   */
  public JmsResult p2pObjectDatagramResponse(String jndiFactoryName, String queueNameOut, String jndiQueueNameIn, Serializable theObject, String theProperties, String seperator)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[6];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = queueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = theObject;
        jaccParams[4] = theProperties;
        jaccParams[5] = seperator;
      }
      // Index 27 for both container calls.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 27, deployedSupport, jaccParams);
      result = beanRef.p2pObjectDatagramResponse(jndiFactoryName, queueNameOut, jndiQueueNameIn, theObject, theProperties, seperator);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 27, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 28: the ArrayList-properties form of p2pObjectDatagramResponse, five slots, returning
   * JmsResult.
   */
  public JmsResult p2pObjectDatagramResponse(String jndiFactoryName, String queueNameOut, String jndiQueueNameIn, Serializable theObject, ArrayList theProperties)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[5];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = queueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = theObject;
        jaccParams[4] = theProperties;
      }
      // Index 28, repeated at postInvoke.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 28, deployedSupport, jaccParams);
      result = beanRef.p2pObjectDatagramResponse(jndiFactoryName, queueNameOut, jndiQueueNameIn, theObject, theProperties);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 28, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 29: p2pTextDatagram with String data and ArrayList properties. It returns JmsResult,
   * while the string-properties overload at index 5 returns JmsMapResult.
   */
  public JmsResult p2pTextDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, ArrayList theProperties)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[5];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
      }
      // Index 29 for both container calls.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 29, deployedSupport, jaccParams);
      result = beanRef.p2pTextDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 29, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 30: the ArrayList-properties form of p2pTextDatagramResponse, returning JmsResult;
   * compare index 6.
   */
  public JmsResult p2pTextDatagramResponse(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, ArrayList theProperties)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[5];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
      }
      // Index 30, paired with postInvoke.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 30, deployedSupport, jaccParams);
      result = beanRef.p2pTextDatagramResponse(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 30, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 31: the seven-argument p2pTextRequestResponse, returning JmsResult. Its ArrayList
   * overload at index 45 returns JmsStringResult instead, so the two are not interchangeable for
   * callers reading the result.
   */
  public JmsResult p2pTextRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, String data, String theProperties, String seperator, long timeToWait)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[7];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameIn;
        jaccParams[2] = jndiQueueNameOut;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
        jaccParams[5] = seperator;
        // The wait time is boxed into slot 6, after the separator in slot 5.
        jaccParams[6] = new Long(timeToWait);
      }
      // Index 31 for both container calls.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 31, deployedSupport, jaccParams);
      result = beanRef.p2pTextRequestResponse(jndiFactoryName, jndiQueueNameIn, jndiQueueNameOut, data, theProperties, seperator, timeToWait);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 31, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 32: forwards publishBytesDatagram with a topic name and a topic JNDI name in place of
   * the two queue names. The data is a String here, not a byte array, and the properties string
   * comes with a separator.
   */
  public JmsResult publishBytesDatagram(String jndiFactoryName, String topicName, String topicJndiName, String data, String theProperties, String seperator)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[6];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = topicName;
        jaccParams[2] = topicJndiName;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
        jaccParams[5] = seperator;
      }
      // Index 32, mirrored at postInvoke.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 32, deployedSupport, jaccParams);
      result = beanRef.publishBytesDatagram(jndiFactoryName, topicName, topicJndiName, data, theProperties, seperator);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 32, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 33: the ArrayList-properties form of publishBytesDatagram, five slots, returning
   * JmsResult.
   */
  public JmsResult publishBytesDatagram(String jndiFactoryName, String topicName, String topicJndiName, String data, ArrayList theProperties)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[5];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = topicName;
        jaccParams[2] = topicJndiName;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
      }
      // Index 33 for both container calls.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 33, deployedSupport, jaccParams);
      result = beanRef.publishBytesDatagram(jndiFactoryName, topicName, topicJndiName, data, theProperties);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 33, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 34: forwards publishMapDatagram with String data, a properties string and a separator to
   * the named topic.
   */
  public JmsResult publishMapDatagram(String jndiFactoryName, String topicName, String topicJndiName, String data, String theProperties, String seperator)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[6];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = topicName;
        jaccParams[2] = topicJndiName;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
        jaccParams[5] = seperator;
      }
      // Index 34, paired with postInvoke.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 34, deployedSupport, jaccParams);
      result = beanRef.publishMapDatagram(jndiFactoryName, topicName, topicJndiName, data, theProperties, seperator);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 34, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 35: the list form of publishMapDatagram, with ArrayList data and ArrayList properties in
   * slots 3 and 4.
   */
  public JmsResult publishMapDatagram(String jndiFactoryName, String topicName, String topicJndiName, ArrayList data, ArrayList theProperties)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[5];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = topicName;
        jaccParams[2] = topicJndiName;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
      }
      // Index 35 for both container calls.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 35, deployedSupport, jaccParams);
      result = beanRef.publishMapDatagram(jndiFactoryName, topicName, topicJndiName, data, theProperties);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 35, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 36: forwards publishObjectDatagram with a Serializable payload and ArrayList properties.
   * No string-properties overload of this method is exposed here.
   */
  public JmsResult publishObjectDatagram(String jndiFactoryName, String topicName, String topicJndiName, Serializable data, ArrayList theProperties)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[5];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = topicName;
        jaccParams[2] = topicJndiName;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
      }
      // Index 36, repeated at postInvoke.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 36, deployedSupport, jaccParams);
      result = beanRef.publishObjectDatagram(jndiFactoryName, topicName, topicJndiName, data, theProperties);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 36, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 37: forwards publishTextDatagram with String data, a properties string and a separator.
   */
  public JmsResult publishTextDatagram(String jndiFactoryName, String topicName, String topicJndiName, String data, String theProperties, String seperator)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[6];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = topicName;
        jaccParams[2] = topicJndiName;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
        jaccParams[5] = seperator;
      }
      // Index 37 for both container calls.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 37, deployedSupport, jaccParams);
      result = beanRef.publishTextDatagram(jndiFactoryName, topicName, topicJndiName, data, theProperties, seperator);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 37, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 38: the ArrayList-properties form of publishTextDatagram, returning JmsResult.
   */
  public JmsResult publishTextDatagram(String jndiFactoryName, String topicName, String topicJndiName, String data, ArrayList theProperties)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[5];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = topicName;
        jaccParams[2] = topicJndiName;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
      }
      // Index 38, mirrored at postInvoke.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 38, deployedSupport, jaccParams);
      result = beanRef.publishTextDatagram(jndiFactoryName, topicName, topicJndiName, data, theProperties);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 38, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 39: the byte-array, string-properties form of p2pBytesRequestResponse, returning
   * JmsStringResult. Four overloads, indexes 39 to 42, cover the byte[]/String data and
   * string/ArrayList properties combinations.
   */
  public JmsStringResult p2pBytesRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, byte[] data, String theProperties, String seperator, long timeToWait)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsStringResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[7];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameIn;
        jaccParams[2] = jndiQueueNameOut;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
        jaccParams[5] = seperator;
        // The boxed wait time sits in slot 6, the last of seven.
        jaccParams[6] = new Long(timeToWait);
      }
      // Index 39 for both container calls.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 39, deployedSupport, jaccParams);
      result = beanRef.p2pBytesRequestResponse(jndiFactoryName, jndiQueueNameIn, jndiQueueNameOut, data, theProperties, seperator, timeToWait);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 39, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 40: byte-array data with ArrayList properties. Without a separator the boxed wait time
   * moves to slot 5 of a six-slot array.
   */
  public JmsStringResult p2pBytesRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, byte[] data, ArrayList theProperties, long timeToWait)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsStringResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[6];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameIn;
        jaccParams[2] = jndiQueueNameOut;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
        jaccParams[5] = new Long(timeToWait);
      }
      // Index 40, paired with postInvoke.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 40, deployedSupport, jaccParams);
      result = beanRef.p2pBytesRequestResponse(jndiFactoryName, jndiQueueNameIn, jndiQueueNameOut, data, theProperties, timeToWait);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 40, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 41: String data with a properties string, a separator and a wait time, in seven slots.
   */
  public JmsStringResult p2pBytesRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, String data, String theProperties, String seperator, long timeToWait)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsStringResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[7];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameIn;
        jaccParams[2] = jndiQueueNameOut;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
        jaccParams[5] = seperator;
        jaccParams[6] = new Long(timeToWait);
      }
      // Index 41 for both container calls.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 41, deployedSupport, jaccParams);
      result = beanRef.p2pBytesRequestResponse(jndiFactoryName, jndiQueueNameIn, jndiQueueNameOut, data, theProperties, seperator, timeToWait);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 41, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 42: String data with ArrayList properties and a wait time, the last of the four
   * p2pBytesRequestResponse overloads.
   */
  public JmsStringResult p2pBytesRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, String data, ArrayList theProperties, long timeToWait)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsStringResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[6];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameIn;
        jaccParams[2] = jndiQueueNameOut;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
        jaccParams[5] = new Long(timeToWait);
      }
      // Index 42, repeated at postInvoke.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 42, deployedSupport, jaccParams);
      result = beanRef.p2pBytesRequestResponse(jndiFactoryName, jndiQueueNameIn, jndiQueueNameOut, data, theProperties, timeToWait);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 42, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 43: forwards p2pGetBytesResponse. Like index 12 it carries only a factory name, incoming
   * queue, correlid and wait time, but it returns JmsStringResult instead of JmsObjectResult.
   */
  public JmsStringResult p2pGetBytesResponse(String jndiFactoryName, String jndiQueueNameIn, String correlid, long timeToWait)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsStringResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[4];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameIn;
        jaccParams[2] = correlid;
        // Boxed for the four-slot array; the bean gets the primitive long.
        jaccParams[3] = new Long(timeToWait);
      }
      // Index 43 for both container calls.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 43, deployedSupport, jaccParams);
      result = beanRef.p2pGetBytesResponse(jndiFactoryName, jndiQueueNameIn, correlid, timeToWait);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 43, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 44: the string-properties overload of p2pMapRequestResponse, returning JmsStringResult.
   * The list overload at index 4 returns JmsMapResult, so the return type depends on which
   * argument types the caller uses.
   */
  public JmsStringResult p2pMapRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, String data, String theProperties, String seperator, long timeToWait)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsStringResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[7];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameIn;
        jaccParams[2] = jndiQueueNameOut;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
        jaccParams[5] = seperator;
        jaccParams[6] = new Long(timeToWait);
      }
      // Index 44, mirrored at postInvoke.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 44, deployedSupport, jaccParams);
      result = beanRef.p2pMapRequestResponse(jndiFactoryName, jndiQueueNameIn, jndiQueueNameOut, data, theProperties, seperator, timeToWait);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 44, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 45: the ArrayList-properties form of p2pTextRequestResponse, returning JmsStringResult
   * rather than the JmsResult of index 31.
   */
  public JmsStringResult p2pTextRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, String data, ArrayList theProperties, long timeToWait)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    JmsStringResult result = null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[6];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameIn;
        jaccParams[2] = jndiQueueNameOut;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
        jaccParams[5] = new Long(timeToWait);
      }
      // Index 45 for both container calls.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 45, deployedSupport, jaccParams);
      result = beanRef.p2pTextRequestResponse(jndiFactoryName, jndiQueueNameIn, jndiQueueNameOut, data, theProperties, timeToWait);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return result;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 45, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return result;
  }

  /**
   * Index 46: forwards the void p2pBytesDatagramForLC. There is no result variable, so a caught
   * RemoteException ends the call with a bare return. Other failures are wrapped exactly as in the
   * value-returning methods.
   */
  public void p2pBytesDatagramForLC(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[6];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
        jaccParams[5] = seperator;
      }
      // Index 46, paired with postInvoke.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 46, deployedSupport, jaccParams);
      beanRef.p2pBytesDatagramForLC(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
    }
    catch (RemoteException ex)
    {
      // Only the recording matters here; with nothing to return, control passes through the
      // finally and leaves.
      deployedSupport.setUncheckedException(ex);
      return;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 46, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
  }

  /**
   * Index 47: the void p2pMapDatagramForLC, with six String arguments in the usual datagram order.
   */
  public void p2pMapDatagramForLC(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[6];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
        jaccParams[5] = seperator;
      }
      // Index 47 for both container calls.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 47, deployedSupport, jaccParams);
      beanRef.p2pMapDatagramForLC(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 47, deployedSupport);
      }
      finally
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
  }

  /**
   * Index 48: the void p2pTextDatagramForLC, the highest index used. Indexes 0 to 48 each appear
   * exactly once, one per method, so a new method here would take the next unused number for both
   * container calls.
   */
  public void p2pTextDatagramForLC(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator)
    throws RemoteException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Object[] jaccParams = (Object[])null;
    try
    {
      if (this.container.doesJaccNeedsEJBArguments(this))
      {
        jaccParams = new Object[6];
        jaccParams[0] = jndiFactoryName;
        jaccParams[1] = jndiQueueNameOut;
        jaccParams[2] = jndiQueueNameIn;
        jaccParams[3] = data;
        jaccParams[4] = theProperties;
        jaccParams[5] = seperator;
      }
      // Index 48, repeated at postInvoke.
      JmsServiceBean beanRef = (JmsServiceBean)this.container.preInvoke(this, 48, deployedSupport, jaccParams);
      beanRef.p2pTextDatagramForLC(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator);
    }
    catch (RemoteException ex)
    {
      deployedSupport.setUncheckedException(ex);
      return;
    }
    catch (Throwable ex)
    {
      deployedSupport.setUncheckedException(ex);
      throw new RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {
      try
      {
        this.container.postInvoke(this, 48, deployedSupport);
      }
      finally
      {
        // As in every method, the support object is returned even when postInvoke fails.
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
  }
}
