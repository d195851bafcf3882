package com.ibm.frameworks.industrial.studio.util;

import ilog.views.dashboard.IlvDashboardSymbol;

import java.util.HashMap;

/**
 * A utility for symbol helper tasks.
 * @see com.ibm.frameworks.industrial.studio.util.PaletteRegistry
 *
 *
 */
public class SymbolHelper
{
    private static SymbolHelper instance = null;

    private HashMap<String, String[]> symbols = new HashMap<String, String[]>();
    
    /**
     * Returns an instance of the utility.
     * 
     * @return A SymbolHelper instance.
     */
    public static SymbolHelper getInstance() {
        // Created on the first call, then the same instance is returned.
        if (instance == null) {
            instance = new SymbolHelper();
        }
        return instance;           
    } 
    
    /**
     * Creates a new SymbolHelper instance.
     */
    protected SymbolHelper() {
    }
    
    /**
     * Returns the symbols registry.
     * 
     * @return A map of symbol classes and attributes.
     */
    public HashMap<String, String[]> getSymbols() {
        // Returns the live map, not a copy, so changes made by callers affect this helper.
        return symbols;
    }

    /**
     * Sets the symbol classes and attributes for this symbol helper.
     */
    public void setSymbols(HashMap<String, String[]> symbols) {
        // Replaces the map reference, and a null argument is stored as is.
        this.symbols = symbols;
    }
    
    /**
     * Returns the attribute value of symbol.
     * 
     * @param symbol The symbol from which the attribute value is retrieved.
     * @param paramName The name of the attribute.
     * @return A string representing the attribute value.
     */
    public static String getParameterTextValue(IlvDashboardSymbol symbol, String paramName) {
        // Static and independent of the symbols map. The symbol must not be null, or getParameter
        // throws.
        IlvDashboardSymbol.Parameter parameter = symbol.getParameter(paramName);
        String updateOnEventTextValue = symbol.getParameterTextValue(parameter);
        return updateOnEventTextValue;
    }
    
}
