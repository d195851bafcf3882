/*
 * Base class for per-resource-type event handlers. processEvent routes an integer event code to
 * add, delete or modify hooks that subclasses override. propagateEvent hands a node refresh and
 * JMS publish to an AsyncPublishModelChangeAction on the work manager held by RsmCache. The hooks
 * do nothing by default, so a subclass reacts only to the events it overrides.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.worker;

import com.ibm.frameworks.industrial.viz.services.rsm.worker.RsmCache;
import com.ibm.websphere.asynchbeans.WorkManager;

import java.util.logging.Logger;

public abstract class DataManager implements IDataManager{
    
    private WorkManager workManager = null;
    protected Logger m_log = Logger.getLogger(this.getClass().getName());
    
    public DataManager()
    {
        
    }
    
    public void processEvent(String uri, int eventType, String resourceType)
    {
        // 1 = add, 2 = delete, 3 = modify
        switch(eventType)
        {
        case 1:
                processAddEvent(uri, resourceType);
                break;
        
        case 2:
                processDeleteEvent(uri, resourceType);
                break;
                
        case 3:
                processModifyEvent(uri, resourceType);
                break;
                
        // Unknown codes are only printed; no exception reaches the caller.
        default:
                System.out.println("Invalid eventType :"+eventType);
        }
    }
    
    public void processAddEvent(String uri, String resourceType)
    {
        
    }
    
    public void processDeleteEvent(String uri, String resourceType)
    {
        
    }
    
    public void processModifyEvent(String uri, String resourceType)
    {
        
    }
    
    /**
     * Case-insensitive membership test against four fixed resource classes: for example,
     * "CIM:ISA95_AREA" returns true, while any other class, or null, returns false.
     */
    public boolean doesNodeHaveChildren(String resourceType)
    {
        String[] resourceClassesWithChildren = {"local:folder", "cim:ISA95_Enterprise", "cim:ISA95_Area", "cim:ISA95_ProductionUnit"};
        
        for(int i = 0; i < resourceClassesWithChildren.length; i++) 
        {
            if(resourceClassesWithChildren[i].equalsIgnoreCase(resourceType))
                return true;
        }
        
        return false;
    }
    
    public void propagateEvent(String parentUri, String uri, String eventType, boolean haveChildren)
    {
        refreshRSMNodeAndPropagteEvent(parentUri, uri, eventType, haveChildren);
    }
    
    private void refreshRSMNodeAndPropagteEvent(String parentUri, String uri, String eventType, boolean haveChildren)
    {
        // hand the node refresh and publish off to a worker thread
        try {
            // The work manager comes from the shared cache; startWork only schedules the action,
            // so the refresh and publish happen after this method returns.
            WorkManager wm = RsmCache.getInstance().getWorkManager(); 
            wm.startWork(new AsyncPublishModelChangeAction(parentUri, uri, eventType, haveChildren));
        } catch (Exception e1) {
            // A failure to obtain the work manager or to start the work is logged as severe and
            // swallowed, so the event is not published and the caller is not told.
            m_log.severe("handleRequest findRSMTreeDefinition exception" + e1.getLocalizedMessage());
            e1.printStackTrace(System.out);
        }
    }
}
