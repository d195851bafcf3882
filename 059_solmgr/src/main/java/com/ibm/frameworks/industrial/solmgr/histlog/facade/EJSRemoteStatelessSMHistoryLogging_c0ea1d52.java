/*
 * Forwards each remote call on the SMHistoryLogging interface to the method of the same name on an
 * SMHistoryLoggingBean instance supplied by the EJB container; 35 methods return a value and 3
 * return nothing. Each method runs the same bracket: borrow an EJSDeployedSupport, optionally pack
 * the arguments into an Object array, call preInvoke with a fixed method index to obtain the bean,
 * call the bean method with the same arguments, then call postInvoke with the same index and hand
 * the support object back. Indexes run from 0 to 37 in declaration order, and each method's
 * preInvoke and postInvoke share one number. A WbiCommandException is recorded as checked and
 * rethrown unchanged. Throwables not taken by the earlier catch clauses are recorded as unchecked
 * and rethrown inside a RemoteException. The class declares no fields of its own and relies on the
 * inherited container reference.
 */
package com.ibm.frameworks.industrial.solmgr.histlog.facade;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

/**
 * Suppresses all warning categories for this class. This covers, for example, the deprecated
 * Integer(int) constructor used below to box the int paging arguments.
 */
@SuppressWarnings("all")
public class EJSRemoteStatelessSMHistoryLogging_c0ea1d52 extends EJSWrapper implements com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLogging
{    
   /**
    * Adds nothing beyond the superclass constructor. The container field that every business
    * method dereferences is not set here, so it has to be in place through EJSWrapper before any
    * of those methods run.
    */
   public EJSRemoteStatelessSMHistoryLogging_c0ea1d52() throws java.rmi.RemoteException
   {
   	// Explicit no-argument call to the EJSWrapper constructor. The throws clause lets any
   	// RemoteException from it reach whoever creates the wrapper.
   	super();
   }
   
   /**
    * Remote entry for method index 0. It forwards eventid unchanged to the bean's
    * findLatestActionForEvent and returns the ActionHistoryVO the bean produced, without
    * inspecting it. The steps in this body are shared by every other method in the class, which
    * differ only in index, argument packing, called method and return type.
    */
   public  com.ibm.frameworks.industrial.solmgr.histlog.vo.ActionHistoryVO findLatestActionForEvent(String eventid) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		// Borrows a per-call support object from the container. It is obtained before the try
		// because the innermost finally must hand this same object back through
		// putEJSDeployedSupport. The catch clauses record the call's exception outcome on it for
		// postInvoke.
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   // Stays null when the container does not ask for the arguments, and is then passed to
	   // preInvoke as null.
	   Object [] _jacc_parms = null;                   
              // Starts as null so the variable is definitely assigned at the return statement that
              // follows the try.
              com.ibm.frameworks.industrial.solmgr.histlog.vo.ActionHistoryVO _EJS_result = null;    
	try
	{		            
		// Asks the container on each call whether it needs the argument values. Building the array
		// only on a yes avoids an allocation, and for int parameters the boxing, on calls where
		// the values are not wanted.
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				// The array length equals the parameter count, here one. Slots follow parameter
				// order, so eventid sits at slot 0.
				_jacc_parms = new Object[1];   
				_jacc_parms[0]=eventid;               
			}
        
		// preInvoke with index 0 returns the bean instance for this call as an Object, which is
		// cast to SMHistoryLoggingBean. The cast is inside the try, so a ClassCastException would
		// be taken by the Throwable clause and reach the caller as a RemoteException.
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 0, s, _jacc_parms);		            
           
        
		// Runs only if preInvoke returned. When preInvoke throws, the bean is never called, but
		// the catch clauses and the finally, including postInvoke, still run.
		_EJS_result = _EJS_beanRef.findLatestActionForEvent(eventid);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		// Marks the support object with the declared application exception before it propagates,
		// so postInvoke sees a checked outcome. The exception object itself is rethrown unchanged.
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		// Takes runtime exceptions and errors from preInvoke, the cast or the bean method that the
		// two clauses above did not catch. The failure is recorded on the support object as
		// unchecked before it is wrapped.
		s.setUncheckedException(ex);
	    // Wraps the original throwable as the cause, so its type and stack trace survive. The
	    // message text is the same fixed string in every method of the class.
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		// Runs after a normal return and after any exception leaves the try or a catch clause, so
		// postInvoke is reached even when preInvoke itself failed.
		try                
		{
			// Index 0 again. The postInvoke index matches this method's preInvoke index; changing
			// one without the other would close the bracket under a different method's number.
			container.postInvoke(this, 0, s);
		}
		finally
		{
			// The nested finally returns the support object even if postInvoke throws. Without it,
			// such a failure would skip putEJSDeployedSupport, and the borrowed object would never
			// be given back to the container.
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	// On normal completion this holds the bean's return value. A null from the bean is passed
	   	// through to the caller as null.
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 1. Uses the same bracket as findLatestActionForEvent, passing eventid and
    * actionstate through to the bean's findLatestActionForEventandState and returning its
    * ActionHistoryVO.
    */
   public  com.ibm.frameworks.industrial.solmgr.histlog.vo.ActionHistoryVO findLatestActionForEventandState(String eventid, String actionstate) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              com.ibm.frameworks.industrial.solmgr.histlog.vo.ActionHistoryVO _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				// Two slots in parameter order: eventid at 0, actionstate at 1. For eventid "E1"
				// and actionstate "DONE", the array is ["E1", "DONE"].
				_jacc_parms = new Object[2];   
				_jacc_parms[0]=eventid;  
				_jacc_parms[1]=actionstate;               
			}
        
		// Index 1 identifies this method to the container. It is the second value in the 0 to 37
		// sequence used across the class.
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 1, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findLatestActionForEventandState(eventid, actionstate);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		// Rethrowing the caught object keeps its type and stack trace, so the caller can catch
		// WbiCommandException as this method's throws clause declares.
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    // The message gives no detail of the failure; that travels only in the cause passed as the
	    // second constructor argument.
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			// Closes the index 1 call opened by preInvoke above.
			container.postInvoke(this, 1, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 2. Forwards eventid to findCurrentStateOfEvent and returns the bean's String as
    * given. It is the only method in the class whose result type is String.
    */
   public  java.lang.String findCurrentStateOfEvent(String eventid) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              // String result holder, null until the bean call assigns it.
              java.lang.String _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				_jacc_parms = new Object[1];   
				_jacc_parms[0]=eventid;               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 2, s, _jacc_parms);		            
           
        
		// Whatever string the bean returns, including null, is what the remote caller receives.
		_EJS_result = _EJS_beanRef.findCurrentStateOfEvent(eventid);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    // WbiCommandException has its own clause above, so it never reaches this wrap. Only
	    // throwables not handled earlier are turned into a RemoteException here.
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			// Closing call for index 2.
			container.postInvoke(this, 2, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 3. This single-argument overload forwards eventid to findAllActionsForEvent. The
    * Collection comes back exactly as the bean returned it, so its element type and order are
    * whatever the bean put there.
    */
   public  java.util.Collection findAllActionsForEvent(String eventid) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              // Collection result holder, null until the bean call assigns it.
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				_jacc_parms = new Object[1];   
				_jacc_parms[0]=eventid;               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 3, s, _jacc_parms);		            
           
        
		// Carries no paging arguments, unlike the three-argument overload at index 4, which shares
		// this method name.
		_EJS_result = _EJS_beanRef.findAllActionsForEvent(eventid);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			// Index 3 pairs with the preInvoke above.
			container.postInvoke(this, 3, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 4, the paging overload of findAllActionsForEvent. start and numberOfItems go to
    * the bean unchanged, with no range checking in this method. For start = 10 and numberOfItems =
    * 5, the bean is asked for those same two values.
    */
   public  java.util.Collection findAllActionsForEvent(String eventid, int start, int numberOfItems) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				// Three slots: eventid, then the two ints. For the example above, the array is
				// [eventid, Integer 10, Integer 5].
				_jacc_parms = new Object[3];   
				_jacc_parms[0]=eventid; 
				// An Object array cannot hold an int, so start is boxed into a new Integer at slot
				// 1.
				_jacc_parms[1]=new java.lang.Integer(start); 
				// numberOfItems is boxed the same way into slot 2. The bean call below still
				// receives the primitive values, not these boxes.
				_jacc_parms[2]=new java.lang.Integer(numberOfItems);               
			}
        
		// Index 4 keeps the paging overload apart from the index 3 overload, because both share
		// one method name.
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 4, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findAllActionsForEvent(eventid, start, numberOfItems);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    // Same wrap as elsewhere. A bad start or numberOfItems that makes the bean throw an
	    // unchecked exception reaches the caller through this path.
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			container.postInvoke(this, 4, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 5. Forwards eventid and actionstate to findAllActionsForEventandState and
    * returns the bean's Collection.
    */
   public  java.util.Collection findAllActionsForEventandState(String eventid, String actionstate) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				// Same slot layout as the index 1 method: eventid at 0, actionstate at 1.
				_jacc_parms = new Object[2];   
				_jacc_parms[0]=eventid;  
				_jacc_parms[1]=actionstate;               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 5, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findAllActionsForEventandState(eventid, actionstate);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			// Index 5 closes this call.
			container.postInvoke(this, 5, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 6, the paging form of findAllActionsForEventandState. Its four parameters are
    * forwarded in declaration order.
    */
   public  java.util.Collection findAllActionsForEventandState(String eventid, String actionstate, int start, int numberOfItems) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				// Four slots: the two strings at 0 and 1, then the boxed start and numberOfItems
				// at 2 and 3.
				_jacc_parms = new Object[4];   
				_jacc_parms[0]=eventid;  
				_jacc_parms[1]=actionstate; 
				_jacc_parms[2]=new java.lang.Integer(start); 
				_jacc_parms[3]=new java.lang.Integer(numberOfItems);               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 6, s, _jacc_parms);		            
           
        
		// Passes the primitive start and numberOfItems, not the boxed array copies, to the bean.
		_EJS_result = _EJS_beanRef.findAllActionsForEventandState(eventid, actionstate, start, numberOfItems);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			container.postInvoke(this, 6, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 7. Forwards errorstate and the two Timestamps to
    * findAllCurrentErrorEventsByStateAndDateRange. Whether the range is inclusive, and what
    * happens when the start lies after the end, is decided by the bean, not here.
    */
   public  java.util.Collection findAllCurrentErrorEventsByStateAndDateRange(String errorstate, java.sql.Timestamp starttimestamp, java.sql.Timestamp endtimestamp) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				_jacc_parms = new Object[3];   
				_jacc_parms[0]=errorstate;  
				// Timestamps are objects, so they go into the array without boxing. The array and
				// the bean call get the same Timestamp references.
				_jacc_parms[1]=starttimestamp;  
				_jacc_parms[2]=endtimestamp;               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 7, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findAllCurrentErrorEventsByStateAndDateRange(errorstate, starttimestamp, endtimestamp);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			// Index 7 pairs with the preInvoke above.
			container.postInvoke(this, 7, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 8, the paging overload of the index 7 query. It forwards five arguments in
    * declaration order.
    */
   public  java.util.Collection findAllCurrentErrorEventsByStateAndDateRange(String errorstate, java.sql.Timestamp starttimestamp, java.sql.Timestamp endtimestamp, int start, int numberOfItems) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				// Five slots: errorstate and both timestamps at 0 to 2, then the boxed start and
				// numberOfItems at 3 and 4.
				_jacc_parms = new Object[5];   
				_jacc_parms[0]=errorstate;  
				_jacc_parms[1]=starttimestamp;  
				_jacc_parms[2]=endtimestamp; 
				_jacc_parms[3]=new java.lang.Integer(start); 
				_jacc_parms[4]=new java.lang.Integer(numberOfItems);               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 8, s, _jacc_parms);		            
           
        
		// The bean receives the same Timestamp references placed in the array, plus the two
		// primitive ints.
		_EJS_result = _EJS_beanRef.findAllCurrentErrorEventsByStateAndDateRange(errorstate, starttimestamp, endtimestamp, start, numberOfItems);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			container.postInvoke(this, 8, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 9, the no-argument findAllEvents. The result Collection is the bean's return
    * value, unchanged.
    */
   public  java.util.Collection findAllEvents() throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				// Even with no parameters, a zero-length array is created when the container asks
				// for arguments. preInvoke then receives an empty array rather than null.
				_jacc_parms = new Object[0];   
                             
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 9, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findAllEvents();                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			// Index 9 closes the call opened for findAllEvents.
			container.postInvoke(this, 9, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 10, the paging form of findAllEvents, taking only start and numberOfItems.
    */
   public  java.util.Collection findAllEvents(int start, int numberOfItems) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				_jacc_parms = new Object[2];   
				// Both slots hold boxed ints because the method has no reference-typed parameters.
				// For start = 0 and numberOfItems = 50, the array is [Integer 0, Integer 50].
				_jacc_parms[0]=new java.lang.Integer(start); 
				_jacc_parms[1]=new java.lang.Integer(numberOfItems);               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 10, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findAllEvents(start, numberOfItems);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			// Index 10 matches this method's preInvoke.
			container.postInvoke(this, 10, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 11. Forwards eventid and eventstate to findAllEventsByEventAndState and returns
    * the bean's Collection.
    */
   public  java.util.Collection findAllEventsByEventAndState(String eventid, String eventstate) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				// eventid at slot 0, eventstate at slot 1.
				_jacc_parms = new Object[2];   
				_jacc_parms[0]=eventid;  
				_jacc_parms[1]=eventstate;               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 11, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findAllEventsByEventAndState(eventid, eventstate);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			container.postInvoke(this, 11, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 12, the paging overload of the index 11 method. Its last parameter is spelled
    * numberofItems, and that same variable fills slot 3 and the bean argument.
    */
   public  java.util.Collection findAllEventsByEventAndState(String eventid, String eventstate, int start, int numberofItems) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				_jacc_parms = new Object[4];   
				_jacc_parms[0]=eventid;  
				_jacc_parms[1]=eventstate; 
				// start is boxed into slot 2, and numberofItems into slot 3 on the next line.
				_jacc_parms[2]=new java.lang.Integer(start); 
				_jacc_parms[3]=new java.lang.Integer(numberofItems);               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 12, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findAllEventsByEventAndState(eventid, eventstate, start, numberofItems);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			container.postInvoke(this, 12, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 13. Adds eventType as a third string to the index 11 query and forwards all
    * three to findAllEventsByEventAndStateForEventType.
    */
   public  java.util.Collection findAllEventsByEventAndStateForEventType(String eventid, String eventstate, String eventType) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				// Three string slots in parameter order; no boxing is needed.
				_jacc_parms = new Object[3];   
				_jacc_parms[0]=eventid;  
				_jacc_parms[1]=eventstate;  
				_jacc_parms[2]=eventType;               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 13, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findAllEventsByEventAndStateForEventType(eventid, eventstate, eventType);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			container.postInvoke(this, 13, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 14, the paging overload of the index 13 method, with five parameters.
    */
   public  java.util.Collection findAllEventsByEventAndStateForEventType(String eventid, String eventstate, String eventType, int start, int numberofItems) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				_jacc_parms = new Object[5];   
				_jacc_parms[0]=eventid;  
				_jacc_parms[1]=eventstate;  
				_jacc_parms[2]=eventType; 
				// The boxed paging values take slots 3 and 4, after the three strings.
				_jacc_parms[3]=new java.lang.Integer(start); 
				_jacc_parms[4]=new java.lang.Integer(numberofItems);               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 14, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findAllEventsByEventAndStateForEventType(eventid, eventstate, eventType, start, numberofItems);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			container.postInvoke(this, 14, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 15. Forwards eventId to findAllEventsByEventid and returns its Collection.
    */
   public  java.util.Collection findAllEventsByEventid(String eventId) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				_jacc_parms = new Object[1];   
				// The parameter here is spelled eventId, and that one variable fills slot 0 and
				// the bean argument.
				_jacc_parms[0]=eventId;               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 15, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findAllEventsByEventid(eventId);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			container.postInvoke(this, 15, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 16, the paging overload of findAllEventsByEventid.
    */
   public  java.util.Collection findAllEventsByEventid(String eventId, int start, int numberOfItems) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				_jacc_parms = new Object[3];   
				_jacc_parms[0]=eventId; 
				// Slots 1 and 2 hold the boxed start and numberOfItems. For start = 5 and
				// numberOfItems = 25, these are Integer 5 and Integer 25.
				_jacc_parms[1]=new java.lang.Integer(start); 
				_jacc_parms[2]=new java.lang.Integer(numberOfItems);               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 16, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findAllEventsByEventid(eventId, start, numberOfItems);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			container.postInvoke(this, 16, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 17. Forwards eventId and eventType to findAllEventsByEventidForEventType.
    */
   public  java.util.Collection findAllEventsByEventidForEventType(String eventId, String eventType) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				_jacc_parms = new Object[2];   
				// eventId at slot 0, eventType at slot 1.
				_jacc_parms[0]=eventId;  
				_jacc_parms[1]=eventType;               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 17, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findAllEventsByEventidForEventType(eventId, eventType);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			container.postInvoke(this, 17, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 18. Forwards four strings to findAllEventsByFilterForEventType. The attribute
    * name, its data type and the value all travel as text, so any conversion of attributeValue to
    * the named data type happens in the bean, not in this method.
    */
   public  java.util.Collection findAllEventsByFilterForEventType(String eventType, String chosenAttribute, String chosenAttributeDataType, String attributeValue) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				// Slot order is eventType, chosenAttribute, chosenAttributeDataType,
				// attributeValue, matching the parameter list.
				_jacc_parms = new Object[4];   
				_jacc_parms[0]=eventType;  
				_jacc_parms[1]=chosenAttribute;  
				_jacc_parms[2]=chosenAttributeDataType;  
				_jacc_parms[3]=attributeValue;               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 18, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findAllEventsByFilterForEventType(eventType, chosenAttribute, chosenAttributeDataType, attributeValue);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			container.postInvoke(this, 18, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 19, the paging overload of the index 18 query.
    */
   public  java.util.Collection findAllEventsByFilterForEventType(String eventType, String chosenAttribute, String chosenAttributeDataType, String attributeValue, int start, int numberOfItems) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				// Six slots, the most of any method here together with index 23: four strings,
				// then the boxed start and numberOfItems at 4 and 5.
				_jacc_parms = new Object[6];   
				_jacc_parms[0]=eventType;  
				_jacc_parms[1]=chosenAttribute;  
				_jacc_parms[2]=chosenAttributeDataType;  
				_jacc_parms[3]=attributeValue; 
				_jacc_parms[4]=new java.lang.Integer(start); 
				_jacc_parms[5]=new java.lang.Integer(numberOfItems);               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 19, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findAllEventsByFilterForEventType(eventType, chosenAttribute, chosenAttributeDataType, attributeValue, start, numberOfItems);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			container.postInvoke(this, 19, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 20. Forwards eventstate and a start and end Timestamp to
    * findAllEventsByStateAndDateRange.
    */
   public  java.util.Collection findAllEventsByStateAndDateRange(String eventstate, java.sql.Timestamp starttimestamp, java.sql.Timestamp endtimestamp) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				_jacc_parms = new Object[3];   
				_jacc_parms[0]=eventstate;  
				_jacc_parms[1]=starttimestamp;  
				_jacc_parms[2]=endtimestamp;               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 20, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findAllEventsByStateAndDateRange(eventstate, starttimestamp, endtimestamp);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			// Index 20 pairs with the preInvoke above.
			container.postInvoke(this, 20, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 21, the paging overload of the index 20 query.
    */
   public  java.util.Collection findAllEventsByStateAndDateRange(String eventstate, java.sql.Timestamp starttimestamp, java.sql.Timestamp endtimestamp, int start, int numberOfItems) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				_jacc_parms = new Object[5];   
				_jacc_parms[0]=eventstate;  
				_jacc_parms[1]=starttimestamp;  
				_jacc_parms[2]=endtimestamp; 
				// Boxed paging values fill slots 3 and 4.
				_jacc_parms[3]=new java.lang.Integer(start); 
				_jacc_parms[4]=new java.lang.Integer(numberOfItems);               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 21, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findAllEventsByStateAndDateRange(eventstate, starttimestamp, endtimestamp, start, numberOfItems);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			container.postInvoke(this, 21, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 22. Works like index 20 but takes eventType as a fourth argument, placed after
    * the two timestamps.
    */
   public  java.util.Collection findAllEventsByStateAndDateRangeForEventType(String eventstate, java.sql.Timestamp starttimestamp, java.sql.Timestamp endtimestamp, String eventType) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				_jacc_parms = new Object[4];   
				_jacc_parms[0]=eventstate;  
				_jacc_parms[1]=starttimestamp;  
				_jacc_parms[2]=endtimestamp;  
				// eventType goes last, in slot 3, following parameter order rather than grouping
				// the strings together.
				_jacc_parms[3]=eventType;               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 22, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findAllEventsByStateAndDateRangeForEventType(eventstate, starttimestamp, endtimestamp, eventType);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			container.postInvoke(this, 22, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 23, the paging overload of the index 22 query, with six parameters.
    */
   public  java.util.Collection findAllEventsByStateAndDateRangeForEventType(String eventstate, java.sql.Timestamp starttimestamp, java.sql.Timestamp endtimestamp, String eventType, int start, int numberOfItems) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				_jacc_parms = new Object[6];   
				_jacc_parms[0]=eventstate;  
				_jacc_parms[1]=starttimestamp;  
				_jacc_parms[2]=endtimestamp;  
				_jacc_parms[3]=eventType; 
				// start and numberOfItems are boxed into slots 4 and 5.
				_jacc_parms[4]=new java.lang.Integer(start); 
				_jacc_parms[5]=new java.lang.Integer(numberOfItems);               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 23, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findAllEventsByStateAndDateRangeForEventType(eventstate, starttimestamp, endtimestamp, eventType, start, numberOfItems);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			container.postInvoke(this, 23, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 24. Forwards eventType and an XPath expression string to
    * findAllEventsByXPathFilter. The expression is neither parsed nor checked here; any exception
    * the bean raises for it reaches the caller through the catch clauses below.
    */
   public  java.util.Collection findAllEventsByXPathFilter(String eventType, String XPath) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				_jacc_parms = new Object[2];   
				_jacc_parms[0]=eventType;  
				// The parameter is named XPath with a capital X, and that name is used in both the
				// array and the call.
				_jacc_parms[1]=XPath;               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 24, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findAllEventsByXPathFilter(eventType, XPath);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			container.postInvoke(this, 24, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 25, the no-argument findAllLogMessages.
    */
   public  java.util.Collection findAllLogMessages() throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				// As in findAllEvents at index 9, a zero-length array is created when arguments
				// are requested.
				_jacc_parms = new Object[0];   
                             
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 25, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findAllLogMessages();                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			container.postInvoke(this, 25, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 26, the paging form of findAllLogMessages. Its second parameter is spelled
    * numberofItems.
    */
   public  java.util.Collection findAllLogMessages(int start, int numberofItems) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				_jacc_parms = new Object[2];   
				// Two boxed ints fill the array, start first.
				_jacc_parms[0]=new java.lang.Integer(start); 
				_jacc_parms[1]=new java.lang.Integer(numberofItems);               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 26, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findAllLogMessages(start, numberofItems);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			container.postInvoke(this, 26, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 27. Forwards eventid to findAllLogMessagesForEvent.
    */
   public  java.util.Collection findAllLogMessagesForEvent(String eventid) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				_jacc_parms = new Object[1];   
				_jacc_parms[0]=eventid;               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 27, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findAllLogMessagesForEvent(eventid);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			container.postInvoke(this, 27, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 28, the paging overload of findAllLogMessagesForEvent.
    */
   public  java.util.Collection findAllLogMessagesForEvent(String eventid, int start, int numberofItems) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				_jacc_parms = new Object[3];   
				_jacc_parms[0]=eventid; 
				// For start = 0 and numberofItems = 10, slots 1 and 2 hold Integer 0 and Integer
				// 10.
				_jacc_parms[1]=new java.lang.Integer(start); 
				_jacc_parms[2]=new java.lang.Integer(numberofItems);               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 28, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findAllLogMessagesForEvent(eventid, start, numberofItems);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			container.postInvoke(this, 28, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 29. Forwards a level string and a single Timestamp to
    * findAllLogMessagesForLevelAndMsgDate. Unlike the date-range methods, it takes one timestamp,
    * not two.
    */
   public  java.util.Collection findAllLogMessagesForLevelAndMsgDate(String level, java.sql.Timestamp msgtimestamp) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				_jacc_parms = new Object[2];   
				_jacc_parms[0]=level;  
				_jacc_parms[1]=msgtimestamp;               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 29, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findAllLogMessagesForLevelAndMsgDate(level, msgtimestamp);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			container.postInvoke(this, 29, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 30, the paging overload of the index 29 query, with four parameters.
    */
   public  java.util.Collection findAllLogMessagesForLevelAndMsgDate(String level, java.sql.Timestamp msgtimestamp, int start, int numberofItems) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				_jacc_parms = new Object[4];   
				_jacc_parms[0]=level;  
				_jacc_parms[1]=msgtimestamp; 
				_jacc_parms[2]=new java.lang.Integer(start); 
				_jacc_parms[3]=new java.lang.Integer(numberofItems);               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 30, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findAllLogMessagesForLevelAndMsgDate(level, msgtimestamp, start, numberofItems);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			container.postInvoke(this, 30, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 31. Forwards level plus start and end timestamps to
    * findAllLogMessagesForLevelBetweenDates.
    */
   public  java.util.Collection findAllLogMessagesForLevelBetweenDates(String level, java.sql.Timestamp starttimestamp, java.sql.Timestamp endtimestamp) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				_jacc_parms = new Object[3];   
				_jacc_parms[0]=level;  
				_jacc_parms[1]=starttimestamp;  
				_jacc_parms[2]=endtimestamp;               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 31, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findAllLogMessagesForLevelBetweenDates(level, starttimestamp, endtimestamp);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			container.postInvoke(this, 31, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 32, the paging overload of the index 31 query.
    */
   public  java.util.Collection findAllLogMessagesForLevelBetweenDates(String level, java.sql.Timestamp starttimestamp, java.sql.Timestamp endtimestamp, int start, int numberofItems) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				_jacc_parms = new Object[5];   
				_jacc_parms[0]=level;  
				_jacc_parms[1]=starttimestamp;  
				_jacc_parms[2]=endtimestamp; 
				_jacc_parms[3]=new java.lang.Integer(start); 
				_jacc_parms[4]=new java.lang.Integer(numberofItems);               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 32, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findAllLogMessagesForLevelBetweenDates(level, starttimestamp, endtimestamp, start, numberofItems);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			container.postInvoke(this, 32, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 33. Forwards level and a timestamp range to findAppMessagesByLevelAndDateRange.
    * Its argument layout matches index 31, but it calls a different bean method.
    */
   public  java.util.Collection findAppMessagesByLevelAndDateRange(String level, java.sql.Timestamp starttimestamp, java.sql.Timestamp endtimestamp) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				_jacc_parms = new Object[3];   
				_jacc_parms[0]=level;  
				_jacc_parms[1]=starttimestamp;  
				_jacc_parms[2]=endtimestamp;               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 33, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findAppMessagesByLevelAndDateRange(level, starttimestamp, endtimestamp);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			container.postInvoke(this, 33, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	   	return  _EJS_result;	  	
	}
   
   /**
    * Method index 34, the paging overload of the index 33 query and the last method in the class
    * that returns a value. Its final parameter is spelled numberoftems and is used under that name
    * throughout.
    */
   public  java.util.Collection findAppMessagesByLevelAndDateRange(String level, java.sql.Timestamp starttimestamp, java.sql.Timestamp endtimestamp, int start, int numberoftems) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
              java.util.Collection _EJS_result = null;    
	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				_jacc_parms = new Object[5];   
				_jacc_parms[0]=level;  
				_jacc_parms[1]=starttimestamp;  
				_jacc_parms[2]=endtimestamp; 
				_jacc_parms[3]=new java.lang.Integer(start); 
				// The final parameter, boxed into slot 4 under its spelling numberoftems.
				_jacc_parms[4]=new java.lang.Integer(numberoftems);               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 34, s, _jacc_parms);		            
           
        
		_EJS_result = _EJS_beanRef.findAppMessagesByLevelAndDateRange(level, starttimestamp, endtimestamp, start, numberoftems);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			container.postInvoke(this, 34, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	    // Last value-returning exit in the class; the three methods below return nothing.
	    return _EJS_result;	  	
	}
   
   /**
    * Method index 35. A void operation that hands an EventHistoryVO to the bean's
    * createEventHistoryRecord. The caller learns of a failure through the exceptions thrown by the
    * catch clauses.
    */
   public  void createEventHistoryRecord(com.ibm.frameworks.industrial.solmgr.histlog.vo.EventHistoryVO eventHistoryVO) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
             	// No result variable is declared because the method returns nothing, so the try
             	// follows the argument array directly.
             	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				_jacc_parms = new Object[1];   
				// The value object reference itself goes into slot 0, without being copied here.
				_jacc_parms[0]=eventHistoryVO;               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 35, s, _jacc_parms);		            
           
        
		// The bean call returns nothing. Once it completes, the method ends after the finally
		// block.
		_EJS_beanRef.createEventHistoryRecord(eventHistoryVO);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		// A void call has no result that could signal failure, so this rethrow is how the caller
		// sees an application exception from the bean.
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			container.postInvoke(this, 35, s);
		}
		finally
		{
			// A void method still borrows a support object per call and hands it back here.
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	  	
	}
   
   /**
    * Method index 36. A void operation passing a LogMessageVO to the bean's createLogMessage.
    */
   public  void createLogMessage(com.ibm.frameworks.industrial.solmgr.histlog.vo.LogMessageVO aLogMessageVO) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
             	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				_jacc_parms = new Object[1];   
				// The LogMessageVO reference fills the single slot.
				_jacc_parms[0]=aLogMessageVO;               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 36, s, _jacc_parms);		            
           
        
		_EJS_beanRef.createLogMessage(aLogMessageVO);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			// Index 36 closes the call.
			container.postInvoke(this, 36, s);
		}
		finally
		{
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	  	
	}
   
   /**
    * Method index 37, the highest in the class. Forwards eventId to deleteEventRecord and returns
    * nothing.
    */
   public  void deleteEventRecord(String eventId) throws com.ibm.exception.WbiCommandException, java.rmi.RemoteException
   { 
		EJSDeployedSupport s = 
		container.getEJSDeployedSupport(this);
	   Object [] _jacc_parms = null;                   
             	try
	{		            
		if (container.doesJaccNeedsEJBArguments(this))
			{                	 	                       
				_jacc_parms = new Object[1];   
				_jacc_parms[0]=eventId;               
			}
        
		com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean _EJS_beanRef =
			(com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingBean)
		container.preInvoke(this, 37, s, _jacc_parms);		            
           
        
		// The bean performs the operation; this method adds no checks on eventId before the call.
		_EJS_beanRef.deleteEventRecord(eventId);                
		    
	}
	catch (com.ibm.exception.WbiCommandException ex)
	{
		s.setCheckedException(ex);
		throw ex;    
	}
	catch (java.rmi.RemoteException ex)
	{
		s.setUncheckedException(ex);
	}
	
	catch (Throwable ex)
	{
		s.setUncheckedException(ex);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
	}
	finally
	{
		try                
		{
			// Index 37 matches its preInvoke; no other method in the class uses 37.
			container.postInvoke(this, 37, s);
		}
		finally
		{
			// Returns the support object last, after postInvoke, whether or not postInvoke threw.
			container.putEJSDeployedSupport(s);
		}                            			
	}            
	  	
	}
}
