/*
 * Revalidates a date text field of a period input pane each time its document changes. Format and
 * date-order checks go to the calendar validator along with the field's original border.
 * Insertions also report the combined outcome to the pane, while removals run both checks without
 * reporting.
 */
package com.ibm.frameworks.industrial.studio.charts.calendar.listener;

import com.ibm.frameworks.industrial.studio.charts.calendar.CalendarValidator;
import com.ibm.frameworks.industrial.studio.charts.calendar.PeriodInputPane;

import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class InputDocumentHandler implements DocumentListener
{

    private String type;
    private JTextField textField;
    private PeriodInputPane periodInputPanel;
    /**
     * Captured before any validation runs, so the validators get the field's normal border to
     * restore.
     */
    private Border origBorder;

    public InputDocumentHandler(PeriodInputPane periodInputPanel, JTextField textField, String type)
    {
        super();
        this.periodInputPanel = periodInputPanel;
        this.textField = textField;
        this.type = type;
        this.origBorder = textField.getBorder();
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setTextField(JTextField textField)
    {
        this.textField = textField;
        // Re-captured so the border handed to the validators belongs to the new field, not the old
        // one.
        this.origBorder = textField.getBorder();
    }

    public void insertUpdate(DocumentEvent e)
    {
        boolean inputOk = CalendarValidator.validateDateFormat(periodInputPanel, textField, type, origBorder);

        // Short-circuit: the date comparison runs only when the format check passed, and the pane
        // receives false if either check fails.
        inputOk = inputOk
                && CalendarValidator.validateDateCompare(periodInputPanel, textField, origBorder);

        periodInputPanel.performInforError(inputOk);
    }

    public void removeUpdate(DocumentEvent e)
    {
        CalendarValidator.validateDateFormat(periodInputPanel, textField, type, origBorder);
        CalendarValidator.validateDateCompare(periodInputPanel, textField, origBorder);

    }

    public void changedUpdate(DocumentEvent e)
    {
    }

}
