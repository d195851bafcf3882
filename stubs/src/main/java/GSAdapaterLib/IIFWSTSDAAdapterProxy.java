// Stand-in for the client proxy of an IIF web service TSDA adapter (a history adapter exported
// as a web service and found through the service registry). It answers from the plant data
// server held in memory (MAAdapterLib.PlantData): the raw values of each item (by its item id)
// from the start date to the end date, once per aggregate asked for; an item it does not hold is
// an invalid parameter.
package GSAdapaterLib;

import MAAdapterLib.PlantData;

import com.ibm.www.OPCDataQuality;
import com.ibm.www.ReadItemValues;
import com.ibm.www.SimpleTypeValue;
import com.ibm.www.tsda.ReadItems;
import com.ibm.www.tsda.ReadTSDAIn;
import com.ibm.www.tsda.TSDARequest;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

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
		if (request.getStartdate() == null || request.getEnddate() == null) {
			throw new ReadHistorical_InvalidParameterExceptionMsg("No time range");
		}
		PlantData data = PlantData.get();
		List<ReadItems> out = new ArrayList<ReadItems>();
		for (TSDARequest item : request.getRecordset()) {
			if (!data.has(item.getItemid())) {
				throw new ReadHistorical_InvalidParameterExceptionMsg("Unknown item at " + endpoint + ": "
						+ item.getItemid());
			}
			List<ReadItemValues> values = new ArrayList<ReadItemValues>();
			for (PlantData.Sample s : data.history(item.getItemid(), request.getStartdate().getTimeInMillis(),
					request.getEnddate().getTimeInMillis(), request.isBounds())) {
				values.add(new ReadItemValues(new SimpleDateFormat(PlantData.TIME_FORMAT).format(s.time),
						quality(s.quality), new SimpleTypeValue(s.value)));
			}
			int[] aggregates = item.getAggrIds() == null || item.getAggrIds().length == 0 ? new int[] {0} : item.getAggrIds();
			for (int aggregate : aggregates) {
				out.add(new ReadItems(item.getItemid(), aggregate, false, values.toArray(new ReadItemValues[0])));
			}
		}
		return out.toArray(new ReadItems[0]);
	}

	/** good, bad, uncertain and their sub-states as far as the adapter names them; else UNCERTAIN. */
	private static OPCDataQuality quality(String q) {
		try {
			return OPCDataQuality.valueOf(q.replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase());
		} catch (RuntimeException e) {
			return OPCDataQuality.UNCERTAIN;
		}
	}
}
