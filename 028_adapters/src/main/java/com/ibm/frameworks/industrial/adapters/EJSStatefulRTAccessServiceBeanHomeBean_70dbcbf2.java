/*
 * Creates one RTAccessServiceBean instance through the container and returns its RTAccessService
 * reference. It obtains a container wrapper, runs the pre-create hook, calls the bean's ejbCreate,
 * then converts the wrapper through postCreate. Two flags set along the way decide whether the
 * finally block completes the creation or reports a failure.
 */
package com.ibm.frameworks.industrial.adapters;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

/**
 * Homebean implementation class
 * Deployment descriptor bean name: RTAccessServiceBean
 */
public class EJSStatefulRTAccessServiceBeanHomeBean_70dbcbf2 extends EJSHome
{
   static final long serialVersionUID = 61L;

    public EJSStatefulRTAccessServiceBeanHomeBean_70dbcbf2()
        throws java.rmi.RemoteException
    {
        super();
   }

   public RTAccessService  create() 
      throws javax.ejb.CreateException, java.rmi.RemoteException
   {
      RTAccessServiceBean beanRef;
      BeanO bo = null;
      RTAccessService result = null;
      boolean preInvokeFlag = false;
      boolean createFailed = false;

      try
      {
         bo = super.createBeanO();
         beanRef = (RTAccessServiceBean) bo.getEnterpriseBean();

          // Stays false if createBeanO or the bean cast threw, so completion is skipped for
          // wrappers that never entered pre-create.
          preInvokeFlag = super.preEjbCreate(bo);

         beanRef.ejbCreate();

         result = (RTAccessService )postCreate(bo);       
      }
      catch (javax.ejb.CreateException  ex)
      {
         createFailed = true;
         throw  ex;
      }
      catch (java.rmi.RemoteException  ex)
      {
         createFailed = true;
         throw  ex;
      }
      catch (Throwable ex)
      {
         createFailed = true;
         // Unchecked exceptions and errors are wrapped, so callers only see the create or remote
         // exceptions declared on this method.
         throw new CreateFailureException(ex);
      }
      finally
      {
         // Complete the creation only if the pre-create step ran and nothing failed
         if(preInvokeFlag && !createFailed)
            super.afterPostCreateCompletion(bo);

         // Runs on every failure path; bo is still null here when createBeanO itself threw.
         if (createFailed)
            super.createFailure(bo); 
      }
      return result;
   }



}
