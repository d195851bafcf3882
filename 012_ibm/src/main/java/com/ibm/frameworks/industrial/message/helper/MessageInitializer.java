/*
 * Builds a two-level map from category to key to value by combining message bundle classes with
 * rows from the PPB.PPBParameters table, then publishes the result. getDefault creates the single
 * instance on its first call, loads it through initializeMessageHelper, logs it, and hands a
 * flattened copy to MessageHelper.setProperties. Each category's map is also put into a
 * distributed object cache found through JNDI. Rows for categories that no bundle registers are
 * loaded in a second pass and recorded as database-only categories in MessageHelper. The static
 * provider URL, user name and password steer every later JNDI lookup and database connection.
 */
package com.ibm.frameworks.industrial.message.helper;

import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.messages.IndFrwksMessageBundleInterface;
import com.ibm.websphere.cache.DistributedObjectCache;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

public class MessageInitializer {

	private static final String CLASS_NAME = MessageInitializer.class.getCanonicalName();
	private static Logger logger = Logger.getLogger(CLASS_NAME);
	
	/**
	 * Created only on the first getDefault call; later calls return this same instance without
	 * reloading.
	 */
	private static MessageInitializer idefault = null;
	
	/**
	 * JNDI name of the DataSource that getDbConnection looks up.
	 */
	private static final String dbJNDIName = "jdbc/PPB";
	
	/**
	 * When non-null, getInitialContext uses the WebSphere factory with this URL; otherwise it uses
	 * the default context.
	 */
	private static String providerURL = null;
	/**
	 * The user name and password are passed to the DataSource only when both are non-null.
	 */
	private static String userName = null;
	private static String password = null;
	
	/**
	 * Maps category to (key to value); database rows are put after bundle entries, so a key
	 * present in both ends up with the database value.
	 */
	private HashMap<String, HashMap<String, String> > hm = new HashMap<String, HashMap<String, String> >();
	
	/**
	 * Wall-clock milliseconds at the start of the most recent initializeMessageHelper run; -1
	 * until the first run.
	 */
	private long lastTimeReadDatabase = -1;
	
	public static final String cacheName = "service/cache/IIFComponentProperties";
	
	/**
	 * Re-runs the full load on every call, re-querying the database and re-caching, then returns
	 * the internal map itself.
	 */
	public HashMap<String, HashMap<String, String> > getPropertyHashMap() {
		final String METHOD = "getPropertyHashMap";
		if (logger.isLoggable(Level.FINER)) 
			logger.entering(CLASS_NAME, METHOD);
		initializeMessageHelper();
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASS_NAME, METHOD);
		return hm;
	}
	
	/**
	 * Flattens hm into rows of {category, key, value}, skipping empty categories; for example,
	 * category A with 2 keys and B with 1 gives 3 rows, ordered by HashMap iteration. Returns null
	 * when no category has entries.
	 */
	private Object[][] getHashmapContentsAsArray() {
		Object[][] rslt = (Object[][]) null;
		int cnt = 0;
		Set<String> categories = null;
		Set<String> keys = null;
		if (hm != null) {
			categories = hm.keySet();
			for (String aCategory : categories) {
				HashMap<String, String> categoryHM = hm.get(aCategory);
				if (categoryHM.size() < 1) continue;
				Object[][] rsltOne = new Object[categoryHM.size()][3];
				cnt = 0;
				keys = categoryHM.keySet();
				for (String aCategoryKey : keys) {
					rsltOne[cnt] = new Object[3];
					rsltOne[cnt][0] = aCategory;
					rsltOne[cnt][1] = aCategoryKey;
					rsltOne[cnt][2] = categoryHM.get(aCategoryKey);
					cnt++;
				}
				if (rslt == null) {
					rslt = rsltOne;
				} else {
					// Each non-empty category after the first is appended by allocating a new,
					// larger array.
					rslt = copyArrayIntoLargerArray(rslt, rsltOne);
				}
			}
		}
		return rslt;
	}
	
	/**
	 * Concatenates two row arrays into a new one with the original rows first; for example, 2 rows
	 * plus 1 row gives 3, with the new row at index 2. Row arrays are shared by reference, not
	 * duplicated.
	 */
	private Object[][] copyArrayIntoLargerArray(Object[][] origBuffer, Object[][] newBuffer) {
		Object[][] rsltBuffer = origBuffer;
		int cnt = 0;
		int offsetCnt = 0;
		if (origBuffer != null) cnt = origBuffer.length;
		if (newBuffer != null) cnt += newBuffer.length;
		rsltBuffer = new Object[cnt][3];
		if (origBuffer != null && origBuffer.length > 0) {
			System.arraycopy(origBuffer, 0, rsltBuffer, 0, origBuffer.length);
			offsetCnt = origBuffer.length;
		}
		if (newBuffer != null && newBuffer.length > 0) {
			System.arraycopy(newBuffer, 0, rsltBuffer, offsetCnt, newBuffer.length);
		}
		return rsltBuffer;
	}
	
	/**
	 * Expects args[0] as provider URL, args[1] as user name and args[2] as password; a blank user
	 * name or password leaves the static value null, so a connection without credentials is
	 * requested.
	 */
	public static void main(String[] args) {
        String pURL = args[0];
        String str = args[1];
        if (str != null && str.trim().length() > 0) {
        	userName = str.trim();
        }
        str = args[2];
        if (str != null && str.trim().length() > 0) {
        	password = str.trim();
        }
        MessageInitializer.getDefault(pURL);
	}
	
	private MessageInitializer() {
		
	}
	
	/**
	 * The provider URL is replaced on every call, even when the instance already exists, which
	 * changes later lookups made by that instance.
	 */
	public static MessageInitializer getDefault(String providerURL) {
		setProviderURL(providerURL);
		
		if (idefault == null) {
			idefault = new MessageInitializer();
			idefault.initializeMessageHelper();
			idefault.printContentsOfHashMap();
			MessageHelper.setProperties(idefault.getHashmapContentsAsArray());
		}
		
		return idefault;
	}
	
	/**
	 * Removes and then puts the entry, with each step's failure logged on its own so a failed
	 * remove does not prevent the put. When no cache is found, the null result raises an exception
	 * that is caught and logged.
	 */
	private void cachePropertiesForCategory(String cacheObjName, HashMap<String, String> propertiesHashMapForCategory) {
		final String METHOD = "cachePropertiesForCategory";
		if (propertiesHashMapForCategory != null) {
			try {
				getObjectCache().remove(cacheObjName);
			} catch (Exception e) {
				logger.logp(Level.SEVERE, CLASS_NAME, METHOD, e.getLocalizedMessage(), e);
			}
			try {
				getObjectCache().put(cacheObjName, propertiesHashMapForCategory);
			} catch (Exception e) {
				logger.logp(Level.SEVERE, CLASS_NAME, METHOD, e.getLocalizedMessage(), e);
			}
		}
	}
	
	/**
	 * Logs each category and key/value pair, only when FINER logging is enabled.
	 */
	private void printContentsOfHashMap() {
		final String METHOD = "printContentsOfHashMap";
		Set<String> categories = null;
		Set<String> keys = null;
		if (hm != null) {
			categories = hm.keySet();
			for (String aCategory : categories) {
				if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINE,CLASS_NAME, METHOD, " Category: " + aCategory);
				HashMap<String, String> categoryHM = hm.get(aCategory);
				keys = categoryHM.keySet();
				for (String aCategoryKey : keys) {
					if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINE,CLASS_NAME, METHOD, " Category Key: " + aCategoryKey + " Category Value: " + categoryHM.get(aCategoryKey));
				}
			}
		}
	}
	
	/**
	 * First pass: for each registered category, instantiates the bundle class named in
	 * MessageHelper's table, copies its contents, overlays database rows and caches the map. A
	 * failure in one category is logged and the loop continues.
	 */
	private void initializeMessageHelper() {
		final String METHOD = "initializeMessageHelper";
		lastTimeReadDatabase = System.currentTimeMillis();
		List<String> keys = MessageHelper.getDefault().getProjectRbNameHtKeys();
		for (String aCategory : keys) {
			HashMap<String, String> categoryHM = new HashMap<String, String>();
			if (logger.isLoggable(Level.FINE)) logger.fine("initializeMessageHelper aCategory: " + aCategory); 
			// The map goes into hm before loading, so a category whose bundle fails still has an
			// entry, possibly empty or partial.
			hm.put(aCategory, categoryHM);
			String className = MessageHelper.getDefault().getProjectRbNameHt().get(aCategory);
			try {
				IndFrwksMessageBundleInterface mbi = (IndFrwksMessageBundleInterface) Class.forName(className).newInstance();
				Object[][] keyValuePair = mbi.getCombinedContents();
				for (int i = 0; i < keyValuePair.length; i++) {
					categoryHM.put(keyValuePair[i][0].toString(), keyValuePair[i][1].toString());
				}
				// The query uses the bundle's own getCategory() value, which need not equal the
				// table key aCategory.
				Collection<ConfigurationProperties> dbRslts = findAllPropertiesByCategory(mbi.getCategory());
				for (ConfigurationProperties aConfigProperty : dbRslts) {
					categoryHM.put(aConfigProperty.getKeyname(), aConfigProperty.getValue());
				}
				cachePropertiesForCategory(aCategory, categoryHM);
			} catch (Exception e) {
				logger.logp(Level.SEVERE, CLASS_NAME, METHOD, e.getLocalizedMessage(), e);
			}
		}
		try {
			// Second pass: rows whose category is not in MessageHelper's category list.
			ArrayList<String> lst = MessageHelper.getDefault().getCategoryList();
			Collection<ConfigurationProperties> dbRslts = findAllCategoriesNotRegistered(lst);
			if (dbRslts != null) {
				HashMap<String,String> categoryHM;
				lst = new ArrayList<String>();
				String className = "";
				categoryHM = null;
				for (ConfigurationProperties aConfigProperty : dbRslts) {
					// Names are upper-cased, so rows for "abc" and "ABC" end up in one map.
					String catgoryName = aConfigProperty.getCategory().toUpperCase();
					// A map already in the cache (or in hm when no cache is available) for this
					// category is reused, so rows from several iterations accumulate in one map.
					DistributedObjectCache objectCache = getObjectCache();
					categoryHM = (HashMap<String, String>) (objectCache != null ? objectCache.get(catgoryName) : hm.get(catgoryName));
					if (categoryHM == null) {
						categoryHM = new HashMap<String, String>();
						// lst collects only categories seen for the first time in this pass.
						lst.add(aConfigProperty.getCategory().toUpperCase());
					}
					categoryHM.put(aConfigProperty.getKeyname(), aConfigProperty.getValue());
					// The cache entry is refreshed after each row, so a category with n rows is
					// put n times.
					cachePropertiesForCategory(catgoryName, categoryHM);
					hm.put(catgoryName, categoryHM);
				}
				// Keeps previously recorded database-only categories without duplicates; for
				// example, new [X] and previous [X, Y] give [X, Y].
				String[] dbCats = MessageHelper.getDefault().getDbOnlyCategories();
				if (dbCats != null) {
					for (String str : dbCats) {
						if (!lst.contains(str)) lst.add(str);
					}
				}
				MessageHelper.getDefault().setDbOnlyCategories(lst.toArray(new String[0]));
			}
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASS_NAME, METHOD, e.getLocalizedMessage(), e);
		}
	}
	/**
	 * Returns the rows for one category ordered by key name; exceptions, including those from a
	 * null connection, are logged and rethrown to the caller.
	 */
	public Collection<ConfigurationProperties> findAllPropertiesByCategory(String aCategory) throws Exception {
		final String METHOD = "findAllPropertiesByCategory";
		Connection conn = null;
		ArrayList<ConfigurationProperties> coll  = new ArrayList<ConfigurationProperties>();
		try {
			conn = getDbConnection();
			PreparedStatement stmt = conn.prepareStatement("SELECT Category, KeyName, AVALUE FROM PPB.PPBParameters Where Category = ? Order By Category, KeyName ");
			stmt.setString(1, aCategory);
			ResultSet resultSet = stmt.executeQuery();
			while (resultSet.next()) {
				ConfigurationProperties aProperty = new ConfigurationProperties();
				aProperty.setCategory(resultSet.getString("Category"));
				aProperty.setKeyname(resultSet.getString("KeyName"));
				aProperty.setValue(resultSet.getString("AVALUE"));
				coll.add(aProperty);
			}
			conn.close();
			return coll;
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASS_NAME, METHOD, e.getLocalizedMessage(), e);
			throw e;
		} finally {
			if (conn != null) {
				conn.close();
			}
		}
	}

	/**
	 * Returns rows whose category is outside the given list. For example, ["a", " ", "b"] yields
	 * "NOT IN ( ?, ? )" bound to "A" and "B".
	 */
	public Collection<ConfigurationProperties> findAllCategoriesNotRegistered(ArrayList<String> categories) throws Exception {
		final String METHOD = "findAllCategoriesNotRegistered"; 
		Connection conn = null;
		ArrayList<ConfigurationProperties> coll  = new ArrayList<ConfigurationProperties>();
		try {
			conn = getDbConnection();
			
			// one bind placeholder per non-blank category
			List<String> params = new ArrayList<String>();
			StringBuffer sb = new StringBuffer();
			sb.append(" WHERE Category NOT IN ( ");
			for (String aCategory : categories) {
				if (aCategory == null || aCategory.trim().length() < 1) {
					continue;
				}
				// A comma goes before every placeholder except the first.
				if (!params.isEmpty()) sb.append(", ");
				sb.append("?");
				params.add(aCategory.toUpperCase());
			}
			sb.append(" ) ");
			PreparedStatement stmt = conn.prepareStatement("SELECT Category, KeyName, AVALUE FROM PPB.PPBParameters" + sb.toString() + " Order By Category, KeyName ");
			for (int i = 0; i < params.size(); i++) {
				stmt.setString(i + 1, params.get(i));
			}
			ResultSet resultSet = stmt.executeQuery();
			while (resultSet.next()) {
				ConfigurationProperties aProperty = new ConfigurationProperties();
				aProperty.setCategory(resultSet.getString("Category"));
				aProperty.setKeyname(resultSet.getString("KeyName"));
				aProperty.setValue(resultSet.getString("AVALUE"));
				coll.add(aProperty);
			}
			conn.close();
			return coll;
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASS_NAME, METHOD, e.getLocalizedMessage(), e);
			throw e;
		} finally {
			if (conn != null) {
				conn.close();
			}
		}
	}
	
	/**
	 * Returns null after logging when the context cannot be created; callers then get no
	 * connection or no cache.
	 */
	private InitialContext getInitialContext() {
		final String METHOD = "getInitialContext";
		InitialContext initContext = null;
		Hashtable<String, String> env = new Hashtable<String, String>();
		try {
			if (getProviderURL() != null) {
				env.put(Context.INITIAL_CONTEXT_FACTORY,
						"com.ibm.websphere.naming.WsnInitialContextFactory");
				env.put(Context.PROVIDER_URL, getProviderURL());
				initContext = new InitialContext(env);
			} else {
		        initContext = new InitialContext(); 
			}
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASS_NAME, METHOD, e.getLocalizedMessage(), e);
		}
		return initContext;
	}
	
	/**
	 * Returns null when there is no context or no DataSource; lookup and connection exceptions
	 * propagate to the caller.
	 */
	private Connection getDbConnection() throws Exception {
		DataSource ds = null;
		Connection con = null;
		InitialContext initContext = null;
			initContext = this.getInitialContext();
			if (initContext != null) {
			  	Object obj = initContext.lookup(dbJNDIName);
			  	ds = (DataSource) obj;
			  	if (ds != null) {
			  		if (userName != null && password != null) {
			  			con = ds.getConnection(userName, password);
			  		} else {
			  			con = ds.getConnection();
			  		}
			  	}
			}
		return con;		
	}

	
	public static String getProviderURL() {
		return providerURL;
	}


	/**
	 * Static, so it affects context creation for the existing instance as well as later ones.
	 */
	public static void setProviderURL(String providerURL) {
		MessageInitializer.providerURL = providerURL;
	}

	/**
	 * Loads the driver and connects through DriverManager; logs and returns null if either step
	 * fails.
	 */
	private Connection getDbConnectionOne() throws Exception {
		final String METHOD = "getDbConnectionOne";
		Connection con = null;
		try { 
		    Class.forName("oracle.jdbc.driver.OracleDriver"); 
		    con = DriverManager.getConnection("jdbc:oracle:thin:@db-host.example:1521:PPB","system", "<DB_PASSWORD>");
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASS_NAME, METHOD, e.getLocalizedMessage(), e);
		}
		return con;
	}
	
	/**
	 * Returns null after logging when the lookup fails, including when getInitialContext returned
	 * null.
	 */
	public DistributedObjectCache getObjectCache() {
		final String METHOD = "getObjectCache";
		DistributedObjectCache objectCache = null;
		try {
			objectCache = (DistributedObjectCache) getInitialContext().lookup(cacheName);
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASS_NAME, METHOD, e.getLocalizedMessage(), e);
		}
		return objectCache;		
	}

	public static String getUserName() {
		return userName;
	}

	/**
	 * Read on each getDbConnection call, so changes apply to the next connection.
	 */
	public static void setUserName(String userName) {
		MessageInitializer.userName = userName;
	}

	public static String getPassword() {
		return password;
	}

	/**
	 * Used only together with a non-null user name.
	 */
	public static void setPassword(String password) {
		MessageInitializer.password = password;
	}
	

}
