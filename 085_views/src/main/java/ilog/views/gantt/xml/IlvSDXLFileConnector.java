/*
 * Binds an XML file or URL to a hierarchy chart. Setting either the name or the chart reloads the
 * chart's Gantt model from that source, and write saves the chart's current model back to a local
 * file. Reading parses with external entities turned off and always hands the chart a new model.
 */
package ilog.views.gantt.xml;

import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.gantt.model.IlvDefaultGanttModel;

import java.io.FileOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class IlvSDXLFileConnector {
	public String getFileName() {
		return fileName;
	}

	/**
	 * Reloads at once; nothing is read until a chart is also set.
	 */
	public void setFileName(String fn) {
		fileName = fn;
		read();
	}

	public IlvHierarchyChart getChart() {
		return chart;
	}

	public void setChart(IlvHierarchyChart c) {
		chart = c;
		read();
	}
	
	private String toUrlString() 	{
		if(isUrl())
			return fileName;
		return "file:///" + fileName.replace('\\','/');
	}

	private boolean isUrl()	{
		return ((fileName.startsWith("file://"))||
				(fileName.startsWith("http://"))||
				(fileName.startsWith("ftp://")));
	}

	public void read() {
		if ((fileName == null) || (chart == null))
			return;
		String urlName=toUrlString();
		InputSource src = new InputSource(urlName); 
		IlvDefaultGanttModel model = new IlvDefaultGanttModel();
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// External entities are not resolved when reading a file
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder parser = factory.newDocumentBuilder();
			Document doc = parser.parse(src);
			documentReader.readGanttModel(doc, model);
		} catch (Exception e) {
			System.err.println(e);
		}
		// Runs even when parsing fails, so the chart then gets a model holding whatever was read
		// before the error, which is only printed to standard error.
		chart.setGanttModel(model);
	}

	public void write() {
		// Names with a URL scheme are only read, so writing is skipped for them.
		if ((fileName == null) || (chart == null)|| isUrl())
			return;
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document doc = builder.newDocument();
			documentWriter.writeGanttModel(doc, chart.getGanttModel());
			FileOutputStream fos = new FileOutputStream(fileName);
			streamWriter.writeDocument(fos, doc);
			fos.close();
		} catch (Exception e) {
			System.err.println(e);
		}
	}

	private String fileName;
	private IlvHierarchyChart chart;
	private IlvGanttStreamWriter streamWriter = new IlvGanttStreamWriter();
	private IlvGanttDocumentWriter documentWriter = new IlvGanttDocumentWriter();
	private IlvGanttDocumentReader documentReader = new IlvGanttDocumentReader();
}
