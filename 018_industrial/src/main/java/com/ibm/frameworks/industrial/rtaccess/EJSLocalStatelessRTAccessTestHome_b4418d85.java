/*
 * Local home wrapper that passes create and remove calls to the bean object the container returns
 * from preInvoke. Each method takes a support object from the container and builds an argument
 * array only when the container asks for one. It then calls preInvoke, calls the bean, and in
 * nested finally blocks calls postInvoke and gives the support object back, so the hand-back runs
 * even when postInvoke throws.
 */
package com.ibm.frameworks.industrial.rtaccess;

 public class EJSLocalStatelessRTAccessTestHome_b4418d85
       extends com.ibm.ejs.container.EJSLocalWrapper 
       implements RTAccessTestLocalHome 
{ 
   // Method indices passed to the container on pre/post invoke.
   private static final byte MNUM_create = 0;

   private static final byte MNUM_remove = 1;


   public RTAccessTestLocal create()
         throws javax.ejb.CreateException
   {
      com.ibm.ejs.container.EJSDeployedSupport
            _EJS_s = container.getEJSDeployedSupport(this);

      Object[] _jacc_parms = (Object[]) null;
      RTAccessTestLocal _EJS_result = null;

      try
      {
        try
        {
            // create has no parameters, so the array is empty when the container wants arguments
            // and stays null otherwise.
            if(container.doesJaccNeedsEJBArguments(this))
            {
                _jacc_parms = new Object[0];
            }
      	    EJSStatelessRTAccessTestHomeBean_b4418d85 _EJS_beanRef = (EJSStatelessRTAccessTestHomeBean_b4418d85)
		container.preInvoke(this, MNUM_create, _EJS_s, _jacc_parms); 


            _EJS_result = _EJS_beanRef.create_Local();
        }
        catch (javax.ejb.CreateException ex)
        {
            // CreateException is declared by create, so it is recorded and thrown on to the
            // caller; other failures are only recorded on the support object that postInvoke
            // receives.
            _EJS_s.setCheckedException(ex);
            throw ex;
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
            container.postInvoke(this, MNUM_create, _EJS_s);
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

      // Null if the bean call threw, since the assignment never ran and the catches above fall
      // through.
      return _EJS_result;

   }






    public void remove(Object key)
        throws  javax.ejb.RemoveException, javax.ejb.EJBException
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
                // The key is the only element, so the container sees the same argument the bean's
                // remove gets.
                _jacc_parms = new Object[1];
                _jacc_parms[0] = key;
            }
      	    EJSStatelessRTAccessTestHomeBean_b4418d85 _EJS_beanRef = (EJSStatelessRTAccessTestHomeBean_b4418d85)
		container.preInvoke(this, MNUM_remove, _EJS_s, _jacc_parms); 
            _EJS_beanRef.remove(key);
        }
        catch (javax.ejb.RemoveException ex)
        {
            _EJS_s.setCheckedException(ex);
	    throw ex;
        }
        catch (javax.ejb.EJBException ex)
        {
 	    _EJS_s.setUncheckedLocalException(ex);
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
            container.postInvoke(this, MNUM_remove, _EJS_s);
        }
        catch (java.rmi.RemoteException ex)
        {
 	    _EJS_s.setUncheckedLocalException(ex);
        }
	finally
        {
	    // Runs whether or not postInvoke succeeds, so the support object taken at the start is
	    // handed back once per call.
	    container.putEJSDeployedSupport(_EJS_s);
	}
      }
    }


   public EJSLocalStatelessRTAccessTestHome_b4418d85()
   {
       super();
   }
}
