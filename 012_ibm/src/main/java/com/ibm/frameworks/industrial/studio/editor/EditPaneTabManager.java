/*
 * Builds and manages one shared, static edit pane: a bold centred title above a tabbed pane whose
 * tabs hold KPI template, instance, schedule and warning forms. The first call to most public
 * methods runs loadTabs once, which fills static maps keyed by tab id for holder panels, normal
 * titles and modified titles, and a map from data object class name to tab id. showTabs empties
 * the tabbed pane through hideTabs, adds the requested ids in order and records where each one
 * landed, and setTabTitleModified relies on that record. setTab swaps a holder's content, and
 * setDataObject routes a data object to the form in its holder.
 */
package com.ibm.frameworks.industrial.studio.editor;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiViewPanel;
import com.ibm.frameworks.industrial.studio.kpi.instance.KPIInstanceForm;
import com.ibm.frameworks.industrial.studio.kpi.schedule.KPIScheduleForm;
import com.ibm.frameworks.industrial.studio.kpi.template.KPITemplateForm;
import com.ibm.frameworks.industrial.studio.kpi.warning.KPIWarningForm;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.BaseDataObject;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KPIInstanceFormDataObject;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KPITemplateFormDataObject;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KpiScheduleFormDataObject;
import com.ibm.iss.iic.ssf.applet.user.functionalarea.FunctionalArea;
import com.ibm.iss.iic.ssf.applet.user.roles.RolesHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

public class EditPaneTabManager {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n\nSample Vendor Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Sample Vendor Ltd. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor Ltd.\n\n";

	/**
	 * Tab ids used as keys in the holder maps. They are not tabbed pane positions, which showTabs
	 * records separately.
	 */
	public static final Integer KPI_TAB_TEMPLATE = 0;
	public static final Integer KPI_TAB_INSTANCE = 1;
	public static final Integer KPI_TAB_SCHEDULE = 2;
	public static final Integer KPI_TAB_ERROR = 3;
	/**
	 * Shared listener that is detached while tabs are removed and reattached after showTabs adds
	 * them. showTabs reads its last selected index to restore the selection.
	 */
	private static EditPaneTabChangeListener changeListener = new EditPaneTabChangeListener();
	/**
	 * Raw map from tab id to the holder JPanel whose first child is the form shown in that tab.
	 */
	public static final Map kpiPanelHolder = new HashMap();
	public static final Map<Integer, String> kpiTitleHolder = new HashMap<Integer, String>();
	public static final Map<Integer, String> kpiModifiedTitleHolder = new HashMap<Integer, String>();
	/**
	 * Raw map from a data object class's canonical name to the tab id whose form accepts it. It is
	 * filled only for the template, instance and schedule types.
	 */
	public static final Map kpiDataObjectIndexMap = new HashMap();
	/**
	 * Maps a tab id to that tab's current position in the tabbed pane. Each showTabs rebuilds it
	 * and hideTabs empties it; for example, showTabs(1, 2) stores 1→0 and 2→1.
	 */
	public static final Map<Integer, Integer> kpiFormToTabPaneIndexMap = new HashMap<Integer, Integer>();
	public static ActionListener[] listners = new ActionListener[0];

	public static final String KPI_TABS_TEMPLATE_TITLE = Messages.getMessage("KPITAB.TEMPLATE");
	public static final String KPI_TABS_INSTANCE_TITLE = Messages.getMessage("KPITAB.INSTANCE");
	public static final String KPI_TABS_SCHEDULE_TITLE = Messages.getMessage("KPITAB.SCHEDULE");
	public static final String KPI_TABS_TEMPLATE_MODIFIED_TITLE = Messages.getMessage("KPITAB.TEMPLATE.MODIFIED");
	public static final String KPI_TABS_INSTANCE_MODIFIED_TITLE = Messages.getMessage("KPITAB.INSTANCE.MODIFIED");
	public static final String KPI_TABS_SCHEDULE_MODIFIED_TITLE = Messages.getMessage("KPITAB.SCHEDULE.MODIFIED");
	public static final String KPI_TABS_ERROR_NOTEXIST = Messages.getMessage("KPITAB.ERROR.NOTEXIST");
	public static final String KPI_TABS_ERROR_INVALID = Messages.getMessage("KPITAB.ERROR.INVALID");
	public static final String KPI_TABS_ERROR_TITLE = Messages.getMessage("KPITAB.ERROR.TITLE");
	
	// Action fired to enable/disable the schedule toolbar
	private static String ENABLE_SCHEDULE_TOOLBAR = Messages.getMessage("ENABLE.SCHEDULE.TOOLBAR");

	private static final GridBagConstraints gridBagConstraints = new GridBagConstraints();
	
	private static JTabbedPane tabbedPane = new JTabbedPane();
	private static JLabel title = new JLabel("", SwingConstants.CENTER);
	private static JPanel editPane = new JPanel();
	private static boolean editPaneInitialised = false;
	
	/**
	 * @return the edit pane
	 */
	public static JPanel getEditPane() {
		// Assembles the pane on the first call only. Later calls return the same panel without
		// adding the title and tabbed pane again.
		if (!editPaneInitialised) {
			title.setFont(new Font(title.getFont().getName(), Font.BOLD, 15));
			editPane.setLayout(new BorderLayout());

			editPane.add(title, BorderLayout.NORTH);
			editPane.add(tabbedPane, BorderLayout.CENTER);
			editPaneInitialised = true;
		}
		return editPane;
	}

	/**
	 * @return the tabbedPane
	 */
	public static JTabbedPane getTabbedPane() {
		return tabbedPane;
	}

	/**
	 * Set by loadTabs, so that checkIntialised builds the forms and maps only once.
	 */
	private static boolean initialised = Boolean.FALSE;

	/**
	 * Rebuilds the tabbed pane with exactly the given tab ids, in argument order. Each id's title
	 * and holder panel are read straight from the maps, so the id must be one that loadTabs
	 * filled.
	 */
	public static void showTabs(int... tabs) {
		checkIntialised();
		hideTabs();
		int tabbedPaneindex = 0;
		for (int tab : tabs) {
			// The listener is attached only around each addTab call, so it receives any change
			// event that adding a tab fires.
			getTabbedPane().addChangeListener(changeListener);
			getTabbedPane()
					.addTab(kpiTitleHolder.get(Integer.valueOf(tab)),
							(JPanel) kpiPanelHolder.get(Integer.valueOf(tab)));
			getTabbedPane().removeChangeListener(changeListener);
			// Each id overwrites the heading, so the last instance or template id passed decides
			// it.
			setEditPanelTitle(tab);
			// Positions count up by one per added tab, matching the index addTab gives an appended
			// tab.
			kpiFormToTabPaneIndexMap.put(tab, tabbedPaneindex++);

		}
		getTabbedPane().addChangeListener(changeListener);
		// Restores the earlier selection only if the pane has that many tabs. For example, last
		// index 2 with three tabs selects the third tab, while with two tabs the default selection
		// stays.
		if (getTabbedPane().getTabCount() >= 
		   (changeListener.getLastSelectedIndex().intValue() + 1)) {
		    getTabbedPane().setSelectedIndex(changeListener.getLastSelectedIndex());
		}
	}

	/**
	 * Synchronized so that two first callers cannot both build the forms and maps.
	 */
	private synchronized static void checkIntialised() {
		if (!initialised) {
			loadTabs();
		}
	}

	public static void hideTabs() {
		// Cleared first, even when no tabs are shown, so setTabTitleModified does nothing until
		// the next showTabs.
		kpiFormToTabPaneIndexMap.clear();
		if (tabbedPane.getTabCount() == 0) {
			return;
		}
		setTitleToBlank();
		checkIntialised();
		synchronized (getTabbedPane()) {
			// Detached before removal so the selection changes caused by removeTabAt do not reach
			// the listener.
			tabbedPane.removeChangeListener(changeListener);
			// Passes false with the schedule toolbar action before the tabs are removed.
			KpiViewPanel.fireActionPerformed(ENABLE_SCHEDULE_TOOLBAR, Boolean.FALSE);
			if (getTabbedPane() != null && getTabbedPane().getTabCount() > 0) {
				while (getTabbedPane().getTabCount() > 0) {
					getTabbedPane().removeTabAt(0);
				}
			}
		}
	}

	/**
	 * Switches a shown tab between its normal and modified title, and ignores ids that are not
	 * shown. For example, after showTabs(1, 2), setTabTitleModified(true, 2) sets the modified
	 * schedule title at position 1.
	 */
	public static void setTabTitleModified(boolean modified, int tab) {
		Integer tabPaneIndex = kpiFormToTabPaneIndexMap.get(tab);
		if (tabPaneIndex != null) {
			if (modified) {
				getTabbedPane().setTitleAt(tabPaneIndex, kpiModifiedTitleHolder.get(tab));
			} else {
				getTabbedPane().setTitleAt(tabPaneIndex, kpiTitleHolder.get(tab));
			}
		}
	}

	private static void loadTabs() {
		// One single-cell grid layout is shared by all four holder panels, so each form fills its
		// holder.
		final GridLayout gl = new GridLayout(1, 1);
		JPanel panel1 = new JPanel(gl);
		KPITemplateForm templateform = new KPITemplateForm();
		KPIInstanceForm instanceform = new KPIInstanceForm();
		KPIScheduleForm scheduleForm = new KPIScheduleForm();
		KPIWarningForm warningForm = new KPIWarningForm();

		panel1.add(templateform, getKPIGridBagConstraints());

		JPanel panel2 = new JPanel(gl);
		panel2.add(instanceform, getKPIGridBagConstraints());

		JPanel panel3 = new JPanel(gl);
		panel3.add(scheduleForm, getKPIGridBagConstraints());
		
		JPanel panel4 = new JPanel(gl);
		panel4.add(warningForm, getKPIGridBagConstraints());

		kpiPanelHolder.put(KPI_TAB_TEMPLATE, panel1);
		kpiPanelHolder.put(KPI_TAB_INSTANCE, panel2);
		kpiPanelHolder.put(KPI_TAB_SCHEDULE, panel3);
		kpiPanelHolder.put(KPI_TAB_ERROR, panel4);

		kpiTitleHolder.put(KPI_TAB_TEMPLATE, KPI_TABS_TEMPLATE_TITLE);
		kpiTitleHolder.put(KPI_TAB_INSTANCE, KPI_TABS_INSTANCE_TITLE);
		kpiTitleHolder.put(KPI_TAB_SCHEDULE, KPI_TABS_SCHEDULE_TITLE);
		kpiTitleHolder.put(KPI_TAB_ERROR, KPI_TABS_ERROR_TITLE);

		kpiModifiedTitleHolder.put(KPI_TAB_TEMPLATE, KPI_TABS_TEMPLATE_MODIFIED_TITLE);
		kpiModifiedTitleHolder.put(KPI_TAB_INSTANCE, KPI_TABS_INSTANCE_MODIFIED_TITLE);
		kpiModifiedTitleHolder.put(KPI_TAB_SCHEDULE, KPI_TABS_SCHEDULE_MODIFIED_TITLE);
		// The error tab has no separate modified title, so marking it modified keeps the same
		// text.
		kpiModifiedTitleHolder.put(KPI_TAB_ERROR, KPI_TABS_ERROR_TITLE);
		
		// Keys are exact canonical class names, so setDataObject matches only these three classes
		// and not their subclasses.
		kpiDataObjectIndexMap.put(KPITemplateFormDataObject.class.getCanonicalName(), KPI_TAB_TEMPLATE);
		kpiDataObjectIndexMap.put(KPIInstanceFormDataObject.class.getCanonicalName(), KPI_TAB_INSTANCE);
		kpiDataObjectIndexMap
				.put(KpiScheduleFormDataObject.class.getCanonicalName(), KPI_TAB_SCHEDULE);

		initialised = Boolean.TRUE;
	}

	/**
	 * Resets and returns the one static constraints object instead of a new one, so every caller
	 * shares it.
	 */
	private static GridBagConstraints getKPIGridBagConstraints() {
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.gridx = 0;
		return gridBagConstraints;
	}

	/**
	 * Replaces everything in the id's holder panel with the given component, which getTab and
	 * setDataObject then see as the first child. A failed check shows an error dialog and then
	 * throws.
	 */
	public synchronized static void setTab(int tab, Component component) {
		checkIntialised();
		Object comp = kpiPanelHolder.get(tab);
		if (isValidComponent(tab, comp, component)) {
			JPanel panel = (JPanel) comp;
			panel.removeAll();
			panel.add(component, getKPIGridBagConstraints());
			panel.repaint();
		} else {
			throw new RuntimeException("Unable to set tab at " + tab);
		}
	}

	/**
	 * Routes a data object to the form of the tab its class maps to, whether or not that tab is
	 * shown. A class with no mapping returns silently, and the holder's first child must be a
	 * KpiViewPanel or the cast fails.
	 */
	public static void setDataObject(BaseDataObject component) {
		Integer indexId = -1;
		checkIntialised();
		indexId = (Integer) kpiDataObjectIndexMap.get(component.getClass().getCanonicalName());
		if (indexId == null) {
			return;
		}
		JPanel jp = (JPanel) kpiPanelHolder.get(indexId);
		KpiViewPanel form = (KpiViewPanel) jp.getComponent(0);
		form.setDataObject(component);
	}

	/**
	 * Lists the forms of the tabs now shown, in tab order, by taking the first child of each
	 * holder panel in the tabbed pane.
	 */
	public static List<Component> getOpenTabs() {
		checkIntialised();
		List<Component> list = new ArrayList<Component>();
		for (Component comp : getTabbedPane().getComponents()) {
			JPanel jp = (JPanel) comp;
			list.add(jp.getComponent(0));
		}
		return list;
	}

	/**
	 * Returns the form for a tab id whether or not that tab is shown. An id with no holder panel
	 * throws.
	 */
	public static Component getTab(int tab) {
		checkIntialised();
		JPanel comp = (JPanel) kpiPanelHolder.get(tab);
		if (comp == null) {
			throw new RuntimeException("Unable to get tab at " + tab);
		} else if (comp.getComponent(0) == null) {
			throw new RuntimeException("Unable to get tab at " + tab);
		} else {
			return comp.getComponent(0);
		}
	}

	/**
	 * Returns false when no holder exists for the id or when the holder itself is a KpiViewPanel.
	 * Either case shows an error dialog over the given component and prints the message with the
	 * id.
	 */
	private static boolean isValidComponent(int tab, Object comp, Component component) {
		boolean isValid = true;

		if (comp == null) {
			showErrorDialog(component, KPI_TABS_ERROR_NOTEXIST, KPI_TABS_ERROR_TITLE);
			System.out.println(KPI_TABS_ERROR_NOTEXIST + " on index " + tab);
			isValid = false;
		} else if (comp instanceof KpiViewPanel) {
			showErrorDialog(component, KPI_TABS_ERROR_INVALID, KPI_TABS_ERROR_TITLE);
			System.out.println(KPI_TABS_ERROR_INVALID + " on index " + tab);
			isValid = false;
		}
		return isValid;
	}

	private static void showErrorDialog(Component component, String message, String title) {
		JOptionPane.showMessageDialog(component, message, title, JOptionPane.ERROR_MESSAGE);
	}

	public static void display(boolean b) {

	}

	public static void setDataObject(BaseDataObject... formBean) {
		for (BaseDataObject bean : formBean) {
			EditPaneTabManager.setDataObject(bean);
		}
	}

	/**
	 * Returns true when the current roles make any one of the three KPI functional areas visible.
	 */
	public static boolean isDisplayAllowed() {
		if (RolesHelper.getInstance().isVisible(FunctionalArea.KPI_TEMPLATE)
				|| RolesHelper.getInstance().isVisible(FunctionalArea.KPI_INSTANCE_MANAGEMENT)
				|| RolesHelper.getInstance().isVisible(FunctionalArea.KPI_INSTANCE_RUNTIME)) {
			return true;
		} else {
			return false;
		}
	}
	
	private static void setTitleToBlank() {
		title.setText("");
	}

	/**
	 * @param tabNumber
	 */
	private static void setEditPanelTitle(int tabNumber) {

		// Only the instance and template ids set a heading. Other ids leave the current text as it
		// is.
		if (tabNumber == KPI_TAB_INSTANCE) {
			title.setText(Messages.getMessage("KPIEDITPANE.TITLE.INSTANCE"));
		} else if (tabNumber == KPI_TAB_TEMPLATE) {
			title.setText(Messages.getMessage("KPIEDITPANE.TITLE.TEMPLATE"));
		}

	}

}
