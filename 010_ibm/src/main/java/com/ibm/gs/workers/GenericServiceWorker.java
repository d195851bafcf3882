package com.ibm.gs.workers;

import com.ibm.exception.InvalidRequestException;
import com.ibm.exception.TransientException;
import com.ibm.gs.helpers.DtoTransformationHelper;
import com.ibm.gs.helpers.FilterNodeHelper;
import com.ibm.gs.helpers.GS_InputValidationHelper;
import com.ibm.gs.util.dto.AggregateHValue;
import com.ibm.gs.util.dto.DeleteResponse;
import com.ibm.gs.util.dto.GenericServiceFault;
import com.ibm.gs.util.dto.GenericServiceFaultType;
import com.ibm.gs.util.dto.HistoricalData;
import com.ibm.gs.util.dto.HistoricalDataRequest;
import com.ibm.gs.util.dto.Insert;
import com.ibm.gs.util.dto.InsertResponse;
import com.ibm.gs.util.dto.InstanceDetail;
import com.ibm.gs.util.dto.LifeCycleResponse;
import com.ibm.gs.util.dto.Navigation;
import com.ibm.gs.util.dto.PropValue;
import com.ibm.gs.util.dto.Query;
import com.ibm.gs.util.dto.QueryResponse;
import com.ibm.gs.util.dto.RetrieveCurrentData;
import com.ibm.gs.util.dto.RetrieveCurrentDataResponse;
import com.ibm.gs.util.dto.RetrieveHistorical;
import com.ibm.gs.util.dto.RetrieveHistoricalResponse;
import com.ibm.gs.util.dto.RootNode;
import com.ibm.gs.util.dto.Update;
import com.ibm.gs.util.dto.UpdateResponse;
import com.ibm.gs.util.dto.WriteCurrentData;
import com.ibm.gs.util.dto.WriteCurrentDataResponse;
import com.ibm.gs.util.dto.WriteHistoricalData;
import com.ibm.gs.util.dto.WriteHistoricalDataResponse;
import com.ibm.gs.util.parser.json.RSMWebServiceJsonParser;
import com.ibm.gs.util.parser.rsmufql.ParseException;
import com.ibm.gs.util.ufql.RsmUFQLParserHelper;
import com.ibm.iif.ims.adapt.config.RsmConfig;
import com.ibm.iif.ims.adapt.rsm.RsmAccess;
import com.ibm.iif.ims.adapt.rsm.dto.AssociatedInstanceValuesReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.AssociationSpecificationDto;
import com.ibm.iif.ims.adapt.rsm.dto.ContextNavigationDto;
import com.ibm.iif.ims.adapt.rsm.dto.FilterNodeDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValueRespDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValuesForClassReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValuesHandleDto;
import com.ibm.iif.ims.adapt.rsm.dto.JoinDto;
import com.ibm.iif.ims.adapt.rsm.dto.JoinInstanceHandleDto;
import com.ibm.iif.ims.adapt.rsm.dto.JoinInstanceRespDto;
import com.ibm.iif.ims.adapt.rsm.dto.PropertyValueDto;
import com.ibm.iif.ims.adapt.rsm.exception.SessionTimeoutException;
import com.ibm.util.UserCredentials;
import com.ibm.rsmws.RSMFault;
import com.ibm.websphere.asynchbeans.WorkException;
import com.ibm.websphere.asynchbeans.WorkItem;
import com.ibm.websphere.asynchbeans.WorkManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;

/**
 * Generic Service worker impl class.
 * 
 */
public class GenericServiceWorker {
	private static final String COPYRIGHT = "(C) Copyright Sample Co. 2007, 2008.";

	private static final Logger logger = Logger
			.getLogger(GenericServiceWorker.class.getName());

	//Flag to to store the availability of work manager
	private static boolean workManagerAvailable = true;
	
	//max delay for the service.
	public static final int MAX_SERVICE_DELAY;
	
	/** The name of the WorkManager for GS. */
	public static final String WORK_MANAGER;

	/** Loads the service settings from the GenericServiceConfig context parameters. */
	static {
		// Runs once at class load. Each key below falls back to a built-in default when the
		// context parameters lack it, so a missing key does not stop the class from loading.
		HashMap params = new RsmConfig().getContextParameters("GenericServiceConfig");
		String value = (String) params.get("maxServiceDelay");
		// The default is 300 * 60 = 18000. It stays in place when maxServiceDelay is absent or is
		// not a whole number; for example "abc" raises NumberFormatException and the delay remains
		// 18000.
		int delay = 300 * 60;
		
		try{
			if (value != null){
				delay = Integer.parseInt(value);		
			}
			else{
				logger.warning("");
			}
		} catch (NumberFormatException e){
			
			e.printStackTrace();
			logger.warning("maxServiceDelay is not properly set in the cfg file");
		}
		// Assigned after the try block so the blank final gets exactly one value on every path,
		// parsed or default.
		MAX_SERVICE_DELAY = delay;
		
		// Default JNDI name that getWorkManager looks up unless a workManager parameter overrides
		// it.
		value = "java:comp/env/wm/gsWorkManager";
		
		if(params.get("workManager") != null){
			value = (String)params.get("workManager");
		}
		WORK_MANAGER = value;
		
		// Default property URI, overridable by uriProperty. getAllClassProperties places it in the
		// first slot of the array it builds.
		value = "daf:URI";
		
		if(params.get("uriProperty") != null){
			value = (String)params.get("uriProperty");
		}
		DAF_URI = value;
		
		// Default class marker, overridable by classProperty. query(Query) compares the root's
		// type with it, ignoring case, to tell a class root from an instance root.
		value = "rdfs:Class";
		
		if(params.get("classProperty") != null){
			value = (String)params.get("classProperty");
		}
		RDFS_CLASS = value;
	}

	/**
	 * Its value is assigned in the static initializer above. Java allows that assignment even
	 * though it comes before this declaration.
	 */
	public static final String DAF_URI;

	/**
	 * Set from classProperty or the default. A root whose type matches it is queried as a class
	 * (simple listing or join). Any other root is queried as an instance.
	 */
	public static final String RDFS_CLASS;
	
	/*
	 * This method returns the instance of work manager which is created on the server
	 * 
	 * @return WorkManager instance 
	 * 
	 */
	protected static WorkManager getWorkManager() {
		// The local variable starts as null on every call, so each call made while the flag is
		// true does a fresh JNDI lookup. Nothing keeps the manager that was found.
		WorkManager workManager = null;
		
		// Once a lookup fails, the static flag stays false for the life of the class. Every later
		// call then returns null without trying again, and every caller runs its items one after
		// another.
		if(workManagerAvailable)
		{
			try {
				if (workManager == null) {
					InitialContext ic = new InitialContext();
	
					// A failed lookup or a found object of the wrong type both land in the catch
					// below and disable further lookups.
					workManager = (WorkManager) ic.lookup(WORK_MANAGER);
				}
			} catch (Exception e) {
				workManagerAvailable = false;
				logger.warning(e.getMessage());
				logger.warning("***** Work Manager is not set. The queries will run in sequence *****");
				logger.warning("***** To improve the performance create a Work Manager on the   *****");
				logger.warning("***** server with the jndi name :: wm/gsWorkManager. Details to *****");
				logger.warning("***** create Work Manager can be found in IIF Build Document.   *****");
			}
		}
		return workManager;
	}

	
	/*
	 * Parses the query request string (converting rsmQuery syntax first
	 * when present) and runs the queries it contains.
	 * 
	 * @param queryrequest the serialized query request
	 * @return the query results for the queries. 
	 * @throws GenericServiceFault if the query processing results in any error.
	 */
	public static QueryResponse[] query(String queryrequest)
		throws GenericServiceFault {
		logger.fine("Start processing : query()");
		Query[] queries = null;
		QueryResponse[] responses = null;
		try {

			try {
				// Only requests containing "rsmQuery." are rewritten by the UFQL parser into the
				// form that deserializeQuery reads. Other text passes through unchanged. A null
				// request throws NullPointerException here, and the outer catch of Exception
				// reports it as a fault coded "Exception".
				if(queryrequest.contains("rsmQuery.")){
					logger.info("Need to convert " + queryrequest);
					queryrequest = RsmUFQLParserHelper.parseRsmUFQL(queryrequest);
					logger.info("converted to " + queryrequest);
				}
			} catch (ParseException e) {
				e.printStackTrace();
				// Parse and encoding failures are raised as RSMFault with the failing query text
				// in the detail. The outer catches rethrow it as a GenericServiceFault.
				throw new RSMFault("ParseException", e.getMessage(),"Error in the Query :"+queryrequest+"\n"+ e.getLocalizedMessage());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				throw new RSMFault("UnsupportedEncodingException", e.getMessage(),"Error in the Query : "+queryrequest+"\n"+ e.getLocalizedMessage());
			}
			
			try {

				// Turns the JSON text into Query objects. An IOException from the parser is raised
				// as RSMFault the same way as a parse error.
				queries = RSMWebServiceJsonParser
						.deserializeQuery(queryrequest);
				

			} catch (IOException e) {
				e.printStackTrace();
				throw new RSMFault("IOException", e.getMessage(),"Error in the Query :"+queryrequest+"\n"+ e.getLocalizedMessage());
			}
		
			
			// Delegates to the array overload, which may run the queries in parallel. A
			// GenericServiceFault from it passes through the catch below with its error code kept.
			responses = query(queries);

			// Logs each response's handle. A value of -1 means that query has no further pages.
			for (int i = 0; i < responses.length; i++) {
				logger.info("Handle " + i + " : "+responses[i].getHandle());
			}

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw DtoTransformationHelper.createGenericServiceFault(
					"ClassNotFoundException", e.getMessage(),
					e.getLocalizedMessage());
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			throw DtoTransformationHelper.createGenericServiceFault(
					"IllegalArgumentException", e.getMessage(),
					e.getLocalizedMessage());
		} catch (GenericServiceFault e) {
			e.printStackTrace();
			// The fault is rebuilt with the original error code, so callers see the code of the
			// first failure and not a generic one.
			throw DtoTransformationHelper.createGenericServiceFault(e
					.getErrorCode(), e.getMessage(), e.getLocalizedMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw DtoTransformationHelper.createGenericServiceFault(
					"Exception", e.getMessage(), e.getLocalizedMessage());
		}
		logger.fine("Stopped processing : query()");
		return responses;
	}
	/*
	 * Runs an array of queries, in parallel when a work manager is
	 * available and one after another otherwise.
	 * 
	 * @param queries array of query object 
	 * @return the query results for the query. 
	 * @throws GenericServiceFault if the query processing results in any error.
	 */
	public static QueryResponse[] query(Query[] queries) throws GenericServiceFault {
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("query(Query[] queries):: starts");
		}
		// One response slot per query. Each result is stored at its query's index, so the order of
		// the output matches the order of the input.
		QueryResponse[] responses = new QueryResponse[queries.length];
		// A null return means no work manager is available. The queries then run one by one on the
		// calling thread through the single-query overload.
		WorkManager workManager = getWorkManager();
		if (workManager == null) {
			logger.warning("Work Manager could not be instantiated");
			// if wm is not found try to run code inside the thread
			for (int i = 0; i < queries.length; i++) {
				responses[i] = query(queries[i]);
			}
		} else {
			// if work manager available
			try {
				ArrayList queryItems = new ArrayList();
				GenericServiceAsynchronousWork[] queryAsynchronousWork = new GenericServiceAsynchronousWork[queries.length];
				WorkItem[] queryItem = new WorkItem[queries.length];
				
				for (int i = 0; i < queries.length; i++) {
					// Each query is wrapped with the code 1, where delete, insert and update pass
					// 4, 2 and 3, and is started at once. A WorkException from startWork aborts
					// the whole call with a fault, even if earlier items have already started.
					queryAsynchronousWork[i] = new GenericServiceAsynchronousWork(
							1, queries[i]);
					queryItem[i] = workManager.startWork(queryAsynchronousWork[i]);
					queryItems.add(i, queryItem[i]);
					
				}

				if (logger.isLoggable(Level.FINE)) {
					logger.fine("work item length::" + queryItems.size());
				}
				// Waits on all started items, bounded by MAX_SERVICE_DELAY, before any result is
				// read.
				workManager.join(queryItems, false, MAX_SERVICE_DELAY);
				for (int i = 0; i < queries.length; i++) {
					GenericServiceAsynchronousWork work = (GenericServiceAsynchronousWork) queryItem[i]
							.getResult();
					// A null result, or a work that does not report success, gets a response with
					// success false and the ServiceTimeOutException fault. A work that finished
					// but failed for another reason is therefore reported the same way as one that
					// ran out of time.
					if ((work != null) && work.isSuccess()) {
						responses[i] = (QueryResponse) work.getResponse();
					} else {
						responses[i] = new QueryResponse();
						responses[i].setSuccess(false);
						responses[i].setGenericServiceFault(DtoTransformationHelper.createGenericServiceFaultType("ServiceTimeOutException",
										"Service Timed Out",
										"Query service could not be completed in "+MAX_SERVICE_DELAY+" seconds"));

					}
					/*
					 * Explicitly free up the work object before returning the
					 * call
					 */
					if (work != null) {
						// Called only after the response has been taken from the work, so the
						// response stored in the slot is read before release.
						work.release();
					}
				}

			} catch (WorkException e) {
				logger.warning(e.getMessage());
				e.printStackTrace();
				throw DtoTransformationHelper.createGenericServiceFault(
						"WorkException", e.getMessage(), e.getLocalizedMessage());
			} catch (IllegalArgumentException e) {
				logger.warning(e.getMessage());
				e.printStackTrace();
				throw DtoTransformationHelper.createGenericServiceFault(
						"IllegalArgumentException", e.getMessage(), e
								.getLocalizedMessage());
			}
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.fine("query(Query[] queries):: completes");
		}

		return responses;
	}

	/*
	 * Its a static method that will be called when users invokes 
	 * generic service for a single query instance.
	 * 
	 * @param query query object 
	 * @return the query request results for the query. 
	 */	
	public static QueryResponse query(Query query) {

		if (logger.isLoggable(Level.FINE)) {
			logger.fine("query(Query query):: starts");
		}
		// Starts as an empty response. Each branch below replaces it with the response built by
		// the helper it calls.
		QueryResponse response = new QueryResponse();
		GenericServiceFaultType gfault = null;
		try {

			long handle;
			RootNode root;
			// A null query raises a fault that the catch below turns into a fault on the returned
			// response, so this method never throws it.
			if (query == null) {
				throw DtoTransformationHelper
						.createGenericServiceFault(
								"Invalid Message Exaception",
								"Invalid Query Request",
								"Invalid Query Request:: Query Object in the query is null or invalid");
			}
			handle = query.getHandle();
			root = query.getRoot();
			if (root != null) {
				System.out.println(root.getRootNodeURI());
			}
			// check for handle
			if ( handle != -1 ) {
				response = (QueryResponse) getNext(handle);
			} else {
				// if not handle, it will be normal query
				if (root == null || root.getRootNodeURI() == null) {
					throw DtoTransformationHelper
							.createGenericServiceFault(
									"Invalid Message Exception",
									"Invalid Query Request",
									"Invalid Query Request:: Root Object in the query is null or invalid");
				}
				Navigation[] navigations = query.getNavigations();
				// type is the property with class, if not class will be
				// instance
				String type = RSMAccessWorker.getType(root.getRootNodeURI());
				// if navigation[] is not null or is not 0
				if (navigations != null && navigations.length > 0) {
					// More than one navigation is validated with the flag true and a single
					// navigation with false. An invalid navigation throws, and the fault is
					// reported on the response.
					if (navigations.length > 1) {
						GS_InputValidationHelper.validateNavigation(
								navigations, true);

					} else {
						GS_InputValidationHelper.validateNavigation(
								navigations, false);
					}
					// A class root with navigations becomes a chained join. For example, a root
					// class A with navigations to B and then C becomes the joins A to B and B to
					// C.
					if (type.equalsIgnoreCase(RDFS_CLASS)) {
						response = joinQuery(root, navigations);
					} else {
						// an instance root only follows its first navigation
						response = associationQuery(root, navigations[0]);
					}
				} else {
					// if root is not from class, it will be instance
					if (type.equalsIgnoreCase(RDFS_CLASS)) {
						// With no navigations, a class root lists its instances (paged, with a
						// filter when a criterion is given), and an instance root returns that
						// instance's details.
						response = simpleQueryClass(root);
					} else {
						response = simpleQueryInstance(root);
					}
				}

			}

			response.setSuccess(true);
		} catch (TransientException e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(
					"TransientException", e.getMessage(), e.getLocalizedMessage());
		} catch (InvalidRequestException e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(
					"InvalidRequestException", e.getMessage(), e
							.getLocalizedMessage());
		} catch (SessionTimeoutException e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(
					"InvalidRequestException", e.getMessage(), e
							.getLocalizedMessage());
		} catch (GenericServiceFault e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(e
					.getErrorCode(), e.getMessage(), e.getLocalizedMessage());
		}
		// A fault caught above overrides the success flag. The response built so far is still
		// returned, carrying the fault.
		if (gfault != null) {
			logger.warning("query()::" + gfault.getErrorCode());
			response.setSuccess(false);
			response.setGenericServiceFault(gfault);
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.fine("query(Query query):: completes");
		}

		return response;
	}
	
	/*
	 * Runs a navigation query as a join over the given navigations.
	 * 
	 * @param root Root node
	 * @param navigations Navigation nodes
	 * @return the query results for the query. 
	 */	
	
	protected static QueryResponse navigationQuery(RootNode root,
			Navigation[] navigations) {

		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("navigationQuery(RootNode root, Navigation[] navigations):: starts");
		}
		QueryResponse response = new QueryResponse();
		// An empty navigation array yields a fault response with success false instead of a join.
		// A non-empty array goes straight to joinQuery.
		if (navigations.length <= 0) {
			GenericServiceFaultType gfault = DtoTransformationHelper
					.createGenericServiceFaultType(
							"Invalid Message Exaception",
							"Invalid Query Request",
							"Invalid Query Request:: Query Object in the query is null or invalid");
			logger.warning("navigationQuery()::" + gfault.getErrorCode());
			response.setGenericServiceFault(gfault);
			response.setSuccess(false);
		} else {
				response = joinQuery(root, navigations);
	}
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("navigationQuery(RootNode root, Navigation[] navigations):: completes");
		}
		return response;
	}
	
	/*
	 * Queries the instances associated with the root instance through
	 * the given navigation.
	 * 
	 * @param root Root node
	 * @param navigation Navigation node
	 * @return the query results for the query. 
	 */		

	protected static QueryResponse associationQuery(RootNode root,
			Navigation navigation) {

		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("associationQuery(RootNode root, Navigation navigation):: starts");
		}
		QueryResponse response = new QueryResponse();
		GenericServiceFaultType gfault = null;
		try {
			InstanceValuesHandleDto respDto;
			// The root instance URI is the starting point. assocURI names the association to
			// follow, and assocType is the class of the instances reached through it.
			String instanceURI = root.getRootNodeURI();
			String assocURI = navigation.getAssociationURI();
			String assocType = navigation.getAssociationType();
			String[] properties = navigation.getProperties();
			RSMAccessWorker.getType(instanceURI);
			AssociatedInstanceValuesReqDto assocReq = DtoTransformationHelper
					.getAssociatedInstanceValuesReqDto(instanceURI, assocURI,
							assocType, properties);
			FilterNodeDto filter = null;
			// The navigation criterion is parsed against assocType. Its ParseException becomes a
			// fault coded FilterParseException.
			filter = FilterNodeHelper.convertCriterionToFilter(navigation
					.getNavCriterion(), assocType);
			// Returns one page of matching associated instances, along with a more-to-come flag
			// and a handle for the next page.
			respDto = RSMAccessWorker.getAssociatedInstance(assocReq, filter);
			PropertyValueDto[] instanceDtos = respDto.getPropertyValueDto();
			InstanceDetail[] instances = DtoTransformationHelper
					.to_InstanceDetail(instanceDtos);
			response.setInstances(instances);
			// As in the class and join queries, a server handle is kept only while more results
			// are pending. Otherwise -1 is set.
			response.setMoreToCome(respDto.isMoreToCome());
			if (response.isMoreToCome()) {
				response.setHandle(respDto.getResponseHandle());
			} else {
				response.setHandle(-1);
			}
		} catch (TransientException e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(
					"TransientException", e.getMessage(), e.getLocalizedMessage());
		} catch (InvalidRequestException e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(
					"InvalidRequestException", e.getMessage(), e
							.getLocalizedMessage());
		} catch (UnsupportedEncodingException e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(
					"UnsupportedEncodingException", e.getMessage(), e
							.getLocalizedMessage());
		} catch (com.ibm.gs.parser.filter.ParseException e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(
					"FilterParseException", e.getMessage(), e
							.getLocalizedMessage());
		} catch (GenericServiceFault e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(
					"GenericServiceFault", e.getMessage(), e
							.getLocalizedMessage());
		}
		if (gfault != null) {
			logger.warning("associationQuery()::" + gfault.getErrorCode());
			response.setGenericServiceFault(gfault);
			response.setSuccess(false);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("associationQuery(RootNode root, Navigation navigation):: completes");
		}
		return response;
	}
	
	/* 
	 * Static method which is for join query
	 * 
	 * @param root Root node
	 * @param navigations Navigation nodes
	 * @return QueryResponse of join query
	 * 
	 */
	protected static QueryResponse joinQuery(RootNode root,
			Navigation[] navigations) {
		QueryResponse response = new QueryResponse();
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("joinQuery(RootNode root, Navigation[] navigations):: starts");
		}
		GenericServiceFaultType gfault = null;
		try {

			// A null root or null navigations raise a fault that is caught below and reported on
			// the response.
			if (navigations == null || root == null) {
				throw DtoTransformationHelper
						.createGenericServiceFault(
								"GenericServiceFault",
								"Invalid Message Exception",
								"The parameters passed to the join api's are invalid");
			}
			// Indexes of the nodes to show: 0 for the root and i + 1 for navigation i, each added
			// only when that node is not hidden. For example, a visible root, a hidden first
			// navigation and a visible second navigation give [0, 2]. to_InstanceDetail uses this
			// list when it builds the result.
			ArrayList visibleNodesIndexList = new ArrayList();
			if (!root.isHide()) {
				visibleNodesIndexList.add((new Integer(0)));
			}
			for (int i = 0; i < navigations.length; i++) {
				if (!navigations[i].isHide()) {
					visibleNodesIndexList.add(new Integer(i + 1));
				}

			}

			String leftClassURI = root.getRootNodeURI();
			String[] leftProperties = root.getProperties();
			ContextNavigationDto[] contexts = new ContextNavigationDto[navigations.length];

			// The root criterion is parsed once against the root class. When it yields a filter,
			// that filter is attached only to the first context.
			FilterNodeDto rootFilters = FilterNodeHelper
					.convertCriterionToFilter(root.getRootCriterion(),
							leftClassURI);
			
			// Builds one context per navigation. Each join links the current left class to the
			// navigation's association type through its association URI.
			for (int i = 0; i < navigations.length; i++) {
				FilterNodeDto[] contextFilter = null;
				JoinDto join = new JoinDto();
				String rightClassURI = navigations[i].getAssociationType();
				// A missing or empty property list means all properties of the class. For the left
				// side this can only happen on the first pass, because later passes inherit the
				// right-side list already filled in.
				if (leftProperties == null || leftProperties.length <= 0) {
					leftProperties = getAllClassProperties(leftClassURI);
				}
				String[] rightProperties = navigations[i].getProperties();

				if (rightProperties == null || rightProperties.length <= 0) {
					rightProperties = getAllClassProperties(rightClassURI);
				}

				join.setJoinType(0);
				join.setClassURI(leftClassURI);
				join.setJoinURI(navigations[i].getAssociationURI());
				join.setLeftPropertiesURI(leftProperties);
				join.setRightPropertiesURI(rightProperties);
				join.setRightClassURI(rightClassURI);
				// Carries the right class and its properties forward, so navigation i + 1 starts
				// where navigation i ended.
				leftClassURI = rightClassURI;
				leftProperties = rightProperties;

				// A non-empty navigation criterion becomes a one-element filter array, parsed
				// against the right class of this join.
				if (navigations[i].getNavCriterion() != null
						&& navigations[i].getNavCriterion().length() > 0) {
					contextFilter = new FilterNodeDto[1];
					contextFilter[0] = FilterNodeHelper
							.convertCriterionToFilter(navigations[i]
									.getNavCriterion(), rightClassURI);

				}
				/*
				 * The root criteria go with the first context, as its second
				 * filter; the first filter holds the navigation criteria, if any.
				 */
				if (i == 0 && rootFilters != null) {
					FilterNodeDto[] temp = contextFilter;
					contextFilter = new FilterNodeDto[2];
					contextFilter[1] = rootFilters;
					if (temp != null) {
						contextFilter[0] = temp[0];
					} else {
						contextFilter[0] = null;
					}

				}
				contexts[i] = new ContextNavigationDto();
				contexts[i].setFilterNodeDto(contextFilter);
				contexts[i].setJoinDto(join);

			}

			RsmAccess rsmAccess = RSMAccessWorker.getRsmAccessObject();
			// All contexts go to the access layer in a single getJoinValues call, which returns
			// the first page of joined rows.
			JoinInstanceHandleDto respDto = rsmAccess.getJoinValues(contexts);
			response.setMoreToCome(respDto.isMoreToCome());
			// The server handle is kept only while more rows are pending. getNext later echoes the
			// same handle for each further page.
			if (response.isMoreToCome()) {
			response.setHandle(respDto.getResponseHandle());
			} else {
				response.setHandle(-1);
			}
			InstanceDetail[] instances = DtoTransformationHelper
					.to_InstanceDetail(respDto, visibleNodesIndexList);

			response.setInstances(instances);
			response.setSuccess(true);
		} catch (InvalidRequestException e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(
					"InvalidRequestException", e.getMessage(), e
							.getLocalizedMessage());
		} catch (TransientException e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(
					"TransientException", e.getMessage(), e
							.getLocalizedMessage());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(
					"UnsupportedEncodingException", e.getMessage(), e
							.getLocalizedMessage());
		} catch (com.ibm.gs.parser.filter.ParseException e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(
					"FilterParseException", e.getMessage(), e
							.getLocalizedMessage());
		} catch (GenericServiceFault e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(
					"GenericServiceFault", e.getMessage(), e
							.getLocalizedMessage());
		}
		if (gfault != null) {
			logger.warning("joinQuery()::" + gfault.getErrorCode());

			response.setGenericServiceFault(gfault);
			response.setSuccess(false);
		}

		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("joinQuery(RootNode root, Navigation[] navigations):: completes");
		}
		return response;
	}
	
	/*
	 * Current method is for simple query for class
	 * 
	 * @param root Rootnode which contains all the required informations
	 * 
	 * @return QueryResponse for this root node
	 */
	protected static QueryResponse simpleQueryClass(RootNode root) {
		QueryResponse response = new QueryResponse();
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("simpleQueryClass(RootNode root):: starts");
		}
		GenericServiceFaultType gfault = null;
		try {
			InstanceValuesForClassReqDto reqDto;
			String classURI = root.getRootNodeURI();
			String criterion = root.getRootCriterion();
			// Trimmed so that surrounding spaces do not reach the filter parser. A null criterion
			// stays null.
			if (criterion != null) {
				criterion = criterion.trim();
			}
			// When there is no usable criterion the result is null, and the request below is then
			// sent without a filter.
			FilterNodeDto fNode = FilterNodeHelper.convertCriterionToFilter(
					criterion, classURI);
			String[] properties = root.getProperties();
			// A missing or empty property list means all properties of the class, as listed by
			// RSMAccessWorker.getPropertiesList.
			if (properties == null || properties.length <= 0) {
				properties = RSMAccessWorker.getPropertiesList(classURI);
			}
			reqDto = new InstanceValuesForClassReqDto();
			reqDto.setClassName(classURI);
			reqDto.setPropertyNames(properties);
			if (fNode != null) {
				reqDto.setFilterNodeDto(fNode);
			}
			new RSMAccessWorker();
			RsmAccess rsmAccess = RSMAccessWorker.getRsmAccessObject();
			// Returns the first page of matching instances. Later pages come through getNext with
			// the handle set below.
			InstanceValuesHandleDto respDto = rsmAccess
					.getInstanceValueForClass(reqDto);
			PropertyValueDto[] instanceDtos = respDto.getPropertyValueDto();
			InstanceDetail[] instances = DtoTransformationHelper
					.to_InstanceDetail(instanceDtos);
			response.setInstances(instances);
			response.setMoreToCome(respDto.isMoreToCome());
			if (response.isMoreToCome()) {
				response.setHandle(respDto.getResponseHandle());
			} else {
				response.setHandle(-1);
			}
			response.setSuccess(true);
		} catch (InvalidRequestException e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(
					"InvalidRequestException", e.getMessage(), e
							.getLocalizedMessage());
		} catch (TransientException e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(
					"TransientException", e.getMessage(), e
							.getLocalizedMessage());
		} catch (UnsupportedEncodingException e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(
					"UnsupportedEncodingException", e.getMessage(), e
							.getLocalizedMessage());
		} catch (com.ibm.gs.parser.filter.ParseException e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(
					"FilterParseException", e.getMessage(), e
							.getLocalizedMessage());
		} catch (GenericServiceFault e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(
					"GenericServiceFault", e.getMessage(), e
							.getLocalizedMessage());
		}
		if (gfault != null) {

			logger.warning("simpleQueryClass()::" + gfault.getErrorCode());
			response.setGenericServiceFault(gfault);
			response.setSuccess(false);
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.fine("simpleQueryClass(RootNode root):: completes");
		}
		return response;
	}

	

	/*
	 * Current method queries the details of a single instance.
	 * 
	 * @param root Root node 
	 * @return QueryResponse for this root node
	 */
	protected static QueryResponse simpleQueryInstance(RootNode root) {
		QueryResponse response = new QueryResponse();
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("simpleQueryInstance(RootNode root):: starts");
		}
		GenericServiceFaultType gfault = null;
		try {
			String instanceURI = root.getRootNodeURI();
			String[] properties = root.getProperties();
			// The properties are passed exactly as the request gave them, including null or empty.
			PropertyValueDto propertyValueDtos = RSMAccessWorker
					.getInstanceDetails(instanceURI, properties);

			// A single instance always yields exactly one detail, a handle of -1 and no further
			// pages.
			InstanceDetail[] instanceDetail = new InstanceDetail[1];
			instanceDetail[0] = DtoTransformationHelper
					.to_InstanceDetail(propertyValueDtos);
			response.setInstances(instanceDetail);
			response.setHandle(-1);
			response.setMoreToCome(false);
			response.setSuccess(true);
		} catch (TransientException e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(
					"TransientException", e.getMessage(), e.getLocalizedMessage());
		} catch (InvalidRequestException e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(
					"InvalidRequestException", e.getMessage(), e
							.getLocalizedMessage());
		} catch (GenericServiceFault e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(
					"GenericServiceFault", e.getMessage(), e
							.getLocalizedMessage());
		}
		if (gfault != null) {
			logger.warning("simpleQueryInstance()::" + gfault.getErrorCode());
			response.setGenericServiceFault(gfault);
			response.setSuccess(false);
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.fine("simpleQueryInstance(RootNode root):: completes");
		}
		return response;
	}

	/*
	 * This method will returns all the properties of a class
	 * 
	 * @param classURI class name for which user want all properties
	 * @return String array which contains all the properties for the 
	 * class.
	 */
	protected static String[] getAllClassProperties(String classURI)
			throws InvalidRequestException, TransientException,
			GenericServiceFault {
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("getAllClassProperties(String classURI):: starts");
		}
		// Returns classProperties, the raw list from RSMAccessWorker. The array built below is never
		// returned. The result can be null when classURI is null or when the lookup yields
		// nothing.
		String[] classProperties = null;
		String[] properties = null;

		// A null classURI skips the lookup, and the method then returns null.
		if (classURI != null) {
			classProperties = RSMAccessWorker.getPropertiesList(classURI);
			int count = ((classProperties == null) ? 0 : classProperties.length);
			properties = new String[count + 2];
			properties[0] = DAF_URI;

			for (int i = 0; i < count; i++) {
				properties[i + 2] = classProperties[i];
			}
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("getAllClassProperties(String classURI):: completes");
		}
		return classProperties;
	}

	/*
	 * Deletes the instances with the given uris, in parallel when a work
	 * manager is available and one after another otherwise.
	 * 
	 * @param URI array of string
	 * @return the delete results for the list of instances. 
	 * @throws GenericServiceFault if the query processing results in any error.
	 */	

	public static DeleteResponse[] delete(String[] uri)
			throws GenericServiceFault {
		// One slot per URI. Each result is stored at its URI's index, so the output order matches
		// the input order.
		DeleteResponse[] response = new DeleteResponse[uri.length];
		WorkManager workManager = getWorkManager();
		if (workManager == null) {
			logger.warning("Work Manager could not be instantiated");
			// if wm is not found try to run code inside the thread
			for (int i = 0; i < uri.length; i++) {
				response[i] = delete(uri[i]);
			}
		} else {
			// if work manager available
			try {
				ArrayList deleteItems = new ArrayList();
				GenericServiceAsynchronousWork[] deleteAsynchronousWork = new GenericServiceAsynchronousWork[uri.length];
				WorkItem[] deleteItem = new WorkItem[uri.length];
				for (int i = 0; i < uri.length; i++) {
					// Delete work is started with the code 4. A WorkException from startWork
					// aborts the whole call with a fault.
					deleteAsynchronousWork[i] = new GenericServiceAsynchronousWork(
							4, uri[i]);
					deleteItem[i] = workManager
							.startWork(deleteAsynchronousWork[i]);
					deleteItems.add(i, deleteItem[i]);
				}

				// Waits on all started deletions, bounded by MAX_SERVICE_DELAY, before any result
				// is read.
				workManager.join(deleteItems, false, MAX_SERVICE_DELAY);
				for (int i = 0; i < uri.length; i++) {
					GenericServiceAsynchronousWork work = (GenericServiceAsynchronousWork) deleteItem[i]
							.getResult();
					// A null result, or a deletion that does not report success, gets success
					// false and a ServiceTimeOutException fault. Unlike the query path, the
					// message does not state the limit.
					if ((work != null) && work.isSuccess()) {
						response[i] = (DeleteResponse) work.getResponse();
					} else {
						response[i] = new DeleteResponse();
						response[i].setSuccess(false);
						response[i].setGenericServiceFault(DtoTransformationHelper.createGenericServiceFaultType("ServiceTimeOutException",
										"Service Timed Out",
										"Query service could not be completed"));

					}
					/*
					 * Explicitly free up the work object before returning the
					 * call
					 */
					if (work != null) {
						work.release();
					}
				}

			} catch (WorkException e) {
				logger.warning(e.getMessage());
				e.printStackTrace();
				throw DtoTransformationHelper.createGenericServiceFault(
						"WorkException", e.getMessage(), e.getLocalizedMessage());
			} catch (IllegalArgumentException e) {
				logger.warning(e.getMessage());
				e.printStackTrace();
				throw DtoTransformationHelper.createGenericServiceFault(
						"IllegalArgumentException", e.getMessage(), e
								.getLocalizedMessage());
			}
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.fine("delete(String[] uri):: completes");
		}

		return response;
	}

	
	/*
	 * Deletes a single instance.
	 * 
	 * @param URI 
	 * @return the delete result for the instance. 
	 */
	public static DeleteResponse delete(String uri) {

		if (logger.isLoggable(Level.FINE)) {
			logger.fine("delete(String uri):: starts");
		}
		DeleteResponse resp = new DeleteResponse();
		GenericServiceFaultType gfault = null;
		try {
			// A null or empty URI raises a fault, and the response then carries no URI.
			if (uri == null || uri.equals("")) {
				throw DtoTransformationHelper
						.createGenericServiceFault(
								"Invalid Message Exception",
								"Invalid Delete Request",
								"Invalid Delete Request:: URI in the delete Query is null or invalid");
			}
			// The URI is set before the delete, so a response for a delete that failed on the
			// server still names the URI.
			resp.setUri(uri);
			
			RsmAccess rsmAccess = RSMAccessWorker.getRsmAccessObject();
			// Success is whatever deleteInstance reports. A false return without an exception
			// gives success false with no fault attached.
			boolean success = rsmAccess.deleteInstance(uri);
			resp.setSuccess(success);
		} catch (TransientException e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(
					"TransientException", e.getMessage(), e.getLocalizedMessage());
		} catch (InvalidRequestException e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(
					"InvalidRequestException", e.getMessage(), e
							.getLocalizedMessage());
		} catch (GenericServiceFault e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(e
					.getErrorCode(), e.getMessage(), e.getLocalizedMessage());
		}

		if (gfault != null) {
			logger.warning("delete()::" + gfault.getErrorCode());
			resp.setSuccess(false);
			resp.setGenericServiceFault(gfault);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("delete(String uri):: completes");
		}

		return resp;
	}

	/*
	 * Static method, called in case there is handle.
	 * 
	 * @param handle handle of the pending result set
	 * @return the next part of the results for the handle. 
	 * @throws GenericServiceFault if the query processing results in any error.
	 * @throws TransientException when there is any transient error(exception raised by adapter)
	 * @throws InvalidRequestException invalid request from the user.
	 * @throws SessionTimeoutException when session is timed out
	 */
	protected static Object getNext(long handle) throws TransientException,
			InvalidRequestException, SessionTimeoutException,
			GenericServiceFault {
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("getNext(long handler):: starts");
		}
		Object resp = null;
		GenericServiceFaultType gfault = null;
		
		RsmAccess rsmAccess = RSMAccessWorker.getRsmAccessObject();
		// Reads the next part for the handle. The type of the object returned decides how it is
		// converted into a QueryResponse.
		Object  obj = rsmAccess.getNext(handle);
		// Instance-list pages echo the same handle while more remain and set -1 after the last
		// page. Success is not set here, and query(Query) sets it after this returns.
		if (obj instanceof InstanceValueRespDto) {
			QueryResponse queryResponse = new QueryResponse();
			InstanceValueRespDto instValueDto = (InstanceValueRespDto) obj;
			InstanceDetail[] instances = DtoTransformationHelper
					.to_InstanceDetail(instValueDto.getPropertyValueDto());
			queryResponse.setInstances(instances);
			queryResponse.setMoreToCome(instValueDto.isMoreToCome());
			if (queryResponse.isMoreToCome()) {
			queryResponse.setHandle(handle);
			} else {
				queryResponse.setHandle(-1);
			}
			resp = queryResponse;
		} else if (obj instanceof PropertyValueDto) {
			QueryResponse queryResponse = new QueryResponse();
			PropertyValueDto propertyValueDtos = (PropertyValueDto) obj;

			InstanceDetail[] instanceDetail = new InstanceDetail[1];
			instanceDetail[0] = DtoTransformationHelper
					.to_InstanceDetail(propertyValueDtos);
			queryResponse.setInstances(instanceDetail);
			queryResponse.setHandle(-1);
			queryResponse.setMoreToCome(false);
			queryResponse.setSuccess(true);
			resp = queryResponse;
		}
		// Join pages are converted without a visible-node list. They echo the handle while more
		// rows remain.
		if (obj instanceof JoinInstanceRespDto) {
			JoinInstanceRespDto respDto = (JoinInstanceRespDto) obj;
			QueryResponse queryResponse = new QueryResponse();
			InstanceDetail[] instances = DtoTransformationHelper
					.to_InstanceDetail(respDto);
			queryResponse.setInstances(instances);
			queryResponse.setMoreToCome(respDto.isMoreToCome());
			if (queryResponse.isMoreToCome()) {
			queryResponse.setHandle(handle);
			} else {
				queryResponse.setHandle(-1);
			}
			queryResponse.setSuccess(true);
			resp = queryResponse;
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.fine("getNext(long handler):: completes");
		}
		// The result is null when the object returned matches none of the three types.
		return resp;
	}

	/*
	 * Static method, which is entry point for the insert service.
	 * 
	 * @param inserts Array of inserts which contains the instance details
	 * @return insert responses for the input works. 
	 * @throws GenericServiceFault if the query processing results in any error.
	 */
	public static InsertResponse[] insert(Insert[] inserts)
			throws GenericServiceFault {
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("insert(Insert[] inserts):: starts");
		}
		// One slot per insert. Each result is stored at its insert's index.
		InsertResponse[] resp = new InsertResponse[inserts.length];
		WorkManager workManager = getWorkManager();
		if (workManager == null) {
			logger.warning("Work Manager could not be instantiated");
			// if wm is not found try to run code inside the thread
			for (int i = 0; i < inserts.length; i++) {
				resp[i] = insert(inserts[i]);
			}
		} else {
			// if work manager available
			try {
				ArrayList insertItems = new ArrayList();
				GenericServiceAsynchronousWork[] insertAsynchronousWork = new GenericServiceAsynchronousWork[inserts.length];
				WorkItem[] insertItem = new WorkItem[inserts.length];
				for (int i = 0; i < inserts.length; i++) {
					// Insert work is started with the code 2. A WorkException from startWork
					// aborts the whole call with a fault.
					insertAsynchronousWork[i] = new GenericServiceAsynchronousWork(
							2, inserts[i]);
					insertItem[i] = workManager
							.startWork(insertAsynchronousWork[i]);
					insertItems.add(i, insertItem[i]);
				}

				workManager.join(insertItems, false, MAX_SERVICE_DELAY);
				for (int i = 0; i < inserts.length; i++) {
					GenericServiceAsynchronousWork work = (GenericServiceAsynchronousWork) insertItem[i]
							.getResult();
					// A null result, or an insert that does not report success, gets success false
					// and a ServiceTimeOutException fault.
					if ((work != null) && work.isSuccess()) {
						resp[i] = (InsertResponse) work.getResponse();
					} else {
						resp[i] = new InsertResponse();
						resp[i].setSuccess(false);
						resp[i].setGenericServiceFault(DtoTransformationHelper.createGenericServiceFaultType("ServiceTimeOutException",
										"Service Timed Out",
										"Query service could not be completed"));

					}
					/*
					 * Explicitly free up the work object before returning the
					 * call
					 */
					if (work != null) {
						work.release();
					}
				}

			} catch (WorkException e) {
				logger.warning(e.getMessage());
				e.printStackTrace();
				throw DtoTransformationHelper.createGenericServiceFault(
						"WorkException", e.getMessage(), e.getLocalizedMessage());
			} catch (IllegalArgumentException e) {
				logger.warning(e.getMessage());
				e.printStackTrace();
				throw DtoTransformationHelper.createGenericServiceFault(
						"IllegalArgumentException", e.getMessage(), e
								.getLocalizedMessage());
			}
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("insert(Insert[] inserts):: completes");
		}
		return resp;
	}

	/*
	 * This is a static method that creates one new instance and its associations.
	 * 
	 * @param insert Insert object which contains details for insert
	 * @return one insert response for the input works. 
	 */
	public static InsertResponse insert(Insert insertReq) {
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("insert(Insert inserts):: starts");
		}
		InsertResponse insertResp = new InsertResponse();
		PropertyValueDto properties = null;

		AssociationSpecificationDto[] assocsDto = null;
		GenericServiceFaultType gfault = null;
		try {

			// A null request, or one whose URI is null or empty, raises a fault before anything is
			// created.
			if (insertReq == null || insertReq.getUri() == null || (insertReq.getUri().equals(""))) {
				throw DtoTransformationHelper
						.createGenericServiceFault(
								"Invalid Message Exaception",
								"Invalid Insert Request",
								"Invalid Insert Request:: Insert Object in the query is null or invalid");
			}
			// The request's URI is passed to createAndAssociate as the class of the new record.
			// The URI that the call returns is the one reported in the response.
			String classOfNewRecord = insertReq.getUri();
			InstanceDetail newInstance = insertReq.getNewDetails();
			// Without new details, both the property DTO and the association DTO stay null. When
			// details are present they are validated before conversion, so a bad detail fails
			// before any record is created.
			if( newInstance != null){
				GS_InputValidationHelper.validateInstanceDetail(newInstance);
				if(newInstance.getDetails() != null){
					PropValue[] propValue = newInstance.getDetails();
					properties = getPropertyValueDto(propValue);
				}
				if(newInstance.getAssocs() != null){
					PropValue[] assocs = newInstance.getAssocs();
					assocsDto = DtoTransformationHelper.getAssociationSpecificationDto(assocs);
				}
			}
			
			
			// A single call creates the record and links its associations.
			String uri = RSMAccessWorker.getRsmAccessObject()
					.createAndAssociate(classOfNewRecord, properties, assocsDto);
			insertResp.setUri(uri);
			insertResp.setSuccess(true);
		} catch (InvalidRequestException e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(
					"InvalidRequestException", e.getMessage(), e
							.getLocalizedMessage());
		} catch (TransientException e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(
					"TransientException", e.getMessage(), e
							.getLocalizedMessage());
		} catch (GenericServiceFault e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(e
					.getErrorCode(), e.getMessage(), e.getLocalizedMessage());
		}
		if (gfault != null) {
			logger.warning("insert()::" + gfault.getErrorCode());
			insertResp.setSuccess(false);
			insertResp.setGenericServiceFault(gfault);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("insert(Insert inserts):: completes");
		}

		return insertResp;
	}

	/*
	 * Static method, its entry point for update operation from generic services. 
	 * 
	 * @param updates Array of update object.
	 * @return UpdateResponse array for all update inputs. 
	 * @throws GenericServiceFault if the query processing results in any error.
	 */
	public static UpdateResponse[] update(Update[] updates)
			throws GenericServiceFault {
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("update(Update[] updates):: starts");
		}
		// One slot per update. Each result is stored at its update's index.
		UpdateResponse[] resp = new UpdateResponse[updates.length];
		WorkManager workManager = getWorkManager();
		if (workManager == null) {
			logger.warning("Work Manager could not be instantiated");
			// if wm is not found try to run code inside the thread
			for (int i = 0; i < updates.length; i++) {
				resp[i] = update(updates[i]);
			}
		} else {
			// if work manager available
			try {
				ArrayList updateItems = new ArrayList();
				GenericServiceAsynchronousWork[] updateAsynchronousWork = new GenericServiceAsynchronousWork[updates.length];
				WorkItem[] updateItem = new WorkItem[updates.length];

				for (int i = 0; i < updates.length; i++) {
					// Update work is started with the code 3. A WorkException from startWork
					// aborts the whole call with a fault.
					updateAsynchronousWork[i] = new GenericServiceAsynchronousWork(
							3, updates[i]);
					updateItem[i] = workManager
							.startWork(updateAsynchronousWork[i]);
					updateItems.add(i, updateItem[i]);
				}

				if (logger.isLoggable(Level.FINE)) {
					logger.fine("Update :: work item length::"
							+ updateItems.size());
				}
				workManager.join(updateItems, false, MAX_SERVICE_DELAY);
				for (int i = 0; i < updates.length; i++) {
					GenericServiceAsynchronousWork work = (GenericServiceAsynchronousWork) updateItem[i]
							.getResult();
					// A null result, or an update that does not report success, gets success false
					// and a ServiceTimeOutException fault.
					if ((work != null) && work.isSuccess()) {
						resp[i] = (UpdateResponse) work.getResponse();
					} else {
						resp[i] = new UpdateResponse();
						resp[i].setSuccess(false);
						resp[i].setGenericServiceFault(DtoTransformationHelper.createGenericServiceFaultType("ServiceTimeOutException",
										"Service Timed Out",
										"Query service could not be completed"));

					}
					/*
					 * Explicitly free up the work object before returning the
					 * call
					 */
					if (work != null) {
						work.release();
					}
				}

			} catch (WorkException e) {
				logger.warning(e.getMessage());
				e.printStackTrace();
				throw DtoTransformationHelper.createGenericServiceFault(
						"WorkException", e.getMessage(), e.getLocalizedMessage());
			} catch (IllegalArgumentException e) {
				logger.warning(e.getMessage());
				e.printStackTrace();
				throw DtoTransformationHelper.createGenericServiceFault(
						"IllegalArgumentException", e.getMessage(), e
								.getLocalizedMessage());
			}
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.fine("update(Update[] updates):: completes");
		}
		return resp;
	}

	/*
	 * Static method that updates a single instance. 
	 * 
	 * @param updates Update instance.
	 * @return UpdateResponse object for the given input. 
	 */
	public static UpdateResponse update(Update updateRequest) {
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("update(Update updateRequest):: starts");
		}
		UpdateResponse updateResp = new UpdateResponse();
		PropertyValueDto newProperties = null;
		PropertyValueDto oldProperties = null;

		AssociationSpecificationDto[] newAssocsDto = null;
		AssociationSpecificationDto[] oldAssocsDto = null;
		GenericServiceFaultType gfault = null;
		try {

			if (updateRequest == null || updateRequest.getUri() == null || (updateRequest.getUri().equals(""))) {
				throw DtoTransformationHelper
						.createGenericServiceFault(
								"Invalid Message Exaception",
								"Invalid Update Request",
								"Invalid Update Request:: Update Object in the query is null or invalid");
			}
			String uri = updateRequest.getUri();
			InstanceDetail newDetails = updateRequest.getNewDetails();
			InstanceDetail oldDetails = updateRequest.getOldDetails();
			// At least one side, new or old, must be present. A request without either is rejected
			// before any validation runs.
			if( newDetails == null && oldDetails == null ){
				throw DtoTransformationHelper
				.createGenericServiceFault(
						"Invalid Message Exaception",
						"Invalid Update Request",
						"Invalid Update Request:: Both new and old details in the Update query is null. Atleast one should be there");
			}
				
			// The new and old sides are validated and converted independently. A side that is
			// absent, or a part missing from it, is passed to updateInstance as null.
			if(newDetails != null){
				GS_InputValidationHelper.validateInstanceDetail(newDetails);
				if(newDetails.getDetails() != null){
					PropValue[] newPropValue = newDetails.getDetails();
					newProperties = getPropertyValueDto(newPropValue);
				}
				if(newDetails.getAssocs() != null){
					PropValue[] newAssocs = newDetails.getAssocs();
					newAssocsDto = DtoTransformationHelper.getAssociationSpecificationDto(newAssocs);
				}
			}
			if(oldDetails != null){
				GS_InputValidationHelper.validateInstanceDetail(oldDetails);
				if(oldDetails.getDetails() != null){
					PropValue[] oldPropValue = oldDetails.getDetails();
					oldProperties = getPropertyValueDto(oldPropValue);
				}
				if(oldDetails.getAssocs() != null){
					PropValue[] oldAssocs = oldDetails.getAssocs();
					oldAssocsDto = DtoTransformationHelper.getAssociationSpecificationDto(oldAssocs);
				}
			}
			// A single call carries both the new and the old values. Success is the boolean that
			// the call returns.
			boolean success = RSMAccessWorker
					.getRsmAccessObject()
					.updateInstance(uri, newProperties, newAssocsDto,
							oldProperties, oldAssocsDto);
			updateResp.setSuccess(success);
			// The URI is set only after the call returns, so a request that ends in a thrown
			// exception yields a response without a URI.
			updateResp.setUri(uri);
		} catch (InvalidRequestException e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(
					"InvalidRequestException", e.getMessage(), e
							.getLocalizedMessage());
		} catch (TransientException e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(
					"TransientException", e.getMessage(), e
							.getLocalizedMessage());
		} catch (GenericServiceFault e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(e
					.getErrorCode(), e.getMessage(), e.getLocalizedMessage());
		}
		if (gfault != null) {
			logger.warning("update()::" + gfault.getErrorCode());
			updateResp.setSuccess(false);
			updateResp.setGenericServiceFault(gfault);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("update(Update updateRequest):: completes");
		}

		return updateResp;
	}

	/*
	 * This static method returns properties details for an instance.
	 * 
	 * @param PropValue[] the instance properties name and its value
	 * @return PropertyValueDto ref for Property details. 
	 */
	protected static PropertyValueDto getPropertyValueDto(PropValue[] propValue) {
		PropertyValueDto properties = null;
		// Builds parallel arrays of names and values at the same index. For example,
		// [(p1,"a"),(p2,"b")] gives the names [p1,p2] and the values ["a","b"]. Null or empty
		// input returns null, which callers pass on to mean no properties.
		if( propValue != null && propValue.length > 0 ){
			properties = new PropertyValueDto();
			String[] props = new String[propValue.length];
			String[] propvals = new String[propValue.length];
			for (int i = 0; i < propValue.length; i++) {
				props[i] = propValue[i].getPropertyURI();
				propvals[i] = propValue[i].getValue();
			}
			properties.setPropertyName(props);
			properties.setPropertyValue(propvals);
			return properties;
		}
		return properties;
	}

	/*
	 * Bulk write data, its entry point for writeCurrentData operation from generic services. 
	 * writes contains all the write Request for the operation.
	 * @param userCredentials userCredentials for the operation
	 * @param WriteCurrentData[] array of WriteCurrentData object
	 * @return WriteCurrent operation results for the input.
	 */
	public static WriteCurrentDataResponse[] writeCurrentData(
			UserCredentials userCredentials, WriteCurrentData[] writes) {
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("writeCurrentData(WriteCurrentData[] writes):: starts");
		}
		WriteCurrentDataResponse[] resp = new WriteCurrentDataResponse[writes.length];

		// Each write runs in turn on the calling thread. No work manager is used here, and each
		// result is stored at its request's index.
		for (int i = 0; i < writes.length; i++) {
			resp[i] = writeCurrentData(userCredentials, writes[i]);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("writeCurrentData(WriteCurrentData[] writes):: completes");
		}
		return resp;
	}

	/*
	 * Static method called from writeCurrentData array of request handler
	 * 
	 * @param userCredentials user credentials
	 * @param WriteCurrentData write current data object for the call.
	 * @return WriteCurrentDataResponse write for input write request.
	 */
	public static WriteCurrentDataResponse writeCurrentData(
			UserCredentials userCredentials, WriteCurrentData writeCurrentData) {
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("writeCurrentData(WriteCurrentData[] writeCurrentData):: starts");
		}
		WriteCurrentDataResponse resp = new WriteCurrentDataResponse();
		GenericServiceFaultType gfault = null;
		try {
			// A null request leaves the empty response unchanged, with no fault.
			if( writeCurrentData != null ){
				// The write requests are validated only when the session handle is negative. A
				// request with a non-negative handle goes straight to callSynchronousWriteData.
				if( writeCurrentData.getSessionHandle() < 0 ){
					GS_InputValidationHelper.validateWriteDataRequest(writeCurrentData.getWriteDataRequests());
				}
				resp = RTAccessWorker.callSynchronousWriteData(userCredentials,
					writeCurrentData);
			}
			
		} catch (GenericServiceFault e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(e
					.getErrorCode(), e.getMessage(), e.getLocalizedMessage());

		}
		// On a fault, the response carries one failed LifeCycleResponse holding that fault,
		// replacing any list the response already had.
		if (gfault != null) {
			logger.warning("writeCurrentData()::" + gfault.getErrorCode());
			LifeCycleResponse failed = new LifeCycleResponse();
			failed.setSuccess(false);
			failed.setGenericServiceFault(gfault);
			resp.setResponse(new LifeCycleResponse[] { failed });
		}
		return resp;
	}

	/*
	 * Bulk read data, its entry point for retrieveCurrentData operation from generic services. 
	 * retrieves contains all the read Request for the operation.
	 * @param userCredentials userCredentials for the operation
	 * @param RetrieveCurrentData[] array of RetrieveCurrentData object
	 * @return RetrieveCurrentDataResponse array for all read requests. 
	 */
	public static RetrieveCurrentDataResponse[] retrieveCurrentData(
			UserCredentials userCredentials, RetrieveCurrentData[] retrieves) {
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("retrieveCurrentData(RetrieveCurrentData[] retrieves):: starts");
		}
		RetrieveCurrentDataResponse[] resp = new RetrieveCurrentDataResponse[retrieves.length];
		
		// Each read runs in turn on the calling thread, and each result is stored at its request's
		// index.
		for (int i = 0; i < retrieves.length; i++) {
			resp[i] = retrieveCurrentData(userCredentials, retrieves[i]);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("retrieveCurrentData(RetrieveCurrentData[] retrieves):: completes");
		}
		return resp;
	}

	/*
	 * Static method for retrieveCurrentData call.
	 * 
	 * @param userCredentials user credentials of the user.
	 * @param retrieveCurrentData retrieve current data object for the read request. 
	 */
	public static RetrieveCurrentDataResponse retrieveCurrentData(
			UserCredentials userCredentials,
			RetrieveCurrentData retrieveCurrentData) {
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("retrieveCurrentData(RetrieveCurrentData retrieveCurrentData):: starts");
		}
		RetrieveCurrentDataResponse resp = new RetrieveCurrentDataResponse();
		GenericServiceFaultType gfault = null;
		try {
			if (retrieveCurrentData != null ){
				// The read requests are validated only when the subscription handle is negative. A
				// request with a non-negative handle goes straight to getSynchronousReadData.
				if( retrieveCurrentData.getSubscriptionHandle() < 0 ){
					GS_InputValidationHelper.validateCurrentDataRequest(retrieveCurrentData.getCurrentDataRequests());
				}
				resp = RTAccessWorker.getSynchronousReadData(userCredentials,
					retrieveCurrentData);
			}
			// Also reached for a null request, so a null retrieve returns an empty response marked
			// successful.
			resp.setSuccess(true);
		} catch (GenericServiceFault e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(e
					.getErrorCode(), e.getMessage(), e.getLocalizedMessage());

		}
		if (gfault != null) {
			logger.warning("retrieveCurrentData()::" + gfault.getErrorCode());
			// A caught fault sets success false on whichever response is current, which is the
			// fresh one when the read itself threw.
			resp.setGenericServiceFault(gfault);
			resp.setSuccess(false);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("retrieveCurrentData(RetrieveCurrentData retrieveCurrentData):: starts");
		}
		return resp;
	}

	/*
	 * This is the static method for the retrieve historical data.
	 * 
	 * @param retrieves array of retrieve historical requests
	 * @param clientUserName name of the client user.
	 */
	public static RetrieveHistoricalResponse[] retrieveHistoricalData(
			RetrieveHistorical[] retrieves, String clientUserName) {
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("retrieveHistoricalData(RetrieveHistorical[] retrieves):: starts");
		}

		RetrieveHistoricalResponse[] resp = new RetrieveHistoricalResponse[retrieves.length];
		
		// Each retrieve runs in turn on the calling thread, and each result is stored at its
		// request's index.
		for (int i = 0; i < retrieves.length; i++) {
			resp[i] = retrieveHistoricalData(retrieves[i], clientUserName);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("retrieveHistoricalData(RetrieveHistorical[] retrieves):: completes");
		}

		return resp;

	}

	/*
	 * This is the static method which will be called, for retrieving 
	 * historical data for properties which aggregation.
	 * 
	 * @param retrieve retrieve historical request. 
	 * @param clientUserName name of the client user. 
	 */
	public static RetrieveHistoricalResponse retrieveHistoricalData(
			RetrieveHistorical retrieve, String clientUserName) {
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("retrieveHistoricalData(RetrieveHistorical retrieve):: starts");
		}

		RetrieveHistoricalResponse retrieveResp = new RetrieveHistoricalResponse();
		GenericServiceFaultType gfault = null;
		try {
			boolean fault = false;
			// The flag is set only when the request has neither a non-empty multipleInstancesURI
			// nor a non-empty instanceURI. A non-empty list makes instanceURI unnecessary.
			if (retrieve != null && (retrieve.getMultipleInstancesURI() == null 
					|| retrieve.getMultipleInstancesURI().length <= 0 )) {
				if (retrieve.getInstanceURI() == null 
						|| retrieve.getInstanceURI().length() <= 0) {
					fault = true;
				}
			}
			// A valid request also needs a non-empty property and a historical request. A null
			// retrieve fails here too.
			if (retrieve == null || fault ||  retrieve.getProperty() == null || retrieve.getProperty().length() <= 0 || retrieve.getHistoricalRequest() == null ) {
				throw DtoTransformationHelper
				.createGenericServiceFault(
						"Invalid Message Exaception",
						"Invalid RetrieveHistorical Request",
						"Invalid RetrieveHistorical request:: RetrieveHistorical Object in the query is null or invalid");
			}
			HistoricalDataRequest hdReq = retrieve.getHistoricalRequest();
			// The historical request needs at least one aggregate ID and a time range.
			if( hdReq.getAggregateIDs() == null || hdReq.getAggregateIDs().length <= 0 || hdReq.getTimeRange() == null ){
				throw DtoTransformationHelper
				.createGenericServiceFault(
						"Invalid Message Exaception",
						"Invalid HistoricalDataRequest Object",
						"Invalid HistoricalDataRequest Object:: HistoricalDataRequest Object in the query is null or invalid");
			}
			String[] multipleInstancesURI = retrieve.getMultipleInstancesURI();
			String property = retrieve.getProperty();
			// With multiple instances, the whole list from HSTAccessWorker goes on the response.
			// Otherwise the single URI is wrapped in a one-element array, and only the first
			// entry's values are returned.
			if( multipleInstancesURI != null && multipleInstancesURI.length > 0 ){
				HistoricalData[] hData = HSTAccessWorker.getHistoricalData(multipleInstancesURI, property, hdReq, clientUserName);
				retrieveResp.setHistoricalDataList(hData);
				retrieveResp.setSuccess(true);
			} else {
				String instanceURI =  retrieve.getInstanceURI();
				retrieveResp.setInstanceURI(instanceURI);
				retrieveResp.setProperty(property);
				String[] multipleInstances = {instanceURI};
				HistoricalData[] hData = HSTAccessWorker.getHistoricalData(multipleInstances, property, hdReq, clientUserName);		
				// A null or empty result gives success false with no fault attached.
				if( hData != null  && hData.length >= 1 ){
					AggregateHValue[] ahValue = hData[0].getHData();
					retrieveResp.setHistoricalData(ahValue);		
					retrieveResp.setSuccess(true);
				} else {
					retrieveResp.setSuccess(false);
				}
			}
		} catch (GenericServiceFault e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(e
					.getErrorCode(), e.getMessage(), e.getLocalizedMessage());
		}

		if (gfault != null) {
			logger
					.warning("retrieveHistoricalData()::" + gfault.getErrorCode());
			retrieveResp.setSuccess(false);
			retrieveResp.setGenericServiceFault(gfault);
		}

		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("retrieveHistoricalData(RetrieveHistorical retrieve):: completes");
		}
		return retrieveResp;

	}

	/*
	 * This is the static method which will be called, for writing 
	 * historical data for multiple instances.
	 * 
	 * @param WriteHistorical[] array of write historical data object
	 * @return WriteHistoricalResponse for input
	 */
	public static WriteHistoricalDataResponse[] writeHistoricalData(WriteHistoricalData[] writes, String clientUserName) {

		if (logger.isLoggable(Level.FINE)) {
			logger.fine("writeHistoricalData(WriteHistorical[] writes):: starts");
		}

		WriteHistoricalDataResponse[] resp = new WriteHistoricalDataResponse[writes.length];
		
		// Each write runs in turn on the calling thread, and each result is stored at its
		// request's index.
		for (int i = 0; i < writes.length; i++) {
			resp[i] = writeHistoricalData(writes[i],clientUserName);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("writeHistoricalData(WriteHistorical[] writes :: stops");
		}

		return resp;

	}
	
	/*
	 * Static method called for write historical request
	 * 
	 * @param WriteHistorical write write request
	 * @return WriteHistoricalResponse response corr to write request
	 */
	public static WriteHistoricalDataResponse writeHistoricalData(WriteHistoricalData write, String clientUserName) {
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("writeHistoricalData(WriteHistorical write):: starts");
		}

		WriteHistoricalDataResponse writeResp = new WriteHistoricalDataResponse();
		GenericServiceFaultType gfault = null;
		try {
			
			boolean fault = false;
			// A null write leaves the empty response unchanged. Otherwise the request list is
			// validated before HSTAccessWorker performs the write, and a validation fault stops
			// the write.
			if( write != null ){
			GS_InputValidationHelper.validateWriteHistoricalRequest(write.getWriteHistoricalRequests());
			writeResp = HSTAccessWorker.writeHistoricalData(write,clientUserName);
			}


		} catch (GenericServiceFault e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(e
					.getErrorCode(), e.getMessage(), e.getLocalizedMessage());
		}

		// On a fault, the response carries one failed LifeCycleResponse holding that fault,
		// replacing any list the response already had.
		if (gfault != null) {
			logger.warning("writeHistoricalData()::" + gfault.getErrorCode());
			LifeCycleResponse failed = new LifeCycleResponse();
			failed.setSuccess(false);
			failed.setGenericServiceFault(gfault);
			writeResp.setResponse(new LifeCycleResponse[] { failed });
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.fine("writeHistoricalData(WriteHistorical write):: stops");
		}
		return writeResp;

	}
}
