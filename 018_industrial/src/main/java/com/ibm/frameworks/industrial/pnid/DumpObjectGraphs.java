/*
 * Reads serialized dashboard diagrams, sorts their objects into plant instances, measurements and
 * connections, and merges the valid ones into one RDF object graph. The graph is sent as RDF XML
 * over JMS. handleDumpDiagrams drives the whole path: it loads each diagram's bytes into a freshly
 * wired dashboard diagram and fills per-diagram lists. It resolves connection endpoints to RSM IDs
 * through satisfyRSMLinkInfo and findInstanceByName, filters with the validity checks, and adds
 * deleted connections stored in the diagram's serializable properties. Queue names and correlation
 * ID must be set before the call, since they go straight to the facade.
 */
package com.ibm.frameworks.industrial.pnid;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.rdf.RDFConnection;
import com.ibm.frameworks.industrial.rdf.RDFObjectGraph;
import com.ibm.frameworks.industrial.rdf.RdfInstance;
import com.ibm.frameworks.industrial.rdf.RdfMeasurement;
import com.ibm.util.persistence.dto.TextBinaryDataDto;

import ilog.views.dashboard.IlvDashboardContext;
import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardEditor;
import ilog.views.diagrammer.project.IlvDiagrammerProject;
import ilog.views.sdm.model.IlvDefaultSDMLink;
import ilog.views.sdm.model.IlvDefaultSDMNode;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class DumpObjectGraphs {

	/**
	 * Key in the diagram's marked property map whose ArrayList value holds entries that are each
	 * turned into a connection sent with added set to false.
	 */
	public static final String DELETED_CONNECTION_KEY = "deletedConnections";

	private ArrayList<TextBinaryDataDto> dashboards;
	private String qcfName;
	private String outQName;
	private String inQName;
	private String correlID;
	
	/**
	 * @return the dashboards
	 */
	public ArrayList<TextBinaryDataDto> getDashboards() {
		return dashboards;
	}
	/**
	 * @param dashboards the dashboards to set
	 */
	public void setDashboards(ArrayList<TextBinaryDataDto> dashboards) {
		this.dashboards = dashboards;
	}
	/**
	 * Get's the PnidFacade EJB home
	 * @return IIFPnidFacadeLocalHome
	 * @throws CommandException 
	 */
	@SuppressWarnings("unused")
	private IIFPnidFacadeLocalHome getPnidFacadeHome() throws CommandException {
		// Looks up the local home through JNDI on every call. A NamingException is printed and
		// rethrown as a CommandExtendException carrying the formatted CDIIC103 message that names
		// the lookup path.
		InitialContext initContext = null;
		IIFPnidFacadeLocalHome pnidHome = null;

		try {
			initContext = new InitialContext();
			pnidHome = (IIFPnidFacadeLocalHome) initContext.lookup("java:comp/env/ejb/IIFPnidFacade"); //$NON-NLS-1$
			return pnidHome;
		} catch (NamingException ne) {
  		  	System.out.println("Naming exception getting IIFPnidFacadeLocalHome." + ne.toString());
			String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC103", new String[] {"java:comp/env/ejb/IIFPnidFacade"});
			throw new CommandExtendException(ne.getMessage(), "CDIIC103", str, ne);
		}
		
	}

	/**
	 * gets the incoming Q name for the text rdf
	 * @return
	 * @throws CommandException
	 */
	private String getRDFQInName() throws CommandException {
		String qInName = null;
		// The name comes from the message bundle; handleDumpDiagrams sends the extra text message
		// only when both this and the outgoing name are non-null.
		qInName = MessageHelper.getFormattedMessage(MessageHelper.solStudio, "pnidRDFQIn", null); //$NON-NLS-1$ 
		return qInName;
	}

	/**
	 * gets the outgoing Q name for the text rdf
	 * @return
	 * @throws CommandException
	 */
	private String getRDFQOutName() throws CommandException {
		String qOutName = null;
		qOutName = MessageHelper.getFormattedMessage(MessageHelper.solStudio, "pnidRDFQOut", null); //$NON-NLS-1$ 
		return qOutName;
	}

	/**
	 * Handles dumping RDF and sending on a JMS Queue
	 */
	@SuppressWarnings({"rawtypes", "deprecation"})
	public void handleDumpDiagrams() {
		IIFPnidFacadeLocalHome home = null;
		// One graph is shared by all diagrams, so the single message sent at the end carries the
		// valid items of every diagram together.
		RDFObjectGraph og = new RDFObjectGraph();
		HashMap hm = null;
		
		System.out.println("DumpObjectGraphs: Start");
		// size is called outside the per-diagram try, so a null dashboard list throws out of this
		// whole method.
		for (int i = 0; i < getDashboards().size(); i++) {
			// Each diagram has its own try, so a diagram that fails is printed and skipped. Items
			// it already added to og before failing, for example before the deleted-connection
			// step, stay in the graph.
			try {
				System.out.println("DumpObjectGraphs Diagram #: " + i);
				IlvDashboardEditor editor = new IlvDashboardEditor();
				IlvDiagrammerProject ilvdiagrammerproject1 = new IlvDiagrammerProject();
				IlvDashboardDiagram dd = new IlvDashboardDiagram(new IlvDashboardContext());
				
				editor.setCurrentDashboardDiagram(dd);
				dd.setModified(true);
				
				// The project is given the diagram's own data source and style sheet before
				// reading, so the binary load has a model to fill.
				ilvdiagrammerproject1.setDataSource(dd.getDataSource());
				ilvdiagrammerproject1.setStyleSheet(dd.getStyleSheet());
				dd.setProject(ilvdiagrammerproject1, false);
				 
				dd.putClientProperty("_IlvDiagrammer_StyleSheetModified", null);
				// The dto's text data bytes are read as the diagram's binary format.
				ByteArrayInputStream bais1 = new ByteArrayInputStream((getDashboards().get(i)).getTextData());
				dd.readBinary(bais1);
	
				// Now go through and get all of the objects and handle the accordingly
				ArrayList<RdfInstance> listInstances = new ArrayList<RdfInstance>();
				ArrayList<RDFConnection> listConnections = new ArrayList<RDFConnection>();
				ArrayList<RDFConnection> deletedConnections = new ArrayList<RDFConnection>();
				ArrayList<RdfMeasurement> listMeasurements = new ArrayList<RdfMeasurement>();
				
				Iterator iter = dd.getAllObjects();
				while (iter.hasNext()) {
					Object obj = iter.next();
					// The negated link test keeps links out of the node branch, so every link is
					// handled by the connection branch below.
					if (obj instanceof IlvDefaultSDMNode && !(obj instanceof IlvDefaultSDMLink)) {
					    IlvDefaultSDMNode node = (IlvDefaultSDMNode)obj;
					    
					    // A node with any one of the five measurement property names becomes a
					    // measurement, and every other node becomes an instance. For example, a
					    // node with UOM and Name is a measurement, while one with only label and
					    // rsmid is an instance.
					    if (isMeasurementNode(node.getPropertyNames())) {
					    	RdfMeasurement measurement = new RdfMeasurement();
					    	listMeasurements.add(measurement);
					    	// Names match case-insensitively and unlisted names are ignored.
					    	// HiHiLimit, LowLowLimit, RSMIDS and Name are copied here but do not
					    	// by themselves make a node a measurement. A null property value makes
					    	// toString throw, which drops the rest of the diagram.
					    	for (int j = 0; j < node.getPropertyNames().length; j++) {
					    		if ((node.getPropertyNames()[j]).equalsIgnoreCase("UOM")) {
					    			measurement.setUom(node.getProperty(node.getPropertyNames()[j]).toString());
					    		}
					    		else if ((node.getPropertyNames()[j]).equalsIgnoreCase("Tagid")) {
					    			measurement.setTagID(node.getProperty(node.getPropertyNames()[j]).toString());
					    		}
					    		else if ((node.getPropertyNames()[j]).equalsIgnoreCase("OPCDataType")) {
					    			measurement.setOpcDataType(node.getProperty(node.getPropertyNames()[j]).toString());
					    		}
					    		else if ((node.getPropertyNames()[j]).equalsIgnoreCase("HiLimit")) {
					    			measurement.setHighLimit(node.getProperty(node.getPropertyNames()[j]).toString());
					    		}
					    		else if ((node.getPropertyNames()[j]).equalsIgnoreCase("LowLimit")) {
					    			measurement.setLowLimit(node.getProperty(node.getPropertyNames()[j]).toString());
					    		}
					    		else if ((node.getPropertyNames()[j]).equalsIgnoreCase("HiHiLimit")) {
					    			measurement.setHighhighLimit(node.getProperty(node.getPropertyNames()[j]).toString());
					    		}
					    		else if ((node.getPropertyNames()[j]).equalsIgnoreCase("LowLowLimit")) {
					    			measurement.setLowlowLimit(node.getProperty(node.getPropertyNames()[j]).toString());
					    		}
					    		else if ((node.getPropertyNames()[j]).equalsIgnoreCase("RSMIDS")) {
					    			measurement.setRsmID(node.getProperty(node.getPropertyNames()[j]).toString());
					    		}
					    		else if ((node.getPropertyNames()[j]).equalsIgnoreCase("Name")) {
					    			measurement.setName(node.getProperty(node.getPropertyNames()[j]).toString());
					    		}
					    	}
					    }
					    else {
					    
						    RdfInstance i1 = new RdfInstance();
						    listInstances.add(i1);
						    
						    // Instance
						    i1.setNode_id(node.getID());					    
	
						    // Now dump out the properties
						    for (int j = 0; j < node.getPropertyNames().length; j++) {
								    if ((node.getPropertyNames()[j]).equalsIgnoreCase("label")) {
								    	i1.setLabel(node.getProperty(node.getPropertyNames()[j]).toString());
							    } else if ((node.getPropertyNames()[j]).equalsIgnoreCase("rsmid")) {
							    	i1.setRsmID(node.getProperty(node.getPropertyNames()[j]).toString());
							    } else if ((node.getPropertyNames()[j]).equalsIgnoreCase("connections")) {
							    	i1.setConnections(node.getProperty(node.getPropertyNames()[j]).toString());
							    } else if ((node.getPropertyNames()[j]).equalsIgnoreCase("measurements")) {
							    	i1.setMeasurements(node.getProperty(node.getPropertyNames()[j]).toString());
							    }
						    }
					    }
					} else if (obj instanceof IlvDefaultSDMLink) {
					    IlvDefaultSDMLink link = (IlvDefaultSDMLink)obj;
					    
					    // Links tagged Monitor, in any case, are skipped entirely; a null tag
					    // throws here and drops the diagram.
					    if (!(link.getTag()).equalsIgnoreCase("Monitor")) {
						    RDFConnection cd = new RDFConnection();
						    listConnections.add(cd);
						    // These endpoint IDs are what satisfyRSMLinkInfo later resolves to the
						    // RSM IDs of the instances at each end.
						    cd.setFromNodeID(link.getFrom().getID());
						    cd.setToNodeID(link.getTo().getID());
						    cd.setConnectionType(link.getTag());
						    cd.setId(link.getID());
						    for (int j = 0; j < link.getPropertyNames().length; j++) {
							    	if ((link.getPropertyNames()[j]).equalsIgnoreCase("FromCompositePin")) {
							    		cd.setFromConnectionPoint(link.getProperty(link.getPropertyNames()[j]).toString());
							    	}
							    	else if ((link.getPropertyNames()[j]).equalsIgnoreCase("ToCompositePin")) {
							    		cd.setToConnectionPoint(link.getProperty(link.getPropertyNames()[j]).toString());
							    	}
							    	else if ((link.getPropertyNames()[j]).equalsIgnoreCase("legacyFromConnURI")) {
							    		cd.setFromNodeURI(link.getProperty(link.getPropertyNames()[j]).toString());
							    	}
							    	else if ((link.getPropertyNames()[j]).equalsIgnoreCase("legacyToConnURI")) {
							    		cd.setToNodeURI(link.getProperty(link.getPropertyNames()[j]).toString());
							    	}
						    }
					    }
					}
				}
				
				// Satisfy the rsm id
				satisfyRSMLinkInfo(listInstances, listConnections);
				
				// now add the valid items to the object graph
				for (int j= 0; j < listInstances.size(); j++) {
					if (listInstances.get(j).isValidInstance())
						og.getInstanceData().getList().add(listInstances.get(j));
				}

				for (int j= 0; j < listConnections.size(); j++) {
					if (listConnections.get(j).isValidConnection())
						og.getConnectionData().getList().add(listConnections.get(j));
				}

				// Measurements are checked against og's whole instance list, which already holds
				// valid instances from earlier diagrams, so a measurement can match an instance
				// drawn in another diagram.
				for (int j= 0; j < listMeasurements.size(); j++) {
					if (isValidMeasurement(og.getInstanceData().getList(), listMeasurements.get(j)))
						og.getMeasurementData().getList().add(listMeasurements.get(j));
				}
				
				// now we need to try to get the serializable properties of the diagram and capture the 
				// deleted connections so they are sent marked as not added
				ArrayList<Object> objList = dd.getSerializableProperties();
				if (objList != null) {
					// Reset for each diagram so a map found in an earlier diagram is not reused.
					hm = null;
					for (int k = 0; k < objList.size(); k++) {
						if (objList.get(k) instanceof HashMap) {
							HashMap hmCopy = (HashMap)objList.get(k);
							// The first HashMap with a non-null IIFHashmap entry is used, and any
							// later ones are ignored.
							if (hmCopy.get("IIFHashmap") != null) {
								hm = hmCopy;
								break;
							}
						}
					}
					if (hm != null && hm.get(DELETED_CONNECTION_KEY) != null) {
						if (hm.get(DELETED_CONNECTION_KEY) instanceof ArrayList) {
							ArrayList list = (ArrayList)hm.get(DELETED_CONNECTION_KEY);
							iter = list.iterator();
							while (iter.hasNext()) {
								// Each entry's toString is handed to the RDFConnection
								// constructor. These connections never pass through
								// satisfyRSMLinkInfo.
								RDFConnection cd = new RDFConnection(iter.next().toString());
								deletedConnections.add(cd);
								cd.setAddedConnection(false);
							}
							// now add the valid deleted connections to the object graph
							for (int j= 0; j < deletedConnections.size(); j++) {
								if ((deletedConnections.get(j)).isValidConnection())
									og.getConnectionData().getList().add(deletedConnections.get(j));
							}
						}
					}
				}
			} catch (Exception e1) {
				System.out.println("Exception in DumpObjectGraphs: " + e1.toString());
			}
		}
		
		try {
			// Sending happens once after all diagrams, even when every diagram failed, in which
			// case whatever og holds (possibly nothing) is sent.
			home = getPnidFacadeHome();
			IIFPnidFacadeLocal facade = home.create();
			System.out.println("DumpObjectGraphs: " + og.toRdfXML());
			facade.sendJMSResults(og.toRdfXML(),
								getOutQName(),
								getInQName(),
								getCorrelID(),
								getQcfName());
			// The second send uses the bundle-configured queues but still the caller's correlation
			// ID and queue factory.
			if (getRDFQInName() != null &&
					getRDFQOutName() != null) {
				facade.sendTextJMSResults(og.toRdfXML(),
										  getRDFQOutName(),
										  getRDFQInName(),
										  getCorrelID(),
										  getQcfName());
			}
			System.out.println("DumpObjectGraphs: Done");
			
		} catch (Exception e1) {
			System.out.println("Exception in DumpObjectGraphs: " + e1.toString());
			
		}
		System.out.println("DumpObjectGraphs Done and Leaving ");

	}
	
	/**
	 * makes sure the measurement is part of the object graph
	 * @param list
	 * @param measurement
	 * @return
	 */
	private boolean isValidMeasurement(ArrayList<RdfInstance> list, RdfMeasurement measurement) {
		
		// Valid when the measurement's RSM ID contains some instance's RSM ID as a substring. For
		// example, a measurement with "A1,B2" matches an instance with "B2". An empty instance
		// list gives false, and a null RSM ID on either side throws.
		boolean isMeasurementValid = false;
		
		for (int i = 0; i < list.size(); i++) {
			if (measurement.getRsmID().contains((list.get(i)).getRsmID())) {
				isMeasurementValid = true;
				break;
			}
		}
		return isMeasurementValid;
	}

	/**
	 * determines if a node is a measurement
	 * @param propertyNames
	 * @return
	 */
	private boolean isMeasurementNode(String[] propertyNames) {
		// Names are null-checked and trimmed before the case-insensitive match. The break leaves
		// only the inner loop, but once the flag is true it stays true, so any one match decides
		// the result.
		boolean isMeasurement = false;
		String measurements[] = {"LowLimit", "HiLimit", "OPCDataType", "Tagid", "UOM",};
		
		for (int i= 0; i < propertyNames.length; i++) {
			for (int j = 0; j < measurements.length; j++) {
				if ((propertyNames[i]!= null) && (propertyNames[i].trim()).equalsIgnoreCase(measurements[j])) {
					isMeasurement = true;
					break;
				}
			}
		}
		return isMeasurement;
	}

	/**
	 * Satisfies the RSM id when possible
	 * @param instanceData
	 * @param connectionData
	 */
	private void satisfyRSMLinkInfo(ArrayList<RdfInstance> instanceData, ArrayList<RDFConnection> connectionData) {
		// to begin, lets run through the links, find the subject instance, then do it again for the object
		for (int i = 0; i < connectionData.size(); i++) {
			// Each end of each connection is looked up separately. An end with no matching
			// instance keeps its RSM ID unset, and the work grows as connections times instances.
			RdfInstance inst = findInstanceByName(instanceData, (connectionData.get(i)).getFromNodeID());
			if (inst != null) {
				(connectionData.get(i)).setFromRSMID(inst.getRsmID());
			}
			inst = findInstanceByName(instanceData, (connectionData.get(i)).getToNodeID());
			if (inst != null) {
				(connectionData.get(i)).setToRSMID(inst.getRsmID());
			}
		}

	}

	/**
	 * finds an instance by name (so if an instance is linked to another instance, we may need to get the 
	 * rsm id for the target)
	 * @param instanceData
	 * @param fromNodeID
	 * @return
	 */
	private RdfInstance findInstanceByName(ArrayList<RdfInstance> instanceData, String fromNodeID) {
		// Returns the first instance whose node ID equals the given ID ignoring case, or null when
		// none does. An instance with a null node ID throws here.
		for (int i = 0; i < instanceData.size(); i++) {
			if (((instanceData.get(i)).getNode_id()).equalsIgnoreCase(fromNodeID)) {
				return instanceData.get(i);
			}
		}

		return null;
	}

	/**
	 * @return the inQName
	 */
	public String getInQName() {
		return inQName;
	}
	/**
	 * @param inQName the inQName to set
	 */
	public void setInQName(String inQName) {
		this.inQName = inQName;
	}
	/**
	 * @return the outQName
	 */
	public String getOutQName() {
		return outQName;
	}
	/**
	 * @param outQName the outQName to set
	 */
	public void setOutQName(String outQName) {
		this.outQName = outQName;
	}
	/**
	 * @return the qcfName
	 */
	public String getQcfName() {
		return qcfName;
	}
	/**
	 * @param qcfName the qcfName to set
	 */
	public void setQcfName(String qcfName) {
		this.qcfName = qcfName;
	}
	/**
	 * @return the correlID
	 */
	public String getCorrelID() {
		return correlID;
	}
	/**
	 * @param correlID the correlID to set
	 */
	public void setCorrelID(String correlID) {
		this.correlID = correlID;
	}
	
}
