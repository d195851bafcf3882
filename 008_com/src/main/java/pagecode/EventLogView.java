/*
 * Backs a JSF page that lists event history records, lets the user filter them by date range,
 * state, group or event id, and lets the user clear or restart a listed error event. Each new bean
 * instance checks the session key "tryCount". On the first visit it loads the last 24 hours of
 * error events; on later visits it restores the stored list and the menu choices. Value-change
 * handlers copy user input into session scope, and the action methods read it back, query
 * SolMgrEventHistoryDataHelper, convert each returned VO to a display VO and store the resulting
 * EventListDisplay under "eventArray". Clear and restart write a new history record and append it
 * to that stored list, while the pager's first row is kept in "currentFirstRow" and restored when
 * the page loads.
 */
package pagecode;

import com.ibm.exception.CommandException;
import com.ibm.exception.WbiCommandException;
import com.ibm.faces.bf.component.html.HtmlBfPanel;
import com.ibm.faces.bf.component.html.HtmlTabbedPanel;
import com.ibm.faces.component.UIColumnEx;
import com.ibm.faces.component.UIPager;
import com.ibm.faces.component.html.HtmlAjaxRefreshSubmit;
import com.ibm.faces.component.html.HtmlCommandExButton;
import com.ibm.faces.component.html.HtmlDataTableEx;
import com.ibm.faces.component.html.HtmlGraphicImageEx;
import com.ibm.faces.component.html.HtmlInputHelperAssist;
import com.ibm.faces.component.html.HtmlInputHelperDatePicker;
import com.ibm.faces.component.html.HtmlPagerDeluxe;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.faces.component.html.HtmlRequestLink;
import com.ibm.faces.component.html.HtmlScriptCollector;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.solmgr.EventDetailsLists;
import com.ibm.frameworks.industrial.solmgr.EventList;
import com.ibm.frameworks.industrial.solmgr.EventListDisplay;
import com.ibm.frameworks.industrial.solmgr.SMEventHistoryDisplayVO;
import com.ibm.frameworks.industrial.solmgr.SolMgrEventHistoryDataHelper;
import com.ibm.frameworks.industrial.solmgr.SolMgrEventHistoryDisplayVO;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.EventHistoryVO;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.SMEventHistoryVO;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.TimeZone;

import javax.faces.component.UIParameter;
import javax.faces.component.html.HtmlForm;
import javax.faces.component.html.HtmlInputText;
import javax.faces.component.html.HtmlMessages;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGroup;
import javax.faces.component.html.HtmlSelectOneListbox;
import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;

/**
 * State crosses requests only through session scope, under the keys tryCount, startDate, endDate,
 * selEventGrp, selEventState, enteredEventId, eventArray and currentFirstRow. Instance fields
 * start fresh in every new bean instance, so anything a later request needs must be put in one of
 * these keys.
 */
@SuppressWarnings("all")
public class EventLogView extends PageCodeBase {
	
	protected EventList evtList;
	
	/**
	 * Resolves the "#{evtList}" expression only while the field is null; once the binding or
	 * setEvtList has set it, the cached object is returned without evaluating the expression
	 * again.
	 */
	public EventList getEvtList() {
		if (evtList == null) {
			evtList = (EventList)getFacesContext().getApplication().createValueBinding("#{evtList}").getValue(getFacesContext());
		}
		return evtList;
	}

	public void setEvtList(EventList evtList) {
		this.evtList = evtList;
	}
	protected HtmlSelectOneListbox listbox1;
	protected HtmlScriptCollector scriptCollector1;
	protected HtmlForm form1;
	protected HtmlTabbedPanel tabbedPanel2;
	protected HtmlBfPanel bfpanel3;
	protected HtmlOutputText text13;
	protected HtmlOutputText text15;
	/**
	 * Holds the last non-null dates received by the start and end date handlers. The searches use
	 * the copies those handlers put into session scope, not these fields.
	 */
	Date stDt;
	Date endDt;
	Timestamp fromDate;
	Timestamp toDate;
	/**
	 * Every query, history-log write and event send in this bean goes through this helper.
	 */
	SolMgrEventHistoryDataHelper ehdh = new SolMgrEventHistoryDataHelper();
	/**
	 * Hidden by the local of the same name inside findErrorEventsforChosenCriteria, which reads
	 * the group from session scope instead.
	 */
	String chosenEvtGroup ="";
	EventList eLBean = new EventList();
	/**
	 * Display bean that holds the table rows. The finders fill it and store it under "eventArray",
	 * and the constructor and the link actions replace it with the session copy before using it.
	 */
	EventListDisplay eLDisplayBean = new EventListDisplay();
	/**
	 * Overwritten in the constructor: it becomes "initial" when the session has no "tryCount"
	 * value and "subsequent" for any stored value.
	 */
	String tryCount="initial";
	/**
	 * Supplies the state and group names, the actor and event type values and the message text.
	 * ResourceBundle.getString throws MissingResourceException for a key the bundle lacks, so
	 * every key used in this class must exist in the bundle.
	 */
	ResourceBundle propsFile = ResourceBundle.getBundle("com.ibm.solmgr.eventlog.nl.SolMgrEventLogPortletResource");
	/**
	 * Used only as text in the formatted console message written when a history-log write fails.
	 */
	private java.lang.Class thisClass = EventLogView.class;
	protected HtmlInputText textStartDate;
	protected HtmlOutputText text2;
	protected HtmlInputText text4;
	protected HtmlInputHelperDatePicker datePicker1;
	protected HtmlInputHelperDatePicker datePicker2;
	protected HtmlCommandExButton button1;
	protected HtmlCommandExButton button2;
	protected HtmlMessages messages1;
	protected HtmlCommandExButton tabbedPanel2_back;
	protected HtmlCommandExButton tabbedPanel2_next;
	protected HtmlCommandExButton tabbedPanel2_finish;
	protected HtmlCommandExButton tabbedPanel2_cancel;
	protected HtmlCommandExButton tabbedPanel1_back;
	protected HtmlCommandExButton tabbedPanel1_next;
	protected HtmlCommandExButton tabbedPanel1_finish;
	protected HtmlCommandExButton tabbedPanel1_cancel;
	protected HtmlTabbedPanel tabbedPanel1;
	protected HtmlAjaxRefreshSubmit ajaxRefreshSubmit1;
	/**
	 * One-slot field array whose slot the constructor and findErrorEventsforChosenCriteria set to
	 * "Events". The actual menu lists are local arrays of the same name, built separately.
	 */
	protected String[] evtGroups = new String[1];
	protected HtmlInputHelperAssist assist1;
	/**
	 * Holds the option arrays for the state and group menus. It is replaced by a new
	 * EventDetailsLists each time the constructor or a criteria search runs.
	 */
	protected EventDetailsLists evtDets;
	
	/**
	 * Follows the same lazy pattern as getEvtList: "#{evtDets}" is evaluated only while the field
	 * is null, and after setEvtDets the stored object is returned as is.
	 */
	public EventDetailsLists getEvtDets() {
		if (evtDets == null) {
			evtDets = (EventDetailsLists)getFacesContext().getApplication().createValueBinding("#{evtDets}").getValue(getFacesContext());
		}
		return evtDets;
	}

	public void setEvtDets(EventDetailsLists evtDets) {
		this.evtDets = evtDets;
	}
	protected HtmlSelectOneMenu menu1;
	
	protected EventListDisplay evtListDisplay;
	
	/**
	 * Same lazy pattern. When the constructor finds no "eventArray" in session, this falls back to
	 * the "#{evtListDisplay}" expression.
	 */
	public EventListDisplay getEvtListDisplay() {
		if (evtListDisplay == null) {
			evtListDisplay = (EventListDisplay)getFacesContext().getApplication().createValueBinding("#{evtListDisplay}").getValue(getFacesContext());
		}
		return evtListDisplay;
	}

	public void setEvtListDisplay(EventListDisplay evtListDisplay) {
		this.evtListDisplay = evtListDisplay;
	}
	protected HtmlOutputText textEventid1;
	protected HtmlOutputText text7;
	protected HtmlPanelBox box2;
	protected HtmlPagerDeluxe deluxe2;
	protected HtmlOutputText text9;
	protected HtmlOutputText text10;
	protected HtmlOutputText text18;
	protected HtmlOutputText text11;
	protected HtmlOutputText text17;
	protected HtmlOutputText text12;
	protected HtmlOutputText text14;
	protected HtmlOutputText text16;
	protected HtmlCommandExButton clearbutton;
	protected HtmlBfPanel bfpanel1;
	protected HtmlDataTableEx tableEx2;
	protected UIColumnEx columnEx2;
	protected HtmlRequestLink link2;
	protected UIParameter param3;
	protected UIParameter param4;
	protected UIColumnEx columnEx4;
	protected HtmlOutputText textEventsource2;
	protected UIColumnEx columnEx13;
	protected HtmlOutputText textEventtimestamp2;
	protected UIColumnEx columnEx7;
	protected HtmlOutputText textLogtimestamp2;
	protected UIColumnEx columnEx12;
	protected HtmlOutputText textEventstate2;
	protected UIColumnEx columnEx9;
	protected HtmlGraphicImageEx imageEx1;
	protected HtmlGraphicImageEx imageEx2;
	protected UIColumnEx columnEx10;
	protected HtmlOutputText textReferenceid1;
	protected UIColumnEx columnEx11;
	protected HtmlOutputText textParentEventID1;
	protected HtmlOutputText text5;
	protected HtmlInputText text6;
	protected HtmlRequestLink linkClear;
	protected UIParameter param1;
	protected HtmlRequestLink linkRestart;
	protected UIParameter param2;
	protected HtmlBfPanel bfpanel4;
	protected HtmlOutputText text1;
	protected HtmlInputText text3;
	protected HtmlCommandExButton button3;
	protected UIParameter param5;
	protected HtmlPanelGroup groupEvtStates;
	protected HtmlSelectOneMenu menu2;

	/**
	 * Chooses between first-visit and return-visit setup from the session, so it runs on every new
	 * instance. Example: with no "tryCount" key the first branch runs and findTodaysErrorEvents
	 * stores "subsequent", so the next instance takes the else branch.
	 */
	public EventLogView() {
		tryCount = (String)getSessionScope().get("tryCount");
		// Any stored value, whatever its text, counts as a return visit.
		if (tryCount == null) {
			tryCount = "initial";
		} else {
			tryCount = "subsequent";
		}
		
		if(tryCount.equalsIgnoreCase("initial")){
			// This writes the field, because the local array named evtGroups is declared only
			// after this statement.
			evtGroups[0] = "Events";  //Sets default for Event Group
			ArrayList<String> evtStatesAL = new ArrayList<String>();
			ArrayList<String> evtGroupsAL = new ArrayList<String>();
			// The one-element seed only fixes the array type. toArray returns a new array sized to
			// the list, because the lists built here always have more than one entry: at least six
			// states and at least two groups.
			String evtStates[] ={"All States"};//Populate this for the first time from a array list that uses all property values
			String evtGroups[] ={"All"};//Populate for the first time from a array list that uses all property values
			// On a first visit the menus open on the bundle's errorState and events values.
			String selection = propsFile.getString("errorState");//Default to Error State
			String selEvtGrp = propsFile.getString("events");//Default to Events group
			
			// The returned list puts the selection first and the remaining bundle states after it.
			evtStatesAL = populateEvtStatesAL(selection); //Populate Events State Array list
			evtStates = evtStatesAL.toArray(evtStates); //convert ArrayList to String[]
			
			evtGroupsAL = populateEvtGroupsAL(selEvtGrp); //Populate Events Group Array list
			evtGroups = evtGroupsAL.toArray(evtGroups); //convert ArrayList to String[]
			

			//Populate the values for the States and the group by - for events
			EventDetailsLists eventDetails = new EventDetailsLists();
			eventDetails.setEvtGroups(evtGroups);
			eventDetails.setEvtStates(evtStates);
			// Stores the new lists directly, so getEvtDets will not evaluate its expression
			// afterwards.
			setEvtDets(eventDetails);

			for (int ctr = 0;ctr<getEvtDets().getEvtStates().length; ctr++){
			}
			
			//find Events with current day "Error" states
			findTodaysErrorEvents();
		}else{//Subsequent call...Get the stored eLDisplay and set it in the eLDisplayBean
			// Restores the rows from the last search. When no rows are stored, getEvtListDisplay
			// later falls back to its value expression.
			eLDisplayBean = (EventListDisplay) getSessionScope().get("eventArray");
			if (eLDisplayBean != null){
				setEvtListDisplay(eLDisplayBean);
				System.out.println("Got eLDBean "+eLDisplayBean.getEvtHistVOArr().length);
			}else{
				System.out.println("NULL eL");
			}
			evtGroups[0] = "Events";//Sets default for Event Group
			String evtStates[] ={"All States"};//Populate this for the first time from a array list that uses all property values
			ArrayList<String> evtStatesAL = new ArrayList<String>();
			String selection = "";
			// May be null if no state was ever stored. In that case populateEvtStatesAL puts null
			// first and keeps all six bundle states, because removing null finds no match among
			// bundle strings.
			selection = (String) getSessionScope().get("selEventState");
			evtStatesAL = populateEvtStatesAL(selection); //Populate Events State Array list
			evtStates = evtStatesAL.toArray(evtStates); //convert ArrayList to String[]
			
			ArrayList<String> evtGroupsAL = new ArrayList<String>();
			String selEvtGrp = "";
			// The stored group choice is moved to the front of the two bundle groups in the same
			// way.
			selEvtGrp = (String) getSessionScope().get("selEventGrp");
			evtGroupsAL = populateEvtGroupsAL(selEvtGrp); //Populate Events Group Array list
			evtGroups = evtGroupsAL.toArray(evtGroups); //convert ArrayList to String[]
			
			//Populate the values for the States and the group by - for events
			EventDetailsLists eventDetails = new EventDetailsLists();
			eventDetails.setEvtGroups(evtGroups);
			eventDetails.setEvtStates(evtStates);
			setEvtDets(eventDetails);
			
			for (int ctr = 0;ctr<getEvtDets().getEvtStates().length; ctr++){
			}			
		}
	}

	/**
	 * Builds the state menu options: the selection comes first, followed by the six bundle states
	 * with the first entry equal to the selection removed. Example: a selection equal to the
	 * bundle's inProgressState text gives six entries starting with it. A selection that matches
	 * none, for instance because its letter case differs, leaves all six in place, so the list has
	 * seven.
	 */
	private ArrayList populateEvtStatesAL(String selection) {
		ArrayList AL = new ArrayList<String>(); //Array list to be returned
		ArrayList tempAL = new ArrayList<String>();  //temp one to hold values
		//Populate tempAL with values for all states from properties
		tempAL.add(propsFile.getString("errorState"));
		tempAL.add(propsFile.getString("inProgressState"));
		tempAL.add(propsFile.getString("clearedErrorState"));
		tempAL.add(propsFile.getString("restartErrorState"));
		tempAL.add(propsFile.getString("completeState"));
		tempAL.add(propsFile.getString("allStatesDisplay"));
		AL.add(selection); //Set chosen one
		// List.remove compares with equals, which is case-sensitive, unlike the equalsIgnoreCase
		// checks elsewhere in this class.
		tempAL.remove(selection); //remove this from the first list
		AL.addAll(tempAL); //Append values of all other states to form list 
		return AL;
	}

	/**
	 * Uses the same scheme for the group menu with the two bundle groups, events and smevents. A
	 * matching selection gives two options; a non-matching one gives three.
	 */
	private ArrayList populateEvtGroupsAL(String selEvtGrp) {
		ArrayList AL = new ArrayList<String>(); //Array list to be returned
		ArrayList tempAL = new ArrayList<String>();  //temp one to hold values
		//Populate tempAL with values for all groups from properties
		tempAL.add(propsFile.getString("events"));
		tempAL.add(propsFile.getString("smevents"));
		AL.add(selEvtGrp); //Set chosen one
		tempAL.remove(selEvtGrp); //remove this from the first list
		AL.addAll(tempAL); //Append values of all other groups to form list 
		return AL;
	}

	/**
	 * Runs only from the constructor's first-visit branch. It queries error events in the last 24
	 * hours, fills the display bean and seeds the session keys that later requests depend on.
	 */
	private void findTodaysErrorEvents() {
		//Get Events for last 24 hours in "Error" State
		Date date = new Date();
		long time = date.getTime();  //Get current time
		// 86400000 ms is 24 × 60 × 60 × 1000. For example, a current time of 1,000,000,000,000 ms
		// gives a start of 999,913,600,000 ms.
		long startTime = time-86400000; //86400000 millisecs for 24 hours
		Timestamp eventTimeStamp = new Timestamp(startTime);
		Timestamp currentTimeStamp=new Timestamp(time);
		// The window ends are formatted as wall-clock text in the JVM default zone, the zone
		// Timestamp.valueOf parses them in, so the times are kept to the second.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); ;
		sdf.setTimeZone(TimeZone.getDefault());
		Timestamp gmtEventTimeStamp = Timestamp.valueOf(sdf.format(eventTimeStamp));
		Timestamp gmtCurrentTimeStamp = Timestamp.valueOf(sdf.format(currentTimeStamp));
		
		tryCount = "subsequent";
		// The session keeps the unrounded timestamps. findErrorEventsforChosenCriteria and
		// doButton1Action read them back as Date values, which works because Timestamp extends
		// Date.
		getSessionScope().put("startDate",eventTimeStamp);
		getSessionScope().put("endDate",currentTimeStamp);
		// Storing tryCount here is what makes the next bean instance skip this first-visit branch.
		getSessionScope().put("tryCount",tryCount);
		
		//Also set the values for group and state for the first time
		getSessionScope().put("selEventGrp","Events");//Set Default for Event Group
		// The literal "Error" is stored, not the bundle's errorState value. A later
		// populateEvtStatesAL therefore moves the bundle entry to the front only when the two
		// texts are equal, including case.
		getSessionScope().put("selEventState","Error");
		
		Collection evtList = null;
		try {
			//Use cleared error state for finding cleared error events
			evtList = ehdh.findAllEventsForClearedErrorStateBetweenDates("Error",gmtEventTimeStamp, gmtCurrentTimeStamp,0,0);
			// The flag true matches what findErrorEventsforChosenCriteria passes when the error
			// state is chosen.
			evtList = ehdh.setCurrentEventStates(evtList, true);
			// Sized before the loop so each returned record gets one display slot. The iterator
			// advances once per index, so the collection must not change size during the loop.
			SolMgrEventHistoryDisplayVO[] evtHistDispVO = new SolMgrEventHistoryDisplayVO[evtList.size()];

			if (evtList != null ){
				Iterator iEvtList = evtList.iterator();
				System.out.println("There are "+evtList.size()+" events returned");
				for(int i = 0;i<evtList.size();i++){
					evtHistDispVO[i] = populateEventHistDisplayFromEventHist((EventHistoryVO)iEvtList.next());
				}
				eLDisplayBean.setEvtHistVOArr(evtHistDispVO);
				setEvtListDisplay(eLDisplayBean);
				// The clear and restart link actions look up clicked rows by event id in this
				// stored bean.
				getSessionScope().put("eventArray", eLDisplayBean); //Set in scope for retrieval during link action
			}
		} catch (WbiCommandException e) {
			e.printStackTrace();
		} catch (CommandException e) {
			e.printStackTrace();
		}
		
		
	}

	/**
	 * Runs the search for the dates, state and group stored in session, then rebuilds both menus
	 * from the stored selections. A null state, or "All states" in any letter case, becomes the
	 * wildcard "*". The group decides the query: a value equal to the bundle's events text runs
	 * the general query, and any other group is passed as the event type to a filtered query.
	 */
	private void findErrorEventsforChosenCriteria() {
		String chosenEvtState="";
		Collection queriedEvtList=null;
		//findEvents for all states between fromDate and toDate
		String chosenEvtGroup = (String) getSessionScope().get("selEventGrp");
		chosenEvtState = (String) getSessionScope().get("selEventState");
		if (chosenEvtState == null){
			chosenEvtState="*";
		}
		if(chosenEvtState.equalsIgnoreCase("All states")){
			chosenEvtState="*";
		}
		
		
		Date startDate= (Date) getSessionScope().get("startDate");
		Date endDate=(Date) getSessionScope().get("endDate");
		// Requires both dates in session. A start after the end stores a one-slot array whose only
		// element is null, then returns before the menus are rebuilt.
		if(startDate.after(endDate)) {
			SolMgrEventHistoryDisplayVO[] histDispVO = new SolMgrEventHistoryDisplayVO[1];
			eLDisplayBean.setEvtHistVOArr(histDispVO);
			getSessionScope().put("eventArray", eLDisplayBean);
			return;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); ;
		sdf.setTimeZone(TimeZone.getDefault());
		Timestamp startTS = Timestamp.valueOf(sdf.format(startDate));
		Timestamp endTS = Timestamp.valueOf(sdf.format(endDate));
		System.out.println("Going to call findAllEventsForStateBetweenDates with "+chosenEvtState+" start:"+startTS);

		if (chosenEvtGroup.equalsIgnoreCase(propsFile.getString("events"))){
			try {
				boolean isErrorState = false;
				// Choosing the error state switches to the cleared-error lookup and sets the flag
				// passed to setCurrentEventStates. Every other state, including "*", uses the
				// plain state query.
				if (chosenEvtState.equalsIgnoreCase(propsFile.getString("errorState"))){
					//Look up cleared errors if error state is chosen
					queriedEvtList = ehdh.findAllEventsForClearedErrorStateBetweenDates(chosenEvtState,startTS,endTS,0,0);
					isErrorState=true;
				}else{
					
					queriedEvtList = ehdh.findAllEventsForStateBetweenDates(chosenEvtState,startTS,endTS);
					isErrorState=false;
				}
				queriedEvtList = ehdh.setCurrentEventStates(queriedEvtList, isErrorState);				
				SolMgrEventHistoryDisplayVO[] evtHistDisplayVO = new SolMgrEventHistoryDisplayVO[queriedEvtList.size()];
				if (queriedEvtList!= null ){
					Iterator iEvtList = queriedEvtList.iterator();
					System.out.println("There are "+queriedEvtList.size()+" events returned corresponding to ");
					System.out.println("the criteria ,fromDate:"+startDate+" toDate: "+endDate+" EvtGrp: "+chosenEvtGroup+chosenEvtState);
					for(int i = 0;i<queriedEvtList.size();i++){
						evtHistDisplayVO[i] = populateEventHistDisplayFromEventHist((EventHistoryVO)iEvtList.next());
					}
					eLDisplayBean.setEvtHistVOArr(evtHistDisplayVO);
					setEvtListDisplay(eLDisplayBean);
					getSessionScope().put("eventArray", eLDisplayBean);
				}
			} catch (WbiCommandException e) {
				e.printStackTrace();
			} catch (CommandException e) {
				e.printStackTrace();
			}
		} else {
			//For Filtered events
			System.out.println("Looking for "+chosenEvtGroup);

			try {
				// Results of this branch are cast to SMEventHistoryVO and converted by
				// populateSMEventHistDisplayFromSMEventHist, and setCurrentEventStates is not
				// applied to them.
				queriedEvtList = ehdh.findAllEventsForStateBetweenDatesForEventType(chosenEvtState,startTS,endTS,chosenEvtGroup);
				SMEventHistoryDisplayVO[] SMEvtHistDisplayVO = new SMEventHistoryDisplayVO[queriedEvtList.size()];
				System.out.println("!!!!!!!!!!Back from Filtered EJB call!!!!!!");
				if (queriedEvtList!= null ){
					Iterator iEvtList = queriedEvtList.iterator();
					System.out.println("There are "+queriedEvtList.size()+" events returned corresponding to ");
					System.out.println("the criteria ,fromDate:"+startDate+" toDate: "+endDate+" EvtGrp: "+chosenEvtGroup+chosenEvtState);
					for(int i = 0;i<queriedEvtList.size();i++){
						SMEvtHistDisplayVO[i] = populateSMEventHistDisplayFromSMEventHist((SMEventHistoryVO)iEvtList.next());
					}
					eLDisplayBean.setEvtHistVOArr(SMEvtHistDisplayVO);
					setEvtListDisplay(eLDisplayBean);
					getSessionScope().put("eventArray", eLDisplayBean);
				}
			} catch (WbiCommandException e) {
				e.printStackTrace();
			} catch (CommandException e) {
				e.printStackTrace();
			}
		}
		evtGroups[0] = "Events";  //Sets default for Event Group
		
		//Populate the vals for menus in scope from chosen stuff
		chosenEvtState = (String) getSessionScope().get("selEventState");
		 
		ArrayList<String> evtStatesAL = new ArrayList<String>();
		evtStatesAL = populateEvtStatesAL(chosenEvtState); //Populate Events State Array list
		String evtStates[] ={"All States"};//Populate this for the first time from a array list that uses all property values

		evtStates = evtStatesAL.toArray(evtStates); //convert ArrayList to String[]
		
		chosenEvtGroup = (String) getSessionScope().get("selEventGrp");
		ArrayList<String> evtGrpAL = new ArrayList<String>();
		evtGrpAL = populateEvtGroupsAL(chosenEvtGroup); //Populate Events Group Array list
		// The seed text only fixes the array type; toArray replaces it with the list contents.
		String evtGroups[] ={"All events"};//Default & Populate this for the first time from a array list that uses all property values

		evtGroups = evtGrpAL.toArray(evtGroups); //convert ArrayList to String[]
		
		//Populate the values for the States and the group by - for events
		EventDetailsLists eventDetails = new EventDetailsLists();
		eventDetails.setEvtGroups(evtGroups);
		eventDetails.setEvtStates(evtStates);
		setEvtDets(eventDetails);

		for (int ctr = 0;ctr<getEvtDets().getEvtStates().length; ctr++){
		}

	}

	/**
	 * Component getters like this one look the component up by id on first use and cache it in the
	 * field. A null result is looked up again on the next call.
	 */
	protected HtmlSelectOneListbox getListbox1() {
		if (listbox1 == null) {
			listbox1 = (HtmlSelectOneListbox) findComponentInRoot("listbox1");
		}
		return listbox1;
	}
	// Action event to get Events corresponding to selection
	public String doButton1Action() {
		// The dates are checked here too. An inverted range prints the bundle's
		// startDateEarlierMsg text and runs no search; otherwise findErrorEventsforChosenCriteria
		// queries and refreshes the menus.
		String errMsg="";
	
		Date startDate= (Date) getSessionScope().get("startDate");
		Date endDate=(Date) getSessionScope().get("endDate");
		if(startDate.after(endDate)) {
			errMsg = propsFile.getString("startDateEarlierMsg"); //Error message populated
			System.out.println(errMsg);
		}else{
			findErrorEventsforChosenCriteria();
		}
		// Both paths reset the pager start so that onPageLoadBegin shows the first page of the
		// result. The returned "hi" is the outcome handed to JSF navigation.
		getSessionScope().put("currentFirstRow", 0);  //Reset the row number
		return "hi";
	
	}
	protected HtmlScriptCollector getScriptCollector1() {
		if (scriptCollector1 == null) {
			scriptCollector1 = (HtmlScriptCollector) findComponentInRoot("scriptCollector1");
		}
		return scriptCollector1;
	}

	protected HtmlForm getForm1() {
		if (form1 == null) {
			form1 = (HtmlForm) findComponentInRoot("form1");
		}
		return form1;
	}

	protected HtmlTabbedPanel getTabbedPanel2() {
		if (tabbedPanel2 == null) {
			tabbedPanel2 = (HtmlTabbedPanel) findComponentInRoot("tabbedPanel2");
		}
		return tabbedPanel2;
	}

	protected HtmlBfPanel getBfpanel3() {
		if (bfpanel3 == null) {
			bfpanel3 = (HtmlBfPanel) findComponentInRoot("bfpanel3");
		}
		return bfpanel3;
	}

	protected HtmlOutputText getText13() {
		if (text13 == null) {
			text13 = (HtmlOutputText) findComponentInRoot("text13");
		}
		return text13;
	}

	protected HtmlOutputText getText15() {
		if (text15 == null) {
			text15 = (HtmlOutputText) findComponentInRoot("text15");
		}
		return text15;
	}

	/**
	 * Stores a new start date in session for the searches. The new value is cast to Date, so the
	 * field needs a date converter, and a null value leaves the earlier session date in place.
	 */
	public void handleText4ValueChange(ValueChangeEvent valueChangedEvent) {
		
		if (valueChangedEvent.getNewValue() == null){
			System.out.println(" St Date is NIULL");
			
		}else{
			stDt = (Date) valueChangedEvent.getNewValue();
			System.out.println(stDt + " is the St date");
			getSessionScope().put("startDate",stDt);
			
		}
	}
	/**
	 * End-date counterpart of handleText4ValueChange, writing the "endDate" key and also leaving
	 * the earlier value when the new one is null.
	 */
	public void handleText6ValueChange(ValueChangeEvent valueChangedEvent) {
		
		if (valueChangedEvent.getNewValue() == null){
			System.out.println(" End Date is NIULL");
		}else{
			endDt = (Date) valueChangedEvent.getNewValue();
			System.out.println(endDt + " is the end date");
			getSessionScope().put("endDate",endDt);		
	}
	}

	protected HtmlInputText getTextStartDate() {
		if (textStartDate == null) {
			textStartDate = (HtmlInputText) findComponentInRoot("textStartDate");
		}
		return textStartDate;
	}

	/**
	 * Prints the "eventid" and "eventdata" request parameters and returns an empty outcome, with
	 * no query or session change.
	 */
	public String doLink1Action() {
		// Action event to fetch all actions relevant to this event id
		System.out.println("Now use the eventid clicked to fetch all actions corresponding to this eventid");
		System.out.println(getRequestParam().get("eventid"));
		System.out.println(getRequestParam().get("eventdata")+" is the eventdata");
		return "";
	
	}

	protected HtmlOutputText getText2() {
		if (text2 == null) {
			text2 = (HtmlOutputText) findComponentInRoot("text2");
		}
		return text2;
	}

	protected HtmlInputText getText4() {
		if (text4 == null) {
			text4 = (HtmlInputText) findComponentInRoot("text4");
		}
		return text4;
	}

	protected HtmlInputHelperDatePicker getDatePicker1() {
		if (datePicker1 == null) {
			datePicker1 = (HtmlInputHelperDatePicker) findComponentInRoot("datePicker1");
		}
		return datePicker1;
	}

	protected HtmlInputHelperDatePicker getDatePicker2() {
		if (datePicker2 == null) {
			datePicker2 = (HtmlInputHelperDatePicker) findComponentInRoot("datePicker2");
		}
		return datePicker2;
	}

	protected HtmlCommandExButton getButton1() {
		if (button1 == null) {
			button1 = (HtmlCommandExButton) findComponentInRoot("button1");
		}
		return button1;
	}

	protected HtmlCommandExButton getButton2() {
		if (button2 == null) {
			button2 = (HtmlCommandExButton) findComponentInRoot("button2");
		}
		return button2;
	}

	protected HtmlMessages getMessages1() {
		if (messages1 == null) {
			messages1 = (HtmlMessages) findComponentInRoot("messages1");
		}
		return messages1;
	}

	protected HtmlCommandExButton getTabbedPanel2_back() {
		if (tabbedPanel2_back == null) {
			tabbedPanel2_back = (HtmlCommandExButton) findComponentInRoot("tabbedPanel2_back");
		}
		return tabbedPanel2_back;
	}

	protected HtmlCommandExButton getTabbedPanel2_next() {
		if (tabbedPanel2_next == null) {
			tabbedPanel2_next = (HtmlCommandExButton) findComponentInRoot("tabbedPanel2_next");
		}
		return tabbedPanel2_next;
	}

	protected HtmlCommandExButton getTabbedPanel2_finish() {
		if (tabbedPanel2_finish == null) {
			tabbedPanel2_finish = (HtmlCommandExButton) findComponentInRoot("tabbedPanel2_finish");
		}
		return tabbedPanel2_finish;
	}

	protected HtmlCommandExButton getTabbedPanel2_cancel() {
		if (tabbedPanel2_cancel == null) {
			tabbedPanel2_cancel = (HtmlCommandExButton) findComponentInRoot("tabbedPanel2_cancel");
		}
		return tabbedPanel2_cancel;
	}

	protected HtmlCommandExButton getTabbedPanel1_back() {
		if (tabbedPanel1_back == null) {
			tabbedPanel1_back = (HtmlCommandExButton) findComponentInRoot("tabbedPanel1_back");
		}
		return tabbedPanel1_back;
	}

	protected HtmlCommandExButton getTabbedPanel1_next() {
		if (tabbedPanel1_next == null) {
			tabbedPanel1_next = (HtmlCommandExButton) findComponentInRoot("tabbedPanel1_next");
		}
		return tabbedPanel1_next;
	}

	protected HtmlCommandExButton getTabbedPanel1_finish() {
		if (tabbedPanel1_finish == null) {
			tabbedPanel1_finish = (HtmlCommandExButton) findComponentInRoot("tabbedPanel1_finish");
		}
		return tabbedPanel1_finish;
	}

	protected HtmlCommandExButton getTabbedPanel1_cancel() {
		if (tabbedPanel1_cancel == null) {
			tabbedPanel1_cancel = (HtmlCommandExButton) findComponentInRoot("tabbedPanel1_cancel");
		}
		return tabbedPanel1_cancel;
	}

	protected HtmlTabbedPanel getTabbedPanel1() {
		if (tabbedPanel1 == null) {
			tabbedPanel1 = (HtmlTabbedPanel) findComponentInRoot("tabbedPanel1");
		}
		return tabbedPanel1;
	}

	public void handleRowSelect1ValueChange(ValueChangeEvent valueChangedEvent) {
	}

	protected HtmlAjaxRefreshSubmit getAjaxRefreshSubmit1() {
		if (ajaxRefreshSubmit1 == null) {
			ajaxRefreshSubmit1 = (HtmlAjaxRefreshSubmit) findComponentInRoot("ajaxRefreshSubmit1");
		}
		return ajaxRefreshSubmit1;
	}
	// Builds a fixed list of test events
		private Collection dummyPopRoutine() {
			
			// Each of the five VOs gets the id "eventTest" plus its index 0 to 4, a fixed name,
			// source and state, and the current time.
			Collection coll = new ArrayList();
			for (int p = 0; p<5;p++){
				EventHistoryVO ehVO = new EventHistoryVO();
				ehVO.setEventid("eventTest"+p);
				ehVO.setEventname("TEST");
				ehVO.setEventsource("TESTEAM");
				ehVO.setEventstate("Success");
				ehVO.setEventtimestamp(new Timestamp(System.currentTimeMillis()));
				coll.add(ehVO);
			}
			return coll;
		}
		private Collection dummyPopRoutineQ() {
			
			// Builds the same five records with the "QQQ" texts, so the two sets can be told
			// apart.
			Collection coll = new ArrayList();
			for (int p = 0; p<5;p++){
				EventHistoryVO ehVO = new EventHistoryVO();
				ehVO.setEventid("eventTestQQQ"+p);
				ehVO.setEventname("TESTQQQ");
				ehVO.setEventsource("TESTEAMQQQ");
				ehVO.setEventstate("SuccessQQQ");
				ehVO.setEventtimestamp(new Timestamp(System.currentTimeMillis()));
				coll.add(ehVO);
			}
			return coll;
		}

	protected HtmlInputHelperAssist getAssist1() {
		if (assist1 == null) {
			assist1 = (HtmlInputHelperAssist) findComponentInRoot("assist1");
		}
		return assist1;
	}

	
	protected HtmlSelectOneMenu getMenu1() {
		if (menu1 == null) {
			menu1 = (HtmlSelectOneMenu) findComponentInRoot("menu1");
		}
		return menu1;
	}

	protected HtmlOutputText getTextEventid1() {
		if (textEventid1 == null) {
			textEventid1 = (HtmlOutputText) findComponentInRoot("textEventid1");
		}
		return textEventid1;
	}
	public String doLink2Action() {
		// Action event to fetch all actions relevant to the event...this is the second eventid in the first tab
		System.out.println("In Link2 action");
		System.out.println(getRequestParam().get("eventid"));
		if (getRequestParam().get("eventdata") == null) System.out.println("Eventdata is null in the orig jsp");
		else System.out.println("Eventdata is "+getRequestParam().get("eventdata"));
		return "";
	}
	private SolMgrEventHistoryDisplayVO populateEventHistDisplayFromEventHist(EventHistoryVO historyVO) {
		
		// Copies a history VO into a display VO and derives the error flag. It expects a non-null
		// event state and variables map, and a non-null reference id when the state is the error
		// state.
		SolMgrEventHistoryDisplayVO ehdVO = new SolMgrEventHistoryDisplayVO();
		ehdVO.setActorid(historyVO.getActorid());
		ehdVO.setActortype(historyVO.getActortype());

		// Error flag example: if the bundle's errorState text were "Error", a state of "ERROR"
		// would match ignoring case, and then a reference id of "Error" gives true while "ok"
		// gives false. Any other state gives false.
		if (historyVO.getEventstate().equalsIgnoreCase(propsFile.getString("errorState"))){
			
			ehdVO.setErrorEvent(((historyVO.getReferenceid()).equalsIgnoreCase("error"))); //set true if its an error event else false
		}else{
			
			ehdVO.setErrorEvent(false);
		}
		ehdVO.setEventdata(historyVO.getEventdata());
		ehdVO.setEventid(historyVO.getEventid());
		ehdVO.setEventname(historyVO.getEventname());
		ehdVO.setEventsource(historyVO.getEventsource());
		ehdVO.setEventstate(historyVO.getEventstate());
		ehdVO.setEventtimestamp(historyVO.getEventtimestamp());
		ehdVO.setEventtype(historyVO.getEventtype());
		ehdVO.setLogtimestamp(historyVO.getLogtimestamp());
		ehdVO.setLogtype(historyVO.getLogtype());
		ehdVO.setOrderid(historyVO.getOrderid());
		ehdVO.setProductid(historyVO.getProductid());
		ehdVO.setReferenceid(historyVO.getReferenceid());
		String parentEventID = "";
		// A missing "parenteventid" variable becomes the empty string, so the parent-id column
		// never receives null.
		if((String)historyVO.getVariables().get("parenteventid") != null){
			parentEventID = (String)historyVO.getVariables().get("parenteventid");
		}
		ehdVO.setParentEventID(parentEventID);
		ehdVO.setProcessname(historyVO.getProcessname());
		ehdVO.setProcessversion(historyVO.getProcessversion());
		ehdVO.setStartactionseqno(historyVO.getStartactionseqno());
		ehdVO.setVariables(historyVO.getVariables());
		return ehdVO;
	}
	private SMEventHistoryDisplayVO populateSMEventHistDisplayFromSMEventHist(SMEventHistoryVO historyVO) {
		// Filtered records carry fewer fields. The error flag is always false here, and event
		// data, reference, order, product and process fields are not set.
		SMEventHistoryDisplayVO ehdVO = new SMEventHistoryDisplayVO();
		ehdVO.setActorid(historyVO.getActorId());

		ehdVO.setErrorEvent(false);
		ehdVO.setEventid(historyVO.getEventId());
		ehdVO.setEventname(historyVO.getEventName());
		ehdVO.setEventsource(historyVO.getEventSource());
		ehdVO.setEventstate(historyVO.getEventState());
		ehdVO.setEventtimestamp(historyVO.getEventTimestamp());
		ehdVO.setEventtype(historyVO.getEventType());
		ehdVO.setLogtimestamp(historyVO.getLogTimestamp());
		String parentEventID = "";
		if((String)historyVO.getVariables().get("parenteventid") != null){
			parentEventID = (String)historyVO.getVariables().get("parenteventid");
		}
		ehdVO.setParentEventID(parentEventID);
		ehdVO.setVariables(historyVO.getVariables());
		return ehdVO;
	}
	public String doClearbuttonAction() {
		return "";
	}

	protected HtmlOutputText getText7() {
		if (text7 == null) {
			text7 = (HtmlOutputText) findComponentInRoot("text7");
		}
		return text7;
	}

	protected HtmlPanelBox getBox2() {
		if (box2 == null) {
			box2 = (HtmlPanelBox) findComponentInRoot("box2");
		}
		return box2;
	}

	protected HtmlPagerDeluxe getDeluxe2() {
		if (deluxe2 == null) {
			deluxe2 = (HtmlPagerDeluxe) findComponentInRoot("deluxe2");
		}
		return deluxe2;
	}

	protected HtmlOutputText getText9() {
		if (text9 == null) {
			text9 = (HtmlOutputText) findComponentInRoot("text9");
		}
		return text9;
	}

	protected HtmlOutputText getText10() {
		if (text10 == null) {
			text10 = (HtmlOutputText) findComponentInRoot("text10");
		}
		return text10;
	}

	protected HtmlOutputText getText18() {
		if (text18 == null) {
			text18 = (HtmlOutputText) findComponentInRoot("text18");
		}
		return text18;
	}

	protected HtmlOutputText getText11() {
		if (text11 == null) {
			text11 = (HtmlOutputText) findComponentInRoot("text11");
		}
		return text11;
	}

	protected HtmlOutputText getText17() {
		if (text17 == null) {
			text17 = (HtmlOutputText) findComponentInRoot("text17");
		}
		return text17;
	}

	protected HtmlOutputText getText12() {
		if (text12 == null) {
			text12 = (HtmlOutputText) findComponentInRoot("text12");
		}
		return text12;
	}

	protected HtmlOutputText getText14() {
		if (text14 == null) {
			text14 = (HtmlOutputText) findComponentInRoot("text14");
		}
		return text14;
	}

	protected HtmlOutputText getText16() {
		if (text16 == null) {
			text16 = (HtmlOutputText) findComponentInRoot("text16");
		}
		return text16;
	}

	protected HtmlCommandExButton getClearbutton() {
		if (clearbutton == null) {
			clearbutton = (HtmlCommandExButton) findComponentInRoot("clearbutton");
		}
		return clearbutton;
	}

	protected HtmlBfPanel getBfpanel1() {
		if (bfpanel1 == null) {
			bfpanel1 = (HtmlBfPanel) findComponentInRoot("bfpanel1");
		}
		return bfpanel1;
	}

	protected HtmlDataTableEx getTableEx2() {
		if (tableEx2 == null) {
			tableEx2 = (HtmlDataTableEx) findComponentInRoot("tableEx2");
		}
		return tableEx2;
	}

	protected UIColumnEx getColumnEx2() {
		if (columnEx2 == null) {
			columnEx2 = (UIColumnEx) findComponentInRoot("columnEx2");
		}
		return columnEx2;
	}

	protected HtmlRequestLink getLink2() {
		if (link2 == null) {
			link2 = (HtmlRequestLink) findComponentInRoot("link2");
		}
		return link2;
	}

	protected UIParameter getParam3() {
		if (param3 == null) {
			param3 = (UIParameter) findComponentInRoot("param3");
		}
		return param3;
	}

	protected UIParameter getParam4() {
		if (param4 == null) {
			param4 = (UIParameter) findComponentInRoot("param4");
		}
		return param4;
	}

	protected UIColumnEx getColumnEx4() {
		if (columnEx4 == null) {
			columnEx4 = (UIColumnEx) findComponentInRoot("columnEx4");
		}
		return columnEx4;
	}

	protected HtmlOutputText getTextEventsource2() {
		if (textEventsource2 == null) {
			textEventsource2 = (HtmlOutputText) findComponentInRoot("textEventsource2");
		}
		return textEventsource2;
	}

	protected UIColumnEx getColumnEx13() {
		if (columnEx13 == null) {
			columnEx13 = (UIColumnEx) findComponentInRoot("columnEx13");
		}
		return columnEx13;
	}

	protected HtmlOutputText getTextEventtimestamp2() {
		if (textEventtimestamp2 == null) {
			textEventtimestamp2 = (HtmlOutputText) findComponentInRoot("textEventtimestamp2");
		}
		return textEventtimestamp2;
	}

	protected UIColumnEx getColumnEx7() {
		if (columnEx7 == null) {
			columnEx7 = (UIColumnEx) findComponentInRoot("columnEx7");
		}
		return columnEx7;
	}

	protected HtmlOutputText getTextLogtimestamp2() {
		if (textLogtimestamp2 == null) {
			textLogtimestamp2 = (HtmlOutputText) findComponentInRoot("textLogtimestamp2");
		}
		return textLogtimestamp2;
	}

	protected UIColumnEx getColumnEx12() {
		if (columnEx12 == null) {
			columnEx12 = (UIColumnEx) findComponentInRoot("columnEx12");
		}
		return columnEx12;
	}

	protected HtmlOutputText getTextEventstate2() {
		if (textEventstate2 == null) {
			textEventstate2 = (HtmlOutputText) findComponentInRoot("textEventstate2");
		}
		return textEventstate2;
	}

	protected UIColumnEx getColumnEx9() {
		if (columnEx9 == null) {
			columnEx9 = (UIColumnEx) findComponentInRoot("columnEx9");
		}
		return columnEx9;
	}

	protected HtmlGraphicImageEx getImageEx1() {
		if (imageEx1 == null) {
			imageEx1 = (HtmlGraphicImageEx) findComponentInRoot("imageEx1");
		}
		return imageEx1;
	}

	protected HtmlGraphicImageEx getImageEx2() {
		if (imageEx2 == null) {
			imageEx2 = (HtmlGraphicImageEx) findComponentInRoot("imageEx2");
		}
		return imageEx2;
	}

	protected UIColumnEx getColumnEx10() {
		if (columnEx10 == null) {
			columnEx10 = (UIColumnEx) findComponentInRoot("columnEx10");
		}
		return columnEx10;
	}

	protected HtmlOutputText getTextReferenceid1() {
		if (textReferenceid1 == null) {
			textReferenceid1 = (HtmlOutputText) findComponentInRoot("textReferenceid1");
		}
		return textReferenceid1;
	}

	protected UIColumnEx getColumnEx11() {
		if (columnEx11 == null) {
			columnEx11 = (UIColumnEx) findComponentInRoot("columnEx11");
		}
		return columnEx11;
	}

	protected HtmlOutputText getTextParentEventID1() {
		if (textParentEventID1 == null) {
			textParentEventID1 = (HtmlOutputText) findComponentInRoot("textParentEventID1");
		}
		return textParentEventID1;
	}

	protected HtmlOutputText getText5() {
		if (text5 == null) {
			text5 = (HtmlOutputText) findComponentInRoot("text5");
		}
		return text5;
	}

	protected HtmlInputText getText6() {
		if (text6 == null) {
			text6 = (HtmlInputText) findComponentInRoot("text6");
		}
		return text6;
	}

	protected HtmlRequestLink getLinkClear() {
		if (linkClear == null) {
			linkClear = (HtmlRequestLink) findComponentInRoot("linkClear");
		}
		return linkClear;
	}

	public String doLinkClearAction() {
		// Clears the clicked error. It finds the first stored row whose event id equals the
		// "eventid" parameter, writes a copy with the bundle's clearedErrorState through
		// createEventHistoryLog, then appends the cleared record as a new row. Example: with four
		// stored rows the array becomes five, the new row sits at index 4, and the original error
		// row stays.
		String clearID ="";
		clearID = getRequestParam().get("eventid");
		System.out.println("Request to clear event "+clearID);
		eLDisplayBean = (EventListDisplay)getSessionScope().get("eventArray");//Retrieved display bean
		if (eLDisplayBean != null) {
			System.out.println(eLDisplayBean.getEvtHistVOArr().length+" elements in eLDisplayBean");
			SolMgrEventHistoryDisplayVO[] tempHistVODisplayArr = eLDisplayBean.getEvtHistVOArr();
			//Use clearID to find the value to clear in the event array - get vo from displayArr and set corr cleared vo to remove from active queue
			EventHistoryVO clearHistVO = new EventHistoryVO();
			for ( int x = 0; x < (tempHistVODisplayArr).length;x++){
				// Uses an exact, case-sensitive match, and the break keeps the first row with that
				// id.
				if (tempHistVODisplayArr[x].getEventid().equals(clearID)){
					//get vo for clearing purposes
					clearHistVO = populateClearRestartHistoryVOFromDisplayVO(tempHistVODisplayArr[x],propsFile.getString("clearedErrorState"));
					break;
				}
			}
			// Writes only when the lookup produced a VO carrying an event id.
			if(clearHistVO.getEventid() != null){
				
			System.out.println("Going to call EJB for "+clearHistVO.getEventid());
			try {
				ehdh.createEventHistoryLog(clearHistVO);
				System.out.println("EJB call complete for "+clearHistVO.getEventid());
				//Now add this to the scoped value 
				System.out.println("Going to add to list of eventhistoryVOs");
				// Re-read from session so the appended row goes into the same object stored under
				// "eventArray", which later requests read.
				eLDisplayBean = (EventListDisplay)getSessionScope().get("eventArray");//Retrieved display bean so that further replacements can take place
				SolMgrEventHistoryDisplayVO[] evtHistDispVO = new SolMgrEventHistoryDisplayVO[(eLDisplayBean.getEvtHistVOArr()).length+1];
				//Incr the arr size by 1
				evtHistDispVO = eLDisplayBean.getEvtHistVOArr();
				int arrLth = 0;
				arrLth=evtHistDispVO.length;
				// Arrays cannot grow, so the rows are copied into an array one element longer and
				// the new record takes the last index.
				SolMgrEventHistoryDisplayVO[] tempHistDispVO = new SolMgrEventHistoryDisplayVO[arrLth+1];
				for (int i =0;i<arrLth;i++){
					tempHistDispVO[i] = evtHistDispVO[i];
				}
				tempHistDispVO[arrLth]=populateEventHistDisplayFromEventHist(clearHistVO);
				eLDisplayBean.setEvtHistVOArr(tempHistDispVO);
				System.out.println((eLDisplayBean.getEvtHistVOArr()).length+"is the num of elements ");

			} catch (CommandException e) {
				// A failed log write prints the formatted message with the portlet title, this
				// class and the event id, and no row is appended.
				System.out.println( MessageHelper.getFormattedMessage(
						MessageHelper.solMgr,
						"CDIIC5001", new String[]{propsFile.getString("javax.portlet.title"),
								thisClass.toString(),clearHistVO.getEventid()}));
				e.printStackTrace();
			} catch (WbiCommandException e) {
				e.printStackTrace();
			}
			}
		} 
		return "";
	}
	
	private EventHistoryVO populateClearRestartHistoryVOFromDisplayVO(SolMgrEventHistoryDisplayVO displayVO, String eventState) {
		// Builds the history record to write for a clear or a restart. Only the restart state adds
		// the bundle's actorId, actorType and eventType; a clear sets no actor or event type at
		// all. The state is replaced by the given one, and the other fields, including variables,
		// come from the display row.
		EventHistoryVO tempHistVO = new EventHistoryVO();
		if(eventState.equalsIgnoreCase(propsFile.getString("restartErrorState"))){
			tempHistVO.setActorid(propsFile.getString("actorId"));
			tempHistVO.setActortype(propsFile.getString("actorType"));
			tempHistVO.setEventtype(propsFile.getString("eventType"));
		}
		tempHistVO.setEventdata(displayVO.getEventdata());
		tempHistVO.setEventid(displayVO.getEventid());
		tempHistVO.setEventname(displayVO.getEventname());
		tempHistVO.setEventsource(displayVO.getEventsource());
		tempHistVO.setEventstate(eventState); //Clearing or restarting
		tempHistVO.setEventtimestamp(displayVO.getEventtimestamp());
		tempHistVO.setLogtimestamp(displayVO.getLogtimestamp());
		tempHistVO.setLogtype(displayVO.getLogtype());
		tempHistVO.setOrderid(displayVO.getOrderid());
		tempHistVO.setProductid(displayVO.getProductid());
		tempHistVO.setReferenceid(displayVO.getReferenceid());
		tempHistVO.setStartactionseqno(displayVO.getStartactionseqno());
		tempHistVO.setProcessname(displayVO.getProcessname());
		tempHistVO.setProcessversion(displayVO.getProcessversion());
		tempHistVO.setVariables(displayVO.getVariables());
		System.out.println("Clearing /Restarting... state "+tempHistVO.getEventstate());
		return tempHistVO;
	}

	protected UIParameter getParam1() {
		if (param1 == null) {
			param1 = (UIParameter) findComponentInRoot("param1");
		}
		return param1;
	}

	protected HtmlRequestLink getLinkRestart() {
		if (linkRestart == null) {
			linkRestart = (HtmlRequestLink) findComponentInRoot("linkRestart");
		}
		return linkRestart;
	}

	public String doLink1Action1() {
		// Restarts the clicked error. It uses the same row lookup as doLinkClearAction, then sends
		// the record as an event, logs it and appends it as a new row.
		String restartID = "";
		String msgId = "testID";
		restartID = getRequestParam().get("eventid");
		eLDisplayBean = (EventListDisplay)getSessionScope().get("eventArray");//Retrieved display bean
		if (eLDisplayBean != null) {
			System.out.println(eLDisplayBean.getEvtHistVOArr().length+" elements in eLDisplayBean");
			SolMgrEventHistoryDisplayVO[] tempHistVODisplayArr = eLDisplayBean.getEvtHistVOArr();
			
			//Get element with restartID and get corr EventHistryVO for sending as event
			EventHistoryVO restartHistVO = new EventHistoryVO();
			for ( int x = 0; x < (tempHistVODisplayArr).length;x++){
				if (tempHistVODisplayArr[x].getEventid().equals(restartID)){
					//get vo for restarting purposes
					restartHistVO = populateClearRestartHistoryVOFromDisplayVO(tempHistVODisplayArr[x],propsFile.getString("restartErrorState"));
					break;
				}
			}
			if(restartHistVO.getEventid() != null){
				String restartState = propsFile.getString("restartErrorState");
				restartHistVO.setEventstate(restartState);
				// The log timestamp becomes the time of the restart, while the event timestamp
				// keeps the original event's time.
				restartHistVO.setLogtimestamp(new Timestamp(System.currentTimeMillis()));
				System.out.println("Going to call EJB for "+restartHistVO.getEventid());
			try {
				// Sending comes first, so if sendEvent throws, neither the history log nor the
				// extra row is written.
				msgId = ehdh.sendEvent(restartHistVO);
				ehdh.createEventHistoryLog(restartHistVO);
				//Now Replace this in the active scoped value 
				eLDisplayBean = (EventListDisplay)getSessionScope().get("eventArray");//Retrieved display bean so that further replacements can take place
				SolMgrEventHistoryDisplayVO[] evtHistDispVO = new SolMgrEventHistoryDisplayVO[(eLDisplayBean.getEvtHistVOArr()).length+1];
				//Incr the arr size by 1
				evtHistDispVO = eLDisplayBean.getEvtHistVOArr();
				int arrLth = 0;
				arrLth=evtHistDispVO.length;
				SolMgrEventHistoryDisplayVO[] tempHistDispVO = new SolMgrEventHistoryDisplayVO[arrLth+1];
				for (int i =0;i<arrLth;i++){
					tempHistDispVO[i] = evtHistDispVO[i];
				}

				tempHistDispVO[arrLth] = populateEventHistDisplayFromEventHist(restartHistVO);
				eLDisplayBean.setEvtHistVOArr(tempHistDispVO);
			} catch (WbiCommandException e1) {
				System.out.println("Exception during restartEvent - send()");
				System.out.println(e1.toString());
			} catch (CommandException e) {
				System.out.println( MessageHelper.getFormattedMessage(
						MessageHelper.solMgr,
						"CDIIC5001", new String[]{propsFile.getString("javax.portlet.title"),
								thisClass.toString(),restartHistVO.getEventid()}));
				e.printStackTrace();
			}
			}
		} 
		return "";
	}

	protected UIParameter getParam2() {
		if (param2 == null) {
			param2 = (UIParameter) findComponentInRoot("param2");
		}
		return param2;
	}

	protected HtmlBfPanel getBfpanel4() {
		if (bfpanel4 == null) {
			bfpanel4 = (HtmlBfPanel) findComponentInRoot("bfpanel4");
		}
		return bfpanel4;
	}

	protected HtmlOutputText getText1() {
		if (text1 == null) {
			text1 = (HtmlOutputText) findComponentInRoot("text1");
		}
		return text1;
	}

	protected HtmlInputText getText3() {
		if (text3 == null) {
			text3 = (HtmlInputText) findComponentInRoot("text3");
		}
		return text3;
	}

	protected HtmlCommandExButton getButton3() {
		if (button3 == null) {
			button3 = (HtmlCommandExButton) findComponentInRoot("button3");
		}
		return button3;
	}

	public String doButton3Action() {
		// Runs the event id search with the id stored in session. handleText3ValueChange puts it
		// there during validation, before JSF invokes this action, so a newly typed id is already
		// visible here.
		String enteredEvtID="";
		
		enteredEvtID = (String) getSessionScope().get("enteredEventId");
		//find events with looked up event id
		findEventDataByEventID(enteredEvtID);
		// A new result starts on the first page.
		getSessionScope().put("currentFirstRow", 0);  //Reset the row number to 0 as a new search has been performed
		return "";
	}

	private void findEventDataByEventID(String enteredEvtID) {
		// Queries every record with the given id, applies setCurrentEventStates with the flag
		// false and replaces the stored rows. The id is stored again so it survives to later
		// requests.
		tryCount = "subsequent";
		getSessionScope().put("enteredEventId",enteredEvtID);
		try {
			Collection evtList = ehdh.findAllEventsbyEventID(enteredEvtID,0,0);
			System.out.println("!!!!!!!!!!Back from EJB call to fetch by event!!!!!!");
			evtList = ehdh.setCurrentEventStates(evtList, false);
			SolMgrEventHistoryDisplayVO[] evtHistDispVO = new SolMgrEventHistoryDisplayVO[evtList.size()];
			
			if (evtList != null ){
				Iterator iEvtList = evtList.iterator();
				System.out.println("There are "+evtList.size()+" events returned");
				for(int i = 0;i<evtList.size();i++){
					evtHistDispVO[i] = populateEventHistDisplayFromEventHist((EventHistoryVO)iEvtList.next());
				}
				eLDisplayBean.setEvtHistVOArr(evtHistDispVO);
				setEvtListDisplay(eLDisplayBean);
				getSessionScope().put("eventArray", eLDisplayBean); //Set in scope for retrieval during link action
			}
		} catch (WbiCommandException e) {
			e.printStackTrace();
		} catch (CommandException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the typed event id; a null value leaves the previous id in session.
	 */
	public void handleText3ValueChange(ValueChangeEvent valueChangedEvent) {
		String enteredEvtID ="";
		if (valueChangedEvent.getNewValue() == null){
			System.out.println(" Entered EventID is null");
			
		}else{
			enteredEvtID = (String) valueChangedEvent.getNewValue();
			System.out.println(enteredEvtID + " is the entered eventid");
			getSessionScope().put("enteredEventId",enteredEvtID);		
	}
	}

	protected UIParameter getParam5() {
		if (param5 == null) {
			param5 = (UIParameter) findComponentInRoot("param5");
		}
		return param5;
	}

	public void handleMenu1ValueChange2(ValueChangeEvent valueChangedEvent) {
		// Stores the chosen state, which findErrorEventsforChosenCriteria and the constructor's
		// menu rebuild read on later requests.
		String chosenEvtState = "";
		System.out.println("Value changed for Event Status");
		chosenEvtState = (String) valueChangedEvent.getNewValue();
		System.out.println("U chose " + chosenEvtState);
		getSessionScope().put("selEventState",chosenEvtState); //keep the state val in scope
	}

	public void handleMenu2ValueChange(ValueChangeEvent valueChangedEvent) {
		// The stored group text decides which query findErrorEventsforChosenCriteria runs and
		// which entry heads the group menu.
		String chosenEvtGrp = "";
		System.out.println("Value changed for Event Group");
		chosenEvtGrp = (String) valueChangedEvent.getNewValue();
		System.out.println("U chose " + chosenEvtGrp);
		getSessionScope().put("selEventGrp",chosenEvtGrp);  //keep so i cud access it in value change listener b4 invoke
	}

	public String doButton2Action() {
		return "";
	}

	public String doLink1Action2() {
		// Returns the "appLog" outcome for JSF navigation.
		System.out.println("Link to view audit trail launched");
		return "appLog";
	}

	public String doLink1Action3() {
		System.out.println("TESTERLINK clicked");
		return "test";
	}

	protected HtmlPanelGroup getGroupEvtStates() {
		if (groupEvtStates == null) {
			groupEvtStates = (HtmlPanelGroup) findComponentInRoot("groupEvtStates");
		}
		return groupEvtStates;
	}

	protected HtmlSelectOneMenu getMenu2() {
		if (menu2 == null) {
			menu2 = (HtmlSelectOneMenu) findComponentInRoot("menu2");
		}
		return menu2;
	}
	public void handleDeluxe2Action(ActionEvent actionEvent) {
		// Records the pager's first visible row after each page change so a new bean instance can
		// restore it. Example: moving to the third page with ten rows per page stores 20.
		HtmlPagerDeluxe pager = (HtmlPagerDeluxe) actionEvent.getComponent();
		UIPager.PagerDataWrapper pdw = pager.getPagerDataWrapper();
		getSessionScope().put("currentFirstRow", pdw.getFirst());
	}
	public void onPageLoadBegin(FacesContext facescontext) {
		// Restores the stored first row before rendering. With no stored value nothing changes,
		// and when the pager component is not found the stored value is reset to 0.
		Integer firstIndexIntegerInScope = (Integer) getSessionScope().get("currentFirstRow");
		if( firstIndexIntegerInScope!=null ) {
			int first = firstIndexIntegerInScope.intValue();
			HtmlPagerDeluxe pager = getDeluxe2();
			if (pager!=null) {
				UIPager.PagerDataWrapper pdw = pager.getPagerDataWrapper();
				pdw.setFirst(first);
				log("set first by scope value");
			} else {
				getSessionScope().put("currentFirstRow", 0);  //Set 0 as default if the pager is null
			}
		}
	}
}
