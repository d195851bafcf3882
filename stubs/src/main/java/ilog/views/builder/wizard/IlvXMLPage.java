// Stand-in for ilog.views.builder.wizard.IlvXMLPage of the outside builder: the connection page of
// an XML data file.
package ilog.views.builder.wizard;

public class IlvXMLPage extends IlvFileConnectionPage {
    public IlvXMLPage() { this("IlvXMLPage"); }
    public IlvXMLPage(String name) { super(name); }
}
