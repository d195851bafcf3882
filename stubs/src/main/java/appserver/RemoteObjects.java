// The application server's PortableRemoteObject delegate (stand-in for the ORB's): every remote
// object is in this JVM, so narrow is a checked cast and export/connect have nothing to do.
package appserver;

import java.rmi.NoSuchObjectException;
import java.rmi.Remote;

import javax.rmi.CORBA.PortableRemoteObjectDelegate;

public class RemoteObjects implements PortableRemoteObjectDelegate {

    /** Names this class as the delegate; must run before javax.rmi.PortableRemoteObject is first used. */
    public static void install() {
        if (System.getProperty("javax.rmi.CORBA.PortableRemoteObjectClass") == null) {
            System.setProperty("javax.rmi.CORBA.PortableRemoteObjectClass", RemoteObjects.class.getName());
        }
    }

    public void exportObject(Remote obj) {
    }

    public Remote toStub(Remote obj) throws NoSuchObjectException {
        return obj;
    }

    public void unexportObject(Remote obj) {
    }

    public Object narrow(Object narrowFrom, Class narrowTo) throws ClassCastException {
        if (narrowFrom == null || narrowTo.isInstance(narrowFrom)) {
            return narrowFrom;
        }
        throw new ClassCastException(narrowFrom.getClass().getName() + " is no " + narrowTo.getName());
    }

    public void connect(Remote target, Remote source) {
    }
}
