/*
 * Gathers the icon and image resources that the Swing interface draws into public static final
 * constants, all resolved once when the class is first initialized. Most constants are ImageIcon
 * objects obtained from ImageRegistry.getImageIcon with an absolute path under /icons/. A few are
 * plain java.net.URL values from Class.getResource, for callers that take a URL, such as the
 * palette setup in PaletteRegistry.loadPalettes. The private constructor means the class is used
 * only through its static fields, and main prints several of them as a manual check.
 */
package com.ibm.frameworks.industrial.studio.util;

import javax.swing.ImageIcon;

/**
 * Holds the icons and image resource URLs used by the
 * graphical interface.
 */
public class ImageUtil {

    // MM Actions//

    public static final ImageIcon BLANK = ImageRegistry.getImageIcon("/icons/blank.png");
    /**
     * Most action icons come in pairs whose file names differ only in the MM or PID suffix, such
     * as ArchiveMM.png and ArchivePID.png, so renaming one file means updating its own field.
     */
    public static final ImageIcon ARCHIVED_MM = ImageRegistry.getImageIcon("/icons/ArchivedMM.png");
    public static final ImageIcon ARCHIVED_PID = ImageRegistry.getImageIcon("/icons/ArchivedPID.png");
    public static final ImageIcon ARCHIVE_MM = ImageRegistry.getImageIcon("/icons/ArchiveMM.png");
    public static final ImageIcon ARCHIVE_PID = ImageRegistry.getImageIcon("/icons/ArchivePID.png");
    public static final ImageIcon COPY_MM = ImageRegistry.getImageIcon("/icons/CopyMM.png");
    public static final ImageIcon COPY_PID = ImageRegistry.getImageIcon("/icons/CopyPID.png");
    public static final ImageIcon DELETE_MM = ImageRegistry.getImageIcon("/icons/DeleteMM.png");
    public static final ImageIcon DELETE_PID = ImageRegistry.getImageIcon("/icons/DeletePID.png");
    public static final ImageIcon EDIT_MM = ImageRegistry.getImageIcon("/icons/EditMM.png");
    public static final ImageIcon EDIT_PID = ImageRegistry.getImageIcon("/icons/EditPID.png");
    public static final ImageIcon MM = ImageRegistry.getImageIcon("/icons/MM.png");
    public static final ImageIcon NEW_MM = ImageRegistry.getImageIcon("/icons/NewMM.png");
    public static final ImageIcon NEW_PID = ImageRegistry.getImageIcon("/icons/NewPID.png");
    public static final ImageIcon PID = ImageRegistry.getImageIcon("/icons/PID.png");
    public static final ImageIcon RELEASED_MM = ImageRegistry.getImageIcon("/icons/ReleasedMM.png");
    public static final ImageIcon RELEASED_MM_EDIT_IN_PROGRESS =
            ImageRegistry.getImageIcon("/icons/ReleasedMMEditInProgress.png");
    public static final ImageIcon RELEASED_PID = ImageRegistry.getImageIcon("/icons/ReleasedPID.png");
    public static final ImageIcon RELEASE_MM = ImageRegistry.getImageIcon("/icons/ReleaseMM.png");
    public static final ImageIcon RELEASE_PID = ImageRegistry.getImageIcon("/icons/ReleasePID.png");
    /**
     * The field name says RELEASE, but the path loads ReleasedPIDEditInProgress.png, the PID
     * counterpart of RELEASED_MM_EDIT_IN_PROGRESS above.
     */
    public static final ImageIcon RELEASE_PID_EDIT_IN_PROGRESS =
            ImageRegistry.getImageIcon("/icons/ReleasedPIDEditInProgress.png");
    public static final ImageIcon SAVE_AND_PUBLISH_MM = ImageRegistry.getImageIcon("/icons/SaveAndPublishMM.png");
    public static final ImageIcon SAVE_AND_PUBLISH_PID = ImageRegistry.getImageIcon("/icons/SaveAndPublishPID.png");
    public static final ImageIcon SAVE_MM = ImageRegistry.getImageIcon("/icons/SaveMM.png");
    public static final ImageIcon SAVE_PID = ImageRegistry.getImageIcon("/icons/SavePID.png");
    public static final ImageIcon UOM = ImageRegistry.getImageIcon("/icons/UOM.png");

    /**
     * Icons in other formats load the same way, because the path names the file with its
     * extension, here .gif rather than .png.
     */
    public static final ImageIcon BLUE_HIGHLIGHT = ImageRegistry.getImageIcon("/icons/blueHighlight.gif");
    public static final ImageIcon RED_HIGHLIGHT = ImageRegistry.getImageIcon("/icons/redHighlight.gif");

    public static final ImageIcon EXPANDED_ANGLE = ImageRegistry.getImageIcon("/icons/ExpandAngle.gif");
    public static final ImageIcon COLLAPSE_ANGLE = ImageRegistry.getImageIcon("/icons/CollapseAngle.gif");

    public static final ImageIcon EXPORT_RDF = ImageRegistry.getImageIcon("/icons/ExportRDFMM.png");

    /**
     * The file name contains a literal ampersand, which is part of the resource path as written
     * and needs no escaping inside a Java string.
     */
    public static final ImageIcon OPEN_PID_FROM_SERVER = ImageRegistry.getImageIcon("/icons/OpenP&IDFromServer.png");

    /**
     * Folder and tree-node icons each have a plain form and a More form, for example CLOSED_FOLDER
     * and CLOSED_FOLDER_MORE, loaded from files that differ only in the More suffix.
     */
    public static final ImageIcon CLOSED_FOLDER = ImageRegistry.getImageIcon("/icons/ClosedFolder.png");
    public static final ImageIcon OPEN_FOLDER = ImageRegistry.getImageIcon("/icons/OpenFolder.png");
    public static final ImageIcon CLOSED_FOLDER_MORE = ImageRegistry.getImageIcon("/icons/ClosedFolderMore.png");
    public static final ImageIcon OPEN_FOLDER_MORE = ImageRegistry.getImageIcon("/icons/OpenFolderMore.png");
    public static final ImageIcon WORLD = ImageRegistry.getImageIcon("/icons/World.png");

    public static final ImageIcon ENTERPRISE = ImageRegistry.getImageIcon("/icons/Enterprise.png");
    public static final ImageIcon ENTERPRISE_MORE = ImageRegistry.getImageIcon("/icons/EnterpriseMore.png");

    public static final ImageIcon AREA = ImageRegistry.getImageIcon("/icons/Area.png");
    public static final ImageIcon AREA_MORE = ImageRegistry.getImageIcon("/icons/AreaMore.png");

    public static final ImageIcon PRODUCTION = ImageRegistry.getImageIcon("/icons/ProductionUnit.png");
    public static final ImageIcon PRODUCTION_MORE = ImageRegistry.getImageIcon("/icons/ProductionUnitMore.png");
    public static final ImageIcon DOCUMENT = ImageRegistry.getImageIcon("/icons/Document.png");

    public static final ImageIcon NEW_VIEW_FILTER = ImageRegistry.getImageIcon("/icons/NewViewFilter.png");
    public static final ImageIcon SELECT_VIEW_FILTER = ImageRegistry.getImageIcon("/icons/SelectViewFilter.png");

    public static final ImageIcon SET_PRINT_AREA = ImageRegistry.getImageIcon("/icons/setprintarea.gif");
    public static final ImageIcon CLEAR_PRINT_AREA = ImageRegistry.getImageIcon("/icons/clearprintarea.gif");
    public static final ImageIcon ABOUT = ImageRegistry.getImageIcon("/icons/about.gif");

    /**
     * Field names here do not always echo the file name; for example, HOME_IMAGE loads
     * logoff_iic.jpg, so search by path when replacing an image.
     */
    public static final ImageIcon MM_TOOLBAR = ImageRegistry.getImageIcon("/icons/MM.jpg");
    public static final ImageIcon RAM_TOOLBAR = ImageRegistry.getImageIcon("/icons/RAMOne.jpg");
    public static final ImageIcon SM_TOOLBAR = ImageRegistry.getImageIcon("/icons/SMOne.jpg");
    public static final ImageIcon HOME_IMAGE = ImageRegistry.getImageIcon("/icons/logoff_iic.jpg");
    public static final ImageIcon MESSAGE_IMAGE = ImageRegistry.getImageIcon("/icons/embroidery003ic.gif");
    public static final ImageIcon FIELD_IMAGE = ImageRegistry.getImageIcon("/icons/embroidery005ic.gif");
    public static final ImageIcon INPUTDATA_IMAGE = ImageRegistry.getImageIcon("/icons/embroidery007ic.gif");

    public static final ImageIcon TICK_ON_IMAGE = ImageRegistry.getImageIcon("/icons/tick_on.jpg");
    public static final ImageIcon DELETE_IMAGE = ImageRegistry.getImageIcon("/icons/delete.jpg");
    public static final ImageIcon CLOSE_X = ImageRegistry.getImageIcon("/icons/closeX.png");
    
    /**
     * Unlike the ImageIcon fields, these are raw URLs from Class.getResource with an absolute path
     * resolved from the classpath root. getResource returns null when the resource is absent, so a
     * missing file leaves the field null instead of failing class initialization.
     */
    public static final java.net.URL DROPPED_MEASUREMENT_URL =
            ImageUtil.class.getResource ("/icons/DroppedMeasurement.png"); //$NON-NLS-1$
    
    public static final java.net.URL CONNECTION_PALETTE_IMAGE_URL =
            ImageUtil.class.getResource ("/icons/Connection.gif"); //$NON-NLS-1$
            
    
    public static final java.net.URL EQUIPMENT_PALETTE_IMAGE_URL =
            ImageUtil.class.getResource ("/icons/Equipment.png"); //$NON-NLS-1$
            
    /**
     * CHART_PALETTE_IMAGE_URL and BASE_PALETTE_IMAGE_URL resolve the same Base.gif resource, so
     * the chart, base and KPI palettes set up in PaletteRegistry.loadPalettes all show that one
     * icon.
     */
    public static final java.net.URL CHART_PALETTE_IMAGE_URL =
            ImageUtil.class.getResource ("/icons/Base.gif"); //$NON-NLS-1$
    
    public static final java.net.URL BASE_PALETTE_IMAGE_URL =
            ImageUtil.class.getResource ("/icons/Base.gif"); //$NON-NLS-1$
    
    /**
     * Despite the _IMAGE_URL suffix, both arrow fields hold ImageIcon values from ImageRegistry,
     * not URLs.
     */
    public static final ImageIcon ARROW_ASCENDING_IMAGE_URL =
            ImageRegistry.getImageIcon("/icons/ArrowAscending.gif"); //$NON-NLS-1$
    
    public static final ImageIcon ARROW_DECENDING_IMAGE_URL =
            ImageRegistry.getImageIcon("/icons/ArrowDecending.gif"); //$NON-NLS-1$
    
    // KPI Objects
    public static final ImageIcon NEW_KPI = ImageRegistry.getImageIcon("/icons/kpi.png");
    /**
     * The three KPI icons share the kpi stem and differ only by the dotted part of the file name:
     * kpi.png, kpi.view.png and kpi.instance.png.
     */
    public static final ImageIcon VIEW_KPI = ImageRegistry.getImageIcon("/icons/kpi.view.png");
    public static final ImageIcon INSTANCE_KPI = ImageRegistry.getImageIcon("/icons/kpi.instance.png");

    // Hide the constructor
    private ImageUtil() {
    }

    /**
     * A simple test routine that prints some of the icons.
     *
     * @param theArgs
     */
    public static void main (final String[] theArgs) {
        // Each line prints the icon's toString, or null if the field holds null, which gives a
        // quick check that class initialization resolved these sixteen icons.
        System.out.println(NEW_VIEW_FILTER);
        System.out.println(SELECT_VIEW_FILTER);
        System.out.println(OPEN_PID_FROM_SERVER);
        System.out.println(CLOSED_FOLDER);
        System.out.println(CLOSED_FOLDER_MORE);
        System.out.println(OPEN_FOLDER_MORE);
        System.out.println(OPEN_FOLDER);
        System.out.println(EXPORT_RDF);
        System.out.println(ARCHIVE_MM);
        System.out.println(BLUE_HIGHLIGHT);
        System.out.println(RED_HIGHLIGHT);
        System.out.println(EXPANDED_ANGLE);
        System.out.println(COLLAPSE_ANGLE);
        System.out.println(ABOUT);
        System.out.println(ENTERPRISE);
        System.out.println(ENTERPRISE_MORE);
    }
}
