/*
 * Connects to a GDA server and, for each equipment type listed in main, finds cim:WorkEquipment
 * instances whose TypeOfEquipment string equals that type, writing details of those with
 * measurement values to a text report. Control runs main → createGDAObject → getClassResourceID →
 * getInstances_Filtered once per type. getInstances_Filtered builds an AND filter through
 * createFilterNode_String, pages through the matches ten at a time, and runs a join query in
 * hasMeasurementValues for each one before calling printInstanceProperties. All queries share
 * m_gdaObject, so createGDAObject must succeed first and destroyGDAObject must come last. Report
 * lines go to outStream and progress messages to System.out.
 */
import com.ibm.DAFDescriptions.ResourceDescription;
import com.ibm.DAFDescriptions.ResourceDescriptionIterator;
import com.ibm.DAFDescriptions.ResourceDescriptionSequence;
import com.ibm.DAFDescriptions.SimpleValue;
import com.ibm.DAFDescriptions.SimpleValue_tagV;
import com.ibm.DAFIdentifiers.LookupError;
import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.DAFIdentifiers.ResourceIDSequence;
import com.ibm.DAFIdentifiers.URISequence;
import com.ibm.DAFQuery.Association;
import com.ibm.DAFQuery.QueryError;
import com.ibm.DAFQuery.UnknownAssociation;
import com.ibm.DAFQuery.UnknownResource;
import com.ibm.GDAExtendedQuery.AssociationJoin;
import com.ibm.GDAExtendedQuery.Join;
import com.ibm.GDAExtendedQuery.JoinSequence;
import com.ibm.GDAExtendedQuery.Join_u;
import com.ibm.GDAExtendedQuery.ResourceDescriptionSequenceIterator;
import com.ibm.GDAExtendedQuery.ResourceDescriptionSequences;
import com.ibm.GDAExtensions.ExtendedGDAObject;
import com.ibm.GDAFilteredQuery.FilterNode;
import com.ibm.GDAFilteredQuery.FilterNode_n;
import com.ibm.GDAFilteredQuery.FilterNodes;
import com.ibm.GDAFilteredQuery.OpFilterNode;
import com.ibm.GDAFilteredQuery.PropertyFilterNode;
import com.ibm.GDAFilteredQuery.ValueFilterNode;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

public class TestEquipmentFiltered {
	/**
	 * Set by createGDAObject and dereferenced by every query method, so any of them called before
	 * a successful createGDAObject throws NullPointerException.
	 */
	public ExtendedGDAObject m_gdaObject = null;
	/**
	 * Receives the report lines; when the file cannot be opened, the constructor prints the stack
	 * trace and this stays null.
	 */
	PrintStream outStream = null;

	public TestEquipmentFiltered() {
		try {
			// The path comes from the gda.outDir system property, defaulting to the current
			// directory; for example -Dgda.outDir=out gives out/TestEquipmentFiltered.txt.
			outStream = new PrintStream(new FileOutputStream(
					System.getProperty("gda.outDir", ".") + "/TestEquipmentFiltered.txt"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	public boolean createGDAObject() {
		boolean ret = true;
		// Only the host is configurable, through the gda.host property (default localhost); the
		// other connection arguments are fixed strings passed unchanged.
		m_gdaObject = ExtendedGDAObject.getInstance(System.getProperty("gda.host", "localhost"),
				"uib.server", "UIB", "{2187210E-F4254FB2-967E2F55-524BA4FF}",
				"///UIB/GDASERVER46F42010022F0020");
		// Success means only that getInstance returned a non-null object.
		if (m_gdaObject == null) {
			ret = false;
		}
		return ret;
	}

	/**
	 * Precondition: createGDAObject returned true, otherwise m_gdaObject is null here.
	 */
	public void destroyGDAObject() {
		m_gdaObject.DestroyExtendedGDAObject();
	}

	/**
	 * Two IDs are equal only when all four parts match: container high and low, and fragment high
	 * and low.
	 */
	public boolean checkEqualresourceIDs(ResourceID id1, ResourceID id2) {
		boolean ret = false;
		if (id1.getContainer().getHigh() == id2.getContainer().getHigh()
				&& id1.getContainer().getLow() == id2.getContainer().getLow()
				&& id1.getFragment().getHigh() == id2.getFragment().getHigh()
				&& id1.getFragment().getLow() == id2.getFragment().getLow()) {
			ret = true;
		}
		return ret;
	}

	/**
	 * Linear search over the description's property/value pairs; returns the first value whose
	 * property ID matches, or null when the property is absent, so callers that dereference the
	 * result need the property to be present.
	 */
	public SimpleValue findValue(ResourceDescription resDesc, ResourceID rid) {
		SimpleValue v = null;
		for (int i = 0; i < resDesc.getValues().size(); i++) {
			if (checkEqualresourceIDs(rid, resDesc.getValues().get(i)
					.getProperty())) {
				v = resDesc.getValues().get(i).getValue();
				break;
			}
		}
		return v;
	}

	/**
	 * An ID whose four parts are all zero counts as invalid; any other combination counts as
	 * valid.
	 */
	public boolean checkValidResourceID(ResourceID id) {
		boolean ret = true;

		if ((id.getContainer().getHigh() == 0)
				&& (id.getContainer().getLow() == 0)
				&& (id.getFragment().getHigh() == 0)
				&& (id.getFragment().getLow() == 0)) {

			ret = false;
		}
		return ret;
	}

	/**
	 * Stops at the first invalid ID and returns false; an empty sequence returns true.
	 */
	public boolean checkValidIdSeq(ResourceIDSequence idSeq) {
		boolean ret = true;
		for (int i = 0; i < idSeq.size(); i++) {
			ResourceID rid = idSeq.get(i);
			if (!checkValidResourceID(rid)) {
				ret = false;
				break;
			}
		}
		return ret;
	}

	/**
	 * Resolves four property URIs to IDs, fetches their values for one instance, and writes the
	 * URI and the name to the report.
	 */
	public void printInstanceProperties(ResourceID instanceId) {
		int propIndex = 0;
		System.out.println("getting instance properties.......");

		// Creating Property List for getting IDs
		URISequence propUriSeq = new URISequence();
		// The post-increment places the URIs at positions 0 to 3, and the idSeq.get(0..3) lookups
		// below rely on that order.
		propUriSeq.add(propIndex++, "daf:URI");
		propUriSeq.add(propIndex++, "rdf:type");
		propUriSeq.add(propIndex++, "cim:IdentifiedObject.name");
		propUriSeq.add(propIndex++, "cim:WorkEquipment.TypeOfEquipment");
		// Getting IDs

		try {
			ResourceIDSequence idSeq = m_gdaObject.get_resource_ids(propUriSeq);
			// A URI that does not resolve comes back as an invalid ID rather than as an exception,
			// so the sequence is checked before any value is fetched.
			if (checkValidIdSeq(idSeq)) {
				// Printing Instance Properties
				ResourceDescription resDesc = m_gdaObject.get_values(
						instanceId, idSeq);
				// Accessing uri
				SimpleValue vProp = findValue(resDesc, idSeq.get(0));
				outStream.println("URI : " + vProp.getV().getUri_value());
				// Accessing Type
				vProp = findValue(resDesc, idSeq.get(1));
				vProp.getV().getResource_value();
				// Accessing name
				vProp = findValue(resDesc, idSeq.get(2));
				outStream.println("Name : " + vProp.getV().getString_value());
				// Accessing Type of Equipment
				vProp = findValue(resDesc, idSeq.get(3));
			} else {
				// Caught by the generic handler below, so the caller sees only a printed stack
				// trace and never an exception.
				throw new Exception(
						"Invalid resourceIDs. Check the uri of the propertyList");
			}
		} catch (LookupError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("Exiting Instance Properties");
	}

	/**
	 * Follows cim:PhysicalEntity.Contains_PhysicalEntity from the instance and prints the
	 * properties of each related resource.
	 */
	public void printAssociations(ResourceID instanceId) {
		System.out.println("Trying to get associations... ");
		try {
			URISequence assocUriSeq = new URISequence();
			int ii = 0;
			assocUriSeq.add(ii++,
					"cim:PhysicalEntity.Contains_PhysicalEntity");
			ResourceIDSequence idSeq = m_gdaObject
					.get_resource_ids(assocUriSeq);

			if (checkValidIdSeq(idSeq)) {
				Association aAssoc = new Association();
				aAssoc.setInverse(false);
				// The association keeps the resolved ID, so idSeq can be reused for the property
				// list below.
				aAssoc.setProperty(idSeq.get(0));

				assocUriSeq = new URISequence();
				ii = 0;
				assocUriSeq.add(ii++, "daf:URI");
				assocUriSeq.add(ii++, "rdf:type");

				System.out.println("Getting Associations");
				// Getting IDs
				idSeq = m_gdaObject.get_resource_ids(assocUriSeq);
				System.out.println("Finally getting Associationa......");
				// Getting associations iterator
				ResourceDescriptionIterator itr = m_gdaObject
						.get_related_values(idSeq, aAssoc, instanceId);
				System.out.println("Got Associations");
				boolean b = true;
				// next_n fills a fresh sequence with up to 10 descriptions, and its return value
				// decides whether another batch is requested.
				while (b) {
					ResourceDescriptionSequence associationData = new ResourceDescriptionSequence();
					b = itr.next_n(10, associationData);
					for (int i = 0; i < associationData.size(); i++) {
						ResourceID vAssoc_ID = associationData.get(i).getId();
						System.out.println("********Association Start********");
						printInstanceProperties(vAssoc_ID);
						System.out.println("******** Association End ********\n");
					}
				}
				itr.destroy();
			} else {
				throw new Exception(
						"Invalid resourceIDs. Check the uri of the propertyList");
			}
		} catch (LookupError e) {
			e.printStackTrace();
		} catch (QueryError e) {
			e.printStackTrace();
		} catch (UnknownAssociation e) {
			e.printStackTrace();
		} catch (UnknownResource e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lists the instances of classID whose propertyURI value equals propertyValue, and prints each
	 * one that has measurement values.
	 */
	public void getInstances_Filtered(ResourceID classID, String propertyURI,
			String propertyValue) {

		outStream.println("Equipment Type : " + propertyValue);
		// printing instance properties
		try {
			// Getting property IDs for the instance
			URISequence uriSeq = new URISequence();
			int ii = 0;
			uriSeq.add(ii++, "daf:URI");
			// The name is read below at index 1 of each description's values, which matches the
			// position of this URI in the request.
			uriSeq.add(ii++, "cim:IdentifiedObject.name");

			ResourceIDSequence idSeq = m_gdaObject.get_resource_ids(uriSeq);
			System.out.println("Getting extent values");
			FilterNode filterNode = new FilterNode();
			// Fills filterNode in place with an AND of the property and the value.
			createFilterNode_String(filterNode, classID, propertyURI,
					propertyValue);
			ResourceDescriptionIterator itr = m_gdaObject
					.get_filtered_extent_values(idSeq, classID, filterNode);
			boolean b = true;
			// Counts only the instances that pass hasMeasurementValues, so the report numbers the
			// printed instances 1, 2, 3 and so on without gaps.
			int count = 1;
			// Iterating over the Values

			while (b) {
				ResourceDescriptionSequence instanceData = new ResourceDescriptionSequence();
				// Each batch holds up to 10 instances, and the loop runs until next_n returns
				// false.
				b = itr.next_n(10, instanceData);
				System.out.println("Number of Instances : "
						+ instanceData.size());
				for (int i = 0; i < instanceData.size(); i++) {
					ResourceID instance_ID = instanceData.get(i).getId();
					String instance_Name = instanceData.get(i).getValues()
							.get(1).getValue().getV().getString_value();
					System.out.println("Got Instance.... :::" + instance_Name);
					// just Print the properties if measurement values are there
					if (hasMeasurementValues(instance_Name)) {
						outStream.println("Printing Instance : " + count++);
						printInstanceProperties(instance_ID);
					}
				}
			}
			itr.destroy();
		} catch (LookupError e) {
			e.printStackTrace();
		} catch (QueryError e) {
			e.printStackTrace();
		} catch (UnknownResource e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a three-node tree: a root op node (type 1, op 3) whose two children are a property
	 * node (type 2) naming the property and class, followed by a value node (type 3) holding the
	 * string. For example, TypeOfEquipment with "Pump" gives AND(property TypeOfEquipment of the
	 * class, "Pump").
	 */
	public void createFilterNode_String(FilterNode fNode, ResourceID classId,
			String propertyURI, String propertyValue) {
		try {
			System.out.println("creating Filter Node");
			// Getting the property ID
			URISequence uriSeq = new URISequence();
			uriSeq.add(0, propertyURI);

			// Only index 0 is read, because exactly one URI was requested.
			ResourceIDSequence idSeq = m_gdaObject.get_resource_ids(uriSeq);

			// Writes the four parts of the resolved ID to the console for diagnosis.
			System.out.println("ID :::: "
					+ idSeq.get(0).getContainer().getHigh() + "::"
					+ idSeq.get(0).getContainer().getLow() + "::"
					+ idSeq.get(0).getFragment().getHigh() + "::"
					+ idSeq.get(0).getFragment().getLow());

			fNode.setType((byte) 1);
			FilterNode_n fNode_n = new FilterNode_n();
			fNode.setN(fNode_n);
			OpFilterNode opNode = new OpFilterNode();
			fNode_n.setOp_node(opNode);

			opNode.setOp((byte) 3); // to take logical AND of the conditions.
			FilterNodes ops = new FilterNodes();
			opNode.setNodes(ops);

			FilterNode fpropNode = new FilterNode();
			// The children are added in order: property node at index 0, value node at index 1.
			ops.add(0, fpropNode);

			fpropNode.setType((byte) 2);
			FilterNode_n fpropNode_n = new FilterNode_n();
			fpropNode.setN(fpropNode_n);

			PropertyFilterNode prop = new PropertyFilterNode();
			fpropNode_n.setProperty_node(prop);

			prop.setProperty_id(idSeq.get(0));

			prop.setClass_id(classId);

			FilterNode fValueNode = new FilterNode();
			ops.add(1, fValueNode);
			fValueNode.setType((byte) 3);
			FilterNode_n fValueNode_n = new FilterNode_n();
			fValueNode.setN(fValueNode_n);
			ValueFilterNode value = new ValueFilterNode();
			fValueNode_n.setValue_node(value);
			SimpleValue sv = new SimpleValue();
			value.setValue(sv);
			// Type 3 is paired with setString_value; hasMeasurementValues builds its name value
			// the same way.
			sv.setType((byte) 3);
			SimpleValue_tagV v = new SimpleValue_tagV();
			sv.setV(v);
			v.setString_value(propertyValue);
			System.out.println("FilterNodeCreated");
		} catch (LookupError e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true when the join WorkEquipment → Measurement → MeasurementValue yields rows for a
	 * WorkEquipment whose IdentifiedObject.name equals the argument. getInstances_Filtered passes
	 * the instance name here.
	 */
	public boolean hasMeasurementValues(String uri) {
		System.out.println("Checking for measurement values");
		boolean b = false;
		try {
			URISequence uriSeq = new URISequence();

			// The nine URIs are resolved in one call, and the get(0..8) assignments below follow
			// the order in which they were added.
			uriSeq.add("cim:ProductionUnit");
			uriSeq.add("cim:WorkEquipment");
			uriSeq.add("cim:Measurement");
			uriSeq.add("cim:MeasurementValue");
			uriSeq.add("cim:IdentifiedObject.name");
			uriSeq.add("cim:WorkCenter.Contains_Equipment");
			uriSeq.add("cim:WorkEquipment.measurement");
			uriSeq.add("cim:Measurement.HasA_MeasurementValue");
			uriSeq.add("rdf:type");

			ResourceIDSequence idSeq = m_gdaObject.get_resource_ids(uriSeq);
			// Guards the nine get calls against a shorter result.
			if (idSeq.size() != 9) {
				System.out.println("Failed retrieving IDs");
				return false;
			}
			ResourceID idWCName = idSeq.get(0);
			ResourceID idWorkEquipment = idSeq.get(1);
			ResourceID idMeasurement = idSeq.get(2);
			ResourceID idMV = idSeq.get(3);
			ResourceID idIOName = idSeq.get(4);
			ResourceID idCont_Equipment = idSeq.get(5);
			ResourceID idWEMeas = idSeq.get(6);
			ResourceID idMHasAMV = idSeq.get(7);
			ResourceID type = idSeq.get(8);

			// creating joins
			// Null resource ID
			ResourceID RID_NULL = new ResourceID();
			RID_NULL.getContainer().setHigh(0);
			RID_NULL.getContainer().setLow(0);
			RID_NULL.getFragment().setHigh(0);
			RID_NULL.getFragment().setLow(0);

			// Join type 0. Both sides project the name and rdf:type, and the association is
			// WorkEquipment.measurement followed forward from WorkEquipment as the left class.
			Join joinWEtoMeas = new Join();
			joinWEtoMeas.setJoinType((byte) 0);
			joinWEtoMeas.setLeftProperties(new ResourceIDSequence());
			joinWEtoMeas.getLeftProperties().add(idIOName);
			joinWEtoMeas.getLeftProperties().add(type);
			joinWEtoMeas.setRightProperties(new ResourceIDSequence());
			joinWEtoMeas.getRightProperties().add(idIOName);
			joinWEtoMeas.getRightProperties().add(type);
			joinWEtoMeas.setU(new Join_u());
			joinWEtoMeas.getU().setAssocJoin(new AssociationJoin());
			joinWEtoMeas.getU().getAssocJoin().setAssoc(new Association());
			joinWEtoMeas.getU().getAssocJoin().getAssoc().setProperty(idWEMeas);
			joinWEtoMeas.getU().getAssocJoin().getAssoc().setType(RID_NULL);
			joinWEtoMeas.getU().getAssocJoin().getAssoc().setInverse(false);
			joinWEtoMeas.getU().getAssocJoin().setLeftClass(idWorkEquipment);

			// Continues the chain from Measurement through Measurement.HasA_MeasurementValue, with
			// the same projected properties.
			Join joinMeastoMV = new Join();
			joinMeastoMV.setJoinType((byte) 0);
			joinMeastoMV.setLeftProperties(new ResourceIDSequence());
			joinMeastoMV.getLeftProperties().add(idIOName);
			joinMeastoMV.getLeftProperties().add(type);
			joinMeastoMV.setRightProperties(new ResourceIDSequence());
			joinMeastoMV.getRightProperties().add(idIOName);
			joinMeastoMV.getRightProperties().add(type);
			joinMeastoMV.setU(new Join_u());
			joinMeastoMV.getU().setAssocJoin(new AssociationJoin());
			joinMeastoMV.getU().getAssocJoin().setAssoc(new Association());
			joinMeastoMV.getU().getAssocJoin().getAssoc().setProperty(idMHasAMV);
			joinMeastoMV.getU().getAssocJoin().getAssoc().setType(RID_NULL);
			joinMeastoMV.getU().getAssocJoin().getAssoc().setInverse(false);
			joinMeastoMV.getU().getAssocJoin().setLeftClass(idMeasurement);

			// The joins are added in chain order, WorkEquipment to Measurement first and then
			// Measurement to MeasurementValue.
			JoinSequence joins = new JoinSequence();
			joins.add(joinWEtoMeas);
			joins.add(joinMeastoMV);

			// creating filter nodes
			FilterNode filtNode = new FilterNode();

			// creating filter node for the name value
			FilterNode nameValueFilter = new FilterNode();
			nameValueFilter.setType((byte) 3); // Value_node
			nameValueFilter.setN(new FilterNode_n());
			nameValueFilter.getN().setValue_node(new ValueFilterNode());
			nameValueFilter.getN().getValue_node().setValue(new SimpleValue());
			nameValueFilter.getN().getValue_node().getValue().setType((byte) 3);
			nameValueFilter.getN().getValue_node().getValue()
					.setV(new SimpleValue_tagV());
			nameValueFilter.getN().getValue_node().getValue().getV()
					.setString_value(uri);

			//creating filter node for property value
			FilterNode propertyFilter = new FilterNode();
			propertyFilter.setType((byte) 2); // Property Node
			propertyFilter.setN(new FilterNode_n());
			propertyFilter.getN().setProperty_node(new PropertyFilterNode());
			propertyFilter.getN().getProperty_node().setClass_id(idWorkEquipment);
			propertyFilter.getN().getProperty_node().setProperty_id(idIOName);

			// The root AND combines the name value with the WorkEquipment name property, so the
			// joins are limited to equipment with that name.
			filtNode.setType((byte) 1); // op_node
			filtNode.setN(new FilterNode_n());
			filtNode.getN().setOp_node(new OpFilterNode());
			filtNode.getN().getOp_node().setOp((byte) 3); // '&'
			filtNode.getN().getOp_node().setNodes(new FilterNodes());
			filtNode.getN().getOp_node().getNodes().add(nameValueFilter);
			filtNode.getN().getOp_node().getNodes().add(propertyFilter);

			// Finally get_join_values
			System.out.println("getting join values");
			ResourceDescriptionSequenceIterator rdsItr = m_gdaObject
					.get_join_values(joins, filtNode);
			ResourceDescriptionSequences rdSeqs = new ResourceDescriptionSequences();
			// Only the first batch of up to 10 is read, which is enough for a yes/no answer.
			rdsItr.next_n(10, rdSeqs);

			System.out.println("RDSEQs size ::" + rdSeqs.size());

			// Any non-empty batch counts; for example, 3 rows gives true and 0 rows leaves false.
			if(rdSeqs.size()>0)
				b = true;

			rdsItr.destroy();
		} catch (LookupError e) {
			e.printStackTrace();
		} catch (UnknownResource e) {
			e.printStackTrace();
		} catch (UnknownAssociation e) {
			e.printStackTrace();
		} catch (QueryError e) {
			e.printStackTrace();
		}
		// False is also returned when any of the caught query errors occurred.
		return b;
	}

	/**
	 * Returns null when the URI resolves to an invalid ID or the lookup fails, and main checks for
	 * that null.
	 */
	public ResourceID getClassResourceID(String classURI) {
		ResourceID classID = null;
		try {
			URISequence uriSeq = new URISequence();
			uriSeq.add(0, classURI);
			ResourceIDSequence idSeq = m_gdaObject.get_resource_ids(uriSeq);
			if (checkValidIdSeq(idSeq)) {
				classID = idSeq.get(0);
			} else {
				System.out.println("getClassResourceID : Invalid resource Id");
			}
		} catch (LookupError e) {
			e.printStackTrace();
		}
		return classID;
	}

	public static void main(String[] args) {
		// Load the native GDA library
		System.loadLibrary("GDAJNI");
		System.out.println("Library Loaded");
		TestEquipmentFiltered test = new TestEquipmentFiltered();
		// "Transmitter" appears twice, so that type is queried twice and reported twice.
		String[] equipmentTypes = { "Transmitter", "Shutdown Valve", "Valve",
				"Safety Valve", "Switch", "Relay", "Readout Device",
				"Controller", "Viewing Device", "Pump", "Transmitter",
				"Well/Probe" };
		if (test.createGDAObject()) {
			ResourceID rid = test.getClassResourceID("cim:WorkEquipment");
			if (rid != null) {
				System.out.println("RID is not equal to null");
				for (int i = 0; i < equipmentTypes.length; i++) {
					test.getInstances_Filtered(rid,
							"cim:WorkEquipment.TypeOfEquipment",
							equipmentTypes[i]);
				}
			} else {
				System.out.println("Class ResourceID  is null");
			}
			// Reached only after a successful createGDAObject, which is the precondition of
			// destroyGDAObject.
			test.destroyGDAObject();
		} else {
			System.out.println("GDAObject could not be created");
		}
		System.out.println("Terminating UIB");
	}
}
