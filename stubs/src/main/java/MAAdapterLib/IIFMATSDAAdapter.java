// Stand-in for the port type of the MA TSDA connector web service (history of the plant data
// server's items).
package MAAdapterLib;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IIFMATSDAAdapter extends Remote {

    ReadOutItem[] readHistorical(ReadTSDAIn readIn) throws RemoteException,
            ReadHistorical_IIFMATSDAAdapterExceptionMsg, ReadHistorical_InvalidParameterExceptionMsg;

    String[] getListOfItemIds(String filter) throws RemoteException, GetListOfItemIds_IIFMATSDAAdapterExceptionMsg;
}
