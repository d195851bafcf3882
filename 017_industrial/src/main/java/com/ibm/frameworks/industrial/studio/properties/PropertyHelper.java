package com.ibm.frameworks.industrial.studio.properties;

import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;

import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;

/**
 * PropertyHelper delegates the property requests of the configurator panel
 * to RSMVisualRequestHelper.
 *  
 */
public class PropertyHelper {

	/**
	 * Lazily created singleton. Unlike ProcessDiagramJMSHelper, getDefault is not synchronized, so
	 * concurrent first calls may create separate instances.
	 */
	private static PropertyHelper defaultInstance = null;

	private PropertyHelper() {

	}

	/**
	 * Returns the instance of the class PropertyHelper
	 * 
	 * @return the instance of PropertyHelper
	 */
	public static PropertyHelper getDefault() {
		// Instantiates the class if not already instantiated
		if (defaultInstance == null) {
			defaultInstance = new PropertyHelper();
		}

		return defaultInstance;
	}

	/**
	 * Initializes the panel by retrieving all of the categories, filling the
	 * combo box, and updating the table with all of the properties
	 * 
	 * @param scrollPane
	 * @param comboBox
	 */
	public PropertyTableView initializePanel(JScrollPane scrollPane, JComboBox comboBox) {
		// The three-argument overload fills this view and returns the same object.
		PropertyTableView tableView = new PropertyTableView();
		tableView = initializePanel(scrollPane, comboBox, tableView);
		return tableView;
	}
	
	/**
	 * Initializes the panel by retrieving all of the categories, filling the
	 * combo box, and updating the table with all of the properties
	 * 
	 * @param scrollPane
	 * @param comboBox
	 * @param tableView
	 */
	public PropertyTableView initializePanel(JScrollPane scrollPane, JComboBox comboBox, PropertyTableView tableView) {
		// Finds all categories
		ArrayList<String> categories = (ArrayList) RSMVisualRequestHelper.getDefault().getCategoryList();
		// Finds all properties
		ArrayList<ConfigurationProperties> allProperties = (ArrayList) RSMVisualRequestHelper.getDefault().findAllProperties();
		// Update the table with all the properties
		tableView.buildRsltTable(PropertyTableView.columnNames, allProperties, scrollPane);
		// The table is built before the combo box is refilled. A blank first entry lets Find mean
		// "all categories".
		comboBox.removeAllItems();
		// This will insure that all properties are found when get is clicked
		comboBox.addItem(new String());
		// Add all categories to combo box
		for (int i = 0; i < categories.size(); i++) {
			// The category list is cast without checking. A null result from getCategoryList
			// throws here after the table has already been rebuilt.
			comboBox.addItem(categories.get(i));
		}
		return tableView;
	}

	/**
	 * Updates the table with the properties of the given category
	 * 
	 * @param aCategory
	 * @param scrollPane
	 * @param tableView
	 */
	public PropertyTableView getPropertiesByCategory(String aCategory, JScrollPane scrollPane, PropertyTableView tableView) {
		// Finds the properties of the category
		ArrayList<ConfigurationProperties> someProperties = (ArrayList) RSMVisualRequestHelper.getDefault().findPropertyByCategory(aCategory);
		// Update the table with the properties
		tableView.buildRsltTable(PropertyTableView.columnNames, someProperties, scrollPane);
		// Returns the view that was passed in, after it has been rebuilt.
		return tableView;
	}

	/**
	 * Updates the value of a property based on category and key
	 * 
	 * @param aCategory
	 * @param aKey
	 * @param aValue
	 */
	public String updatePropertyValue(String aCategory, String aKey, String aValue) {
		// Updates value of a property
		return RSMVisualRequestHelper.getDefault().updateProperty(aCategory, aKey, aValue);
	}

	/**
	 * Deletes a property based on category and key
	 * 
	 * @param aCategory
	 * @param aKey
	 */
	public String deleteProperty(String aCategory, String aKey) {
		// Deletes the property
		return RSMVisualRequestHelper.getDefault().deleteProperty(aCategory, aKey);
	}

	/**
	 * Creates a property based on category, key, and value
	 * 
	 * @param aCategory
	 * @param aKey
	 * @param aValue
	 */
	public String createProperty(String aCategory, String aKey, String aValue) {
		// Creates a property
		return RSMVisualRequestHelper.getDefault().createProperty(aCategory, aKey, aValue);
	}
}
