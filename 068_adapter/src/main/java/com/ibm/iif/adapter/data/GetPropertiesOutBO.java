package com.ibm.iif.adapter.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Output of a get properties request: one element per item found, with its properties.
 */
public class GetPropertiesOutBO implements Serializable {

	/**
	 * Created on first access, so getElementsList never returns null.
	 */
	private List<GetPropertiesOutElement> elementsList = null;

	public List<GetPropertiesOutElement> getElementsList() {
		if (elementsList == null) {
			elementsList = new ArrayList<GetPropertiesOutElement>();
		}
		return elementsList;
	}

	/**
	 * Goes through getElementsList so the list exists even on the first add.
	 */
	public void addPropertiesOutElement(GetPropertiesOutElement element) {
		getElementsList().add(element);
	}

	/**
	 * The properties of one item. An item named by id ("{instance id}{property id}") gives its
	 * instance id and property id.
	 */
	public class GetPropertiesOutElement implements Serializable {
		private String itemPath = null;
		private String itemName = null;
		private List<Property> propertiesList = null;

		public String getItemPath() {
			return itemPath;
		}

		public void setItemPath(String itemPath) {
			this.itemPath = itemPath;
		}

		public String getItemName() {
			return itemName;
		}

		public void setItemName(String itemName) {
			this.itemName = itemName;
		}

		public List<Property> getPropertiesList() {
			if (propertiesList == null) {
				propertiesList = new ArrayList<Property>();
			}
			return propertiesList;
		}

		/** Adds a property of this element's item. */
		public void addProperty(String name, String description, Object value) {
			Property property = new Property();
			property.setName(name);
			property.setDescription(description);
			property.setItemPath(itemPath);
			property.setItemName(itemName);
			property.setValue(value);
			getPropertiesList().add(property);
		}

		/** The item name up to its first "}": "{1-2-3-4}{5-6-7-8}" gives "{1-2-3-4}". */
		public String getInstanceID() {
			// -1 covers both a null name and a name with no "}". In either case the whole name is
			// returned unchanged, null included: "abc" gives "abc".
			int end = itemName == null ? -1 : itemName.indexOf('}');
			return end < 0 ? itemName : itemName.substring(0, end + 1);
		}

		/** The item name after its instance id: "{1-2-3-4}{5-6-7-8}" gives "{5-6-7-8}"; else null. */
		public String getPropertyID() {
			int end = itemName == null ? -1 : itemName.indexOf('}');
			// Returns null for a null name, a name with no "}", or a "}" as the last character,
			// rather than "". For example, "{1-2-3-4}" gives null.
			return end < 0 || end == itemName.length() - 1 ? null : itemName.substring(end + 1);
		}
	}

	/**
	 * Filled by addProperty. It holds the item path and name it was given, not a reference to the
	 * element.
	 */
	public class Property implements Serializable {
		private String name = null;
		private String description = null;
		private String itemPath = null;
		private String itemName = null;
		private Object value = null;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getItemPath() {
			return itemPath;
		}

		public void setItemPath(String itemPath) {
			this.itemPath = itemPath;
		}

		public String getItemName() {
			return itemName;
		}

		public void setItemName(String itemName) {
			this.itemName = itemName;
		}

		public Object getValue() {
			return value;
		}

		public void setValue(Object value) {
			this.value = value;
		}
	}
}
