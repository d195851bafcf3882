/*
 * Deletes the business event attribute rows that match one event group and short name. setProperty
 * stores the definition and at once builds the WHERE clause and a binder, which copies the group
 * and well-known name at that moment. Later changes to the definition's fields therefore do not
 * reach the delete. execute runs the inherited delete. When no row matched, it stores a formatted
 * message that callers read with getReturnMsg.
 */
package com.ibm.frameworks.industrial.solmgr.event.attributes.command;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.dao.DBCommand;
import com.ibm.frameworks.industrial.dao.DBDeleteCommand;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.solmgr.bizevent.config.SolMgrBizEventDefinition;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * Deletes an Attribute
 */
public class EventAttributeDeleteCommand extends DBDeleteCommand {
	    
	private static final long serialVersionUID = -4046349425937777133L;

	/**
	 * Get the Copywrite statement
	 */
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright Sample Vendor Ltd. 2010, 2009 \n\t * ALL RIGHTS RESERVED \n\t */";
	
	private SolMgrBizEventDefinition bizAttribDef = null;
	
	 /**
	  * Null unless an execute has matched no rows. Nothing resets it, so a reused command keeps
	  * the message from an earlier run.
	  */
	 private String returnMsg = null;
    

	/**
	 * @return Returns the returnMsg.
	 */
	public String getReturnMsg() {
		return returnMsg;
	}

	/**
	 * @param returnMsg The returnMsg to set.
	 */
	public void setReturnMsg(String returnMsg) {
		this.returnMsg = returnMsg;
	}
    public EventAttributeDeleteCommand(){
        // The base statement has no filter of its own. The WHERE text and its bindings are added
        // separately by setWhereClause.
        statementString= "DELETE FROM PPB.BUSINESSEVENTDEFINTION";
    }

    /**
     * Holds the two filter values. setWhereParameters binds them at positions 1 and 2, in the
     * clause's order: EVENTGROUP first, then ATTRIBUTESHORTNAME.
     */
    private  class BindByParameter  implements DBCommand.BindWhereParameters  {
    	
    	private String eventGrp = null;
    	
        public String getEventGrp() {
			return eventGrp;
		}

		public void setEventGrp(String eventGrp) {
			this.eventGrp = eventGrp;
		}

		private String attribShortName	= null;
        
      /**
	 * @return Returns the attribShortName.
	 */
	public String getAttribShortName() {
		return attribShortName;
	}

	/**
	 * @param attribShortName The attribShortName to set.
	 */
	public void setAttribShortName(String attribShortName) {
		this.attribShortName = attribShortName;
	}

	/**
       * @throws SQLException 
         * @see com.ibm.frameworks.industrial.dao.DBCommand.BindWhereParameters#setWhereParameters(java.sql.CallableStatement)
         */
        public void setWhereParameters(CallableStatement preparedStatement)
                        throws SQLException {
      
            	preparedStatement.setString(1,getEventGrp());
            	preparedStatement.setString(2,getAttribShortName());
            	
        }
    }
    
    /**
     * This no-argument overload installs a fixed clause and passes its text to the inherited
     * one-argument setWhereClause. It reads bizAttribDef, so calling it before a definition is set
     * throws NullPointerException.
     */
    public void setWhereClause(){
    	setWhereClause(" WHERE EVENTGROUP = ? AND ATTRIBUTESHORTNAME = ? ");
    	BindByParameter whereBind = new BindByParameter();
    	whereBind.setEventGrp(bizAttribDef.getEventGroup());
    	// The well-known name is what matches ATTRIBUTESHORTNAME, the same mapping the create
    	// command uses when inserting.
    	whereBind.setAttribShortName(bizAttribDef.getAttributeWellKnownName());
    	setBindWhere(whereBind);
        
    }

	/**
	 * @throws CommandException
	 */
	public void execute() throws CommandException {
		executeDelete();
		// A zero count means no attribute had that group and short name. execute does not throw in
		// this case; the outcome is visible only through getReturnMsg.
		if(getRowsDeleted() == 0){
	    	System.out.println(MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC221", null));
	    	setReturnMsg(MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC221", null));
	    }
	}
	

	/**
	 * @param bizAttribDef
	 */
	public void setProperty(SolMgrBizEventDefinition bizAttribDef) {
		this.bizAttribDef = bizAttribDef;
		setWhereClause();
	}

	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
}
