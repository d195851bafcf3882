/*
 * Decides whether a palette symbol may be dropped on a dashboard, adding rules on top of the base
 * edit manager when connection semantics are enabled in the UI config. For a drop that starts from
 * the tree, the gesture listener's dragged node is checked against symbols already on the
 * dashboard, and duplicates are refused. For other drops, the symbol's class prefix and name are
 * checked against whether isPIDDiagram reports the dashboard as a PID diagram. The result of a
 * tree drop is also stored in a flag that callers read through isSymbolCreationAllowed().
 * getInstance creates a single shared instance the first time it is called.
 */
package com.ibm.frameworks.industrial.studio.editor;

import com.ibm.frameworks.industrial.kpi.studio.KPIInstanceVO;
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
	 * Created by the first getInstance call; later calls return it and ignore their editor
	 * argument.
	 */
	public static IIFDashboardEditManager instance;

	/**
	 * Flag that check if symbol creation is allowed or not
	 */
	private boolean isSymbolCreationAllowed;

	/**
	 * Read once when the instance is created, so later config changes do not affect this manager.
	 */
	private boolean semanticsEnabled = UIConfig.getInstance()
			.isConnectionSemanticsEnabled();

	protected IIFDashboardEditManager(IlvDashboardEditor editor)
			throws Exception {
		super(editor);

	}

	public static IIFDashboardEditManager getInstance(IlvDashboardEditor editor)
			throws Exception {
		if (instance == null) {
			instance = new IIFDashboardEditManager(editor);
		}
		return instance;
	}

	@Override
	protected boolean isSymbolCreationAllowed(IlvDashboardDiagram dashboard,
			IlvPaletteSymbol paletteSymbol) {
		// When semantics are off, or no palette symbol is given, the base class decides.
		if (!semanticsEnabled || paletteSymbol==null) {
			return super.isSymbolCreationAllowed(dashboard, paletteSymbol);
		}
		IlvDashboardEditor dashboardEditor = getEditor();
		if (dashboardEditor instanceof DashboardEditor) {
			// The cast requires the editor's gesture listener to be a
			// TreeDragDashboardGestureListener.
			TreeDragDashboardGestureListener gListener = (TreeDragDashboardGestureListener) ((DashboardEditor) dashboardEditor)
					.getGestureListener();
			boolean isFromTree = gListener.isTreeSelected();
			// The tree flag is cleared on every check, so only the first check after a tree drag
			// treats the drop as coming from the tree.
			gListener.setTreeSelected(false);
			if (isFromTree) {
				Object draggedObject = gListener.getDraggedNode();
				if (draggedObject instanceof KPIInstanceVO) {
					KPIInstanceVO node =(KPIInstanceVO) draggedObject;
					// Refuses a KPI instance whose URI already has a symbol on this dashboard,
					// shows a status message and clears the flag.
					if (node!=null && DashboardEditorUtil.getSymbol(
							node
									.getUri(), dashboard)!=null) {
						getEditor().showStatus(
								MessageFormat
								.format(Messages
										.getMessage("MESSAGE_DUPLICATE_DRAG_NOT_ALLOWED"),
										paletteSymbol.toString()));
						setSymbolCreationAllowed(false);
						return false;
					}
				}
				if (draggedObject instanceof ListNodeElement) {
					ListNodeElement node = (ListNodeElement) draggedObject;
					// List nodes are matched for duplicates by the id of their info object instead
					// of a URI.
					if (node!=null && DashboardEditorUtil.getSymbol(
							node.getInfo().getId().getId(),
							dashboard)!=null) {
						getEditor().showStatus(
								MessageFormat
										.format(Messages
												.getMessage("MESSAGE_DUPLICATE_DRAG_NOT_ALLOWED"),
												paletteSymbol.toString()));
						setSymbolCreationAllowed(false);
						return false;
					}
				}
				// Any other tree drop is allowed, including a dragged object of neither type, and
				// the flag is set to true.
				getEditor().showStatus(
						MessageFormat
								.format(Messages
										.getMessage("MESSAGE_DRAG_FROM_TREE_ALLOWED_IN_PID"),
										paletteSymbol.toString()));
				setSymbolCreationAllowed(true);
				return true;
			}
			else {
				// A LinkSymbol class whose name StringUtil.compare does not match to monitor is
				// allowed only when the dashboard is not a PID diagram.
				if (StringUtil.startsWith(paletteSymbol.getClassName(),
						"LinkSymbol")) {
					if (!StringUtil.compare(paletteSymbol.toString(), "monitor")) {
						if (dashboardEditor instanceof DashboardEditor) {
							boolean result = ((DashboardEditor) dashboardEditor)
									.isPIDDiagram(dashboard);
							if (result)
								getEditor().showStatus(
										Messages
												.getMessage("MESSAGE_CONNECTIONS_NOT_ALLOWED_IN_PID"));
							return !result;
			
						}
					}
				} else if (StringUtil.startsWith(paletteSymbol.getClassName(),
						"Symbol")) {
					
					// A symbol named data is allowed only on PID diagrams, with no status message.
					if (paletteSymbol.toString().equals("data")) {
						if (dashboardEditor instanceof DashboardEditor) {
							return ((DashboardEditor) dashboardEditor)
									.isPIDDiagram(dashboard);
						}
					}
					
					if (StringUtil.startsWith(paletteSymbol.getClassName(),
							"LinkSymbol")) {
						if (!StringUtil.compare(paletteSymbol.toString(),
								"monitor")) {
							if (dashboardEditor instanceof DashboardEditor) {
								boolean result = ((DashboardEditor) dashboardEditor)
										.isPIDDiagram(dashboard);
								if (result)
									getEditor()
											.showStatus(
													Messages
															.getMessage("MESSAGE_CONNECTIONS_NOT_ALLOWED_IN_PID"));
								return !result;
			
							}
						}
					} else if (StringUtil.startsWith(paletteSymbol
							.getClassName(), "Symbol")) {
						// Symbols other than EPT, KPIInstance and ChartMeasurementValues are
						// refused on PID diagrams with a status message and allowed elsewhere.
						if (!StringUtil.compare(paletteSymbol.toString(), "EPT")
								&&!StringUtil.compare(paletteSymbol.toString(), "KPIInstance")
								&&!StringUtil.compare(paletteSymbol.toString(), "ChartMeasurementValues")
								) {
							if (dashboardEditor instanceof DashboardEditor) {
								boolean result = ((DashboardEditor) dashboardEditor)
										.isPIDDiagram(dashboard);
								if (result)
									getEditor()
											.showStatus(
													Messages
															.getMessage("MESSAGE_EQUIPMENTS_NOT_ALLOWED_IN_PID"));
								return !result;
							}
						}
					}
				}
			}
		}
		// Reached for symbol classes matching neither prefix, for monitor links, and for editors
		// that are not a DashboardEditor.
		return super.isSymbolCreationAllowed(dashboard, paletteSymbol);
	}

	public boolean isSymbolCreationAllowed() {
		return isSymbolCreationAllowed;
	}

	public void setSymbolCreationAllowed(boolean isSymbolCreationAllowed) {
		this.isSymbolCreationAllowed = isSymbolCreationAllowed;
	}

}
