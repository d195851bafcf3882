// Stand-in for ilog.views.dashboard.IlvDashboardDiagram of the outside diagram library: a
// diagrammer whose objects are dashboard symbols, read from and written to the plain XML form
// of IlvDashboardDOM (the binary form wraps that XML and the serializable properties).
package ilog.views.dashboard;

import ilog.views.IlvGraphic;
import ilog.views.diagrammer.IlvDiagrammer;
import ilog.views.sdm.IlvSDMEngine;
import ilog.views.sdm.event.SDMPropertyChangeEvent;
import ilog.views.sdm.event.SDMPropertyChangeListener;
import ilog.views.swing.IlvJComponentGraphic;

import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class IlvDashboardDiagram extends IlvDiagrammer implements Iterable<IlvDashboardSymbol> {
    private final IlvDashboardContext context;
    private final Map<Object, IlvDashboardSymbol> symbols = new IdentityHashMap<Object, IlvDashboardSymbol>();
    private ArrayList<Object> serializableProperties;
    private IlvDashboardKeySelectManager selectManager;
    private boolean editingAllowed = true;

    public IlvDashboardDiagram(IlvDashboardContext context) {
        this.context = context;
        getEngine().getModel().addSDMPropertyChangeListener(new SDMPropertyChangeListener() {
            public void propertyChanged(SDMPropertyChangeEvent e) {
                IlvGraphic g = getEngine().getGraphic(e.getObject(), false);
                if (g instanceof IlvJComponentGraphic)
                    IlvDashboardSymbol.applyTo(((IlvJComponentGraphic) g).getComponent(), e.getPropertyName(), e.getNewValue());
            }
        });
    }
    protected IlvSDMEngine createEngine() {
        return new IlvSDMEngine() {
            protected JComponent createComponent(Object obj) { return getObjectSymbol(obj).createComponent(); }
            protected Icon getIcon(Object obj) {
                IlvDashboardSymbol s = getObjectSymbol(obj);
                return s.getPaletteSymbol() == null ? null : s.getPaletteSymbol().getIcon();
            }
        };
    }
    protected boolean viewPressed(MouseEvent e) {
        super.viewPressed(e);
        if (!editingAllowed) return false;
        return context instanceof IlvDashboardEditor && ((IlvDashboardEditor) context).diagramPressed(this, e);
    }
    protected void pasted(Object original, Object copy) {
        symbols.put(copy, new IlvDashboardSymbol(this, getObjectSymbol(original).getPaletteSymbol(), copy, false));
    }

    public IlvDashboardContext getContext() { return context; }
    public boolean isEditingAllowed() { return editingAllowed; }
    public void setEditingAllowed(boolean b) { editingAllowed = b; getSelectInteractor().setObjectInteractorEnabled(b); }
    public IlvDashboardSymbol getSymbol(String id) {
        Object obj = getEngine().getModel().getObject(id);
        return obj == null ? null : getObjectSymbol(obj);
    }
    public void setSelectManager(IlvDashboardKeySelectManager m) { selectManager = m; }
    public IlvDashboardKeySelectManager getSelectManager() { return selectManager; }
    public ArrayList<Object> getSerializableProperties() { return serializableProperties; }
    public void setSerializableProperties(ArrayList<Object> list) { serializableProperties = list; }

    public void addSymbol(IlvDashboardSymbol s) {
        Object n = s.getModelObject();
        symbols.put(n, s);
        if (getEngine().getModel().contains(n)) getEngine().recreateObject(n, true, true);
        else addObject(n);
    }
    public void removeSymbol(IlvDashboardSymbol s) { removeObject(s.getModelObject()); }
    public IlvDashboardSymbol getObjectSymbol(Object obj) {
        IlvDashboardSymbol s = symbols.get(obj);
        if (s == null && obj != null && getEngine().getModel().contains(obj)) {
            s = new IlvDashboardSymbol(this, null, obj, false);
            symbols.put(obj, s);
        }
        return s;
    }
    public IlvDashboardSymbol getGraphicSymbol(IlvGraphic g) {
        Object obj = getEngine().getObject(g);
        return obj == null ? null : getObjectSymbol(obj);
    }
    public Iterator<IlvDashboardSymbol> iterator() {
        List<IlvDashboardSymbol> out = new ArrayList<IlvDashboardSymbol>();
        for (Enumeration e = getEngine().getModel().getObjects(); e.hasMoreElements(); ) out.add(getObjectSymbol(e.nextElement()));
        return out.iterator();
    }
    public void clear() {
        getEngine().getModel().clear();
        symbols.clear();
    }

    public void readDashboard(URL url) throws IOException, IlvDashboardException {
        InputStream in = url.openStream();
        try {
            read(new InputSource(in));
        } finally {
            in.close();
        }
        setURL(url);
        setModified(false);
    }
    public void writeDashboard(URL url) throws IOException, IlvDashboardException {
        OutputStream out = new FileOutputStream(new File(url.getPath()));
        try {
            out.write(toXML().getBytes("UTF-8"));
        } finally {
            out.close();
        }
        setURL(url);
        setModified(false);
    }
    public void writeBinary(OutputStream out) throws IOException {
        ObjectOutputStream o = new ObjectOutputStream(out);
        try {
            o.writeUTF("dashboard");
            o.writeObject(toXML());
            o.writeObject(serializableProperties);
        } catch (IlvDashboardException e) {
            throw new IOException(e.getMessage(), e);
        }
        o.flush();
    }
    @SuppressWarnings("unchecked")
    public void readBinary(InputStream in) throws IOException, IlvDashboardException, ClassNotFoundException {
        ObjectInputStream o = new ObjectInputStream(in);
        if (!"dashboard".equals(o.readUTF())) throw new IlvDashboardException("Not a binary dashboard");
        String xml = (String) o.readObject();
        serializableProperties = (ArrayList<Object>) o.readObject();
        read(new InputSource(new StringReader(xml)));
        setModified(false);
    }
    private void read(InputSource src) throws IOException, IlvDashboardException {
        Document doc;
        try {
            doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(src);
        } catch (Exception e) {
            throw new IlvDashboardException("Not a readable dashboard: " + e.getMessage(), e);
        }
        clear();
        IlvDashboardDOM.readDashboardDOM(doc.getDocumentElement(), this);
    }
    public String toXML() throws IlvDashboardException {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            doc.appendChild(IlvDashboardDOM.buildDashboardDOM(doc, this));
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            StringWriter w = new StringWriter();
            t.transform(new DOMSource(doc), new StreamResult(w));
            return w.toString();
        } catch (Exception e) {
            throw new IlvDashboardException(e.getMessage(), e);
        }
    }
}
