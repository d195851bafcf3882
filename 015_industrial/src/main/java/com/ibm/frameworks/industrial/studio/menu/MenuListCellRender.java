/*
 * Draws entries of a list or combo box as an icon plus text, taken from two parallel arrays by row
 * index, with a dark highlight for the selected row.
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
	
	private ImageIcon[] menuImages;
	private String[] menuItems;
	
	public MenuListCellRender() {
		setOpaque(true);
	}

	/**
	 * Both arrays are looked up by row position, so each must be at least as long as the list.
	 */
	public MenuListCellRender(ImageIcon[] images, String[] items) {
		menuImages = images;
		menuItems = items;
		setOpaque(true);
	}

	public Component getListCellRendererComponent(JList list, Object value, 
			int index, boolean isSelected, boolean cellHasFocus) {
		
		// Index -1 is the closed combo display; it uses the list's selected row, or returns the
		// label unchanged if no row is selected.
		if(index == -1) {
			int selectedIndex = list.getSelectedIndex();
			
			if(selectedIndex != -1) {
				index = selectedIndex;
			} else
				return this;
		}
		setText(" " +menuItems[index]);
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
	
	public String[] getMenuItems() {
		return menuItems;
	}
	
	public ImageIcon[] getMenuImages() {
		return menuImages;
	}	
}
