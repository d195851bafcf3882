/*
 * Lists every instance of cim:ProductionUnit together with its properties and its related
 * resources, through one ExtendedGDAObject shared in a field. main loads the native library, calls
 * createGDAObject, resolves the class URI with getClassResourceID, and hands the ID to
 * getInstances, which pages through the class extent ten at a time. For each instance it calls
 * printInstanceProperties, printAssociations for cim:PhysicalEntity.Contains_PhysicalEntity, and
 * printFilteredAssociations for cim:WorkCenter.Contains_Equipment narrowed by the filter tree that
 * createFilterNode builds. createGDAObject must succeed before any query, and destroyGDAObject
 * comes last.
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
import com.ibm.GDAExtensions.ExtendedGDAObject;
import com.ibm.GDAFilteredQuery.FilterNode;
import com.ibm.GDAFilteredQuery.FilterNode_n;
import com.ibm.GDAFilteredQuery.FilterNodes;
import com.ibm.GDAFilteredQuery.OpFilterNode;
import com.ibm.GDAFilteredQuery.PropertyFilterNode;
import com.ibm.GDAFilteredQuery.ValueFilterNode;

public class GetQueryTest {

	/**
	 * Set by createGDAObject; every query method uses it without a null check, so it must be set
	 * before they are called.
	 */
	public ExtendedGDAObject m_gdaObject;
	
	/**
	 * Uses the same factory as the MQ path of Connect_GDA, with the host taken from system
	 * property gda.host (default localhost) and fixed values for the other four arguments. Returns
	 * false when the factory returns null.
	 */
	public boolean createGDAObject()
	{
		boolean ret = true;
   		m_gdaObject= ExtendedGDAObject.getInstance(System.getProperty("gda.host", "localhost"), "uib.server" , "UIB" , "{SERVICE-ID-PLACEHOLDER}","///UIB/SERVICE-PATH-PLACEHOLDER");
   		if( m_gdaObject == null )
   		{
   			ret = false;
   		}
   		
   		return ret;
	}
	
	public void destroyGDAObject()
	{
		m_gdaObject.DestroyExtendedGDAObject();
	}
	
	/**
	 * Two IDs are equal only when all four parts match: container high and low, and fragment high
	 * and low. For example, 1-2-3-4 and 1-2-3-5 differ.
	 */
	public boolean checkEqualresourceIDs(ResourceID id1,ResourceID id2 )
	{
		boolean ret = false;
		if( id1.getContainer().getHigh() == id2.getContainer().getHigh() &&
			id1.getContainer().getLow() == id2.getContainer().getLow() &&
			id1.getFragment().getHigh() == id2.getFragment().getHigh() &&
			id1.getFragment().getLow() == id2.getFragment().getLow() )
		{
			ret = true;
		}
		
		return ret;
	}

	/**
	 * Scans the instance's property values in order and returns the value of the first one whose
	 * property ID equals rid, or null when the instance has no such property.
	 */
	public SimpleValue findValue(ResourceDescription resDesc,ResourceID rid )
	{
		SimpleValue v = null;
		for( int i = 0 ; i < resDesc.getValues().size(); i++ )
		{
			if( checkEqualresourceIDs(rid, resDesc.getValues().get(i).getProperty() ))
			{
				v = resDesc.getValues().get(i).getValue();
				break;
			}
		}
		return v;
	}
	
	/**
	 * An ID whose four parts are all zero counts as invalid; a single nonzero part makes it valid.
	 */
	public boolean checkValidResourceID(ResourceID id)
	{
		boolean ret = true;
		if( (id.getContainer().getHigh() == 0 && id.getContainer().getLow() == 0) && 
			(id.getFragment().getHigh() == 0 && id.getFragment().getLow() == 0) )
		{
			ret = false;
		}
		return ret;
	}
	
	/**
	 * Stops at the first all-zero ID and returns false; an empty sequence returns true.
	 */
	public boolean checkValidIdSeq(ResourceIDSequence idSeq)
	{
		boolean ret = true;
		for( int i = 0; i < idSeq.size() ; i++ )
		{
			ResourceID rid = idSeq.get(i);
			if( !checkValidResourceID(rid))
			{
				ret = false;
				break;
			}
		}
		
		return ret;
	}
	
	/**
	 * The five URIs are added at indexes 0 to 4, so after resolution idSeq.get(n) is the property
	 * ID of the nth URI.
	 */
	public void printInstanceProperties(ResourceID instanceId)
	{
		int propIndex = 0;
		System.out.println("getting instance properties.......");

		URISequence propUriSeq = new URISequence();   		
		propUriSeq.add(propIndex++, "daf:URI");
		propUriSeq.add(propIndex++, "rdf:type");
		propUriSeq.add(propIndex++, "cim:IdentifiedObject.name");
		propUriSeq.add(propIndex++, "cim:IdentifiedObject.description");
		propUriSeq.add(propIndex++, "cim:PhysicalEntity.TypeOfPhysicalEntityValue");

		try
		{
			ResourceDescription resDesc;

			ResourceIDSequence idSeq = m_gdaObject.get_resource_ids(propUriSeq);
			// Any all-zero ID raises a plain Exception, which the last catch prints, so no
			// properties are printed for this instance.
			if( ! checkValidIdSeq(idSeq) )
			{
				throw new Exception("Invalid resourceIDs. Check the uri of the propertyList");
			}

			// Fetches these five properties for one instance; findValue then picks each by
			// property ID rather than by position.
			resDesc = m_gdaObject.get_values(instanceId,idSeq);

			SimpleValue vProp = findValue(resDesc, idSeq.get(0));		
			System.out.println("URI : "+vProp.getV().getUri_value());

			vProp = findValue(resDesc, idSeq.get(1));
			// rdf:type holds a resource ID, printed in braces as its four parts.
			ResourceID type = vProp.getV().getResource_value();
			System.out.println("Type : {"+type.getContainer().getHigh()+"-"+type.getContainer().getLow()+"-"+type.getFragment().getHigh()+"-"+type.getFragment().getLow() + "}");

			vProp = findValue(resDesc, idSeq.get(2));
			System.out.println("Name : "+vProp.getV().getString_value());
			
			// Description is the one property checked for null; for the other four, a missing
			// value makes the next getV() throw NullPointerException, which the final catch
			// prints, skipping the remaining lines.
			vProp = findValue(resDesc, idSeq.get(3));
			if( vProp != null )
			{
				System.out.println("Description : "+vProp.getV().getString_value());
			}
			else
			{
				System.out.println("Description : *** Not Available");

			}
			
			vProp = findValue(resDesc, idSeq.get(4));
			System.out.println("Class Name : "+vProp.getV().getString_value());
			
		}catch(LookupError lookUpError )
		{
			lookUpError.printStackTrace();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		System.out.println("Exiting Instance Properties");		

	}

	
	
	/**
	 * Follows cim:PhysicalEntity.Contains_PhysicalEntity from the given instance, requesting the
	 * URI and type of each related resource, and prints each one in full through
	 * printInstanceProperties.
	 */
	public void printAssociations(ResourceID instanceId)
	{
		int ii = 0;
		System.out.println("Trying to get associations... ");
		try{
			URISequence assocUriSeq = new URISequence();
			assocUriSeq.add(ii++, "cim:PhysicalEntity.Contains_PhysicalEntity");
			ResourceIDSequence idSeq = m_gdaObject.get_resource_ids(assocUriSeq);
			if( ! checkValidIdSeq(idSeq) )
			{
				throw new Exception("Invalid resourceIDs. Check the uri of the propertyList");
			}

			Association aAssoc = new Association();
			// inverse is false here, while Connect_GDA sets it to true for its association.
			aAssoc.setInverse(false);
			aAssoc.setProperty(idSeq.get(0));
			
			assocUriSeq = new URISequence();   		
			ii = 0;
			assocUriSeq.add(ii++, "daf:URI");
			assocUriSeq.add(ii++, "rdf:type");
 
			System.out.println("Getting Associations");

			idSeq = m_gdaObject.get_resource_ids(assocUriSeq);
			

		System.out.println("Finally getting Associationa......");
			// The second resolved sequence, daf:URI and rdf:type, names the properties wanted on
			// each related resource.
			ResourceDescriptionIterator itr = m_gdaObject.get_related_values(idSeq,aAssoc,instanceId);
			
			System.out.println("Got Associations");
			
			boolean b=true;
			// Batches of up to ten; as the test follows the body, the batch from the call that
			// returns false is printed too.
			while(b == true)
			{
				ResourceDescriptionSequence associationData= new ResourceDescriptionSequence();
				b=itr.next_n(10L,associationData);
				for(int i=0;i<associationData.size();i++)
				{
					ResourceID vAssoc_ID=associationData.get(i).getId();
					System.out.println("********Association Start********");
					// Only the ID is taken from each batch entry; printInstanceProperties makes
					// its own get_values call for each related resource.
					printInstanceProperties(vAssoc_ID);
					System.out.println("******** Association End ********\n");

				}
			}
			// Skipped when an exception is thrown in the loop, since control goes straight to the
			// catch blocks.
			itr.destroy();
		}catch(LookupError lookUpError )
		{
			lookUpError.printStackTrace();
		}
		catch(QueryError queryError )
		{
			queryError.printStackTrace();
		}
		catch(UnknownAssociation unknownAssociationException )
		{
			unknownAssociationException.printStackTrace();
		}
		catch(UnknownResource unkonwnResource )
		{
			unkonwnResource.printStackTrace();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}
	
	/**
	 * Works like printAssociations, but follows cim:WorkCenter.Contains_Equipment and passes the
	 * filter tree from createFilterNode so only matching related resources come back.
	 */
	public void printFilteredAssociations(ResourceID classId, ResourceID instanceId)
	{
		int ii =0;
		ResourceDescriptionIterator itr;

 		System.out.println("Trying to get Filtered associations... ");
		try{
			URISequence assocUriSeq = new URISequence();
			assocUriSeq.add(ii++, "cim:WorkCenter.Contains_Equipment");
			
			ResourceIDSequence idSeq = m_gdaObject.get_resource_ids(assocUriSeq);
			if( ! checkValidIdSeq(idSeq) )
			{
				throw new Exception("Invalid resourceIDs. Check the uri of the propertyList");
			}

			Association aAssoc = new Association();
			aAssoc.setInverse(false);
			aAssoc.setProperty(idSeq.get(0));
			
			assocUriSeq = new URISequence();   		
			ii = 0;
			assocUriSeq.add(ii++, "daf:URI");
			assocUriSeq.add(ii++, "rdf:type");
 
			idSeq = m_gdaObject.get_resource_ids(assocUriSeq);
		
			System.out.println("Finally getting Filtered Associations......");
			
			FilterNode fNode = new FilterNode();
			// The filter tree is built into fNode in place, so the same object is then passed to
			// the query.
			createFilterNode(fNode,classId);
			System.out.println("Getting Filtered Associations");
			itr = m_gdaObject.get_filtered_related_values(idSeq,aAssoc, instanceId, fNode);
			
			System.out.println("Got Filtered Associations");
						
			boolean b=true;
			while(b == true)
			{
				ResourceDescriptionSequence associationData= new ResourceDescriptionSequence();
				b=itr.next_n(10L,associationData);

				// The size is printed for each batch, including an empty final batch.
				System.out.println("Filtered Association Size : "+associationData.size());
				for(int i=0;i<associationData.size();i++)
				{
					ResourceID vAssoc_ID=associationData.get(i).getId();

					System.out.println("********Filtered Association Start********");
					printInstanceProperties(vAssoc_ID);
					System.out.println("******** Filtered Association End ********\n");

				}
			}
			
			itr.destroy();

		}catch(LookupError lookUpError )
		{
			lookUpError.printStackTrace();
		}
		catch(QueryError queryError )
		{
			queryError.printStackTrace();
		}
		catch(UnknownAssociation unknownAssociationException )
		{
			unknownAssociationException.printStackTrace();
		}
		catch(UnknownResource unkonwnResource )
		{
			unkonwnResource.printStackTrace();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	/**
	 * Requests daf:URI and name for each instance of classID, ten per batch; each instance then
	 * triggers three printers, each making its own server calls.
	 */
	public void getInstances(ResourceID classID)
	{
		try
		{
			URISequence uriSeq = new URISequence();
			int ii = 0;
			uriSeq.add(ii++, "daf:URI");
			uriSeq.add(ii++, "cim:IdentifiedObject.name");
			ResourceIDSequence idSeq = m_gdaObject.get_resource_ids(uriSeq);
			System.out.println("Getting extent values");
			ResourceDescriptionIterator itr=m_gdaObject.get_extent_values(idSeq,classID);
			boolean b=true;
			while(b == true)
			{
				ResourceDescriptionSequence instanceData= new ResourceDescriptionSequence();
				b=itr.next_n(10L,instanceData);
				System.out.println("Number of Instances : "+instanceData.size());
				for(int i=0;i<instanceData.size();i++)
				{
					ResourceID instance_ID=instanceData.get(i).getId();
					System.out.println("********************Printing Instance*****************");
					printInstanceProperties(instance_ID);
					printAssociations(instance_ID);
					printFilteredAssociations(classID, instance_ID);
					System.out.println("********************Printing Instance End *****************");
				}
			}
			// Only the three query exceptions are caught here; anything else propagates to main.
			itr.destroy();
		}
		catch(LookupError lookUpError )
		{
			lookUpError.printStackTrace();
		}
		catch(QueryError queryError )
		{
			queryError.printStackTrace();
		}
		catch( UnknownResource unKownResource )
		{
			unKownResource.printStackTrace();
		}
	
 	}

	/**
	 * Resolves one URI to its ResourceID; returns null after a LookupError or an all-zero ID,
	 * which main checks before listing instances.
	 */
	public ResourceID getClassResourceID (String classURI )
	{
		ResourceID classID = null ;
		try
		{
			URISequence uriSeq = new URISequence();
			uriSeq.add(0, classURI);
			ResourceIDSequence idSeq = m_gdaObject.get_resource_ids(uriSeq);
			if( checkValidIdSeq(idSeq))
			{
				classID = idSeq.get(0);
			}
			else
			{
				System.out.println("getClassResourceID : Invalid resource Id");
			}
		}
		catch(LookupError lookUpError )
		{
			lookUpError.printStackTrace();
		}
		return classID;
	}
	
	/**
	 * Fills fNode in place as a tree: each FilterNode carries a type tag and a FilterNode_n union
	 * whose matching member is set. The root, type 1, holds an operator node with code 3 over two
	 * children: a type 2 property node for TypeOfPhysicalEntityValue in class cim:WorkEquipment,
	 * and a type 3 value node holding the string "ProductionUnit". classId is not read here.
	 */
	public void createFilterNode(FilterNode fNode,ResourceID classId )
	{
		try
		{
		System.out.println("creating Filter Node");
		URISequence uriSeq = new URISequence();
		uriSeq.add(0, "cim:PhysicalEntity.TypeOfPhysicalEntityValue");
		uriSeq.add(1, "cim:WorkEquipment");
		ResourceIDSequence idSeq = null;
		// Both URIs are resolved in one call: get(0) is the property ID and get(1) the class ID.
		idSeq = m_gdaObject.get_resource_ids(uriSeq);
 							
		System.out.println("ID :::: "+idSeq.get(0).getContainer().getHigh()+"::"+idSeq.get(0).getContainer().getLow()+"::"+idSeq.get(0).getFragment().getHigh() +"::"+idSeq.get(0).getFragment().getLow());
 			
		fNode.setType(1);
 			
		FilterNode_n fNode_n = new FilterNode_n();
		fNode.setN(fNode_n);

		OpFilterNode opNode = new OpFilterNode();
 			
		fNode_n.setOp_node(opNode);
 			
		opNode.setOp(3);

		FilterNodes ops = new FilterNodes();
		opNode.setNodes(ops);
 			
		FilterNode fpropNode = new FilterNode();
		// Child order matters to the operator node: the property node goes at index 0 and the
		// value node at index 1.
		ops.add(0, fpropNode);
		fpropNode.setType(2);
 			
		FilterNode_n fpropNode_n=new FilterNode_n();
		fpropNode.setN(fpropNode_n);
 			
		PropertyFilterNode prop=new PropertyFilterNode();
		fpropNode_n.setProperty_node(prop);
		prop.setProperty_id(idSeq.get(0));
		prop.setClass_id(idSeq.get(1));
 			
		FilterNode fValueNode = new FilterNode();
		ops.add(1, fValueNode);
		fValueNode.setType(3);
 			
		FilterNode_n fValueNode_n = new FilterNode_n();
		fValueNode.setN(fValueNode_n);
 			
		ValueFilterNode value = new ValueFilterNode();
		fValueNode_n.setValue_node( value);
 			
		SimpleValue sv = new SimpleValue();
		value.setValue(sv);
		// Tag 3 is paired with the string member, the same tag Connect_GDA reads as a string
		// value.
		sv.setType(3);
 			
		SimpleValue_tagV v = new SimpleValue_tagV();
		sv.setV( v );
 			
		v.setString_value("ProductionUnit");

		System.out.println("FilterNodeCreated");

	}catch(LookupError lookUpError)
	{
		lookUpError.printStackTrace();
	}

	}
	
    /**
     * Loads the native library before any ExtendedGDAObject call; the query chain runs only when
     * creation succeeds.
     */
    public static void main(String[] args) {

	System.loadLibrary("GDAJNI");
	System.out.println("Library Loaded");

 	GetQueryTest test = new GetQueryTest();

 	if( test.createGDAObject() == true )
 	{
 		ResourceID rid  = test.getClassResourceID( "cim:ProductionUnit" );
 		if( rid != null )
 		{
 			System.out.println("RID is not equal to null");
 			test.getInstances( rid );
 		}
 		else
 		{
 			System.out.println("Class ResourceID  is null");
 		}
 		
 		// Destroy runs whether or not the class ID was found, but only after a successful create.
 		test.destroyGDAObject();
 	}
 	else
 	{
		System.out.println("GDAObject could not be created");
 	}
 	
	System.out.println("Terminating UIB");

    }

}
