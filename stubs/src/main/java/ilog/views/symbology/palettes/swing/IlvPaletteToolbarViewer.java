// Stand-in for ilog.views.symbology.palettes.swing.IlvPaletteToolbarViewer of the outside diagram
// library: shows the symbols of one palette as buttons that can be clicked or dragged. A click
// fires the property "selectedSymbol".
package ilog.views.symbology.palettes.swing;

import ilog.views.symbology.palettes.IlvPalette;
import ilog.views.symbology.palettes.IlvPaletteSymbol;

import java.awt.GridLayout;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.TransferHandler;

public class IlvPaletteToolbarViewer extends JPanel {
    private IlvPalette palette;
    private IlvPaletteSymbol selected;

    public IlvPaletteToolbarViewer() { super(new GridLayout(0, 2, 4, 4)); }
    public IlvPalette getPalette() { return palette; }
    public void setPalette(IlvPalette p) {
        palette = p;
        removeAll();
        if (p != null) for (IlvPaletteSymbol s : p.getSymbols()) add(button(s));
        revalidate();
        repaint();
    }
    public IlvPaletteSymbol getSelectedSymbol() { return selected; }
    public void setSelectedSymbol(IlvPaletteSymbol s) {
        IlvPaletteSymbol old = selected;
        selected = s;
        firePropertyChange("selectedSymbol", old, s);
    }
    private JButton button(final IlvPaletteSymbol s) {
        final JButton b = new JButton(s.getLabel(), s.getIcon());
        b.setVerticalTextPosition(SwingConstants.BOTTOM);
        b.setHorizontalTextPosition(SwingConstants.CENTER);
        b.setToolTipText(s.getFullID());
        b.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { setSelectedSymbol(s); }
        });
        b.setTransferHandler(new TransferHandler() {
            public int getSourceActions(JComponent c) { return COPY; }
            protected Transferable createTransferable(JComponent c) {
                return new IlvPaletteObjectTransferable(new IlvPaletteDragAndDropData(s, IlvPaletteToolbarViewer.this));
            }
        });
        b.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent e) {
                b.getTransferHandler().exportAsDrag(b, e, TransferHandler.COPY);
            }
        });
        return b;
    }
}
