/*
 * A scroll pane that hosts two views, an RSMTableView and an RSMPropertyTableView, both pointed at
 * this pane as their output and, when a tree panel is given, both listening to its selection. A
 * static flag chooses which view reacts to a selection, and the static idefault remembers the last
 * instance built with a tree panel, so setShowPropertyPanel can rebuild that instance's display
 * right away. An instance made with a tree panel must exist before setShowPropertyPanel is called.
 */
package com.ibm.frameworks.industrial.studio.rsm;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class RSMTableViewPanel extends JScrollPane {
    private static final long serialVersionUID = 1L;

    private RSMTreeViewPanel tvp = null;

    private RSMTableView tblView = null;

    private RSMPropertyTableView propertyTblView = null;

    private JSplitPane pane = null;
    
    /**
     * Defaults to true, so RSMTableView's listener at first only records the selection.
     */
    private static boolean showPropertyPanel = true;

    /**
     * Set only by the constructors that take a tree panel; the most recently built one wins.
     */
    private static RSMTableViewPanel idefault = null;

    /**
     * Without a tree panel no listeners are added and idefault is left unchanged.
     */
    public RSMTableViewPanel() {
        initialize();
    }

    public RSMTableViewPanel(RSMTreeViewPanel itvp, JSplitPane pane) {
        setTvp(itvp);
        // The split pane is stored before initialize so both views receive it.
        setPane(pane);
        initialize();
        // idefault is assigned only after initialize has wired both views.
        idefault = this;
    }

    public RSMTableViewPanel(RSMTreeViewPanel itvp) {
        setTvp(itvp);
        initialize();
        idefault = this;
    }
    
    private void initialize() {
        setTblView(new RSMTableView());
        getTblView().setScrollPane(this);
        // Without a split pane the views get null and leave the divider alone.
        getTblView().setSplitPane(getPane());
        setPropertyTblView(new RSMPropertyTableView());
        getPropertyTblView().setScrollPane(this);
        getPropertyTblView().setSplitPane(getPane());
        // Listeners are added only when a tree panel was given.
        initialzeTreeViewListener();
    }

    /**
     * Each call adds another listener to the tree panel for each view, so calling it again means a
     * selection is handled twice.
     */
    public void initialzeTreeViewListener () {
        if (getTvp() != null) {
            getTblView().addTreeSelectionChangeListener(getTvp());
            getPropertyTblView().addTreeSelectionChangeListener(getTvp());
        }
    }

    /**
     * @return the tvp
     */
    public RSMTreeViewPanel getTvp() {
        return tvp;
    }

    /**
     * @param tvp
     *            the tvp to set
     */
    public void setTvp(RSMTreeViewPanel tvp) {
        this.tvp = tvp;
    }

    /**
     * @return the tblView
     */
    public RSMTableView getTblView() {
        return tblView;
    }

    /**
     * @param tblView
     *            the tblView to set
     */
    public void setTblView(RSMTableView tblView) {
        this.tblView = tblView;
    }

    /**
     * @return the pane
     */
    public JSplitPane getPane() {
        return pane;
    }

    /**
     * @param pane
     *            the pane to set
     */
    public void setPane(JSplitPane pane) {
        this.pane = pane;
    }

    /**
     * @return the propertyTblView
     */
    public RSMPropertyTableView getPropertyTblView() {
        return propertyTblView;
    }

    /**
     * @param propertyTblView
     *            the propertyTblView to set
     */
    public void setPropertyTblView(RSMPropertyTableView propertyTblView) {
        this.propertyTblView = propertyTblView;
    }

    /**
     * @return the showPropertyPanel
     */
    public static boolean isShowPropertyPanel() {
        return showPropertyPanel;
    }

    /**
     * @param ishowPropertyPanel the showPropertyPanel to set
     */
    public static void setShowPropertyPanel(boolean ishowPropertyPanel) {
        // The flag is set before the rebuild, so the listeners see the new mode; with idefault
        // still null the next line throws NullPointerException.
        showPropertyPanel = ishowPropertyPanel;
        if (RSMTableViewPanel.isShowPropertyPanel()) {
            idefault.getPropertyTblView().buildPropertyTable(true);
        } else {
            idefault.getTblView().buildPropertyTable();
        }
    }

}
