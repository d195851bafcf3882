package com.ibm.frameworks.industrial.process.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One source for an assignment: a bound input field, constant text, or a list of allowable values.
 * Children link back through parentFromDefinition.
 */
public class FromFieldDefinitionVO implements Serializable {
	static final long serialVersionUID = -6305358015723288045L;
	private static final String copyWriteStmt = "/** \n" +
	"\t * (C)Copyright IBM Corp. 2004, 2003 \n" +
	"\t * ALL RIGHTS RESERVED \n" +
	"\t */";
  /**
   * The field name is NULL if allowable values are following.   If the field
   * name is not NULL, it is the name of the input variable that is "bound" to
   * this field.  This variable is actually the name of the field.
   */
  private String fromFieldName = null;

  private String partName;

  /**
   * Link to invoke operation
   */
  private ProcessInvokeActivityVO fromInvokeActivity = null;

  /**
   * Constant values for assignment expression.
   */
  private String fromText = null;

  private String macroName = null;

  private ArrayList<FromFieldDefinitionVO> fromValues = 
	  new ArrayList<FromFieldDefinitionVO>();

  // Parent From Condition Field
  private FromFieldDefinitionVO parentFromDefinition = null;

  /**
   * Default Constructor
   */
  public FromFieldDefinitionVO() {

  } // end of constructor

  public String toXMLFormat(int tabCount) {
     StringBuffer xml = new StringBuffer();

     String spacer = new String();
     for (int i=0 ; i < tabCount ; i++ ) {
     	spacer = spacer + '\t';
     }

     xml.append( spacer + "<fromFieldDefinition> \n" );
     xml.append( spacer + '\t' + "<fromFieldName>" + escapeXml(getFromFieldName()) + "</fromFieldName> \n" );
     xml.append( spacer + '\t' + "<partName>" + escapeXml(getPartName()) + "</partName> \n");
     // The element is named macroClassName but it holds macroName.
     xml.append( spacer + '\t' + "<macroClassName>" + escapeXml(getMacroName()) + "</macroClassName> \n" );
     xml.append( spacer + '\t' + "<fromText>" + escapeXml(getFromText()) + "</fromText> \n" );
     // A missing invoke activity is written as -1.
     xml.append( spacer + '\t' + "<fromInvokeActivityId>" + (getFromInvokeActivity() != null ? getFromInvokeActivity().getTheIDAsInt() : "-1") + "</fromInvokeActivityId> \n" );

     xml.append( spacer + '\t' + "<fromValues> \n" );
     // Recurses into child values with two more tabs, so a list that contains itself would recurse
     // until the stack overflows.
     for (int i=0 ; i < getFromValues().size() ; i++ ) {
     	FromFieldDefinitionVO fromValue = getFromValues().get( i );
     	xml.append( fromValue.toXMLFormat( tabCount + 2 ) );
     }
     xml.append( spacer + '\t' + "</fromValues> \n" );

     xml.append( spacer + "</fromFieldDefinition> \n" );

    return xml.toString();
  }

  /**
   * Escapes XML special characters in element text. A null value is written as "null".
   */
  static String escapeXml(String s) {
    if (s == null) {
      return "null";
    }
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }


  public String toString() {
    StringBuffer temp = new StringBuffer();
    temp.append(" From Field Name:").append(getFromFieldName()).append('\n');
    temp.append(" Part Name:").append(getPartName()).append('\n');
    temp.append(" From Text:").append(getFromText()).append('\n');
    temp.append(" MacroName: ").append(getMacroName()).append("\n");


    for (int i = 0 ; i < getFromValues().size() ; i++){
    	temp.append(" From Value: ").append(getFromValues().get(i)).append("\n");
    }

    return temp.toString();
  }

  //---------------------------------------------------   Getters/Setters

  public String getFromFieldName() {
    return fromFieldName;
  }

  public void setFromFieldName(String aValue) {
    this.fromFieldName = aValue;
  } // end of setFromFieldName

  public ProcessInvokeActivityVO getFromInvokeActivity() {
    return fromInvokeActivity;
  } // end of getFromInvokeActivity

  public void setFromInvokeActivity(ProcessInvokeActivityVO aValue) {
    this.fromInvokeActivity = aValue;
  } // end of setFromInvokeActivity

  public String getFromText() {
    return fromText;
  } // end of getFromText

  public void setFromText(String aValue) {
    this.fromText = aValue;
  } // end of setFromText

  /**
   * True only for pure constant text: the text is set and no field name is bound.
   */
  public boolean isFromText() {
    boolean result = false;
    if((this.getFromText() != null) && (this.getFromFieldName() == null)) {
      result = true;
    }
    return result;
  } // end of isFromText

  public ArrayList<FromFieldDefinitionVO> getFromValues() {
    return fromValues;
  } // end of getFromValues

  public void setFromValues(ArrayList<FromFieldDefinitionVO> aValue) {
    // Accepting null here makes toXMLFormat and toString throw.
    this.fromValues = aValue;
  } // end of setFromValues

public String getMacroName() {
	return macroName;
}

public void setMacroName(String macroName) {
	this.macroName = macroName;
}

public static String getCopyWriteStmt() {
	return copyWriteStmt;
}
public String getPartName() {
	return partName;
}
public void setPartName(String partName) {
	this.partName = partName;
}
public FromFieldDefinitionVO getParentFromDefinition() {
	return parentFromDefinition;
}
public void setParentFromDefinition(FromFieldDefinitionVO parentFromDefinition) {
	this.parentFromDefinition = parentFromDefinition;
}

} // end of FromFieldDefinitionVO
