/*
 * Wraps a level value in the same conversion-macro calling pattern of setParameterValues,
 * isReadyToPerform, execute and getResult. Because percent is its only unit, execute simply passes
 * the input text through. The static methods supply descriptive text from the uom message bundle
 * in the default locale.
 */
package com.ibm.frameworks.industrial.uom;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.Locale;

public class LevelConversion extends BaseConversionMacro implements ConversionMacroInterface {
    /**
     * Holds the text answer from the last execute call, or null until one runs or after reset.
     */
    public String result=null;
    public Object [] values=null;
	/**
	 * Set by isReadyToPerform when slot 0 parses as a number; execute does not read it.
	 */
	double inVal;

	/**
	 * With a single name, the only pair that passes validation is percent to percent.
	 */
	public String [] getUOMTypes() {
		return new String [] {"percent" };
	}
	
	public void reset(){
		values = null;
		result = null;
		inVal = 0;
	}
	
	/**
	 * With one unit, i and j are always equal, so the i != j guard skips every iteration and
	 * nothing is printed.
	 */
	public static void main(String[] args){
		LevelConversion tc = new LevelConversion();
		String temp = "90";
		for (int i=0; i < tc.getUOMTypes().length; i++){
			for (int j=0; j < tc.getUOMTypes().length; j++){
				if (i != j){
					tc.setParameterValues(new Object [] {temp, tc.getUOMTypes()[i], tc.getUOMTypes()[j]});
					if (tc.isReadyToPerform()) {
						tc.execute();
						System.out.println(MessageHelper.getBundleMessage(MessageHelper.uom, "LevelConversion.2", null, Locale.getDefault())+temp+MessageHelper.getBundleMessage(MessageHelper.uom, "LevelConversion.3", null, Locale.getDefault())+ tc.getUOMTypes()[i] + MessageHelper.getBundleMessage(MessageHelper.uom, "LevelConversion.4", null, Locale.getDefault()) + tc.getUOMTypes()[j]+MessageHelper.getBundleMessage(MessageHelper.uom, "LevelConversion.5", null, Locale.getDefault()) + tc.getResult());
						tc.reset();
					}
				}
			}
		}
	}
	
	   public static String getDescription(){
		   return MessageHelper.getBundleMessage(MessageHelper.uom, "LevelConversion.6", null, Locale.getDefault());		   
	   }
	   
	   public static boolean isVariableListOfParameters(){
		   return false;
	   }
	   
	   public static String getMacroCategory(){
		   return MessageHelper.getBundleMessage(MessageHelper.uom, "LevelConversion.7", null, Locale.getDefault());
	   }
	   
	   public static String [] getParameterNames(){
		   return new String [] {MessageHelper.getBundleMessage(MessageHelper.uom, "LevelConversion.8", null, Locale.getDefault()), MessageHelper.getBundleMessage(MessageHelper.uom, "LevelConversion.9", null, Locale.getDefault()), MessageHelper.getBundleMessage(MessageHelper.uom, "LevelConversion.10", null, Locale.getDefault())};
	   }
	   
	   public static String [] getParameterTypes(){
		   return new String [] {MessageHelper.getBundleMessage(MessageHelper.uom, "LevelConversion.11", null, Locale.getDefault()),MessageHelper.getBundleMessage(MessageHelper.uom, "LevelConversion.12", null, Locale.getDefault()),MessageHelper.getBundleMessage(MessageHelper.uom, "LevelConversion.13", null, Locale.getDefault())};
	   }
	   
	   public static String getResultType(){
		   return MessageHelper.getBundleMessage(MessageHelper.uom, "LevelConversion.14", null, Locale.getDefault());
	   }	   
	    
	    public Object getResult(){
	    	return result;
	    }

	    public void setParameterValues(Object [] theValues){
	    	values = theValues;
	    }

	    /**
	     * Case-insensitive match against the one-element list, so "Percent" is accepted.
	     */
	    private boolean isValidUOM(String val){
	    	for (int i=0; i < getUOMTypes().length; i++){
	    		if (val.equalsIgnoreCase(getUOMTypes()[i])) return true;
	    	}
	    	return false;
	    }
	    
	    /**
	     * Requires at least three slots, a number in slot 0 that parses as a double and "percent"
	     * in slots 1 and 2. It returns false otherwise.
	     */
	    public boolean isReadyToPerform(){
	    	boolean bool = false;
	    	bool = (values != null && values.length > 2);
	    	if (bool) {
	    	try {
   		   	 inVal = Double.parseDouble(values[0].toString());
	        }catch (Exception e1){
	    	  bool = false;
	    	}
    		if (bool) bool = (isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim()));
	    	}
	    	return bool;
	    }
	    
	    /**
	     * Performs no readiness check itself, so callers must first confirm isReadyToPerform.
	     * Otherwise a null values array or a non-numeric first slot goes straight into result or
	     * fails here.
	     */
	    public void execute(){
	    	// Only one unit exists, so the value passes through unchanged
	    	result = values[0].toString();
	    }

}
