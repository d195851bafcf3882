/*
 * Backs a JSF page that lists application log messages filtered by level and date range, or looked
 * up by event id. It keeps its state across requests in session scope: `tryCountApp` marks that
 * the session has been set up. `startDateApp`, `endDateApp`, `selEventStateApp`, `selEventGrpApp`
 * and `enteredEventIdApp` hold the user's criteria. `appLogArray` holds the last result bean and
 * `currentFirstRow` holds the pager position. On a session's first construction it builds the
 * level list with the error level first, then loads the last 24 hours of messages at that level.
 * On later constructions it restores the stored result and rebuilds the lists from the stored
 * selection. Value-change handlers only write the user's input into the session; the action
 * methods read it back, query `SolMgrEventHistoryDataHelper` and store the new `AppLogList` under
 * `appLogArray`.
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
import com.ibm.faces.component.html.HtmlInputHelperAssist;
import com.ibm.faces.component.html.HtmlInputHelperDatePicker;
import com.ibm.faces.component.html.HtmlPagerDeluxe;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.faces.component.html.HtmlScriptCollector;
import com.ibm.frameworks.industrial.solmgr.AppLogList;
import com.ibm.frameworks.industrial.solmgr.EventDetailsLists;
import com.ibm.frameworks.industrial.solmgr.EventList;
import com.ibm.frameworks.industrial.solmgr.EventListDisplay;
import com.ibm.frameworks.industrial.solmgr.SMEventHistoryDisplayVO;
import com.ibm.frameworks.industrial.solmgr.SolMgrEventHistoryDataHelper;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.ApplicationEventVO;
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
 * Session access, request parameters, component lookup by id and `log` come from `PageCodeBase`,
 * which the methods below call rather than define.
 */
@SuppressWarnings("serial")
public class ApplicationLogView extends PageCodeBase {

	/**
	 * Resolved lazily from the `#{evtList}` managed-bean expression the first time `getEvtList` is
	 * called.
	 */
	protected EventList evtList;

	/**
	 * The value binding is evaluated only while the field is null, so a value passed to
	 * `setEvtList` is returned as-is and never re-resolved.
	 */
	public EventList getEvtList() {
		if (evtList == null) {
			evtList = (EventList) getFacesContext().getApplication()
					.createValueBinding("#{evtList}").getValue(
							getFacesContext());
		}
		return evtList;
	}

	public void setEvtList(EventList evtList) {
		this.evtList = evtList;
	}

	/**
	 * Component fields like these start null and are filled by their getters with a lookup by
	 * component id in the view root.
	 */
	protected HtmlSelectOneListbox listbox1;
	protected HtmlScriptCollector scriptCollector1;
	protected HtmlForm form1;
	protected HtmlTabbedPanel tabbedPanel2;
	protected HtmlBfPanel bfpanel3;
	protected HtmlOutputText text13;
	protected HtmlOutputText text15;

	/**
	 * Last start and end dates received by the two date value-change handlers, which also copy
	 * them into the session where the searches read them.
	 */
	Date stDt, endDt;
	Timestamp fromDate, toDate;
	/**
	 * One helper instance per page bean; every query in this class goes through it.
	 */
	SolMgrEventHistoryDataHelper ehdh = new SolMgrEventHistoryDataHelper();
	/**
	 * Passed as the event type to the lookup by event id and printed in the range-search log line;
	 * the session key `selEventGrpApp` is kept separately.
	 */
	String chosenEvtGroup = "ApplicationLogs";
	/**
	 * Result holder for queries; on later visits the constructor swaps in the bean stored under
	 * `appLogArray`, so new results are written into that same session object.
	 */
	EventList eLBean = new EventList();
	AppLogList appLogBean = new AppLogList();

	/**
	 * Local marker of first versus later visit; the constructor overwrites it from the session
	 * before use.
	 */
	String tryCount = "initial";

	/**
	 * Loaded with the default locale for each new page bean; `getString` throws
	 * `MissingResourceException` for any key the bundle lacks, so every key used below must exist.
	 */
	ResourceBundle propsFile = ResourceBundle
			.getBundle("com.ibm.solmgr.eventlog.nl." + "SolMgrEventLogPortletResource");
	private Class thisClass = ApplicationLogView.class;

	/**
	 * Which branch runs depends on the session, not on fields, because a freshly built instance
	 * always starts with `tryCount` set to "initial".
	 */
	public ApplicationLogView() {
		System.out.println("In applog constructor!!");
		// `tryCountApp` is written only by `findTodaysErrorEvents`, so its absence means this
		// session has not loaded the default list yet.
		tryCount = (String) getSessionScope().get("tryCountApp");
		if (tryCount == null) {
			tryCount = "initial";
		} else {
			tryCount = "subsequent";
		}
		if (tryCount.equalsIgnoreCase("initial")) {
			ArrayList<String> evtStatesAL = new ArrayList<String>();
			String[] evtStates = { "All States" };
			String[] evtGroups = { "All" };

			// The error-level label becomes the first entry of the level list, making it the
			// default shown choice.
			String selection = propsFile.getString("appLogView.errorLevel"); // default
			// to
			// error
			// level.
			propsFile.getString("applicationLogs");
			// With a selection that is one of the five level labels, the result has five entries
			// with that label moved to the front.
			evtStatesAL = populateEvtStatesAL(selection);
			// The one-element array only fixes the element type; the list has at least five
			// entries, so `toArray` returns a new array of the list's length.
			evtStates = evtStatesAL.toArray(evtStates);
			EventDetailsLists eventDetails = new EventDetailsLists();

			eventDetails.setEvtGroups(evtGroups);
			// On the first visit the group list stays the single "All" entry; only later visits
			// build the full group list.
			eventDetails.setEvtStates(evtStates);
			setEvtDets(eventDetails);
			System.out.println("States set are "
					+ getEvtDets().getEvtStates().length);
			for (int ctr = 0; ctr < getEvtDets().getEvtStates().length; ctr++) {
				System.out.println(getEvtDets().getEvtStates()[ctr]);
			}

			/*
			 * Default display list: today's error events.
			 */
			System.out.println("First time, so get today's errors!!");
			// Besides loading results, this writes `tryCountApp`, so the next construction in this
			// session takes the else branch.
			findTodaysErrorEvents();

			// A fresh default list starts the pager at row 0; `onPageLoadBegin` applies this
			// value.
			getSessionScope().put("currentFirstRow", new Integer(0));

		} else {

			System.out.println("Not first time, In constructor entry check");
			// Restores the results of the last query so the table shows them again without a new
			// lookup.
			appLogBean = (AppLogList) getSessionScope().get("appLogArray");
			if (appLogBean != null) {
				// After this, `getAppLogList` returns the restored bean instead of resolving
				// `#{appLogList}`.
				setAppLogList(appLogBean);
				System.out.println("Got eLDBean "
						+ appLogBean.getAppLogVOArr().length);
				System.out.println("Audit trail details :"
						+ appLogBean.getAppLogVOArr().length);

			} else {
				System.out.println("NULL eL");
				// An empty holder keeps later queries working when the session has no stored
				// results, for example after a failed first query.
				appLogBean = new AppLogList();
			}
			String[] evtStates = { "All States" };
			ArrayList<String> evtStatesAL = new ArrayList<String>();
			ArrayList<String> evtGroupsAL;

			// Set by `handleMenu1ValueChange2` or by `findTodaysErrorEvents`; if it is null, the
			// level list gets null as its first entry and six entries in all.
			String selection = (String) getSessionScope().get(
					"selEventStateApp");
			evtStatesAL = populateEvtStatesAL(selection);
			evtStates = evtStatesAL.toArray(evtStates);
			// The application-logs group label is put first so that group shows as selected.
			String selEvtGrp =propsFile.getString("applicationLogs");
			evtGroupsAL = populateEvtGroupsAL(selEvtGrp);	
			// `this.evtGroups` starts as a one-element array; `toArray` returns a new
			// three-element array, which replaces the field.
			this.evtGroups = evtGroupsAL.toArray(this.evtGroups);
			EventDetailsLists eventDetails = new EventDetailsLists();
			eventDetails.setEvtGroups(this.evtGroups);
			eventDetails.setEvtStates(evtStates);
			setEvtDets(eventDetails);
			System.out.println("States set are "
					+ getEvtDets().getEvtStates().length);
			for (int ctr = 0; ctr < getEvtDets().getEvtStates().length; ctr++) {
				System.out.println(getEvtDets().getEvtStates()[ctr]);
			}
		}

	} // end of constructor

	/**
	 * Builds the level choices with `selection` moved to the front. For example, the warning label
	 * gives [warning, error, debug, info, all]. `remove(Object)` drops only the first equal entry,
	 * so an unknown or null selection removes nothing and is simply prepended, giving six entries.
	 */
	private ArrayList populateEvtStatesAL(String selection) {
		ArrayList AL = new ArrayList();

		ArrayList tempAL = new ArrayList();
		tempAL.add(propsFile.getString("appLogView.errorLevel"));
		tempAL.add(propsFile.getString("appLogView.warningLevel"));
		tempAL.add(propsFile.getString("appLogView.debugLevel"));
		tempAL.add(propsFile.getString("appLogView.infoLevel"));
		tempAL.add(propsFile.getString("appLogView.allLevels"));
		
		
		// Adding before removing keeps the selection at index 0 even when it matches none of the
		// bundle labels.
		AL.add(selection);
		tempAL.remove(selection);
		AL.addAll(tempAL);
		return AL;
	}
	
	/**
	 * Same front-moving scheme for the three group labels. With the application-logs label
	 * selected, the result is [applicationLogs, events, smevents]; an unmatched value is
	 * prepended, giving four entries.
	 */
	private ArrayList populateEvtGroupsAL(String selEvtGrp){
		ArrayList AL = new ArrayList();
		ArrayList tempAL=new ArrayList();
		
		tempAL.add(propsFile.getString("events"));
		tempAL.add(propsFile.getString("applicationLogs"));		
		tempAL.add(propsFile.getString("smevents"));	
		
		AL.add(selEvtGrp);
		tempAL.remove(selEvtGrp);
		AL.addAll(tempAL);
		
		return AL;
	}

	/**
	 * This method will find the events for the last 24 hours from current time.
	 */
	private void findTodaysErrorEvents() {

		// calculate times here.
		Date date = new Date();
		// Window is the 24 hours ending now. 24*60*60*1000 = 86,400,000 ms fits in an int. For
		// example, now = 1,000,000,000,000 gives a start of 999,913,600,000.
		long time = date.getTime();
		long startTime = time - 24 * 60 * 60 * 1000; // milliseconds - 24 hrs
		Timestamp eventTimeStamp = new Timestamp(startTime);
		Timestamp currentTimeStamp = new Timestamp(time);

		// The pattern has no fraction field, so the formatted text carries whole seconds only.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getDefault());

		// Formatting and reparsing in the JVM default zone, the zone Timestamp.valueOf parses
		// in, keeps the times and drops only the milliseconds.
		Timestamp gmtEventTimeStamp = Timestamp.valueOf(sdf
				.format(eventTimeStamp));
		Timestamp gmtCurrentTimeStamp = Timestamp.valueOf(sdf
				.format(currentTimeStamp));

		// The in-memory marker is updated here too, although the session copy written below is
		// what later requests read.
		tryCount = "subsequent";

		// The untrimmed timestamps, milliseconds included, become the default range that later
		// searches read when the user has not changed the dates.
		getSessionScope().put("startDateApp", eventTimeStamp);
		getSessionScope().put("endDateApp", currentTimeStamp);
		// Marks the session as set up; the constructor checks this key.
		getSessionScope().put("tryCountApp", tryCount);
		getSessionScope().put("selEventGrpApp", "ApplicationLogs");
		// The stored level is the bundle value for key `errorLevel`; it is read back two lines
		// later and used as the query level.
		getSessionScope().put("selEventStateApp",
				propsFile.getString("errorLevel"));
		// Values are read back from the session just after being written, so the query and log use
		// exactly what later requests will see.
		String eventType = (String) getSessionScope().get("selEventGrpApp");
		String errorLevel = (String) getSessionScope().get("selEventStateApp");
		System.out.println("The eventType is " + eventType);

		try {
			// The query uses the second-truncated timestamps, while the session keeps the
			// millisecond values.
			Collection evtList = ehdh.findAllAppMessagesByLevelAndDateRange(
					errorLevel, gmtEventTimeStamp, gmtCurrentTimeStamp);
			System.out.println("!!!!!!!!!!Back from EJB call!!!!!!");
			// Sized to the result count so `toArray` fills this array in the collection's
			// iteration order instead of allocating a new one.
			ApplicationEventVO AppHistDisplayVO[] = new ApplicationEventVO[evtList
					.size()];			
			System.out.println("!!!!!!!!!!Back from Filtered EJB call!!!!!!");

			if (evtList != null) {
				evtList.toArray(AppHistDisplayVO);
				System.out.println("There are " + evtList.size()
						+ " events returned corresponding to ");
				System.out.println("the criteria ,fromDate:"
						+ gmtEventTimeStamp + " toDate: " + gmtCurrentTimeStamp
						+ " EvtGrp: " + chosenEvtGroup + eventType);

				// Replaces any earlier results in the holder.
				appLogBean.setAppLogVOArr(AppHistDisplayVO);

				setAppLogList(appLogBean);
				// Stored so the next construction in this session can restore the table without
				// querying again.
				getSessionScope().put("appLogArray", appLogBean);

			}
		}

		catch (WbiCommandException e) {
			// On failure the holder and `appLogArray` stay as they were, but the session keys
			// written above remain set, so later visits take the restore branch.
			e.printStackTrace();
		} catch (CommandException e) {
			e.printStackTrace();
		}

	}// end of findTodaysErrorEvents

	/**
	 * Runs the range search from the criteria in the session: group, level, start and end dates.
	 * The results go into `appLogBean` and the session.
	 */
	private void findErrorEventsforChosenCriteria() {
		String chosenEvtState = "";

		Collection queriedEvtList=null;

		// This local shadows the field of the same name and is used only for logging; the query
		// below does not take a group.
		String chosenEvtGroup = (String) getSessionScope().get("selEventGrpApp");
		chosenEvtState = (String) getSessionScope().get("selEventStateApp");
		System.out.println("Before check, Chosen state is " + chosenEvtState);
		// Null, "All Levels" and "All States" all become the wildcard "*", compared
		// case-insensitively against these literals, not against the bundle labels.
		if (chosenEvtState == null)
			chosenEvtState = "*";
		if (chosenEvtState.equalsIgnoreCase("All Levels"))
			chosenEvtState = "*";
		if (chosenEvtState.equalsIgnoreCase("All States"))
			chosenEvtState = "*";
		System.out.println("Chosen state is " + chosenEvtState);

		// Both keys must be set before this runs; `findTodaysErrorEvents` sets them on the first
		// visit and the date handlers overwrite them. A value may be a `Timestamp` or a plain
		// `Date`.
		Date startDate = (Date) getSessionScope().get("startDateApp");
		Date endDate = (Date) getSessionScope().get("endDateApp");

		System.out
				.println("These are the set values in session, startDate : "
						+ startDate + ";;endDate:" + endDate);

		// When the start is after the end, no query is made and the table gets a one-slot array
		// whose only entry is null.
		if ((startDate).after(endDate)) {
			ApplicationEventVO histDispVO[] = new ApplicationEventVO[1];
			appLogBean.setAppLogVOArr(histDispVO);
			
			// `setAppLogList` is not called in this branch; the session holder is updated in
			// place.
			getSessionScope().put("appLogArray", appLogBean);

		} else {

			System.out.println("Full From Date is " + startDate.toString());
			System.out.println("Full TO DATE is " + endDate.toString());
			System.out.println("ToDate ts is" + new Timestamp(endDate.getTime()));
			System.out.println("From ts is"
					+ new Timestamp(startDate.getTime()));

			// Unlike the default search, these timestamps keep their milliseconds.
			Timestamp startTS = new Timestamp(startDate.getTime());
			Timestamp endTS = new Timestamp(endDate.getTime());

			System.out.println("Going to call findAllEventsForStateBetweenDates with "
					+ chosenEvtState + " start:" + startTS);
			System.out.println("Looking for " + chosenEvtGroup);

			try {
				queriedEvtList = ehdh.findAllAppMessagesByLevelAndDateRange(
						chosenEvtState, startTS, endTS);
				System.out.println("!!!!!!!!!!Back from EJB call!!!!!!");
				ApplicationEventVO AppHistDisplayVO[] = new ApplicationEventVO[queriedEvtList
						.size()];
				System.out.println("!!!!!!!!!!Back from Filtered EJB call!!!!!!");

				if (queriedEvtList != null) {
					// Fills the array by hand; `i` advances once per element, up to the collection
					// size.
					Iterator iqueriedEvtList = queriedEvtList.iterator();

					int i = 0;
					while (iqueriedEvtList.hasNext()) {
						AppHistDisplayVO[i++] = (ApplicationEventVO) iqueriedEvtList.next();
					}
					System.out.println("There are " + queriedEvtList.size()
							+ " events returned corresponding to ");
					System.out.println("the criteria ,fromDate:"
							+ startDate + " toDate: " + endDate
							+ " EvtGrp: " + chosenEvtGroup + chosenEvtState);
					// The holder gets the new array, the page bean points at it and the session
					// keeps it for the next request.
					appLogBean.setAppLogVOArr(AppHistDisplayVO);
					setAppLogList(appLogBean);
					getSessionScope().put("appLogArray", appLogBean);

				}
			}

			catch (WbiCommandException e) {
				// On failure the previous results remain in the holder and the session.
				e.printStackTrace();
			} catch (CommandException e) {
				e.printStackTrace();
			}

		}

	}// end of findErrorEventsforChosenCriteria

	/**
	 * Component getters like this look the id up once and cache it; if the component is absent
	 * they return null and try again on the next call.
	 */
	protected HtmlSelectOneListbox getListbox1() {
		if (listbox1 == null) {
			listbox1 = (HtmlSelectOneListbox) findComponentInRoot("listbox1");
		}
		return listbox1;
	}

	/**
	 * Search action: it checks the date order before searching and always resets the pager. It
	 * returns an empty outcome string rather than naming a navigation target.
	 */
	public String doButton1Action() { // Type Java.lang.String

		System.out.println("BUTTON to search for AppLogs Clicked");
		String errMsg = "";
		Date startDate = (Date) getSessionScope().get("startDateApp");
		Date endDate = (Date) getSessionScope().get("endDateApp");
		if (startDate.after(endDate)) {

			// The message text comes from the bundle and is only written to standard output; the
			// earlier results stay in the session.
			errMsg = propsFile.getString("startDateEarlierMsg");
			System.out.println(errMsg);
		} else {
			findErrorEventsforChosenCriteria();
		}
		// Runs in both branches, so any search click sends the pager back to the first row.
		getSessionScope().put("currentFirstRow", new Integer(0));

		return "";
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
	 * Start-date listener: a null new value is ignored, so the previous `startDateApp` stays in
	 * effect for the next search.
	 */
	public void handleText4ValueChange(ValueChangeEvent valueChangedEvent) {

		if (valueChangedEvent.getNewValue() == null) {

			System.out.println(" St Date is NIULL");
		} else {
			// The cast requires the input's converted value to be a `java.util.Date`.
			stDt = (Date) valueChangedEvent.getNewValue();
			System.out.println(stDt + " is the St date");
			getSessionScope().put("startDateApp", stDt);
		}
	}

	/**
	 * End-date listener; a null value likewise keeps the previous `endDateApp`.
	 */
	public void handleText6ValueChange(ValueChangeEvent valueChangedEvent) {

		if (valueChangedEvent.getNewValue() == null) {

			System.out.println(" End Date is NIULL");
		} else {
			endDt = (Date) valueChangedEvent.getNewValue();
			System.out.println(endDt + " is the end date");
			getSessionScope().put("endDateApp", endDt);
		}
	}

	protected HtmlInputText textStartDate;

	protected HtmlInputText getTextStartDate() {
		if (textStartDate == null) {
			textStartDate = (HtmlInputText) findComponentInRoot("textStartDate");
		}
		return textStartDate;
	}

	/**
	 * Reads the `eventid` and `eventdata` request parameters and prints them; it changes no state
	 * and returns an empty outcome.
	 */
	public String doLink1Action() { // Type Java.lang.String

		System.out
				.println("Now use the eventid clicked to fetch all actions corresponding to this eventid");
		System.out.println(getRequestParam().get("eventid"));
		System.out.println(getRequestParam().get("eventdata")
				+ " is the eventdata");
		return "";
	}

	protected HtmlOutputText text2;

	protected HtmlOutputText getText2() {
		if (text2 == null) {
			text2 = (HtmlOutputText) findComponentInRoot("text2");
		}
		return text2;
	}

	protected HtmlInputText text4;

	protected HtmlInputText getText4() {
		if (text4 == null) {
			text4 = (HtmlInputText) findComponentInRoot("text4");
		}
		return text4;
	}

	protected HtmlInputHelperDatePicker datePicker1;

	protected HtmlInputHelperDatePicker getDatePicker1() {
		if (datePicker1 == null) {
			datePicker1 = (HtmlInputHelperDatePicker) findComponentInRoot("datePicker1");
		}
		return datePicker1;
	}

	protected HtmlInputHelperDatePicker datePicker2;

	protected HtmlInputHelperDatePicker getDatePicker2() {
		if (datePicker2 == null) {
			datePicker2 = (HtmlInputHelperDatePicker) findComponentInRoot("datePicker2");
		}
		return datePicker2;
	}

	protected HtmlCommandExButton buttonAppLogSearch;

	protected HtmlCommandExButton getButtonAppLogSearch() {
		if (buttonAppLogSearch == null) {
			buttonAppLogSearch = (HtmlCommandExButton) findComponentInRoot("buttonAppLogSearch");
		}
		return buttonAppLogSearch;
	}

	protected HtmlCommandExButton button2;

	protected HtmlCommandExButton getButton2() {
		if (button2 == null) {
			button2 = (HtmlCommandExButton) findComponentInRoot("button2");
		}
		return button2;
	}

	protected HtmlMessages messages1;

	protected HtmlMessages getMessages1() {
		if (messages1 == null) {
			messages1 = (HtmlMessages) findComponentInRoot("messages1");
		}
		return messages1;
	}

	protected HtmlCommandExButton tabbedPanel2_back;

	protected HtmlCommandExButton getTabbedPanel2_back() {
		if (tabbedPanel2_back == null) {
			tabbedPanel2_back = (HtmlCommandExButton) findComponentInRoot("tabbedPanel2_back");
		}
		return tabbedPanel2_back;
	}

	protected HtmlCommandExButton tabbedPanel2_next;

	protected HtmlCommandExButton getTabbedPanel2_next() {
		if (tabbedPanel2_next == null) {
			tabbedPanel2_next = (HtmlCommandExButton) findComponentInRoot("tabbedPanel2_next");
		}
		return tabbedPanel2_next;
	}

	protected HtmlCommandExButton tabbedPanel2_finish;

	protected HtmlCommandExButton getTabbedPanel2_finish() {
		if (tabbedPanel2_finish == null) {
			tabbedPanel2_finish = (HtmlCommandExButton) findComponentInRoot("tabbedPanel2_finish");
		}
		return tabbedPanel2_finish;
	}

	protected HtmlCommandExButton tabbedPanel2_cancel;

	protected HtmlCommandExButton getTabbedPanel2_cancel() {
		if (tabbedPanel2_cancel == null) {
			tabbedPanel2_cancel = (HtmlCommandExButton) findComponentInRoot("tabbedPanel2_cancel");
		}
		return tabbedPanel2_cancel;
	}

	protected HtmlCommandExButton tabbedPanel1_back;

	protected HtmlCommandExButton getTabbedPanel1_back() {
		if (tabbedPanel1_back == null) {
			tabbedPanel1_back = (HtmlCommandExButton) findComponentInRoot("tabbedPanel1_back");
		}
		return tabbedPanel1_back;
	}

	protected HtmlCommandExButton tabbedPanel1_next;

	protected HtmlCommandExButton getTabbedPanel1_next() {
		if (tabbedPanel1_next == null) {
			tabbedPanel1_next = (HtmlCommandExButton) findComponentInRoot("tabbedPanel1_next");
		}
		return tabbedPanel1_next;
	}

	protected HtmlCommandExButton tabbedPanel1_finish;

	protected HtmlCommandExButton getTabbedPanel1_finish() {
		if (tabbedPanel1_finish == null) {
			tabbedPanel1_finish = (HtmlCommandExButton) findComponentInRoot("tabbedPanel1_finish");
		}
		return tabbedPanel1_finish;
	}

	protected HtmlCommandExButton tabbedPanel1_cancel;

	protected HtmlCommandExButton getTabbedPanel1_cancel() {
		if (tabbedPanel1_cancel == null) {
			tabbedPanel1_cancel = (HtmlCommandExButton) findComponentInRoot("tabbedPanel1_cancel");
		}
		return tabbedPanel1_cancel;
	}

	protected HtmlTabbedPanel tabbedPanel1;

	protected HtmlTabbedPanel getTabbedPanel1() {
		if (tabbedPanel1 == null) {
			tabbedPanel1 = (HtmlTabbedPanel) findComponentInRoot("tabbedPanel1");
		}
		return tabbedPanel1;
	}

	/**
	 * Row-selection listener with no body; selecting a row has no effect here.
	 */
	public void handleRowSelect1ValueChange(ValueChangeEvent valueChangedEvent) {
	}

	protected HtmlPanelGroup groupEvtStates;

	protected HtmlPanelGroup getGroupEvtStates() {
		if (groupEvtStates == null) {
			groupEvtStates = (HtmlPanelGroup) findComponentInRoot("groupEvtStates");
		}
		return groupEvtStates;
	}

	protected HtmlAjaxRefreshSubmit ajaxRefreshSubmit1;

	protected HtmlAjaxRefreshSubmit getAjaxRefreshSubmit1() {
		if (ajaxRefreshSubmit1 == null) {
			ajaxRefreshSubmit1 = (HtmlAjaxRefreshSubmit) findComponentInRoot("ajaxRefreshSubmit1");
		}
		return ajaxRefreshSubmit1;
	}

	/**
	 * One-element seed array; the constructor's later-visit branch replaces it with the full group
	 * list.
	 */
	protected String evtGroups[] = new String[1];

	/**
	 * Builds five `EventHistoryVO` records with fixed test values and the current time, with ids
	 * "eventTest0" through "eventTest4".
	 */
	private Collection dummyPopRoutine() {

		Collection coll = new ArrayList();
		EventHistoryVO ehVO;

		for (int p = 0; p < 5; p++) {
			ehVO = new EventHistoryVO();
			ehVO.setEventid("eventTest" + p);
			ehVO.setEventname("TEST");
			ehVO.setEventsource("TESTEAM");
			ehVO.setEventstate("Success");
			ehVO.setEventtimestamp(new Timestamp(System.currentTimeMillis()));
			coll.add(ehVO);

		}

		return coll;

	}

	/**
	 * Same as `dummyPopRoutine` but with "QQQ" in each value, giving ids "eventTestQQQ0" through
	 * "eventTestQQQ4".
	 */
	private Collection dummyPopRoutineQ() {

		Collection coll = new ArrayList();
		EventHistoryVO ehVO;

		for (int p = 0; p < 5; p++) {
			ehVO = new EventHistoryVO();
			ehVO.setEventid("eventTestQQQ" + p);
			ehVO.setEventname("TESTQQQ");
			ehVO.setEventsource("TESTEAMQQQ");
			ehVO.setEventstate("SuccessQQQ");
			ehVO.setEventtimestamp(new Timestamp(System.currentTimeMillis()));
			coll.add(ehVO);

		}

		return coll;

	}

	protected HtmlInputHelperAssist assist1;

	protected HtmlInputHelperAssist getAssist1() {
		if (assist1 == null) {
			assist1 = (HtmlInputHelperAssist) findComponentInRoot("assist1");
		}
		return assist1;
	}

	protected EventDetailsLists evtDets;

	/**
	 * The constructor always calls `setEvtDets`, so within one page bean this getter returns that
	 * object instead of resolving `#{evtDets}`.
	 */
	public EventDetailsLists getEvtDets() {
		if (evtDets == null) {
			evtDets = (EventDetailsLists) getFacesContext().getApplication()
					.createValueBinding("#{evtDets}").getValue(
							getFacesContext());
		}
		return evtDets;
	}

	public void setEvtDets(EventDetailsLists evtDets) {
		this.evtDets = evtDets;
	}

	protected HtmlSelectOneMenu menu1;

	protected HtmlSelectOneMenu getMenu1() {
		if (menu1 == null) {
			menu1 = (HtmlSelectOneMenu) findComponentInRoot("menu1");
		}
		return menu1;
	}

	protected EventListDisplay evtListDisplay;

	/**
	 * Resolved from `#{evtListDisplay}` on first use unless a value was set through the setter.
	 */
	public EventListDisplay getEvtListDisplay() {
		if (evtListDisplay == null) {
			evtListDisplay = (EventListDisplay) getFacesContext()
					.getApplication().createValueBinding("#{evtListDisplay}")
					.getValue(getFacesContext());
		}
		return evtListDisplay;
	}

	public void setEvtListDisplay(EventListDisplay evtListDisplay) {
		this.evtListDisplay = evtListDisplay;
	}

	/**
	 * Like `doLink1Action`, it prints the `eventid` parameter and whether `eventdata` is present,
	 * then returns an empty outcome.
	 */
	public String doLink2Action() { // Type Java.lang.String
								
		System.out.println("In Link2 action");
		System.out
				.println("Now use the eventid clicked to fetch all actions corresponding to this eventid");
		System.out.println(getRequestParam().get("eventid"));
		if (getRequestParam().get("eventdata") == null) {
			System.out.println("Eventdata is null in the orig jsp");
		} else {

			System.out.println("Eventdata is "
					+ getRequestParam().get("eventdata"));

		}

		return "";
	}

	/**
	 * Copies the fields of an `SMEventHistoryVO` into a display object and marks it as not an
	 * error event. The parent event id comes from the `parenteventid` entry of the variables map,
	 * or "" when that entry is absent. `getVariables()` must not return null.
	 */
	private SMEventHistoryDisplayVO populateSMEventHistDisplayFromSMEventHist(
			SMEventHistoryVO historyVO) {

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

		// The map is read twice, once for the check and once for the value; a non-String value
		// would fail the cast.
		if ((String) historyVO.getVariables().get("parenteventid") != null)
			parentEventID = (String) historyVO.getVariables().get(
					"parenteventid");
		ehdVO.setParentEventID(parentEventID);
		// The display object gets the same map reference the getter returned.
		ehdVO.setVariables(historyVO.getVariables());
		System.out.println("Returning ehdVO of state " + ehdVO.isErrorEvent());

		return ehdVO;
	}

	/**
	 * Clear action: it only prints a line and returns an empty outcome; no session criteria or
	 * results are reset.
	 */
	public String doClearbuttonAction() { // Type Java.lang.String

		System.out.println("Going to CLEAR - BUTTON CLICK");
		return "";
	}

	protected HtmlOutputText text7;

	protected HtmlOutputText getText7() {
		if (text7 == null) {
			text7 = (HtmlOutputText) findComponentInRoot("text7");
		}
		return text7;
	}

	protected HtmlCommandExButton clearbutton;

	protected HtmlCommandExButton getClearbutton() {
		if (clearbutton == null) {
			clearbutton = (HtmlCommandExButton) findComponentInRoot("clearbutton");
		}
		return clearbutton;
	}

	protected HtmlBfPanel bfpanel1;

	protected HtmlBfPanel getBfpanel1() {
		if (bfpanel1 == null) {
			bfpanel1 = (HtmlBfPanel) findComponentInRoot("bfpanel1");
		}
		return bfpanel1;
	}

	protected HtmlOutputText text5;

	protected HtmlOutputText getText5() {
		if (text5 == null) {
			text5 = (HtmlOutputText) findComponentInRoot("text5");
		}
		return text5;
	}

	protected HtmlInputText text6;

	protected HtmlInputText getText6() {
		if (text6 == null) {
			text6 = (HtmlInputText) findComponentInRoot("text6");
		}
		return text6;
	}

	/**
	 * Searches by the event id that `handleText3ValueChange` stored; the value is null if no id
	 * was entered in this session.
	 */
	public String doButton3Action() { // Type Java.lang.String

		String enteredEvtID = "";

		enteredEvtID = (String) getSessionScope().get("enteredEventIdApp");
		System.out.println("Search on EBEMTID " + enteredEvtID);
		findEventDataByEventID(enteredEvtID);

		return "";
	}

	/**
	 * Looks up messages for one event id within the group held in the `chosenEvtGroup` field, then
	 * replaces the collection with what `setCurrentEventStates(..., false)` returns. The result
	 * goes into the holder and the session like the other searches.
	 */
	private void findEventDataByEventID(String enteredEvtID) {

		// Only the field changes here; `tryCountApp` in the session is left as it is.
		tryCount = "subsequent";
		// Re-stores the id so the session matches what was searched, even when the caller passed
		// it straight from the session.
		getSessionScope().put("enteredEventIdApp", enteredEvtID);

		try {
			Collection evtList = ehdh.findAllEventsbyEventIDForEventType(
					enteredEvtID, chosenEvtGroup);
			System.out.println("!!!!!!!!!!Back from EJB call to fetch by event!!!!!!");
			evtList = ehdh.setCurrentEventStates(evtList, false);
			

			// The elements must be `ApplicationEventVO` instances for `toArray` to store them in
			// this array.
			ApplicationEventVO evtHistDispVO[] = new ApplicationEventVO[evtList
					.size()];
			if (evtList != null) {
				evtList.toArray(evtHistDispVO);
				System.out.println("There are " + evtList.size()
						+ " events returned");
				
				appLogBean.setAppLogVOArr(evtHistDispVO);
				setAppLogList(appLogBean);
				
				getSessionScope().put("appLogArray", appLogBean);
			}
		}

		catch (WbiCommandException e) {
			// On failure the previous results stay in the holder and the session.
			e.printStackTrace();
		} catch (CommandException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Event-id listener: a non-null value is stored under `enteredEventIdApp` for
	 * `doButton3Action`; a null value leaves the stored id unchanged.
	 */
	public void handleText3ValueChange(ValueChangeEvent valueChangedEvent) {

		String enteredEvtID = "";

		if (valueChangedEvent.getNewValue() == null) {

			System.out.println(" Entered EventID is null");
		} else {
			enteredEvtID = (String) valueChangedEvent.getNewValue();
			System.out.println(enteredEvtID + " is the entered eventid");
			getSessionScope().put("enteredEventIdApp", enteredEvtID);
		}
	}

	protected UIParameter param5;

	protected UIParameter getParam5() {
		if (param5 == null) {
			param5 = (UIParameter) findComponentInRoot("param5");
		}
		return param5;
	}

	/**
	 * Level menu listener: it stores the new value without checking it;
	 * `findErrorEventsforChosenCriteria` maps null and the "All" labels to "*".
	 */
	public void handleMenu1ValueChange2(ValueChangeEvent valueChangedEvent) {
		String chosenEvtState = "";

		System.out.println("Value changed for Event Status");
		chosenEvtState = (String) valueChangedEvent.getNewValue();
		System.out.println("U chose " + chosenEvtState);
		getSessionScope().put("selEventStateApp", chosenEvtState);
	}

	/**
	 * Returns an empty outcome and does nothing else.
	 */
	public String doButton2Action() { // Type Java.lang.String

		return "";
	}

	protected AppLogList appLogList;

	/**
	 * Each query calls `setAppLogList`, so after a search this getter returns the fresh results
	 * instead of resolving `#{appLogList}`.
	 */
	public AppLogList getAppLogList() {
		if (appLogList == null) {
			appLogList = (AppLogList) getFacesContext().getApplication()
					.createValueBinding("#{appLogList}").getValue(
							getFacesContext());
		}
		return appLogList;
	}

	public void setAppLogList(AppLogList appLogList) {
		this.appLogList = appLogList;
	}

	protected HtmlOutputText text9;

	protected HtmlOutputText getText9() {
		if (text9 == null) {
			text9 = (HtmlOutputText) findComponentInRoot("text9");
		}
		return text9;
	}

	protected HtmlOutputText text10;

	protected HtmlOutputText getText10() {
		if (text10 == null) {
			text10 = (HtmlOutputText) findComponentInRoot("text10");
		}
		return text10;
	}

	protected HtmlOutputText text11;

	protected HtmlOutputText getText11() {
		if (text11 == null) {
			text11 = (HtmlOutputText) findComponentInRoot("text11");
		}
		return text11;
	}

	protected HtmlOutputText text12;

	protected HtmlOutputText getText12() {
		if (text12 == null) {
			text12 = (HtmlOutputText) findComponentInRoot("text12");
		}
		return text12;
	}

	protected HtmlOutputText text14;

	protected HtmlOutputText getText14() {
		if (text14 == null) {
			text14 = (HtmlOutputText) findComponentInRoot("text14");
		}
		return text14;
	}

	protected HtmlOutputText text16;

	protected HtmlOutputText getText16() {
		if (text16 == null) {
			text16 = (HtmlOutputText) findComponentInRoot("text16");
		}
		return text16;
	}

	protected HtmlOutputText text17;

	protected HtmlOutputText getText17() {
		if (text17 == null) {
			text17 = (HtmlOutputText) findComponentInRoot("text17");
		}
		return text17;
	}

	protected HtmlOutputText text18;

	protected HtmlOutputText getText18() {
		if (text18 == null) {
			text18 = (HtmlOutputText) findComponentInRoot("text18");
		}
		return text18;
	}

	protected HtmlOutputText text19;

	protected HtmlOutputText getText19() {
		if (text19 == null) {
			text19 = (HtmlOutputText) findComponentInRoot("text19");
		}
		return text19;
	}

	protected HtmlOutputText text20;

	protected HtmlOutputText getText20() {
		if (text20 == null) {
			text20 = (HtmlOutputText) findComponentInRoot("text20");
		}
		return text20;
	}

	/**
	 * The data table and its column and cell components below are looked up by id like the other
	 * components.
	 */
	protected HtmlDataTableEx tableEx1;

	protected HtmlDataTableEx getTableEx1() {
		if (tableEx1 == null) {
			tableEx1 = (HtmlDataTableEx) findComponentInRoot("tableEx1");
		}
		return tableEx1;
	}

	protected UIColumnEx columnEx4;

	protected UIColumnEx getColumnEx4() {
		if (columnEx4 == null) {
			columnEx4 = (UIColumnEx) findComponentInRoot("columnEx4");
		}
		return columnEx4;
	}

	protected HtmlOutputText textLevel1;

	protected HtmlOutputText getTextLevel1() {
		if (textLevel1 == null) {
			textLevel1 = (HtmlOutputText) findComponentInRoot("textLevel1");
		}
		return textLevel1;
	}

	protected UIColumnEx columnEx5;

	protected UIColumnEx getColumnEx5() {
		if (columnEx5 == null) {
			columnEx5 = (UIColumnEx) findComponentInRoot("columnEx5");
		}
		return columnEx5;
	}

	protected HtmlOutputText textDescription1;

	protected HtmlOutputText getTextDescription1() {
		if (textDescription1 == null) {
			textDescription1 = (HtmlOutputText) findComponentInRoot("textDescription1");
		}
		return textDescription1;
	}

	protected UIColumnEx columnEx6;

	protected UIColumnEx getColumnEx6() {
		if (columnEx6 == null) {
			columnEx6 = (UIColumnEx) findComponentInRoot("columnEx6");
		}
		return columnEx6;
	}

	protected HtmlOutputText textApplicationName1;

	protected HtmlOutputText getTextApplicationName1() {
		if (textApplicationName1 == null) {
			textApplicationName1 = (HtmlOutputText) findComponentInRoot("textApplicationName1");
		}
		return textApplicationName1;
	}

	protected UIColumnEx columnEx7;

	protected UIColumnEx getColumnEx7() {
		if (columnEx7 == null) {
			columnEx7 = (UIColumnEx) findComponentInRoot("columnEx7");
		}
		return columnEx7;
	}

	protected HtmlOutputText textErrorCode1;

	protected HtmlOutputText getTextErrorCode1() {
		if (textErrorCode1 == null) {
			textErrorCode1 = (HtmlOutputText) findComponentInRoot("textErrorCode1");
		}
		return textErrorCode1;
	}

	protected UIColumnEx columnEx8;

	protected UIColumnEx getColumnEx8() {
		if (columnEx8 == null) {
			columnEx8 = (UIColumnEx) findComponentInRoot("columnEx8");
		}
		return columnEx8;
	}

	protected HtmlOutputText textUserid1;

	protected HtmlOutputText getTextUserid1() {
		if (textUserid1 == null) {
			textUserid1 = (HtmlOutputText) findComponentInRoot("textUserid1");
		}
		return textUserid1;
	}

	protected UIColumnEx columnEx9;

	protected UIColumnEx getColumnEx9() {
		if (columnEx9 == null) {
			columnEx9 = (UIColumnEx) findComponentInRoot("columnEx9");
		}
		return columnEx9;
	}

	protected HtmlOutputText textMqMsgId1;

	protected HtmlOutputText getTextMqMsgId1() {
		if (textMqMsgId1 == null) {
			textMqMsgId1 = (HtmlOutputText) findComponentInRoot("textMqMsgId1");
		}
		return textMqMsgId1;
	}

	protected UIColumnEx columnEx10;

	protected UIColumnEx getColumnEx10() {
		if (columnEx10 == null) {
			columnEx10 = (UIColumnEx) findComponentInRoot("columnEx10");
		}
		return columnEx10;
	}

	protected HtmlOutputText textMsgId1;

	protected HtmlOutputText getTextMsgId1() {
		if (textMsgId1 == null) {
			textMsgId1 = (HtmlOutputText) findComponentInRoot("textMsgId1");
		}
		return textMsgId1;
	}

	protected UIColumnEx columnEx11;

	protected UIColumnEx getColumnEx11() {
		if (columnEx11 == null) {
			columnEx11 = (UIColumnEx) findComponentInRoot("columnEx11");
		}
		return columnEx11;
	}

	protected HtmlOutputText textEventTime1;

	protected HtmlOutputText getTextEventTime1() {
		if (textEventTime1 == null) {
			textEventTime1 = (HtmlOutputText) findComponentInRoot("textEventTime1");
		}
		return textEventTime1;
	}

	protected UIColumnEx columnEx12;

	protected UIColumnEx getColumnEx12() {
		if (columnEx12 == null) {
			columnEx12 = (UIColumnEx) findComponentInRoot("columnEx12");
		}
		return columnEx12;
	}

	protected HtmlOutputText textMethodName1;

	protected HtmlOutputText getTextMethodName1() {
		if (textMethodName1 == null) {
			textMethodName1 = (HtmlOutputText) findComponentInRoot("textMethodName1");
		}
		return textMethodName1;
	}

	protected UIColumnEx columnEx13;

	protected UIColumnEx getColumnEx13() {
		if (columnEx13 == null) {
			columnEx13 = (UIColumnEx) findComponentInRoot("columnEx13");
		}
		return columnEx13;
	}

	protected HtmlOutputText textVersion1;

	protected HtmlOutputText getTextVersion1() {
		if (textVersion1 == null) {
			textVersion1 = (HtmlOutputText) findComponentInRoot("textVersion1");
		}
		return textVersion1;
	}

	protected HtmlPanelBox box1;

	protected HtmlPanelBox getBox1() {
		if (box1 == null) {
			box1 = (HtmlPanelBox) findComponentInRoot("box1");
		}
		return box1;
	}

	protected HtmlPagerDeluxe deluxe1;

	protected HtmlPagerDeluxe getDeluxe1() {
		if (deluxe1 == null) {
			deluxe1 = (HtmlPagerDeluxe) findComponentInRoot("deluxe1");
		}
		return deluxe1;
	}

	/*
	 * pager action handler: remembers the pager's first row in the session
	 */
	public void handleDeluxe1Action(ActionEvent actionEvent) {
		// Runs when the user pages; the wrapper's first-row index is saved so the position
		// survives to the next request.
		HtmlPagerDeluxe pager = (HtmlPagerDeluxe) actionEvent.getComponent();
		UIPager.PagerDataWrapper pdw = pager.getPagerDataWrapper();
		getSessionScope().put("currentFirstRow",
				new Integer(pdw.getFirst()));
	}

	/*
	 * This handler is invoked at the beginning of the JSF life cycle and is a
	 * convenient place to reset the first row position of the pager
	 */
	public void onPageLoadBegin(FacesContext facescontext) {
		// Applies the stored first row to the pager before the page is processed, so searches that
		// reset it to 0 and pager clicks that saved a new index take effect.
		Integer firstIndexIntegerInScope = (Integer) getSessionScope().get(
				"currentFirstRow");
		if (firstIndexIntegerInScope != null) {
			int first = firstIndexIntegerInScope.intValue();
			HtmlPagerDeluxe pager = getDeluxe1();
			// When the pager cannot be found, the stored position is reset to 0 rather than
			// applied.
			if (pager != null) {
				UIPager.PagerDataWrapper pdw = pager.getPagerDataWrapper();
				pdw.setFirst(first);
				log("set first by scope value");
			} else {
				getSessionScope().put("currentFirstRow", new Integer(0));
			}
		}
	}
}
