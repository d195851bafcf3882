// The application server's sign-in for web requests (stand-in): a request with HTTP basic
// credentials is checked against the user registry (bound as "UserRegistry") and runs as a Subject
// whose WSCredential holds the user's name and groups (what WSSubject.getRunAsSubject gives the
// code); wrong credentials get 401; a request without credentials runs unauthenticated. web.xml
// maps this filter on the web services that check their caller's groups.
package appserver;

import com.ibm.websphere.security.UserRegistry;
import com.ibm.websphere.security.cred.WSCredential;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Base64;

import javax.security.auth.Subject;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import appserver.naming.Names;

/**
 * The Basic value is decoded as UTF-8 and split at its first colon, so a value with no colon gives
 * an empty user name and the whole value as password. Group ids keep the registry's order, and the
 * first one serves as the primary group. An IOException or ServletException from the rest of the
 * chain is rethrown as it is; any other failure is wrapped in a ServletException.
 */
public class BasicSignIn implements Filter {

    public void init(FilterConfig c) {
    }

    public void destroy() {
    }

    public void doFilter(final ServletRequest req, final ServletResponse res, final FilterChain chain) throws IOException, ServletException {
        String auth = ((HttpServletRequest) req).getHeader("Authorization");
        if (auth == null || !auth.regionMatches(true, 0, "Basic ", 0, 6)) {
            chain.doFilter(req, res);
            return;
        }
        String pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
        final String user = pair.substring(0, Math.max(pair.indexOf(':'), 0));
        final ArrayList<String> groups = new ArrayList<String>();
        try {
            UserRegistry registry = (UserRegistry) Names.lookup("UserRegistry");
            registry.checkPassword(user, pair.substring(pair.indexOf(':') + 1));
            for (Object g : registry.getGroupsForUser(user)) {
                groups.add(String.valueOf(g));
            }
        } catch (Exception e) {
            ((HttpServletResponse) res).sendError(401, "sign-in failed for " + user);
            return;
        }
        Subject subject = new Subject();
        subject.getPublicCredentials().add(new WSCredential() {
            public String getSecurityName() { return user; }
            public String getHostName() { return req.getLocalName(); }
            public String getAccessId() { return "user:" + user; }
            public String getOID() { return null; }
            public String getPrimaryGroupId() { return groups.isEmpty() ? null : groups.get(0); }
            public String getRealmName() { return "appserver"; }
            public String getRealmUniqueSecurityName() { return user; }
            public String getUniqueSecurityName() { return user; }
            public ArrayList getGroupIds() { return groups; }
        });
        try {
            Subject.doAs(subject, new PrivilegedExceptionAction<Object>() {
                public Object run() throws Exception {
                    chain.doFilter(req, res);
                    return null;
                }
            });
        } catch (java.security.PrivilegedActionException e) {
            Throwable t = e.getCause();
            if (t instanceof IOException) {
                throw (IOException) t;
            }
            throw t instanceof ServletException ? (ServletException) t : new ServletException(t);
        }
    }
}
