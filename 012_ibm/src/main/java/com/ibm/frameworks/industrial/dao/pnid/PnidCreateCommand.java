/*
 * Inserts one row into PPB.MANAGED_TEXT from a TextBinaryDataDto. setPnidElement must run first:
 * it stores the DTO and, when the DTO carries no bytes, swaps the nine-column insert for an
 * eight-column one without DATA. setInputParameters then binds the DTO fields in column order and
 * fills in defaults for missing values. It streams the bytes into the ninth parameter only when
 * there are any, so the bound parameters match the chosen statement.
 */
package com.ibm.frameworks.industrial.dao.pnid;

import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.dao.IICCoreServicesThrowLogger;
import com.ibm.frameworks.industrial.dao.serverside.BlobWrapper;
import com.ibm.util.persistence.dto.TextBinaryDataDto;

import java.io.ByteArrayInputStream;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PnidCreateCommand extends DBUpdateCommand {
    static final long serialVersionUID = -6305358015723288074L;
    private Logger logger = Logger.getLogger(PnidCreateCommand.class.getName());
    private final static String copyWriteStmt = "/** \n\t"
            + " * (C)Copyright Northwind Software 2004, 2003 \n\t"
            + " * ALL RIGHTS RESERVED \n\t"
            + " */";

    /**
     * Default statement set by the constructor; its ninth placeholder is for the binary DATA
     * column.
     */
    private static String statement = "INSERT INTO PPB.MANAGED_TEXT (DOCUID, DOCTYPE, DOCVERSION, OWNER, "
            + "STATUS, LASTUPDATE, DESCRIPTION, ATTACHPOINT, DATA) " + "VALUES(?, ?, ?, ?, ?, ?, ?, ?, ? ) ";

    private static String statementOne = "INSERT INTO PPB.MANAGED_TEXT (DOCUID, DOCTYPE, DOCVERSION, OWNER, "
            + "STATUS, LASTUPDATE, DESCRIPTION, ATTACHPOINT) " + "VALUES(?, ?, ?, ?, ?, ?, ?, ? ) ";

    private TextBinaryDataDto textData = null;

    public PnidCreateCommand() {
        super();
        setStatement(statement);
    }

    protected void setInputParameters(CallableStatement preparedStatement) throws SQLException {

        try {
            preparedStatement.setString(1, textData.getUid());
            preparedStatement.setInt(2, textData.getTextType());
            preparedStatement.setInt(3, textData.getVersion());
            preparedStatement.setString(4, textData.getOwnerId());
            preparedStatement.setInt(5, textData.getTextStatus());

            // A missing last-update date is replaced by the time of binding, so LASTUPDATE is
            // never bound as null.
            if (textData.getLastUpdate() != null)
                preparedStatement.setTimestamp(6, new Timestamp(textData.getLastUpdate().getTime()));
            else
                preparedStatement.setTimestamp(6, new Timestamp(System.currentTimeMillis()));
            // A null description or attach point is stored as the literal "n/a" rather than as SQL
            // NULL.
            preparedStatement.setString(7, (textData.getDescription() == null) ? "n/a" : textData.getDescription());
            preparedStatement
                    .setString(8, (textData.getAttachPoint() == null) ? "n/a" : textData.getAttachPoint());

            if (logger.isLoggable(Level.FINER))
                logger.finer("setInputParameters BLOB size -> " 
                                + ((textData.getTextData() == null) ? "NULL" : Integer.valueOf(textData.getTextData().length)));

            // Null or zero-length data means setPnidElement already chose the eight-placeholder
            // statement, so parameter 9 is bound only here when bytes exist.
            if (textData.getTextData() != null && textData.getTextData().length > 0) {
                BlobWrapper bw = getBlobWrapper();
                preparedStatement.setBinaryStream(9, bw.getInputStream(), bw.getLength());
            }
        } catch (Exception e) {
            // Any failure, including a null DTO when setPnidElement was never called, is logged
            // and rethrown as an SQLException carrying only the original message.
            IICCoreServicesThrowLogger.logMethodException(e, getClass().getName(), "setInputParameters", null);
            throw new SQLException(e.getMessage());
        }
    }

    /**
     * Wraps the DTO's byte array in an in-memory stream and declares the array length, e.g. a
     * 2048-byte array gives length 2048 for setBinaryStream.
     */
    private BlobWrapper getBlobWrapper() {
        ByteArrayInputStream bais = new ByteArrayInputStream(textData.getTextData());
        BlobWrapper wrapper = new BlobWrapper();
        wrapper.setInputStream(bais);
        wrapper.setLength(textData.getTextData().length);
        return wrapper;
    }

    public void setPnidElement(TextBinaryDataDto newTextData) {
        textData = newTextData;
        // Uses the same test as setInputParameters: null or empty bytes select the statement
        // without DATA.
        if (textData.getTextData() == null || textData.getTextData().length < 1) {
            setStatement(statementOne);
        }
    }
    
    public static String getCopyWriteStmt() {
    	return copyWriteStmt;
    }
}
