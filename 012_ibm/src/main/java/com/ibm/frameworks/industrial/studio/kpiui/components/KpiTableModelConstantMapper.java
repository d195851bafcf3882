package com.ibm.frameworks.industrial.studio.kpiui.components;

import com.ibm.frameworks.industrial.kpi.studio.KPIOperandConstantVO;
import com.ibm.frameworks.industrial.kpi.studio.uom.UOMUtil;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.kpi.component.TableModelMapper;

/**
 * This class provides functionality to map an input to a tableModel.
 *
 */
public class KpiTableModelConstantMapper implements TableModelMapper {
	/** The Copyright */
	private static final String copyright = "Licensed Material - Property of Example Vendor\n (C) Copyright Example Vendor 2011. All Rights Reserved.\n US Government Users Restricted Rights -\n Use, duplication or disclosure restricted by GSA ADP schedule contract with Example Vendor.";
	/**The Date Format String*/
	public static final String DATE_FORMAT = Messages.getMessage("KPITABLE.DATE_MASK");
	
	/**
	 * The brackets come from the message bundle, so their characters can change with the locale.
	 */
	private static final String BRACKET_OPEN = Messages.getMessage("KPITABLE.BRACKET_OPEN");
	private static final String BRACKET_CLOSE = Messages.getMessage("KPITABLE.BRACKET_CLOSE");
	private static final String SPACE = " ";
	
	/**The TITLE */
	public static final String TITLE = Messages.getMessage("KPI.TABLE.HEADER.CONSTANT.TITLE");
	/** The Column Headers*/
	public static String[] headers = { 
		Messages.getMessage("KPI.TABLE.HEADER.CONSTANTS.NAME"),
		Messages.getMessage("KPI.TABLE.HEADER.CONSTANTS.UNITOFMEASURE"),
		Messages.getMessage("KPI.TABLE.HEADER.CONSTANTS.VALUE")
		};

	// Methods
	/**
	 * This method gets the row value for the given row and column
	 * @param row
	 * @param column
	 * @return
	 */
	@Override
	public String getRowValue(Object row, int column){
		// Returns null for any row that is not a KPIOperandConstantVO, and for any column other
		// than 0 to 2.
		String value=null;
		if (row instanceof KPIOperandConstantVO){
			KPIOperandConstantVO vo = (KPIOperandConstantVO)row;
			switch (column){
				case 0: //Name
					value=vo.getName();
				  break;
				case 1: //Unit of measure
					// The unit is shown with its type. Example: with "(" and ")" as brackets, the
					// unit kg appears as "kg (" + type + ")".
					value=getUOMDisplayValue(vo.getUom());
				  break;
				case 2: //Value
					value=vo.getValue();
					break;
				default:
					value=null;
					break;
			}
		}
		return value;
	}

	/**
	 * This method updates the old object to match the new
	 * @param oldRow Object - the output of getAdd
	 * @param newRow Object - the modified object produced by setRowValue
	 */
	@Override
	public void update(Object oldRow, Object newRow){
		// Both arguments must be KPIOperandConstantVO. Any other type throws ClassCastException.
		KPIOperandConstantVO oldvo = (KPIOperandConstantVO)oldRow;
		KPIOperandConstantVO newvo = (KPIOperandConstantVO)newRow;
		
		oldvo.setName(newvo.getName());
		oldvo.setUnitOfMeasure(newvo.getUom());
		oldvo.setValue(newvo.getValue());
	}
	/**
	 * This method sets the row value for the given row, column and value.
	 * @param row
	 * @param column
	 * @param value
	 * @return
	 */
	@Override
	public String setRowValue(Object row, int column, Object value){
		String error = null;
		if (row instanceof KPIOperandConstantVO){
			// The edit is written to row. The method returns null whenever
			// the column is 0 to 2 or row is not a KPIOperandConstantVO.
			KPIOperandConstantVO vo = (KPIOperandConstantVO)row;
			switch (column){
				case 0: //Name
					vo.setName((String)value);
					break;
				case 1: //Unit of measure
					vo.setUnitOfMeasure((String)value);
				  break;
				case 2: //Value
					// set the new value
					vo.setValue((String)value);
					break;
				default:
					return null;
			}
		}
		return error;
	}
	
	@Override
	public Object add(){
		return new KPIOperandConstantVO();
	}
	
	@Override
	public Object copy(Object value){
		KPIOperandConstantVO vo = (KPIOperandConstantVO)value;
		// The copy is made by the VO's defensiveCopy, so editing the copy does not affect the
		// original.
		return vo.defensiveCopy();
	}
	
	/**
	 * Builds the display text for a unit of measure and its type.
	 * @return
	 */
	private String getUOMDisplayValue(final String value){
		// A null unit is appended as the text "null", because StringBuilder.append writes it that
		// way.
		final StringBuilder sb = new StringBuilder();
		sb.append(value);
		sb.append(SPACE);
		sb.append(BRACKET_OPEN);
		sb.append(UOMUtil.lookupUOMType(value));
		sb.append(BRACKET_CLOSE);
		return sb.toString();
	}
}

//EOF
