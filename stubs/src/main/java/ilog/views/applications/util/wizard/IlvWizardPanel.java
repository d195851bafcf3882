// Stand-in for ilog.views.applications.util.wizard.IlvWizardPanel of the outside diagram library: only what the callers use.
package ilog.views.applications.util.wizard;

public class IlvWizardPanel {
}
