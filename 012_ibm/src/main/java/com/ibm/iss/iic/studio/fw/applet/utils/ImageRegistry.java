package com.ibm.iss.iic.studio.fw.applet.utils;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Consolidation of commonly used images
 */
public class ImageRegistry {

    /**
     * Every field below is loaded once, when this class is initialised, through ImageUtils and its
     * cache. A resource that is missing leaves its field null rather than throwing, so callers
     * must allow for null icons and URLs. The URL fields use Class.getResource directly and are
     * not cached. Their paths start with "/", so they resolve from the classpath root rather than
     * from this package. CHART_PALETTE_IMAGE_URL and BASE_PALETTE_IMAGE_URL name the same file.
     */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\nExample Corp Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n"; //$NON-NLS-1$

    /**
     * This 'image' is a blank image
     */
    public static final ImageIcon BLANK = ImageUtils.getImageIcon("/icons/blank.png"); //$NON-NLS-1$
    /**
     * Image icon for the archived MM menu item
     */
    public static final ImageIcon ARCHIVED_MM = ImageUtils.getImageIcon("/icons/ArchivedMM.png"); //$NON-NLS-1$
    /**
     * Image icon for the archived PID menu item
     */
    public static final ImageIcon ARCHIVED_PID = ImageUtils.getImageIcon("/icons/ArchivedPID.png"); //$NON-NLS-1$
    /**
     * Image icon for the archive MM menu item
     */
    public static final ImageIcon ARCHIVE_MM = ImageUtils.getImageIcon("/icons/ArchiveMM.png"); //$NON-NLS-1$
    /**
     * Image icon for the archive PID menu item
     */
    public static final ImageIcon ARCHIVE_PID = ImageUtils.getImageIcon("/icons/ArchivePID.png"); //$NON-NLS-1$
    /**
     * Image icon for the copy MM menu item
     */
    public static final ImageIcon COPY_MM = ImageUtils.getImageIcon("/icons/CopyMM.png"); //$NON-NLS-1$
    /**
     * Image icon for the copy PID menu item
     */
    public static final ImageIcon COPY_PID = ImageUtils.getImageIcon("/icons/CopyPID.png"); //$NON-NLS-1$
    /**
     * Image icon for the delete MM menu item
     */
    public static final ImageIcon DELETE_MM = ImageUtils.getImageIcon("/icons/DeleteMM.png"); //$NON-NLS-1$
    /**
     * Image icon for the delete PID menu item
     */
    public static final ImageIcon DELETE_PID = ImageUtils.getImageIcon("/icons/DeletePID.png"); //$NON-NLS-1$
    /**
     * Image icon for the edit MM menu item
     */
    public static final ImageIcon EDIT_MM = ImageUtils.getImageIcon("/icons/EditMM.png"); //$NON-NLS-1$
    /**
     * Image icon for the edit PID menu item
     */
    public static final ImageIcon EDIT_PID = ImageUtils.getImageIcon("/icons/EditPID.png"); //$NON-NLS-1$
    /**
     * Image icon for an MM
     */
    public static final ImageIcon MM = ImageUtils.getImageIcon("/icons/MM.png"); //$NON-NLS-1$
    /**
     * Image icon for a new MM menu item
     */
    public static final ImageIcon NEW_MM = ImageUtils.getImageIcon("/icons/NewMM.png"); //$NON-NLS-1$

    /**
    * Image icon for a new instance kpi
    */
    public static final ImageIcon INSTANCE_KPI = ImageUtils.getImageIcon("/icons/kpi.instance.png" ); //$NON-NLS-1$

    /**
    * Image icon for a new kpi
    */
    public static final ImageIcon NEW_KPI = ImageUtils.getImageIcon("/icons/kpi.png"); //$NON-NLS-1$

    /**
    * Image icon for a kpi view
    */
    public static final ImageIcon VIEW_KPI = ImageUtils.getImageIcon("/icons/kpi.view.png" ); //$NON-NLS-1$
    
    /**
     * Image icon for a new PID menu item
     */
    public static final ImageIcon NEW_PID = ImageUtils.getImageIcon("/icons/NewPID.png"); //$NON-NLS-1$
    /**
     * Image icon for a PID
     */
    public static final ImageIcon PID = ImageUtils.getImageIcon("/icons/PID.png"); //$NON-NLS-1$
    /**
     * Image icon for the released MM menu item
     */
    public static final ImageIcon RELEASED_MM = ImageUtils.getImageIcon("/icons/ReleasedMM.png"); //$NON-NLS-1$
    /**
     * Image icon for the released MM that is currently in an edit progress menu item
     */
    public static final ImageIcon RELEASED_MM_EDIT_IN_PROGRESS = ImageUtils.getImageIcon("/icons/ReleasedMMEditInProgress.png"); //$NON-NLS-1$
    /**
     * Image icon for the released PID menu item
     */
    public static final ImageIcon RELEASED_PID = ImageUtils.getImageIcon("/icons/ReleasedPID.png"); //$NON-NLS-1$
    /**
     * Image icon for the release MM menu item
     */
    public static final ImageIcon RELEASE_MM = ImageUtils.getImageIcon("/icons/ReleaseMM.png"); //$NON-NLS-1$
    /**
     * Image icon for the release PID menu item
     */
    public static final ImageIcon RELEASE_PID = ImageUtils.getImageIcon("/icons/ReleasePID.png"); //$NON-NLS-1$
    /**
     * Image icon for the released PID that is currently in an edit progress menu item
     */
    public static final ImageIcon RELEASE_PID_EDIT_IN_PROGRESS = ImageUtils.getImageIcon("/icons/ReleasedPIDEditInProgress.png"); //$NON-NLS-1$
    /**
     * Image icon for the save and publish MM menu item
     */
    public static final ImageIcon SAVE_AND_PUBLISH_MM = ImageUtils.getImageIcon("/icons/SaveAndPublishMM.png"); //$NON-NLS-1$
    /**
     * Image icon for the save and publish PID menu item
     */
    public static final ImageIcon SAVE_AND_PUBLISH_PID = ImageUtils.getImageIcon("/icons/SaveAndPublishPID.png"); //$NON-NLS-1$
    /**
     * Image icon for the save MM menu item
     */
    public static final ImageIcon SAVE_MM = ImageUtils.getImageIcon("/icons/SaveMM.png"); //$NON-NLS-1$
    /**
     * Image icon for the save PID menu item
     */
    public static final ImageIcon SAVE_PID = ImageUtils.getImageIcon("/icons/SavePID.png"); //$NON-NLS-1$
    /**
     * Image icon for a UOM
     */
    public static final ImageIcon UOM = ImageUtils.getImageIcon("/icons/UOM.png"); //$NON-NLS-1$
    /**
     * Blue highlight gif
     */
    public static final ImageIcon BLUE_HIGHLIGHT = ImageUtils.getImageIcon("/icons/blueHighlight.gif"); //$NON-NLS-1$
    /**
     * Red highlight gif
     */
    public static final ImageIcon RED_HIGHLIGHT = ImageUtils.getImageIcon("/icons/redHighlight.gif"); //$NON-NLS-1$
    /**
     * Triangle used to indicate an expanded node in a tree `Γ`.
     */
    public static final ImageIcon EXPANDED_ANGLE = ImageUtils.getImageIcon("/icons/ExpandAngle.gif"); //$NON-NLS-1$
    /**
     * Triangle used to indicate a collapsed node in a tree `>`.
     */
    public static final ImageIcon COLLAPSE_ANGLE = ImageUtils.getImageIcon("/icons/CollapseAngle.gif"); //$NON-NLS-1$
    /**
     * Export RDF menu item
     */
    public static final ImageIcon EXPORT_RDF = ImageUtils.getImageIcon("/icons/ExportRDFMM.png"); //$NON-NLS-1$
    /**
     * Open P&ID from server
     */
    public static final ImageIcon OPEN_PID_FROM_SERVER = ImageUtils.getImageIcon("/icons/OpenP&IDFromServer.png"); //$NON-NLS-1$
    /**
     * Closed folder icon
     */
    public static final ImageIcon CLOSED_FOLDER = ImageUtils.getImageIcon("/icons/ClosedFolder.png"); //$NON-NLS-1$
    /**
     * Open folder icon
     */
    public static final ImageIcon OPEN_FOLDER = ImageUtils.getImageIcon("/icons/OpenFolder.png"); //$NON-NLS-1$
    /**
     * Closed folder 'more' icon
     */
    public static final ImageIcon CLOSED_FOLDER_MORE = ImageUtils.getImageIcon("/icons/ClosedFolderMore.png"); //$NON-NLS-1$
    /**
     * Open folder 'more' icon
     */
    public static final ImageIcon OPEN_FOLDER_MORE = ImageUtils.getImageIcon("/icons/OpenFolderMore.png"); //$NON-NLS-1$
    /**
     * World icon
     */
    public static final ImageIcon WORLD = ImageUtils.getImageIcon("/icons/World.png"); //$NON-NLS-1$
    /**
     * Enterprise icon
     */
    public static final ImageIcon ENTERPRISE = ImageUtils.getImageIcon("/icons/Enterprise.png"); //$NON-NLS-1$
    /**
     * Enterprise 'more' icon
     */
    public static final ImageIcon ENTERPRISE_MORE = ImageUtils.getImageIcon("/icons/EnterpriseMore.png"); //$NON-NLS-1$

    /**
     * Area icon
     */
    public static final ImageIcon AREA = ImageUtils.getImageIcon("/icons/Area.png"); //$NON-NLS-1$
    /**
     * Area 'more' icon
     */
    public static final ImageIcon AREA_MORE = ImageUtils.getImageIcon("/icons/AreaMore.png"); //$NON-NLS-1$
    /**
     * Production Unit icon
     */
    public static final ImageIcon PRODUCTION = ImageUtils.getImageIcon("/icons/ProductionUnit.png"); //$NON-NLS-1$
    /**
     * Production Unit 'more' icon
     */
    public static final ImageIcon PRODUCTION_MORE = ImageUtils.getImageIcon("/icons/ProductionUnitMore.png"); //$NON-NLS-1$
    /**
     * Document icon
     */
    public static final ImageIcon DOCUMENT = ImageUtils.getImageIcon("/icons/Document.png"); //$NON-NLS-1$

    /**
     * Create new view filter
     */
    public static final ImageIcon NEW_VIEW_FILTER = ImageUtils.getImageIcon("/icons/NewViewFilter.png"); //$NON-NLS-1$
    /**
     * Select view filter
     */
    public static final ImageIcon SELECT_VIEW_FILTER = ImageUtils.getImageIcon("/icons/SelectViewFilter.png"); //$NON-NLS-1$

    /**
     * Set Print Area
     */
    public static final ImageIcon SET_PRINT_AREA = ImageUtils.getImageIcon("/icons/setprintarea.gif"); //$NON-NLS-1$
    /**
     * Clear Print Area
     */
    public static final ImageIcon CLEAR_PRINT_AREA = ImageUtils.getImageIcon("/icons/clearprintarea.gif"); //$NON-NLS-1$

    /**
     * About
     */
    public static final ImageIcon ABOUT = ImageUtils.getImageIcon("/icons/about.gif"); //$NON-NLS-1$

    /**
     * MM Toolbar icon for about dialog
     */
    public static final ImageIcon MM_TOOLBAR = ImageUtils.getImageIcon("/icons/MM.jpg"); //$NON-NLS-1$

    /**
     * RAM ONE Toolbar icon for about dialog
     */
    public static final ImageIcon RAM_TOOLBAR = ImageUtils.getImageIcon("/icons/RAMOne.jpg"); //$NON-NLS-1$

    /**
     * SM ONE Toolbar icon for about dialog
     */
    public static final ImageIcon SM_TOOLBAR = ImageUtils.getImageIcon("/icons/SMOne.jpg"); //$NON-NLS-1$

    /**
     * Image For Home Page
     */
    public static final ImageIcon HOME_IMAGE = ImageUtils.getImageIcon("/icons/logoff_iic.jpg"); //$NON-NLS-1$

    /**
     * Image For Message Icon
     */
    public static final ImageIcon MESSAGE_IMAGE = ImageUtils.getImageIcon("/icons/embroidery003ic.gif"); //$NON-NLS-1$
    /**
     * Image For Field Icon
     */
    public static final ImageIcon FIELD_IMAGE = ImageUtils.getImageIcon("/icons/embroidery005ic.gif"); //$NON-NLS-1$

    /**
     * Image For InputData Icon
     */
    public static final ImageIcon INPUTDATA_IMAGE = ImageUtils.getImageIcon("/icons/embroidery007ic.gif"); //$NON-NLS-1$

    /**
     * Image For tick_on Icon
     */
    public static final ImageIcon TICK_ON_IMAGE = ImageUtils.getImageIcon("/icons/tick_on.jpg"); //$NON-NLS-1$
    /**
     * Image for Delete
     */
    public static final ImageIcon DELETE_IMAGE = ImageUtils.getImageIcon("/icons/delete.jpg"); //$NON-NLS-1$

    /**
     * Used for closing a tab
     */
    public static final ImageIcon CLOSE_X = ImageUtils.getImageIcon("/icons/closeX.png"); //$NON-NLS-1$

    /**
     * Used for closing a tab - rollover
     */
    public static final ImageIcon CLOSE_X_ROLLOVER = ImageUtils.getImageIcon("/icons/closeXrollover.png"); //$NON-NLS-1$

    /**
     * Used for closing a tab - pressed
     */
    public static final ImageIcon CLOSE_X_PRESSED = ImageUtils.getImageIcon("/icons/closeXpressed.png"); //$NON-NLS-1$

    /**
     * Image URL for the dropped measurement in the palette
     */
    public static final URL DROPPED_MEASUREMENT_URL = ImageUtils.class.getResource("/icons/DroppedMeasurement.png"); //$NON-NLS-1$

    /**
     * Image URL for the connection palette
     */
    public static final URL CONNECTION_PALETTE_IMAGE_URL = ImageUtils.class.getResource("/icons/Connection.gif"); //$NON-NLS-1$

    /**
     * Image URL for the equipment palette
     */
    public static final URL EQUIPMENT_PALETTE_IMAGE_URL = ImageUtils.class.getResource("/icons/Equipment.png"); //$NON-NLS-1$

    /**
     * Image URL for the base palette
     */
    public static final URL BASE_PALETTE_IMAGE_URL = ImageUtils.class.getResource("/icons/Base.gif"); //$NON-NLS-1$

    /**
     * Image icon for sorting in ascending order
     */
    public static final ImageIcon ARROW_ASCENDING_IMAGE_URL = ImageUtils.getImageIcon("/icons/ArrowAscending.gif"); //$NON-NLS-1$

    /**
     * Image icon for sorting in descending order
     */
    public static final ImageIcon ARROW_DECENDING_IMAGE_URL = ImageUtils.getImageIcon("/icons/ArrowDecending.gif"); //$NON-NLS-1$

    /**
     * Image URL for the chart palette
     */
    public static final URL CHART_PALETTE_IMAGE_URL = ImageUtils.class.getResource("/icons/Base.gif"); //$NON-NLS-1$

    /**
     * Previous Button Icon Image
     */
    public static final ImageIcon PREVIOUS_ICON = ImageUtils.getImageIcon("/icons/left.png"); //$NON-NLS-1$
    /**
     * Next Button Icon Image
     */
    public static final ImageIcon NEXT_ICON = ImageUtils.getImageIcon("/icons/right.png"); //$NON-NLS-1$
    /**
     * Calendar Image
     */
    public static final ImageIcon CALENDAR_ICON = ImageUtils.getImageIcon("/icons/calendar.png"); //$NON-NLS-1$
    /**
     * Color button Image
     */
    public static final ImageIcon COLOR_BUTTON = ImageUtils.getImageIcon("/icons/color_button.gif"); //$NON-NLS-1$

    /**
     * Simulation run image
     */
    public static final ImageIcon SIMULATOR = ImageUtils.getImageIcon("/icons/simulation.gif");

    // Do not allow this to be instantiated as this is a utility class
    private ImageRegistry() {
    }

}
