/*
 * Wraps a tree node so Swing drag-and-drop or the clipboard can carry it in three forms: a node, a
 * string, or a plain-text byte stream. The TREE, STRING and PLAIN_TEXT constants index the flavors
 * array, so getTransferData and isDataFlavorSupported both depend on that array keeping the same
 * order. For the node form, a wrapped node that holds a user object is never handed out itself; a
 * new PnidNode is built from the object's info instead.
 */
package com.ibm.frameworks.industrial.rsm;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * <p>This class supports several different transferable types.</p>
 *
 */
public class TransferableTreeNode extends DefaultMutableTreeNode implements Transferable
{
    /**
     * The node being transferred; it must be non-null before getTransferData runs, since every
     * branch reads its user object.
     */
    private DefaultMutableTreeNode data;
    /**
     * Each index must match the position of its flavor in flavors, because getTransferData finds
     * flavors through these constants.
     */
    static final int TREE = 0;
    static final int STRING = 1;
    static final int PLAIN_TEXT = 2;
    
    public static final DataFlavor DEFAULT_MUTABLE_TREENODE_FLAVOR = 
        new DataFlavor(DefaultMutableTreeNode.class, "Default Mutable Tree Node");
    
    static DataFlavor flavors[] = { 
                                    DEFAULT_MUTABLE_TREENODE_FLAVOR, 
                                    DataFlavor.stringFlavor, 
                                    DataFlavor.plainTextFlavor 
                                  };
  
    /**
     * 
     * @param data DefaultMutableTreeNode that has its user object set to an instance
     * of - ListNodeElement.
     */
    public TransferableTreeNode(DefaultMutableTreeNode data)
    {
        super();
        this.data = data;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors()
    {
        // Returns the shared static array itself, so writing into it would change the flavors
        // offered by every instance.
        return flavors;
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException
    {
        Object returnObject;
        if (flavor.equals(flavors[TREE]))
        {
            // With no user object, the wrapped node is returned as is.
            Object userObject = this.data.getUserObject();
            if(userObject == null)
                returnObject = this.data;
            else
            {
                // A non-null user object must be a ListNodeElement, or this cast throws
                // ClassCastException.
                ListNodeElement ele = (ListNodeElement) userObject;
                
                //Create a new node so we don't upset the datamodel!!!
                PnidNode retNode = new PnidNode();
                // Only label and type are copied from the element's info; the error flag is then
                // set on the new node.
                retNode.setLabel(ele.getInfo().getLabel());
                retNode.setType(ele.getInfo().getType());
                retNode.setHasError(true);
                
                returnObject = retNode;
            }
        }
        else if (flavor.equals(flavors[STRING]))
        {
            Object userObject = this.data.getUserObject();
            if(userObject == null)
                returnObject = this.data.toString();
            else
            {
                returnObject = userObject.toString();
            }
        }
        else if (flavor.equals(flavors[PLAIN_TEXT]))
        {
            Object userObject = this.data.getUserObject();
            String string;
            if(userObject == null)
                string = this.data.toString();
            else
                string = userObject.toString();

            // If the named charset is unavailable, getBytes throws UnsupportedEncodingException,
            // an IOException that leaves through the throws clause.
            returnObject = new ByteArrayInputStream(string.getBytes("Unicode"));
        }
        else
        {
            // Only the three entries of flavors are accepted, the same set isDataFlavorSupported
            // reports.
            throw new UnsupportedFlavorException(flavor);
        }
        return returnObject;
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        boolean returnValue = false;
        // Linear scan using DataFlavor.equals, which compares MIME type and representation class.
        for (int i = 0, n = flavors.length; i < n; i++)
        {
            if (flavor.equals(flavors[i]))
            {
                returnValue = true;
                break;
            }
        }
        return returnValue;
    }
}
