// Stand-in for the client proxy of the MA TSDA connector web service: the port at the endpoint set.
package MAAdapterLib;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

public class IIFMATSDAAdapterProxy {

    private String endpoint;

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String[] getListOfItemIds(String filter) throws RemoteException, GetListOfItemIds_IIFMATSDAAdapterExceptionMsg {
        try {
            return new IIFMATSDAAdapterExport1_IIFMATSDAAdapterHttpServiceLocator()
                    .getIIFMATSDAAdapterExport1_IIFMATSDAAdapterHttpPort(endpoint == null ? null : new URL(endpoint))
                    .getListOfItemIds(filter);
        } catch (MalformedURLException | ServiceException e) {
            throw new RemoteException("no connector at " + endpoint, e);
        }
    }
}
