package com.ibm.frameworks.industrial.studio.ee;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;

/**
 *
 * A util class for the components of the editor.
 *
 */
public class ComponentUtil {

    /** the gap between child components and the top border. */
	public static final int TOP_INSETS = 2;

	/** the gap between child components and the left border. */
	public static final int LEFT_INSETS = 3;

	/** the gap between child components and the bottom border. */
	public static final int BOTTOM_INSETS = 2;

	/** the gap between child components and the right border. */
	public static final int RIGHT_INSETS = 3;

	/** the relatively larger gap between child components and
	 * the right border. */
	public static final int BIG_RIGHT_INSETS = 6;

	/** Constant Value:DEFAULT INSETS. */
	public static final Insets DEFAULT_INSETS = new Insets(TOP_INSETS,
			LEFT_INSETS, BOTTOM_INSETS, RIGHT_INSETS);

	/** the margin of button's border. */
	public static final Insets DEFAULT_BUTTON_MARGIN = new Insets(0, 0, 0, 0);

	/** the preferred size of the button. */
	public static final Dimension DEFAULT_BUTTON_PREFERRED_SIZE = new Dimension(
	        80,
			28);

	/**
	 * set the component to be opaque and use the white color as a background.
	 * @param component the component to paint white
	 */
	public static void setWhiteBackground(JComponent component) {
		component.setOpaque(true);
		component.setBackground(Color.WHITE);

	}

    /**
     * return a button without action.
     *
     * @param name
     *            Text for the button
     * @param icon
     *            Icon for the button
     * @return Button
     */
    public static JButton createButton(String name, Icon icon) {
        // Same as the three-argument version, with no ActionListener.
        return createButton(name, icon, null);
    }

    /**
     * return a button with no margin, adding an ActionListener.
     *
     * @param name
     *            Text for the button
     * @param icon
     *            Icon for the button
     * @param listener
     *            Action listener
     * @return Button
     */
    public static JButton createButton(String name, Icon icon,
            ActionListener listener) {
        // Margins are zero; button width comes from its text, and AbstractDialog then equalizes
        // widths.
        JButton button = new JButton(name, icon);
        button.setMargin(DEFAULT_BUTTON_MARGIN);
        // A null listener is not added, so the two-argument overload gives a button with no
        // action.
        button.addActionListener(listener);
        return button;
    }
}
