package com.ibm.frameworks.industrial.studio.toolbar;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.editor.DashboardEditor;
import com.ibm.frameworks.industrial.studio.editor.IIFDashboardContainer;
import com.ibm.frameworks.industrial.studio.util.ImageUtil;

import ilog.views.dashboard.IlvDashboardEditBar;
import ilog.views.diagrammer.application.IlvDiagrammerAction;

import java.util.ResourceBundle;

import javax.swing.Action;

/**
 * Builds the dashboard edit toolbar and the extra toolbar actions
 * (UOM, About, Model Management, Solution Management).
 */
public class IIFDashboardEditBar {

    /**
	 * The resource name for the action label strings.
	 */
	public static final String BUNDLE_NAME		= "resources/DiagrammerActionUOM";
	public static final String ABOUT_BUNDLE_NAME		= "resources/DiagrammerActionABOUT";
	public static final String MM_BUNDLE_NAME		= "resources/DiagrammerActionMM";
	public static final String SM_BUNDLE_NAME		= "resources/DiagrammerActionSM";
    /**
     * The resource bundle for the action label strings.
     */
    private static ResourceBundle bundle = null;
    /**
     * Each bundle is loaded lazily on first use and then cached for the life of the class.
     */
    private static ResourceBundle aboutbundle = null;
    private static ResourceBundle mmbundle = null;
    private static ResourceBundle smbundle = null;
    /**
     * The lazy loads are not synchronized; two first calls at once may each load the bundle, which
     * is harmless because both get equivalent bundles.
     */
    private static ResourceBundle getBundle() {
    	
    	if(bundle == null){
    		bundle	= ResourceBundle.getBundle(BUNDLE_NAME);
    	}
    	
        return bundle;
    }
    private static ResourceBundle getAboutBundle() {
    	
    	if(aboutbundle == null){
    		aboutbundle	= ResourceBundle.getBundle(ABOUT_BUNDLE_NAME);
    	}
    	
        return aboutbundle;
    }
    private static ResourceBundle getMMBundle() {
    	
    	if(mmbundle == null){
    		mmbundle	= ResourceBundle.getBundle(MM_BUNDLE_NAME);
    	}
    	
        return mmbundle;
    }
    private static ResourceBundle getSMBundle() {
    	
    	if(smbundle == null){
    		smbundle	= ResourceBundle.getBundle(SM_BUNDLE_NAME);
    	}
    	
        return smbundle;
    }

    /**
     * The New diagram action of the edit bar.
     */
    private static IlvDiagrammerAction newAction = null;

    /**
     * The Save diagram action of the edit bar.
     */
    private static IlvDiagrammerAction saveAction = null;

    /**
     * The action handler used for the UOM action.
     */
    private static IIFUOMActionHandler handler = null;

    /**
     * The action handler used for the ABOUT action.
     */
    private static IIFAboutActionHandler abouthandler = null;

    /**
     * The action handler used for the MM action.
     */
    private static IIFMMActionHandler mmhandler = null;

    /**
     * The action handler used for the SM action.
     */
    private static IIFSMActionHandler smhandler = null;

    /**
     * Set only when createDashboardEditBar finds the Save action; null until then.
     */
    private static IIFSaveActionHandler saveActionHandler;
    /**
     * Creates a new dashboard edit bar, keeping only the Save, Open and New
     * actions and adding the UOM action.
     *
     * @param editor the dashboard editor used to open diagrams.
     * @param container the dashboard container.
     */
    public static IlvDashboardEditBar createDashboardEditBar(
    		DashboardEditor editor, IIFDashboardContainer container) {
        IlvDashboardEditBar bar = new IlvDashboardEditBar();

        // Keeps the Save, Open and New actions, matched by class name, and removes every other
        // action from the bar.
        Action[] actions = bar.getActions();
        int length = actions.length;
        for(int i=0 ; i<length ; i++){
            // Matching by class name string means renaming or subclassing these library actions
            // would make them be removed instead of customized.
            if(actions[i].getClass().getName().equals("ilog.views.dashboard.IlvDashboardAction$Save")){
                // A fresh handler is created on each call and replaces the static one, so
                // getSaveActionHandler returns the one from the latest bar.
                saveActionHandler = new	IIFSaveActionHandler();
                ((IlvDiagrammerAction) actions[i]).setHandler(saveActionHandler);
                saveAction = (IlvDiagrammerAction) actions[i];
                saveAction.putValue(Action.SMALL_ICON, ImageUtil.SAVE_PID);
                saveAction.putValue(Action.SHORT_DESCRIPTION, Messages.getMessage("SAVE_DIAGRAM"));
            }else if(actions[i].getClass().getName().equals("ilog.views.dashboard.IlvDashboardAction$Open")){
                ((IlvDiagrammerAction) actions[i]).setHandler(new IIFOpenActionHandler(editor));
                ((IlvDiagrammerAction) actions[i]).putValue(Action.SMALL_ICON, ImageUtil.OPEN_PID_FROM_SERVER);
                ((IlvDiagrammerAction) actions[i]).putValue(Action.SHORT_DESCRIPTION, Messages.getMessage("OPEN_DIAGRAM"));
            }else if(actions[i].getClass().getName().equals("ilog.views.diagrammer.application.IlvDiagrammerAction$New")){
            	newAction = (IlvDiagrammerAction) actions[i];
            	newAction.putValue(Action.SMALL_ICON, ImageUtil.NEW_PID);
            }else{
                // Removing while iterating is fine here because the loop walks a snapshot array
                // taken before the loop.
                bar.removeAction(((IlvDiagrammerAction) actions[i]));
            }
        }

        IIFUomDashboardAction uomDiagrammerAction = getUOMDiagrammerAction();
        handler			= new IIFUOMActionHandler();
        uomDiagrammerAction.setHandler(handler);

        // Index 0 puts the UOM action first, ahead of the kept actions.
        bar.insertAction(uomDiagrammerAction,0);
        uomDiagrammerAction.putValue(Action.SMALL_ICON, ImageUtil.UOM);

        return bar;
    }

    /**
     * Creates the UOM action.
     */
    public static IIFUomDashboardAction getUOMDiagrammerAction() {
        return new IIFUomDashboardAction("Diagrammer.Action.UOM",getBundle());
    }

    /**
     * Creates an action to display information about this application.
     */
    public static IIFAboutDashboardAction getAboutDiagrammerAction() {
    	// Each call creates a new action and a new handler, overwriting the static abouthandler;
    	// getAbouthandler returns the last one made.
    	IIFAboutDashboardAction a	= new IIFAboutDashboardAction("Diagrammer.Action.ABOUT",getAboutBundle());
        a.putValue(Action.SMALL_ICON, ImageUtil.ABOUT);
        abouthandler		= new IIFAboutActionHandler();
        a.setHandler(abouthandler);
        return a;
    }

    /**
     * Builds the Model Management action; each call replaces the static mmhandler.
     */
    public static IIFMMDashboardAction getMMDiagrammerAction() {
    	IIFMMDashboardAction a	= new IIFMMDashboardAction("Diagrammer.Action.MM",getMMBundle());
        a.putValue(Action.SMALL_ICON, ImageUtil.MM_TOOLBAR);
        mmhandler		= new IIFMMActionHandler();
        a.setHandler(mmhandler);
        return a;
    }

    /**
     * Builds the Solution Management action; each call replaces the static smhandler.
     */
    public static IIFSMDashboardAction getSMDiagrammerAction() {
    	IIFSMDashboardAction a	= new IIFSMDashboardAction("Diagrammer.Action.SM",getSMBundle());
        a.putValue(Action.SMALL_ICON, ImageUtil.SM_TOOLBAR);
        smhandler		= new IIFSMActionHandler();
        a.setHandler(smhandler);
        return a;
    }

    /**
     * Returns the New diagram action
     */
    public static IlvDiagrammerAction getNewAction(){
    	// Null until createDashboardEditBar has run and found the New action.
    	return newAction;
    }

    /**
     * Returns the save diagram action
     */
    public static IlvDiagrammerAction getSaveAction(){
    	return saveAction;
    }

    /**
     * Returns the handler associated with the UOM action
     */
    public static IIFUOMActionHandler getUOMHandler(){
    	return handler;
    }

    public static IIFSaveActionHandler getSaveActionHandler(){
        return saveActionHandler;
    }

    /**
     * Returns the handler associated with the About action
     */
    public static IIFAboutActionHandler getAbouthandler(){
    	return abouthandler;
    }

}
