/*
 * Builds the dashboard editing toolbar from the library's default edit bar. It keeps only the
 * Save, Open and New actions, attaches project handlers to Save and Open, and adds logoff, config
 * and UOM actions. Icons and tooltips of the kept actions depend on whether the current user's
 * roles include studioAdmin or studioPnidEditor. Built actions and handlers are held in static
 * fields shared by every caller, so each getter reflects the latest build or factory call and
 * returns null before one has run.
 */
package com.ibm.frameworks.industrial.studio.toolbar;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.editor.DashboardEditor;
import com.ibm.frameworks.industrial.studio.editor.IIFDashboardContainer;
import com.ibm.frameworks.industrial.studio.ui.util.JMSHelper;
import com.ibm.frameworks.industrial.studio.util.ImageUtil;

import ilog.views.dashboard.IlvDashboardEditBar;
import ilog.views.diagrammer.application.IlvDiagrammerAction;

import java.util.ResourceBundle;

import javax.swing.Action;

public class IIFDashboardEditBar
{
	public static final String BUNDLE_NAME = "resources/DiagrammerActionUOM"; //$NON-NLS-1$
	public static final String ABOUT_BUNDLE_NAME = "resources/DiagrammerActionABOUT"; //$NON-NLS-1$
	public static final String MC_BUNDLE_NAME = "resources/DiagrammerActionMC"; //$NON-NLS-1$
	public static final String MM_BUNDLE_NAME = "resources/DiagrammerActionMM"; //$NON-NLS-1$
	public static final String SM_BUNDLE_NAME = "resources/DiagrammerActionSM"; //$NON-NLS-1$
	public static final String RAM_BUNDLE_NAME = "resources/DiagrammerActionRAM"; //$NON-NLS-1$
	public static final String LOGOFF_BUNDLE_NAME = "resources/DiagrammerActionLOGOFF"; //$NON-NLS-1$
	public static final String CONFIG_BUNDLE_NAME = "resources/DiagrammerActionConfig"; //$NON-NLS-1$
    /**
     * Cached bundles, one per action family; each stays null until its getter first loads it, and
     * the same instance is returned after that.
     */
    private static ResourceBundle bundle = null;
    private static ResourceBundle aboutbundle = null;
    private static ResourceBundle mmbundle = null;
    private static ResourceBundle smbundle = null;
    private static ResourceBundle mcbundle = null;
    private static ResourceBundle rambundle = null;
    private static ResourceBundle logoffbundle = null;
    private static ResourceBundle configbundle = null;
    /**
     * Kept actions and handlers from the latest build, read through the static getters below; a
     * later build replaces them.
     */
    private static IlvDiagrammerAction newAction = null;
    private static IlvDiagrammerAction saveAction = null;
    private static IIFUOMActionHandler handler = null;
    private static IIFAboutActionHandler abouthandler = null;
    private static IIFModelChangeActionHandler modelChangeHandler = null;
    private static IIFRAMActionHandler ramhandler = null;
    private static IIFSMActionHandler smhandler = null;
    private static IIFSaveActionHandler saveActionHandler;
    private static IIFConfigActionHandler configActionHandler = null;

    private static ResourceBundle getBundle()
    {
        // Lazy getting of the bundle.
        if (bundle == null) {
            // ResourceBundle.getBundle throws MissingResourceException when the bundle cannot be
            // found, so a missing file shows up on the first action that needs it, not at class
            // load.
            bundle = ResourceBundle.getBundle(BUNDLE_NAME);
        }
        return bundle;
    }

    private static ResourceBundle getAboutBundle()
    {
        // Lazy getting of the bundle.
        if (aboutbundle == null) {
            aboutbundle = ResourceBundle.getBundle(ABOUT_BUNDLE_NAME);
        }
        return aboutbundle;
    }
    
    private static ResourceBundle getMCBundle()
    {
        // Lazy getting of the bundle.
        if (mcbundle == null) {
            mcbundle = ResourceBundle.getBundle(MC_BUNDLE_NAME);
        }
        return mcbundle;
    }
    
    private static ResourceBundle getMMBundle()
    {
        // Lazy getting of the bundle.
        if (mmbundle == null) {
            mmbundle = ResourceBundle.getBundle(MM_BUNDLE_NAME);
        }
        return mmbundle;
    }
    
    private static ResourceBundle getRAMBundle()
    {
        // Lazy getting of the bundle.
        if (rambundle == null) {
            rambundle = ResourceBundle.getBundle(RAM_BUNDLE_NAME);
        }
        return rambundle;
    }
    
    private static ResourceBundle getLogoffBundle()
    {
        // Lazy getting of the bundle.
        if (logoffbundle == null) {
            logoffbundle = ResourceBundle.getBundle(LOGOFF_BUNDLE_NAME);
        }
        return logoffbundle;
    }
    
    private static ResourceBundle getSMBundle()
    {
        // Lazy getting of the bundle.
        if (smbundle == null) {
            smbundle = ResourceBundle.getBundle(SM_BUNDLE_NAME);
        }
        return smbundle;
    }
    
    private static ResourceBundle getConfigBundle()
    {
        // Lazy getting of the bundle.
        if (configbundle == null) {
        	configbundle = ResourceBundle.getBundle(CONFIG_BUNDLE_NAME);
        }
        return configbundle;
    }
    
    /**
     * Returns a new bar on each call. Default actions are matched by exact runtime class name, so
     * a subclass or renamed class falls to the else branch and is removed. The casts assume every
     * action in the bar is an IlvDiagrammerAction.
     */
    public static IlvDashboardEditBar createDashboardEditBar(DashboardEditor dashboardEditor,IIFDashboardContainer tpane)
    {
		IlvDashboardEditBar editToolBar = new IlvDashboardEditBar();
		Action[] acts = editToolBar.getActions();
        for (int i = 0; i < acts.length; i++) {
            if (acts[i].getClass().getName().equals("ilog.views.dashboard.IlvDashboardAction$Save")) {
                saveActionHandler = new IIFSaveActionHandler();
                ((IlvDiagrammerAction)acts[i]).setHandler(saveActionHandler);
                saveAction = (IlvDiagrammerAction)acts[i];
                // Users with neither role keep the Save button and its handler but get a blank
                // icon and an empty tooltip; either role brings the real icon and the localized
                // tooltip.
                if (!(JMSHelper.getDefault_2().getUserRole().contains("studioAdmin") || JMSHelper.getDefault_2().getUserRole().contains("studioPnidEditor"))) {
                	saveAction.putValue(Action.SMALL_ICON, ImageUtil.BLANK);
                	saveAction.putValue(Action.SHORT_DESCRIPTION, "");
                } else {
                	saveAction.putValue(Action.SMALL_ICON, ImageUtil.SAVE_PID);                
                	saveAction.putValue(Action.SHORT_DESCRIPTION, Messages.getMessage("SAVE_DIAGRAM"));
                }
            } else if (acts[i].getClass().getName().equals("ilog.views.dashboard.IlvDashboardAction$Open")) {
                ((IlvDiagrammerAction)acts[i]).setHandler(new IIFOpenActionHandler(dashboardEditor));
                // Same role test as for Save; Open keeps its IIFOpenActionHandler either way, and
                // building that handler starts its background document lookup.
                if (!(JMSHelper.getDefault_2().getUserRole().contains("studioAdmin") || JMSHelper.getDefault_2().getUserRole().contains("studioPnidEditor"))) {
                	((IlvDiagrammerAction)acts[i]).putValue(Action.SMALL_ICON, ImageUtil.BLANK);
                	((IlvDiagrammerAction)acts[i]).putValue(Action.SHORT_DESCRIPTION, "");
                } else {
                	((IlvDiagrammerAction)acts[i]).putValue(Action.SMALL_ICON, ImageUtil.OPEN_PID_FROM_SERVER);
                	((IlvDiagrammerAction)acts[i]).putValue(Action.SHORT_DESCRIPTION, Messages.getMessage("OPEN_DIAGRAM"));
                	
                }
            } else if (acts[i].getClass().getName().equals("ilog.views.diagrammer.application.IlvDiagrammerAction$New")) {
            	// New keeps its library handler; permitted users get the NEW_PID icon with the
            	// library tooltip left as is, others a blank icon and an empty tooltip.
            	newAction = (IlvDiagrammerAction)acts[i];
                if (!(JMSHelper.getDefault_2().getUserRole().contains("studioAdmin") || JMSHelper.getDefault_2().getUserRole().contains("studioPnidEditor"))) {
                	newAction.putValue(Action.SMALL_ICON, ImageUtil.BLANK);
                	newAction.putValue(Action.SHORT_DESCRIPTION, "");
                } else {
                	newAction.putValue(Action.SMALL_ICON, ImageUtil.NEW_PID);
                }
            } else {
                // Every other default action is dropped, so at most these three library actions
                // remain besides the ones inserted below.
                editToolBar.removeAction((IlvDiagrammerAction) acts[i]);
            }
		}
		
		// Insertion order matters: UOM goes in at index 0, logoff then at index 0 ahead of it, and
		// config at index 1 between them, so the bar starts logoff, config, UOM.
		IIFUomDashboardAction da =  getUOMDiagrammerAction();
		handler = new IIFUOMActionHandler();
		da.setHandler(handler);
		editToolBar.insertAction(da,0);
		da.putValue(Action.SMALL_ICON, ImageUtil.UOM);
		
		IIFLogoffDashboardAction daTwo =  getLogOffDiagrammerAction();
		daTwo.setHandler(new IIFLogOffActionHandler());
		editToolBar.insertAction(daTwo,0);
		daTwo.putValue(Action.SMALL_ICON, ImageUtil.HOME_IMAGE);
		
		// Config already has its icon and handler from its factory, unlike UOM and logoff, which
		// get theirs above.
		IIFConfigDashboardAction daThree =  getConfigDiagrammerAction();
		editToolBar.insertAction(daThree,1);
		return editToolBar;
    }

    
    /**
     * Returns a fresh action on each call, with no icon or handler; createDashboardEditBar adds
     * both, and the same holds for the UOM factory.
     */
    public static IIFLogoffDashboardAction getLogOffDiagrammerAction() {
        IIFLogoffDashboardAction da = new IIFLogoffDashboardAction("Diagrammer.Action.LOGOFF",
        		getLogoffBundle());
        return da;
    }
    
    public static IIFUomDashboardAction getUOMDiagrammerAction() {
        IIFUomDashboardAction da = new IIFUomDashboardAction("Diagrammer.Action.UOM",
        		getBundle());
        return da;
    }
    
    /**
     * Not called by createDashboardEditBar. Each call builds a new action and replaces the handler
     * returned by getAbouthandler.
     */
    public static IIFAboutDashboardAction getAboutDiagrammerAction() {
        IIFAboutDashboardAction da = new IIFAboutDashboardAction("Diagrammer.Action.ABOUT",
        		getAboutBundle());
        da.putValue(Action.SMALL_ICON, ImageUtil.ABOUT);
        abouthandler = new IIFAboutActionHandler();
        da.setHandler(abouthandler);
        return da;
    }
    
    /**
     * Like the about factory, each call replaces the stored handler; the RAM and SM handlers have
     * no getters.
     */
    public static IIFRAMDashboardAction getRAMDiagrammerAction() {
        IIFRAMDashboardAction da = new IIFRAMDashboardAction("Diagrammer.Action.RAM",
        		getRAMBundle());
        da.putValue(Action.SMALL_ICON, ImageUtil.RAM_TOOLBAR);
        ramhandler = new IIFRAMActionHandler();
        da.setHandler(ramhandler);
        return da;
    }
    
    public static IIFSMDashboardAction getSMDiagrammerAction() {
        IIFSMDashboardAction da = new IIFSMDashboardAction("Diagrammer.Action.SM",
        		getSMBundle());
        da.putValue(Action.SMALL_ICON, ImageUtil.SM_TOOLBAR);
        smhandler = new IIFSMActionHandler();
        da.setHandler(smhandler);
        return da;
    }

    /**
     * Each call replaces configActionHandler, so getConfigActionHandler returns the handler of the
     * config action built most recently.
     */
    public static  IIFConfigDashboardAction getConfigDiagrammerAction() {
	  	IIFConfigDashboardAction da = new IIFConfigDashboardAction("Diagrammer.Action.Config",
	  	getConfigBundle());
	  	da.putValue(Action.SMALL_ICON, ImageUtil.DOCUMENT);
	  	configActionHandler = new IIFConfigActionHandler();
	  	da.setHandler(configActionHandler);
  	
  		return da;
	}

    /**
     * Null until a build has found a New action in the default bar; getSaveAction works the same
     * way for Save.
     */
    public static IlvDiagrammerAction getNewAction(){
    	return newAction;
    }

    public static IlvDiagrammerAction getSaveAction(){
    	return saveAction;
    }
    
    public static IIFUOMActionHandler getUOMHandler()
    {
        return handler;
    }
    
    public static IIFSaveActionHandler getSaveActionHandler()
    {
        return saveActionHandler;
    }

    
    public static IIFAboutActionHandler getAbouthandler()
    {
        return abouthandler;
    }
    
    public static IIFModelChangeActionHandler getModelChangeHandler() {
		return modelChangeHandler;
	}
    
    public static IIFConfigActionHandler getConfigActionHandler()
    {
        return configActionHandler;
    }

}
