/*
 * Reads processed historical values for a fixed set of measurement items and writes them to a text
 * file. testTSDA obtains a TSDAObject, opens a historical data access session and registers the
 * items built by getSetUpsData. It then records each returned server handle in the MyData entry
 * stored in clientDataHash under the client handle's string form. It asks the session's value home
 * for processed values over one time interval and passes the resulting TimeSeries to printresults,
 * which looks each series' client handle up in the same hash to label its output. getSetUpsData
 * must run before any lookup into clientDataHash, because it is the only code that fills the hash.
 */
import com.ibm.DAFDescriptions.SimpleValue;
import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.DAIS.DuplicateName;
import com.ibm.DAIS.HDA.Description;
import com.ibm.DAIS.HDA.Descriptions;
import com.ibm.DAIS.HDA.Session;
import com.ibm.DAIS.HDA.SetUp;
import com.ibm.DAIS.HDA.SetUps;
import com.ibm.DAIS.HDA.TimeInterval;
import com.ibm.DAIS.HDA.Value;
import com.ibm.DAIS.HDA.ValueIO.Home;
import com.ibm.DAIS.HDA.ValueIO.MaximumNumberOfValuesExceeded;
import com.ibm.DAIS.HDA.ValueIO.ProcessedRef;
import com.ibm.DAIS.HDA.ValueIO.ProcessedRefs;
import com.ibm.DAIS.HDA.ValueIO.TimeSeries;
import com.ibm.DAIS.HDA.ValueIO.TimeSeriesItem;
import com.ibm.DAIS.HDA.Values;
import com.ibm.DAIS.ItemError;
import com.ibm.DAIS.ItemErrors;
import com.ibm.DAIS.OPCQuality;
import com.ibm.DAIS.TSDAObject;
import com.ibm.GDAExtensions.ExtendedGDAObject;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;

public class SampleTSDA {

	/**
	 * Bookkeeping for one requested item: the two names are kept only for printing, valid records
	 * whether the server accepted the item, and serverItemHandle is filled in after create
	 * returns.
	 */
	class MyData
	{
		String propertyName = "";
		String resourceName = "";
		/**
		 * Starts true, so an item counts as usable until an ItemError names its client handle.
		 */
		boolean valid = true;
		long serverItemHandle;
		int dataType;
	}
	
	/**
	 * Maps the decimal string of a client handle, e.g. "10001", to its MyData; every put and get
	 * uses the same handle+"" form, so a lookup with a Long key would never match.
	 */
	Hashtable clientDataHash = new Hashtable();
	public static void main(String[] args) {
		
		// Loads the native GDAJNI library before any library object is made; System.loadLibrary
		// throws UnsatisfiedLinkError if it is not found on java.library.path.
		System.loadLibrary("GDAJNI");

		SampleTSDA obj = new SampleTSDA();
		obj.testTSDA();
	}
	void testTSDA()
	{	
		// The single-element array lists the directory passed to getJmsAggregatedTSDAObject along
		// with port 1414, the naming context factory class and the iiop provider URL on port 2809;
		// the gda.host property, default localhost, supplies both hosts.
		String[] jarDir = new String[1];
		jarDir[0] = "c:/jms/lib";
		TSDAObject tsdaObj = TSDAObject.getJmsAggregatedTSDAObject(System.getProperty("gda.host", "localhost"), 1414, "UIB", "com.ibm.websphere.naming.WsnInitialContextFactory", 
 "iiop://" + System.getProperty("gda.host", "localhost") + ":2809", jarDir, "AggregatedDAModelPair", "uib", "uib", "uib", ExtendedGDAObject.class.getClassLoader() );
		
		System.out.println("Got TSDA Object : " + tsdaObj);
		
		// Output goes to TSDOOut.txt under the gda.outDir property, default the working directory;
		// if the file cannot be opened, the stack trace is printed and outStream stays null.
		PrintStream outStream = null;
		try {
		outStream = new PrintStream(new FileOutputStream(System.getProperty("gda.outDir", ".") + "/TSDOOut.txt"));
		} catch (FileNotFoundException e2) {
		e2.printStackTrace();
		}
		// Without a TSDAObject nothing below runs, and the method returns after printing the
		// object as null.
		if(tsdaObj!=null)
		try
		{
			Session sess = tsdaObj.create_historical_data_access_session("SampleSessions");
			Home home = sess.item_value_home();

			ItemErrors errors = new ItemErrors();
			
			SetUps con_sets = getSetUpsData();
											
			// create returns Descriptions and reports problems through errors; entries in both are
			// matched back to their MyData by client handle.
			Descriptions descs = sess.create(con_sets, errors);
			
			if(errors.size()!=0)
			{
				// Each error's client handle is turned into the same string key used when the item
				// was stored, and its MyData is marked invalid so getValidServerHandles leaves it
				// out.
				for(int i=0;i<errors.size();i++)
				{
					ItemError er = errors.get(i);
					long ch = er.getClient_handle();
					MyData dt = (MyData) clientDataHash.get(ch+"");
					System.out.println("*** ERROR ERROR ***Following Data is INVALID/NOT recognized");
					System.out.println("Resource:"+ dt.resourceName +"     Property:"+ dt.propertyName);
					dt.valid=false;					
				}
			}else
				System.out.println("All items added successfully");
			
			// Each Description carries the server handle assigned by the session; storing it and
			// setting valid lets getValidServerHandles return it.
			for(int j=0;j<descs.size();j++)
			{
				Description dis = descs.get(j);
				long ch = dis.getClient_handle();
				MyData dt = (MyData) clientDataHash.get(ch+"");
				dt.serverItemHandle = dis.getServer_handle();
				System.out.println("Server Handle " +j +" :"+dt.serverItemHandle);
				dt.valid=true;
			}
			
			// The valid handles are copied into a long array, and the loop below then writes the
			// handles taken directly from descs over its first descs.size() slots.
			ArrayList serv_handles = getValidServerHandles();
			long server_handles[] = new long[serv_handles.size()];
			for(int i=0;i<serv_handles.size();i++)
			{
				server_handles[i] = ((Long)serv_handles.get(i)).longValue();
			}
			
			for(int i=0;i<descs.size();i++)
			{
				server_handles[i] = descs.get(i).getServer_handle();
			}
			
			// GregorianCalendar months are zero-based, so the month argument 9 is the tenth month;
			// both times are built in the default time zone.
			TimeInterval ti = new TimeInterval();
			ti.setStart(new GregorianCalendar(2007,9,13,01, 20, 20)); 
			ti.setEnd(new GregorianCalendar(2007,9,12,00, 00, 00));

			SimpleDateFormat df = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy");
			System.out.println("Start Date:" + df.format(ti.getStart().getTime()));
			System.out.println("End Date:" + df.format(ti.getEnd().getTime()));
			
			
			// One ProcessedRef is added per server handle, each asking for aggregate id 8.
			ProcessedRefs prs = new ProcessedRefs();
			for(int i=0;i<server_handles.length;i++)
			{
				ProcessedRef r1= new ProcessedRef();
				r1.setAggregate_id(8);
				r1.setServer_handle(server_handles[i]);
				prs.add(r1);
				System.out.println("added ProcessedRef "+ i);
			}
			
			System.out.println("No. of Processed refs : " +prs.size());
			
			ItemErrors err1 = new ItemErrors();
			TimeSeries ts1 = null;
			try {
				// The read returns a TimeSeries and puts per-item failures in err1; if
				// MaximumNumberOfValuesExceeded is thrown, printresults and the error report are
				// skipped.
				ts1 = home.sync_read_processed(ti, 600, prs, err1);
				printresults(outStream,ts1);

				
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				
				System.out.println("ERRORS: " +err1.size() +" Vals: " + ts1.size());
				for(int i=0;i<err1.size();i++){
					ItemError er = err1.get(i);
					System.out.println(i+": "+er.getReason() );
				}
			} catch (MaximumNumberOfValuesExceeded e) {
				e.printStackTrace();
			}
			// Written whether or not the read threw, because MaximumNumberOfValuesExceeded is
			// caught inside this try.
			outStream.println("DONE");
			
		}catch(DuplicateName e){
			e.printStackTrace();		
		}
	}
	
		
	/**
	 * Each SetUp gets server id type 0 and two ids, property and resource, each split into
	 * container and fragment halves with high and low longs. Only items put in clientDataHash here
	 * can later be matched by client handle in testTSDA and printresults.
	 */
	SetUps getSetUpsData()
	{
		SetUps ret = new SetUps();
		
		SetUp requestData1 = new SetUp();
		long client_handle1 = 10001;
		MyData d1 = this.new MyData();
		
		requestData1.getServer_id().setType(0);
		d1.propertyName = "cim:MeasurementValue.value";
		requestData1.getServer_id().getI().getItem().getProperty().getFragment().setHigh((long)-1122311895);
		requestData1.getServer_id().getI().getItem().getProperty().getFragment().setLow((long)1586666349);
		requestData1.getServer_id().getI().getItem().getProperty().getContainer().setHigh((long)1172977350);
		requestData1.getServer_id().getI().getItem().getProperty().getContainer().setLow((long)1757562313);
		
		d1.resourceName = "11001:uib:MeasurementValue";
		requestData1.getServer_id().getI().getItem().getResource().getFragment().setHigh(0);
		requestData1.getServer_id().getI().getItem().getResource().getFragment().setLow(0);
		requestData1.getServer_id().getI().getItem().getResource().getContainer().setHigh(3401);
		requestData1.getServer_id().getI().getItem().getResource().getContainer().setLow(0);
		
		requestData1.setClient_handle(client_handle1);
		// The key is the handle's decimal string, matching the handle+"" lookups elsewhere; a
		// second put with the same handle would replace the first MyData.
		clientDataHash.put(client_handle1+"", d1);
		
		ret.add(requestData1);

		SetUp requestData2 = new SetUp();
		long client_handle2 = 10002;
		MyData d2 = this.new MyData();
		
		requestData2.getServer_id().setType(0);
		d2.propertyName = "cim:MeasurementValue.value";
		requestData2.getServer_id().getI().getItem().getProperty().getFragment().setHigh((long)8043);
		requestData2.getServer_id().getI().getItem().getProperty().getFragment().setLow((long)8085);

		d2.resourceName = "Sensor 32:uib:MeasurementValue";
		requestData2.getServer_id().getI().getItem().getResource().getFragment().setHigh((long)8043);
		requestData2.getServer_id().getI().getItem().getResource().getFragment().setLow((long)8158);

		requestData2.setClient_handle(client_handle2);
		
		
		SetUp requestData3 = new SetUp();
		long client_handle3 = 10003;
		MyData d3 = this.new MyData();
		
		requestData3.getServer_id().setType(0);
		d3.propertyName = "cim:MeasurementValue.value";
		requestData3.getServer_id().getI().getItem().getProperty().getFragment().setHigh((long)8043);
		requestData3.getServer_id().getI().getItem().getProperty().getFragment().setLow((long)8085);

		d3.resourceName = "Buoy 1:uib:MeasurementValue";
		requestData3.getServer_id().getI().getItem().getResource().getFragment().setHigh((long)8043);
		requestData3.getServer_id().getI().getItem().getResource().getFragment().setLow((long)8156);

		requestData3.setClient_handle(client_handle3);
		
		return ret;
	}

	
	/**
	 * Walks the whole hash, so the handles come back in Hashtable enumeration order rather than
	 * client handle order; items marked invalid are left out.
	 */
	private ArrayList getValidServerHandles()
	{
		ArrayList sh = new ArrayList();
		Enumeration keys = clientDataHash.keys();
		while(keys.hasMoreElements())
		{
			MyData mi = (MyData) clientDataHash.get((String) keys.nextElement());
			if(mi.valid)
			{
				sh.add(new Long(mi.serverItemHandle));
			}
		}
		return sh;
	}
	
	/**
	 * For each TimeSeriesItem, writes a header naming the item from clientDataHash, then one line
	 * per value with its timestamp, decoded simple value and OPC quality name; a dot on the
	 * console marks each value.
	 */
	private void printresults(PrintStream outStream, TimeSeries ts)
	{
		
		for(int i=0;i<ts.size();i++)
		{
			TimeSeriesItem t = ts.get(i);
			MyData data = (MyData) clientDataHash.get(t.getClient_handle()+"");
			
			outStream.println("\n Client Handle:" + t.getClient_handle()+"-- Data for( from local clientDataHash)--"+data.resourceName+"("+ data.propertyName+")");
			Values ivs= t.getItem_values();
			System.out.println("value size:"+ivs.size());
			for(int j=0;j<ivs.size();j++)
			{
				Value v =ivs.get(j);
				SimpleValue sv = v.getSimple_value();
				
				outStream.print(j+")\t Time: "+ v.getTime_stamp().toString() +"\t");
				// The SimpleValue type tag picks which getter on V is read: 0 null, 7 double, 3
				// string, 5 int, 2 URI, 1 resource id; any other tag is written as unknown.
				switch(sv.getType())
				{
				case 0:
					outStream.print("its NULL value");
					break;
				case 7:
					outStream.print("its Double value:"+ sv.getV().getDouble_value());
					break;
				case 3:
					outStream.print("its String value:"+ sv.getV().getString_value());
					break;
				case 5:
					outStream.print("its Integer value:" + sv.getV().getInt_value());
					break;
				case 2:
					outStream.print("its URI value:" + sv.getV().getUri_value());
					break;
				case 1:
					// For resource values the label goes to the console, while the four id parts
					// go to the file as container high-low then fragment high-low, ending that
					// line before the quality is written.
					System.out.print("its URI Resource Type:");
					ResourceID rd2 = sv.getV().getResource_value();
					outStream.println( rd2.getContainer().getHigh() +"-"+ rd2.getContainer().getLow() +"-"+ rd2.getFragment().getHigh() +"-"+ rd2.getFragment().getLow());
					break;
				default:
					outStream.print("Un Known Type "+ sv.getType() );
					break;
				}
				
				// OPCQuality.getName turns the numeric quality into its name; flushing after each
				// value keeps the file current if a later value throws.
				outStream.print("\t Quality: "+ OPCQuality.getName(v.getQuality().getOpc_quality()) + "\n");
				outStream.flush();
				System.out.print(".");
				
			}			
		}
	}
	
}
