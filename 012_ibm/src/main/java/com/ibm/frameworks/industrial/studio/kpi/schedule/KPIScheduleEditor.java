/*
 * Builds a Swing form for entering a KPI schedule, stacked in one GridBag column. From top to
 * bottom it holds a name, scope and start-date block, then a bordered block of three mutually
 * exclusive run-duration choices with their end-date and frequency panels, then an enable check
 * box, then save and cancel buttons. The constructor first creates and lays out every component in
 * initialize, then registers the editable sub-fields with a ModifiableFormHelper, and then
 * attaches a listener. That order matters because the registration dereferences panels that exist
 * only after initialize. The state set by setUIState decides which controls are usable, and the
 * modification listener shares the modified flag and formState with the form to toggle Save while
 * editing.
 */
package com.ibm.frameworks.industrial.studio.kpi.schedule;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiButton;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiCheckBox;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiPanel;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiRadioButton;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiTextField;
import com.ibm.frameworks.industrial.studio.kpi.component.ModifiableFormHelper;
import com.ibm.frameworks.industrial.studio.kpi.component.ScheduleDatePanel;
import com.ibm.frameworks.industrial.studio.kpi.component.ScheduleFrequencyPanel;
import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.IndicatesIfModified;
import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.ModifiedListener;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/**
 * The KPI Schedule Editor that contains the panel where the actual KPI Schedule details are entered.
 * 
 */
public class KPIScheduleEditor extends JPanel {

    private static final long serialVersionUID = -3233770334874790277L;

    public static final String COPYRIGHT = "\n\n" + "Licensed Materials - Property of Acme\n\n"
            + "Acme Integrated Information Core PID 5724-Y59IB\n\n"
            + "(C) Copyright Acme Corp. 2011, All Rights Reserved\n\n"
            + "US Government Users Restricted Rights - Use, duplication or\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\n"
            + "Acme Corp.\n\n";

    /**
     * NEW leaves the name field enabled, EDIT freezes the name and lets Save follow the modified
     * flag, and READ_ONLY disables everything except Cancel; see setUIState.
     */
    public enum ENTRY_STATE {
        NEW, EDIT, READ_ONLY
    };

    /**
     * Holds the last value reported by the modification listener. Both startMonitoringChanges and
     * stopMonitoringChanges reset it to false, and hasBeenModified reads it.
     */
    private boolean modified = false;

    /** The state of the form. */
    private ENTRY_STATE formState;

    /** The start date panel */
    private ScheduleDatePanel startDatePanel;

    /** The save button for the popup */
    private KpiButton saveButton = new KpiButton();

    /** The cancel button for the popup */
    private KpiButton cancelButton = new KpiButton();

    /** The end date panel */
    private ScheduleDatePanel endDatePanel;

    /** The until frequency panel */
    private ScheduleFrequencyPanel untilFrequencyPanel;

    /** The forever frequency panel */
    private ScheduleFrequencyPanel foreverFrequencyPanel;

    /** The repeat until radio button */
    private KpiRadioButton radButtonUntil;

    /** The run forever radio button */
    private KpiRadioButton radButtonForever;

    /** The run once radio button */
    private KpiRadioButton radButtonOnce;

    /** The name of the KPI that the schedule is for */
    private KpiTextField kpiNameField = new KpiTextField();

    /** The scope of the KPI that the schedule is for */
    private KpiTextField kpiScopeField = new KpiTextField();
    /**
     * Created in initialize rather than at declaration, so it stays null until the constructor has
     * run that step.
     */
    private KpiCheckBox enableSchedule;

    /**
     * @return the kpiScopeField
     */
    public KpiTextField getKpiScopeField() {
        return kpiScopeField;
    }

    /**
     * @param kpiScopeField
     *            the kpiScopeField to set
     */
    public void setKpiScopeField(KpiTextField kpiScopeField) {
        this.kpiScopeField = kpiScopeField;
    }

    /**
     * @return the enableSchedule
     */
    public KpiCheckBox getEnableSchedule() {
        return enableSchedule;
    }

    /**
     * @param enableSchedule
     *            the enableSchedule to set
     */
    public void setEnableSchedule(KpiCheckBox enableSchedule) {
        this.enableSchedule = enableSchedule;
    }

    /** The panel that holds KPI name, scope and start date */
    private KpiPanel namePanel;

    /** The panel that holds fields related to repeat until */
    private KpiPanel repeatPanel;

    /**
     * @return the startDatePanel
     */
    public ScheduleDatePanel getStartDatePanel() {
        return startDatePanel;
    }

    /**
     * @param startDatePicker
     *            the startDatePanel to set
     */
    public void setStartDatePanel(ScheduleDatePanel startDatePicker) {
        this.startDatePanel = startDatePicker;
    }

    public KpiButton getCancelButton() {
        return cancelButton;
    }

    public void setCancelButton(KpiButton cancelButton) {
        this.cancelButton = cancelButton;
    }

    public KpiButton getSaveButton() {
        return saveButton;
    }

    public void setSaveButton(KpiButton saveButton) {
        this.saveButton = saveButton;
    }

    /**
     * @return the endDatePanel
     */
    public ScheduleDatePanel getEndDatePanel() {
        return endDatePanel;
    }

    /**
     * @param endDatePicker
     *            the endDatePanel to set
     */
    public void setEndDatePanel(ScheduleDatePanel endDatePicker) {
        this.endDatePanel = endDatePicker;
    }

    /**
     * @return the untilFrequencyPanel
     */
    public ScheduleFrequencyPanel getUntilFrequencyPanel() {
        return untilFrequencyPanel;
    }

    /**
     * @param untilFrequencyPanel
     *            the untilFrequencyPanel to set
     */
    public void setUntilFrequencyPanel(ScheduleFrequencyPanel untilFrequencyPanel) {
        this.untilFrequencyPanel = untilFrequencyPanel;
    }

    /**
     * @return the foreverFrequencyPanel
     */
    public ScheduleFrequencyPanel getForeverFrequencyPanel() {
        return foreverFrequencyPanel;
    }

    /**
     * @param foreverFrequencyPanel
     *            the foreverFrequencyPanel to set
     */
    public void setForeverFrequencyPanel(ScheduleFrequencyPanel foreverFrequencyPanel) {
        this.foreverFrequencyPanel = foreverFrequencyPanel;
    }

    /**
     * @return the radButtonUntil
     */
    public KpiRadioButton getRadButtonUntil() {
        return radButtonUntil;
    }

    /**
     * @param radButtonUntil
     *            the radButtonUntil to set
     */
    public void setRadButtonUntil(KpiRadioButton radButtonUntil) {
        this.radButtonUntil = radButtonUntil;
    }

    public KpiTextField getNameField() {
        return kpiNameField;
    }

    /**
     * Returns the same field object as getKpiScopeField.
     */
    public KpiTextField getScopeField() {
        return kpiScopeField;
    }

    /**
     * Basic constructor. Sets up and positions UI components appropriately
     */
    public KPIScheduleEditor() {
        // initialize must come first, because setUpModifiableComponents reads the date, frequency
        // and radio components it creates. The helper itself is already available here: instance
        // field initializers, mfHelper's included, run before the constructor body even though
        // that field is declared further down.
        initialize();
        setUpModifiableComponents();
        mfHelper.addModifiedListener(new ScheduleEditorModificationListener());

    }

    /**
     * Initializes and positions the GUI components.
     */
    private void initialize() {
        // Lays out four rows in column 0: the name block, the repeat block stretched horizontally,
        // the enable check box, and the buttons anchored east. A fresh GridBagConstraints for each
        // row keeps settings such as fill from leaking into the next cell.
        setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(5, 10, 0, 5);
        namePanel = getNameScopeStartPanel();
        add(namePanel, gbc);

        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(25, 10, 0, 5);
        repeatPanel = getRepeatPanel();
        add(repeatPanel, gbc);
        
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.insets = new Insets(25, 10, 0, 5);
        enableSchedule = new KpiCheckBox(Messages.getMessage("KPISCHEDULE.ENABLESCHEDULE"));
        enableSchedule.setBackground(getBackground());
        add(enableSchedule,gbc);

        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.insets = new Insets(25, 0, 20, 0);
        add(getButtonsPanel(), gbc);

        // clear and setUIState run last because they dereference the panels and buttons built
        // above. The form therefore starts with default dates and frequencies in the NEW state.
        clear();
        setUIState(ENTRY_STATE.NEW);

    }

    /**
     * Places labels in column 0 and inputs in column 1 across three rows: name, scope and start
     * date. It creates startDatePanel as a side effect, so that field is null until this method
     * runs.
     */
    private KpiPanel getNameScopeStartPanel() {
        KpiPanel nameStartPanel = new KpiPanel();

        nameStartPanel.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        nameStartPanel.add(new JLabel(Messages.getMessage("KPISCHEDULE.NAME")), gbc);

        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 1;
        gbc.gridy = 0;
        nameStartPanel.add(kpiNameField, gbc);

        // Reuses the constraints object from the name field. Only anchor, gridx and gridy were set
        // on it, so overwriting those three puts the scope label at column 0, row 1 with all other
        // settings at their defaults.
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 1;
        nameStartPanel.add(new JLabel(Messages.getMessage("KPISCHEDULE.SCOPE")), gbc);

        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 1;
        gbc.gridy = 1;
        nameStartPanel.add(kpiScopeField, gbc);

        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 2;
        nameStartPanel.add(new JLabel(Messages.getMessage("KPISCHEDULE.STARTDATE")), gbc);

        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 1;
        gbc.gridy = 2;
        // This is the only nonzero weightx in the panel, so any extra horizontal width goes to the
        // start-date column.
        gbc.weightx = 0.7;
        startDatePanel = new ScheduleDatePanel();
        nameStartPanel.add(startDatePanel, gbc);

        return nameStartPanel;
    }

    /**
     * Builds the run-duration block and assigns the three radio buttons, endDatePanel and both
     * frequency panels as side effects. The local name shadows the repeatPanel field, which
     * initialize sets from the return value. Rows start at 1, so row 0 stays empty.
     */
    private KpiPanel getRepeatPanel() {
        KpiPanel repeatPanel = new KpiPanel();

        repeatPanel.setLayout(new GridBagLayout());

        EtchedBorder etchedBorder = new EtchedBorder(EtchedBorder.LOWERED);
        repeatPanel.setBorder(etchedBorder);

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.insets = new Insets(15, 10, 0, 15);
        radButtonUntil = new KpiRadioButton(Messages.getMessage("KPISCHEDULE.REPEATUNTIL"));
        // Each of the three radio buttons calls updateRunDurationEditableFields when clicked, so
        // the editable panels follow the latest choice.
        radButtonUntil.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                updateRunDurationEditableFields();
            }
        });
        repeatPanel.add(radButtonUntil, gbc);

        radButtonUntil.setBackground(getBackground());

        // Labels sit east-aligned in column 0 so they line up against the inputs, which are
        // west-aligned in column 1.
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 0;
        gbc.gridy = 2;
        repeatPanel.add(new JLabel(Messages.getMessage("KPISCHEDULE.ENDDATE")), gbc);

        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 1;
        gbc.gridy = 2;
        endDatePanel = new ScheduleDatePanel();
        repeatPanel.add(endDatePanel, gbc);

        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 0;
        gbc.gridy = 3;
        repeatPanel.add(new JLabel(Messages.getMessage("KPISCHEDULE.FREQUENCY")), gbc);

        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 1;
        gbc.gridy = 3;
        untilFrequencyPanel = new ScheduleFrequencyPanel();
        repeatPanel.add(untilFrequencyPanel, gbc);

        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.insets = new Insets(15, 10, 0, 5);
        radButtonForever = new KpiRadioButton(Messages.getMessage("KPISCHEDULE.RUNFOREVER"));
        radButtonForever.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                updateRunDurationEditableFields();
            }
        });

        repeatPanel.add(radButtonForever, gbc);
        radButtonForever.setBackground(getBackground());

        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 0;
        gbc.gridy = 5;
        repeatPanel.add(new JLabel(Messages.getMessage("KPISCHEDULE.FREQUENCY")), gbc);

        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 1;
        gbc.gridy = 5;
        foreverFrequencyPanel = new ScheduleFrequencyPanel();
        // Starts disabled because no radio button is selected yet and
        // updateRunDurationEditableFields has not run.
        foreverFrequencyPanel.setEnabled(false);
        repeatPanel.add(foreverFrequencyPanel, gbc);

        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 6;
        gbc.insets = new Insets(15, 10, 15, 5);
        radButtonOnce = new KpiRadioButton(Messages.getMessage("KPISCHEDULE.RUNONCE"));
        radButtonOnce.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                updateRunDurationEditableFields();
            }
        });

        repeatPanel.add(radButtonOnce, gbc);
        radButtonOnce.setBackground(getBackground());

        // The ButtonGroup allows at most one of the three buttons to be selected, but it selects
        // none. A fresh form therefore has no run-duration choice until one is clicked or set in
        // code.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(radButtonUntil);
        buttonGroup.add(radButtonForever);
        buttonGroup.add(radButtonOnce);

        return repeatPanel;
    }

    /**
     * @return the radButtonForever
     */
    public KpiRadioButton getRadButtonForever() {
        return radButtonForever;
    }

    /**
     * @param radButtonForever
     *            the radButtonForever to set
     */
    public void setRadButtonForever(KpiRadioButton radButtonForever) {
        this.radButtonForever = radButtonForever;
    }

    /**
     * Sets up the panel that holds the SAVE/CANCEL buttons.
     * 
     * @return the panel that holds the SAVE/CANCEL buttons.
     */
    private KpiPanel getButtonsPanel() {
        KpiPanel buttonsPanel;

        buttonsPanel = new KpiPanel();
        buttonsPanel.setLayout(new BorderLayout());

        // Distinct action commands let a listener on the buttons tell Save from Cancel.
        // BEFORE_LINE_BEGINS puts Save at the leading edge and AFTER_LINE_ENDS puts Cancel at the
        // trailing edge, which is left and right in a left-to-right layout.
        saveButton.setActionCommand("SCHEDULE_ACTION_SAVE_COMMAND");
        saveButton.setText(KPIScheduleFormConstants.ACTION_SAVE);
        buttonsPanel.add(saveButton, BorderLayout.BEFORE_LINE_BEGINS);

        cancelButton.setActionCommand("SCHEDULE_ACTION_CANCEL_COMMAND");
        cancelButton.setText(KPIScheduleFormConstants.ACTION_CANCEL);
        buttonsPanel.add(cancelButton, BorderLayout.AFTER_LINE_ENDS);

        return buttonsPanel;
    }

    /**
     * Updates the UI of the form based on its state.
     * 
     * @param formState
     *            The state of the form.
     */
    public void setUIState(ENTRY_STATE formState) {
        // The state is recorded first so the modification listener can see it. NEW enables the
        // name field and Save; EDIT disables both and leaves Save to be turned on by the listener
        // once a change is reported; READ_ONLY delegates to disableForm. Cancel is enabled in
        // every state. Neither NEW nor EDIT re-enables what disableForm switched off.
        this.formState = formState;

        if (formState == ENTRY_STATE.NEW) {
            kpiNameField.setEnabled(true);
            saveButton.setEnabled(true);
        } else if (formState == ENTRY_STATE.EDIT) {
            kpiNameField.setEnabled(false);
            
            saveButton.setEnabled(false);
        } else if (formState == ENTRY_STATE.READ_ONLY) {
            disableForm();
        }

        cancelButton.setEnabled(true);

    }

    /**
     * Resets the date and frequency fields in the form to their default state
     */
    public void clear() {
        // Resets only the four date and frequency panels; the name, scope, radio selection and
        // check box keep their values.
        startDatePanel.clear();
        endDatePanel.clear();
        untilFrequencyPanel.clear();
        foreverFrequencyPanel.clear();
    }

    /**
     * Disables all interactive UI Components except the cancel button.
     */
    private void disableForm() {
        // Text fields are made non-editable rather than disabled. The radio buttons, Save and the
        // check box are disabled, and the panels go through setEntryStatus. Cancel is not touched,
        // so the enabling in setUIState still holds.
        kpiNameField.setEditable(false);
        kpiScopeField.setEditable(false);
        startDatePanel.setEntryStatus(false);
        endDatePanel.setEntryStatus(false);
        untilFrequencyPanel.setEntryStatus(false);
        foreverFrequencyPanel.setEntryStatus(false);
        radButtonForever.setEnabled(false);
        radButtonUntil.setEnabled(false);
        radButtonOnce.setEnabled(false);
        saveButton.setEnabled(false);
        enableSchedule.setEnabled(false);
    }

    /**
     * @return the formState
     */
    public ENTRY_STATE getUIState() {
        return formState;
    }

    public void updateRunDurationEditableFields() {
        // The buttons are checked in the order Once, Forever, Until. Once disables all three
        // panels, Forever enables only the forever frequency, and Until enables the end date and
        // the until frequency. With no button selected, no branch runs and the panels keep their
        // current status.
        if (radButtonOnce.isSelected()) {
            endDatePanel.setEntryStatus(false);
            untilFrequencyPanel.setEntryStatus(false);
            foreverFrequencyPanel.setEntryStatus(false);
        } else if (radButtonForever.isSelected()) {
            endDatePanel.setEntryStatus(false);
            untilFrequencyPanel.setEntryStatus(false);
            foreverFrequencyPanel.setEntryStatus(true);
        } else if (radButtonUntil.isSelected()) {
            endDatePanel.setEntryStatus(true);
            untilFrequencyPanel.setEntryStatus(true);
            foreverFrequencyPanel.setEntryStatus(false);
        }
    }

    /**
     * @return the radButtonOnce
     */
    public KpiRadioButton getRadButtonOnce() {
        return radButtonOnce;
    }

    /**
     * @return <code>true</code> if the content of this object has been modified; <code>false</code> otherwise.
     */
    public boolean hasBeenModified() {
        return modified;
    }
    
    private ModifiableFormHelper mfHelper = new ModifiableFormHelper();

    private void setUpModifiableComponents() {
        // Registers these components with the helper: the date and time fields of both date
        // panels, the number and type fields of both frequency panels, the until and forever radio
        // buttons, the check box, and the name and scope fields. radButtonOnce is not among them.
        mfHelper.addModifiableComponent(endDatePanel.getDateField());
        mfHelper.addModifiableComponent(endDatePanel.getTimeField());
        mfHelper.addModifiableComponent(startDatePanel.getDateField());
        mfHelper.addModifiableComponent(startDatePanel.getTimeField());
        mfHelper.addModifiableComponent(untilFrequencyPanel.getFreqNoField());
        mfHelper.addModifiableComponent(untilFrequencyPanel.getFreqTypeField());
        mfHelper.addModifiableComponent(foreverFrequencyPanel.getFreqNoField());
        mfHelper.addModifiableComponent(foreverFrequencyPanel.getFreqTypeField());
        mfHelper.addModifiableComponent(radButtonUntil);
        mfHelper.addModifiableComponent(radButtonForever);
        mfHelper.addModifiableComponent(enableSchedule);
        mfHelper.addModifiableComponent(kpiNameField);
        mfHelper.addModifiableComponent(kpiScopeField);
    }
    
    /**
     * Starts monitoring changes in the GUI attributes.
     */
    public void startMonitoringChanges() {
        // Clears the flag before asking the helper to set its initial values, so a new monitoring
        // session starts unmodified.
        modified = false;
        mfHelper.setInitialValue();
    }
    
    /**
     * Stops monitoring changes in the GUI attributes.
     */
    public void stopMonitoringChanges() {
        // Also clears the flag, so hasBeenModified reports false after monitoring stops until the
        // listener reports again.
        modified = false;
        mfHelper.unsetInitialValue();
    }

    /**
     * As an inner class, the listener writes the outer modified field and reads formState
     * directly.
     */
    class ScheduleEditorModificationListener implements ModifiedListener {
        /**
         * {@inheritDoc}
         */
        @Override
        public void modified(IndicatesIfModified im) {
            // The reported flag is copied in every state, but only in EDIT does it drive Save. For
            // example, if the helper reports a changed end date as modified, Save is enabled, and
            // a later report of false disables it again. In NEW and READ_ONLY, Save keeps whatever
            // setUIState gave it.
            modified = im.getModified();
            if (formState == ENTRY_STATE.EDIT) {
                if (modified) {
                    getSaveButton().setEnabled(true);
                } else {
                    getSaveButton().setEnabled(false);
                }
            }
        }
    }
    
}
