/*
 * Runs a three-step association join against a GDA server and prints every instance it returns.
 * main resolves nine URIs to resource ids, chains three Join objects from the production-unit
 * class through work equipment and measurement to measurement value, builds a nested filter tree
 * over name values, and pages through the iterator returned by get_join_values. For each returned
 * description it reads the rdf:type value with findValue, prints both ids, and calls
 * printInstanceProperties, which gets its own GDA object, looks up the name property and destroys
 * that object at the end. The comparison helpers work on the four numeric halves of an id rather
 * than on object identity.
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

/**
 * Holds only static methods; main drives the run, and the rest are lookup and comparison helpers
 * used by main and printInstanceProperties.
 */
public class TestJoin_MultipleFilters {
		public static void main(String args[])  {
			try
			{
				System.out.println("TestJoin_MultipleFilters");
				// Loaded before getInstance. A missing library raises UnsatisfiedLinkError, which
				// is an Error rather than an Exception, so the catch at the end of main does not
				// handle it.
				System.loadLibrary("GDAJNI");							
				// The host comes from the gda.host system property and defaults to localhost; the
				// other arguments are passed as given.
				ExtendedGDAObject m_pGDAObject = ExtendedGDAObject.getInstance(System.getProperty("gda.host", "localhost"),"uib.server","UIB","{2187210E-F4254FB2-967E2F55-524BA4FF}","///UIB/GDASERVER46F42010022F0020");
				if (m_pGDAObject == null) {
					System.out.println("Failed to get GDA Object");
					return;
				}
				
				// The order of these nine URIs fixes the indices read back from idSeq: the four
				// classes at 0 to 3, the name property at 4, the three association properties at 5
				// to 7, and rdf:type at 8.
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
				// Any size other than nine ends main here, before the index reads below that
				// assume positions 0 to 8 exist.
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
				ResourceID idMHasAMV= idSeq.get(7);
				ResourceID type= idSeq.get(8);

				// All four halves are set to zero, and this one object is shared as the
				// association type of all three joins below.
				ResourceID RID_NULL=new ResourceID();
				RID_NULL.getContainer().setHigh(0);
				RID_NULL.getContainer().setLow(0);				
				RID_NULL.getFragment().setHigh(0);				
				RID_NULL.getFragment().setLow(0);
				
				//ProductionUnit to WorkEquipment
				Join joinProdUtoWE=new Join();
				// Every join uses join type 0 and names the same two properties, name and
				// rdf:type, for both its left and right sides.
				joinProdUtoWE.setJoinType(0);
				joinProdUtoWE.setLeftProperties(new ResourceIDSequence());
				// Add the left properties
				joinProdUtoWE.getLeftProperties().add(idIOName);
				joinProdUtoWE.getLeftProperties().add(type);
				joinProdUtoWE.setRightProperties(new ResourceIDSequence());
				// Add the right properties
				joinProdUtoWE.getRightProperties().add(idIOName);
				joinProdUtoWE.getRightProperties().add(type);
				// The Join_u carries the association variant: the association property, RID_NULL
				// as type, inverse false, and the class on the left side of this step.
				joinProdUtoWE.setU(new Join_u());
				//association and left class
				joinProdUtoWE.getU().setAssocJoin(new AssociationJoin());
				joinProdUtoWE.getU().getAssocJoin().setAssoc(new Association());
				joinProdUtoWE.getU().getAssocJoin().getAssoc().setProperty(idWCContE);
				joinProdUtoWE.getU().getAssocJoin().getAssoc().setType(RID_NULL);
				joinProdUtoWE.getU().getAssocJoin().getAssoc().setInverse(false);
				joinProdUtoWE.getU().getAssocJoin().setLeftClass(idProductionUnit);
				
				//WorkEquipment to Measurement
				Join joinWEtoMeas=new Join();
				joinWEtoMeas.setJoinType(0);
				joinWEtoMeas.setLeftProperties(new ResourceIDSequence());
				// Add the left properties
				joinWEtoMeas.getLeftProperties().add(idIOName);
				joinWEtoMeas.getLeftProperties().add(type);
				joinWEtoMeas.setRightProperties(new ResourceIDSequence());
				// Add the right properties
				joinWEtoMeas.getRightProperties().add(idIOName);
				joinWEtoMeas.getRightProperties().add(type);
				joinWEtoMeas.setU(new Join_u());
				//association and left class
				joinWEtoMeas.getU().setAssocJoin(new AssociationJoin());
				joinWEtoMeas.getU().getAssocJoin().setAssoc(new Association());
				joinWEtoMeas.getU().getAssocJoin().getAssoc().setProperty(idWEMeas);
				joinWEtoMeas.getU().getAssocJoin().getAssoc().setType(RID_NULL);
				joinWEtoMeas.getU().getAssocJoin().getAssoc().setInverse(false);
				joinWEtoMeas.getU().getAssocJoin().setLeftClass(idWorkEquipment);
				
				//Measurement to MeasurementValue
				Join joinMeastoMV=new Join();
				joinMeastoMV.setJoinType(0);
				joinMeastoMV.setLeftProperties(new ResourceIDSequence());
				// Add the left properties
				joinMeastoMV.getLeftProperties().add(idIOName);
				joinMeastoMV.getLeftProperties().add(type);
				joinMeastoMV.setRightProperties(new ResourceIDSequence());
				// Add the right properties
				joinMeastoMV.getRightProperties().add(idIOName);
				joinMeastoMV.getRightProperties().add(type);
				joinMeastoMV.setU(new Join_u());
				//association and left class
				joinMeastoMV.getU().setAssocJoin(new AssociationJoin());
				joinMeastoMV.getU().getAssocJoin().setAssoc(new Association());
				joinMeastoMV.getU().getAssocJoin().getAssoc().setProperty(idMHasAMV);
				joinMeastoMV.getU().getAssocJoin().getAssoc().setType(RID_NULL);
				joinMeastoMV.getU().getAssocJoin().getAssoc().setInverse(false);
				joinMeastoMV.getU().getAssocJoin().setLeftClass(idMeasurement);
				
				// The joins are added in the order they were built, so each later join's left
				// class is the class that the previous join's comment names as its target.
				JoinSequence joins = new JoinSequence();
				joins.add(joinProdUtoWE);
				joins.add(joinWEtoMeas);
				joins.add(joinMeastoMV);
				
				// Tree built below: the root filterNode has children filterNodePU and
				// filterNodeWE, filterNodePU has filtNode and filtNode1, and filterNodeWE has
				// filtNode2 and filtNode3. Each of those four pairs one value leaf with one
				// property leaf, and only the root is passed to the query.
				FilterNode filtNode= new FilterNode();
				FilterNode filtNode1= new FilterNode();
				FilterNode filterNodePU= new FilterNode();
				
				FilterNode filtNode2= new FilterNode();
				FilterNode filtNode3= new FilterNode();
				FilterNode filterNodeWE= new FilterNode();
				
				FilterNode filterNode= new FilterNode();
				
				//value filter node for name
				FilterNode nameValueFilter= new FilterNode();
				// Throughout this file the node type follows the union member that is set: 3 with
				// value_node, 2 with property_node, 1 with op_node. The SimpleValue type 3 goes
				// with string_value.
				nameValueFilter.setType(3);
				nameValueFilter.setN(new FilterNode_n());
				nameValueFilter.getN().setValue_node(new ValueFilterNode());
				nameValueFilter.getN().getValue_node().setValue(new SimpleValue());
				nameValueFilter.getN().getValue_node().getValue().setType(3);
				nameValueFilter.getN().getValue_node().getValue().setV(new SimpleValue_tagV());
				nameValueFilter.getN().getValue_node().getValue().getV().setString_value("System 13");
				
				//property filter node for name
				FilterNode propertyFilter= new FilterNode();
				// The property leaf names both a class and a property, here the name property on
				// ProductionUnit, to be tested against the sibling value leaf.
				propertyFilter.setType(2);
				propertyFilter.setN(new FilterNode_n());
				propertyFilter.getN().setProperty_node(new PropertyFilterNode());				
				propertyFilter.getN().getProperty_node().setClass_id(idProductionUnit);
				propertyFilter.getN().getProperty_node().setProperty_id(idIOName);
				
				// filtNode puts the "System 13" value leaf and the ProductionUnit name leaf under
				// op code 3. The other three leaf-level op nodes repeat this pattern with op 3.
				filtNode.setType(1);
				filtNode.setN(new FilterNode_n());
				filtNode.getN().setOp_node(new OpFilterNode());				
				filtNode.getN().getOp_node().setOp(3);
				filtNode.getN().getOp_node().setNodes(new FilterNodes());
				filtNode.getN().getOp_node().getNodes().add(nameValueFilter);
				filtNode.getN().getOp_node().getNodes().add(propertyFilter);
				
				//value filter node for name
				FilterNode nameValueFilter1= new FilterNode();
				nameValueFilter1.setType(3);
				nameValueFilter1.setN(new FilterNode_n());
				nameValueFilter1.getN().setValue_node(new ValueFilterNode());
				nameValueFilter1.getN().getValue_node().setValue(new SimpleValue());
				nameValueFilter1.getN().getValue_node().getValue().setType(3);
				nameValueFilter1.getN().getValue_node().getValue().setV(new SimpleValue_tagV());
				nameValueFilter1.getN().getValue_node().getValue().getV().setString_value("13-PT   2306");
				
				//property filter node for name
				FilterNode propertyFilter1= new FilterNode();
				propertyFilter1.setType(2);
				propertyFilter1.setN(new FilterNode_n());
				propertyFilter1.getN().setProperty_node(new PropertyFilterNode());				
				// This leaf uses WorkEquipment as its class, unlike the one in filtNode, so
				// filtNode1 tests a WorkEquipment name.
				propertyFilter1.getN().getProperty_node().setClass_id(idWorkEquipment);
				propertyFilter1.getN().getProperty_node().setProperty_id(idIOName);
				
				filtNode1.setType(1);
				filtNode1.setN(new FilterNode_n());
				filtNode1.getN().setOp_node(new OpFilterNode());				
				filtNode1.getN().getOp_node().setOp(3);
				filtNode1.getN().getOp_node().setNodes(new FilterNodes());
				filtNode1.getN().getOp_node().getNodes().add(nameValueFilter1);
				filtNode1.getN().getOp_node().getNodes().add(propertyFilter1);
				
				// filterNodePU groups filtNode and filtNode1 under op 1, placing one
				// ProductionUnit name test and one WorkEquipment name test in the same group.
				filterNodePU.setType(1);
				filterNodePU.setN(new FilterNode_n());
				filterNodePU.getN().setOp_node(new OpFilterNode());				
				filterNodePU.getN().getOp_node().setOp(1);
				filterNodePU.getN().getOp_node().setNodes(new FilterNodes());
				filterNodePU.getN().getOp_node().getNodes().add(filtNode);
				filterNodePU.getN().getOp_node().getNodes().add(filtNode1);
				
				//value filter node for name
				FilterNode nameValueFilter2= new FilterNode();
				nameValueFilter2.setType(3);
				nameValueFilter2.setN(new FilterNode_n());
				nameValueFilter2.getN().setValue_node(new ValueFilterNode());
				nameValueFilter2.getN().getValue_node().setValue(new SimpleValue());
				nameValueFilter2.getN().getValue_node().getValue().setType(3);
				nameValueFilter2.getN().getValue_node().getValue().setV(new SimpleValue_tagV());
				nameValueFilter2.getN().getValue_node().getValue().getV().setString_value("14-FT   184");
				
				//property filter node for name
				FilterNode propertyFilter2= new FilterNode();
				propertyFilter2.setType(2);
				propertyFilter2.setN(new FilterNode_n());
				propertyFilter2.getN().setProperty_node(new PropertyFilterNode());				
				propertyFilter2.getN().getProperty_node().setClass_id(idWorkEquipment);
				propertyFilter2.getN().getProperty_node().setProperty_id(idIOName);
				
				filtNode2.setType(1);
				filtNode2.setN(new FilterNode_n());
				filtNode2.getN().setOp_node(new OpFilterNode());				
				filtNode2.getN().getOp_node().setOp(3);
				filtNode2.getN().getOp_node().setNodes(new FilterNodes());
				filtNode2.getN().getOp_node().getNodes().add(nameValueFilter2);
				filtNode2.getN().getOp_node().getNodes().add(propertyFilter2);
				
				//value filter node for name
				FilterNode nameValueFilter3= new FilterNode();
				nameValueFilter3.setType(3);
				nameValueFilter3.setN(new FilterNode_n());
				nameValueFilter3.getN().setValue_node(new ValueFilterNode());
				nameValueFilter3.getN().getValue_node().setValue(new SimpleValue());
				nameValueFilter3.getN().getValue_node().getValue().setType(3);
				nameValueFilter3.getN().getValue_node().getValue().setV(new SimpleValue_tagV());
				nameValueFilter3.getN().getValue_node().getValue().getV().setString_value("System 14");
				
				//property filter node for name
				FilterNode propertyFilter3= new FilterNode();
				propertyFilter3.setType(2);
				propertyFilter3.setN(new FilterNode_n());
				propertyFilter3.getN().setProperty_node(new PropertyFilterNode());				
				// propertyFilter3 uses the ProductionUnit class, so filterNodeWE groups a
				// WorkEquipment name test (filtNode2) with a ProductionUnit name test (filtNode3).
				// This mirrors filterNodePU with the two tests in reverse order.
				propertyFilter3.getN().getProperty_node().setClass_id(idProductionUnit);
				propertyFilter3.getN().getProperty_node().setProperty_id(idIOName);
				
				filtNode3.setType(1);
				filtNode3.setN(new FilterNode_n());
				filtNode3.getN().setOp_node(new OpFilterNode());				
				filtNode3.getN().getOp_node().setOp(3);
				filtNode3.getN().getOp_node().setNodes(new FilterNodes());
				filtNode3.getN().getOp_node().getNodes().add(nameValueFilter3);
				filtNode3.getN().getOp_node().getNodes().add(propertyFilter3);
				
				filterNodeWE.setType(1);
				filterNodeWE.setN(new FilterNode_n());
				filterNodeWE.getN().setOp_node(new OpFilterNode());				
				filterNodeWE.getN().getOp_node().setOp(1);
				filterNodeWE.getN().getOp_node().setNodes(new FilterNodes());
				filterNodeWE.getN().getOp_node().getNodes().add(filtNode2);
				filterNodeWE.getN().getOp_node().getNodes().add(filtNode3);
				
				// The root combines the two groups under op 2, a code distinct from the op 1 used
				// inside each group and the op 3 of the leaf tests.
				filterNode.setType(1);
				filterNode.setN(new FilterNode_n());
				filterNode.getN().setOp_node(new OpFilterNode());				
				filterNode.getN().getOp_node().setOp(2);
				filterNode.getN().getOp_node().setNodes(new FilterNodes());
				filterNode.getN().getOp_node().getNodes().add(filterNodePU);
				filterNode.getN().getOp_node().getNodes().add(filterNodeWE);
				
				
				
				// The join chain and the filter root go to the server in one call. The returned
				// iterator is only released by destroy after the paging loop finishes normally.
				ResourceDescriptionSequenceIterator rdsItr = m_pGDAObject.get_join_values(joins,filterNode);
				System.out.println(rdsItr.getIterator());
				
				// moreFollows starts true, so next_n runs at least once even when nothing matches.
				// The value next_n returns decides whether another pass follows.
				boolean moreFollows = true;
				// count starts at 1 and is never reset, so it numbers rows across every batch. The
				// j index printed below restarts in each inner sequence.
				int count=1;
				while (moreFollows)
				{
					// A new container on each pass means the rows printed come only from the
					// current next_n call.
					ResourceDescriptionSequences rdSeqs = new ResourceDescriptionSequences();
					System.out.println(rdsItr.max_left());
					// Each call asks for 200 and fills rdSeqs in place. The loop below walks
					// whatever arrived, including zero rows.
					moreFollows = rdsItr.next_n(200, rdSeqs);
					for (int i = 0; i < rdSeqs.size(); i++)
					{
						ResourceDescriptionSequence rdSeq = rdSeqs.get(i);
						for (int j = 0; j < rdSeq.size(); j++)
						{
							ResourceDescription rd = rdSeq.get(j);
							ResourceID rid = rd.getId();
							// idSeq.get(8) is the rdf:type id. findValue returns the value of the
							// matching property, or null when no property matches, and that
							// value's resource_value is taken as the row's type.
							SimpleValue vProp = findValue(rd, idSeq.get(8));
							ResourceID type1= vProp.getV().getResource_value();
							
							// Both ids print as
							// {containerHigh-containerLow-fragmentHigh-fragmentLow}, first the
							// row's own id and then its type id.
							System.out.println(j + ":: RID : {" + rid.getContainer().getHigh() + "-" + rid.getContainer().getLow() + "-" +
									rid.getFragment().getHigh() +  "-" + rid.getFragment().getLow() + "}");
							
							System.out.println(j + ":: RID : {" + type1.getContainer().getHigh() + "-" + type1.getContainer().getLow() + "-" +
									type1.getFragment().getHigh() +  "-" + type1.getFragment().getLow() + "}");
							
							// Every row triggers a separate name lookup, and each call gets and
							// later destroys its own GDA object.
							printInstanceProperties(rid);
							System.out.println("Printed instance ::"+count++);
						}							
					}
					System.out.println(moreFollows);
				}				
				rdsItr.destroy();
			
				System.out.println("Join test Complete");
				
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		/**
		 * Prints one instance's name. It resolves the name URI to an id, fetches that single
		 * property's value for the instance with get_values, and picks the value out with
		 * findValue.
		 */
		public static void printInstanceProperties(ResourceID instanceId) {
			ExtendedGDAObject  m_gdaObject=ExtendedGDAObject.getInstance(System.getProperty("gda.host", "localhost"),"uib.server","UIB","{2187210E-F4254FB2-967E2F55-524BA4FF}","///UIB/GDASERVER46F42010022F0020");
			if (m_gdaObject == null) {
				System.out.println("Failed to get GDA Object");
				return;
			}
			// propIndex is 0 at the add and only incremented afterwards, so the URI lands at
			// position 0 and idSeq.get(0) below is its id.
			int propIndex=0;
			URISequence propUriSeq = new URISequence();
			propUriSeq.add(propIndex++,"cim:IdentifiedObject.name");
			try{
			ResourceIDSequence idSeq = m_gdaObject.get_resource_ids(propUriSeq);
			// checkValidIdSeq fails when any id in the sequence has all four halves zero. The
			// thrown Exception is caught by the second handler below, so control still reaches the
			// destroy call.
			if (!checkValidIdSeq(idSeq)){
				throw new Exception("Invalid resourceIDs. Check the uri of the propertyList");				
			}
			ResourceDescription resDesc = m_gdaObject.get_values(instanceId, idSeq);
			
			// The description was requested for exactly one property, so the scan in findValue
			// compares against a single entry in the usual case.
			SimpleValue vProp = findValue(resDesc, idSeq.get(0));
			System.out.println("Name : " + vProp.getV().getString_value());
			}
			catch(LookupError e)
			{
				e.printStackTrace();
			}
			catch(Exception e)
			{
				 e.printStackTrace();
			 }
			// This line is reached after either catch because both handlers only print a stack
			// trace. The early return on a null object is the only path that skips it.
			m_gdaObject.DestroyExtendedGDAObject();
		}
		/**
		 * Compares by value across container high and low and fragment high and low. Two distinct
		 * ResourceID objects holding the same four numbers count as equal, and one differing half
		 * makes them unequal.
		 */
		public static boolean checkEqualresourceIDs(ResourceID id1,ResourceID id2){
			boolean ret = false;
			if(id1.getContainer().getHigh() == id2.getContainer().getHigh() && id1.getContainer().getLow() == id2.getContainer().getLow() &&
					id1.getFragment().getHigh() == id2.getFragment().getHigh() && id1.getFragment().getLow() == id2.getFragment().getLow() ){
				ret = true;
			}
			return ret;
		}
		/**
		 * Returns false at the first id that checkValidResourceID rejects and stops scanning
		 * there. An empty sequence returns true because the loop body never runs.
		 */
		public static boolean checkValidIdSeq(ResourceIDSequence idSeq){
			boolean ret = true;
			for(int i = 0; i < idSeq.size() ;i++){
				ResourceID rid = idSeq.get(i);
				if(!checkValidResourceID(rid)){
					ret = false;
					break;
				}
			}
			return ret;

		}
		// An all-zero id means the lookup did not resolve
		public static boolean checkValidResourceID(ResourceID id){
			// An id is valid unless every one of the four halves is zero. A single non-zero half
			// is enough, for example container 0-0 with fragment 0-5.
			boolean ret = true;
			if(id.getContainer().getHigh() == 0 && id.getContainer().getLow() == 0 &&
					id.getFragment().getHigh() == 0 && id.getFragment().getLow() == 0 ){
				ret = false;
			}
			return ret;
		}
		/**
		 * Scans the description's property and value pairs in order and returns the value of the
		 * first pair whose property matches rid under checkEqualresourceIDs. With no match, or an
		 * empty values list, it returns null.
		 */
		public static SimpleValue findValue(ResourceDescription resDesc, ResourceID rid)
		{
			SimpleValue v = null;
			for (int i = 0; i < resDesc.getValues().size(); i++)
			{
				if (checkEqualresourceIDs(rid, resDesc.getValues().get(i).getProperty())){
					v = resDesc.getValues().get(i).getValue();
					break;
				}
			}
			return v;
		}
	}
