package com.ibm.frameworks.industrial.mm.unmapped;

import com.ibm.gs.util.dto.AssociatedInstanceDetail;
import com.ibm.gs.util.dto.DeleteResponse;
import com.ibm.gs.util.dto.GenericServiceFaultType;
import com.ibm.gs.util.dto.InsertResponse;
import com.ibm.gs.util.dto.InstanceDetail;
import com.ibm.gs.util.dto.QueryResponse;
import com.ibm.gs.util.parser.json.RSMWebServiceJsonParser;
import com.ibm.rsmws.RSMWebService_PortTypeProxy;

import java.text.MessageFormat;
import java.util.logging.Logger;

/**
 * Encapsulate all the calls to the RSM Web Service.
 *
 */
public class RsmWebServiceWorker implements Constants {
	private static Logger log = Logger.getLogger(RsmWebServiceWorker.class
			.getName());

	private static com.ibm.rsmws.RSMWebService_PortTypeProxy proxy = null;

	/**
	 * Create areaName at URI uriEnterprise in the Model via RSM.
	 * 
	 * @param rsmServerHost
	 * @param areaName
	 * @param uriEnterprise
	 * @return The URI of the created area
	 * @throws UnmappedTagProcessException
	 */
	public static String createArea(String rsmServerHost, String areaName,
			String uriEnterprise) throws UnmappedTagProcessException {
		log.info("createArea(" + rsmServerHost + "," + areaName + ")");
		String uriArea = null;
		try {
			String insertRequest = Parameters.getString("queryInsertArea");
			// replaceAll treats its replacement text as a regex replacement, so a '$' or '\' in
			// the substituted value is read as a group reference or escape. The same applies to
			// every placeholder substitution in this class.
			insertRequest = insertRequest.replaceAll("%ENTERPRISEURI%",
					uriEnterprise);
			insertRequest = insertRequest
					.replaceAll("%AREANAME%", areaName);
			log.info("createArea query is: " + insertRequest);
			// This uses the static proxy field directly rather than getProxy, so one of the find
			// or delete methods must have run first. If none has, proxy is still null and the
			// resulting exception comes back as CDIMM0217E.
			String insertResponseJSON = proxy.insert(insertRequest);

			InsertResponse insertResponse[] = RSMWebServiceJsonParser
					.deserializeInsertResponse(insertResponseJSON);

			if (insertResponse == null)
				throw new UnmappedTagProcessException(
						Messages.getString("UnmpapedTagProcessor.CDIMM0226E"));
			if (insertResponse.length > 1) {
				Object[] o = { new Integer(insertResponse.length) };
				throw new UnmappedTagProcessException(
						MessageFormat
								.format(Messages
										.getString("UnmappedTagProcessor.CDIMM0227W"),
										o));
			}

			// Only one element is expected. An empty array fails at this index read, and the catch
			// below reports it as CDIMM0217E.
			uriArea = insertResponse[0].getUri();

		} catch (Exception e) {
			Object[] o = { e };
			throw new UnmappedTagProcessException(MessageFormat.format(Messages
					.getString("UnmappedTagProcessor.CDIMM0217E"), o));
		}
		log.info("Area " + areaName + " created as uri = " + uriArea);
		return uriArea;
	}

	/**
	 * Create enterpriseName in the Model via RSM.
	 *
	 * @param rsmServerHost
	 * @param enterpriseName
	 * @return The URI of the created enterprise
	 * @throws UnmappedTagProcessException
	 */
	public static String createEnterprise(String rsmServerHost,
			String enterpriseName) throws UnmappedTagProcessException {
		log.info("createEnterprise(" + enterpriseName);
		String uriEnterprise = null;
		try {
			String insertRequest = Parameters
					.getString("queryInsertEnterprise").replaceAll(
							"%ENTERPRISENAME%", enterpriseName);

			// The static proxy must already be set by getProxy, as in createArea.
			String insertResponseJSON = proxy.insert(insertRequest);

			InsertResponse insertResponse[] = RSMWebServiceJsonParser
					.deserializeInsertResponse(insertResponseJSON);

			if (insertResponse == null)
				throw new UnmappedTagProcessException(
						Messages.getString("UnmpapedTagProcessor.CDIMM0226E"));
			if (insertResponse.length > 1) {
				Object[] o = { new Integer(insertResponse.length) };
				throw new UnmappedTagProcessException(
						MessageFormat
								.format(Messages
										.getString("UnmappedTagProcessor.CDIMM0227W"),
										o));
			}

			uriEnterprise = insertResponse[0].getUri();
		} catch (Exception e) {
			Object[] o = { e };
			throw new UnmappedTagProcessException(MessageFormat.format(Messages
					.getString("UnmappedTagProcessor.CDIMM0217E"), o));
		}
		log.info("Enterprise" + enterpriseName + "created as uri = "
				+ uriEnterprise);
		return uriEnterprise;
	}

	/**
	 * Create measurement measurementName under uriWorkEquipment in the Model
	 * via RSM.
	 *
	 * @param rsmServerHost
	 * @param uriWorkEquipment
	 * @param measurementName
	 * @param measurementAlias
	 * @return The URI of the created measurement
	 * @throws UnmappedTagProcessException
	 */
	public static String createMeasurement(String rsmServerHost,
			String uriWorkEquipment, String measurementName,
			String measurementAlias) throws UnmappedTagProcessException {

		log.info("createMeasurement(" + rsmServerHost + "," + uriWorkEquipment
				+ "," + measurementName + "," + measurementAlias + ")");

		String uriMeasurement = null;

		try {

			// create measurement
			String insertRequest = Parameters
					.getString("queryInsertMeasurement");
			insertRequest = insertRequest.replaceAll("%WORKEQUIPMENTURI%",
					uriWorkEquipment);
			insertRequest = insertRequest.replaceAll("%MEASUREMENTNAME%",
					measurementName);
			// The %MEASUREMENTALIAS% placeholder is filled from measurementName, so the
			// measurementAlias parameter does not affect the request.
			insertRequest = insertRequest.replaceAll("%MEASUREMENTALIAS%",
					measurementName);
			log
					.info("insert measurement query is: "
							+ insertRequest);

			// The static proxy must already be set by getProxy.
			String insertResponseJSON = proxy.insert(insertRequest);

			InsertResponse insertResponse[] = RSMWebServiceJsonParser
					.deserializeInsertResponse(insertResponseJSON);

			if (insertResponse == null)
				throw new UnmappedTagProcessException(
						Messages.getString("UnmpapedTagProcessor.CDIMM0226E"));
			if (insertResponse.length > 1) {
				Object[] o = { new Integer(insertResponse.length) };
				throw new UnmappedTagProcessException(
						MessageFormat
								.format(Messages
										.getString("UnmappedTagProcessor.CDIMM0227W"),
										o));
			}

			uriMeasurement = insertResponse[0].getUri();

		} catch (Exception e) {
			Object[] o = { e };
			throw new UnmappedTagProcessException(MessageFormat.format(Messages
					.getString("UnmappedTagProcessor.CDIMM0217E"), o));
		}
		log.info("Measurement " + measurementName + " created as uri = "
				+ uriMeasurement);

		return uriMeasurement;
	}

	/**
	 * Create a measurement value under uriMeasurement in the Model via RSM.
	 *
	 * @param rsmServerHost
	 * @param uriMeasurement
	 * @param measurementName
	 * @param measurementAlias
	 * @return The URI of the created measurement value
	 * @throws UnmappedTagProcessException
	 */
	public static String createMeasurementValue(String rsmServerHost,
			String uriMeasurement, String measurementName,
			String measurementAlias) throws UnmappedTagProcessException {

		log.info("createMeasurementValue(" + rsmServerHost + ","
				+ uriMeasurement + "," + measurementName + ","
				+ measurementAlias + ")");

		String uriMeasurementValue = null;

		try {

			// create measurement value
			String insertRequest = Parameters
					.getString("queryInsertMeasurementValue");
			insertRequest = insertRequest.replaceAll("%MEASUREMENTURI%",
					uriMeasurement);
			insertRequest = insertRequest.replaceAll("%MEASUREMENTNAME%",
					measurementName);
			// The %MEASUREMENTALIAS% placeholder is filled from measurementName, so the
			// measurementAlias parameter does not affect the request.
			insertRequest = insertRequest.replaceAll("%MEASUREMENTALIAS%",
					measurementName);
			log
					.info("insert measurement value query is: "
							+ insertRequest);

			// The static proxy must already be set by getProxy.
			String insertResponseJSON = proxy.insert(insertRequest);

			InsertResponse insertResponse[] = RSMWebServiceJsonParser
					.deserializeInsertResponse(insertResponseJSON);

			if (insertResponse == null)
				throw new UnmappedTagProcessException(
						Messages.getString("UnmpapedTagProcessor.CDIMM0226E"));
			if (insertResponse.length > 1) {
				Object[] o = { new Integer(insertResponse.length) };
				throw new UnmappedTagProcessException(
						MessageFormat
								.format(Messages
										.getString("UnmappedTagProcessor.CDIMM0227W"),
										o));
			}

			uriMeasurementValue = insertResponse[0].getUri();

		} catch (Exception e) {
			Object[] o = { e };
			throw new UnmappedTagProcessException(MessageFormat.format(Messages
					.getString("UnmappedTagProcessor.CDIMM0217E"), o));
		}
		log.info("Measurement " + measurementName + " created as uri = "
				+ uriMeasurement);

		return uriMeasurementValue;
	}

	/**
	 * Create a ProductionUnit in the Model via RSM.
	 * 
	 * @param rsmWebServerHost
	 * @param uriArea
	 * @param productionUnitName
	 * @return the URI of the created ProductionUnit
	 * @throws UnmappedTagProcessException
	 */
	public static String createProductionUnit(String rsmWebServerHost,
			String uriArea, String productionUnitName)
			throws UnmappedTagProcessException {

		log.info("createArea(" + rsmWebServerHost + "," + uriArea + ","
				+ productionUnitName + ")");
		String uriProductionUnit = null;
		try {
			String insertRequest = Parameters
					.getString("queryInsertProductionUnit");
			insertRequest = insertRequest.replaceAll("%AREAURI%", uriArea);
			insertRequest = insertRequest.replaceAll("%PRODUCTIONUNITNAME%",
					productionUnitName);
			log.info("insert query is: " + insertRequest);
			// The static proxy must already be set by getProxy.
			String insertResponseJSON = proxy.insert(insertRequest);

			InsertResponse insertResponse[] = RSMWebServiceJsonParser
					.deserializeInsertResponse(insertResponseJSON);

			if (insertResponse == null)
				throw new UnmappedTagProcessException(
						Messages.getString("UnmpapedTagProcessor.CDIMM0226E"));
			if (insertResponse.length > 1) {
				Object[] o = { new Integer(insertResponse.length) };
				throw new UnmappedTagProcessException(
						MessageFormat
								.format(Messages
										.getString("UnmappedTagProcessor.CDIMM0227W"),
										o));
			}

			uriProductionUnit = insertResponse[0].getUri();

		} catch (Exception e) {
			Object[] o = { e };
			throw new UnmappedTagProcessException(MessageFormat.format(Messages
					.getString("UnmappedTagProcessor.CDIMM0217E"), o));
		}
		log.info("Production Unit " + productionUnitName
				+ " created as uri = " + uriProductionUnit);
		return uriProductionUnit;

	}

	/**
	 * Create WorkEquipment name at productionUnitURI in the Model via RSM.
	 * 
	 * @param rsmServerHost
	 * @param uriProductionUnit
	 * @param workEquipmentName
	 * @return The URI (id) of the created WorkEquipment
	 * @throws UnmappedTagProcessException
	 */
	public static String createWorkEquipment(String rsmServerHost,
			String uriProductionUnit, String workEquipmentName)
			throws UnmappedTagProcessException {

		log.info("createWorkEquipment(" + rsmServerHost + ","
				+ uriProductionUnit + ",WorkEquipmentName = "
				+ workEquipmentName + ")");

		String uriWorkEquipment = null;

		try {
			// create WorkEquipment
			String insertRequest = Parameters
					.getString("queryInsertWorkEquipment");
			insertRequest = insertRequest.replaceAll("%PRODUCTIONUNITURI%",
					uriProductionUnit);
			insertRequest = insertRequest.replaceAll("%WORKEQUIPMENTNAME%",
					workEquipmentName);
			// The equipment type comes from configuration, not from the caller, so every
			// WorkEquipment created here gets the same type.
			insertRequest = insertRequest.replaceAll("%WORKEQUIPMENTTYPE%",
					Parameters.getString("workEquipmentType"));
			log.info("insert query is: " + insertRequest);
			// The static proxy must already be set by getProxy.
			String insertResponseJSON = proxy.insert(insertRequest);

			InsertResponse insertResponse[] = RSMWebServiceJsonParser
					.deserializeInsertResponse(insertResponseJSON);

			if (insertResponse == null)
				throw new UnmappedTagProcessException(
						Messages.getString("UnmpapedTagProcessor.CDIMM0226E"));
			if (insertResponse.length > 1) {
				Object[] o = { new Integer(insertResponse.length) };
				throw new UnmappedTagProcessException(
						MessageFormat
								.format(Messages
										.getString("UnmappedTagProcessor.CDIMM0227W"),
										o));
			}

			uriWorkEquipment = insertResponse[0].getUri();

		} catch (Exception e) {
			Object[] o = { e };
			throw new UnmappedTagProcessException(MessageFormat.format(Messages
					.getString("UnmappedTagProcessor.CDIMM0217E"), o));
		}
		log.info("WorkEquipment " + workEquipmentName
				+ " created as uri = " + uriWorkEquipment);
		return uriWorkEquipment;
	}

	/**
	 * Find the URI of a given enterpriseName in the RSM Model.
	 * 
	 * @param rsmServerHost
	 * @param enterpriseName
	 * @return
	 * @throws UnmappedTagProcessException
	 */
	public static String findURIofEnterprise(String rsmServerHost,
			String enterpriseName) throws UnmappedTagProcessException {

		// Get a proxy for the web service
		com.ibm.rsmws.RSMWebService_PortTypeProxy proxy = getProxy(rsmServerHost);

		// Query the model for the enterprise name
		String query = Parameters.getString("queryForEntepriseInstance");
		query = query.replaceAll("%ENTERPRISENAME%", enterpriseName);
		log.info("Query to get enteprise instance " + enterpriseName
				+ " from Model: " + " Query = " + query);

		InstanceDetail[] instances = null;
		String uriInstance = null;

		try {
			String response = proxy.query(query);

			log.info("response = " + response);

			QueryResponse queryResponse[] = RSMWebServiceJsonParser
					.deserializeQueryResponse(response);

			// Only the first response element is examined. An empty array fails here and is
			// reported as CDIMM0217E.
			GenericServiceFaultType gsf = queryResponse[0]
					.getGenericServiceFault();
			if (gsf != null) {
				Object[] o = { gsf.getMessage() };
				String msg = Messages.getString("UnmappedTagProcessor.CDIMM0217E");
				throw new UnmappedTagProcessException(MessageFormat.format(msg, o));
			}

			instances = queryResponse[0].getInstances();
			if (instances == null) {
				log.warning(Messages.getString("UnmappedTagProcessor.CDIMM0223W"));
				// A missing instance is not an error. The caller gets null and must handle it.
				return null;
			}

			if (instances.length > 1) {
				// Duplicate instances found in the model!
				Object[] o = { new Integer(instances.length), enterpriseName };
				log.warning(MessageFormat.format(Messages.getString("UnmappedTagProcessor.CDIMM0225W"), o));
				// use the first instance returned
			}

			// When there are duplicates, the first instance wins, so which one is used depends on
			// the order the service returns them in.
			uriInstance = instances[0].getPropertyValue("daf:URI");

		}

		catch (Exception e) {
			e.printStackTrace();
			String msg = Messages.getString("UnmappedTagProcessor.CDIMM0217E");
			throw new UnmappedTagProcessException(msg);
		}
		log.info("returning uri of Enterprise " + uriInstance);
		return uriInstance;
	}

	/**
	 * Find the URI of a given areaName under enterpriseName in the RSM Model.
	 * 
	 * @param rsmServerHost
	 * @param enterpriseName
	 * @param areaName
	 * @return
	 * @throws UnmappedTagProcessException
	 */
	public static String findURIofArea(String rsmServerHost,
			String enterpriseName, String areaName)
			throws UnmappedTagProcessException {

		// Get a proxy for the web service
		com.ibm.rsmws.RSMWebService_PortTypeProxy proxy = getProxy(rsmServerHost);

		// Query the model for the area name
		String query = Parameters.getString("queryForAreaInstance");
		query = query.replaceAll("%ENTERPRISENAME%", enterpriseName);
		query = query.replaceAll("%AREANAME%", areaName);
		log.info("Query to get area instance " + areaName
				+ " in " + enterpriseName
				+ " from Model: " + " Query = " + query);

		InstanceDetail[] enterpriseInstances = null;
		InstanceDetail[] areaInstances = null;
		String uriInstance = null;

		try {
			String response = proxy.query(query);

			log.info("response = " + response);

			QueryResponse queryResponse[] = RSMWebServiceJsonParser
					.deserializeQueryResponse(response);

			GenericServiceFaultType gsf = queryResponse[0]
					.getGenericServiceFault();
			if (gsf != null) {
				Object[] o = { gsf.getMessage() };
				String msg = Messages.getString("UnmappedTagProcessor.CDIMM0217E");
				throw new UnmappedTagProcessException(MessageFormat.format(msg, o));
			}

			enterpriseInstances = queryResponse[0].getInstances();
			if (enterpriseInstances == null) {
				log.warning(Messages.getString("UnmappedTagProcessor.CDIMM0223W"));
				return null;
			}

			// Duplicate enterprises only produce a warning. The area is not looked up at all, so
			// the method returns null, the same result as "not found".
			if (enterpriseInstances.length > 1) {
				// Duplicate instances found in the model!
				Object[] o = { new Integer(enterpriseInstances.length),
						enterpriseName };
				log.warning(MessageFormat.format(Messages
						.getString("UnmappedTagProcessor.CDIMM0225W"), o));
			} else {

				// The walk assumes each level is the single first instance's associations. A null
				// association set at this point throws, and the exception is reported as
				// CDIMM0217E.
				areaInstances = enterpriseInstances[0].getAssociations()
						.getAssociatedInstances();
				if (areaInstances == null) {
					log.warning(Messages
							.getString("UnmappedTagProcessor.CDIMM0223W"));
					return null;
				}

				if (areaInstances.length > 1) {
					// Duplicate instances found in the model!
					Object[] o = { new Integer(areaInstances.length), areaName };
					log.warning(MessageFormat.format(Messages
							.getString("UnmappedTagProcessor.CDIMM0225W"), o));
					// use the first instance returned

				}
				uriInstance = areaInstances[0].getPropertyValue("daf:URI");
			}

		}

		catch (Exception e) {
			e.printStackTrace();
			String msg = Messages.getString("UnmappedTagProcessor.CDIMM0217E");
			throw new UnmappedTagProcessException(msg);
		}
		log.info("returning uri of Enterprise " + uriInstance);
		return uriInstance;
	}

	/**
	 * Find the URI of a given production unit under an area in the RSM Model
	 * 
	 * @param rsmServerHost
	 * @param enterpriseName
	 * @param areaName
	 * @param productionUnitName
	 * @return
	 * @throws UnmappedTagProcessException
	 */
	public static String findURIofProductionUnit(String rsmServerHost,
			String enterpriseName, String areaName, String productionUnitName)
			throws UnmappedTagProcessException {

		// Get a proxy for the web service
		com.ibm.rsmws.RSMWebService_PortTypeProxy proxy = getProxy(rsmServerHost);

		// Query the model for the production unit name
		String query = Parameters.getString("queryForProductionUnitInstance");
		query = query.replaceAll("%ENTERPRISENAME%", enterpriseName);
		query = query.replaceAll("%AREANAME%", areaName);
		query = query.replaceAll("%PRODUCTIONUNITNAME%", productionUnitName);

		log
				.info("Query to get production unit instance "
						+ productionUnitName + " in area " + areaName
						+ " enterprise " + enterpriseName + " from Model: "
						+ " Query = " + query);

		InstanceDetail[] enterpriseInstances = null;
		InstanceDetail[] areaInstances = null;
		InstanceDetail[] productionUnitInstances = null;
		String uriInstance = null;

		try {
			String response = proxy.query(query);

			log.info("response = " + response);

			QueryResponse queryResponse[] = RSMWebServiceJsonParser
					.deserializeQueryResponse(response);

			GenericServiceFaultType gsf = queryResponse[0]
					.getGenericServiceFault();
			if (gsf != null) {
				Object[] o = { gsf.getMessage() };
				String msg = Messages.getString("UnmappedTagProcessor.CDIMM0217E");
				throw new UnmappedTagProcessException(MessageFormat.format(msg, o));
			}

			enterpriseInstances = queryResponse[0].getInstances();
			if (enterpriseInstances == null) {
				log.warning(Messages.getString("UnmappedTagProcessor.CDIMM0223W"));
				return null;
			}

			// Duplicates at any level stop the descent, and the method returns null.
			if (enterpriseInstances.length > 1) {
				// Duplicate instances found in the model!
				Object[] o = { new Integer(enterpriseInstances.length),
						enterpriseName };
				log.warning(MessageFormat.format(Messages
						.getString("UnmappedTagProcessor.CDIMM0225W"), o));
			} else {

				areaInstances = enterpriseInstances[0].getAssociations()
						.getAssociatedInstances();
				if (areaInstances == null) {
					log.warning(Messages
							.getString("UnmappedTagProcessor.CDIMM0223W"));
					return null;
				}

				if (areaInstances.length > 1) {
					// Duplicate instances found in the model!
					Object[] o = { new Integer(areaInstances.length), areaName };
					log.warning(MessageFormat.format(Messages
							.getString("UnmappedTagProcessor.CDIMM0225W"), o));

				} else {

					// The production units are read from the first area's associations. This
					// depends on the query returning only the matching chain of enterprise, area
					// and production unit.
					productionUnitInstances = areaInstances[0]
							.getAssociations().getAssociatedInstances();
					if (productionUnitInstances == null) {
						log
								.warning(Messages
										.getString("UnmappedTagProcessor.CDIMM0223W"));
						return null;
					}

					if (productionUnitInstances.length > 1) {
						// Duplicate instances found in the model!
						Object[] o = { new Integer(
								productionUnitInstances.length),
								productionUnitName };
						log.warning(MessageFormat.format(Messages
								.getString("UnmappedTagProcessor.CDIMM0225W"),
								o));
						// use the first instance returned
					}

					uriInstance = productionUnitInstances[0]
							.getPropertyValue("daf:URI");
				}
			}

		}

		catch (Exception e) {
			e.printStackTrace();
			String msg = Messages.getString("UnmappedTagProcessor.CDIMM0217E");
			throw new UnmappedTagProcessException(msg);
		}
		log.info("returning uri of Enterprise " + uriInstance);
		return uriInstance;
	}

	/**
	 * Find the URI of a given objectName with class objectClass in the RSM
	 * Model
	 * 
	 * @param rsmServerHost
	 * @param objectName
	 * @param objectClass
	 * @return
	 * @throws UnmappedTagProcessException
	 */
	public static String findURIofInstance(String rsmServerHost,
			String objectName, String objectClass)
			throws UnmappedTagProcessException {

		// Get a proxy for the web service
		com.ibm.rsmws.RSMWebService_PortTypeProxy proxy = getProxy(rsmServerHost);

		// Query the model for the object name
		String query = Parameters.getString("queryForInstance");
		query = query.replaceAll("%OBJECTNAME%", objectName);
		query = query.replaceAll("%OBJECTCLASS%", objectClass);

		log.info("Query to get instance " + objectName
				+ " from Model: " + " Query = " + query);

		InstanceDetail[] instances = null;
		String uriInstance = null;

		try {
			String response = proxy.query(query);

			log.info("response = " + response);

			QueryResponse queryResponse[] = RSMWebServiceJsonParser
					.deserializeQueryResponse(response);

			GenericServiceFaultType gsf = queryResponse[0]
					.getGenericServiceFault();
			if (gsf != null) {
				Object[] o = { gsf.getMessage() };
				String msg = Messages.getString("UnmappedTagProcessor.CDIMM0217E");
				throw new UnmappedTagProcessException(MessageFormat.format(msg, o));
			}

			instances = queryResponse[0].getInstances();
			if (instances == null) {
				log.warning(Messages.getString("UnmappedTagProcessor.CDIMM0223W"));
				return null;
			}

			if (instances.length > 1) {
				// Duplicate instances found in the model!
				Object[] o = { new Integer(instances.length), objectName };
				log.warning(MessageFormat.format(Messages.getString("UnmappedTagProcessor.CDIMM0225W"), o));
				// use the first instance returned
			}

			uriInstance = instances[0].getPropertyValue("daf:URI");

		}

		catch (Exception e) {
			e.printStackTrace();
			String msg = Messages.getString("UnmappedTagProcessor.CDIMM0217E");
			throw new UnmappedTagProcessException(msg);
		}
		log.info("returning uri of Instance " + uriInstance);
		return uriInstance;
	}

	/**
	 * Finds all the Work Equipment under a Production Unit
	 * 
	 * @param rsmServerHost
	 * @param enterpriseName
	 * @param areaName
	 * @param productionUnitName
	 * @return array of InstanceDetail
	 * @throws UnmappedTagProcessException
	 */
	public static InstanceDetail[] findWorkEquipmentForProductionUnit(
			String rsmServerHost, String enterpriseName, String areaName,
			String productionUnitName) throws UnmappedTagProcessException {
		// Get a proxy for the web service
		com.ibm.rsmws.RSMWebService_PortTypeProxy proxy = getProxy(rsmServerHost);

		// Query the model for the work equipment under the production unit
		String query = Parameters.getString("queryWorkEquipmentUnderProductionUnit");
		query = query.replaceAll("%PRODUCTIONUNITNAME%", productionUnitName);
		query = query.replaceAll("%ENTERPRISENAME%", enterpriseName);
		query = query.replaceAll("%AREANAME%", areaName);

		log.info("Query to get all work equipment under Production Unit "
				+ productionUnitName + " from Model: " + " Query = " + query);

		InstanceDetail[] instances = null;

		// Submit the query
		try {
			String response = proxy.query(query);
			log.info("response = " + response);

			// Parse the query response
			QueryResponse queryResponse[] = RSMWebServiceJsonParser
					.deserializeQueryResponse(response);

			GenericServiceFaultType gsf = queryResponse[0]
					.getGenericServiceFault();
			if (gsf != null) {
				Object[] o = { gsf.getMessage() };
				String msg = Messages.getString("UnmappedTagProcessor.CDIMM0217E");
				throw new UnmappedTagProcessException(MessageFormat.format(msg, o));
			}

			// instances property should contain one element -- Enterprise
			// instance
			instances = queryResponse[0].getInstances();
			// When there are no instances, null is returned after the warning.
			if (instances == null) {
				log.warning(Messages.getString("UnmappedTagProcessor.CDIMM0223W"));
			} else {
				// Walk the Model and cherry pick the fields of interest

				// Get the ENTERPRISE associations.
				AssociatedInstanceDetail associatedInstanceDetail = instances[0]
						.getAssociations();
				boolean workEquipmentFound = false;
				// -- continue looping through the associations, checking for
				// it's class = WorkEquipment
				while (!workEquipmentFound && associatedInstanceDetail != null) {

					instances = associatedInstanceDetail.getAssociatedInstances();

					// The walk follows only the first associated instance at each level until a
					// level holds an instance whose rdf:type is cim:RSM_WorkEquipment. Only the
					// work equipment at that level is returned. If the chain ends first, null is
					// returned. A null associated-instance array or a missing rdf:type throws and
					// is reported as CDIMM0217E.
					InstanceDetail[] workEquipment = onlyWorkEquipment(instances);
					if (workEquipment.length > 0) {
						instances = workEquipment;
						workEquipmentFound = true;
					} else {
						associatedInstanceDetail = instances[0]
								.getAssociations();
					}
				}
				if (!workEquipmentFound) {
					instances = null;
				}

			}

		}

		catch (Exception e) {
			e.printStackTrace();
			String msg = Messages.getString("UnmappedTagProcessor.CDIMM0217E");
			Object[] o = { e };
			throw new UnmappedTagProcessException(MessageFormat.format(msg, o));
		}
		log.info("returning instances " + instances);
		return instances;
	}

	/**
	 * For a given WorkEquipment get all it's measurement values associated uris
	 * 
	 * @param rsmServerHost
	 * @param enterpriseName
	 * @param areaName
	 * @param productionUnitName
	 * @param workEquipmentName
	 * @throws UnmappedTagProcessException
	 * @return
	 */
	public static String findUrisUnderWorkEquipmentByName(
			String rsmServerHost, String enterpriseName, String areaName,
			String productionUnitName, String workEquipmentName)
			throws UnmappedTagProcessException {
		// Get a proxy for the web service

		com.ibm.rsmws.RSMWebService_PortTypeProxy proxy = getProxy(rsmServerHost);

		// Query the model for the work equipment name
		String query = Parameters.getString("queryUnmappedMeasValByName");
		// The enterprise and area come from configuration, so the enterpriseName and areaName
		// arguments do not affect this query.
		query = query.replaceAll("%ENTERPRISENAME%", Parameters
				.getString("enterpriseName"));
		query = query.replaceAll("%AREANAME%", Parameters
				.getString("unmappedTagAreaName"));
		query = query.replaceAll("%PRODUCTIONUNITNAME%", productionUnitName);
		query = query.replaceAll("%WORKEQUIPMENTNAME%", workEquipmentName);

		log.info("Query to get all meas, meas val, work equipment for equipment name "
				+ workEquipmentName
				+ " from Model: "
				+ " Query = "
				+ query);

		StringBuffer uris = new StringBuffer("");

		try {
			String response = proxy.query(query);

			log.info("response = " + response);

			QueryResponse queryResponse[] = RSMWebServiceJsonParser
					.deserializeQueryResponse(response);

			GenericServiceFaultType gsf = queryResponse[0]
					.getGenericServiceFault();
			if (gsf != null) {
				Object[] o = { gsf.getMessage() };
				String msg = Messages.getString("UnmappedTagProcessor.CDIMM0217E");
				throw new UnmappedTagProcessException(MessageFormat.format(msg, o));
			}

			// instance property should contain one element -- Enterprise
			// instance
			InstanceDetail[] instances = queryResponse[0].getInstances();
			if (instances == null) {
				log.warning(Messages.getString("UnmappedTagProcessor.CDIMM0223W"));
			} else {
				// Walk the Model and cherry pick the fields of interest

				// Get the Enterprise associations.
				AssociatedInstanceDetail associatedInstanceDetail = instances[0]
						.getAssociations();

				// loop through the associations, checking for it's class =
				// WorkEquipment

				boolean workEquipmentFound = false;
				// The descent uses the same first-instance walk as
				// findWorkEquipmentForProductionUnit. The walk ends either when the work equipment
				// has been handled or when the chain runs out. In the second case the result is
				// null.
				while (!workEquipmentFound && associatedInstanceDetail != null) {

					// Get next child instance associated with the area
					instances = associatedInstanceDetail
							.getAssociatedInstances();

					// Check if the class is WorkEquipment
					if (instances[0]
							.getPropertyValue("rdf:type")
							.equals(
									"cim:RSM_WorkEquipment")) {
						workEquipmentFound = true;

						// Workequipment is zeroeth element in the array
						// Workequipment is already checked to match the
						// name in the query.
						uris.append("\"").append(
								instances[0].getPropertyValue("daf:URI"))
								.append("\",");

						// check if work equipment has only one measurement
						// associated with it
						associatedInstanceDetail = instances[0]
								.getAssociations();

						InstanceDetail[] measAssociatedWithWE = associatedInstanceDetail
								.getAssociatedInstances();

						// Exactly one associated instance is required, and it must be an
						// cim:RSM_Measurement. Zero instances fail at the [0] read, which is
						// reported as CDIMM0217E, and more than one instance throws CDIMM0232E.
						if (measAssociatedWithWE == null
								|| measAssociatedWithWE.length < 0
								|| measAssociatedWithWE.length > 1
								|| !measAssociatedWithWE[0]
										.getPropertyValue("rdf:type")
										.equals(
												"cim:RSM_Measurement")) {
							// exit with error
							throw new UnmappedTagProcessException(Messages
									.getString("UnmappedTagProcessor.CDIMM0232E"));
						}

						// we are good. the measurement associate with
						// work equipment is an instance of
						// cim:RSM_Measurement.
						uris.append("\"").append(
								measAssociatedWithWE[0]
										.getPropertyValue("daf:URI"))
								.append("\",");

						// check if measurement has only one measurement
						// value associated with it
						associatedInstanceDetail = measAssociatedWithWE[0]
								.getAssociations();

						InstanceDetail[] measValAssociatedWithWE = associatedInstanceDetail
								.getAssociatedInstances();

						// Exactly one measurement value is accepted. An empty array fails at the
						// [0] read and is reported as CDIMM0217E rather than CDIMM0233E.
						if (measValAssociatedWithWE != null
								&& measValAssociatedWithWE.length >= 0
								&& measValAssociatedWithWE.length <= 1
								&& measValAssociatedWithWE[0]
										.getPropertyValue("rdf:type")
										.equals(
												"cim:RSM_MeasurementValue")) {
							// we are good. the measurement value associated
							// with work equipment is an instance of
							// cim:RSM_MeasurementValue.
							uris.append("\"").append(
									measValAssociatedWithWE[0]
											.getPropertyValue("daf:URI"))
									.append("\",");
							// workEquipmentFound is already true at this point, so continue ends
							// the loop with all three URIs collected.
							continue;
						} else {
							log
									.info("measValAssociatedWithWE = "
											+ measValAssociatedWithWE);
							if (measValAssociatedWithWE != null) {
								log
										.info("measValAssociatedWithWE.length = "
												+ measValAssociatedWithWE.length);
								log
										.info("measValAssociatedWithWE[0].getPropertyValue(RDF_TYPE) = "
												+ measValAssociatedWithWE[0]
														.getPropertyValue("rdf:type"));
							}
							throw new UnmappedTagProcessException(Messages
									.getString("UnmappedTagProcessor.CDIMM0233E"));
						}
					} else {
						associatedInstanceDetail = instances[0]
								.getAssociations();
						continue;

					}
				}
			}
		}

		catch (Exception e) {
			e.printStackTrace();
			String msg = Messages.getString("UnmappedTagProcessor.CDIMM0217E");
			Object[] o = { e };
			throw new UnmappedTagProcessException(MessageFormat.format(msg, o));
		}

		String returnUris = null;
		// The trailing comma is removed. For work equipment W, measurement M and value V the
		// buffer holds "W","M","V", with the quotes included and no final comma. This matches the
		// comma-separated list that deleteFromModelByUri substitutes for %LISTOFURIS%. When
		// nothing was collected, the method returns null rather than an empty string.
		if (uris != null && uris.length() > 0)
			returnUris = uris.toString().substring(0,
					uris.toString().length() - 1);

		log.info("returning uris " + returnUris);
		return returnUris;
	}

	private static InstanceDetail[] onlyWorkEquipment(InstanceDetail[] level) {
		int count = 0;
		for (int i = 0; i < level.length; i++) {
			if (level[i].getPropertyValue("rdf:type").equals("cim:RSM_WorkEquipment"))
				count++;
		}
		InstanceDetail[] found = new InstanceDetail[count];
		int j = 0;
		for (int i = 0; i < level.length; i++) {
			if (level[i].getPropertyValue("rdf:type").equals("cim:RSM_WorkEquipment"))
				found[j++] = level[i];
		}
		return found;
	}

	/**
	 * 
	 * Shared method to get the proxy for the RSM Webservice
	 * 
	 * @param rsmWebServiceHost
	 * @throws UnmappedTagProcessException
	 */
	private static com.ibm.rsmws.RSMWebService_PortTypeProxy getProxy(
			String rsmWebServiceHost) throws UnmappedTagProcessException {

		// Get a proxy for the web service
		if (proxy == null) {

			// Prepare the endpoint for the RSM Webservice
			Object[] o = { rsmWebServiceHost };
			// Only the first call builds the proxy. The endpoint pattern is filled with the host
			// as argument {0}, and the result is cached in the static field. Later calls reuse
			// that endpoint even when they pass a different host, so every host argument after the
			// first has no effect.
			String endpointString = Parameters.getString("endpointOfRsmWebServices");
			String rsmWebServiceEndpoint = MessageFormat.format(endpointString,
					o);

			proxy = new com.ibm.rsmws.RSMWebService_PortTypeProxy();
			proxy.setEndpoint(rsmWebServiceEndpoint);

		}
		return proxy;
	}

	/**
	 * Delete in the RSM Model the comma seperated uris provided as listOfUris
	 * string
	 * 
	 * @param listOfUris
	 *            -- comma seperated uris
	 * @throws UnmappedTagProcessException
	 */
	public static void deleteFromModelByUri(String rsmWebServiceHost,
			String listOfUris) throws UnmappedTagProcessException {

		// Get a proxy for the web service
		com.ibm.rsmws.RSMWebService_PortTypeProxy proxy = getProxy(rsmWebServiceHost);

		// Query the model to delete by uri
		String deleteRequest = Parameters.getString("queryDeleteByURI");
		// listOfUris is inserted verbatim, so its quoting and commas must already match what the
		// delete template expects. The output of findUrisUnderWorkEquipmentByName has that form.
		deleteRequest = deleteRequest.replaceAll("%LISTOFURIS%", listOfUris);
		log.info("Query to delete by uris " + listOfUris
				+ " from Model: " + " Query = " + deleteRequest);

		try {
			// Submit the request
			String response = proxy.delete(deleteRequest);
			log.info("response = " + response);

			// Decode the response

			DeleteResponse deleteResponse[] = RSMWebServiceJsonParser
					.deserializeDeleteResponse(response);

			// Every response element is checked, but the first one with a fault throws CDIMM0231E.
			// Because the surrounding catch also catches that exception, it reaches the caller
			// wrapped as argument {0} of CDIMM0217E. An empty response array is accepted silently.
			for (int i = 0; i < deleteResponse.length; i++) {
				if (deleteResponse[i].getGenericServiceFault() != null) {
					String msg = Messages.getString("UnmappedTagProcessor.CDIMM0231E");
					Object[] o = { deleteResponse[i].getGenericServiceFault()
							.getMessage() };
					throw new UnmappedTagProcessException(MessageFormat.format(
							msg, o));
				}
			}

		}

		catch (Exception e) {
			// The wrapped message contains e's toString, but the exception itself is not set as
			// the cause.
			e.printStackTrace();
			String msg = Messages.getString("UnmappedTagProcessor.CDIMM0217E");
			Object[] o = { e };
			throw new UnmappedTagProcessException(MessageFormat.format(msg, o));
		}
	}

}
