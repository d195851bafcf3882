// Stand-in for ilog.views.dashboard.IlvDashboardKeySelectManager of the outside diagram library:
// moves the selection from symbol to symbol with the Tab key.
package ilog.views.dashboard;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

public class IlvDashboardKeySelectManager extends KeyAdapter {
    private final IlvDashboardDiagram diagram;

    public IlvDashboardKeySelectManager(IlvDashboardDiagram diagram) {
        this.diagram = diagram;
        diagram.getView().addKeyListener(this);
    }
    public IlvDashboardDiagram getDiagram() { return diagram; }
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() != KeyEvent.VK_TAB) return;
        List<IlvDashboardSymbol> all = new ArrayList<IlvDashboardSymbol>();
        int at = -1;
        for (IlvDashboardSymbol s : diagram) {
            if (diagram.isSelected(s.getModelObject())) at = all.size();
            all.add(s);
        }
        if (all.isEmpty()) return;
        diagram.deselectAll();
        diagram.setSelected(all.get((at + 1) % all.size()).getModelObject(), true);
        e.consume();
    }
}
