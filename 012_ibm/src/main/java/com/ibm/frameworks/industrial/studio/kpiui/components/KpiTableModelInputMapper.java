/*
 * Maps KPIOperandInputVO rows to table cells by column index and back: 0 name, 1 unit of measure,
 * 2 value, 3 function aggregation, 4 period aggregation, 5 measurement URI. getRowValue formats
 * cells for display and setRowValue writes edited text back onto the row. The period column
 * round-trips through the KPI.INPUT.PERIOD message pattern, so dateToString and stringToDateLong
 * must agree on that pattern. update copies selected fields from one row onto another, and add and
 * copy create rows for the table.
 */
package com.ibm.frameworks.industrial.studio.kpiui.components;

import com.ibm.frameworks.industrial.kpi.studio.KPIOperandInputVO;
import com.ibm.frameworks.industrial.kpi.studio.uom.UOMUtil;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.kpi.component.TableModelMapper;
import com.ibm.frameworks.industrial.studio.kpi.instance.operands.Period;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class KpiTableModelInputMapper implements TableModelMapper {

    private static final String copyright = "Licensed Material - Property of Acme\n (C) Copyright Acme Ltd 2011. All Rights Reserved.\n"
            + " US Government Users Restricted Rights -\n Use, duplication or disclosure restricted by GSA ADP schedule contract with Acme Ltd.";

    /**
     * Localized titles whose index order matches columns 0 to 4 of getRowValue.
     */
    public static String[] headers = new String[] {
        Messages.getMessage("KPI.TABLE.HEADER.INPUT.NAME"),
        Messages.getMessage("KPI.TABLE.HEADER.INPUT.UNITOFMEASURE"),
        Messages.getMessage("KPI.TABLE.HEADER.INPUT.VALUE"),
        Messages.getMessage("KPI.TABLE.HEADER.INPUT.FUNCTIONAGGREGATION"),
        Messages.getMessage("KPI.TABLE.HEADER.INPUT.PERIODAGGREGATION")
    };

    public static final String TITLE = Messages.getMessage("KPI.TABLE.HEADER.INPUT.TITLE");
    /**
     * Mask used only by parseDate to build the shared date formatter.
     */
    public static final String DATE_FORMAT = Messages.getMessage("KPITABLE.DATE_MASK");
    private static final String BRACKET_OPEN = Messages.getMessage("KPITABLE.BRACKET_OPEN");
    private static final String BRACKET_CLOSE = Messages.getMessage("KPITABLE.BRACKET_CLOSE");
    private static final String SPACE = " ";
    
    /**
     * Static, so it is created on the first parseDate call and then reused by every instance.
     */
    private static DateFormat simpleDateFormat;

    @Override
    public String getRowValue(Object row, int column) {
        if (row instanceof KPIOperandInputVO) {
            KPIOperandInputVO vo = (KPIOperandInputVO) row;

            switch (column) {
                case 0: {
                    return vo.getName();
                }
                case 1: {
                    return getUOMDisplayValue(vo.getUom());
                }
                case 2: {
                    return vo.getValue();
                }
                case 3: {
                    return vo.getFunctionAggregationName();
                }
                case 4: {
                    return dateToString(vo.getPeriodAggregation());
                }
                case 5: {
                    return vo.getMeasurementValueUri();
                }
            }
        }

        return null;
    }

    private String getUOMDisplayValue(String uomSymbol){
        // A null symbol is shown as "null" by the concatenation, followed by its looked-up type in
        // brackets, e.g. "kg (type)".
        return uomSymbol + SPACE + BRACKET_OPEN + UOMUtil.lookupUOMType(uomSymbol) + BRACKET_CLOSE;
    }

    /**
     * A stored 0 means no period and shows as an empty cell, which stringToDateLong maps back to
     * 0.
     */
    private String dateToString(long date) {
        if (date == 0) {
            return "";
        }
        final Period period = Period.getInstance()
                                    .setTime(date);
        
       // Period splits the milliseconds into days, hours and minutes, which fill placeholders 0, 1
       // and 2 of the pattern in that order.
       return Messages.getMessage("KPI.INPUT.PERIOD", new Integer[]{new Integer(period.getDays()), new Integer(period.getHours()), new Integer(period.getMinutes())});
  
    }
 
    /**
     * DateFormat.parse reads from the start of the text, so a readable date followed by extra text
     * still parses, while unreadable text gives null.
     */
    public Date parseDate(String dateString) {
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat(DATE_FORMAT);
        }

        try {
            return simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            return null;
        }
    }

    @Override
    public String setRowValue(Object row, int column, Object value) {
        if (row instanceof KPIOperandInputVO) {
            KPIOperandInputVO vo = (KPIOperandInputVO) row;

            switch (column) {
                case 0: {
                    vo.setName((String) value);
                    break;
                }
                case 1: {
                    vo.setUnitOfMeasure((String) value);
                    break;
                }
                case 2: {
                    vo.setValue((String) value);
                    break;
                }
                case 3: {
                    vo.setFunctionAggregationName((String) value);
                    break;
                }
                case 4: {
                    // Column 4 is read back as the day/hour/minute text that getRowValue shows.
                    vo.setPeriodAggregation(stringToDateLong((String) value));
                    break;
                }
                case 5: {
                    vo.setMeasurementValueUri((String) value);
                    break;
                }
            }
        }

        return (String) value;
    }

    /**
     * Updates one KPIOperandInputVO object from a second given KPIOperandInputVO object.
     */
    @Override
    public void update(Object oldRow, Object newRow) {
        // Both arguments must be KPIOperandInputVO; value and measurement URI of oldRow are left
        // as they were.
        KPIOperandInputVO oldvo = (KPIOperandInputVO) oldRow;
        KPIOperandInputVO newvo = (KPIOperandInputVO) newRow;

        oldvo.setName(newvo.getName());
        oldvo.setUnitOfMeasure(newvo.getUom());
        oldvo.setFunctionAggregationName(newvo.getFunctionAggregationName());
        oldvo.setFunctionAggregationId(newvo.getFunctionAggregationId());
        oldvo.setPeriodAggregation(newvo.getPeriodAggregation());
    }

    private long stringToDateLong(String value) {
        // A blank cell is no period, as dateToString shows it. Text in another form than
        // KPI.INPUT.PERIOD leaves no parsed parts, so it fails the edit with a NullPointerException.
        if (value.trim().length() == 0) {
            return 0;
        }
        // The casts to String hold only while the pattern's placeholders carry no number or date
        // format type, since MessageFormat returns String just for plain ones.
        Object[] parts = new MessageFormat(Messages.getMessage("KPI.INPUT.PERIOD")).parse(value, new ParsePosition(0));
        // Period turns the day, hour and minute text back into milliseconds, the inverse of
        // dateToString.
        return Period.getInstance().setTime((String) parts[0], (String) parts[1], (String) parts[2]).getMilliseconds();
    }

    @Override
    public Object add() {
        // A new row starts as an empty KPIOperandInputVO.
        return new KPIOperandInputVO();
    }

    /**
     * Create a new KPIOperandInputVo object based on a given object.
     */
    @Override
    public Object copy(Object value) {
        // The argument must be a KPIOperandInputVO, since it is cast before the copy is made.
        return ((KPIOperandInputVO) value).defensiveCopy();
    }
}
