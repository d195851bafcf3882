/*
 * Connects to a GDA server through the native-backed ExtendedGDAObject and runs two queries
 * against a hand-built resource ID. The first lists resources reached through a containment
 * association, and the second asks for extent values with the URI property. createGDAObject must
 * succeed before any query runs, because every query reads the shared m_gdaObject, and
 * destroyGDAObject releases it at the end. Each query first resolves URIs to resource IDs and
 * rejects the batch if any ID is all zero. Failures are caught and printed as stack traces, and
 * the method then returns instead of rethrowing.
 */
import com.ibm.DAFDescriptions.ResourceDescription;
import com.ibm.DAFDescriptions.ResourceDescriptionIterator;
import com.ibm.DAFDescriptions.ResourceDescriptionSequence;
import com.ibm.DAFDescriptions.SimpleValue;
import com.ibm.DAFIdentifiers.LookupError;
import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.DAFIdentifiers.ResourceIDSequence;
import com.ibm.DAFIdentifiers.URISequence;
import com.ibm.DAFQuery.Association;
import com.ibm.DAFQuery.QueryError;
import com.ibm.DAFQuery.UnknownAssociation;
import com.ibm.DAFQuery.UnknownResource;
import com.ibm.GDAExtensions.ExtendedGDAObject;

public class TestExceptions 
{
	/**
	 * Shared connection set by createGDAObject; it stays null until then, so calling any query
	 * method first throws NullPointerException.
	 */
	public ExtendedGDAObject m_gdaObject;	
	
	/**
	 * The host comes from the system property gda.host and defaults to localhost; the method
	 * returns false only when getInstance yields null.
	 */
	public boolean createGDAObject()
	{
		boolean ret = true;
		//Create GDAObject
		
		m_gdaObject = ExtendedGDAObject.getInstance(System.getProperty("gda.host", "localhost"),"uib.server","UIB",
											  "{00000000-00000000-00000000-00000000}",
											  "///UIB/GDASERVER46E80E9A021E0020");
		if(m_gdaObject == null)
			ret = false;		
		return ret;
	}
	public void destroyGDAObject()
	{
		m_gdaObject.DestroyExtendedGDAObject();
	}
	
	/**
	 * Compares the four numeric parts (container high/low, fragment high/low) one by one, so two
	 * distinct ResourceID objects with the same parts count as equal; a null argument throws.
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
	 * Linear scan that returns the value of the first property whose ID matches rid, or null when
	 * none matches or the description has no values.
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
	 * An ID is rejected only when all four parts are zero; for example, container 0-0 with
	 * fragment 8028-8122 still passes.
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
	 * Stops at the first rejected ID; an empty sequence yields true because the loop never runs.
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
	
	/**
	 * Returns null either when the lookup throws or when the resolved ID is all zero, so callers
	 * must null-check the result.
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
	 * Resolves the association's property and type, builds a forward association, then pages
	 * through the resources related to rid and prints each one's fragment parts.
	 */
	public void getAssociations(ResourceID rid)
	{
		URISequence uriSeq = new URISequence();
		try
		{
			//getting Association Ids			
			uriSeq.add(0,"cim:WorkEquipment.Contains_WorkEquipment");
			uriSeq.add(1,"cim:Enterprise");
			ResourceIDSequence idSeq = m_gdaObject.get_resource_ids(uriSeq);
			// This generic Exception is caught by the last catch below, so a bad URI only prints a
			// trace and ends the method.
			if(!checkValidIdSeq(idSeq))
				throw new Exception("Invalid resourceIDs. Check the uri of the propertyList");
			
			Association aAssoc = new Association();
			aAssoc.setInverse(false);
			// Index 0 is the property and index 1 is the type, matching the order in which the two
			// URIs were added.
			aAssoc.setProperty(idSeq.get(0));			
			aAssoc.setType(idSeq.get(1));
			
			// Clearing lets the same sequence be reused, so daf:URI lands alone at index 0 and
			// idSeq names only that property.
			uriSeq.clear();
			uriSeq.add(0,"daf:URI");
			idSeq = m_gdaObject.get_resource_ids(uriSeq);
			if(!checkValidIdSeq(idSeq))
				throw new Exception("Invalid resourceIDs. Check the uri of the propertyList");
			System.out.println("Finally getting Associationa......");
			ResourceDescriptionIterator itr = m_gdaObject.get_related_values(idSeq,aAssoc,rid);
			
			System.out.println("Got Associations");
			boolean b = true;
			while(b)
			{
				ResourceDescriptionSequence associationData = new ResourceDescriptionSequence();
				// next_n fills at most ten descriptions per call, and its return value drives the
				// loop, so the batch from the final call is still printed before the loop exits.
				b = itr.next_n(10, associationData);
				for (int i = 0; i < associationData.size(); i++)
				{
				  ResourceID vAssoc_ID = associationData.get(i).getId();
				  System.out.println("********Association Start********");
				  System.out.println("High : Low >> "+vAssoc_ID.getFragment().getHigh()+ " : "+vAssoc_ID.getFragment().getLow());
				  System.out.println("******** Association End ********\n");			
				}
			}
			
		} 
		catch (LookupError e) {
			e.printStackTrace();
		}
		catch (QueryError e)
		{
			e.printStackTrace();
		}
		catch (UnknownAssociation e)
		{
			e.printStackTrace();
		}
		catch (UnknownResource e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Resolves daf:URI and requests extent values of rid for it; the returned iterator is not
	 * read, so nothing is printed from this query.
	 */
	public void getValues(ResourceID rid)
	{
		URISequence uriSeq = new URISequence();
		try
		{
			//getting URI property Id
			uriSeq.add(0,"daf:URI");			
			ResourceIDSequence idSeq = m_gdaObject.get_resource_ids(uriSeq);
			if(!checkValidIdSeq(idSeq))
				throw new Exception("Invalid resourceIDs. Check the uri of the propertyList");
			
			m_gdaObject.get_extent_values(idSeq, rid);
		} 
		catch (LookupError e) {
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
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	public static void main(String args[])
	{
		// The native library must load before any GDA class is used.
		System.loadLibrary("GDAJNI");
		System.out.println("Library Loaded");
		TestExceptions test = new TestExceptions();
		if(test.createGDAObject())
		{								
			// Container parts are zero but fragment parts are not, so this ID passes
			// checkValidResourceID.
			ResourceID tampen = new ResourceID();
			tampen.getContainer().setHigh(0);
			tampen.getContainer().setLow(0);
			tampen.getFragment().setHigh( 8028);
			tampen.getFragment().setLow(8122);

			test.getAssociations(tampen);
			
			System.out.println("Printing Values");
			test.getValues(tampen);
			
												
			// Reached only when creation succeeded; it is skipped on the else branch because there
			// is nothing to destroy.
			test.destroyGDAObject();	
		}
		else
			System.out.println("GDAObject could not be created");
		
		System.out.println("Terminating UIB");
	}
	
}
