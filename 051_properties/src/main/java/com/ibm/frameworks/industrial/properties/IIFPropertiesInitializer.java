/*
 * Loads configuration properties and business-event attribute types from several sources and
 * publishes them into WebSphere distributed object caches found through JNDI. For each
 * resource-bundle entry registered with MessageHelper, findAndCacheAllProperties first fills the
 * shared PropertiesHashMapForCategory from the bundle class and then from database rows of the
 * matching category. Database values therefore replace bundle values with the same key, and the
 * result is stored under the bundle key. findAndCacheAllSolMgrEventAttributes asks a remote facade
 * for the attributes of each event group and caches one name-to-data-type map per group. Database
 * reads go through PropertyListCommand on a connection that is closed in a finally block after
 * each query.
 */
package com.ibm.frameworks.industrial.properties;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.exception.ServiceNotFoundException;
import com.ibm.frameworks.industrial.config.CategoryProperties;
import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;
import com.ibm.frameworks.industrial.dao.properties.PropertyListCommand;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.messages.IndFrwksMessageBundleInterface;
import com.ibm.frameworks.industrial.servicefactory.JndiServiceFactory;
import com.ibm.frameworks.industrial.solmgr.bizevent.config.EventAttributeCacheConfig;
import com.ibm.frameworks.industrial.solmgr.bizevent.config.SolMgrBizEventDefinition;
import com.ibm.frameworks.industrial.solmgr.event.attributes.facade.SolMgrBizEventFacade;
import com.ibm.frameworks.industrial.solmgr.event.attributes.facade.SolMgrBizEventFacadeHome;
import com.ibm.websphere.cache.DistributedObjectCache;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class IIFPropertiesInitializer
{

	private static final String dbJNDIName = "jdbc/PPB";

	/**
	 * JNDI name of the distributed cache that receives one EventAttributeCacheConfig per event
	 * group; cacheAttribDetsForEvtGrp looks up the same literal string.
	 */
	private static final String solMgrCache = "service/cache/SolMgrCache"; // JNDI
																			// Name
																			// For
																			// Cache
																			// svc

	private static final String SMEventAttributes = "SMEventAttributes"; // key
																			// Name

	private static final String EventAttributes = "EventAttributes"; // key
																		// Name

	private static final String ActionAttributes = "ActionAttributes"; // key
																		// Name

	private HashMap<String, String> PropertiesHashMapForCategory = null;

	/**
	 * JNDI name of the distributed cache that receives one CategoryProperties bean per
	 * resource-bundle key; cachePropertiesForCategory looks up the same literal string.
	 */
	private static final String propertiesCache = "service/cache/IIFComponentProperties"; // JNDI
																							// Name
																							// For
																							// Cache
																							// svc

	private static final String propertiesSolMgr = "SolMgrProperties"; // key
																		// Name

	private Connection getDbConnection() throws CommandException
	{
		Connection conn = null;

		String methodName = "getDbConnection()";
		try
		{
			String dataSourceName = "jdbc/PPB";

			// The data source comes from the JndiServiceFactory singleton. The caller owns the
			// returned connection and must close it, as the find methods do in their finally
			// blocks.
			conn = JndiServiceFactory.getSingleton().getTargetDatasource(
				dataSourceName);

			return conn;
		}
		catch (ServiceNotFoundException sne)
		{
			// Lookup failures and SQL failures are both logged to standard output and rethrown as
			// CommandExtendException with a message code, so callers only need to handle
			// CommandException.
			String message = MessageHelper.getFormattedMessage(
				MessageHelper.serverSideFacade, "CDIIC106",
				new String[] { "java:comp/env/jdbcDataSource" });
			System.out.println(message);
			sne.printStackTrace(System.out);
			throw new CommandExtendException(sne.getMessage(), "CDIIC106",
				message, sne);
		}
		catch (SQLException sqle)
		{
			String message = MessageHelper.getFormattedMessage(
				MessageHelper.serverSideFacade, "CDIIC107", null);
			System.out.println(message);
			sqle.printStackTrace(System.out);
			throw new CommandExtendException(sqle.getMessage(), "CDIIC107",
				message, sqle);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<ConfigurationProperties> findPropertyDataByCategory(
		ConfigurationProperties aProperty) throws CommandExtendException
	{
		try
		{
			Collection<ConfigurationProperties> rslt = null;

			// Any failure from the query, including a missing data source, is wrapped as a
			// CDIIC102 CommandExtendException. getAllPropertiesFromDB catches it and carries on
			// with an empty collection.
			rslt = this.findAllPropertiesByCategory(aProperty);

			return rslt;
		}
		catch (Exception e1)
		{
			String message = MessageHelper.getFormattedMessage(
				MessageHelper.serverSideFacade, "CDIIC102",
				new String[] { "findPropertyData(DeploymentFacadeLocal dlf)" });
			System.out.println(message + e1.getLocalizedMessage());
			throw new CommandExtendException(e1.getLocalizedMessage(),
				"CDIIC102", message, e1);
		}
	}

	public Collection<ConfigurationProperties> findAllPropertiesByCategory(
		ConfigurationProperties property) throws CommandException
	{
		PropertyListCommand listCommand = new PropertyListCommand();
		// The connection is obtained before the try block, so a lookup failure propagates straight
		// to the caller and the finally block that closes the connection is never reached.
		Connection conn = getDbConnection();
		ArrayList<ConfigurationProperties> coll = null;
		try
		{

			// The command is given the category to filter on before it runs. getListResults then
			// attaches the connection, executes the command and returns the rows as
			// ConfigurationProperties.
			listCommand.findByCategory(property);

			coll = (ArrayList<ConfigurationProperties>) getListResults(
				listCommand, conn);
		}
		catch (CommandException e1)
		{
			System.out.println("findAllPropertiesByCategory exception: "
				+ e1.toString());
			e1.printStackTrace(System.out);
			throw e1;
		}
		finally
		{
			// Closing in finally releases the connection both on success and when a
			// CommandException is rethrown.
			JndiServiceFactory.getSingleton().closeConnection(conn);
		}

		return coll;
	}

	@SuppressWarnings("unchecked")
	public Object[][] findPropertyData() throws CommandExtendException
	{
		Object[][] data = new Object[0][0];

		try
		{
			Collection<ConfigurationProperties> rslt = null;

			rslt = this.findAllProperties();

			// Each property becomes one row of three columns: category, key name and value, in the
			// order the query returned them. For example, two rows give a 2 by 3 array.
			data = new Object[rslt.size()][3];

			Iterator iter = rslt.iterator();
			int i = 0;
			while (iter.hasNext())
			{
				ConfigurationProperties cp = (ConfigurationProperties) iter
					.next();

				data[i][0] = cp.getCategory();
				data[i][1] = cp.getKeyname();
				data[i][2] = cp.getValue();

				i++;
			}
			// MessageHelper properties are installed only when none are present yet. A later call
			// still returns fresh data but leaves the first table in place.
			if (MessageHelper.getProperties() == null)
			{
				MessageHelper.setProperties(data);
				System.out.println(data.toString());
			}
			return data;
		}
		catch (Exception e1)
		{
			String message = MessageHelper.getFormattedMessage(
				MessageHelper.serverSideFacade, "CDIIC102",
				new String[] { "findPropertyData(DeploymentFacadeLocal dlf)" });
			System.out.println(message + e1.getLocalizedMessage());
			throw new CommandExtendException(e1.getLocalizedMessage(),
				"CDIIC102", message, e1);
		}
	}

	@SuppressWarnings("unchecked")
	private Collection getListResults(DBListQueryCommand command, Connection conn)
			throws CommandException
	{
		// Order matters here: the connection must be set before execute, and results can only be
		// read after execute has run.
		command.setConnection(conn);
		command.execute();
		return command.getResultAsCollection();
	}

	public Collection<ConfigurationProperties> findAllProperties()
			throws CommandException
	{
		PropertyListCommand listCommand = new PropertyListCommand();
		Connection conn = getDbConnection();
		ArrayList<ConfigurationProperties> coll = null;
		try
		{

			// Same pattern as findAllPropertiesByCategory, but with no category filter, so every
			// stored property row is returned.
			listCommand.findAllProperties();

			coll = (ArrayList<ConfigurationProperties>) getListResults(
				listCommand, conn);
		}
		catch (CommandException e1)
		{
			System.out.println("findAllProperties exception: " + e1.toString());
			e1.printStackTrace(System.out);
			throw e1;
		}
		finally
		{
			JndiServiceFactory.getSingleton().closeConnection(conn);
		}

		return coll;
	}

	@SuppressWarnings("unchecked")
	public void findAndCacheAllSolMgrEventAttributes()
			throws CommandExtendException
	{
		ArrayList strs = new ArrayList();

		Collection col = null;
		HashMap<String, String> hm = new HashMap<String, String>();

		List evtGrp = null;

		String chosenGrp = "";

		SolMgrBizEventDefinition bizAttribDef = new SolMgrBizEventDefinition();
		try
		{
			SolMgrBizEventFacadeHome home = getSolMgrBizEventFacadeHome();

			// Create a Facade Instance
			SolMgrBizEventFacade facade = home.create();

			// Searching for ALL the available event attributes in DB/cached.
			evtGrp = getEventGroups();
			System.out.println("Got " + +evtGrp.size() + " event groups");
			Iterator iEvtGrp = evtGrp.iterator();

			// The group count is taken once and the iterator advances exactly once per pass, so
			// the loop visits each name from getEventGroups in order.
			int numGrps = evtGrp.size();

			for (int n = 0; n < numGrps; n++)
			{
				// A fresh map and cache bean are created for every group, so attributes of one
				// group never appear in the cache entry of another.
				hm = new HashMap<String, String>();
				EventAttributeCacheConfig evtAttrCache = new EventAttributeCacheConfig();
				chosenGrp = (String) iEvtGrp.next();
				bizAttribDef.setEventGroup(chosenGrp);
				col = facade.findAllAttributesByEvtGrp(bizAttribDef);

				if (col != null && !col.isEmpty())
				{
					Iterator iter = col.iterator();

					while (iter.hasNext())
					{
						SolMgrBizEventDefinition beanFromEJB = (SolMgrBizEventDefinition) iter
							.next();
						// Keys are attribute well-known names and values are their data types. If
						// a name appears twice within a group, the data type seen last is kept.
						hm.put(beanFromEJB.getAttributeWellKnownName(),
							beanFromEJB.getAttributeDataType());
						evtAttrCache.setEventGroup(chosenGrp);
						evtAttrCache.setAttribDataTypeHM(hm);
					}
					// A group whose facade result is null or empty is only logged, and any
					// existing cache entry for that group stays untouched.
					cacheAttribDetsForEvtGrp(chosenGrp, evtAttrCache);
				}
				else
				{
					System.out.println("col null for " + chosenGrp); // This
																		// is
																		// an
																		// INFORMATIONAL
																		// message
				}
			} // End of geting attr details for ALL Attr Groups.
		}
		catch (Exception e1)
		{
			String message = MessageHelper
				.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102",
					new String[] { "SolMgrBizEventFacade.createABusinessEvtAttribute()" });
			System.out.println("findAttributes: " + message
				+ e1.getLocalizedMessage());
			e1.fillInStackTrace();
			throw new CommandExtendException(e1.getLocalizedMessage(),
				"CDIIC102", message, e1);
		}
	}

	private void cacheAttribDetsForEvtGrp(String chosenGrp,
		EventAttributeCacheConfig evtAttrCache)
	{
		String cacheObjName = "";

		// Group names map to fixed cache keys; for example, "Events" becomes "EventAttributes".
		// The comparisons are case-sensitive, and a name matching none of the three leaves the key
		// as an empty string.
		if (chosenGrp.equals("SMEvents"))
		{
			cacheObjName = "SMEventAttributes";
		}
		if (chosenGrp.equals("Events"))
		{
			cacheObjName = "EventAttributes";
		}
		if (chosenGrp.equals("Actions"))
		{
			cacheObjName = "ActionAttributes";
		}

		InitialContext ic = null;
		try
		{
			ic = new InitialContext();
		}
		catch (NamingException e)
		{
			e.printStackTrace();
		}
		DistributedObjectCache dm1 = null;
		try
		{
			dm1 = (DistributedObjectCache) ic
				.lookup("service/cache/SolMgrCache");
		}
		catch (NamingException e)
		{
			e.printStackTrace();
		}
		System.out.println(cacheObjName + " is the Event Group");
		if (evtAttrCache != null)
		{
			// The old entry is removed before the new bean is put, replacing whatever an earlier
			// run stored under the same key.
			dm1.remove(cacheObjName); // To remove the old cache entries if any
			dm1.put(cacheObjName, evtAttrCache);
		}
	}

	@SuppressWarnings("unused")
	private SolMgrBizEventFacadeHome getSolMgrBizEventFacadeHome()
			throws CommandException
	{
		InitialContext initContext = null;
		SolMgrBizEventFacadeHome solMgrHome = null;
		Object ref;

		try
		{
			// Create an initial context.
			initContext = new InitialContext();
			// Obtain the Home interface reference for SolMgrBizEventFacade
			// bean.
			ref = initContext
				.lookup("java:comp/env/ejb/SolMgrBizEventFacade");
			// narrow converts the looked-up remote reference to the home interface type, as
			// RMI-IIOP references require. A failed lookup becomes a CDIIC103
			// CommandExtendException.
			solMgrHome = (SolMgrBizEventFacadeHome) PortableRemoteObject
				.narrow(ref, SolMgrBizEventFacadeHome.class);
			System.out.println("Look up SolMgrBizEventFacadeHome");
			return solMgrHome;
		}
		catch (NamingException ne)
		{
			System.out.println("Naming exception getting SolMgrBizEventFacadeHome."
				+ ne.toString());
			String message = MessageHelper.getFormattedMessage(
				MessageHelper.serverSideFacade, "CDIIC103",
				new String[] { "java:comp/env/ejb/SolMgrBizEventFacade" });
			throw new CommandExtendException(ne.getMessage(), "CDIIC103",
				message, ne);
		}
	}

	@SuppressWarnings("unused")
	private List getEventGroups()
	{
		// The group list comes from the EventGroups entry of the solMgr message bundle, as a
		// comma-separated string.
		String messageListStr = MessageHelper.getFormattedMessage(
			MessageHelper.solMgr, "EventGroups", null);
		if (messageListStr == null)
		{
			// Default to hardcoded value
			messageListStr = "SMEvents, Events, Actions";
		}
		// Splitting on commas and trimming each piece turns the default "SMEvents, Events,
		// Actions" into three names without spaces. These match the cases in
		// cacheAttribDetsForEvtGrp.
		String[] eventGroups = messageListStr.split(",");
		List eventGroupList = new ArrayList();
		for (int i = 0; i < eventGroups.length; i++)
		{

			eventGroupList.add(eventGroups[i].trim());
		}
		return eventGroupList;
	}

	public void findAndCacheAllProperties()
	{
		String keyName = "";

		// Each key of the project resource-bundle table names one category or component. Its value
		// is the bundle class name that getAllPropertiesFromFileAndBundle instantiates.
		Enumeration enumOne = MessageHelper.getDefault().getProjectRbNameHt()
			.keys();
		while (enumOne.hasMoreElements())
		{
			keyName = (String) enumOne.nextElement();
			System.out.println("Key name is " + keyName); // this is a
															// debugging statement

			getAllPropertiesFromFileAndBundle(keyName);

			// By this point the bundle load has reset and filled the shared map. The database pass
			// below only adds to it, so for a key present in both sources the database value wins.
			ArrayList<String> CategoryList = new ArrayList<String>();

			String dbKey = "";
			String categoryItem = "";
			CategoryList = MessageHelper.getDefault().getCategoryList();

			// when database categories line up with messagebundle categories
			// use them if available.
			Iterator<String> iCatList = CategoryList.iterator();
			while (iCatList.hasNext())
			{

				categoryItem = iCatList.next();

				// The database category is the category-list entry that equals the bundle key
				// ignoring case; for example, key "solmgr" matches "SolMgr". If several entries
				// match, the last one wins. With no match, dbKey stays empty, and that empty
				// string is used both for the query and for the bean's category name.
				if (categoryItem.equalsIgnoreCase(keyName))
				{

					dbKey = categoryItem;
				}
			}
			ConfigurationProperties cp = new ConfigurationProperties();
			cp.setCategory(dbKey);
			getAllPropertiesFromDB(cp);

			System.out.println(PropertiesHashMapForCategory.keySet()
				.toArray().toString()); // this is a debugging statement

			System.out.println(PropertiesHashMapForCategory.get("NDNodeName")
				+ " is the node name"); // this is a debugging statement

			// Wrap the consolidated properties in a bean and put it into the
			// cache
			String cacheObjName = "";

			CategoryProperties catProps = new CategoryProperties();

			catProps.setCategoryName(dbKey);
			catProps.setCategoryProperties(PropertiesHashMapForCategory);

			// The cache entry is keyed by the bundle key as it stands, not by the matched database
			// category.
			cacheObjName = keyName;

			cachePropertiesForCategory(cacheObjName, catProps);
		}

	}

	private void getAllPropertiesFromDB(ConfigurationProperties cp)
	{
		Collection<ConfigurationProperties> DBProperties = new ArrayList<ConfigurationProperties>();

		try
		{
			// Failures are logged and swallowed, leaving DBProperties as the empty list created
			// above. Consolidation still runs, and the map keeps only the bundle values.
			DBProperties = findPropertyDataByCategory(cp);
			System.out.println(DBProperties.toString());
		}
		catch (Exception e1)
		{
			System.out.println("Exception getting properties for category... "
				+ cp.getCategory() + " " + e1.toString());
		}
		finally
		{
			cp = null;
		}

		consolidatePropertiesForCategory(DBProperties);
	}

	private void getAllPropertiesFromFileAndBundle(String keyName)
	{

		String className = "";

		Collection<ConfigurationProperties> FileProperties = new ArrayList<ConfigurationProperties>();
		// need to get corresponding message bundle class name from category
		// list to instantiate

		className = (String) MessageHelper.getDefault().getProjectRbNameHt()
			.get(keyName);

		Object[][] PSet = (Object[][]) null;
		// The shared map is replaced here, before the try block, so it is reset even when the
		// bundle class cannot be created. In that case only database values reach the cache for
		// this key.
		PropertiesHashMapForCategory = new HashMap<String, String>();

		ConfigurationProperties aProperty;

		try
		{

			// The class named in the table is instantiated reflectively and must implement
			// IndFrwksMessageBundleInterface. Any failure, including a missing class name, is
			// logged and otherwise ignored.
			Object mbi = Class.forName(className).newInstance();

			PSet = ((IndFrwksMessageBundleInterface) mbi).getCombinedContents();

			for (int i = 0; i < PSet.length; i++)
			{
				// populate config properties here
				aProperty = new ConfigurationProperties();
				aProperty.setCategory(((IndFrwksMessageBundleInterface) mbi)
					.getCategory());
				// Each row of the combined contents is read as the key in column 0 and the value
				// in column 1. All rows take the bundle's own category.
				aProperty.setKeyname((String) PSet[i][0]);
				aProperty.setValue((String) PSet[i][1]);
				FileProperties.add(aProperty);
				aProperty = null;
			}

			System.out.println(FileProperties.size());
			consolidatePropertiesForCategory(FileProperties);

		}
		catch (Exception e1)
		{
			System.out.println("MessageHelper.getCategoryList() "
				+ "Can not create class named: " + className);
		}
	}

	public void cachePropertiesForCategory(String cacheObjName,
		CategoryProperties catProps)
	{
		InitialContext ic = null;
		try
		{
			ic = new InitialContext();
		}
		catch (NamingException e)
		{
			e.printStackTrace();
		}
		DistributedObjectCache dm1 = null;
		try
		{
			dm1 = (DistributedObjectCache) ic
				.lookup("service/cache/IIFComponentProperties");
		}
		catch (NamingException e)
		{
			System.out.println("Exception looking up Properties Cache");
			e.printStackTrace();
		}
		String catOrCompName = cacheObjName;
		System.out.println(catOrCompName
			+ " is the Component for which Properties are Cached");
		// Nothing is cached when catProps is null. A failed remove is logged and the put still
		// runs, so a key not yet in the cache is simply added.
		if (catProps != null)
		{
			try
			{
				dm1.remove(catOrCompName); // To remove the old cache entries if
											// any
			}
			catch (Exception e)
			{
				System.out.println("No Cache properties found for "
					+ catOrCompName);
			}
			dm1.put(catOrCompName, catProps);
		}
	}

	public void consolidatePropertiesForCategory(
		Collection<ConfigurationProperties> PropertyList)
	{

		ConfigurationProperties cp = new ConfigurationProperties();

		Iterator<ConfigurationProperties> iList = PropertyList.iterator();

		// Entries go into the shared map in iteration order, so a later entry with the same key
		// name overwrites an earlier one. The map must already exist;
		// getAllPropertiesFromFileAndBundle creates it before either consolidation pass.
		while (iList.hasNext())
		{

			cp = iList.next();
			PropertiesHashMapForCategory.put(cp.getKeyname(), cp.getValue());
		}

	}

}
