/*
 * Gives each dashboard diagram added as a tab its model listener, drag source, connection
 * listener, key listener and a mouse listener on its view, so clicks on diagram nodes drive the
 * editor's left split pane. A single click puts either a read-only property table or the editor's
 * property sheet into that pane's bottom area. A double click goes to an embedded component that
 * handles it, or else opens a popup menu. Closing a tab first tells embedded components that their
 * diagram is going. The static view field is shared by all instances and is overwritten by each
 * diagram added.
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
import com.ibm.frameworks.industrial.studio.rsm.RSMConnectivityDiagramPopupHandler;
import com.ibm.frameworks.industrial.studio.rsm.RSMPnidPopupHandler;
import com.ibm.frameworks.industrial.studio.rsm.RSMPreferencePopupHandler;
import com.ibm.frameworks.industrial.studio.util.PropertyTableView;

import ilog.views.IlvGraphic;
import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;
import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardEditor;
import ilog.views.dashboard.IlvDashboardSymbol;
import ilog.views.dashboard.IlvDashboardTabbedPane;
import ilog.views.sdm.IlvSDMView;
import ilog.views.sdm.model.IlvDefaultSDMNode;
import ilog.views.swing.IlvJComponentGraphic;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

public class IIFDashboardContainer extends IlvDashboardTabbedPane {
	private static final long serialVersionUID = 6208125821195670791L;
	
	/**
	 * Resolves to whatever diagram the editor reports as current at call time, which is the
	 * diagram every click handler below acts on.
	 */
	public IlvDashboardDiagram getIIFDashboardDiagram() {
		return de.getCurrentDashboardDiagram();
	}
	
	/**
	 * Holds the editor passed to the constructor, cast to DashboardEditor, so passing any other
	 * editor subtype fails with a ClassCastException.
	 */
	private DashboardEditor de = null;
	    public IIFDashboardContainer(IlvDashboardEditor editor) {
		super(editor);
		de = (DashboardEditor)editor;
	}
	    /**
	     * Static, so it always holds the view of the last diagram added across all instances;
	     * getManagerView returns it.
	     */
	    private static IlvSDMView mgrView;
	
	    /*
	     * Adds the SDM model listener, drag source, key listener and mouse listener to the diagram
	     * 
	     */
	@Override
	public void addDashboardDiagram(IlvDashboardDiagram diagram) {
	    super.addDashboardDiagram(diagram);
	    // Assigned first because the key listener and the mouse interactor listener below attach
	    // to this view.
	    mgrView = diagram.getView();
// Add SDM node select event listener
	    diagram.getEngine().getModel().addSDMModelListener(new IIFSDMModelListener(de, diagram));
	    //Add the drag and drop to the current Diagram.
	    new IlvDashboardDragSource(diagram,de).setEnabled(true);
	    
	    // The connection listener is bound to the diagram just passed in.
	    IIFDragSourceListener.getInstance().addActionListener(new IIFConnectionActionListener(diagram));
		// The key listener is bound to the same diagram whose view receives the key events.
		mgrView.addKeyListener(new DiagramKeyListener(diagram));	    
		
	    // Only clicks are handled; the event source is cast to IlvSDMView, so this listener must
	    // stay on an SDM view's interactor.
	    mgrView.getInteractor().addMouseListener(new MouseListener(){
			public void mouseClicked(MouseEvent e) {
				Object source = e.getSource();
				// Hit-tests the click point in view coordinates and gives the model object there,
				// or null on empty space.
				Object ch = ((IlvSDMView)source).getSDMEngine().getObject(new IlvPoint(e.getX(), e.getY()),(IlvSDMView)source);
				// Only a left-button double click counts as a double click; any right click or
				// other click takes the single-click branch. The first press of a double click
				// arrives with a count of 1 and runs the single-click path first.
				if(e.getButton() == MouseEvent.BUTTON1 && e.getClickCount()==2 ){
					// Double click event
					if(ch != null && ch instanceof IlvDefaultSDMNode){
						handleDoubleClickEvent((IlvDefaultSDMNode)ch);
					}
				}else{
					// Single click event
					if( ch != null && ch instanceof IlvDefaultSDMNode){
				    	// The divider position is saved because replacing the bottom component can
				    	// move the divider; it is restored after the swap.
				    	int position = de.getLeftSplitPane().getDividerLocation();
						// When editing is not allowed, a read-only table is built from every
						// property of the node; a Font value is shown as name and size, so a
						// 12-point font named Dialog gives "Dialog : 12".
						if(!de.getCurrentDashboardDiagram().isEditingAllowed()){
							String[] key = ((IlvDefaultSDMNode)ch).getPropertyNames();
							String[] value = new String[key.length];
							for(int i= 0 ; i < key.length ; i++){
								Object val = ((IlvDefaultSDMNode)ch).getProperty(key[i]);
								if( val instanceof Font){
									value[i]= new StringBuilder(((Font)val).getFontName()).append(" : ").append(((Font)val).getSize()).toString();
								}else{
									// A property whose value is null shows as "null".
									value[i] = String.valueOf(val);
								}
							}
							JScrollPane panel = new JScrollPane();
							// Sized to match the bottom component it replaces, so the table fills
							// the same space.
							panel.setSize(new Dimension(de.getLeftSplitPane().getBottomComponent().getWidth(),de.getLeftSplitPane().getBottomComponent().getHeight()));
							new PropertyTableView().buildRsltTable(key,value, panel);
					    	de.getLeftSplitPane().setBottomComponent(panel);
						}else{
							    // When editing is allowed, a fresh property sheet replaces the
							    // bottom area on each click, and only then is the node-specific
							    // single-click handling run.
							    de.getLeftSplitPane().setBottomComponent(de.createPropertySheet());
								handleSingleClickEvent((IlvDefaultSDMNode)ch);
						}
				    	de.getLeftSplitPane().setDividerLocation(position);
					}else if(ch == null){
						// A click on empty space turns off the select interactor's object
						// interactor.
						getIIFDashboardDiagram().getSelectInteractor().setObjectInteractorEnabled(false);
					}

				}
			}

			public void mouseEntered(MouseEvent e) {}
			public void mouseExited(MouseEvent e) {}
			public void mousePressed(MouseEvent e) {}
			public void mouseReleased(MouseEvent e) {}
	    
	    });
	    
	} 
	
	/**
	 * Returns null until a diagram has been added.
	 */
	public static IlvManagerView getManagerView(){
		return (IlvManagerView)mgrView;
	}

	@Override
	public void removeDashboardDiagram(IlvDashboardDiagram diagram) {
		super.removeDashboardDiagram(diagram);
	}

	@Override
	public void removeTabAt(int index) {
		// Only a dashboard diagram child gets per-symbol notification; each element of its
		// iterator is cast to IlvDashboardSymbol.
		Component comp = getComponent(index);
		if(comp != null && comp instanceof IlvDashboardDiagram ){
			IlvDashboardDiagram diagram = (IlvDashboardDiagram )comp;
			Iterator<?> symbols = diagram.iterator();
			while(symbols.hasNext()){
				IlvDashboardSymbol symbol = (IlvDashboardSymbol)symbols.next();
				handleDiagramRemove(symbol,diagram);
			}
		}
		super.removeTabAt(index);
	}
    

	@Override
	public void insertTab(String title, Icon icon, Component component,
			String tip, int index) {
		super.insertTab(title, icon, component, tip, index);
	}

	/**
	 * Only symbols drawn as an embedded Swing component that implements DashboardChangeListener
	 * are told of the removal; other symbols are skipped.
	 */
	protected void handleDiagramRemove(IlvDashboardSymbol symbol, IlvDashboardDiagram diagram){
		IlvGraphic graphicObject =  symbol.getGraphicObject();
		if(graphicObject instanceof IlvJComponentGraphic){
			JComponent com = ((IlvJComponentGraphic)graphicObject).getComponent();
			if(com instanceof DashboardChangeListener){
				((DashboardChangeListener)com).diagramRemoved(symbol, diagram,de);
			}			
		}	
	}

	/**
	 * An embedded component that implements ComponentGraphicListener gets the object interactor
	 * enabled and then handles the double click. A plain graphic gets the symbol popup at the
	 * symbol's position, cast to int, only while editing is allowed. An embedded component without
	 * the listener gets nothing.
	 */
	protected void handleDoubleClickEvent(IlvDefaultSDMNode node){
		IlvDashboardSymbol symbol = getIIFDashboardDiagram().getObjectSymbol(node);
		IlvGraphic graphicObject =  symbol.getGraphicObject();
		if(graphicObject instanceof IlvJComponentGraphic){
			JComponent com = ((IlvJComponentGraphic)graphicObject).getComponent();
			if(com instanceof ComponentGraphicListener){
				getIIFDashboardDiagram().getSelectInteractor().setObjectInteractorEnabled(true);
				((ComponentGraphicListener)com).onDoubleClicked(symbol,getIIFDashboardDiagram());
			}			
		}else if(de.getCurrentDashboardDiagram().isEditingAllowed()){
			//Show the popup menu
			SymbolMenuHelper menu = new SymbolMenuHelper(de);
			menu.showPopupMenu(getIIFDashboardDiagram(),node,(int)symbol.getX(),(int)symbol.getY());
		}
	}
	
	/**
	 * Counterpart of the double-click path: clicking an embedded component that does not handle
	 * clicks turns the object interactor off, while components implementing
	 * ComponentGraphicListener keep its current state.
	 */
	protected void handleSingleClickEvent(IlvDefaultSDMNode node){
		IlvDashboardSymbol symbol = getIIFDashboardDiagram().getObjectSymbol(node);
	    IlvGraphic graphicObject = symbol.getGraphicObject();
		if(graphicObject instanceof IlvJComponentGraphic){
				JComponent com = ((IlvJComponentGraphic)graphicObject).getComponent();
				if(!(com instanceof ComponentGraphicListener))
					getIIFDashboardDiagram().getSelectInteractor().setObjectInteractorEnabled(false);
		}
	}
	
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
    	
	/**
	 * These handlers are only stored here and handed out through the getters and setters.
	 */
	private RSMPnidPopupHandler pnidPopup = null;
	private RSMConnectivityDiagramPopupHandler connPopup = null;
	private RSMPreferencePopupHandler prefPopup = null;

	public RSMPreferencePopupHandler getPrefPopup() {
		return prefPopup;
	}

	public void setPrefPopup(RSMPreferencePopupHandler prefPopup) {
		this.prefPopup = prefPopup;
	}
}
