/*
 * JSF page code for a page that manages configuration properties. The page reads the chosen
 * category from session scope under "aCategory", which the value-change handlers set. It reads the
 * key name and value from request scope and passes them to the shared PropertyHelper to create,
 * update or delete a property. It then calls doButton4Action, which stores the full property list
 * and the category list in session scope for the page and other pages to render. Component getters
 * look up their component by id the first time and keep it in a field. Most helper failures are
 * caught and reported as a result string or console output rather than thrown to JSF.
 */
package pagecode;

import com.ibm.exception.CommandExtendException;
import com.ibm.faces.component.UIColumnEx;
import com.ibm.faces.component.html.HtmlCommandExButton;
import com.ibm.faces.component.html.HtmlDataTableEx;
import com.ibm.faces.component.html.HtmlPagerSimple;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.faces.component.html.HtmlScriptCollector;
import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.property.PropertyHelper;
import com.ibm.util.EncodeString;

import java.util.ArrayList;

import javax.faces.component.html.HtmlForm;
import javax.faces.component.html.HtmlInputText;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlSelectBooleanCheckbox;
import javax.faces.component.html.HtmlSelectOneListbox;
import javax.faces.event.ValueChangeEvent;

public class ListProperties extends PageCodeBase {
 /**
  * Each component field stays null until its getter first runs, so code should go through the
  * getter rather than read the field directly.
  */
 protected HtmlScriptCollector scriptCollector1;
 protected HtmlDataTableEx tableEx1;
 protected UIColumnEx columnEx1;
 protected HtmlOutputText text1;
 protected HtmlOutputText text2;
 protected UIColumnEx columnEx2;
 protected HtmlOutputText text3;
 protected UIColumnEx columnEx3;
 protected HtmlPanelBox box1;
 protected HtmlPagerSimple simple1;
 protected HtmlForm form1;
 protected HtmlOutputText textCategory1;
 protected HtmlOutputText textKeyname1;
 protected HtmlOutputText textValue1;
 protected HtmlOutputText text4;
 protected HtmlSelectOneListbox listbox1;
 protected HtmlOutputText text10;
 protected HtmlCommandExButton button5;
 protected HtmlOutputText text9;
 protected HtmlInputText text11;
 protected HtmlOutputText text6;
 protected HtmlInputText text5;
 protected HtmlOutputText text7;
 protected HtmlInputText text8;
 protected HtmlCommandExButton button1;
 protected HtmlCommandExButton button2;
 protected HtmlCommandExButton button3;
 protected HtmlCommandExButton button4;
 protected HtmlOutputText text15;
 protected HtmlCommandExButton button6;
 protected HtmlSelectBooleanCheckbox checkbox1;

/**
 * The first call searches the view root for the id "scriptCollector1" and stores the result. Later
 * calls return the stored field without searching again.
 */
protected HtmlScriptCollector getScriptCollector1() {
 if (scriptCollector1 == null) {
   scriptCollector1 = (HtmlScriptCollector) findComponentInRoot("scriptCollector1");
 }
 return scriptCollector1;
}

protected HtmlDataTableEx getTableEx1() {
 if (tableEx1 == null) {
   tableEx1 = (HtmlDataTableEx) findComponentInRoot("tableEx1");
 }
 return tableEx1;
}

protected UIColumnEx getColumnEx1() {
 if (columnEx1 == null) {
   columnEx1 = (UIColumnEx) findComponentInRoot("columnEx1");
 }
 return columnEx1;
}

protected HtmlOutputText getText1() {
 if (text1 == null) {
   text1 = (HtmlOutputText) findComponentInRoot("text1");
 }
 return text1;
}

protected HtmlOutputText getText2() {
 if (text2 == null) {
   text2 = (HtmlOutputText) findComponentInRoot("text2");
 }
 return text2;
}

protected UIColumnEx getColumnEx2() {
 if (columnEx2 == null) {
   columnEx2 = (UIColumnEx) findComponentInRoot("columnEx2");
 }
 return columnEx2;
}

protected HtmlOutputText getText3() {
 if (text3 == null) {
   text3 = (HtmlOutputText) findComponentInRoot("text3");
 }
 return text3;
}

protected UIColumnEx getColumnEx3() {
 if (columnEx3 == null) {
   columnEx3 = (UIColumnEx) findComponentInRoot("columnEx3");
 }
 return columnEx3;
}

protected HtmlPanelBox getBox1() {
 if (box1 == null) {
   box1 = (HtmlPanelBox) findComponentInRoot("box1");
 }
 return box1;
}

protected HtmlPagerSimple getSimple1() {
 if (simple1 == null) {
   simple1 = (HtmlPagerSimple) findComponentInRoot("simple1");
 }
 return simple1;
}

protected HtmlForm getForm1() {
 if (form1 == null) {
   form1 = (HtmlForm) findComponentInRoot("form1");
 }
 return form1;
}

protected HtmlOutputText getTextCategory1() {
 if (textCategory1 == null) {
   textCategory1 = (HtmlOutputText) findComponentInRoot("textCategory1");
 }
 return textCategory1;
}

protected HtmlOutputText getTextKeyname1() {
 if (textKeyname1 == null) {
   textKeyname1 = (HtmlOutputText) findComponentInRoot("textKeyname1");
 }
 return textKeyname1;
}

protected HtmlOutputText getTextValue1() {
 if (textValue1 == null) {
   textValue1 = (HtmlOutputText) findComponentInRoot("textValue1");
 }
 return textValue1;
}

protected HtmlOutputText getText4() {
 if (text4 == null) {
   text4 = (HtmlOutputText) findComponentInRoot("text4");
 }
 return text4;
}

protected HtmlSelectOneListbox getListbox1() {
 if (listbox1 == null) {
   listbox1 = (HtmlSelectOneListbox) findComponentInRoot("listbox1");
 }
 return listbox1;
}

protected HtmlOutputText getText10() {
 if (text10 == null) {
   text10 = (HtmlOutputText) findComponentInRoot("text10");
 }
 return text10;
}

protected HtmlCommandExButton getButton5() {
 if (button5 == null) {
   button5 = (HtmlCommandExButton) findComponentInRoot("button5");
 }
 return button5;
}

/**
 * Creates a property from the current category, key name and value. On success it returns the
 * helper's formatted message, which JSF uses as the action outcome. On failure it returns
 * "Exception createAProperty(): " followed by the exception text.
 */
public String doButton1Action() {
	String rslt = "successful";
	
	try {
		
		// The category comes from session scope, so a value-change handler must have run earlier
		// in the session. If none has run, null is passed to the helper as the category.
		String category = (String)getSessionScope().get("aCategory");
		String keyName = (String)getRequestScope().get("keyName");
		String value = (String)getRequestScope().get("dataValue");
		// Encode the data value if needed
		Boolean encrypt = (Boolean)getSessionScope().get("encrypt");
		// Unboxing the Boolean throws a NullPointerException when "encrypt" is missing from the
		// session. The catch below then turns that into the exception result string, and no create
		// takes place.
		if (encrypt ){
			value = EncodeString.encodeString(value); 
		}
		// The reload runs only when the create succeeds, because an exception skips straight to
		// the catch. In that case the session lists keep their previous contents.
		rslt = PropertyHelper.getDefault().createAProperty(category, keyName, value);
		// Reload the list
		doButton4Action();
		
	} catch (Exception e1) {
		rslt = "Exception createAProperty(): " + e1.toString();
		System.out.println(rslt);
	}

	return rslt;
}

/**
 * Works the same way as doButton1Action, including the optional encoding and the reload. The
 * difference is that it calls updateAProperty, so the property is matched by category and key name
 * and given the new value.
 */
public String doButton2Action() {
	String rslt = "successful";

	try {

		String category = (String)getSessionScope().get("aCategory");
		String keyName = (String)getRequestScope().get("keyName");
		String value = (String)getRequestScope().get("dataValue");
		// Encode the data value if needed
		Boolean encrypt = (Boolean)getSessionScope().get("encrypt");
		if (encrypt ){
			value = EncodeString.encodeString(value); 
		}
		rslt = PropertyHelper.getDefault().updateAProperty(category, keyName, value);
		
		// Reload the list
		doButton4Action();
		
	} catch (Exception e1) {
		rslt = "Exception updateAProperty(): " + e1.toString();
		System.out.println(rslt);
	}

	return rslt;
}

/**
 * Deletes by category and key name only, so no value is read and no encoding applies. The reload
 * follows only after a successful delete.
 */
public String doButton3Action() {
	String rslt = "successful";
	
	try {
		String category = (String)getSessionScope().get("aCategory");
		String keyName = (String)getRequestScope().get("keyName");
		rslt = PropertyHelper.getDefault().deleteAProperty(category, keyName);
		
		// Reload the list
		doButton4Action();
		
	} catch (Exception e1) {
		rslt = "Exception deleteAProperty(): " + e1.toString();
		System.out.println(rslt);
	}

	return rslt;

}
/**
* private boolean isAlreadyInList(ArrayList<String> theCategories, String nextValue)
* Looks to see if this category has already been placed in the given list.
* It is wrong to add two of the same categories to the list.
* If found in list immediately return true
* Otherwise will return false
*/
private boolean isAlreadyInList(ArrayList<String> theCategories, String nextValue) {
	// The scan compares case-insensitively. For example, with ["Mail", "Db"] and nextValue "mail",
	// it matches at index 0 and returns true. An empty list returns false without entering the
	// loop.
	boolean bool = false; // Default to not already in list
	
	for (int i=0; i<theCategories.size(); i++){
		
		// Check the current entry to see if already there
		// Use String's equalsIgnoreCase method
		if (theCategories.get(i).equalsIgnoreCase(nextValue)){
			
			// Yes this category has already been read once
			bool = true;
			break;
		}
	} 
	
	return bool;
}

/**
 * Refreshes the session-scope "propertyList" with every property and "categoryList" with the
 * helper's cached categories. It returns "successful" even when loading fails. If
 * findAllProperties throws, neither session entry is changed.
 */
public String doButton4Action() {
	try {
		
		// Read, find and display all of the Properties
		ArrayList<ConfigurationProperties> rslt;
		rslt  = PropertyHelper.getDefault().findAllProperties();
				
		// Set session scope so that other pages see this list
		getSessionScope().put("propertyList", rslt);
		
		// Get the category list
		ArrayList<String> theCategories = PropertyHelper.getDefault().getCategoryList();
				
		System.out.println(theCategories.toArray().toString());
		// Store the category list in session scope so that other pages can see it
		getSessionScope().put("categoryList", theCategories);
		
	} catch (Exception e1) {
		System.out.println("Exception findAllProperties(): " + e1.toString());
	}

	return "successful";
}

/**
 * Replaces "propertyList" with only the properties of the category currently selected in listbox1,
 * and leaves "categoryList" untouched. If the listbox has no value, toString throws inside the
 * try. The exception is logged, and the previous list stays in session.
 */
public String doButton5Action() {
	try {
		
		// Get the category that user just chose
		String category = getListbox1().getValue().toString();
		
		// Reload the properties but only for this category
		ArrayList<ConfigurationProperties> rslt;
		rslt  = PropertyHelper.getDefault().findAllPropertiesByCategory(category);
				
		// Store the list in session scope
		getSessionScope().put("propertyList", rslt);
		
	} catch (Exception e1) {
		System.out.println("Exception findAllPropertiesByCategory(): " + e1.toString());
	}

	return "successful";
}

/**
 * Both value-change handlers write the same session key, so whichever event fires last decides the
 * category that later create, update and delete calls use.
 */
public void handleMenu1ValueChange(ValueChangeEvent valueChangedEvent) {
	// Place the chosen category into session scope
	getSessionScope().put("aCategory", valueChangedEvent.getNewValue().toString());
}

/**
 * The new value is stored as a String, matching the cast in the action methods that read
 * "aCategory".
 */
public void handleListbox1ValueChange(ValueChangeEvent valueChangedEvent) {
	// Place the current category into session scope
	getSessionScope().put("aCategory", valueChangedEvent.getNewValue().toString());
}

protected HtmlOutputText getText9() {
 if (text9 == null) {
   text9 = (HtmlOutputText) findComponentInRoot("text9");
 }
 return text9;
}

protected HtmlInputText getText11() {
 if (text11 == null) {
   text11 = (HtmlInputText) findComponentInRoot("text11");
 }
 return text11;
}

protected HtmlOutputText getText6() {
 if (text6 == null) {
   text6 = (HtmlOutputText) findComponentInRoot("text6");
 }
 return text6;
}

protected HtmlInputText getText5() {
 if (text5 == null) {
   text5 = (HtmlInputText) findComponentInRoot("text5");
 }
 return text5;
}

protected HtmlOutputText getText7() {
 if (text7 == null) {
   text7 = (HtmlOutputText) findComponentInRoot("text7");
 }
 return text7;
}

protected HtmlInputText getText8() {
 if (text8 == null) {
   text8 = (HtmlInputText) findComponentInRoot("text8");
 }
 return text8;
}

protected HtmlCommandExButton getButton1() {
 if (button1 == null) {
   button1 = (HtmlCommandExButton) findComponentInRoot("button1");
 }
 return button1;
}

protected HtmlCommandExButton getButton2() {
 if (button2 == null) {
   button2 = (HtmlCommandExButton) findComponentInRoot("button2");
 }
 return button2;
}

protected HtmlCommandExButton getButton3() {
 if (button3 == null) {
   button3 = (HtmlCommandExButton) findComponentInRoot("button3");
 }
 return button3;
}

protected HtmlCommandExButton getButton4() {
 if (button4 == null) {
   button4 = (HtmlCommandExButton) findComponentInRoot("button4");
 }
 return button4;
}

protected HtmlOutputText getText15() {
 if (text15 == null) {
   text15 = (HtmlOutputText) findComponentInRoot("text15");
 }
 return text15;
}

protected HtmlCommandExButton getButton6() {
 if (button6 == null) {
   button6 = (HtmlCommandExButton) findComponentInRoot("button6");
 }
 return button6;
}

/**
 * Asks the helper to load all current properties into the cache. The outcome is the empty string
 * whether or not publishing succeeds. A CommandExtendException is caught here and not reported, so
 * the success line prints only when no exception occurs.
 */
public String doButton6Action() {
	// Publish all of the properties to the cache
	try {
		PropertyHelper.getDefault().publishAttributesToCache();
		System.out.println("Published Properties to Cache");
	} catch (CommandExtendException e) {
		e.fillInStackTrace();
	}
	return "";
}

protected HtmlSelectBooleanCheckbox getCheckbox1() {
 if (checkbox1 == null) {
   checkbox1 = (HtmlSelectBooleanCheckbox) findComponentInRoot("checkbox1");
 }
 return checkbox1;
}
 
}
