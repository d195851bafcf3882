package com.ibm.util.persistence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.logging.Logger;

/**
 * Base class for Data Manager
 * 
 *
 */

public class BaseDataManager {
    protected Logger m_log = Logger.getLogger(getClass().getName());

    /**
     * Shared by every data manager subclass as the JNDI name of the data source.
     */
    protected static String jdbcJndi = "java:comp/env/jdbc/iif";
    
    
    /**
     * Closes the objects we used to access the DB.
     * @param connection Connection
     * @param pstatement PreparedStatement
     * @param rs ResultSet
     */
    protected void tidy(Connection connection, PreparedStatement pstatement, ResultSet rs) {
        // Closed in reverse order of opening: result set, then statement, then connection. Each
        // close has its own try so one failure does not stop the rest.
        try {
            if (rs != null)
                rs.close();
        } catch (Exception e) {
            // Close failures are only logged; tidy runs in finally blocks and must not replace the
            // exception already being thrown.
            m_log.severe("Failed to close resultSet" + e);
            // ignore this one
        }

        try {
            if (pstatement != null)
                pstatement.close();
        } catch (Exception e) {
            m_log.severe("Failed to close statement " + e);
            // ignore this one
        }
        try {
            if (connection != null)
                connection.close();
        } catch (Exception e) {
            m_log.severe("Failed to close connection" + e);
            // ignore this one
        }
    }


}
