/*
 * Wizard page where the user picks between the default renderer and a new renderer with its own
 * style. init reads the selected editable rule from the Gantt builder document and builds two
 * exclusive radio buttons. Their descriptions vary by whether the rule is an activity rule, and
 * whether its bean is a composite activity renderer. itemStateChanged turns Finish or Next on
 * according to the chosen button, so picking "new" leads to the palette page. leavePage commits
 * the rule for direction 2, after the redundant-rule check unless an identical rule exists outside
 * creation mode.
 */
package ilog.views.gantt.builder.editor.stylerule;

import ilog.views.applications.util.wizard.IlvBoxUtils;
import ilog.views.applications.util.wizard.IlvWizardPage;
import ilog.views.applications.util.wizard.IlvWizardPanel;
import ilog.views.builder.docview.IlvBuilderDocument;
import ilog.views.builder.util.IlvRuleSwingUtils;
import ilog.views.builder.wizard.IlvBuilderWizard;
import ilog.views.builder.wizard.IlvBuilderWizardPage;
import ilog.views.css.model.IlvRule;
import ilog.views.gantt.builder.docview.IlvGanttBuilderDocument;
import ilog.views.gantt.graphic.renderer.composite.IlvActivityCompositeGraphicRenderer;
import ilog.views.util.swing.SwingFactories;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

/**
 * The page used to choose between using a default renderer or creating a new
 * renderer with its own style.
 */
public class IlvRendererMappingPage
    extends IlvBuilderWizardPage
    implements ItemListener {

    private JRadioButton defaultButton;
    private JRadioButton newButton;
    private IlvRuleWizard ruleWizard;

    /**
     * Creates the renderer mapping page.
     */
    public IlvRendererMappingPage() {
        super("IlvRendererMappingPage");
    }

    /**
     * Initializes this page.
     */
    public void init() {
        super.init();
        
        // Assumes the owning wizard is an IlvRuleWizard; any other wizard makes this cast throw.
        ruleWizard = (IlvRuleWizard) getWizard();
        
        hidePreview(true);

        setTitle(IlvWizardPanel.getMessage("IlvRendererMappingPage.Title"));

        setNextPageName("IlvRendererPalettePage");

        JPanel panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);

        // Build the contents panel
        Box contentsPanel = SwingFactories.createVerticalBox();
        contentsPanel.setComponentOrientation(getComponentOrientation());
        contentsPanel.setBackground(Color.white);

        JTextArea introText = createTextArea(true);
        introText.setComponentOrientation(getComponentOrientation());
        introText.setText(IlvBuilderWizard.getMessage("IlvRendererMappingPage.Intro"));
        introText.setFont(IlvBoxUtils.plainFont);
        contentsPanel.add(createScrollPane(introText));

        contentsPanel.add(Box.createVerticalStrut(20));

        IlvGanttBuilderDocument doc = (IlvGanttBuilderDocument) ruleWizard.getDocument();
        // init calls getType on this rule without a null check, so a selected editable rule must
        // exist before the page is initialized.
        IlvRule baseRule = doc.getSelectedEditableRule();
        boolean isActRule = false;
        boolean isCGORule = false;


        // Putting the literal first keeps a null rule type from throwing; a null type just falls
        // to the generic descriptions.
        if ("activity".equals(baseRule.getType())) {
            isActRule = true;
            // A bean is built from the rule only to test its renderer class; isCGORule can be true
            // only inside this branch, so it implies isActRule.
            Object glyph = doc.makeBeanFromRule(baseRule);
            if (glyph instanceof IlvActivityCompositeGraphicRenderer) {
                isCGORule = true;
            }
        }

        defaultButton = new JRadioButton(IlvBuilderWizard.getMessage("IlvRendererMappingPage.Default"));
        defaultButton.setBackground(Color.white);
        defaultButton.setFont(IlvBoxUtils.plainFont);
        defaultButton.setComponentOrientation(getComponentOrientation());
        contentsPanel.add(defaultButton);
        Box box = SwingFactories.createHorizontalBox();
        box.setComponentOrientation(getComponentOrientation());
        box.setBackground(Color.white);
        box.add(Box.createHorizontalStrut(40));
        JTextArea ta = createTextArea(true);
        ta.setComponentOrientation(getComponentOrientation());
        ta.setFont(IlvBoxUtils.plainFont);
        // Three description variants: an activity rule whose bean is a composite renderer gets the
        // CGO text, any other activity rule the NoCGO text, and every other rule type the generic
        // one.
        if (isActRule) {
            if (isCGORule) {
                ta.setText(IlvBuilderWizard.getMessage("IlvRendererMappingPage.DefaultCGO.Description"));
            } else {
                ta.setText(IlvBuilderWizard.getMessage("IlvRendererMappingPage.DefaultNoCGO.Description"));
            }
        } else {
            ta.setText(IlvBuilderWizard.getMessage("IlvRendererMappingPage.Default.Description"));
        }
        box.add(createScrollPane(ta));
        contentsPanel.add(box);

        contentsPanel.add(Box.createVerticalStrut(15));

        newButton = new JRadioButton(IlvBuilderWizard.getMessage("IlvRendererMappingPage.New"));
        newButton.setBackground(Color.white);
        newButton.setFont(IlvBoxUtils.plainFont);
        newButton.setComponentOrientation(getComponentOrientation());
        contentsPanel.add(newButton);
        box = SwingFactories.createHorizontalBox();
        box.setComponentOrientation(getComponentOrientation());
        box.setBackground(Color.white);
        box.add(Box.createHorizontalStrut(40));
        ta = createTextArea(true);
        ta.setComponentOrientation(getComponentOrientation());
        if (isActRule) {
            if (isCGORule) {
                ta.setText(IlvBuilderWizard.getMessage("IlvRendererMappingPage.NewCGO.Description"));
            } else {
                ta.setText(IlvBuilderWizard.getMessage("IlvRendererMappingPage.NewNoCGO.Description"));
            }
        } else {
            ta.setText(IlvBuilderWizard.getMessage("IlvRendererMappingPage.New.Description"));
        }
        ta.setFont(IlvBoxUtils.plainFont);
        box.add(createScrollPane(ta));
        contentsPanel.add(box);

        IlvBoxUtils.alignLeft(contentsPanel);
        IlvBoxUtils.alignTop(contentsPanel);

        panel.add(contentsPanel, BorderLayout.CENTER);

        add(panel);

        // The group keeps exactly one button selected; each switch fires a deselection for one
        // button and a selection for the other, both through this page's listener.
        ButtonGroup group = new ButtonGroup();
        group.add(defaultButton);
        group.add(newButton);

        defaultButton.addItemListener(this);
        newButton.addItemListener(this);
        // Runs after the listeners are registered, so the click reaches itemStateChanged and the
        // page opens with Finish enabled and Next disabled.
        defaultButton.doClick();
    }

    /**
     * Listens to selection changes.
     */
    public void itemStateChanged(ItemEvent e) {
        // Deselection events are ignored, so only the newly chosen button sets the Finish and Next
        // state.
        if (e.getStateChange() != ItemEvent.SELECTED) {
            return;
        }
        if (e.getSource() == defaultButton) {
            setFinishEnabled(true);
            setNextEnabled(false); // The default renderer needs no further page.
        } else if (e.getSource() == newButton) {
            setFinishEnabled(false);
            setNextEnabled(true);
        }
    }

    /**
     * Called when leaving the page.
     *
     * For direction 2, this method adds or changes the rule, unless
     * the handling of a redundant rule aborts the change.
     * @param direction The direction of the page change
     * @return <code>false</code> if the change is aborted
     */
    public boolean leavePage(int direction) {
        switch (direction) {
            // Only direction 2 does any work; every other direction returns true with nothing
            // changed.
            case 2 :
                IlvRule rule = ruleWizard.getCondition();
                IlvRule baseRule = ((IlvBuilderDocument) ruleWizard.getDocument()).getSelectedEditableRule();
                IlvRule sameRule = null;
                if (baseRule != null) {
                    // The identical-rule lookup runs only when a selected editable rule exists;
                    // otherwise sameRule stays null and the redundancy check below always runs.
                    sameRule = ruleWizard.getDocument().getCSS().getSameRule(rule);
                }
                // The redundancy check runs in creation mode or when no identical rule exists.
                // When editing with an identical rule already in the style sheet, it is skipped.
                if (sameRule == null || ruleWizard.isCreationMode()) {
                    if (!IlvRuleSwingUtils.manageRedundantRule(rule, ruleWizard.getDocument(), this)) {
                        // Returning false keeps the wizard on this page, and neither addRule nor
                        // changeRule is called.
                        return false;
                    }
                }
                if (ruleWizard.isCreationMode()) {
                    ruleWizard.addRule();
                } else {
                    ruleWizard.changeRule();
                }
                break;
        }
        return true;
    }
}
