/*
 * Keeps two in-memory registries for subscriptions: one maps each variable ID to the handles
 * subscribed to it, the other maps each handle to a SubscriberInfo listing its variables.
 * addSubsciption and removeSubsciption update both together. A subscription that finds no
 * publisher starts an RTPublisher and hands AsyncPublishSubscriptionData to a WorkManager looked
 * up through JNDI. When the last variable loses its last subscriber, the publisher is told to stop
 * and dropped. Callers share one instance obtained from getDefault.
 */
package com.ibm.frameworks.industrial.rtaccess;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.websphere.asynchbeans.WorkManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class RTAccessTestHelper {
	
	/**
	 * Shared instance, created on the first getDefault call and reused afterwards.
	 */
	private static RTAccessTestHelper idefault = null;
	/**
	 * Maps variable ID to subscribed handles; a variable's entry is removed once its list is
	 * empty, so the key set holds only variables with at least one subscriber.
	 */
	private HashMap<String, ArrayList<String>> hm = new HashMap<String, ArrayList<String>>();
	/**
	 * Maps handle to SubscriberInfo. addVariablesSubscribed ignores handles missing here, so
	 * addNewSubscriber must run before subscribing or the handle's own variable list stays
	 * unrecorded.
	 */
	private HashMap<String, SubscriberInfo> hmVariables = new HashMap<String, SubscriberInfo>();
	private RTPublisher publisher = null;
	private WorkManager workManager = null;
	Random rng = new Random();
	
    /**
     * default initializer
     */
    public static RTAccessTestHelper getDefault() {
    	if (idefault == null) 
    		idefault = new RTAccessTestHelper();
    	
        return idefault;
    }

    /**
     * getWorkManager - retrieve a managed work manager instance
     * @return WorkManager
     */
    private WorkManager getWorkManager() throws CommandException
    {
        WorkManager aWorkManager = null;

        // The looked-up WorkManager is cached. On a NamingException nothing is cached, so the next
        // call tries the lookup again, and the failure surfaces as a CommandExtendException with
        // code CDIIC103.
        if (this.workManager == null)
        {
            InitialContext initContext = null;
            // try to load the WorkManager from JNDI
            try {
                initContext = new InitialContext();
                aWorkManager = (WorkManager) initContext.lookup("java:comp/env/wm/workManager"); 
                
                this.workManager = aWorkManager;
            }
            catch (NamingException ne) {
                System.out.println("Naming exception getting WorkManager." + ne.toString());
                String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC103", new String[]{"java:comp/env/wm/workManager"});
                throw new CommandExtendException(ne.getMessage(), "CDIIC103", str, ne);
            }
        }
        else
        {
            aWorkManager = this.workManager;
        }

        return aWorkManager;
    } // getWorkManager()


	
	
	public long getNextHandle() {
		return rng.nextLong();
	}

	public void addNewSubscriber(String handle) {
		synchronized (hmVariables) {
			hmVariables.put(handle, new SubscriberInfo());
		}
	}
	
	/**
	 * An unknown handle is silently ignored.
	 */
	public void handleAcknowledged(String handle) {
		if (hmVariables.get(handle) != null)
			synchronized (hmVariables) {
				hmVariables.get(handle).acknowledgementReceived();
			}
	}
	
	public void removeSubscriber(String handle) {
		
		// Each of the handle's variable subscriptions is removed first, then its SubscriberInfo
		// entry.
		ArrayList<String> variables = getVariablesSubscribed(handle);
		
		if (variables != null) {
			// iterate over a copy, removing a subscription also removes it from this list
			variables = new ArrayList<String>(variables);
			for (int i=0; i<variables.size(); i++) {
				removeSubsciption(handle, variables.get(i));
			}
		}
		
		SubscriberInfo si = null;
		if ((si = hmVariables.get(handle)) != null) {
			synchronized (hmVariables) {
				hmVariables.remove(handle);
			}
		}
		
	}
	
	public ArrayList<String> getVariablesSubscribed(String handle) {
		ArrayList<String> list = null;
		SubscriberInfo si = null;
		
		if ( (si = hmVariables.get(handle)) != null) {
			list = si.getVariablesSubscribedTo();
		}
		
		return list;
	}
	
	public void addVariablesSubscribed(String handle, String variableID) {
		boolean isFound = false;
		SubscriberInfo si = null;
		
		if ( (si = hmVariables.get(handle)) != null) {
			
			// The duplicate check ignores case, so a handle holding "Temp" does not also get
			// "temp" added.
			for (int i=0; i<si.getVariablesSubscribedTo().size() && !isFound; i++) {
				isFound = si.getVariablesSubscribedTo().get(i).equalsIgnoreCase(variableID);
			}
			if (!isFound) {
				synchronized (hmVariables) {
					si.getVariablesSubscribedTo().add(variableID);
				}
			}
		}
		
	}

	public void removeVariablesSubscribed(String handle, String variableID) {
		boolean isFound = false;
		SubscriberInfo si = null;
		
		if ( (si = hmVariables.get(handle)) != null) {
			for (int i=0; i<si.getVariablesSubscribedTo().size() && !isFound; i++) {
				isFound = si.getVariablesSubscribedTo().get(i).equalsIgnoreCase(variableID);
			}
			if (isFound) {
				synchronized (hmVariables) {
					si.getVariablesSubscribedTo().remove(variableID);
				}
			}
		}
		
	}	
	
	/**
	 * Publisher stays null when the lookup or startWork throws, so the next subscription that
	 * calls this tries again.
	 */
	public void createPublisherIfNeeded() {
		if (publisher == null) {
			try {
				publisher = new RTPublisher();
				WorkManager wm = this.getWorkManager();
				wm.startWork(new AsyncPublishSubscriptionData());
			} catch ( Exception e1) {
				publisher = null;
				System.out.println("Publisher could not be created by helper class. " + e1.toString());
			}
		}
	}
	
	public void addSubsciption(String handle, String variableID) {
		ArrayList<String> list = null;
		boolean isFound = false;
		
		// Checked again inside the lock so two threads adding the first subscriber to the same
		// variable end up sharing one list.
		if ( (list = hm.get(variableID)) == null) {
			synchronized (hm) {
				if ( (list = hm.get(variableID)) == null)
					hm.put(variableID, (list  = new ArrayList<String>()));
				list.add(handle);
				
				//add the variable to the handle's list of subscriptions
				addVariablesSubscribed(handle, variableID);
				
				//if needed, create the publisher
				createPublisherIfNeeded();
			}
		} else {
			// Case-insensitive scan; a handle already present leaves both registries unchanged and
			// does not touch the publisher.
			for (int i=0; i<list.size() && !isFound; i++) {
				isFound = list.get(i).equalsIgnoreCase(handle);
			}
			if (!isFound) {
				synchronized (hm) {
					list.add(handle);
					//add the variable to the handle's list of subscriptions
					addVariablesSubscribed(handle, variableID);
					
					//if needed, create the publisher
					createPublisherIfNeeded();
				}
			}
		}
	}
	
	public void removeSubsciption(String handle, String variableID) {
		ArrayList<String> list = null;
		boolean isFound = false;
		
		// Example: handle A is subscribed only to V1 and no other variable has subscribers.
		// Removing (A, V1) empties V1's list, V1 leaves the map, the key set becomes empty, and
		// the publisher is stopped and nulled; the next addSubsciption creates a new one.
		if ( (list = hm.get(variableID)) != null) {
			
			for (int i=0; i<list.size() && !isFound; i++) {
				isFound = list.get(i).equalsIgnoreCase(handle);
			}
			
			if (isFound) {
				synchronized (hm) {
					list.remove(handle);
					if (list.size() < 1)
						hm.remove(variableID);
					removeVariablesSubscribed(handle, variableID);
					
					//if there are no subscribers left, end the publisher
					if (hm.keySet().size() < 1) {
						if (publisher != null)
							publisher.setShouldContinue(false);
						publisher = null;
					}
				}
			}
			
		}
	}	
	
	/**
	 * Builds a snapshot of the variable IDs under the lock, so later subscription changes do not
	 * alter the returned list.
	 */
	public ArrayList<String> getVariables() {
		ArrayList<String> list = new ArrayList<String>();
		synchronized (hm) {
			Iterator iter = hm.keySet().iterator(); 
			while (iter.hasNext()) {
				list.add(iter.next().toString());
			}
		}
		
		return list;
	}
	
	/**
	 * For an unknown variable this returns a new empty list that is not stored. Otherwise it
	 * returns a copy of the list held in the map.
	 */
	public ArrayList<String> getHandlesForVariable(String variableID) {
		ArrayList<String> list = null;
		
		synchronized (hm) {
			if ((list = hm.get(variableID)) == null)
				list = new ArrayList<String>();
			
			// A copy is returned so callers can iterate it while subscriptions change.
			return new ArrayList<String>(list);
		}
	}

	public RTPublisher getPublisher() {
		return publisher;
	}

	public void setPublisher(RTPublisher publisher) {
		this.publisher = publisher;
	}

	/**
	 * Returns the live map itself, not a copy.
	 */
	public HashMap<String, SubscriberInfo> getHmVariables() {
		return hmVariables;
	}

}
