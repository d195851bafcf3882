/*
 * Builds the dashboard edit toolbar and creates its custom actions. createDashboardEditBar starts
 * from the framework's default edit bar and keeps only the Save, Open and New actions. It gives
 * Save and Open new handlers, chooses icons by the user's role and removes every other action. It
 * then puts log-off, config and UOM actions at the front. Each action factory builds a new action
 * whose labels come from a resource bundle, loaded on first use and then cached in a static field.
 * Handlers and actions are also kept in static fields, so the static getters return the most
 * recently created instance, or null before the creating method has run.
 */
package com.ibm.frameworks.industrial.studio.toolbar;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.editor.DashboardEditor;
import com.ibm.frameworks.industrial.studio.editor.IIFDashboardContainer;
import com.ibm.frameworks.industrial.studio.ui.util.JMSHelper;
import com.ibm.frameworks.industrial.studio.util.ImageUtil;

import ilog.views.dashboard.IlvDashboardEditBar;
import ilog.views.diagrammer.application.IlvDiagrammerAction;
import ilog.views.diagrammer.application.IlvDiagrammerToolBar;

import java.util.ResourceBundle;

import javax.swing.Action;

public class IIFDashboardEditBar
	{
		/**
		 * Base names passed to ResourceBundle.getBundle, one per custom action type.
		 */
		public final static String	BUNDLE_NAME		= "resources/DiagrammerActionUOM";

		public final static String	ABOUT_BUNDLE_NAME	= "resources/DiagrammerActionABOUT";

		public final static String	MC_BUNDLE_NAME	= "resources/DiagrammerActionMC";
		
		public final static String	MM_BUNDLE_NAME	= "resources/DiagrammerActionMM";
		
		public final static String	SM_BUNDLE_NAME	= "resources/DiagrammerActionSM";

		public final static String	RAM_BUNDLE_NAME	= "resources/DiagrammerActionRAM";

		public final static String	LOGOFF_BUNDLE_NAME	= "resources/DiagrammerActionLOGOFF";

		public final static String	CONFIG_BUNDLE_NAME	= "resources/DiagrammerActionConfig";
		
		/**
		 * Each bundle is loaded on the first call to its getter and reused for the rest of the
		 * class's life.
		 */
		private static ResourceBundle	bundle	= null;

		private static ResourceBundle	aboutbundle	= null;

		private static ResourceBundle	mmbundle	= null;

		private static ResourceBundle	smbundle	= null;

		private static ResourceBundle	mcbundle	= null;

		private static ResourceBundle	rambundle	= null;

		private static ResourceBundle	logoffbundle	= null;

		private static ResourceBundle	configbundle	= null;

		/**
		 * Set only inside createDashboardEditBar, and replaced each time it runs.
		 */
		private static IlvDiagrammerAction	newAction	= null;

		private static IlvDiagrammerAction	saveAction	= null;

		private static IIFUOMActionHandler	handler	= null;

		private static IIFAboutActionHandler	abouthandler	= null;

		private static IIFModelChangeActionHandler	modelChangeHandler	= null;

		private static IIFRAMActionHandler ramhandler	= null;

		private static IIFSaveActionHandler saveActionHandler;

		private static IIFConfigActionHandler configActionHandler	= null;

		/**
		 * Instance field set only through setEditToolBar. The bar built by the static
		 * createDashboardEditBar is not stored here.
		 */
		private IlvDiagrammerToolBar	editToolBar		= null;

		/**
		 * @return the editToolBar
		 */
		public IlvDiagrammerToolBar getEditToolBar()
		{
			return editToolBar;
		}

		/**
		 * @param editToolBar
		 *            the editToolBar to set
		 */
		public void setEditToolBar(IlvDiagrammerToolBar editToolBar)
		{
			this.editToolBar = editToolBar;
		}

		private static ResourceBundle getBundle()
		{
			// ResourceBundle.getBundle throws MissingResourceException if the bundle cannot be
			// found, and the field then stays null.
			if (bundle == null)
				bundle = ResourceBundle.getBundle(BUNDLE_NAME);

			return bundle;
		}

		private static ResourceBundle getAboutBundle()
		{
			if (aboutbundle == null)
				aboutbundle = ResourceBundle.getBundle(ABOUT_BUNDLE_NAME);

			return aboutbundle;
		}

		private static ResourceBundle getMCBundle()
		{
			if (mcbundle == null)
				mcbundle = ResourceBundle.getBundle(MC_BUNDLE_NAME);

			return mcbundle;
		}

		private static ResourceBundle getMMBundle()
		{
			if (mmbundle == null)
				mmbundle = ResourceBundle.getBundle(MM_BUNDLE_NAME);

			return mmbundle;
		}

		private static ResourceBundle getRAMBundle()
		{
			if (rambundle == null)
				rambundle = ResourceBundle.getBundle(RAM_BUNDLE_NAME);

			return rambundle;
		}

		private static ResourceBundle getLogoffBundle()
		{
			if (logoffbundle == null)
				logoffbundle = ResourceBundle.getBundle(LOGOFF_BUNDLE_NAME);

			return logoffbundle;
		}

		private static ResourceBundle getSMBundle()
		{
			if (smbundle == null)
				smbundle = ResourceBundle.getBundle(SM_BUNDLE_NAME);

			return smbundle;
		}

		private static ResourceBundle getConfigBundle()
		{
			if (configbundle == null)
				configbundle = ResourceBundle.getBundle(CONFIG_BUNDLE_NAME);

			return configbundle;
		}

		/**
		 * Create and return a new edit bar. This edit bar is a standard edit
		 * bar except that the standards actions are replaced with specific
		 * actions.
		 * 
		 * @param dashboardEditor
		 *            DashboardEditor passed to the open action handler.
		 * @param tpane
		 *            the dashboard container
		 * @return a new edit bar.
		 */
		public static IlvDashboardEditBar createDashboardEditBar(
			DashboardEditor dashboardEditor, IIFDashboardContainer tpane)
		{

			IlvDashboardEditBar editToolBar = new IlvDashboardEditBar();

			// The loop indexes this array, not the bar, while it removes actions from the bar.
			Action[] acts = editToolBar.getActions();

			for (int i = 0; i < acts.length; i++)
			{
				// Actions are matched by exact runtime class name, so a subclass of these classes
				// does not match and is removed. Every action is cast to IlvDiagrammerAction, and
				// any other Action type would throw ClassCastException.
				if (acts[i].getClass().getName().equals(
						"ilog.views.dashboard.IlvDashboardAction$Save"))
				{
					saveActionHandler = new IIFSaveActionHandler();
					((IlvDiagrammerAction)acts[i]).setHandler(saveActionHandler);						
					saveAction = ((IlvDiagrammerAction)acts[i]);
					// String.contains does a substring test, so any role text that contains one of
					// the three names counts. Other users keep the action and its handler, but
					// with a blank icon and an empty tooltip.
					if(JMSHelper.getDefault_2().getUserRole().contains("iicstudioAdmin") || JMSHelper.getDefault_2().getUserRole().contains("iicsystemAdmin") || JMSHelper.getDefault_2().getUserRole().contains("iicpnidEditor"))
					{
						saveAction.putValue(Action.SMALL_ICON,ImageUtil.SAVE_PID);
						saveAction.putValue(Action.SHORT_DESCRIPTION,Messages.getMessage("SAVE_DIAGRAM"));
					}
					else
					{
						saveAction.putValue(Action.SMALL_ICON,ImageUtil.BLANK);
						saveAction.putValue(Action.SHORT_DESCRIPTION,"");
					}
				}
				else if (acts[i].getClass().getName().equals(
						"ilog.views.dashboard.IlvDashboardAction$Open"))
				{
					((IlvDiagrammerAction)acts[i]).setHandler(new IIFOpenActionHandler(dashboardEditor));
					if(JMSHelper.getDefault_2().getUserRole().contains("iicstudioAdmin") || JMSHelper.getDefault_2().getUserRole().contains("iicsystemAdmin") || JMSHelper.getDefault_2().getUserRole().contains("iicpnidEditor"))
					{
						((IlvDiagrammerAction)acts[i]).putValue(Action.SMALL_ICON,ImageUtil.OPEN_PID_FROM_SERVER);
						((IlvDiagrammerAction)acts[i]).putValue(Action.SHORT_DESCRIPTION,Messages.getMessage("OPEN_DIAGRAM"));
					}
					else
					{
						((IlvDiagrammerAction)acts[i]).putValue(Action.SMALL_ICON,ImageUtil.BLANK);
						((IlvDiagrammerAction)acts[i]).putValue(Action.SHORT_DESCRIPTION,"");
					}
				}
				else if (acts[i].getClass().getName().equals(
						"ilog.views.diagrammer.application.IlvDiagrammerAction$New"))
				{
					// New keeps the framework's own handler. Only its icon changes, and editors
					// keep the default tooltip.
					newAction = ((IlvDiagrammerAction)acts[i]);
					if(JMSHelper.getDefault_2().getUserRole().contains("iicstudioAdmin") || JMSHelper.getDefault_2().getUserRole().contains("iicsystemAdmin") || JMSHelper.getDefault_2().getUserRole().contains("iicpnidEditor"))
					{
						newAction.putValue(Action.SMALL_ICON,ImageUtil.NEW_PID);
					}
					else
					{
						newAction.putValue(Action.SMALL_ICON,ImageUtil.BLANK);
						newAction.putValue(Action.SHORT_DESCRIPTION,"");
					}
				}
				else
					editToolBar.removeAction(((IlvDiagrammerAction)acts[i]));
				
			}

			// Insert order: UOM goes to index 0, log-off then goes to 0 and pushes UOM to 1, and
			// config goes to 1. The final order is log-off, config, UOM, followed by the kept
			// actions.
			IIFUomDashboardAction da = getUOMDiagrammerAction();


			handler = new IIFUOMActionHandler();

			da.setHandler(handler);

			editToolBar.insertAction(da, 0);
			da.putValue(Action.SMALL_ICON, ImageUtil.UOM);

			IIFLogoffDashboardAction daTwo = getLogOffDiagrammerAction();			
			daTwo.setHandler(new IIFLogOffActionHandler());
			editToolBar.insertAction(daTwo, 0);
			daTwo.putValue(Action.SMALL_ICON, ImageUtil.HOME_IMAGE);

			// The config action's icon and handler are already set by its factory, unlike the UOM
			// and log-off actions, which are set up here.
			IIFConfigDashboardAction daThree = getConfigDiagrammerAction();
			editToolBar.insertAction(daThree, 1);

			return editToolBar;
		}

		/**
		 * Each factory call builds a new action, but all actions of one type share the cached
		 * bundle.
		 */
		public static IIFLogoffDashboardAction getLogOffDiagrammerAction()
		{
			IIFLogoffDashboardAction da = new IIFLogoffDashboardAction("Diagrammer.Action.LOGOFF",
				getLogoffBundle());

			return da;
		}

		public static IIFUomDashboardAction getUOMDiagrammerAction()
		{
			IIFUomDashboardAction da = new IIFUomDashboardAction("Diagrammer.Action.UOM",
				getBundle());

			return da;
		}

		/**
		 * Each call replaces abouthandler, so getAbouthandler returns the handler of the last
		 * about action created. getRAMDiagrammerAction and getConfigDiagrammerAction do the same
		 * with their handlers.
		 */
		public static IIFAboutDashboardAction getAboutDiagrammerAction()
		{
			IIFAboutDashboardAction da = new IIFAboutDashboardAction("Diagrammer.Action.ABOUT",
				getAboutBundle());

			da.putValue(Action.SMALL_ICON, ImageUtil.ABOUT);

			abouthandler = new IIFAboutActionHandler();

			da.setHandler(abouthandler);

			return da;
		}

		public static IIFRAMDashboardAction getRAMDiagrammerAction()
		{
			IIFRAMDashboardAction da = new IIFRAMDashboardAction("Diagrammer.Action.RAM",
				getRAMBundle());

			da.putValue(Action.SMALL_ICON, ImageUtil.RAM_TOOLBAR);

			ramhandler = new IIFRAMActionHandler();

			da.setHandler(ramhandler);

			return da;
		}

		public static IIFConfigDashboardAction getConfigDiagrammerAction()
		{
			IIFConfigDashboardAction da = new IIFConfigDashboardAction("Diagrammer.Action.Config",
				getConfigBundle());

			da.putValue(Action.SMALL_ICON, ImageUtil.DOCUMENT);

			configActionHandler = new IIFConfigActionHandler();

			da.setHandler(configActionHandler);

			return da;
		}

		/**
		 * These getters return whatever createDashboardEditBar or the factories last stored, or
		 * null before those have run.
		 */
		public static IlvDiagrammerAction getNewAction()
		{
			return newAction;

		}

		public static IlvDiagrammerAction getSaveAction()
		{
			return saveAction;

		}

		public static IIFUOMActionHandler getUOMHandler()
		{
			return handler;

		}

		/**
		 * @return the saveActionHandler
		 */
		public static IIFSaveActionHandler getSaveActionHandler()
		{
			return saveActionHandler;
		}

		/**
		 * @return the abouthandler
		 */
		public static IIFAboutActionHandler getAbouthandler()
		{
			return abouthandler;
		}

		/**
		 * @return the modelChangeHandler
		 */
		public static IIFModelChangeActionHandler getModelChangeHandler()
		{
			return modelChangeHandler;
		}

		/**
		 * @return the configActionHandler
		 */
		public static IIFConfigActionHandler getConfigActionHandler() {
			return configActionHandler;
		}

	}
