/*
 * Runs as an asynchronous Work item that refreshes one RSM node and publishes the change over JMS.
 * For a modify event it fetches the node, optionally attaches its children, resolves the parent id
 * and builds a semicolon-separated parent hierarchy string; for any other event type these values
 * stay null. It then sends the node result to a topic, and an event-log message that includes the
 * hierarchy to a queue whose name and factory come from message resources. Failures are printed
 * and swallowed, so the code that queued the work never sees them.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.worker;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.jms.JmsServiceHome;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.JMSHelper;
import com.ibm.frameworks.industrial.viz.services.rsm.worker.RSMGetTreeHelper;
import com.ibm.frameworks.industrial.viz.services.rsm.worker.RsmCache;
import com.ibm.websphere.asynchbeans.Work;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public class AsyncPublishModelChangeAction implements Work
{
    private String rsmid;
    private String eventType;
    private boolean hasChildNodes=false;
    private String parentUri = null;

    public AsyncPublishModelChangeAction(String iparentUri, String irsmid
            ,String ieventType,boolean ihasChildNodes)
    {
        this.rsmid = irsmid;
        this.eventType = ieventType;
        this.hasChildNodes = ihasChildNodes;
        this.parentUri = iparentUri;
    }
    
    public void release() {

    }

    public void run() {
        System.out.println("AsyncPublishModelChangeAction RUN start");
        // call helper class to get tree
        RSMGetTreeHelper treeHelper = RSMGetTreeHelper.getInstance();
        ListNodeElement rslt = null;
        ListNodeElement subNodes = null;
        ListNodeElement phlne = null; 
        String parentHierarchy = null;
        // The comparison ignores case, so "Modify" also triggers the refresh; add and delete
        // events are published with a null node and a null hierarchy.
        if(eventType.equalsIgnoreCase("modify"))
        {
            System.out.println("AsyncPublishModelChangeAction GetTreeNodes start");
            System.out.println("AsyncPublishModelChangeAction get node details start");

            rslt = treeHelper.handleGetNodeRequest(rsmid,null);
            
            System.out.println("AsyncPublishModelChangeAction get node details end");
            // Check if this node has any children, if so then get them.
            if(hasChildNodes) 
            {
                System.out.println("AsyncPublishModelChangeAction get sub node details start");
                // The children come from a separate sub-node request and are set on the refreshed
                // node, so both lookups must succeed for a complete tree.
                subNodes = treeHelper.handleGetSubNodeRequest(rsmid,null);
                // If handleGetNodeRequest returned null there is no node to attach the children to.
                if(rslt != null)
                    rslt.setChildren(subNodes.getChildren());
                System.out.println("AsyncPublishModelChangeAction get sub node details end");
            }
            
            System.out.println("AsyncPublishModelChangeAction GetTreeNodes end");
            
            //set parentUri if it is passed as parameter
            if(rslt!=null && parentUri!=null)
            {
                rslt.setParentId(parentUri);
            }
            
            System.out.println("AsyncPublishModelChangeAction ListNodeElement:"+rslt + " parentUri" + parentUri);            
            
            try {
                System.out.println("AsyncPublishModelChangeAction Get parentHierarchy start");
                // The hierarchy is fetched even when parentUri was given, because the event-log
                // message needs the full path.
                phlne = treeHelper.handleGetParentNodeRequest(rsmid,null);
                
                // Fallback when no hierarchy is returned: parentUri "P" and rsmid "N" give "P;N";
                // with no parentUri the hierarchy is just "N".
                if(phlne == null) {
                    if(parentUri != null) 
                        parentHierarchy = parentUri + ";" + rsmid;
                    else
                        parentHierarchy = rsmid;
                }
                else
                {
                    // The hierarchy ends with the node itself, so its parent is the second-to-last
                    // id.
                    parentHierarchy = getParentHierarchy(phlne, new String());
                    if(parentUri==null) {
                        // parseParentHierarchy and fill the parentId.
                        parentUri = getParentUri(parentHierarchy);
                        
                        if(rslt!=null && parentUri!=null) 
                        {   
                            rslt.setParentId(parentUri);
                        }
                    }
                }
                
            } catch (Exception e1) {
                // A failure here leaves parentHierarchy null unless it was already assigned, yet
                // the JMS sends below still run.
                System.out.println("AsyncPublishModelChangeAction Get parentHierarchy "+e1.getMessage());                
            }
            
            System.out.println("AsyncPublishModelChangeAction Get parentHierarchy end:" + parentHierarchy);                
                
        }
        
        try {
            System.out.println("AsyncPublishModelChangeAction get jmsHome");
            JmsServiceHome jmsHome = RsmCache.getInstance().getJmsServiceHome();
            System.out.println("AsyncPublishModelChangeAction get JmsService");
            jmsHome.create();
            System.out.println("AsyncPublishModelChangeAction sendJMSResults");
            // The topic message carries the refreshed node, which is null for non-modify events or
            // when the node lookup returned null.
            JMSHelper.sendJMSResults(jmsHome, rsmid, rslt, eventType, JMSHelper.getModelTSName(), JMSHelper.getTCFName());

            // Queue and connection-factory names are resolved from formatted message resources on
            // every run rather than cached.
            String qInName = MessageHelper.getFormattedMessage(MessageHelper.solStudio, "pnidQIn", null);
            String qcfName = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "qcfName", null);
            System.out.println("AsyncPublishModelChangeAction sendEventLogJMSResults");
            JMSHelper.sendEventLogJMSResults(jmsHome, rsmid, rslt, parentHierarchy, eventType, qInName, qcfName);
        } catch (CommandException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (CreateException e) {
            e.printStackTrace();
        }
        
    }
    
    /**
     * Walks the chain returned by the parent-node request, appending each node id and following
     * only the first child at each level. Example: A whose first child is B, whose first child is
     * C, starting from an empty string, yields "A;B;C". A null element returns phStr unchanged.
     */
    private String getParentHierarchy(ListNodeElement lne, String phStr) {
        String str = phStr;
        
        if(lne != null)
        {
            if(str.length() > 0)
                str += ";";
            
            str += lne.getInfo().getId().getId();
            if(lne.getChildren() != null && lne.getChildren().size() > 0) {
                str= getParentHierarchy((ListNodeElement)lne.getChildren().get(0), str);
            }
        }
        
        return str;
    }
    
    /**
     * Returns the second-to-last id of the hierarchy. Example: "A;B;C" gives "B"; a single id such
     * as "A", or a null input, gives null.
     */
    private String getParentUri(String parentHierarchy)
    {
        if(parentHierarchy!=null)
        {
            String[] result = parentHierarchy.split(";");
            
            if(result!=null && result.length>1)
            {
                return result[result.length - 2];
            }
        }
        
        return null;
    }

}
