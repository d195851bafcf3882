package com.ibm.frameworks.industrial.studio.dnd;

import ilog.views.symbology.palettes.IlvPaletteSymbol;
import ilog.views.symbology.palettes.IlvPaletteSymbolParameter;

import java.util.ResourceBundle;

/**
 * Class that contains <i>util</i> methods concerning the palette symbol
 * parameters.
 */
public class PaletteSymbolParameterHelper {

	/** Resource bundle where symbols are described. */
	private static ResourceBundle bundle = null;
	/** Name of the equipment bundle. */
	public static final String BUNDLE_NAME = "equipment"; //$NON-NLS-1$

	/**
	 * Loaded lazily once without synchronization; a missing bundle throws MissingResourceException
	 * on every call.
	 */
	private static ResourceBundle getBundle() {
		if (bundle == null) {
			bundle = ResourceBundle.getBundle(BUNDLE_NAME);
		}
		return bundle;
	}

	/**
	 * Resets the type, label, measurements and connections parameters to empty
	 * strings.
	 * 
	 * @param paletteSymbol
	 *            a {@link IlvPaletteSymbol}
	 */
	public static void resetParamValues(final IlvPaletteSymbol paletteSymbol) {
		paletteSymbol.getParameter(getBundle().getString("parameter.type")).setValue(new String());
		paletteSymbol.getParameter(getBundle().getString("parameter.label")).setValue(new String());
		paletteSymbol.getParameter(getBundle().getString("parameter.measurements")).setValue(new String());
		IlvPaletteSymbolParameter parameter = paletteSymbol.getParameter(getBundle().getString("parameter.connections")); //$NON-NLS-1$
		// Falls back to the alternative spelling; if neither name exists, the next line throws
		// NullPointerException.
		if (parameter == null) { // fall back to the misspelled parameter name
			parameter = paletteSymbol.getParameter("conections"); //$NON-NLS-1$
		}
		parameter.setValue(new String());
	}

	/**
	 * Sets the value of a parameter of a palette symbol.
	 * 
	 * @param paletteSymbol
	 *            a {@link IlvPaletteSymbol}
	 * @param paramID
	 *            ID of the parameter
	 * @param value
	 *            value to be set for that parameter
	 */
	public static void setParameterValue(final IlvPaletteSymbol paletteSymbol, final String paramID, final Object value) {
		IlvPaletteSymbolParameter parameter = paletteSymbol.getParameter(paramID);
		// The fallback applies only to the connections key; a missing parameter under any other ID
		// throws NullPointerException when it is set.
		if (paramID.equals(getBundle().getString("parameter.connections")) && (parameter == null)) { //$NON-NLS-1$
			// fall back to the misspelled parameter name
			parameter = paletteSymbol.getParameter("conections");
		}
		parameter.setValue(value);
	}
}
