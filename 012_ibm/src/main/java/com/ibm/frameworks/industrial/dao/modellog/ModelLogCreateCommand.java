/*
 * Inserts one row into PPB.ModelEventLog from a ModelChangeLogElement. The constructor flag
 * chooses between the full eight-column insert and a six-column form that leaves out the change
 * type and the XML data. setModelChangeLogElement must supply the element before
 * setInputParameters binds it. When the element carries a list node, the node is serialized to XML
 * and streamed into the last column.
 */
package com.ibm.frameworks.industrial.dao.modellog;

import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.dao.IICCoreServicesThrowLogger;
import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeLogElement;

import java.io.ByteArrayInputStream;
import java.sql.CallableStatement;
import java.sql.SQLException;

public class ModelLogCreateCommand  extends DBUpdateCommand {
	
	static final long serialVersionUID = -6305358015723288074L;

	private static final java.lang.String copyWriteStmt =
        "/** \n" +
        "\t * (C)Copyright Example Vendor 2004, 2003 \n" +
        "\t * ALL RIGHTS RESERVED \n" + "" +
        "\t */";

    private static String statement = 
    	"INSERT INTO PPB.ModelEventLog " +
    	"(RSMID, OPERATION, PARENTHIERARCHY, USERID, EVENTTIME, ACKTIME, CHANGETYPE, LNEDATA) " +
    	"VALUES(?, ?, ?, ?, ?, ?, ?, ? ) ";
    
    private static String shortStatement = 
     	"INSERT INTO PPB.ModelEventLog " +
     	"(RSMID, OPERATION, PARENTHIERARCHY, USERID, EVENTTIME, ACKTIME) " +
     	"VALUES(?, ?, ?, ?, ?, ? ) ";	
    
    private ModelChangeLogElement  mcleData = null;
    
	private ModelLogCreateCommand() {
        setStatement(statement);
	}

    public ModelLogCreateCommand(boolean isDelete) {
       	// For example, new ModelLogCreateCommand(true) uses the six-placeholder insert, so
       	// CHANGETYPE and LNEDATA are not named in the statement at all.
       	if (isDelete) { setStatement(shortStatement);
       	}else {
       		setStatement(statement);
       	}
	}

	@Override
	protected void setInputParameters(CallableStatement preparedStatement)
			throws SQLException {
		
		try {
		preparedStatement.setString(1,mcleData.getRsmID());
		preparedStatement.setString(2,mcleData.getOperation());
		preparedStatement.setString(3,mcleData.getParentHierarchy());
		preparedStatement.setString(4,mcleData.getUserid());
		// Event and acknowledge times are long values bound through setDouble.
		preparedStatement.setDouble(5,mcleData.getEventTime());
		preparedStatement.setDouble(6,mcleData.getAcknowledgeTime());      
		// Positions 7 and 8 are bound only when a list node is present. The change type is taken
		// from the node's info, not from the element itself.
		if (mcleData.getListNode() != null) {
			preparedStatement.setString(7, mcleData.getListNode().getInfo().getType());
			com.ibm.frameworks.industrial.dao.serverside.BlobWrapper bw = getBlobWrapper();
			preparedStatement.setBinaryStream(8, bw.getInputStream(),
					bw.getLength());
		}
        }
        catch(Exception e) {
        	// Any failure is logged with the class name and rethrown as an SQLException that
        	// carries only the message, including the NullPointerException from a missing element.
        	// Callers therefore lose the original exception type.
        	IICCoreServicesThrowLogger.
                    logMethodException(e,this.getClass().getName(),
                              "setInputParameters",null);
           throw new SQLException(e.getMessage());
        }
	}
	
    private com.ibm.frameworks.industrial.dao.serverside.BlobWrapper getBlobWrapper() {
         // Serializes the list node and stores the XML back on the element as a side effect. The
         // bytes come from String.getBytes(), which uses the platform default charset.
         mcleData.setListNodeElementData(mcleData.getListNode().toXMLString());	
		byte[] data = mcleData.getListNodeElementData().getBytes();
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		com.ibm.frameworks.industrial.dao.serverside.BlobWrapper wrapper = new com.ibm.frameworks.industrial.dao.serverside.BlobWrapper();
		wrapper.setInputStream(bais);
		// stream length is the byte count, not the character count
		wrapper.setLength(data.length);
		return wrapper;
	}
    
	
    
	public void setModelChangeLogElement(ModelChangeLogElement imcleData){
        	mcleData = imcleData;
	}

	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

}
