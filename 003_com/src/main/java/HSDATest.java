/*
 * Walks one session through the group life cycle against a data access server, printing everything
 * to the console. Initilize loads the native library, connects, creates a session and an inactive
 * group, adds 40 item descriptions built by getDescription, registers CallBackImpl and then
 * activates the group. It does one sync_read, ten async_read calls and a refresh, and CallBackImpl
 * prints the results that reach it. After a key press it destroys the group, session and object,
 * then lists the remaining threads through ThreadDetail.
 */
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
import com.ibm.DAIS.DataAccess.IO.NotActive;
import com.ibm.DAIS.DataAccess.IO.NotConnected;
import com.ibm.DAIS.DataAccess.Session;
import com.ibm.DAIS.DuplicateName;
import com.ibm.DAIS.HSDAObject;
import com.ibm.DAIS.ItemErrors;

import java.io.IOException;

public class HSDATest {
	/**
	 * Data-change and read-complete notifications both go to printData with their transaction id;
	 * write completions are ignored.
	 */
	class CallBackImpl implements Callback{
		@Override
		public void on_data_change(int transaction_id,
				boolean all_quality_good, ItemStates states) {
			printData(" on_data_change ", transaction_id, states);
		}
		public void printData(String from, int traid, ItemStates states){
			for (int i = 0; i < states.size(); ++i){
				ItemState s	=	states.get(i);
				
				// One line per item; the label and transaction id are joined with no separator, so
				// label " on_read_complete " with id 10 prints " on_read_complete 10".
				System.out.println("In JAVA "+from+traid+" "+s.getValue().getV().getDouble_value()+" @ "+s.getTime_stamp().toString()+
						" OPC Quality:"+s.getDais_quality().getOpc_quality()+
						" User Quality:"+s.getDais_quality().getUser_quality()+

						"Client Handle:"+s.getClient_handle());
				
			}
			
		}

		@Override
		public void on_read_complete(int transaction_id,
				boolean all_quality_good, ItemStates states, ItemErrors errors) {
			printData(" on_read_complete ", transaction_id, states);
		}

		@Override
		public void on_write_complete(int transaction_id, ItemErrors errors) {
			
		}
	
	}
	
	public static void main(String[] args) {
		HSDATest t	=	new HSDATest();
		t.Initilize();
		System.out.println("Bye Bye");
	}
	Manager group_manager	=	null;
	
	/**
	 * The one callback instance, also used directly to print the synchronous read.
	 */
	CallBackImpl	Global_clb	=	new CallBackImpl();
	
	
	void Initilize(){
		// loadLibrary searches java.library.path and throws UnsatisfiedLinkError if the library is
		// not found, which ends the program before it connects.
		System.loadLibrary("GDAJNI");
		HSDAObject hsdaObj   = HSDAObject.GetHSDAObject(System.getProperty("gda.host", "localhost"), "uib.server", "UIB", "{C40509A4-BC8247FD-961DAECC-BF6828C2}", "///UIB/HSDASERVER46E80E9A02080020");
		try {
			Session sess	=	hsdaObj.create_data_access_session("tester session11");
			Home home	=	sess.group_home();

			
			State groupState	=	new State();
			
			groupState.setName						("Sample Client Group11");
			groupState.setUpdate_rate				(2000);
			// Created inactive; it is activated later through set_state, after the callback is
			// registered.
			groupState.setActive					(false);
			groupState.setTime_bias					(0);
			groupState.setPercent_deadband			(0.0);
			groupState.setLocale_id					(0);
			
			long revised_updateRate = 0;
			
			group_manager	=	home.create_group(groupState, revised_updateRate);
		
			Descriptions descs	=	new Descriptions();
			
			// Four distinct items added ten times each gives 40 descriptions; all carry client
			// handle 12345, so printed lines cannot be told apart by handle.
			for (int h = 0; h < 10; h++)
			{
				descs.add(getDescription(8043L, 8154L, 8043L, 8085L));
				descs.add(getDescription(8043L, 8156L, 8043L, 8085L));
				descs.add(getDescription(8043L, 8158L, 8043L, 8085L));
				descs.add(getDescription(8043L, 8160L, 8043L, 8085L));
			}
			
			ItemErrors	errors	=	new ItemErrors();

			Results rslts	=	group_manager.create_entries(descs, errors);
		
			System.out.println(errors);
			
			
			// The callback is registered first, then the same State object, now with active set to
			// true, is applied with set_state.
			group_manager.cllbck(Global_clb);
			groupState.setActive	(true);

			group_manager.set_state(groupState);
			
			// The array length equals the result count, so each handle sits at the index of its
			// result.
			long	ser_hans[]	=	new long[rslts.size()];
			for(int k=0; k<rslts.size(); k++){
				Result	r	=	rslts.get(k);
				ser_hans[k]	=	r.getServer_handle();
				System.out.println(ser_hans[k]);
				
			}
			
			
			ItemErrors	errors1	=	new ItemErrors();
			ItemStates is	=	group_manager.sync_read(1, ser_hans, errors1);
			System.out.println("is "+is.size());
			// Synchronous results go through the callback's printer under label "Sync" with a
			// fixed id of 100.
			Global_clb.printData("Sync", 100, is);
			
			
			for(int i=0; i< 10; i++){
				try {
					// The third argument runs 0, 10, ..., 90; a NotConnected or NotActive on one
					// request is printed and the loop goes on.
					group_manager.async_read(ser_hans, 1, i*10);
				} catch (NotConnected e1) {
					e1.printStackTrace();
				} catch (NotActive e1) {
					e1.printStackTrace();
				}
			}
			
			try {
				System.out.println("Before Refresh");
				// Failures here are caught on their own, so the program still reaches the prompt.
				group_manager.refresh(1, 999);
				
				System.out.println("After Refresh");
			} catch (NotConnected e1) {
				e1.printStackTrace();
			} catch (NotActive e1) {
				e1.printStackTrace();
			}
			
			
			
			System.out.println("Press a number to terminate");
			try {
				// Blocks until input, which leaves time for callbacks to arrive before teardown.
				System.in.read();
			} catch (IOException e2) {
				e2.printStackTrace();
			}
			
			// Teardown runs in reverse order of creation: group, then session, then the object.
			group_manager.destroy();
			sess.destroy();
			hsdaObj.DestroyHSDAObject();
			ThreadDetail(Thread.currentThread());
		} catch (DuplicateName e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Prints the names of all active threads except the given one.
	 */
	void ThreadDetail(Thread t){
		// activeCount is only an estimate, so enumerate's return value c, not cc, bounds the loop;
		// threads beyond the array length are left out.
		int cc	=	Thread.activeCount();
		Thread[] tarray	=	new Thread[cc];
		
		int c	=	Thread.enumerate(tarray);
		for(int i=0; i<c; i++){
			Thread tt	=	tarray[i];
			// Matching is by name, ignoring case, so any other thread with the same name is
			// skipped as well.
			if(!tt.getName().equalsIgnoreCase(t.getName()))
				System.out.println("Thread Name:"+tt.getName()+" with active count"+Thread.activeCount());
		}
	}
	
	/**
	 * Builds an active item description for the given resource and property fragment ids.
	 */
	static 	Description getDescription(long resourceHigh, long resourceLow, long propertyHigh, long propertyLow)  
	{
		Description 	desc	=	new Description();

		desc.getServer_item_id().setType				(0);
		desc.getServer_item_id().getI().getItem().getResource().getFragment().setHigh(resourceHigh);
		desc.getServer_item_id().getI().getItem().getResource().getFragment().setLow(resourceLow);
		desc.getServer_item_id().getI().getItem().getProperty().getFragment().setHigh(propertyHigh);
		desc.getServer_item_id().getI().getItem().getProperty().getFragment().setLow(propertyLow);
        // Every description gets client handle 12345; the container parts of both ids are left as
        // the Description was constructed.
        desc.setClient_handle							(12345);
        desc.setRequested_data_type						(0);
        desc.setActive									(true);
      
        return desc;
	}

}
