package com.ibm.frameworks.industrial.studio.utilities;

import java.awt.Component;
import java.awt.Container;

import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * Lays out the components of a SpringLayout container as a grid.
 */
public class SpringUtilities {

	/**
	 * Puts the first rows*cols components of the container (which must use a SpringLayout) in a
	 * grid, row by row: each column as wide as its widest component, each row as high as its
	 * highest, starting at initialX/initialY with xPad/yPad between cells; the container is sized
	 * to hold the grid.
	 */
	public static void makeCompactGrid(Container parent, int rows, int cols, int initialX, int initialY, int xPad,
			int yPad) {
		// Throws ClassCastException when the container does not use a SpringLayout.
		SpringLayout layout = (SpringLayout) parent.getLayout();
		Spring x = Spring.constant(initialX);
		for (int c = 0; c < cols; c++) {
			Spring width = Spring.constant(0);
			for (int r = 0; r < rows; r++) {
				// Spring.max stays live, so the column width follows later size changes of its
				// components.
				width = Spring.max(width, constraints(parent, r, c, cols).getWidth());
			}
			for (int r = 0; r < rows; r++) {
				SpringLayout.Constraints cons = constraints(parent, r, c, cols);
				cons.setX(x);
				cons.setWidth(width);
			}
			// The next column starts after this one plus xPad.
			x = Spring.sum(x, Spring.sum(width, Spring.constant(xPad)));
		}
		Spring y = Spring.constant(initialY);
		for (int r = 0; r < rows; r++) {
			Spring height = Spring.constant(0);
			for (int c = 0; c < cols; c++) {
				height = Spring.max(height, constraints(parent, r, c, cols).getHeight());
			}
			for (int c = 0; c < cols; c++) {
				SpringLayout.Constraints cons = constraints(parent, r, c, cols);
				cons.setY(y);
				cons.setHeight(height);
			}
			y = Spring.sum(y, Spring.sum(height, Spring.constant(yPad)));
		}
		SpringLayout.Constraints pCons = layout.getConstraints(parent);
		// The container's size includes one trailing pad. With initialX 5, xPad 6 and column
		// widths 50 and 80, EAST is 5 + 50 + 6 + 80 + 6 = 147.
		pCons.setConstraint(SpringLayout.SOUTH, y);
		pCons.setConstraint(SpringLayout.EAST, x);
	}

	private static SpringLayout.Constraints constraints(Container parent, int row, int col, int cols) {
		// Components are taken row by row; with fewer than rows * cols of them, getComponent
		// throws ArrayIndexOutOfBoundsException.
		Component c = parent.getComponent(row * cols + col);
		return ((SpringLayout) parent.getLayout()).getConstraints(c);
	}
}
