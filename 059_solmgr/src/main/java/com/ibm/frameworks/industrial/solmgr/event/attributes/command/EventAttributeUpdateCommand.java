/*
 * Changes the data type and last-modified timestamp of one attribute, found by its short name and
 * event group. setProperty stores the definition and at once builds the WHERE clause and a binder
 * from its well-known name and group. setInputParameters binds the SET values at positions 1 and
 * 2, and the binder fills positions 3 and 4. Both sets of indexes must stay in step with the
 * statement text. execute runs the inherited update and, when no row changed, only prints a
 * message.
 */
package com.ibm.frameworks.industrial.solmgr.event.attributes.command;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.dao.DBCommand;
import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.solmgr.bizevent.config.SolMgrBizEventDefinition;

import java.sql.CallableStatement;
import java.sql.SQLException;

public class EventAttributeUpdateCommand extends DBUpdateCommand {
    
    static final long serialVersionUID = -6305358015723288071L;

    /**
	 * Get the Copywrite statement
	 */
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright Sample Vendor Ltd. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
    
    /**
     * Only these two columns change. Name, short name and group only locate the row.
     */
    private static String statement = "UPDATE PPB.BUSINESSEVENTDEFINTION SET  ATTRIBUTEDATATYPE = ?, LASTMODIFIEDTIMESTAMP = ?";
    
    private SolMgrBizEventDefinition bizAttribDef = null;
    
    public EventAttributeUpdateCommand(){
        setStatement(statement);
    }
    
    /**
     * Unlike the create command, there is no catch here, so an unset definition surfaces as a
     * NullPointerException.
     */
    protected void setInputParameters(
            CallableStatement preparedStatement)
            throws SQLException {

        preparedStatement.setString(1,bizAttribDef.getAttributeDataType());
        preparedStatement.setTimestamp(2,bizAttribDef.getLastModTS());
    }


    
    /**
     * Positions start at 3 because 1 and 2 belong to the SET placeholders. Adding a SET column
     * would shift both of these indexes.
     */
    private class BindByParameter
        implements DBCommand.BindWhereParameters  {
        private String attributeShortName = null;
        private String eventGroup         = null;

		public void setAttributeShortName(String attributeShortName) {
			this.attributeShortName = attributeShortName;
		}
		
		public String getAttributeShortName(){
		    return attributeShortName;
		}

		/**
		 * @return Returns the eventGroup.
		 */
		public String getEventGroup() {
			return eventGroup;
		}
		/**
		 * @param eventGroup The eventGroup to set.
		 */
		public void setEventGroup(String eventGroup) {
			this.eventGroup = eventGroup;
		}

		/**
		 * @see com.ibm.frameworks.industrial.dao.DBCommand.BindWhereParameters#setWhereParameters(java.sql.CallableStatement)
		 */
		public void setWhereParameters(CallableStatement preparedStatement)
				throws SQLException {
			preparedStatement.setString(3,getAttributeShortName());
			preparedStatement.setString(4,getEventGroup());
			
		}
    }
    
    public void execute() throws CommandException{
        executeUpdate();
        // With zero rows the message is only printed to standard output. execute neither throws
        // nor records a return message, unlike the delete command.
        if(getRowsUpdated() == 0){
        	System.out.println(MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC221", null));
        }
    }

    /**
     * Reads bizAttribDef, so a definition must already be set. setProperty calls this right after
     * storing one.
     */
    public void findByAttributeShortNameAndEventGrp(){
        setWhereClause(" WHERE ATTRIBUTESHORTNAME = ? AND EVENTGROUP = ? ");
        BindByParameter whereBind = new BindByParameter();
        whereBind.setAttributeShortName(bizAttribDef.getAttributeWellKnownName());
        whereBind.setEventGroup(bizAttribDef.getEventGroup());
        setBindWhere(whereBind);
    }

	/**
	 * @param bizAttribDef
	 */
	public void setProperty(SolMgrBizEventDefinition bizAttribDef) {
		this.bizAttribDef = bizAttribDef;
		findByAttributeShortNameAndEventGrp();
	}

	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
}
