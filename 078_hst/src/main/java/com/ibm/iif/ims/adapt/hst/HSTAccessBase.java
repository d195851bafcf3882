package com.ibm.iif.ims.adapt.hst;

import com.ibm.DAFDescriptions.SimpleValue;
import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.DAIS.DuplicateName;
import com.ibm.DAIS.HDA.Description;
import com.ibm.DAIS.HDA.Descriptions;
import com.ibm.DAIS.HDA.Session;
import com.ibm.DAIS.HDA.SetUp;
import com.ibm.DAIS.HDA.SetUps;
import com.ibm.DAIS.HDA.Value;
import com.ibm.DAIS.HDA.ValueIO.Home;
import com.ibm.DAIS.HDA.Values;
import com.ibm.DAIS.ItemError;
import com.ibm.DAIS.ItemErrors;
import com.ibm.DAIS.ServerItemIdentificationType;
import com.ibm.DAIS.TSDAObject;
import com.ibm.exception.InvalidRequestException;
import com.ibm.exception.TransientException;
import com.ibm.iif.ims.adapt.hst.dto.HistoricalInformationRequestDto;
import com.ibm.iif.ims.adapt.hst.dto.HistoricalInformationRequestDtoList;
import com.ibm.iif.ims.adapt.hst.dto.ValueTripletDto;
import com.ibm.iif.ims.adapt.rsm.RsmAccess;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Base class of HSTAccess: the one connection to the history server (TSDA) with its data access
 * session and value home, the RSM access that turns instance and property URIs into resource ids,
 * and the table of items (HSTSession) the reads and writes address by server handle.
 */
public class HSTAccessBase {

	protected Logger logger = Logger.getLogger(getClass().getName());

	protected static TSDAObject tsdaObj;
	protected static Session session;
	protected static Home home;
	protected static RsmAccess rsmAccess;
	protected static HSTSession hstSession;

	/**
	 * Guarded by the class lock in updateServerHandles.
	 */
	private static long lastClientHandle = 0;

	/**
	 * Makes sure every item of the request has an HSTPayload with its server handle: items not yet
	 * in the session are created in the history server's session (one call for all of them).
	 * Throws InvalidRequestException naming the items the model or the server does not know.
	 */
	protected void updateServerHandles(HistoricalInformationRequestDtoList request)
			throws InvalidRequestException, TransientException, DuplicateName {
		// All of this state is static and shared by every instance, so one lock on the class keeps
		// two requests from creating the same item twice.
		synchronized (HSTAccessBase.class) {
			if (tsdaObj == null) {
				throw new TransientException("no TSDA connection");
			}
			// The session is created on first use, its name made unique by the current time; the
			// item session gets the same connection so its reaper removes items from it.
			if (session == null) {
				session = tsdaObj.create_historical_data_access_session("HSTSession" + System.currentTimeMillis());
				home = session.item_value_home();
				hstSession.setConnection(session);
			}
			SetUps setUps = new SetUps();
			Map<Long, HSTPayload> created = new HashMap<Long, HSTPayload>();
			Map<Long, String> keys = new HashMap<Long, String>();
			for (int i = 0; i < request.size(); i++) {
				HistoricalInformationRequestDto dto = request.getHistoricalInformationRequestDto(i);
				// Skips items already in the session and repeats within this request, so each key
				// gets one SetUp.
				if (hstSession.getHSTPayload(dto.getKey()) != null || keys.containsValue(dto.getKey())) {
					continue;
				}
				ResourceID instance = rsmAccess.getClassResourceID(dto.getInstance());
				ResourceID property = rsmAccess.getClassResourceID(dto.getProperty());
				// Handles strictly increase even within one millisecond: with last 1000 and now
				// 1000 the handle is 1001.
				long clientHandle = Math.max(System.currentTimeMillis(), lastClientHandle + 1);
				lastClientHandle = clientHandle;
				SetUp setUp = new SetUp();
				setUp.getServer_id().setType(ServerItemIdentificationType.ITEM_ID);
				setUp.getServer_id().getI().getItem().setResource(instance);
				setUp.getServer_id().getI().getItem().setProperty(property);
				setUp.setClient_handle(clientHandle);
				setUps.add(setUp);
				created.put(clientHandle, new HSTPayload(dto.getInstance(), dto.getProperty(), clientHandle));
				keys.put(clientHandle, dto.getKey());
			}
			// Nothing new to create, so the server is not called.
			if (setUps.size() == 0) {
				return;
			}
			ItemErrors errors = new ItemErrors();
			Descriptions descriptions = session.create(setUps, errors);
			// Items created are stored even when others fail, so a retry only creates the failed
			// ones again.
			for (int i = 0; i < descriptions.size(); i++) {
				Description d = descriptions.get(i);
				HSTPayload payload = created.get(d.getClient_handle());
				payload.setServerHandle(d.getServer_handle());
				hstSession.addHSTPayload(keys.get(d.getClient_handle()), payload);
			}
			if (errors.size() > 0) {
				StringBuilder msg = new StringBuilder("unknown history items:");
				for (int i = 0; i < errors.size(); i++) {
					ItemError e = errors.get(i);
					HSTPayload p = created.get(e.getClient_handle());
					// Falls back to the server's reason when the client handle is not one made
					// here.
					msg.append(' ').append(p == null ? e.getReason() : p.getInstance() + " " + p.getProperty());
				}
				throw new InvalidRequestException(msg.toString());
			}
		}
	}

	/**
	 * The values as triplets: the value as text, its OPC quality, time stamp and type code.
	 */
	protected ValueTripletDto[] getValueTripletDto(Values values) {
		// One triplet per value, in the same order.
		ValueTripletDto[] result = new ValueTripletDto[values.size()];
		for (int i = 0; i < values.size(); i++) {
			Value v = values.get(i);
			ValueTripletDto dto = new ValueTripletDto();
			dto.setOPCQuality(Long.valueOf(v.getQuality().getOpc_quality()));
			dto.setOPCTimeStamp(v.getTime_stamp().toString());
			SimpleValue sv = v.getSimple_value();
			dto.setDataType(sv.getType());
			dto.setValue(getValueString(sv));
			result[i] = dto;
		}
		return result;
	}

	private static String getValueString(SimpleValue sv) {
		// Type codes 2 to 7 choose which member of the value is read; any other code gives null
		// text, while dataType still keeps the code.
		switch (sv.getType()) {
		case 2:
			return sv.getV().getUri_value();
		case 3:
			return sv.getV().getString_value();
		case 4:
			return String.valueOf(sv.getV().isBoolean_value());
		case 5:
			return String.valueOf(sv.getV().getInt_value());
		case 6:
			return String.valueOf(sv.getV().getUnsigned_value());
		case 7:
			return String.valueOf(sv.getV().getDouble_value());
		default:
			return null;
		}
	}

	/**
	 * Compares the time values; negative when a is earlier.
	 */
	protected int compareTo(Calendar a, Calendar b) {
		return a.compareTo(b);
	}
}
