// Stand-in for ilog.views.diagrammer.application.IlvDiagrammerOverview of the outside diagram
// library: a small drawing of the whole current diagram.
package ilog.views.diagrammer.application;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;
import ilog.views.diagrammer.IlvDiagrammer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class IlvDiagrammerOverview extends JPanel {
    public IlvDiagrammerOverview() {
        setPreferredSize(new Dimension(160, 120));
        setBackground(Color.WHITE);
        IlvDiagrammer.addCurrentDiagrammerListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) { repaint(); }
        });
    }
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        IlvDiagrammer d = IlvDiagrammer.getCurrentDiagrammer();
        if (d == null) return;
        IlvRect all = null;
        for (IlvGraphicEnumeration e = d.getEngine().getGrapher().getObjects(); e.hasMoreElements(); ) {
            IlvRect r = e.nextElement().boundingBox();
            if (all == null) all = r; else all.add(r);
        }
        if (all == null || all.width == 0 || all.height == 0) return;
        double s = Math.min((getWidth() - 8) / all.width, (getHeight() - 8) / all.height);
        IlvTransformer t = new IlvTransformer(s, 0, 0, s, 4 - all.x * s, 4 - all.y * s);
        g.setColor(Color.GRAY);
        for (IlvGraphicEnumeration e = d.getEngine().getGrapher().getObjects(); e.hasMoreElements(); ) {
            IlvGraphic o = e.nextElement();
            IlvRect r = o.boundingBox(t);
            g.drawRect(r.xFloor(), r.yFloor(), r.widthFloor(), r.heightFloor());
        }
    }
}
