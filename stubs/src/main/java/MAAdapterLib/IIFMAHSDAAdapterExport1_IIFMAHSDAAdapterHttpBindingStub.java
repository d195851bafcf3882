// Stand-in for the client stub of the MA HSDA connector web service: it answers from the plant
// data server (PlantData) in memory. Current values are reported with the HSDA quality name
// (GOOD) and the server's time stamp; a write stamps the new value now.
package MAAdapterLib;

import java.net.URL;
import java.rmi.RemoteException;

public class IIFMAHSDAAdapterExport1_IIFMAHSDAAdapterHttpBindingStub implements IIFMAHSDAAdapter {

    private final URL endpoint;

    public IIFMAHSDAAdapterExport1_IIFMAHSDAAdapterHttpBindingStub(URL endpoint) {
        this.endpoint = endpoint;
    }

    public HSDAReadOut read(HSDAReadIn readIn)
            throws RemoteException, Read_IIFMAHSDAAdapterExceptionMsg, Read_InvalidParameterExceptionMsg {
        PlantData data = PlantData.get();
        String id = readIn == null ? null : readIn.getItemId();
        if (!data.has(id)) {
            throw new Read_InvalidParameterExceptionMsg("unknown item " + id + " at " + endpoint);
        }
        PlantData.Sample s = data.current(id);
        if (s == null) {
            throw new Read_IIFMAHSDAAdapterExceptionMsg("item " + id + " has no value yet");
        }
        HSDAReadOut out = new HSDAReadOut();
        SimpleTypeValue v = new SimpleTypeValue();
        v.setValue(s.value);
        out.setValue(v);
        out.setQuality(PlantData.qualityName(s.quality));
        out.setTimestamp(PlantData.format(s.time));
        return out;
    }

    public void write(HSDAWriteIn writeIn) throws RemoteException {
        if (writeIn == null || writeIn.getValue() == null) {
            throw new RemoteException("no value to write");
        }
        if (!PlantData.get().write(writeIn.getItemId(), PlantData.qualityValue(writeIn.getQuality()),
                writeIn.getValue().getValue())) {
            throw new RemoteException("unknown item " + writeIn.getItemId() + " at " + endpoint);
        }
    }

    public String[] getListOfItemIds(String filter) throws RemoteException, GetListOfItemIds_IIFMAHSDAAdapterExceptionMsg {
        return PlantData.get().itemIds().toArray(new String[0]);
    }
}
