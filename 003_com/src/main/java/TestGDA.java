/*
 * Connects through getXMSInstance, using a JNDI lookup URL on port 9080 at the gda.host host, then
 * resolves a measurement-value class and its value property and prints that property's ID in hex.
 * It then pages through the class's instances five at a time, requesting URI and name, and prints
 * each instance ID followed by every returned value according to its type code. The native library
 * is loaded first, and the connection is destroyed after the query whether or not one of the
 * caught exceptions occurred.
 */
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

public class TestGDA 
{
public static void main(String args[])
{	
	 
	System.loadLibrary("GDAJNI");
	//Create GDAObject
			
			ExtendedGDAObject m_gdaObject = ExtendedGDAObject.getXMSInstance(
					      "http://" + System.getProperty("gda.host", "localhost") + ":9080/SIBXJndiLookup/services/JndiLookup",
						  "{00000000-00000000-00000000-00000000}",
						  "GDAServerSMS","GDAChangeEvents");
			URISequence uris = new URISequence();
			try {
				// add without an index appends, so the class is at index 0 and its value property
				// at index 1.
				uris.add("cim:RSM_MeasurementValue");
				uris.add("cim:RSM_MeasurementValue.value");								
				ResourceIDSequence ret = m_gdaObject.get_resource_ids(uris);
				
				// Long.toHexString prints a negative part as sixteen hex digits, for example -1
				// prints as ffffffffffffffff.
				System.out.println(Long.toHexString(ret.get(1).getContainer().getHigh()));
				System.out.println(Long.toHexString(ret.get(1).getContainer().getLow()));
				System.out.println(Long.toHexString(ret.get(1).getFragment().getHigh()));
				System.out.println(Long.toHexString(ret.get(1).getFragment().getLow()));		
				
				// The class ID is saved here because ret is reassigned by the next lookups.
				ResourceID entRid = ret.get(0);

				// Clearing before each reuse keeps the new URIs at indexes 0 and 1.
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
				uris.add("cim:RSM_IdentifiedObject.name");								
        		ret = m_gdaObject.get_resource_ids(uris);
        		
        		FilterNode fNode = new FilterNode();
        		// Requests daf:URI and the name property for every instance of the saved class.
        		ResourceDescriptionIterator itr1 = m_gdaObject.get_extent_values(ret,entRid);
        		boolean bb = true;
        		while(bb)
        		{
        			ResourceDescriptionSequence data2 = new ResourceDescriptionSequence();
        			// Batches hold at most five descriptions; the size check skips an empty final
        			// batch, and the loop ends once next_n returns false.
        			bb = itr1.next_n(5, data2);
        			if(data2.size() > 0)
        			{       					

        				for (int k = 0; k < data2.size(); k++)
        				{
        					ResourceDescription rd1 = data2.get(k);
        					System.out.println("RRRID:"+ rd1.getId().getContainer().getHigh() + "-"+  rd1.getId().getContainer().getLow() + "-" + rd1.getId().getFragment().getHigh() + "-" + rd1.getId().getFragment().getLow());   								
        					if (rd1 != null)
        					{
        						PropertyValueSequence svs = rd1.getValues();
        						for(int l = 0; l< svs.size();l++)
        						{
        							PropertyValue pv = svs.get(l);
        							SimpleValue sv = pv.getValue();
        							// The type code selects which accessor of getV holds the data;
        							// codes other than 1 to 3 print nothing.
        							switch(sv.getType())
        							{
        							case 1: // resource value
        								System.out.println("its URI Resource Type:");
        								ResourceID rd2 =sv.getV().getResource_value();
        								System.out.println(rd2.getContainer().getHigh() + "-"+  rd2.getContainer().getLow() + "-" + rd2.getFragment().getHigh() + "-" + rd2.getFragment().getLow());    									
        								break;
        							case 2: // URI value
        								System.out.println("its URI value:" + sv.getV().getUri_value());
        								break;
        							case 3: // string value
        								System.out.println("its String value:" + sv.getV().getString_value());
        								break;        									
        							}
        						}        							
        					}
        				}       
        			}
        		}
        		// Runs only when the paging loop completes without an exception.
        		itr1.destroy();
			} catch (QueryError e) {
				e.printStackTrace();
			} catch (UnknownResource e) {
				e.printStackTrace();
			} catch (LookupError e) {
				e.printStackTrace();
			}
			
			
			// Placed after the catches, so it runs both on success and after any of the three
			// caught exceptions.
			m_gdaObject.DestroyExtendedGDAObject();
			
}

}
