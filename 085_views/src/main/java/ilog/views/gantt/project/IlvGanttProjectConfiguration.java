package ilog.views.gantt.project;

import ilog.views.gantt.IlvGanttChart;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.gantt.IlvScheduleChart;
import ilog.views.gantt.model.IlvDefaultGanttModel;
import ilog.views.gantt.model.table.IlvTableGanttModel;
import ilog.views.util.styling.IlvStylable;
import ilog.views.util.styling.IlvStylingException;
import ilog.views.util.swing.IlvSwingUtil;
import ilog.views.util.xml.XMLUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * An instance of the <code>IlvGanttProjectConfiguration</code> class wraps a
 * data source, a chart model, and style sheets. You can read an instance of
 * this class from a file and then use its {@link #apply apply()} method to
 * apply the configuration to a Gantt chart or schedule chart.
 * <p>
 * Applying a configuration to a chart sets the style sheets of the
 * configuration on the chart, and, if the configuration contains a model,
 * replaces the chart model.
 * <p>
 * Style sheet URLs in a configuration file are resolved relative to the URL
 * of the configuration file.
 * <p>
 * After reading an instance of <code>IlvGanttProjectConfiguration</code>
 * from the specified URL, call its
 * {@link ilog.views.gantt.project.IlvGanttProjectConfiguration#getGanttModel
 * getGanttModel} method to check whether the configuration contains a data
 * source. You can then use the
 * {@link ilog.views.gantt.project.IlvGanttProjectConfiguration#apply apply}
 * method to apply the model and style sheets to the chart, as follows:
 * 
 * <pre>
 * 	static void readModel() throws Exception {
 *      URL configURL = new URL(modelURL);
 *      IlvGanttProjectConfiguration cfg = new IlvGanttProjectConfiguration();
 *      cfg.read(configURL);
 *      if (IlvGanttProjectConfiguration.GANTT_CHART_TYPE.equals(cfg.getChartType())) {
 *          IlvGanttModel model = cfg.getGanttModel();
 *          IlvGanttChart ganttChart = new IlvGanttChart();
 *          ganttChart.setGanttModel(model);
 *          ganttChart.setStyleSheets(cfg.getStyleSheets());
 *          // or, in the case of Gantt charts, use the apply method:
 *          // cfg.apply(ganttChart);
 *      }
 *  }
 * </pre>
 * 
 * @see ilog.views.gantt.project.IlvGanttDataSource
 */
public class IlvGanttProjectConfiguration {

	/**
	 * The type of chart on which the content defined in a configuration file
	 * must be applied:
	 * {@link ilog.views.gantt.project.IlvGanttProjectConfiguration#setChartType(String)}
	 */
	public static final String GANTT_CHART_TYPE = "activity";

	/**
	 * The type of chart on which the content defined in a configuration file
	 * must be applied:
	 * {@link ilog.views.gantt.project.IlvGanttProjectConfiguration#setChartType(String)}
	 */
	public static final String SCHEDULE_CHART_TYPE = "resource";

	private static String[] EMPTY_STYLE_SHEETS = new String[0];

	/**
	 * Throwable.setStackTrace exists only from 1.4, so the Swing version gates the copy in
	 * toIOException.
	 */
	private static boolean copyStackTrace = IlvSwingUtil.getSwingVersion().compareTo(new IlvSwingUtil.Version(1, 4, 0)) >= 0;

	/**
	 * Check if the IlvGanttProjectConfiguration API supports that chart type.
	 * 
	 * @param chartType
	 *            A string specifying the chart type. The return value depends on its value and can be:
	 * <ul>
	 * <li> {@link ilog.views.gantt.project.IlvGanttProjectConfiguration#GANTT_CHART_TYPE
	 * <code>GANTT_CHART_TYPE</code>}
	 * <li> {@link ilog.views.gantt.project.IlvGanttProjectConfiguration#SCHEDULE_CHART_TYPE
	 * <code>SCHEDULE_CHART_TYPE</code>}
	 * </ul>
	 * 
	 * @return true if <code>IlvGanttProjectConfiguration</code> supports a chart of
	 *         type <code>chartType</code>
	 */
	public boolean isSupportedChartType(String chartType) {
		if (GANTT_CHART_TYPE.equalsIgnoreCase(chartType))
			return true;
		if (SCHEDULE_CHART_TYPE.equalsIgnoreCase(chartType))
			return true;
		return false;
	}

	private IlvGanttDataSource dataSource;

	private IlvGanttModel ganttModel;

	private List styleSheets;

	private String chartType;

	/**
	 * Returns the data source of this configuration. If you call this method
	 * in this configuration before calling the {@link #read
	 * read(URL)} method, this call returns <code>null</code>.
	 * 
	 * @see ilog.views.gantt.project.IlvGanttDataSource
	 * @see #read(URL)
	 */
	public IlvGanttDataSource getDataSource() {
		return dataSource;
	}

	/**
	 * Set the data source for this configuration.
	 */
	public final synchronized void setDataSource(IlvGanttDataSource ds) {
		dataSource = ds;
	}

	/**
	 * Returns the Gantt chart model of this configuration. If you call this
	 * method in this configuration before calling the {@link #read
	 * read(URL)} method, this call returns <code>null</code>.
	 * 
	 * @return the Gantt chart model, possibly <code>null</code>
	 * @see #read(URL)
	 */
	public IlvGanttModel getGanttModel() {
		return ganttModel;
	}

	/**
	 * Sets the Gantt chart model for this configuration. If a model is
	 * set, calling the {@link #apply apply} method also sets the model into
	 * the specified chart or schedule chart.
	 */
	public final synchronized void setGanttModel(IlvGanttModel ganttModel) {
		// A null model is ignored by setModelAndStyleSheets, so this setter cannot clear an
		// existing model.
		setModelAndStyleSheets(ganttModel, null);
	}

	/**
	 * Sets the style sheets.
	 * 
	 * @param styleSheetURLs
	 *            this list of style sheet URLs
	 */
	public final synchronized void setStyleSheets(String[] styleSheetURLs) {
		// A null array leaves the current list unchanged. An empty array clears it, and then
		// getStyleSheets returns the shared empty array.
		setModelAndStyleSheets(null, styleSheetURLs);
	}

	/**
	 * Returns the style sheets of this configuration. If you call this method
	 * before calling the {@link ilog.views.gantt.project.IlvGanttProjectConfiguration#read(URL)
	 * read(URL)} method, this call returns an empty array.
	 * 
	 * @return an array holding the URLs of this configuration's style sheets
	 * @see #read(URL)
	 */
	public final synchronized String[] getStyleSheets() {
		if (styleSheets == null)
			return EMPTY_STYLE_SHEETS;
		else
			return (String[]) styleSheets.toArray(new String[styleSheets.size()]);
	}

	/**
	 * Returns the type of chart on which this configuration must be applied:
	 * {@link #GANTT_CHART_TYPE IlvGanttProjectConfiguration.GANTT_CHART_TYPE}
	 * or
	 * {@link #SCHEDULE_CHART_TYPE IlvGanttProjectConfiguration.SCHEDULE_CHART_TYPE}.
	 * If no chart type has been set or read, this call returns <code>null</code>.
	 * 
	 * @see #setChartType(String)
	 * @see #setChartType(IlvHierarchyChart)
	 */
	public String getChartType() {
		return chartType;
	}

	/**
	 * Sets the chart type.
	 * 
	 * @param chartType
	 *            this chart type
	 * @see #getChartType()
	 */
	public void setChartType(String chartType) {
		if (!isSupportedChartType(chartType))
			throw new IllegalArgumentException("Project configuration does not support the " + chartType + " chart type");
		// Stored in lower case, because canApply and apply compare with equals against the
		// lower-case constants. Passing null throws IllegalArgumentException, since
		// isSupportedChartType returns false for it.
		this.chartType = chartType.toLowerCase();
	}

	/**
	 * Sets the chart type to the chart type of the passed in hierarchy chart,
	 * either <code>GANTT_CHART_TYPE</code> for Gantt charts or
	 * <code>SCHEDULE_CHART_TYPE</code> for schedule charts.
	 * 
	 * @param chart
	 *            a Gantt chart or schedule chart
	 * @see #getChartType()
	 * @see #setChartType(String)
	 */
	public void setChartType(IlvHierarchyChart chart) {
		if (chart instanceof IlvGanttChart) {
			setChartType(GANTT_CHART_TYPE);
		} else {
			setChartType(SCHEDULE_CHART_TYPE);
		}
	}

	private void setModelAndStyleSheets(IlvGanttModel model, String[] urls) {
		if (model != null) {
			ganttModel = model;
		}
		if (urls != null) {
			if (styleSheets != null) {
				styleSheets.clear();
			} else {
				styleSheets = new LinkedList();
			}
			styleSheets.addAll(Arrays.asList(urls));
		}
	}

	/**
	 * Adds the specified style sheet to the list of style sheets in this
	 * configuration.
	 */
	public final synchronized void addStyleSheet(String styleSheetURL) {
		if (styleSheets == null) {
			styleSheets = new LinkedList();
		}
		styleSheets.add(styleSheetURL);
	}

	/**
	 * Adds the specified style sheets to the list of style sheets in this
	 * configuration.
	 */
	public final void addStyleSheets(String[] styleSheetURLs) {
		for (int i = 0; i < styleSheetURLs.length; i++) {
			addStyleSheet(styleSheetURLs[i]);
		}
	}

	/**
	 * Returns <code>true</code> if this configuration can be applied to the
	 * specified chart.
	 * 
	 * @param chart
	 *            a Gantt chart or schedule chart.
	 */
	public boolean canApply(IlvStylable chart) {
		String chartType = getChartType();
		if (chart instanceof IlvGanttChart) {
			return GANTT_CHART_TYPE.equals(chartType);
		} else if (chart instanceof IlvScheduleChart) {
			return SCHEDULE_CHART_TYPE.equals(chartType);
		}
		return false;
	}

	/**
	 * Applies the contents of this configuration to a Gantt chart or a
	 * schedule chart.
	 * <p>
	 * This method sets the Gantt chart model into the chart, if this
	 * configuration has a Gantt chart model. It also sets the configuration's
	 * style sheet URLs on the chart by using the
	 * {@link ilog.views.gantt.IlvHierarchyChart#setStyleSheets setStyleSheets} method.
	 * 
	 * @param chart
	 *            a Gantt chart or schedule chart to which to apply this
	 *            configuration
	 * @throws IlvStylingException
	 *             if a style sheet is not valid
	 */
	public void apply(IlvStylable chart) throws IlvStylingException {
		String chartType = getChartType();
		if (chart instanceof IlvGanttChart) {
			if (!GANTT_CHART_TYPE.equals(chartType)) {
				throw new IllegalArgumentException("The " + chartType + " project configuration cannot be applied to a Gantt chart");
			}
			IlvGanttChart ganttChart = (IlvGanttChart) chart;
			applyModel(ganttChart);
			applyStyleSheets(ganttChart);
		} else if (chart instanceof IlvScheduleChart) {
			if (!SCHEDULE_CHART_TYPE.equals(chartType)) {
				throw new IllegalArgumentException("The " + chartType + " project configuration cannot be applied to a Schedule chart");
			}
			IlvScheduleChart scheduleChart = (IlvScheduleChart) chart;
			applyModel(scheduleChart);
			applyStyleSheets(scheduleChart);
		} else {
			throw new IllegalArgumentException("The " + chartType + " project configuration cannot be applied to: " + chart);
		}
	}

	private void applyModel(IlvHierarchyChart chart) {
		if (ganttModel != null) {
			// Skips a redundant setGanttModel when the chart already shows this model.
			if (ganttModel != chart.getGanttModel()) {
				chart.setGanttModel(ganttModel);
			}
		}
	}

	private void applyStyleSheets(IlvHierarchyChart chart) throws IlvStylingException {
		String[] styleSheetURLs = getStyleSheets();
		// An empty list leaves the chart's current style sheets in place rather than clearing
		// them.
		if (styleSheetURLs.length > 0) {
			chart.setStyleSheets(styleSheetURLs);
		}
	}

	private static IOException toIOException(Exception e) {
		if (e instanceof IOException) {
			return (IOException) e;
		}
		IOException ioe = new IOException(e.getMessage());
		if (copyStackTrace) {
			ioe.setStackTrace(e.getStackTrace());
		}
		return ioe;
	}

	/**
	 * Reads a configuration from the specified URL.
	 */
	public void read(URL url) throws IOException {
		try {
			new ConfigSerializer().read(url, this);
		} catch (Exception e) {
			throw toIOException(e);
		}
	}

	/**
	 * Writes a configuration file from the content of this
	 * <code>IlvGanttProjectConfiguration</code> class to the specified URL.
	 * When the data source is an XML data source that returns <code>true</code> to
	 * {@link ilog.views.gantt.project.IlvGanttDataSource#supportsWrite}, the
	 * Gantt chart model is also written to a second file with a name matching
	 * the first one but with the <code>.xml</code> extension.
	 */
	public void write(URL url) throws IOException {
		try {
			new ConfigSerializer().write(url, this);
		} catch (Exception e) {
			throw toIOException(e);
		}
	}

	private static class ConfigSerializer {
		private static final String ROOT_ELEMENT = "ganttConfiguration";

		private static final String TYPE_ATTR = "type";

		private static final String STYLE_ELEMENT = "style";

		private static final String URL_ATTR = "url";

		private static final String DATA_SOURCE_ELEMENT = "dataSource";

		private boolean validating = false;

		private Document document;

		private URL url;

		public ConfigSerializer() {
		}

		public void read(URL url, IlvGanttProjectConfiguration config) throws Exception {
			this.url = url;
			// The URL is kept in the field because readDataSource and readStyleSheets resolve
			// relative paths against it.
			parseDocument(new InputSource(url.toExternalForm()), config);
		}

		private void parseDocument(org.xml.sax.InputSource in, IlvGanttProjectConfiguration config) throws Exception {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setValidating(validating);
			// Do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder parser = factory.newDocumentBuilder();
			readDocument(parser.parse(in), config);
		}

		private void readDocument(Document doc, IlvGanttProjectConfiguration config) throws IOException {
			if (doc == null) {
				throw new IllegalArgumentException("document cannot be null");
			}
			document = doc;
			// Only a direct child of the document is accepted as the root, so a wrapped
			// ganttConfiguration element is not found.
			Element root = findChildElement(document, ROOT_ELEMENT);
			if (root == null) {
				throw new IOException("<" + ROOT_ELEMENT + "/> element not found");
			} else {
				try {
					readConfiguration(root, config);
				} catch (Exception e) {
					throw toIOException(e);
				}
			}
		}

		private void readConfiguration(Element root, IlvGanttProjectConfiguration config) throws Exception {
			IlvGanttModel ganttModel = null;
			String[] styleSheets = null;
			IlvGanttDataSource dataSource = null;
			// Runs first, so a missing or unknown type attribute (an empty string from
			// getAttribute) fails before any data source is read.
			config.setChartType(readChartType(root));
			dataSource = readDataSource(root);
			config.setDataSource(dataSource);
			// Only the XML and JDBC data sources are read here. Any other data source is stored,
			// but it leaves the model null, so the previous model is kept.
			if (dataSource != null) {
				if (dataSource instanceof IlvGanttXMLDataSource) {
					ganttModel = new IlvDefaultGanttModel();
					dataSource.read(ganttModel);
				}
				if (dataSource instanceof IlvGanttJDBCDataSource) {
					ganttModel = new IlvTableGanttModel();
					dataSource.read(ganttModel);
				}
			}
			styleSheets = readStyleSheets(root);
			config.setModelAndStyleSheets(ganttModel, styleSheets);
		}

		private String readChartType(Element root) {
			return root.getAttribute(TYPE_ATTR);
		}

		private IlvGanttDataSource readDataSource(Element root) throws Exception {
			IlvGanttDataSource dataSource = null;
			NodeList dataSources = root.getElementsByTagName(DATA_SOURCE_ELEMENT);
			if (dataSources.getLength() > 0) {
				if (dataSources.getLength() > 1) {
					// Any dataSource element at any depth is counted, including nested ones.
					throw new Exception("Each configuration can contain at most one" + "data source");
				}
				dataSource = IlvGanttDataSource.deserialize((Element) dataSources.item(0), url);
			}
			return dataSource;
		}

		private String[] readStyleSheets(Element root) throws Exception {
			ArrayList styleSheets = new ArrayList();
			NodeList styles = root.getElementsByTagName(STYLE_ELEMENT);
			for (int i = 0; i < styles.getLength(); i++) {
				Element style = (Element) styles.item(i);
				// Resolved against the configuration URL, so relative style sheet paths follow the
				// file.
				URL styleURL = new URL(url, style.getAttribute(URL_ATTR));
				styleSheets.add(styleURL.toString());
			}
			// Null rather than an empty array, so a file with no style elements leaves the
			// existing style sheets untouched.
			return styleSheets.size() == 0 ? (String[]) null : (String[]) styleSheets.toArray(new String[styleSheets.size()]);
		}

		public void write(URL url, IlvGanttProjectConfiguration config) throws IOException {
			this.url = url;
			IlvGanttDataSource dataSource = config.getDataSource();
			// write the gantt model data
			if (dataSource != null && dataSource.supportsWrite()) {
				if (dataSource instanceof IlvGanttXMLDataSource) {
					// For example, "file:/p/plan.gantt" writes the model to "file:/p/plan.xml".
					URL dsURL = new URL(stripExtension(url.toExternalForm()) + ".xml");
					IlvGanttXMLDataSource xmlDataSource = (IlvGanttXMLDataSource) dataSource;
					xmlDataSource.setDataURL(dsURL);
					try {
						xmlDataSource.write(config.getGanttModel());
					} catch (Exception e) {
						throw toIOException(e);
					}
				}
			}
			// Uses the URL path as a local file, so only file: URLs can be written.
			FileOutputStream stream = new FileOutputStream(url.getPath());
			try {
				Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
				writeDocument(doc, config);
				XMLUtil.WriteDocument(doc, stream);
			} catch (Exception e) {
				throw toIOException(e);
			} finally {
				stream.close();
			}
		}

		private void writeDocument(Document doc, IlvGanttProjectConfiguration config) throws Exception {
			if (doc == null) {
				throw new IllegalArgumentException("Document cannot be null.");
			}
			document = doc;
			Element configuration = document.createElement(ROOT_ELEMENT);
			document.appendChild(configuration);
			writeChartType(configuration, config);
			writeStyleSheet(configuration, config);
			writeDataSource(configuration, config);
		}

		private void writeChartType(Element configuration, IlvGanttProjectConfiguration config) throws Exception {
			String type = config.getChartType();
			if (type != null) {
				configuration.setAttribute(TYPE_ATTR, type);
			}
		}

		private void writeStyleSheet(Element configuration, IlvGanttProjectConfiguration config) throws Exception {
			// Writes one style element for each configured style sheet, as readStyleSheets reads
			// them back.
			String[] styleSheets = config.getStyleSheets();
			for (int i = 0; i < styleSheets.length; i++) {
				Element elem = document.createElement(STYLE_ELEMENT);
				elem.setAttribute(URL_ATTR, styleSheets[i]);
				configuration.appendChild(elem);
			}
		}

		private void writeDataSource(Element configuration, IlvGanttProjectConfiguration config) throws Exception {
			IlvGanttDataSource dataSource = config.getDataSource();
			if (dataSource != null) {
				Element dataSourceElement = document.createElement(DATA_SOURCE_ELEMENT);
				configuration.appendChild(dataSourceElement);
				dataSource.serialize(dataSourceElement, url);
			}
		}

		private String stripExtension(String urlString) {
			// The last dot anywhere in the string is used, so a name without an extension but with
			// a dot in a directory name is cut at that directory.
			int dotIndex = urlString.lastIndexOf('.');
			if (dotIndex >= 0) {
				return urlString.substring(0, dotIndex);
			}
			return urlString;
		}

		/* Returns a child element with a given tag name */
		static Element findChildElement(Node root, String name) {
			Node child = root.getFirstChild();
			while (child != null) {
				if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals(name)) {
					return (Element) child;
				}
				child = child.getNextSibling();
			}
			return null;
		}
	}
}
