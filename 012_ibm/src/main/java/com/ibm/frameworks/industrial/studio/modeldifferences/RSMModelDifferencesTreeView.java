package com.ibm.frameworks.industrial.studio.modeldifferences;

import com.ibm.frameworks.industrial.rsm.DifferenceTreeVO;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.rsm.RSMJTree;
import com.ibm.frameworks.industrial.studio.rules.TreeJRulesEngine;
import com.ibm.frameworks.industrial.studio.rules.xom.TreeNodeRuleXOM;
import com.ibm.frameworks.industrial.studio.util.ImageUtil;
import com.ibm.frameworks.industrial.studio.util.PaletteRegistry;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.EventListenerList;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Swing view of a model-difference tree. It rebuilds itself when the popup menu sends "Display
 * Changes Only" or "Display Full Tree", and it sends anActionCommand with the selected node to its
 * own listeners.
 */
public class RSMModelDifferencesTreeView implements ActionListener {

    private ArrayList<DifferenceTreeVO> treeData;
    private boolean displayFullTree = true;

    public static final String anActionCommand = Messages.getMessage("RSMTreeView.0"); //$NON-NLS-1$
    private DefaultMutableTreeNode theRoot1 = null;
    protected DefaultTreeModel theModel1 = null;
    private RSMJTree theTree1 = null;

    private EventListenerList listenerList = new EventListenerList();
    private JScrollPane scrollPane;

    private HashMap<String, String[]> symbols = new HashMap<String, String[]>();
    private TreeJRulesEngine treeEngine;
    
    private RSMModelDifferencePopupHandler modelDifferencesPopupHandler; 

    private static Logger logger = Logger.getLogger(RSMModelDifferencesTreeView.class.getName());
    
    /** Builds the result tree from the given root nodes and shows it in the scroll pane */
    public void buildRsltTree(ArrayList<DifferenceTreeVO> rootNodes, JScrollPane scrollPane) {
        // The list is kept so actionPerformed can rebuild the tree from the same data after the
        // display mode changes.
        this.treeData = rootNodes;          
        /* The root is just holding place holder */               
        theRoot1 = new DefaultMutableTreeNode(" "); //$NON-NLS-1$
        // A fresh model is created on each build, so nodes from an earlier build are never reused.
        theModel1 = new DefaultTreeModel(theRoot1);
        
        // Must run before buildRsltTreeFinal, because it fills symbols with the node types that
        // buildSymbolIcons then resolves.
        buildRsltSubTree(rootNodes, theRoot1);
        
        // Any failure while making the tree, icons or listeners is logged and not rethrown, so the
        // scroll pane can be left showing an old or half-built view.
        try {
            buildRsltTreeFinal(theModel1, scrollPane);
        } catch (Exception e) {        
            logger.log(Level.WARNING, Messages.getMessage("RSMTreeView.7"), e); //$NON-NLS-1$
        }                       
    }

    /** Building the tree icons after the tree is populated with values */
    private void buildSymbolIcons() throws Exception {

        // Each type key that still maps to null is run through the rules engine once. Only the
        // first rule result is used, and a type with no result keeps null and later gets the
        // "Symbols.Empty" icon.
        treeEngine = TreeJRulesEngine.getInstance();
        
        /* Now symbols will contain unique list of node types. Now populate symbols with TypeProperty and symbol icon name */
        TreeNodeRuleXOM node = null;       
        String key = null;
        Iterator iterator = symbols.keySet().iterator();
        while (iterator.hasNext()) {
            key = (String) iterator.next();
            // Lazy initialization
            if(symbols.get(key) == null) {
                treeEngine.setInputs(key);
                treeEngine.execute();
                
                if(treeEngine.getRuleResults().size() > 0) {
                    node = (TreeNodeRuleXOM) treeEngine.getRuleResults().get(0);
                    // Update the symbol path and type property for each node
                    symbols.put(key, new String [] {node.getSymbolPath(), node.getTypeProperty()});
                }
            }
        }
    }
    
   
    /**
     * Installs a renderer that colours each row by modification type and picks its icon from the
     * node type.
     */
    private void renderRsltTree() {

        theTree1.setCellRenderer(new DefaultTreeCellRenderer() {
			private static final long serialVersionUID = -5051366388699151894L;

	        public Component getTreeCellRendererComponent(JTree tree, Object value,boolean sel, boolean expanded,boolean leaf, int row,boolean hasFocus) {
	            
	            Object obj;
	            
	            // The super call sets the default colours and icons first. The lines below
	            // override them, so this call must stay first.
	            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row,hasFocus);
	            
	            String stringValue = tree.convertValueToText(value, sel, expanded, leaf, row, hasFocus);
	            // The cast assumes the tree is always an RSMJTree, which holds for the tree made
	            // in buildRsltTreeFinal.
	            boolean hasMoreChildren = ((RSMJTree)tree).hasMoreChildrenAvailable(value);
	            
	            setFont(tree.getFont());
	            setText(stringValue);
	            
	            if (sel) {
	                setForeground(getTextSelectionColor());
	            } else {
	                setForeground(getTextNonSelectionColor());
	            }
	            
	            // The cast assumes every value is a DefaultMutableTreeNode. The placeholder root
	            // holds a String, so it falls to the plain folder or leaf branch below.
	            if( (obj = ((DefaultMutableTreeNode) value).getUserObject()) instanceof DifferenceTreeVO){
                    String nodeType = ((DifferenceTreeVO) obj).getTypeNode();
                    // getModificationType is called without a null check, so a DifferenceTreeVO
                    // with a null modification type throws here during painting.
                    if(((DifferenceTreeVO) obj).getModificationType().equalsIgnoreCase(DifferenceTreeVO.createModType)) {                        
                        setForeground(new Color(0, 100, 0));   //Green                
                    } else if(((DifferenceTreeVO) obj).getModificationType().equalsIgnoreCase(DifferenceTreeVO.deleteModType)) {                        
                        setForeground(Color.RED);
                    } else if(((DifferenceTreeVO) obj).getModificationType().equalsIgnoreCase(DifferenceTreeVO.updateModType)) {
                        setForeground(Color.BLUE);
                    } else if(((DifferenceTreeVO) obj).getModificationType().equalsIgnoreCase(DifferenceTreeVO.childModType)) {
                        Font fnt = tree.getFont();
                        // Child-modified rows are shown only in italics and keep the selection
                        // colour set above.
                        Font fnt1 = new Font("ParentFont", Font.ITALIC, fnt.getSize());
                        setFont(fnt1);
                    }
	                                       
	                // Handle TreeNode types without Symbols
                    // Get proper icon Open folder, Closed folder
                    if (nodeType == null) {                    
                        if (leaf) {
                            setIcon(getLeafIcon());
                        } else if (expanded) {
                            setIcon(ImageUtil.OPEN_FOLDER);
                        } else {
                            setIcon(ImageUtil.CLOSED_FOLDER);
                        }
                    } else if(nodeType.equalsIgnoreCase("folder")){ //$NON-NLS-1$
                        // Open folder and have more children, Open folder and does not have any children
                        // Closed folder and have more children, Closed folder and does not have any children
                        if (expanded) {
                            if(hasMoreChildren) {
                                setIcon(ImageUtil.OPEN_FOLDER_MORE);
                            } else {
                                setIcon(ImageUtil.OPEN_FOLDER);
                            }
                        } else {
                            if(hasMoreChildren) {
                                setIcon(ImageUtil.CLOSED_FOLDER_MORE);
                            } else {
                                setIcon(ImageUtil.CLOSED_FOLDER);
                            }
                        }
                    } else if(nodeType.equalsIgnoreCase("Enterprise")){ //$NON-NLS-1$
                        // Enterprise node with or without more children
                        if(hasMoreChildren) {
                            setIcon(ImageUtil.ENTERPRISE_MORE);
                        } else {
                            setIcon(ImageUtil.ENTERPRISE);
                        }            
                    } else if(nodeType.equalsIgnoreCase("Area")){ //$NON-NLS-1$
                        // Area node with or without more children
                        if(hasMoreChildren) {
                            setIcon(ImageUtil.AREA_MORE);
                        } else {
                            setIcon(ImageUtil.AREA);
                        } 
                    } else if(nodeType.equalsIgnoreCase(Messages.getMessage("RSMTreeView.19"))){ //$NON-NLS-1$
                        // Production node with or without more children
                        if(hasMoreChildren) {
                            setIcon(ImageUtil.PRODUCTION_MORE);
                        } else {
                            setIcon(ImageUtil.PRODUCTION);
                        }                        
                    } else if(nodeType.equalsIgnoreCase("DocumentReference")){ //$NON-NLS-1$
                        // Document icon
                        setIcon(ImageUtil.DOCUMENT);                                                
                    } else if(nodeType != null) { 
                        // Gets the Symbols icon from PaletteRegistry by passing in Symbols Path        
                        // if no symbol is known for the node type, "Symbols.Empty" is used
                        String symbolPath = "Symbols.Empty"; //$NON-NLS-1$
                        // A null or empty entry falls back to "Symbols.Empty". If the registry
                        // returns null, the icon from the super call stays.
                        String[] nodeTypes = symbols.get(nodeType);
                        if(nodeTypes != null && nodeTypes.length > 0) {                            
                            symbolPath = symbols.get(nodeType)[0];   
                        }  
                        try {
                            ImageIcon icon = PaletteRegistry.getInstance().getSymbolIcon(symbolPath);
                            if(icon != null) {
                                setIcon(icon);
                            }
                        } catch(IOException e) {
                            // The exception is not passed to the logger, so only the symbol path
                            // is recorded.
                            logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("GET_SYMBOL_ICON_ERROR"), symbolPath)); //$NON-NLS-1$
                        }                                    
                    }        
                        
                } else {                
                    if (leaf) {
                        setIcon(getLeafIcon());
                    } else if (expanded) {
                        setIcon(ImageUtil.OPEN_FOLDER);
                    } else {
                        setIcon(ImageUtil.CLOSED_FOLDER);
                    }
                }
	            
	            // Sets the inherited field directly so the selection background matches sel.
	            selected = sel;
	            
	            return this;
	        }	        
    	}); 
    }

    /**
     * Adds one child node per entry of data under dtn, then recurses into each entry's children.
     * Null data adds nothing.
     */
    private void buildRsltSubTree(ArrayList<DifferenceTreeVO> data, DefaultMutableTreeNode dtn) {
        DefaultMutableTreeNode aNode = null;
        if(data == null) return;
        
        // Entries are keyed by name plus their position, so siblings that share a name are all
        // kept. The separator sorts below every other character, so keys still sort by name.
        HashMap<String, DifferenceTreeVO> hm = new HashMap <String, DifferenceTreeVO> ();
        String [] theKeys = new String [data.size()];
        for(int i = 0; i < data.size(); i++) {
            theKeys[i] = data.get(i).getName() + '\u0000' + i;    
            hm.put(theKeys[i], data.get(i));
            // Every type seen, shown or not, is added with a null value for buildSymbolIcons to
            // resolve. A null type becomes a null key.
            symbols.put(data.get(i).getTypeNode(), null);
        }

        // The top level keeps the given order and only deeper levels are sorted by name.
        if (dtn != theRoot1) {
            Arrays.sort(theKeys);
        }

        for (int i = 0; i < theKeys.length; i++) {                     
            
            // In changes-only mode, an entry whose type matches none of the four is dropped
            // together with all its children, because the recursion sits inside this branch.
            if(     isDisplayFullTree() ||
                    hm.get(theKeys[i]).getModificationType().equalsIgnoreCase(DifferenceTreeVO.createModType) || 
                    hm.get(theKeys[i]).getModificationType().equalsIgnoreCase(DifferenceTreeVO.deleteModType) || 
                    hm.get(theKeys[i]).getModificationType().equalsIgnoreCase(DifferenceTreeVO.childModType) ||
                    hm.get(theKeys[i]).getModificationType().equalsIgnoreCase(DifferenceTreeVO.updateModType) ){
               
                aNode = new DefaultMutableTreeNode(hm.get(theKeys[i]));   
                // Inserting at the current child count appends, so siblings appear in key order.
                theModel1.insertNodeInto(aNode, dtn, dtn.getChildCount());
                // If the node does not have any child and its id is not part of symbols, add to the symbols
                if(hm.get(theKeys[i]).getChildren() == null && 
                        !symbols.containsKey(hm.get(theKeys[i]).getTypeNode())) {
                    // type property and symbol icon are filled in later by buildSymbolIcons
                    symbols.put(hm.get(theKeys[i]).getTypeNode(), null);
                }            
                // A skipped entry's subtree is never visited, so its descendants' types are still
                // registered only when the parent was shown.
                buildRsltSubTree(hm.get(theKeys[i]).getChildren(), aNode);
            }
        }
    }

    
    /**
     * Makes a new RSMJTree for the model, resolves icons, installs the renderer, and wires the
     * selection, mouse and popup listeners. Each rebuild makes a new tree and a new popup handler.
     */
    private void buildRsltTreeFinal(DefaultTreeModel mdl, JScrollPane iscrollPane) throws Exception {

        scrollPane = iscrollPane;

        // Sets a global UIManager default, which is read by trees created after this point.
        UIManager.put("Tree.hash", Color.black); //$NON-NLS-1$
        // theTree1 is assigned here. renderRsltTree and the listeners below rely on it, so this
        // must run before them.
        scrollPane.setViewportView(theTree1 = new RSMJTree (mdl));
        
        buildSymbolIcons();

        renderRsltTree();
        theTree1.putClientProperty("JTree.lineStyle", "Angled"); //$NON-NLS-1$ //$NON-NLS-2$

        TreeSelectionModel tsm = theTree1.getSelectionModel();
        tsm.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // A fixed height of 23 pixels is used for every row.
        theTree1.setRowHeight(23);

        theTree1.revalidate();
        theTree1.repaint();

        // add listeners
        // ---------------
        // this listener is used to detect selection change
        theTree1.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent evt) {
                TreePath tp = evt.getNewLeadSelectionPath();
                if (tp == null) {
                    return;
                }
                DefaultMutableTreeNode tn = (DefaultMutableTreeNode) tp.getLastPathComponent();
                if (tn == null) {
                    return;
                }
                // Fires on every new selection, including selections made by a mouse press, so
                // listeners may see the same node twice.
                fireActionPerformed(tn, anActionCommand);
                

            }
        });

        // this listener is used to show the popup menu
        MouseListener ml = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                int selRow = theTree1.getRowForLocation(e.getX(), e.getY());
                TreePath selPath = theTree1.getPathForLocation(e.getX(), e.getY());

                //
                // popup menu is valid only if a row was selected
                // ---------------------------------------------
                if (selRow != -1) {
                    // MouseEvent.BUTTON3 is usually the right button. The popup appears
                    // only on a single press over a row.
                    if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON3) {
                        getModelDifferencesPopupHandler().showPopup(e.getX(), e.getY());
                    }

                    // selPath is not null here because selRow was not -1 for the same point.
                    DefaultMutableTreeNode tn = (DefaultMutableTreeNode) selPath.getLastPathComponent();
                    if (tn == null) { 
                        return;
                    }
                    fireActionPerformed(tn, anActionCommand);

                }
            }
        };

        // The popup handler sends its menu commands back to this view's actionPerformed.
        setModelDifferencesPopupHandler(new RSMModelDifferencePopupHandler(theTree1));
        getModelDifferencesPopupHandler().buildMenu();
        getModelDifferencesPopupHandler().addActionListener(this);

        // start listening...
        // ---------------------
        theTree1.addMouseListener(ml);
    }
    
    protected void fireActionPerformed(Object theSource, String theCommand) {
        Object[] listeners = listenerList.getListenerList();
        ActionEvent e = null;
        // The EventListenerList array holds class and listener pairs, so the loop steps by 2 from
        // the end and calls the newest listener first. One event object is shared by all
        // listeners.
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==ActionListener.class) {
                if (e == null) {
                    e = new ActionEvent(theSource,ActionEvent.ACTION_PERFORMED,theCommand);
                }
                ((ActionListener)listeners[i+1]).actionPerformed(e);
            }
        }
    }
    
    public void addActionListener(ActionListener l) {
        listenerList.add(ActionListener.class, l);
    }

    public void removeActionListener(ActionListener l) {
        listenerList.remove(ActionListener.class, l);
    }

    public RSMJTree getTheTree1() {
        return theTree1;
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    public HashMap<String, String[]> getSymbols() {
        return symbols;
    }

    public boolean isDisplayFullTree() {
        return displayFullTree;
    }

    public void setDisplayFullTree(boolean displayFullTree) {
        this.displayFullTree = displayFullTree;
    }

    public ArrayList<DifferenceTreeVO> getTreeData() {
        return treeData;
    }

    public RSMModelDifferencePopupHandler getModelDifferencesPopupHandler() {
        return modelDifferencesPopupHandler;
    }

    public void setModelDifferencesPopupHandler(
            RSMModelDifferencePopupHandler modelDifferencesPopupHandler) {
        this.modelDifferencesPopupHandler = modelDifferencesPopupHandler;
    }

    public void actionPerformed(ActionEvent e) {

        // Any other command is ignored. A null command would throw here.
        if(e.getActionCommand().equalsIgnoreCase("Display Changes Only")) {
            displayFullTree = false;
            buildRsltTree(getTreeData(), getScrollPane());
        } else if(e.getActionCommand().equalsIgnoreCase("Display Full Tree")) {
            displayFullTree = true;
            buildRsltTree(getTreeData(), getScrollPane());
        }   
    }
    
   
}
