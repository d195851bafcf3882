// Stand-in for ilog.views.symbology.palettes.swing.action.IlvPaletteLoadAction of the outside
// diagram library: asks for a palette descriptor file and loads it into a palette manager.
package ilog.views.symbology.palettes.swing.action;

import ilog.views.symbology.palettes.IlvPaletteManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class IlvPaletteLoadAction extends AbstractAction {
    private final Component parent;
    private final IlvPaletteManager manager;

    public IlvPaletteLoadAction(Component parent, IlvPaletteManager manager) {
        super("Load palette...");
        this.parent = parent; this.manager = manager;
    }
    public void actionPerformed(ActionEvent e) {
        JFileChooser chooser = new JFileChooser(new File("."));
        chooser.setMultiSelectionEnabled(true);
        if (chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION) return;
        for (File f : chooser.getSelectedFiles()) {
            try {
                manager.load(f.toURI().toURL());
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(parent, ex.getMessage(), "Palette", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
