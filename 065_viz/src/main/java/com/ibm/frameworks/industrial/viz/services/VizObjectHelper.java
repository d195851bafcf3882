/*
 * Trims a ListNodeElement tree in place so that only the parts allowed by a set of role names
 * remain. The public trimTreeData collects the areas of every role whose name matches, and the
 * private overload walks the tree. A node whose id matches an area is kept, and pruneEquipment
 * then removes the equipment children whose type is not allowed there. A node with no match is
 * kept only if some descendant matches. Allowed equipment types build up downward:
 * findInheritedEquipmentTypes gathers the types from the areas on the chain of ancestors, and each
 * area below adds its own. A single shared instance is returned by getInstance until clearInstance
 * drops it.
 */
package com.ibm.frameworks.industrial.viz.services;

import com.ibm.frameworks.industrial.role.ConfigArea;
import com.ibm.frameworks.industrial.role.ConfigEquipment;
import com.ibm.frameworks.industrial.role.ConfigRole;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.viz.services.rsm.worker.RSMGetTreeHelper;
import com.ibm.iif.ldap.IIFLDAPHelper;

import java.util.ArrayList;

/**
 * VizObjectHelper.java
 * 
 * Helper routines for adding and managing visualiser objects.
 * 
 */

public class VizObjectHelper {
 	/**
 	 * Resource class that marks a node as equipment; pruneEquipment compares it ignoring case.
 	 */
 	public final static String equiupmentTypeStr="cim:RSM_WorkEquipment";
	public final static String folderTypeStr="local:folder";
	/**
	 * Shared instance; created on the first getInstance call and set back to null by
	 * clearInstance.
	 */
	private static VizObjectHelper idefault = null;
	/**
	 * Ids of folders that the recursive trim neither removes nor walks into, compared ignoring
	 * case.
	 */
	private String[] specialFolders = { "local:folder/myDiagrams",
			"local:folder/otherDiagrams","CONNECTIVITYDIAGRAMFOLDER" };

	/**
	 * Private constructor
	 */
	private VizObjectHelper() {
	}

	/**
	 * Returns the single instance of this class.
	 * 
	 */
	public static VizObjectHelper getInstance() {
		if (idefault == null)
			idefault = new VizObjectHelper();

		return idefault;
	}
	public void clearInstance()
	{
		// Only the static reference is cleared; code already holding the old instance keeps it,
		// and the next getInstance builds a new one.
		idefault = null;
	}

	/**
	 * Returns null when lne is null or roleNames is null or empty, and no trimming happens then.
	 * Otherwise it returns lne with its children pruned in place, or null when nothing under it
	 * matches an area of these roles.
	 */
	public ListNodeElement trimTreeData(ListNodeElement lne, String[] roleNames, boolean isSubNodeStart){
		ListNodeElement rslt = null;
		ArrayList<ConfigArea> areas = new ArrayList<ConfigArea>();
		System.out.println("VizObjectHelper trimTreeData start ");
		if(lne!=null && roleNames!=null && roleNames.length>=1){
			ArrayList<ConfigRole> roles = IIFLDAPHelper.getDefault().getRoleData();
			//put all of the role areas together
			for(int i=0; i<roles.size(); i++){
				for(int roleIndex=0; roleIndex<roleNames.length; roleIndex++){					
					if(roles.get(i).getName().equalsIgnoreCase(roleNames[roleIndex])){
						areas.addAll(roles.get(i).getAreas());
					}
				}				
			}
			System.out.println("VizObjectHelper trimTreeData about to trim tree with combined list ");
			rslt = trimTreeData(lne, areas, isSubNodeStart);
			System.out.println("VizObjectHelper trimTreeData end ");
		}
		return rslt;
	}
	
	/*
	 * This routine will find all of the allowed equipment going up the tree to the root.
	 * The rsmid is the one selected.  The parent list is then searched for equipment.
	 */
	private ArrayList<ConfigEquipment> findInheritedEquipmentTypes(String id, ArrayList<ConfigArea> areas){
		// Collects equipment from every area whose id equals a node on the chain that
		// handleGetParentNodeRequest returns for id. The loop follows that chain from the top,
		// going to the first child at each level.
		ArrayList<ConfigEquipment> list = new ArrayList<ConfigEquipment>();
		System.out.println("findInheritedEquipmentTypes rsmid: " + id);
		
		// Null roles are passed, so this lookup asks for the parent chain without role trimming.
		ListNodeElement rootLNE = RSMGetTreeHelper.getInstance().handleGetParentNodeRequest(id, null);
		
		//find all of the equipment
		while(rootLNE!=null){
			// At most one area counts at each level, because the loop stops at the first area
			// whose id matches.
			for(int i=0; i<areas.size(); i++){
				if(rootLNE.getInfo().getId().getId().equalsIgnoreCase(areas.get(i).getId())){
					list.addAll(areas.get(i).getEquipment());					
					System.out.println("findInheritedEquipmentTypes found area match... "+areas.get(i).getId());
					break;
				}
			}
			// The walk ends at the first node that has no children.
			if(rootLNE.getChildren()!=null && rootLNE.getChildren().size()>0)
				rootLNE = (ListNodeElement)rootLNE.getChildren().get(0);
			else
				rootLNE=null;
			
			//log when the walk reaches the original id
			if(rootLNE!=null && rootLNE.getInfo().getId().getId().equalsIgnoreCase(id)){
				System.out.println("findInheritedEquipmentTypes Set rootLNE to rsmid...");
			}
		}		
		
		// The list may be empty, and a type may appear more than once when several areas list it.
		return list;
	}
	
	/**
	 * Returns lne when it is kept and null when the caller should remove it. Children of lne that
	 * lead to no area are removed from lne along the way.
	 */
	private ListNodeElement trimTreeData(ListNodeElement lne, ArrayList<ConfigArea> areas, boolean isSubNodeStart){
		ListNodeElement rsltNode=null;		
		ArrayList<ConfigEquipment> theequipment = null;
		System.out.println("trimTreeData area size: "+ areas.size() + " isSubNodeStart: " + isSubNodeStart);
		//if it is a subnode start iterate down to the top level to find the equipment
		if(isSubNodeStart){
			
			//iterate
			System.out.println("trimTreeData looking for parent root for ID: "+lne.getInfo().getId().getId());
			// When lne has children, the id of its first child is used for the ancestor lookup;
			// otherwise lne's own id is used.
			if(lne.getChildren()!=null && lne.getChildren().size()>0){
				if(((ListNodeElement)lne.getChildren().get(0)).getInfo()!=null && ((ListNodeElement)lne.getChildren().get(0)).getInfo().getId()!=null)
					theequipment = findInheritedEquipmentTypes(((ListNodeElement)lne.getChildren().get(0)).getInfo().getId().getId(), areas);
				else
					System.out.println("trimTreeData looking for parent root for ID: ID NOT FOUND!!!!!!");
			}
			else 
				theequipment = findInheritedEquipmentTypes(lne.getInfo().getId().getId(), areas);
				
			// When no inherited equipment is found, rsltNode stays null and the node goes through
			// the same area matching as any other node.
			if(theequipment!=null && theequipment.size()>0){
				System.out.println("trimTreeData Parent Root match...trimTreeData calling prune equipment: ");
				pruneEquipment(lne, areas, theequipment);
				rsltNode = lne;
			}
		}
		// The condition rsltNode==null makes this loop skip entirely when the sub-node case above
		// already kept lne.
		for(int i=0; i<areas.size() && rsltNode==null; i++){		
			System.out.println("trimTreeData nodeID: "+ lne.getInfo().getId().getId() +" areaID: "+areas.get(i).getId());			
			if(lne.getInfo().getId().getId().equalsIgnoreCase(areas.get(i).getId())){
				System.out.println("trimTreeData MATCH!!!");
				rsltNode = lne;
				System.out.println("trimTreeData calling prune equipment");
				// The allowed types are the types from areas on the ancestor chain plus this
				// area's own types. For example, a parent area allowing Valve and this area
				// allowing Pump gives [Valve, Pump], possibly with repeats.
				theequipment = findInheritedEquipmentTypes(lne.getInfo().getId().getId(), areas);
				theequipment.addAll(areas.get(i).getEquipment());
				pruneEquipment(lne, areas, theequipment);
				break;
			}
		}
		
		// Children are visited from last to first, so removing the child at childIndex never
		// shifts a child that has not been visited yet. For example, with children [a,b,c],
		// removing c at index 2 leaves b at index 1.
		if(rsltNode==null && lne.getChildren()!=null){
			for(int childIndex=lne.getChildren().size()-1; childIndex>=0 ;childIndex--){
				//if a special folder, do not trim
				if(!isSpecialFolder(((ListNodeElement)lne.getChildren().get(childIndex)).getInfo().getId().getId())){
					ListNodeElement temprsltNode=null;
					temprsltNode = trimTreeData((ListNodeElement)lne.getChildren().get(childIndex), areas, false);
					
					//keep the parent if the child matched, otherwise delete the child from the tree
					if(temprsltNode!=null){
						// One kept child is enough to keep the parent.
						rsltNode = lne;				
					}
					else{//delete the child
						lne.getChildren().remove(childIndex);
					}
				}
			}
		}
		return rsltNode;
	}
	
	/**
	 * Removes every equipment child whose type matches none of the names in equipment. Other
	 * children are never removed; the method recurses into them instead, with the allowed list
	 * extended by the equipment of any area whose id matches that child.
	 */
	private void pruneEquipment(ListNodeElement lne,ArrayList<ConfigArea> areas,ArrayList<ConfigEquipment> equipment){
		System.out.println("pruneEquipment start... equipment size: " + equipment.size() + " area size: " + areas.size() + " line id: " + lne.getInfo().getId().getId());
		System.out.print("Equipment: ");
		for(int i=0; i<equipment.size(); i++)
			System.out.print(equipment.get(i).getName()+", ");
		System.out.println();
		
		// A node without a children list has nothing to prune.
		if(lne.getChildren()==null)
			return;
		
		// Reverse order again, so removals do not disturb indexes that are still to be visited.
		for(int childIndex=lne.getChildren().size()-1; childIndex>=0 ;childIndex--){
				//if not equipment, iterate down
				if(!((ListNodeElement)lne.getChildren().get(childIndex)).getInfo().getResourceClass().equalsIgnoreCase(equiupmentTypeStr)){
					//iff in the area, copy the equipment
					ArrayList<ConfigEquipment> equipmentToUse = new ArrayList<ConfigEquipment>();
					// Each child gets its own copy, so equipment added for one child's area does
					// not reach its siblings or the caller's list.
					equipmentToUse.addAll(equipment);
					for(int i=0; i<areas.size(); i++){
						if(((ListNodeElement)lne.getChildren().get(childIndex)).getInfo().getId().getId().equalsIgnoreCase(areas.get(i).getId())){
							equipmentToUse.addAll(areas.get(i).getEquipment());
							break;
						}
					}
					pruneEquipment((ListNodeElement)lne.getChildren().get(childIndex),areas,equipmentToUse);
				}
				else{
					//check for match
					boolean foundMatch=false;
					// A node's type is compared with the equipment names ignoring case; the loop
					// ends at the first match.
					for(int i=0; i<equipment.size() && !foundMatch; i++){
						if(((ListNodeElement)lne.getChildren().get(childIndex)).getInfo().getType().equalsIgnoreCase(equipment.get(i).getName())){
							foundMatch=true;
							System.out.println("pruneEquipment found match: "+ ((ListNodeElement)lne.getChildren().get(childIndex)).getInfo().getType() + " name: " + ((ListNodeElement)lne.getChildren().get(childIndex)).getInfo().getLabel());
						}
					}
					if(!foundMatch){
						System.out.println("pruneEquipment remove equipment " + ((ListNodeElement)lne.getChildren().get(childIndex)).getInfo().getType() + " name: " + ((ListNodeElement)lne.getChildren().get(childIndex)).getInfo().getLabel());
						lne.getChildren().remove(childIndex);	
					}
													
				}
		}
		System.out.println("pruneEquipment end");
	}
	
	private boolean isSpecialFolder(String id){
		for(int i=0; i<specialFolders.length; i++){
			if(specialFolders[i].equalsIgnoreCase(id))   
				return true;
		}
		return false;
	}
	
}
