/*
 * Connects a table-based Gantt model to JDBC query results, and stores and restores its query
 * settings in XML with database file paths rewritten against the base URL. read() opens
 * connections lazily through a cache that lasts for that one call. It wraps each non-null query in
 * a JDBC table model, attaches it to that query's mapper, installs the mapper on the model, and
 * finally calls initializeMapping. serializeImpl writes each non-null parameter set tagged with a
 * "model" attribute, making the path after "DBQ=" relative. deserializeImpl matches on that
 * attribute and turns such paths back into absolute ones. write() leaves the model untouched.
 */
package ilog.views.gantt.project;

import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.model.table.IlvTableGanttModel;
import ilog.views.util.data.IlvJDBCConnectionParameters;
import ilog.views.util.data.IlvJDBCQueryParameters;
import ilog.views.util.data.IlvJDBCTableModel;
import ilog.views.util.data.IlvTableModelMapper;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * An {@link ilog.views.gantt.project.IlvGanttDataSource
 * <code>IlvGanttDataSource</code>} that reads data using JDBC. The data is
 * obtained by connecting to a database and running the queries set to the
 * {@link #setActivityQueryParameters(IlvJDBCQueryParameters) activity},
 * {@link #setResourceQueryParameters(IlvJDBCQueryParameters) resource},
 * {@link #setConstraintQueryParameters(IlvJDBCQueryParameters) constraint},
 * and {@link #setReservationQueryParameters(IlvJDBCQueryParameters)
 * reservation} query parameters.
 * <p>
 * The query results are mapped using the
 * {@link ilog.views.util.data.IlvTableModelMapper <code>IlvTableModelMapper</code>}
 * sets to the query parameters and to the
 * {@link ilog.views.gantt.model.table.IlvTableGanttModel
 * <code>IlvTableGanttModel</code>} into which the
 * <code>IlvGanttJDBCDataSource</code> reads the data.
 * 
 * @see ilog.views.gantt.model.table.IlvTableGanttModel
 */
public class IlvGanttJDBCDataSource extends IlvGanttDataSource {

	/**
	 * Parameters for the activity query; null means read() installs no activity mapper and
	 * serializeImpl writes no activity element.
	 */
	private IlvJDBCQueryParameters activityQueryParameters;

	private IlvJDBCQueryParameters resourceQueryParameters;

	private IlvJDBCQueryParameters reservationQueryParameters;

	private IlvJDBCQueryParameters constraintQueryParameters;

	/**
	 * Sets the query parameters used to read activities.
	 */
	public void setActivityQueryParameters(IlvJDBCQueryParameters parameters) {
		activityQueryParameters = parameters;
	}

	/**
	 * Return the query parameters used to read activities.
	 */
	public IlvJDBCQueryParameters getActivityQueryParameters() {
		return activityQueryParameters;
	}

	/**
	 * Returns true if the data source is configured to connect to the
	 * database.
	 */
	public boolean areActivitiesConfigured() {
		// Counts as configured when the parameters are non-null and the query is not exactly the
		// empty string; a null query therefore also returns true.
		return getActivityQueryParameters() == null ? false : !"".equals(getActivityQueryParameters().getQuery());
	}

	/**
	 * Sets the query parameters used to read resources.
	 */
	public void setResourceQueryParameters(IlvJDBCQueryParameters parameters) {
		resourceQueryParameters = parameters;

	}

	/**
	 * Return the query parameters used to read resources.
	 */
	public IlvJDBCQueryParameters getResourceQueryParameters() {
		return resourceQueryParameters;
	}

	/**
	 * Returns true if the data source is configured to connect to the
	 * database.
	 */
	public boolean areResourcesConfigured() {
		return getResourceQueryParameters() == null ? false : !"".equals(getResourceQueryParameters().getQuery());
	}

	/**
	 * Sets the query parameters used to read reservations.
	 */
	public void setReservationQueryParameters(IlvJDBCQueryParameters parameters) {
		reservationQueryParameters = parameters;

	}

	/**
	 * Return the query parameters used to read reservations.
	 */
	public IlvJDBCQueryParameters getReservationQueryParameters() {
		return reservationQueryParameters;
	}

	/**
	 * Returns true if the data source is configured to connect to the
	 * database.
	 */
	public boolean areReservationsConfigured() {
		return getReservationQueryParameters() == null ? false : !"".equals(getReservationQueryParameters().getQuery());
	}

	/**
	 * Sets the query parameters used to read constraints.
	 */
	public void setConstraintQueryParameters(IlvJDBCQueryParameters parameters) {
		constraintQueryParameters = parameters;
	}

	/**
	 * Return the query parameters used to read constraints.
	 */
	public IlvJDBCQueryParameters getConstraintQueryParameters() {
		return constraintQueryParameters;
	}

	/**
	 * Returns true if the data source is configured to connect to the
	 * database.
	 */
	public boolean areConstraintsConfigured() {
		return getConstraintQueryParameters() == null ? false : !"".equals(getConstraintQueryParameters().getQuery());
	}

	/**
	 * Connect to the database configured in the
	 * <code>IlvGanttJDBCDataSource</code> and reads the Gantt chart data into
	 * the model. The <code>model</code> must be an
	 * {@link ilog.views.gantt.model.table.IlvTableGanttModel
	 * <code>IlvTableGanttModel</code>}.
	 * 
	 * @param model
	 *            the model into which the Gantt chart data must be read
	 */
	public void read(IlvGanttModel model) throws Exception {
		// Only table Gantt models accept mappers, so any other model type is rejected before a
		// connection is opened.
		if (!(model instanceof IlvTableGanttModel)) {
			throw new IllegalArgumentException("IlvGanttModel must be an IlvTableGanttModel subclass");
		}
		IlvTableGanttModel ganttModel = (IlvTableGanttModel) model;
		// The cache lives only for this call, so the up to four queries of one read can share a
		// connection, but a later read opens new ones.
		HashMap connectionCache = new HashMap(4);
		// Only null parameters are skipped; an empty query is still handed to the JDBC table
		// model.
		if (activityQueryParameters != null) {
			IlvJDBCTableModel activityTableModel = new IlvJDBCTableModel(getCachedConnection(connectionCache, activityQueryParameters.getConnection()), activityQueryParameters.getQuery());
			// The mapper held by the parameters is reused and rebound to the new result table, so
			// the parameters and the Gantt model end up sharing it.
			IlvTableModelMapper mapper = activityQueryParameters.getMapper();
			mapper.setTableModel(activityTableModel);
			ganttModel.setActivityMapper(mapper);
		}
		if (resourceQueryParameters != null) {
			IlvJDBCTableModel resourceTableModel = new IlvJDBCTableModel(getCachedConnection(connectionCache, resourceQueryParameters.getConnection()), resourceQueryParameters.getQuery());
			IlvTableModelMapper mapper = resourceQueryParameters.getMapper();
			mapper.setTableModel(resourceTableModel);
			ganttModel.setResourceMapper(mapper);
		}
		if (constraintQueryParameters != null) {
			IlvJDBCTableModel constraintTableModel = new IlvJDBCTableModel(getCachedConnection(connectionCache, constraintQueryParameters.getConnection()), constraintQueryParameters.getQuery());
			IlvTableModelMapper mapper = constraintQueryParameters.getMapper();
			mapper.setTableModel(constraintTableModel);
			ganttModel.setConstraintMapper(mapper);
		}
		if (reservationQueryParameters != null) {
			IlvJDBCTableModel reservationTableModel = new IlvJDBCTableModel(getCachedConnection(connectionCache, reservationQueryParameters.getConnection()), reservationQueryParameters.getQuery());
			IlvTableModelMapper mapper = reservationQueryParameters.getMapper();
			mapper.setTableModel(reservationTableModel);
			ganttModel.setReservationMapper(mapper);
		}
		// Runs once after all mappers are set, including when none were set.
		ganttModel.initializeMapping();
	}

	/**
	 * Looks the parameters object up as a map key, so key equality decides sharing. On a miss the
	 * connection is opened and stored. For example, activities and resources that use the same
	 * parameters get one connection.
	 */
	private Connection getCachedConnection(HashMap connectionCache, IlvJDBCConnectionParameters parameters) throws Exception {
		Connection conn = (Connection) connectionCache.get(parameters);
		if (conn == null) {
			conn = parameters.getConnection();
			connectionCache.put(parameters, conn);
		}
		return conn;
	}

	/**
	 * Does nothing.
	 * 
	 * @param model
	 *            the Gantt chart model
	 */
	public void write(IlvGanttModel model) throws Exception {
	}

	protected void serializeImpl(Element element) throws Exception {
		// Elements are appended in the fixed order activities, resources, constraints,
		// reservations.
		if (activityQueryParameters != null) {
			// Serializes a copy with the relative DBQ path, so the in-memory connection URL keeps
			// the original one.
			IlvJDBCQueryParameters saved = makeRelativeDbqPath(activityQueryParameters);
			Element paramElem = saved.serialize(element);
			paramElem.setAttribute("model", "activities");
			element.appendChild(paramElem);
		}
		if (resourceQueryParameters != null) {
			IlvJDBCQueryParameters saved = makeRelativeDbqPath(resourceQueryParameters);
			Element paramElem = saved.serialize(element);
			paramElem.setAttribute("model", "resources");
			element.appendChild(paramElem);
		}
		if (constraintQueryParameters != null) {
			IlvJDBCQueryParameters saved = makeRelativeDbqPath(constraintQueryParameters);
			Element paramElem = saved.serialize(element);
			paramElem.setAttribute("model", "constraints");
			element.appendChild(paramElem);
		}
		if (reservationQueryParameters != null) {
			IlvJDBCQueryParameters saved = makeRelativeDbqPath(reservationQueryParameters);
			Element paramElem = saved.serialize(element);
			paramElem.setAttribute("model", "reservations");
			element.appendChild(paramElem);
		}
	}

	protected void deserializeImpl(Element element) throws Exception {
		// getElementsByTagName also finds nested "query" elements. A later element with the same
		// model value overwrites an earlier one, unknown values are ignored, and fields with no
		// matching element keep their previous value.
		NodeList queries = element.getElementsByTagName("query");
		for (int i = 0; i < queries.getLength(); i++) {
			Element param = (Element) queries.item(i);
			if ("activities".equals(param.getAttribute("model"))) {
				activityQueryParameters = IlvJDBCQueryParameters.deserialize(element, param);
				activityQueryParameters = resolveDbqPath(activityQueryParameters);
			} else if ("resources".equals(param.getAttribute("model"))) {
				resourceQueryParameters = IlvJDBCQueryParameters.deserialize(element, param);
				resourceQueryParameters = resolveDbqPath(resourceQueryParameters);
			} else if ("constraints".equals(param.getAttribute("model"))) {
				constraintQueryParameters = IlvJDBCQueryParameters.deserialize(element, param);
				constraintQueryParameters = resolveDbqPath(constraintQueryParameters);
			} else if ("reservations".equals(param.getAttribute("model"))) {
				reservationQueryParameters = IlvJDBCQueryParameters.deserialize(element, param);
				reservationQueryParameters = resolveDbqPath(reservationQueryParameters);
			}
		}
	}

	/**
	 * The path is everything after the last "DBQ=". Example: base "file:/home/u/proj/cfg.xml" and
	 * "jdbc:x:DBQ=data/plan.mdb" become "jdbc:x:DBQ=/home/u/proj/data/plan.mdb".
	 */
	private IlvJDBCQueryParameters resolveDbqPath(IlvJDBCQueryParameters params) {
		IlvJDBCQueryParameters newParams = params;
		URL baseURL = getBaseURL();
		if (baseURL != null) {
			String url = params.getConnection().getURL();
			int sep = url.lastIndexOf("DBQ=");
			if (sep != -1) {
				sep += 4;
				String dbq = url.substring(sep);
				boolean isWindowAbs = false;
				// Catches forms like "/C:/db/plan.mdb", which the file check alone would treat as
				// absolute with a leading slash that must be dropped.
				if (dbq.startsWith("/") && dbq.charAt(2) == ':')
					isWindowAbs = true;
				File file = new File(dbq);
				if (isWindowAbs || !file.isAbsolute()) {
					StringBuffer buf = new StringBuffer(url.substring(0, sep));
					String path = baseURL.getPath();
					int index = path.lastIndexOf('/');
					// lastIndexOf is always below the length, so the base path is always cut just
					// after its last '/', leaving the directory, or empty if there is no '/'.
					if (index < path.length())
						path = path.substring(0, index + 1);
					File result = new File(path + dbq);
					try {
						// If canonicalization fails, the plain joined path is kept.
						result = result.getCanonicalFile();
					} catch (IOException e) {
					}
					// A Windows absolute path is used as given without the base, e.g.
					// "/C:/db/plan.mdb" becomes "C:/db/plan.mdb".
					if (isWindowAbs)
						buf.append(dbq.substring(1).replace('\\', '/'));
					else
						buf.append(result.toString().replace('\\', '/'));
					url = buf.toString();
					IlvJDBCConnectionParameters cparam = params.getConnection();
					// Builds new parameters instead of changing the passed ones, carrying over
					// user, password and driver settings.
					IlvJDBCConnectionParameters newCParams = new IlvJDBCConnectionParameters(url, cparam.getUserName(), cparam.getUserPassword(), cparam.getDriverClassName(), cparam.getDriverURL());
					// Query text and mapper are carried over unchanged.
					newParams = new IlvJDBCQueryParameters(params.getQuery(), newCParams, params.getMapper());
				}
			}
		}
		// The input comes back as is when there is no base URL, no "DBQ=", or an already absolute
		// non-Windows path.
		return newParams;
	}

	private IlvJDBCQueryParameters makeRelativeDbqPath(IlvJDBCQueryParameters params) {
		IlvJDBCQueryParameters newParams = params;
		URL baseURL = getBaseURL();
		if (baseURL != null) {
			String url = params.getConnection().getURL();
			int sep = url.lastIndexOf("DBQ=");
			if (sep != -1) {
				sep += 4;
				String dbq = url.substring(sep);
				File file = new File(dbq);
				String abs = null;
				// File.toURL resolves a relative path against the current working directory, not
				// the base URL.
				if (!file.isAbsolute()) {
					try {
						abs = file.toURL().toString();
					} catch (MalformedURLException e) {
					}
				} else {
					// Example: "/home/u/proj/data/plan.mdb" becomes
					// "file:/home/u/proj/data/plan.mdb".
					abs = "file:" + file.getPath().toString().replace('\\', '/');
				}
				if (abs != null) {
					// With base "file:/home/u/proj/cfg.xml", the example above becomes
					// "data/plan.mdb".
					String rel = toRelativeUrl(abs, baseURL);
					// When no relative form is found, the absolute URL comes back, and this strips
					// the scheme to leave a bare path such as "/opt/db/plan.mdb".
					if (rel.startsWith("file:"))
						rel = rel.substring(5);
					url = url.substring(0, sep) + rel;
					IlvJDBCConnectionParameters cparam = params.getConnection();
					IlvJDBCConnectionParameters newCParams = new IlvJDBCConnectionParameters(url, cparam.getUserName(), cparam.getUserPassword(), cparam.getDriverClassName(), cparam.getDriverURL());
					newParams = new IlvJDBCQueryParameters(params.getQuery(), newCParams, params.getMapper());
				}
			}
		}
		return newParams;
	}

	/**
	 * Returns a path relative to the base URL's directory, or the absolute URL when the servers
	 * differ or the paths share no leading segment.
	 */
	private static String toRelativeUrl(final String contentUrl, final URL baseURL) {
		if (contentUrl == null)
			throw new NullPointerException("content url must not be null.");
		if (baseURL == null)
			throw new NullPointerException("baseURL must not be null.");
		final URL contextURL;
		try {
			contextURL = new URL(contentUrl);
		} catch (final MalformedURLException e) {
			throw new IllegalArgumentException("bad url." + contentUrl, e);
		}
		if (isSameServer(contextURL, baseURL)) {
			final List contentPathSegments = splitPath(contextURL.getPath());
			final List baseURLPathSegments = splitPath(baseURL.getPath());
			final String query = contextURL.getQuery();
			final String ref = contextURL.getRef();
			if (!baseURL.getPath().endsWith("/"))
				baseURLPathSegments.remove(baseURLPathSegments.size() - 1);
			if (contextURL.equals(baseURL)) {
				// Identical URLs reduce to the file name alone.
				return (String) contentPathSegments.get(contentPathSegments.size() - 1);
			} else {
				// Example: content [home,u,db,plan.mdb] against base directory [home,u,proj] gives
				// 2, so one ".." is added and then "db/plan.mdb", making "../db/plan.mdb".
				final int prefixLen = commonPrefixLength(contentPathSegments, baseURLPathSegments);
				if (prefixLen == 0)
					return contextURL.toExternalForm();
				else {
					// When the whole content path is a prefix of the base directory, one segment
					// is stepped back. For /home/u against [home,u,proj], that is two ".." and
					// then "u", giving "../../u".
					final int add = (prefixLen == (contentPathSegments.size())) ? -1 : 0;
					final List chosenSegments = new ArrayList();
					for (int i = 0; i < (baseURLPathSegments.size() - (prefixLen + add)); ++i)
						chosenSegments.add("..");
					chosenSegments.addAll(contentPathSegments.subList(prefixLen + add, contentPathSegments.size()));
					return buildUrlString(chosenSegments, ref, query);
				}
			}
		}
		// Protocol, host or port differ, so no relative form is possible.
		return contextURL.toExternalForm();
	}

	/**
	 * Ports are compared as returned, so an explicit default port (e.g. 80) and an unset port (-1)
	 * count as different servers.
	 */
	private static boolean isSameServer(URL url, URL baseURL) {
		if (!url.getProtocol().equals(baseURL.getProtocol()))
			return false;
		if (!url.getHost().equals(baseURL.getHost()))
			return false;
		if (url.getPort() != baseURL.getPort())
			return false;
		return true;
	}

	/**
	 * Example: "/a//b/" yields [a, b]; the leading and trailing slashes leave no marker.
	 */
	private static List splitPath(String path) {
		List result = new ArrayList();
		for (StringTokenizer stringTokenizer = new StringTokenizer(path, "/"); stringTokenizer.hasMoreElements();) {
			String element = (String) stringTokenizer.nextElement();
			if (element.length() != 0)
				result.add(element);
		}
		return result;
	}

	/**
	 * Counts equal leading segments with case-sensitive comparison, stopping at the first mismatch
	 * or at the shorter list's end.
	 */
	private static int commonPrefixLength(List l1, List l2) {
		int matchLen = Math.min(l2.size(), l1.size());
		for (int i = 0; i < matchLen; ++i)
			if (!(((String) l1.get(i)).equals((String) l2.get(i))))
				return i;
		return matchLen;
	}

	/**
	 * Joins segments with '/' and appends the fragment before the query; an empty list with
	 * neither gives "".
	 */
	private static String buildUrlString(List segments, String ref, String query) {
		StringBuffer s = new StringBuffer();
		for (Iterator iterator = segments.iterator(); iterator.hasNext();) {
			s.append(iterator.next());
			if (iterator.hasNext())
				s.append("/");
		}
		if (ref != null)
			s.append('#').append(ref);
		if (query != null)
			s.append('?').append(query);
		return s.toString();
	}

}
