package com.ibm.frameworks.industrial.studio.kpi;

import com.ibm.frameworks.industrial.kpi.KpiAggregateFunction;
import com.ibm.frameworks.industrial.kpi.KpiFilter;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstance;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceBuilder;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceReference;
import com.ibm.frameworks.industrial.kpi.instance.client.KpiInstanceRestClientFactory;
import com.ibm.frameworks.industrial.kpi.instance.execution.client.KpiInstanceExecutionRestClientFactory;
import com.ibm.frameworks.industrial.kpi.instance.execution.service.api.KpiInstanceExecutionService;
import com.ibm.frameworks.industrial.kpi.instance.service.api.KpiInstanceService;
import com.ibm.frameworks.industrial.kpi.management.metadata.client.KpiManagementMetadataRestClientFactory;
import com.ibm.frameworks.industrial.kpi.metadata.service.KpiManagementMetadataService;
import com.ibm.frameworks.industrial.kpi.metadata.service.KpiRuntimeMetadataService;
import com.ibm.frameworks.industrial.kpi.metadata.service.KpiStatus;
import com.ibm.frameworks.industrial.kpi.runtime.metadata.client.KpiRuntimeMetadataRestClientFactory;
import com.ibm.frameworks.industrial.kpi.studio.KPITemplateVO;
import com.ibm.frameworks.industrial.kpi.template.KpiTemplate;
import com.ibm.frameworks.industrial.kpi.template.client.KpiTemplateRestClientFactory;
import com.ibm.frameworks.industrial.kpi.template.service.api.KpiTemplateService;
import com.ibm.frameworks.industrial.rest.client.RestClientProtocol;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientInvalidRequestException;
import com.ibm.frameworks.industrial.rest.client.http.HttpRestClientConfigurationBuilder;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.cache.ObjectCache;
import com.ibm.frameworks.industrial.studio.cache.arc.AdaptiveReplacementObjectCache;
import com.ibm.frameworks.industrial.studio.cache.config.CacheConfig;
import com.ibm.frameworks.industrial.studio.kpi.cache.KpiInstanceReloadCacheWarmingOperation;
import com.ibm.frameworks.industrial.studio.kpi.cache.KpiTemplateNextAndPreviousCacheWarmOperation;
import com.ibm.frameworks.industrial.studio.kpi.cache.KpiTemplateReloadCacheWarmingOperation;
import com.ibm.frameworks.industrial.studio.kpi.cache.ParentEquipmentInstancesCacheWarmOperation;
import com.ibm.frameworks.industrial.studio.kpi.model.KpiAggregateFunctionComparator;
import com.ibm.frameworks.industrial.studio.kpi.model.KpiModelHelper;
import com.ibm.frameworks.industrial.studio.util.IIFProgressMonitorAsync;

import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * This is an API adapter for the KPI services.
 * 
 * It will be used by various other classes that call the KPI
 * service in a more friendly way.
 */
public class KpiApiServiceAdapter {
	
	//Copyright
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright IBM Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";
	
	/**
	 * Set once by init and never reset; every other static entry point depends on it.
	 */
	private static KpiApiServiceAdapter singletonInstance = null;
	
	// contexts
	private final static String kpiExecutionContextPath = "iic_kpi_instance_execution_services_web";
	private final static String kpiTemplateContextPath = "iic_kpi_template_services_web";
	private final static String kpiInstanceContextPath = "iic_kpi_instance_services_web";
	private final static String kpiManagementMetadataContextPath = "iic_kpi_management_metadata_services_web";
	private final static String kpiRuntimeMetadataContextPath = "iic_kpi_runtime_metadata_services_web";
	
	// services
	private KpiInstanceService instanceService;
	private KpiTemplateService templateService;
	private KpiInstanceExecutionService executionService;
	private KpiManagementMetadataService managementMetadataService;
	private KpiRuntimeMetadataService runtimeMetadataService;
	
	// caches
	private final ObjectCache<String,KpiTemplate> templateCache = new AdaptiveReplacementObjectCache<String,KpiTemplate>(CacheConfig.getInstance().getMaxmumSize(),
			CacheConfig.getInstance().getMinimumExpiryTime(), CacheConfig.getInstance().getMaximumExpiryTime());
	private final ObjectCache<String,KpiInstance> instanceCache = new AdaptiveReplacementObjectCache<String,KpiInstance>(CacheConfig.getInstance().getMaxmumSize(),
			CacheConfig.getInstance().getMinimumExpiryTime(), CacheConfig.getInstance().getMaximumExpiryTime());

	// lookup lists/maps
	private final Map<String,KpiAggregateFunction> aggregateFunctionCache = new HashMap<String, KpiAggregateFunction>();
	private final List<KpiAggregateFunction> aggregateFunctionList = new LinkedList<KpiAggregateFunction>();
	
	/**
	 * Package-private so outside callers go through init and getInstance rather than building
	 * unconfigured adapters whose service fields stay null.
	 */
	KpiApiServiceAdapter(){
		// no-op
	}
	
	/**
	 * Returns the singleton instance of this class
	 * @return the singleton instance of this class
	 * @throws IllegalStateException if this method is called before a call to {@link #init(RestClientProtocol, String, int)}
	 */
	public static KpiApiServiceAdapter getInstance() throws IllegalStateException
	{ 
		// Fails fast instead of returning null, because every service field is only assigned
		// inside init.
		if(singletonInstance == null) throw new IllegalStateException("The singleton has not been initialized, initialize with a valid host, port number and contextPath before getting an instance!");
		return singletonInstance;
	}

	/**
	 * Only the first call has any effect; later calls with a different host, port or protocol are
	 * ignored silently.
	 */
	public static void init(RestClientProtocol protocol, String kpiHostName, int kpiPortNumber)
	{
		if(singletonInstance == null)
		{	
			singletonInstance = new KpiApiServiceAdapter();
			// The one builder is reused for all five clients: protocol, host and port stay fixed
			// and only the context is switched before each build(), so each client has to be built
			// before the context changes again.
			HttpRestClientConfigurationBuilder configBuilder = HttpRestClientConfigurationBuilder.getInstance();
			configBuilder.useProtocol(protocol);
			configBuilder.useHost(kpiHostName);
			configBuilder.usePort(kpiPortNumber);	
			configBuilder.useContext(kpiTemplateContextPath); // this is the template ms web context
			singletonInstance.templateService = new KpiTemplateRestClientFactory(configBuilder.build()).getInstance();
			
			configBuilder.useContext(kpiInstanceContextPath); // this is the instance web context
			singletonInstance.instanceService = new KpiInstanceRestClientFactory(configBuilder.build()).getInstance();
			
			configBuilder.useContext(kpiExecutionContextPath); // this is the execution web context
			singletonInstance.executionService = new KpiInstanceExecutionRestClientFactory(configBuilder.build()).getInstance();
			
			configBuilder.useContext(kpiRuntimeMetadataContextPath);
			singletonInstance.runtimeMetadataService = new KpiRuntimeMetadataRestClientFactory(configBuilder.build()).getInstance();
			
			configBuilder.useContext(kpiManagementMetadataContextPath);
			singletonInstance.managementMetadataService = new KpiManagementMetadataRestClientFactory(configBuilder.build()).getInstance();
		}
	} // init
	
	/**
	 * Returns the list of {@link KpiAggregateFunction} that has been loaded
	 * @return the list of {@link KpiAggregateFunction} that has been loaded
	 */
	public List<KpiAggregateFunction> getAggregateFunctions() {
		// The list is filled lazily on first use; if the server returns no functions it stays
		// empty and the server is asked again on every call.
		if(aggregateFunctionList.isEmpty()) {
			loadAggregateFunctionList();
		}		
		return aggregateFunctionList; 
	}
	
	/**
	 * Returns list of available {@link KpiAggregateFunction} names
	 * @return {@link List<String>} list of available {@link KpiAggregateFunction} function names
	 */
	public List<String> getAggregateFunctionsName(){
		// A new list is returned on each call, so callers may modify it without touching the
		// cached list.
		ArrayList<String> functionsName = new ArrayList<String>();
		if(aggregateFunctionList.isEmpty()) {
			loadAggregateFunctionList();
		}		
		for(KpiAggregateFunction kpiFunction : aggregateFunctionList){
			functionsName.add(kpiFunction.getName());
		}
		return functionsName; 
	}
	
	/**
	 * Returns the {@link KpiAggregateFunction} with the given UUID
	 * on the KPI Server.  If there is no {@link KpiAggregateFunction}
	 * on the server with this UUID, then return <code>null</code>
	 * @param aggregateFunctionId is the UUID of the {@link KpiAggregateFunction}
	 * @return the {@link KpiAggregateFunction} with the given UUID
	 */
	public KpiAggregateFunction getAggregateFunctionById(final String aggregateFunctionId) {
		// The map is loaded before the blank check, so even a blank id triggers the first server
		// fetch.
		if(aggregateFunctionCache.isEmpty()) {
			loadAggregateFunctions();
		}
		if( isBlank(aggregateFunctionId) ) {
			return null;
		}
		return aggregateFunctionCache.get(aggregateFunctionId);
	}
	
	/**
	 * Returns the current runtime status from the KPI service. 
	 * @return the {@link KpiStatus}
	 */
	public KpiStatus getRuntimeStatus(){
		// Currently a no-op, kept before every remote call as the single place to install
		// credentials.
		setAuthenticator();
		return runtimeMetadataService.getStatus();
	}
	
	/**
	 * Returns the current management status from the KPI service. 
	 * @return the {@link KpiStatus}
	 */
	public KpiStatus getManagementStatus(){
		setAuthenticator();
		return managementMetadataService.getStatus(); 
	}
	
	/**
	 * Returns a list of {@link KPITemplateVO}s from the KPI server.
	 * @return a {@link List} of {@link KPITemplateVO}s
	 */
	public List<KPITemplateVO> getAllTemplates(){
		setAuthenticator();
		return KpiModelHelper.toKPITemplateVOs(templateService.getAll());
	}
	
	/**
	 * Returns a list of {@link KpiInstanceReference}s owned by the given equipment. 
	 * @return a {@link List} of {@link KpiInstanceReference}s
	 */
	public List<KpiInstanceReference> getAllInstancesForEquipment(String equipmentUri){
		setAuthenticator();
		// Filters on the "owneruri" property with EQUALS, so only instances whose owner exactly
		// matches equipmentUri are returned.
		return instanceService.getAll(new KpiFilter("owneruri", equipmentUri, KpiFilter.OPERATOR.EQUALS));
	}
	
	public KpiTemplate getTemplate(String uri, boolean showProgress){

		// The monitor exists only when showProgress is true; the finally block checks the same
		// flag so pma is never dereferenced while null.
		IIFProgressMonitorAsync pma = null;
		if(showProgress){
			pma = new IIFProgressMonitorAsync(Messages.getMessage("KpiTemplateVersionConflict.progress.title"));
			pma.updateProgress(10);
		}

		// The finally block closes the monitor even when the service call throws, so no progress
		// dialog is left open.
		try{
			return templateService.get(uri);
		}finally{
			if(showProgress){
				pma.updateProgress(90);
				pma.closeMonitor();
			}
		}
	}// getTemplate

	public KpiTemplate getTemplateWithCache(String uri, boolean showProgress) {
		return getTemplateWithCache(uri, showProgress, false);
	}// getTemplateWithCache
	
	/**
	 * On a cache hit the cached copy is returned at once and a reload is queued to refresh it, so
	 * a caller may get a template that is one refresh behind the server.
	 */
	public KpiTemplate getTemplateWithCache(String uri, boolean showProgress, boolean fetchSurrounding) {
		
		KpiTemplate template = null;
		if(templateCache.contains(uri)){
			template = templateCache.getObject(uri);
			templateCache.runWarmingOperation(new KpiTemplateReloadCacheWarmingOperation(template.getUri()));
		}else{
			// On a miss the template is fetched and cached under the uri the caller asked for, not
			// under template.getUri().
			template = getTemplate(uri, showProgress);
			templateCache.update(uri, template);
		}
		
		// Surrounding templates are warmed for both hits and misses; template must be non-null
		// here or getUri() throws.
		if(fetchSurrounding) templateCache.runWarmingOperation(new KpiTemplateNextAndPreviousCacheWarmOperation(template.getUri()));
		return template;
	}// getTemplateWithCache
	
	public KpiInstance getInstance(String uri, boolean showProgress){
		
		IIFProgressMonitorAsync pma = null;
		if(showProgress){
			pma = new IIFProgressMonitorAsync(Messages.getMessage("KpiInstanceVersionConflict.progress.title"));
			pma.updateProgress(10);
		}
		
		try{
		return instanceService.get(uri);
		}finally{
			if(showProgress){
				pma.updateProgress(90);
				pma.closeMonitor();
			}
		}
	}// getInstance
	
	public KpiInstance getInstanceWithCache(String uri, boolean showProgress){
		return getInstanceWithCache(uri, showProgress, null);
	}// getInstanceWithCache
	
	/**
	 * Same hit/reload and miss/fetch policy as getTemplateWithCache; equipmentUri only controls
	 * whether sibling instances of that equipment are warmed.
	 */
	public KpiInstance getInstanceWithCache(String uri, boolean showProgress, String equipmentUri){
		KpiInstance instance = null;
		if(instanceCache.contains(uri)){
			instance = instanceCache.getObject(uri);
			instanceCache.runWarmingOperation(new KpiInstanceReloadCacheWarmingOperation(instance.getUri()));
		}else{
			instance = getInstance(uri, showProgress);
			instanceCache.update(uri, instance);
		}
		
		// Blank or null equipmentUri skips the warming, which is what the two-argument overload
		// relies on.
		if(!isBlank(equipmentUri)) instanceCache.runWarmingOperation(new ParentEquipmentInstancesCacheWarmOperation(equipmentUri));
		
		return instance;
	}// getInstanceWithCache
	
	/**
	 * Creates or updates the given {@link KPITemplateVO} on the KPIServer.
	 * In the case of creation the newly created template is fetched from the
	 * server and returned.  If the {@link KPITemplateVO} is being updated, the
	 * template persisted by the server is returned.
	 *  
	 * @param templateVO is the {@link KPITemplateVO} that is to be either created or updated on the KPI server.
	 * @return the updated {@link KPITemplateVO}
	 */
	public KPITemplateVO createOrUpdate(KPITemplateVO templateVO) throws KpiValidationException, RestClientInvalidRequestException {

		String uri = templateVO.getTemplateUri();

		setAuthenticator();

		// Only null counts as a new template here; an empty-string uri is sent down the update
		// path, unlike the instance overload.
		if(uri == null){ // New
			String newUri = templateService.create(KpiModelHelper.toKPITemplate(templateVO));
			// The freshly created template is read back through the cache so the returned VO
			// carries the server's state, with a progress monitor shown.
			return KpiModelHelper.toKPITemplateVO(getTemplateWithCache(newUri, true));
		}
		
		// Otherwise, Persist
		
		KpiTemplate persistedTemplate  = templateService.update(uri, KpiModelHelper.toKPITemplate(templateVO));
		
		// The cache entry is keyed by the uri the server returned, so later cached reads see the
		// persisted version rather than the pre-update one.
		templateCache.update(persistedTemplate.getUri(), persistedTemplate);
		
		return KpiModelHelper.toKPITemplateVO(persistedTemplate);
	}
	/**
	 * Creates or updates the given {@link KpiInstance} on the KPIServer.  
	 * 
	 * In the case of creation, the queried {@link KpiInstance} from the server 
	 * will be returned.  If the {@link KpiInstance} is being updated, the 
	 * {@link KpiInstance} persisted by the server will be returned.  
	 * 
	 * @param kpiInstance is the {@link KpiInstance} that is to be created or updated on the KPI server.
	 * @return the created or updated {@link KpiInstance}.  
	 */
	public KpiInstance createOrUpdate(KpiInstance kpiInstance) {
		setAuthenticator();
		KpiInstance persistedInstance = null;
		// Null or empty uri both mean a new instance; whitespace-only counts as an existing uri.
		if(kpiInstance.getUri() == null || kpiInstance.getUri().equals("")){ // New
			String newUri = instanceService.create(kpiInstance);
			persistedInstance = getInstanceWithCache(newUri, true);
		}else{ // Update
			persistedInstance = instanceService.update(kpiInstance.getUri(), kpiInstance);
			instanceCache.update(persistedInstance.getUri(), persistedInstance);
		}
		return persistedInstance;
	}
	
	/**
	 * Creates a new {@link KpiInstance} from the {@link KpiTemplate} with the
	 * given UUID.
	 * 
	 * @param templateUri is the UUID of the {@link KpiTemplate} to which to base
	 * 					  this {@link KpiInstance} on. MUST not be <code>null</code>
	 * @return {@link KpiInstance} that has been based on the {@link KpiTemplate}
	 * 		   uniquely identified by templateUri
	 */
	public KpiInstance getNewInstanceFromTemplate(String templateUri) {
		//We can't get a new instance if the URI is null / empty
		if(isBlank(templateUri)) {
			// Blank uris are rejected before any server or cache access.
			throw new UnsupportedOperationException("The uri was null or empty, " +
					"to create an instance from a template, this template has to be " +
					"persisted on the server.");
		}
		
		setAuthenticator();
		// Reuses the cached template when present, so the instance may be built from a template
		// one reload behind.
		KpiTemplate template = getTemplateWithCache(templateUri, true, false);
		KpiInstanceBuilder builder = KpiInstanceBuilder.getInstance(template);
		return builder.build();
	}// getNewInstanceFromTemplate
	
	
	
	public Double getKpiValue(String kpiInstanceUri){
		setAuthenticator();
		// Each call runs the KPI on the server; nothing is cached.
		return executionService.execute(kpiInstanceUri).getResultValue();
	}// getKpiValue
	
	/**
	 * The aggregate function map and list are not cleared, so they keep whatever was loaded first.
	 */
	public void purgeCache() {
		instanceCache.clear();
		templateCache.clear();
	}// purgeCache
	
	private void loadAggregateFunctionList() {
		if(aggregateFunctionCache.isEmpty()) {
			loadAggregateFunctions();
		}
		// Copies into a sorted list so callers get functions in comparator order; it is only ever
		// called while the list is empty, which keeps entries from being added twice.
		aggregateFunctionList.addAll(Arrays.asList(aggregateFunctionCache.values().toArray(new KpiAggregateFunction[0])));
		Collections.sort(aggregateFunctionList,new KpiAggregateFunctionComparator());
	}
	
	private void loadAggregateFunctions() {
		setAuthenticator();
		final List<KpiAggregateFunction> aggregateFunctions = runtimeMetadataService.getAggregateFunctions();
		for(KpiAggregateFunction function : aggregateFunctions) {
			// Functions are keyed by id; a duplicate id keeps the last one the server returned.
			aggregateFunctionCache.put(function.getAggregateFunctionId(), function);
		}
	}
	
	/**
	 * Null, empty and whitespace-only strings all count as blank.
	 */
	private boolean isBlank(String string) {
		if( string != null && !string.trim().isEmpty() ){
			return false;
		}else{
			return true;
		}
	}
	
	private void setAuthenticator(){
		// currently no authenticator is installed
	}// setAuthenticator
	
	/* inner class supplying stored credentials for HTTP authentication */
	static class MyAuthenticator extends Authenticator {

		  private static String userId = "";
		  private static String password = "";
		   
		  public PasswordAuthentication getPasswordAuthentication() {
		   
		    return new PasswordAuthentication(userId, password.toCharArray());

		  }// getPasswordAuthentication
	}// MyAuthenticator
	
}
