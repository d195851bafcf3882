/*
 * Draws each list or combo box entry as an opaque label with the text and icon found at that
 * entry's position in two parallel arrays, shown white on dark gray when selected.
 */
package com.ibm.frameworks.industrial.studio.menu;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class MenuListCellRender extends JLabel implements ListCellRenderer {

	private static final long serialVersionUID = 757406030764110088L;

	private ImageIcon [] menuImages;

	private String [] menuItems;

	/**
	 * Leaves both arrays null, so rendering entries needs the two-argument constructor.
	 */
	public MenuListCellRender() {
		setOpaque(true);
	}

	public MenuListCellRender(ImageIcon[] menuImages, String[] menuItems) {
		super();
		this.menuImages = menuImages;
		this.menuItems = menuItems;
		setOpaque(true);
	}

	/**
	 * The value is ignored; the text and icon come from the index, so both arrays must cover every
	 * index that is shown.
	 */
	public Component getListCellRendererComponent(
		JList list,
		Object value,
		int index,
		boolean isSelected,
		boolean cellHasFocus) {
		// Index -1 means the closed combo box's own display: it takes the selected index, or
		// returns the label unchanged when nothing is selected.
		if (index == -1) {
			int selectedIndex = list.getSelectedIndex();
			if (selectedIndex == -1) {
				return this;
			}
			else {
				index = selectedIndex;
			}
		}
		setText(" " + menuItems[index]);
		setIcon(menuImages[index]);
		if (isSelected) {
			setBackground(Color.DARK_GRAY);
			setForeground(Color.white);
		} else {
			setBackground(Color.white);
			setForeground(Color.black);
		}
		return this;
	}

	/**
	 * @return Returns the menuItems.
	 */
	public String[] getMenuItems() {
		return menuItems;
	}

	/**
	 * @return Returns the menuImages.
	 */
	public ImageIcon[] getMenuImages() {
		return menuImages;
	}
}
