package com.ibm.frameworks.industrial.mm.mas;

import com.ibm.frameworks.industrial.mm.mas.util.UpdateModelAwareServerAdapterPublisher;
import com.ibm.frameworks.industrial.mm.mas.util.UpdateModelAwareServerAdapterSubscriber;
import com.ibm.websphere.asynchbeans.WorkException;
import com.ibm.websphere.asynchbeans.WorkItem;
import com.ibm.websphere.asynchbeans.WorkManager;

import java.util.ArrayList;
import java.util.UUID;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * This bean starts work items to publish and subscribe messages to the model aware server.
 * It waits for the subscriber to get back the result of the action. And the result is
 * returned to the caller of this bean.
 *
 */
public class UpdateModelAwareServerAdapterAsyncBean implements SessionBean
{
    static final long serialVersionUID = 3206093459760846163L;

    private WorkManager workManager = null;
    private SessionContext mySessionCtx;

    /**
     * <p>
     * Starts a subscriber and a publisher task on the work manager and waits
     * for both of them to finish.
     * </p>
     * 
     * @param   operation   The operation to be performed.
     * @param   adapterID   The adapter to be performed on.
     * @return  "Completed", or a failure message.
     */
    public String callManagementService(String operation, int adapterID)
    {
        String results = "Completed";
        
        // The lookup runs lazily on first use. If it fails, workManager stays null and startWork
        // below throws a NullPointerException, which neither catch handles.
        if (workManager == null)
        {
            getWorkManager();
        }
        
        // Generate a correlation id for matching the publish and subscribe. 
        String correlationID = UUID.randomUUID().toString();
        
        // The publisher is started only once the subscriber listens (or has ended), so the reply
        // cannot come before it. Both share the same correlation id.
        try
        {              
            // Invoke the subscriber task
            UpdateModelAwareServerAdapterSubscriber subscriberWork = new UpdateModelAwareServerAdapterSubscriber(operation, adapterID, correlationID);
            WorkItem subscriber = workManager.startWork(subscriberWork);
            subscriberWork.waitUntilReady(600000);
            // Invoke the publisher task
            WorkItem publisher = workManager.startWork(new UpdateModelAwareServerAdapterPublisher(operation, adapterID, correlationID));
            
            ArrayList items = new ArrayList();
            items.add(subscriber);    
            items.add(publisher);    
            
            // This blocks the thread to wait until the subscriber and publisher finish their tasks. Waiting for max of 600 sec.
            workManager.join(items, false, 600000);
            
            // getResult returns the submitted work object, which carries the outcome.
            UpdateModelAwareServerAdapterSubscriber subscriberTask = 
                (UpdateModelAwareServerAdapterSubscriber)subscriber.getResult();

            UpdateModelAwareServerAdapterPublisher publisherTask = 
                (UpdateModelAwareServerAdapterPublisher)publisher.getResult();
            
            // Check publisher for errors, and then the subscriber for errors.
            String pubResults = publisherTask.getResults();          
            // The publisher is checked first, so its failure is reported even if subscribing also
            // failed.
            if (!"Completed".equals(pubResults))
                return "Failed: publishing: " + pubResults;
          
            String subResults = subscriberTask.getResults();
            if (!"Completed".equals(subResults))
                return "Failed: subscribing: " + subResults;
        }
        catch (WorkException e)
        {
           e.printStackTrace();
           // Any work failure becomes a "Failed:" string rather than an exception to the caller.
           results = "Failed: " + e.getMessage();  
        }
        catch (IllegalArgumentException e)
        {
           e.printStackTrace();
           results = "Failed: " + e.getMessage();  
        }
        catch (InterruptedException e)
        {
           e.printStackTrace();
           results = "Failed: " + e.getMessage();  
        }
        
        return results;
    }
    
    /**
     * Get the Asynchronous Work Manager bean.
     * 
     */
    private void getWorkManager()
    {
        try
        {
            InitialContext icontext = new InitialContext();
            // A JNDI name in the component environment, so it must be mapped in the deployment
            // descriptor.
            workManager = (WorkManager) icontext.lookup("java:comp/env/wm/workManager");
        }
        catch (NamingException e)
        {
          e.printStackTrace();
        }
    }
    
    public void ejbCreate() throws CreateException {}
    public void ejbActivate() {}
    public void ejbPassivate() {}
    public void ejbRemove() {}
    
    public SessionContext getSessionContext()
    {
        return mySessionCtx;
    }
    
    public void setSessionContext(SessionContext ctx)
    {
        mySessionCtx = ctx;
    }
}
