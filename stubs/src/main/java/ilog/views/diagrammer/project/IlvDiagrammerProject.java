// Stand-in for ilog.views.diagrammer.project.IlvDiagrammerProject of the outside diagram
// library: a data source and a style sheet that a diagrammer is set up from.
package ilog.views.diagrammer.project;

import ilog.views.sdm.IlvSDMModel;

import java.net.URL;

public class IlvDiagrammerProject {
    private IlvSDMModel dataSource;
    private URL styleSheet;

    public IlvSDMModel getDataSource() { return dataSource; }
    public void setDataSource(IlvSDMModel m) { dataSource = m; }
    public URL getStyleSheet() { return styleSheet; }
    public void setStyleSheet(URL u) { styleSheet = u; }
}
