/*
 * Holds what a tree node displays and carries: a label, an optional Serializable payload, separate
 * icons for the default, open and closed states, and a flag for whether the label is shown. Every
 * constructor leads into the six-argument Icon form. Overloads that take paths load each icon
 * through ImageUtils, and overloads given a single icon or path use it for all three states.
 * toString returns the label only when showText is set, so a renderer that draws toString shows an
 * empty label otherwise.
 */
package com.ibm.frameworks.industrial.studio.kpi.editor;

import com.ibm.iss.iic.studio.fw.applet.utils.ImageUtils;

import java.io.Serializable;

import javax.swing.Icon;

public class NodeEntry implements Serializable {

	private String text;

	private Icon icon;
	private Icon openIcon;
	private Icon closeIcon;

	/**
	 * The payload must be Serializable so the entry as a whole can be serialized. Constructors
	 * without a data argument leave it null.
	 */
	private Serializable data;

	private boolean showText;

	//---------------------------------------------
	//
	// private static variables
	//
	//---------------------------------------------

	private static final long serialVersionUID = -3415797477548055631L;


	//---------------------------------------------
	//
	// constructors
	//
	//---------------------------------------------

	public NodeEntry (String text, String iconPath, boolean showText) {

		// The same path serves as the default, open and closed icon, so it is loaded three times,
		// once per state.
		this(text, iconPath, iconPath, iconPath, showText);
	}

	public NodeEntry (String text, Serializable data, String iconPath, boolean showText) {

		this(text, data, iconPath, iconPath, iconPath, showText);
	}

	public NodeEntry (String text, String iconPath, String openIconPath, 
			String closeIconPath, boolean showText) {

		this(text, null, iconPath, openIconPath, closeIconPath, showText);
	}

	public NodeEntry (String text, Serializable data, String iconPath, 
			String openIconPath, String closeIconPath, boolean showText) {

		// Each path is converted separately, so any of the three may be null and yield a null icon
		// independently of the others.
		this(text, data, getIconFromPath(iconPath), getIconFromPath(openIconPath),
				getIconFromPath(closeIconPath), showText);
	}

	public NodeEntry (String text, Icon icon, boolean showText) {

		this(text, null, icon, icon, icon, showText);
	}

	public NodeEntry (String text, Serializable data, Icon icon, boolean showText) {

		this(text, data, icon, icon, icon, showText);
	}

	public NodeEntry (String text, Icon icon, Icon openIcon, 
			Icon closeIcon, boolean showText) {

		this(text, null, icon, openIcon, closeIcon, showText);
	}

	public NodeEntry (String text, Serializable data, Icon icon, Icon openIcon, 
			Icon closeIcon, boolean showText) {

		this.text = text;
		this.data = data;

		this.icon = icon;
		this.openIcon = openIcon;
		this.closeIcon = closeIcon;

		this.showText = showText;
	}


	//---------------------------------------------
	//
	// private methods
	//
	//---------------------------------------------

	private static Icon getIconFromPath(String path) {

		// A null path yields a null icon without any image lookup.
		if (path == null) {

			return null;
		}

		return ImageUtils.getImageIcon(path);
	}


	//---------------------------------------------
	// Getters
	//---------------------------------------------

	public String getText() {
		return this.text;
	}

	public Serializable getData() {
		return this.data;
	}

	public Icon getIcon() {
		return this.icon;
	}

	public Icon getOpenIcon() {
		return this.openIcon;
	}

	public Icon getCloseIcon() {
		return this.closeIcon;
	}

	public boolean isShowText() {
		return this.showText;
	}


	//---------------------------------------------
	//
	// public methods
	//
	//---------------------------------------------

	public String toString() {

		if (this.isShowText()) {

			return this.getText();
		}

		// Returns an empty string rather than null, so text-based rendering gets a blank label.
		return "";
	}


	//---------------------------------------------
	// Setters
	//---------------------------------------------

	public void setText(String text) {

		// Changes only the field; no event is fired, so anything displaying this entry is not told
		// of the change.
		this.text = text;
	}

	public void setIcon(Icon icon) {

		this.icon = icon;
	}

	public void setOpenIcon(Icon openIcon) {

		this.openIcon = openIcon;
	}

	public void setCloseIcon(Icon closeIcon) {

		this.closeIcon = closeIcon;
	}

	public void setData(Serializable data) {

		this.data = data;
	}

	public void setShowText(boolean showText) {

		this.showText = showText;
	}
}
