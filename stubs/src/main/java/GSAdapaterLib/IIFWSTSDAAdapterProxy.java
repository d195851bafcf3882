// Stand-in for the client proxy of an IIF web service TSDA adapter (a history adapter exported
// as a web service and found through the service registry). No adapter service runs here: the
// request is checked and the items asked for are unknown to it.
package GSAdapaterLib;

import com.ibm.www.tsda.ReadItems;
import com.ibm.www.tsda.ReadTSDAIn;

import java.rmi.RemoteException;

public class IIFWSTSDAAdapterProxy {

	private String endpoint;

	public void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
	}

	public ReadItems[] readHistorical(ReadTSDAIn request) throws RemoteException,
			ReadHistorical_IIFWSAdapterExceptionMsg, ReadHistorical_InvalidParameterExceptionMsg {
		if (endpoint == null || endpoint.length() == 0) {
			throw new RemoteException("No adapter endpoint set");
		}
		if (request == null || request.getRecordset() == null || request.getRecordset().length == 0) {
			throw new ReadHistorical_InvalidParameterExceptionMsg("No item to read");
		}
		throw new ReadHistorical_InvalidParameterExceptionMsg("Unknown item at " + endpoint + ": "
				+ request.getRecordset()[0].getItemid());
	}
}
