/*
 * Load-tests a data access server by running 30 concurrent reader threads over one connection. The
 * constructor obtains an HSDAObject, waits 5 seconds, then for each index creates a session and an
 * HSDAThread. Each HSDAThread's constructor builds an inactive group, adds two items and keeps
 * their server handles. Each thread's run then calls sync_read on those handles 10000 times, one
 * second apart, and writes every result block to its own file. main builds the test and then
 * blocks on standard input.
 */
import com.ibm.DAIS.DataAccess.Group.Home;
import com.ibm.DAIS.DataAccess.Group.Manager;
import com.ibm.DAIS.DataAccess.GroupEntry.Description;
import com.ibm.DAIS.DataAccess.GroupEntry.Descriptions;
import com.ibm.DAIS.DataAccess.GroupEntry.Result;
import com.ibm.DAIS.DataAccess.GroupEntry.Results;
import com.ibm.DAIS.DataAccess.IO.ItemState;
import com.ibm.DAIS.DataAccess.IO.ItemStates;
import com.ibm.DAIS.DataAccess.Session;
import com.ibm.DAIS.DuplicateName;
import com.ibm.DAIS.HSDAObject;
import com.ibm.DAIS.ItemError;
import com.ibm.DAIS.ItemErrors;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class HSDAScaleTest {
	/**
	 * Owns one session, one group and one output file; all setup happens in the constructor, so
	 * run only reads.
	 */
	class HSDAThread	extends Thread{
		/**
		 * Read when each thread object is created; output goes to outDirectory/name.out.
		 */
		String			outDirectory		=	System.getProperty("gda.outDir", ".");	
		/**
		 * Starts as the console and is replaced by the thread's own file in the constructor; that
		 * stream has no autoflush, hence the explicit flush calls.
		 */
		PrintStream out			=	System.out;
		String			name 				=	"";
		Session 		sess;
		Home 			home;
		
		Manager 		group_manager;
		// fully qualified: a bare State would resolve to Thread.State inside a Thread subclass
		com.ibm.DAIS.DataAccess.Group.State			groupState			=	new com.ibm.DAIS.DataAccess.Group.State();

		/**
		 * Once the constructor completes, its length equals the number of results returned by
		 * create_entries.
		 */
		long[]			servHandles			=	null;
		
		public HSDAThread(String name, Session see) throws FileNotFoundException {
			super();
			this.name	=	name;
			this.sess	=	see;
			
			home	=	sess.group_home();
			// A FileNotFoundException here propagates out of the test's constructor as well, so no
			// later threads are created.
			out		=	new PrintStream(new FileOutputStream(outDirectory+"/"+name+".out"));
			
			groupState.setName						("Sample Client Group11");
			groupState.setUpdate_rate				(2000);
			// The group is created inactive and this class never activates it; it reads only
			// through sync_read.
			groupState.setActive					(false);
			groupState.setTime_bias					(0);
			groupState.setPercent_deadband			(0.0);
			groupState.setLocale_id					(0);
			
			// Java passes a long by value, so create_group cannot change this local; it stays 0.
			long revised_updateRate = 0;
			
			group_manager	=	home.create_group(groupState, revised_updateRate);

			Descriptions descs		= 	getUserData(); 
			
			ItemErrors	errors		=	new ItemErrors();
			
			Results rslts			=	group_manager.create_entries(descs, errors);
			
			// Each failed entry is reported by its client handle, 11111 or 11112 from getUserData.
			if (errors.size() != 0){
				for (int i = 0; i < errors.size(); ++i)
				{
					ItemError er = errors.get(i);
					long ch = er.getClient_handle();
					out.println(name+" *** ERROR ERROR ***" +
								"Following Data is INVALID/NOT recognized "
								+ ch)	;
				}
			}
			else{
				out.println("All items added successfully");
			}
			// Sized from the results alone, whether or not errors were reported.
			servHandles		=	new long[rslts.size()];
			
			for (int j = 0; j < rslts.size(); ++j)
			{
				Result rt				= rslts.get(j);
				servHandles[j]			= rt.getServer_handle();
			}

		}
		
		/**
		 * The two descriptions differ only in client handle and in the resource container's high
		 * value, 3498 versus 3499.
		 */
		private Descriptions getUserData()
		{
			Descriptions ret	=	new Descriptions();
			
			Description requestData1	= new Description();

			requestData1.setClient_handle(11111L);
			requestData1.getServer_item_id().setType(0);
			requestData1.getServer_item_id().getI().getItem().getProperty().getFragment().setHigh(0xBD1AE129);
			requestData1.getServer_item_id().getI().getItem().getProperty().getFragment().setLow(0x5E929B6D);
			requestData1.getServer_item_id().getI().getItem().getProperty().getContainer().setHigh(0x45EA36C6);
			requestData1.getServer_item_id().getI().getItem().getProperty().getContainer().setLow(0x68C245C9);
			requestData1.getServer_item_id().getI().getItem().getResource().getFragment().setHigh(0x00000000);
			requestData1.getServer_item_id().getI().getItem().getResource().getFragment().setLow(0x00000000);
			requestData1.getServer_item_id().getI().getItem().getResource().getContainer().setHigh(3498);
			requestData1.getServer_item_id().getI().getItem().getResource().getContainer().setLow(0x00000000);
			
			ret.add(requestData1);
			
			Description requestData2	= new Description();

			requestData2.setClient_handle(11112L);
			requestData2.getServer_item_id().setType(0);
			requestData2.getServer_item_id().getI().getItem().getProperty().getFragment().setHigh(0xBD1AE129);
			requestData2.getServer_item_id().getI().getItem().getProperty().getFragment().setLow(0x5E929B6D);
			requestData2.getServer_item_id().getI().getItem().getProperty().getContainer().setHigh(0x45EA36C6);
			requestData2.getServer_item_id().getI().getItem().getProperty().getContainer().setLow(0x68C245C9);
			requestData2.getServer_item_id().getI().getItem().getResource().getFragment().setHigh(0x00000000);
			requestData2.getServer_item_id().getI().getItem().getResource().getFragment().setLow(0x00000000);
			requestData2.getServer_item_id().getI().getItem().getResource().getContainer().setHigh(3499);
			requestData2.getServer_item_id().getI().getItem().getResource().getContainer().setLow(0x00000000);
			
			ret.add(requestData2);
			return ret;
		}

		/**
		 * Called from run, so currentThread is this thread and hashCode is this HSDAThread's; the
		 * flush pushes each block to the file at once.
		 */
		void printData(String from, int traid, ItemStates states){
			out.println("---- "+from+" ----");
			out.println("**** Transaction Id:"+traid+"*****");
			out.println("From Thread "+Thread.currentThread().getName()+"HashCode:"+hashCode());
			for (int i = 0; i < states.size(); ++i){
				ItemState s	=	states.get(i);
				
				out.println("Client Handle:"+s.getClient_handle());
				out.println("Value:"+s.getValue().getV().getDouble_value());
				out.println("Time:"+s.getTime_stamp().toString());
				out.println("OPC Quality:"+s.getDais_quality().getOpc_quality());				
			}
			out.println("----------------------");
			out.flush();
		}
		@Override
		public void run() {
			// Thread.run does nothing when no Runnable was supplied, so this call has no effect
			// here.
			super.run();
			
			// 10000 passes with a 1000 ms sleep each, so at least about 10000 seconds of reading
			// per thread.
			for(int i=0; i<10000; i++){
				if(servHandles!=null && servHandles.length>0){
					try {
						ItemErrors errors	=	new ItemErrors();
						
						out.println("Before sync_read "+i);
						out.flush();

						// Reads every server handle in one call with first argument 1; per-item
						// failures land in errors.
						ItemStates results =   group_manager.sync_read(1, servHandles, errors);

						out.println("After sync_read"+i);
						out.flush();
						
						if(errors.size()>0){
							out.println("There are some errors in data send... please take some action");
						}
						printData(name, -1, results);						
					} catch (Exception e) {
						e.printStackTrace(out);
					}
				}
				else
					out.println("servHandles is null OR count ZERO");
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace(out);
				}
			}
		}
		
		
		
	}
	
	/**
	 * Connects once, waits 5 seconds, then creates 30 sessions named by index and starts one
	 * reader thread on each.
	 */
	public HSDAScaleTest() throws InterruptedException, FileNotFoundException {
		HSDAObject hsdaObj   = HSDAObject.GetHSDAObject(System.getProperty("gda.host", "localhost"), "uib.server", "UIB", "{C40509A4-BC8247FD-961DAECC-BF6828C2}", "///UIB/HSDASERVER46F4201004390020");
		Thread.sleep(5000);
		
		for(int i=0;i<30;i++){
			try {
				Session sess	=	hsdaObj.create_data_access_session("Thread Id "+i);
				HSDAThread th	= new HSDAThread("Thread"+i, sess);
				System.out.println("Thread"+i+" Initiliazed");
				
				th.start();
				System.out.println("Thread"+i+" Started");
				
			} catch (DuplicateName e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void main(String[] args) throws InterruptedException {
		try {
			new HSDAScaleTest();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		
		try {
			System.out.println("Main Thread Waitng for Char");
			// Blocks until a byte arrives; the readers are non-daemon threads, so the JVM keeps
			// running until their loops finish even after main returns.
			System.in.read();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
