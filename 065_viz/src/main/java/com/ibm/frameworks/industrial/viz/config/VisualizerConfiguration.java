/*
 * Holds one process-wide set of visualizer settings and serves them through static getters.
 * initialise() builds it from an XML string that the config worker registered as
 * "PandidVisualizer" returns. readConfig walks the children of the first Configuration element and
 * hands each known section to a reader. Each reader overwrites a default held in a field or fills
 * maps of class, association, work equipment, folder and label rules. Lookups for classes or
 * equipment types the XML does not cover create default rules and cache them, so repeat lookups
 * get the same object. Every getter goes through getInstance(), so initialise must run before any
 * of them.
 */
package com.ibm.frameworks.industrial.viz.config;

import com.ibm.config.BaseConfig;
import com.ibm.config.IConfigManager;
import com.ibm.config.WorkerFinder;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ResourceInfoDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.VisualizerElementDto;
import com.ibm.swservices.xmlutil.XmlUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *
 * Class to maintain the configuration data for the Pandid visualizer
 *
 */
public class VisualizerConfiguration extends BaseConfig {

	private static Logger s_log = Logger.getLogger(VisualizerConfiguration.class.getName());

	// Names of worker classes

	private String m_RsmWorkerClassName = "com.ibm.iif.viz.services.rsm.mockworker.MockVisualizerWorker";
	/**
	 * This and the Rsm worker name above are defaults; readWorkers replaces either one when
	 * WorkerRules has a matching child with a classname attribute.
	 */
	private String m_PandidWorkerClassName = "com.ibm.iif.viz.services.pandid.worker.DbStorePandidWorker";

	/** the mock data cache file name */
	private String m_cacheFile = "RsmCache.serial";
	/**
	 * Gives the MockData section's filename attribute, or RsmCache.serial when that section or
	 * attribute is absent.
	 */
	public static String getCacheFile() {
		return getInstance().m_cacheFile;
	}
	/** no mock data action. */
	public static final int MOCK_DATA_NONE = 0;
	/** read mock data action. */
	public static final int MOCK_DATA_READ = 1;
	/** write mock data action. */
	public static final int MOCK_DATA_WRITE = 2;
	/**
	 * Defaults to writing, but readMock sets MOCK_DATA_NONE when a MockData section has no action
	 * or an unrecognised one. This default therefore holds only when no MockData section is
	 * present.
	 */
	private int m_mockData = MOCK_DATA_WRITE;
	/**
	 * True only for MOCK_DATA_READ. isWritingMockData below is the counterpart for
	 * MOCK_DATA_WRITE, and both return false for MOCK_DATA_NONE.
	 */
	public static boolean isReadingMockData() {
		if (getInstance().m_mockData == VisualizerConfiguration.MOCK_DATA_READ) {
			return true;
		}
		return false;
	}
	public static boolean isWritingMockData() {
		if (getInstance().m_mockData == VisualizerConfiguration.MOCK_DATA_WRITE) {
			return true;
		}
		return false;
	}

	/** the obfuscation table == map from real label to its replacement */
	private HashMap m_labelObfuscation = new HashMap();
	/**
	 * Looks up the replacement read from the config's label rules. A name with no entry comes back
	 * unchanged: with a rule mapping "P-101" to "Pump A", "P-101" yields "Pump A" and "P-102"
	 * yields "P-102".
	 */
	public static String obfuscateLabel(String name) {
		String tmp = (String) getInstance().m_labelObfuscation.get(name);
		if (tmp == null) {
			return name;
		}
		else {
			return  tmp;
		}
	}
	
	/** the work equipment class names */
	private String workEquipmentClassName = "cim:RSM_WorkEquipment";
	/** the enterprise class name */
	private String enterpriseClassName = "cim:ISA95_Enterprise";
	/** the connection point class name */
	private String connectionPointClassName = "cim:RSM_ConnectionPoint";
	/** the connection node class name */
	private String connectionNodeClassName = "cim:ISO15926_ConnectionNode";
	/** the measurement class name */
	private String measurementClassName = "cim:RSM_Measurement";
	/** the measurement value class name */
	private String measurementValueClassName = "cim:RSM_MeasurementValue";
	
	/** the document reference class name */
	private String documentReferenceClassName = "cim:RSM_DocumentReference";
	/** the KPI class name */
	private String kpiClassName = "cim:RSM_KPI";

	/**
	 * Field initialisers run in order, so this takes the enterprise default at construction. A
	 * later change to enterpriseClassName by readClassNames does not reach it; only the TreeRoot
	 * class attribute changes it.
	 */
	private String m_topClassName = enterpriseClassName;
	public static String getTopClassName() {
		return getInstance().m_topClassName;
	}
	/** the property to use to lookup type */
	private String typeProperty = "rdf:type";
	/** the property to use to lookup name */
	private String nameProperty = "cim:RSM_IdentifiedObject.name";
	/** the property to use to lookup description */
	private String descriptionProperty = "cim:RSM_IdentifiedObject.description";
	/** the property to use to lookup measurement value */
	private String measurementValueProperty = "cim:RSM_MeasurementValue.value";

	/**
	 * Rules for work equipment types read from the configuration, all retrieved through getWorkEquipmentRules method
	 */
	private HashMap m_workEquipment = new HashMap();
	/**
	 * Rules for associations
	 */
	private HashMap m_associations = new HashMap();
	/** the properties to return for each class, also used to determine which associations are navigated */
	private HashMap m_classes = new HashMap();
	/**
	 * Default rules created for classes missing from the configuration, all retrieved through getClassRules method
	 */
	private Hashtable m_extraClasses = new Hashtable();
	/** Default rules created for equipment types missing from the configuration */
	private Hashtable m_extraWorkEquipment = new Hashtable();
	/**
	 * Free-form key/value settings copied from every attribute of the top-level Properties
	 * element.
	 */
	private HashMap m_properties = new HashMap();
	/**
	 * Returns null when the key is absent. Stored values are never null, because
	 * getNodeAttributesAsKeyValue skips null attribute values.
	 */
	public static String getProperty(String name) {
		HashMap map = getInstance().m_properties;
		String result = null;
		if (map != null && map.containsKey(name)) {
			result = (String) map.get(name);
		}
		return result;
	}
	/**
	 * The default applies only when the key is missing. A key present with an empty value returns
	 * the empty string, not defaultValue.
	 */
	public static String getProperty(String name, String defaultValue) {
		HashMap map = getInstance().m_properties;
		String result = defaultValue;
		if (map != null && map.containsKey(name)) {
			result = (String) map.get(name);
		}
		return result;
	}

	/**
	 * Checks configured rules first, then the cache of generated defaults. On a first miss it
	 * builds a placeholder with no associations, no properties and discriminator UNKNOWN, and
	 * stores it in m_extraClasses so the severe message is logged once per class name. The result
	 * is therefore never null, which lets callers chain on it directly.
	 */
	private static ClassRules getClassRules(String name) {
		if (s_log.isLoggable(Level.FINEST))
			s_log.finest("get class rules for " + name);
		ClassRules rules = (ClassRules) getInstance().m_classes.get(name);
		if (rules == null) {
			rules = (ClassRules) getInstance().m_extraClasses.get(name);
			if (rules == null) {
				s_log.severe("No rules for class " + name + " subsequent lookups may fail. Fix configuration errors.");
				rules = new ClassRules();
				rules.setAssociationRules(new ArrayList());
				rules.setPropertyNames(new String[0]);
				rules.setTypeDiscriminatorProperty("UNKNOWN");
				getInstance().m_extraClasses.put(name, rules);
			}
		}
		return rules;
	}

	/** association equiment to connection point */
	private String workEquipmentToConnectionPoint = "cim:RSM_PhysicalEntity.has_ConnectionPoint";
	/** association equiment to measurement */
	private String workEquipmentToMeasurement = "cim:RSM_PhysicalEntity.has_measurement";
	/** association measurement to measurement value */
	private String measurementToMeasurementValue = "cim:RSM_Measurement.HasA_MeasurementValue";
	/** association connection point to connection node */
	private String ConnectionPointToConnectionNode = "cim:ISO15926_ConnectionPoint.To_ConnectionNode";
	/** association connection node to connection point */
	private String ConnectionNodeToConnectionPoint = "cim:ISO15926_ConnectionNode.To_ConnectionPoint";
	/** association connetion point to work equipment */
	private String ConnectionPointToWorkEquipment = "cim:RSM_ConnectionPoint.belongsTo_PhysicalEntity";

	/** association functional location to document reference */
	private String functionalLocationToDocumentReference = "cim:RSM_FunctionalLocation_RSMFunctionalLocationhas_DocumentReference";

	/**
	 * Each association getter returns a default name that readAssociationNames may replace from
	 * the attributes of the AssociationNames section.
	 */
	public static String getWorkEquipmentToMeasurementAssociation() {
		return getInstance().workEquipmentToMeasurement;
	}
	public static String getFunctionalLocationToDocumentReferenceAssociation() {
		return getInstance().functionalLocationToDocumentReference;
	}
	public static String getMeasurementToMeasurementValueAssociation() {
		return getInstance().measurementToMeasurementValue;
	}
	public static String getConnectionPointToWorkEquipmentAssociation() {
		return getInstance().ConnectionPointToWorkEquipment;
	}
	public static String getConnectionNodeToConnectionPointAssociation() {
		return getInstance().ConnectionNodeToConnectionPoint;
	}

	/** the folder rules == map from lower case member type to sub folder name */
	private HashMap m_folderRules = new HashMap();
	/** the minumum number of elements of a givene type to become a sub folder */
	private int m_subFolderMinimum = 5;
	
	public static String getRsmWorkerClassName() {
		return getInstance().m_RsmWorkerClassName;
	}
	public static String getPandidWorkerClassName() {
		return getInstance().m_PandidWorkerClassName;
	}

	public static String getConnectionPointClassName() {
		return getInstance().connectionPointClassName;
	}

	/** the work equipment class name */
	public static String getWorkEquipmentClassName() {
		return getInstance().workEquipmentClassName;
	}
	
	/** the document reference class name */
	public static String getDocumentReferenceClassName() {
		return getInstance().documentReferenceClassName;
	}



	/** the KPI class name */
	public static String getKPIClassName() {
		return getInstance().kpiClassName;
	}


	/**
	 * readFolder stores keys lower-cased, so lower-casing type here makes matching
	 * case-insensitive: "Pump" and "PUMP" both find a rule stored as "pump". Unfoldered types give
	 * null.
	 */
	public static String getFolderForType(String type) {
		return (String) getInstance().m_folderRules.get(type.toLowerCase());
	}

	/** The folder rules: lower case member type to sub folder name (the studio's getFolderRules). */
	public static HashMap getFolderRules() {
		// Returns the live map held by the instance, so changes made by a caller change the
		// lookups done by getFolderForType.
		return getInstance().m_folderRules;
	}

	/**
	 * Defaults to 5 and is replaced by the FolderRules subFolderMinimum attribute when present.
	 */
	public static int getSubfolderMinimum() {
		return getInstance().m_subFolderMinimum;
	}

	/**
	 * The list is created only when a FlushDataServiceEndPoint section is read; until then this
	 * returns null.
	 */
	public static List getFlushCacheServiceEndPoints() {
		return getInstance().m_solStudEndPointUrl;
	}


	/**
	 * Resolves through getInstancePropertiesForClass, so an unconfigured measurement class gives
	 * an empty array and leaves a cached default rule behind.
	 */
	public static String[] getMeasurementPropertyNames() {
		VisualizerConfiguration config = getInstance();
		return getInstancePropertiesForClass(config.measurementClassName);
	}

	public static String[] getMeasurementValuePropertyNames() {
		VisualizerConfiguration config = getInstance();
		return getInstancePropertiesForClass(config.measurementValueClassName);
	}


	/**
	 * Reads only m_classes and never creates a default rule, unlike getInstancePropertiesForClass.
	 * A missing class logs a severe message and returns an empty array.
	 */
	public static String[] getClassPropertyNames(String className) {
		ClassRules classRules = (ClassRules) getInstance().m_classes.get(className);
		if (classRules == null) {
			s_log.severe("Bad configuration class name" + className + " with no rules");
			return new String[0];
		}

		return classRules.getPropertyNames();
	}

	/**
	 * Reads the toClass of a top-level AssociationRules entry. It logs a severe message and
	 * returns null when the association is unknown or has no target, so callers must handle null.
	 */
	public static String getAssociatedClass(String association) {
		
		if (s_log.isLoggable(Level.FINE)) {
			s_log.fine("get properties for association " + association);
		}
		
		AssociationRules rules = (AssociationRules) getInstance().m_associations.get(association);
		if (rules == null) {
			s_log.severe("Bad configuration - association " + association + " has no rules");
			return null;
		}

		String targetClassName = rules.getToClass();
		if (targetClassName == null ) {
			s_log.severe("Bad configuration - association " + association + " has no toClass");
			return null;
		}
		
		return targetClassName;
	}


	/**
	 * Chains three lookups: association name, then its toClass, then that class's configured
	 * Property names. For example an association whose toClass is cim:RSM_Measurement returns the
	 * names listed under that Class element. A missing link at any step logs a severe message and
	 * yields an empty array, and no default class rule is created.
	 */
	public static String[] getAssociationPropertyNames(String association) {
		
		if (s_log.isLoggable(Level.FINE)) {
			s_log.fine("get properties for association " + association);
		}
		
		AssociationRules rules = (AssociationRules) getInstance().m_associations.get(association);
		if (rules == null) {
			s_log.severe("Bad configuration - association " + association + " has no rules");
			return new String[0];
		}

		String targetClassName = rules.getToClass();
		if (targetClassName == null ) {
			s_log.severe("Bad configuration - association " + association + " has no toClass");
			return new String[0];
		}
		
		
		ClassRules classRules = (ClassRules) getInstance().m_classes.get(targetClassName);
		if (classRules == null) {
			s_log.severe("Bad configuration - association " + association + " has toClass" + targetClassName + " with no rules");
			return new String[0];
		}
		
		return classRules.getPropertyNames();
	}

	/**
	 * get the description attribute name, constsant one netire configuration
	 *
	 * @return String
	 */
	public static String getDescriptionProperty() {
		return getInstance().descriptionProperty;
	}

	/**
	 * get the name attribute name, constsant one netire configuration
	 *
	 * @return String
	 */
	public static String getNameProperty() {
		return getInstance().nameProperty;
	}

	/**
	 * get the measurement value attribute name, constsant one netire configuration
	 *
	 * @return String
	 */
	public static String getMeasurementValueProperty() {
		return getInstance().measurementValueProperty;
	}


	/**
	 * get the list of atributes to fetch for this type
	 *
	 * @param type String
	 * @return String[]
	 */
	public static String[] getInstancePropertiesForClass(String type) {
		// Goes through getClassRules, so an unconfigured type gives the placeholder's empty array
		// rather than null.
		ClassRules typeRule = getClassRules(type);
		return typeRule.getPropertyNames();
	}

	/**
	 * get the property to use for identifying the type of an instance of this class, a VisualiserElement,
	 *  possibly multiple
	 *
	 * @param className String
	 * @return String
	 */
	public static String getTypeEntityPropertyForClass(String className) {
		// Returns null for a configured class whose Class element had no discriminator attribute,
		// and UNKNOWN for a class missing from the configuration.
		ClassRules rules = getClassRules(className);
		return rules.getTypeDiscriminatorProperty();
	}
	
	/**
	 * get the list of association rules for this class
	 *
	 * @param className String
	 * @return List
	 */
	public static List getAssociationRulesForClass(String className) {

		// getClassRules never returns null, so only the list itself needs a null check.
		ClassRules rules = getClassRules(className);

		// Holds ClassAssociationRules objects built by readClassAssociationRules. A non-null list
		// is returned as is, not copied.
		List associationList = rules.getAssociationRules();
		if (associationList != null) {
			return associationList;
		}
		else {
			return new ArrayList();
		}
	}

	public static List getInverseAssociationForClass(String className) {

		// Unlike the association rules, this list holds plain association names taken from the
		// InverseAssociations element.
		ClassRules rules = getClassRules(className);

		List InverseAssociationList = rules.getInverseAssociationNames();
		if (InverseAssociationList != null) {
			return InverseAssociationList;
		}
		else {
			return new ArrayList();
		}
	}

	/**
	 * get the type attribute name
	 *
	 * @return String
	 */
	public static String getTypeProperty() {
		return getInstance().typeProperty;

	}



	/**
	 * Assigned only by initialise. Before that, getInstance returns null and every static getter
	 * fails when it dereferences the result.
	 */
	private static VisualizerConfiguration s_instance;

	private static VisualizerConfiguration getInstance() {
		return s_instance;
	}

	/**
	 * Read the configuration from the config manager
	 *
	 * @throws Exception if there is a configuration read error
	 */
	public static void initialise() throws Exception {
		s_instance = new VisualizerConfiguration();
		s_instance.readConfig();
	}

	/**
	 * Static, so it is shared across calls to initialise. readConfig adds the name of each section
	 * it handles, then removes one occurrence per expected name it finds.
	 */
	static List configCheck = new ArrayList();
	/**
	 * The sections whose absence readConfig warns about. FolderRules is read but not listed here,
	 * so leaving it out raises no warning.
	 */
	static String[] expectedConfigNames = {
			"WorkEquipmentRules",
			"ClassNames",
			"ClassRules",
			"PropertyNames",
			"TreeRoot",
			"WorkerRules",
			"AssociationNames",
			"AssociationRules",
			"MockData",
			"Obfuscation",
			"FlushDataServiceEndPoint",
			"Properties"};


	/**
	 * URLs collected from FlushDataServiceEndPoint, returned by getFlushCacheServiceEndPoints.
	 */
	List m_solStudEndPointUrl;

	/**
	 * Read the configuration from file using the config manager
	 *
	 * @throws Exception if there is a configuration read error
	 */
	private void readConfig() throws Exception {

		// The worker and the config it returns are both looked up under the same key,
		// PandidVisualizer. The config comes back as one XML string that is parsed here.
		IConfigManager configWorker = WorkerFinder.getWorker("PandidVisualizer");
		String configString = configWorker.getConfig("PandidVisualizer");
		Document doc = XmlUtilities.parseXmlString(configString);
		NodeList elements0 = doc.getElementsByTagName("Configuration");
		if (s_log.isLoggable(Level.FINE)) {
			s_log.fine("Got config count = " + elements0.getLength());
		}

		// Only the first Configuration element is used; any later ones are not read.
		Node config = elements0.item(0);
		NodeList elements1 = config.getChildNodes();
		if (s_log.isLoggable(Level.FINE)) {
			s_log.fine("Got item count = " + elements1.getLength());
		}

		// Sections are handled in document order, so a repeated section is applied again.
		// Map-filling sections add to or replace entries, FlushDataServiceEndPoint starts a new
		// list, and attribute-driven settings keep the last value.
		for (int i = 0; i < elements1.getLength(); i++) {
			Node e1 = elements1.item(i);

			if ("WorkEquipmentRules".equals(e1.getNodeName())) {
				readWorkEquipmentRules(e1);
				configCheck.add(e1.getNodeName());
			}
			else if ("ClassRules".equals(e1.getNodeName())) {
				readClassRules(e1);
				configCheck.add(e1.getNodeName());
			}
			else if ("ClassNames".equals(e1.getNodeName())) {
				readClassNames(e1); 
				configCheck.add(e1.getNodeName());
			}
			else if ("PropertyNames".equals(e1.getNodeName())) {
				readPropertyNames(e1); 
				configCheck.add(e1.getNodeName());
			}
			else if ("TreeRoot".equals(e1.getNodeName())) {
				readTreeRoot(e1); 
				configCheck.add(e1.getNodeName());
			}
			else if ("FolderRules".equals(e1.getNodeName())) {
				readFolderRules(e1); 
				configCheck.add(e1.getNodeName());
			}
			else if ("WorkerRules".equals(e1.getNodeName())) {
				readWorkers(e1); 
				configCheck.add(e1.getNodeName());
			}
			else if ("AssociationNames".equals(e1.getNodeName())) {
				readAssociationNames(e1); 
				configCheck.add(e1.getNodeName());
			}
			else if ("AssociationRules".equals(e1.getNodeName())) {
				readAssociationRules(e1); 
				configCheck.add(e1.getNodeName());
			}
			else if ("MockData".equals(e1.getNodeName())) {
				readMock(e1); 
				configCheck.add(e1.getNodeName());
			}
			else if ("Obfuscation".equals(e1.getNodeName())) {
				readObfuscation(e1); 
				configCheck.add(e1.getNodeName());
			}
			else if ("FlushDataServiceEndPoint".equals(e1.getNodeName())) {
				readFlushDataServiceEndPoint(e1);
				configCheck.add(e1.getNodeName());
			}
			else if ("Properties".equals(e1.getNodeName())) {
				// Every attribute of the Properties element becomes a getProperty entry, replacing
				// any earlier value under the same key.
				m_properties.putAll(getNodeAttributesAsKeyValue(e1));
				configCheck.add(e1.getNodeName());
			}
			else {
				// getChildNodes also returns text and whitespace nodes between elements, so these
				// reach ignoreNode along with unknown section names.
				ignoreNode(e1);
			}
		}

		// Each expected name found is removed once from configCheck, so extra occurrences of a
		// repeated section stay in the list. A missing section only produces a warning, never an
		// exception.
		for (int i=0; i<expectedConfigNames.length; i++) {
			if (configCheck.contains(expectedConfigNames[i])) {
				if (s_log.isLoggable(Level.FINE)) {
					s_log.fine("config has " + expectedConfigNames[i]);
				}
				configCheck.remove(expectedConfigNames[i]);
			}
			else {
				s_log.warning("Configuration does not contain " + expectedConfigNames[i]);
			}
		}
		s_log.info("Read visualizer config PandidVisualizer");
	}

	private void readFolderRules(Node e1) {
		// The attribute is read before the Folder children, so it sets the threshold even when no
		// folders follow; an absent attribute keeps the current value.
		m_subFolderMinimum = getNamedIntegerAttribute(e1, "subFolderMinimum", m_subFolderMinimum);

		NodeList elements2 = e1.getChildNodes();
		if (s_log.isLoggable(Level.FINE)) {
			s_log.fine("Got folder rule item count = " + elements2.getLength());
		}

		for (int i = 0; i < elements2.getLength(); i++) {
			Node e2 = elements2.item(i);

			if ("Folder".equals(e2.getNodeName())) {	
				readFolder(e2);
			}
			else {
				ignoreNode(e2);
			}
		}

	}


	private void readFolder(Node e1) {
		// A Folder without a name attribute is called folder. Each Member type maps, lower-cased,
		// to this folder name, so a type listed under two folders ends up in the one read last.
		String name = getNamedAttribute(e1, "name", "folder");

		NodeList elements2 = e1.getChildNodes();
		if (s_log.isLoggable(Level.FINE)) {
			s_log.fine("Got folder rule item count = " + elements2.getLength());
		}

		for (int i = 0; i < elements2.getLength(); i++) {
			Node e2 = elements2.item(i);

			if ("Member".equals(e2.getNodeName())) {	
				String member = getNamedAttribute(e2,"type", null);
				// Members with a missing or empty type are skipped with a warning and add no rule.
				if (member == null || member.length()==0) {
					s_log.warning("folder " + name + "has memeber with no type");
				}
				else {
					m_folderRules.put(member.toLowerCase(), name);
				}
			}
			else {
				ignoreNode(e2);
			}
		}

	}

	private void readAssociationNames(Node e1) {
		// Each attribute that is present replaces the matching default association name; absent
		// attributes leave the current value in place.
		workEquipmentToConnectionPoint = getNamedAttribute(e1, "WorkEquipmentToConnectionPoint", workEquipmentToConnectionPoint);
		workEquipmentToMeasurement = getNamedAttribute(e1, "WorkEquipmentToMeasurement", workEquipmentToMeasurement);
		measurementToMeasurementValue = getNamedAttribute(e1, "MeasurementToMeasurementValue", measurementToMeasurementValue);
		ConnectionPointToConnectionNode = getNamedAttribute(e1, "ConnectionPointToConnectionNode", ConnectionPointToConnectionNode);
		ConnectionNodeToConnectionPoint = getNamedAttribute(e1, "ConnectionNodeToConnectionPoint", ConnectionNodeToConnectionPoint);
		ConnectionPointToWorkEquipment = getNamedAttribute(e1, "ConnectionPointToWorkEquipment", ConnectionPointToWorkEquipment);
		functionalLocationToDocumentReference = getNamedAttribute(e1, "FunctionalLocationToDocumentReference", functionalLocationToDocumentReference);
	}
	private void readClassNames(Node e1) {
		// Each attribute that is present replaces the default class name; a new enterprise value
		// does not move the tree root, which only TreeRoot sets.
		workEquipmentClassName = getNamedAttribute(e1, "workEquipment", workEquipmentClassName);
		enterpriseClassName = getNamedAttribute(e1, "enterprise", enterpriseClassName);
		connectionPointClassName = getNamedAttribute(e1, "connectionPoint", connectionPointClassName);
		connectionNodeClassName = getNamedAttribute(e1, "connectionNode", connectionNodeClassName);
		measurementClassName = getNamedAttribute(e1, "measurement", measurementClassName);
		measurementValueClassName = getNamedAttribute(e1, "measurementValue", measurementValueClassName);
		documentReferenceClassName = getNamedAttribute(e1, "documentReference", documentReferenceClassName);
		kpiClassName = getNamedAttribute(e1, "KPI", kpiClassName);
	}

	public static String getConnectionNodeClassName() {
		return getInstance().connectionNodeClassName;
	}

	public static String getMeasurementClassName() {
		return getInstance().measurementClassName;
	}

	public static String getMeasurementValueClassName() {
		return getInstance().measurementValueClassName;
	}

	private void readPropertyNames(Node e1) {
		// Names of the properties used to read an instance's type, name, description and
		// measurement value; absent attributes keep the defaults.
		typeProperty = getNamedAttribute(e1, "type", typeProperty);
		nameProperty = getNamedAttribute(e1, "name", nameProperty);
		descriptionProperty = getNamedAttribute(e1, "description", descriptionProperty);
		measurementValueProperty = getNamedAttribute(e1, "measurementValue", measurementValueProperty);
	}

	private void readClassRules(Node e1) {

		NodeList elements2 = e1.getChildNodes();
		if (s_log.isLoggable(Level.FINE)) {
			s_log.fine("Got class rule item count = " + elements2.getLength());
		}

		for (int i = 0; i < elements2.getLength(); i++) {
			Node e2 = elements2.item(i);

			if ("Class".equals(e2.getNodeName())) {	
				readClass(e2);
			}
			else {
				ignoreNode(e2);
			}
		}

	}

	/**
	 * Builds one ClassRules from a Class element. The discriminator is null if absent, and
	 * canConnect and secondary default to false. The lists come from the Associations,
	 * InverseAssociations and Properties children, and a repeated child section replaces the
	 * earlier list. A class name that appears in two Class elements replaces the earlier rules in
	 * m_classes.
	 */
	private void readClass(Node e1) {

		String name = getNamedAttribute(e1,"name", null);
		// A nameless Class element is dropped before any children are parsed.
		if (name == null || name.length()==0) {
			s_log.info("ignoring type element with no name ");
			return;
		}
		ClassRules rules = new ClassRules();

		String discriminator = getNamedAttribute(e1,"discriminator", null);
		rules.setTypeDiscriminatorProperty(discriminator);

		boolean canConnect = getNamedBooleanAttribute(e1,"canConnect", false);
		rules.setConnects(canConnect);
		
		boolean secondary = getNamedBooleanAttribute(e1,"secondary", false);
		rules.setSecondary(secondary);


		if (s_log.isLoggable(Level.FINE)) {
			s_log.fine("type " + name);
		}

		NodeList elements2 = e1.getChildNodes();
		if (s_log.isLoggable(Level.FINE)) {
			s_log.fine("Got type item count = " + elements2.getLength());
		}

		List propertyList = new ArrayList();
		List associationList = new ArrayList();
		List InverseAssociationList = new ArrayList();

		for (int i = 0; i < elements2.getLength(); i++) {
			Node e2 = elements2.item(i);

			if ("Associations".equals(e2.getNodeName())) {
				if (s_log.isLoggable(Level.FINE)) {
					s_log.fine("Got association " + e2.getNodeName());
				}
				associationList = readClassAssociationRules(e2, "Association", "name");
			}
			else if ("InverseAssociations".equals(e2.getNodeName())) {	
				if (s_log.isLoggable(Level.FINE)) {
					s_log.fine("Got inverse association " + e2.getNodeName());
				}

				InverseAssociationList = readElementNames(e2, "Association", "name");
			}
			else if ("Properties".equals(e2.getNodeName())) {
				if (s_log.isLoggable(Level.FINE)) {
					s_log.fine("Got properties " + e2.getNodeName());
				}
				propertyList = readElementNames(e2, "Property", "name");
				// An empty Properties section is kept, with a warning, so the class fetches no
				// properties.
				if (propertyList.size() == 0) {
					s_log.warning("empty property list for type " + name);
				}
			}
			else {
				ignoreNode(e2);
			}
		}
		// toArray with a zero-length String array returns a new String[] sized to the list.
		String[] array = new String[0];
		array = (String[]) propertyList.toArray(array);
		rules.setPropertyNames(array);
		rules.setAssociationRules(associationList);
		rules.setInverseAssociationNames(InverseAssociationList);
		if (s_log.isLoggable(Level.FINE)) {
			s_log.fine("Save class " + name + " = " + rules);
		}
		m_classes.put(name, rules);
	}

	private void readAssociationRules(Node e1) {

		NodeList elements2 = e1.getChildNodes();
		if (s_log.isLoggable(Level.FINE)) {
			s_log.fine("Got association rule item count = " + elements2.getLength());
		}

		for (int i = 0; i < elements2.getLength(); i++) {
			Node e2 = elements2.item(i);

			if ("Association".equals(e2.getNodeName())) {	
				readAssociation(e2);
			}
			else {
				ignoreNode(e2);
			}
		}

	}

	/**
	 * Collects the attrName value of each child called type. An element without the attribute is
	 * skipped with a warning, but an empty value is kept, unlike the name checks in
	 * readClassAssociationRules.
	 */
	private List readElementNames(Node e, String type, String attrName) {

		List elementNames = new ArrayList();


		NodeList elements2 = e.getChildNodes();
		if (s_log.isLoggable(Level.FINE)) {
			s_log.fine("Got type item count = " + elements2.getLength());
		}

		for (int i = 0; i < elements2.getLength(); i++) {
			Node e2 = elements2.item(i);
			if (s_log.isLoggable(Level.FINE)) {
				s_log.fine("item " + e2.getNodeName());
			}

			if (type.equals(e2.getNodeName())) {
				String name = getNamedAttribute(e2,attrName, null);
				if (name == null ) {
					s_log.warning("Ignoring " + e2.getNodeName() + " item without attribute " + attrName);
					continue;
				}

				if (s_log.isLoggable(Level.FINE)) {
					s_log.fine("Got " + type + ", " +  e2.getNodeName());
				}

				elementNames.add(name);
			}
			else {
				ignoreNode(e2);
			}
		}		

		return elementNames;
	}


	/**
	 * The attrName argument is not consulted: name and toClass are always read. Elements where
	 * either is missing or empty are skipped, so each stored rule has both.
	 */
	private List readClassAssociationRules(Node e, String type, String attrName) {

		List elementRules = new ArrayList();


		NodeList elements2 = e.getChildNodes();
		if (s_log.isLoggable(Level.FINE)) {
			s_log.fine("Got type item count = " + elements2.getLength());
		}

		for (int i = 0; i < elements2.getLength(); i++) {
			Node e2 = elements2.item(i);
			if (s_log.isLoggable(Level.FINE)) {
				s_log.fine("item " + e2.getNodeName());
			}

			if (type.equals(e2.getNodeName())) {
				ClassAssociationRules rules = new ClassAssociationRules();
				String name = getNamedAttribute(e2,"name", null);
				String toClass = getNamedAttribute(e2,"toClass", null);
				if (name == null || name.length() == 0) {
					s_log.warning("Ignored assocaitioon elements without a valid name attribute");
					continue;
				}
				if (toClass == null || toClass.length() == 0) {
					s_log.warning("Ignored assocaition " + name + " without a valid toClass attribute");
					continue;
				}

				rules.setAssociationName(name);
				rules.setToClass(toClass);

				if (s_log.isLoggable(Level.FINE)) {
					s_log.fine("Target Class" + name + ", Association:" + rules);
				}

				elementRules.add(rules);
			}
			else {
				ignoreNode(e2);
			}
		}		

		return elementRules;
	}

	/**
	 * Stores only toClass in the rules object, keyed by name in m_associations, and a repeated
	 * name replaces the earlier entry. Accepted rules are also printed to standard output besides
	 * the log.
	 */
	private void readAssociation(Node e2) {
		NodeList elements3 = e2.getChildNodes();
		s_log.fine("Got associations, count = " + elements3.getLength());

		AssociationRules rules = new AssociationRules();

		String name = getNamedAttribute(e2,"name", null);
		String toClass = getNamedAttribute(e2,"toClass", null);
		if (name == null || name.length() == 0) {
			s_log.warning("Ignored assocaitioon elements without a valid name attribute");
			return;
		}
		if (toClass == null || toClass.length() == 0) {
			s_log.warning("Ignored assocaition " + name + " without a valid toClass attribute");
			return;
		}

		rules.setToClass(toClass);
		if (s_log.isLoggable(Level.FINE)) {
			s_log.fine("Work Equipment " + name + ", rules:" + rules);
		}
		System.out.println("Work Equipment " + name + ", rules:" + rules);
		m_associations.put(name, rules);
	}

	/**
	 * When present, the class attribute sets the root class that getTopClassName returns.
	 */
	private void readTreeRoot(Node e1) {
		if (s_log.isLoggable(Level.FINE)) {
			s_log.finest("Got treeRoot");
		}
		m_topClassName = getNamedAttribute(e1,"class", m_topClassName);
		if (s_log.isLoggable(Level.FINE)) {
			s_log.fine("TreeRoot " + m_topClassName);
		}
		
	}

	/**
	 * Read the work equipment rules information from the xml config
	 *
	 * @param e1 Node to read elements from
	 */
	private void readWorkEquipmentRules(Node e1) {

		// Only WorkEquipment children become rules; everything else, including whitespace text,
		// goes to ignoreNode.
		NodeList elements2 = e1.getChildNodes();
		if (s_log.isLoggable(Level.FINE)) {
			s_log.fine("Got equipment rule item count = " + elements2.getLength());
		}

		for (int i = 0; i < elements2.getLength(); i++) {
			Node e2 = elements2.item(i);

			if ("WorkEquipment".equals(e2.getNodeName())) {	
				readWorkEquipment(e2);
			}
			else {
				ignoreNode(e2);
			}
		}

	}

	/**
	 * The flags are read before the name check, so a nameless element is parsed and then
	 * discarded. dragToCanvas defaults to false and treeIcon to null; a null treeIcon later makes
	 * isPrimaryEquipment false for that type.
	 */
	private void readWorkEquipment(Node e2) {
		NodeList elements3 = e2.getChildNodes();
		s_log.fine("Got equipmentitem count = " + elements3.getLength());

		WorkEquipmentRules rules = new WorkEquipmentRules();
		rules.setDragToCanvas(getNamedBooleanAttribute(e2, "dragToCanvas", false));
		rules.setTreeIcon(getNamedAttribute(e2, "treeIcon", null));

		String name = getNamedAttribute(e2,"name", null);
		if (name == null || name.length() == 0) {
			s_log.warning("Ignored work equipment elements without a valid name attrinbute");
			return;
		}
		if (s_log.isLoggable(Level.FINE)) {
			s_log.fine("Work Equipment " + name + ", rules:" + rules);
		}

		m_workEquipment.put(name, rules);
	}

	/**
	 * Read the obfuscate rules information from the xml config
	 *
	 * @param e1 Node to read elements from
	 */
	private void readObfuscation(Node e1) {

		// Both label and newLabel are required, and an entry missing either is skipped. A label
		// given twice keeps the last replacement. Entries are written through getInstance(), which
		// is why initialise assigns s_instance first.
		NodeList elementsObf = e1.getChildNodes();
		s_log.fine("Got obfuscation count = " + elementsObf.getLength());

		for (int i = 0; i < elementsObf.getLength(); i++) {
			Node e2 = elementsObf.item(i);

			if ("Obfuscate".equals(e2.getNodeName())) {	
				if (s_log.isLoggable(Level.FINE)) {
					s_log.fine("Got obfuscation ");
				}

				String label = getNamedAttribute(e2,"label", null);
				String newLabel = getNamedAttribute(e2,"newLabel", null);
				if (label == null || newLabel == null) {
					s_log.warning("Obfuscation must specify both label and newLabel");
					continue;
				}

				s_log.info("Obfuscation rule: " + label + " = " + newLabel);
				getInstance().m_labelObfuscation.put(label, newLabel);
			}
			else {
				ignoreNode(e2);
			}
		}
	}

	private void readMock(Node e2) {
		m_cacheFile = getNamedAttribute(e2,"filename", m_cacheFile);
		
		// A missing action defaults to NONE, and any unrecognised value also falls back to NONE
		// with a warning. Matching is case-sensitive, so "read" does not select READ.
		String actionString = getNamedAttribute(e2,"action", "NONE");
		if ("NONE".equals(actionString)) {
			m_mockData = MOCK_DATA_NONE;
			s_log.info("mock data, no action " + m_mockData);
		}
		else if ("READ".equals(actionString)) {
			m_mockData = MOCK_DATA_READ;
			s_log.info("mock data, reading " + m_mockData);
		}
		else if ("WRITE".equals(actionString)) {
			m_mockData = MOCK_DATA_WRITE;
			s_log.info("mock data, writing " + m_mockData);
		}
		else {
			s_log.warning("Unexpected value for mock data action " + actionString + " using default ");
			m_mockData = MOCK_DATA_NONE;
			s_log.info("mock data, no action " + m_mockData);
		}

	}

	private void readFlushDataServiceEndPoint(Node e1) {

		// A fresh list is made for each section, so a second section replaces the URLs of the
		// first. URL elements without a value are dropped, and other children are skipped without
		// a call to ignoreNode.
		m_solStudEndPointUrl = new ArrayList();
		NodeList elements3 = e1.getChildNodes();
		if (s_log.isLoggable(Level.FINE)) {
			s_log.fine("Got type item count = " + elements3.getLength());
		}

		for (int i = 0; i < elements3.getLength(); i++) {
			Node e2 = elements3.item(i);

			if ("URL".equals(e2.getNodeName())) {
				String v = getNamedAttribute(e2,"value", null);
				if (s_log.isLoggable(Level.FINE)) {
					s_log.fine("Got URL " + v);
				}
				if (v != null) {
					m_solStudEndPointUrl.add(v);
				}
			}
		}		
	}

	/**
	 * Only PandidWorker and RsmWorker children are recognised. Each one's classname attribute
	 * replaces the matching default and keeps it when absent; a repeated child leaves the last
	 * value.
	 */
	private void readWorkers(Node e1) {

		NodeList elements2 = e1.getChildNodes();
		s_log.fine("Got workers count = " + elements2.getLength());

		for (int i = 0; i < elements2.getLength(); i++) {
			Node e2 = elements2.item(i);	
			if ("PandidWorker".equals(e2.getNodeName())) {
				s_log.info("Got Pandid Worker " + e2.getNodeName());
				m_PandidWorkerClassName = getNamedAttribute(e2,"classname", m_PandidWorkerClassName);
			}
			else if ("RsmWorker".equals(e2.getNodeName())) {
				s_log.info("Got rsmworker " + e2.getNodeName());
				m_RsmWorkerClassName = getNamedAttribute(e2,"classname", m_RsmWorkerClassName);
			}
			else {
				ignoreNode(e2);
			}
		}		
	}

	/**
	 * Check the ClassElementRules for class from config
	 */
	public static boolean isConnectable(VisualizerElementDto canditate) {
		// A null candidate, null info or null resource class all give false. Otherwise the class's
		// canConnect flag decides; an unconfigured class gets a placeholder whose flag is the
		// ClassRules default.
		ResourceInfoDto info = canditate == null ? null : canditate.getInfo();
		String cls = info == null ? null : info.getResourceClass();
		if (cls == null) {
			return false;
		}
		return getClassRules(cls).isConnects();
	}


	/**
	 * Picks the association to follow from an element, based on its class. Work equipment leads to
	 * its connection points, and a connection node leads to its points. A connection point leads
	 * to its node when pointToNodeConnection is true and back to its equipment otherwise. Any
	 * other class returns null. With default names, a cim:RSM_ConnectionPoint element and false
	 * gives cim:RSM_ConnectionPoint.belongsTo_PhysicalEntity.
	 */
	public static String getConnectionAssociation(ResourceInfoDto from, boolean pointToNodeConnection) {
		// rule work equipment -> connection point, connection point -> connection node or work equipment,
		//  connection node -> connection point
		VisualizerConfiguration config = getInstance();
		String eltClass = from.getResourceClass();
		if (config.workEquipmentClassName.equals(eltClass)) {
			return getInstance().workEquipmentToConnectionPoint;
		}
		else if (config.connectionPointClassName.equals(eltClass)) {
			if (pointToNodeConnection) {
				return getInstance().ConnectionPointToConnectionNode;
			}
			else {
				return getInstance().ConnectionPointToWorkEquipment;
			}
		}
		else if (config.connectionNodeClassName.equals(eltClass)) {
			return getInstance().ConnectionNodeToConnectionPoint;
		}
		return null;
	}


	/**
	 * An element is significant only when its class is not marked secondary and its equipment type
	 * has dragToCanvas set. An unknown type gets a default with dragToCanvas false, so it is never
	 * significant.
	 */
	public static boolean isSignificantConnectionElement(ResourceInfoDto canditate) {
		boolean result = false;
		ClassRules classRules = getClassRules(canditate.getResourceClass());
		if (classRules.isSecondary()) {
			result = false;
		}
		else {
			WorkEquipmentRules rules = getWorkEquipmentRules(canditate.getType());
			result = rules.isDragToCanvas();
		}

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.finest("element " + canditate +  (result ? "is" : " not") + " significant ");

		}
		return result;
	}

	/**
	 * Unknown types get unknown.jpg from the default rule; configured types without a treeIcon
	 * attribute give null.
	 */
	public static String getTreeIcon(String type) {
		WorkEquipmentRules rules = getWorkEquipmentRules(type);
		return rules.getTreeIcon();
	}
	
	/**
	 * True whenever the type's treeIcon is non-null. Unknown types get the default icon
	 * unknown.jpg and so count as primary, while configured types without a treeIcon do not.
	 */
	public static boolean isPrimaryEquipment(String type) {
		WorkEquipmentRules rules = getWorkEquipmentRules(type);
		if (rules.getTreeIcon() != null) { 
			return true;
		}
		else {
			return false;
		}
	}
	
	public static boolean dragToCanvas(String type) {
		WorkEquipmentRules rules = getWorkEquipmentRules(type);
		return rules.isDragToCanvas();
	}

	/**
	 * Uses the same fallback scheme as getClassRules: configured rules, then cached defaults.
	 * Failing both, it builds a default with dragToCanvas false and icon unknown.jpg and stores it
	 * in m_extraWorkEquipment, so the warning appears once per type.
	 */
	private static WorkEquipmentRules getWorkEquipmentRules(String type) {
		WorkEquipmentRules rules = (WorkEquipmentRules) getInstance().m_workEquipment.get(type);
		if (rules == null) {
			rules = (WorkEquipmentRules) getInstance().m_extraWorkEquipment.get(type);
			if (rules == null) {
				s_log.warning("Unexpected equipment type " + type + ", setting up defaults");
				rules =  new WorkEquipmentRules();
				rules.setDragToCanvas(false);
				rules.setTreeIcon("unknown.jpg");
				getInstance().m_extraWorkEquipment.put(type, rules);
			}
		}
		
		return rules;
	}

	/**
	 * For a given node return the attribute details
	 *
	 * @param node Node 
	 * @return HashMap map of key/value for the node attribute
	 */
	protected HashMap getNodeAttributesAsKeyValue(Node node) {
		// Copies each attribute of the node into a new map and skips null values. A node that is
		// not an element has null attributes in DOM, so it yields an empty map.
		HashMap data = new HashMap();
		NamedNodeMap map = node.getAttributes();
		s_log.finest(node.getNodeName() + " map " + map);

		if (map != null) {
			s_log.finest(node.getNodeName() + " length " + map.getLength());
			for (int i = 0; i < map.getLength(); i++) {
				String name = map.item(i).getNodeName();
				String value = map.item(i).getNodeValue();
				s_log.finest(node.getNodeName() + "[" + i + "]=:" + map.item(i).getNodeName() + ":" + map.item(i).getNodeValue());
				if (value != null) {
					data.put(name, value);
				}
			}
		}
		return data;
	}



}
