/*
 * Runs the parameter and server configuration DAO commands directly on the jdbc/PPB connection
 * obtained from JndiServiceFactory. Every command follows the same protocol: set its input value
 * object, set the connection, call execute, then read the result (the updated row count or a
 * result collection). Each test shares one connection across all of its commands and closes it in
 * finally, so a failing assertion does not leave it open.
 */
package com.ibm.frameworks.industrial.dao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.sql.Connection;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.dao.properties.PropertyCreateCommand;
import com.ibm.frameworks.industrial.dao.properties.PropertyListCommand;
import com.ibm.frameworks.industrial.dao.properties.PropertyUpdateCommand;
import com.ibm.frameworks.industrial.dao.serverside.ServerConfigCreateCommand;
import com.ibm.frameworks.industrial.dao.serverside.ServerConfigListCommand;
import com.ibm.frameworks.industrial.dao.serverside.ServerConfigUpdateCommand;
import com.ibm.frameworks.industrial.deploy.ConfigurationElement;
import com.ibm.frameworks.industrial.servicefactory.JndiServiceFactory;

/** The parameter (PPB.PPBPARAMETERS) and blob (PPB.PPBSERVERCONFIG) DAO commands on the start's jdbc/PPB. */
public class DaoCommandsTest {

    @BeforeClass
    public static void boot() throws Exception {
        appserver.Start.boot();
    }

    /**
     * Builds a parameter row from its three columns; the list query passes null key and value
     * because it filters by category only.
     */
    static ConfigurationProperties prop(String category, String key, String value) {
        ConfigurationProperties p = new ConfigurationProperties();
        p.setCategory(category);
        p.setKeyname(key);
        p.setValue(value);
        return p;
    }

    /** An update binds the value before the category and key, and changes only the row they name. */
    @Test
    public void parameterCommands() throws Exception {
        Connection conn = JndiServiceFactory.getSingleton().getTargetDatasource("jdbc/PPB");
        try {
            // Inserts two rows in category DaoCat with keys a and b, each through a new create
            // command on the same connection.
            for (ConfigurationProperties p : new ConfigurationProperties[] { prop("DaoCat", "a", "1"), prop("DaoCat", "b", "2") }) {
                PropertyCreateCommand create = new PropertyCreateCommand();
                create.setProperty(p);
                create.setConnection(conn);
                create.execute();
            }
            PropertyUpdateCommand update = new PropertyUpdateCommand();
            update.setProperty(prop("DaoCat", "b", "20"));
            update.setConnection(conn);
            update.execute();
            // Only row DaoCat/b changes, so exactly one row is reported.
            assertEquals(1, update.getRowsUpdated());

            PropertyListCommand list = new PropertyListCommand();
            // Both selectors are set before the connection and execute; the assertions expect
            // exactly the two DaoCat rows, a before b, with b showing the updated value 20.
            list.findByCategory(prop("DaoCat", null, null));
            list.findAllProperties();
            list.setConnection(conn);
            list.execute();
            // getResultAsCollection is cast to the ArrayList of value objects the command fills.
            ArrayList<ConfigurationProperties> rows = (ArrayList<ConfigurationProperties>) list.getResultAsCollection();
            assertEquals(2, rows.size());
            assertEquals("1", rows.get(0).getValue());
            assertEquals("20", rows.get(1).getValue());
        } finally {
            JndiServiceFactory.getSingleton().closeConnection(conn);
        }
    }

    /** Configuration data written through the blob wrapper reads back byte for byte, and an update replaces it. */
    @Test
    public void blobCommands() throws Exception {
        Connection conn = JndiServiceFactory.getSingleton().getTargetDatasource("jdbc/PPB");
        try {
            ConfigurationElement ce = new ConfigurationElement();
            ce.setVersionName("DaoVersion");
            ce.setVersionNumber("1");
            ce.setFormat("mpssppw");
            ce.setConfigurationEnabled(true);
            // The initial bytes include 0 and 255 as (byte) 255, which is -1, so the blob must
            // keep values at both ends of the byte range.
            ce.setConfigurationData(new byte[] { 0, 1, 2, (byte) 255 });
            ServerConfigCreateCommand create = new ServerConfigCreateCommand();
            create.setConfigElement(ce);
            create.setConnection(conn);
            create.execute();

            // The same element object is reused for the update with new data and the enabled flag
            // cleared; the read below must see only these values.
            ce.setConfigurationData("<config/>".getBytes("UTF-8"));
            ce.setConfigurationEnabled(false);
            ServerConfigUpdateCommand update = new ServerConfigUpdateCommand();
            update.setConfigElement(ce);
            update.setConnection(conn);
            update.execute();

            ServerConfigListCommand list = new ServerConfigListCommand();
            // The list command takes its filter from the element itself.
            list.findByParentNodeId(ce);
            list.setConnection(conn);
            list.execute();
            ArrayList<ConfigurationElement> rows = (ArrayList<ConfigurationElement>) list.getResultAsCollection();
            // One row comes back, holding the updated bytes rather than the original four, and
            // flagged disabled.
            assertEquals(1, rows.size());
            assertArrayEquals("<config/>".getBytes("UTF-8"), rows.get(0).getConfigurationData());
            assertFalse(rows.get(0).isConfigurationEnabled());
            // the blank start node stand-in keeps the column from being empty
            assertEquals("  ", rows.get(0).getStartNodeName());
        } finally {
            JndiServiceFactory.getSingleton().closeConnection(conn);
        }
    }
}
