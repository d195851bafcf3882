/*
 * Connects to a GDA server, resolves the class cim:Enterprise and lists its instances that pass a
 * server-side filter on the name property. main calls getClassResourceID, and then getInstances.
 * getInstances has createFilterNode fill in a filter tree, runs get_filtered_extent_values with it
 * and pages the results ten at a time. For each instance, printInstanceProperties makes its own
 * get_values call and prints the URI, type, name and description. Every step reads the shared
 * m_gdaObject, which must be created first and is destroyed at the end of main.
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
import com.ibm.DAFQuery.QueryError;
import com.ibm.DAFQuery.UnknownResource;
import com.ibm.GDAExtensions.ExtendedGDAObject;
import com.ibm.GDAFilteredQuery.FilterNode;
import com.ibm.GDAFilteredQuery.FilterNode_n;
import com.ibm.GDAFilteredQuery.FilterNodes;
import com.ibm.GDAFilteredQuery.OpFilterNode;
import com.ibm.GDAFilteredQuery.PropertyFilterNode;
import com.ibm.GDAFilteredQuery.ValueFilterNode;

public class TestFiltering {
	/**
	 * Connection shared by all methods below; null until createGDAObject succeeds.
	 */
	public ExtendedGDAObject m_gdaObject;	
	
	/**
	 * Reads gda.host, defaulting to localhost, and reports failure only as a false return when
	 * getInstance gives null.
	 */
	public boolean createGDAObject()
	{
		boolean ret = true;
		//Create GDAObject
		
		m_gdaObject = ExtendedGDAObject.getInstance(System.getProperty("gda.host", "localhost"),"uib.server","UIB",
											  "{00000000-00000000-00000000-00000000}",
											  "///UIB/GDASERVER46F42010022F0020");
		if(m_gdaObject == null)
			ret = false;
				
		return ret;
	}
	public void destroyGDAObject()
	{
		m_gdaObject.DestroyExtendedGDAObject();
	}
	
	/**
	 * Equal only when all four numeric parts match; used by findValue to match property IDs.
	 */
	public boolean checkEqualresourceIDs(ResourceID id1, ResourceID id2)
	{
		boolean ret = false;
		if((id1.getContainer().getHigh() == id2.getContainer().getHigh()) &&
		   (id1.getContainer().getLow() == id2.getContainer().getLow()) && 
		   (id1.getFragment().getHigh() == id2.getFragment().getHigh()) &&
		   (id1.getFragment().getLow() == id2.getFragment().getLow()))
			ret = true;
		return ret;
	}

	/**
	 * Returns the value of the first property whose ID equals rid, or null if none does;
	 * printInstanceProperties relies on that null for its description fallback.
	 */
	public SimpleValue findValue(ResourceDescription resDesc, ResourceID rid)
	{
		SimpleValue v = null;
		for(int i = 0; i < resDesc.getValues().size(); i++)
		{
			if(checkEqualresourceIDs(rid, resDesc.getValues().get(i).getProperty()))
			{
				v = resDesc.getValues().get(i).getValue();
				break;
			}
		}
		return v;
	}
	
	/**
	 * Only an ID whose four parts are all zero is rejected.
	 */
	public boolean checkValidResourceID(ResourceID id)
	{
		boolean ret = true;
		if((id.getContainer().getHigh() == 0) &&
		   (id.getContainer().getLow() == 0) && 
		   (id.getFragment().getHigh() == 0) &&
		   (id.getFragment().getLow() == 0))					
			ret = false;
		return ret;
	}
	/**
	 * True for an empty sequence; false as soon as one all-zero ID is found.
	 */
	public boolean checkValidIdSeq(ResourceIDSequence idSeq)
	{
		boolean ret = true;
		for(int i = 0; i < idSeq.size(); i++)
		{
			ResourceID rid = idSeq.get(i);
			if(!checkValidResourceID(rid))
			{
				ret = false;
				break;
			}
		}
		return ret;
	}
	public static void main(String args[])
	{
		System.loadLibrary("GDAJNI");
		System.out.println("Library Loaded");
		TestFiltering test = new TestFiltering();
		if(test.createGDAObject())
		{								
			// A null result means the lookup threw or gave an all-zero ID, and in that case no
			// instances are queried.
			ResourceID rid = test.getClassResourceID("cim:Enterprise");
			if(rid != null)
			{
				System.out.println("RID is not equal to null");
				test.getInstances(rid);
			}
			else
			{
				System.out.println("Class ResourceID  is null");
			}
			test.destroyGDAObject();	
		}
		else
			System.out.println("GDAObject could not be created");
		
		System.out.println("Terminating UIB");
	}
	/**
	 * Resolves a single URI to its ID; on LookupError or an all-zero ID it prints and returns
	 * null.
	 */
	public ResourceID getClassResourceID(String classURI)
	{
		ResourceID classID = null;
		
		try 
		{
			URISequence uriSeq = new URISequence();
			uriSeq.add(0,classURI);			
			ResourceIDSequence idSeq = m_gdaObject.get_resource_ids(uriSeq);
			if(checkValidIdSeq(idSeq))
				classID = idSeq.get(0);
			else
				System.out.println("getClassResourceID : Invalid resource Id");
		} 
		catch (LookupError e) 
		{		
			e.printStackTrace();
		}						
		return classID;
	}
	/**
	 * Asks for daf:URI and the name property of each filtered instance of classID; the
	 * post-increment places them at indexes 0 and 1.
	 */
	public void getInstances(ResourceID classID)
	{
		try 
		{
			URISequence uriSeq = new URISequence();			
			int ii = 0;
			uriSeq.add(ii++, "daf:URI");
						
			uriSeq.add(ii++,"cim:IdentifiedObject.name");
			
			ResourceIDSequence idSeq = m_gdaObject.get_resource_ids(uriSeq);
			System.out.println("Getting extent values");
			FilterNode fNode = new FilterNode();
			// createFilterNode fills fNode in place, so it has to run before the query that reads
			// the filter.
			createFilterNode(fNode,classID);
			ResourceDescriptionIterator itr = m_gdaObject.get_filtered_extent_values(idSeq,classID,fNode);			
			boolean b = true;
			// Each batch holds at most ten descriptions, and each instance then costs a separate
			// get_values round trip in printInstanceProperties.
			while(b)
			{
				ResourceDescriptionSequence instanceData = new ResourceDescriptionSequence();
				b = itr.next_n(10, instanceData);
				System.out.println("Number of Instances : "+instanceData.size());
				for (int i = 0; i < instanceData.size(); i++)
				{
				  ResourceID instance_ID = instanceData.get(i).getId();
				  System.out.println("********************Printing Instance*****************");
				  printInstanceProperties(instance_ID);	
				  System.out.println("********************Printing Instance End *****************");
				}
			}	
			// The iterator is destroyed only when the loop finishes; an exception thrown inside
			// the loop jumps past this call.
			itr.destroy();
		} 
		catch (LookupError e) 
		{		
			e.printStackTrace();
		}
		catch (QueryError e) 
		{		
			e.printStackTrace();
		}
		catch (UnknownResource e) 
		{		
			e.printStackTrace();
		}
	}
	
	/**
	 * The four URIs are added in a fixed order, and the lookups below read the values by those
	 * positions: 0 URI, 1 type, 2 name, 3 description.
	 */
	public void printInstanceProperties(ResourceID instanceId)
	{
		int propIndex = 0;
		System.out.println("getting instance properties.......");
		URISequence propUriSeq = new URISequence();
		propUriSeq.add(propIndex++, "daf:URI");
		propUriSeq.add(propIndex++,"rdf:type");
		propUriSeq.add(propIndex++, "cim:IdentifiedObject.name");		
		propUriSeq.add(propIndex++, "cim:IdentifiedObject.description");
		try
		{
			ResourceIDSequence idSeq = m_gdaObject.get_resource_ids(propUriSeq);
			if(!checkValidIdSeq(idSeq))
				throw new Exception("Invalid resourceIDs. Check the uri of the propertyList");
			// Fetches only the listed properties of this instance, and findValue then picks each
			// one out by its property ID.
			ResourceDescription resDesc = m_gdaObject.get_values(instanceId, idSeq);
			SimpleValue vProp = findValue(resDesc,idSeq.get(0));				
			// If the URI, type or name is missing, findValue returns null and this dereference
			// throws NullPointerException, which the generic catch prints; only the description
			// has a fallback.
			System.out.println("URI : " + vProp.getV().getUri_value());				
			
			vProp = findValue(resDesc,idSeq.get(1));
			ResourceID type = vProp.getV().getResource_value();
			// The type ID is printed as its four parts inside braces, for example {0-0-8028-8122}.
			System.out.println("Type : {" + type.getContainer().getHigh() + "-"+type.getContainer().getLow()+
					"-"+type.getFragment().getHigh()+ "-"+type.getFragment().getLow()+"}");
			
			vProp = findValue(resDesc,idSeq.get(2));
			System.out.println("Name : "+vProp.getV().getString_value());
			
			vProp = findValue(resDesc,idSeq.get(3));
			if(vProp != null)
				System.out.println("Description : "+vProp.getV().getString_value());
			else
				System.out.println("Description : "+"*** Not Available");
		}
		catch (LookupError e) 
		{
	
			e.printStackTrace();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		System.out.println("Exiting Instance Properties");
	}
	
	/**
	 * Builds a three-node tree: a root operation node with op code 9 whose two operands are a
	 * property node for the name property of classId and a value node holding the string %OIL.
	 */
	public void createFilterNode(FilterNode fNode,  ResourceID classId)
	{
			try 
			{
				System.out.println("creating Filter Node");
				URISequence uriSeq = new URISequence();			
				uriSeq.add(0, "cim:IdentifiedObject.name");			
				
				ResourceIDSequence idSeq = m_gdaObject.get_resource_ids(uriSeq);	
			
				//filter node (operation type)
				fNode.setType(1);
				// The node type set on each FilterNode matches which setter fills its FilterNode_n
				// payload: op node for 1, property node for 2, value node for 3.
				FilterNode_n fNode_n = new FilterNode_n();			
				fNode.setN(fNode_n);		
					
				//operation node  			
				OpFilterNode opNode = new OpFilterNode();			
				fNode_n.setOp_node(opNode);			
				opNode.setOp(9);
				
				//filter nodes
				FilterNodes ops = new FilterNodes();
				opNode.setNodes(ops);
				
				//first operand: property node
				FilterNode fpropNode = new FilterNode();			
				// Operand order matters: the property goes at index 0 and the value at index 1.
				ops.add(0,fpropNode);
				fpropNode.setType(2);
				
				FilterNode_n fpropNode_n = new FilterNode_n();				
				fpropNode.setN(fpropNode_n);
				
				//property filter node
				PropertyFilterNode prop = new PropertyFilterNode();			
				fpropNode_n.setProperty_node(prop);						
				// idSeq holds only the name property, so index 0 is its ID; the class ID ties that
				// property to the queried class.
				prop.setProperty_id(idSeq.get(0));
				prop.setClass_id(classId);
				
				//second operand: value node
				FilterNode fValueNode = new FilterNode();
				ops.add(1,fValueNode);
				fValueNode.setType(3);
				
				FilterNode_n fValueNode_n = new FilterNode_n();
				fValueNode.setN(fValueNode_n);
				
				ValueFilterNode value = new ValueFilterNode();
				fValueNode_n.setValue_node(value);						
					
				SimpleValue sv = new SimpleValue();
				value.setValue(sv);
				//string value
				sv.setType(3);				
				SimpleValue_tagV v = new SimpleValue_tagV();
				sv.setV(v);
				v.setString_value("%OIL");						
				
				System.out.println("FilterNodeCreated");
			} 
			catch (LookupError e) 
			{		
				// A LookupError leaves the tree partly built, and FilterNodeCreated is not
				// printed.
				e.printStackTrace();
			}
			
	}
}
