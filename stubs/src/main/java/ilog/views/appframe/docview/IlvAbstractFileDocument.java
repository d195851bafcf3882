// Stand-in for ilog.views.appframe.docview.IlvAbstractFileDocument of the outside application
// framework: a document kept in a file.
package ilog.views.appframe.docview;

public class IlvAbstractFileDocument {
    private String pathName;

    public String getPathName() { return pathName; }
    public void setPathName(String p) { pathName = p; }
}
