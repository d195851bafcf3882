// Stand-in for ilog.views.builder.wizard.IlvBuilderWizardPage of the outside builder.
package ilog.views.builder.wizard;

import ilog.views.applications.util.wizard.IlvWizardPage;

public class IlvBuilderWizardPage extends IlvWizardPage {
    public IlvBuilderWizardPage(String name) { super(name); }
}
