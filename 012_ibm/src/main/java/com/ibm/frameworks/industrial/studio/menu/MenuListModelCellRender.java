package com.ibm.frameworks.industrial.studio.menu;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renders list cells from parallel arrays of text and icons, indexed by row.
 */
public class MenuListModelCellRender extends JLabel implements ListCellRenderer
{

	private static final long serialVersionUID = 757406030764110088L;

	private ImageIcon[] menuImages;
	private String[] menuItems;

	/**
	 * Create a renderer without images or text
	 */
	public MenuListModelCellRender( )
	{
		setOpaque( true );
	}

	/**
	 * Create a renderer with images and text
	 */
	public MenuListModelCellRender( ImageIcon[] menuImages, String[] menuItems)
	{
		this.menuImages = menuImages;
		this.menuItems = menuItems;
		setOpaque( true );
	}

	// The only method defined by ListCellRenderer. The label is
	// reconfigured each time it is called.
	@Override
	public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus )
	{

		// Index -1 is the combo box display area; it shows the selected item, or the unchanged
		// label when nothing is selected.
		if( index == -1 )
		{
			int selectedIndex = list.getSelectedIndex();
			if( selectedIndex == -1 )
			{
				return this;
			}
			else
				index = selectedIndex;
		}

		// Set the text and image
		setText( menuItems != null ? " " + menuItems[index] : ( value == null ? " " : " " + value ) );
		setIcon( menuImages != null ? menuImages[index] : null );

		/*
		 * Highlight the currently-selected cell: a dark gray background with
		 * white text. Otherwise, make the text block white and the text black.
		 * Opaque is set to true in the constructor so the background shows.
		 */
		if( isSelected )
		{
			setBackground( Color.DARK_GRAY );
			setForeground( Color.white );
		}
		else
		{
			setBackground( Color.white );
			setForeground( Color.black );
		}

		return this;
	}



	public String[] getMenuItems()
	{
		return menuItems;
	}
	public ImageIcon[] getMenuImages()
	{
		return menuImages;
	}


}
