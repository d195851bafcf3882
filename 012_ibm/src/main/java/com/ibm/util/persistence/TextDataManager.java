package com.ibm.util.persistence;

import com.ibm.exception.InvalidRequestException;
import com.ibm.exception.NoRecordException;
import com.ibm.exception.TransientException;
import com.ibm.locator.ServiceLocator;
import com.ibm.util.persistence.dto.TextAttributesDto;
import com.ibm.util.persistence.dto.TextDataDto;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.logging.Logger;

import javax.sql.DataSource;

/**
 * General purpose class for persisting and retrieving text. Manages versioning.
 * 
 *
 */
public class TextDataManager extends BaseDataManager {
    /**
     * The version is fixed at 1 in the SQL, so a second create for the same UID and TYPE makes a
     * duplicate version 1 unless the table forbids it.
     */
    private static String INSERT_SQL = "INSERT INTO MANAGED_TEXT " +
            "(UID, TYPE, VERSION, DATA, OWNER, STATUS, LASTUPDATE, DESCRIPTION )" +
            "VALUES(?, ?, 1, ?, ?, ?, ?, ? )";

    /**
     * UID and TYPE are bound twice, once for the outer row and once for the MAX subquery, so
     * parameters 1-4 must stay paired.
     */
    private static String GET_SQL = "SELECT UID, TYPE, " +
            "VERSION, DATA, OWNER,  STATUS, " +
            "LASTUPDATE, DESCRIPTION " +
            "FROM MANAGED_TEXT " + 
            " WHERE " +
            " UID = ? AND TYPE = ? " +
            "AND VERSION = " +
            "(SELECT MAX(VERSION) FROM MANAGED_TEXT WHERE UID = ? and TYPE = ? ) ";
    /**
     * The next version is MAX+1 for the same UID and TYPE; if none exists, the new version is 1.
     * Two saves at the same time can read the same MAX and both write it plus
     * one.
     */
    private static String SAVE_SQL = "INSERT INTO MANAGED_TEXT (UID, TYPE, VERSION, DATA, OWNER, STATUS, LASTUPDATE, DESCRIPTION )" +
            "VALUES(?, ?, (select COALESCE(MAX(VERSION), 0)+1 FROM MANAGED_TEXT WHERE UID = ? and TYPE = ?), ?, ?, ?, ?, ? )";
    
    /**
     * Hides the inherited m_log; both use the class name, so the output is the same.
     */
    private Logger m_log = Logger.getLogger(getClass().getName());

    
    
    /**
     * Creates text database entry with version 1.
     * @param dataAttributes TextAttributesDto attributes of the text
     * @param data String text to store
     * @return uid String
     */
    public String createTextData( TextAttributesDto dataAttributes, String data) throws InvalidRequestException, TransientException {
        m_log.info("createTextData for " + dataAttributes.getUid() + "/" + dataAttributes.getTextType() + "/" + dataAttributes.getTextStatus());

        // The caller's UID is stored unchanged and returned; none is generated here.
        insertTextData(dataAttributes, data);
        return dataAttributes.getUid();
    }

    /**
     * Fills a TextDataDto object with the latest version of the named item.
     * @param uid The uid of the resource
     * @param type The type of the resource
     * @return TextDataDto set with the requested values
     * @throws NoRecordException thrown if no resource can be found matching the supplied values
     * @throws TransientException any Jdbc or other system exception wrapped and rethrown
     */
    public TextDataDto getTextData( String uid, int type)
            throws InvalidRequestException, NoRecordException, TransientException {
        m_log.info("getTextData for "+uid + "/" + type);
        ServiceLocator serviceLocator = new ServiceLocator();
        Connection conn = null;
        PreparedStatement pstatement = null;
        ResultSet rs = null;
        try {
            DataSource datasource = serviceLocator.getDataSource(jdbcJndi);
            conn = datasource.getConnection();
            pstatement = conn.prepareStatement(GET_SQL);
            pstatement.setString( 1, uid );
            pstatement.setInt( 2, type );
            pstatement.setString( 3, uid );
            pstatement.setInt( 4, type );
            rs = pstatement.executeQuery();

            // No row means no version exists for this uid/type.
            if ( ! rs.next()) {
                // worked ok, but no data returned
                m_log.info("No results for " + uid + "/" + type);
                throw new NoRecordException("No record for " + uid + "/" + type);
            }

            TextDataDto dto = getTextDataFromResult( rs);
            // A second row means two rows share the maximum version, as two parallel saves can
            // cause; this is reported as transient, not as missing data.
            if ( rs.next()) {
                // went wrong, the uid/type/version should be unique
                m_log.info("More than one result for " + uid + "/" + type);
                throw new TransientException("Cannot identify unique record for " + uid + "/" + type);
            }
            return dto;
        }
        catch (NoRecordException ne) {
            m_log.fine("No record for " + uid + "/" + type);
            throw new NoRecordException("Failed to get " + uid + "/" + type);
        }
        catch (SQLException sqle) {
            m_log.severe("get failed, " + sqle);
            throw new TransientException("Failed to get ", sqle);
        }
        catch (Exception e) {
            m_log.severe("Exception while getting " + e);
            throw new TransientException("Failed to get ", e);
        }
        finally {
            // Runs on every path, including the rethrows, so the connection always goes back.
            tidy(conn, pstatement, rs);
        }
    }
    /**
     * Creates DTO from raw data retrieved from DB
     * @param rs ResultSet positioned on the row to read
     * @return TextDataDto
     * @throws SQLException if anything happens
     */
    private TextDataDto getTextDataFromResult( ResultSet rs) throws SQLException {
        TextDataDto dto = new TextDataDto();


        fillTextAttributesFromResult(dto, rs);
        dto.setTextData( rs.getString("DATA"));

        return dto;
    }
    /**
     * Fills the TextAttributesDto objects from the ResultSet - picks up the attributes only
     * @param dto Object to populate
     * @param rs  ResultSet
     * @throws SQLException
     */
    private void fillTextAttributesFromResult(TextAttributesDto dto, ResultSet rs) throws SQLException {
        dto.setUid(rs.getString("UID"));
        dto.setTextType( rs.getInt("TYPE"));
        dto.setVersion( rs.getInt( "VERSION"));
        dto.setDescription( rs.getString("DESCRIPTION"));
        // A NULL LASTUPDATE would fail here; both insert paths always set it.
        dto.setLastUpdate( new Date( rs.getTimestamp("LASTUPDATE").getTime()));
        dto.setTextStatus( rs.getInt( "STATUS"));
        dto.setOwnerId( rs.getString("OWNER"));

    }

    /**
     *  Inserts a new version of the supplied text, one higher than the current
     *  maximum version for its uid and type, with status 1.
     * @param textData TextDataDto containing columns to be inserted
     * @throws TransientException if anything happens
     */
    public void saveTextData( TextDataDto textData) throws InvalidRequestException, NoRecordException, TransientException {
        m_log.info("saveTextData");
        ServiceLocator serviceLocator = new ServiceLocator();
        Connection conn = null;
        PreparedStatement pstatement = null;
        try {
            DataSource datasource = serviceLocator.getDataSource(jdbcJndi);
            conn = datasource.getConnection();

            pstatement = conn.prepareStatement(SAVE_SQL);

            pstatement.setString( 1, textData.getUid());
            pstatement.setInt( 2, textData.getTextType());
            pstatement.setString( 3, textData.getUid());
            pstatement.setInt( 4, textData.getTextType());
            pstatement.setString( 5, textData.getTextData());
            pstatement.setString( 6, textData.getOwnerId());
            // Status is always written as 1; any status on the DTO is ignored.
            pstatement.setInt( 7, 1);
            // The last update time comes from the application server clock, not the database.
            pstatement.setTimestamp( 8, new Timestamp((new Date()).getTime()));
            pstatement.setString( 9, textData.getDescription());
            
            int count = pstatement.executeUpdate();
            // Exactly one row is expected; any other count is turned into a TransientException by
            // the general handler.
            if ( count != 1) {
                m_log.severe("save failed, " + count+ " rows processed");
                throw new Exception("save processed " + count + " rows ");
            }
            m_log.info("insert  " + count + " rows for " + textData.getUid() + " type " + textData.getTextType());
        }
        catch( SQLException sqle) {
            m_log.severe("save failed, " + sqle);
            throw new TransientException("Failed to save ", sqle);
        }
        catch (Exception e) {
            m_log.severe("Exception while saving " + e);
            throw new TransientException("Failed to create ", e);
        }
        finally {
            tidy(conn, pstatement, null);
        }
    }
    /**
     * Insert the supplied resource into the database as version 1.
     * <p>
     * Does not allow caller to set the status - created resources have status 1
     * @param dataAttributes TextAttributesDto containing the attribute columns to be inserted
     * @param data String text to be inserted
     * @throws TransientException if anything happens
     */
    private void insertTextData( TextAttributesDto dataAttributes, String data) throws TransientException {
        ServiceLocator serviceLocator = new ServiceLocator();
        Connection conn = null;
        PreparedStatement pstatement = null;
        try {
            DataSource datasource = serviceLocator.getDataSource(jdbcJndi);
            conn = datasource.getConnection();

            pstatement = conn.prepareStatement(INSERT_SQL);

            pstatement.setString( 1, dataAttributes.getUid());
            pstatement.setInt( 2, dataAttributes.getTextType());
            pstatement.setString( 3, data);
            pstatement.setString( 4, dataAttributes.getOwnerId());
            // The caller cannot set the status; new text always starts at 1.
            pstatement.setInt( 5, 1);
            pstatement.setTimestamp( 6, new Timestamp((new Date()).getTime()));
            pstatement.setString( 7, dataAttributes.getDescription());
            
            int count = pstatement.executeUpdate();
            // Only zero is checked here, unlike saveTextData, which requires exactly one row.
            if ( count == 0) {
                m_log.severe("creation failed, zero rows created");
                throw new Exception("zero rows created");
            }
        }
        catch( SQLException sqle) {
            m_log.severe("creation failed, " + sqle);
            throw new TransientException("Failed to create ", sqle);
        }
        catch (Exception e) {
            m_log.severe("Exception while creating " + e);
            throw new TransientException("Failed to create ", e);
        }
        finally {
            tidy(conn, pstatement, null);
        }
    }
}
