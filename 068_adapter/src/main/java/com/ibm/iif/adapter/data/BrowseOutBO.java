/*
 * Holds a browse result as a list of Element entries, each with its own list of ItemProperty
 * entries. Both lists start null, are created empty on first get, and have no setters, so callers
 * fill them by adding to the returned list. Element and ItemProperty are inner classes, so each is
 * made through an existing BrowseOutBO, as outer.new Element(). Each also holds a reference to
 * that BrowseOutBO, which is serialized along with it.
 */
package com.ibm.iif.adapter.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Output of a browse: the elements found, each with the properties asked for.
 */
public class BrowseOutBO implements Serializable {

	/**
	 * Null until the first getElementsList call creates it; later calls return that same list.
	 */
	private List<Element> elementsList = null;

	public List<Element> getElementsList() {
		if (elementsList == null) {
			elementsList = new ArrayList<Element>();
		}
		return elementsList;
	}

	/**
	 * One element of the tree: a branch (item false) or an item, and whether it has children.
	 */
	public class Element implements Serializable {
		private String itemPath = null;
		private String itemName = null;
		private String name = null;
		private boolean hasChildren = false;
		/**
		 * Set apart from hasChildren; nothing in this class keeps the two flags consistent with
		 * each other.
		 */
		private boolean item = false;
		private List<ItemProperty> itemPropertyList = null;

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

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public boolean isHasChildren() {
			return hasChildren;
		}

		public void setHasChildren(boolean hasChildren) {
			this.hasChildren = hasChildren;
		}

		public boolean isItem() {
			return item;
		}

		public void setItem(boolean item) {
			this.item = item;
		}

		/**
		 * Created lazily, as in getElementsList, so an element never given properties yields an
		 * empty list, not null.
		 */
		public List<ItemProperty> getItemPropertyList() {
			if (itemPropertyList == null) {
				itemPropertyList = new ArrayList<ItemProperty>();
			}
			return itemPropertyList;
		}
	}

	/**
	 * One property of an element. One made from its values counts as found (result id S_OK).
	 */
	public class ItemProperty implements Serializable {
		private String name = null;
		private String description = null;
		private String itemPath = null;
		private String itemName = null;
		private Object value = null;
		private String resultId = null;

		/**
		 * Leaves resultId null, unlike the five-argument constructor; call setResultId to give
		 * one.
		 */
		public ItemProperty() {
		}

		public ItemProperty(String name, String description, String itemPath, String itemName, Object value) {
			this.name = name;
			this.description = description;
			this.itemPath = itemPath;
			this.itemName = itemName;
			this.value = value;
			// Set whatever the value is, so a property built with a null value still reads as
			// S_OK.
			this.resultId = "S_OK";
		}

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

		public String getResultId() {
			return resultId;
		}

		public void setResultId(String resultId) {
			this.resultId = resultId;
		}
	}
}
