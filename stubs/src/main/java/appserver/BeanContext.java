// The application server's SessionContext / MessageDrivenContext (stand-in) of a bean instance.
// Security is off here: every caller is the one settings name (caller.name) and holds every role;
// there are no transactions to roll back, so setRollbackOnly only marks the context.
package appserver;

import java.security.Identity;
import java.security.Principal;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.MessageDrivenContext;
import javax.ejb.SessionContext;
import javax.ejb.TimerService;
import javax.naming.NamingException;
import javax.transaction.UserTransaction;
import javax.xml.rpc.handler.MessageContext;

import appserver.naming.Names;

/**
 * Every context of a bean reads that bean's one deployment. getEnvironment copies only the
 * String-valued entries, and lookup puts java:comp/env/ before a bare name while the bean's env is
 * entered. The client-object getters go through EjbBean.clientObject. isCallerInRole answers true
 * for any role, whereas an EJB container checks the caller's roles. getInvokedBusinessInterface
 * gives the first business local interface, else the local one, whatever the client called.
 */
@SuppressWarnings("deprecation")
public class BeanContext implements SessionContext, MessageDrivenContext {

    private final EjbBean ejb;
    private boolean rollbackOnly;
    private final Map<String, Object> contextData = new HashMap<String, Object>();

    BeanContext(EjbBean ejb) {
        this.ejb = ejb;
    }

    public EJBHome getEJBHome() {
        return (EJBHome) ejb.remoteHomeObject;
    }

    public EJBLocalHome getEJBLocalHome() {
        return (EJBLocalHome) ejb.localHomeObject;
    }

    public Properties getEnvironment() {
        Properties p = new Properties();
        for (Map.Entry<String, Object> e : ejb.env.entrySet()) {
            if (e.getValue() instanceof String) {
                p.setProperty(e.getKey(), (String) e.getValue());
            }
        }
        return p;
    }

    public Identity getCallerIdentity() {
        throw new IllegalStateException("getCallerIdentity is deprecated; use getCallerPrincipal");
    }

    public Principal getCallerPrincipal() {
        final String n = Start.setting("caller.name", "UNAUTHENTICATED");
        return new Principal() {
            public String getName() {
                return n;
            }

            public String toString() {
                return n;
            }
        };
    }

    public boolean isCallerInRole(Identity role) {
        return true;
    }

    public boolean isCallerInRole(String roleName) {
        return true;
    }

    public UserTransaction getUserTransaction() {
        throw new IllegalStateException("no bean-managed transactions here");
    }

    public void setRollbackOnly() {
        rollbackOnly = true;
    }

    public boolean getRollbackOnly() {
        return rollbackOnly;
    }

    public TimerService getTimerService() {
        throw new IllegalStateException("no timer service here");
    }

    public Object lookup(String name) {
        Object previous = Names.enter(ejb.env);
        try {
            return Names.lookup(name.startsWith("java:") ? name : "java:comp/env/" + name);
        } catch (NamingException e) {
            throw new IllegalArgumentException(name + " is not bound", e);
        } finally {
            Names.leave(previous);
        }
    }

    public Map<String, Object> getContextData() {
        return contextData;
    }

    public EJBLocalObject getEJBLocalObject() {
        try {
            return (EJBLocalObject) ejb.clientObject(ejb.local);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public EJBObject getEJBObject() {
        try {
            return (EJBObject) ejb.clientObject(ejb.remote);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public MessageContext getMessageContext() {
        throw new IllegalStateException("not a web service call");
    }

    public <T> T getBusinessObject(Class<T> businessInterface) {
        try {
            return businessInterface.cast(ejb.clientObject(businessInterface));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public Class<?> getInvokedBusinessInterface() {
        return ejb.businessLocal.isEmpty() ? ejb.local : ejb.businessLocal.get(0);
    }

    public boolean wasCancelCalled() {
        return false;
    }
}
