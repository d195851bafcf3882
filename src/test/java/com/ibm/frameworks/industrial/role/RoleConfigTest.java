/*
 * Checks role configuration by two routes: the IndFrwksRoleConfig servlet, reached with a rqstType
 * query and answering with one serialized object, and the RoleConfigurator bean looked up by JNDI.
 * role() writes the XML the servlet reads for a role with one area and one piece of equipment, and
 * call() sends a query and deserializes the reply. Tests cover the create, read, update and delete
 * path, names holding '&' and '<', refusal of a user whose role does not exist, and the removal of
 * users along with their deleted role. Role and user names are fixed strings, not new on each run.
 */
package com.ibm.frameworks.industrial.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RoleConfigRequestHelper;

import java.io.ObjectInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;

import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

/** Roles, areas, equipment and users through the role config servlet and RoleConfigurator bean. */
public class RoleConfigTest {

    @BeforeClass
    public static void boot() throws Exception {
        appserver.Start.boot();
    }

    /**
     * Status must be 200; the body is one serialized object, such as the string successful, a list
     * of roles or users, or null.
     */
    static Object call(String query) throws Exception {
        URL u = new URL("http://localhost:" + appserver.Start.httpPort() + "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig?" + query);
        HttpURLConnection c = (HttpURLConnection) u.openConnection();
        assertEquals(200, c.getResponseCode());
        try (ObjectInputStream in = new ObjectInputStream(c.getInputStream())) {
            return in.readObject();
        }
    }

    /**
     * Role id and roleID are written as 0, and the names are put into the XML without escaping, so
     * callers pass names without '&' or '<'.
     */
    static String role(String name, String areaId, String equipment) {
        return "<ConfigRole><name>" + name + "</name><id>0</id><areas><ConfigArea><name>Area " + areaId + "</name><id>" + areaId
                + "</id><roleID>0</roleID><equipment><ConfigEquipment><name>" + equipment + "</name><areaid>" + areaId
                + "</areaid><roleID>0</roleID><viewConnections>1</viewConnections><viewMeasurements>0</viewMeasurements>"
                + "</ConfigEquipment></equipment></ConfigArea></areas></ConfigRole>";
    }

    /**
     * Form-encodes a value as UTF-8, e.g. '&' becomes %26 and a space '+', so a whole XML document
     * or a name holding '&' arrives as one parameter.
     */
    static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /** Create, read, update and delete a role with its area, equipment and user over HTTP. */
    @Test
    public void roleLifeCycleOverHttp() throws Exception {
        // urn:a1 becomes the area id and Pump its only equipment, with viewConnections 1 and
        // viewMeasurements 0.
        assertEquals("successful", call("rqstType=addRoleData&configData=" + enc(role("ServletRole", "urn:a1", "Pump"))));
        ArrayList<ConfigRole> roles = (ArrayList<ConfigRole>) call("rqstType=getRoleDataByName&name=ServletRole");
        assertEquals(1, roles.size());
        ConfigRole r = roles.get(0);
        ConfigArea a = r.getAreas().get(0);
        assertEquals("urn:a1", a.getId());
        // The stored area's roleID equals the role's own id, not the 0 written in the XML.
        assertEquals(r.getId(), a.getRoleID());
        assertEquals("Pump", a.getEquipment().get(0).getName());
        assertEquals(1, a.getEquipment().get(0).getViewConnections());

        // an update replaces the role's areas and equipment
        assertEquals("successful", call("rqstType=updatetRoleData&configData=" + enc(role("ServletRole", "urn:a2", "Valve"))));
        // Reading by name again shows only urn:a2 with Valve, so the update dropped urn:a1 and
        // Pump.
        r = ((ArrayList<ConfigRole>) call("rqstType=getRoleDataByName&name=ServletRole")).get(0);
        assertEquals(1, r.getAreas().size());
        assertEquals("urn:a2", r.getAreas().get(0).getId());
        assertEquals("Valve", r.getAreas().get(0).getEquipment().get(0).getName());

        // The user is stored under the name servletGroup with XML that names only its role.
        assertEquals("successful", call("rqstType=addUserData&name=servletGroup&configData=" + enc("<ConfigRole><name>ServletRole</name></ConfigRole>")));
        ArrayList<ConfigUser> users = (ArrayList<ConfigUser>) call("rqstType=getUserDataByRoleName&name=ServletRole");
        assertEquals(1, users.size());
        assertEquals("servletGroup", users.get(0).getName());
        // users come back with the full role, areas included
        assertEquals("urn:a2", users.get(0).getRoles().get(0).getAreas().get(0).getId());

        // deleting the role deletes its users too
        assertEquals("successful", call("rqstType=deleteRoleDataByName&name=ServletRole"));
        // Only emptiness is checked, so a raw Collection cast is enough.
        assertTrue(((Collection) call("rqstType=getRoleDataByName&name=ServletRole")).isEmpty());
        assertTrue(((Collection) call("rqstType=getUserDataByName&name=servletGroup")).isEmpty());
    }

    /** The studio's role whose names hold '&' and '<' is stored and read back with those names. */
    @Test
    public void namesWithAmpersandComeBackAsGiven() throws Exception {
        // Points RoleConfigRequestHelper at the booted server before addRoleData sends the role.
        RSMVisualRequestHelper.setURL("localhost", String.valueOf(appserver.Start.httpPort()));
        ConfigRole role = new ConfigRole();
        role.setName("Pumps & Valves");
        ConfigArea area = new ConfigArea();
        area.setName("North <A> & South");
        // The area id holds '&' too, so ids as well as names must survive the round trip.
        area.setId("urn:a&b");
        role.getAreas().add(area);
        ConfigEquipment pump = new ConfigEquipment();
        pump.setName("Pump & Valve");
        pump.setAreaid(area.getId());
        area.getEquipment().add(pump);
        assertEquals("successful", RoleConfigRequestHelper.getDefault_2().addRoleData(role));
        try {
            ArrayList<ConfigRole> roles = (ArrayList<ConfigRole>) call("rqstType=getRoleDataByName&name=" + enc("Pumps & Valves"));
            assertEquals(1, roles.size());
            ConfigArea a = roles.get(0).getAreas().get(0);
            assertEquals("North <A> & South", a.getName());
            assertEquals("urn:a&b", a.getId());
            assertEquals("Pump & Valve", a.getEquipment().get(0).getName());
        } finally {
            // Runs in finally, so the role is deleted even when an assertion above fails.
            call("rqstType=deleteRoleDataByName&name=" + enc("Pumps & Valves"));
        }
    }

    /** A user naming a role that does not exist is refused and not stored. */
    @Test
    public void userWithUnknownRoleIsRefused() throws Exception {
        RoleConfiguratorLocal facade = ((RoleConfiguratorLocalHome) new InitialContext().lookup("ejb/RoleConfigurator")).create();
        ConfigUser u = new ConfigUser();
        u.setName("ghostGroup");
        ConfigRole r = new ConfigRole();
        r.setName("NoSuchRole");
        u.getRoles().add(r);
        try {
            // Must throw; the catch accepts any exception whose message names the missing role.
            facade.addUserInformation(u);
            fail("a user with an unknown role was stored");
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().contains("NoSuchRole"));
        }
        // Besides the exception, the user must not have been stored.
        assertTrue(facade.getUserInformationByName("ghostGroup").isEmpty());
    }

    /** A user naming a role that does not exist is not reported as stored over HTTP. */
    @Test
    public void userWithUnknownRoleIsNotReportedStored() throws Exception {
        // Over HTTP the refused user gets null back, not successful.
        assertNull(call("rqstType=addUserData&name=ghostServletGroup&configData=" + enc("<ConfigRole><name>NoSuchRole</name></ConfigRole>")));
    }

    /** Deleting a role given only by its id deletes its users too. */
    @Test
    public void deletingRoleByIdDeletesItsUsers() throws Exception {
        RoleConfiguratorLocal facade = ((RoleConfiguratorLocalHome) new InitialContext().lookup("ejb/RoleConfigurator")).create();
        ConfigRole role = new ConfigRole();
        role.setName("IdRole");
        assertEquals("successful", facade.addRoleInformation(role));
        ConfigUser user = new ConfigUser();
        user.setName("idGroup");
        ConfigRole named = new ConfigRole();
        named.setName("IdRole");
        user.getRoles().add(named);
        assertEquals("successful", facade.addUserInformation(user));
        ConfigRole byId = new ConfigRole();
        // Only the stored role's id is copied into a new ConfigRole, so the delete has no name to
        // go by.
        byId.setId(((ConfigRole) facade.findRoleInformationByName("IdRole").iterator().next()).getId());
        assertEquals("successful", facade.deleteRoleInformation(byId));
        assertTrue(facade.getUserInformationByName("idGroup").isEmpty());
    }

    /** Deleting a role id that does not exist reports it instead of "successful". */
    @Test
    public void deletingUnknownRoleReportsIt() throws Exception {
        RoleConfiguratorLocal facade = ((RoleConfiguratorLocalHome) new InitialContext().lookup("ejb/RoleConfigurator")).create();
        ConfigRole r = new ConfigRole();
        // An id the test does not create; the result must end with it.
        r.setId(987654);
        String rslt = facade.deleteRoleInformation(r);
        assertNotEquals("successful", rslt);
        assertTrue(rslt, rslt.endsWith("987654"));
    }
}
