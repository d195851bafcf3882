package com.ibm.frameworks.industrial.rsm;

import java.io.Serializable;
import java.util.ArrayList;

/** 
 * This class is a node of a difference tree. Each node describes a resource
 * by id, name, RSM class and node type, the kind of modification made to it
 * and its child nodes.
 */
public class DifferenceTreeVO implements Serializable {

	private static final long serialVersionUID = -3101589079551286293L;
	
	/**
	 * The derived constants below take their values by index, so reordering this array changes
	 * what each constant means.
	 */
	public static final String[] modTypes = {
			"CREATE",
			"UPDATE",
			"DELETE",
			"CHILD",
			"NONE"
		};

	public static final String createModType = modTypes[0];
	public static final String updateModType = modTypes[1];
	public static final String deleteModType = modTypes[2];
	public static final String childModType = modTypes[3];
	public static final String noneModType = modTypes[4];

	
	// contains the entity id of a specific resource
	private String id = null;

	// contains the name of an object 
	private String name = null;

	// contains the class of the RSM object
	private String rsmClass = null;

	// contains the type of node we are traversing
	private String typeNode = null;

	// contains the type of modification that is taking place on a data object
	private String modificationType = null;
	
	// contains the child nodes of this node
	private ArrayList<DifferenceTreeVO> children = new ArrayList<DifferenceTreeVO>();

	public String toString( )
	{
		return toString( 0 );
	}

	public String toString(int cnt )
	{
		StringBuffer sb = new StringBuffer();
		String tabStr = new String();
		for( int i = 0; i < cnt; i++ )
		{
			tabStr += "\t";
		}
		sb.append(tabStr).append( "<DifferenceTreeVO>\n");
		// Null fields are written as empty tags, not as the text "null".
		sb.append(tabStr).append("\t" ).append( "<id>" ).append( (getId() == null ? "" : getId())).append( "</id>\n");
		sb.append(tabStr).append("\t").append( "<name>" ).append(( getName() == null ? "" : getName() )).append( "</name>\n" );
		sb.append(tabStr).append("\t").append( "<rsmClass>" ).append( getRsmClass() == null ? "" : getRsmClass())
				.append( "</rsmClass>\n");
		sb.append(tabStr).append("\t").append( "<typeNode>" ).append(( getTypeNode() == null ? "" : getTypeNode()))
				.append( "</typeNode>\n");
		sb.append(tabStr).append("\t").append( "<modificationType>" )
				.append( getModificationType() == null ? "" : getModificationType()).append( "</modificationType>\n");
		sb.append(tabStr).append("\t" ).append( "<children>\n" );
		// Children are printed one level deeper, so the indent grows by one tab per tree level.
		if( getChildren() != null )
		{
			for( DifferenceTreeVO dtVO : this.children )
			{
				sb.append( dtVO.toString(cnt + 1 ) );
			}
		}
		sb.append(tabStr).append("\t").append( "</children>\n" );
		sb.append(tabStr).append("</DifferenceTreeVO>\n");
				
		return sb.toString();
	}	
	
	public ArrayList<DifferenceTreeVO> getChildren() {
		return children;
	}

	public void setChildren(ArrayList<DifferenceTreeVO> children) {
		this.children = children;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getModificationType() {
		return modificationType;
	}

	public void setModificationType(String modificationType) {
		this.modificationType = modificationType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRsmClass() {
		return rsmClass;
	}

	public void setRsmClass(String rsmClass) {
		this.rsmClass = rsmClass;
	}

	public String getTypeNode() {
		return typeNode;
	}

	public void setTypeNode(String typeNode) {
		this.typeNode = typeNode;
	}

}
