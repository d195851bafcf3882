/*
 * Acknowledges one model event log row. The update writes an acknowledge time and a user ID into
 * the PPB.ModelEventLog row that matches a given RSMID, event time and operation. setData stores
 * the element and builds the WHERE binder from it straight away, so it must be called before the
 * statement runs. setInputParameters then binds the SET values from that same stored element.
 */
package com.ibm.frameworks.industrial.dao.modellog;

import com.ibm.frameworks.industrial.dao.DBCommand;
import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeLogElement;

import java.sql.CallableStatement;
import java.sql.SQLException;

public class AdapterInstanceUpdateCommand extends DBUpdateCommand {
	
	static final long serialVersionUID = -6305358015723288071L;

	private static final java.lang.String copyWriteStmt =
        "/** \n" +
        "\t * (C)Copyright Example Vendor 2004, 2003 \n" +
        "\t * ALL RIGHTS RESERVED \n" + "" +
        "\t */";

    /**
     * The statement has five placeholders: 1 and 2 feed the SET list, and 3 to 5 form the WHERE
     * key, matching the indexes used by setInputParameters and BindByData.
     */
    private static String statement = 
    	" UPDATE PPB.ModelEventLog " +
    	"SET ACKTIME = ?," +
        "USERID = ? " +
    	"WHERE RSMID = ? AND EVENTTIME = ? AND OPERATION = ? ";
    
    private ModelChangeLogElement mcle;
    
    public AdapterInstanceUpdateCommand() {
        setStatement(statement);
	}

	@Override
	protected void setInputParameters(CallableStatement preparedStatement)
			throws SQLException {
		// Both times are long in the element but are bound through setDouble, so the long widens
		// to a double. mcle must already be set by setData.
		preparedStatement.setDouble(1,mcle.getAcknowledgeTime());
		preparedStatement.setString(2,mcle.getUserid());

	}
	
    /**
     * Binds the key at positions 3 to 5, after the two SET values. Its fields are read from the
     * element when findByWhere runs, so the binder keeps those values even if the element's
     * setters are called later.
     */
    private class BindByData implements DBCommand.BindWhereParameters  {
    
    	private String rsmid;
    	private String operation;
    	private long eventTime;
		
    	public void setWhereParameters(CallableStatement preparedStatement)
		        throws SQLException {
			preparedStatement.setString(3,this.getRsmid());
			preparedStatement.setDouble(4,this.getEventTime());
		    preparedStatement.setString(5,this.getOperation());
			
		}

		public long getEventTime() {
			return eventTime;
		}

		public void setEventTime(long eventTime) {
			this.eventTime = eventTime;
		}

		public String getOperation() {
			return operation;
		}

		public void setOperation(String operation) {
			this.operation = operation;
		}

		public String getRsmid() {
			return rsmid;
		}

		public void setRsmid(String rsmid) {
			this.rsmid = rsmid;
		}

	}
    
    
   
    public void findByWhere(){
    	BindByData whereBind = new BindByData();
    	whereBind.setRsmid(mcle.getRsmID());
    	whereBind.setOperation(mcle.getOperation());
    	whereBind.setEventTime(mcle.getEventTime());    	
        setBindWhere(whereBind);
    }
    
    
    public void setData(ModelChangeLogElement ichangeLogData) {
    	mcle = ichangeLogData;
        findByWhere();
        
    }

	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
	
}
