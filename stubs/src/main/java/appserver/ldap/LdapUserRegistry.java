// Stand-in for the application server's user registry on an LDAP directory (bound as
// "UserRegistry"): people under ou=people (uid, userPassword), groups under ou=groups
// (groupOfNames with member DNs) of ldap.baseDN; each call searches the directory server.
package appserver.ldap;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import com.ibm.websphere.security.PasswordCheckFailedException;
import com.ibm.websphere.security.Result;
import com.ibm.websphere.security.UserRegistry;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.SearchResult;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;

public class LdapUserRegistry implements UserRegistry {

    private final String host;
    private final String baseDN;

    public LdapUserRegistry() {
        java.util.Properties p = DirectoryServer.settings();
        host = p.getProperty("ldap.host", "localhost");
        baseDN = p.getProperty("ldap.baseDN", "o=iic");
    }

    private LDAPConnection connect() throws LDAPException {
        try {
            return new LDAPConnection(host, DirectoryServer.port());
        } catch (LDAPException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public String checkPassword(String userSecurityName, String password)
            throws PasswordCheckFailedException, RemoteException {
        LDAPConnection c = null;
        try {
            c = connect();
            String dn = userDN(c, userSecurityName);
            if (dn == null || password == null || password.isEmpty()) {
                throw new PasswordCheckFailedException("No user " + userSecurityName + " or no password");
            }
            c.bind(dn, password);
            return userSecurityName;
        } catch (LDAPException e) {
            throw new PasswordCheckFailedException("Wrong password for " + userSecurityName + ": " + e.getMessage());
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    public Result getGroups(String pattern, int limit) throws RemoteException {
        Result r = new Result();
        List<String> groups = new ArrayList<String>();
        for (String dn : search(Filter.createANDFilter(Filter.createEqualityFilter("objectClass", "groupOfNames"),
                cnFilter(pattern)))) {
            // The loop stops at limit but never calls Result.setHasMore, so the result never
            // reports that more groups matched; WebSphere's UserRegistry contract has getGroups
            // set that flag when the limit cuts the list short.
            if (limit > 0 && groups.size() >= limit) {
                break;
            }
            groups.add(dn);
        }
        r.setList(groups);
        return r;
    }

    public List getGroupsForUser(String userSecurityName) throws RemoteException {
        String dn = userDNOf(userSecurityName);
        // Here a user name with no single entry under ou=people gives an empty group list.
        // WebSphere's UserRegistry contract throws EntryNotFoundException when the user does not
        // exist.
        if (dn == null) {
            return new ArrayList<String>();
        }
        return search(Filter.createANDFilter(Filter.createEqualityFilter("objectClass", "groupOfNames"),
                Filter.createEqualityFilter("member", dn)));
    }

    private String userDNOf(String user) throws RemoteException {
        LDAPConnection c = null;
        try {
            c = connect();
            return userDN(c, user);
        } catch (LDAPException e) {
            throw new RemoteException(e.getMessage(), e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    private String userDN(LDAPConnection c, String user) throws LDAPException {
        SearchResult r = c.search("ou=people," + baseDN, SearchScope.SUB, Filter.createEqualityFilter("uid", user), "uid");
        return r.getEntryCount() == 1 ? r.getSearchEntries().get(0).getDN() : null;
    }

    /** cn matching pattern, where '*' stands for any run of characters and everything else is literal. */
    private static Filter cnFilter(String pattern) {
        if (pattern == null || pattern.indexOf('*') < 0) {
            return Filter.createEqualityFilter("cn", pattern == null ? "" : pattern);
        }
        String[] parts = pattern.split("\\*", -1);
        List<String> any = new ArrayList<String>();
        for (int i = 1; i < parts.length - 1; i++) {
            if (!parts[i].isEmpty()) {
                any.add(parts[i]);
            }
        }
        if (parts[0].isEmpty() && parts[parts.length - 1].isEmpty() && any.isEmpty()) {
            return Filter.createPresenceFilter("cn");
        }
        return Filter.createSubstringFilter("cn", parts[0].isEmpty() ? null : parts[0],
                any.toArray(new String[0]), parts[parts.length - 1].isEmpty() ? null : parts[parts.length - 1]);
    }

    private List<String> search(Filter filter) throws RemoteException {
        LDAPConnection c = null;
        try {
            c = connect();
            List<String> dns = new ArrayList<String>();
            for (SearchResultEntry e : c.search("ou=groups," + baseDN, SearchScope.SUB, filter, "cn").getSearchEntries()) {
                dns.add(e.getDN());
            }
            return dns;
        } catch (LDAPException e) {
            throw new RemoteException(e.getMessage(), e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
}
