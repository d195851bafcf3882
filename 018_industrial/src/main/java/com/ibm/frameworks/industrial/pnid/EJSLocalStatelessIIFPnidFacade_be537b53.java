/*
 * Exposes a bean's operations to local callers by running every call through the same container
 * protocol. Each method borrows an EJSDeployedSupport record from the inherited container field
 * and asks preInvoke for the IIFPnidFacadeBean instance. It forwards its parameters unchanged and
 * records any failure on the record. Each method has a fixed index, counting from 0 in declaration
 * order, and passes it to both preInvoke and postInvoke so both calls refer to the same method.
 * Once the try block is entered, postInvoke always runs, and the record is handed back through
 * putEJSDeployedSupport as the very last step, even when postInvoke fails.
 */
package com.ibm.frameworks.industrial.pnid;

import com.ibm.ejs.container.EJSLocalWrapper;

/**
 * Local wrapper that routes each call through the container's
 * preInvoke/postInvoke handling before delegating to the bean.
 */
public class EJSLocalStatelessIIFPnidFacade_be537b53 extends EJSLocalWrapper implements IIFPnidFacadeLocal { 
	
	   /**
	    * Returns the bean's String for the given message. The wrapper never reads or changes bmsg;
	    * it only passes the same reference to the optional argument array and to the bean.
	    */
	   public java.lang.String copyPandid(javax.jms.BytesMessage bmsg)
	    throws java.lang.Exception
	   { 
	      // The record is taken before the try block so the finally clause can always reach it. It
	      // carries the exception state from the catch clauses into postInvoke and is handed back
	      // once, by the inner finally.
	      com.ibm.ejs.container.EJSDeployedSupport s = 
		 container.getEJSDeployedSupport(this); 
	      // Index 0 names this method to the container. Each wrapper in this class uses a
	      // different constant, and the same local value reaches both preInvoke and postInvoke, so
	      // the pair cannot disagree.
	      final int methodIndex = 0; 
	      // Stays null unless the container says JACC needs the EJB arguments. preInvoke therefore
	      // receives either null or an array whose slots match the parameter list in order.
	      Object[] args = null; 
	      java.lang.String result = null;
	      try 
	      { 
		 // The check is made on every call and inside the try. An exception it raises is handled
		 // like any other failure, and postInvoke still runs.
		 if(container.doesJaccNeedsEJBArguments(this))
		 { 
		 args = new Object[1]; 
		 args[0] = bmsg; 
		    } 
		 // preInvoke receives the record, the index and the optional arguments, and returns the
		 // instance to call. A ClassCastException from this cast is a RuntimeException and would
		 // take the first catch clause below.
		 IIFPnidFacadeBean beanRef = (IIFPnidFacadeBean)container.preInvoke( 
		this, methodIndex, s, args);
		 // result is assigned only when the bean returns normally; on every failure path it keeps
		 // its initial null.
		 result = beanRef.copyPandid(bmsg); 
	      } 
	      catch(RuntimeException ivex) 
	      { 
		 // Unchecked exceptions are caught before the broad Exception clause, so they are recorded
		 // as unchecked and never reach the checked-and-rethrow path.
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(java.rmi.RemoteException ivex) 
	      { 
		 // A RemoteException raised inside the try is recorded as an unchecked local exception
		 // rather than through the checked-exception path below.
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(Exception ex) 
	      { 
		 // Any remaining Exception is one the throws clause allows. It is marked as checked on the
		 // record and rethrown unchanged, and the finally block still runs postInvoke and returns
		 // the record before the exception leaves the method.
		 s.setCheckedException(ex); 
		 throw ex; 
	      } 
	      catch(Throwable t) 
	      { 
		 // Errors and other Throwables end up here. If setUncheckedLocalException returns
		 // normally, control passes through the finally block and the method returns result, which
		 // is still null.
		 s.setUncheckedLocalException(t); 
	      } 
	      finally 
	      { 
		 // Nested try: a RemoteException from postInvoke is recorded on the same record, and the
		 // inner finally hands the record back even if postInvoke throws something else.
		 try 
		 { 
		    // Runs on success and on every failure path, after the catch clauses have written
		    // their outcome to s, so postInvoke sees the call's final recorded state.
		    container.postInvoke(this, methodIndex, s); 
		 } 
		 catch(java.rmi.RemoteException ivex) 
		 { 
		    // This can follow a successful bean call. The record is then marked with an unchecked
		    // exception even though result already holds the bean's value.
		    s.setUncheckedLocalException(ivex); 
		 } 
		 finally 
		 { 
		    // The wrapper does not touch s after this line. Handing it back is the last step of
		    // every exit path, including a rethrown checked exception.
		    container.putEJSDeployedSupport(s); 
		 } 
	      } 

		 // Reached only when no exception propagated. The value is the bean's result, or null when
		 // a failure was recorded and not rethrown.
		 return result; 
	   } 

	   /**
	    * Index 1. Follows the same protocol as copyPandid, with bmsg as the only recorded
	    * argument, and passes the bean's String through as is.
	    */
	   public java.lang.String createConnectivityDocument(javax.jms.BytesMessage bmsg)
	    throws java.lang.Exception
	   { 
	      com.ibm.ejs.container.EJSDeployedSupport s = 
		 container.getEJSDeployedSupport(this); 
	      final int methodIndex = 1; 
	      Object[] args = null; 
	      java.lang.String result = null;
	      try 
	      { 
		 if(container.doesJaccNeedsEJBArguments(this))
		 { 
		 args = new Object[1]; 
		 args[0] = bmsg; 
		    } 
		 IIFPnidFacadeBean beanRef = (IIFPnidFacadeBean)container.preInvoke( 
		this, methodIndex, s, args);
		 // If the bean throws a checked exception, result is never assigned and the exception
		 // leaves only after postInvoke and the record's return.
		 result = beanRef.createConnectivityDocument(bmsg); 
	      } 
	      catch(RuntimeException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(java.rmi.RemoteException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(Exception ex) 
	      { 
		 s.setCheckedException(ex); 
		 throw ex; 
	      } 
	      catch(Throwable t) 
	      { 
		 s.setUncheckedLocalException(t); 
	      } 
	      finally 
	      { 
		 try 
		 { 
		    container.postInvoke(this, methodIndex, s); 
		 } 
		 catch(java.rmi.RemoteException ivex) 
		 { 
		    s.setUncheckedLocalException(ivex); 
		 } 
		 finally 
		 { 
		    container.putEJSDeployedSupport(s); 
		 } 
	      } 

		 return result; 
	   } 

	   /**
	    * Index 2. Same single-message protocol: one argument slot for JACC, the same exception
	    * mapping, and the bean's String returned directly.
	    */
	   public java.lang.String createPandid(javax.jms.BytesMessage bmsg)
	    throws java.lang.Exception
	   { 
	      com.ibm.ejs.container.EJSDeployedSupport s = 
		 container.getEJSDeployedSupport(this); 
	      final int methodIndex = 2; 
	      Object[] args = null; 
	      java.lang.String result = null;
	      try 
	      { 
		 if(container.doesJaccNeedsEJBArguments(this))
		 { 
		 args = new Object[1]; 
		 args[0] = bmsg; 
		    } 
		 IIFPnidFacadeBean beanRef = (IIFPnidFacadeBean)container.preInvoke( 
		this, methodIndex, s, args);
		 result = beanRef.createPandid(bmsg); 
	      } 
	      catch(RuntimeException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(java.rmi.RemoteException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(Exception ex) 
	      { 
		 s.setCheckedException(ex); 
		 throw ex; 
	      } 
	      catch(Throwable t) 
	      { 
		 s.setUncheckedLocalException(t); 
	      } 
	      finally 
	      { 
		 try 
		 { 
		    container.postInvoke(this, methodIndex, s); 
		 } 
		 catch(java.rmi.RemoteException ivex) 
		 { 
		    s.setUncheckedLocalException(ivex); 
		 } 
		 finally 
		 { 
		    container.putEJSDeployedSupport(s); 
		 } 
	      } 

		 return result; 
	   } 

	   /**
	    * Takes no arguments and declares no checked exceptions, so there is no RuntimeException or
	    * Exception clause. Every failure goes to the RemoteException or Throwable clause, is
	    * recorded as unchecked, and is not rethrown by this method.
	    */
	   public java.lang.String deleteAllConnectivityDiagrams()
	    
	   { 
	      com.ibm.ejs.container.EJSDeployedSupport s = 
		 container.getEJSDeployedSupport(this); 
	      final int methodIndex = 3; 
	      Object[] args = null; 
	      java.lang.String result = null;
	      try 
	      { 
		 if(container.doesJaccNeedsEJBArguments(this))
		 { 
		 // Even with no parameters, an empty array rather than null is built when the container
		 // asks for arguments, matching a parameter count of zero.
		 args = new Object[0]; 
		    } 
		 IIFPnidFacadeBean beanRef = (IIFPnidFacadeBean)container.preInvoke( 
		this, methodIndex, s, args);
		 result = beanRef.deleteAllConnectivityDiagrams(); 
	      } 
	      catch(java.rmi.RemoteException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(Throwable t) 
	      { 
		 s.setUncheckedLocalException(t); 
	      } 
	      finally 
	      { 
		 try 
		 { 
		    container.postInvoke(this, methodIndex, s); 
		 } 
		 catch(java.rmi.RemoteException ivex) 
		 { 
		    s.setUncheckedLocalException(ivex); 
		 } 
		 finally 
		 { 
		    container.putEJSDeployedSupport(s); 
		 } 
	      } 

		 // Returns null when the bean call did not complete and no exception left the method.
		 return result; 
	   } 

	   /**
	    * Index 4. Same protocol with a RamAssetKeyVO instead of a message, and the same
	    * RuntimeException, RemoteException, Exception and Throwable mapping as the message-based
	    * methods.
	    */
	   public java.lang.String deleteRamKey(com.ibm.frameworks.industrial.ram.RamAssetKeyVO ramVO)
	    throws java.lang.Exception
	   { 
	      com.ibm.ejs.container.EJSDeployedSupport s = 
		 container.getEJSDeployedSupport(this); 
	      final int methodIndex = 4; 
	      Object[] args = null; 
	      java.lang.String result = null;
	      try 
	      { 
		 if(container.doesJaccNeedsEJBArguments(this))
		 { 
		 args = new Object[1]; 
		 // The value object is stored by reference, so anything reading args during preInvoke sees
		 // the same instance the bean receives.
		 args[0] = ramVO; 
		    } 
		 IIFPnidFacadeBean beanRef = (IIFPnidFacadeBean)container.preInvoke( 
		this, methodIndex, s, args);
		 result = beanRef.deleteRamKey(ramVO); 
	      } 
	      catch(RuntimeException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(java.rmi.RemoteException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(Exception ex) 
	      { 
		 s.setCheckedException(ex); 
		 throw ex; 
	      } 
	      catch(Throwable t) 
	      { 
		 s.setUncheckedLocalException(t); 
	      } 
	      finally 
	      { 
		 try 
		 { 
		    container.postInvoke(this, methodIndex, s); 
		 } 
		 catch(java.rmi.RemoteException ivex) 
		 { 
		    s.setUncheckedLocalException(ivex); 
		 } 
		 finally 
		 { 
		    container.putEJSDeployedSupport(s); 
		 } 
	      } 

		 return result; 
	   } 

	   /**
	    * Index 5. One message argument, the checked exceptions rethrown, and the bean's String
	    * returned.
	    */
	   public java.lang.String releaseDocument(javax.jms.BytesMessage bmsg)
	    throws java.lang.Exception
	   { 
	      com.ibm.ejs.container.EJSDeployedSupport s = 
		 container.getEJSDeployedSupport(this); 
	      final int methodIndex = 5; 
	      Object[] args = null; 
	      java.lang.String result = null;
	      try 
	      { 
		 if(container.doesJaccNeedsEJBArguments(this))
		 { 
		 args = new Object[1]; 
		 args[0] = bmsg; 
		    } 
		 IIFPnidFacadeBean beanRef = (IIFPnidFacadeBean)container.preInvoke( 
		this, methodIndex, s, args);
		 result = beanRef.releaseDocument(bmsg); 
	      } 
	      catch(RuntimeException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(java.rmi.RemoteException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(Exception ex) 
	      { 
		 s.setCheckedException(ex); 
		 throw ex; 
	      } 
	      catch(Throwable t) 
	      { 
		 s.setUncheckedLocalException(t); 
	      } 
	      finally 
	      { 
		 try 
		 { 
		    container.postInvoke(this, methodIndex, s); 
		 } 
		 catch(java.rmi.RemoteException ivex) 
		 { 
		    s.setUncheckedLocalException(ivex); 
		 } 
		 finally 
		 { 
		    container.putEJSDeployedSupport(s); 
		 } 
	      } 

		 return result; 
	   } 

	   /**
	    * Declares only CommandException, so that is the only exception rethrown here.
	    * RuntimeExceptions and any other Exception skip to the Throwable clause and are recorded
	    * as unchecked.
	    */
	   public java.lang.String sendJMSResults(java.lang.Object data, java.lang.String requestQueueJndiName, java.lang.String replyQueueJndiName, java.lang.String correlid, java.lang.String qcfName)
	    throws com.ibm.exception.CommandException
	   { 
	      com.ibm.ejs.container.EJSDeployedSupport s = 
		 container.getEJSDeployedSupport(this); 
	      final int methodIndex = 6; 
	      Object[] args = null; 
	      java.lang.String result = null;
	      try 
	      { 
		 if(container.doesJaccNeedsEJBArguments(this))
		 { 
		 // Five slots in parameter order: data at 0, the two queue JNDI names at 1 and 2, correlid
		 // at 3 and qcfName at 4.
		 args = new Object[5]; 
		 args[0] = data; 
		 args[1] = requestQueueJndiName; 
		 args[2] = replyQueueJndiName; 
		 args[3] = correlid; 
		 args[4] = qcfName; 
		    } 
		 IIFPnidFacadeBean beanRef = (IIFPnidFacadeBean)container.preInvoke( 
		this, methodIndex, s, args);
		 result = beanRef.sendJMSResults(data, requestQueueJndiName, replyQueueJndiName, correlid, qcfName); 
	      } 
	      catch(com.ibm.exception.CommandException ex) 
	      { 
		 s.setCheckedException(ex); 
		 throw ex; 
	      } 
	      catch(java.rmi.RemoteException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(Throwable t) 
	      { 
		 // Also catches RuntimeExceptions, because there is no separate RuntimeException clause in
		 // this method.
		 s.setUncheckedLocalException(t); 
	      } 
	      finally 
	      { 
		 try 
		 { 
		    container.postInvoke(this, methodIndex, s); 
		 } 
		 catch(java.rmi.RemoteException ivex) 
		 { 
		    s.setUncheckedLocalException(ivex); 
		 } 
		 finally 
		 { 
		    container.putEJSDeployedSupport(s); 
		 } 
	      } 

		 return result; 
	   } 

	   /**
	    * Index 7. Matches sendJMSResults step for step except that data is typed Serializable and
	    * the bean's sendTextJMSResults is called, so only CommandException is rethrown.
	    */
	   public java.lang.String sendTextJMSResults(java.io.Serializable data, java.lang.String requestQueueJndiName, java.lang.String replyQueueJndiName, java.lang.String correlid, java.lang.String qcfName)
	    throws com.ibm.exception.CommandException
	   { 
	      com.ibm.ejs.container.EJSDeployedSupport s = 
		 container.getEJSDeployedSupport(this); 
	      final int methodIndex = 7; 
	      Object[] args = null; 
	      java.lang.String result = null;
	      try 
	      { 
		 if(container.doesJaccNeedsEJBArguments(this))
		 { 
		 args = new Object[5]; 
		 args[0] = data; 
		 args[1] = requestQueueJndiName; 
		 args[2] = replyQueueJndiName; 
		 args[3] = correlid; 
		 args[4] = qcfName; 
		    } 
		 IIFPnidFacadeBean beanRef = (IIFPnidFacadeBean)container.preInvoke( 
		this, methodIndex, s, args);
		 // The five arguments reach the bean in the same order they were placed in the array.
		 result = beanRef.sendTextJMSResults(data, requestQueueJndiName, replyQueueJndiName, correlid, qcfName); 
	      } 
	      catch(com.ibm.exception.CommandException ex) 
	      { 
		 s.setCheckedException(ex); 
		 throw ex; 
	      } 
	      catch(java.rmi.RemoteException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(Throwable t) 
	      { 
		 s.setUncheckedLocalException(t); 
	      } 
	      finally 
	      { 
		 try 
		 { 
		    container.postInvoke(this, methodIndex, s); 
		 } 
		 catch(java.rmi.RemoteException ivex) 
		 { 
		    s.setUncheckedLocalException(ivex); 
		 } 
		 finally 
		 { 
		    container.putEJSDeployedSupport(s); 
		 } 
	      } 

		 return result; 
	   } 

	   /**
	    * Index 8, and the first wrapper that returns a Collection. The bean's Collection is passed
	    * back as is, or null when a failure was recorded without a rethrow.
	    */
	   public java.util.Collection findAllRAMAssets()
	    throws java.lang.Exception
	   { 
	      com.ibm.ejs.container.EJSDeployedSupport s = 
		 container.getEJSDeployedSupport(this); 
	      final int methodIndex = 8; 
	      Object[] args = null; 
	      java.util.Collection result = null;
	      try 
	      { 
		 if(container.doesJaccNeedsEJBArguments(this))
		 { 
		 // An empty argument array, as in the other parameterless wrapper, is built only when the
		 // container asks for it.
		 args = new Object[0]; 
		    } 
		 IIFPnidFacadeBean beanRef = (IIFPnidFacadeBean)container.preInvoke( 
		this, methodIndex, s, args);
		 result = beanRef.findAllRAMAssets(); 
	      } 
	      catch(RuntimeException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(java.rmi.RemoteException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(Exception ex) 
	      { 
		 s.setCheckedException(ex); 
		 throw ex; 
	      } 
	      catch(Throwable t) 
	      { 
		 s.setUncheckedLocalException(t); 
	      } 
	      finally 
	      { 
		 try 
		 { 
		    container.postInvoke(this, methodIndex, s); 
		 } 
		 catch(java.rmi.RemoteException ivex) 
		 { 
		    s.setUncheckedLocalException(ivex); 
		 } 
		 finally 
		 { 
		    container.putEJSDeployedSupport(s); 
		 } 
	      } 

		 return result; 
	   } 

	   /**
	    * Index 9. One String and one boolean go to the bean, with the usual four-way exception
	    * mapping.
	    */
	   public java.util.Collection findRAMAssetByKey(java.lang.String keyVal, boolean isRamKey)
	    throws java.lang.Exception
	   { 
	      com.ibm.ejs.container.EJSDeployedSupport s = 
		 container.getEJSDeployedSupport(this); 
	      final int methodIndex = 9; 
	      Object[] args = null; 
	      java.util.Collection result = null;
	      try 
	      { 
		 if(container.doesJaccNeedsEJBArguments(this))
		 { 
		 args = new Object[2]; 
		 args[0] = keyVal; 
		 // The boolean is boxed because the array holds Objects. For example,
		 // findRAMAssetByKey("K1", true) gives args = {"K1", Boolean true}, while the bean still
		 // receives the primitive.
		 args[1] = new Boolean(isRamKey); 
		    } 
		 IIFPnidFacadeBean beanRef = (IIFPnidFacadeBean)container.preInvoke( 
		this, methodIndex, s, args);
		 result = beanRef.findRAMAssetByKey(keyVal, isRamKey); 
	      } 
	      catch(RuntimeException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(java.rmi.RemoteException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(Exception ex) 
	      { 
		 s.setCheckedException(ex); 
		 throw ex; 
	      } 
	      catch(Throwable t) 
	      { 
		 s.setUncheckedLocalException(t); 
	      } 
	      finally 
	      { 
		 try 
		 { 
		    container.postInvoke(this, methodIndex, s); 
		 } 
		 catch(java.rmi.RemoteException ivex) 
		 { 
		    s.setUncheckedLocalException(ivex); 
		 } 
		 finally 
		 { 
		    container.putEJSDeployedSupport(s); 
		 } 
	      } 

		 return result; 
	   } 

	   /**
	    * Index 10. Passes a single RamAssetKeyVO and returns the bean's Collection unchanged.
	    */
	   public java.util.Collection findRAMAssetByKeys(com.ibm.frameworks.industrial.ram.RamAssetKeyVO key)
	    throws java.lang.Exception
	   { 
	      com.ibm.ejs.container.EJSDeployedSupport s = 
		 container.getEJSDeployedSupport(this); 
	      final int methodIndex = 10; 
	      Object[] args = null; 
	      java.util.Collection result = null;
	      try 
	      { 
		 if(container.doesJaccNeedsEJBArguments(this))
		 { 
		 args = new Object[1]; 
		 args[0] = key; 
		    } 
		 IIFPnidFacadeBean beanRef = (IIFPnidFacadeBean)container.preInvoke( 
		this, methodIndex, s, args);
		 result = beanRef.findRAMAssetByKeys(key); 
	      } 
	      catch(RuntimeException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(java.rmi.RemoteException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(Exception ex) 
	      { 
		 s.setCheckedException(ex); 
		 throw ex; 
	      } 
	      catch(Throwable t) 
	      { 
		 s.setUncheckedLocalException(t); 
	      } 
	      finally 
	      { 
		 try 
		 { 
		    container.postInvoke(this, methodIndex, s); 
		 } 
		 catch(java.rmi.RemoteException ivex) 
		 { 
		    s.setUncheckedLocalException(ivex); 
		 } 
		 finally 
		 { 
		    container.putEJSDeployedSupport(s); 
		 } 
	      } 

		 return result; 
	   } 

	   /**
	    * Index 11. Passes one message and returns the bean's Collection, or null if the call
	    * failed without a rethrow.
	    */
	   public java.util.Collection getConnectivityDocument(javax.jms.BytesMessage bmsg)
	    throws java.lang.Exception
	   { 
	      com.ibm.ejs.container.EJSDeployedSupport s = 
		 container.getEJSDeployedSupport(this); 
	      final int methodIndex = 11; 
	      Object[] args = null; 
	      java.util.Collection result = null;
	      try 
	      { 
		 if(container.doesJaccNeedsEJBArguments(this))
		 { 
		 args = new Object[1]; 
		 args[0] = bmsg; 
		    } 
		 IIFPnidFacadeBean beanRef = (IIFPnidFacadeBean)container.preInvoke( 
		this, methodIndex, s, args);
		 result = beanRef.getConnectivityDocument(bmsg); 
	      } 
	      catch(RuntimeException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(java.rmi.RemoteException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(Exception ex) 
	      { 
		 s.setCheckedException(ex); 
		 throw ex; 
	      } 
	      catch(Throwable t) 
	      { 
		 s.setUncheckedLocalException(t); 
	      } 
	      finally 
	      { 
		 try 
		 { 
		    container.postInvoke(this, methodIndex, s); 
		 } 
		 catch(java.rmi.RemoteException ivex) 
		 { 
		    s.setUncheckedLocalException(ivex); 
		 } 
		 finally 
		 { 
		    container.putEJSDeployedSupport(s); 
		 } 
	      } 

		 return result; 
	   } 

	   /**
	    * Index 12. Takes a message plus a boolean flag, both forwarded to the bean in the same
	    * order.
	    */
	   public java.util.Collection getPandid(javax.jms.BytesMessage bmsg, boolean forEdit)
	    throws java.lang.Exception
	   { 
	      com.ibm.ejs.container.EJSDeployedSupport s = 
		 container.getEJSDeployedSupport(this); 
	      final int methodIndex = 12; 
	      Object[] args = null; 
	      java.util.Collection result = null;
	      try 
	      { 
		 if(container.doesJaccNeedsEJBArguments(this))
		 { 
		 args = new Object[2]; 
		 args[0] = bmsg; 
		 // forEdit is boxed only for the argument array; the bean call below uses the original
		 // primitive.
		 args[1] = new Boolean(forEdit); 
		    } 
		 IIFPnidFacadeBean beanRef = (IIFPnidFacadeBean)container.preInvoke( 
		this, methodIndex, s, args);
		 result = beanRef.getPandid(bmsg, forEdit); 
	      } 
	      catch(RuntimeException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(java.rmi.RemoteException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(Exception ex) 
	      { 
		 s.setCheckedException(ex); 
		 throw ex; 
	      } 
	      catch(Throwable t) 
	      { 
		 s.setUncheckedLocalException(t); 
	      } 
	      finally 
	      { 
		 try 
		 { 
		    container.postInvoke(this, methodIndex, s); 
		 } 
		 catch(java.rmi.RemoteException ivex) 
		 { 
		    s.setUncheckedLocalException(ivex); 
		 } 
		 finally 
		 { 
		    container.putEJSDeployedSupport(s); 
		 } 
	      } 

		 return result; 
	   } 

	   /**
	    * Index 13. Four parameters, two of them primitive, all forwarded unchanged.
	    */
	   public java.util.Collection getTextDocument(java.lang.String uid, java.lang.String userName, boolean forEdit, int textType)
	    throws java.lang.Exception
	   { 
	      com.ibm.ejs.container.EJSDeployedSupport s = 
		 container.getEJSDeployedSupport(this); 
	      final int methodIndex = 13; 
	      Object[] args = null; 
	      java.util.Collection result = null;
	      try 
	      { 
		 if(container.doesJaccNeedsEJBArguments(this))
		 { 
		 // Four slots in parameter order with both primitives boxed. For example, forEdit false
		 // and textType 2 yield args = {uid, userName, Boolean false, Integer 2}.
		 args = new Object[4]; 
		 args[0] = uid; 
		 args[1] = userName; 
		 args[2] = new Boolean(forEdit); 
		 args[3] = new Integer(textType); 
		    } 
		 IIFPnidFacadeBean beanRef = (IIFPnidFacadeBean)container.preInvoke( 
		this, methodIndex, s, args);
		 result = beanRef.getTextDocument(uid, userName, forEdit, textType); 
	      } 
	      catch(RuntimeException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(java.rmi.RemoteException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(Exception ex) 
	      { 
		 s.setCheckedException(ex); 
		 throw ex; 
	      } 
	      catch(Throwable t) 
	      { 
		 s.setUncheckedLocalException(t); 
	      } 
	      finally 
	      { 
		 try 
		 { 
		    container.postInvoke(this, methodIndex, s); 
		 } 
		 catch(java.rmi.RemoteException ivex) 
		 { 
		    s.setUncheckedLocalException(ivex); 
		 } 
		 finally 
		 { 
		    container.putEJSDeployedSupport(s); 
		 } 
	      } 

		 return result; 
	   } 

	   /**
	    * Index 14. Passes one message and returns the bean's Collection as is.
	    */
	   public java.util.Collection listConnectivityDocument(javax.jms.BytesMessage bmsg)
	    throws java.lang.Exception
	   { 
	      com.ibm.ejs.container.EJSDeployedSupport s = 
		 container.getEJSDeployedSupport(this); 
	      final int methodIndex = 14; 
	      Object[] args = null; 
	      java.util.Collection result = null;
	      try 
	      { 
		 if(container.doesJaccNeedsEJBArguments(this))
		 { 
		 args = new Object[1]; 
		 args[0] = bmsg; 
		    } 
		 IIFPnidFacadeBean beanRef = (IIFPnidFacadeBean)container.preInvoke( 
		this, methodIndex, s, args);
		 result = beanRef.listConnectivityDocument(bmsg); 
	      } 
	      catch(RuntimeException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(java.rmi.RemoteException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(Exception ex) 
	      { 
		 s.setCheckedException(ex); 
		 throw ex; 
	      } 
	      catch(Throwable t) 
	      { 
		 s.setUncheckedLocalException(t); 
	      } 
	      finally 
	      { 
		 try 
		 { 
		    container.postInvoke(this, methodIndex, s); 
		 } 
		 catch(java.rmi.RemoteException ivex) 
		 { 
		    s.setUncheckedLocalException(ivex); 
		 } 
		 finally 
		 { 
		    container.putEJSDeployedSupport(s); 
		 } 
	      } 

		 return result; 
	   } 

	   /**
	    * Index 15. Message plus boolean, mirroring getPandid's argument handling.
	    */
	   public java.util.Collection listPandid(javax.jms.BytesMessage bmsg, boolean owned)
	    throws java.lang.Exception
	   { 
	      com.ibm.ejs.container.EJSDeployedSupport s = 
		 container.getEJSDeployedSupport(this); 
	      final int methodIndex = 15; 
	      Object[] args = null; 
	      java.util.Collection result = null;
	      try 
	      { 
		 if(container.doesJaccNeedsEJBArguments(this))
		 { 
		 args = new Object[2]; 
		 args[0] = bmsg; 
		 // owned is boxed for the array only; the bean receives the primitive value.
		 args[1] = new Boolean(owned); 
		    } 
		 IIFPnidFacadeBean beanRef = (IIFPnidFacadeBean)container.preInvoke( 
		this, methodIndex, s, args);
		 result = beanRef.listPandid(bmsg, owned); 
	      } 
	      catch(RuntimeException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(java.rmi.RemoteException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(Exception ex) 
	      { 
		 s.setCheckedException(ex); 
		 throw ex; 
	      } 
	      catch(Throwable t) 
	      { 
		 s.setUncheckedLocalException(t); 
	      } 
	      finally 
	      { 
		 try 
		 { 
		    container.postInvoke(this, methodIndex, s); 
		 } 
		 catch(java.rmi.RemoteException ivex) 
		 { 
		    s.setUncheckedLocalException(ivex); 
		 } 
		 finally 
		 { 
		    container.putEJSDeployedSupport(s); 
		 } 
	      } 

		 return result; 
	   } 

	   /**
	    * Index 16. The last Collection-returning wrapper; it passes one message through and
	    * returns the bean's result.
	    */
	   public java.util.Collection viewPublishedPandid(javax.jms.BytesMessage bmsg)
	    throws java.lang.Exception
	   { 
	      com.ibm.ejs.container.EJSDeployedSupport s = 
		 container.getEJSDeployedSupport(this); 
	      final int methodIndex = 16; 
	      Object[] args = null; 
	      java.util.Collection result = null;
	      try 
	      { 
		 if(container.doesJaccNeedsEJBArguments(this))
		 { 
		 args = new Object[1]; 
		 args[0] = bmsg; 
		    } 
		 IIFPnidFacadeBean beanRef = (IIFPnidFacadeBean)container.preInvoke( 
		this, methodIndex, s, args);
		 result = beanRef.viewPublishedPandid(bmsg); 
	      } 
	      catch(RuntimeException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(java.rmi.RemoteException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(Exception ex) 
	      { 
		 s.setCheckedException(ex); 
		 throw ex; 
	      } 
	      catch(Throwable t) 
	      { 
		 s.setUncheckedLocalException(t); 
	      } 
	      finally 
	      { 
		 try 
		 { 
		    container.postInvoke(this, methodIndex, s); 
		 } 
		 catch(java.rmi.RemoteException ivex) 
		 { 
		    s.setUncheckedLocalException(ivex); 
		 } 
		 finally 
		 { 
		    container.putEJSDeployedSupport(s); 
		 } 
	      } 

		 return result; 
	   } 

	   /**
	    * Index 17. Void wrappers keep the same protocol but have no result variable. Success means
	    * returning normally after the finally block.
	    */
	   public void archievePandid(javax.jms.BytesMessage bmsg)
	    throws java.lang.Exception
	   { 
	      com.ibm.ejs.container.EJSDeployedSupport s = 
		 container.getEJSDeployedSupport(this); 
	      final int methodIndex = 17; 
	      Object[] args = null; 
	      try 
	      { 
		 if(container.doesJaccNeedsEJBArguments(this))
		 { 
		 args = new Object[1]; 
		 args[0] = bmsg; 
		    } 
		 IIFPnidFacadeBean beanRef = (IIFPnidFacadeBean)container.preInvoke( 
		this, methodIndex, s, args);
		 // There is no return value to capture, so any failure is visible only through the record
		 // or a rethrown checked exception.
		 beanRef.archievePandid(bmsg); 
	      } 
	      catch(RuntimeException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(java.rmi.RemoteException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(Exception ex) 
	      { 
		 s.setCheckedException(ex); 
		 throw ex; 
	      } 
	      catch(Throwable t) 
	      { 
		 s.setUncheckedLocalException(t); 
	      } 
	      finally 
	      { 
		 try 
		 { 
		    container.postInvoke(this, methodIndex, s); 
		 } 
		 catch(java.rmi.RemoteException ivex) 
		 { 
		    s.setUncheckedLocalException(ivex); 
		 } 
		 finally 
		 { 
		    container.putEJSDeployedSupport(s); 
		 } 
	      } 
	   } 

	   /**
	    * Index 18. Void, one message, with checked exceptions rethrown after postInvoke.
	    */
	   public void deleteConnectivityDocument(javax.jms.BytesMessage bmsg)
	    throws java.lang.Exception
	   { 
	      com.ibm.ejs.container.EJSDeployedSupport s = 
		 container.getEJSDeployedSupport(this); 
	      final int methodIndex = 18; 
	      Object[] args = null; 
	      try 
	      { 
		 if(container.doesJaccNeedsEJBArguments(this))
		 { 
		 args = new Object[1]; 
		 args[0] = bmsg; 
		    } 
		 IIFPnidFacadeBean beanRef = (IIFPnidFacadeBean)container.preInvoke( 
		this, methodIndex, s, args);
		 beanRef.deleteConnectivityDocument(bmsg); 
	      } 
	      catch(RuntimeException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(java.rmi.RemoteException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(Exception ex) 
	      { 
		 s.setCheckedException(ex); 
		 throw ex; 
	      } 
	      catch(Throwable t) 
	      { 
		 s.setUncheckedLocalException(t); 
	      } 
	      finally 
	      { 
		 try 
		 { 
		    container.postInvoke(this, methodIndex, s); 
		 } 
		 catch(java.rmi.RemoteException ivex) 
		 { 
		    s.setUncheckedLocalException(ivex); 
		 } 
		 finally 
		 { 
		    container.putEJSDeployedSupport(s); 
		 } 
	      } 
	   } 

	   /**
	    * Index 19. Same void single-message protocol as deleteConnectivityDocument.
	    */
	   public void deletePNIDDocument(javax.jms.BytesMessage bmsg)
	    throws java.lang.Exception
	   { 
	      com.ibm.ejs.container.EJSDeployedSupport s = 
		 container.getEJSDeployedSupport(this); 
	      final int methodIndex = 19; 
	      Object[] args = null; 
	      try 
	      { 
		 if(container.doesJaccNeedsEJBArguments(this))
		 { 
		 args = new Object[1]; 
		 args[0] = bmsg; 
		    } 
		 IIFPnidFacadeBean beanRef = (IIFPnidFacadeBean)container.preInvoke( 
		this, methodIndex, s, args);
		 beanRef.deletePNIDDocument(bmsg); 
	      } 
	      catch(RuntimeException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(java.rmi.RemoteException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(Exception ex) 
	      { 
		 s.setCheckedException(ex); 
		 throw ex; 
	      } 
	      catch(Throwable t) 
	      { 
		 s.setUncheckedLocalException(t); 
	      } 
	      finally 
	      { 
		 try 
		 { 
		    container.postInvoke(this, methodIndex, s); 
		 } 
		 catch(java.rmi.RemoteException ivex) 
		 { 
		    s.setUncheckedLocalException(ivex); 
		 } 
		 finally 
		 { 
		    container.putEJSDeployedSupport(s); 
		 } 
	      } 
	   } 

	   /**
	    * Index 20. Like deleteAllConnectivityDiagrams, it declares no checked exceptions, so every
	    * failure is recorded as unchecked and this method rethrows nothing itself.
	    */
	   public void dumpConnectivityDiagramsToObjectGraph(java.lang.String outQName, java.lang.String inQName, java.lang.String correlid, java.lang.String qcfName)
	    
	   { 
	      com.ibm.ejs.container.EJSDeployedSupport s = 
		 container.getEJSDeployedSupport(this); 
	      final int methodIndex = 20; 
	      Object[] args = null; 
	      try 
	      { 
		 if(container.doesJaccNeedsEJBArguments(this))
		 { 
		 // The four Strings fill the slots in parameter order, from outQName at 0 to qcfName at 3.
		 args = new Object[4]; 
		 args[0] = outQName; 
		 args[1] = inQName; 
		 args[2] = correlid; 
		 args[3] = qcfName; 
		    } 
		 IIFPnidFacadeBean beanRef = (IIFPnidFacadeBean)container.preInvoke( 
		this, methodIndex, s, args);
		 beanRef.dumpConnectivityDiagramsToObjectGraph(outQName, inQName, correlid, qcfName); 
	      } 
	      catch(java.rmi.RemoteException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(Throwable t) 
	      { 
		 s.setUncheckedLocalException(t); 
	      } 
	      finally 
	      { 
		 try 
		 { 
		    container.postInvoke(this, methodIndex, s); 
		 } 
		 catch(java.rmi.RemoteException ivex) 
		 { 
		    s.setUncheckedLocalException(ivex); 
		 } 
		 finally 
		 { 
		    container.putEJSDeployedSupport(s); 
		 } 
	      } 
	   } 

	   /**
	    * Index 21. Void, one message, with the same exception mapping as the other message-based
	    * wrappers.
	    */
	   public void saveConnectivityDocument(javax.jms.BytesMessage bmsg)
	    throws java.lang.Exception
	   { 
	      com.ibm.ejs.container.EJSDeployedSupport s = 
		 container.getEJSDeployedSupport(this); 
	      final int methodIndex = 21; 
	      Object[] args = null; 
	      try 
	      { 
		 if(container.doesJaccNeedsEJBArguments(this))
		 { 
		 args = new Object[1]; 
		 args[0] = bmsg; 
		    } 
		 IIFPnidFacadeBean beanRef = (IIFPnidFacadeBean)container.preInvoke( 
		this, methodIndex, s, args);
		 beanRef.saveConnectivityDocument(bmsg); 
	      } 
	      catch(RuntimeException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(java.rmi.RemoteException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(Exception ex) 
	      { 
		 s.setCheckedException(ex); 
		 throw ex; 
	      } 
	      catch(Throwable t) 
	      { 
		 s.setUncheckedLocalException(t); 
	      } 
	      finally 
	      { 
		 try 
		 { 
		    container.postInvoke(this, methodIndex, s); 
		 } 
		 catch(java.rmi.RemoteException ivex) 
		 { 
		    s.setUncheckedLocalException(ivex); 
		 } 
		 finally 
		 { 
		    container.putEJSDeployedSupport(s); 
		 } 
	      } 
	   } 

	   /**
	    * Index 22. Forwards the message to the bean's savePandid under the same protocol.
	    */
	   public void savePandid(javax.jms.BytesMessage bmsg)
	    throws java.lang.Exception
	   { 
	      com.ibm.ejs.container.EJSDeployedSupport s = 
		 container.getEJSDeployedSupport(this); 
	      final int methodIndex = 22; 
	      Object[] args = null; 
	      try 
	      { 
		 if(container.doesJaccNeedsEJBArguments(this))
		 { 
		 args = new Object[1]; 
		 args[0] = bmsg; 
		    } 
		 IIFPnidFacadeBean beanRef = (IIFPnidFacadeBean)container.preInvoke( 
		this, methodIndex, s, args);
		 beanRef.savePandid(bmsg); 
	      } 
	      catch(RuntimeException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(java.rmi.RemoteException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(Exception ex) 
	      { 
		 s.setCheckedException(ex); 
		 throw ex; 
	      } 
	      catch(Throwable t) 
	      { 
		 s.setUncheckedLocalException(t); 
	      } 
	      finally 
	      { 
		 try 
		 { 
		    container.postInvoke(this, methodIndex, s); 
		 } 
		 catch(java.rmi.RemoteException ivex) 
		 { 
		    s.setUncheckedLocalException(ivex); 
		 } 
		 finally 
		 { 
		    container.putEJSDeployedSupport(s); 
		 } 
	      } 
	   } 

	   /**
	    * Index 23. The widest argument list in the class: six parameters, forwarded in order.
	    */
	   public void saveTextDocument(java.lang.String uid, java.lang.String userName, java.lang.String version, java.lang.String status, byte[] data, int textType)
	    throws java.lang.Exception
	   { 
	      com.ibm.ejs.container.EJSDeployedSupport s = 
		 container.getEJSDeployedSupport(this); 
	      final int methodIndex = 23; 
	      Object[] args = null; 
	      try 
	      { 
		 if(container.doesJaccNeedsEJBArguments(this))
		 { 
		 // Six slots. The data array is placed by reference, not copied, so the bytes seen in args
		 // are the ones the bean receives.
		 args = new Object[6]; 
		 args[0] = uid; 
		 args[1] = userName; 
		 args[2] = version; 
		 args[3] = status; 
		 args[4] = data; 
		 // textType is the only primitive here and is boxed as an Integer; for example, 1 becomes
		 // Integer 1 in slot 5.
		 args[5] = new Integer(textType); 
		    } 
		 IIFPnidFacadeBean beanRef = (IIFPnidFacadeBean)container.preInvoke( 
		this, methodIndex, s, args);
		 beanRef.saveTextDocument(uid, userName, version, status, data, textType); 
	      } 
	      catch(RuntimeException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(java.rmi.RemoteException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(Exception ex) 
	      { 
		 s.setCheckedException(ex); 
		 throw ex; 
	      } 
	      catch(Throwable t) 
	      { 
		 s.setUncheckedLocalException(t); 
	      } 
	      finally 
	      { 
		 try 
		 { 
		    container.postInvoke(this, methodIndex, s); 
		 } 
		 catch(java.rmi.RemoteException ivex) 
		 { 
		    s.setUncheckedLocalException(ivex); 
		 } 
		 finally 
		 { 
		    container.putEJSDeployedSupport(s); 
		 } 
	      } 
	   } 

	   /**
	    * Index 24, the highest in the class. Void, with one message forwarded.
	    */
	   public void unarchievePandid(javax.jms.BytesMessage bmsg)
	    throws java.lang.Exception
	   { 
	      com.ibm.ejs.container.EJSDeployedSupport s = 
		 container.getEJSDeployedSupport(this); 
	      final int methodIndex = 24; 
	      Object[] args = null; 
	      try 
	      { 
		 if(container.doesJaccNeedsEJBArguments(this))
		 { 
		 args = new Object[1]; 
		 args[0] = bmsg; 
		    } 
		 IIFPnidFacadeBean beanRef = (IIFPnidFacadeBean)container.preInvoke( 
		this, methodIndex, s, args);
		 beanRef.unarchievePandid(bmsg); 
	      } 
	      catch(RuntimeException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(java.rmi.RemoteException ivex) 
	      { 
		 s.setUncheckedLocalException(ivex); 
	      } 
	      catch(Exception ex) 
	      { 
		 s.setCheckedException(ex); 
		 throw ex; 
	      } 
	      catch(Throwable t) 
	      { 
		 s.setUncheckedLocalException(t); 
	      } 
	      finally 
	      { 
		 try 
		 { 
		    container.postInvoke(this, methodIndex, s); 
		 } 
		 catch(java.rmi.RemoteException ivex) 
		 { 
		    s.setUncheckedLocalException(ivex); 
		 } 
		 finally 
		 { 
		    // As in every wrapper, returning the record is the last action before the method exits
		    // normally or by exception.
		    container.putEJSDeployedSupport(s); 
		 } 
	      } 
	   } 

}
