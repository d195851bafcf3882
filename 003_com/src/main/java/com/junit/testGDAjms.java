/*
 * JUnit 3 test that runs the same extent query as testGDA, but connects through getJMSInstance.
 * setUp first waits for console input, then builds the connection from the gda.host system
 * property or localhost. It uses port 1414, a naming factory class and an iiop URL on port 2809 of
 * that same host, a one-entry path array and the class loader of ExtendedGDAObject. The query and
 * the printing of results follow the same steps, and tearDown destroys the server object.
 */
package com.junit;

import com.ibm.DAFDescriptions.PropertyValue;
import com.ibm.DAFDescriptions.PropertyValueSequence;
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
import com.ibm.DAFQuery.UnknownResource;
import com.ibm.GDAExtensions.ExtendedGDAObject;
import com.ibm.GDAFilteredQuery.FilterNode;

import junit.framework.TestCase;
import junit.textui.TestRunner;

public class testGDAjms extends TestCase{
	ExtendedGDAObject m_gdaObject=null;
	
	public static void main(String[] args)
	{
		TestRunner.run(testGDAjms.class);
	}
	
	protected void setUp() throws Exception {
		System.out.println("Press any key to continue ...");
		// Blocks until at least one byte arrives on standard input, so an unattended run stalls
		// here.
		System.in.read();
		System.out.println("... off we go");
		super.setUp();
		try {

			String dbs[] = new String[1];
			dbs[0] = "c:/jms/lib";
			// A null result or any exception fails the test, so the test method can rely on
			// m_gdaObject being set.
			m_gdaObject = ExtendedGDAObject.getJMSInstance(System.getProperty("gda.host", "localhost"), 1414, 
					"UIB",
					"com.ibm.websphere.naming.WsnInitialContextFactory",
					"iiop://" + System.getProperty("gda.host", "localhost") + ":2809", dbs, "{2187210E-F4254FB2-967E2F55-524BA4FF}",
					"///UIB/GDASERVER3FD31B62016C0120", ExtendedGDAObject.class.getClassLoader());
			if( m_gdaObject == null )
			{
				fail(" Failed to get GDA Object");
			}
		} catch(Exception e)
		{
			e.printStackTrace();
			fail(e.getMessage());
		}		
	}
	
	protected void tearDown() throws Exception {
		super.tearDown();
		// Releases the object created in setUp only when one was obtained.
		if( m_gdaObject != null )
		{
			m_gdaObject.DestroyExtendedGDAObject();
		}
	}

	public void testGDAExtentValue() {
		URISequence uris = new URISequence();
		try {
			uris.add("cim:MeasurementValue");
			uris.add("cim:MeasurementValue.value");
			
			// The code treats the result as matching the URI order: index 0 is kept as the class
			// for the extent query, and index 1 is printed.
			ResourceIDSequence ret = m_gdaObject.get_resource_ids(uris);
			// Prints the four longs of a ResourceID in hex: container high and low, then fragment
			// high and low.
			System.out.println(Long.toHexString(ret.get(1).getContainer().getHigh()));
			System.out.println(Long.toHexString(ret.get(1).getContainer().getLow()));
			System.out.println(Long.toHexString(ret.get(1).getFragment().getHigh()));
			System.out.println(Long.toHexString(ret.get(1).getFragment().getLow()));
			ResourceID entRid = ret.get(0);
			
			// The URI sequence and ret are reused for each lookup, so earlier IDs survive only
			// where they were copied out, as entRid was.
			uris.clear();
			uris.add("rdfs:domain");
			uris.add("rdf:Property");
			ret = m_gdaObject.get_resource_ids(uris);
			Association ass = new Association();
			ass.setProperty(ret.get(0));
			ass.setType(ret.get(1));
			ass.setInverse(true);
			
			uris.clear();
			uris.add("daf:URI");
			uris.add("cim:IdentifiedObject.name");
			ret = m_gdaObject.get_resource_ids(uris);
			
			FilterNode filter = new FilterNode();
			
			// Asks for the values of the two properties just looked up, on every resource in the
			// entRid class.
			ResourceDescriptionIterator itr1 = m_gdaObject.get_extent_values(ret, entRid);
			boolean bb = true;
			while( bb == true )
			{
				ResourceDescriptionSequence data2 = new ResourceDescriptionSequence();
			 	// Fills a fresh sequence with up to five descriptions. The batch from the final
			 	// call, the one returning false, is still printed before the loop condition ends
			 	// the loop.
			 	bb = itr1.next_n(5, data2); 
			 	if( data2.size() > 0)			
			 	{		 	
			 		for( int k = 0; k < data2.size(); ++k )
			 		{
			 			ResourceDescription rd1 = data2.get(k);
			 			// The IDs are printed here in decimal, joined by dashes, unlike the hex
			 			// output above.
			 			System.out.println("RRRID:" + rd1.getId().getContainer().getHigh() + "-" + rd1.getId().getContainer().getLow() + "-" +
			 					rd1.getId().getFragment().getHigh() + "-" + rd1.getId().getFragment().getLow());			 			
						if( rd1 != null )
						{
							PropertyValueSequence svs = rd1.getValues();						
							for( int l = 0; l < svs.size(); ++l )
							{
							  PropertyValue pv = svs.get(l);
							  // A type other than 1, 2 or 3 matches no case and prints nothing.
							  SimpleValue sv = pv.getValue();
							  // value types: 1 = resource, 2 = URI, 3 = string
							  switch(sv.getType())
			  				  {
			  				  	case 3: {
			  				  		System.out.println("its String value:" + sv.getV().getString_value());
			  				  		break;
			  				  	}
			  				  	case 2: {
			  				  		System.out.println("its URI value:" + sv.getV().getUri_value());			  				  	
			  				  		break;
			  				  	}
			  				  	case 1: {
			  				  		System.out.println("its URI Resource Type:");
			  				  		ResourceID rd2 = sv.getV().getResource_value();
			  				  		System.out.println(rd2.getContainer().getHigh() + "-" + rd2.getContainer().getLow() + "-" + rd2.getFragment().getHigh() + "-" +
			  				  				rd2.getFragment().getLow());
			  				  		break;
			  				  	}
			  				  }			  					
							}
						}
			 		}
			 	}
			}
			// Releases the iterator after the last batch.
			itr1.destroy();

		} catch (QueryError e) {
			// Each of the three query errors prints its stack trace and fails the test with its
			// message.
			e.printStackTrace();
			fail(e.getMessage());
		} catch (UnknownResource e) {
			e.printStackTrace();
			fail(e.getMessage());
		} catch (LookupError e) {
			e.printStackTrace();
			fail(e.getMessage());
		}
			
	}

}
