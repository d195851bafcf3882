/*
 * Connects to a data access server through an HSDA object, builds a group of data items, then
 * writes to, reads from and activates that group while printing each result to standard output.
 * main loads the native library and calls run, which calls Initialize to open a session and an
 * inactive group, then CreateGroup to register the items from getUserData. run then installs
 * connection and callback handlers, checks server status, does timed writes and reads, and
 * activates the group. Items are tracked in clientDataHash, keyed by the decimal string of each
 * client handle. After a key press, terminate tears everything down in reverse order of creation.
 */
import com.ibm.DAFDescriptions.SimpleValue;
import com.ibm.DAFDescriptions.SimpleValue_tagV;
import com.ibm.DAIS.DataAccess.Group.Home;
import com.ibm.DAIS.DataAccess.Group.Manager;
import com.ibm.DAIS.DataAccess.Group.State;
import com.ibm.DAIS.DataAccess.GroupEntry.Description;
import com.ibm.DAIS.DataAccess.GroupEntry.Descriptions;
import com.ibm.DAIS.DataAccess.GroupEntry.Result;
import com.ibm.DAIS.DataAccess.GroupEntry.Results;
import com.ibm.DAIS.DataAccess.IO.Callback;
import com.ibm.DAIS.DataAccess.IO.ItemState;
import com.ibm.DAIS.DataAccess.IO.ItemStates;
import com.ibm.DAIS.DataAccess.IO.ItemUpdate;
import com.ibm.DAIS.DataAccess.IO.ItemUpdates;
import com.ibm.DAIS.DataAccess.IO.NotConnected;
import com.ibm.DAIS.DataAccess.Session;
import com.ibm.DAIS.DuplicateName;
import com.ibm.DAIS.HSDAObject;
import com.ibm.DAIS.ItemError;
import com.ibm.DAIS.ItemErrors;
import com.ibm.DAIS.ServerStatus;
import com.ibm.UIB.ClientConnError;
import com.ibm.UIB.ClientConnErrorHandler;
import com.ibm.UIB.ClientConnRestore;
import com.ibm.UIB.ClientConnRestoreHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class SampleHSDA {
	/**
	 * Prints one line block per item state; every state's client handle must already be a key in
	 * clientDataHash, otherwise data is null when its names are read.
	 */
	void printData(String from, int traid,ItemStates states)
	{
		System.out.println("---- " + from + " ----");
		System.out.println("**** Transaction Id:" + traid + "*****");
		System.out.println("From Thread " + Thread.currentThread().getName() + "HashCode:" + hashCode());
		// An empty list only prints a warning, and the loop below then prints nothing.
		if( states.size() == 0 )
			System.out.println("## ERROR ERROR ##Item state doesnot have any values");
		for(int i = 0; i<states.size(); i++)
		{
			ItemState s = states.get(i);
			// The key uses the same handle + "" form that getUserData and CreateGroup use, so
			// handle 1100 is looked up as "1100".
			MyData data = (MyData) clientDataHash.get(s.getClient_handle() + "" );
			System.out.println("Client Handle:" + s.getClient_handle() + "-- Data for( from local clientDataHash)--" + data.resourceName + "(" + data.propertyName + ")" );
			System.out.println("type:" + s.getValue().getType());
			// The type code picks which value accessor to call, matching the label printed with
			// it; any code not listed prints UNKNOWN instead of reading a value.
			switch(s.getValue().getType())
			{
				case 0 : System.out.println("Value:NULL"); break;
				case 3 : System.out.println("Value String:" + s.getValue().getV().getString_value()); break;
				case 5 : System.out.println("Value Int: " + s.getValue().getV().getInt_value()); break;
				case 6 : System.out.println("Value Unsign Int: " + s.getValue().getV().getUnsigned_value()); break;
				case 7 :System.out.println("Value Double: " + s.getValue().getV().getDouble_value()); break;
				default : System.out.println("Value: UNKNOWN"); break;
			}
			System.out.println("Time:" + s.getTime_stamp().toString());
			System.out.println("OPC Quality:" + s.getDais_quality().getOpc_quality());
		}
		System.out.println("----------------------");
	}
	
	void printError(ItemErrors errs)
	{
		System.out.println();
	}
	//event callback implementation
	class CallBackImpl implements Callback 
	{
		/**
		 * Called by the group manager once run has registered this object with cllbck; the
		 * transaction id is printed as given.
		 */
		public void on_data_change(int transaction_id, boolean all_quality_good, ItemStates states)
		{
			printData( " on_data_change ", transaction_id , states);
		}
		/**
		 * The errors are only counted, not printed; the states are printed the same way as for a
		 * data change.
		 */
		public void on_read_complete(int transaction_id, boolean all_quality_good, ItemStates states, ItemErrors errors)
		{
			if( errors.size() > 0)
				System.out.println("There are some errors!! so, take some action!!");
			printData( " on_read_complete ", transaction_id , states );
		}
		/**
		 * Receives the id passed to async_write in run (912454) and prints one reason line per
		 * failed item.
		 */
		public void on_write_complete(int transaction_id, ItemErrors errors)
		{
			System.out.println("Got the Response on_write_complete for transation Id:" + transaction_id);
			for( int i= 0; i < errors.size(); i++)
			{
				System.out.println(errors.get(i).getReason());
			}
		}
	}
	
	/**
	 * Holds the local record for one item: display names, the server handle and canonical data
	 * type taken from create_entries, and a valid flag that getValidServerHandles uses to filter.
	 */
	class MyData {
		String propertyName = "";
		String resourceName = "";
		/**
		 * Defaults to true, so an item counts as valid unless CreateGroup clears the flag.
		 */
		boolean valid = true;
		long serverItemHandle;
		int dataType;
	}
	
	//client connection event handler
	class ClientConnectionEventHandler implements ClientConnErrorHandler,ClientConnRestoreHandler
	{
		//Client connection error event handler
		public void HandleErrorEvent (ClientConnError event)
		{
		System.out.println("!@!@!@!@!@!@!@!@!@!@!@! Client Connection Lost !@!@!@!@!@!@!@!@!@!@!@! **************************");	
		}
		
		public void HandleRestoreEvent (ClientConnRestore event)
		{
		// Only logs; the same handler instance receives both loss and restore events.
		System.out.println("*************!@!@!@!@!@!@!@!@!@!@!@!" + "  Client Connection Restored !@!@!@!@!@!@!@!@!@!@!@!" + " *********************************");	
		}

	}
	
	HSDAObject hsdaObj=null;  
	Manager group_manager = null;
	Session sess = null;
	Home home = null;
	/**
	 * The same State object carries the name, rate and other settings set in Initialize into every
	 * later set_state call; only the active flag changes.
	 */
	State groupState = new State();
	CallBackImpl Global_clb = new CallBackImpl();
	ClientConnectionEventHandler Global_connEventHandler = new ClientConnectionEventHandler();
	/**
	 * Keys are decimal strings of client handles and values are MyData records; it is filled by
	 * getUserData and updated by CreateGroup.
	 */
	Hashtable clientDataHash = new Hashtable();
	public static void main(String[] args ) 
	{
		// The native library has to be loaded before any HSDA call; loadLibrary throws
		// UnsatisfiedLinkError if it cannot be found.
		System.loadLibrary("GDAJNI");

		SampleHSDA t = new SampleHSDA();
		t.run();
		System.out.println("Enter any key to finish...");
		try
		{
		// Blocks until one byte arrives on standard input, which keeps the group alive until the
		// user presses a key.
		System.in.read();
		}catch(IOException e2)
		{
			e2.printStackTrace();
		}
		System.out.println("Termination Started");
		t.terminate();
		System.out.println("Terminated....Good Bye!!");
	}

	/**
	 * The steps run in this order: initialize, create the group, register handlers, check status,
	 * write, read, and finally activate; each early return skips every step after it.
	 */
	public void run() 
	{
		//initialize HSDA object
		if( !Initialize() )
			return;

		//create group
		CreateGroup();
		
		// The handlers are registered before the status check, so a connection loss during the
		// writes and reads below is reported.
		hsdaObj.SetConnErrorHandler(Global_connEventHandler);
		hsdaObj.SetConnRestoreHandler(Global_connEventHandler);
		//set callback for asynchronous responses from server
		group_manager.cllbck(Global_clb);

		ServerStatus ss = hsdaObj.status();
		// Any server state other than 0 ends run before any item is written or read.
		if( ss.getServer_state() != 0 )
		{
			System.out.println("Server Not running.. try later...");
			return;
		}
		
		ArrayList serv_handles = getValidServerHandles();
		if( serv_handles.size() == 0 )
		{
			System.out.println("No valid items.. nothing to write or read...");
			return;
		}
		// Copies the boxed Long handles into a primitive array, which is the form sync_read takes.
		long server_handles[] = new long[serv_handles.size()];
		for( int i2 = 0; i2 < serv_handles.size(); i2++)
			server_handles[i2] = ((Long)serv_handles.get(i2)).longValue();
	
		int clh;
		// Runs ten rounds, with clh going from 111 to 120; each round does one synchronous write
		// and one asynchronous write.
		for( clh = 111; clh <= 120; clh++){
		ItemUpdates updates = new ItemUpdates();
		ItemUpdate u1 = new ItemUpdate();
		// Every write goes to the first valid server handle only.
		u1.setServer_handle( ((Long)serv_handles.get(0)).longValue() );
		SimpleValue sv = new SimpleValue();
		sv.setType(3);
		SimpleValue_tagV v = new SimpleValue_tagV();
		
		// The first write sends clh as text, for example "111".
		v.setString_value("" + clh);
		sv.setV(v);
		u1.setValue(sv);

		updates.add(u1);
		// The call returns one entry per item that failed, so an empty list means the write
		// succeeded.
		ItemErrors ers = group_manager.sync_write(updates);
		try
		{
			// Pauses 2000 ms between the synchronous write and the asynchronous one.
			Thread.sleep(2000);
		}catch(InterruptedException e1)
		{
			e1.printStackTrace();
		}
		System.out.println(ers.size() + "WRITE DONE" );
		if(ers.size() > 0)
	for( int i2 = 0; i2 < ers.size(); i2++)
	{
		System.out.println("Error Reason:" + ers.get(i2).getReason());
	}
		try
		{
		System.out.println("now async write call");
		// Changes the string on v, which was earlier given to sv.setV, to "a" followed by
		// clh*10000; for clh 111 this is "a1110000". The same updates list is then submitted
		// asynchronously.
		v.setString_value("a"+clh*10000);
		group_manager.async_write(updates,912454);
		}catch( NotConnected e)
		{
			e.printStackTrace();
		}
		}
		
		//read data items
		for(int clhh = 0; clhh < 200; clhh ++)
		{
		// Runs 200 reads, 2000 ms apart, with a fresh errors list each time so that errors from
		// one read do not carry into the next.
		ItemErrors errors = new ItemErrors();
		ItemStates results;
		try
		{
			// The call fills errors itself; printData is passed -1 as the transaction id because a
			// synchronous read has none.
			results = group_manager.sync_read(1, server_handles, errors );
			if( errors.size() > 0)
				System.out.println("There are some errors in data send... please take some action");
			printData("sync_read", -1, results );
		}catch(Exception e)
		{
			System.err.println("Exception " + e.getMessage());		
		}	
		try{
			Thread.sleep(2000);
		}catch(InterruptedException e1)
		{
			e1.printStackTrace();
		}
		}
		//update group state
		System.out.println("*** Group made Active ***");
		groupState.setActive(true);
		try{
		group_manager.set_state(groupState);
		}catch(DuplicateName e2)
		{
			e2.printStackTrace();
		}
		
		try{
			// Waits 20 s after activation so that asynchronous callbacks can print before run
			// returns to main.
			Thread.sleep(20000);
		}catch(InterruptedException e)
		{
			e.printStackTrace();
		}

	}
	
	
	/**
	 * Deactivates the group, then destroys the group, the session and the HSDA object, which is
	 * the reverse of the order Initialize created them in.
	 */
	private void terminate()
	{
		//made group non active
		groupState.setActive(false);
		try{
			//set the group state
			group_manager.set_state(groupState);
		}catch(DuplicateName e2)
		{
			e2.printStackTrace();
		}
		//destroy the group
		group_manager.destroy();
		//destroy the session
		sess.destroy();
		//free the HSDA object
		hsdaObj.DestroyHSDAObject();
	}
	
	
	/**
	 * Returns the server handles of items whose valid flag is set, in Hashtable enumeration order,
	 * so which item lands at index 0 is not fixed.
	 */
	private ArrayList getValidServerHandles()
	{
		ArrayList sh = new ArrayList();
		Enumeration keys = clientDataHash.keys();
		while( keys.hasMoreElements())
		{
			MyData mi = ((MyData)clientDataHash.get((String)keys.nextElement()));
			if(mi.valid)
				sh.add(new Long(mi.serverItemHandle));
		}
		return sh;
	}
	
	/**
	 * Marks each item reported in errors as invalid, then copies the server handle and data type
	 * from each result and sets valid to true, so an item that appears in both lists ends up
	 * valid.
	 */
	private void CreateGroup()
	{
		Descriptions descs = getUserData();
		ItemErrors errors = new ItemErrors();
		
		Results rslts = group_manager.create_entries(descs,errors);
		if( errors.size() != 0 )
		{
			for(int i=0; i<errors.size(); i++)
			{
				ItemError er = errors.get(i);
				MyData dt;
				long ch = er.getClient_handle();
				dt = (MyData)clientDataHash.get(ch + "");
				 System.out.println("*** ERROR ERROR ***Following Data is INVALID/NOT recognized");
				 System.out.println("Resource:" + dt.resourceName + "     Property:" + dt.propertyName);
				dt.valid = false;
			}
		}else
			System.out.println("All items added successfully");
		for(int j=0; j < rslts.size(); j++)
		{
			Result rt = rslts.get(j);
			MyData dt;
			long ch = rt.getClient_handle();
			dt = (MyData)clientDataHash.get(ch + "");
			dt.serverItemHandle = rt.getServer_handle();
			dt.dataType = rt.getCanonical_data_type();
			dt.valid=true;
		}
	}
	
	/**
	 * Reads the gda.host property, defaulting to localhost, and uses it for both the connection
	 * host and the iiop naming URL on port 9810; the process exits with -1 if no HSDA object is
	 * returned.
	 */
	private boolean Initialize()
	{
		//get HSDAObject
		String jarDir[]=new String [1];
		jarDir[0]="c:/jms/lib";
			hsdaObj = HSDAObject.GetJmsHSDAObject(System.getProperty("gda.host", "localhost"), 1414, "UIB", "com.ibm.websphere.naming.WsnInitialContextFactory",
					"iiop://" + System.getProperty("gda.host", "localhost") + ":9810",jarDir,"{C40509A4-BC8247FD-961DAECC-BF6828C2}","OPCDAServer",HSDAObject.class.getClassLoader());
			
			if( hsdaObj == null )
			{
				System.out.println("Failed to get HSDA Object");
				System.exit(-1);
			}
		try{
		sess = hsdaObj.create_data_access_session("demo session");
		home = sess.group_home();
		// Sets up the group as inactive; run activates it only after the reads are done.
		groupState.setName("Sample Client Group11");
		groupState.setUpdate_rate(2000);
		groupState.setActive(false);
		groupState.setTime_bias(0);			
		groupState.setPercent_deadband(0.00);
		groupState.setLocale_id(0);		
		long revised_updateRate = 0;
		group_manager = home.create_group(groupState,revised_updateRate);
		if( group_manager != null )
			return true;
		else
			return false;
		}catch(Exception e)
		{
			e.printStackTrace();
			return true;
		}
	}
	
	/**
	 * Builds request descriptions, each identifying an item by high/low pairs for a property and a
	 * resource, and each pair split into a container and a fragment.
	 */
	private Descriptions getUserData()
	{
		Descriptions ret = new Descriptions();
			
		Description requestData = new Description();
		long client_handle;
		
		client_handle = 1100;
		// This record gets a property name but no resource name, so printData shows an empty
		// resource name for handle 1100.
		MyData d = new MyData();
		requestData.getServer_item_id().setType(0);
		d.propertyName = "cim:MeasurementValue.value";
		requestData.getServer_item_id().getI().getItem().getProperty().getFragment().setHigh(-1310145442L);
		requestData.getServer_item_id().getI().getItem().getProperty().getFragment().setLow(-1280550482L);
			requestData.getServer_item_id().getI().getItem().getProperty().getContainer().setHigh(-476089135L);
			requestData.getServer_item_id().getI().getItem().getProperty().getContainer().setLow(557008095L);
	
		requestData.getServer_item_id().getI().getItem().getResource().getContainer().setHigh(95);
		requestData.getServer_item_id().getI().getItem().getResource().getContainer().setLow(0);
	requestData.getServer_item_id().getI().getItem().getResource().getFragment().setHigh(0);
	requestData.getServer_item_id().getI().getItem().getResource().getFragment().setLow(0);
	
	System.out.println(requestData.getAccess_path());
		requestData.setClient_handle(client_handle);
		// The MyData is registered under "1100" before the description is sent, which lets
		// CreateGroup and printData find it by handle.
		clientDataHash.put(client_handle + "", d);
		
		ret.add(requestData);
		
		// second item: built but not registered or added
		client_handle = 1101;
		
		d = new MyData();
		requestData = new Description();
		requestData.setRequested_data_type(0);
		requestData.getServer_item_id().getI().getItem().getProperty().getFragment().setHigh(-1929478689L);
		requestData.getServer_item_id().getI().getItem().getProperty().getFragment().setLow(-1785109299L);
		requestData.getServer_item_id().getI().getItem().getProperty().getContainer().setHigh(-1384668417L);
		requestData.getServer_item_id().getI().getItem().getProperty().getContainer().setLow(-2062729124L);
	requestData.getServer_item_id().getI().getItem().getResource().getContainer().setHigh(492);
	requestData.getServer_item_id().getI().getItem().getResource().getContainer().setLow(0);
	requestData.getServer_item_id().getI().getItem().getResource().getFragment().setHigh(0);
	requestData.getServer_item_id().getI().getItem().getResource().getFragment().setLow(0);
		
		// third item: built but not registered or added
		client_handle = 1102;
		d = new MyData();
		requestData = new Description();
		requestData.setRequested_data_type(0);
		d.propertyName = "cim:MeasurementValue.value";
		requestData.getServer_item_id().getI().getItem().getProperty().getFragment().setHigh(8043L);
		requestData.getServer_item_id().getI().getItem().getProperty().getFragment().setLow(8085L);
		d.resourceName = "Buoy 1:uib:MeasurementValue";
		requestData.getServer_item_id().getI().getItem().getResource().getFragment().setHigh(8043L);
		requestData.getServer_item_id().getI().getItem().getResource().getFragment().setLow(8156L);
		
		requestData.setClient_handle(client_handle);
		 requestData.setRequested_data_type(0);
		requestData.setActive(true);
		// The returned list holds only the description for handle 1100.
		return ret;
	}
 
}
