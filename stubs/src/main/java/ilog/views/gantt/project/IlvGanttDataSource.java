// Stand-in for ilog.views.gantt.project.IlvGanttDataSource of the outside Gantt library: where the
// data of a Gantt project come from (an SDXL file, a database), saved in the project file as a
// <dataSource> element naming its class.
package ilog.views.gantt.project;

import ilog.views.gantt.IlvGanttModel;

import java.net.URL;

import org.w3c.dom.Element;

public abstract class IlvGanttDataSource {
    private URL baseURL;

    public abstract void read(IlvGanttModel model) throws Exception;
    public abstract void write(IlvGanttModel model) throws Exception;
    public boolean supportsWrite() { return false; }
    protected abstract void serializeImpl(Element element) throws Exception;
    protected abstract void deserializeImpl(Element element) throws Exception;

    // The URL relative paths of the data source are taken from: the project file's.
    public URL getBaseURL() { return baseURL; }
    public void setBaseURL(URL url) { baseURL = url; }

    public void serialize(Element element, URL base) throws Exception {
        setBaseURL(base);
        element.setAttribute("class", getClass().getName());
        serializeImpl(element);
    }
    public static IlvGanttDataSource deserialize(Element element, URL base) throws Exception {
        String cls = element.getAttribute("class");
        if (cls.length() == 0) throw new Exception("<" + element.getTagName() + "> names no data source class");
        IlvGanttDataSource ds = (IlvGanttDataSource) Class.forName(cls).newInstance();
        ds.setBaseURL(base);
        ds.deserializeImpl(element);
        return ds;
    }
}
