// Stand-in for ilog.views.dashboard.IlvDashboardAction of the outside diagram library: the
// dashboard editor's actions (open, save, stacking order, printing).
package ilog.views.dashboard;

import ilog.views.IlvGraphic;
import ilog.views.IlvRect;
import ilog.views.diagrammer.IlvDiagrammer;
import ilog.views.diagrammer.application.IlvDiagrammerAction;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.File;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileNameExtensionFilter;

public class IlvDashboardAction extends IlvDiagrammerAction {
    public static final String PRINT_AREA = "_IlvDashboard_PrintArea";

    public static class Open extends IlvDashboardAction {
        public Open() { super("Dashboard.Action.Open"); }
        protected boolean isEnabled(IlvDiagrammer d) { return IlvDashboardEditor.getCurrentEditor() != null; }
        public void perform(ActionEvent e, IlvDiagrammer d) throws Exception {
            File f = choose(false);
            if (f != null) IlvDashboardEditor.getCurrentEditor().openDashboard(f.toURI().toURL());
        }
    }
    public static class Save extends IlvDashboardAction {
        public Save() { super("Dashboard.Action.Save"); }
        protected boolean isEnabled(IlvDiagrammer d) { return d instanceof IlvDashboardDiagram; }
        public void perform(ActionEvent e, IlvDiagrammer d) throws Exception {
            URL url = d.getURL();
            if (url == null || !"file".equals(url.getProtocol())) {
                File f = choose(true);
                if (f == null) return;
                url = f.toURI().toURL();
            }
            ((IlvDashboardDiagram) d).writeDashboard(url);
        }
    }

    public static final IlvDashboardAction bringToFront = order("Dashboard.Action.BringToFront", Integer.MAX_VALUE / 2);
    public static final IlvDashboardAction bringForward = order("Dashboard.Action.BringForward", 1);
    public static final IlvDashboardAction sendBackward = order("Dashboard.Action.SendBackward", -1);
    public static final IlvDashboardAction sendBack = order("Dashboard.Action.SendToBack", -Integer.MAX_VALUE / 2);
    public static final IlvDashboardAction setPrintArea = new IlvDashboardAction("Dashboard.Action.SetPrintArea") {
        protected boolean isEnabled(IlvDiagrammer d) { return d != null && !d.getSelectedObjects().isEmpty(); }
        public void perform(ActionEvent e, IlvDiagrammer d) {
            IlvRect area = null;
            for (Object o : d.getSelectedObjects()) {
                IlvRect r = d.getEngine().getGraphic(o, true).boundingBox();
                if (area == null) area = r; else area.add(r);
            }
            d.putClientProperty(PRINT_AREA, area);
        }
    };
    public static final IlvDashboardAction clearPrintArea = new IlvDashboardAction("Dashboard.Action.ClearPrintArea") {
        public void perform(ActionEvent e, IlvDiagrammer d) { d.putClientProperty(PRINT_AREA, null); }
    };
    public static final IlvDashboardAction printWithDialog = new IlvDashboardAction("Dashboard.Action.Print") {
        public void perform(ActionEvent e, final IlvDiagrammer d) throws Exception {
            PrinterJob job = PrinterJob.getPrinterJob();
            job.setPrintable(new Printable() {
                public int print(Graphics g, PageFormat pf, int page) {
                    if (page > 0) return NO_SUCH_PAGE;
                    g.translate((int) pf.getImageableX(), (int) pf.getImageableY());
                    d.getView().paint(g);
                    return PAGE_EXISTS;
                }
            });
            if (job.printDialog()) job.print();
        }
    };
    public static final IlvDashboardAction printPreview = new IlvDashboardAction("Dashboard.Action.PrintPreview") {
        public void perform(ActionEvent e, IlvDiagrammer d) {
            BufferedImage img = new BufferedImage(Math.max(1, d.getView().getWidth()), Math.max(1, d.getView().getHeight()), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            d.getView().paint(g);
            g.dispose();
            JOptionPane.showMessageDialog(d, new JScrollPane(new JLabel(new ImageIcon(img))), String.valueOf(getValue(NAME)), JOptionPane.PLAIN_MESSAGE);
        }
    };

    public IlvDashboardAction(String key) { super(key); }
    public IlvDashboardAction(String key, ResourceBundle bundle) { super(key, bundle); }

    private static IlvDashboardAction order(String key, final int delta) {
        return new IlvDashboardAction(key) {
            protected boolean isEnabled(IlvDiagrammer d) { return d != null && !d.getSelectedObjects().isEmpty(); }
            public void perform(ActionEvent e, IlvDiagrammer d) {
                for (Object o : d.getSelectedObjects()) {
                    IlvGraphic g = d.getEngine().getGraphic(o, true);
                    d.getEngine().getGrapher().reorder(g, delta);
                }
            }
        };
    }
    static File choose(boolean save) {
        JFileChooser c = new JFileChooser(new File("."));
        c.setFileFilter(new FileNameExtensionFilter("Dashboards (*.idbd)", "idbd"));
        int r = save ? c.showSaveDialog(null) : c.showOpenDialog(null);
        if (r != JFileChooser.APPROVE_OPTION) return null;
        File f = c.getSelectedFile();
        return save && f.getName().indexOf('.') < 0 ? new File(f.getPath() + ".idbd") : f;
    }
}
