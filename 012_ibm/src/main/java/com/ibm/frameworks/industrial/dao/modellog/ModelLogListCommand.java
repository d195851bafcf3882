/*
 * Reads model event log rows into ModelChangeLogElement objects. A find method sets the WHERE or
 * ORDER clause, the binder, and rqstType, which decides whether the blob is parsed. initTarget
 * creates modelChangeCollection and extractRow appends one element per result row.
 * getFilteredResultAsCollection then reduces that list, which must be grouped by RSMID, to a
 * summary per RSMID.
 */
package com.ibm.frameworks.industrial.dao.modellog;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.dao.DBCommand;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;
import com.ibm.frameworks.industrial.dao.IICCoreServicesThrowLogger;
import com.ibm.frameworks.industrial.dao.eventlog.ListNodeParser;
import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeLogElement;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ModelLogListCommand extends DBListQueryCommand { 
	
	static final long serialVersionUID = -6305358015723288070L;

	private static final java.lang.String copyWriteStmt =
        "/** \n" +
        "\t * (C)Copyright Example Vendor 2004, 2003 \n" +
        "\t * ALL RIGHTS RESERVED \n" + "" +
        "\t */";

	private Collection<ModelChangeLogElement> modelChangeCollection = null;
 
	private static String tempQuery =  
		"SELECT RSMID, OPERATION, PARENTHIERARCHY, USERID, EVENTTIME, ACKTIME, CHANGETYPE, LNEDATA " + 
		"FROM PPB.ModelEventLog ";
	
	private String rqstType;
	
	
	public ModelLogListCommand(){
		super();		
		setStatement(tempQuery);
		setCursorType(ResultSet.TYPE_FORWARD_ONLY);		
	}
	
	/**
	 * tempQuery already ends with a space, so userQuery follows the FROM clause directly. rqstType
	 * still has to be set by a find method such as findByUserQuery.
	 */
	public ModelLogListCommand(String userQuery){
		super();
		setStatement(tempQuery + userQuery);
		setCursorType(ResultSet.TYPE_FORWARD_ONLY);	
	}
	
	@Override
	public Collection getResultAsCollection() throws CommandException {
		
		// Returns the list that extractRow fills, not a copy. It is null until initTarget has run.
		return modelChangeCollection;
	}
    
	/**
	 * Compares only neighbouring entries, so it expects rows grouped by RSMID, compared without
	 * regard to case. Within each run of one RSMID, a first entry that is not an add is kept and
	 * the rest of the run is dropped. If the run starts with an add, later entries that are not
	 * deletes are skipped, and a delete emits itself followed by the held add. For example, A add,
	 * A modify, A delete, B modify, B modify, C add becomes A delete, A add, B modify, C add.
	 */
	public Collection getFilteredResultAsCollection() throws CommandException {
		
		String lastID = "";
		ModelChangeLogElement lastMCLE = null;
		ModelChangeLogElement  mcle;
		ArrayList<ModelChangeLogElement> filtreredModelChangeCollection = new ArrayList<ModelChangeLogElement>();
		Iterator iter = modelChangeCollection.iterator();
		while(iter.hasNext()){  
			mcle = (ModelChangeLogElement) iter.next();
			// an "add" entry is held back in lastMCLE until the following entry is seen
			if (!(mcle.getRsmID().equalsIgnoreCase(lastID))|| (lastMCLE != null && lastMCLE.getOperation().equalsIgnoreCase("add")) ) {
				if ((!(mcle.getRsmID().equalsIgnoreCase(lastID))) && (lastMCLE != null && lastMCLE.getOperation().equalsIgnoreCase("add")) )
				{
					filtreredModelChangeCollection.add(lastMCLE);
				}	
				if (mcle.getRsmID().equalsIgnoreCase(lastID))
				{		
					if (mcle.getOperation().equalsIgnoreCase("delete"))
					{
						filtreredModelChangeCollection.add(mcle);
						filtreredModelChangeCollection.add(lastMCLE);
					}
					else
					{
						continue;
					}
				}							
				else
				{							
					if (!mcle.getOperation().equalsIgnoreCase("add"))
					{
						filtreredModelChangeCollection.add(mcle);
					}
				}
				lastID = mcle.getRsmID();
				lastMCLE = mcle;					
			} 
		}
		// Flushes an add that is still held when the list ends, as with C add in the example.
		if (lastMCLE != null && lastMCLE.getOperation().equalsIgnoreCase("add")) {
			filtreredModelChangeCollection.add(lastMCLE);
		}
		return filtreredModelChangeCollection;
	}
	
	@Override
	public void initTarget() throws CommandException {
		modelChangeCollection = new ArrayList<ModelChangeLogElement>();
		
	}

	@Override
	public void extractRow(ResultSet resultSet) throws CommandException,
			SQLException {
		
		ModelChangeLogElement changeData = new ModelChangeLogElement();
		changeData.setRsmID(resultSet.getString("RSMID"));
		changeData.setOperation(resultSet.getString("OPERATION"));
		changeData.setParentHierarchy(resultSet.getString("PARENTHIERARCHY"));
		String type = resultSet.getString("CHANGETYPE");
		// rqstType must be set by a find method before this point, or a row with a non-delete
		// CHANGETYPE throws. Delete rows, and requests for entries only, skip the blob.
		if (type != null && !type.equalsIgnoreCase("delete") && rqstType.equalsIgnoreCase("findAllData") ){		
			Blob blob = resultSet.getBlob("LNEDATA");
			changeData.setListNodeElementData(new String(getBlobData(blob)));
			try {
				ListNodeParser lnp = new ListNodeParser(changeData.getListNodeElementData());
				lnp.parseDocument(null);
				changeData.setListNode(lnp.getListNodeElement());
			}
			catch(Exception e1) {
	        	ArrayList<Object> parms = new ArrayList<Object>();
	        	parms.add(changeData.getListNodeElementData());
	        	IICCoreServicesThrowLogger.
	                    logMethodException(e1,this.getClass().getName(),
	                              "extractRow",parms);
	        }
		
		}
		changeData.setUserid(resultSet.getString("USERID"));
		// Times are stored as doubles and cast to long, which drops any fractional part.
		changeData.setEventTime((long)resultSet.getDouble("EVENTTIME"));
		changeData.setAcknowledgeTime((long)resultSet.getDouble("ACKTIME"));
				
		modelChangeCollection.add(changeData);
		
	}
	
		/**
		 * Copies the blob one byte at a time. Any failure yields an empty array, so extractRow
		 * stores an empty string instead of failing.
		 */
		private byte[] getBlobData(Blob blob){

			byte[] rslt = (byte[])null;
			try{
			    InputStream inputStream = blob.getBinaryStream();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				int c;
				while ((c = inputStream.read()) != -1) {
					baos.write(c);
				}
				rslt = baos.toByteArray();
				baos.close();
			} catch(Exception ioe){
				rslt = new byte[0];
			}
			return rslt;
		}
	
		private class BindByID implements DBCommand.BindWhereParameters  {
	    	    
	    	private String id;
			
	    	public void setWhereParameters(CallableStatement preparedStatement)
			        throws SQLException {
				preparedStatement.setString(1,this.getId());
			}

			public String getId() {
				
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}
		}

	/**
	 * Binds the event time at position 1 and each id, in array order, at positions 2 onward,
	 * matching the IN list that findByPNIDVariables builds.
	 */
	private class BindByEventTime implements DBCommand.BindWhereParameters {

		private double eventTime;
		private String[] ids = new String[0];

		public void setWhereParameters(CallableStatement preparedStatement)
				throws SQLException {
			preparedStatement.setDouble(1, this.getEventTime());
			for (int i = 0; i < ids.length; i++) {
				preparedStatement.setString(i + 2, ids[i]);
			}
		}

		public void setIds(String[] ids) {
			this.ids = ids;
		}

		public double getEventTime() {
			return eventTime;
		}

		public void setEventTime(double eventTime) {
			this.eventTime = eventTime;
		}

	}

		public void findByParentHierarchy(String hierarchy,boolean getBlob){
			
			rqstType = getBlob ? "findAllData" : "findEntriesOnly";

			this.setWhereClause(" WHERE PARENTHIERARCHY Like ?  ");
			BindByID whereBnd = new BindByID();
			// Wraps the value in % so LIKE matches it anywhere: a hierarchy of plant/line binds
			// %plant/line%. Any % or _ inside the value also acts as a wildcard.
			whereBnd.setId("%"+hierarchy+"%");
			this.setBindWhere(whereBnd);
		}
		
		public void findByUID(String rsmid,boolean getBlob){
			
			rqstType = getBlob ? "findAllData" : "findEntriesOnly";
			
			this.setWhereClause(" WHERE RSMID = ?  ");
			BindByID whereBnd = new BindByID();
			whereBnd.setId(rsmid);
			this.setBindWhere(whereBnd);
		}
		
		public void findAllChanges(boolean getBlob){
			
			rqstType = getBlob ? "findAllData" : "findEntriesOnly";
			// This order groups rows by RSMID, which getFilteredResultAsCollection relies on.
			this.setOrderClause(" ORDER BY RSMID, EVENTTIME ");
		}

		public void findByUserQuery(boolean getBlob){
			
			rqstType = getBlob ? "findAllData" : "findEntriesOnly";
			this.setOrderClause(" ORDER BY RSMID, EVENTTIME ");
		}

		public void findByType(String type,boolean getBlob){
			
			rqstType = getBlob ? "findAllData" : "findEntriesOnly";
			this.setWhereClause(" WHERE CHANGETYPE = ?  ");
			BindByID whereBnd = new BindByID();
			whereBnd.setId(type);
			this.setBindWhere(whereBnd);
		}
		
		/**
		 * With three ids the clause reads WHERE EVENTTIME > ? AND RSMID IN (?, ?, ?), bound as
		 * theTime and then the ids at positions 2 to 4. The array is cloned so later changes by
		 * the caller do not alter the bound ids. Rows come back newest first within each RSMID.
		 */
		public void findByPNIDVariables(long theTime, String[] ids,boolean getBlob){
			String whereClause;
			String idList = new String();
			
			rqstType = getBlob ? "findAllData" : "findEntriesOnly";
			whereClause = " WHERE EVENTTIME > ? AND RSMID IN (";
			for (int i=0; i<ids.length; i++) {
				// one bound parameter per id
				idList = idList + (i==0 ? "?" : ", ?");
			}
			whereClause = whereClause + idList + ") ";
			this.setWhereClause(whereClause);
			BindByEventTime whereBnd = new BindByEventTime();
			whereBnd.setEventTime(theTime);
			whereBnd.setIds(ids.clone());
			this.setBindWhere(whereBnd);		
			this.setOrderClause(" ORDER BY RSMID, EVENTTIME DESC "); 
			
		}
	
	/**
	 * @return Returns the copyWriteStmt.
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

	
}
