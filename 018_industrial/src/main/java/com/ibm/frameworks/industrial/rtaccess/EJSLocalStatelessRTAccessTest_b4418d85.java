/*
 * Local business wrapper that routes each session and subscription call, keyed by a handle string,
 * to the bean instance the container returns from preInvoke. Every method keeps the same order:
 * take a support object, build the argument array only if the container needs it, preInvoke with
 * the method's index, call the bean, then postInvoke and give the support object back in a
 * finally. No method declares a checked exception, so each exception from the bean call is caught
 * and recorded on the support object instead of being thrown from this code.
 */
package com.ibm.frameworks.industrial.rtaccess;

 public class EJSLocalStatelessRTAccessTest_b4418d85
       extends com.ibm.ejs.container.EJSLocalWrapper 
       implements RTAccessTestLocal 
{ 
   // Method indices passed to the container on pre/post invoke.
   private static final byte MNUM_createNewUserSession = 0;

   /**
    * Each index is passed to both preInvoke and postInvoke of its own method, so one call uses the
    * same value twice; the seven indices run from 0 to 6 with no gaps.
    */
   private static final byte MNUM_addSubsciption = 1;
   private static final byte MNUM_addSubsciptions = 2;
   private static final byte MNUM_removeSubsciption = 3;
   private static final byte MNUM_removeSubsciptions = 4;
   private static final byte MNUM_sendHeartbeat = 5;
   private static final byte MNUM_unsubscribeAll = 6;


   public String createNewUserSession()
   {
      com.ibm.ejs.container.EJSDeployedSupport
            _EJS_s = container.getEJSDeployedSupport(this);

      Object[] _jacc_parms = (Object[]) null;
      // Stays null if the bean throws, because the catches below only record the exception and
      // then the return is reached.
      String _EJS_result = null;

      try
      {
        try
        {
            // No parameters to pass, so an empty array is used when the container wants arguments;
            // otherwise null is passed.
            if(container.doesJaccNeedsEJBArguments(this))
            {
                _jacc_parms = new Object[0];
            }
      	    // If the cast fails, the Throwable clause below catches it and records it like any
      	    // other failure.
      	    RTAccessTestBean beanRef = (RTAccessTestBean)
		container.preInvoke(this, MNUM_createNewUserSession, _EJS_s, _jacc_parms); 


            _EJS_result = beanRef.createNewUserSession();
        }
        catch (java.rmi.RemoteException ex)
        {
 	    // RemoteException is caught on its own but handled the same as Throwable: it is recorded
 	    // as an unchecked local exception.
 	    _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
	{
	    _EJS_s.setUncheckedLocalException(ex);
        }
      }
      finally
      {
        try
        {
            // Runs whether the bean call returned or failed, and gets the support object carrying
            // any exception recorded above.
            container.postInvoke(this, MNUM_createNewUserSession, _EJS_s);
        }
        catch (java.rmi.RemoteException ex)
        {
 	    _EJS_s.setUncheckedLocalException(ex);
        }
	finally
        {
	    // The inner finally gives the support object back even if postInvoke throws.
	    container.putEJSDeployedSupport(_EJS_s);
	}
      }

      return _EJS_result;

   }




    public void addSubsciption(String handle, String variableID)
    {
      com.ibm.ejs.container.EJSDeployedSupport
            _EJS_s = container.getEJSDeployedSupport(this);

      Object[] _jacc_parms = (Object[]) null;
      try
      {
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                // Arguments go in parameter order, handle first, so the container sees them as the
                // caller passed them.
                _jacc_parms = new Object[2];
                _jacc_parms[0] = handle;
                _jacc_parms[1] = variableID;
            }
      	    RTAccessTestBean beanRef = (RTAccessTestBean)
		container.preInvoke(this, MNUM_addSubsciption, _EJS_s, _jacc_parms); 
            beanRef.addSubsciption(handle, variableID);
        }
        catch (java.rmi.RemoteException ex)
        {
 	    _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
	{
	    _EJS_s.setUncheckedLocalException(ex);
        }
      }
      finally
      {
        try
        {
            container.postInvoke(this, MNUM_addSubsciption, _EJS_s);
        }
        catch (java.rmi.RemoteException ex)
        {
 	    _EJS_s.setUncheckedLocalException(ex);
        }
	finally
        {
	    container.putEJSDeployedSupport(_EJS_s);
	}
      }
    }


    public void addSubsciptions(String handle, String[] variableIDs)
    {
      com.ibm.ejs.container.EJSDeployedSupport
            _EJS_s = container.getEJSDeployedSupport(this);

      Object[] _jacc_parms = (Object[]) null;
      try
      {
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                _jacc_parms = new Object[2];
                _jacc_parms[0] = handle;
                // The whole variableIDs array is one element, not spread out, so the container
                // always gets a two-element array; with three IDs it is still {handle,
                // variableIDs}.
                _jacc_parms[1] = variableIDs;
            }
      	    RTAccessTestBean beanRef = (RTAccessTestBean)
		container.preInvoke(this, MNUM_addSubsciptions, _EJS_s, _jacc_parms); 
            // The array reference goes straight through without a copy or a check here, so a null
            // or empty array reaches the bean as given.
            beanRef.addSubsciptions(handle, variableIDs);
        }
        catch (java.rmi.RemoteException ex)
        {
 	    _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
	{
	    _EJS_s.setUncheckedLocalException(ex);
        }
      }
      finally
      {
        try
        {
            container.postInvoke(this, MNUM_addSubsciptions, _EJS_s);
        }
        catch (java.rmi.RemoteException ex)
        {
 	    _EJS_s.setUncheckedLocalException(ex);
        }
	finally
        {
	    container.putEJSDeployedSupport(_EJS_s);
	}
      }
    }


    public void removeSubsciption(String handle, String variableID)
    {
      com.ibm.ejs.container.EJSDeployedSupport
            _EJS_s = container.getEJSDeployedSupport(this);

      Object[] _jacc_parms = (Object[]) null;
      try
      {
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                // Same two-argument layout as adding a single subscription; only the method index
                // sent to the container differs.
                _jacc_parms = new Object[2];
                _jacc_parms[0] = handle;
                _jacc_parms[1] = variableID;
            }
      	    RTAccessTestBean beanRef = (RTAccessTestBean)
		container.preInvoke(this, MNUM_removeSubsciption, _EJS_s, _jacc_parms); 
            beanRef.removeSubsciption(handle, variableID);
        }
        catch (java.rmi.RemoteException ex)
        {
 	    _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
	{
	    _EJS_s.setUncheckedLocalException(ex);
        }
      }
      finally
      {
        try
        {
            container.postInvoke(this, MNUM_removeSubsciption, _EJS_s);
        }
        catch (java.rmi.RemoteException ex)
        {
 	    _EJS_s.setUncheckedLocalException(ex);
        }
	finally
        {
	    container.putEJSDeployedSupport(_EJS_s);
	}
      }
    }


    public void removeSubsciptions(String handle, String[] variableIDs)
    {
      com.ibm.ejs.container.EJSDeployedSupport
            _EJS_s = container.getEJSDeployedSupport(this);

      Object[] _jacc_parms = (Object[]) null;
      try
      {
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                // As with adding many subscriptions, the array stays one element of the
                // two-element argument list.
                _jacc_parms = new Object[2];
                _jacc_parms[0] = handle;
                _jacc_parms[1] = variableIDs;
            }
      	    RTAccessTestBean beanRef = (RTAccessTestBean)
		container.preInvoke(this, MNUM_removeSubsciptions, _EJS_s, _jacc_parms); 
            beanRef.removeSubsciptions(handle, variableIDs);
        }
        catch (java.rmi.RemoteException ex)
        {
 	    _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
	{
	    _EJS_s.setUncheckedLocalException(ex);
        }
      }
      finally
      {
        try
        {
            container.postInvoke(this, MNUM_removeSubsciptions, _EJS_s);
        }
        catch (java.rmi.RemoteException ex)
        {
 	    _EJS_s.setUncheckedLocalException(ex);
        }
	finally
        {
	    container.putEJSDeployedSupport(_EJS_s);
	}
      }
    }


    public void sendHeartbeat(String handle)
    {
      com.ibm.ejs.container.EJSDeployedSupport
            _EJS_s = container.getEJSDeployedSupport(this);

      Object[] _jacc_parms = (Object[]) null;
      try
      {
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                // Only the handle is sent, so the argument array has a single element.
                _jacc_parms = new Object[1];
                _jacc_parms[0] = handle;
            }
      	    RTAccessTestBean beanRef = (RTAccessTestBean)
		container.preInvoke(this, MNUM_sendHeartbeat, _EJS_s, _jacc_parms); 
            beanRef.sendHeartbeat(handle);
        }
        catch (java.rmi.RemoteException ex)
        {
 	    _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
	{
	    _EJS_s.setUncheckedLocalException(ex);
        }
      }
      finally
      {
        try
        {
            container.postInvoke(this, MNUM_sendHeartbeat, _EJS_s);
        }
        catch (java.rmi.RemoteException ex)
        {
 	    _EJS_s.setUncheckedLocalException(ex);
        }
	finally
        {
	    container.putEJSDeployedSupport(_EJS_s);
	}
      }
    }


    public void unsubscribeAll(String handle)
    {
      com.ibm.ejs.container.EJSDeployedSupport
            _EJS_s = container.getEJSDeployedSupport(this);

      Object[] _jacc_parms = (Object[]) null;
      try
      {
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                _jacc_parms = new Object[1];
                _jacc_parms[0] = handle;
            }
      	    RTAccessTestBean beanRef = (RTAccessTestBean)
		container.preInvoke(this, MNUM_unsubscribeAll, _EJS_s, _jacc_parms); 
            // Only the handle is given; which subscriptions are dropped is decided inside the
            // bean.
            beanRef.unsubscribeAll(handle);
        }
        catch (java.rmi.RemoteException ex)
        {
 	    _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
	{
	    _EJS_s.setUncheckedLocalException(ex);
        }
      }
      finally
      {
        try
        {
            container.postInvoke(this, MNUM_unsubscribeAll, _EJS_s);
        }
        catch (java.rmi.RemoteException ex)
        {
 	    _EJS_s.setUncheckedLocalException(ex);
        }
	finally
        {
	    // Matches the getEJSDeployedSupport call at the start of the method, after postInvoke has
	    // run.
	    container.putEJSDeployedSupport(_EJS_s);
	}
      }
    }






   /**
    * Only calls the superclass; the container field used by every method is not declared here and
    * comes from EJSLocalWrapper.
    */
   public EJSLocalStatelessRTAccessTest_b4418d85()
   {
       super();
   }
}
