// Stand-in for the client proxy of an IIF web service adapter (a data adapter exported as a web
// service and found through the service registry). It answers from the plant data server held in
// memory (MAAdapterLib.PlantData): the current value of each item (by its item id), with its data
// type, quality and time; an item it does not hold is an invalid parameter.
package com.ibm.www;

import MAAdapterLib.PlantData;

import java.rmi.RemoteException;

public class IIFWSAdapterProxy {

	private String endpoint;

	public void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
	}

	public ReadResponse[] read(String[] itemIds) throws RemoteException, IIFWSAdapterException,
			InvalidParameterException {
		if (endpoint == null || endpoint.length() == 0) {
			throw new RemoteException("No adapter endpoint set");
		}
		if (itemIds == null || itemIds.length == 0) {
			throw new InvalidParameterException("No item to read");
		}
		PlantData data = PlantData.get();
		ReadResponse[] out = new ReadResponse[itemIds.length];
		for (int i = 0; i < itemIds.length; i++) {
			if (!data.has(itemIds[i])) {
				throw new InvalidParameterException("Unknown item at " + endpoint + ": " + itemIds[i]);
			}
			PlantData.Sample s = data.current(itemIds[i]);
			if (s == null) {
				throw new IIFWSAdapterException("Item " + itemIds[i] + " at " + endpoint + " has no value yet");
			}
			out[i] = new ReadResponse(itemIds[i], new SimpleTypeValue(s.value), datatype(data.dataType(itemIds[i])),
					quality(s.quality), s.time);
		}
		return out;
	}

	/** double, int, string, boolean, ... as the adapter names them; else STRING_TYPE. */
	private static Datatype datatype(String type) {
		try {
			return Datatype.valueOf(type.toUpperCase() + "_TYPE");
		} catch (RuntimeException e) {
			return Datatype.STRING_TYPE;
		}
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
