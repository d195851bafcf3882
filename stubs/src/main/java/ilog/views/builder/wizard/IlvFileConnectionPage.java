// Stand-in for ilog.views.builder.wizard.IlvFileConnectionPage of the outside builder: a wizard
// page that asks for a data file's URL.
package ilog.views.builder.wizard;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

public class IlvFileConnectionPage extends IlvBuilderWizardPage {
    private final JTextField urlField = new JTextField(30);

    public IlvFileConnectionPage(String name) {
        super(name);
        setLayout(new BorderLayout());
        JPanel row = new JPanel(new BorderLayout());
        row.add(urlField, BorderLayout.CENTER);
        JButton browse = new JButton("...");
        browse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFileChooser fc = createFileChooser();
                if (fc.showOpenDialog(IlvFileConnectionPage.this) == JFileChooser.APPROVE_OPTION) {
                    try { urlField.setText(fc.getSelectedFile().toURI().toURL().toExternalForm()); } catch (Exception ex) { urlField.setText(""); }
                }
            }
        });
        row.add(browse, BorderLayout.EAST);
        add(row, BorderLayout.NORTH);
        JComponent preview = tablePreview = createTablePreview();
        add(preview != null ? preview : new JLabel(), BorderLayout.CENTER);
    }
    private JComponent tablePreview;

    public JTextField getURLField() { return urlField; }
    public JComponent getTablePreview() { return tablePreview; }
    public IlvBuilderWizard getBuilderWizard() { return (IlvBuilderWizard) getWizard(); }
    // Takes a file chosen for the page, showing it if it is good.
    public void fileSelected(URL url) { if (verify(url)) urlField.setText(url.toExternalForm()); }
    protected JFileChooser createFileChooser() {
        JFileChooser fc = new JFileChooser();
        FileFilter f = getFileFilter();
        if (f != null) fc.setFileFilter(f);
        return fc;
    }
    protected FileFilter getFileFilter() { return null; }
    protected JComponent createTablePreview() { return null; }
    protected boolean verify(URL url) { return url != null; }
    public boolean leavePage(int direction) {
        try {
            return verify(new URL(urlField.getText()));
        } catch (java.net.MalformedURLException e) {
            return false;
        }
    }
}
