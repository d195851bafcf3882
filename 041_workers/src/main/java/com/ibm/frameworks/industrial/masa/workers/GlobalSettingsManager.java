/*
 * Reads and replaces the adapter settings: queue name, connection factory, JNDI initial context
 * factory and provider URL, user name and password. getAdapterSettings returns the first row the
 * list command gives back. updateAdapterSettings deletes every row of GLOBAL_SETTINGS and then
 * inserts one new row built from its arguments. Both methods get a connection from ManagerBase,
 * close it in finally, rethrow CommandException unchanged and wrap any other exception in a
 * CommandException prefixed with the method name.
 */
package com.ibm.frameworks.industrial.masa.workers;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.maa.vo.GlobalSettingsVO;
import com.ibm.frameworks.industrial.masa.dao.DeleteTableRowsCommand;
import com.ibm.frameworks.industrial.masa.dao.globalsettings.GlobalSettingsCreateCommand;
import com.ibm.frameworks.industrial.masa.dao.globalsettings.GlobalSettingsListCommand;
import com.ibm.frameworks.industrial.servicefactory.JndiServiceFactory;

import java.sql.Connection;
import java.util.Collection;
import java.util.logging.Logger;

/**
 *
 * Manager for GlobalSettings
 */

public class GlobalSettingsManager extends ManagerBase {

    // ============================ 
    // == attributes
    // ============================ 
    private static final String copyWriteStmt = "/** \n"+
        "\t * (C)Copyright Acme Widgets Ltd. 2004, 2003 \n"+
        "\t * ALL RIGHTS RESERVED \n"+
        "\t */";

    protected static Logger m_log =
        Logger.getLogger("com.ibm.frameworks.industrial.masa.workers.GlobalSettingsManager");

    // ============================ 
    // == methods
    // ============================ 


    public static GlobalSettingsVO getAdapterSettings()
        throws CommandException
    {
        Connection conn = null;
        // Stays null when no settings row exists, so callers must handle a null result.
        GlobalSettingsVO globalSettingsVO = null;
        try {
            conn = getDbConnection();
            GlobalSettingsListCommand listCommand = 
                new GlobalSettingsListCommand();
            listCommand.findAllKeys();
            Collection coll = getListResults(listCommand, conn);
            if (coll != null && coll.size() > 0) {
                // Only the first element is read. After a successful updateAdapterSettings the
                // table holds the one row it inserted, so that row is returned.
                globalSettingsVO = (GlobalSettingsVO) coll.toArray()[0];
            }

        }
        catch (CommandException e1) {
            m_log.severe("getAdapterSettings:" + 
                         e1.getLocalizedMessage());
            throw e1;
        }
        catch (Exception e1) {
            m_log.severe("getAdapterSettings:" +  e1.getMessage());
            throw new CommandException("getAdapterSettings:" + 
                                       e1.getMessage());
        } finally {         
            if (conn != null) {
                JndiServiceFactory.getSingleton().closeConnection(conn);
            }            
             
        }
        return globalSettingsVO;
    }

    /**
     * Synchronized on the class, so two updates in this JVM cannot interleave their delete and
     * insert steps.
     */
    public synchronized static boolean updateAdapterSettings( String queueName,
                                                              String conFactory,
                                                              String jndiInitialContextFactory,
                                                              String jndiProviderURL,
                                                              String userName,
                                                              String password)
        throws CommandException
    {
        Connection conn = null;
        try {
            conn = getDbConnection();
            GlobalSettingsVO glsVO = new GlobalSettingsVO();
            
            glsVO.setQueueName(queueName);
            glsVO.setConFactory(conFactory);
            glsVO.setJNDIInitialContextFactory(jndiInitialContextFactory);
            glsVO.setJNDIProviderUrl(jndiProviderURL);
            glsVO.setUserName(userName);
            glsVO.setPassword(password);
            
            // The delete must come before the insert. In the reverse order the new row would be
            // deleted too. Both commands run on the same conn.
            DeleteTableRowsCommand delCommand = 
                new DeleteTableRowsCommand("GLOBAL_SETTINGS");
            delCommand.setConnection(conn);
            delCommand.execute();
            
            GlobalSettingsCreateCommand createCommand = new GlobalSettingsCreateCommand();
            // The value object holds all six arguments as given, including the password.
            createCommand.setProperty(glsVO);
            createCommand.setConnection(conn);
            createCommand.execute();
        }
        catch (CommandException e1) {
            m_log.severe("updateAdapterSettings:" + 
                         e1.getLocalizedMessage());
            throw e1;
        }
        catch (Exception e1) {
            m_log.severe("updateAdapterSettings:" + e1.getMessage());
            throw new CommandException("updateAdapterSettings:" + 
                                       e1.getMessage());
        } finally {
            if (conn != null) {
                JndiServiceFactory.getSingleton().closeConnection(conn);
            }            
        }
        // Returns true whenever both commands finish without throwing. Any failure reaches the
        // caller only as a CommandException.
        return true;
    }


    /**
     * @return java.lang.String
     */
    public static String getCopyWriteStmt() {
        return copyWriteStmt;
    }
}
