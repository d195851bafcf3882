/*
 * Holds shared icon constants and icon URLs, all loaded together when the class is first
 * initialized. Each ImageIcon field comes from ImageRegistry.getImageIcon, which caches by path
 * and, if loading throws, logs a warning and returns null, so a missing file leaves that field
 * null instead of aborting class initialization. The URL fields come straight from
 * Class.getResource and are null when the resource is absent. main touches a selection of the
 * fields and prints them.
 */
package com.ibm.frameworks.industrial.studio.util;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Static members only; the private constructor below prevents instances.
 */
public class ImageUtil {
	
	
	/**
	 * Static fields initialize in declaration order when the class is first used, so reading any
	 * one constant loads every icon in this class, not just that one.
	 */
	public static final ImageIcon ARCHIVED_MM = ImageRegistry
	.getImageIcon("/icons/ArchivedMM.png"); //$NON-NLS-1$
	
	/**
	 * Paths begin with '/', so getResource resolves them from the classpath root instead of
	 * relative to this package.
	 */
	public static final ImageIcon ARCHIVED_PID = ImageRegistry
	.getImageIcon("/icons/ArchivedPID.png"); //$NON-NLS-1$
	
	public static final ImageIcon ARCHIVE_MM = ImageRegistry
	.getImageIcon("/icons/ArchiveMM.png"); //$NON-NLS-1$
	
	public static final ImageIcon ARCHIVE_PID = ImageRegistry
	.getImageIcon("/icons/ArchivePID.png"); //$NON-NLS-1$
	
	public static final ImageIcon COPY_MM = ImageRegistry
	.getImageIcon("/icons/CopyMM.png"); //$NON-NLS-1$
	
	public static final ImageIcon COPY_PID = ImageRegistry
	.getImageIcon("/icons/CopyPID.png"); //$NON-NLS-1$
	
	public static final ImageIcon DELETE_MM = ImageRegistry
	.getImageIcon("/icons/DeleteMM.png"); //$NON-NLS-1$
	
	public static final ImageIcon DELETE_PID = ImageRegistry
	.getImageIcon("/icons/DeletePID.png"); //$NON-NLS-1$
	
	public static final ImageIcon EDIT_MM = ImageRegistry
	.getImageIcon("/icons/EditMM.png"); //$NON-NLS-1$
	
	public static final ImageIcon EDIT_PID = ImageRegistry
	.getImageIcon("/icons/EditPID.png"); //$NON-NLS-1$
	
	/**
	 * MM loads MM.png while MM_TOOLBAR further down loads MM.jpg; the paths differ, so the
	 * registry caches two separate icons.
	 */
	public static final ImageIcon MM = ImageRegistry
	.getImageIcon("/icons/MM.png"); //$NON-NLS-1$
	
	public static final ImageIcon NEW_MM = ImageRegistry
	.getImageIcon("/icons/NewMM.png"); //$NON-NLS-1$
	
	public static final ImageIcon NEW_PID = ImageRegistry
	.getImageIcon("/icons/NewPID.png"); //$NON-NLS-1$
	
	public static final ImageIcon PID = ImageRegistry
	.getImageIcon("/icons/PID.png"); //$NON-NLS-1$
	
	public static final ImageIcon RELEASED_MM = ImageRegistry
	.getImageIcon("/icons/ReleasedMM.png"); //$NON-NLS-1$
	
	public static final ImageIcon RELEASED_MM_EDIT_IN_PROGRESS = ImageRegistry
	.getImageIcon("/icons/ReleasedMMEditInProgress.png"); //$NON-NLS-1$
	
	public static final ImageIcon RELEASED_PID = ImageRegistry
	.getImageIcon("/icons/ReleasedPID.png"); //$NON-NLS-1$
	
	public static final ImageIcon RELEASE_MM = ImageRegistry
	.getImageIcon("/icons/ReleaseMM.png"); //$NON-NLS-1$
	
	public static final ImageIcon RELEASE_PID = ImageRegistry
	.getImageIcon("/icons/ReleasePID.png"); //$NON-NLS-1$
	
	public static final ImageIcon RELEASE_PID_EDIT_IN_PROGRESS = ImageRegistry
	.getImageIcon("/icons/ReleasedPIDEditInProgress.png"); //$NON-NLS-1$
	
	public static final ImageIcon SAVE_AND_PUBLISH_MM = ImageRegistry
	.getImageIcon("/icons/SaveAndPublishMM.png"); //$NON-NLS-1$
	
	public static final ImageIcon SAVE_AND_PUBLISH_PID = ImageRegistry
	.getImageIcon("/icons/SaveAndPublishPID.png"); //$NON-NLS-1$
	
	public static final ImageIcon SAVE_MM = ImageRegistry
	.getImageIcon("/icons/SaveMM.png"); //$NON-NLS-1$
	
	public static final ImageIcon SAVE_PID = ImageRegistry
	.getImageIcon("/icons/SavePID.png"); //$NON-NLS-1$
	
	public static final ImageIcon UOM = ImageRegistry
	.getImageIcon("/icons/UOM.png"); //$NON-NLS-1$
	
	/**
	 * The highlight, angle, print-area and about icons are GIF files; ImageIcon reads GIF, JPEG
	 * and PNG alike, so each extension only has to match the file on the classpath.
	 */
	public static final ImageIcon BLUE_HIGHLIGHT = ImageRegistry
	.getImageIcon("/icons/blueHighlight.gif"); //$NON-NLS-1$
	
	public static final ImageIcon RED_HIGHLIGHT = ImageRegistry
	.getImageIcon("/icons/redHighlight.gif"); //$NON-NLS-1$
	
	public static final ImageIcon EXPANDED_ANGLE = ImageRegistry
	.getImageIcon("/icons/ExpandAngle.gif"); //$NON-NLS-1$
	
	public static final ImageIcon COLLAPSE_ANGLE = ImageRegistry
	.getImageIcon("/icons/CollapseAngle.gif"); //$NON-NLS-1$
	
	public static final ImageIcon EXPORT_RDF = ImageRegistry
		.getImageIcon("/icons/ExportRDFMM.png"); //$NON-NLS-1$
	
	/**
	 * The '&' is part of the resource name and must match the file exactly.
	 */
	public static final ImageIcon OPEN_PID_FROM_SERVER = ImageRegistry
		.getImageIcon("/icons/OpenP&IDFromServer.png"); //$NON-NLS-1$
	
    /**
     * CLOSED_FOLDER, OPEN_FOLDER, ENTERPRISE, AREA and PRODUCTION each have a ...More counterpart
     * loaded from its own file.
     */
    public static final ImageIcon CLOSED_FOLDER = ImageRegistry
            .getImageIcon("/icons/ClosedFolder.png"); //$NON-NLS-1$
    
    public static final ImageIcon OPEN_FOLDER = ImageRegistry
            .getImageIcon("/icons/OpenFolder.png"); //$NON-NLS-1$
    
    public static final ImageIcon CLOSED_FOLDER_MORE = ImageRegistry
            .getImageIcon("/icons/ClosedFolderMore.png"); //$NON-NLS-1$
    
    public static final ImageIcon OPEN_FOLDER_MORE = ImageRegistry
            .getImageIcon("/icons/OpenFolderMore.png"); //$NON-NLS-1$
    
    public static final ImageIcon WORLD = ImageRegistry
            .getImageIcon("/icons/World.png"); //$NON-NLS-1$
    
    public static final ImageIcon ENTERPRISE = ImageRegistry
            .getImageIcon("/icons/Enterprise.png"); //$NON-NLS-1$
    
    public static final ImageIcon ENTERPRISE_MORE = ImageRegistry
            .getImageIcon("/icons/EnterpriseMore.png"); //$NON-NLS-1$
    
    public static final ImageIcon AREA = ImageRegistry
            .getImageIcon("/icons/Area.png"); //$NON-NLS-1$
    
    public static final ImageIcon AREA_MORE = ImageRegistry
            .getImageIcon("/icons/AreaMore.png"); //$NON-NLS-1$
    
    /**
     * The file names here are ProductionUnit.png and ProductionUnitMore.png, not the field names.
     */
    public static final ImageIcon PRODUCTION = ImageRegistry
            .getImageIcon("/icons/ProductionUnit.png"); //$NON-NLS-1$
    
    public static final ImageIcon PRODUCTION_MORE = ImageRegistry
            .getImageIcon("/icons/ProductionUnitMore.png"); //$NON-NLS-1$
    
    public static final ImageIcon DOCUMENT = ImageRegistry
            .getImageIcon("/icons/Document.png"); //$NON-NLS-1$
	
	/**
	 * Every field from here to SM_TOOLBAR is again fetched through the registry, so a failure is
	 * logged and yields null.
	 */
	public static final ImageIcon NEW_VIEW_FILTER = ImageRegistry
	.getImageIcon("/icons/NewViewFilter.png"); //$NON-NLS-1$
	
	public static final ImageIcon SELECT_VIEW_FILTER = ImageRegistry
	.getImageIcon("/icons/SelectViewFilter.png"); //$NON-NLS-1$
	
    public static final ImageIcon SET_PRINT_AREA = ImageRegistry
	.getImageIcon("/icons/setprintarea.gif"); //$NON-NLS-1$
    
    public static final ImageIcon CLEAR_PRINT_AREA = ImageRegistry
	.getImageIcon("/icons/clearprintarea.gif"); //$NON-NLS-1$
    
    public static final ImageIcon ABOUT = ImageRegistry
	.getImageIcon("/icons/about.gif"); //$NON-NLS-1$
    
    public static final ImageIcon MM_TOOLBAR = ImageRegistry
	.getImageIcon("/icons/MM.jpg"); //$NON-NLS-1$
    
    public static final ImageIcon SM_TOOLBAR = ImageRegistry
	.getImageIcon("/icons/SM.jpg"); //$NON-NLS-1$
	
	/**
	 * Unlike the icons above, these URLs bypass the registry: no caching and no logging, and a
	 * missing file just leaves the field null.
	 */
	public static final URL DROPPED_MEASUREMENT_URL = ImageUtil.class
			.getResource("/icons/DroppedMeasurement.png"); //$NON-NLS-1$
	
	/**
	 * The three palette URLs are used as palette tab icons when palettes are loaded; a null here
	 * is passed on as a null icon URL.
	 */
	public static final URL CONNECTION_PALETTE_IMAGE_URL =
		ImageUtil.class.getResource("/icons/Connection.gif"); //$NON-NLS-1$
	
	public static final URL EQUIPMENT_PALETTE_IMAGE_URL =
		ImageUtil.class.getResource("/icons/Equipment.png"); //$NON-NLS-1$

	public static final URL BASE_PALETTE_IMAGE_URL =
		ImageUtil.class.getResource("/icons/Base.gif"); //$NON-NLS-1$
	
	/**
	 * Private and empty, so the class serves only as a holder of constants.
	 */
	private ImageUtil() {
		
	}
	
	/**
	 * Smoke check: the first println triggers class initialization, which loads every constant
	 * above, so missing files show up as logged warnings and as printed nulls.
	 */
	public static void main(String[] args) {
		
		// A null field prints as "null"; a loaded icon prints through ImageIcon's toString.
		System.out.println(ImageUtil.NEW_VIEW_FILTER);
		
		System.out.println(ImageUtil.SELECT_VIEW_FILTER);
		
		
		System.out.println(ImageUtil.OPEN_PID_FROM_SERVER);
		
		System.out.println(ImageUtil.CLOSED_FOLDER);
		System.out.println(ImageUtil.CLOSED_FOLDER_MORE);
		System.out.println(ImageUtil.OPEN_FOLDER_MORE);
		System.out.println(ImageUtil.OPEN_FOLDER);
		
		System.out.println(ImageUtil.EXPORT_RDF);
		
		System.out.println(ImageUtil.ARCHIVE_MM);
		
		System.out.println(ImageUtil.BLUE_HIGHLIGHT);
		System.out.println(ImageUtil.RED_HIGHLIGHT);
		
		System.out.println(ImageUtil.EXPANDED_ANGLE);
		System.out.println(ImageUtil.COLLAPSE_ANGLE);
		
		System.out.println(ImageUtil.ABOUT);
		
		// Only a sample of the constants is printed, but all of them were loaded by the time the
		// first line ran.
		System.out.println(ImageUtil.ENTERPRISE);
		System.out.println(ImageUtil.ENTERPRISE_MORE);
	}

}
