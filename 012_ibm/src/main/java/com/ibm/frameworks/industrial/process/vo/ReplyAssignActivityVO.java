/*
 * Models a reply step as an invoke activity whose input part is built from an output message
 * instead of from a web service operation. setInputPart creates two assignments that set a
 * prefixed error code to 0 and an error reason to "Successful", and copies each message field's
 * name, type and namespace into a new part named Reply. getDataTypeForField looks up a field's
 * type in that part, treats the error code and reason names as static values, and rewrites the
 * error code's source text when asked for it. Several inherited accessors are overridden to return
 * fixed values because a reply has no web service operation.
 */
package com.ibm.frameworks.industrial.process.vo;

import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.wsdl.vo.FieldVO;
import com.ibm.frameworks.industrial.wsdl.vo.PartVO;

import java.io.Serializable;

/**
 * Activity that handles reply statements.
 */
public class ReplyAssignActivityVO  extends ProcessInvokeActivityVO implements Serializable {
static final long serialVersionUID = -6305358015723288054L;

	/**
	 * Static fields created for ref purposes.
	 **/
	private static final String bpelOutputFieldErrorCode = "errorCode";
	private static final String bpelOutputFieldErrorReason = "errorReason";
	/**
	 * Joined to the capitalized field name to form assignment targets: errorCode becomes
	 * IndFrwksErrorCode.
	 */
	private static final String bpelDefaultVariablePrefix = "IndFrwks";
	
	/**
	 * Fields for the result part.
	 */
	private PartVO part;
	/**
	 * Source of the error code assignment, set by setInputPart; toXMLFormat writes it only when
	 * non-null, and getDataTypeForField may rewrite its text.
	 */
	private FromFieldDefinitionVO errorCdeFldDef = null;
	
    /**
     * Builds no part and no error code entry, so getInputPart returns null until setInputPart
     * runs.
     */
    public ReplyAssignActivityVO()
    {
       super();
    }
    
    
     /**
      * This constructor builds the reply part based on the output message.
      */
     public ReplyAssignActivityVO(ProcessActivitiesVO parentActivity, MessageDefinitionVO outPutMsg)
     {
        super();
        setOperationType("reply");
        setPrevious(parentActivity);
    
        // The status assignments are created even for a null message; only the part depends on the
        // message having fields.
        setInputPart(outPutMsg);
     }

	/** 
	 * (non-Javadoc)
	 * @see ProcessActivitiesVO#toXMLFormat(int)
	 */
	public String toXMLFormat(int tabCount) {
		StringBuffer sb = new StringBuffer();
		String str = new String();
		
		for (int i = 0; i < tabCount; i++) {
			str += "\t";
		}
		
		sb.append(str + "<replyActivity> \n");
		// Passing false writes the invoke fields without their own invokeActivity wrapper, one
		// level deeper inside replyActivity.
		sb.append(super.toXMLFormat(tabCount + 1, false));
		if (getInputPart() != null) {
			// When built by setInputPart the name is Reply; the tag is written at the outer
			// indent.
			sb.append(str + "<part>" + getInputPart().getName() + "</part> \n");
		}
		
		// Write out the error code statement.
		if (errorCdeFldDef != null) {
			sb.append(str + "\t<errorCdeFldDef> \n");
			sb.append(errorCdeFldDef.toXMLFormat(tabCount + 2));

			sb.append(str + "\t</errorCdeFldDef> \n");
		}
		
		sb.append(str + "</replyActivity> \n");
	
		return sb.toString();
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		sb.append(super.toString()).append('\n');
		sb.append(" Part==>").append(part).append('\n');
		
		return postToString(sb);
	}

	public ReplyAssignActivityVO(ProcessActivitiesVO parentActivity)
	{
	   super();
	   setOperationType("reply");
	   setPrevious(parentActivity);
	}
	
	/**
	 * Change the case of the first character of the string.
	 */
	public String changeFirstLetterCase(String str, boolean firstCharIsCaps) {
		if (str == null || str.length() < 1) {
			return str;
		}
		
		String rslt;

		rslt = str.substring(0, 1);
		rslt = (firstCharIsCaps) ? rslt.toUpperCase() : rslt.toLowerCase();

		rslt = rslt + str.substring(1);
		return rslt;
	}
	
    public void setInputPart(MessageDefinitionVO msg)
    {
    	String errorCdeStr = bpelOutputFieldErrorCode;
    	String errorRsnStr = bpelOutputFieldErrorReason;
    	String prefixStr = bpelDefaultVariablePrefix;
    	
       ProcessAssignActivityVO assignActivity = new ProcessAssignActivityVO(this);

        assignActivity.setToFieldName(prefixStr + changeFirstLetterCase(errorCdeStr, true));
        FromFieldDefinitionVO fromFieldDef = new FromFieldDefinitionVO();
        fromFieldDef.setFromText("0");
        // Kept so getDataTypeForField can later change the text from 0 to new Integer(0).
        errorCdeFldDef = fromFieldDef;
        assignActivity.getFromFields().add(fromFieldDef);


        assignActivity = new ProcessAssignActivityVO(this);

        assignActivity.setToFieldName(prefixStr + changeFirstLetterCase(errorRsnStr, true));
        fromFieldDef = new FromFieldDefinitionVO();
        // The reason's text is a quoted literal, and this from-field is not kept.
        fromFieldDef.setFromText("\"Successful\"");
        assignActivity.getFromFields().add(fromFieldDef);


       // Without a message or its fields, part keeps its earlier value, which is null on a fresh
       // object.
       if(msg != null && msg.getFields() != null)
       {
         // One new FieldVO per message field, in the same order, each forced to non-array.
         FieldVO[] fields = new FieldVO[msg.getFields().length];
         part = new PartVO();
         part.setName("Reply");
         part.setFields(fields);

         for(int i = 0; i < fields.length; i++)
         {
            FieldVO aField = new FieldVO();
            fields[i] = aField;
             aField.setArray(false);
             aField.setName(msg.getFields()[i].getName());
             aField.setType(msg.getFields()[i].getType());
             aField.setTypeNameSpace(msg.getFields()[i].getNameSpace());
         }
       }
    }
    
    public String getDataTypeForField (String fldname)
    {
    	// The result is string unless a part field matches, and also whenever no part exists, even
    	// for the error code names.
    	String fldType = "string";
    	
    	if (this.getInputPart() != null && this.getInputPart().getFields() != null)
    	{
            int i;
            for (i = 0; i < getInputPart().getFields().length; i++){
            	if (fldname.equalsIgnoreCase(getInputPart().getFields()[i].getName())){
            		fldType = getInputPart().getFields()[i].getType();
            		break;
            	}
  
            }

            // i reaches the length only when the loop finished without a break, meaning no part
            // field matched.
            if (i >= getInputPart().getFields().length){
            	String errorCdeStr = bpelOutputFieldErrorCode;
            	String errorRsnStr = bpelOutputFieldErrorReason;
            	String prefixStr = bpelDefaultVariablePrefix;
            	
            	// Example: errorCode with no matching part field gives staticvalue and changes
            	// errorCdeFldDef's text from 0 to new Integer(0); errorReason gives staticvalue
            	// only.
            	if (fldname.equalsIgnoreCase(errorCdeStr) || fldname.equalsIgnoreCase(errorRsnStr)){
            		fldType = "staticvalue";
            		if (fldname.equalsIgnoreCase(errorCdeStr) && errorCdeFldDef != null){
            			errorCdeFldDef.setFromText("new Integer(0)");
            		}
            	}
            		
            }    		
    	}
    	return fldType;
    }
    
    /**
	 * @see ProcessActivitiesVO#getOperationType()
	 */
    public String getOperationType() {
       // Fixed regardless of any value passed to setOperationType.
       return "reply";
    }
    
	/**
	 * A reply is always enabled.
	 */
	public short getEnabled() {
		// Always 1, ignoring the inherited enabled flag.
		short enabled = 1;
		return enabled;
	}

	/**
	 * @return PartVO
	 */
	public PartVO getInputPart() {
		// Returns the part built from the message, not the first input part of an operation VO as
		// the parent does.
		return part;
	}

	/**
	 * Not applicable for a reply.
	 * @return PartVO
	 */
	public PartVO getOutputPart() {
		return null;
	}

	/**
	 * Returns all the fields of the reply part.
	 * @return FieldVO[]
	 */
	public FieldVO[] getInputFields() {
		FieldVO[] rslt = null;

		if (part != null) {
			rslt = part.getFields();
		}

		return rslt;
	}	
	
	/**
	 * Does not apply to a reply statement.
	 * @return String
	 */
	public String getInputVariableName(int wsdlIndex) {
		return null;
	}

	/**
	 * Returns an empty output variable name for a reply.
	 * @return String
	 */
	public String getOuputVariableName(int wsdlIndex) {
		// Empty string here, whereas getInputVariableName returns null.
		return "";
	}

	/**
	 * Returns a default name for the reply assignment. (The Invoke activity looks up based on the operation name).
	 * @return String
	 */
	public String getAssignStatementDisplayName(int wsdlIndex) {
		return "Reply";
	}

	public boolean isServiceAssignment() {
		// Marks the reply as not a service assignment, unlike the invoke activity, which returns
		// true.
		return false;
	}
}
