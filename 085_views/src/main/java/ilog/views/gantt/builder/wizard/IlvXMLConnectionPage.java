package ilog.views.gantt.builder.wizard;

import ilog.views.applications.util.wizard.IlvWizardPage;
import ilog.views.applications.util.wizard.IlvWizardPanel;
import ilog.views.builder.wizard.IlvBuilderWizardPage;
import ilog.views.builder.wizard.IlvFileConnectionPage;
import ilog.views.builder.wizard.IlvXMLPage;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.builder.swing.IlvGanttTableModel;
import ilog.views.gantt.model.IlvDefaultGanttModel;
import ilog.views.gantt.project.IlvGanttDataSource;
import ilog.views.gantt.project.IlvGanttXMLDataSource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * This page allows the user to connect to an existing Gantt data source.
 */
public class IlvXMLConnectionPage
    extends IlvXMLPage
{
    private static final String messageKey =
	"GanttWizard.DataXMLConnectionPage.GanttDataFile";
    /**
     * Relative path, resolved against the current working directory.
     */
    private static final String defaultDirectory = "data/examples/";

    private IlvGanttModel ganttModel;
    private IlvGanttXMLDataSource xmlDataSource;
    private IlvGanttModelDescriptor modelDescriptor;

    /**
     * Constructor.
     */
    public IlvXMLConnectionPage(){
	ganttModel = new IlvDefaultGanttModel();
    }

    protected JComponent createTablePreview(){
	return new IlvGanttModelTablePanel();
    }

    @Override
    protected JFileChooser createFileChooser(){
	JFileChooser fc = super.createFileChooser();
	fc.setCurrentDirectory(new File(defaultDirectory));
	return fc;
    }

    protected FileFilter getFileFilter(){
	return new FileFilter(){
		@Override
		public boolean accept(File f) {
		    // Lower-cased so the extension test ignores case, for example ".XML".
		    String name = f.getName().toLowerCase();
		    return f.isDirectory() ||
			name.endsWith(".sdxl") ||
			name.endsWith(".xml");
		}

		@Override
		public String getDescription() {
		    return IlvWizardPanel.getMessage(messageKey);
		}
	    };
    }

    /**
     * Any exception while reading means the URL is rejected. The preview is cleared first, so a
     * failed read leaves it empty rather than showing the previous file.
     */
    protected boolean verify(URL url){
	// Try to read the model. If we succeed in reading it, return true.
	// Else return false
	try{
	    // Get rid of the previous model
	    resetModels();

	    // Read the model
	    ((IlvGanttModelTablePanel)getTablePreview())
		.setGanttModel(getBuilderWizard().getBuilder().getApplication(),
		     null);
	    // A new data source is made on each verify, so the descriptor built on leaving refers to
	    // the file last read.
	    xmlDataSource = new IlvGanttXMLDataSource();
	    xmlDataSource.setDataURL(url);
	    xmlDataSource.read(ganttModel);

	    // Put the model in the preview panel.
	    ((IlvGanttModelTablePanel)getTablePreview())
		.setGanttModel(getBuilderWizard().getBuilder().getApplication(), ganttModel);
	    return true;
	} catch(Exception ex){
	    return false;
	}
    }

    // Empty the models properly
    private void resetModels() {
 	// Each table model is detached on its own, so a RuntimeException from one does not stop the
 	// others. A new Gantt model is created afterwards so the next read does not add to old data.
 	try{
	    ((IlvGanttTableModel)
	     (((IlvGanttModelTablePanel)getTablePreview()).getActivityTableModel())).setGanttModel(null);
	} catch (RuntimeException ex) {
	}
 	try{
	    ((IlvGanttTableModel)
	     (((IlvGanttModelTablePanel)getTablePreview()).getResourceTableModel())).setGanttModel(null);
	} catch (RuntimeException ex) {
	}
 	try{
	    ((IlvGanttTableModel)
	     (((IlvGanttModelTablePanel)getTablePreview()).getReservationTableModel())).setGanttModel(null);
	} catch (RuntimeException ex) {
	}
	try{
	    ((IlvGanttTableModel)
	     (((IlvGanttModelTablePanel)getTablePreview()).getConstraintTableModel())).setGanttModel(null);
	} catch (RuntimeException ex) {
	}
	ganttModel = new IlvDefaultGanttModel();
    }

    @Override
    public void setWizard(IlvWizardPanel wizard){
      super.setWizard(wizard);

      if(wizard != null){
	  // The Finish button state comes from the wizard, so this page matches the wizard's setting.
	  boolean isLast = IlvGanttWizard.getWizard(this).finishEnabled;
	  setFinishEnabled(isLast);
      }
    }

    @Override
    public void enterPage(){
	super.enterPage();

	// Retrieve the model descriptor stored in the wizard.
	modelDescriptor = IlvGanttWizard.getModelDescriptor(this);

	// Set the URL
	IlvGanttDataSource ds = modelDescriptor.getDataSource();
	if(ds instanceof IlvGanttXMLDataSource){
	    URL url = ((IlvGanttXMLDataSource)ds).getDataURL();
	    if(url != null){
		getURLField().setText(url.toExternalForm());
		// Rereads the file already held by the descriptor, so the preview shows it again when the
		// page is revisited.
		fileSelected(url);
	    }
	}
    }

    @Override
    public boolean leavePage(int desiredPage){

	if(!super.leavePage(desiredPage)){
	    return false;
	}

	// Pages 1 and 2 store a descriptor for the file just read. The finish listener removes itself
	// so it runs once per registration. Page 0 restores the descriptor saved on entering.
	if(desiredPage == 1 || desiredPage == 2){
	    final IlvGanttWizard wizard = (IlvGanttWizard)getWizard();
	    // We store the model in the wizard.
	    IlvGanttModelDescriptor modelDescriptor = createGanttModelDescriptor();
	    IlvGanttWizard.setModelDescriptor(this, modelDescriptor);

	    // When the wizard is closed, the models are reset
	    wizard.addFinishListener(new ActionListener(){
		    public void actionPerformed(ActionEvent e){
			// Get rid of model displayed in preview.
			resetModels();
			wizard.removeFinishListener(this);
		    }
		});
	} else if(desiredPage == 0) {
	    // Reset the model descriptor to the one we had when we first
	    // entered this page
	    IlvGanttWizard.setModelDescriptor(this, modelDescriptor);
	}

	return true;
    }

    protected IlvGanttModelDescriptor createGanttModelDescriptor(){
	return new IlvGanttModelDescriptor(ganttModel, xmlDataSource,
					   "ILOG_XML_SPECIAL_ID__");
    }
}
