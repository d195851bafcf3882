/*
 * Copies an SDO DataObject by writing it to XML in memory with the business object XML serializer,
 * located through the SCA ServiceManager, and then reading that XML back as a new DataObject. The
 * second and third parameters give the namespace and root element name used when writing.
 */
package com.ibm.frameworks.industrial.macro.assignmacros;

import com.ibm.frameworks.industrial.macro.macrointerface.AssignMacroInterface;
import com.ibm.websphere.bo.BOXMLSerializer;
import com.ibm.websphere.sca.ServiceManager;

import commonj.sdo.DataObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class CopyBOToBO extends BaseAssignMacro implements AssignMacroInterface {
  private Object rslt=null;
  private Object[] theParameters;

  public String getDescription(){
    return "This macro will copy a DataObject out as another DataObject.";
  }

  @Override
  public boolean isVariableListOfParameters(){
	return false;
  }

  public String getMacroCategory(){
    return "IndFrwks utility macros";
  }
  
  public String[] getParameterNames(){
    return new String[] {"DataObject","Name Space","From Root Element Name"};
  }
  
  public String[] getParameterTypes(){
    return new String[] {"DataObject","String","String"};
  }
  
  public String getResultType(){
    return "commonj.sdo.DataObject";
  }
  
  public Object getResult(){
    return rslt;
  }
  
  public void setParameterValues(Object[] theValues){
    theParameters = theValues;
  }
  
  public boolean isReadyToPerform(){
    // Exactly three parameters: the DataObject, then two Strings.
    if (theParameters != null && theParameters.length == 3 && theParameters[0] instanceof DataObject && theParameters[1] instanceof String && theParameters[2] instanceof String){
      return true;
    }
    return false;
  }      

  // Serializes the DataObject to XML and reads it back as a new copy
  public void execute(){
	  ByteArrayOutputStream baos = new ByteArrayOutputStream();
	  try {
	      // The serializer is looked up again on each execute call.
	      BOXMLSerializer serializer = (BOXMLSerializer)ServiceManager.INSTANCE.locateService("com/ibm/websphere/bo/BOXMLSerializer");
	      serializer.writeDataObject((DataObject)theParameters[0], (String)theParameters[1], (String)theParameters[2], baos);
	      baos.close();
	      // The whole XML document is printed to standard output before it is read back.
	      System.out.println(baos.toString());
	      ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
	      // The copy is the root DataObject of a freshly parsed document, so it is a separate
	      // object graph from the source.
	      rslt = serializer.readXMLDocument(bais).getDataObject();
	   } catch(Exception e){
	      // Any failure, including parameters that do not fit the casts, leaves the result null.
	      rslt = null;
	      System.out.println("Exception in CopyBOToBO error: " + e.getLocalizedMessage());
	   } 
  }
}
