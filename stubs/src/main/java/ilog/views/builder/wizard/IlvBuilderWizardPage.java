// Stand-in for ilog.views.builder.wizard.IlvBuilderWizardPage of the outside diagram library: only what the callers use.
package ilog.views.builder.wizard;

public class IlvBuilderWizardPage {
}
