/*
 * Turns item ids into a PropertyListVO of PropertyVO entries, either from a fixed sample set or by
 * asking one of two adapter service proxies at an endpoint the caller gives. Both builders create
 * a fresh list, fill it in order and wrap it with setPropertyList. The live path picks the proxy
 * by connector type, rejects an empty answer, and logs each failure before rethrowing it as a
 * CommandException. The class keeps no per-call state, only the shared logger and a constant text.
 */
package com.ibm.frameworks.industrial.masa.workers;

import MAAdapterLib.GetListOfItemIds_IIFMAHSDAAdapterExceptionMsg;
import MAAdapterLib.GetListOfItemIds_IIFMATSDAAdapterExceptionMsg;
import MAAdapterLib.IIFMAHSDAAdapterProxy;
import MAAdapterLib.IIFMATSDAAdapterProxy;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.maa.vo.PropertyListVO;
import com.ibm.frameworks.industrial.maa.vo.PropertyVO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.logging.Logger;

public class PropertiesWorker {

	 private static final String copyWriteStmt = "/** \n"
							+ "\t * (C)Copyright Example Vendor 2004, 2003 \n"
							+ "\t * ALL RIGHTS RESERVED \n"
							+ "\t */"; 

	/**
	 * Shared by both builders; each failure is logged at SEVERE before the CommandException leaves
	 * the method.
	 */
	protected static Logger m_log =
		Logger.getLogger(
			"com.ibm.frameworks.industrial.masa.workers.PropertiesWorker");


/**
 * Returns a fixed list of sample properties for testing.
 *
 * @return PropertyListVO
 */
	public static PropertyListVO getDummyPropertyListVO() {


		PropertyListVO propertyListVO = new PropertyListVO();

		// A new list is built on each call, so every caller gets its own copy, and the eight ids
		// keep the order they are added in.
		ArrayList propertyList = new ArrayList();

		propertyList.add(new PropertyVO("TT-104"));
		propertyList.add(new PropertyVO("PT-37"));
		propertyList.add(new PropertyVO("LT-24"));
		propertyList.add(new PropertyVO("FT-102"));

		propertyList.add(new PropertyVO("PT-39"));
		propertyList.add(new PropertyVO("FT-101"));
		propertyList.add(new PropertyVO("PT-38"));
		propertyList.add(new PropertyVO("LT-25"));


		propertyListVO.setPropertyList(propertyList);

		return propertyListVO;

	}


	/**
	 * Loads the item ids from the adapter service at the given endpoint
	 *    and returns them as a property list.
	 *
	 * @return PropertyListVO
	 * @exception CommandException if the connector type is unknown, no items are returned or the call fails
	 */
	public static PropertyListVO getPropertyListVO(String connectorType, String serviceEndpointURL)
		throws CommandException {


		PropertyListVO propertyListVO = new PropertyListVO();
		ArrayList propertyList = new ArrayList();

		String poi[] = null;

		try {


			// The connector type is matched ignoring case, so "ma_hsda" selects the same proxy as
			// "MA_HSDA". A null connectorType throws here, and the catch (Exception) block below
			// turns that into a CommandException.
			if (connectorType.equalsIgnoreCase("MA_HSDA")) {
				IIFMAHSDAAdapterProxy iifmahsda = new IIFMAHSDAAdapterProxy();
				iifmahsda.setEndpoint(serviceEndpointURL);
				// A new proxy is made on each call and pointed at the given endpoint before the
				// request is sent; the single argument is passed as null.
				poi = iifmahsda.getListOfItemIds(null);
			} else if (connectorType.equalsIgnoreCase("MA_TSDA")) {
				IIFMATSDAAdapterProxy iifmatsda = new IIFMATSDAAdapterProxy();
				iifmatsda.setEndpoint(serviceEndpointURL);
				poi = iifmatsda.getListOfItemIds(null);
			} else {

				m_log.severe("PropertiesWorker bulkLoad:Unknown connectorType");
				throw new CommandException("PropertiesWorker bulkLoad:Unknown connectorType");

			}



			// A null or zero-length answer is an error, not an empty list. Otherwise each id
			// becomes one PropertyVO in the same order, so {"A", "B"} gives a two-entry list.
			if (poi != null && poi.length > 0) {
				for(int i = 0;i < poi.length;i++) {
					propertyList.add(new PropertyVO(poi[i]));
				}
			} else {
				m_log.severe("PropertiesWorker bulkLoad:POI Returned is zero");
				throw new CommandException("PropertiesWorker bulkLoad:POI Returned is zero");
			}


		}
		catch (RemoteException remoteException) {
			// Each catch block prints and logs the message, then rethrows it as a CommandException
			// with the same prefix, so callers see every Exception only as CommandException.
			remoteException.printStackTrace();
			m_log.severe(remoteException.getMessage());
			throw new CommandException("PropertiesWorker bulkLoad:" + remoteException.getMessage());
		}
		catch (GetListOfItemIds_IIFMATSDAAdapterExceptionMsg fault) {
			fault.printStackTrace();
			m_log.severe(fault.getMessage());
			throw new CommandException("PropertiesWorker bulkLoad:" + fault.getMessage());
		}
		catch (GetListOfItemIds_IIFMAHSDAAdapterExceptionMsg fault) {
			fault.printStackTrace();
			m_log.severe(fault.getMessage());
			throw new CommandException("PropertiesWorker bulkLoad:" + fault.getMessage());
		}
		catch (Exception exception) {
			exception.printStackTrace();
			m_log.severe(exception.getMessage());
			throw new CommandException("PropertiesWorker bulkLoad:" + exception.getMessage());
		}




		// This line is reached only when the loop above has added at least one entry.
		propertyListVO.setPropertyList(propertyList);






		return propertyListVO;

	}

	/**
	 * CopyWrite
	 *
	 * @return java.lang.String
	 */
	public static String getCopyWriteStmt() {
		return PropertiesWorker.copyWriteStmt;
	}
}
