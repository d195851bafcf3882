/*
 * Builds the equipment tree the visualizer shows from enterprise model data fetched through
 * EnterpriseModelJSonAdapter. It also answers follow-up requests for sub-nodes, single nodes,
 * parent chains and the hierarchy above a measurement. The full tree is built once: a flat element
 * list is linked by parent id, and enterprise nodes are drilled into until a configured number of
 * work equipment nodes is collected. Each collected node then gets its connected equipment and
 * measurements. That tree is kept in a static cache, and each caller receives a serialized deep
 * copy trimmed by role. Model change events edit the cached tree in place while holding the
 * singleton's monitor, the same lock that the tree request and clearCache take.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.worker;

import com.ibm.exception.TransientException;
import com.ibm.frameworks.industrial.rsm.ConnectedEquipment;
import com.ibm.frameworks.industrial.rsm.ConnectedEquipmentResult;
import com.ibm.frameworks.industrial.rsm.EquipmentMeasurement;
import com.ibm.frameworks.industrial.rsm.EquipmentMeasurementResult;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElementInfo;
import com.ibm.frameworks.industrial.rsm.ListNodeIdInfo;
import com.ibm.frameworks.industrial.rsm.ListNodeResult;
import com.ibm.frameworks.industrial.rsm.MeasurementResource;
import com.ibm.frameworks.industrial.rsm.MeasurementResourceValueProperty;
import com.ibm.frameworks.industrial.rsm.MeasurementResourceValues;
import com.ibm.frameworks.industrial.viz.config.VisualizerConfiguration;
import com.ibm.frameworks.industrial.viz.services.EnterpriseModelJSonAdapter;
import com.ibm.frameworks.industrial.viz.services.VizObjectHelper;
import com.ibm.frameworks.industrial.viz.services.VizWorkerFinder;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ConnectedPrimaryElementDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.GetConnectedEquipmentResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.GetMeasurementsResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.MeasurementDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.MeasurementValueDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ParentNodesResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ResourceInfoDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ResourceMeasurementsDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.TreeRootResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.VisualizerElementDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.WorkEqToMeasurementValueRespondeDto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Logger;

public class RSMGetTreeHelper {

	/**
	 * Resolved lazily by getVizualizerWorker and reused afterwards; in this class only clearCache
	 * asks for it.
	 */
	private IVisualizerWorker m_worker=null;
	/**
	 * Set on the first getInstance call; the constructor is private, so getInstance is the way
	 * callers obtain a helper.
	 */
	static RSMGetTreeHelper instance = null;
	protected Logger m_log = Logger.getLogger(getClass().getName());
	
	// cache the root node		
	private static ListNodeElement cacheRootNode = null;
	
	/**
	 * Loaded once per helper on first use by getBundleOne; it maps type strings, with spaces
	 * removed, to the type text stored on nodes.
	 */
	private ResourceBundle bundleOne ;
	/**
	 * Base name passed to ResourceBundle.getBundle, so a bundle with this base name must be on the
	 * classpath, otherwise every type lookup falls back to the raw type.
	 */
	public static final String BUNDLE_NAME = "equipmentMapping"; 
	
	/**
	 * Synchronized so concurrent callers share one lookup, and the first successful result is kept
	 * in m_worker. A ClassCastException from the finder is rethrown as a TransientException naming
	 * the configured class.
	 */
	protected synchronized IVisualizerWorker getVizualizerWorker() throws TransientException {
		try {
			if (m_worker==null) {
				m_worker=VizWorkerFinder.getRsmWorker();
			}
			return m_worker;
		} catch (ClassCastException c) {
			throw new TransientException("Configured visualizer worker "+VisualizerConfiguration.getRsmWorkerClassName() + " not a IVisualizerWorker ");
		}
	}
	
	private RSMGetTreeHelper() {
		super();
	}
	
	/**
	 * Lazily creates the single helper. Its monitor is the lock shared by handleGetRSMTreeRequest,
	 * clearCache and the model change events.
	 */
	public static RSMGetTreeHelper getInstance() {
		if (instance == null) {
			instance = new RSMGetTreeHelper();
		}
		return instance;
	}
	
	// **************************************************************
	// helper methods
	// **************************************************************
	// get the configured work equipment class name
	private String getWorkEquipment() {
		// Compared case-insensitively against each node's resource class to decide which nodes
		// count as work equipment.
		return VisualizerConfiguration.getWorkEquipmentClassName();
	}
	
	// get work equipment count to be flagged between the response
	private int maxWorkEquipment() {
		// Parsed on every call; a non-numeric value makes Integer.parseInt throw
		// NumberFormatException, which propagates out of addChildToParent and
		// addChildrenToEnterpriseNode because the read sits outside their try blocks.
		return Integer.parseInt(VisualizerConfiguration.getProperty("maxWorkEquipment","20"));
	}
	
	// get work equipment count to be flagged for expansion between the repsonse
	private int maxSubElemenetWorkEquipment() {
		// Used only by handleGetSubNodeRequest to reduce the starting count it passes down.
		return Integer.parseInt(VisualizerConfiguration.getProperty("maxSubElemenetWorkEquipment","10"));
	}

	// get the widget type that marks an enterprise node
	private String getEnterpriseNodeStr() {
		// Matched case-insensitively against a node's widget type; only matching non-leaf nodes
		// are drilled into by addChildToParent.
		return VisualizerConfiguration.getProperty("enterpriseNodeStr","enterprise"); 
	}

	// get the widget types that mark pandid nodes
	private String getPandidStr() {
		// Checked with indexOf, so a widget type matches if it appears anywhere in this string:
		// "pandid" is found at index 6, inside "editedpandid".
		String pandidStr = "editedpandid,pandid";
		
		return pandidStr; 
	}

	/**
	 * True only for a non-null string with something other than whitespace after trim; guards the
	 * model change events before any tree search.
	 */
	private static  boolean isValidID( String str) {
		if (str != null && str.trim().length() > 0) {
			return true;
		}
		return false;
	}	
	
	// **************************************************************
	// methods that process raw json data into objects.
	// **************************************************************

	// make sure the object being checked is not in the parents...
	// this is a loop protection
	private boolean isElementAParentNode(ListNodeElement newNode, ListNodeElement parentNode, HashMap<String, ListNodeElement> parentHM) {
		// Walks up from parentNode through parentHM, which holds the nodes on the current
		// drill-down path keyed by id. It reports true if any of them has newNode's id, ignoring
		// case. Example: on path A > B, a new node with id "a" is reported as already present.
		ListNodeElement nodeToCheck = parentNode;
		boolean rslt = false;
		
		// Missing nodes, or a new node without an id, are treated as no loop, so the caller
		// attaches them.
		if (newNode == null || parentNode == null) {
			return rslt;
		}
		if (newNode.getInfo() == null || newNode.getInfo().getId() == null) {
			return rslt;
		}
		
		String newNodeID = newNode.getInfo().getId().getId();
		while (rslt == false && nodeToCheck != null) {
			if (nodeToCheck.getInfo().getId().getId().equalsIgnoreCase(newNodeID)) {
				rslt =  true;
			}
			// The walk ends when a parent id is not a key in parentHM; the lookup uses the exact
			// parent id string, while the id comparison above ignores case.
			nodeToCheck = parentHM.get(nodeToCheck.getParentId());
		}
		return rslt;
	}
    
	// reads the subtree of the node and attaches its direct children, recursing until enough work equipment is found
	private int addChildrenToEnterpriseNode(ListNodeElement elem, String workEquipmentStr, int currentCount, ArrayList<ListNodeElement> workEquipment, HashMap<String, ListNodeElement> parentHM) {
		// Fetches the subtree under elem, attaches the fetched elements whose parent is elem, and
		// recurses into non-leaf children until the collected workEquipment list reaches the
		// maximum. Children reached after that are flagged to be read by a later request. Any
		// exception is logged and the nodes attached so far stay in place.
		int maxWorkEquipmentCount = maxWorkEquipment();
		
		try {
			String[] nodeIdStrings = new String[1];
			// Collapses each doubled backslash in the id to one before sending it, so a\\b becomes
			// a\b; the same conversion precedes every model request in this class.
			nodeIdStrings[0] = elem.getInfo().getId().getId().replace("\\\\", "\\");

			TreeRootResponseDto dto = new EnterpriseModelJSonAdapter().listSubtreeObject(nodeIdStrings,false);
		
			ArrayList<ListNodeElement> nodes = getChildrenResultFromData(dto);
			parentHM.put(elem.getInfo().getId().getId(), elem);
			for (ListNodeElement lne: nodes) {
				// Elements whose parent id does not match elem's id, ignoring case, are dropped
				// here; deeper nodes are reached only through the recursive call for their own
				// parent.
				if (lne.getParentId()!= null && lne.getParentId().equalsIgnoreCase(elem.getInfo().getId().getId())) { // this child is a direct element of the parent  
					// Skips a child whose id already appears on the path from elem upward, so a
					// cycle in the model data cannot recurse forever.
					if (isElementAParentNode(lne,elem, parentHM) == false) {
						elem.addChild(lne);
						if (lne.getInfo().getResourceClass().equalsIgnoreCase(workEquipmentStr)) {
							workEquipment.add(lne);
						}
						// if more work equipment found mark the current node to be processed in the future.
						if (maxWorkEquipmentCount <= workEquipment.size()) { // we have more work equipment to process
							lne.setChildrenNotRead(true);
						} else{  // we do not have enough work equipment keep going.
							// Only non-leaf children with an id are fetched further; leaves and
							// flagged nodes stop here.
							if (lne.isLeafNode() == false && lne.getInfo().getId().getId()!= null) {
								currentCount = addChildrenToEnterpriseNode(lne, workEquipmentStr, currentCount, workEquipment, parentHM);
							}
						}
					}
				}
			}
			// Removing elem after its children are done keeps parentHM limited to the nodes above
			// the one being processed.
			parentHM.remove(elem.getInfo().getId().getId());
		} catch (Exception e1) {
			m_log.severe("addChildrenToEnterpriseNode() exception: " + e1.toString());
		}
		return currentCount;
	}

	// attaches the element to its parent among the elements, drilling into enterprise nodes
	private int addChildToParent(ListNodeElement elem, ListNodeElement[] elements, String enterpriseNodeStr, String pandidStr, String workEquipmentStr, int currentCount, ArrayList<ListNodeElement> workEquipment, HashMap<String, ListNodeElement> parentHM) {
		// Finds elem's parent among the flat elements by id, ignoring case, and stops at the first
		// match; an element whose parent id matches no element is left unattached.
		int maxWorkEquipmentCount = maxWorkEquipment();
		for (int i=0;i<elements.length;i++) {
			if (elements[i].getInfo().getId().getId().equalsIgnoreCase(elem.getParentId())) {
				// A leaf whose widget type occurs in pandidStr is attached without being counted
				// as work equipment, even if its resource class matches.
				if (elem.isLeafNode() && pandidStr.indexOf(elem.getWidgetType()) > -1) { // pandid leaf nodes are only attached
					elements[i].addChild(elem);
				} else {
					elements[i].addChild(elem);
					if (elem.getInfo().getResourceClass().equalsIgnoreCase(workEquipmentStr)) {
						workEquipment.add(elem);
					}
					// Only non-leaf nodes whose widget type equals the enterprise string,
					// "enterprise" by default, are expanded with further model requests; other
					// nodes get children only from the flat list.
					if (elem.isLeafNode() ==  false && elem.getInfo().getId().getId()!= null && elem.getWidgetType().equalsIgnoreCase(enterpriseNodeStr)) { // drill down till we have maximum work equipment from the enterprise node
						// check to see number of work euipment in the queue, if more is needed 
						if (maxWorkEquipmentCount > workEquipment.size()){
							currentCount = addChildrenToEnterpriseNode(elem, workEquipmentStr,currentCount,workEquipment,parentHM);
						} else {
							elem.setChildrenNotRead(true); // mark this node as needing another request to read additional equipment
						}
						
					}
				}
				break;
			}
		}
		return currentCount;
	}
	
	/**
	 * Get all the necessary work equipment from the tree results
	 * @param rslt
	 * @param workEquipment
	 * @return
	 */
	private ListNodeElement processRSMTreeResults(ListNodeResult rslt, ArrayList<ListNodeElement> workEquipment) {
		// The returned root is the element with a null parent id; if several have none the last
		// one wins, and if the result has no elements null is returned.
		ListNodeElement root = null;
		int currentCount = 1; // start with root node as a work equipment to keep processing till we get this many work equip	
		if (rslt.getElements()!= null) { 
			for (int i=0;i<rslt.getElements().length;i++) {
				if (rslt.getElements()[i].getParentId() == null) { // root nodes will have no parents
					root = rslt.getElements()[i];
				} else {
					// A fresh map for each element, seeded with the element itself as the start of
					// the loop-protection path.
					HashMap<String, ListNodeElement> parentHM = new HashMap<String, ListNodeElement>();
					parentHM.put(rslt.getElements()[i].getInfo().getId().getId(),rslt.getElements()[i]);
					ListNodeElement[] elements = rslt.getElements();
					currentCount = addChildToParent(rslt.getElements()[i], elements, getEnterpriseNodeStr(), getPandidStr(), getWorkEquipment(), currentCount, workEquipment, parentHM);
				}
			}
		}else{
			System.out.println("processRSMTreeResults null results ... ");
		}
		return root;
	}

	/**
	 * This method is synchronized so that only one request fills the static cache at a time. Later
	 * calls copy the cached tree and skip the model fetch entirely.
	 */
	public synchronized ListNodeElement handleGetRSMTreeRequest(String[] roleName) {
		// On success lne ends as the trimmed copy; if an exception occurs it is logged and
		// whatever lne held at that moment is returned, which may be null.
		ListNodeElement lne = null;
		// Filled by processRSMTreeResults with every node counted as work equipment.
		// handleWorkAttachments and handleMeasurements then add data to those same node objects,
		// which belong to the tree being cached.
		ArrayList<ListNodeElement> workEquipment = new ArrayList<ListNodeElement>();
		
		try {
			System.out.println("handleGetRSMTreeRequest start1... ");
			// The caller gets its own copy of the cached tree, trimmed by roleName, so trimming or
			// serializing it never changes or races with the cached tree.
			if (getCacheRootNode() == null) {
				// Setting the cache last means a failure thrown out of the fetch or linking steps
				// leaves the cache empty for the next call to retry. Failures inside
				// handleWorkAttachments and handleMeasurements are logged there, and the tree is
				// still cached.
				TreeRootResponseDto dto = new EnterpriseModelJSonAdapter().listRootNodesObject();
				System.out.println("handleGetRSMTreeRequest got root... ");
				ListNodeResult rslt = getResultFromData(dto); // now it is converted to objects
				lne = processRSMTreeResults(rslt,workEquipment);
				
				System.out.println("handleGetRSMTreeRequest handleWorkAttachments ... ");
				// handle connected equipment and measurements
				handleWorkAttachments(workEquipment);

				System.out.println("handleGetRSMTreeRequest handleMeasurements ... ");
				handleMeasurements(workEquipment);
	
				setCacheRootNode(lne);
			}else{
				lne = getCacheRootNode();
			}
			lne = copyOf(lne);
			if (roleName != null) {// remove stuff that are not allowed to be seen.
				lne = VizObjectHelper.getInstance().trimTreeData(lne,roleName,false);
			}
			System.out.println("handleGetRSMTreeRequest done ... ");
		} catch (Exception e1) {
			e1.printStackTrace();
			m_log.severe("handleGetRSMTreeRequest() exception: " + e1.toString());
		}
		System.out.println("handleGetRSMTreeRequest end... ");

		return lne;
	}

	/**
	 * Deep-copies the tree by writing it with Java serialization to a byte array and reading it
	 * back. Every object reachable from lne must be Serializable, or NotSerializableException is
	 * thrown. A null lne round-trips to null.
	 */
	private static ListNodeElement copyOf(ListNodeElement lne) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(lne);
		out.close();
		return (ListNodeElement) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}
	
	/**
	 * Converts every element of the response, in order and without filtering by parent;
	 * addChildrenToEnterpriseNode does the filtering.
	 */
	private ArrayList<ListNodeElement> getChildrenResultFromData(TreeRootResponseDto dto) {
		
		ArrayList<ListNodeElement> rslt = new ArrayList<ListNodeElement>();
		
		// Loop through each element in the DTO
		for ( VisualizerElementDto anElement : dto.getElements() ) {
			ListNodeElement lne = getListNodeElementFromDto(anElement);
			rslt.add(lne);
		}
		return rslt;
	}
	
	/**
	 * Copies one DTO into a new ListNodeElement with childrenNotRead false. The node's type and
	 * each connection path entry's type are mapped through the bundle.
	 */
	private ListNodeElement getListNodeElementFromDto(VisualizerElementDto anElement) {
		ListNodeElement lne = new ListNodeElement();
		lne.setChildrenNotRead(false); // by default 
		ArrayList<ConnectedEquipment> connEquipment = new ArrayList<ConnectedEquipment>();
		
		// Each connected element becomes a ConnectedEquipment holding only the target id and the
		// path of resources; an empty list gives an empty array.
		for (ConnectedPrimaryElementDto connDto: anElement.getConnectedElements()) {
			ConnectedEquipment connEq = new ConnectedEquipment();
			connEquipment.add(connEq);
			
			connEq.setConnectedToId(new ListNodeIdInfo());
			connEq.getConnectedToId().setId(connDto.getConnectedToId().getId()); // ID
			
			ArrayList<ListNodeElementInfo> connPath = new ArrayList<ListNodeElementInfo>();
			
			for(ResourceInfoDto resDto: connDto.getConnectionPath()) {
				ListNodeElementInfo lneInfo = new ListNodeElementInfo();
				connPath.add(lneInfo);
				
				lneInfo.setId(new ListNodeIdInfo());
				lneInfo.getId().setId(resDto.getId().getId());
				lneInfo.setLabel(resDto.getLabel());
				lneInfo.setResourceClass(resDto.getResourceClass());
				
				String str="";
				try  {  
					// Spaces are removed to form the key, so type "Pump Station" looks up
					// "PumpStation". A missing bundle or key, or a null type, lands in the catch
					// and the raw type is kept.
					str =  getBundleOne().getString((resDto.getType()).replaceAll(" ", ""));
				} catch (Exception mre) {
					str = resDto.getType();
				} 
				
				lneInfo.setType(str);
			}
			connEq.setConnectionPath(connPath.toArray(new ListNodeElementInfo[connPath.size()]));
		}
		lne.setConnectedElements(connEquipment.toArray(new ConnectedEquipment[connEquipment.size()]));
		
		lne.setDragToCanvas(anElement.isDragToCanvas());
		lne.setExpanded(anElement.isExpanded());
		
		lne.setInfo(new ListNodeElementInfo());
		lne.getInfo().setId(new ListNodeIdInfo());
		lne.getInfo().getId().setId(anElement.getInfo().getId().getId()); // ID
		lne.getInfo().setLabel(anElement.getInfo().getLabel());
		lne.getInfo().setResourceClass(anElement.getInfo().getResourceClass());
		String str="";
		try  {  
			// Same bundle lookup as for path entries; on any failure the unmapped type is stored.
			str =  getBundleOne().getString((anElement.getInfo().getType()).replaceAll(" ", ""));
		} catch (Exception mre) {
			str = anElement.getInfo().getType();
		} 
		lne.getInfo().setType(str);
		
		lne.setLeafNode(anElement.isLeafNode());
		lne.setParentId(anElement.getParentId()); //parentID
		lne.setTreeIcon(anElement.getTreeIcon());
		lne.setWidgetType(anElement.getWidgetType()); //Widget Type;
		return lne;
	}
	/**
	 * 
	 * Converts the tree response into a node result.
	 * @param dto 
	 */
  	private ListNodeResult getResultFromData(TreeRootResponseDto dto) {

  		// Keeps the response's success flag and message and converts every element in order; no
  		// linking happens here, since processRSMTreeResults does that.
  		ListNodeResult rslt = new ListNodeResult();
      	ArrayList<ListNodeElement> equipment = new ArrayList<ListNodeElement>();
  		
      	rslt.setSuccess(dto.isSuccess());
      	rslt.setMessage(dto.getMessage());
      	
      	// Loop through each element in the DTO
      	for ( VisualizerElementDto anElement : dto.getElements() ) {
      		
      		ListNodeElement lne = getListNodeElementFromDto(anElement);
      		equipment.add(lne);
      	}
      	rslt.setElements(equipment.toArray(new ListNodeElement[equipment.size()]));

    	return rslt;
    }
  
  	/**
  	 * Builds a fresh result from the response, mapping each connected element the way
  	 * getListNodeElementFromDto does for embedded ones, including the bundle lookup for path
  	 * types.
  	 */
  	private ConnectedEquipmentResult getConnectedEquipmentResultFromData(GetConnectedEquipmentResponseDto dto) {

      	// make sure it's not null when used ... 
      	ConnectedEquipmentResult rslt = new ConnectedEquipmentResult();
      	ArrayList<ConnectedEquipment> connEquipment = new ArrayList<ConnectedEquipment>();
  		
      	rslt.setSuccess(dto.isSuccess());
      	rslt.setMessage(dto.getMessage());
      	
      	for (ConnectedPrimaryElementDto connDto: dto.getConnectedEquipment()) {
      		ConnectedEquipment connEq = new ConnectedEquipment();
      		connEquipment.add(connEq);
      		
      		connEq.setConnectedToId(new ListNodeIdInfo());
      		connEq.getConnectedToId().setId(connDto.getConnectedToId().getId()); // ID
      		
      		ArrayList<ListNodeElementInfo> connPath = new ArrayList<ListNodeElementInfo>();
      		
      		for(ResourceInfoDto resDto: connDto.getConnectionPath()) {
      			ListNodeElementInfo lneInfo = new ListNodeElementInfo();
      			connPath.add(lneInfo);
      			
      			lneInfo.setId(new ListNodeIdInfo());
      			lneInfo.getId().setId(resDto.getId().getId()); // ID
      			lneInfo.setLabel(resDto.getLabel());
      			lneInfo.setResourceClass(resDto.getResourceClass());
      			
      			String str="";
      			try  {  
      				str =  getBundleOne().getString((resDto.getType()).replaceAll(" ", ""));
      			} catch (Exception mre) {
      				str = resDto.getType();
      			} 
      			
      			lneInfo.setType(str);
      		}
      		connEq.setConnectionPath(connPath.toArray(new ListNodeElementInfo[connPath.size()]));
      	}
      	
  		rslt.setConnectedEquipment(connEquipment.toArray(new ConnectedEquipment[connEquipment.size()]));
      	return rslt;
      }

  	/**
  	 * Serves expansion of a node: a stub carrying only rsmID gets its subtree fetched, and
  	 * collected work equipment gets connected equipment and measurements. The result is trimmed by
  	 * role, and nothing here reads or changes the cached tree. On an exception the stub is
  	 * returned with whatever children were attached.
  	 */
  	public ListNodeElement handleGetSubNodeRequest(String rsmID, String[] roleName) {
  	
		ArrayList<ListNodeElement> workEquipment = new ArrayList<ListNodeElement>();
  			
        ListNodeElement elem= new ListNodeElement();
        
        int maxWorkSubEquipmentCount = maxSubElemenetWorkEquipment(); //default only 10 further work equipments to display...
        int maxWorkEquipmentCount = maxWorkEquipment(); //default only 20 further work equipments to display...
        int cnt=1;
        HashMap<String, ListNodeElement> parentHM = new HashMap<String, ListNodeElement>();
        try {	
        	elem.setInfo(new ListNodeElementInfo()); 
        	elem.getInfo().setId(new ListNodeIdInfo());
        	elem.getInfo().getId().setId(rsmID);
	            // With the defaults 20 and 10 this gives 20 - 10 = 10; if the sub-element maximum
	            // is equal or larger, the full maximum is used. The collected list still starts
	            // empty, so the stop point in addChildrenToEnterpriseNode is reached when that
	            // list hits maxWorkEquipment.
	            if (maxWorkEquipmentCount > maxWorkSubEquipmentCount) {
	            	cnt = maxWorkEquipmentCount - maxWorkSubEquipmentCount;
	            }else
	            	cnt = maxWorkEquipmentCount;
	            // Seeds the loop-protection path with the requested node.
	            parentHM.put(rsmID, elem);
	            addChildrenToEnterpriseNode(elem, getWorkEquipment(), cnt, workEquipment,parentHM);
	            handleWorkAttachments(workEquipment);
	            handleMeasurements(workEquipment);
	            if (roleName != null) {// remove stuff that are not allowed to be seen.
		            elem = VizObjectHelper.getInstance().trimTreeData(elem,roleName,true); 
	            }
        } catch (Exception e1) {
			m_log.severe("handleGetRSMTreeRequest() exception: " + e1.toString());
		}
        return elem;
    }
 
    /**
     * Fetches one node by id and takes the first element of the response. Only when its resource
     * class matches the configured work equipment class does it get connected equipment and
     * measurements. An empty element array makes index 0 throw, which is logged, and null is
     * returned. modelChangeModifyEvent uses this method to get a replacement node.
     */
    public ListNodeElement handleGetNodeRequest(String rsmID, String[] roleName) {
    	
		ArrayList<ListNodeElement> workEquipment = new ArrayList<ListNodeElement>();
			
    	ListNodeElement lne = null;
    	try {
      	    TreeRootResponseDto dto = new EnterpriseModelJSonAdapter().getTreeNodeObject(rsmID.replace("\\\\", "\\"));
			if (dto != null) {
				ListNodeResult rslt = getResultFromData(dto);
				if (rslt.getElements()!= null) {
					lne = rslt.getElements()[0];// only expecting one element to be returned.
				}
				if (lne != null) {
					if (lne.getInfo().getResourceClass().equalsIgnoreCase(getWorkEquipment())) {
						workEquipment.add(lne);
		            	// handle connected equipment and measurements
		            	handleWorkAttachments(workEquipment);
		            	handleMeasurements(workEquipment);
					}
					
					if (roleName != null) {// remove stuff that are not allowed to be seen.
						lne = VizObjectHelper.getInstance().trimTreeData(lne,roleName,true); 
					}
				}
			}
		} catch (Exception e1) {
			m_log.severe("handleGetNodeRequest() exception: " + e1.toString());
		}
    	return lne;
    }
    
	/**
	 * Makes one connected-equipment request per listed node, skipping nodes without an id, and
	 * replaces each node's connected elements with the result. The try wraps the whole loop, so
	 * one failure stops processing and later nodes keep the connected elements they had.
	 */
	private void handleWorkAttachments(ArrayList<ListNodeElement> workEquipment) {
		try {

			for (int i =0;i<workEquipment.size();i++) {
				if ( workEquipment.get(i).getInfo()!= null && workEquipment.get(i).getInfo().getId() != null && workEquipment.get(i).getInfo().getId().getId() != null) {
					String[] nodeIdStrings = new String[1];
					nodeIdStrings[0] = workEquipment.get(i).getInfo().getId().getId().replace("\\\\", "\\");
					GetConnectedEquipmentResponseDto response = new EnterpriseModelJSonAdapter().listConnectedEquipmentObject(nodeIdStrings);

					ConnectedEquipmentResult rslt = getConnectedEquipmentResultFromData(response);
					if (rslt != null) {
						workEquipment.get(i).setConnectedElements(rslt.getConnectedEquipment());
					}
				}
			}
		} catch (Exception e1) {
			m_log.severe("handleWorkAttachments() exception: " + e1.toString());
		}
	}
    /**
     * Same pattern as handleWorkAttachments, applied to measurements: one request per node with an
     * id, results stored on the node, and the first failure ends the loop.
     */
    private void handleMeasurements(ArrayList<ListNodeElement> workEquipment) {
    	
		try {

			for (int i =0;i<workEquipment.size();i++) {
				if ( workEquipment.get(i).getInfo()!= null && workEquipment.get(i).getInfo().getId() != null && workEquipment.get(i).getInfo().getId().getId() != null) {
					String[] nodeIdStrings = new String[1];
					nodeIdStrings[0] = workEquipment.get(i).getInfo().getId().getId().replace("\\\\", "\\") ;
					GetMeasurementsResponseDto dto = new EnterpriseModelJSonAdapter().listMeasurementsObject(nodeIdStrings);

					EquipmentMeasurementResult rslt = getMeasurementDataFromResponse(dto);
					if (rslt != null) {
						workEquipment.get(i).setMeasurements(rslt.getMeasurements());
					}
				}
			}
		} catch (Exception e1) {
			m_log.severe("handleMeasurements() exception: " + e1.toString());
		}
	}
	/**
	 * Returns the string form of the value under the first key, in the map's iteration order,
	 * whose string form equals propertyName ignoring case. It returns null if no key matches; a
	 * null value under a matching key throws NullPointerException.
	 */
	private  String  getPropertyValueNamed(Map properties, String propertyName) {
		Iterator it=properties.keySet().iterator();
		String propValue = null;
		  
		  while(it.hasNext()){
			  Object aKey = it.next();
			  if (propertyName.equalsIgnoreCase(aKey.toString())) {
				  propValue = properties.get(aKey).toString();
				  break;
			  }
		  }
		 return propValue; 
	}
	
	/**
	 * Rebuilds the measurement response as result objects: one EquipmentMeasurement per resource,
	 * one MeasurementResource per measurement and one MeasurementResourceValues per value, copying
	 * five known property keys at each level.
	 */
	private EquipmentMeasurementResult getMeasurementDataFromResponse(GetMeasurementsResponseDto dto) {

      	// make sure it's not null when used ... 
      	EquipmentMeasurementResult rslt = new EquipmentMeasurementResult();
  	  	ArrayList<EquipmentMeasurement> measurements = new ArrayList<EquipmentMeasurement>();
  		    	
  		rslt.setMessage(dto.getMessage());
  		rslt.setSuccess(dto.isSuccess());
      	
  		for(ResourceMeasurementsDto	resourceDto: dto.getMeasurements()) {
  			EquipmentMeasurement em = new EquipmentMeasurement();
  			measurements.add(em);

  			em.setMessage(resourceDto.getMessage());
  			em.setSuccess(resourceDto.isSuccess());
  			em.setResourceId(new ListNodeIdInfo());
  			em.getResourceId().setId(resourceDto.getResourceId().getId()); // ID
  			
  			
  			ArrayList<MeasurementResource> mList = new ArrayList<MeasurementResource>();
  			for(MeasurementDto mdto: resourceDto.getMeasurementsForResource()) {

  				MeasurementResource mresource= new MeasurementResource();
  				mList.add(mresource);
  				mresource.setMeasurementId(new ListNodeIdInfo());
  				// A missing measurement id leaves an id holder with no id set, rather than a null
  				// holder.
  				if (mdto.getMeasurementId()!= null)
  					mresource.getMeasurementId().setId(mdto.getMeasurementId().getId()); // ID
  				// A measurement always gets a property object, filled only when its DTO has
  				// properties. Value entries below get one only when their DTO has properties, so
  				// their getProperties can return null.
  				mresource.setProperties(new MeasurementResourceValueProperty());
  				
  				if (mdto.getProperties() != null) { 
	  				mresource.getProperties().setCimRSM_IdentifiedObjectname( getPropertyValueNamed(mdto.getProperties(), "cim:RSM_IdentifiedObject.name"));
	  				mresource.getProperties().setCimRSM_MeasurementUOM  (getPropertyValueNamed(mdto.getProperties(), "cim:RSM_Measurement.UOM"));
	
	  				mresource.getProperties().setCimRSMUnnamedObjectdescription(getPropertyValueNamed(mdto.getProperties(), "cim:RSM_UnnamedObject.description"));
	  				mresource.getProperties().setDafURI(getPropertyValueNamed(mdto.getProperties(), "daf:URI"));
	  				mresource.getProperties().setRdftype(getPropertyValueNamed(mdto.getProperties(), "rdf:type"));
  				}
  				
  				ArrayList<MeasurementResourceValues> mrList = new ArrayList<MeasurementResourceValues>();
  				for(MeasurementValueDto mvdto: mdto.getValueIds()) {
  					MeasurementResourceValues mrVal= new MeasurementResourceValues();
  	  				mrList.add(mrVal);
  					mrVal.setValueId(new ListNodeIdInfo());
  					if (mvdto.getValueId() != null)
  						mrVal.getValueId().setId(mvdto.getValueId().getId()); // ID
  					if (mvdto.getProperties() != null) { 
  						mrVal.setProperties(new MeasurementResourceValueProperty());
	  	  				mrVal.getProperties().setCimRSM_IdentifiedObjectname(
	  	  						getPropertyValueNamed(mvdto.getProperties(), "cim:RSM_IdentifiedObject.name"));
	  	  				mrVal.getProperties().setCimRSM_MeasurementUOM(getPropertyValueNamed(mvdto.getProperties(), "cim:RSM_Measurement.UOM"));
	  	
	  	  				mrVal.getProperties().setCimRSMUnnamedObjectdescription(getPropertyValueNamed(mvdto.getProperties(), "cim:RSM_UnnamedObject.description"));
	  	  				mrVal.getProperties().setDafURI(getPropertyValueNamed(mvdto.getProperties(), "daf:URI"));
	  	  				mrVal.getProperties().setRdftype(getPropertyValueNamed(mvdto.getProperties(), "rdf:type"));
  					}
  				}
  				mresource.setValueIds(mrList.toArray(new MeasurementResourceValues[mrList.size()]));
  			}
  			em.setMeasurementsForResource(mList.toArray(new MeasurementResource[mList.size()]));
      	}
  	rslt.setMeasurements(measurements.toArray(new EquipmentMeasurement[measurements.size()]));
  		
  	return rslt;
    }

    /**
     * Prints every key and value of the map to standard output between separator lines, headed by
     * typeProperties; a null value would throw NullPointerException.
     */
    @SuppressWarnings("unchecked")
	private void logProperties(String typeProperties, Map theProperties) {

  		System.out.println("###################################################################################################################");
  		System.out.println("Measurement properties type: " + typeProperties);
		Iterator it=theProperties.keySet().iterator();
		while(it.hasNext()){
			Object aKey = it.next();
 			System.out.println("Measurement properties key: " + aKey.toString() + "  value: " + theProperties.get(aKey).toString());
	  	}
  		System.out.println("###################################################################################################################");
    }

    /**
     * Turns the inverse-association result into a chain in which each entry that has elements
     * becomes a node whose child is the node built just before it. With entries A, B, C the result
     * is C > B > A and C is returned. Entries without elements are skipped without breaking the
     * chain. On an exception the last built node is returned.
     */
    public ListNodeElement handleGetParentNodeRequest(String rsmID, String[] roleName) {  
  	
     	  ListNodeElement elem = null; 
     	  ListNodeElement previousElem = null;
	 	  try {
	     	  ParentNodesResponseDto rslt = new EnterpriseModelJSonAdapter().listParentTreeNodesObject(rsmID.replace("\\\\", "\\"));
	     	  if (rslt != null && rslt.getNodesForInverseAssociation() != null) {
		      	  for (int i=0;i<rslt.getNodesForInverseAssociation().length;i++) {
		      		  if (rslt.getNodesForInverseAssociation()[i].getElements()!= null) {
						elem= new ListNodeElement();
						elem.setInfo(new ListNodeElementInfo());
						elem.getInfo().setLabel(rslt.getNodesForInverseAssociation()[i].getElements().getInfo().getLabel());
						
		      		    String str="";
		      		    try  {  
		      				// Same type lookup as elsewhere: spaces are removed, and the raw type
		      				// is kept on any failure.
		      				str =  getBundleOne().getString((rslt.getNodesForInverseAssociation()[i].getElements().getInfo().getType()).replaceAll(" ", ""));
		      			} catch (Exception mre) {
		      				str = rslt.getNodesForInverseAssociation()[i].getElements().getInfo().getType();
		      			} 
		      		    
						elem.getInfo().setType(str);
						elem.getInfo().setResourceClass(rslt.getNodesForInverseAssociation()[i].getElements().getInfo().getResourceClass());
						elem.getInfo().setId(new ListNodeIdInfo());
						elem.getInfo().getId().setId(rslt.getNodesForInverseAssociation()[i].getElements().getInfo().getId().getId());
						elem.setParentId(rslt.getNodesForInverseAssociation()[i].getElements().getParentId());
						elem.setLeafNode(rslt.getNodesForInverseAssociation()[i].getElements().isLeafNode());
						elem.setDragToCanvas(rslt.getNodesForInverseAssociation()[i].getElements().isDragToCanvas());
						elem.setExpanded(rslt.getNodesForInverseAssociation()[i].getElements().isExpanded());
						
						// The node from the previous entry becomes this node's child, so the chain
						// grows upward and elem ends as the top.
						if (previousElem != null)
							elem.addChild(previousElem);
						previousElem = elem;
 		      		  }
		      	  }
		      	  if (roleName != null) {// remove stuff that are not allowed to be seen.
		      		elem = VizObjectHelper.getInstance().trimTreeData(elem,roleName,true); 
		          }
	     	  }
	     	 }catch (Exception e1) {
				  e1.printStackTrace();
				System.out.println("handleAsyncGetParentNodeRequest() exception: " + e1.toString());
			  }
	     	  return elem; 
      }
  
    /**
     * Finds the work equipment that owns a measurement value and builds its parent chain with
     * handleGetParentNodeRequest, without role trimming. It then hangs a new node for that
     * equipment at the bottom of the chain. Only the first work equipment in the response is used.
     * If the chain comes back null, null is returned and the equipment node is dropped.
     */
    public ListNodeElement getMeasurementParentHierarchy(String measurementID) {
       ListNodeElement lne = null;
       String equipmentID = null;
       
       try {
    	   // get the work equipment from the measurement value in the result dto
    	   WorkEqToMeasurementValueRespondeDto we2mvr= (WorkEqToMeasurementValueRespondeDto) new EnterpriseModelJSonAdapter().getWorkEquipmentFromMeasurementValue(measurementID);
     	   // Proceeds only on success with at least one work equipment; a missing or blank
     	   // equipment id skips the rest, and null is returned.
     	   if (we2mvr.isSuccess() && we2mvr.getWorkEquipmentDto()!= null && we2mvr.getWorkEquipmentDto().length > 0) {
     		  if (we2mvr.getWorkEquipmentDto()[0].getInfo() != null && we2mvr.getWorkEquipmentDto()[0].getInfo().getId() != null)
     			  equipmentID = we2mvr.getWorkEquipmentDto()[0].getInfo().getId().getId(); // get the workequipment id

     		  if (equipmentID != null && equipmentID.trim().length() > 0) {
     			  lne = handleGetParentNodeRequest(equipmentID,null);
    	    	 
     			  ListNodeElement lneOne = new ListNodeElement();
    	    	  lneOne.setWidgetType(we2mvr.getWorkEquipmentDto()[0].getWidgetType());
    	    	  lneOne.setTreeIcon(we2mvr.getWorkEquipmentDto()[0].getTreeIcon());
    	    	  lneOne.setInfo(new ListNodeElementInfo());
    	    	  lneOne.getInfo().setId(new ListNodeIdInfo());
    	    	  lneOne.getInfo().getId().setId(equipmentID);
    	    	  lneOne.getInfo().setLabel(we2mvr.getWorkEquipmentDto()[0].getInfo().getLabel());
    	    	  
       	    	  String str="";
       	    	  try  {  
       	    			str =  getBundleOne().getString((we2mvr.getWorkEquipmentDto()[0].getInfo().getType()).replaceAll(" ", ""));
     	    	  } catch (Exception mre) {
     	    			str = we2mvr.getWorkEquipmentDto()[0].getInfo().getType();
     	    	  } 
       	    	
    	    	  lneOne.getInfo().setType(str);
    	    	  lneOne.getInfo().setResourceClass(we2mvr.getWorkEquipmentDto()[0].getInfo().getResourceClass());
    	    	  // walk down to the deepest first child and attach the work equipment there
    	    	  ListNodeElement lneTemp = lne;
    	    	  // Follows the first child at each level, which in a chain built by
    	    	  // handleGetParentNodeRequest is the only child, and stops at the bottom node.
    	    	  while (lneTemp != null &&
    	    			 lneTemp.getChildren() != null && lneTemp.getChildren().size() > 0) 
    	    		  lneTemp = (ListNodeElement) lneTemp.getChildren().get(0);
    	    	  if (lneTemp != null)  
    	    		  lneTemp.addChild(lneOne);
    	    	  
     		  }
     	    }
       }catch (Exception e1) {
            e1.printStackTrace();
    	    System.out.println("getMeasurementParentHierarchy(String measurementID) measurementID: " + measurementID + " exception: " + e1.toString());
       }
       return lne;
       
    }
    
    /**
     * Empties the static cache so the next handleGetRSMTreeRequest rebuilds from the model, then
     * asks the worker to clear its cache and returns its answer. Being synchronized on the
     * singleton, it cannot run in the middle of a tree build or a model change edit.
     */
    public synchronized boolean clearCache() throws TransientException {
    	setCacheRootNode(null);
    	return getVizualizerWorker().clearCache();
  
    }
    
	/**
	 * Depth-first search below parentNode for a node whose id equals nodeId, ignoring case. It
	 * returns a two-element list of the match's parent and the match, or null; the first match in
	 * child order wins. A child that throws, for example one without info or id, is printed and
	 * skipped.
	 */
	private static ArrayList<ListNodeElement> findTreeNodeAmongChildren(ArrayList<ListNodeElement> children, ListNodeElement parentNode, String nodeId) {
		ArrayList<ListNodeElement> rslt=null;
		if (children != null) {
			for (int i=0;i<children.size() && rslt == null;i++) {
				try {
					if (children.get(i).getInfo().getId().getId().equalsIgnoreCase(nodeId)) {
						rslt=new ArrayList<ListNodeElement>();
						rslt.add(parentNode);
						rslt.add(children.get(i));
					} else {
						if (children.get(i).getChildren() != null) {
							rslt = findTreeNodeAmongChildren(children.get(i).getChildren(),children.get(i), nodeId); 
						}
					}
				}catch (Exception e1){
					e1.printStackTrace();
				}
			}
		}
		return rslt;
	}
	
	/**
	 * Removes the node with the given id from the cached tree, so later copies handed to callers
	 * no longer include it.
	 */
	public static void modelChangeDeleteEvent(String uri) {

	 // These edits change the shared cached tree in place and hold the helper's lock, as
	 // handleGetRSMTreeRequest does.
	 synchronized (getInstance()) {
	 // A null cache or a blank uri leaves everything unchanged.
	 if ( getCacheRootNode() != null && isValidID(uri)){
		 // The search starts at the root's children, so the root itself is never removed, and only
		 // the first matching node goes.
		 ArrayList<ListNodeElement> rslt= findTreeNodeAmongChildren(getCacheRootNode().getChildren(),getCacheRootNode(), uri);
		 if (rslt != null) {
			 ((ListNodeElement)rslt.get(0)).getChildren().remove((ListNodeElement)rslt.get(1));
		 }
	 }
	 }
  }

	/**
	 * Replaces the cached node with the given id by a freshly fetched one that keeps the old
	 * node's children. The fresh node is appended at the end of the parent's children, so its
	 * position among siblings changes. If the fetch returns null the cached node stays as it is.
	 * The model request runs while the lock is held.
	 */
	public static void modelChangeModifyEvent(String uri) {

		synchronized (getInstance()) {
		if (getCacheRootNode() != null && isValidID(uri)){
			ArrayList<ListNodeElement> rslt= findTreeNodeAmongChildren(getCacheRootNode().getChildren(),getCacheRootNode(), uri);
			if (rslt != null) {
				// get a fresh one
				ListNodeElement lne = getInstance().handleGetNodeRequest(uri, null );
				if (lne != null) {
					// Children are carried over because the node built by handleGetNodeRequest has
					// no children set.
					lne.setChildren(((ListNodeElement)rslt.get(1)).getChildren());
					
					((ListNodeElement)rslt.get(0)).getChildren().remove((ListNodeElement)rslt.get(1));
					((ListNodeElement)rslt.get(0)).getChildren().add(lne);
				}
			}
		}
		}
	}
	
    /**
     * Loaded on first use for the default locale; if the bundle is missing, getBundle throws
     * MissingResourceException, which every caller catches before falling back to the raw type.
     */
    private ResourceBundle getBundleOne() {
    	if (bundleOne == null) {
    		bundleOne = ResourceBundle.getBundle(BUNDLE_NAME);
    	}
    	return bundleOne;
    }
    
	/**
	 * Static and not synchronized itself; the callers in this class read it while holding the
	 * helper's lock.
	 */
	public static ListNodeElement getCacheRootNode() {
		return cacheRootNode;
	}

	/**
	 * Replaces the shared tree that later requests copy; null makes the next
	 * handleGetRSMTreeRequest rebuild it.
	 */
	public static void setCacheRootNode(ListNodeElement icacheRootNode) {
		cacheRootNode = icacheRootNode;
	}
	
	
}
