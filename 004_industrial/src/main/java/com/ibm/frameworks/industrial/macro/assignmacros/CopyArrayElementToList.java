/*
 * Walks an SDO DataObject along a path whose list steps carry a bracketed index, and collects the
 * leaf values, converted to the named type, into a list. execute seeds the search with the given
 * DataObject. findDataObjects expands each bracketed step through getList and recurses on the rest
 * of the path. At the last step, addObjectToList reads the property from every DataObject reached.
 * The collected list is printed and returned by getResult.
 */
package com.ibm.frameworks.industrial.macro.assignmacros;

import com.ibm.frameworks.industrial.macro.macrointerface.AssignMacroInterface;

import commonj.sdo.DataObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class CopyArrayElementToList extends BaseAssignMacro implements AssignMacroInterface {
  /**
   * Created once per instance and only ever added to, so values from repeated execute calls
   * accumulate in the same list.
   */
  private ArrayList<Serializable> rslt = new ArrayList<Serializable>();
  private Object[] theParameters;

  public String getDescription(){
    return "This macro will copy an Array element or elements as Objects to a list.";
  }
  
  @Override
  public boolean isVariableListOfParameters(){
	return false;
  }

  public String getMacroCategory(){
    return "IndFrwks utility macros";
  }
  
  public String[] getParameterNames(){
    return new String[] {"DataObject","Element Path Name","Data Type"};
  }
  
  public String[] getParameterTypes(){
    return new String[] {"DataObject","String","String"};
  }
  
  public String getResultType(){
    return "ArrayList";
  }
  
  public Object getResult(){
    return rslt;
  }
  
  public void setParameterValues(Object[] theValues){
    theParameters = theValues;
  }
  
  public boolean isReadyToPerform(){
    // Exactly three parameters: the DataObject, the path and the type name.
    if (theParameters != null && theParameters.length == 3 && theParameters[0] instanceof DataObject && theParameters[1] instanceof String && theParameters[2] instanceof String){
      return true;
    }
    return false;
  }      

  private void addObjectToList(String pathName, String dataType, DataObject dao){
	  
	  // The type name is matched case-insensitively, and an unknown name adds nothing. Primitives
	  // are boxed, and a "byte" value is stored as a one-element byte array.
	  if(dataType.toLowerCase().equals("string")){
		  rslt.add(dao.getString(pathName));
	  }else if(dataType.toLowerCase().equals("boolean")){
		  rslt.add(new Boolean(dao.getBoolean(pathName)));
	  }else if(dataType.toLowerCase().equals("double")){
		  rslt.add(new Double(dao.getDouble(pathName)));
	  }else if(dataType.toLowerCase().equals("float")){
		  rslt.add(new Float(dao.getFloat(pathName)));
	  }else if(dataType.toLowerCase().equals("long")){
		  rslt.add(new Long(dao.getLong(pathName)));
	  }else if(dataType.toLowerCase().equals("short")){
		  rslt.add(new Short(dao.getShort(pathName)));
	  }else if(dataType.toLowerCase().equals("date")){
		  rslt.add(dao.getDate(pathName));
	  }else if(dataType.toLowerCase().equals("character")){
		  rslt.add(new Character(dao.getChar(pathName)));
	  }else if(dataType.toLowerCase().equals("bytes")){
		  rslt.add(dao.getBytes(pathName));
	  }else if(dataType.toLowerCase().equals("byte")){
		  rslt.add(new byte[]{dao.getByte(pathName)});
	  }else if(dataType.toLowerCase().equals("biginteger")){
		  rslt.add(dao.getBigInteger(pathName));
	  }else if(dataType.toLowerCase().equals("bigdecimal")){
		  rslt.add(dao.getBigDecimal(pathName));
	  }else if(dataType.toLowerCase().equals("integer")){
		  rslt.add(new Integer(dao.getInt(pathName)));
	  } 
  }
  

  // Parses the array index; "n" selects all elements (-1)
  private int getArrayIndex(String str){
	// Null, empty or non-numeric text other than "n" yields index 0.
	int cnt = 0;
	if (str != null && str.length() > 0){
		try {
			cnt = Integer.parseInt(str);
		} catch(NumberFormatException nfe){
			if (str.equalsIgnoreCase("n")){
				cnt = -1;
			}
		}
	}
	return cnt;
  }

  private void findDataObjects(ArrayList daoList, String pathName, String dataType){
	  int cnt;
	  Iterator iterOne;
	  
	  try {
		  // Only the first bracket in the path is handled at this level; later brackets are
		  // handled by the recursive call on the rest of the path.
		  cnt = pathName.indexOf("[");
		  if (cnt > -1){
			  // cnt1 is the position of the closing "]" in the whole path.
			  int cnt1 = pathName.indexOf("]", cnt+1);
			  if (cnt1 >= 0){
				  int arrayIndex = getArrayIndex(pathName.substring(cnt+1,cnt1));
				  DataObject dao;
				  iterOne = daoList.iterator();
				  ArrayList<DataObject> newDaoList = new ArrayList<DataObject>();
				  int cntr=0;
				  while(iterOne.hasNext()) {
					  // The index picks which DataObject in the current list is expanded, counting
					  // from zero, rather than which child of the list; "n" expands all of them.
					  // With the single starting DataObject, index 0 or n expands it and any other
					  // index collects nothing.
					  if ((arrayIndex == -1)||(cntr++ == arrayIndex)){
						  dao = (DataObject) iterOne.next();
						  Iterator iter = dao.getList(pathName.substring(0,cnt)).iterator();
						  while (iter.hasNext()){
							  newDaoList.add((DataObject)iter.next());
						  }
						  if (arrayIndex != -1){
							  break;
						  }
					  } else {
						  // A non-matching parent is consumed here so the iterator advances.
						  iterOne.next();
						  continue;
					  }
				  }
				  if (newDaoList.size() > 0){
					  // The rest of the path skips the "]" and the one separator character after
					  // it, so "items[n]/price" continues with "price" on every item found; if
					  // nothing was found, the search stops here.
					  findDataObjects(newDaoList,pathName.substring(cnt1+2),dataType);
	          }
			  }
		  } else {
			  // No bracket is left, so pathName is a plain property path read from each DataObject
			  // reached.
			  iterOne = daoList.iterator();
			  DataObject dao;
			  while(iterOne.hasNext()){
				 dao = (DataObject) iterOne.next();
				 addObjectToList(pathName,dataType,dao);
			  }
		  }
	  } catch(Exception e1){
	    // Any failure, such as a missing property or a child that is not a DataObject, is printed
	    // and ends the search; values collected before it stay in the list.
	    System.out.println("Exception in CopyArrayElementToList error: " + e1.getLocalizedMessage());
	  }
  }

  private void printCollectedDataObjects(){
	    Iterator iter = rslt.iterator();
	    System.out.println("***************DATA OBJECTS for " + (String)theParameters[1] + "****************************************************");
	    while (iter.hasNext()){
	    	System.out.println(iter.next().toString());
	    }
	    System.out.println("********************************************************************************************************************");
  }

  public void execute(){
    // The path and type are trimmed before use, so surrounding spaces do not affect the bracket
    // search or the type match.
    ArrayList<DataObject> daoList = new ArrayList<DataObject>();
    try {
    	daoList.add((DataObject)theParameters[0]);
    	String pathName = ((String)theParameters[1]).trim();
        String dataType = ((String)theParameters[2]).trim();

    	findDataObjects(daoList,pathName,dataType);

        printCollectedDataObjects();
    } catch(Exception e1){
      System.out.println("Exception in CopyArrayElementToList error: " + e1.getLocalizedMessage());
    }
    
  }


}
