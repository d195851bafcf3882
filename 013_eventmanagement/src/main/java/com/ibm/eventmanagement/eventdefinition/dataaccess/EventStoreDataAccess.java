/*
 * Reads and writes the event store's relational tables (scenario templates, scenario instances,
 * their parameters and parameter values, event types, event attributes, event instances and the
 * link tables between them) through plain JDBC, turning rows into entity objects and back. A
 * static initializer looks up one data source, and it is the only state shared between calls. Each
 * public method takes its own connection, prepares one statement, runs it once or once per array
 * element, maps the rows and closes the connection in a finally block. Some creation methods call
 * other public methods first: createScenarioTemplate runs createEventType so that the generated
 * event type id becomes the template id, and createScenarioInstance runs createEventInstance
 * before inserting the scenario row, each on its own connection. Scenario instance rows are tied
 * to event instance rows through the same instance id, the template id used as event type id, and
 * the single-space property id that both inserts write.
 */
package com.ibm.eventmanagement.eventdefinition.dataaccess;

import com.ibm.eventmanagement.eventdefinition.entities.EventAttribute;
import com.ibm.eventmanagement.eventdefinition.entities.EventInstance;
import com.ibm.eventmanagement.eventdefinition.entities.EventType;
import com.ibm.eventmanagement.eventdefinition.entities.ScenarioInstance;
import com.ibm.eventmanagement.eventdefinition.entities.ScenarioParameter;
import com.ibm.eventmanagement.eventdefinition.entities.ScenarioParameterInstance;
import com.ibm.eventmanagement.eventdefinition.entities.ScenarioTemplate;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Instances keep no fields of their own, so any number of them can be created and used at once;
 * they all draw connections from the one static data source.
 */
public class EventStoreDataAccess {
	private static final Logger m_log = Logger.getLogger(EventStoreDataAccess.class.getName());
	/**
	 * Set once by the static block; if the JNDI lookup fails it stays null for the life of the
	 * class.
	 */
	private static DataSource eventStoreDS = null;

	/**
	 * Constants
	 */
	private static final String EVENT_STORE_JNDI = "jdbc/eventstore";

	/**
	 * Looks up the event store data source.
	 */
	static {
		// Runs once when the class is loaded; a NamingException is printed and not rethrown, so
		// loading succeeds even when the resource is absent.
		try {
			InitialContext context = new InitialContext();
			eventStoreDS = (DataSource) context.lookup(EVENT_STORE_JNDI);
		} catch (NamingException ne) {
			ne.printStackTrace();
		}
	}

	/**
	 * get the connection for the data source.
	 * 
	 * @return
	 */
	private Connection getConnection() {

		// When the data source throws SQLException, the stack trace is printed and null is
		// returned in place of a connection.
		Connection conn = null;
		try {
			conn = eventStoreDS.getConnection();
		} catch (SQLException se) {
			se.printStackTrace();
		}

		return conn;

	} 

	/**
	 * Closes the given Connection.
	 * 
	 * @param conn
	 */
	private void closeConnection(Connection conn) {
		// Each method calls this from its finally block, so the connection is closed whether the
		// statement succeeds or throws; a failure to close is printed and swallowed, so it cannot
		// replace the exception already leaving the caller.
		try {
			conn.close();
		} catch (SQLException se) {
			se.printStackTrace();
		}
	} 

	/**
	 * convert the clob object to string.
	 * 
	 * @param objClob
	 * @return
	 * @throws SQLException
	 * @throws IOException
	 */
	private String clobToString(Clob objClob) throws SQLException, IOException {
		
		// readLine drops line terminators, so the lines are joined with no separator: a definition
		// stored as "<a>" newline "<b>" comes back as "<a><b>". A SQL NULL column arrives here as
		// a null Clob, and getCharacterStream is then called on null.
		BufferedReader reader = new BufferedReader(objClob.getCharacterStream());
		StringBuffer buffer = new StringBuffer();
		String line = null;
		while ((line = reader.readLine()) != null)
			buffer.append(line);
		return buffer.toString();
	} 

	/**
	 * Reads a single ScenarioTemplate from the database.
	 * 
	 * @param name
	 * @return
	 * @throws SQLException
	 * @throws IOException
	 */
	public ScenarioTemplate readScenarioTemplate(String name) throws SQLException, IOException {
		// The join pairs each template with the event type that has the same id, because
		// createScenarioTemplate reuses the event type id as the template id; the template's name
		// and description are the ones written to EVENT_TYPE by createEventType.
		final String QUERY_STRING = "SELECT * FROM EVENT.SCENARIO_TEMPLATE T, EVENT.EVENT_TYPE E WHERE NAME = ? AND T.SCENARIO_TEMPLATE_ID=E.EVENT_TYPE_ID";
		Connection conn = getConnection();
		PreparedStatement query = null;
		ResultSet result = null;
		ScenarioTemplate template = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			query.setString(1, name);
			result = query.executeQuery();
			// Only the first matching row is mapped; when no row matches, the method returns null
			// instead of throwing.
			if (result != null && result.next()) {
				template = new ScenarioTemplate();
				// The integer key is turned into its decimal string, so id 42 becomes "42".
				template.setTemplateId(String.valueOf(result.getInt("SCENARIO_TEMPLATE_ID")));
				template.setName(result.getString("NAME"));
				template.setDescription(result.getString("DESCRIPTION"));
				// The definition is a CLOB, so it is read through clobToString, which removes line
				// breaks.
				template.setDefinition(this.clobToString(result.getClob("DEFINITION")));
				// Writers store the flag as the string "1" or "0", which getBoolean maps to true
				// or false.
				template.setActive(result.getBoolean("ACTIVE"));
			} 
		} finally {
			closeConnection(conn);
		}
		return template;
	} 

	/**
	 * Gets all the active ScenarioTemplates from the database.
	 * 
	 * @return
	 * @throws SQLException
	 * @throws IOException
	 */
	public ScenarioTemplate[] readActiveScenarioTemplates() throws SQLException, IOException {
		// Only rows whose ACTIVE flag equals '1' are returned, using the same template to event
		// type join as readScenarioTemplate.
		final String QUERY_STRING = "SELECT * FROM EVENT.SCENARIO_TEMPLATE T, EVENT.EVENT_TYPE E WHERE ACTIVE = '1' AND T.SCENARIO_TEMPLATE_ID=E.EVENT_TYPE_ID";
		Connection conn = getConnection();
		Statement query = null;
		ResultSet rs = null;
		List<ScenarioTemplate> templateList = new ArrayList<ScenarioTemplate>();
		ScenarioTemplate template = null;
		try {
			// A plain Statement is enough because the query takes no parameters; execute is
			// followed by getResultSet to fetch the rows.
			query = conn.createStatement();
			query.execute(QUERY_STRING);
			rs = query.getResultSet();
			while (rs.next()) {
				template = new ScenarioTemplate();
				template.setTemplateId(String.valueOf(rs.getInt("SCENARIO_TEMPLATE_ID")));
				template.setName(rs.getString("NAME"));
				template.setDescription(rs.getString("DESCRIPTION"));
				template.setDefinition(this.clobToString(rs.getClob("DEFINITION")));
				template.setActive(rs.getBoolean("ACTIVE"));
				templateList.add(template);
			} 
		} finally {
			closeConnection(conn);
		}
		// An empty result gives a zero-length array, so callers receive an empty array rather than
		// null when nothing matches.
		return templateList.toArray(new ScenarioTemplate[templateList.size()]);
	} 

	/**
	 * Gets all the ScenarioInstances from the database.
	 * 
	 * @return ScenarioInstance[]
	 * @throws SQLException
	 */
	public ScenarioInstance[] readAllScenarioInstances() throws SQLException {
		// A scenario instance row matches the event instance that has the same id, the same
		// property id and an event type equal to its template id; createScenarioInstance writes
		// both rows that way, with the single-space property id.
		final String QUERY_STRING = "SELECT * FROM EVENT.SCENARIO_INSTANCE S, EVENT.EVENT_INSTANCE E WHERE S.SCENARIO_INSTANCE_ID=E.EVENT_INSTANCE_ID AND S.EVENT_PROPERTY_ID=E.EVENT_PROPERTY_ID AND S.SCENARIO_TEMPLATE_ID=E.EVENT_TYPE_ID";
		Connection conn = getConnection();
		Statement statement = null;
		ResultSet rs = null;
		List<ScenarioInstance> instanceList = new ArrayList<ScenarioInstance>();
		try {
			statement = conn.createStatement();
			rs = statement.executeQuery(QUERY_STRING);
			ScenarioInstance instance = null;
			while (rs.next()) {
				instance = new ScenarioInstance();
				// The instance id is kept as a string, while the template id below is read as an
				// int and converted back to text.
				instance.setInstanceId(rs.getString("SCENARIO_INSTANCE_ID"));
				instance.setName(rs.getString("NAME"));
				instance.setDefinition(rs.getString("DEFINITION"));
				instance.setTemplateId(String.valueOf(rs.getInt("SCENARIO_TEMPLATE_ID")));
				instance.setActive(rs.getBoolean("ACTIVE"));
				instanceList.add(instance);
			} 
		} finally {
			closeConnection(conn);
		}
		return instanceList.toArray(new ScenarioInstance[instanceList.size()]);
	} 

	/**
	 * Gets the active ScenarioInstances for a specific ScenarioTemplate.
	 * 
	 * @param templateId
	 * @return
	 * @throws SQLException
	 */
	public ScenarioInstance[] readActiveScenarioInstances(String templateId) throws SQLException {
		// Restricts the same three-column join to one template and to instances flagged '1'.
		final String QUERY_STRING = "SELECT * FROM EVENT.SCENARIO_INSTANCE S, EVENT.EVENT_INSTANCE E WHERE SCENARIO_TEMPLATE_ID = ? AND ACTIVE = '1' AND S.SCENARIO_INSTANCE_ID=E.EVENT_INSTANCE_ID AND S.EVENT_PROPERTY_ID=E.EVENT_PROPERTY_ID AND S.SCENARIO_TEMPLATE_ID=E.EVENT_TYPE_ID";
		
		Connection conn = getConnection();
		PreparedStatement statement = null;
		ResultSet rs = null;
		List<ScenarioInstance> instanceList = new ArrayList<ScenarioInstance>();
		try {
			statement = conn.prepareStatement(QUERY_STRING);
			// parseInt runs inside the try block, so a non-numeric templateId throws
			// NumberFormatException and the finally block still closes the connection.
			statement.setInt(1, Integer.parseInt(templateId));
			rs = statement.executeQuery();
			ScenarioInstance instance = null;
			while (rs.next()) {
				instance = new ScenarioInstance();
				instance.setInstanceId(rs.getString("SCENARIO_INSTANCE_ID"));
				instance.setName(rs.getString("NAME"));
				instance.setDefinition(rs.getString("DEFINITION"));
				// Here the template id is taken as the column's string form rather than read as an
				// int and converted.
				instance.setTemplateId(rs.getString("SCENARIO_TEMPLATE_ID"));
				instance.setActive(rs.getBoolean("ACTIVE"));
				instanceList.add(instance);
			} 
		} finally {
			closeConnection(conn);
		}
		return instanceList.toArray(new ScenarioInstance[instanceList.size()]);
	} 

	/**
	 * This method reads the event attributes for the specified event type.
	 * 
	 * @param eventTypeId
	 * @return
	 * @throws SQLException
	 */
	public EventAttribute[] readEventAttributesFromTable(String eventTypeId) throws SQLException {
		// Returns one EventAttribute per row of EVENT_ATTRIBUTE for the type; the type id is bound
		// as an int, so it must be numeric.
		final String QUERY_STRING = "SELECT * FROM EVENT.EVENT_ATTRIBUTE WHERE EVENT_TYPE_ID = ?";
		Connection conn = getConnection();
		PreparedStatement query = null;
		ResultSet result = null;
		List<EventAttribute> attributeList = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			query.setInt(1, Integer.parseInt(eventTypeId));
			result = query.executeQuery();
			EventAttribute attribute = null;
			if (result != null) {
				attributeList = new ArrayList<EventAttribute>();
				while (result.next()) {
					attribute = new EventAttribute();
					attribute.setEventAttribId(String.valueOf(result.getInt("ATTRIB_ID")));
					// The type id stored in each attribute is the caller's argument exactly as
					// passed, not a value read from the row.
					attribute.setEventTypeId(eventTypeId);
					attribute.setName(result.getString("NAME"));
					attribute.setType(result.getString("TYPE"));
					attributeList.add(attribute);
				} 
			} 
		} finally {
			closeConnection(conn);
		}
		return attributeList.toArray(new EventAttribute[attributeList.size()]);
	} 

	/**
	 * Method readParameters.
	 * 
	 * @param strTemplateId
	 * @return ScenarioParameter[]
	 * @throws SQLException
	 */
	public ScenarioParameter[] readParameters(String strTemplateId) throws SQLException {
		// Columns are read by position, so the code assumes EVENT.SCENARIO_PARAMETER lists param
		// id, template id, name and type as its first four columns.
		final String QUERY_STRING = "SELECT * FROM EVENT.SCENARIO_PARAMETER WHERE SCENARIO_TEMPLATE_ID = ?";
		Connection conn = getConnection();
		PreparedStatement query = null;
		ResultSet rs = null;
		List<ScenarioParameter> paramList = new ArrayList<ScenarioParameter>();
		try {
			query = conn.prepareStatement(QUERY_STRING);
			query.setString(1, strTemplateId);
			rs = query.executeQuery();
			ScenarioParameter param = null;
			int iColumnIndex = 0;
			while (rs.next()) {
				// The index is reset for each row; without the reset the second row would start
				// reading at column 5.
				iColumnIndex = 0;
				param = new ScenarioParameter();
				param.setParamId(rs.getString(++iColumnIndex));
				param.setTemplateId(rs.getString(++iColumnIndex));
				param.setName(rs.getString(++iColumnIndex));
				param.setType(rs.getString(++iColumnIndex));
				paramList.add(param);
			} 
		} finally {
			closeConnection(conn);
		}
		return paramList.toArray(new ScenarioParameter[paramList.size()]);
	} 

	/**
	 * Method readParameterValues.
	 * 
	 * @param strTemplateId
	 * @param strInstanceId
	 * @return ScenarioParameterInstance[]
	 * @throws SQLException
	 */
	public ScenarioParameterInstance[] readParameterValues(String strTemplateId, String strInstanceId) throws SQLException {
		// The four columns read by position match the order in which
		// createScenarioParameterInstances inserts values: param id, template id, instance id,
		// value.
		final String QUERY_STRING = "SELECT * FROM EVENT.SCENARIO_PARAMETER_INSTANCE WHERE SCENARIO_TEMPLATE_ID = ? AND SCENARIO_INSTANCE_ID = ?";
		Connection conn = getConnection();
		PreparedStatement query = null;
		ResultSet rs = null;
		List<ScenarioParameterInstance> paramList = new ArrayList<ScenarioParameterInstance>();
		try {
			query = conn.prepareStatement(QUERY_STRING);
			query.setInt(1, Integer.parseInt(strTemplateId));
			query.setString(2, strInstanceId);
			rs = query.executeQuery();
			int iColumnIndex = 0;
			ScenarioParameterInstance param = null;
			while (rs.next()) {
				param = new ScenarioParameterInstance();
				iColumnIndex = 0;
				// The param id and template id are read as ints and converted to strings, while
				// the instance id and value stay text.
				param.setParamId(String.valueOf(rs.getInt(++iColumnIndex)));
				param.setScenarioTemplateId(String.valueOf(rs.getInt(++iColumnIndex)));
				param.setScenarioInstanceId(rs.getString(++iColumnIndex));
				param.setValue(rs.getString(++iColumnIndex));
				paramList.add(param);
			} 
		} finally {
			closeConnection(conn);
		}
		return paramList.toArray(new ScenarioParameterInstance[paramList.size()]);
	} 

	/**
	 * Method updateScenarioInstanceActiveFlag.
	 * 
	 * @param strTemplateId
	 * @param strInstanceId
	 * @param flag
	 * @throws SQLException
	 */
	public void updateScenarioInstanceActiveFlag(String strTemplateId, String strInstanceId, boolean flag) throws SQLException {
		// The number of updated rows is not checked, so a call for a pair of ids that does not
		// exist changes nothing and reports nothing.
		final String QUERY_STRING = "UPDATE EVENT.SCENARIO_INSTANCE SET ACTIVE = ? WHERE SCENARIO_INSTANCE_ID = ? AND SCENARIO_TEMPLATE_ID = ?";
		Connection conn = getConnection();
		PreparedStatement query = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			query.setBoolean(1, flag);
			query.setString(2, strInstanceId);
			query.setString(3, strTemplateId);
			query.executeUpdate();
		} finally {
			closeConnection(conn);
		}
	} 

	/**
	 * Reads the definition xml of the scenario instance.
	 * 
	 * @param strTemplateId
	 * @param strInstanceId
	 * @return
	 * @throws SQLException
	 */
	public String readScenarioInstanceDefinition(String strTemplateId, String strInstanceId) throws SQLException {
		// Returns null when no row matches. An IOException while reading the CLOB is printed and
		// also ends in null, while an SQLException reaches the caller.
		final String QUERY_STRING = "SELECT DEFINITION FROM EVENT.SCENARIO_INSTANCE WHERE SCENARIO_INSTANCE_ID = ? AND SCENARIO_TEMPLATE_ID = ?";
		Connection conn = getConnection();
		PreparedStatement query = null;
		ResultSet rs = null;
		String definition = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			query.setString(1, strInstanceId);
			query.setInt(2, Integer.parseInt(strTemplateId));
			rs = query.executeQuery();
			if (rs != null && rs.next()) {
				// The CLOB goes through clobToString, so line breaks in the stored definition are
				// removed.
				definition = clobToString(rs.getClob("DEFINITION"));
			} 
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeConnection(conn);
		}
		return definition;
	} 

	/**
	 * Reads the definition xml from the template.
	 * 
	 * @param strTemplateId
	 * @return
	 */
	public String readTemplateDefinition(String strTemplateId) {
		// Both SQLException and IOException are printed and swallowed, so a null return can mean
		// no matching row or a failed read; a non-numeric id still throws NumberFormatException.
		final String QUERY_STRING = "SELECT DEFINITION FROM EVENT.SCENARIO_TEMPLATE WHERE SCENARIO_TEMPLATE_ID = ?";
		Connection conn = getConnection();
		PreparedStatement query = null;
		ResultSet rs = null;
		String definition = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			query.setInt(1, Integer.parseInt(strTemplateId));
			rs = query.executeQuery();
			if (rs != null && rs.next()) {
				definition = clobToString(rs.getClob("DEFINITION"));
			} 
		} catch (SQLException se) {
			se.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeConnection(conn);
		}
		return definition;
	} 

	/**
	 * Updates the name of the event instance of the scenario instance.
	 * 
	 * @param instance
	 * @throws SQLException
	 */
	public void updateEventInstance(ScenarioInstance instance) throws SQLException {
		// Only NAME changes. The single-space property id and the template id used as event type
		// id select the event row that createEventInstance wrote for this scenario instance.
		final String QUERY_STRING = "UPDATE EVENT.EVENT_INSTANCE SET NAME = ? WHERE EVENT_INSTANCE_ID = ? AND EVENT_PROPERTY_ID = ? AND EVENT_TYPE_ID = ?";
		Connection conn = getConnection();
		PreparedStatement query = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			query.setString(1, instance.getName());
			query.setString(2, instance.getInstanceId());
			query.setString(3, " ");
			query.setInt(4, Integer.parseInt(instance.getTemplateId()));
			query.executeUpdate();
		} finally {
			closeConnection(conn);
		}
	} 

	/**
	 * Method updateScenarioInstance.
	 * 
	 * @param instance
	 * @throws SQLException
	 */
	public void updateScenarioInstance(ScenarioInstance instance) throws SQLException {
		// Rewrites the definition and active flag of one scenario instance, matching on the
		// single-space property id that createScenarioInstance stores.
		final String QUERY_STRING = "UPDATE EVENT.SCENARIO_INSTANCE SET DEFINITION=?, ACTIVE=? WHERE SCENARIO_INSTANCE_ID=? AND EVENT_PROPERTY_ID = ? AND SCENARIO_TEMPLATE_ID=?";
		Connection conn = getConnection();
		PreparedStatement query = null;
		// The reader is created before the try block from the definition, which must be non-null
		// for the StringReader and the length call below.
		Reader reader = new StringReader(instance.getDefinition());
		try {
			query = conn.prepareStatement(QUERY_STRING);
			// The length passed is the definition's character count, which is the number of
			// characters the StringReader will deliver.
			query.setCharacterStream(1, reader, instance.getDefinition().length());
			// The flag is written as the string "1" or "0", the form that
			// readActiveScenarioInstances filters on with ACTIVE = '1'.
			query.setString(2, (instance.isActive()) ? "1" : "0");
			query.setString(3, instance.getInstanceId());
			query.setString(4, " ");
			query.setInt(5, Integer.parseInt(instance.getTemplateId()));
			query.executeUpdate();
		} finally {
			closeConnection(conn);
		}
	} 

	/**
	 * Method createScenarioInstance.
	 * 
	 * @param instance
	 * @throws SQLException
	 */
	public void createScenarioInstance(ScenarioInstance instance) throws SQLException {
		// Creates the event instance row first and then the scenario instance row that joins to it
		// on instance id, property id and template id.
		final String QUERY_STRING = "INSERT INTO EVENT.SCENARIO_INSTANCE (SCENARIO_INSTANCE_ID, EVENT_PROPERTY_ID, DEFINITION, SCENARIO_TEMPLATE_ID, ACTIVE) VALUES (?, ?, ?, ?, ?)";
		Connection conn = getConnection();
		PreparedStatement query = null;
		Reader reader = new StringReader(instance.getDefinition());
		try {
			// This runs on its own connection, so if the scenario insert below fails, the event
			// instance row written here is left in place.
			this.createEventInstance(instance);
			query = conn.prepareStatement(QUERY_STRING);
			query.setString(1, instance.getInstanceId());
			// The single-space property id must equal the one createEventInstance writes, or the
			// joins in the read methods will not pair the two rows.
			query.setString(2, " ");
			query.setCharacterStream(3, reader, instance.getDefinition().length());
			query.setInt(4, Integer.parseInt(instance.getTemplateId()));
			query.setString(5, (instance.isActive()) ? "1" : "0");
			query.executeUpdate();
		} finally {
			closeConnection(conn);
		}
	} 

	/**
	 * Method createScenarioTemplate.
	 * 
	 * @param template
	 * @return int
	 * @throws NumberFormatException
	 * @throws SQLException
	 */
	public int createScenarioTemplate(ScenarioTemplate template) throws NumberFormatException, SQLException {
		// The template id is not taken from the caller: createEventType assigns it first, and the
		// insert below and the return value both use it.
		final String QUERY_STRING = "INSERT INTO EVENT.SCENARIO_TEMPLATE (SCENARIO_TEMPLATE_ID, DEFINITION, ACTIVE) VALUES (?, ?, ?)";
		Connection conn = getConnection();
		PreparedStatement query = null;
		ResultSet rs = null;
		Reader reader = new StringReader(template.getDefinition());
		try {
			// This inserts the event type under the template's name and then sets the template id
			// to the id it reads back; for example, if the new type gets id 17, the template row
			// is inserted with id 17 and 17 is returned. If no id can be read back, the id becomes
			// 0.
			this.createEventType(template);
			query = conn.prepareStatement(QUERY_STRING);
			query.setInt(1, Integer.parseInt(template.getTemplateId()));
			query.setCharacterStream(2, reader, template.getDefinition().length());
			query.setString(3, (template.isActive()) ? "1" : "0");
			query.executeUpdate();
		} finally {
			closeConnection(conn);
		} 
		// The id is parsed again from the template, so it is the value createEventType stored.
		return Integer.parseInt(template.getTemplateId());
	} 

	/**
	 * Method createScenarioParameters.
	 * 
	 * @param params
	 */
	public void createScenarioParameters(ScenarioParameter params[]) {
		// PARAM_ID is not among the inserted columns, so its value comes from the table; SQL
		// errors are printed and swallowed, and rows inserted before a failure remain.
		final String QUERY_STRING = "INSERT INTO EVENT.SCENARIO_PARAMETER (SCENARIO_TEMPLATE_ID, NAME, TYPE) VALUES (?, ?, ?)";
		Connection conn = getConnection();
		PreparedStatement query = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			// One prepared statement is reused for each element, with all three parameters
			// overwritten on each pass before the insert runs.
			for (int i = 0; i < params.length; i++) {
				query.setInt(1, Integer.parseInt(params[i].getTemplateId()));
				query.setString(2, params[i].getName());
				query.setString(3, params[i].getType());
				query.executeUpdate();
			} 
		} catch (SQLException se) {
			se.printStackTrace();
		} finally {
			closeConnection(conn);
		} 
	} 

	/**
	 * Method updateScnarioParameterInstances.
	 * 
	 * @param params
	 * @throws SQLException
	 */
	public void updateScnarioParameterInstances(ScenarioParameterInstance params[]) throws SQLException {
		// Each element updates the single value keyed by param id, template id and instance id; a
		// failure part-way through leaves the earlier elements already updated.
		final String QUERY_STRING = "UPDATE EVENT.SCENARIO_PARAMETER_INSTANCE SET PARAM_VALUE=? WHERE PARAM_ID=? AND SCENARIO_TEMPLATE_ID=? AND SCENARIO_INSTANCE_ID=?";
		Connection conn = getConnection();
		PreparedStatement query = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			for (int i = 0; i < params.length; i++) {
				query.setString(1, params[i].getValue());
				query.setInt(2, Integer.parseInt(params[i].getParamId()));
				query.setInt(3, Integer.parseInt(params[i].getScenarioTemplateId()));
				query.setString(4, params[i].getScenarioInstanceId());
				query.executeUpdate();
			} 
		} finally {
			closeConnection(conn);
		} 
	} 

	/**
	 * Method createScenarioParameterInstances.
	 * 
	 * @param params
	 * @throws SQLException
	 */
	public void createScenarioParameterInstances(ScenarioParameterInstance params[]) throws SQLException {
		// The VALUES list has no column names, so the four parameters must follow the table's
		// column order, the same order readParameterValues reads back by position.
		final String QUERY_STRING = "INSERT INTO EVENT.SCENARIO_PARAMETER_INSTANCE VALUES (?, ?, ?, ?)";
		Connection conn = getConnection();
		PreparedStatement query = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			for (int i = 0; i < params.length; i++) {
				query.setInt(1, Integer.parseInt(params[i].getParamId()));
				query.setInt(2, Integer.parseInt(params[i].getScenarioTemplateId()));
				query.setString(3, params[i].getScenarioInstanceId());
				query.setString(4, params[i].getValue());
				query.executeUpdate();
			} 
		} finally {
			closeConnection(conn);
		} 
	} 

	/**
	 * Inserts the given Event Types into the event store and sets their
	 * generated ids.
	 * 
	 * @param eventTypes
	 * @throws SQLException
	 */
	public void createEventTypes(EventType[] eventTypes) throws SQLException {
		// Each name is inserted, then looked up again to learn the id the database gave it, and
		// that id is written back into the EventType object.
		final String QUERY_STRING = "INSERT INTO EVENT.EVENT_TYPE(NAME, DESCRIPTION) VALUES (? ,?)";
		final String SELECT_QUERY_STRING = "SELECT EVENT_TYPE_ID FROM EVENT.EVENT_TYPE WHERE NAME = ?";
		Connection conn = getConnection();
		PreparedStatement query = null;
		ResultSet result = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			for (EventType eventType : eventTypes) {
				query.setString(1, eventType.getName());
				query.setString(2, eventType.getDescription());
				query.executeUpdate();
				// A separate statement is prepared for the lookup on each pass, because the insert
				// statement stays bound to the insert text.
				PreparedStatement selectQuery = conn.prepareStatement(SELECT_QUERY_STRING);
				selectQuery.setString(1, eventType.getName());
				result = selectQuery.executeQuery();
				// When the name occurs more than once, the first row returned supplies the id,
				// which need not be the row just inserted; when no row is found, the object's id
				// is left unchanged.
				if (result.next()) {
					eventType.setEventId(String.valueOf(result.getInt(1)));
				} 
			} 
		} finally {
			closeConnection(conn);
		}
	} 

	/**
	 * Method createEventType.
	 * 
	 * @param template
	 * @throws SQLException
	 */
	public void createEventType(ScenarioTemplate template) throws SQLException {
		// Inserts one event type from the template's name and description, then finds its id by
		// name in the same way as createEventTypes.
		final String QUERY_STRING = "INSERT INTO EVENT.EVENT_TYPE(NAME, DESCRIPTION) VALUES (?, ?)";
		final String SELECT_QUERY_STRING = "SELECT EVENT_TYPE_ID FROM EVENT.EVENT_TYPE WHERE NAME = ?";
		Connection conn = getConnection();
		PreparedStatement query = null;
		ResultSet result = null;
		// Stays 0 when the lookup returns no row, so the template would then be given id "0".
		int eventTypeId = 0;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			query.setString(1, template.getName());
			query.setString(2, template.getDescription());
			query.executeUpdate();
			query = conn.prepareStatement(SELECT_QUERY_STRING);
			query.setString(1, template.getName());
			result = query.executeQuery();
			if (result.next()) {
				eventTypeId = result.getInt(1);
			} 
		} finally {
			closeConnection(conn);
		} 
		// This runs after the finally block, so the template id is changed only when both
		// statements succeed.
		template.setTemplateId(String.valueOf(eventTypeId));
	} 

	/**
	 * Method createEventInstance.
	 * 
	 * @param instance
	 * @throws SQLException
	 */
	public void createEventInstance(ScenarioInstance instance) throws SQLException {
		// Writes the event row that a scenario instance is tied to: the same instance id, the
		// single-space property id, and the template id as event type id. COUNT and HANDLE are not
		// set here.
		final String QUERY_STRING = "INSERT INTO EVENT.EVENT_INSTANCE(EVENT_INSTANCE_ID, EVENT_PROPERTY_ID, NAME, EVENT_TYPE_ID) VALUES (?, ?, ?, ?)";
		Connection conn = getConnection();
		PreparedStatement query = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			query.setString(1, instance.getInstanceId());
			query.setString(2, " ");
			query.setString(3, instance.getName());
			query.setInt(4, Integer.parseInt(instance.getTemplateId()));
			query.executeUpdate();
		} finally {
			closeConnection(conn);
		} 
	} 

	/**
	 * Method createEventInstances.
	 * 
	 * @param eventInstances
	 * @throws SQLException
	 */
	public void createEventInstances(EventInstance eventInstances[]) throws SQLException {
		// NAME is filled with the instance id and COUNT starts at 0, so a new row is counted as
		// inactive by the COUNT = 0 queries.
		final String QUERY_STRING = "INSERT INTO EVENT.EVENT_INSTANCE(EVENT_INSTANCE_ID, EVENT_TYPE_ID, EVENT_PROPERTY_ID, COUNT, NAME) VALUES (?, ?, ?, ?, ?)";
		Connection conn = getConnection();
		PreparedStatement query = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			for (int i = 0; i < eventInstances.length; i++) {
				query.setString(1, eventInstances[i].getEventInstanceId());
				query.setInt(2, Integer.parseInt(eventInstances[i].getEventTypeId()));
				query.setString(3, eventInstances[i].getEventPropertyId());
				query.setInt(4, 0);
				query.setString(5, eventInstances[i].getEventInstanceId());
				// An SQLException on one row is swallowed and the loop goes on; for example, with
				// three instances where the second already exists, the first and third are still
				// inserted. A non-numeric type id still ends the loop through
				// NumberFormatException.
				try {
					query.executeUpdate();
				} catch (SQLException e) {
				} 
			} 
		} finally {
			closeConnection(conn);
		} 
	} 

	/**
	 * Gets all the Event Instances for active event instances.
	 * 
	 * @return
	 * @throws SQLException
	 */
	public EventInstance[] readActiveEventInstances() throws SQLException {
		// Here an instance counts as active when COUNT is above zero; columns are read by name,
		// not by position.
		final String QUERY_STRING = "SELECT * FROM EVENT.EVENT_INSTANCE WHERE COUNT > 0";
		Connection conn = getConnection();
		Statement query = null;
		ResultSet eventsSet = null;
		List<EventInstance> eventInstanceList = new ArrayList<EventInstance>();
		try {
			query = conn.createStatement();
			eventsSet = query.executeQuery(QUERY_STRING);
			EventInstance eventInstance = null;
			while (eventsSet.next()) {
				eventInstance = new EventInstance();
				eventInstance.setEventInstanceId(eventsSet.getString("EVENT_INSTANCE_ID"));
				eventInstance.setEventTypeId(String.valueOf(eventsSet.getInt("EVENT_TYPE_ID")));
				eventInstance.setEventPropertyId(eventsSet.getString("EVENT_PROPERTY_ID"));
				eventInstance.setCount(eventsSet.getInt("COUNT"));
				eventInstance.setHandle(eventsSet.getLong("HANDLE"));
				eventInstanceList.add(eventInstance);
			} 
		} finally {
			closeConnection(conn);
		} 
		return eventInstanceList.toArray(new EventInstance[eventInstanceList.size()]);
	} 

	/**
	 * Gets all the EventInstances with count 0 that are not linked to a
	 * scenario instance.
	 * 
	 * @return
	 * @throws SQLException
	 */
	public EventInstance[] readInactiveEventInstances() throws SQLException {
		// The subquery leaves out event rows that belong to a scenario instance, which share its
		// id because createScenarioInstance writes both, so only standalone instances with a zero
		// count remain.
		final String QUERY_STRING = "SELECT * FROM EVENT.EVENT_INSTANCE WHERE COUNT = 0 AND EVENT_INSTANCE_ID NOT IN (SELECT SCENARIO_INSTANCE_ID FROM EVENT.SCENARIO_INSTANCE)";
		Connection conn = getConnection();
		Statement query = null;
		ResultSet eventsSet = null;
		List<EventInstance> eventInstanceList = new ArrayList<EventInstance>();
		try {
			query = conn.createStatement();
			eventsSet = query.executeQuery(QUERY_STRING);
			EventInstance eventInstance = null;
			while (eventsSet.next()) {
				eventInstance = new EventInstance();
				eventInstance.setEventInstanceId(eventsSet.getString("EVENT_INSTANCE_ID"));
				eventInstance.setEventTypeId(String.valueOf(eventsSet.getInt("EVENT_TYPE_ID")));
				eventInstance.setEventPropertyId(eventsSet.getString("EVENT_PROPERTY_ID"));
				eventInstance.setCount(eventsSet.getInt("COUNT"));
				eventInstance.setHandle(eventsSet.getLong("HANDLE"));
				eventInstanceList.add(eventInstance);
			} 
		} finally {
			closeConnection(conn);
		} 
		return eventInstanceList.toArray(new EventInstance[eventInstanceList.size()]);
	} 

	/**
	 * Entries in the Many-Many relationship table connecting the scenario
	 * template entries and event type entries. This method links the scenario
	 * template to the given event types.
	 * 
	 * @param templateId
	 * @param eventTypes
	 */
	public void createScenarioEventTypes(int templateId, EventType[] eventTypes) {
		// The template id is an int placed into the SQL text, so the statement holds its digits,
		// and only the event type id is bound; the event type ids must already be set, for example
		// by createEventTypes. Errors are printed and swallowed.
		final String QUERY_STRING = "INSERT INTO EVENT.SCENARIO_TEMPLATE_x_EVENT_TYPE VALUES(" + templateId + ", ?)";
		Connection conn = getConnection();
		PreparedStatement query = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			for (EventType eventType : eventTypes) {
				query.setInt(1, Integer.parseInt(eventType.getEventId()));
				query.executeUpdate();
			} 
		} catch (SQLException se) {
			se.printStackTrace();
		} finally {
			closeConnection(conn);
		} 
	} 

	/**
	 * Method createEventAttributes.
	 * 
	 * @param eventAttributes
	 * @throws SQLException
	 */
	public void createEventAttributes(EventAttribute eventAttributes[]) throws SQLException {
		// The event type id is bound as a string, unlike the overload below, which places it into
		// the SQL text as an int.
		final String QUERY_STRING = "INSERT INTO EVENT.EVENT_ATTRIBUTE(EVENT_TYPE_ID, NAME, TYPE) VALUES(?, ?, ?)";
		Connection conn = getConnection();
		PreparedStatement query = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			for (EventAttribute eventAttrib : eventAttributes) {
				query.setString(1, eventAttrib.getEventTypeId());
				query.setString(2, eventAttrib.getName());
				query.setString(3, eventAttrib.getType());
				query.executeUpdate();
			} 
		} finally {
			closeConnection(conn);
		} 
	} 

	/**
	 * Method createEventAttributes.
	 * 
	 * @param eventTypeId
	 * @param attributes
	 * @throws SQLException
	 */
	public void createEventAttributes(int eventTypeId, EventAttribute attributes[]) throws SQLException {
		// Every attribute in the array is inserted under the one event type id that is built into
		// the statement text.
		final String QUERY_STRING = "INSERT INTO EVENT.EVENT_ATTRIBUTE(EVENT_TYPE_ID, NAME, TYPE) VALUES(" + eventTypeId + ", ?, ?)";
		Connection conn = getConnection();
		PreparedStatement query = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			for (int i = 0; i < attributes.length; i++) {
				query.setString(1, attributes[i].getName());
				query.setString(2, attributes[i].getType());
				query.executeUpdate();
			} 
		} finally {
			closeConnection(conn);
		} 
	} 

	/**
	 * method createScenarioInstanceEventInstances.
	 * 
	 * @param instance
	 * @param eventInstances
	 * @throws SQLException
	 */
	public void createScenarioInstanceEventInstances(ScenarioInstance instance, EventInstance[] eventInstances) throws SQLException {
		System.out.println(instance.getInstanceId());
		System.out.println(instance.getTemplateId());
		// The five link-table values are positional: scenario instance id, template id, event
		// instance id, property id and event type id.
		final String QUERY_STRING = "INSERT INTO EVENT.SCEN_INSTANCE_x_EVENT_INSTANCE VALUES (?, ?, ?, ?, ?)";
		Connection conn = getConnection();
		PreparedStatement query = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			// The scenario keys are set once before the loop; a PreparedStatement keeps bound
			// values between executions, so each insert reuses them and only parameters 3 to 5
			// change.
			query.setString(1, instance.getInstanceId());
			query.setInt(2, Integer.parseInt(instance.getTemplateId()));
			for (int i = 0; i < eventInstances.length; i++) {
				query.setString(3, eventInstances[i].getEventInstanceId());
				query.setString(4, eventInstances[i].getEventPropertyId());
				System.out.println(eventInstances[i].getEventTypeId());
				query.setInt(5, Integer.parseInt(eventInstances[i].getEventTypeId()));
				query.executeUpdate();
			} 
		} finally {
			closeConnection(conn);
		} 
	} 

	/**
	 * Gets all the active EventInstances whose HANDLE is -1.
	 * 
	 * @return
	 * @throws SQLException
	 */
	public EventInstance[] readActiveEventInstancesWithoutHandle() throws SQLException {
		// Rows with COUNT above zero and HANDLE equal to -1 are returned, mapped by the positional
		// readEventInstances.
		final String QUERY_STRING = "SELECT * FROM EVENT.EVENT_INSTANCE WHERE COUNT > 0 AND HANDLE = -1";
		EventInstance[] instances = readEventInstances(QUERY_STRING);
		return instances;
	} 

	/**
	 * Gets the active event instances whose handle is -1 among the given
	 * event instances.
	 * 
	 * @param instances
	 * @return
	 * @throws SQLException
	 */
	public EventInstance[] readActiveEventInstancesWithoutHandle(EventInstance[] instances) throws SQLException {
		// Builds one "?," per instance and removes the final comma, so three instances give
		// "?,?,?". An empty array makes the substring end index -1, which throws
		// StringIndexOutOfBoundsException.
		StringBuilder placeholders = new StringBuilder();
		// The ids are collected in the same order as the placeholders, so each one is bound to its
		// matching position.
		List<Object> instanceIds = new ArrayList<Object>();
		for (EventInstance instance : instances) {
			placeholders.append("?,");
			instanceIds.add(instance.getEventInstanceId());
		} 
		// Only the list of placeholders is added to the SQL text; the ids themselves are bound as
		// parameters.
		final String QUERY_STRING = "SELECT * FROM EVENT.EVENT_INSTANCE WHERE COUNT > 0 AND HANDLE = -1 AND EVENT_INSTANCE_ID IN (" + placeholders.substring(0, placeholders.length() - 1) + ")";
		return readEventInstances(QUERY_STRING, instanceIds.toArray());
	} 

	/**
	 * Gets all the event instances with handle greater than 0 and whose count
	 * is 0.
	 * 
	 * @return
	 * @throws SQLException
	 */
	public EventInstance[] readInactiveEventInstancesWithHandle() throws SQLException {
		// Selects rows that are no longer counted (COUNT = 0) but still carry a positive handle.
		final String QUERY_STRING = "SELECT * FROM EVENT.EVENT_INSTANCE WHERE COUNT = 0 AND HANDLE > 0";
		return readEventInstances(QUERY_STRING);
	} 

	/**
	 * Gets the inactive event instances with handle greater than 0 among the
	 * given event instances.
	 * 
	 * @param instances
	 * @return
	 * @throws SQLException
	 */
	public EventInstance[] readInactiveEventInstancesWithHandle(EventInstance[] instances) throws SQLException {
		// Builds the placeholder list in the same way as readActiveEventInstancesWithoutHandle,
		// with the same exception for an empty array.
		StringBuilder placeholders = new StringBuilder();
		List<Object> instanceIds = new ArrayList<Object>();
		for (EventInstance instance : instances) {
			placeholders.append("?,");
			instanceIds.add(instance.getEventInstanceId());
		} 
		final String QUERY_STRING = "SELECT * FROM EVENT.EVENT_INSTANCE WHERE COUNT = 0 AND HANDLE > 0 AND EVENT_INSTANCE_ID IN (" + placeholders.substring(0, placeholders.length() - 1) + ")";
		return readEventInstances(QUERY_STRING, instanceIds.toArray());
	} 

	/**
	 * Gets all the event instances whose count is greater than 0 and handle is
	 * also greater than 0.
	 * 
	 * @return
	 * @throws SQLException
	 */
	public EventInstance[] readActiveEventInstancesWithHandle() throws SQLException {
		// Selects rows that are both counted and already hold a positive handle.
		final String QUERY_STRING = "SELECT * FROM EVENT.EVENT_INSTANCE WHERE COUNT > 0 AND HANDLE > 0";
		return readEventInstances(QUERY_STRING);
	} 

	/**
	 * Gets an active event instance with the given instance id and property id
	 * whose handle is also greater than 0.
	 * 
	 * @param instanceId
	 * @param propertyId
	 * @return
	 * @throws SQLException
	 */
	public EventInstance[] readActiveEventInstancesWithHandle(String instanceId, String propertyId) throws SQLException {
		// Returns an array because the two keys do not include the event type id, so more than one
		// row can match.
		final String QUERY_STRING = "SELECT * FROM EVENT.EVENT_INSTANCE WHERE COUNT > 0 AND HANDLE > 0 AND EVENT_INSTANCE_ID = ? AND EVENT_PROPERTY_ID = ?";
		return readEventInstances(QUERY_STRING, instanceId, propertyId);
	} 

	/**
	 * Gets the event instances linked to a given scenario instance.
	 * 
	 * @param scenario
	 * @return
	 * @throws SQLException
	 */
	public EventInstance[] readEventInstances(ScenarioInstance scenario) throws SQLException {
		// The explicit column list follows the order readEventInstances reads: instance id,
		// property id, count, handle, event type id.
		final String QUERY_STRING = "SELECT E.EVENT_INSTANCE_ID, E.EVENT_PROPERTY_ID, COUNT, HANDLE, E.EVENT_TYPE_ID FROM EVENT.EVENT_INSTANCE E, EVENT.SCEN_INSTANCE_x_EVENT_INSTANCE S WHERE S.SCENARIO_INSTANCE_ID=? AND S.SCENARIO_TEMPLATE_ID=? AND S.EVENT_INSTANCE_ID=E.EVENT_INSTANCE_ID AND S.EVENT_PROPERTY_ID=E.EVENT_PROPERTY_ID AND S.EVENT_TYPE_ID=E.EVENT_TYPE_ID";
		// The template id is boxed as an Integer so that setObject binds it as a number.
		return readEventInstances(QUERY_STRING, scenario.getInstanceId(), Integer.valueOf(Integer.parseInt(scenario.getTemplateId())));
	} 

	/**
	 * Updates the given Event instances with the given HANDLE value.
	 * 
	 * @param eventInstances
	 * @param handle
	 * @throws SQLException
	 */
	public void updateEventInstancesWithHandle(EventInstance eventInstances[], long handle) throws SQLException {
		// The long handle is placed into the SQL text, so a handle of 5 gives "SET HANDLE = 5" and
		// -1 gives "SET HANDLE = -1"; each element is then matched on its three keys.
		final String QUERY_STRING = "UPDATE EVENT.EVENT_INSTANCE SET HANDLE = " + handle + " WHERE EVENT_INSTANCE_ID = ? AND EVENT_PROPERTY_ID = ? AND EVENT_TYPE_ID = ?";
		Connection conn = getConnection();
		PreparedStatement query = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			for (int i = 0; i < eventInstances.length; i++) {
				query.setString(1, eventInstances[i].getEventInstanceId());
				query.setString(2, eventInstances[i].getEventPropertyId());
				query.setInt(3, Integer.parseInt(eventInstances[i].getEventTypeId()));
				query.executeUpdate();
			} 
		} finally {
			closeConnection(conn);
		} 
	} 

	/**
	 * this method reads the event count, handle and event type id values for
	 * the list of EventInstances in eventInstances and modifies the event
	 * details specified in the array.
	 * 
	 * @param eventInstances
	 * @return updated list of EventInstance
	 * @throws SQLException
	 */
	public EventInstance[] readEventInstanceDetails(EventInstance eventInstances[]) throws SQLException {
		// Updates the given objects in place and returns the same array. The lookup does not use
		// the type id, so if several rows match, the last row read wins, and an instance with no
		// row keeps its old values.
		final String QUERY_STRING = "SELECT COUNT, HANDLE, EVENT_TYPE_ID FROM EVENT.EVENT_INSTANCE WHERE EVENT_INSTANCE_ID = ? AND EVENT_PROPERTY_ID = ?";
		Connection conn = getConnection();
		PreparedStatement query = null;
		ResultSet resultSet = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			for (int i = 0; i < eventInstances.length; i++) {
				query.setString(1, eventInstances[i].getEventInstanceId());
				query.setString(2, eventInstances[i].getEventPropertyId());
				// Running the statement again closes the ResultSet from the previous pass, as JDBC
				// requires, so one variable is enough.
				resultSet = query.executeQuery();
				while (resultSet.next()) {
					eventInstances[i].setCount(resultSet.getInt(1));
					eventInstances[i].setHandle(resultSet.getLong(2));
					eventInstances[i].setEventTypeId(String.valueOf(resultSet.getInt(3)));
				} 
			} 
		} finally {
			closeConnection(conn);
		} 
		return eventInstances;
	} 

	/**
	 * this method reads the eventInstance details for the SQL given and
	 * creates a list of EventInstance objects.
	 * 
	 * @param queryString
	 * @return list of EventInstance objects
	 * @throws SQLException
	 */
	private EventInstance[] readEventInstances(String queryString) throws SQLException {
		// Runs the query with no bound parameters; the SQL text must then contain no placeholders.
		return readEventInstances(queryString, new Object[0]);
	} 

	/**
	 * this method reads the eventInstance details for the SQL given, binding
	 * the given values to its parameters, and creates a list of EventInstance
	 * objects.
	 * 
	 * @param queryString
	 * @param params
	 * @return list of EventInstance objects
	 * @throws SQLException
	 */
	private EventInstance[] readEventInstances(String queryString, Object... params) throws SQLException {
		// Values are bound in order with setObject at positions 1 to n, and each row is read by
		// position, so every query passed here must return instance id, property id, count, handle
		// and event type id as its first five columns.
		Connection conn = getConnection();
		PreparedStatement query = null;
		ResultSet resultSet = null;
		EventInstance event = null;
		List<EventInstance> events = null;
		try {
			query = conn.prepareStatement(queryString);
			for (int i = 0; i < params.length; i++) {
				query.setObject(i + 1, params[i]);
			}
			resultSet = query.executeQuery();
			events = new ArrayList<EventInstance>();
			while (resultSet.next()) {
				event = new EventInstance();
				event.setEventInstanceId(resultSet.getString(1));
				event.setEventPropertyId(resultSet.getString(2));
				event.setCount(resultSet.getInt(3));
				event.setHandle(resultSet.getLong(4));
				event.setEventTypeId(String.valueOf(resultSet.getInt(5)));
				events.add(event);
			} 
		} finally {
			closeConnection(conn);
		} 
		// The list is created only after the query runs, so this line is reached only once the
		// list exists; an empty result gives an empty array.
		return events.toArray(new EventInstance[events.size()]);
	} 

	/**
	 * Method readEventAttributes.
	 * 
	 * @param eventTypeId
	 * @return String
	 * @throws SQLException
	 */
	public String readEventAttributes(String eventTypeId) throws SQLException {
		// Returns the single EVENT_ATTRIBUTES column of the event type as one string, or null when
		// the type id matches no row.
		final String QUERY_STRING = "SELECT EVENT_ATTRIBUTES FROM EVENT.EVENT_TYPE WHERE EVENT_TYPE_ID = ?";
		Connection conn = getConnection();
		PreparedStatement query = null;
		ResultSet resultSet = null;
		String eventAttribs = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			query.setString(1, eventTypeId);
			resultSet = query.executeQuery();
			if (resultSet != null && resultSet.next()) {
				eventAttribs = resultSet.getString(1);
			} 
		} finally {
			closeConnection(conn);
		} 
		return eventAttribs;
	} 

	/**
	 * this method increments the count of the given event instance by 1.
	 * 
	 * @param eventInstance
	 * @throws SQLException
	 */
	private void updateEventInstanceCount(EventInstance eventInstance) throws SQLException {
		// Reads the three keys once so that the same values can be bound to both the subquery and
		// the outer WHERE clause.
		String instanceId = eventInstance.getEventInstanceId();
		String propertyId = eventInstance.getEventPropertyId();
		String typeId = eventInstance.getEventTypeId();
		// The subquery computes COUNT + 1 from the same row that is being updated; parameters 1 to
		// 3 belong to the subquery and 4 to 6 to the outer match.
		String QUERY_STRING = "UPDATE EVENT.EVENT_INSTANCE SET COUNT = (SELECT COUNT+1 AS NEWCOUNT FROM EVENT.EVENT_INSTANCE WHERE EVENT_INSTANCE_ID=? AND EVENT_PROPERTY_ID = ? AND EVENT_TYPE_ID = ?) WHERE EVENT_INSTANCE_ID=? AND EVENT_PROPERTY_ID = ? AND EVENT_TYPE_ID = ?";
		Connection conn = getConnection();
		PreparedStatement query = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			query.setString(1, instanceId);
			query.setString(2, propertyId);
			query.setString(3, typeId);
			query.setString(4, instanceId);
			query.setString(5, propertyId);
			query.setString(6, typeId);
			query.executeUpdate();
		} finally {
			closeConnection(conn);
		} 
	} 

	/**
	 * this method decrements the count of each given event instance by 1.
	 * 
	 * @param events
	 * @throws SQLException
	 */
	public void decrementEventInstanceCount(EventInstance[] events) throws SQLException {
		// Each matched row drops by one, for example 2 to 1. No lower limit is applied, so a row
		// at 0 goes to -1, which matches neither the COUNT > 0 nor the COUNT = 0 queries above.
		final String QUERY_STRING = "UPDATE EVENT.EVENT_INSTANCE SET COUNT = (SELECT COUNT-1 AS NEWCOUNT FROM EVENT.EVENT_INSTANCE WHERE EVENT_INSTANCE_ID=? AND EVENT_PROPERTY_ID=? AND EVENT_TYPE_ID=?) WHERE EVENT_INSTANCE_ID=? AND EVENT_PROPERTY_ID=? AND EVENT_TYPE_ID=?";
		Connection conn = getConnection();
		PreparedStatement query = null;
		String instanceId = null;
		String propertyId = null;
		String eventTypeId = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			for (int i = 0; i < events.length; i++) {
				instanceId = events[i].getEventInstanceId();
				propertyId = events[i].getEventPropertyId();
				eventTypeId = events[i].getEventTypeId();
				// The six parameters repeat the three keys: the first three feed the subquery that
				// reads the current count, and the last three pick the row to update.
				query.setString(1, instanceId);
				query.setString(2, propertyId);
				query.setString(3, eventTypeId);
				query.setString(4, instanceId);
				query.setString(5, propertyId);
				query.setString(6, eventTypeId);
				query.executeUpdate();
			} 
		} finally {
			closeConnection(conn);
		} 
	} 

	/**
	 * this method increments the count of each given event instance by 1.
	 * 
	 * @param events
	 * @throws SQLException
	 */
	public void incrementEventInstanceCount(EventInstance[] events) throws SQLException {
		// Each matched row rises by one; going from 0 to 1 moves an instance out of the COUNT = 0
		// queries and into the COUNT > 0 ones.
		final String QUERY_STRING = "UPDATE EVENT.EVENT_INSTANCE SET COUNT = (SELECT COUNT+1 AS NEWCOUNT FROM EVENT.EVENT_INSTANCE WHERE EVENT_INSTANCE_ID=? AND EVENT_PROPERTY_ID=? AND EVENT_TYPE_ID=?) WHERE EVENT_INSTANCE_ID=? AND EVENT_PROPERTY_ID=? AND EVENT_TYPE_ID=?";
		Connection conn = getConnection();
		PreparedStatement query = null;
		String instanceId = null;
		String propertyId = null;
		String eventTypeId = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			for (int i = 0; i < events.length; i++) {
				instanceId = events[i].getEventInstanceId();
				propertyId = events[i].getEventPropertyId();
				eventTypeId = events[i].getEventTypeId();
				query.setString(1, instanceId);
				query.setString(2, propertyId);
				query.setString(3, eventTypeId);
				query.setString(4, instanceId);
				query.setString(5, propertyId);
				query.setString(6, eventTypeId);
				query.executeUpdate();
			} 
		} finally {
			closeConnection(conn);
		} 
	} 

	/**
	 * Method getEventInstances.
	 * 
	 * @param scenario
	 * @return EventInstance[]
	 * @throws SQLException
	 */
	public EventInstance[] getEventInstances(ScenarioInstance scenario) throws SQLException {
		// Reads only the link table, so the returned instances carry ids and type ids but no count
		// or handle; readEventInstanceDetails can fill those in.
		final String QUERY_STRING = "SELECT * FROM EVENT.SCEN_INSTANCE_x_EVENT_INSTANCE WHERE SCENARIO_INSTANCE_ID = ? AND SCENARIO_TEMPLATE_ID = ?";
		Connection conn = getConnection();
		PreparedStatement query = null;
		ResultSet resultSet = null;
		EventInstance event = null;
		List events = new ArrayList();
		try {
			query = conn.prepareStatement(QUERY_STRING);
			query.setString(1, scenario.getInstanceId());
			query.setInt(2, Integer.parseInt(scenario.getTemplateId()));
			resultSet = query.executeQuery();
			if (resultSet != null) {
				while (resultSet.next()) {
					event = new EventInstance();
					event.setEventInstanceId(resultSet.getString("EVENT_INSTANCE_ID"));
					event.setEventPropertyId(resultSet.getString("EVENT_PROPERTY_ID"));
					// The event type id is taken as the column's string form, not converted from
					// an int as in the other readers.
					event.setEventTypeId(resultSet.getString("EVENT_TYPE_ID"));
					events.add(event);
				} 
			} 
		} finally {
			closeConnection(conn);
		} 
		return (EventInstance[]) events.toArray(new EventInstance[events.size()]);
	} 

	/**
	 * Deletes all the mapping table entries between the current scenario
	 * instance and the event instances that are stored in the Many-to-Many
	 * relationship table.
	 * 
	 * @param scenario
	 * @throws SQLException
	 */
	public void deleteScenarioInstanceEventInstances(ScenarioInstance scenario) throws SQLException {
		// Removes every link row for the scenario instance, across all linked event instances, in
		// a single statement.
		final String QUERY_STRING = "DELETE FROM EVENT.SCEN_INSTANCE_x_EVENT_INSTANCE WHERE SCENARIO_INSTANCE_ID = ? AND SCENARIO_TEMPLATE_ID = ?";
		Connection conn = getConnection();
		PreparedStatement query = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			query.setString(1, scenario.getInstanceId());
			query.setInt(2, Integer.parseInt(scenario.getTemplateId()));
			query.executeUpdate();
		} finally {
			closeConnection(conn);
		} 
	} 

	/**
	 * Method deleteEventInstance.
	 * 
	 * @param instance
	 * @throws SQLException
	 */
	public void deleteEventInstance(ScenarioInstance instance) throws SQLException {
		// The delete does not filter on property id, so every event row with this instance id and
		// this template id as its type is removed.
		final String QUERY_STRING = "DELETE FROM EVENT.EVENT_INSTANCE WHERE EVENT_INSTANCE_ID = ? AND EVENT_TYPE_ID = ?";
		Connection conn = getConnection();
		PreparedStatement query = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			query.setString(1, instance.getInstanceId());
			query.setInt(2, Integer.parseInt(instance.getTemplateId()));
			query.executeUpdate();
		} finally {
			closeConnection(conn);
		} 
	} 

	/**
	 * Method deleteScenarioParameterInstances.
	 * 
	 * @param scenario
	 * @throws SQLException
	 */
	public void deleteScenarioParameterInstances(ScenarioInstance scenario) throws SQLException {
		// Removes all stored parameter values of the scenario instance at once.
		final String QUERY_STRING = "DELETE FROM EVENT.SCENARIO_PARAMETER_INSTANCE WHERE SCENARIO_INSTANCE_ID = ? AND SCENARIO_TEMPLATE_ID = ?";
		Connection conn = getConnection();
		PreparedStatement query = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			query.setString(1, scenario.getInstanceId());
			query.setInt(2, Integer.parseInt(scenario.getTemplateId()));
			query.executeUpdate();
		} finally {
			closeConnection(conn);
		} 
	} 

	/**
	 * Method deleteScenarioInstance.
	 * 
	 * @param scenario
	 * @throws SQLException
	 */
	public void deleteScenarioInstance(ScenarioInstance scenario) throws SQLException {
		// Deletes only the scenario instance row; its link rows, parameter values and event
		// instance row are removed by the other delete methods.
		final String QUERY_STRING = "DELETE FROM EVENT.SCENARIO_INSTANCE WHERE SCENARIO_INSTANCE_ID = ? AND SCENARIO_TEMPLATE_ID = ?";
		Connection conn = getConnection();
		PreparedStatement query = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			query.setString(1, scenario.getInstanceId());
			query.setInt(2, Integer.parseInt(scenario.getTemplateId()));
			query.executeUpdate();
		} finally {
			closeConnection(conn);
		} 
	} 

	/**
	 * Method readEventTypes.
	 * 
	 * @param scenario
	 * @return EventType[]
	 * @throws SQLException
	 */
	public EventType[] readEventTypes(ScenarioTemplate scenario) throws SQLException {
		// Returns one EventType per link row for the template, with only the id filled in; names
		// and descriptions are not read.
		final String QUERY_STRING = "SELECT EVENT_TYPE_ID FROM EVENT.SCENARIO_TEMPLATE_x_EVENT_TYPE WHERE SCENARIO_TEMPLATE_ID = ?";
		Connection conn = getConnection();
		PreparedStatement query = null;
		ResultSet result = null;
		EventType[] eventTypes = null;
		List events = null;
		EventType eventType = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			query.setInt(1, Integer.parseInt(scenario.getTemplateId()));
			result = query.executeQuery();
			if (result != null) {
				events = new ArrayList();
				while (result.next()) {
					eventType = new EventType();
					eventType.setEventId(String.valueOf(result.getInt(1)));
					events.add(eventType);
				} 
			} 
		} finally {
			closeConnection(conn);
		}
		return (EventType[]) events.toArray(new EventType[events.size()]);
	} 

	/**
	 * Method readEventCategories.
	 * 
	 * @param subString
	 * @return String[]
	 * @throws SQLException
	 */
	public String[] readEventCategories(String subString) throws SQLException {
		// Returns the distinct stored values, in sorted order, of any parameter named
		// 'event_category' that start with the given text.
		final String QUERY_STRING = "select distinct param_value from event.scenario_parameter_instance I, event.scenario_parameter P where I.param_id=P.param_id and P.name='event_category' and I.param_value like ? order by param_value";
		Connection conn = getConnection();
		PreparedStatement query = null;
		ResultSet result = null;
		List<String> categories = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			// Matches by prefix: "net" becomes the pattern "net%". Any % or _ in the argument also
			// act as wildcards, and a null argument becomes the pattern "null%" through string
			// concatenation.
			query.setString(1, subString + "%");
			result = query.executeQuery();
			if (result != null) {
				categories = new ArrayList<String>();
				while (result.next()) {
					categories.add(result.getString(1));
				} 
			} 
		} finally {
			closeConnection(conn);
		}
		return categories.toArray(new String[categories.size()]);
	} 

	/**
	 * Method readScenarioInstanceDetails.
	 * 
	 * @param scenarioInstanceName
	 * @return ScenarioInstance
	 * @throws SQLException
	 */
	public ScenarioInstance readScenarioInstanceDetails(String scenarioInstanceName) throws SQLException {
		// Looks up the instance through the NAME of its event instance row; the join does not
		// check the property id, and only the first matching row is used.
		final String QUERY_STRING = "SELECT * FROM EVENT.SCENARIO_INSTANCE S, EVENT.EVENT_INSTANCE E WHERE NAME = ? AND S.SCENARIO_INSTANCE_ID=E.EVENT_INSTANCE_ID AND S.SCENARIO_TEMPLATE_ID=E.EVENT_TYPE_ID";
		ScenarioInstance instance = null;
		Connection conn = getConnection();
		PreparedStatement query = null;
		ResultSet result = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			query.setString(1, scenarioInstanceName);
			result = query.executeQuery();
			if (result != null && result.next()) {
				instance = new ScenarioInstance();
				instance.setInstanceId(result.getString("SCENARIO_INSTANCE_ID"));
				instance.setTemplateId(String.valueOf(result.getInt("SCENARIO_TEMPLATE_ID")));
				// The name is copied from the argument instead of being read from the row, because
				// the lookup is by name.
				instance.setName(scenarioInstanceName);
				instance.setActive(result.getBoolean("ACTIVE"));
				instance.setDefinition(result.getString("DEFINITION"));
			} 
		} finally {
			closeConnection(conn);
		} 
		return instance;
	} 

	/**
	 * Method readScenarioInstance.
	 * 
	 * @param scenarioInstanceId
	 * @param scenarioTemplateId
	 * @return ScenarioInstance
	 * @throws SQLException
	 */
	public ScenarioInstance readScenarioInstance(String scenarioInstanceId, String scenarioTemplateId) throws SQLException {
		// Loads one scenario instance by its id and template id, together with the name from its
		// event instance row, or returns null when nothing matches.
		final String QUERY_STRING = "SELECT * FROM EVENT.SCENARIO_INSTANCE S, EVENT.EVENT_INSTANCE E WHERE SCENARIO_INSTANCE_ID = ? AND SCENARIO_TEMPLATE_ID = ? AND S.SCENARIO_INSTANCE_ID=E.EVENT_INSTANCE_ID AND S.SCENARIO_TEMPLATE_ID=E.EVENT_TYPE_ID";
		ScenarioInstance instance = null;
		Connection conn = getConnection();
		PreparedStatement query = null;
		ResultSet result = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			query.setString(1, scenarioInstanceId);
			query.setInt(2, Integer.parseInt(scenarioTemplateId));
			result = query.executeQuery();
			if (result != null && result.next()) {
				instance = new ScenarioInstance();
				instance.setInstanceId(result.getString("SCENARIO_INSTANCE_ID"));
				instance.setTemplateId(String.valueOf(result.getInt("SCENARIO_TEMPLATE_ID")));
				instance.setName(result.getString("NAME"));
				instance.setActive(result.getBoolean("ACTIVE"));
				instance.setDefinition(result.getString("DEFINITION"));
			} 
		} finally {
			closeConnection(conn);
		} 
		return instance;
	} 

	/**
	 * Method readScenarioInstanceCategory.
	 * 
	 * @param instance
	 * @return String
	 * @throws SQLException
	 */
	public String readScenarioInstanceCategory(ScenarioInstance instance) throws SQLException {
		// Follows the template's parameter named 'event_category' of type 'String' to the value
		// stored for this instance; the first value found is returned, or null when the parameter
		// or its value does not exist.
		final String QUERY_STRING = "SELECT PARAM_VALUE FROM EVENT.SCENARIO_INSTANCE SI, EVENT.SCENARIO_PARAMETER SP, EVENT.SCENARIO_PARAMETER_INSTANCE SPI WHERE SI.SCENARIO_INSTANCE_ID=? AND SI.SCENARIO_TEMPLATE_ID=? AND SP.SCENARIO_TEMPLATE_ID=SI.SCENARIO_TEMPLATE_ID AND SP.NAME='event_category' AND SP.TYPE='String' AND SP.PARAM_ID=SPI.PARAM_ID AND SI.SCENARIO_TEMPLATE_ID=SPI.SCENARIO_TEMPLATE_ID AND SI.SCENARIO_INSTANCE_ID=SPI.SCENARIO_INSTANCE_ID";
		String strCategory = null;
		Connection conn = getConnection();
		PreparedStatement query = null;
		ResultSet result = null;
		try {
			query = conn.prepareStatement(QUERY_STRING);
			query.setString(1, instance.getInstanceId());
			query.setInt(2, Integer.parseInt(instance.getTemplateId()));
			result = query.executeQuery();
			if (result != null && result.next()) {
				strCategory = result.getString(1);
			} 
		} finally {
			closeConnection(conn);
		} 
		return strCategory;
	} 
}
