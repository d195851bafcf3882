/*
 * Hosts dashboard diagrams as tabs of the editor and wires each diagram it adds to model, drag,
 * key and mouse listeners. Selecting a tab shows or hides the Equipment palette based on the
 * diagram's name. Closing a tab first notifies each symbol's embedded component, then hides and
 * re-shows the palette to match the diagram that becomes current. Mouse clicks on a node either
 * pass a double click to the node's component (or open a symbol popup menu) or rebuild the lower
 * area of the editor's left split pane with that node's properties. The static view field is
 * overwritten by every added diagram, so getManagerView returns the view of the most recently
 * added one across all containers.
 */
package com.ibm.frameworks.industrial.studio.editor;

import com.ibm.frameworks.industrial.studio.actions.IIFConnectionActionListener;
import com.ibm.frameworks.industrial.studio.dnd.IIFDragSourceListener;
import com.ibm.frameworks.industrial.studio.dnd.IlvDashboardDragSource;
import com.ibm.frameworks.industrial.studio.eidtor.listener.DiagramKeyListener;
import com.ibm.frameworks.industrial.studio.listener.ComponentGraphicListener;
import com.ibm.frameworks.industrial.studio.listener.DashboardChangeListener;
import com.ibm.frameworks.industrial.studio.listener.IIFSDMModelListener;
import com.ibm.frameworks.industrial.studio.menu.SymbolMenuHelper;
import com.ibm.frameworks.industrial.studio.rsm.IICDashboardTree;
import com.ibm.frameworks.industrial.studio.rsm.RSMComponentViewPanel;
import com.ibm.frameworks.industrial.studio.rsm.RSMConnectivityDiagramPopupHandler;
import com.ibm.frameworks.industrial.studio.rsm.RSMPnidPopupHandler;
import com.ibm.frameworks.industrial.studio.rsm.RSMPreferencePopupHandler;
import com.ibm.frameworks.industrial.studio.util.PaletteRegistry;
import com.ibm.frameworks.industrial.studio.util.PropertyTableView;

import ilog.views.IlvGraphic;
import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;
import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardEditor;
import ilog.views.dashboard.IlvDashboardSymbol;
import ilog.views.dashboard.IlvDashboardTabbedPane;
import ilog.views.diagrammer.application.IlvDiagrammerTree;
import ilog.views.sdm.IlvSDMView;
import ilog.views.sdm.model.IlvDefaultSDMNode;
import ilog.views.swing.IlvJComponentGraphic;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

public class IIFDashboardContainer extends IlvDashboardTabbedPane {

    private static final long serialVersionUID = 6208125821195670791L;
    /**
     * Editor given to the constructor; the palette panel, the left split pane, the property sheet
     * and the current diagram all come from it.
     */
    private DashboardEditor de = null;

    public IlvDashboardDiagram getIIFDashboardDiagram() {
        return de.getCurrentDashboardDiagram();
    }

    public IIFDashboardContainer(IlvDashboardEditor dashboardEditor) {
        super(dashboardEditor);
        // The cast throws a ClassCastException unless the editor is a DashboardEditor.
        this.de = (DashboardEditor) dashboardEditor;
    }

    @Override
    public void setSelectedIndex(int index) {
        super.setSelectedIndex(index);
        // The cast requires the tab at index to hold an IlvDashboardDiagram; any other component
        // type throws a ClassCastException here, after the selection has already changed.
        IlvDashboardDiagram dd = (IlvDashboardDiagram) getComponentAt(index);
        adjustPaletteOpening(dd.getName());
    }

    /**
     * Shows the "Equipment" palette when the selected dashboard is a
     * connectivity diagram and hides it otherwise.
     **/
    private void adjustPaletteOpening(String dashboardName) {
        // Any exception from the palette registry is swallowed, so a palette problem does not
        // interrupt tab selection.
        try {
            // The match is a case-insensitive prefix, e.g. "ConnectivityDiagram2" shows the
            // palette while "Pnid1" or a null name hides it.
            if ((dashboardName != null) && (dashboardName.toLowerCase().startsWith("connectivitydiagram"))) {
                PaletteRegistry.getInstance().showPalette(de.getPalettePanel(), "Equipment");
            }
            else {
                PaletteRegistry.getInstance().hidePalette(de.getPalettePanel(), "Equipment");
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * Hides the Equipment palette only for names starting with connectivitydiagram in any case; a
     * null name throws inside the try, the exception is swallowed, and nothing happens.
     */
    private void adjustPaletteClosing(String dashboardName) {
        try {
            if ((dashboardName.toLowerCase().startsWith("connectivitydiagram"))) {
                PaletteRegistry.getInstance().hidePalette(de.getPalettePanel(), "Equipment");
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * Adds the diagram and registers model, drag, key and mouse listeners on its view.
     */
    @Override
    public void addDashboardDiagram(IlvDashboardDiagram dd) {
        super.addDashboardDiagram(dd);
        // Stores the new diagram's view in the static field shared by all containers, replacing
        // the view stored by any earlier call.
        mgrView = dd.getView();
        // The listeners are bound to the diagram just added.
        dd.getEngine().getModel().addSDMModelListener(new IIFSDMModelListener(de, dd));
        IlvDashboardDragSource dragSource = new IlvDashboardDragSource(dd, de);
        dragSource.setEnabled(true);
        // Each added diagram registers one more connection action listener on the object returned
        // by getInstance, bound to that diagram.
        IIFDragSourceListener.getInstance( ).addActionListener(new IIFConnectionActionListener(dd));
       
		mgrView.addKeyListener(new DiagramKeyListener(dd));
		
		// Double click opens the node's handler; single click shows its properties in the left pane.
		mgrView.getInteractor().addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent e) {		
				
				double x = e.getX();
				double y = e.getY();
				IlvPoint pt = new IlvPoint(x, y);
				// Finds the model object under the click point; the event source is cast to
				// IlvSDMView, so the interactor must deliver events whose source is an SDM view.
				Object obj = ((IlvSDMView) e.getSource()).getSDMEngine().getObject(pt, (IlvSDMView) e.getSource());
				int clickCount = e.getClickCount();
				
				
				// Only left-button double clicks go to handleDoubleClickEvent; every other click,
				// including a right-button double click or a left triple click (count 3), falls
				// through to the else branch.
				if(e.getButton() == MouseEvent.BUTTON1 && clickCount ==2 ){
					if(obj!=null &&obj instanceof IlvDefaultSDMNode){
						
						handleDoubleClickEvent((IlvDefaultSDMNode) obj);
					}
				}
				else{
					
					if(obj!=null &&obj instanceof IlvDefaultSDMNode){
						// The divider position is saved here and set again after the bottom
						// component is replaced, so the split stays where the user left it.
						int divLoc=  de.getLeftSplitPane().getDividerLocation();
						
						// With editing off, a read-only table is built from the node's properties;
						// with editing on, the editor's property sheet is shown instead and the
						// single-click handler runs.
						if(!de.getCurrentDashboardDiagram().isEditingAllowed()){
							String[] propNames = ((IlvDefaultSDMNode)obj).getPropertyNames();
							Object anObj;
							String[] propValues = new String[propNames.length];
							for(int i =0;i<propNames.length;i++){
								anObj = ((IlvDefaultSDMNode)obj).getProperty(propNames[i]);
								
								// Fonts are shown as name and size, e.g. "Dialog : 12"; every
								// other value uses String.valueOf, so a null property shows as
								// "null".
								if(anObj instanceof Font){
								propValues[i] = ((Font)anObj).getFontName()+" : "+((Font)anObj).getSize();
								}
								else {
									propValues[i] = String.valueOf(anObj);
								}
							}
							
							JScrollPane sp = new JScrollPane();
							// The new scroll pane takes the size of the bottom component it is
							// about to replace.
							sp.setSize(new Dimension(de.getLeftSplitPane().getBottomComponent().getWidth(),de.getLeftSplitPane().getBottomComponent().getHeight()));
							RSMComponentViewPanel pvp = new RSMComponentViewPanel();
						   PropertyTableView ptv = new PropertyTableView();
						   // Names and values are parallel arrays, so entry i of propValues
						   // belongs to propNames[i].
						   ptv.buildRsltTable(propNames, propValues,pvp.getPropertiesSP() );
						   URL url = IlvDiagrammerTree.class.getResource("images/tree.gif");
						   new ImageIcon(url);
						  IICDashboardTree tree = new IICDashboardTree();
				           
					       pvp.getComponentsSP().setViewportView(tree);
						   sp.setViewportView(pvp);
						   // Vertical scrolling is always shown and horizontal scrolling is never
						   // shown, so the table must fit the pane's width.
						   sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
				            sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
						   pvp.invalidate();
				           pvp.revalidate();
				           pvp.repaint();

					          
						   de.getLeftSplitPane().setBottomComponent(sp);
						}
						else{
							RSMComponentViewPanel pvp = new RSMComponentViewPanel();
						   pvp.getPropertiesSP().setViewportView(de.createPropertySheet());
						   URL url = IlvDiagrammerTree.class.getResource("images/tree.gif");
						   new ImageIcon(url);
						  IICDashboardTree tree = new IICDashboardTree();
				           
					       pvp.getComponentsSP().setViewportView(tree);
						   
					       
					          pvp.invalidate();
					          pvp.revalidate();
					          pvp.repaint();

					          
						   de.getLeftSplitPane().setBottomComponent(pvp);
						   // Runs only in the editing branch, after the property panel is in
						   // place.
						   handleSingleClickEvent((IlvDefaultSDMNode) obj);
						}
						de.getLeftSplitPane().setDividerLocation(divLoc);
					}
					else if(obj==null){
						// A click on empty space disables object interaction on the current
						// diagram; a click on an object that is not an IlvDefaultSDMNode changes
						// nothing.
						getIIFDashboardDiagram()
        				.getSelectInteractor()
        				.setObjectInteractorEnabled(
        						false);
					}
				}
			}
			public void mouseEntered(MouseEvent e) {
				
			}
			
			public void mouseExited(MouseEvent e) {
				
			}
			
			public void mousePressed(MouseEvent e) {
				
			}
			
			public void mouseReleased(MouseEvent e) {
				
			}
        });
        
    }
    
    /**
     * Shared by every container; it holds null until the first diagram is added.
     */
    private static IlvSDMView mgrView;
    
    /**
     * Returns null before any diagram has been added.
     */
    public static IlvManagerView getManagerView() {
        return mgrView;
    }
    
    @Override
    public void removeDashboardDiagram(IlvDashboardDiagram diagram) {
        super.removeDashboardDiagram(diagram);
    }
    
    @Override
    public void removeTabAt(int index) {
        Component comp = getComponent(index);
        String currentDashboardname = null;
        if (comp != null && comp instanceof IlvDashboardDiagram) {
            // Records the current diagram's name before the tab is removed, so that its palette
            // can be hidden afterwards.
            currentDashboardname = de.getCurrentDashboardDiagram().getName();
            IlvDashboardDiagram diagram = (IlvDashboardDiagram) comp;
            Iterator<IlvDashboardSymbol> symbols = diagram.iterator();
            // Each symbol is notified while its diagram is still a tab, before super.removeTabAt
            // runs.
            while (symbols.hasNext()) {
                IlvDashboardSymbol ilvDashboardSymbol = (IlvDashboardSymbol) symbols.next();
                handleDiagramRemove(ilvDashboardSymbol, diagram);
            }
        }
        super.removeTabAt(index);
        // If the removed component was not a diagram, the name stays null and this call does
        // nothing.
        adjustPaletteClosing(currentDashboardname);
        // Re-shows the palette if the diagram that is current after removal is a connectivity
        // diagram.
        if (de.getCurrentDashboardDiagram() != null) {
            adjustPaletteOpening(de.getCurrentDashboardDiagram().getName());
        }
    }

    @Override
    public void insertTab(String title, Icon icon, Component component, String tip, int index) {
        super.insertTab(title, icon, component, tip, index);
    }

    /**
     * Notifies a symbol's component that its diagram is being removed.
     */
    protected void handleDiagramRemove(IlvDashboardSymbol symbol, IlvDashboardDiagram dashboardDiagram) {
        // Only symbols whose graphic wraps a Swing component implementing DashboardChangeListener
        // are notified; all other symbols are skipped.
        IlvGraphic graphic = symbol.getGraphicObject();
        if (graphic instanceof IlvJComponentGraphic) {
            IlvJComponentGraphic ilvJComponentGraphic = (IlvJComponentGraphic) graphic;
            JComponent component = ilvJComponentGraphic.getComponent();
            if (component instanceof DashboardChangeListener) {
                DashboardChangeListener dashboardChangeListener = (DashboardChangeListener) component;
                dashboardChangeListener.diagramRemoved(symbol, dashboardDiagram, de);

            }
        }
    }
    
    /**
     * Finds the node's symbol on the current diagram. A wrapped component implementing
     * ComponentGraphicListener receives the double click after object interaction is enabled. A
     * graphic that is not a component graphic opens the symbol menu, but only when editing is
     * allowed. A component graphic whose component is not a listener gets nothing.
     */
    protected void handleDoubleClickEvent(IlvDefaultSDMNode obj) {
    		  		
    		IlvDashboardSymbol symbol = getIIFDashboardDiagram().getObjectSymbol(obj);
       IlvGraphic graphic = symbol.getGraphicObject();
	        if (graphic instanceof IlvJComponentGraphic) {
	            IlvJComponentGraphic ilvJComponentGraphic = (IlvJComponentGraphic) graphic;
            	JComponent component = ilvJComponentGraphic.getComponent();
	            if (component instanceof ComponentGraphicListener) {
	            	getIIFDashboardDiagram()
	        				.getSelectInteractor()
	        				.setObjectInteractorEnabled(
	        						true);
	            	ComponentGraphicListener diagramMouseListener = (ComponentGraphicListener) component;
	            	diagramMouseListener.onDoubleClicked(symbol, getIIFDashboardDiagram());
	            }
	        }
	        else if(de.getCurrentDashboardDiagram().isEditingAllowed()){
	        	// The menu is placed at the symbol's position truncated to int, e.g. x 120.7
	        	// becomes 120.
	        	new SymbolMenuHelper(de).showPopupMenu(getIIFDashboardDiagram(), obj, (int)symbol.getX(),(int)symbol.getY() );
	        }
        	
        
        
    	}
    
/**
 * Disables object interaction when the node wraps a component that is not a
 * ComponentGraphicListener; graphics that are not component graphics leave the setting as it was.
 */
protected void handleSingleClickEvent(IlvDefaultSDMNode obj) {
    		

    		IlvDashboardSymbol symbol = getIIFDashboardDiagram().getObjectSymbol(obj);
       IlvGraphic graphic = symbol.getGraphicObject();
	        if (graphic instanceof IlvJComponentGraphic) {
	            IlvJComponentGraphic ilvJComponentGraphic = (IlvJComponentGraphic) graphic;
        		JComponent component = ilvJComponentGraphic.getComponent();
	            if (!(component instanceof ComponentGraphicListener)) {
	            	getIIFDashboardDiagram()
	        				.getSelectInteractor()
	        				.setObjectInteractorEnabled(
	        						false);
	            	
	            }
	        }
	            
        }
    
    
	private RSMPnidPopupHandler pnidPopup = null;
	private RSMConnectivityDiagramPopupHandler connPopup = null;
	private RSMPreferencePopupHandler prefPopup = null;
	
	public RSMPnidPopupHandler getPnidPopup() {
		return pnidPopup;
	}

	public void setPnidPopup(RSMPnidPopupHandler pnidPopup) {
		this.pnidPopup = pnidPopup;
	}

	public RSMConnectivityDiagramPopupHandler getConnPopup() {
		return connPopup;
	}

	public void setConnPopup(RSMConnectivityDiagramPopupHandler connPopup) {
		this.connPopup = connPopup;
	}

	public RSMPreferencePopupHandler getPrefPopup() {
		return prefPopup;
	}

	public void setPrefPopup(RSMPreferencePopupHandler prefPopup) {
		this.prefPopup = prefPopup;
	}
	
        
   
}
