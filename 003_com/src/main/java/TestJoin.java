/*
 * Runs a three-step association join on a GDA server across ProductionUnit, WorkEquipment,
 * Measurement and MeasurementValue, filtered on the production unit name "System 13", and prints
 * each returned resource with its rdf:type and name. main resolves the needed URIs to ResourceIDs,
 * builds the joins and the filter tree, then pages through the result iterator. For each resource,
 * printInstanceProperties opens its own GDA object to fetch the name. findValue,
 * checkEqualresourceIDs and the validity checks compare ResourceIDs part by part on container and
 * fragment high and low.
 */
import com.ibm.DAFDescriptions.ResourceDescription;
import com.ibm.DAFDescriptions.ResourceDescriptionSequence;
import com.ibm.DAFDescriptions.SimpleValue;
import com.ibm.DAFDescriptions.SimpleValue_tagV;
import com.ibm.DAFIdentifiers.LookupError;
import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.DAFIdentifiers.ResourceIDSequence;
import com.ibm.DAFIdentifiers.URISequence;
import com.ibm.DAFQuery.Association;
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

public class TestJoin {

	/**
	 * Test join using associations
	 */
	public static void main(String[] args) {
		try {
			System.loadLibrary("GDAJNI");
			
			ExtendedGDAObject m_pGDAObject;
			
			// The host comes from the gda.host system property, defaulting to localhost; a null
			// result ends the run on the next check.
			m_pGDAObject = ExtendedGDAObject.getInstance(System.getProperty("gda.host", "localhost"), "uib.server", "UIB", "{2187210E-F4254FB2-967E2F55-524BA4FF}","///UIB/GDASERVER46F42010022F0020");
			if (m_pGDAObject == null) {
				System.out.println("Failed to get GDA Object");
				return;
			}
			//Get the ResourceIDs for the URIs
			URISequence uriSeq = new URISequence();
			uriSeq.add("cim:ProductionUnit");
			uriSeq.add("cim:WorkEquipment");
			uriSeq.add("cim:Measurement");
			uriSeq.add("cim:MeasurementValue");
			uriSeq.add("cim:IdentifiedObject.name");
			uriSeq.add("cim:WorkCenter.Contains_Equipment");
			uriSeq.add("cim:WorkEquipment.measurement");
			uriSeq.add("cim:Measurement.HasA_MeasurementValue");
			uriSeq.add("rdf:type");	
			
			ResourceIDSequence idSeq = m_pGDAObject.get_resource_ids(uriSeq);
			// The ids below are read by fixed position 0 to 8 in the order the URIs were added, so
			// any count other than nine stops the run before those reads.
			if (idSeq.size() != 9) {
				System.out.println("Failed retrieving IDs");
				return;
			}
			
			ResourceID idProductionUnit = idSeq.get(0);
			ResourceID idWorkEquipment = idSeq.get(1);
			ResourceID idMeasurement = idSeq.get(2);
			ResourceID idMeasurementValue = idSeq.get(3);			
			ResourceID idIOName = idSeq.get(4);			
			ResourceID idWCContE = idSeq.get(5);
			ResourceID idWEMeas = idSeq.get(6);
			ResourceID idMHasAMV = idSeq.get(7);
			ResourceID type = idSeq.get(8);

			//create joins - Join1
			ResourceID RID_NULL = new ResourceID();
			RID_NULL.getContainer().setHigh(0);
			RID_NULL.getContainer().setLow(0);
			RID_NULL.getFragment().setHigh(0);
			RID_NULL.getFragment().setLow(0);

			Join joinProdUtoWE = new Join();
			// Each join uses join type 0 and asks for the name and rdf:type properties on both
			// sides; the rdf:type value is what findValue looks up in the result loop.
			joinProdUtoWE.setJoinType(0);
			joinProdUtoWE.setLeftProperties(new ResourceIDSequence());
			joinProdUtoWE.getLeftProperties().add(idIOName);
			joinProdUtoWE.getLeftProperties().add(type);
			joinProdUtoWE.setRightProperties(new ResourceIDSequence());
			joinProdUtoWE.getRightProperties().add(idIOName);
			joinProdUtoWE.getRightProperties().add(type);			
			
			joinProdUtoWE.setU(new Join_u());
			
			// Links the two sides through cim:WorkCenter.Contains_Equipment, not inverted, with
			// ProductionUnit named as the left class.
			joinProdUtoWE.getU().setAssocJoin(new AssociationJoin());
			joinProdUtoWE.getU().getAssocJoin().setAssoc(new Association());
			joinProdUtoWE.getU().getAssocJoin().getAssoc().setProperty(idWCContE);
			joinProdUtoWE.getU().getAssocJoin().getAssoc().setType(RID_NULL);
			joinProdUtoWE.getU().getAssocJoin().getAssoc().setInverse(false);
			joinProdUtoWE.getU().getAssocJoin().setLeftClass(idProductionUnit); // Left class is Production Unit
			
			// join2
			Join joinWEtoMeas = new Join();
			joinWEtoMeas.setJoinType(0);
			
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
			
			//join3
			Join joinMeastoMV = new Join();
			joinMeastoMV.setJoinType(0);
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
		
			//create join sequence
			JoinSequence joins = new JoinSequence();			
			joins.add(joinProdUtoWE);
			joins.add(joinWEtoMeas);
			joins.add(joinMeastoMV);			
			
			//create filters
			FilterNode filtNode = new FilterNode();
		
			// Value filter
			FilterNode nameValueFilter = new FilterNode();
			//Add a value filterNode
			nameValueFilter.setType(3);
			nameValueFilter.setN(new FilterNode_n());
			nameValueFilter.getN().setValue_node(new ValueFilterNode());
			nameValueFilter.getN().getValue_node().setValue(new SimpleValue());
			nameValueFilter.getN().getValue_node().getValue().setType(3); // string value
			nameValueFilter.getN().getValue_node().getValue().setV(new SimpleValue_tagV());
			nameValueFilter.getN().getValue_node().getValue().getV().setString_value("System 13");

			// Property Filter
			FilterNode propertyFilter = new FilterNode();
			//Add a property filterNode
			propertyFilter.setType(2);
			propertyFilter.setN(new FilterNode_n());
			propertyFilter.getN().setProperty_node(new PropertyFilterNode());
			// Ties the property node to the name property of ProductionUnit, so the "System 13"
			// value node is compared against production unit names.
			propertyFilter.getN().getProperty_node().setClass_id(idProductionUnit);
			propertyFilter.getN().getProperty_node().setProperty_id(idIOName);
			
			// Operator node combining the value and property filters
			filtNode.setType(1);
			filtNode.setN(new FilterNode_n());
			filtNode.getN().setOp_node(new OpFilterNode());
			// Operator code 9 applies to the two child nodes in the order added: the value node
			// first, then the property node.
			filtNode.getN().getOp_node().setOp(9);
			filtNode.getN().getOp_node().setNodes(new FilterNodes());
			filtNode.getN().getOp_node().getNodes().add(nameValueFilter);
			filtNode.getN().getOp_node().getNodes().add(propertyFilter);	
			
			//Perform join			
			ResourceDescriptionSequenceIterator rdsItr = m_pGDAObject.get_join_values(joins, filtNode);
			
			System.out.println(rdsItr.getIterator());
			// print the results
			boolean moreFollows = true;
			int count = 1;
			while (moreFollows) {
				ResourceDescriptionSequences rdSeqs = new ResourceDescriptionSequences();
				System.out.println(rdsItr.max_left());
				// next_n fills a fresh rdSeqs with at most 200 results and returns whether more
				// follow. The loop always runs at least once, and a new container each pass keeps
				// earlier pages from being printed again.
				moreFollows = rdsItr.next_n(200L, rdSeqs);
				for (int i=0; i < rdSeqs.size(); i++) {
					ResourceDescriptionSequence rdSeq = rdSeqs.get(i);
					for (int j = 0; j < rdSeq.size(); j++) {
						ResourceDescription rd = rdSeq.get(j);
						ResourceID rid = rd.getId();
						// idSeq.get(8) is the rdf:type id; findValue returns null when the
						// description has no value for it.
						SimpleValue vProp =  findValue(rd, idSeq.get(8));
						ResourceID type1 =  vProp.getV().getResource_value();		
						// Prints the four id parts in decimal, first for the resource itself and
						// then, on the next line, for its rdf:type value.
						System.out.println(j +":: RID : {" +rid.getContainer().getHigh()+"-"+rid.getContainer().getLow()+"-"+rid.getFragment().getHigh()+"-"+rid.getFragment().getLow() +"}");
						System.out.println(j +":: RID : {" +type1.getContainer().getHigh()+"-"+type1.getContainer().getLow()+"-"+type1.getFragment().getHigh()+"-"+type1.getFragment().getLow() +"}");
						// Each call creates and destroys a separate GDA object, so there is one
						// server connection per printed resource.
						printInstanceProperties(rid);
						
						System.out.println("Printed instance ::" + count++);
					
					}
				}
				System.out.println(moreFollows);
			}						
			
			// Releases the iterator only after the last page has been read.
			rdsItr.destroy();
			System.out.println("Join test Complete");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void printInstanceProperties( ResourceID instanceId){
		ExtendedGDAObject m_gdaObject;
		m_gdaObject = ExtendedGDAObject.getInstance(System.getProperty("gda.host", "localhost"), "uib.server", "UIB", "{2187210E-F4254FB2-967E2F55-524BA4FF}","///UIB/GDASERVER46F42010022F0020");
		if (m_gdaObject == null)
		{
			System.out.println("Failed to get GDA Object");
			return;
		}
		int propIndex = 0;
		ResourceIDSequence idSeq = null;
		URISequence propUriSeq = new URISequence();
		// Inserts at index 0, and propIndex advances so that further property URIs would land
		// after it.
		propUriSeq.add(propIndex++, "cim:IdentifiedObject.name");
	
		try {
			idSeq = m_gdaObject.get_resource_ids(propUriSeq);
				
			// Rejects the lookup if any resolved id has all four parts zero; the thrown Exception
			// is printed by the second catch, and execution then reaches the destroy call.
			if (!checkValidIdSeq(idSeq)) {
				throw new Exception("Invalid resourceIDs. Check the uri of the propertyList");
			}
			
			
			// Requests only the name property for this instance, and findValue then picks it out
			// of the returned values.
			ResourceDescription resDesc = m_gdaObject.get_values(instanceId, idSeq);
			SimpleValue vProp =  findValue(resDesc, idSeq.get(0));
			System.out.println("Name : " + vProp.getV().getString_value());

		} catch (LookupError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Runs after success or after either caught exception, so the per-call GDA object is
		// released on all of those paths.
		m_gdaObject.DestroyExtendedGDAObject();
	}
	
	/**
	 * Returns true only when container high and low and fragment high and low all match; findValue
	 * uses this to match property ids.
	 */
	public static boolean checkEqualresourceIDs(ResourceID id1, ResourceID id2){
		boolean ret = false;
		if (id1.getContainer().getHigh() == id2.getContainer().getHigh() && id1.getContainer().getLow() == id2.getContainer().getLow() 
				&& id1.getFragment().getHigh() == id2.getFragment().getHigh() && id1.getFragment().getLow() == id2.getFragment().getLow())
		{
			ret = true;
		}
		return ret;
	}
	
	/**
	 * Returns true for an empty sequence, and stops at the first id that fails
	 * checkValidResourceID.
	 */
	public static boolean checkValidIdSeq(ResourceIDSequence idSeq){
		boolean ret = true;
		for (int i = 0; i < idSeq.size(); i++) {
			ResourceID rid = idSeq.get(i);
			if ( !checkValidResourceID(rid)) {
				ret = false;
				break;
			}
		}
		return ret;
	}
	
	/**
	 * An id counts as valid unless all four of its parts are zero.
	 */
	public static boolean checkValidResourceID(ResourceID id)
	{
		boolean ret = true;
		if ((id.getContainer().getHigh() == 0) && (id.getContainer().getLow() == 0) 
				&& (id.getFragment().getHigh() == 0) && (id.getFragment().getLow() == 0))
		{
			ret = false;
		}
		return ret;
	}
	
	/**
	 * Scans the values in order and returns the value of the first one whose property equals rid,
	 * or null when none matches or the list is empty.
	 */
	public static SimpleValue findValue(ResourceDescription resDesc, ResourceID rid) {
		SimpleValue v = null; 
		for (int i = 0; i < resDesc.getValues().size(); i++) {
			if (checkEqualresourceIDs(rid, resDesc.getValues().get(i).getProperty()))
			{
				v = resDesc.getValues().get(i).getValue();
				break;
			}
		}
		return v;
	}
		
}
