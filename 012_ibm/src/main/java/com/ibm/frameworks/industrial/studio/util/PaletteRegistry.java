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
 * Provides a customized interface to retrieve JViews information from
 * palette symbols.
 *
 *
 */
public class PaletteRegistry {

    private IlvPaletteManager paletteManager;
    private static PaletteRegistry instance;
    /**
     * Only palettes loaded through this registry are listed here, and setAllPalettesUnClosable
     * acts on these alone.
     */
    private ArrayList<IlvPalette> palettes = new ArrayList<IlvPalette>();
    
    /**
     * Both caches are static, shared by every instance, and keyed by symbol path alone. Once a
     * path is cached, getSymbol returns that symbol whatever palette URL is passed. Symbols that
     * are not found are not cached and are looked up again on each call.
     */
    private static HashMap<String,IlvPaletteSymbol> symbols = new HashMap<String,IlvPaletteSymbol>();
    private static HashMap<String,HashMap<String,String>> symbolParameters = new HashMap<String,HashMap<String,String>>();
    
    private Logger logger = Logger.getLogger(PaletteRegistry.class.getName());
    
    /**
     * Returns a PaletteRegistry instance.
     * 
     * @return An initialized PaletteRegistry.
     * @throws IOException
     */
    public static PaletteRegistry getInstance() throws IOException {
        // The new instance has no palette manager and loads nothing until setPaletteManager and
        // loadPalettes are called.
        if (instance == null) {
            instance = new PaletteRegistry();
         }
        return instance;
    }

    /**
     * Returns the palette manager for this registry.
     * 
     * @return The palette manager.
     */
    public IlvPaletteManager getPaletteManager() {
        return paletteManager;
    }

    /**
     * Sets the palette manager for this registry.
     * 
     * @param paletteManager A pre-configured palette manager.
     */
    public void setPaletteManager(IlvPaletteManager paletteManager) {
        this.paletteManager = paletteManager;
    }

    /**
     * Disables the close button for all tab pages of the palette panel.
     * 
     * @param palettePanel The symbol palette for which to disable the closing ability.
     */
    public void setAllPalettesUnClosable(IlvDashboardSymbolPalette palettePanel) {
        for (IlvPalette palette: palettes) {
            palettePanel.setClosable(palette,false);
        }
    }
    
    /**
     * Removes the 'Load palette' button from the symbol pallete.
     * 
     * @param palettePanel The symbol palette from which to remove the button.
     */
    public void removeLoadPaletteButton(IlvDashboardSymbolPalette palettePanel) {
        // Relies on the panel layout placing the load button at child index 1, and removes it only
        // if that child is a JButton. With fewer than two children getComponent throws.
        if (palettePanel.getComponent(1) instanceof JButton){
            palettePanel.remove(1);
        }
    }

    /**
     * Removes a symbol palette from the palette panel.
     * 
     * @param palettePanel The palette panel.
     * @param paletteName The palette to remove.
     */
    public void hidePalette(IlvDashboardSymbolPalette palettePanel, String paletteName){
        // Assumes child 0 is a JPanel whose child 1 is the tab pane; any other layout does
        // nothing. The exception is a child 1 that is not a JComponent, which makes the cast
        // throw. Only the first tab whose title matches exactly, including case, is removed. The
        // palette itself stays loaded in the manager.
        Component panel = palettePanel.getComponent(0);
        if(panel instanceof JPanel) {
            JComponent tabbedPane = (JComponent) ((JPanel)panel).getComponent(1);
            if(tabbedPane instanceof JTabbedPane) {
                int num = ((JTabbedPane)tabbedPane).getTabCount();
                for(int i=0;i<num;i++){
                    if(((JTabbedPane)tabbedPane).getTitleAt(i).equals(paletteName)) {
                        tabbedPane.remove(i);
                        return;
                    }
                }
            }
        }
    }
    
    /**
     * Re-adds a symbol palette to the palette panel.
     * 
     * @param palettePanel The panel to which to add a palette
     * @param paletteName The name of the palette to use.
     */
    public void showPalette(IlvDashboardSymbolPalette palettePanel, String paletteName) {
        boolean isPaletteFound = false;
        Component panel = palettePanel.getComponent(0);
        if(panel instanceof JPanel) {
            JComponent tabbedPane = (JComponent) ((JPanel)panel).getComponent(1);
            if(tabbedPane instanceof JTabbedPane) {
                int num = ((JTabbedPane)tabbedPane).getTabCount();
                for(int i=0;i<num;i++){
                    if(((JTabbedPane)tabbedPane).getTitleAt(i).equals(paletteName)) {
                        isPaletteFound = true;
                        break;
                    }
                }
                // Only the equipment palette can be brought back, and its name is compared
                // ignoring case, while tab titles are compared exactly. Load errors are swallowed.
                // The reloaded palette is not added to palettes and gets no icon URL.
                if(!isPaletteFound && paletteName.equalsIgnoreCase("Equipment")){
                    try {
                        paletteManager.load("com/ibm/frameworks/industrial/studio/palettes/equipment/");
                    } catch (Exception e) {
                    
                    }
                }
            }
        }
    }
    
    /**
     * Loads a palette from a URL.
     * 
     * @param paletteURL The URL from which to load the palette.
     * @throws IOException If the palette failed to load. 
     */
    protected void loadPalette(String paletteURL) throws IOException{
        // Without a palette manager, palette stays null, so this always ends in an IOException.
        IlvPalette palette = null;
        if (paletteManager != null) {
            palette = paletteManager.load(paletteURL);
            palettes.add(palette);
        }
        if (palette == null) {
            logError(paletteURL);
        }
    }
    
    /**
     * Loads the system palettes.
     * 
     * @throws IOException If the palettes failed to load.
     */
    protected void loadPalettes() throws IOException {
       if(paletteManager != null) {
           // Load equipment palette
           IlvPalette equipPalette = paletteManager.load("com/ibm/frameworks/industrial/studio/palettes/equipment/");
           equipPalette.setIconURL(ImageUtil.EQUIPMENT_PALETTE_IMAGE_URL);
           palettes.add(equipPalette);
  
           // Load base palette
           IlvPalette basePalette = paletteManager.load("com/ibm/frameworks/industrial/studio/palettes/base/");
           basePalette.setIconURL(ImageUtil.BASE_PALETTE_IMAGE_URL);
           palettes.add(basePalette);

           // Load chart palette
           IlvPalette chartPalette = paletteManager.load("com/ibm/frameworks/industrial/studio/palettes/chart/");
           chartPalette.setIconURL(ImageUtil.CHART_PALETTE_IMAGE_URL);
           palettes.add(chartPalette);
           
           // Load KPI palette
           IlvPalette kpiPalette = paletteManager.load("ilog/views/palettes/kpiPalette/");
           kpiPalette.setIconURL(ImageUtil.BASE_PALETTE_IMAGE_URL);
           palettes.add(kpiPalette);
              
           // Load the empty symbol palette 
           IlvPalette emptyPalette = paletteManager.load("com/ibm/frameworks/industrial/studio/palettes/hidden/");
           palettes.add(emptyPalette);
           
           // Load the connections palette 
           IlvPalette linkPalette = paletteManager.load("com/ibm/frameworks/industrial/studio/palettes/connections/");
           linkPalette.setIconURL(ImageUtil.CONNECTION_PALETTE_IMAGE_URL);
           palettes.add(linkPalette);
               
           // logError throws, so only the first null palette in this check order is logged and the
           // later checks are skipped.
           if(linkPalette==null){
               logError("com/ibm/frameworks/industrial/studio/palettes/connections/");
           }
           if(equipPalette==null){
               logError("com/ibm/frameworks/industrial/studio/palettes/equipment/");
           } 
           if(basePalette==null){
               logError("com/ibm/frameworks/industrial/studio/palettes/base/");
           }           
           if(kpiPalette==null){
               logError("ilog/views/palettes/kpiPalette/");
           }
           if(emptyPalette==null){
               logError("com/ibm/frameworks/industrial/studio/palettes/hidden/");
           }
       }
    }
    
    /**
     * Reloads all the system palettes.
     * 
     * @throws IOException If the palettes failed to load.
     */
    public void reloadPalettes() throws IOException {
        this.loadPalettes();
    }
    
    /**
     * Log an error message when a palette fails to load.
     * 
     * @param url The URL of the palette that failed to load.
     * @throws IOException
     */
    @SuppressWarnings("deprecation")
    private void logError(final String url) throws IOException {
        // The same IOException is logged with the message and then thrown, so the log carries the
        // stack of this call. The URL is passed as argument {0} to the message pattern.
        final IOException ioe = new IOException();
        logger.log(Level.SEVERE, 
                MessageFormat.format(LogMessages.getMessage("PALEETE.LOAD.FAIL"),
                url), ioe);
        throw ioe;
    }

    /**
     * Returns the palette defined at the specified URL.
     * 
     * @param url The palette URL specifying where the palette is located.
     * @return An IlvPalette, or null if the palette could not be found.
     */
    public IlvPalette getPalette(final String url) {
        // The URL must end with '/', since ".../equipment/" becomes ".../equipment/palette.xml".
        return (getPaletteManager() == null) 
                ? null 
                : getPaletteManager().getPalette(url + "palette.xml");
    }
    
    /**
     * Returns a Symbol from a specified palette containing the symbol.
     * 
     * @param paletteURL The URL of the palette that contains the requested symbol.
     * @param symbolPath The path to the requested symbol.
     * @return The requested palette symbol.
     */
    public IlvPaletteSymbol getSymbol(String paletteURL, String symbolPath){
        IlvPaletteSymbol symbol = null;
        IlvPaletteSymbolParameter parameter = null;
        HashMap<String,String> parameters = new HashMap<String,String>();
        if ((symbol = symbols.get(symbolPath)) == null) {
            IlvPalette palette = getPalette(paletteURL);
            if (palette != null) {
                symbol = palette.getSymbol(symbolPath);
                if (symbol != null) {
                    symbols.put(symbolPath, symbol);
                    // Only label and type are recorded, once, when the symbol is first cached.
                    // These are the values getOriginalParameterValue returns later. A parameter
                    // value that is not a String makes the cast throw.
                    parameter = symbol.getParameter("label");
                    if(parameter!=null){
                        parameters.put("label", (String) parameter.getValue());
                    }
                    parameter = symbol.getParameter("type");
                    if(parameter!=null){
                        parameters.put("type", (String) parameter.getValue());
                    }
                    symbolParameters.put(symbolPath, parameters);
                }
            }
        }
        return symbol;
    }
    
    /**
     * Returns a equipment symbol from the palette's registry, or the empty symbol if the requested symbol could not be found.
     * 
     * @param symbolPath A key used to retrieve the symbol.
     * 
     * @return A cached copy of the requested symbol.
     */
    public IlvPaletteSymbol getEquipmentSymbol(final String symbolPath) {
        IlvPaletteSymbol symbol = null;
        // The empty symbol is cached under Symbols.Empty, not under the requested path, so a
        // missing equipment symbol is searched for again on every call.
        if ((symbol = getSymbol("com/ibm/frameworks/industrial/studio/palettes/equipment/", symbolPath)) == null) {
            symbol = getEmptySymbol();
            if (symbol == null) {
                logger.log(Level.SEVERE, LogMessages.getMessage("EMPTY.SYMBOL.RETRIEVE.FAIL"));
            }
        }
        return symbol;         
    } 
    
    /**
     * Returns the symbol displayed for an object for which a symbol could not
     * be found.
     * 
     * @return An IlvPaletteSymbol, or null if the default symbol could not be found.
     */
    public IlvPaletteSymbol getEmptySymbol() {
        return getSymbol("com/ibm/frameworks/industrial/studio/palettes/hidden/", "Symbols.Empty");
    }

    /**
     * Returns an icon for a symbol.
     * 
     * @param symbolPath The path to the requested symbol.
     * @return The icon for the symbol.
     */
    public ImageIcon getSymbolIcon(final String symbolPath) {
        IlvPaletteSymbol symbol = null;
        if(symbolPath != null) {
            // Paths are routed by exact match. Only Connections.Tee and Symbols.Measurement leave
            // the equipment palette, and every other path falls back to the empty symbol when
            // absent.
            if (symbolPath.equals("Connections.Tee")) {
                symbol = getConnectionSymbol(symbolPath);
            } else if (symbolPath.equals("Symbols.Measurement")) {
                symbol = getBaseSymbol(symbolPath);
            } else {
                symbol = getEquipmentSymbol(symbolPath);
            }
            if (symbol != null) {
                return symbol.getSmallIcon(); 
            } else {
                System.out.println("PaletteRegistry.getInstance().getSymbolIcon symbol is null for path " + symbolPath);
            }
        }
        return null;
    }

    /**
     * Returns a connection symbol from the palette's registry.
     * 
     * @param symbolPath A key used to retrieve the symbol
     * 
     * @return The requested symbol.
     */
    public IlvPaletteSymbol getConnectionSymbol(final String symbolPath) {
        return getSymbol("com/ibm/frameworks/industrial/studio/palettes/connections/", symbolPath);
    }
    
    /**
     * Returns a base symbol from the palette's registry.
     *
     * @param symbolPath the symbol path.
     * @return the requested symbol.
     */ 
    public IlvPaletteSymbol getBaseSymbol(final String symbolPath){
        return getSymbol("com/ibm/frameworks/industrial/studio/palettes/base/", symbolPath);
    }
    
    /**
     * Returns the original value for an object's attribute.
     * 
     * @param symbolPath The path to the symbol who's attribute is retrieved.
     * @param parameter The name of the symbol attribute.
     * @return The original attribute value.
     */
    public String getOriginalParameterValue(String symbolPath,String parameter){
        // Null when the symbol was never loaded through getSymbol, or for any parameter other than
        // label and type.
        HashMap parameters = symbolParameters.get(symbolPath);
        if(parameters!=null){
            return (String) parameters.get(parameter);
        }
        return null;
    }
    
    
    /**
     * Returns a kpi symbol from the palette's registry.
     * 
     * @param symbolPath the symbol path.
     * @return the requested symbol.
     */ 
    public IlvPaletteSymbol getKpiSymbol(final String symbolPath){
        return getSymbol("ilog/views/palettes/kpiPalette/", symbolPath);
    }
}
