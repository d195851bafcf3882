// Stand-in for the client proxy of the MA HSDA connector web service: the port at the endpoint set.
package MAAdapterLib;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

public class IIFMAHSDAAdapterProxy {

    private String endpoint;

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String[] getListOfItemIds(String filter) throws RemoteException, GetListOfItemIds_IIFMAHSDAAdapterExceptionMsg {
        try {
            return new IIFMAHSDAAdapterExport1_IIFMAHSDAAdapterHttpServiceLocator()
                    .getIIFMAHSDAAdapterExport1_IIFMAHSDAAdapterHttpPort(endpoint == null ? null : new URL(endpoint))
                    .getListOfItemIds(filter);
        } catch (MalformedURLException | ServiceException e) {
            throw new RemoteException("no connector at " + endpoint, e);
        }
    }
}
