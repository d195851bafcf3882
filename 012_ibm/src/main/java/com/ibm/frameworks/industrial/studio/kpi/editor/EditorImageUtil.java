/*
 * Holds the formula editor's icons as public static ImageIcon constants, each loaded through
 * ImageUtils.getImageIcon from a path string when the class is initialized. The class cannot be
 * instantiated, and callers read the fields directly; for example, the formula editor uses
 * CONSTANT_ICON, VARIABLE_ICON and MATH_ICON for tree entries. A main method lists every public
 * field whose type is an Icon together with its value, so one run shows at a glance how each path
 * was loaded.
 */
package com.ibm.frameworks.industrial.studio.kpi.editor;

import com.ibm.iss.iic.studio.fw.applet.utils.ImageUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The EditorImageUtil class provides images for formula editor.
 *
 */

public class EditorImageUtil {
    private static final String copyright = 
    	"Licensed Material - Property of IBM " +
		"(C) Copyright IBM Corporation 2011. " +
		"All Rights Reserved. " +
		"US Government Users Restricted Rights" +
		" - Use, duplication or disclosure restricted " +
		"by GSA ADP schedule contract with IBM Corp";

    /* Image Pathes */
    
	public final static ImageIcon WARNING_ICON = ImageUtils.getImageIcon("/icons/warning16.gif");
	/**
	 * Every constant here is built eagerly at class initialization, so the first reference to any
	 * one of them loads all the listed image paths.
	 */
	public final static ImageIcon ERROR_ICON = ImageUtils.getImageIcon("/icons/error16.gif");
    
    public final static ImageIcon CONSTANTS_ICON = ImageUtils.getImageIcon("/icons/constants.gif");
    public final static ImageIcon CONSTANT_ICON = ImageUtils.getImageIcon("/icons/constant.gif");
    
    public final static ImageIcon VARIABLES_ICON = ImageUtils.getImageIcon("/icons/variables.gif");
    public final static ImageIcon VARIABLE_ICON = ImageUtils.getImageIcon("/icons/variable.gif");
	
    public final static ImageIcon EQUATIONS_ICON = ImageUtils.getImageIcon("/icons/equitions.gif");
    public final static ImageIcon EQUATION_ICON = ImageUtils.getImageIcon("/icons/equition.gif");

    public final static ImageIcon ACTIONS_ICON = ImageUtils.getImageIcon("/icons/actions.gif");
    public final static ImageIcon ACTION_ICON = ImageUtils.getImageIcon("/icons/action.gif");
    
    public final static ImageIcon CONDITION_ICON = ImageUtils.getImageIcon("/icons/condition.gif");
    
    public final static ImageIcon CONDITIONS_OPEN_ICON = ImageUtils.getImageIcon("/icons/conditions_open.gif");
    public final static ImageIcon CONDITIONS_CLOSE_ICON = ImageUtils.getImageIcon("/icons/conditions_close.gif");
    
    public final static ImageIcon MATHS_ICON = ImageUtils.getImageIcon("/icons/maths.gif");
    public final static ImageIcon MATH_ICON = ImageUtils.getImageIcon("/icons/math.gif");
    
    public final static ImageIcon OPERATOR_ICON = ImageUtils.getImageIcon("/icons/operator.gif");
    
    // COMMON
    public final static ImageIcon RENAME_ICON = ImageUtils.getImageIcon("/icons/rename_category.gif");
    
    // DICTIONARY
    public final static ImageIcon PARENT_NODE_ICON = ImageUtils.getImageIcon("/icons/constants.gif");
    /**
     * PARENT_NODE_ICON and LEAF_NODE_ICON load the same paths as CONSTANTS_ICON and MATH_ICON, so
     * the dictionary tree shows the same images while keeping its own constants.
     */
    public final static ImageIcon LEAF_NODE_ICON = ImageUtils.getImageIcon("/icons/math.gif");

    public final static ImageIcon SEND_MAIL_ICON = ImageUtils.getImageIcon("/icons/send_mail.png");

    public final static ImageIcon TICK_ON_ICON = ImageUtils.getImageIcon("/icons/tick_on.jpg");
        
	/**
	 * A private constructor keeps the class static-only.
	 */
	private EditorImageUtil() { }
	
	/**
	 * Method for testing purposes
	 */
	public static void main(final String[] args) throws Throwable {
		final Class<EditorImageUtil> clazz = EditorImageUtil.class;
		
		final Field[] fields = clazz.getFields();
		// The field count is an upper bound on the icon fields, so the list never has to grow.
		final List<Field> iconFields = new ArrayList<Field>(fields.length);
		for (int i = 0; i < fields.length; i++) {
			final Field field = fields[i]; 
			// isAssignableFrom accepts Icon and any subtype, which covers every ImageIcon
			// constant.
			if (Icon.class.isAssignableFrom(field.getType())) {
				iconFields.add(field);
			}
		}
		
		for (final Field iconField : iconFields) {
			// Field.get ignores its argument for static fields, so passing the Class object just
			// reads each constant. Each line holds the name, a tab, then the icon's string form,
			// in whatever order getFields returns.
			System.out.println(iconField.getName() + ":\t" + iconField.get(clazz));
		}
	}

}
