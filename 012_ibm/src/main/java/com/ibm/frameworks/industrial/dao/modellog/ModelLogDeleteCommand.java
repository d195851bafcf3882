/*
 * Deletes rows from PPB.ModelEventLog that are selected by one of several filters. The constructor
 * sets the bare DELETE text. Each setDeleteBy method installs a WHERE clause together with a
 * binder whose parameter positions match that clause's placeholders, and execute then runs the
 * update. A clause and its binder must come from the same method, because the binders differ in
 * how many parameters they bind and of which types.
 */
package com.ibm.frameworks.industrial.dao.modellog;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.dao.DBCommand;
import com.ibm.frameworks.industrial.dao.DBUpdateCommand;

import java.sql.CallableStatement;
import java.sql.SQLException;

public class ModelLogDeleteCommand extends DBUpdateCommand {
	
	static final long serialVersionUID = -6305358015723288072L;

	private static final java.lang.String copyWriteStmt =
        "/** \n" +
        "\t * (C)Copyright Example Vendor 2004, 2003 \n" +
        "\t * ALL RIGHTS RESERVED \n" + "" +
        "\t */";

    public ModelLogDeleteCommand() {
        statementString = "DELETE FROM PPB.ModelEventLog ";
	}
    
    /**
     * Binds one time at position 1 as a double. Both the ACKTIME and the EVENTTIME filter use it.
     */
    private class BindByTime implements DBCommand.BindWhereParameters  {
        
    	private long theTime;
		
    	public void setWhereParameters(CallableStatement preparedStatement)
		        throws SQLException {
			preparedStatement.setDouble(1,this.getTheTime());
		}

		public long getTheTime() {
			return theTime;
		}

		public void setTheTime(long theTime) {
			this.theTime = theTime;
		}
	}
    
    /**
     * Binds one string at position 1. Both the RSMID and the USERID filter use it.
     */
    private class BindByStringParm implements DBCommand.BindWhereParameters  {
    
    	private String strParm;
		
    	public void setWhereParameters(CallableStatement preparedStatement)
		        throws SQLException {
			preparedStatement.setString(1,this.getStrParm());
		}

		public String getStrParm() {
			return strParm;
		}

		public void setStrParm(String strParm) {
			this.strParm = strParm;
		}
	}
    
    /**
     * Binds RSMID at position 1 and the event time, as a double, at position 2, in the same order
     * as the clause in setDeleteByIDAndEventTime.
     */
    private class BindByIDAndTimeParm implements DBCommand.BindWhereParameters  {
        
    	private String id;
    	private long theTime;
		
    	public void setWhereParameters(CallableStatement preparedStatement)
		        throws SQLException {
			preparedStatement.setString(1,this.getId());
			preparedStatement.setDouble(2,this.getTheTime());
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public long getTheTime() {
			return theTime;
		}

		public void setTheTime(long theTime) {
			this.theTime = theTime;
		}
	}
    

    public void setDeleteByAckTimeLessThan(long ackTime) {
	    
    	// The comparison is strict, so a row whose ACKTIME equals ackTime is kept.
    	setWhereClause(" WHERE ACKTIME < ? ");
		BindByTime whereBind = new BindByTime();
		whereBind.setTheTime(ackTime);		
		this.setBindWhere(whereBind);	
    }
    
    public void setDeleteByEventTimeLessThan(long eventTime){
    	// Uses the same strict less-than as the ACKTIME filter, so a row whose EVENTTIME equals
    	// eventTime stays.
    	setWhereClause(" WHERE EVENTTIME < ? ");
		BindByTime whereBind = new BindByTime();
		whereBind.setTheTime(eventTime);		
		this.setBindWhere(whereBind);		
    }
    public void setDeleteByIDWhereClause(String rsmID){
    	setWhereClause(" WHERE RSMID = ? ");
		BindByStringParm whereBind = new BindByStringParm();
		whereBind.setStrParm(rsmID);
		setBindWhere(whereBind);
    }
    
    public void setDeleteByUserIDWhereClause(String userID){
  	   setWhereClause(" WHERE USERID = ? ");
  	   BindByStringParm whereBind = new BindByStringParm();
  	   whereBind.setStrParm(userID);
  	   setBindWhere(whereBind);
    }
    
    public void setDeleteByIDAndEventTime(String rsmID, long eventTime){
    	// Both columns must match exactly, so eventTime has to equal the stored EVENTTIME value
    	// for the row to be removed.
    	setWhereClause(" WHERE RSMID = ? AND EVENTTIME = ? ");
		BindByIDAndTimeParm whereBind = new BindByIDAndTimeParm();
		whereBind.setId(rsmID);
		whereBind.setTheTime(eventTime);
		this.setBindWhere(whereBind);
    }
    
	@Override
	public void execute() throws CommandException {
		this.executeUpdate();		
	}

	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}


   
}
