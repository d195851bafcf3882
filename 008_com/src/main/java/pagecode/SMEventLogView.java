/*
 * Backs a JSF page that lists event history records and lets the user narrow them by state and
 * date range, by one event attribute's value, or by event id. Filter choices travel through
 * session scope: value-change handlers store the chosen state, group, dates and entered id, and
 * the action methods read them back. Each search queries the shared history helper, converts every
 * returned record into a display object and stores the resulting array under smevtListDisplay. The
 * constructor seeds defaults on the first request of a session, and on later requests it rebuilds
 * the menu lists with the stored selections placed first. The pager's first-row index is also kept
 * in session scope, so a paging position survives each round trip.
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
import com.ibm.faces.component.html.HtmlRequestLink;
import com.ibm.faces.component.html.HtmlScriptCollector;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.solmgr.EventAttributeList;
import com.ibm.frameworks.industrial.solmgr.EventBusinessData;
import com.ibm.frameworks.industrial.solmgr.EventDataStringConverter;
import com.ibm.frameworks.industrial.solmgr.EventDetailsLists;
import com.ibm.frameworks.industrial.solmgr.SMEventHistoryDisplayVO;
import com.ibm.frameworks.industrial.solmgr.SMEventList;
import com.ibm.frameworks.industrial.solmgr.SMEventListDisplay;
import com.ibm.frameworks.industrial.solmgr.SolMgrEventAttributeHelper;
import com.ibm.frameworks.industrial.solmgr.SolMgrEventHistoryDataHelper;
import com.ibm.frameworks.industrial.solmgr.bizevent.config.SolMgrBizEventDefinition;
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

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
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

public class SMEventLogView extends PageCodeBase {

	protected HtmlSelectOneListbox listbox1;
	/**
	 * Hold the last non-null start and end dates received by handleText4ValueChange and
	 * handleText6ValueChange; the searches read the dates from session scope, not from these
	 * fields.
	 */
	Date stDt;
	Date endDt;
	Timestamp fromDate;
	Timestamp toDate;
	/**
	 * Every search in this page goes through this one helper instance: the attribute search, the
	 * state-and-date search and the event-id search.
	 */
	SolMgrEventHistoryDataHelper ehdh = new SolMgrEventHistoryDataHelper();
	String chosenEvtGroup = "";

	SMEventList smeLBean = new SMEventList();
	/**
	 * Display bean whose history array each search replaces; the same object is then put in
	 * session under smevtListDisplay, and the constructor reloads it from there on later requests.
	 */
	SMEventListDisplay smeLDisplayBean;
	/**
	 * Session-initialisation marker: the constructor derives it from whether a tryCount key exists
	 * in session scope, and initInputValues stores it there so later requests take the subsequent
	 * branch.
	 */
	String tryCount = "initial";

	/**
	 * Localized labels, state names and messages; ResourceBundle.getString throws
	 * MissingResourceException for an absent key, so every key read below must exist in this
	 * bundle.
	 */
	ResourceBundle propsFile = ResourceBundle
			.getBundle("com.ibm.solmgr.eventlog.nl.SolMgrEventLogPortletResource");
	private Class thisClass = SMEventLogView.class;

	protected HtmlInputText textStartDate;

	/**
	 * One-element array whose slot is set to SMEvents by the constructor and both filter searches;
	 * several methods declare a local array with the same name that hides this field.
	 */
	protected String[] evtGroups = new String[1];

	/**
	 * Group and state choices for the menus; replaced after each search so the user's current
	 * selections stay at the top of each list.
	 */
	protected EventDetailsLists evtDets;

	protected UIParameter param5;

	/**
	 * Created lazily by getAttrList and handed to findCurrAttr when the attribute search resolves
	 * its definition.
	 */
	protected EventAttributeList attrList;

	public SMEventLogView() {

		// A null value means initInputValues has not yet run in this session, so the first branch
		// below seeds the defaults.
		tryCount = (String) getSessionScope().get("tryCount");
		if (tryCount == null) {
			tryCount = "initial";
		} else {
			tryCount = "subsequent";
		}

		// On the first request the lists are ordered around the bundle's display strings, so the
		// all-states label and the events label come first.
		if (tryCount.equalsIgnoreCase("initial")) {
			evtGroups[0] = "SMEvents";

			ArrayList<String> evtStatesAL = new ArrayList<String>();

			ArrayList<String> evtGroupsAL = new ArrayList<String>();

			String[] evtStates = { "All States" };

			String[] evtGroups = { "All" };
			String selection = propsFile.getString("allStatesDisplay");
			String selEvtGrp = propsFile.getString("events");
			evtStatesAL = populateEvtStatesAL(selection);
			// toArray reuses the one-element seed only when the list fits into it; the state list
			// always has at least four entries, so a new array of the list's size is returned and
			// the seed value never appears.
			evtStates = evtStatesAL.toArray(evtStates);
			evtGroupsAL = populateEvtGroupsAL(selEvtGrp);
			evtGroups = evtGroupsAL.toArray(evtGroups);
			EventDetailsLists eventDetails = new EventDetailsLists();
			eventDetails.setEvtGroups(evtGroups);
			eventDetails.setEvtStates(evtStates);
			setEvtDets(eventDetails);
			// A fresh, empty display bean; nothing is put under smevtListDisplay until a search
			// stores rows.
			smeLDisplayBean = new SMEventListDisplay();
			// Must run in this branch so that the session has dates, group, state and tryCount
			// before any search or later constructor reads them.
			initInputValues();
		} else {
			// Later requests reuse the rows stored by the most recent search; when no search has
			// run yet the key is absent and an empty bean replaces the null.
			smeLDisplayBean = (SMEventListDisplay) getSessionScope().get(
					"smevtListDisplay");

			if (smeLDisplayBean != null)
				System.out.println("Got eLDBean "
						+ smeLDisplayBean.getSmevtHistVOArr().length);
			else {
				smeLDisplayBean = new SMEventListDisplay();
				System.out.println("NULL eL in SMEvent constructor");
			}
			evtGroups[0] = "SMEvents";
			String[] evtStates = { "All States" };
			ArrayList<String> evtStatesAL = new ArrayList<String>();
			String selection = "";
			// The stored state goes first in the list; if the key is absent, populateEvtStatesAL
			// puts a null first and all four bundle states follow it.
			selection = (String) getSessionScope().get("selEventState");
			evtStatesAL = populateEvtStatesAL(selection);
			evtStates = evtStatesAL.toArray(evtStates);
			ArrayList<String> evtGroupsAL = new ArrayList<String>();
			String selEvtGrp = "";
			// Same ordering for the group list, using the group stored by handleMenu2ValueChange
			// or initInputValues.
			selEvtGrp = (String) getSessionScope().get("selEventGrp");
			evtGroupsAL = populateEvtGroupsAL(selEvtGrp);
			evtGroups = evtGroupsAL.toArray(evtGroups);
			EventDetailsLists eventDetails = new EventDetailsLists();
			eventDetails.setEvtGroups(evtGroups);
			eventDetails.setEvtStates(evtStates);
			setEvtDets(eventDetails);
			// Drops the business data that doLink2Action stored, so a new page instance does not
			// start with data from a previously clicked row.
			getSessionScope().remove("currVariables");

		}
	}

	// Builds the state list with the current selection first, followed by the remaining states
	private ArrayList populateEvtStatesAL(String selection) {
		ArrayList AL = new ArrayList();
		ArrayList tempAL = new ArrayList();

		tempAL.add(propsFile.getString("allStatesDisplay"));

		tempAL.add(propsFile.getString("inProgressState"));

		tempAL.add(propsFile.getString("completeState"));

		tempAL.add(propsFile.getString("failure"));

		// Example: a selection equal to the complete-state label gives complete, all, in progress,
		// failure; a selection not equal to any label stays first and all four follow, giving five
		// entries. remove compares with equals, so a value differing only in case is not removed.
		AL.add(selection);
		tempAL.remove(selection);
		AL.addAll(tempAL);
		return AL;
	}

	/**
	 * Same ordering rule as the state list but with one bundle entry: the result is the selection
	 * followed by the smevents label, or just one entry when the selection equals that label.
	 */
	private ArrayList populateEvtGroupsAL(String selEvtGrp) {
		ArrayList AL = new ArrayList();
		ArrayList tempAL = new ArrayList();

		tempAL.add(propsFile.getString("smevents"));

		AL.add(selEvtGrp);
		tempAL.remove(selEvtGrp);
		AL.addAll(tempAL);
		return AL;
	}

	/**
	 * Seeds the session for a new visitor: a one-day window ending now, the default group and
	 * state, today's date as the attribute date text, and the tryCount marker.
	 */
	private void initInputValues() {
		Date date = new Date();
		long time = date.getTime();
		// 86400000 ms is 24 hours, so the window starts exactly one day before now; an end at noon
		// gives a start at noon the previous day.
		long startTime = time - 86400000;

		Timestamp eventTimeStamp = new Timestamp(startTime);
		Timestamp currentTimeStamp = new Timestamp(time);

		tryCount = "subsequent";

		getSessionScope().put("startDate", eventTimeStamp);
		getSessionScope().put("endDate", currentTimeStamp);

		// With this key present, every later constructor call in the session takes the subsequent
		// branch.
		getSessionScope().put("tryCount", tryCount);

		getSessionScope().put("selEventGrp", "SMEvents");

		getSessionScope().put("selEventState", "All States");

		// Uses the JVM default zone and the two-digit month, two-digit day, four-digit year
		// pattern that doButton4Action names in its date error message.
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		String dateStr = sdf.format(date);
		getSessionScope().put("attributeDate", dateStr);
	}

	/**
	 * Runs the attribute-value search started by doButton4Action: reads the stored group and
	 * attribute definition, takes the value from the input matching the attribute's type, queries
	 * the helper and stores the converted rows, then rebuilds the menu lists.
	 */
	private void findSMEventsforFilterCriteria() {
		String chosenEvtState = "";
		Collection queriedEvtList = null;

		String chosenEvtGroup = (String) getSessionScope()
				.get("selEventGrp");

		chosenEvtState = (String) getSessionScope().get("selEventState");

		// The state and the two dates read here only appear in the log lines; the query below is
		// driven by group, attribute name, type and value.
		if (chosenEvtState == null) {
			chosenEvtState = "*";
		}

		if (chosenEvtState.equalsIgnoreCase("All states")) {
			chosenEvtState = "*";

		}

		Date startDate = (Date) getSessionScope().get("startDate");

		Date endDate = (Date) getSessionScope().get("endDate");
		try {
			// Put in session by doButton4Action just before it calls this method;
			// getAttributeWellKnownName is called on it directly, so it must be present.
			SolMgrBizEventDefinition currAttr = (SolMgrBizEventDefinition) getSessionScope()
					.get("currAttr");
			String chosenAttribute = currAttr.getAttributeWellKnownName();
			
			String chosenAttributeDataType = currAttr.getAttributeDataType().toLowerCase();
			
			String attributeValue ="";
			
			// Boolean attributes read the boolean menu, date attributes the date text box and
			// every other type the string text box, the same choice doButton4Action made when
			// validating the value.
			if (chosenAttributeDataType.equalsIgnoreCase("boolean"))
				attributeValue = (String)getMenuBoolean().getValue();
			else if (chosenAttributeDataType.equalsIgnoreCase("date"))
				attributeValue = (String)getTextDate().getValue();
			else attributeValue = (String)getTextString().getValue();
			
			queriedEvtList = ehdh
					.findAllEventsByFilterForEventType(
							chosenEvtGroup, chosenAttribute,chosenAttributeDataType, attributeValue);
			boolean isErrorState = false;
			SMEventHistoryDisplayVO[] evtHistDisplayVO = new SMEventHistoryDisplayVO[queriedEvtList
					.size()];
			if (queriedEvtList != null) {
				Iterator iEvtList = queriedEvtList.iterator();
				System.out.println("There are " + queriedEvtList.size()
						+ " smevents returned corresponding to ");
				System.out.println("the criteria ," + "fromDate:" + startDate
						+ " toDate: " + endDate + " EvtGrp: " + chosenEvtGroup
						+ chosenEvtState);
				// The loop counts up to the collection size while advancing a single iterator, so
				// array slot i receives the i-th element the iterator yields.
				for (int i = 0; i < queriedEvtList.size(); i++) {
					SMEventHistoryVO historyVO = (SMEventHistoryVO) iEvtList
							.next();
					evtHistDisplayVO[i] = populateSMEventHistDisplayFromSMEventHist(historyVO);
				}
				// Replacing the whole array and storing the bean lets the next request's
				// constructor pick up exactly these rows.
				smeLDisplayBean.setSmevtHistVOArr(evtHistDisplayVO);

				getSessionScope().put("smevtListDisplay", smeLDisplayBean);
			}

		} catch (WbiCommandException e) {
			e.printStackTrace();

		} catch (CommandException e) {
			e.printStackTrace();

		}

		// Rebuilds both menu lists from session so that the user's selections stay first after the
		// page renders again.
		evtGroups[0] = "SMEvents";
		chosenEvtState = (String) getSessionScope()
				.get("selEventState");
		ArrayList<String> evtStatesAL = new ArrayList<String>();

		evtStatesAL = populateEvtStatesAL(chosenEvtState);

		String[] evtStates = { "All States" };
		evtStates = evtStatesAL.toArray(evtStates);
		chosenEvtGroup = (String) getSessionScope()
				.get("selEventGrp");

		ArrayList<String> evtGrpAL = new ArrayList<String>();
		evtGrpAL = populateEvtGroupsAL(chosenEvtGroup);
		// The seed value is always overwritten: a one-entry group list is copied into this array,
		// a two-entry list into a new one.
		String[] evtGroups = { "All events" };
		evtGroups = evtGrpAL.toArray(evtGroups);

		EventDetailsLists eventDetails = new EventDetailsLists();
		eventDetails.setEvtGroups(evtGroups);
		eventDetails.setEvtStates(evtStates);
		setEvtDets(eventDetails);
		for (int ctr = 0; ctr < getEvtDets().getEvtStates().length; ctr++) {
		}
	}

	/**
	 * Runs the state-and-date search used by doButton1Action: the stored state becomes * for all
	 * states, the stored dates are cut to whole seconds, and the helper is queried for the stored
	 * group between those two instants.
	 */
	private void findSMEventforQueryCriteria() {
		String chosenEvtState = "";
		Collection queriedEvtList = null;
		String chosenEvtGroup = (String) getSessionScope()
				.get("selEventGrp");

		chosenEvtState = (String) getSessionScope().get("selEventState");
		// Unlike the attribute search, this state is passed to the query, so a missing choice or
		// the all-states label in any case reaches the helper as *.
		if (chosenEvtState == null || chosenEvtState.equalsIgnoreCase("All states")) {
			chosenEvtState = "*";

		}

		// Both keys are filled by initInputValues and refreshed by the date handlers; they must
		// hold dates here because sdf.format dereferences them.
		Date startDate = (Date) getSessionScope().get("startDate");

		Date endDate = (Date) getSessionScope().get("endDate");

		// Formatting the date and then parsing it with Timestamp.valueOf truncates to whole
		// seconds; for example, 10:15:30.250 becomes 10:15:30.0. The text is rendered in the JVM
		// default zone, the zone Timestamp.valueOf parses it in, so the instant is kept.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getDefault());
		Timestamp startTS = Timestamp.valueOf(sdf.format(startDate));
		Timestamp endTS = Timestamp.valueOf(sdf.format(endDate));
		try {
			queriedEvtList = ehdh
					.findAllEventsForStateBetweenDatesForEventType(
							chosenEvtState, startTS, endTS,
							chosenEvtGroup);
			// The array is sized from the returned collection so that each record gets one display
			// slot, in iteration order.
			SMEventHistoryDisplayVO[] SMEvtHistDisplayVO = new SMEventHistoryDisplayVO[queriedEvtList
					.size()];

			System.out.println("!!!!!!!!!!Back from Filtered EJB call!!!!!!");
			if (queriedEvtList != null) {
				Iterator iEvtList = queriedEvtList.iterator();
				System.out.println("There are " + queriedEvtList.size()
						+ " events returned corresponding to ");
				System.out.println("the criteria ," + "fromDate:" + startDate
						+ " toDate: " + endDate + " EvtGrp: " + chosenEvtGroup
						+ chosenEvtState);
				for (int i = 0; i < queriedEvtList.size(); i++) {
					SMEventHistoryVO historyVO = (SMEventHistoryVO) iEvtList
							.next();

					SMEvtHistDisplayVO[i] = populateSMEventHistDisplayFromSMEventHist(historyVO);
				}
				// Shares the storage step with the other searches: whichever search ran last
				// decides what smevtListDisplay holds.
				smeLDisplayBean.setSmevtHistVOArr(SMEvtHistDisplayVO);
				getSessionScope().put("smevtListDisplay", smeLDisplayBean);
			}

		} catch (WbiCommandException e) {
			e.printStackTrace();

		} catch (CommandException e) {
			e.printStackTrace();

		}

		// Rebuilds the menu lists as the attribute search does, putting the stored state and group
		// first.
		evtGroups[0] = "SMEvents";
		chosenEvtState = (String) getSessionScope()
				.get("selEventState");
		ArrayList<String> evtStatesAL = new ArrayList<String>();

		evtStatesAL = populateEvtStatesAL(chosenEvtState);

		String[] evtStates = { "All States" };
		evtStates = evtStatesAL.toArray(evtStates);
		chosenEvtGroup = (String) getSessionScope()
				.get("selEventGrp");

		ArrayList<String> evtGrpAL = new ArrayList<String>();
		evtGrpAL = populateEvtGroupsAL(chosenEvtGroup);
		String[] evtGroups = { "All events" };
		evtGroups = evtGrpAL.toArray(evtGroups);

		EventDetailsLists eventDetails = new EventDetailsLists();
		eventDetails.setEvtGroups(evtGroups);
		eventDetails.setEvtStates(evtStates);
		setEvtDets(eventDetails);
		for (int ctr = 0; ctr < getEvtDets().getEvtStates().length; ctr++) {
		}
	}

	/**
	 * Like every component getter in this class, looks the component up by id on first use and
	 * keeps it in the field; a null result is not kept, so the lookup repeats on the next call.
	 */
	protected HtmlSelectOneListbox getListbox1() {
		if (listbox1 == null) {
			listbox1 = (HtmlSelectOneListbox) findComponentInRoot("listbox1");
		}
		return listbox1;
	}

	/**
	 * Action for the date search: a start later than the end produces a message on text4 and no
	 * query; otherwise the query runs. Either way the pager goes back to the first row.
	 */
	public String doButton1Action() {
		String eventGroup = (String) getTextEventGroup().getValue();
		String errMsg = "";
		Date startDate = (Date) getSessionScope().get("startDate");

		Date endDate = (Date) getSessionScope().get("endDate");

		// after is strict, so identical start and end dates pass this check and the query runs.
		if (startDate.after(endDate)) {
			errMsg = propsFile.getString("startDateEarlierMsg");

			System.out.println(errMsg);
			populateMessage("text4", errMsg);
		} else {
			findSMEventforQueryCriteria();
		}

		// Resetting currentFirstRow makes onPageLoadEnd position the pager on the first row of the
		// new results.
		getSessionScope().put("currentFirstRow", 0);

		return "hi";
	}

	/**
	 * Stores a non-null start date for the next date search; a cleared field leaves the previous
	 * session value in place.
	 */
	public void handleText4ValueChange(ValueChangeEvent valueChangedEvent) {

		if (valueChangedEvent.getNewValue() == null) {
			System.out.println(" St Date is NIULL");
		} else {
			stDt = (Date) valueChangedEvent.getNewValue();
			System.out.println(stDt + " is the St date");
			getSessionScope().put("startDate", stDt);
		}

	}

	/**
	 * Stores a non-null end date for the next date search; a cleared field leaves the previous
	 * session value in place.
	 */
	public void handleText6ValueChange(ValueChangeEvent valueChangedEvent) {

		if (valueChangedEvent.getNewValue() == null) {
			System.out.println(" End Date is NIULL");
		} else {
			endDt = (Date) valueChangedEvent.getNewValue();
			System.out.println(endDt + " is the end date");
			getSessionScope().put("endDate", endDt);
		}

	}

	protected HtmlInputText getTextStartDate() {
		if (textStartDate == null) {
			textStartDate = (HtmlInputText) findComponentInRoot("textStartDate");
		}
		return textStartDate;
	}

	/**
	 * Only logs the eventid and eventdata request parameters of the clicked row and returns an
	 * empty outcome.
	 */
	public String doLink1Action() {
		System.out
				.println("Now use the eventid clicked to fetch all actions corresponding to this eventid");
		System.out.println(getRequestParam().get("eventid"));
		System.out.println(getRequestParam().get("eventdata")
				+ " is the eventdata");
		return "";
	}

	public void handleRowSelect1ValueChange(ValueChangeEvent valueChangedEvent) {
	}

	/**
	 * Builds five fixed EventHistoryVO records whose ids run from eventTest0 to eventTest4, each
	 * stamped with the current time.
	 */
	private Collection dummyPopRoutine() {
		Collection coll = new ArrayList();
		for (int p = 0; p < 5; p++) {
			EventHistoryVO ehVO = new EventHistoryVO();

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
	 * Same as dummyPopRoutine with QQQ added to each value, ids running from eventTestQQQ0 to
	 * eventTestQQQ4.
	 */
	private Collection dummyPopRoutineQ() {
		Collection coll = new ArrayList();
		for (int p = 0; p < 5; p++) {
			EventHistoryVO ehVO = new EventHistoryVO();

			ehVO.setEventid("eventTestQQQ" + p);
			ehVO.setEventname("TESTQQQ");
			ehVO.setEventsource("TESTEAMQQQ");
			ehVO.setEventstate("SuccessQQQ");
			ehVO.setEventtimestamp(new Timestamp(System.currentTimeMillis()));

			coll.add(ehVO);
		}
		return coll;
	}

	/**
	 * Resolves the #{evtDets} expression only when no lists have been set; the constructor sets
	 * them in both of its branches.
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

	/**
	 * Converts the eventdata parameter of the clicked row into business data and stores it as
	 * currVariables; the data outcome is returned even when the parameter is missing, and the
	 * constructor removes that key on the next request.
	 */
	public String doLink2Action() {
		System.out.println("In Link2 action");
		System.out.println(getRequestParam().get("eventid"));
		String eventData = getRequestParam().get("eventdata");
		if (eventData == null) {
			System.out.println("Eventdata is null in the orig jsp");

		} else {
			EventDataStringConverter convertHelper = new EventDataStringConverter();
			EventBusinessData businessData = convertHelper
					.convertStringToEventData(eventData);
			getSessionScope().put("currVariables", businessData);
		}
		return "data";
	}

	/**
	 * Copies one history record into a display object field by field; errorEvent is always set to
	 * false, and variables, event data and message are copied only when present, so absent ones
	 * keep the display object's defaults.
	 */
	private SMEventHistoryDisplayVO populateSMEventHistDisplayFromSMEventHist(
			SMEventHistoryVO historyVO) {
		SMEventHistoryDisplayVO ehdVO = new SMEventHistoryDisplayVO();
		ehdVO.setActorid(historyVO.getActorId());
		ehdVO.setErrorEvent(false);
		if (historyVO.getVariables() != null) {
			ehdVO.setVariables(historyVO.getVariables());
		}
		if (historyVO.getEventData() != null) {

			ehdVO.setEventdata(historyVO.getEventData());
		}
		ehdVO.setEventid(historyVO.getEventId());
		ehdVO.setEventname(historyVO.getEventName());
		ehdVO.setEventsource(historyVO.getEventSource());
		ehdVO.setEventstate(historyVO.getEventState());
		ehdVO.setEventtimestamp(historyVO.getEventTimestamp());
		ehdVO.setEventtype(historyVO.getEventType());
		ehdVO.setContextId(historyVO.getContextId());

		ehdVO.setLogtimestamp(historyVO.getLogTimestamp());
		if (historyVO.getEventMsg() != "" && historyVO.getEventMsg() != null) {

			ehdVO.setEventMsg(historyVO.getEventMsg());
		}

		return ehdVO;
	}

	public String doClearbuttonAction() {

		return "";
	}

	public String doLinkClearAction() {
		return "";
	}

	/**
	 * Builds a history record from a displayed row with the given new state; actor id and event
	 * type are filled from the bundle only when that state matches the restart error state,
	 * ignoring case.
	 */
	private SMEventHistoryVO populateClearRestartHistoryVOFromDisplayVO(
			SMEventHistoryDisplayVO displayVO, String eventState) {
		SMEventHistoryVO tempHistVO = new SMEventHistoryVO();

		if (eventState
				.equalsIgnoreCase(propsFile.getString("restartErrorState"))) {
			tempHistVO.setActorId(propsFile.getString("actorId"));
			tempHistVO.setEventType(propsFile.getString("eventType"));
		}
		tempHistVO.setEventId(displayVO.getEventid());
		tempHistVO.setEventName(displayVO.getEventname());
		tempHistVO.setEventSource(displayVO.getEventsource());
		tempHistVO.setEventState(eventState);
		tempHistVO.setEventTimestamp(displayVO.getEventtimestamp());
		tempHistVO.setLogTimestamp(displayVO.getLogtimestamp());

		tempHistVO.setVariables(displayVO.getVariables());
		System.out.println("Clearing /Restarting... state "
				+ tempHistVO.getEventState());
		return tempHistVO;
	}

	public String doLink1Action1() {
		return "";
	}

	/**
	 * Searches by the event id stored by handleText3ValueChange and resets the pager; when no id
	 * has been entered yet the session lookup yields null and that null is searched for.
	 */
	public String doButton3Action() {

		String enteredEvtID = "";

		enteredEvtID = (String) getSessionScope().get("enteredEventId");

		findSMEventDataByEventID(enteredEvtID);

		getSessionScope().put("currentFirstRow", 0);

		return "";
	}

	/**
	 * Writes the id back to session so the field keeps it, then fetches the matching records,
	 * passing 0 for both further arguments.
	 */
	private void findSMEventDataByEventID(String smevtId) {
		tryCount = "subsequent";
		getSessionScope().put("enteredEventId", smevtId);

		Collection smevtList;
		try {
			// If this call throws, the stack trace is printed and the bean keeps its previous
			// rows.
			smevtList = ehdh.findAllSMEventsbyEventID(smevtId, 0, 0);

			System.out.println("!!!!!!!!!!Back from EJB call to fetch by event!!!!!!");
			SMEventHistoryDisplayVO[] smevtHistDispVO = new SMEventHistoryDisplayVO[smevtList
					.size()];
			if (smevtList != null) {
				Iterator iEvtList = smevtList.iterator();
				System.out
						.println("There are " + smevtList.size() + " events returned");
				for (int i = 0; i < smevtList.size(); i++) {
					SMEventHistoryVO historyVO = (SMEventHistoryVO) iEvtList
							.next();

					smevtHistDispVO[i] = populateSMEventHistDisplayFromSMEventHist(historyVO);
				}
				smeLDisplayBean.setSmevtHistVOArr(smevtHistDispVO);
				getSessionScope().put("smevtListDisplay", smeLDisplayBean);
			}
		} catch (WbiCommandException e) {

			e.printStackTrace();
		} catch (CommandException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Stores a non-null entered id for doButton3Action; a null value leaves the previous id in
	 * session.
	 */
	public void handleText3ValueChange(ValueChangeEvent valueChangedEvent) {
		String enteredEvtID = "";
		if (valueChangedEvent.getNewValue() == null) {
			System.out.println(" Entered EventID is null");
		} else {
			enteredEvtID = (String) valueChangedEvent.getNewValue();
			System.out.println(enteredEvtID + " is the entered eventid");
			getSessionScope().put("enteredEventId", enteredEvtID);
		}
	}

	protected UIParameter getParam5() {
		if (param5 == null) {
			param5 = (UIParameter) findComponentInRoot("param5");
		}
		return param5;
	}

	/**
	 * Stores the chosen state label: the constructor puts it first in the state menu, and the date
	 * search sends it to the helper after mapping the all-states label to *.
	 */
	public void handleMenu1ValueChange2(ValueChangeEvent valueChangedEvent) {
		String chosenEvtState = "";

		System.out.println("Value changed for Event Status");

		chosenEvtState = (String) valueChangedEvent.getNewValue();
		System.out.println("U chose " + chosenEvtState);

		getSessionScope().put("selEventState", chosenEvtState);
	}

	/**
	 * Stores the chosen group, which every search reads back from session and the constructor puts
	 * first in the group menu.
	 */
	public void handleMenu2ValueChange(ValueChangeEvent valueChangedEvent) {
		String chosenEvtGrp = "";

		System.out.println("Value changed for Event Group");

		chosenEvtGrp = (String) valueChangedEvent.getNewValue();
		System.out.println("U chose " + chosenEvtGrp);

		getSessionScope().put("selEventGrp", chosenEvtGrp);
	}

	public String doButton2Action() {
		return "";
	}

	public String doLink1Action2() {
		System.out.println("Link to view audit trail launched");
		return "appLog";
	}

	public String doLink1Action3() {
		System.out.println("TESTERLINK clicked");
		return "test";
	}

	/**
	 * Creates an empty list on first use so findCurrAttr never receives a null list from this
	 * getter.
	 */
	public EventAttributeList getAttrList() {
		if (attrList == null) {
			attrList = new EventAttributeList();
		}

		return attrList;
	}

	public void setAttrList(EventAttributeList attrList) {
		this.attrList = attrList;
	}

	public void handleText8ValueChange(ValueChangeEvent valueChangedEvent) {
	}

	/**
	 * Attaches the message under the component's client id so a messages tag can show it next to
	 * that field; the id must resolve, because getClientId is called on the result.
	 */
	private void populateMessage(String componentID, String message) {
		FacesMessage fMessage = new FacesMessage(message);
		FacesContext context = FacesContext.getCurrentInstance();

		UIComponent myComponent = findComponent(context.getViewRoot(),
				componentID);

		context.addMessage(myComponent.getClientId(context), fMessage);

	}

	/**
	 * Action for the attribute search: resolves the chosen attribute's definition, stores it for
	 * findSMEventsforFilterCriteria, reads the value from the input matching its type and
	 * validates it, then either shows a message and returns an empty outcome or runs the search
	 * and returns hi.
	 */
	public String doButton4Action() {
		String eventGroup = (String) getTextEventGroup().getValue();
		// The selected entry must contain a [: for orderId[string] indexOf gives 7 and the name is
		// orderId, while an entry without one makes indexOf return -1 and substring throw.
		String attributeString = (String) getMenuAttribute().getValue();
		// The menu entry has the form "name[type]"; keep only the name
		String attributeName = attributeString.substring(0, attributeString
				.indexOf('['));
		// Looks the definition up by the group shown in textEventGroup and the parsed name; the
		// code below calls methods on the result, so it must not be null.
		SolMgrBizEventDefinition currAttr = SolMgrEventAttributeHelper
				.getInstance().findCurrAttr(getAttrList(), eventGroup,
						attributeName);
		// Stored so that findSMEventsforFilterCriteria, which reads it from session, uses the same
		// definition that was validated here.
		getSessionScope().put("currAttr", currAttr);
		String requiredType = currAttr.getAttributeDataType();
		String realValue = "";
		if (requiredType.equalsIgnoreCase("boolean")
				|| requiredType.equalsIgnoreCase("date")) {
			if (requiredType.equalsIgnoreCase("boolean")) {
				realValue = (String) getMenuBoolean().getValue();
				System.out.println("boolean:" + realValue);
			} else if (requiredType.equalsIgnoreCase("date")) {
				realValue = (String) getTextDate().getValue();
				System.out.println("date:" + realValue);
			}

		} else {
			realValue = (String) getTextString().getValue();
			System.out.println("non boolean date: " + realValue);
		}
		// A null, empty or whitespace-only value skips validation and produces a plain prompt on
		// textString instead of a search.
		if (realValue != null && !realValue.trim().equals("")) {

			boolean valid = SolMgrEventAttributeHelper.getInstance()
					.validateDataType(realValue, requiredType);
			if (!valid) {
				String message = MessageHelper
						.getFormattedMessage(MessageHelper.solMgr, "CDIIC5015",
								new String[] { attributeName,
										requiredType });
				// For date attributes the message adds the expected MM/dd/yyyy pattern, the same
				// pattern initInputValues uses for attributeDate.
				if (requiredType.equalsIgnoreCase("date"))
					message = MessageHelper.getFormattedMessage(
							MessageHelper.solMgr, "CDIIC5015", new String[] {
									attributeName,
									requiredType + " MM/dd/yyyy" });
				populateMessage("textString", message);
				return "";
			} else {

				// Runs only after the value passed validateDataType, and resets the pager so the
				// new rows start at the top.
				findSMEventsforFilterCriteria();
				getSessionScope().put("currentFirstRow", 0);
				return "hi";

			}
		} else {
			String message = "Please enter value of attribute "
					+ attributeName;
			populateMessage("textString", message);
			return "";
		}

	}


	public void handleMenuAttributeValueChange(ValueChangeEvent valueChangedEvent) {
	}

	protected HtmlForm getForm1() {
		if (form1 == null) { 
			form1 = (HtmlForm) findComponentInRoot("form1"); 
		}
		return form1; 
	}

	protected HtmlForm form1;

	protected HtmlBfPanel getBfpanel3() {
		if (bfpanel3 == null) { 
			bfpanel3 = (HtmlBfPanel) findComponentInRoot("bfpanel3"); 
		}
		return bfpanel3; 
	}

	protected HtmlBfPanel bfpanel3;

	protected HtmlOutputText getText13() {
		if (text13 == null) { 
			text13 = (HtmlOutputText) findComponentInRoot("text13"); 
		}
		return text13; 
	}

	protected HtmlOutputText text13;

	protected HtmlOutputText getText15() {
		if (text15 == null) { 
			text15 = (HtmlOutputText) findComponentInRoot("text15"); 
		}
		return text15; 
	}

	protected HtmlOutputText text15;

	protected HtmlPanelGroup getGroupEvtStates() {
		if (groupEvtStates == null) { 
			groupEvtStates = (HtmlPanelGroup) findComponentInRoot("groupEvtStates"); 
		}
		return groupEvtStates; 
	}

	protected HtmlPanelGroup groupEvtStates;

	protected HtmlOutputText getText2() {
		if (text2 == null) { 
			text2 = (HtmlOutputText) findComponentInRoot("text2"); 
		}
		return text2; 
	}

	protected HtmlOutputText text2;

	/**
	 * text4 is also the component the start-after-end message is attached to in doButton1Action.
	 */
	protected HtmlInputText getText4() {
		if (text4 == null) { 
			text4 = (HtmlInputText) findComponentInRoot("text4"); 
		}
		return text4; 
	}

	protected HtmlInputText text4;

	protected HtmlOutputText getText5() {
		if (text5 == null) { 
			text5 = (HtmlOutputText) findComponentInRoot("text5"); 
		}
		return text5; 
	}

	protected HtmlOutputText text5;

	protected HtmlInputText getText6() {
		if (text6 == null) { 
			text6 = (HtmlInputText) findComponentInRoot("text6"); 
		}
		return text6; 
	}

	protected HtmlInputText text6;

	protected HtmlCommandExButton getButton1() {
		if (button1 == null) { 
			button1 = (HtmlCommandExButton) findComponentInRoot("button1"); 
		}
		return button1; 
	}

	protected HtmlCommandExButton button1;

	protected HtmlCommandExButton getButton2() {
		if (button2 == null) { 
			button2 = (HtmlCommandExButton) findComponentInRoot("button2"); 
		}
		return button2; 
	}

	protected HtmlCommandExButton button2;

	protected HtmlCommandExButton getTabbedPanel2_back() {
		if (tabbedPanel2_back == null) { 
			tabbedPanel2_back = (HtmlCommandExButton) findComponentInRoot("tabbedPanel2_back"); 
		}
		return tabbedPanel2_back; 
	}

	protected HtmlCommandExButton tabbedPanel2_back;

	protected HtmlCommandExButton getTabbedPanel2_next() {
		if (tabbedPanel2_next == null) { 
			tabbedPanel2_next = (HtmlCommandExButton) findComponentInRoot("tabbedPanel2_next"); 
		}
		return tabbedPanel2_next; 
	}

	protected HtmlCommandExButton tabbedPanel2_next;

	protected HtmlCommandExButton getTabbedPanel2_finish() {
		if (tabbedPanel2_finish == null) { 
			tabbedPanel2_finish = (HtmlCommandExButton) findComponentInRoot("tabbedPanel2_finish"); 
		}
		return tabbedPanel2_finish; 
	}

	protected HtmlCommandExButton tabbedPanel2_finish;

	protected HtmlCommandExButton getTabbedPanel2_cancel() {
		if (tabbedPanel2_cancel == null) { 
			tabbedPanel2_cancel = (HtmlCommandExButton) findComponentInRoot("tabbedPanel2_cancel"); 
		}
		return tabbedPanel2_cancel; 
	}

	protected HtmlCommandExButton tabbedPanel2_cancel;

	protected HtmlOutputText getText1() {
		if (text1 == null) { 
			text1 = (HtmlOutputText) findComponentInRoot("text1"); 
		}
		return text1; 
	}

	protected HtmlOutputText text1;

	/**
	 * Input whose value changes are handled by handleText3ValueChange, which stores the entered id
	 * for doButton3Action.
	 */
	protected HtmlInputText getText3() {
		if (text3 == null) { 
			text3 = (HtmlInputText) findComponentInRoot("text3"); 
		}
		return text3; 
	}

	protected HtmlInputText text3;

	protected HtmlCommandExButton getButton3() {
		if (button3 == null) { 
			button3 = (HtmlCommandExButton) findComponentInRoot("button3"); 
		}
		return button3; 
	}

	protected HtmlCommandExButton button3;

	protected HtmlBfPanel getBfpanel1() {
		if (bfpanel1 == null) { 
			bfpanel1 = (HtmlBfPanel) findComponentInRoot("bfpanel1"); 
		}
		return bfpanel1; 
	}

	protected HtmlBfPanel bfpanel1;

	protected HtmlOutputText getText7() {
		if (text7 == null) { 
			text7 = (HtmlOutputText) findComponentInRoot("text7"); 
		}
		return text7; 
	}

	protected HtmlOutputText text7;

	protected HtmlPanelBox getBox2() {
		if (box2 == null) { 
			box2 = (HtmlPanelBox) findComponentInRoot("box2"); 
		}
		return box2; 
	}

	protected HtmlPanelBox box2;

	/**
	 * Pager whose first-row index handleDeluxe2Action saves and onPageLoadEnd restores through
	 * session scope.
	 */
	protected HtmlPagerDeluxe getDeluxe2() {
		if (deluxe2 == null) { 
			deluxe2 = (HtmlPagerDeluxe) findComponentInRoot("deluxe2"); 
		}
		return deluxe2; 
	}

	protected HtmlPagerDeluxe deluxe2;

	protected HtmlOutputText getText9() {
		if (text9 == null) { 
			text9 = (HtmlOutputText) findComponentInRoot("text9"); 
		}
		return text9; 
	}

	protected HtmlOutputText text9;

	protected HtmlOutputText getTextEventid1() {
		if (textEventid1 == null) { 
			textEventid1 = (HtmlOutputText) findComponentInRoot("textEventid1"); 
		}
		return textEventid1; 
	}

	protected HtmlOutputText textEventid1;

	protected HtmlOutputText getText10() {
		if (text10 == null) { 
			text10 = (HtmlOutputText) findComponentInRoot("text10"); 
		}
		return text10; 
	}

	protected HtmlOutputText text10;

	protected HtmlOutputText getText18() {
		if (text18 == null) { 
			text18 = (HtmlOutputText) findComponentInRoot("text18"); 
		}
		return text18; 
	}

	protected HtmlOutputText text18;

	protected HtmlOutputText getText17() {
		if (text17 == null) { 
			text17 = (HtmlOutputText) findComponentInRoot("text17"); 
		}
		return text17; 
	}

	protected HtmlOutputText text17;

	protected HtmlOutputText getText14() {
		if (text14 == null) { 
			text14 = (HtmlOutputText) findComponentInRoot("text14"); 
		}
		return text14; 
	}

	protected HtmlOutputText text14;

	protected HtmlCommandExButton getTabbedPanel1_back() {
		if (tabbedPanel1_back == null) { 
			tabbedPanel1_back = (HtmlCommandExButton) findComponentInRoot("tabbedPanel1_back"); 
		}
		return tabbedPanel1_back; 
	}

	protected HtmlCommandExButton tabbedPanel1_back;

	protected HtmlCommandExButton getTabbedPanel1_next() {
		if (tabbedPanel1_next == null) { 
			tabbedPanel1_next = (HtmlCommandExButton) findComponentInRoot("tabbedPanel1_next"); 
		}
		return tabbedPanel1_next; 
	}

	protected HtmlCommandExButton tabbedPanel1_next;

	protected HtmlCommandExButton getTabbedPanel1_finish() {
		if (tabbedPanel1_finish == null) { 
			tabbedPanel1_finish = (HtmlCommandExButton) findComponentInRoot("tabbedPanel1_finish"); 
		}
		return tabbedPanel1_finish; 
	}

	protected HtmlCommandExButton tabbedPanel1_finish;

	protected HtmlCommandExButton getTabbedPanel1_cancel() {
		if (tabbedPanel1_cancel == null) { 
			tabbedPanel1_cancel = (HtmlCommandExButton) findComponentInRoot("tabbedPanel1_cancel"); 
		}
		return tabbedPanel1_cancel; 
	}

	protected HtmlCommandExButton tabbedPanel1_cancel;

	protected HtmlScriptCollector getScriptCollector1() {
		if (scriptCollector1 == null) { 
			scriptCollector1 = (HtmlScriptCollector) findComponentInRoot("scriptCollector1"); 
		}
		return scriptCollector1; 
	}

	protected HtmlScriptCollector scriptCollector1;

	protected HtmlTabbedPanel getTabbedPanel2() {
		if (tabbedPanel2 == null) { 
			tabbedPanel2 = (HtmlTabbedPanel) findComponentInRoot("tabbedPanel2"); 
		}
		return tabbedPanel2; 
	}

	protected HtmlTabbedPanel tabbedPanel2;

	protected HtmlSelectOneMenu getMenu1() {
		if (menu1 == null) { 
			menu1 = (HtmlSelectOneMenu) findComponentInRoot("menu1"); 
		}
		return menu1; 
	}

	protected HtmlSelectOneMenu menu1;

	protected HtmlAjaxRefreshSubmit getAjaxRefreshSubmit1() {
		if (ajaxRefreshSubmit1 == null) { 
			ajaxRefreshSubmit1 = (HtmlAjaxRefreshSubmit) findComponentInRoot("ajaxRefreshSubmit1"); 
		}
		return ajaxRefreshSubmit1; 
	}

	protected HtmlAjaxRefreshSubmit ajaxRefreshSubmit1;

	protected HtmlInputHelperAssist getAssist1() {
		if (assist1 == null) { 
			assist1 = (HtmlInputHelperAssist) findComponentInRoot("assist1"); 
		}
		return assist1; 
	}

	protected HtmlInputHelperAssist assist1;

	protected HtmlMessages getMessages1() {
		if (messages1 == null) { 
			messages1 = (HtmlMessages) findComponentInRoot("messages1"); 
		}
		return messages1; 
	}

	protected HtmlMessages messages1;

	protected HtmlBfPanel getBfpanel4() {
		if (bfpanel4 == null) { 
			bfpanel4 = (HtmlBfPanel) findComponentInRoot("bfpanel4"); 
		}
		return bfpanel4; 
	}

	protected HtmlBfPanel bfpanel4;

	protected HtmlTabbedPanel getTabbedPanel1() {
		if (tabbedPanel1 == null) { 
			tabbedPanel1 = (HtmlTabbedPanel) findComponentInRoot("tabbedPanel1"); 
		}
		return tabbedPanel1; 
	}

	protected HtmlTabbedPanel tabbedPanel1;

	protected HtmlDataTableEx getTableEx2() {
		if (tableEx2 == null) { 
			tableEx2 = (HtmlDataTableEx) findComponentInRoot("tableEx2"); 
		}
		return tableEx2; 
	}

	protected HtmlDataTableEx tableEx2;

	protected UIColumnEx getColumnEx2() {
		if (columnEx2 == null) { 
			columnEx2 = (UIColumnEx) findComponentInRoot("columnEx2"); 
		}
		return columnEx2; 
	}

	protected UIColumnEx columnEx2;

	protected HtmlRequestLink getLink2() {
		if (link2 == null) { 
			link2 = (HtmlRequestLink) findComponentInRoot("link2"); 
		}
		return link2; 
	}

	protected HtmlRequestLink link2;

	protected UIParameter getParam3() {
		if (param3 == null) { 
			param3 = (UIParameter) findComponentInRoot("param3"); 
		}
		return param3; 
	}

	protected UIParameter param3;

	protected UIParameter getParam4() {
		if (param4 == null) { 
			param4 = (UIParameter) findComponentInRoot("param4"); 
		}
		return param4; 
	}

	protected UIParameter param4;

	protected UIColumnEx getColumnEx4() {
		if (columnEx4 == null) { 
			columnEx4 = (UIColumnEx) findComponentInRoot("columnEx4"); 
		}
		return columnEx4; 
	}

	protected UIColumnEx columnEx4;

	protected HtmlOutputText getTextEventsource2() {
		if (textEventsource2 == null) { 
			textEventsource2 = (HtmlOutputText) findComponentInRoot("textEventsource2"); 
		}
		return textEventsource2; 
	}

	protected HtmlOutputText textEventsource2;

	protected UIColumnEx getColumnEx13() {
		if (columnEx13 == null) { 
			columnEx13 = (UIColumnEx) findComponentInRoot("columnEx13"); 
		}
		return columnEx13; 
	}

	protected UIColumnEx columnEx13;

	protected HtmlOutputText getTextEventtimestamp2() {
		if (textEventtimestamp2 == null) { 
			textEventtimestamp2 = (HtmlOutputText) findComponentInRoot("textEventtimestamp2"); 
		}
		return textEventtimestamp2; 
	}

	protected HtmlOutputText textEventtimestamp2;

	protected UIColumnEx getColumnEx12() {
		if (columnEx12 == null) { 
			columnEx12 = (UIColumnEx) findComponentInRoot("columnEx12"); 
		}
		return columnEx12; 
	}

	protected UIColumnEx columnEx12;

	protected HtmlOutputText getTextEventstate2() {
		if (textEventstate2 == null) { 
			textEventstate2 = (HtmlOutputText) findComponentInRoot("textEventstate2"); 
		}
		return textEventstate2; 
	}

	protected HtmlOutputText textEventstate2;

	protected UIColumnEx getColumnEx10() {
		if (columnEx10 == null) { 
			columnEx10 = (UIColumnEx) findComponentInRoot("columnEx10"); 
		}
		return columnEx10; 
	}

	protected UIColumnEx columnEx10;

	protected HtmlOutputText getTextReferenceid1() {
		if (textReferenceid1 == null) { 
			textReferenceid1 = (HtmlOutputText) findComponentInRoot("textReferenceid1"); 
		}
		return textReferenceid1; 
	}

	protected HtmlOutputText textReferenceid1;

	protected HtmlCommandExButton getButton4() {
		if (button4 == null) { 
			button4 = (HtmlCommandExButton) findComponentInRoot("button4"); 
		}
		return button4; 
	}

	protected HtmlCommandExButton button4;

	protected HtmlCommandExButton getButton5() {
		if (button5 == null) { 
			button5 = (HtmlCommandExButton) findComponentInRoot("button5"); 
		}
		return button5; 
	}

	protected HtmlCommandExButton button5;

	protected HtmlMessages getMessages2() {
		if (messages2 == null) { 
			messages2 = (HtmlMessages) findComponentInRoot("messages2"); 
		}
		return messages2; 
	}

	protected HtmlMessages messages2;

	protected HtmlBfPanel getBfpanel2() {
		if (bfpanel2 == null) { 
			bfpanel2 = (HtmlBfPanel) findComponentInRoot("bfpanel2"); 
		}
		return bfpanel2; 
	}

	protected HtmlBfPanel bfpanel2;

	/**
	 * Read by doButton4Action and findSMEventsforFilterCriteria when the chosen attribute has the
	 * date type.
	 */
	protected HtmlInputText getTextDate() {
		if (textDate == null) { 
			textDate = (HtmlInputText) findComponentInRoot("textDate"); 
		}
		return textDate; 
	}

	protected HtmlInputText textDate;

	/**
	 * Its value must be a name[type] string, which doButton4Action splits at the first bracket.
	 */
	protected HtmlSelectOneMenu getMenuAttribute() {
		if (menuAttribute == null) { 
			menuAttribute = (HtmlSelectOneMenu) findComponentInRoot("menuAttribute"); 
		}
		return menuAttribute; 
	}

	protected HtmlSelectOneMenu menuAttribute;

	/**
	 * Holds the value for attribute types other than boolean and date, and is the component
	 * validation messages are attached to.
	 */
	protected HtmlInputText getTextString() {
		if (textString == null) { 
			textString = (HtmlInputText) findComponentInRoot("textString"); 
		}
		return textString; 
	}

	protected HtmlInputText textString;

	/**
	 * Read for boolean attributes by both doButton4Action and findSMEventsforFilterCriteria.
	 */
	protected HtmlSelectOneMenu getMenuBoolean() {
		if (menuBoolean == null) { 
			menuBoolean = (HtmlSelectOneMenu) findComponentInRoot("menuBoolean"); 
		}
		return menuBoolean; 
	}

	protected HtmlSelectOneMenu menuBoolean;

	protected HtmlOutputText getText8() {
		if (text8 == null) { 
			text8 = (HtmlOutputText) findComponentInRoot("text8"); 
		}
		return text8; 
	}

	protected HtmlOutputText text8;

	protected HtmlDataTableEx getEvtDataItmList1() {
		if (evtDataItmList1 == null) { 
			evtDataItmList1 = (HtmlDataTableEx) findComponentInRoot("evtDataItmList1"); 
		}
		return evtDataItmList1; 
	}

	protected HtmlDataTableEx evtDataItmList1;

	protected UIColumnEx getKey1column() {
		if (key1column == null) { 
			key1column = (UIColumnEx) findComponentInRoot("key1column"); 
		}
		return key1column; 
	}

	protected UIColumnEx key1column;

	protected HtmlOutputText getKey1text() {
		if (key1text == null) { 
			key1text = (HtmlOutputText) findComponentInRoot("key1text"); 
		}
		return key1text; 
	}

	protected HtmlOutputText key1text;

	protected HtmlOutputText getValue1text() {
		if (value1text == null) { 
			value1text = (HtmlOutputText) findComponentInRoot("value1text"); 
		}
		return value1text; 
	}

	protected HtmlOutputText value1text;

	protected HtmlCommandExButton getClearbutton() {
		if (clearbutton == null) { 
			clearbutton = (HtmlCommandExButton) findComponentInRoot("clearbutton"); 
		}
		return clearbutton; 
	}

	protected HtmlCommandExButton clearbutton;

	protected HtmlOutputText getKey1() {
		if (key1 == null) { 
			key1 = (HtmlOutputText) findComponentInRoot("key1"); 
		}
		return key1; 
	}

	protected HtmlOutputText key1;

	protected UIColumnEx getValue1column() {
		if (value1column == null) { 
			value1column = (UIColumnEx) findComponentInRoot("value1column"); 
		}
		return value1column; 
	}

	protected UIColumnEx value1column;

	protected HtmlOutputText getValue1() {
		if (value1 == null) { 
			value1 = (HtmlOutputText) findComponentInRoot("value1"); 
		}
		return value1; 
	}

	protected HtmlOutputText value1;

	/**
	 * Its value is the group doButton4Action uses to resolve the chosen attribute's definition.
	 */
	protected HtmlOutputText getTextEventGroup() {
		if (textEventGroup == null) { 
			textEventGroup = (HtmlOutputText) findComponentInRoot("textEventGroup"); 
		}
		return textEventGroup; 
	}

	protected HtmlOutputText textEventGroup;

	/**
	 * Saves the pager's first row after each paging action; for example, moving to the page that
	 * starts at row 10 stores 10, and the next render starts there.
	 */
	public void handleDeluxe2Action(ActionEvent actionEvent) {
		HtmlPagerDeluxe pager = (HtmlPagerDeluxe) actionEvent.getComponent();
		UIPager.PagerDataWrapper pdw = pager.getPagerDataWrapper();
		getSessionScope().put("currentFirstRow", pdw.getFirst());
	}

	public void onPageLoadEnd(FacesContext facescontext) {
		// Restores the pager position kept in session scope
		Integer firstIndexIntegerInScope = (Integer) getSessionScope().get(
				"currentFirstRow");
		// With no stored key nothing changes; when the pager is missing from the view, the stored
		// position is reset to 0.
		if (firstIndexIntegerInScope != null) {
			int first = firstIndexIntegerInScope.intValue();
			HtmlPagerDeluxe pager = getDeluxe2();
			if (pager != null) {
				UIPager.PagerDataWrapper pdw = pager.getPagerDataWrapper();
				// Applies the stored index, for example 0 after any search, so the pager starts on
				// the first page of new results.
				pdw.setFirst(first);
				log("set first by scope value");
			} else {
				getSessionScope().put("currentFirstRow", 0);
			}
		}

	}

	protected HtmlInputHelperDatePicker getDatePicker2() {
		if (datePicker2 == null) { 
			datePicker2 = (HtmlInputHelperDatePicker) findComponentInRoot("datePicker2"); 
		}
		return datePicker2; 
	}

	protected HtmlInputHelperDatePicker datePicker2;

	protected HtmlInputHelperDatePicker getDatePicker1() {
		if (datePicker1 == null) { 
			datePicker1 = (HtmlInputHelperDatePicker) findComponentInRoot("datePicker1"); 
		}
		return datePicker1; 
	}

	protected HtmlInputHelperDatePicker datePicker1;

}
