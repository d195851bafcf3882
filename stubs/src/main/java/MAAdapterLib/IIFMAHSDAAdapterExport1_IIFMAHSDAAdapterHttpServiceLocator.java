// Stand-in for the service locator of the MA HSDA connector web service: it gives the port at an
// endpoint address.
package MAAdapterLib;

import java.net.URL;

import javax.xml.rpc.ServiceException;

public class IIFMAHSDAAdapterExport1_IIFMAHSDAAdapterHttpServiceLocator {

    public IIFMAHSDAAdapter getIIFMAHSDAAdapterExport1_IIFMAHSDAAdapterHttpPort(URL endpoint) throws ServiceException {
        if (endpoint == null) {
            throw new ServiceException("no endpoint address");
        }
        return new IIFMAHSDAAdapterExport1_IIFMAHSDAAdapterHttpBindingStub(endpoint);
    }
}
