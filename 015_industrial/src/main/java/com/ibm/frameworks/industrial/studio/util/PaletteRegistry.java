package com.ibm.frameworks.industrial.studio.util;

import com.ibm.frameworks.industrial.studio.LogMessages;

import ilog.views.dashboard.IlvDashboardSymbolPalette;
import ilog.views.symbology.palettes.IlvPalette;
import ilog.views.symbology.palettes.IlvPaletteManager;
import ilog.views.symbology.palettes.IlvPaletteSymbol;
import ilog.views.symbology.palettes.IlvPaletteSymbolParameter;

import java.awt.Component;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * 
 * This class manages the palette manager and symbols
 */
public class PaletteRegistry {

	private IlvPaletteManager paletteManager;
	
	/**
	 * Lazily created singleton with no synchronization. The instance starts without a palette
	 * manager until setPaletteManager is called.
	 */
	private static PaletteRegistry instance;
	
	// palettes loaded through this registry
	
	private ArrayList<IlvPalette> palettes = new ArrayList<IlvPalette>();
	
	// symbols cached by symbol name
	private static HashMap<String, IlvPaletteSymbol> symbols = new HashMap<String, IlvPaletteSymbol>();
	
	// original label and type parameter values, cached by symbol name
	private static HashMap<String, HashMap<String, String>> symbolParameters = new HashMap<String, HashMap<String,String>>();

	/**
	 * The symbol caches above are static and shared by all instances. They are keyed by symbol
	 * name only, not by palette.
	 */
	private Logger logger = Logger.getLogger(PaletteRegistry.class.getName());
	
	public static PaletteRegistry getInstance() throws IOException {
		if (instance == null) {
			instance = new PaletteRegistry( );
		}

		return instance;
	}

	public IlvPaletteManager getPaletteManager() {
		return paletteManager;
	}
	
	/**
	 * Set the palette manager to be the specified manager. Does NOT load the palettes.
	 * 
	 * @param pm
	 */
	public void setPaletteManager(IlvPaletteManager pm) {
		paletteManager = pm;
	}

	/**
	 * Loops through the list of palettes loaded into the palette manager, and marks each one as NOT closable.
	 * 
	 * @param tabbedPalette
	 */
	public void setAllPalettesUnClosable(IlvDashboardSymbolPalette tabbedPalette) {
				
		for (IlvPalette pal : palettes) {
			tabbedPalette.setClosable(pal, false);
		}
	}

	// Removes the Load Palette button, expected to be the second component of the palette.
	// Relies on the internal component layout of IlvDashboardSymbolPalette.
	public void removeLoadPaletteButton(IlvDashboardSymbolPalette tabbedPalette) {
			
		// Throws if the palette has fewer than two components.
		Component comp = tabbedPalette.getComponent(1);
		if (comp instanceof JButton) {
			tabbedPalette.remove(1);
		}	
	}
	
	/**
	 * Removes a single tab from the pallette
	 * 
	 * Relies on the internal component layout of IlvDashboardSymbolPalette.
	 * 
	 * @param tabbedPalette
	 * @param paletteName
	 */
	public void hidePalette(IlvDashboardSymbolPalette tabbedPalette, String paletteName) {	
		// The first component of the palette is a JPanel whose second child is the tabbed pane.
		// The tab whose title matches the palette name is removed.
        Component comp = tabbedPalette.getComponent(0);
        if (comp instanceof JPanel) {
            // The cast happens before any type check, so a non-JComponent child at index 1 throws
            // ClassCastException.
            JComponent jComp =(JComponent)((JPanel)comp).getComponent(1);
            if (jComp instanceof JTabbedPane) {
            	JTabbedPane tabbedComponent = (JTabbedPane)jComp;
            	
               // Only the first tab whose title equals paletteName is removed. Titles must match
               // exactly, case included.
               int count =	tabbedComponent.getTabCount();
               for (int i = 0; i < count; i++) {
            	   String s = tabbedComponent.getTitleAt(i);
            	   if (s.equals(paletteName)) {
            		   tabbedComponent.remove(i);
            		   break;
            	   }
               }
        	   
            }
        }
	}
	
	/**
	 * Load a custom palette at the specified path.
	 * 
	 * @param path
	 * @throws IOException
	 */
	protected void loadPalette(String path) throws IOException{
		
		// With no palette manager, pal stays null, so the path is logged and an IOException is
		// thrown.
		IlvPalette pal = null;
		if (paletteManager != null) {
			pal  = paletteManager.load(path);
			// The result is added before the null check, so a failed load still adds a null entry.
			palettes.add(pal);
		}
		if (pal == null) {
			logError(path);
		}
		

	}
	/**
	 * Load the planning palettes.
	 * 
	 * @throws IOException
	 */
	protected void loadPalettes() throws IOException {

		// With no palette manager, nothing is loaded and no error is raised.
		if (paletteManager != null) {
		    IlvPalette pal = paletteManager.load("com/ibm/frameworks/industrial/studio/palettes/connections/"); //$NON-NLS-1$
		    pal.setIconURL(ImageUtil.CONNECTION_PALETTE_IMAGE_URL);
		    palettes.add(pal);
		    
		    IlvPalette equipPalette = paletteManager.load("com/ibm/frameworks/industrial/studio/palettes/equipment/"); //$NON-NLS-1$
			equipPalette.setIconURL(ImageUtil.EQUIPMENT_PALETTE_IMAGE_URL);
			palettes.add(equipPalette);
			
			IlvPalette basePalette = paletteManager.load("com/ibm/frameworks/industrial/studio/palettes/base/"); //$NON-NLS-1$
			basePalette.setIconURL(ImageUtil.BASE_PALETTE_IMAGE_URL);
			palettes.add(basePalette);
			
	         // The hidden palette gets no icon; it holds the Empty symbol used as a fallback.
	         IlvPalette hiddenPalette = paletteManager.load("com/ibm/frameworks/industrial/studio/palettes/hidden/"); //$NON-NLS-1$
			 palettes.add(hiddenPalette);
					
			if (pal == null) {
				logError("com/ibm/frameworks/industrial/studio/palettes/connections/"); //$NON-NLS-1$
			}
			
			if (equipPalette == null) {
				logError("com/ibm/frameworks/industrial/studio/palettes/equipment/"); //$NON-NLS-1$
			}
			
			if (basePalette == null) {
				logError("com/ibm/frameworks/industrial/studio/palettes/base/"); //$NON-NLS-1$
			}
			
			if (hiddenPalette == null) {
				logError("com/ibm/frameworks/industrial/studio/palettes/hidden/"); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Loads again and appends to the list, so each reload adds the four palettes again.
	 */
	public void reloadPalettes() throws IOException {
		loadPalettes();
	}

	/**
	 * log the specified path as not successfully loaded
	 * @param path
	 * @throws IOException
	 */
	private void logError(String path) throws IOException {
		// Always throws after logging. The first failed palette therefore stops the checks for the
		// remaining ones.
		IOException ioe = new IOException();
		logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("PALEETE.LOAD.FAIL"), path), ioe); //$NON-NLS-1$
		throw ioe;
	}
	
	/**
	 * Returns the palette with the specified name.
	 *  
	 * @param name	resource name. will be appended with palette.xml
	 * @return  the palette, or null if there is no palette manager
	 */
	public IlvPalette getPalette(String name) {
		
		// For example, "com/ibm/frameworks/industrial/studio/palettes/base/" becomes
		// "com/ibm/frameworks/industrial/studio/palettes/base/palette.xml".
		return (getPaletteManager() == null)?
				null :
				getPaletteManager().getPalette(name + "palette.xml"); //$NON-NLS-1$
	}
	
	/**
	 * Get the symbol for an equipment symbol from the equipment palette
	 * @param name
	 * @return
	 */
	public IlvPaletteSymbol getEquipmentSymbol(String name) {
		IlvPaletteSymbol symbol = null;
		symbol = getSymbol("com/ibm/frameworks/industrial/studio/palettes/equipment/", name); //$NON-NLS-1$
		// An unknown equipment name falls back to the Empty symbol from the hidden palette. The
		// result is still null if that symbol is also missing.
		if (symbol == null) {
			symbol = getEmptySymbol();
			if (symbol == null) {
				logger.log(Level.SEVERE, LogMessages.getMessage("EMPTY.SYMBOL.RETRIEVE.FAIL")); //$NON-NLS-1$
			}
		}
		return symbol;
	}
	
	/**
	 * Get the special Empty symbol from the hidden palette.
	 * 
	 * @return
	 */
	public IlvPaletteSymbol getEmptySymbol() {
		return getSymbol("com/ibm/frameworks/industrial/studio/palettes/hidden/", "Symbols.Empty"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the small image icon of the specified palette symbol.
	 * Returns null if the symbol is not found in the palette.
	 * 
	 * @param name  name of the symbol, including category.
	 * @return image icon
	 */
	public ImageIcon getSymbolIcon(String name) {
		IlvPaletteSymbol symbol;
		symbol = null;
		if (name != null) {
			// "Connections.Tee" and "Symbols.Measurement" come from their own palettes. Every
			// other name is looked up as equipment, so it may get the Empty icon.
			if(name.equals("Connections.Tee")){ //$NON-NLS-1$
				symbol = getConnectionSymbol(name);
			}
			else if(name.equals("Symbols.Measurement")){ //$NON-NLS-1$
				symbol = getBaseSymbol(name);
			}
			else{
				symbol = getEquipmentSymbol(name);
			}
			if (symbol != null) {
				return symbol.getSmallIcon();
			}
		}
		return null;
	}
	
	public IlvPaletteSymbol getConnectionSymbol(String name) {
		IlvPaletteSymbol symbol;
		symbol = getSymbol("com/ibm/frameworks/industrial/studio/palettes/connections/", name); //$NON-NLS-1$
		
		return symbol;
	}
	
	public IlvPaletteSymbol getBaseSymbol(String name) {
		IlvPaletteSymbol symbol;
		symbol = getSymbol("com/ibm/frameworks/industrial/studio/palettes/base/", name); //$NON-NLS-1$
		
		return symbol;
	}
	
	/**
	 * Get the symbol from a palette  specified by the palette resource and name.
	 * 
	 * @param paletteResource
	 * @param name
	 * @return
	 */
	public IlvPaletteSymbol getSymbol(String paletteResource, String name) {

		 IlvPaletteSymbol symbol = null;
		 IlvPalette palette = null;
		 String original_label = null;
		 String original_type = null;
		 HashMap<String, String> paramString = new HashMap<String, String>();
		
		// Once found, a symbol and its original label and type are cached by symbol name.
		
		if ((symbol = symbols.get(name)) == null) {
			palette = getPalette(paletteResource);
			if (palette != null) {
				symbol = palette.getSymbol(name);
				if (symbol != null) {
					
					// Failed lookups are not cached and are retried on each call.
					symbols.put(name, symbol);
					// Label and type are recorded at first lookup. Later changes to the symbol's
					// parameters do not alter the stored originals. Both values are assumed to be
					// Strings.
					IlvPaletteSymbolParameter labelParam = symbol.getParameter("label"); //$NON-NLS-1$
					if (labelParam != null) {
						original_label = (String) labelParam.getValue();
						paramString.put("label", original_label); //$NON-NLS-1$
					}
					IlvPaletteSymbolParameter typeParam = symbol.getParameter("type"); //$NON-NLS-1$
					if (typeParam != null) {
						original_type = (String) typeParam.getValue();
						paramString.put("type", original_type); //$NON-NLS-1$
					}
					symbolParameters.put(name, paramString);
				}
			}
		}
	
		return symbol;
	}

	/**
	 * Get the original parameter value for the symbol as was used when the palette was loaded.
	 * This protects against a modifcation.
	 * 
	 * @param symbolName
	 * @param parameterName
	 * @return
	 */
	public String getOriginalParameterValue(String symbolName, String parameterName) {
		
		// Returns null if the symbol was never found through getSymbol, or if it has no such
		// parameter. Only "label" and "type" are stored.
		HashMap<String, String> symbolStrings = symbolParameters.get(symbolName);
		if (symbolStrings != null)
			return symbolStrings.get(parameterName);
		return null;
	}
	
	
}
