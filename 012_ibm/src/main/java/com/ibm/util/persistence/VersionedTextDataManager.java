/*
 * Stores versioned text documents in one table keyed by uid and type. Each row is one version with
 * an owner, a numeric status and a last-update time. createTextData inserts the first row, and
 * getTextDataForEdit copies an owner's newest released row into a new draft row one version
 * higher. saveTextData and publishDocument change a draft, abandonEdit deletes it, and
 * archiveDocument moves released rows to status 3. Reads pick the highest version that matches
 * their filters. Each call that runs SQL gets a connection from the data source looked up by
 * jdbcJndi and passes it to tidy in finally.
 */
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
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;

import javax.sql.DataSource;

/**
 * Takes m_log, jdbcJndi and tidy from BaseDataManager and declares no instance fields of its own,
 * only the static SQL strings below.
 */
public class VersionedTextDataManager extends BaseDataManager {

    // sql statements
    private static String INSERT_SQL =
            "INSERT INTO IIF.MANAGED_TEXT " +
                "(IIF_UID, IIF_TYPE, IIF_VERSION, IIF_DATA, IIF_OWNER, "
                      + "IIF_STATUS, IIF_LASTUPDATE, IIF_DESCRIPTION )" +
                "VALUES(?, ?, ?, ?, ?, ?, ?, ? )" ;

    /**
     * The subquery finds the highest version for the same uid, type and status, so only that
     * version comes back. With versions 1 and 2 in status 1 and version 3 in status 2, asking for
     * status 1 returns version 2. uid, type and status are bound twice, at positions 1 to 3 and 4
     * to 6.
     */
    private static String GET_SQL =
          "SELECT IIF_UID, IIF_TYPE, IIF_VERSION, IIF_DATA, IIF_OWNER, "
                  + " IIF_STATUS, IIF_LASTUPDATE, IIF_DESCRIPTION FROM IIF.MANAGED_TEXT "
                  + " WHERE  IIF_UID = ? AND IIF_TYPE = ? AND IIF_STATUS = ? AND IIF_VERSION = "
                  + "(SELECT MAX(IIF_VERSION) FROM IIF.MANAGED_TEXT WHERE IIF_UID = ? and IIF_TYPE = ? and IIF_STATUS = ?) ";

    /**
     * Unlike GET_SQL, the max version here ignores status, so a row is found only when the owner's
     * row in the requested status is also the newest version overall. If draft version 3 sits
     * above released version 2, the max is 3, no status 1 row has version 3, and nothing comes
     * back, which stops a second draft from being opened.
     */
    private static String GET_EDITABLE_SQL =
            "SELECT IIF_UID, IIF_TYPE, IIF_VERSION, IIF_DATA, IIF_OWNER, "
                    + " IIF_STATUS, IIF_LASTUPDATE, IIF_DESCRIPTION FROM IIF.MANAGED_TEXT "
                    + " WHERE  IIF_UID = ? AND IIF_TYPE = ? AND IIF_STATUS = ? AND IIF_OWNER = ? "
                    + " AND IIF_VERSION = (SELECT MAX(IIF_VERSION) FROM IIF.MANAGED_TEXT "
                    + " WHERE IIF_UID = ? and IIF_TYPE = ?  ) ";

    /**
     * Matches on uid, type, version and status 2 only, so a row that has already left status 2 is
     * not changed.
     */
    private static String SAVE_DATA_SQL =
            "UPDATE IIF.MANAGED_TEXT SET IIF_DATA = ?, IIF_STATUS = ? "
                               + "WHERE IIF_UID = ? and IIF_TYPE=? and IIF_VERSION=? and IIF_STATUS=2";

    /**
     * Moves the owner's draft of one version from status 2 to status 1. A different owner, or a
     * row no longer in status 2, updates nothing.
     */
    private static String RELEASE_DATA_SQL =
            "UPDATE IIF.MANAGED_TEXT SET IIF_STATUS = 1 "
                               + "WHERE IIF_UID = ? and IIF_TYPE=? and IIF_VERSION=? and IIF_OWNER=? and IIF_STATUS=2";

    /**
     * Deletes only the owner's draft row for the given version, so released and archived versions
     * of the same uid stay in place.
     */
    private static String ABANDON_EDIT_SQL =
            "DELETE FROM IIF.MANAGED_TEXT WHERE IIF_UID = ? and IIF_TYPE= ? and IIF_VERSION=? and IIF_OWNER = ? and IIF_STATUS=2";

    /**
     * Sets every released row of the owner for this uid and type to status 3, which can be several
     * versions at once. The NOT IN subquery checks for a draft by uid alone, regardless of type,
     * and blocks the whole update while one exists.
     */
    private static String ARCHIVE_PANDID_SQL =
            "UPDATE  IIF.MANAGED_TEXT  SET IIF_STATUS = 3 "
                    + " WHERE IIF_UID = ? and IIF_TYPE= ? and IIF_OWNER = ? and IIF_STATUS=1 and "
                    + "IIF_UID NOT IN  ( select S.IIF_UID from IIF.MANAGED_TEXT S WHERE  S.IIF_UID = ? and S.IIF_STATUS = 2 )  " ;

    /**
     * For each uid and type, the correlated subquery takes the highest non-archived version across
     * all owners, and the outer filter keeps it only if it belongs to the given owner. IIF_DATA is
     * not selected, so these rows carry attributes only.
     */
    private static String LIST_FOR_OWNER_SQL =
            "SELECT IIF_UID, IIF_TYPE, IIF_VERSION, IIF_OWNER, IIF_STATUS, IIF_LASTUPDATE, IIF_DESCRIPTION "
                    + " FROM IIF.MANAGED_TEXT R "
                    + " WHERE IIF_OWNER = ? and IIF_TYPE = ? and IIF_STATUS != 3 and IIF_VERSION = "
                    + "( "
                    + " SELECT MAX(M.IIF_VERSION) from IIF.MANAGED_TEXT M "
                    + " WHERE M.IIF_UID = R.IIF_UID and M.IIF_TYPE = R.IIF_TYPE and M.IIF_STATUS != 3 ) "
                    + "ORDER BY IIF_DESCRIPTION,IIF_STATUS " ;

    /**
     * Same shape as LIST_FOR_OWNER_SQL but limited to status 1 and to owners other than the one
     * given, yielding the newest released version of documents held by others.
     */
    private static String LIST_NOT_OWNED_SQL =
            "SELECT IIF_UID, IIF_TYPE, IIF_VERSION, IIF_OWNER, IIF_STATUS, IIF_LASTUPDATE, IIF_DESCRIPTION "
                    + " FROM IIF.MANAGED_TEXT R "
                    + " WHERE IIF_OWNER <> ? and IIF_TYPE = ? and IIF_STATUS = 1  and IIF_VERSION = "
                    + "( "
                    + " SELECT MAX(M.IIF_VERSION) from IIF.MANAGED_TEXT M "
                    + " WHERE M.IIF_UID = R.IIF_UID and M.IIF_TYPE = R.IIF_TYPE and M.IIF_STATUS = 1 ) "
                    + "ORDER BY IIF_DESCRIPTION " ;

    /**
     * Adds the owner to GET_SQL's outer filter, while the subquery still takes the max version
     * over all owners. The owner's row is returned only when it is the newest version in that
     * status.
     */
    private static String GET_FOR_OWNER_SQL =
            "SELECT IIF_UID, IIF_TYPE, IIF_VERSION, IIF_DATA, IIF_OWNER, "
                    + " IIF_STATUS, IIF_LASTUPDATE, IIF_DESCRIPTION FROM IIF.MANAGED_TEXT "
                    + " WHERE  IIF_UID = ? AND IIF_TYPE = ? AND IIF_STATUS = ? AND IIF_OWNER = ? AND IIF_VERSION = "
                    + "(SELECT MAX(IIF_VERSION) FROM IIF.MANAGED_TEXT WHERE IIF_UID = ? and IIF_TYPE = ? and IIF_STATUS = ?) ";



    /**
     * Assigns a fresh uid to the caller's dto in place, then inserts the dto as given, so version,
     * status, owner, description and last update must already be set on it.
     */
    public String createTextData(TextAttributesDto dto, String text) throws InvalidRequestException, TransientException {
        // The uid is the current time in milliseconds as a decimal string; a clock reading of
        // 12345 gives "12345".
        dto.setUid(""+new Date().getTime()); // allocate pandid

        if (m_log.isLoggable(Level.FINE)) {
            m_log.fine("createTextData for " + dto.getUid() + "/" + dto.getTextType() + "/" + dto.getTextStatus());
        }

        insertTextData(dto, text);

        return dto.getUid();
    }

    // returns latest version of data with the given status
    public TextDataDto getTextData(String uid, int docType, int docStatus) throws InvalidRequestException, NoRecordException, TransientException {
        if (m_log.isLoggable(Level.FINE)) {
            m_log.fine("getTextData for " + uid + "/" + docType + "/" + docStatus);
        }

        ServiceLocator serviceLocator = new ServiceLocator();
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet result = null;

        try {
            // The data source is looked up through ServiceLocator by jdbcJndi on every call rather
            // than kept between calls.
            DataSource source = serviceLocator.getDataSource(jdbcJndi);
            connection = source.getConnection();
            statement = connection.prepareStatement(GET_SQL);
            statement.setString(1, uid);
            statement.setInt(2, docType);
            statement.setInt(3, docStatus);
            // Positions 4 to 6 repeat uid, type and status for the MAX subquery.
            statement.setString(4, uid);
            statement.setInt(5, docType);
            statement.setInt(6, docStatus);
            result = statement.executeQuery();
            // An empty result throws NoRecordException, which the first catch below rethrows with
            // a new message.
            if (!result.next()) {
                if (m_log.isLoggable(Level.FINE)) {
                    m_log.fine("No results for " + uid + "/" + docType + "/" + docStatus);
                }
                throw new NoRecordException("No record for " + uid + "/" + docType + "/" + docStatus);
            }
            TextDataDto dto = getTextDataFromResult(result);

            // A second row means two rows share the highest version for this uid, type and status.
            // The TransientException thrown here is caught by the generic catch and rewrapped as
            // another TransientException.
            if (result.next()) {
                m_log.warning("More than one result for " + uid + "/" + docStatus);
                throw new TransientException("Cannot identify unique record for " + uid + "/" + docStatus);
            }

            return dto;
        } catch (NoRecordException nre) {
            if (m_log.isLoggable(Level.FINE)) {
                m_log.fine("No record for " + uid + "/" + docType + "/" + docStatus);
            }
            throw new NoRecordException("Failed to get " + uid + "/" + docType + "/" + docStatus);
        } catch (SQLException sqle) {
            m_log.severe ("get failed, " + sqle);
            throw new TransientException ("Failed to get ", sqle);
        } catch (Exception e) {
            m_log.severe ("Exception while getting " + e);
            throw new TransientException ("Failed to get ", e);
        } finally {
            // Runs on every exit path, including the early throws above.
            tidy(connection, statement, result);
        }
    }

    // returns copy data specific to owner
    public TextDataDto getTextDataForOwner(String uid, int docType, int docStatus, String owner) throws InvalidRequestException, NoRecordException, TransientException {
        if (m_log.isLoggable(Level.FINE)) {
            m_log.fine("getTextData for " + uid + "/" + docType + "/" + docStatus + "/" + owner);
        }

        ServiceLocator serviceLocator = new ServiceLocator();
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet result = null;

        try {
            DataSource source = serviceLocator.getDataSource(jdbcJndi);
            connection = source.getConnection();
            statement = connection.prepareStatement(GET_FOR_OWNER_SQL);
            // Positions 1 to 4 filter the outer query by uid, type, status and owner. Positions 5
            // to 7 feed the subquery, which has no owner filter.
            statement.setString(1, uid);
            statement.setInt(2, docType);
            statement.setInt(3, docStatus);
            statement.setString(4, owner);
            statement.setString(5, uid);
            statement.setInt(6, docType);
            statement.setInt(7, docStatus);
            result = statement.executeQuery();
            if (!result.next()) {
                if (m_log.isLoggable(Level.FINE)) {
                    m_log.fine("No results for " + uid + "/" + docType + "/" + docStatus + "/" + owner );
                }
                throw new NoRecordException("No record for " + uid + "/" + docType + "/" + docStatus + "/" + owner);
            }
            TextDataDto dto = getTextDataFromResult(result);

            // As in getTextData, two rows at the same highest version are reported as
            // TransientException through the generic catch.
            if (result.next()) {
                m_log.warning("More than one result for " + uid + "/" + docStatus);
                throw new TransientException("Cannot identify unique record for " + uid + "/" + docStatus);
            }

            return dto;
        } catch (NoRecordException nre) {
            if (m_log.isLoggable(Level.FINE)) {
                m_log.fine("No record for " + uid + "/" + docType + "/" + docStatus);
            }
            throw new NoRecordException("Failed to get " + uid + "/" + docType + "/" + docStatus);
        } catch (SQLException sqle) {
            m_log.severe ("get failed, " + sqle);
            throw new TransientException ("Failed to get ", sqle);
        } catch (Exception e) {
            m_log.severe ("Exception while getting " + e);
            throw new TransientException ("Failed to get ", e);
        } finally {
            tidy(connection, statement, result);
        }
    }

    /**
     * Used only for queries that select IIF_DATA. The list queries skip it and call
     * fillTextAttributesFromResult directly.
     */
    private TextDataDto getTextDataFromResult(ResultSet result) throws SQLException {
        TextDataDto dto = new TextDataDto();
        fillTextAttributesFromResult(dto, result);
        dto.setTextData(result.getString("IIF_DATA"));
        return dto;
    }

    /**
     * Reads columns by name, so it serves every select list above, since each one contains these
     * seven columns.
     */
    private void fillTextAttributesFromResult(TextAttributesDto dto, ResultSet result) throws SQLException {
        dto.setUid(result.getString("IIF_UID"));
        dto.setTextType(result.getInt("IIF_TYPE"));
        dto.setVersion(result.getInt("IIF_VERSION"));
        dto.setDescription(result.getString("IIF_DESCRIPTION"));
        // The SQL Timestamp is copied into a plain Date through its millisecond value.
        dto.setLastUpdate(new Date(result.getTimestamp("IIF_LASTUPDATE").getTime()));
        dto.setTextStatus(result.getInt("IIF_STATUS"));
        dto.setOwnerId(result.getString("IIF_OWNER"));
    }

    // updates already started draft
    public void saveTextData(TextDataDto textData, int newDocumentStatus) throws InvalidRequestException, NoRecordException, TransientException {
        // Needs the uid, type and version of an existing draft. Of the dto's fields, only the text
        // and these three keys are used.
        if (m_log.isLoggable(Level.FINE)) {
            m_log.fine ("saveTextData");
        }

        ServiceLocator serviceLocator = new ServiceLocator();
        Connection connection = null;
        PreparedStatement statement = null;

        try {
            DataSource source = serviceLocator.getDataSource(jdbcJndi);
            connection = source.getConnection();
            statement = connection.prepareStatement(SAVE_DATA_SQL);
            statement.setString(1, textData.getTextData());
            // newDocumentStatus is written as given. Passing 1 releases the draft in the same
            // update, and passing 2 keeps it a draft.
            statement.setInt(2, newDocumentStatus);
            statement.setString(3, textData.getUid());
            statement.setInt(4, textData.getTextType());
            statement.setInt(5, textData.getVersion());

            int rows = statement.executeUpdate();
            // Anything other than exactly one updated row, such as zero when the version is no
            // longer a draft, is thrown as a plain Exception and turned into TransientException by
            // the generic catch.
            if (rows != 1) {
                m_log.severe("save failed, " + rows + " rows processed");
                throw new Exception("save processed " + rows + " rows ");
            }

            if (m_log.isLoggable(Level.FINE)) {
                m_log.fine("updated " + rows + " rows for " + textData.getUid() + " to status " + newDocumentStatus);
            }
        } catch (SQLException sqle) {
            m_log.severe ("save failed, " + sqle);
            throw new TransientException ("Failed to save ", sqle);
        } catch (Exception e) {
            m_log.severe ("Exception while saving " + e);
            throw new TransientException ("Failed to create ", e);
        } finally {
            tidy(connection, statement, null);
        }
    }

    // returns editable data
    public TextDataDto getTextDataForEdit(String uid, int docType, String owner) throws InvalidRequestException, NoRecordException, TransientException {
        if (m_log.isLoggable(Level.FINE)) {
            m_log.fine("getTextDataForEdit " + uid + "/" + docType + "/" + owner);
        }

        ServiceLocator serviceLocator = new ServiceLocator();
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet result = null;

        try {
            DataSource source = serviceLocator.getDataSource(jdbcJndi);
            connection = source.getConnection();
            statement = connection.prepareStatement(GET_EDITABLE_SQL);
            statement.setString(1, uid);
            statement.setInt(2, docType);
            // Status 1 for the outer filter, so the edit always starts from the owner's released
            // copy.
            statement.setInt(3, 1);
            statement.setString(4, owner);
            // The subquery gets only uid and type; GET_EDITABLE_SQL explains why status is left
            // out there.
            statement.setString(5, uid);
            statement.setInt(6, docType);
            result = statement.executeQuery();
            // No row means either the owner has no released copy or a newer version, such as an
            // open draft, already exists.
            if (!result.next()) {
                if (m_log.isLoggable(Level.FINE)) {
                    m_log.fine("No results for released " + uid);
                }
                throw new NoRecordException("No record for released" + uid);
            }

            TextDataDto textDto = getTextDataFromResult(result);
            // fix up fields in returned dto
            textDto.setTextStatus(2); // new status - draft
            // Released version 4 yields draft version 5, stamped with the current time.
            textDto.setVersion(textDto.getVersion() + 1);
            textDto.setLastUpdate(new Date());

            // The duplicate check runs after the dto is patched but before anything is inserted,
            // so a failed check writes no row.
            if (result.next()) {
                m_log.warning("More than one result for " + uid + "/" + 1);
                throw new TransientException("Cannot identify unique record for " + uid + "/" + 1);
            }

            // store the new draft version
            insertTextData(textDto);

            // The returned dto carries the new draft's version, which saveTextData,
            // publishDocument and abandonEdit need in order to address that row.
            return textDto;
        } catch (SQLException sqle) {
            m_log.severe ("get failed, " + sqle);
            throw new TransientException ("Failed to get ", sqle);
        } catch (Exception e) {
            m_log.severe ("Exception while getting " + e);
            throw new TransientException ("Failed to get ", e);
        } finally {
            // insertTextData obtains and tidies its own connection, while this one stays open
            // until here.
            tidy(connection, statement, null);
        }
    }

    /**
     * Inserts a full dto, taking the text from the dto itself.
     */
    private void insertTextData(TextDataDto dto) throws TransientException {
        insertTextData (dto,  dto.getTextData());
    }

    /**
     * Shared by createTextData and the draft path. All eight columns come from the arguments, and
     * the last update is converted to a Timestamp through its millisecond value.
     */
    private void insertTextData(TextAttributesDto dto, String textData) throws TransientException {
        ServiceLocator serviceLocator = new ServiceLocator();
        Connection connection = null;
        PreparedStatement statement = null;

        try {
            DataSource source = serviceLocator.getDataSource(jdbcJndi);
            connection = source.getConnection();
            statement = connection.prepareStatement(INSERT_SQL);
            statement.setString(1, dto.getUid());
            statement.setInt(2, dto.getTextType());
            statement.setInt(3, dto.getVersion());
            statement.setString(4, textData);
            statement.setString(5, dto.getOwnerId());
            statement.setInt(6, dto.getTextStatus());
            statement.setTimestamp(7, new Timestamp(dto.getLastUpdate().getTime()));
            statement.setString(8, dto.getDescription());

            int rows = statement.executeUpdate();
            // A single-row INSERT reports one row on success. Zero is treated as failure and
            // leaves the method as TransientException.
            if (rows == 0) {
                m_log.severe("creation failed, zero rows created");
                throw new Exception("zero rows created");
            }
        } catch (SQLException sqle) {
            m_log.severe ("creation failed, " + sqle);
            throw new TransientException ("Failed to create ", sqle);
        } catch (Exception e) {
            m_log.severe ("Exception while creating " + e);
            throw new TransientException ("Failed to create ", e);
        } finally {
            tidy(connection, statement, null);
        }
    }

    /**
     * Removes one draft version and leaves the released version it was copied from unchanged.
     * After draft 5 above released 4 is abandoned, version 4 is the max again, so
     * getTextDataForEdit can open a new draft.
     */
    public void abandonEdit(String uid, int docType, int version, String owner) throws NoRecordException, TransientException {
        if (m_log.isLoggable(Level.FINE)) {
            m_log.fine ("abandonEdit " + uid + "/" + docType + "/" + version + "/" + owner);
        }

        ServiceLocator serviceLocator = new ServiceLocator();
        Connection connection = null;
        PreparedStatement statement = null;

        try {
            DataSource source = serviceLocator.getDataSource(jdbcJndi);
            connection = source.getConnection();
            statement = connection.prepareStatement(ABANDON_EDIT_SQL);
            statement.setString(1, uid);
            statement.setInt(2, docType);
            statement.setInt(3, version);
            statement.setString(4, owner);

            int rows = statement.executeUpdate();
            // Zero rows, for example when the version is not a draft or the owner differs, ends as
            // TransientException.
            if (rows != 1) {
                m_log.severe("abandon failed, " + rows +" rows processes");
                throw new Exception("no edit abandoned");
            }

            if (m_log.isLoggable(Level.FINE)) {
                m_log.fine("abandon edit " + rows + " rows for "+ uid);
            }
        } catch (SQLException sqle) {
            m_log.severe ("abandon failed, " + sqle);
            throw new TransientException ("Failed to abandon ", sqle);
        } catch (Exception e) {
            m_log.severe ("Exception while abandoning " + e);
            throw new TransientException ("Failed to abandon ", e);
        } finally {
            tidy(connection, statement, null);
        }
    }

    // owned - list for owner
    // not owned - list for other owners
    public TextAttributesDto[] listTextData (String ownerId, boolean owned, int docType) throws TransientException {
        if (m_log.isLoggable(Level.FINE)) {
            m_log.fine ("listTextData " + ownerId + ", " + owned + ", " + docType);
        }

        ServiceLocator serviceLocator = new ServiceLocator();
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet result = null;

        try {
            DataSource source = serviceLocator.getDataSource(jdbcJndi);
            connection = source.getConnection();
            // owned chooses between the two list queries. Both take the owner and then the type,
            // so the same binding serves either one.
            String sql = owned ? LIST_FOR_OWNER_SQL : LIST_NOT_OWNED_SQL;
            statement = connection.prepareStatement(sql);
            statement.setString(1, ownerId);
            statement.setInt(2, docType);
            result = statement.executeQuery();

            ArrayList<TextAttributesDto> results = new ArrayList<TextAttributesDto>();
            // rows counts each dto added, so it always equals results.size().
            int rows = 0;
            while (result.next()) {
                TextAttributesDto dto = new TextAttributesDto();
                fillTextAttributesFromResult(dto, result);
                results.add(dto);
                ++rows;
            }

            // With no rows the method returns a zero-length array, never null.
            TextAttributesDto[] dtos = new TextAttributesDto[rows];
            if (rows > 0) {
                // The array already has the exact size, so toArray fills it in place.
                results.toArray(dtos);
            }

            return dtos;
        } catch (SQLException sqle) {
            m_log.severe ("get failed, " + sqle);
            throw new TransientException ("Failed to get ", sqle);
        } catch (Exception e) {
            m_log.severe ("Exception while getting " + e);
            throw new TransientException ("Failed to get ", e);
        } finally {
            tidy(connection, statement, null);
        }
    }

    public void setRsmDocRef(String uid, String rsmDocId) throws InvalidRequestException, NoRecordException, TransientException {
        m_log.warning("not implemented setRsmDocRef");
    }

    /**
     * Moves every released version the owner holds for this uid and type to status 3. Afterwards
     * neither list query shows them, since LIST_FOR_OWNER_SQL skips status 3 and
     * LIST_NOT_OWNED_SQL takes status 1 only.
     */
    public void archiveDocument(String uid, int docType, String ownerId) throws NoRecordException, TransientException {
        if (m_log.isLoggable(Level.FINE)) {
            m_log.fine ("archiveDocument " + uid + "/" + docType + "/" + "/" + ownerId);
        }

        ServiceLocator serviceLocator = new ServiceLocator();
        Connection connection = null;
        PreparedStatement statement = null;

        try {
            DataSource source = serviceLocator.getDataSource(jdbcJndi);
            connection = source.getConnection();
            statement = connection.prepareStatement(ARCHIVE_PANDID_SQL);
            statement.setString(1, uid);
            statement.setInt(2, docType);
            statement.setString(3, ownerId);
            // The fourth parameter feeds the draft check in the NOT IN subquery.
            statement.setString(4, uid);

            int rows = statement.executeUpdate();
            // No updated row is a failure. Zero happens when the caller is not
            // the owner, the row is not released, or a draft exists for the uid.
            if (rows < 1) {
                if (m_log.isLoggable(Level.FINE)) {
                    m_log.fine("archive failed, " + rows + " rows processed");
                }
                throw new Exception("archive not possible, maybe not owner");
            }

            // More than one row is accepted; two released versions give rows = 2.
            if (m_log.isLoggable(Level.FINE)) {
                m_log.fine("archive " + rows + " rows for "+ uid);
            }
        } catch (SQLException sqle) {
            m_log.severe ("archive failed, " + sqle);
            throw new TransientException ("Failed to abandon ", sqle);
        } catch (Exception e) {
            m_log.severe ("Exception while archive " + e);
            throw new TransientException ("Failed to archive ", e);
        } finally {
            tidy(connection, statement, null);
        }
}

    /**
     * Releases the owner's draft of one version by setting it to status 1. From then on it is the
     * version getTextData returns for status 1 and the one getTextDataForEdit copies.
     */
    public void publishDocument(String uid, int docType, int documentVersion, String ownerId) throws Exception {
        if (m_log.isLoggable(Level.FINE)) {
            m_log.fine("publishDocument");
        }

        ServiceLocator serviceLocator = new ServiceLocator();
        Connection connection = null;
        PreparedStatement statement = null;

        try {
            DataSource source = serviceLocator.getDataSource(jdbcJndi);
            connection = source.getConnection();
            statement = connection.prepareStatement(RELEASE_DATA_SQL);
            statement.setString(1, uid);
            statement.setInt(2, docType);
            statement.setInt(3, documentVersion);
            statement.setString(4, ownerId);

            int rows = statement.executeUpdate();
            // Exactly one row must change. Zero, caused by a wrong owner or version or a row not
            // in status 2, ends as TransientException, even though the method declares the broader
            // Exception.
            if (rows != 1) {
                m_log.severe("creation failed, zero rows created");
                throw new Exception("zero rows created");
            }

            if (m_log.isLoggable(Level.FINE)) {
                m_log.fine("updated " + rows + " rows for " + uid + " type " + docType + " version " + documentVersion + " owner " + ownerId);
            }
        } catch (SQLException sqle) {
            m_log.severe ("save failed, " + sqle);
            throw new TransientException ("Failed to save ", sqle);
        } catch (Exception e) {
            m_log.severe ("Exception while saving " + e);
            throw new TransientException ("Failed to create ", e);
        } finally {
            tidy(connection, statement, null);
        }

    }
}
