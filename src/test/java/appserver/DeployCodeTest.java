package appserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Collection;

import javax.ejb.EJBException;
import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.frameworks.industrial.role.ConfigRole;
import com.ibm.frameworks.industrial.role.ConfigUser;
import com.ibm.frameworks.industrial.role.EJSLocalStatelessRoleConfiguratorHome_c42a4ff2;
import com.ibm.frameworks.industrial.role.EJSLocalStatelessRoleConfigurator_c42a4ff2;
import com.ibm.frameworks.industrial.role.RoleConfiguratorLocal;
import com.ibm.frameworks.industrial.role.RoleConfiguratorLocalHome;

/** Calls through the generated deploy code (home wrapper, home bean, wrapper) on the container. */
public class DeployCodeTest {

    /**
     * One wrapper, created once in boot and shared by every test; the bean is stateless.
     */
    private static RoleConfiguratorLocal roles;

    @BeforeClass
    public static void boot() throws Exception {
        Start.boot();
        RoleConfiguratorLocalHome home = (RoleConfiguratorLocalHome) new InitialContext().lookup("java:comp/env/ejb/RoleConfigurator");
        // The home must be the generated home class; a plain bean here would skip the deploy code
        // under test.
        assertTrue(home instanceof EJSLocalStatelessRoleConfiguratorHome_c42a4ff2);
        roles = home.create();
        assertTrue(roles instanceof EJSLocalStatelessRoleConfigurator_c42a4ff2);
    }

    /** A role added through the local wrapper is found again by name and deleted: the calls reach the bean. */
    @Test
    public void businessCallThroughLocalHomeAndWrapperReachesBean() throws Exception {
        ConfigRole r = new ConfigRole();
        r.setName("shift supervisor");
        assertEquals("successful", roles.addRoleInformation(r));
        Collection found = roles.findRoleInformationByName("shift supervisor");
        assertEquals(1, found.size());
        ConfigRole stored = (ConfigRole) found.iterator().next();
        assertEquals("shift supervisor", stored.getName());
        // The found copy is deleted so no role of that name is left; the last check and later runs
        // rely on it.
        assertEquals("successful", roles.deleteRoleInformation(stored));
        assertEquals(0, roles.findRoleInformationByName("shift supervisor").size());
    }

    /** The bean's checked exception for a user with an unknown role reaches the caller as thrown. */
    @Test
    public void checkedExceptionPassesUnchanged() throws Exception {
        ConfigRole unknown = new ConfigRole();
        unknown.setName("no such role");
        ConfigUser u = new ConfigUser();
        u.setName("jdoe");
        ArrayList<ConfigRole> rs = new ArrayList<ConfigRole>();
        rs.add(unknown);
        u.setRoles(rs);
        try {
            roles.addUserInformation(u);
            fail("a user with an unknown role was accepted");
        } catch (EJBException e) {
            fail("the checked exception was wrapped: " + e);
        } catch (Exception e) {
            // assertSame on the class, so a subclass of Exception fails too.
            assertSame(Exception.class, e.getClass());
            // Each unknown id is followed by a comma, the last one as well.
            assertEquals("Invalid Role Ids used with User data. IDs: no such role,", e.getMessage());
        }
    }

    /** A failure the bean does not declare reaches a local caller as EJBException with the cause. */
    @Test
    public void uncheckedFailureBecomesEJBException() throws Exception {
        try {
            // A null user makes the bean fail with a NullPointerException it does not declare.
            roles.addUserInformation(null);
            fail("a null user was accepted");
        } catch (EJBException e) {
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof NullPointerException);
        }
    }
}
