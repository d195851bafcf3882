/*
 * Wraps each local call to the logging bean in a container-managed invocation. Every public method
 * takes a per-call EJSDeployedSupport from the container, packs its arguments for JACC only when
 * the container asks for them, gets the bean instance from preInvoke, and forwards the call
 * unchanged. Each method has a fixed index, from 0 for log through 5 for the three-argument
 * logError, which it passes to both preInvoke and postInvoke. Exceptions are handed to the support
 * object instead of being rethrown. postInvoke always runs in a finally block, and a nested
 * finally then returns the support object.
 */
package com.ibm.frameworks.industrial.eam;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.util.Map;

public class EJSLocalStatelessLoggerFacade_c1a82b9b
   extends EJSLocalWrapper
   implements LoggerFacadeLocal
{
  public void log(Class aClass, String msg) 
  {

    // The support object is taken before the try block so both finally clauses can pass it to
    // postInvoke and putEJSDeployedSupport whatever the bean does.
    EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);      

    //-------------------------------------------------
    // Object array for jacc arguments
    //-------------------------------------------------
    Object[] _jacc_parms = (Object[]) null;

    
    try
    { 
  
      //------------------------------------------
      // call preinvoke.
      //------------------------------------------
      if (container.doesJaccNeedsEJBArguments(this))
	{
        // The array is built only when the container asks for bean arguments; otherwise null goes
        // to preInvoke. Its slot order must follow the parameter order, here aClass then msg.
        _jacc_parms = new Object[2];
        _jacc_parms[0] = aClass;
        _jacc_parms[1] = msg;
	}
	
      // Index 0 stands for log; preInvoke returns the bean instance, which is cast to
      // LoggerFacadeBean and called directly.
      LoggerFacadeBean beanRef = (LoggerFacadeBean) (Object) container.preInvoke(this, 0, _EJS_s,_jacc_parms);
      beanRef.log(aClass, msg) ;
    }
    catch (java.rmi.RemoteException ex) 
    {
         // A RemoteException and any other Throwable are recorded the same way and not rethrown,
         // so a local caller sees log return normally unless a container call throws something not
         // caught here.
         _EJS_s.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
         _EJS_s.setUncheckedLocalException(ex);
    }
    finally
    {
      try {
	     // Runs after failures too, with the same index 0 given to preInvoke; a RemoteException
	     // from it is recorded on _EJS_s like a bean failure.
	     container.postInvoke(this, 0, _EJS_s);
      }
   catch (java.rmi.RemoteException ex) {_EJS_s.setUncheckedLocalException(ex);}
      finally
      {
        // This nested finally returns the support object to the container even when postInvoke
        // throws.
        container.putEJSDeployedSupport(_EJS_s);
      }
    }
  }
  public void logDebug(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable) 
  {

    EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);      

    //-------------------------------------------------
    // Object array for jacc arguments
    //-------------------------------------------------
    Object[] _jacc_parms = (Object[]) null;

    
    try
    { 
  
      //------------------------------------------
      // call preinvoke.
      //------------------------------------------
      if (container.doesJaccNeedsEJBArguments(this))
	{
        // Five slots, one per parameter; the overload at index 2 uses six because it also passes
        // variables.
        _jacc_parms = new Object[5];
        _jacc_parms[0] = aClass;
        _jacc_parms[1] = aUserId;
        _jacc_parms[2] = aMethodName;
        _jacc_parms[3] = aDescription;
        _jacc_parms[4] = aThrowable;
	}
	
      // Index 1 separates this logDebug overload from the Map-taking one at index 2, and
      // postInvoke below repeats the same number.
      LoggerFacadeBean beanRef = (LoggerFacadeBean) (Object) container.preInvoke(this, 1, _EJS_s,_jacc_parms);
      beanRef.logDebug(aClass, aUserId, aMethodName, aDescription, aThrowable) ;
    }
    catch (java.rmi.RemoteException ex) 
    {
         _EJS_s.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
         _EJS_s.setUncheckedLocalException(ex);
    }
    finally
    {
      try {
	     container.postInvoke(this, 1, _EJS_s);
      }
   catch (java.rmi.RemoteException ex) {_EJS_s.setUncheckedLocalException(ex);}
      finally
      {
        container.putEJSDeployedSupport(_EJS_s);
      }
    }
  }
  public void logDebug(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable, Map variables) 
  {

    EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);      

    //-------------------------------------------------
    // Object array for jacc arguments
    //-------------------------------------------------
    Object[] _jacc_parms = (Object[]) null;

    
    try
    { 
  
      //------------------------------------------
      // call preinvoke.
      //------------------------------------------
      if (container.doesJaccNeedsEJBArguments(this))
	{
        // Same layout as the five-argument overload, with the variables map added at slot 5.
        _jacc_parms = new Object[6];
        _jacc_parms[0] = aClass;
        _jacc_parms[1] = aUserId;
        _jacc_parms[2] = aMethodName;
        _jacc_parms[3] = aDescription;
        _jacc_parms[4] = aThrowable;
        _jacc_parms[5] = variables;
	}
	
      LoggerFacadeBean beanRef = (LoggerFacadeBean) (Object) container.preInvoke(this, 2, _EJS_s,_jacc_parms);
      beanRef.logDebug(aClass, aUserId, aMethodName, aDescription, aThrowable, variables) ;
    }
    catch (java.rmi.RemoteException ex) 
    {
         _EJS_s.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
         _EJS_s.setUncheckedLocalException(ex);
    }
    finally
    {
      try {
	     container.postInvoke(this, 2, _EJS_s);
      }
   catch (java.rmi.RemoteException ex) {_EJS_s.setUncheckedLocalException(ex);}
      finally
      {
        container.putEJSDeployedSupport(_EJS_s);
      }
    }
  }
  public void logError(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable) 
  {

    EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);      

    //-------------------------------------------------
    // Object array for jacc arguments
    //-------------------------------------------------
    Object[] _jacc_parms = (Object[]) null;

    
    try
    { 
  
      //------------------------------------------
      // call preinvoke.
      //------------------------------------------
      if (container.doesJaccNeedsEJBArguments(this))
	{
        _jacc_parms = new Object[5];
        _jacc_parms[0] = aClass;
        _jacc_parms[1] = aUserId;
        _jacc_parms[2] = aMethodName;
        _jacc_parms[3] = aDescription;
        _jacc_parms[4] = aThrowable;
	}
	
      // Index 3 belongs to the five-argument logError; the other two logError overloads use 4 and
      // 5.
      LoggerFacadeBean beanRef = (LoggerFacadeBean) (Object) container.preInvoke(this, 3, _EJS_s,_jacc_parms);
      beanRef.logError(aClass, aUserId, aMethodName, aDescription, aThrowable) ;
    }
    catch (java.rmi.RemoteException ex) 
    {
         _EJS_s.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
         _EJS_s.setUncheckedLocalException(ex);
    }
    finally
    {
      try {
	     container.postInvoke(this, 3, _EJS_s);
      }
   catch (java.rmi.RemoteException ex) {_EJS_s.setUncheckedLocalException(ex);}
      finally
      {
        container.putEJSDeployedSupport(_EJS_s);
      }
    }
  }
  public void logError(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable, Map variables) 
  {

    EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);      

    //-------------------------------------------------
    // Object array for jacc arguments
    //-------------------------------------------------
    Object[] _jacc_parms = (Object[]) null;

    
    try
    { 
  
      //------------------------------------------
      // call preinvoke.
      //------------------------------------------
      if (container.doesJaccNeedsEJBArguments(this))
	{
        _jacc_parms = new Object[6];
        _jacc_parms[0] = aClass;
        _jacc_parms[1] = aUserId;
        _jacc_parms[2] = aMethodName;
        _jacc_parms[3] = aDescription;
        _jacc_parms[4] = aThrowable;
        _jacc_parms[5] = variables;
	}
	
      // Index 4 must equal the index given to postInvoke below for this call.
      LoggerFacadeBean beanRef = (LoggerFacadeBean) (Object) container.preInvoke(this, 4, _EJS_s,_jacc_parms);
      beanRef.logError(aClass, aUserId, aMethodName, aDescription, aThrowable, variables) ;
    }
    catch (java.rmi.RemoteException ex) 
    {
         _EJS_s.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
         _EJS_s.setUncheckedLocalException(ex);
    }
    finally
    {
      try {
	     container.postInvoke(this, 4, _EJS_s);
      }
   catch (java.rmi.RemoteException ex) {_EJS_s.setUncheckedLocalException(ex);}
      finally
      {
        container.putEJSDeployedSupport(_EJS_s);
      }
    }
  }
  public void logError(Class aClass, String msg, Throwable aThrowable) 
  {

    EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);      

    //-------------------------------------------------
    // Object array for jacc arguments
    //-------------------------------------------------
    Object[] _jacc_parms = (Object[]) null;

    
    try
    { 
  
      //------------------------------------------
      // call preinvoke.
      //------------------------------------------
      if (container.doesJaccNeedsEJBArguments(this))
	{
        // Example: logError(SomeClass.class, "failed", ex) builds {SomeClass.class, "failed", ex}
        // when JACC needs arguments, and passes null otherwise.
        _jacc_parms = new Object[3];
        _jacc_parms[0] = aClass;
        _jacc_parms[1] = msg;
        _jacc_parms[2] = aThrowable;
	}
	
      LoggerFacadeBean beanRef = (LoggerFacadeBean) (Object) container.preInvoke(this, 5, _EJS_s,_jacc_parms);
      beanRef.logError(aClass, msg, aThrowable) ;
    }
    catch (java.rmi.RemoteException ex) 
    {
         _EJS_s.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
         _EJS_s.setUncheckedLocalException(ex);
    }
    finally
    {
      try {
	     // Closes index 5, the last method of this wrapper, with the same exception recording as
	     // the others.
	     container.postInvoke(this, 5, _EJS_s);
      }
   catch (java.rmi.RemoteException ex) {_EJS_s.setUncheckedLocalException(ex);}
      finally
      {
        container.putEJSDeployedSupport(_EJS_s);
      }
    }
  }
}
