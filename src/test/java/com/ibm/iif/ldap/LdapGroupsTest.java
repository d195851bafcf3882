/*
 * Checks group look-ups against a directory server inside an application server that is started
 * once for the class. One test reads a Java-serialized LDAPGroups object from the studio servlet
 * over HTTP. One calls the UserRegistry found through JNDI for group searches, group membership
 * and password checks. One stores a role and a user in the role configurator EJB, then checks that
 * the helper maps the group's DN to that role's name. Every test relies on the directory holding
 * the operators group and an operator user.
 */
package com.ibm.iif.ldap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ObjectInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.frameworks.industrial.role.ConfigRole;
import com.ibm.frameworks.industrial.role.ConfigUser;
import com.ibm.frameworks.industrial.role.LDAPGroups;
import com.ibm.frameworks.industrial.role.RoleConfiguratorLocal;
import com.ibm.frameworks.industrial.role.RoleConfiguratorLocalHome;
import com.ibm.frmwks.industrial.ldap.helper.IndFrwksLdapHelper;
import com.ibm.websphere.security.UserRegistry;

/** LDAP group look-ups: the user registry on the directory server, the studio servlet and the role mapping. */
public class LdapGroupsTest {

    /**
     * Full DN of the one group that the pattern iicO* matches; the tests compare it exactly, case
     * included.
     */
    static final String OPERATORS = "cn=iicOperators,ou=groups,o=iic";

    @BeforeClass
    public static void boot() throws Exception {
        // Must run before any test, since the HTTP port and the JNDI names used below exist only
        // once the server is up.
        appserver.Start.boot();
    }

    /** The studio asks SolutionStudioApp for the directory's groups matching a pattern. */
    @Test
    public void groupsInPatternOverHttp() throws Exception {
        URL u = new URL("http://localhost:" + appserver.Start.httpPort()
                + "/IndFrwksVizUIAppWeb/SolutionStudioApp?rqstType=getAllGroupsInPattern&pattern=iicO*");
        HttpURLConnection c = (HttpURLConnection) u.openConnection();
        assertEquals(200, c.getResponseCode());
        // The body is a serialized LDAPGroups rather than text, so it is read with
        // ObjectInputStream and cast.
        try (ObjectInputStream in = new ObjectInputStream(c.getInputStream())) {
            assertArrayEquals(new String[] { OPERATORS }, ((LDAPGroups) in.readObject()).getGroups());
        }
    }

    /** The registry searches groups by pattern and by member, and checks passwords by binding. */
    @Test
    public void registrySearchesDirectory() throws Exception {
        UserRegistry reg = (UserRegistry) new InitialContext().lookup("UserRegistry");
        // The second argument caps the result count: with "*" the directory holds two groups, and
        // a cap of 1 on the next line returns just one of them.
        assertEquals(2, reg.getGroups("*", 100).getList().size());
        assertEquals(1, reg.getGroups("*", 1).getList().size());
        assertTrue(reg.getGroups("nobody*", 100).getList().isEmpty());
        assertEquals(Arrays.asList(OPERATORS), reg.getGroupsForUser("operator"));
        // On a successful bind the registry returns the user name; a wrong password makes it throw
        // PasswordCheckFailedException instead of returning.
        assertEquals("operator", reg.checkPassword("operator", "operator"));
        try {
            reg.checkPassword("operator", "wrong");
            fail("wrong password accepted");
        } catch (com.ibm.websphere.security.PasswordCheckFailedException e) {
            // refused
        }
    }

    /** A directory group configured as a role user yields that user's role names. */
    @Test
    public void groupsMapToRoleNames() throws Exception {
        RoleConfiguratorLocal facade = ((RoleConfiguratorLocalHome) new InitialContext().lookup("ejb/RoleConfigurator")).create();
        ConfigRole r = new ConfigRole();
        r.setName("LdapOperatorRole");
        assertEquals("successful", facade.addRoleInformation(r));
        ConfigUser u = new ConfigUser();
        // The user is named by the group's common name, while findRoleNames below is given the
        // full DN and still resolves it to this user's roles.
        u.setName("iicOperators");
        u.getRoles().add(r);
        assertEquals("successful", facade.addUserInformation(u));
        String[] roles = IndFrwksLdapHelper.findRoleNames(new String[] { OPERATORS });
        assertArrayEquals(new String[] { "LdapOperatorRole" }, roles);
        // Deletes the role so a rerun can add one with the same name again.
        facade.deleteRoleInformation(r);
    }
}
