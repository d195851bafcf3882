/*
 * Models one node of a tree of equipment entries. Each node holds display flags, a parent id, an
 * info record with type, label and id, optional arrays of connected equipment, measurements and
 * KPI instances, and a list of child nodes. isEqual compares two nodes recursively: strings match
 * when trimmed and compared case-insensitively, and collection members match regardless of order.
 * toXMLString renders the node and its direct children as indented XML-like text, handing nested
 * records to their own toXMLString. getFieldValueByName, getMeasurementsAsList and
 * getMeasurementForSymbol flatten the node into strings, using column names and labels supplied by
 * the caller.
 */
package com.ibm.frameworks.industrial.rsm;

import java.io.Serializable;
import java.util.ArrayList;

public class ListNodeElement implements Serializable {

	private static final long serialVersionUID = 8379970723897570478L;

	public static final String connectedElement = "ConnectedEquipment";

	private boolean dragToCanvas;
	private boolean expanded;
	private boolean leafNode;
	private String parentId = null;
	private String treeIcon = null;
	private String widgetType = null;
	private String userID = null;
	private ListNodeElementInfo info = null;
	private ConnectedEquipment[] connectedElements = null;
	private EquipmentMeasurement[] measurements = null;
	private EntityKpiInstances[] kpiInstances = null;
	/**
	 * Stays null until setChildren or addChild supplies a list. isEqual treats a null list as
	 * different from an empty one, and toXMLString writes no children element when the list is
	 * null.
	 */
	private ArrayList<ListNodeElement> children = null;
	private boolean isCopy = false;
	private boolean childrenNotRead = false;
	private boolean hasModelChanges;

	/**
	 * Checks parent id, widget type and info, then children, connected elements and measurements,
	 * returning false at the first difference. For each collection, both sides must be null or
	 * have the same size. Every member on this side must then find an equal member on the other
	 * side, so children [A,B] and [B,A] compare equal. Matching runs from this side only.
	 */
	public boolean isEqual(ListNodeElement lne) {
		if (!isStringEqual(getParentId(), lne.getParentId()))
			return false;

		if (!isStringEqual(getWidgetType(), lne.getWidgetType()))
			return false;

		// Info must be set on this node because its isEqual is called directly. The other node's
		// info is passed in as the argument.
		if (!getInfo().isEqual(lne.getInfo()))
			return false;

		// This null and size check runs before the nested loop. It ensures the loop only runs when
		// both lists exist with equal sizes, and it guards the size() call on the other node's
		// list.
		if ((getChildren() == null && lne.getChildren() != null) || (getChildren() != null && lne.getChildren() == null)
				|| (getChildren() != null && getChildren().size() != lne.getChildren().size()))
			return false;

		if (getChildren() != null && lne.getChildren() != null) {
			for(ListNodeElement chldLne:getChildren()) {
				boolean bool = false;
				for(ListNodeElement anotherChldLne:lne.getChildren()) {
					if (chldLne.isEqual(anotherChldLne)) {
						bool = true;
						break;
					}
				}
				if (!bool)
					return bool;
			}
		}

		if ((getConnectedElements() == null && lne.getConnectedElements() != null) 
				|| (getConnectedElements() != null && lne.getConnectedElements() == null)
				|| (getConnectedElements() != null && getConnectedElements().length != lne.getConnectedElements().length))
			return false;

		if (getConnectedElements() != null && lne.getConnectedElements() != null) {
			for (ConnectedEquipment chldCE:getConnectedElements()) {
				boolean bool = false;
				for (ConnectedEquipment anotherChldCE:lne.getConnectedElements()) {
					if (chldCE.isEqual(anotherChldCE)) {
						bool = true;
						break;
					}
				}
				if (!bool)
					return bool;
			}
		}

		if ((getMeasurements() == null && lne.getMeasurements() != null) 
				|| (getMeasurements() != null && lne.getMeasurements() == null)
				|| (getMeasurements() != null && getMeasurements().length != lne.getMeasurements().length))
			return false;

		if (getMeasurements() != null && lne.getMeasurements() != null) {
			for (EquipmentMeasurement chldEM:getMeasurements()) {
				boolean bool = false;
				for (EquipmentMeasurement anotherChldEM:lne.getMeasurements()) {
					if (chldEM.isEqual(anotherChldEM)) {
						bool = true;
						break;
					}
				}
				if (!bool)
					return bool;
			}
		}

		return true;
	}

	/**
	 * Two nulls are equal and a single null is unequal. Otherwise the values are trimmed and
	 * compared ignoring case, so " Pump " equals "pump".
	 */
	private boolean isStringEqual(String str1, String str2) {
		if ((str1 == null && str2 == null) || 
				(str1 != null && str2 != null && str1.trim().equalsIgnoreCase(str2.trim())))
			return true;
		return false;
	}

	@Override
	public String toString() {
		return toXMLString();
	}

	public String toXMLString() {
		return toXMLString(0, true);
	}

	/**
	 * cnt is the indent depth: every tag starts on a new line with cnt tabs, and fields sit at
	 * cnt+1. Nested records are rendered at cnt+2 because they sit inside a wrapper tag at cnt+1.
	 * Values are appended as they are, so a null parent id prints as "null".
	 */
	public String toXMLString(int cnt, boolean getChildren) {
		StringBuffer sb = new StringBuffer();
		String str = getTabs(cnt+1);
		sb.append(getTabs(cnt)).append("<ListNodeElement>");
		sb.append(str).append("<parentId>").append(getParentId()).append("</parentId>");
		sb.append(str).append("<widgetType>").append(getWidgetType()).append("</widgetType>");
		if (getInfo() != null) {
			sb.append(str).append("<info>");
			sb.append(getInfo().toXMLString(cnt+2));
			sb.append(str).append("</info>");
		}
		if (getConnectedElements() != null) {
			sb.append(str).append("<connectedElements>");
			for(int i=0;i<getConnectedElements().length;i++) {
				sb.append(getConnectedElements()[i].toXMLString(cnt+2));
			}
			sb.append(str).append("</connectedElements>");
		}
		if (getMeasurements() != null) {
			sb.append(str).append("<measurements>");
			for(int i=0;i<getMeasurements().length;i++) {
				sb.append(getMeasurements()[i].toXMLString(cnt+2));
			}
			sb.append(str).append("</measurements>");
		}
		// The EntityKpiInstances wrappers emit no tag of their own. Their inner instances are
		// written directly under kpiInstances, and wrappers whose instance array is null
		// contribute nothing.
		if (getKpiInstances() != null) {
			sb.append(str).append("<kpiInstances>");
			for(int i=0;i<getKpiInstances().length;i++) {
				EntityKpiInstances instances = getKpiInstances()[i];
				if (instances.getInstances() != null) {
					for(int j=0;j<instances.getInstances().length;j++)
						sb.append(instances.getInstances()[j].toXMLString(cnt+2));
				}
			}
			sb.append(str).append("</kpiInstances>");
		}
		// Children are rendered with getChildren set to false, so only direct children appear and
		// grandchildren are left out of the text.
		if (getChildren() != null && getChildren) {
			sb.append(str).append("<children>");
			for(int i=0;i<getChildren().size();i++) {
				sb.append(getChildren().get(i).toXMLString(cnt+2, false));
			}
			sb.append(str).append("</children>");
		}

		sb.append(getTabs(cnt)).append("</ListNodeElement>");
		return sb.toString();
	}

	/**
	 * Builds a newline followed by cnt tabs, so getTabs(2) is "\n\t\t" and getTabs(0) is just
	 * "\n".
	 */
	private String getTabs(int cnt) {
		String str = "\n";
		for(int i=0;i<cnt;i++) {
			str += "\t";
		}
		return str;
	}

	/**
	 * Maps a column name to a node property by testing fixed positions in the two name arrays,
	 * ignoring case. The first matching branch wins. propertyTableViewColumnNames needs at least
	 * 11 entries, and tableViewColumnNames needs at least 6 once the checks reach it. Columns read
	 * from info need info set; position 1 also needs info's id set. An unmatched name yields an
	 * empty string.
	 */
	public String getFieldValueByName(String fieldname, String[] tableViewColumnNames, String[] propertyTableViewColumnNames) {
		String rslt = null;
		if (fieldname.equalsIgnoreCase(propertyTableViewColumnNames[10]))
			rslt = Boolean.toString(isDragToCanvas());
		else if (fieldname.equalsIgnoreCase(propertyTableViewColumnNames[9]))
			rslt = Boolean.toString(isExpanded());
		else if (fieldname.equalsIgnoreCase(propertyTableViewColumnNames[4]))
			rslt = Boolean.toString(isLeafNode());
		else if (fieldname.equalsIgnoreCase(propertyTableViewColumnNames[2]) ||
				fieldname.equalsIgnoreCase(tableViewColumnNames[2]))
			rslt = getParentId();
		else if (fieldname.equalsIgnoreCase(propertyTableViewColumnNames[6]))
			rslt = getTreeIcon();
		else if (fieldname.equalsIgnoreCase(propertyTableViewColumnNames[5]) ||
				fieldname.equalsIgnoreCase(tableViewColumnNames[4]))
			rslt = getWidgetType();
		else if (fieldname.equalsIgnoreCase(propertyTableViewColumnNames[7]))
			rslt = getUserID();
		else if (fieldname.equalsIgnoreCase(propertyTableViewColumnNames[3]) ||
				fieldname.equalsIgnoreCase(tableViewColumnNames[3]))
			rslt = getInfo().getType();
		else if (fieldname.equalsIgnoreCase(propertyTableViewColumnNames[8]) ||
				fieldname.equalsIgnoreCase(tableViewColumnNames[5]))
			rslt = getInfo().getResourceClass();
		else if (fieldname.equalsIgnoreCase(propertyTableViewColumnNames[0]) ||
				fieldname.equalsIgnoreCase(tableViewColumnNames[0]))
			rslt = getInfo().getLabel();
		else if (fieldname.equalsIgnoreCase(propertyTableViewColumnNames[1]) ||
				fieldname.equalsIgnoreCase(tableViewColumnNames[1]))
			rslt = getInfo().getId().getId();
		else
			rslt = new String();
		return rslt;
	}

	/**
	 * Emits one "label[indexes],value" string per field. For example, the id of the second
	 * per-resource measurement under the first measurement becomes
	 * measurementLabels[1]+"[0][1],"+id. Labels 0 to 5 and 7 to 11 are read, so the array needs at
	 * least 12 entries. Property lines appear only where properties exist. The result is an empty
	 * list when measurements is null.
	 */
	public ArrayList<String> getMeasurementsAsList(String[] measurementLabels) 
	{
		ArrayList<String> rslt = new ArrayList<String>();

		if (getMeasurements() != null) {
			for(int i=0;i<getMeasurements().length;i++) {
				rslt.add(measurementLabels[0]+"["+i+"],"+getMeasurements()[i].getResourceId());
				for(int j=0;j<getMeasurements()[i].getMeasurementsForResource().length;j++) {
					rslt.add(measurementLabels[1]+"["+i+"]["+j+"],"+getMeasurements()[i].getMeasurementsForResource()[j].getMeasurementId().getId());
					if (getMeasurements()[i].getMeasurementsForResource()[j].getProperties() != null) {
						rslt.add(measurementLabels[2]+"["+i+"]["+j+"],"+getMeasurements()[i].getMeasurementsForResource()[j].getProperties().getCimRSM_IdentifiedObjectname());
						rslt.add(measurementLabels[3]+"["+i+"]["+j+"],"+getMeasurements()[i].getMeasurementsForResource()[j].getProperties().getCimRSMUnnamedObjectdescription());
						rslt.add(measurementLabels[4]+"["+i+"]["+j+"],"+getMeasurements()[i].getMeasurementsForResource()[j].getProperties().getDafURI());
						rslt.add(measurementLabels[5]+"["+i+"]["+j+"],"+getMeasurements()[i].getMeasurementsForResource()[j].getProperties().getRdftype());
					}
					if (getMeasurements()[i].getMeasurementsForResource()[j].getValueIds() != null) {
						for(int k=0;k<getMeasurements()[i].getMeasurementsForResource()[j].getValueIds().length;k++) {
							rslt.add(measurementLabels[7]+"["+i+"]["+j+"]["+k+"],"+getMeasurements()[i].getMeasurementsForResource()[j].getValueIds()[k].getValueId().getId());
							if (getMeasurements()[i].getMeasurementsForResource()[j].getValueIds()[k].getProperties() != null) {
								rslt.add(measurementLabels[8]+"["+i+"]["+j+"]["+k+"],"+getMeasurements()[i].getMeasurementsForResource()[j].getValueIds()[k].getProperties().getCimRSM_IdentifiedObjectname());
								rslt.add(measurementLabels[9]+"["+i+"]["+j+"]["+k+"],"+getMeasurements()[i].getMeasurementsForResource()[j].getValueIds()[k].getProperties().getCimRSMUnnamedObjectdescription());
								rslt.add(measurementLabels[10]+"["+i+"]["+j+"]["+k+"],"+getMeasurements()[i].getMeasurementsForResource()[j].getValueIds()[k].getProperties().getDafURI());
								rslt.add(measurementLabels[11]+"["+i+"]["+j+"]["+k+"],"+getMeasurements()[i].getMeasurementsForResource()[j].getValueIds()[k].getProperties().getRdftype());
							}
						}
					}
				}
			}
		}

		return rslt;
	}

	private boolean isValidValue(String str) {
		if (str != null && str.trim().length() > 0)
			return true;
		return false;
	}

	/**
	 * Walks each measurement's per-resource entries as pairs. An even entry supplies the value:
	 * the first value id's DafURI plus a name. An odd entry supplies the unit and description, and
	 * blank fields are written as the text "null". For example, entry 0 with URI "u", followed by
	 * entry 1 named "T" with unit "C" and description "temp", yields "u,T,C,temp,".
	 */
	public String getMeasurementForSymbol() {
		StringBuffer sb = new StringBuffer();
		String uomStr = null;
		String valueStr = null;
		boolean justReadValueStr = false;
		if (getMeasurements() != null) {
			for(int i=0;i<getMeasurements().length;i++) {
				for(int j=0;j<getMeasurements()[i].getMeasurementsForResource().length;j++) {
					if (j % 2 == 1 && getMeasurements()[i].getMeasurementsForResource()[j].getProperties() != null) {
						uomStr = isValidValue(getMeasurements()[i].getMeasurementsForResource()[j].getProperties().getCimRSM_MeasurementUOM()) ? 
								getMeasurements()[i].getMeasurementsForResource()[j].getProperties().getCimRSM_MeasurementUOM() : "null";
						uomStr += ","+(isValidValue(getMeasurements()[i].getMeasurementsForResource()[j].getProperties().getCimRSMUnnamedObjectdescription()) ? 
								getMeasurements()[i].getMeasurementsForResource()[j].getProperties().getCimRSMUnnamedObjectdescription() : "null")+",";
						sb.append(uomStr);
					}
					// If an even entry has no value ids, j is incremented here and again by the
					// loop. The paired odd entry is therefore skipped, and its unit is not written
					// either.
					if (j % 2 == 0) {
						if (getMeasurements()[i].getMeasurementsForResource()[j].getValueIds() != null && getMeasurements()[i].getMeasurementsForResource()[j].getValueIds().length > 0) {
							for(int k=0;k<getMeasurements()[i].getMeasurementsForResource()[j].getValueIds().length;k++) {
								// Only the first value id of an entry is used.
								if (k >=1)
									break;
								if (getMeasurements()[i].getMeasurementsForResource()[j].getValueIds()[k].getProperties() != null) {
									valueStr = isValidValue(getMeasurements()[i].getMeasurementsForResource()[j].getValueIds()[k].getProperties().getDafURI()) ? 
											getMeasurements()[i].getMeasurementsForResource()[j].getValueIds()[k].getProperties().getDafURI() : "null";
									// The name comes from the following odd entry's properties
									// when that entry exists and its name is non-blank. Otherwise
									// the value id's own name is used.
									if (j+1 < getMeasurements()[i].getMeasurementsForResource().length && getMeasurements()[i].getMeasurementsForResource()[j+1].getProperties()!= null && 
											isValidValue(getMeasurements()[i].getMeasurementsForResource()[j+1].getProperties().getCimRSM_IdentifiedObjectname())) {
										valueStr += ","+(isValidValue(getMeasurements()[i].getMeasurementsForResource()[j+1].getProperties().getCimRSM_IdentifiedObjectname()) ? 
												getMeasurements()[i].getMeasurementsForResource()[j+1].getProperties().getCimRSM_IdentifiedObjectname() : "null")+",";
									}else {
										valueStr += ","+(isValidValue(getMeasurements()[i].getMeasurementsForResource()[j].getValueIds()[k].getProperties().getCimRSM_IdentifiedObjectname()) ? 
												getMeasurements()[i].getMeasurementsForResource()[j].getValueIds()[k].getProperties().getCimRSM_IdentifiedObjectname() : "null")+",";
									}
									sb.append(valueStr);
								}
							}
						}else
							j++;
					}
				}
			}
		}
		return sb.toString();
	}

	public boolean isDragToCanvas() {
		return dragToCanvas;
	}

	public void setDragToCanvas(boolean dragToCanvas) {
		this.dragToCanvas = dragToCanvas;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public ListNodeElementInfo getInfo() {
		return info;
	}

	public void setInfo(ListNodeElementInfo info) {
		this.info = info;
	}

	public boolean isLeafNode() {
		return leafNode;
	}

	public void setLeafNode(boolean leafNode) {
		this.leafNode = leafNode;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getTreeIcon() {
		return treeIcon;
	}

	public void setTreeIcon(String treeIcon) {
		this.treeIcon = treeIcon;
	}

	public String getWidgetType() {
		return widgetType;
	}

	public void setWidgetType(String widgetType) {
		this.widgetType = widgetType;
	}

	public ConnectedEquipment[] getConnectedElements() {
		return connectedElements;
	}

	public void setConnectedElements(ConnectedEquipment[] connectedElements) {
		this.connectedElements = connectedElements;
	}

	public ArrayList<ListNodeElement> getChildren() {
		return children;
	}

	public void setChildren(ArrayList<ListNodeElement> children) {
		this.children = children;
	}

	/**
	 * Creates the list on the first call. A node that never gets a child keeps children null,
	 * which isEqual and toXMLString treat as having no children.
	 */
	public void addChild(ListNodeElement child) {
		if (children == null)
			children = new ArrayList<ListNodeElement>();
		children.add(child);
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public EquipmentMeasurement[] getMeasurements() {
		return measurements;
	}

	public void setMeasurements(EquipmentMeasurement[] measurements) {
		this.measurements = measurements;
	}

	public EntityKpiInstances[] getKpiInstances() {
		return kpiInstances;
	}

	public void setKpiInstances(EntityKpiInstances[] kpiInstances) {
		this.kpiInstances = kpiInstances;
	}

	public boolean isCopy() {
		return isCopy;
	}

	public void setCopy(boolean isCopy) {
		this.isCopy = isCopy;
	}

	public boolean isChildrenNotRead() {
		return childrenNotRead;
	}

	public void setChildrenNotRead(boolean childrenNotRead) {
		this.childrenNotRead = childrenNotRead;
	}

	public boolean isHasModelChanges() {
		return hasModelChanges;
	}

	public void setHasModelChanges(boolean hasModelChanges) {
		this.hasModelChanges = hasModelChanges;
	}
}
