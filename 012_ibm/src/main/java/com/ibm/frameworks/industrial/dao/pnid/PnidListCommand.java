/*
 * Builds list queries over the PPB.MANAGED_TEXT table and turns each result row into a
 * TextBinaryDataDto. A caller picks one find method. It sets a WHERE clause, a bind object and
 * usually an ORDER BY clause on the inherited command state, and records a request name in
 * rqstType. Each bind object writes its fields into the statement's placeholders in the order they
 * appear in that WHERE clause. When rows are read, initTarget creates the list, extractRow appends
 * one DTO per row and reads the DATA blob only for request names outside a fixed skip list, and
 * getResultAsCollection hands the list back.
 */
package com.ibm.frameworks.industrial.dao.pnid;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.dao.DBCommand;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;
import com.ibm.util.persistence.dto.TextAttributesDto;
import com.ibm.util.persistence.dto.TextBinaryDataDto;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * Command object that encapsulates all of the SQL required to query for a list
 * of pnids 
 */
public class PnidListCommand extends DBListQueryCommand {

	static final long serialVersionUID = -6305358015723288070L;

	private static final String copyWriteStmt = "/** \n\t"
			+ " * (C)Copyright Northwind Ltd. " + "2004, 2003 \n\t"
			+ " * ALL RIGHTS RESERVED \n\t" + " */";

	/**
	 * Base SELECT shared by every find method; the WHERE and ORDER BY text set by the find methods
	 * supplies all filtering and sorting, and some WHERE clauses start with an R alias for this
	 * table.
	 */
	private static String tempQuery = "SELECT DOCUID, DOCTYPE, DOCVERSION, DATA,"
			+ " OWNER,  STATUS, LASTUPDATE, DESCRIPTION, ATTACHPOINT"
			+ " FROM PPB.MANAGED_TEXT ";
	/**
	 * Holds the rows of the current run and stays null until initTarget is called, so extractRow
	 * and getResultAsCollection both depend on initTarget having run first.
	 */
	private Collection<TextBinaryDataDto> pnidCollection = null;
	/**
	 * Request name set by each find method and read by extractRow to decide whether to load the
	 * DATA blob; the empty default matches none of the skipped names, so a command run without a
	 * find call loads blobs.
	 */
	private String rqstType = ""; 

	/**
	 * Default Constructor
	 */
	public PnidListCommand() {		
		setStatement( PnidListCommand.tempQuery );
		// Rows are read once, in order, by extractRow, so a forward-only cursor is enough.
		setCursorType( ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 * @return Collection
	 */
	public Collection getResultAsCollection() throws CommandException {
		// Returns the same list that extractRow fills, not a copy; it is null if initTarget was
		// never called.
		return pnidCollection;
	}

	/**
	 * initialize pnid collection
	 */
	public void initTarget() throws CommandException {
		// Replaces any earlier list, so rows from a previous run are dropped when the command is
		// reused.
		pnidCollection = new ArrayList<TextBinaryDataDto>();
	}

	/**
	 * retrieve pnid and add to collection
	 */
	public void extractRow(ResultSet resultSet) throws CommandException,
			SQLException {
		// One DTO per row; columns are read by name, so the column order in the base SELECT does
		// not matter here.
		TextBinaryDataDto textData = new TextBinaryDataDto();

		textData.setUid(resultSet.getString("DOCUID"));
		textData.setTextType(resultSet.getInt("DOCTYPE"));
		textData.setVersion(resultSet.getInt("DOCVERSION"));

		// the blob data is only loaded for requests that need the document content
		if (!rqstType.equalsIgnoreCase("findByTypeAndOwner")
				&& !rqstType.equalsIgnoreCase("findByTypeAndNonOwner")
				&& !rqstType.equalsIgnoreCase("findByDateRangeAndType")
				&& !rqstType.equalsIgnoreCase("findByStatusAndType")
				&& !rqstType.equalsIgnoreCase("findAll")
				&& !rqstType.equalsIgnoreCase("findByNameAndType")) {
			// Reached for findByStatusAndOwner, findByStatusAndId, findByDescriptionAndDocType,
			// the sorted query, findByStatusOwnerAndType, findByStatusAndTypeWithData and
			// findByUID with getBlob true; findByOwner and the archived query reuse the
			// findByTypeAndOwner name and so skip the blob.
			Blob blob = resultSet.getBlob("DATA");
			textData.setTextData(getBlobData(blob));
		}

		textData.setOwnerId(resultSet.getString("OWNER"));
		textData.setTextStatus(resultSet.getInt("STATUS"));
		textData.setLastUpdate(resultSet.getTimestamp("LASTUPDATE"));
		textData.setDescription(resultSet.getString("DESCRIPTION"));

		textData.setAttachPoint(resultSet.getString("ATTACHPOINT"));

		// A row whose blob was skipped is still added, with its text data left at whatever the DTO
		// holds by default.
		pnidCollection.add(textData);
	}

	/**
	 * convert blob to byte array
	 * 
	 * @param blob
	 * @return byte array, or an empty array if the blob cannot be read
	 */
	private byte[] getBlobData(Blob blob) {
		int c;
		byte[] rslt = ( byte[] ) null;
		try {
			InputStream inputStream = blob.getBinaryStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// read returns a byte value from 0 to 255, or -1 at end of stream, so -1 is the only
			// stop value; the copy goes one byte at a time into an in-memory buffer.
			while ((c = inputStream.read()) != -1) {
				baos.write(c);
			}
			rslt = baos.toByteArray();
			baos.close();
		} catch (Exception ioe) {
			// Any exception, including the NullPointerException a null blob causes, becomes an
			// empty array, so callers cannot tell an unreadable blob from an empty one.
			rslt = new byte[0];
		}
		return rslt;
	};

	/**
	 * Binds the parameters of a "WHERE DOCUID = ? AND DOCTYPE = ? AND
	 * STATUS = ? AND ..." statement whose sub-select repeats the same three
	 * parameters.
	 */

	private class BindByStatusAndId implements
			DBCommand.BindWhereParameters {
		private String uid;

		private int type;

		private int status;

		public void setWhereParameters(CallableStatement preparedStatement)
				throws SQLException {
			// Positions 1 to 3 fill the outer DOCUID, DOCTYPE and STATUS tests of
			// findByStatusAndId, and 4 to 6 repeat the same values for its MAX(DOCVERSION)
			// sub-select.
			preparedStatement.setString(1, getUid());
			preparedStatement.setInt(2, getType());
			preparedStatement.setInt(3, getStatus());
			preparedStatement.setString(4, getUid());
			preparedStatement.setInt(5, getType());
			preparedStatement.setInt(6, getStatus());
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getUid() {
			return uid;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

	}

	/**
	 * Binds the six placeholders of findByStatusOwnerAndType: uid, type, status and owner for the
	 * outer test, then uid and type again for the sub-select, which has no STATUS test.
	 */
	private class BindByStatusOwnerAndType implements
			DBCommand.BindWhereParameters {
		private String uid;
		private int type;
		private int status;
		private String owner;

		public void setWhereParameters(CallableStatement preparedStatement)
				throws SQLException {
			preparedStatement.setString(1, getUid());
			preparedStatement.setInt(2, getType());
			preparedStatement.setInt(3, getStatus());
			preparedStatement.setString(4, getOwner());
			preparedStatement.setString(5, getUid());
			preparedStatement.setInt(6, getType());
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getUid() {
			return uid;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		public String getOwner() {
			return owner;
		}

		public void setOwner(String owner) {
			this.owner = owner;
		}

	}

	/**
	 * Binds DOCTYPE then STATUS for findByStatusAndType and, through it,
	 * findByStatusAndTypeWithData.
	 */
	private class BindByStatusAndType implements
			DBCommand.BindWhereParameters {

		private int type;

		private int status;

		public void setWhereParameters(CallableStatement preparedStatement)
				throws SQLException {
			preparedStatement.setInt(1, getType());
			preparedStatement.setInt(2, getStatus());
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

	}

	/**
	 * Binds DOCTYPE then DESCRIPTION for findByNameAndType; the name value is compared with the
	 * DESCRIPTION column.
	 */
	private class BindByTypeAndName implements
			DBCommand.BindWhereParameters {

		private int type;

		private String name;

		public void setWhereParameters(CallableStatement preparedStatement)
				throws SQLException {
			preparedStatement.setInt(1, getType());
			preparedStatement.setString(2, getName());
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

	}

	/**
	 * Binds the seven placeholders of findByStatusAndOwner: uid, type, status and owner for the
	 * outer test, then uid, type and status for the sub-select.
	 */
	private class BindByStatusAndOwner implements
			DBCommand.BindWhereParameters {
		private String uid;
		private int type;
		private int status;
		private String owner;

		public void setWhereParameters(CallableStatement preparedStatement)
				throws SQLException {
			preparedStatement.setString(1, getUid());
			preparedStatement.setInt(2, getType());
			preparedStatement.setInt(3, getStatus());
			preparedStatement.setString(4, getOwner());
			preparedStatement.setString(5, getUid());
			preparedStatement.setInt(6, getType());
			preparedStatement.setInt(7, getStatus());
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getUid() {
			return uid;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		public String getOwner() {
			return owner;
		}

		public void setOwner(String owner) {
			this.owner = owner;
		}

	}

	private class BindByTypeAndOwner implements
			DBCommand.BindWhereParameters {

		private int type;

		private String owner;

		public void setWhereParameters(CallableStatement preparedStatement)
				throws SQLException {
			// Owner goes to position 1 because OWNER comes before DOCTYPE in each WHERE clause
			// that uses this binder.
			preparedStatement.setString(1, getOwner());
			preparedStatement.setInt(2, getType());
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getOwner() {
			return owner;
		}

		public void setOwner(String owner) {
			this.owner = owner;
		}

	}

	/**
	 * Binds one string to position 1; findByUID passes a document uid, while findByOwner passes an
	 * owner id for its OWNER test.
	 */
	private class BindByUID implements
			DBCommand.BindWhereParameters {

		private String uid;

		public void setWhereParameters(CallableStatement preparedStatement)
				throws SQLException {
			preparedStatement.setString(1, getUid());
		}

		public String getUid() {
			return uid;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

	}

	private class BindByDoctypeAndDescription implements 
			DBCommand.BindWhereParameters {

		private int doctype;

		private String description;

		public void setWhereParameters(CallableStatement preparedStatement)
				throws SQLException {
			// The doctype and description pair fills the outer test at positions 1 and 2 and the
			// MAX(DOCVERSION) sub-select at 3 and 4.
			preparedStatement.setInt(1, getDoctype());
			preparedStatement.setString(2, getDescription());
			preparedStatement.setInt(3, getDoctype());
			preparedStatement.setString(4, getDescription());
		}

		public int getDoctype() {
			return doctype;
		}

		public void setDoctype(int doctype) {
			this.doctype = doctype;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}
	}

	/**
	 * Binds only the DOCTYPE placeholder, and also turns a caller's field word and direction into
	 * the ORDER BY text that getDocumentsByTypeSortedByField reads back.
	 */
	private class BindByDocTypeSortByField implements 
			DBCommand.BindWhereParameters {

		/**
		 * Each IN and OUT pair maps a caller's field word to a column; owner, status and
		 * attachPoint serve as both the input word and the column name.
		 */
		private final String NAME_IN = "name";
		private final String NAME_OUT = "DESCRIPTION";
		private final String VERSION_IN = "version";
		private final String VERSION_OUT = "DOCVERSION";
		private final String ID_IN = "id";
		private final String ID_OUT = "DOCUID";
		private final String TYPE_IN = "type";
		private final String TYPE_OUT = "DOCTYPE";
		private final String OWNER = "owner";
		private final String STATUS = "status";
		private final String ATTACHPOINT = "attachPoint";
		private final String DATE_IN = "date";
		private final String DATE_OUT = "LASTUPDATE";
		private final String ASC = " ASC ";
		private final String DESC = " DESC ";
		/**
		 * Every chosen column is wrapped as lower( COLUMN ), so the sort runs on the lowercased
		 * value.
		 */
		private final String START = " lower(";
		private final String END = " )";
		private int doctype;
		private String sortingField;
		private String direction;

		public void setWhereParameters(CallableStatement preparedStatement)
				throws SQLException {
			preparedStatement.setInt(1, getDoctype());
		}

		public int getDoctype() {
			return doctype;
		}

		public void setDoctype(int doctype) {
			this.doctype = doctype;
		}

		/**
		 * @param field
		 *            the sortingField to set
		 */
		public void setSortingField(String field) {
			// Tests run in order using contains, so the first matching word wins: "typeName" maps
			// to lower(DESCRIPTION) because "name" is checked before "type". A field that matches
			// no word leaves sortingField as it was.
			if (field.contains(NAME_IN)) {
				this.sortingField = START + NAME_OUT + END;
			} else if (field.contains(VERSION_IN)) {
				this.sortingField = START + VERSION_OUT + END;
			} else if (field.contains(ID_IN)) {
				this.sortingField = START + ID_OUT + END;
			} else if (field.contains(TYPE_IN)) {
				this.sortingField = START + TYPE_OUT + END;
			} else if (field.contains(OWNER)) {
				this.sortingField = START + OWNER + END;
			} else if (field.contains(STATUS)) {
				this.sortingField = START + STATUS + END;
			} else if (field.contains(ATTACHPOINT)) {
				this.sortingField = START + ATTACHPOINT + END;
			} else if (field.contains(DATE_IN)) {
				this.sortingField = START + DATE_OUT + END;
			}

		}

		/**
		 * @return the sortingField
		 */
		public String getSortingField() {
			return sortingField;
		}

		/**
		 * @param direction
		 *            if the direction is a negative number then it is
		 *            descending order - else it is ascending order.
		 */
		public void setDirection(int direction) {
			// For example, -1 gives " DESC ", while 0 and 5 both give " ASC ".
			if (direction < 0) {
				this.direction = DESC;
			} else {
				this.direction = ASC;
			}
		}

		/**
		 * @return the direction
		 */
		public String getDirection() {
			return direction; 
		}
	}

	private class BindByDatesAndType implements
			DBCommand.BindWhereParameters {
		private int doctype;
		private Date sDte;
		private Date eDte;

		public void setWhereParameters(CallableStatement preparedStatement)
				throws SQLException {
			// The start bound is set with setDate and the end bound with setTimestamp; both are
			// built from the millisecond value of the java.util.Date passed in, for the two
			// BETWEEN placeholders.
			preparedStatement.setInt(1, getDoctype());
			preparedStatement.setDate(2, new java.sql.Date(getSDte().getTime()));
			preparedStatement.setTimestamp(3, new java.sql.Timestamp(getEDte().getTime()));
		}

		public int getDoctype() {
			return doctype;
		}

		public void setDoctype(int doctype) {
			this.doctype = doctype;
		}

		public Date getSDte() {
			return sDte;
		}

		public void setSDte(Date dte) {
			sDte = dte;
		}

		public Date getEDte() {
			return eDte;
		}

		public void setEDte(Date dte) {
			eDte = dte;
		}

	}

	/**
	 * find archived pnid by type and owner
	 * 
	 * @param attributes
	 */
	public void findArchievedByTypeAndOwner(TextAttributesDto attributes) {
		// Uses the findByTypeAndOwner name so extractRow skips the blob. Unlike
		// findByTypeAndOwner, it keeps only STATUS 3 rows and does not limit them to the highest
		// version.
		rqstType = "findByTypeAndOwner";
		setWhereClause(" WHERE OWNER = ? and DOCTYPE = ? and STATUS = 3  ");

		BindByTypeAndOwner whereBnd = new BindByTypeAndOwner();
		whereBnd.setType(attributes.getTextType());
		whereBnd.setOwner(attributes.getOwnerId());

		setBindWhere(whereBnd);

		setOrderClause(" ORDER BY DESCRIPTION ");
	}

	/**
	 * find pnid by type and owner
	 * 
	 * @param attributes
	 */
	public void findByTypeAndOwner(TextAttributesDto attributes) {
		rqstType = "findByTypeAndOwner";
		// R names the outer table so the correlated sub-select can keep, for each DOCUID and
		// DOCTYPE, only the row with the highest DOCVERSION among rows whose STATUS is not 3.
		setWhereClause("R WHERE OWNER = ? and DOCTYPE = ? and STATUS != 3 "
				+ "and DOCVERSION = (SELECT MAX(M.DOCVERSION) from PPB.MANAGED_TEXT M "
				+ "WHERE M.DOCUID = R.DOCUID and M.DOCTYPE = R.DOCTYPE and M.STATUS != 3 ) ");

		BindByTypeAndOwner whereBnd = new BindByTypeAndOwner();
		whereBnd.setType(attributes.getTextType());
		whereBnd.setOwner(attributes.getOwnerId());

		setBindWhere(whereBnd);

		setOrderClause(" ORDER BY DESCRIPTION,STATUS ");
	}

	/**
	 * find pnid by owner
	 * 
	 * @param attributes
	 */
	public void findByOwner(TextAttributesDto attributes) {
		// Shares the findByTypeAndOwner name so no blob is read; the owner id travels through
		// BindByUID because only one string placeholder is needed.
		rqstType = "findByTypeAndOwner";
		setWhereClause("R WHERE OWNER = ? and STATUS != 3 "
				+ "and DOCVERSION = (SELECT MAX(M.DOCVERSION) from PPB.MANAGED_TEXT M "
				+ "WHERE M.DOCUID = R.DOCUID and M.DOCTYPE = R.DOCTYPE and M.STATUS != 3 ) ");

		BindByUID whereBnd = new BindByUID();
		whereBnd.setUid(attributes.getOwnerId());

		setBindWhere(whereBnd);

		setOrderClause(" ORDER BY DESCRIPTION,STATUS ");
	}

	/**
	 * find pnid by type and non-owner
	 * 
	 * @param attributes
	 */
	public void findByTypeAndNonOwner(TextAttributesDto attributes) {
		rqstType = "findByTypeAndNonOwner";
		// Keeps only STATUS 1 rows whose owner differs from the given one, and for each document
		// only its highest version among STATUS 1 rows.
		setWhereClause("R WHERE OWNER <> ? and DOCTYPE = ? and STATUS = 1 "
				+ "and DOCVERSION = (SELECT MAX(M.DOCVERSION) from PPB.MANAGED_TEXT M "
				+ " WHERE M.DOCUID = R.DOCUID and M.DOCTYPE = R.DOCTYPE and M.STATUS = 1) ");

		BindByTypeAndOwner whereBnd = new BindByTypeAndOwner();
		whereBnd.setType(attributes.getTextType());
		whereBnd.setOwner(attributes.getOwnerId());

		setBindWhere(whereBnd);

		setOrderClause(" ORDER BY DESCRIPTION ");
	}

	/**
	 * find pnid by status and owner
	 * 
	 * @param attributes
	 */
	public void findByStatusAndOwner(TextAttributesDto attributes) {
		rqstType = "findByStatusAndOwner";
		// The sub-select finds the top version with the same uid, type and status but ignores
		// owner, so a document whose top version has a different owner returns no row. No ORDER BY
		// is set.
		setWhereClause(" WHERE DOCUID = ? AND DOCTYPE = ? AND STATUS = ? AND OWNER = ? AND DOCVERSION = (SELECT MAX(DOCVERSION) FROM PPB.MANAGED_TEXT WHERE DOCUID = ? and DOCTYPE = ? and STATUS = ?)  ");

		BindByStatusAndOwner whereBnd = new BindByStatusAndOwner();
		whereBnd.setUid(attributes.getUid());
		whereBnd.setType(attributes.getTextType());
		whereBnd.setStatus(attributes.getTextStatus());
		whereBnd.setOwner(attributes.getOwnerId());

		setBindWhere(whereBnd);
	}

	/**
	 * find pnid by status and id
	 * 
	 * @param attributes
	 */
	public void findByStatusAndId(TextAttributesDto attributes) {
		rqstType = "findByStatusAndId";
		// Selects only rows at the highest version for this uid, type and status, and sets no
		// ORDER BY.
		setWhereClause(" WHERE DOCUID = ? AND DOCTYPE = ? AND STATUS = ? AND DOCVERSION = (SELECT MAX(DOCVERSION) FROM PPB.MANAGED_TEXT WHERE DOCUID = ? and DOCTYPE = ? and STATUS = ?)  ");

		BindByStatusAndId whereBnd = new BindByStatusAndId();
		whereBnd.setUid(attributes.getUid());
		whereBnd.setType(attributes.getTextType());
		whereBnd.setStatus(attributes.getTextStatus());

		setBindWhere(whereBnd);
	}

	/**
	 * find pnid by description and type.
	 * 
	 * @param attributes
	 */
	public void findByDescriptionAndDocType(TextAttributesDto attributes) {
		rqstType = "findByDescriptionAndDocType";
		// The sub-select takes the highest version over every document with this type and
		// description, not per uid, so only rows at that single version are returned.
		setWhereClause(" WHERE DOCTYPE = ? AND DESCRIPTION = ? AND DOCVERSION = (SELECT MAX(DOCVERSION) FROM PPB.MANAGED_TEXT WHERE DOCTYPE = ? AND DESCRIPTION = ?)  ");

		BindByDoctypeAndDescription whereBnd = new BindByDoctypeAndDescription();
		whereBnd.setDescription(attributes.getDescription());
		whereBnd.setDoctype(attributes.getTextType());

		setBindWhere(whereBnd);
	}
	
	/**
	 * find pnid by type sorted by field.
	 * 
	 * @param attributes
	 * @param field
	 * @param direction if < 0, DESC else ASC
	 */
	public void getDocumentsByTypeSortedByField(TextAttributesDto attributes, String field, int direction) { 
		// This request name is not in the skip list, so these rows include the blob.
		rqstType = "getSortedByDescriptionAndDocType";
		setWhereClause(" WHERE DOCTYPE = ? ");

		BindByDocTypeSortByField whereBnd = new BindByDocTypeSortByField();
		
		whereBnd.setDoctype(attributes.getTextType());
		// Both setters must run before the order clause is built below, because the two getters
		// return null until then.
		whereBnd.setSortingField(field);
		whereBnd.setDirection(direction);

		setBindWhere(whereBnd);

		// the sort column and direction come from fixed values, not from user input
		String orderClause = " ORDER BY " +
				whereBnd.getSortingField() + " " +
				whereBnd.getDirection();

		// With field "date" and direction -1, the clause becomes " ORDER BY  lower(LASTUPDATE )
		// DESC ".
		setOrderClause(orderClause);
	}

	/**
	 * find pnid by status, owner, and type
	 * 
	 * @param attributes
	 */
	public void findByStatusOwnerAndType(TextAttributesDto attributes) {
		rqstType = "findByStatusOwnerAndType";
		// The sub-select matches only uid and type, so a row comes back only when the top version
		// of that document also has the given status and owner.
		setWhereClause(" WHERE DOCUID = ? AND DOCTYPE = ? AND STATUS = ? AND OWNER = ? AND DOCVERSION = (SELECT MAX(DOCVERSION) FROM PPB.MANAGED_TEXT WHERE DOCUID = ? and DOCTYPE = ?)  ");

		BindByStatusOwnerAndType whereBnd = new BindByStatusOwnerAndType();
		whereBnd.setUid(attributes.getUid());
		whereBnd.setType(attributes.getTextType());
		whereBnd.setStatus(attributes.getTextStatus());
		whereBnd.setOwner(attributes.getOwnerId());

		setBindWhere(whereBnd);
	}

	/**
	 * find pnid by status and type
	 * 
	 * @param attributes
	 */
	public void findByStatusAndType(TextAttributesDto attributes) {
		rqstType = "findByStatusAndType";
		// No version filter and no ORDER BY, so every version that matches the type and status
		// comes back.
		setWhereClause(" WHERE DOCTYPE = ? AND STATUS = ?  ");

		BindByStatusAndType whereBnd = new BindByStatusAndType();
		whereBnd.setType(attributes.getTextType());
		whereBnd.setStatus(attributes.getTextStatus());

		setBindWhere(whereBnd);
	}

	/**
	 * find pnid by status and type with data
	 * 
	 * @param attributes
	 */
	public void findByStatusAndTypeWithData(TextAttributesDto attributes) {
		findByStatusAndType(attributes);
		// The request name is overwritten after the call because findByStatusAndType sets a
		// skipped name; swapping these two lines would drop the blob.
		rqstType = "findByStatusAndTypeWithData";
	}

	/**
	 * find pnid by uid
	 * 
	 * @param uid
	 * @param getBlob
	 */
	public void findByUID(String uid, boolean getBlob) {
		// With getBlob false, the skipped name findByStatusAndType is used so that extractRow does
		// not read DATA; every version of the uid is returned either way.
		rqstType = getBlob ? "findByUID" : "findByStatusAndType";
		setWhereClause(" WHERE DOCUID = ?  ");

		BindByUID whereBnd = new BindByUID();
		whereBnd.setUid(uid);

		setBindWhere(whereBnd);
	}

	/**
	 * find pnid by name and type
	 * 
	 * @param name
	 * @param type
	 */
	public void findByNameAndType(String name, int type) {
		rqstType = "findByNameAndType";
		setWhereClause(" WHERE DOCTYPE = ? AND DESCRIPTION = ?  ");

		BindByTypeAndName whereBnd = new BindByTypeAndName();
		whereBnd.setType(type);
		whereBnd.setName(name);

		setBindWhere(whereBnd);

		// Versions come back lowest first; for example, versions 1, 2 and 3 are returned in that
		// order.
		setOrderClause(" ORDER BY DOCVERSION ");
	}

	/**
	 * find pnid by date range and type
	 * 
	 * @param sDate
	 * @param eDate
	 * @param type
	 */
	public void findByDateRangeAndType(Date sDate, Date eDate, int type) {
		rqstType = "findByDateRangeAndType";
		// SQL BETWEEN includes both bounds, so rows updated exactly at the start or end value are
		// kept.
		setWhereClause(" WHERE DOCTYPE = ? AND LASTUPDATE BETWEEN ? AND ?  ");

		BindByDatesAndType whereBnd = new BindByDatesAndType();
		whereBnd.setDoctype(type);
		whereBnd.setSDte(sDate); 
		whereBnd.setEDte(eDate); 

		setBindWhere(whereBnd);

		setOrderClause(" ORDER BY LASTUPDATE ");
	}
	
	/**
	 * find all pnids in db.
	 */
	public void findAllPnids() {
		rqstType = "findAll";
		// This method sets no WHERE clause or binder, and findAll is in the skip list, so rows
		// come back without their blob.
		setOrderClause(" ORDER BY DOCTYPE,DESCRIPTION,STATUS ");
	}
	
	/**
	 * @return the copyWriteStmt
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

	/**
	 * @return rqstType
	 */
	public String getRqstType() {
		return rqstType;
	}

	/**
	 * sets rqstType
	 * 
	 * @param rqstType
	 */
	public void setRqstType(String rqstType) {
		// Changes whether extractRow loads the blob; calling it after the find method is required,
		// because every find method overwrites rqstType.
		this.rqstType = rqstType;
	}
}
