// Stand-in for the client stub of the MA TSDA connector web service: it answers history reads from
// the plant data server (PlantData) in memory. Start and end dates are the server's time in its
// format (yyyy-MM-dd HH:mm:ss); values come back per item in time order, with OPC quality values.
package MAAdapterLib;

import java.net.URL;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class IIFMATSDAAdapterExport1_IIFMATSDAAdapterHttpBindingStub implements IIFMATSDAAdapter {

    private final URL endpoint;

    public IIFMATSDAAdapterExport1_IIFMATSDAAdapterHttpBindingStub(URL endpoint) {
        this.endpoint = endpoint;
    }

    public ReadOutItem[] readHistorical(ReadTSDAIn readIn) throws RemoteException,
            ReadHistorical_IIFMATSDAAdapterExceptionMsg, ReadHistorical_InvalidParameterExceptionMsg {
        if (readIn == null || readIn.getItemIds() == null) {
            throw new ReadHistorical_InvalidParameterExceptionMsg("no items to read");
        }
        long start, end;
        try {
            start = PlantData.parse(readIn.getStartDate()).getTime();
            end = PlantData.parse(readIn.getEndDate()).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new ReadHistorical_InvalidParameterExceptionMsg("start and end dates must be "
                    + PlantData.TIME_FORMAT + ": " + readIn.getStartDate() + ", " + readIn.getEndDate());
        }
        PlantData data = PlantData.get();
        List<ReadOutItem> out = new ArrayList<ReadOutItem>();
        for (String id : readIn.getItemIds()) {
            if (!data.has(id)) {
                throw new ReadHistorical_InvalidParameterExceptionMsg("unknown item " + id + " at " + endpoint);
            }
            ReadOutItem item = new ReadOutItem();
            item.setItemId(id);
            item.setDataType(data.dataType(id));
            item.setUom(data.uom(id));
            List<ReadItemValues> values = new ArrayList<ReadItemValues>();
            for (PlantData.Sample s : data.history(id, start, end, readIn.isBounds())) {
                ReadItemValues v = new ReadItemValues();
                SimpleTypeValue sv = new SimpleTypeValue();
                sv.setValue(s.value);
                v.setValue(sv);
                v.setQuality(s.quality);
                v.setTimestamp(PlantData.format(s.time));
                values.add(v);
            }
            item.setReadItemValues(values.toArray(new ReadItemValues[0]));
            out.add(item);
        }
        return out.toArray(new ReadOutItem[0]);
    }

    public String[] getListOfItemIds(String filter) throws RemoteException, GetListOfItemIds_IIFMATSDAAdapterExceptionMsg {
        return PlantData.get().itemIds().toArray(new String[0]);
    }
}
