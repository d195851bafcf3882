/*
 * ListNodeElement is a serializable tree node that holds display flags, an info record (type,
 * resource class, label, id), connected equipment, measurement arrays and a child list.
 * getFieldValueByName turns a header text from either of the two localized header arrays into that
 * field's value as a string, so a table can fill a cell from its column name.
 * getMeasurementsAsList flattens the nested measurement arrays into indexed "label[i][j][k],value"
 * lines. getMeasurementForSymbol builds a short comma-separated string from the same arrays for
 * drawing on a symbol. Both header arrays are filled from the message bundle when the class loads,
 * so every name comparison depends on the loaded bundle.
 */
package com.ibm.frameworks.industrial.rsm;

import com.ibm.frameworks.industrial.studio.Messages;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Because the class is Serializable, its non-transient fields are written with the node, including
 * info, both arrays and the child list, so their element types must also be serializable.
 */
public class ListNodeElement implements Serializable
{
    private static final long serialVersionUID = 8379970723897570478L;

    // Header names used in the table views, read from the message bundle
    public static final String[] tableViewColumnNames =
    {
              Messages.getMessage("ListNodeElement.0")
            , Messages.getMessage("ListNodeElement.1")
            , Messages.getMessage("ListNodeElement.2")
            , Messages.getMessage("ListNodeElement.3")
            , Messages.getMessage("ListNodeElement.4")
            , Messages.getMessage("ListNodeElement.5")
            , Messages.getMessage("ListNodeElement.6")
            , Messages.getMessage("ListNodeElement.7")
            , Messages.getMessage("ListNodeElement.8")
            , Messages.getMessage("ListNodeElement.9")
            , Messages.getMessage("ListNodeElement.10")
        };

    /**
     * Six property-table headers that getFieldValueByName accepts as aliases. Index 0 is label, 1
     * is id, 2 is parent id, 3 is type, 4 is widget type and 5 is resource class.
     */
    public static final String[] propertyTableViewColumnNames =
        {
                Messages.getMessage("ListNodeElement.11")
                , Messages.getMessage("ListNodeElement.12")
                , Messages.getMessage("ListNodeElement.13")
                , Messages.getMessage("ListNodeElement.14")
                , Messages.getMessage("ListNodeElement.15")
                , Messages.getMessage("ListNodeElement.16")
            };

    public static final String connectedElement = Messages.getMessage("ListNodeElement.17");

    private String parentId = null;
    private boolean expanded;
    private boolean leafNode;
    private String treeIcon = null;
    private String widgetType = null;
    private String userID = null;
    private boolean dragToCanvas;
    /**
     * May stay null. getFieldValueByName dereferences it for the type, resource class, label and
     * id columns.
     */
    private ListNodeElementInfo info = null;
    private ConnectedEquipment[] connectedElements = null;
    private EquipmentMeasurement[] measurements = null;
    /**
     * Null until addChild or setChildren is called, so getChildren can return null for a node that
     * never had children.
     */
    private ArrayList< ListNodeElement > children = null;//Arraylist of ListNodeElement
    private boolean isCopy = false;
    private boolean childrenNotRead = false;

    /**
     * Compares fieldName case-insensitively against the headers in the order of the branches
     * below, and the first match wins. A null fieldName throws. Matched fields are returned as
     * stored, so unset ones come back null. The three boolean flags come back as "true" or
     * "false".
     */
    public String getFieldValueByName( String fieldName )
    {
        String returnValue = null;

        // Table header indexes map as follows: 0 label, 1 id, 2 parent id, 3 type, 4 leaf flag, 5
        // widget type, 6 tree icon, 7 user id, 8 resource class, 9 expanded, 10 drag-to-canvas.
        if( fieldName.equalsIgnoreCase( tableViewColumnNames[ 10 ] ) )
        {
            returnValue = Boolean.toString( this.isDragToCanvas() );
        }
        else if( fieldName.equalsIgnoreCase( tableViewColumnNames[ 9 ] ) )
        {
            returnValue = Boolean.toString( this.isExpanded() );
        }
        else if( fieldName.equalsIgnoreCase( tableViewColumnNames[ 4 ] ) )
        {
            returnValue = Boolean.toString( this.isLeafNode() );
        }
        else if( fieldName.equalsIgnoreCase( tableViewColumnNames[ 2 ] ) ||
                  fieldName.equalsIgnoreCase( propertyTableViewColumnNames[ 2 ] ) )
        {
            returnValue = this.getParentId();
        }
        else if( fieldName.equalsIgnoreCase( tableViewColumnNames[ 6 ] ) )
        {
            returnValue = this.getTreeIcon();
        }
        else if( fieldName.equalsIgnoreCase( tableViewColumnNames[ 5 ] ) ||
                 fieldName.equalsIgnoreCase( propertyTableViewColumnNames[ 4 ] ) )
        {
            returnValue = this.getWidgetType();
        }
        else if( fieldName.equalsIgnoreCase( tableViewColumnNames[ 7 ] ) )
        {
            returnValue = this.getUserID();
        }
        else if( fieldName.equalsIgnoreCase( tableViewColumnNames[ 3 ] ) ||
                 fieldName.equalsIgnoreCase( propertyTableViewColumnNames[ 3 ] ) )
        {
            // This column and the three after it read through info. For the id column,
            // info.getId() must also be set.
            returnValue = this.getInfo().getType();
        }
        else if( fieldName.equalsIgnoreCase( tableViewColumnNames[ 8 ] ) ||
                 fieldName.equalsIgnoreCase( propertyTableViewColumnNames[ 5 ] ) )
        {
            returnValue = this.getInfo().getResourceClass();
        }
        else if( fieldName.equalsIgnoreCase( tableViewColumnNames[ 0 ] ) ||
                 fieldName.equalsIgnoreCase( propertyTableViewColumnNames[ 0 ] ) )
        {
            returnValue = this.getInfo().getLabel();
        }
        else if( fieldName.equalsIgnoreCase( tableViewColumnNames[ 1 ] ) ||
                 fieldName.equalsIgnoreCase( propertyTableViewColumnNames[ 1 ] ) )
        {
            returnValue = this.getInfo().getId().getId();
        }
        else
        {
            // An unknown column name gives a new empty string rather than null, so callers always
            // get a non-null value for names that match no header.
            returnValue = new String();
        }

        return returnValue;
    }

    /**
     * Method returns list of measurement entries associated with this list element
     * @return ArrayList< String > list of measurement
     */
    public ArrayList< String > getMeasurementsAsList()
    {
        // Each line is a bundle label, then bracketed indexes, then a comma and the value. For
        // example, entry 0 with resource id R and one measurement with id M yields label18+"[0],R"
        // and label21+"[0][0],M". If measurements is null, the list is empty.
        ArrayList< String > measurementsAsList = new ArrayList< String >();

        if( this.getMeasurements() != null )
        {
            for( int counter = 0; counter < this.getMeasurements().length; counter++ )
            {
                measurementsAsList.add( Messages.getMessage("ListNodeElement.18") + "[" + counter + "]," + this.getMeasurements()[ counter ].getResourceId() );

                // getMeasurementsForResource() is read without a null check, so every
                // EquipmentMeasurement in the array must return a non-null array.
                for( int counter1 = 0; counter1 < this.getMeasurements()[ counter ].getMeasurementsForResource().length; counter1++ )
                {
                    measurementsAsList.add( Messages.getMessage("ListNodeElement.21") + "[" + counter + "][" + counter1 + "]," + this.getMeasurements()[ counter ].getMeasurementsForResource()[ counter1 ].getMeasurementId().getId() );
                    // Properties are optional. When present, they add four lines (name,
                    // description, URI, rdf type) under the same [i][j] index.
                    if( this.getMeasurements()[ counter ].getMeasurementsForResource()[ counter1 ].getProperties() != null )
                    {
                        measurementsAsList.add( Messages.getMessage("ListNodeElement.25") + "[" + counter + "][" + counter1 + "]," + this.getMeasurements()[ counter ].getMeasurementsForResource()[ counter1 ].getProperties().getCimRSM_IdentifiedObjectname() );

                        measurementsAsList.add( Messages.getMessage("ListNodeElement.29") + "[" + counter + "][" + counter1 + "]," + this.getMeasurements()[ counter ].getMeasurementsForResource()[ counter1 ].getProperties().getCimRSMUnnamedObjectdescription() );
                        measurementsAsList.add( Messages.getMessage("ListNodeElement.33") + "[" + counter + "][" + counter1 + "]," + this.getMeasurements()[ counter ].getMeasurementsForResource()[ counter1 ].getProperties().getDafURI() );
                        measurementsAsList.add( Messages.getMessage("ListNodeElement.37") + "[" + counter + "][" + counter1 + "]," + this.getMeasurements()[ counter ].getMeasurementsForResource()[ counter1 ].getProperties().getRdftype() );
                    }
                    // Value ids are optional. Each one adds its id line, plus four property lines
                    // when its properties are set.
                    if( this.getMeasurements()[ counter ].getMeasurementsForResource()[ counter1 ].getValueIds() != null )
                    {
                        for( int counter2 = 0; counter2 < this.getMeasurements()[ counter ].getMeasurementsForResource()[ counter1 ].getValueIds().length; counter2++ )
                        {
                            measurementsAsList.add( Messages.getMessage("ListNodeElement.41") + "[" + counter + "][" + counter1 + "][" + counter2 + "]," + this.getMeasurements()[ counter ].getMeasurementsForResource()[ counter1 ].getValueIds()[ counter2 ].getValueId().getId() );
                            if( this.getMeasurements()[ counter ].getMeasurementsForResource()[ counter1 ].getValueIds()[ counter2 ].getProperties() != null )
                            {
                                measurementsAsList.add( Messages.getMessage("ListNodeElement.46") + "[" + counter + "][" + counter1 + "][" + counter2 + "]," + this.getMeasurements()[ counter ].getMeasurementsForResource()[ counter1 ].getValueIds()[ counter2 ].getProperties().getCimRSM_IdentifiedObjectname() );
                                measurementsAsList.add( Messages.getMessage("ListNodeElement.51") + "[" + counter + "][" + counter1 + "][" + counter2 + "]," + this.getMeasurements()[ counter ].getMeasurementsForResource()[ counter1 ].getValueIds()[ counter2 ].getProperties().getCimRSMUnnamedObjectdescription() );
                                measurementsAsList.add( Messages.getMessage("ListNodeElement.56") + "[" + counter + "][" + counter1 + "][" + counter2 + "]," + this.getMeasurements()[ counter ].getMeasurementsForResource()[ counter1 ].getValueIds()[ counter2 ].getProperties().getDafURI() );
                                measurementsAsList.add( Messages.getMessage("ListNodeElement.61") + "[" + counter + "][" + counter1 + "][" + counter2 + "]," + this.getMeasurements()[ counter ].getMeasurementsForResource()[ counter1 ].getValueIds()[ counter2 ].getProperties().getRdftype() );
                            }
                        }
                    }

                }

            }
        }

        return measurementsAsList;
    }

    /**
     * Returns true only for a non-null string with at least one non-whitespace character, so "  "
     * counts as missing. The symbol builder then writes the literal text "null" in its place.
     */
    private boolean isValidValue( String value )
    {
        boolean flag = false;
        if( value != null && value.trim().length() > 0 )
        {
            flag = true;
        }

        return flag;
    }

    /**
     * Builds the comma separated measurement text shown on a symbol
     * @return measurement text, empty if there are no measurements
     */
    public String getMeasurementForSymbol()
    {
        // For each resource measurement, this appends "UOM,description," when properties exist. It
        // then appends "uri,name," taken from the first value id only, when that value has
        // properties. For example, UOM "kV", a blank description, URI "u1" and name "n1" give
        // "kV,null,u1,n1,".
        StringBuffer strBuffer = new StringBuffer();

        String propertyId = null;
        String valueUri = null;
        String valueId = null;

        // True right after a value segment is appended. It makes the next value segment be
        // preceded by ",," unless a property segment comes in between.
        boolean hasMes = false;
        if( this.getMeasurements() != null )
        {
            for( int counter = 0; counter < this.getMeasurements().length; counter++ )
            {

                for( int counter1 = 0; counter1 < this.getMeasurements()[ counter ].getMeasurementsForResource().length; counter1++ )
                {
                    if( this.getMeasurements()[ counter ].getMeasurementsForResource()[ counter1 ].getProperties() != null )
                    {
                        // Blank or null fields are written as the text "null", so each segment
                        // always keeps its two comma-separated slots.
                        propertyId = isValidValue( this.getMeasurements()[ counter ].getMeasurementsForResource()[ counter1 ].getProperties().getCimRSM_MeasurementUOM() ) ?
                                this.getMeasurements()[ counter ].getMeasurementsForResource()[ counter1 ].getProperties().getCimRSM_MeasurementUOM() : "null";

                        propertyId += ","
                        + ( isValidValue( this.getMeasurements()[ counter ].getMeasurementsForResource()[ counter1 ].getProperties().getCimRSMUnnamedObjectdescription() ) ? this.getMeasurements()[ counter ].getMeasurementsForResource()[ counter1 ].getProperties().getCimRSMUnnamedObjectdescription() : "null" );
                        propertyId += ",";
                        strBuffer.append( propertyId );
                        // A property segment clears hasMes. For two entries that both have
                        // properties, no ",," appears between them: "U1,D1,u1,n1,U2,D2,u2,n2,".
                        hasMes = false;
                    }
                    if( this.getMeasurements()[ counter ].getMeasurementsForResource()[ counter1 ].getValueIds() != null )
                    {
                        for( int counter2 = 0; counter2 < this.getMeasurements()[ counter ].getMeasurementsForResource()[ counter1 ].getValueIds().length; counter2++ )
                        {
                            // Later value ids still loop but add nothing, so only index 0 affects
                            // the text.
                            if( counter2 < 1 ) //only the first value is used
                            {
                                if( this.getMeasurements()[ counter ].getMeasurementsForResource()[ counter1 ].getValueIds()[ counter2 ].getProperties() != null )
                                {
                                    valueUri = isValidValue( this.getMeasurements()[ counter ].getMeasurementsForResource()[ counter1 ].getValueIds()[ counter2 ].getProperties().getDafURI() ) ?
                                            this.getMeasurements()[ counter ].getMeasurementsForResource()[ counter1 ].getValueIds()[ counter2 ].getProperties().getDafURI() : "null";
                                    valueId = valueUri + ","
                                    + ( isValidValue( this.getMeasurements()[ counter ].getMeasurementsForResource()[ counter1 ].getValueIds()[ counter2 ].getProperties().getCimRSM_IdentifiedObjectname() ) ? this.getMeasurements()[ counter ].getMeasurementsForResource()[ counter1 ].getValueIds()[ counter2 ].getProperties().getCimRSM_IdentifiedObjectname() : "null" );
                                    valueId += ",";
                                }
                            }
                        }
                        // valueId stays null when the first value id has no properties, and then
                        // nothing is appended for this entry.
                        if( valueId != null )
                        {
                            if( hasMes )
                            {
                                strBuffer.append( ",," );
                            }
                            strBuffer.append( valueId );
                            hasMes = true;
                            // Cleared so the value text of one entry is never appended again for
                            // the next entry.
                            valueId = null;
                        }
                    }
                }

            }
        }
        return strBuffer.toString();
    }

    public boolean isDragToCanvas()
    {
        return dragToCanvas;
    }

    public void setDragToCanvas( boolean dragToCanvas )
    {
        this.dragToCanvas = dragToCanvas;
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    public void setExpanded( boolean expanded )
    {
        this.expanded = expanded;
    }

    public ListNodeElementInfo getInfo()
    {
        return info;
    }

    public void setInfo( ListNodeElementInfo info )
    {
        this.info = info;
    }

    public boolean isLeafNode()
    {
        return leafNode;
    }

    public void setLeafNode( boolean leafNode )
    {
        this.leafNode = leafNode;
    }

    public String getParentId()
    {
        return parentId;
    }

    public void setParentId( String parentId )
    {
        this.parentId = parentId;
    }

    public String getTreeIcon()
    {
        return treeIcon;
    }

    public void setTreeIcon( String treeIcon )
    {
        this.treeIcon = treeIcon;
    }

    public String getWidgetType()
    {
        return widgetType;
    }

    public void setWidgetType( String widgetType )
    {
        this.widgetType = widgetType;
    }

    public ConnectedEquipment[] getConnectedElements()
    {
        return connectedElements;
    }

    public void setConnectedElements( ConnectedEquipment[] connectedElements )
    {
        this.connectedElements = connectedElements;
    }

    public ArrayList< ListNodeElement > getChildren()
    {
        return children;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list are
     * seen by this node.
     */
    public void setChildren( ArrayList< ListNodeElement > children )
    {
        this.children = children;
    }

    /**
     * Creates the list on the first add. The same element can be added more than once, and the
     * child's parent id is not set here.
     */
    public void addChild( ListNodeElement elem )
    {
        if( children == null )
        {
            children = new ArrayList< ListNodeElement >();
        }
        children.add( elem );
    }

    public String getUserID()
    {
        return userID;
    }

    public void setUserID( String userID )
    {
        this.userID = userID;
    }

    /**
     * Returns the array reference, so changes a caller makes to its elements change what both
     * measurement builders read.
     */
    public EquipmentMeasurement[] getMeasurements()
    {
        return measurements;
    }

    public void setMeasurements( EquipmentMeasurement[] measurements )
    {
        this.measurements = measurements;
    }

    public boolean isCopy()
    {
        return isCopy;
    }

    public void setCopy( boolean isCopy )
    {
        this.isCopy = isCopy;
    }

    public boolean isChildrenNotRead()
    {
        return childrenNotRead;
    }

    public void setChildrenNotRead( boolean childrenNotRead )
    {
        this.childrenNotRead = childrenNotRead;
    }
}
