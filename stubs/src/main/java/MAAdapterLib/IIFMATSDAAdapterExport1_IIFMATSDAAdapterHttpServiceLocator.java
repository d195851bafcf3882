// Stand-in for the service locator of the MA TSDA connector web service: it gives the port at an
// endpoint address.
package MAAdapterLib;

import java.net.URL;

import javax.xml.rpc.ServiceException;

public class IIFMATSDAAdapterExport1_IIFMATSDAAdapterHttpServiceLocator {

    public IIFMATSDAAdapter getIIFMATSDAAdapterExport1_IIFMATSDAAdapterHttpPort(URL endpoint) throws ServiceException {
        if (endpoint == null) {
            throw new ServiceException("no endpoint address");
        }
        return new IIFMATSDAAdapterExport1_IIFMATSDAAdapterHttpBindingStub(endpoint);
    }
}
