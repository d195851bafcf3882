/*
 * Builds a connections dialog for a dashboard symbol in a diagrammer. It reads the symbol's
 * comma-separated connection ids and resolves each one to an equipment tree element, or to a
 * placeholder marked as not loaded. It drops the entries already present as nodes in the diagram
 * and lists the rest with icons beside a property table. Selecting an entry shows its properties,
 * and for a placeholder it can fetch the element on a background thread. Confirming the dialog
 * adds a dashboard symbol for each loaded selection. The lneArray and mlcr fields are shared state
 * that displayPropertiesMenu fills and that the selection listener and background loader later
 * read, so that method must run first.
 */
package com.ibm.frameworks.industrial.studio.menu;

import com.ibm.frameworks.industrial.rdf.RDFConnection;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElementInfo;
import com.ibm.frameworks.industrial.rsm.ListNodeIdInfo;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.editor.DashboardEditor;
import com.ibm.frameworks.industrial.studio.helper.DashboardEditorHelper;
import com.ibm.frameworks.industrial.studio.rsm.RSMPropertyTableView;
import com.ibm.frameworks.industrial.studio.rules.TreeJRulesEngine;
import com.ibm.frameworks.industrial.studio.rules.xom.TreeNodeRuleXOM;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;
import com.ibm.frameworks.industrial.studio.util.DashboardEditorUtil;
import com.ibm.frameworks.industrial.studio.util.IIFProgressMonitorAsync;
import com.ibm.frameworks.industrial.studio.util.PaletteRegistry;
import com.ibm.frameworks.industrial.studio.util.StringUtil;
import com.ibm.frameworks.industrial.studio.util.SymbolHelper;

import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardSymbol;
import ilog.views.diagrammer.IlvDiagrammer;
import ilog.views.sdm.IlvSDMModel;
import ilog.views.sdm.model.IlvDefaultSDMNode;
import ilog.views.symbology.palettes.IlvPaletteSymbol;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This class sets up properties menu items in a connections list.
 */
public class ConnectionsMenuPropertiesHelper {
	
	static private Logger logger = Logger.getLogger(ConnectionsMenuPropertiesHelper.class.getName());

	/**
	 * Checked for null before building connection lists or dialogs; addConnection and
	 * addDashboardSymbol cast it to IlvDashboardDiagram, so for those it must be a dashboard
	 * diagram.
	 */
	private IlvDiagrammer diagrammer = null;

    /**
     * Loaded on first use by getBundleOne; its keys such as "parameter.label" and
     * "parameter.connections" give the model property names read and written here.
     */
    private ResourceBundle bundleOne ;

    public final static String BUNDLE_NAME = "equipment";
    /**
     * Maps an equipment type to a String array whose first element is the palette symbol name used
     * for list icons; only the three-argument constructor sets it.
     */
    private  HashMap<String, String[]> symbols;
    /**
     * Editor that supplies the equipment tree view (for lookups and type filters) and the left
     * split pane; only the three-argument constructor sets it.
     */
    private DashboardEditor de ;             
    /**
     * Created on the first matching selection and reused afterwards, so every selection and the
     * background loader refresh the same table.
     */
    private RSMPropertyTableView  ptview = null;


    /*
     * Array or equipment's associated with dashboard symbol in diagrammer
     */
    private ArrayList<ListNodeElement> lneArray;

    /**
     * Renderer built from the icon and label arrays shown in the list; setMenuItemValues edits
     * those arrays in place once a placeholder is loaded.
     */
    private MenuListCellRender mlcr;

    /**
     * Leaves symbols and de null, so this instance only suits methods that do not use them.
     */
    public ConnectionsMenuPropertiesHelper(IlvDiagrammer diagrammer) {
    	this.diagrammer = diagrammer;
   	}
    
    public ConnectionsMenuPropertiesHelper(IlvDiagrammer diagrammer,  HashMap<String, String[]> symbols2, DashboardEditor ide) {
    	this.diagrammer = diagrammer;
    	this.symbols = symbols2;
    	this.de = ide;
   	}

    /**
     * Rebuilds the unfiltered connection list and handles the first element whose label matches
     * the selected label, ignoring case. It shows that element in the shared property table on the
     * given panes. If the element is a placeholder and the user agrees to load it, it starts a
     * thread that fetches the element and swaps it into the list.
     */
    public void setEquipmentPropertyList(final Object dashboardObject, String label, final JScrollPane scrollPane,final JSplitPane splitPane)
    {
        // This local list shadows the field; the background loader instead updates the field list
        // that getFilteredConnectionList stored.
        ArrayList<ListNodeElement>  lneArray = getConnectionList(dashboardObject);

        for (int i=0;i<lneArray.size();i++)
        {
            if (label.equalsIgnoreCase(lneArray.get(i).getInfo().getLabel()))
            {
                if (ptview == null)
                {
                    ptview = new RSMPropertyTableView();
                }
                ptview.setLastReceivedObject(lneArray.get(i));
                ptview.setScrollPane(scrollPane);
                ptview.setSplitPane(splitPane);
                ptview.buildPropertyTable(true);
                // getConnectionList gives unresolved ids this widget type, so the match identifies
                // a placeholder.
                if (lneArray.get(i).getWidgetType().equalsIgnoreCase(Messages.getMessage("EQUIPMENT_NOT_LOADED")))
                {

                    int confirmresult = JOptionPane.showConfirmDialog(scrollPane,
                            Messages.getMessage("LOAD_EQUIPMENT_QUESTION"),
                            Messages.getMessage("LOAD_EQUIPMENT_TITLE"),
                            JOptionPane.YES_NO_OPTION);

                    if (confirmresult == JOptionPane.YES_OPTION)
                    {

                        System.out.println("Going to load tree hiearchy here");

                        // Copied into a final local because the anonymous Runnable cannot capture
                        // the changing loop index.
                        final ListNodeElement selectedElement = lneArray.get(i);

                        Runnable moreDataRunnable = new Runnable() {
                            public void run()
                            {
                                String equipID = selectedElement.getInfo().getId().getId();
                                System.out.println (equipID);
                                // A cache hit skips every server request and goes straight to
                                // updating the list entry and the property table.
                                ListNodeElement loadedElement = RSMDataRequestHelper.getDefault_2().getTreeNodeById(equipID);

                                if (loadedElement == null)
                                {

                                    // The monitor advances to 20, 60 and 70 and is closed before
                                    // each early return and before the success path continues.
                                    IIFProgressMonitorAsync monitor = new IIFProgressMonitorAsync(Messages.getMessage("RSMTreeView.32") + selectedElement.getInfo().getLabel());
                                    monitor.updateProgress(20);

                                    //get parent element id
                                    ListNodeElement parentElement = RSMVisualRequestHelper.getDefault().getParentNodeData(equipID);
                                    monitor.updateProgress(60);
                                    if (parentElement == null)
                                    {

                                        monitor.closeMonitor();
                                        JOptionPane.showMessageDialog(scrollPane, Messages.getMessage("EQUIPMENT_CANNNOT_FIND_PARENTNODE"), Messages.getMessage("EQUIPMENT_NOT_LOADED"), JOptionPane.INFORMATION_MESSAGE);
                                           return;
                                    }

                                    //check if any node from hiearchy is allowed to load
                                    if (!isAllowedToLoad(parentElement))
                                    {

                                        // Produces the semicolon-joined labels along the chain,
                                        // which the message format inserts into the warning text.
                                        String hierarchy = getHiearchyString(parentElement,null);

                                        hierarchy = MessageFormat.format(Messages.getMessage("EQUIPMENT_CANNNOT_LOAD"), hierarchy);
                                        monitor.closeMonitor();
                                        JOptionPane.showMessageDialog(scrollPane, hierarchy, Messages.getMessage("EQUIPMENT_NOT_LOADED"), JOptionPane.INFORMATION_MESSAGE);

                                        return;
                                    }

                                    monitor.updateProgress(70);

                                    //get node information from visualization service on server
                                    loadedElement = RSMVisualRequestHelper.getDefault().getUnknownNodeData(equipID);

                                    // No node information received from server
                                    if (loadedElement == null)
                                    {
                                        monitor.closeMonitor();
                                        JOptionPane.showMessageDialog(scrollPane, Messages.getMessage("EQUIPMENT_CANNNOT_FIND_PARENTNODE"), Messages.getMessage("EQUIPMENT_NOT_LOADED"), JOptionPane.INFORMATION_MESSAGE);
                                        return;
                                    }

                                    //Check for type Filters
                                    String[] allowedEquipList = de.getTreePanel().getTreeView().getEquipmentTypes();

                                    boolean matchFound = false;

                                    //equipment type has corresponding icon defined
                                    if (allowedEquipList != null)
                                    {
                                        for (int typeIndex=0;typeIndex<allowedEquipList.length;typeIndex++)
                                        {
                                            // Objects.equals keeps a null widget type from
                                            // throwing; it matches only a null filter entry.
                                            if (Objects.equals(loadedElement.getWidgetType(), allowedEquipList[typeIndex]))
                                            {
                                                matchFound = true;
                                                break;
                                            }
                                        }

                                        if (!matchFound)
                                        {


                                            String hierarchy = getHiearchyString(parentElement, null);

                                            hierarchy = MessageFormat.format(Messages.getMessage("EQUIPMENT_CANNNOT_LOAD"), hierarchy);
                                            monitor.closeMonitor();
                                            JOptionPane.showMessageDialog(scrollPane, hierarchy, Messages.getMessage("EQUIPMENT_NOT_LOADED"), JOptionPane.INFORMATION_MESSAGE);

                                            return;
                                        }

                                    }

                                    monitor.closeMonitor();
                                    // Only elements fetched from the server are recorded here; a
                                    // cache hit bypasses this block.
                                    RSMDataRequestHelper.getDefault_2().getNotLoadedNodes().add(loadedElement);

                                }

                                // Renames the renderer entry that still shows the id and gives it
                                // the element's icon.
                                setMenuItemValues(loadedElement);

                                // Replaces the placeholder in the shared list, matched by id
                                // ignoring case, so the later OK handling finds a loaded element
                                // instead of a placeholder.
                                for (int index=0; index<getLneArray().size();index++)
                                {

                                    if (getLneArray().get(index).getInfo().getId().getId().equalsIgnoreCase(loadedElement.getInfo().getId().getId()))
                                    {
                                        getLneArray().set(index, loadedElement);
                                        break;
                                    }
                                }

                                ptview.setLastReceivedObject(loadedElement);

                                ptview.buildPropertyTable(true);
                            }
                        };

                        // The server requests run on this new thread rather than on the thread
                        // that handles the list selection.
                        Thread thread = new Thread(moreDataRunnable, Messages.getMessage("OBTAIN_EQUIPMENT_PARENT_HIERARCHY"));
                        thread.start();

                    }
                }

                // Only the first element with the matching label is handled, even if later ones
                // share it.
                break;
            }
        }
    }

    /**
     * Looks for the renderer entry whose text equals the element's id, which is the text
     * placeholders carry. It replaces that entry with the element's label and palette icon. Any
     * exception, such as a null renderer or a null palette symbol, is printed and the entry is
     * left as it was.
     */
    private void setMenuItemValues(ListNodeElement lne)
    {

        try
        {

            for (int i = 0;i < getMlcr().getMenuItems().length;i++)
            {
                if (getMlcr().getMenuItems()[i].equalsIgnoreCase(lne.getInfo().getId().getId()))
                {
                    getMlcr().getMenuItems()[i] = lne.getInfo().getLabel();
                    getMlcr().getMenuImages()[i] = getPaletteSymbol(lne).getIcon();
                    break;
                }
            }

        }
        catch (Exception e)
        {
            System.out.println("getMlcr Exception:" + e.toString());
        }


    }

    /**
     * Appends each label along the first-child chain, separated by semicolons. For example,
     * "Plant" whose first child is "Line1", whose first child is "Pump", gives "Plant;Line1;Pump".
     * A node without info adds nothing but its children are still followed.
     */
    private String getHiearchyString(ListNodeElement lne, String hierarchy)
    {
        if (hierarchy == null)
        {
            hierarchy = new String();
        }

        if ( (lne != null) && (lne.getInfo() != null))
        {
            if (hierarchy.length() > 0)
            {
                hierarchy+=";";
            }
            hierarchy += lne.getInfo().getLabel();
        }

        if ((lne.getChildren() != null) &&  (lne.getChildren().size() > 0))
        {
            return getHiearchyString( (ListNodeElement)lne.getChildren().get(0), hierarchy );

        }
        return hierarchy;

    }

    /**
     * Looks the element up by id in the editor's tree view. If it is not found, the result is
     * false. If it is found, the result is true when the tree copy still has unread children or
     * the element has no children; otherwise the check repeats on its first child. For a chain A→B
     * where A's tree children are read but B's are not, the answer comes from B and is true.
     */
    private boolean isAllowedToLoad(ListNodeElement element)
    {

        ListNodeElement treeElement = null;
        DefaultMutableTreeNode treeNode = null;
        treeNode = (DefaultMutableTreeNode) new DefaultMutableTreeNode(element);


        DefaultMutableTreeNode foundNode = de.getTreePanel().getTreeView().findTreeNode(treeNode, element.getInfo().getId().getId());
        if (foundNode != null)
        {
            treeElement = (ListNodeElement) foundNode.getUserObject();
        }

        if (treeElement != null)
        {
            if ((treeElement.isChildrenNotRead())|| (element.getChildren() == null) || (element.getChildren().size() < 1))
            {
                return true;
            }
            else
            {
                return isAllowedToLoad((ListNodeElement)element.getChildren().get(0));
            }

        }
        else
        {
            return false;
        }
    }

    /**
     * Obtain equipment list that occur in the connections list and remove any of these equipments from the list that
     * appear in the diagrammer.
     * @param dashboardObject Dashboard symbol who's connections need to be checked for in the diagrammer
     * @return filtered list of connections
     */
    public  ArrayList<ListNodeElement> getFilteredConnectionList(Object dashboardObject)
    {
        // Stores the full list in the shared field before filtering, so later lookups see the same
        // list the dialog shows.
        setLneArray(getConnectionList(dashboardObject));

        //process get diagrammer contents and eliminate any connections that appear in the diagrammer
        Enumeration objects = diagrammer.getEngine().getModel().getObjects();
        while (objects.hasMoreElements())
        {
            Object object = objects.nextElement();
            if ( (object instanceof IlvDefaultSDMNode) )
            {
                IlvDefaultSDMNode node = (IlvDefaultSDMNode) object;
                try
                {
                    // The node's label property name comes from the bundle; a blank label removes
                    // nothing.
                    String label = (String) node.getProperty(
                            getBundleOne().getString("parameter.label"));
                    if (!StringUtil.isBlank(label))
                    {
                        // For each diagram node, at most one list entry (the first with an equal
                        // label, ignoring case) is removed, because of the break.
                        for (int i = 0;i < getLneArray().size();i++)
                        {
                            if (label.equalsIgnoreCase( ( (ListNodeElement) getLneArray().get(i))
                                    .getInfo().getLabel()))
                            {
                                getLneArray().remove(i);
                                break;
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    logger.log(Level.WARNING,
                				LogMessages.getMessage("GET_CONNECTION_LIST_ERROR") +
                				e.toString());
                }
            }
        }

        return getLneArray();
    }

    /**
     * Obtain equipment list associated with this dashboard symbol
     * @param dashboardObject Dashboard symbol who's connections need to be obtained
     * @return  list of connections
     */
    public ArrayList<ListNodeElement> getConnectionList(Object dashboardObject) {
        // Tokenises the symbol's connections property on commas, handles each distinct id once and
        // resolves it through the data helper's tree cache. Resolved elements keep their order and
        // placeholders for unresolved ids are appended after them; for example, "A,B,A,C" with B
        // unknown gives [A, C, placeholder B]. StringTokenizer skips empty tokens, so "A,,B"
        // yields only A and B. The list is empty when there is no diagrammer or no connections
        // property.
        ArrayList<ListNodeElement> lneArray = new ArrayList<ListNodeElement>();
        ArrayList<ListNodeElement> notAvaiableLneArray = new ArrayList<ListNodeElement>();
        ArrayList<String> alreadyHandledRSMids = new ArrayList<String>();

    	if (diagrammer != null)
    		{
    			// get the the list of equipments attached to the dashboard symbol
		        Object obj = diagrammer.getObjectProperty(dashboardObject, getBundleOne().getString( "parameter.connections"));

		        // loop over each connections and get Equipment List Node Element and add it to the array
		        if (obj != null)
		        {
		            String connections = obj.toString();
		            StringTokenizer st = new StringTokenizer(connections,",");

		            int i = 0;
		            while (st.hasMoreTokens())
		            {
		                String rsmId = st.nextToken();


		                if (!alreadyHandledRSMids.contains(rsmId)) {
		                	alreadyHandledRSMids.add(rsmId);
			                ListNodeElement lne = RSMDataRequestHelper.getDefault_2().getTreeNodeById(rsmId);
			                // An element that is already in the list also takes the else branch
			                // and gets a placeholder carrying this id.
			                if  ( (lne != null ) && (!lneArray.contains(lne)) )
			                lneArray.add(lne);
			                else
			                {
	                            // Placeholders use the id as both id and label and carry the
	                            // not-loaded widget type that other methods test for.
	                            lne = new ListNodeElement();
	                            lne.setInfo(new ListNodeElementInfo());

	                            lne.getInfo().setId(new ListNodeIdInfo());

	                            lne.getInfo().getId().setId(rsmId);

	                            lne.getInfo().setLabel(rsmId);

	                            lne.getInfo().setType("UNKNOWN");
	                            lne.setWidgetType(Messages.getMessage("EQUIPMENT_NOT_LOADED"));
	                            notAvaiableLneArray.add(lne);
			                }
		                }
		                i++;

		            }
		            lneArray.addAll(notAvaiableLneArray);

        		}

    		  }
    	
    	return lneArray;
	    }
    
	public void displayPropertiesMenu(Object dashboardObject, int x, int y ) {

	    Object[] rsltVles = (Object[])null;
	    if (diagrammer == null)
	        return;
	    
    	// Saved so it can be put back when the dialog is closed without choosing an option.
    	Component propertyComponent = de.getLeftSplitPane().getBottomComponent();
	    // set up the menu based on the numbers of equipment
	    getFilteredConnectionList(dashboardObject);
	    String[] connArray = new String[getLneArray().size()];
	    ImageIcon[] images = new ImageIcon[getLneArray().size()];
	    for (int i=0;i<connArray.length;i++)
	    {
	        connArray[i] = getLneArray().get(i).getInfo().getLabel();

	        try
	        {
	            // Placeholders get the empty symbol icon; other types take the first element of
	            // their symbols entry. A failed lookup is logged and leaves that icon null.
	            if (( (ListNodeElement)getLneArray().get(i)).getWidgetType().equalsIgnoreCase(Messages.getMessage("EQUIPMENT_NOT_LOADED")))
	            {
	                images[i] = PaletteRegistry.getInstance().getSymbolIcon("Symbols.Empty");
	            }
	            else
	            {

	                images[i] = PaletteRegistry.getInstance().getSymbolIcon(symbols.get(getLneArray().get(i).getInfo().getType())[0]);
	            }
	        }
	        catch (Exception e)
	        {
	        	logger.log(Level.SEVERE,
	        			MessageFormat.format(LogMessages.getMessage("GET_SYMBOL_ICON_ERROR"), getLneArray().get(i).getInfo().getType())
	        				);
	        }

	    }

	    // With no remaining connections no dialog is shown.
	    if (connArray == null || connArray.length < 1)
	        return;

	    final JList connectionList = new JList(connArray);
	    connectionList.setBackground(Color.white);
	    // A later call switches the list to single selection before the dialog appears, so at most
	    // one value is ever selected.
	    connectionList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);// allow for multiple items to be selected from the dialog

	    // The renderer receives the same label array as the list, so setMenuItemValues works on
	    // the entries created here.
	    setMlcr(new MenuListCellRender(images, connArray));
	    connectionList.setCellRenderer(getMlcr());

	    JScrollPane listScrollPane = new JScrollPane();
	    listScrollPane.setBounds(new Rectangle(73, 16, 183, 169));
	    listScrollPane.setViewportView(connectionList);
	    final JScrollPane detailScrollPane = new JScrollPane();
	    detailScrollPane.setBounds(new Rectangle(73, 16, 283, 169));

	    final JSplitPane splitPane = new JSplitPane();
	    splitPane.setDividerLocation(130);
	    splitPane.setOneTouchExpandable(true);
	    splitPane.setTopComponent(listScrollPane);
	    splitPane.setBottomComponent(detailScrollPane);
	    splitPane.setBounds(new Rectangle(73, 16, 500, 169));
    	splitPane.setPreferredSize(new Dimension(500, 169));
    	splitPane.setBorder(null);
    	

	    //action listener to be used to set property detail for the list selection
	    connectionList.addListSelectionListener(new ListSelectionListener() {
	    		// Each selection change shows that entry's properties in the detail pane and moves
	    		// the divider to 30% of the split pane.
	    		public void valueChanged(ListSelectionEvent e) {
	    			
	    			String connLabel = connectionList.getSelectedValue().toString();
	    			setEquipmentPropertyList(dashboardObject,connLabel , detailScrollPane,splitPane);
	    			splitPane.setDividerLocation(0.3);
	    		}
	    });
	    connectionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION );
	    
	    
	    // showOptionDialog returns -1 when the dialog window is closed and a non-negative index
	    // for a chosen option.
	    int rtnCde = JOptionPane.showOptionDialog(diagrammer, new Object[]{splitPane},
	            Messages.getMessage("NODE.CONNECTIONS.TITLE"),
	            JOptionPane.UNDEFINED_CONDITION, JOptionPane.PLAIN_MESSAGE,
	            null, null, null);


 
 	    // After a chosen option the selected labels are collected; after closing, the saved bottom
 	    // component is restored and nothing is selected.
 	    if (rtnCde > -1) rsltVles = connectionList.getSelectedValues();
 	    else
 	    	de.getLeftSplitPane().setBottomComponent(propertyComponent);

	    if ( ( rsltVles == null) || (rsltVles.length < 1))
	        return;

        // Each selected label is matched, ignoring case, against the shared list. A loaded element
        // gets a symbol at the click position plus its connections. A placeholder shows a
        // cannot-load error, and no match shows a not-found error.
        for (int selectedIndex=0;selectedIndex<rsltVles.length;selectedIndex++)
        {
        	ListNodeElement lne = null;
	        // find the tree model object based on label selected from the dialog

            for (int labelIndex=0;labelIndex<getLneArray().size();labelIndex++)
	        {

	    	  	if ( ((ListNodeElement)getLneArray().get(labelIndex)).getInfo().getLabel().equalsIgnoreCase(rsltVles[selectedIndex].toString()))
		        {
		            lne = getLneArray().get(labelIndex);
		            break;
		        }
		    }
            if ( (lne != null) && (!lne.getWidgetType().equalsIgnoreCase(Messages.getMessage("EQUIPMENT_NOT_LOADED"))))
	        {
		        IlvDashboardSymbol newSymbol = addDashboardSymbol(lne, x, y);
		        DashboardEditorHelper.addSymbolConnectionsForVisualEquipment(newSymbol, (IlvDashboardDiagram) diagrammer);
            }
            else
            {
            	if (lne != null && lne.getWidgetType().equalsIgnoreCase(Messages.getMessage("EQUIPMENT_NOT_LOADED")))
            	{
            		JOptionPane.showMessageDialog(null, Messages.getMessage("EQUIPMENT_CAN_NOT_BE_LOADED"),
            				Messages.getMessage("ERROR_OCCURRED"), JOptionPane.ERROR_MESSAGE);
            		
            	}
            	else
            	{
	            	JOptionPane.showMessageDialog(null, Messages.getMessage("EQUIPMENT_NOT_FOUND_IN_LIST"),
	            			Messages.getMessage("ERROR_OCCURRED"), JOptionPane.ERROR_MESSAGE);
            	}
            }
        }

	}
	
    /**
     * Adds a palette link symbol to the diagram and connects it while the diagram is marked as
     * adjusting. When the given out port starts with "port_in_" or the in port starts with
     * "port_out_", source and target and the two ports are swapped. For example, outPort
     * "port_in_1" and inPort "port_out_2" link target to source with out port "port_out_2" and in
     * port "port_in_1". The existing RDF connection's node URIs are then copied into the legacy
     * parameters when those parameters exist.
     */
    public void addConnection(IlvDashboardSymbol sourceSymbol, IlvDashboardSymbol targetSymbol, String outPort, String inPort, IlvPaletteSymbol link)
    {
        IlvDashboardDiagram diagram = (IlvDashboardDiagram) diagrammer;
        if (diagram != null && sourceSymbol != null)
        {
            // get a link symbol from the palette
            final boolean dMapping = diagram.getContext().isDefaultMappingEnabled();
            IlvDashboardSymbol linkSymbol = new IlvDashboardSymbol(diagram, link, null, dMapping);
            // lock and connect the link
            final Object linkObj = linkSymbol.getModelObject();
            diagram.setAdjusting(true);
            diagram.addSymbol(linkSymbol);
            IlvSDMModel model = diagram.getEngine().getModel();
            // set the default from and to node
            if (StringUtil.startsWith(outPort, "port_in_") || StringUtil.startsWith(inPort, "port_out_"))
            {
        		// Setting out port to a in port is not permitted, so change
        		// this automatically 
                model.setFrom(linkObj, targetSymbol.getModelObject());
                model.setTo(linkObj, sourceSymbol.getModelObject());
                if (outPort != null) DashboardEditorUtil.setLinkOutPort(linkSymbol, inPort);
                if (inPort != null) DashboardEditorUtil.setLinkInPort(linkSymbol, outPort);
            }
            else
            {
                model.setFrom(linkObj, sourceSymbol.getModelObject());
                model.setTo(linkObj, targetSymbol.getModelObject());
                if (outPort != null) DashboardEditorUtil.setLinkOutPort(linkSymbol, outPort);
                if (inPort != null) DashboardEditorUtil.setLinkInPort(linkSymbol, inPort);
            }
     	    RDFConnection rdfc = DashboardEditorHelper.getExistingLinkConnection(linkSymbol);
            IlvDashboardSymbol.Parameter parameter = linkSymbol.getParameter("legacyToConnURI");
            if (parameter != null && rdfc.getToNodeURI() != null) {
            	linkSymbol.setParameterValue(parameter, rdfc.getToNodeURI());
            }
            parameter = linkSymbol.getParameter("legacyFromConnURI");
            if (parameter != null && rdfc.getFromNodeURI() != null) {
            	linkSymbol.setParameterValue(parameter, rdfc.getFromNodeURI());
            }
            diagram.setAdjusting(false);
        }
    }

	
    /**
     * Adds a model node named by the element's label and a dashboard symbol built from its palette
     * symbol. It then writes the label, id, connections, type, measurements and two false flags as
     * model properties while the diagram is adjusting. The finally block always ends adjusting and
     * marks the diagram modified. The symbol is placed 100 units right of and below the given
     * point, so (10, 20) becomes (110, 120). Errors are logged and the symbol is returned anyway.
     */
    public IlvDashboardSymbol addDashboardSymbol(ListNodeElement lne, int x, int y) {

    	  final String EMPTY_STRING = "";

        String connections = EMPTY_STRING;
        IlvPaletteSymbol ps = getPaletteSymbol(lne);

        
        IlvDashboardDiagram dd = (IlvDashboardDiagram)diagrammer;
        
        IlvDefaultSDMNode sdmNode = new IlvDefaultSDMNode( lne.getInfo().getLabel() );
        dd.getEngine().getModel().addObject(sdmNode, null, null);

        IlvDashboardSymbol ds = new IlvDashboardSymbol(dd,ps,null,true);
        try
        {
          dd.setAdjusting(true);
          try
          {
             ( (IlvDashboardDiagram) diagrammer).addSymbol(ds);

            Object modelObject = ds.getModelObject();
             dd.setObjectProperty(modelObject, getBundleOne().getString(
                "parameter.label"), lne.getInfo().getLabel());
             dd.setObjectProperty(modelObject, getBundleOne().getString(
                "parameter.rsmid"),
                 lne.getInfo().getId().getId());
        

             // Joins connected ids with a trailing comma that the next statement strips: ids X and
             // Y give "X,Y," and then "X,Y".
             for (int i = 0; i < lne.getConnectedElements().length; i++)
            {
                connections += lne.getConnectedElements()[i].getConnectedToId().
                    getId() + ",";
            }

        	connections =
                connections.length() > 0 ?
                connections.substring(0, connections.length() -
                                      1) :
                connections;

             dd.setObjectProperty(modelObject, getBundleOne().getString(
                "parameter.connections"),
                 connections);

             // The second element of the cached symbol entry is the type value stored on the model
             // object.
             String[] properties = (String[]) SymbolHelper.getInstance().getSymbols()
                .get(lne.getInfo()
                     .getType());
             if (properties != null && properties.length > 0)
                dd.setObjectProperty(modelObject, getBundleOne().getString(
                    "parameter.type"),
                    properties[1]);

            //Set element measurement
            if (lne.getMeasurements() != null && lne.getMeasurements().length > 0)
                dd.setObjectProperty(modelObject, getBundleOne().getString(
                    "parameter.measurements"),
                    lne.getMeasurementForSymbol());

            dd.setObjectProperty(modelObject, getBundleOne().getString(
                "parameter.haserror"), false);
            dd.setObjectProperty(modelObject, getBundleOne().getString(
                "parameter.showmeasurement"),
                false);

        	  
          }
          finally
          {
              dd.setAdjusting(false);
              dd.setModified(true);
          }
          
          ds.setX(x + 100.0F);
          ds.setY(y + 100.0F);
          
        }
        catch (Exception e)
			  {
				 logger.log(Level.SEVERE,
							MessageFormat.format(LogMessages.getMessage("ADD_SYMBOL_ERROR"),
												 lne.getInfo().getLabel())
		);
			  }
        return ds;
      }


    /**
     * Obtain the palette symbol for the equipment type.
     * @param lne equipment information
     * @return palette symbol for the equipment
     */
    private IlvPaletteSymbol getPaletteSymbol(ListNodeElement lne)
    	{
        // Reads the cached entry for the element's type and, if it is missing, runs the rules
        // engine once to fill the cache and reads it again. The first element names the palette
        // symbol, and a non-null second element sets its "type" parameter. The result is null when
        // no entry can be built or any step throws.
        IlvPaletteSymbol symbol = null;
        String eType = lne.getInfo().getType();
        String[] properties = (String[]) SymbolHelper.getInstance().getSymbols().get(eType);

        try
	        {
	            if (properties == null)
	            {
	                buildSymbolIcon(lne);
	                properties = (String[]) SymbolHelper.getInstance().getSymbols().get(eType);
	            }

        	if (properties != null)
	        	{
	            symbol = PaletteRegistry.getInstance().getEquipmentSymbol(
                properties[0]
                );

	            if (properties[1] != null)
	            	{
	            		symbol.getParameter("type").setValue(
                	properties[1]);
		            	} // if (properties[1] != null)
	        	} // if (properties != null)

					  } //try
    	catch (Exception e)
		    {
        	logger.log(Level.SEVERE,
                  MessageFormat.format(LogMessages.getMessage("GET_PALETTE_SYMBOL_ERROR"), eType)
                  );

	        e.printStackTrace();
	    }

        return symbol;
    	}

    
    /**
     * Build a symbol for the equipment node type.
     * @param lne equipment node type value.
     * @throws Exception
     */
    private void buildSymbolIcon(ListNodeElement lne) throws Exception {
        // Feeds the element's type to the shared rules engine singleton, executes the rules and
        // caches the first result's symbol path and type property under that type. The inputs must
        // be set before execute and the results read after it. With no results nothing is cached,
        // so getPaletteSymbol then returns null.
        TreeJRulesEngine treeEngine = TreeJRulesEngine.getInstance();
        TreeNodeRuleXOM node = null;
        if (lne == null || lne.getInfo() == null ||
        		lne.getInfo().getType() == null) return;

        // set the string equipment type and run with JRules engine to obtain
        // the right icon
        treeEngine.setInputs(lne.getInfo().getType());

        // execute the rules
        treeEngine.execute();

        // get the result added to equipment dictionary for later use
        if (treeEngine.getRuleResults().size() > 0) {
            node = (TreeNodeRuleXOM) treeEngine.getRuleResults().get(0);
            SymbolHelper.getInstance().getSymbols().put(lne.getInfo().getType(),
                               new String[] {node.getSymbolPath(), node.getTypeProperty()});
        	}
    	}
    
    private ResourceBundle getBundleOne()
    	{
        // Loads the bundle once and reuses it on later calls.
        if (bundleOne == null){
            bundleOne = ResourceBundle.getBundle(BUNDLE_NAME);
        }

        return bundleOne;
    }

    /**
     * Array or equipment's associated with dashboard symbol in diagrammer 
     * @return
     */
    public ArrayList<ListNodeElement> getLneArray() {
        // Null until getFilteredConnectionList or setLneArray has been called.
        return lneArray;
    }

    public void setLneArray(ArrayList<ListNodeElement> lneArray) {
        this.lneArray = lneArray;
    }

    public MenuListCellRender getMlcr() {
        return mlcr;
    }

    public void setMlcr(MenuListCellRender mlcr) {
        this.mlcr = mlcr;
    }
	
	public HashMap<String, String[]> getSymbols() {
		return symbols;
	}
	
}
