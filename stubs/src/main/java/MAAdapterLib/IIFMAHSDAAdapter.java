// Stand-in for the port type of the MA HSDA connector web service (current values of the plant
// data server's items).
package MAAdapterLib;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IIFMAHSDAAdapter extends Remote {

    HSDAReadOut read(HSDAReadIn readIn)
            throws RemoteException, Read_IIFMAHSDAAdapterExceptionMsg, Read_InvalidParameterExceptionMsg;

    void write(HSDAWriteIn writeIn) throws RemoteException;

    String[] getListOfItemIds(String filter) throws RemoteException, GetListOfItemIds_IIFMAHSDAAdapterExceptionMsg;
}
