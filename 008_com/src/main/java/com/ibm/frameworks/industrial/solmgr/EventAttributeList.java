package com.ibm.frameworks.industrial.solmgr;

import com.ibm.exception.CommandException;
import com.ibm.exception.WbiCommandException;
import com.ibm.frameworks.industrial.solmgr.bizevent.config.SolMgrBizEventDefinition;

import java.util.Collection;

public class EventAttributeList {
    
    /**
     * Stays null until first read; getAttributeList loads it lazily from the event group cache.
     */
    Collection<SolMgrBizEventDefinition> attributeList = null;

    // SolMgr Event Attribute Handling
    String defaultEventGroup = "SMEvents";
    
    
    /**
     * @return Returns the attributeList.
     */
    public Collection<SolMgrBizEventDefinition> getAttributeList() {
        // if there isn't a list yet, create it
        if (attributeList == null){
        	SolMgrEventHistoryDataHelper helper = new SolMgrEventHistoryDataHelper();     	
	        //get list by calling the helper
	        try {
	        	// If the lookup fails, the exception is printed and the field stays null, so the
	        	// next call tries the lookup again.
	        	attributeList = helper.findEventAttributesByEventGroupInCache(defaultEventGroup);
	        } catch (WbiCommandException e) {
	            e.printStackTrace();
	        } catch (CommandException e) {
	            e.printStackTrace();
	        }	   
        }
        // May be null when the cache lookup threw or itself returned null; callers must check.
        return attributeList;
    }
    /**
     * @param attributeList The attributeList to set.
     */
    public void setAttributeList(Collection<SolMgrBizEventDefinition> attributeList) {
        this.attributeList = attributeList;
    }
}
