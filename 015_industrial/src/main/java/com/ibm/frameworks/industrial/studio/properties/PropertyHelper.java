/*
 * Links the properties UI to RSMVisualRequestHelper. It loads the category and property lists to
 * build a PropertyTableView into a given scroll pane. It also forwards create, update and delete
 * calls for one property, named by category and key. One shared instance is reached through
 * getDefault.
 */
package com.ibm.frameworks.industrial.studio.properties;

import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;

import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;

public class PropertyHelper {

	private static PropertyHelper idefault = null;


	private PropertyHelper() {
		super();
	}

	/**
	 * The instance is made on the first call and reused after that.
	 */
	public static PropertyHelper getDefault(){

		if(idefault == null)
			idefault = new PropertyHelper();

		return idefault;
	}

	public PropertyTableView initializePanel(JScrollPane scrollP,JComboBox categoriesBox){
		PropertyTableView tbl = new PropertyTableView();
		return initializePanel(scrollP,categoriesBox,tbl);
	}


	public PropertyTableView initializePanel(JScrollPane scrollP,JComboBox categoriesBox, PropertyTableView tbl){
		ArrayList categoryList = 
			(ArrayList)RSMVisualRequestHelper.getDefault().getCategoryList();
		ArrayList plist = 
			(ArrayList)RSMVisualRequestHelper.getDefault().findAllProperties();
		tbl.buildRsltTable(
				PropertyTableView.columnNames,plist,scrollP);
		// An empty string goes in before the categories so the box can show no filter, which
		// PropertyConfiguratorPanel's Find treats as show all. Items are appended to whatever the
		// box already holds.
		categoriesBox.addItem(new String());
		for(int i=0;i<categoryList.size();i++)
			categoriesBox.addItem(categoryList.get(i));
		return tbl;
	}

	public PropertyTableView getPropertiesByCategory(String categoryName,JScrollPane scrollP, PropertyTableView tbl ){
		ArrayList plist = (ArrayList)RSMVisualRequestHelper.getDefault().findPropertyByCategory(categoryName);
		tbl.buildRsltTable(PropertyTableView.columnNames,plist,scrollP);
		return tbl;
	}

	/**
	 * Each write returns the backend's result string unchanged.
	 */
	public String updatePropertyValue(String categoryName,String keyname,String newValue){
		String rtVl = RSMVisualRequestHelper.getDefault().updateProperty(categoryName, keyname, newValue);
		return rtVl;
	}
	
	public String deleteProperty(String categoryName,String keyname){
		String rtVl = RSMVisualRequestHelper.getDefault().deleteProperty(categoryName, keyname);
		return rtVl;
	}

	public String createProperty(String category, String keyname,
			String newValue) {
		String rtVl = RSMVisualRequestHelper.getDefault().createProperty(category, keyname, newValue);
		return rtVl;
	}
}
