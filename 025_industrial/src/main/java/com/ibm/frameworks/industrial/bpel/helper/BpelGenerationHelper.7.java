package com.ibm.frameworks.industrial.bpel.helper;
import com.ibm.frameworks.industrial.message.helper.ServerSideMessageHelper;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessActivitiesVO;
import com.ibm.frameworks.industrial.process.vo.ProcessWhileStatementVO;
import java.util.ArrayList;

public class BpelGenerationHelper {

    private class VariableInformation {
        private String variableName;
        private String pathName = null;
        private String fieldName = null;
        private String dataType = null;
        private String dataValue = null;

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getPathName() {
            return pathName;
        }

        public void setPathName(String pathName) {
            this.pathName = pathName;
        }

        public String getVariableName() {
            return variableName;
        }

        public void setVariableName(String variableName) {
            this.variableName = variableName;
        }

        public String getDataValue() {
            return dataValue;
        }

        public void setDataValue(String dataValue) {
            this.dataValue = dataValue;
        }

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }
    }

	/**
	 * Writes one BPEL while activity, plus an optional counter initialisation before it, and then
	 * continues with the operation that follows. sequenceCount is the next free sequence number.
	 * Each emitted numbered element takes one, and the returned value is the next free number
	 * after this activity and everything chained after it. operation must be a
	 * ProcessWhileStatementVO, because every access casts it.
	 */
	private int handleWhileStatement(int sequenceCount, StringBuffer buffer, ProcessActivitiesVO operation, ArrayList inputVariables, ArrayList fields, String abstractBPELFile, MessageDefinitionVO messageDefinition, ArrayList<VariableInformation> copyList) {
		int sCount = sequenceCount;
		// When a loop counter is named, an assign that copies the static value 0 into it is
		// emitted before the while. This guarantees that the increment snippet inside the loop
		// body finds an initialised value.
		if (((ProcessWhileStatementVO)operation).getLoopCounterName() != null) {
			// The post-increment on sCount gives the assign its own sequence number. For example,
			// with sequenceCount 5 the assign takes 5, the while takes 6 and the inner sequence
			// takes 7.
			buffer.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelAssignStmtStart",new String[] {((ProcessWhileStatementVO)operation).getLoopCounterName(), Integer.toString(sCount++)}));
			buffer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelAssignCopyStart",null));
			buffer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelAssignFromStaticStart",null));
			buffer.append("0").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelAssignFromStaticEnd",null));
			buildAssignCopyToSegement(buffer,((ProcessWhileStatementVO)operation).getLoopCounterName(),null,null);
			buffer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelAssignCopyEnd",null));
			buffer.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelAssignStmtEnd",null));
		}
		// The while's condition is a generated Java snippet. It builds the macro named by
		// getMacroClassName, fills objectArray from the condition fields, and returns the macro's
		// result. The loop continues while the snippet returns true.
		buffer.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelWhileStmtStart",new String[] {Integer.toString(sCount++)}));
			buffer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelCaseConditionStmtStart",null));
			buffer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelCaseJavaSnippetStart",null));
	    	// The macro class name is inserted verbatim into generated source, so it must be a
	    	// class name that resolves in the generated process code.
	    	buffer.append("\n\t\t\t").append(" ConditionalMacroInterface conditionMacro = new ").append(((ProcessWhileStatementVO)operation).getMacroClassName()).append("();");
	    	buffer.append("\n\t\t\t").append(" Iterator iter;").append("\n\t\t\t").append(" DataObject dao;").append("\n\t\t\t").append(" Object[] objectArray;");
	    	// buildFromVariableMacroSegment is expected to assign objectArray. The declaration
	    	// emitted just above leaves it unassigned, so the generated snippet needs that
	    	// assignment to compile.
	    	buildFromVariableMacroSegment(buffer, ((ProcessWhileStatementVO)operation).getConditionFields(), inputVariables, 0, true);
	    	buffer.append("\n\t\t\t").append(" conditionMacro.setParameterValues(objectArray); ").append("\n\t\t\t");
	    	// An unready macro ends the loop, because the condition returns false rather than
	    	// running execute.
	    	buffer.append(" if(!conditionMacro.isReadyToPerform()) return false;");
	    	buffer.append("\n\t\t\t").append(" conditionMacro.execute();").append("\n\t\t\t").append(" return(conditionMacro.getResult()); ");
	    	buffer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelCaseJavaSnippetEnd",null));
			buffer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelCaseConditionStmtEnd",null));
			buffer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"sequenceHeader",new String[] {Integer.toString(sCount++)}));
			// The loop body starts from getFirstOperation and is written inside the sequence. The
			// returned count already includes every element the body consumed.
			sCount = writeNextOperation(sCount,buffer,((ProcessWhileStatementVO)operation).getFirstOperation(),inputVariables,fields,abstractBPELFile, messageDefinition, copyList);
			if (((ProcessWhileStatementVO)operation).getLoopCounterName() != null) {
				// The increment snippet goes last in the body, after all body operations. That way
				// each iteration sees the counter value from before its own increment: 0 on the
				// first pass, 1 on the second, and so on.
				sCount = writeJavaSnippetBeginning(buffer,sCount,"Set"+((ProcessWhileStatementVO)operation).getLoopCounterName(),false);
				// The counter is held as an Integer in the generated code, so it is incremented by
				// unboxing and boxing again.
				buffer.append(((ProcessWhileStatementVO)operation).getLoopCounterName()).append(" = new Integer(").append(((ProcessWhileStatementVO)operation).getLoopCounterName()).append(".intValue() + 1);");
				writeJavaSnippetClosure(buffer);
			}
			buffer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"sequenceFooter",null));
		buffer.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelWhileStmtEnd",null));
		// Sibling operations are chained through getNext. The recursion writes the rest of the
		// chain after the closing while tag, at the same nesting level.
		if (operation.getNext() != null) {
			sCount = writeNextOperation(sCount,buffer,operation.getNext(),inputVariables,fields,abstractBPELFile, messageDefinition, copyList);
		}
		return sCount;
	}
	
	/**
	 * Parses the index that comes before the first ']' in positionField. For example, "3]" and "3"
	 * both give 3, and "3]x" gives 3. Input that is not numeric, such as "a]" or "", gives -1 and
	 * throws no exception. A null positionField still throws NullPointerException.
	 */
	private int findArrayPosition(String positionField) {
		int arrayPosition = positionField.indexOf("]");
		String positionName = positionField;
		if (arrayPosition > -1) {
			positionName = positionField.substring(0,arrayPosition);
		}
		int positionNum = -1;
		try {
			positionNum = (Integer.parseInt(positionName));
		}
		catch (NumberFormatException e) {}
		return positionNum;
	}
	
	/**
	 * Returns a generated-code expression that reads fieldName from the DataObject variable as an
	 * Object. Primitive getters are wrapped in their box type. For example, ("in","qty","Integer")
	 * gives `new Integer(in.getInt("qty")) `. Any type name starting with "int" matches the int
	 * branch, including "integer". Unrecognised types read a nested DataObject from a copy made by
	 * boCopy. A null dataType throws here, unlike in the AsBasicType variant.
	 */
	private String getVariableStatementSegment(String variableName, String fieldName, String dataType) {
		StringBuilder statement = new StringBuilder("");
		if (dataType.toLowerCase().equals("string")) {
			statement.append(variableName).append(".getString(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().startsWith("int")) {
			statement.append("new Integer(").append(variableName).append(".getInt(\"").append(fieldName).append("\")) ");
		}
		else if (dataType.toLowerCase().equals("double")) {
			statement.append("new Double(").append(variableName).append(".getDouble(\"").append(fieldName).append("\")) ");
		}
		else if (dataType.toLowerCase().equals("float")) {
			statement.append("new Float(").append(variableName).append(".getFloat(\"").append(fieldName).append("\")) ");
		}
		else if (dataType.toLowerCase().equals("long")) {
			statement.append("new Long(").append(variableName).append(".getLong(\"").append(fieldName).append("\")) ");
		}
		else if (dataType.toLowerCase().equals("boolean")) {
			statement.append("new Boolean(").append(variableName).append(".getBoolean(\"").append(fieldName).append("\")) ");
		}
		else if (dataType.toLowerCase().equals("char")) {
			statement.append("new Character(").append(variableName).append(".getChar(\"").append(fieldName).append("\")) ");
		}
		else if (dataType.toLowerCase().equals("short")) {
			statement.append("new Short(").append(variableName).append(".getShort(\"").append(fieldName).append("\")) ");
		}
		else if (dataType.toLowerCase().equals("biginteger")) {
			statement.append(variableName).append(".getBigInteger(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().equals("bigdecimal")) {
			statement.append(variableName).append(".getBigDecimal(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().equals("date") || dataType.toLowerCase().equals("datetime")) {
			statement.append(variableName).append(".getDate(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().equals("bytes")) {
			// Bytes are returned as a String built from the byte array, which matches the String
			// cast that getCastToType uses for "bytes".
			statement.append("new String(").append(variableName).append(".getBytes(\"").append(fieldName).append("\")) ");
		}
		else {
			statement.append("(boCopy.copy(").append(variableName).append(")).getDataObject(\"").append(fieldName).append("\") ");
		}
		return statement.toString();
	}
	
	/**
	 * Same type dispatch as getVariableStatementSegment, but it yields primitive values. When
	 * fieldName is null, variableName is treated as an already-boxed value and unboxed directly,
	 * for example ("n",null,"long") gives `n.longValue() `. A null dataType yields an empty
	 * string.
	 */
	private String getVariableStatementSegmentAsBasicType(String variableName, String fieldName, String dataType) {
		StringBuilder statement = new StringBuilder("");
		if (dataType == null) return statement.toString();
		if (dataType.toLowerCase().equals("string")) {
			if (fieldName == null) 
				statement.append(variableName).append(".toString() ");
			else
				statement.append(variableName).append(".getString(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().startsWith("int")) {
			if (fieldName == null) 
				statement.append(variableName).append(".intValue() ");
			else
				statement.append(variableName).append(".getInt(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().equals("double")) {
			if (fieldName == null) 
				statement.append(variableName).append(".doubleValue() ");
			else		
				statement.append(variableName).append(".getDouble(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().equals("float")) {
			if (fieldName == null) 
				statement.append(variableName).append(".floatValue() ");
			else			
				statement.append(variableName).append(".getFloat(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().equals("long")) {
			if (fieldName == null) 
				statement.append(variableName).append(".longValue() ");
			else				
				statement.append(variableName).append(".getLong(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().equals("boolean")) {
			if (fieldName == null)
				statement.append(variableName).append(".booleanValue() ");
			else	 			
				statement.append(variableName).append(".getBoolean(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().equals("char")) {
			if (fieldName == null)
				statement.append(variableName).append(".charValue() ");
			else	 			
				statement.append(variableName).append(".getChar(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().equals("short")) {
			if (fieldName == null)
				statement.append(variableName).append(".shortValue() ");
			else				
				statement.append(variableName).append(".getShort(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().equals("biginteger")) {
			// BigInteger, BigDecimal and Date have no primitive form, so the variable is used as
			// it is. Unlike the other branches, no trailing space is appended.
			if (fieldName == null)
				statement.append(variableName);
			else				
				statement.append(variableName).append(".getBigInteger(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().equals("bigdecimal")) {
			if (fieldName == null)
				statement.append(variableName);
			else				
				statement.append(variableName).append(".getBigDecimal(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().equals("date") || dataType.toLowerCase().equals("datetime")) {
			if (fieldName == null)
				statement.append(variableName);
			else				
				statement.append(variableName).append(".getDate(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().equals("bytes")) {
			if (fieldName == null)
				statement.append(variableName).append(".getBytes() ");	
			else
				statement.append(variableName).append(".getBytes(\"").append(fieldName).append("\") ");	
		}
		else {
			if (fieldName == null)
				statement.append("boCopy.copy(").append(variableName).append(")");
			else			
				statement.append("(boCopy.copy(").append(variableName).append(")).getDataObject(\"").append(fieldName).append("\") ");
		}
		return statement.toString();
	}
	
	/**
	 * Wraps fromString in a cast to the boxed type for dataType and unboxes it where there is a
	 * primitive. For example, ("double","arr[0]") gives `((Double)arr[0]).doubleValue()`.
	 * Unrecognised types are returned uncast, so they stay typed as Object.
	 */
	private String getCastToType(String dataType, String fromString) {
		StringBuilder statement = new StringBuilder("");
		if (dataType.toLowerCase().equals("string")) {
			statement.append("((String)").append(fromString).append(")");
		}
		else if (dataType.toLowerCase().startsWith("int")) {
			statement.append("((Integer)").append(fromString).append(").intValue()");
		}
		else if (dataType.toLowerCase().equals("double")) {
			statement.append("((Double)").append(fromString).append(").doubleValue()");
		}
		else if (dataType.toLowerCase().equals("float")) {
			statement.append("((Float)").append(fromString).append(").floatValue()");
		}
		else if (dataType.toLowerCase().equals("long")) {
			statement.append("((Long)").append(fromString).append(").longValue()");
		}
		else if (dataType.toLowerCase().equals("boolean")) {
			statement.append("((Boolean)").append(fromString).append(").booleanValue()");
		}
		else if (dataType.toLowerCase().equals("char")) {
			statement.append("((Character)").append(fromString).append(").charValue()");
		}
		else if (dataType.toLowerCase().equals("short")) {
			statement.append("((Short)").append(fromString).append(").shortValue()");
		}
		else if (dataType.toLowerCase().equals("biginteger")) {
			statement.append("(BigInteger)").append(fromString);
		}
		else if (dataType.toLowerCase().equals("bigdecimal")) {
			statement.append("(BigDecimal)").append(fromString);
		}
		else if (dataType.toLowerCase().equals("date") || dataType.toLowerCase().equals("datetime")) {
			statement.append("(Date)").append(fromString);
		}
		else if (dataType.toLowerCase().equals("bytes")) {
			statement.append("(String)").append(fromString);
		}
		else {
			statement.append(fromString);
		}
		return statement.toString();
	}	

	/**
	 * Generates one setter call on the DataObject variable, prefixed with a newline and two tabs.
	 * When isList is true the data type is ignored and setList is used. Primitive setters receive
	 * valueName without a cast, so valueName must already have the matching primitive or unboxable
	 * type. Reference types are cast explicitly.
	 */
	private String setVariableStatementSegment(String variableName, String fieldName, String dataType,
			String valueName, boolean isList) {
		StringBuilder statement = new StringBuilder("");
		if (isList) {
			statement.append(variableName).append(".setList(\"").append(fieldName).append("\",").append("(java.util.List)").append(valueName).append("); ");
		}
		else if (dataType.toLowerCase().equals("string")) {
			statement.append(variableName).append(".setString(\"").append(fieldName).append("\",").append(valueName).append("); ");
		}
		else if (dataType.toLowerCase().startsWith("int")) {
			statement.append(variableName).append(".setInt(\"").append(fieldName).append("\",").append(valueName).append("); ");
		}
		else if (dataType.toLowerCase().equals("double")) {
			statement.append(variableName).append(".setDouble(\"").append(fieldName).append("\",").append(valueName).append("); ");
		}
		else if (dataType.toLowerCase().equals("float")) {
			statement.append(variableName).append(".setFloat(\"").append(fieldName).append("\",").append(valueName).append("); ");
		}
		else if (dataType.toLowerCase().equals("long")) {
			statement.append(variableName).append(".setLong(\"").append(fieldName).append("\",").append(valueName).append("); ");
		}
		else if (dataType.toLowerCase().equals("boolean")) {
			statement.append(variableName).append(".setBoolean(\"").append(fieldName).append("\",").append(valueName).append("); ");
		}
		else if (dataType.toLowerCase().equals("char")) {
			statement.append(variableName).append(".setChar(\"").append(fieldName).append("\",").append(valueName).append("); ");
		}
		else if (dataType.toLowerCase().equals("short")) {
			statement.append(variableName).append(".setShort(\"").append(fieldName).append("\",").append(valueName).append("); ");
		}
		else if (dataType.toLowerCase().equals("biginteger")) {
			statement.append(variableName).append(".setBigInteger(\"").append(fieldName).append("\",").append("(BigInteger)").append(valueName).append("); ");
		}
		else if (dataType.toLowerCase().equals("bigdecimal")) {
			statement.append(variableName).append(".setBigDecimal(\"").append(fieldName).append("\",").append("(BigDecimal)").append(valueName).append("); ");
		}
		else if (dataType.toLowerCase().equals("date") || dataType.toLowerCase().equals("datetime")) {
			statement.append(variableName).append(".setDate(\"").append(fieldName).append("\",").append("(java.util.Date)").append(valueName).append("); ");
		}
		else if (dataType.toLowerCase().equals("bytes")) {
			// The bytes type is carried as a String in generated code and converted back to a byte
			// array only when it is stored.
			statement.append(variableName).append(".setBytes(\"").append(fieldName).append("\",").append("((String)").append(valueName).append(").getBytes()); ");
		}
		else {
			statement.append(variableName).append(".setDataObject(\"").append(fieldName).append("\",").append("(commonj.sdo.DataObject)").append(valueName).append("); ");
		}
		return (new StringBuilder("\n\t\t").append(statement.toString())).toString();
	}
	
	/**
	 * Generates an assignment that converts fromVariableName to the boxed form of toDataType,
	 * prefixed with a newline and four tabs. Numeric targets go through Number, so any numeric
	 * source works. For example, ("c","long","v") gives `c = new Long(((Number)v).longValue()); `.
	 * "staticvalue" assigns the source unchanged. A type that no branch matches yields only the
	 * indentation.
	 */
	private String setVariableStatement(String toVariableName, String toDataType, String fromVariableName) {
		StringBuilder statement = new StringBuilder("");
		if (toDataType.toLowerCase().equals("string")) {
			statement.append(toVariableName).append(" = ").append(fromVariableName).append(".toString(); ");
		}
		else if (toDataType.toLowerCase().startsWith("int")) {
			statement.append(toVariableName).append(" = ").append("new Integer(((Number)").append(fromVariableName).append(")").append(".intValue()); ");
		}
		else if (toDataType.toLowerCase().equals("double")) {
			statement.append(toVariableName).append(" = ").append("new Double(((Number)").append(fromVariableName).append(")").append(".doubleValue()); ");
		}
		else if (toDataType.toLowerCase().equals("float")) {
			statement.append(toVariableName).append("= ").append("new Float(((Number)").append(fromVariableName).append(")").append(".floatValue()); ");
		}
		else if (toDataType.toLowerCase().equals("long")) {
			statement.append(toVariableName).append(" = ").append("new Long(((Number)").append(fromVariableName).append(")").append(".longValue()); ");
		}
		else if (toDataType.toLowerCase().equals("boolean")) {
			// Boolean is parsed from the source's toString, so any text other than "true"
			// (case-insensitive) becomes false.
			statement.append(toVariableName).append(" = ").append("new Boolean(").append(fromVariableName).append(".toString()); ");
		}
		else if (toDataType.toLowerCase().equals("char")) {
			statement.append(toVariableName).append(" = ").append("(Character)").append(fromVariableName).append("; ");
		}
		else if (toDataType.toLowerCase().equals("short")) {
			statement.append(toVariableName).append(" = ").append("new Short(((Number)").append(fromVariableName).append(")").append(".shortValue()); ");
		}
		else if (toDataType.toLowerCase().equals("biginteger")) {
			statement.append(toVariableName).append(" = ").append("(BigInteger)").append(fromVariableName).append("; ");
		}
		else if (toDataType.toLowerCase().equals("bigdecimal")) {
			statement.append(toVariableName).append(" = ").append("(BigDecimal)").append(fromVariableName).append("; ");
		}
		else if (toDataType.toLowerCase().equals("date") || toDataType.toLowerCase().equals("datetime")) {
			statement.append(toVariableName).append(" = ").append("(java.util.Date)").append(fromVariableName).append("; ");
		}
		else if (toDataType.toLowerCase().equals("bytes")) {
			statement.append(toVariableName).append(" = ").append("((String)").append(fromVariableName).append(").getBytes(); ");
		}
		else if (toDataType.toLowerCase().equals("staticvalue")) {
			statement.append(toVariableName).append(" = ").append(fromVariableName).append("; ");
		}
		return (new StringBuilder("\n\t\t\t\t").append(statement.toString())).toString();
	}	
	
}
