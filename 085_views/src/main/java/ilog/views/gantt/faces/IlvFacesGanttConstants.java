/*
 * Declares the string keys for the Gantt chart Faces component's parameters and actions; because
 * the interface extends IlvFacesConstants, an implementing class can use these keys and the
 * inherited ones unqualified.
 */
package ilog.views.gantt.faces;

import ilog.views.faces.IlvFacesConstants;

/**
 * Some constants used for the Gantt Chart Faces component parameters
 * and actions.
 */
public interface IlvFacesGanttConstants
    extends IlvFacesConstants {

    public static final String START_VISIBLE_INTERVAL =
	"startVisibleInterval";
    public static final String END_VISIBLE_INTERVAL =
	"endVisibleInterval";
    public static final String STYLE_SHEET =
	"styleSheet";
    public static final String STYLE_SHEETS =
	"styleSheets";
    public static final String ZOOM_FACTOR =
	"zoomFactor";
    /**
     * Interactors, the message box and the data source each get two keys, one for the object and
     * one ending in Id.
     */
    public static final String TABLE_INTERACTOR =
	"tableInteractor";
    public static final String TABLE_INTERACTOR_ID =
	"tableInteractorId";
    public static final String SHEET_INTERACTOR =
	"sheetInteractor";
    public static final String SHEET_INTERACTOR_ID =
	"sheetInteractorId";
    public static final String MESSAGEBOX =
	"messageBox";
    public static final String MESSAGEBOX_ID =
	"messageBoxId";
    public static final String DATA_SOURCE =
	"dataSource";
    public static final String DATA_SOURCE_ID =
	"dataSourceId";
    public static final String DIVIDER_LOCATION =
	"dividerLocation";
    public static final String REFRESH_DATA =
	"refreshData";
    /**
     * The value is "chart", not a form of the constant's name, so code should refer to the
     * constant.
     */
    public static final String HIERARCHY_CHART =
	"chart";
    public static final String ACTION_NAME =
	"actionName";

    /**
     * These three constants hold the action names.
     */
    public static final String ROW_SELECT_ACTION_NAME =
	"rowSelect";
    public static final String ROW_EXPAND_COLLAPSE_ACTION_NAME =
	"rowExpandCollapse";
    public static final String RESIZE_HEADER_ACTION_NAME =
	"resizeHeader";
    public static final String EDITABLE =
	"editable";
    public static final String PROPERTY_ACCESSOR =
	"propertyAccessor";
}
