/*
 * Decides, when connection semantics are enabled in UIConfig, whether a palette symbol may be
 * created on a dashboard diagram. For a drag started from the tree, it refuses any node whose id
 * already has a symbol in the diagram and allows the rest, recording the answer in a flag.
 * Otherwise it refuses link symbols and equipment symbols in P&ID diagrams, with a status message.
 * Every other case falls through to the base class rule. A single shared instance is created
 * lazily.
 */
package com.ibm.frameworks.industrial.studio.editor;

import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.dnd.TreeDragDashboardGestureListener;
import com.ibm.frameworks.industrial.studio.util.DashboardEditorUtil;
import com.ibm.frameworks.industrial.studio.util.StringUtil;
import com.ibm.frameworks.industrial.studio.util.UIConfig;

import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardEditManager;
import ilog.views.dashboard.IlvDashboardEditor;
import ilog.views.symbology.palettes.IlvPaletteSymbol;

import java.text.MessageFormat;

public class IIFDashboardEditManager extends IlvDashboardEditManager {

	/**
	 * Set once by getInstance; after that the editor argument of later calls is ignored.
	 */
	public static IIFDashboardEditManager instance;

	/**
	 * Read once when the instance is built, so later changes to UIConfig do not reach this
	 * manager.
	 */
	private boolean semanticsEnabled = UIConfig.getInstance().isConnectionSemanticsEnabled();
	
	protected IIFDashboardEditManager(IlvDashboardEditor editor)
			throws Exception {
		super(editor);

		
	}

	/**
	 * Lazy creation without synchronization: the first editor passed wins.
	 */
	public static IIFDashboardEditManager getInstance(IlvDashboardEditor editor) throws Exception{
		if(instance == null)
			instance = new IIFDashboardEditManager(editor);
		
		return instance;
	}
	
	@Override
	protected boolean isSymbolCreationAllowed(IlvDashboardDiagram diagram,
			IlvPaletteSymbol symbol) {

		// With semantics off, or with a null symbol, the check goes straight to the base class.
		if(semanticsEnabled ==  true && symbol != null){
			IlvDashboardEditor curEditor = getEditor();
			if(curEditor instanceof DashboardEditor){
				// Assumes the editor's gesture listener is a TreeDragDashboardGestureListener; any
				// other type throws ClassCastException here.
				TreeDragDashboardGestureListener gesListener = (TreeDragDashboardGestureListener)((DashboardEditor)curEditor).getGestureListener();
				if(gesListener.isTreeSelected()){
					ListNodeElement info = gesListener.getDraggedNode();
					// Duplicates are detected by looking up the dragged node's id among the
					// diagram's symbols.
					if(info != null && DashboardEditorUtil.getSymbol(info.getInfo().getId().getId(),diagram) != null ){
						getEditor().showStatus(MessageFormat.format(Messages.getMessage("MESSAGE_DUPLICATE_DRAG_NOT_ALLOWED"), symbol.toString()));
						setSymbolCreationAllowed(false);
						return false;
					}
					getEditor().showStatus(MessageFormat.format(Messages.getMessage("MESSAGE_DRAG_FROM_TREE_ALLOWED_IN_PID"), symbol.toString()));
					setSymbolCreationAllowed(true);
					return true;
				}else if(StringUtil.startsWith(symbol.getClassName(), "LinkSymbol")){
					if(!StringUtil.compare(symbol.toString(), "monitor") && curEditor instanceof DashboardEditor){
						boolean result = !((DashboardEditor)curEditor).isPIDDiagram(diagram);
						if(!result)
							getEditor().showStatus(com.ibm.frameworks.industrial.studio.Messages.getMessage("MESSAGE_CONNECTIONS_NOT_ALLOWED_IN_PID"));
						return result;
					}
				}else if(StringUtil.startsWith(symbol.getClassName(), "Symbol")){
					// The same rule applies to class names beginning "Symbol", where the text
					// exempted is "EPT".
					if(!StringUtil.compare(symbol.toString(), "EPT") && curEditor instanceof DashboardEditor){
						boolean result = !((DashboardEditor)curEditor).isPIDDiagram(diagram);
						if(!result)
							getEditor().showStatus(com.ibm.frameworks.industrial.studio.Messages.getMessage("MESSAGE_EQUIPMENTS_NOT_ALLOWED_IN_PID"));
						return result;
					}
				}
			}
		}
		return super.isSymbolCreationAllowed(diagram, symbol);

	}
	
	
	/**
	 * Only the tree-drag branch sets this flag; every other path leaves its previous value in
	 * place.
	 */
	private boolean isSymbolCreationAllowed = false;
	public boolean isSymbolCreationAllowed() {
		return isSymbolCreationAllowed;
	}

	public void setSymbolCreationAllowed(boolean isSymbolCreationAllowed) {
		this.isSymbolCreationAllowed = isSymbolCreationAllowed;
	}

	
}
