/*
 * Backs a JSF page that shows the action log for one event, using request parameters read once in
 * the constructor. The constructor turns the eventdata parameter into an EventBusinessData and
 * stores it. It then asks the SolMgrEventHistoryDataHelper for the actions recorded under the
 * eventid parameter, copies the returned ActionHistoryVO objects into an array and wraps that
 * array in an ActionList. The page reads these two values through getBusinessData and getActList,
 * each of which supplies a fallback when its field is null. The remaining getters each look up one
 * page component by its id on first use and keep it in a matching field.
 */
package pagecode;

import com.ibm.exception.WbiCommandException;
import com.ibm.frameworks.industrial.solmgr.EventBusinessData;
import com.ibm.frameworks.industrial.solmgr.EventDataStringConverter;

public class ActionLogView extends PageCodeBase {

	/**
	 * Set by the constructor only when an action collection was obtained; otherwise it stays null
	 * until getActList creates an empty ActionList.
	 */
	protected com.ibm.frameworks.industrial.solmgr.ActionList actList;
	protected com.ibm.faces.component.html.HtmlScriptCollector scriptCollector1;
	protected javax.faces.component.html.HtmlOutputText text2;
	protected javax.faces.component.html.HtmlOutputText text9;
	protected com.ibm.faces.component.UIColumnEx columnEx2;
	protected javax.faces.component.html.HtmlOutputText textActionversion1;
	protected com.ibm.faces.component.UIColumnEx columnEx9;
	protected javax.faces.component.html.HtmlOutputText textVariables1;
	protected javax.faces.component.html.HtmlForm form1;
	// Used to look up the actions recorded for an event
	public com.ibm.frameworks.industrial.solmgr.SolMgrEventHistoryDataHelper ehdh = new com.ibm.frameworks.industrial.solmgr.SolMgrEventHistoryDataHelper();
	// The collection of actions returned by ehdh
	public java.util.Collection actionData;
	/**
	 * Holds the event data decoded from the eventdata request parameter, or a freshly constructed
	 * EventBusinessData when that parameter is absent or empty.
	 */
	protected com.ibm.frameworks.industrial.solmgr.EventBusinessData businessData;
	protected com.ibm.faces.bf.component.html.HtmlBfPanel bfpanel2;
	protected com.ibm.faces.component.html.HtmlCommandExButton tabbedPanel2_back;
	protected com.ibm.faces.component.html.HtmlCommandExButton tabbedPanel2_next;
	protected com.ibm.faces.component.html.HtmlCommandExButton tabbedPanel2_finish;
	protected com.ibm.faces.component.html.HtmlCommandExButton tabbedPanel2_cancel;
	protected com.ibm.faces.bf.component.html.HtmlTabbedPanel tabbedPanel2;
	protected javax.faces.component.html.HtmlOutputText text921;
	protected com.ibm.faces.component.html.HtmlPanelBox box111;
	protected com.ibm.faces.component.html.HtmlPagerDeluxe deluxe111;
	protected javax.faces.component.html.HtmlOutputText text611;
	protected javax.faces.component.html.HtmlOutputText text111;
	protected javax.faces.component.html.HtmlOutputText text311;
	protected javax.faces.component.html.HtmlOutputText text711;
	protected javax.faces.component.html.HtmlOutputText text411;
	protected javax.faces.component.html.HtmlOutputText text911;
	protected com.ibm.faces.component.UIColumnEx columnEx51;
	protected javax.faces.component.html.HtmlOutputText text51;
	protected javax.faces.component.html.HtmlOutputText text21;
	protected com.ibm.faces.component.html.HtmlDataTableEx tableEx111;
	protected com.ibm.faces.component.UIColumnEx columnEx611;
	protected javax.faces.component.html.HtmlOutputText textSequencenumber111;
	protected com.ibm.faces.component.UIColumnEx columnEx111;
	protected javax.faces.component.html.HtmlOutputText textActionname111;
	protected com.ibm.faces.component.UIColumnEx columnEx311;
	protected javax.faces.component.html.HtmlOutputText textLogtimestamp111;
	protected com.ibm.faces.component.UIColumnEx columnEx711;
	protected javax.faces.component.html.HtmlOutputText textActionstate111;
	protected com.ibm.faces.component.UIColumnEx columnEx411;
	protected javax.faces.component.html.HtmlOutputText textEventdata111;
	protected com.ibm.faces.component.html.HtmlDataTableEx tableEx21;
	protected javax.faces.component.html.HtmlOutputText textKey11;
	protected com.ibm.faces.component.UIColumnEx columnEx21;
	protected javax.faces.component.html.HtmlOutputText textValue11;
	protected com.ibm.faces.component.html.HtmlScriptCollector scriptCollector11;
	protected com.ibm.faces.component.html.HtmlDataTableEx tableEx21test;

	// ******** default constructor ********
	public ActionLogView() throws WbiCommandException {
		System.out.println("In constructor for ActionView");
		
		// Get the event data string from the request parameters
		EventBusinessData eBData = new EventBusinessData();
		EventDataStringConverter converter = new EventDataStringConverter();
		// A missing parameter yields null here, which the check below treats the same as an empty
		// string.
		String eventData = getRequestParam().get("eventdata");
		System.out.println("Event data is "+eventData);
		System.out.println("The req param is "+getRequestParam().get("eventdata"));
		// For example, an absent eventdata or one equal to the empty string keeps the default
		// EventBusinessData created above; any string of length one or more is handed to the
		// converter.
		if (eventData == null || eventData.length() < 1){
			System.out.println(" Event data check is empty or null "+eventData);
		}else{
			System.out.println("In check - Event data is "+eventData);
			// Replaces the default object with the converter's result, so the default is discarded
			// whenever a nonempty string is present.
			eBData = converter.convertStringToEventData(eventData);
		}
		// Stored unconditionally, so getBusinessData falls back to the #{businessData} binding
		// only if the value stored here is null.
		setBusinessData(eBData);
		
		
		
		// The event id comes from the request parameters
		String eventid = getRequestParam().get("eventid");
		// Without an eventid no lookup is made and actionData keeps its null default. The code
		// below then builds a zero-length array and leaves actList unset.
		if (eventid != null) {
			try {
				actionData = ehdh.findAllActionsForEvent(eventid);
				// A null result is replaced with an empty list so that, unlike the no-eventid
				// case, an empty ActionList is still built and stored below.
				if (actionData == null) {
					actionData = new java.util.ArrayList();
				}
			} catch (com.ibm.exception.CommandException e) {
				e.printStackTrace();
			}
		}

		// The array is sized from the collection: for example, three returned actions give a
		// length of three, while a null collection gives zero.
		com.ibm.frameworks.industrial.solmgr.histlog.vo.ActionHistoryVO[] actHistVO = new com.ibm.frameworks.industrial.solmgr.histlog.vo.ActionHistoryVO[actionData == null ? 0 : actionData
				.size()];
		System.out.println("!!!!!!!!!!Back from EJB call!!!!!!");

		// Skipped when actionData is null, in which case setActList is never called and getActList
		// later supplies an empty ActionList.
		if (actionData != null) {
			// set the data array into the ActionList object,
			// set the ActionList object into the bean
			java.util.Iterator iActList = actionData.iterator();
			System.out.println("There are " + actionData.size()
					+ " events returned");
			// The index bound comes from size() while elements come from the iterator, so both
			// advance together over the unmodified collection. Each element is cast to
			// ActionHistoryVO, and an element of another type would throw ClassCastException here.
			// With three actions, slots 0, 1 and 2 are filled in iteration order.
			for (int i = 0; i < actionData.size(); i++) {
				actHistVO[i] = (com.ibm.frameworks.industrial.solmgr.histlog.vo.ActionHistoryVO) iActList
						.next();
				System.out.println(actHistVO[i].getActionname() + " Action name");
				System.out.println(actHistVO[i].getActionstate() + " Action state");
				System.out.println(actHistVO[i].getEventdata() + " EventData");
			}
			// The ActionList wraps the filled array, and setActList makes it the value the page
			// reads through getActList.
			com.ibm.frameworks.industrial.solmgr.ActionList actionLst = new com.ibm.frameworks.industrial.solmgr.ActionList();
			actionLst.setActHistVOArr(actHistVO);
			setActList(actionLst);

		}
	}

	// Builds sample action history entries for the given event
	private java.util.Collection dummyPop(String eventid) {
		java.util.Collection coll = new java.util.ArrayList();
		for (int p = 0; p < 5; p++) {
			com.ibm.frameworks.industrial.solmgr.histlog.vo.ActionHistoryVO actVO = new com.ibm.frameworks.industrial.solmgr.histlog.vo.ActionHistoryVO();
			actVO.setActionname("actionTest" + p);
			actVO.setActionstate("TEST");
			actVO.setEventid(eventid);
			actVO.setActionstate("Success");
			coll.add(actVO);
		}
		return coll;
	}

	
	/**
	 * Lazily creates an empty ActionList when none was stored, so callers get a non-null object
	 * even after a missing eventid or a failed lookup. The created list is kept and returned on
	 * later calls.
	 */
	public com.ibm.frameworks.industrial.solmgr.ActionList getActList() {
		if (actList == null) {
			actList = new com.ibm.frameworks.industrial.solmgr.ActionList();
		}
		return actList;
	}

	/**
	 * Replaces the list read by the page; the constructor uses this to publish the loaded actions.
	 */
	public void setActList(com.ibm.frameworks.industrial.solmgr.ActionList actList) {
		this.actList = actList;
	}

	/**
	 * Like the other component getters below, resolves the component by its id on the first call
	 * and caches it in the field. A null lookup result is not cached, so the lookup is retried on
	 * the next call. The cast throws ClassCastException if the id belongs to a component of
	 * another type.
	 */
	protected com.ibm.faces.component.html.HtmlScriptCollector getScriptCollector1() {
		if (scriptCollector1 == null) {
			scriptCollector1 = (com.ibm.faces.component.html.HtmlScriptCollector) findComponentInRoot("scriptCollector1");
		}
		return scriptCollector1;
	}

	protected javax.faces.component.html.HtmlOutputText getText2() {
		if (text2 == null) {
			text2 = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("text2");
		}
		return text2;
	}

	protected javax.faces.component.html.HtmlOutputText getText9() {
		if (text9 == null) {
			text9 = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("text9");
		}
		return text9;
	}

	protected com.ibm.faces.component.UIColumnEx getColumnEx2() {
		if (columnEx2 == null) {
			columnEx2 = (com.ibm.faces.component.UIColumnEx) findComponentInRoot("columnEx2");
		}
		return columnEx2;
	}

	protected javax.faces.component.html.HtmlOutputText getTextActionversion1() {
		if (textActionversion1 == null) {
			textActionversion1 = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("textActionversion1");
		}
		return textActionversion1;
	}

	protected com.ibm.faces.component.UIColumnEx getColumnEx9() {
		if (columnEx9 == null) {
			columnEx9 = (com.ibm.faces.component.UIColumnEx) findComponentInRoot("columnEx9");
		}
		return columnEx9;
	}

	protected javax.faces.component.html.HtmlOutputText getTextVariables1() {
		if (textVariables1 == null) {
			textVariables1 = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("textVariables1");
		}
		return textVariables1;
	}

	protected javax.faces.component.html.HtmlForm getForm1() {
		if (form1 == null) {
			form1 = (javax.faces.component.html.HtmlForm) findComponentInRoot("form1");
		}
		return form1;
	}

	/**
	 * Returns the value stored by the constructor. Only when that value is null does it evaluate
	 * the #{businessData} expression against the current FacesContext and keep the result in the
	 * field.
	 */
	public com.ibm.frameworks.industrial.solmgr.EventBusinessData getBusinessData(){
		if (businessData == null){	
			businessData = (com.ibm.frameworks.industrial.solmgr.EventBusinessData) this.getFacesContext().getApplication().createValueBinding("#{businessData}").getValue(this.getFacesContext()); 
		}	
		return businessData;
	}

	/**
	 * Overwrites the cached value, so a later getBusinessData call returns this object and
	 * consults the binding only if it is null.
	 */
	public void setBusinessData(com.ibm.frameworks.industrial.solmgr.EventBusinessData businessData) {
		this.businessData = businessData;
	}

	protected com.ibm.faces.bf.component.html.HtmlBfPanel getBfpanel2() {
		if (bfpanel2 == null) {
			bfpanel2 = (com.ibm.faces.bf.component.html.HtmlBfPanel) findComponentInRoot("bfpanel2");
		}
		return bfpanel2;
	}

	/**
	 * The back, next, finish and cancel buttons of tabbedPanel2 are each looked up by their own
	 * id, and each getter caches its result independently of the panel getter.
	 */
	protected com.ibm.faces.component.html.HtmlCommandExButton getTabbedPanel2_back() {
		if (tabbedPanel2_back == null) {
			tabbedPanel2_back = (com.ibm.faces.component.html.HtmlCommandExButton) findComponentInRoot("tabbedPanel2_back");
		}
		return tabbedPanel2_back;
	}

	protected com.ibm.faces.component.html.HtmlCommandExButton getTabbedPanel2_next() {
		if (tabbedPanel2_next == null) {
			tabbedPanel2_next = (com.ibm.faces.component.html.HtmlCommandExButton) findComponentInRoot("tabbedPanel2_next");
		}
		return tabbedPanel2_next;
	}

	protected com.ibm.faces.component.html.HtmlCommandExButton getTabbedPanel2_finish() {
		if (tabbedPanel2_finish == null) {
			tabbedPanel2_finish = (com.ibm.faces.component.html.HtmlCommandExButton) findComponentInRoot("tabbedPanel2_finish");
		}
		return tabbedPanel2_finish;
	}

	protected com.ibm.faces.component.html.HtmlCommandExButton getTabbedPanel2_cancel() {
		if (tabbedPanel2_cancel == null) {
			tabbedPanel2_cancel = (com.ibm.faces.component.html.HtmlCommandExButton) findComponentInRoot("tabbedPanel2_cancel");
		}
		return tabbedPanel2_cancel;
	}

	/**
	 * The tabbed panel itself is resolved separately from its buttons, so fetching it does not
	 * populate the button fields.
	 */
	protected com.ibm.faces.bf.component.html.HtmlTabbedPanel getTabbedPanel2() {
		if (tabbedPanel2 == null) {
			tabbedPanel2 = (com.ibm.faces.bf.component.html.HtmlTabbedPanel) findComponentInRoot("tabbedPanel2");
		}
		return tabbedPanel2;
	}

	protected javax.faces.component.html.HtmlOutputText getText921() {
		if (text921 == null) {
			text921 = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("text921");
		}
		return text921;
	}

	protected com.ibm.faces.component.html.HtmlPanelBox getBox111() {
		if (box111 == null) {
			box111 = (com.ibm.faces.component.html.HtmlPanelBox) findComponentInRoot("box111");
		}
		return box111;
	}

	protected com.ibm.faces.component.html.HtmlPagerDeluxe getDeluxe111() {
		if (deluxe111 == null) {
			deluxe111 = (com.ibm.faces.component.html.HtmlPagerDeluxe) findComponentInRoot("deluxe111");
		}
		return deluxe111;
	}

	protected javax.faces.component.html.HtmlOutputText getText611() {
		if (text611 == null) {
			text611 = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("text611");
		}
		return text611;
	}

	protected javax.faces.component.html.HtmlOutputText getText111() {
		if (text111 == null) {
			text111 = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("text111");
		}
		return text111;
	}

	protected javax.faces.component.html.HtmlOutputText getText311() {
		if (text311 == null) {
			text311 = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("text311");
		}
		return text311;
	}

	protected javax.faces.component.html.HtmlOutputText getText711() {
		if (text711 == null) {
			text711 = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("text711");
		}
		return text711;
	}

	protected javax.faces.component.html.HtmlOutputText getText411() {
		if (text411 == null) {
			text411 = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("text411");
		}
		return text411;
	}

	protected javax.faces.component.html.HtmlOutputText getText911() {
		if (text911 == null) {
			text911 = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("text911");
		}
		return text911;
	}

	protected com.ibm.faces.component.UIColumnEx getColumnEx51() {
		if (columnEx51 == null) {
			columnEx51 = (com.ibm.faces.component.UIColumnEx) findComponentInRoot("columnEx51");
		}
		return columnEx51;
	}

	protected javax.faces.component.html.HtmlOutputText getText51() {
		if (text51 == null) {
			text51 = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("text51");
		}
		return text51;
	}

	protected javax.faces.component.html.HtmlOutputText getText21() {
		if (text21 == null) {
			text21 = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("text21");
		}
		return text21;
	}

	/**
	 * Resolves tableEx111 by id with the same cache-on-first-non-null pattern as
	 * getScriptCollector1.
	 */
	protected com.ibm.faces.component.html.HtmlDataTableEx getTableEx111() {
		if (tableEx111 == null) {
			tableEx111 = (com.ibm.faces.component.html.HtmlDataTableEx) findComponentInRoot("tableEx111");
		}
		return tableEx111;
	}

	protected com.ibm.faces.component.UIColumnEx getColumnEx611() {
		if (columnEx611 == null) {
			columnEx611 = (com.ibm.faces.component.UIColumnEx) findComponentInRoot("columnEx611");
		}
		return columnEx611;
	}

	protected javax.faces.component.html.HtmlOutputText getTextSequencenumber111() {
		if (textSequencenumber111 == null) {
			textSequencenumber111 = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("textSequencenumber111");
		}
		return textSequencenumber111;
	}

	protected com.ibm.faces.component.UIColumnEx getColumnEx111() {
		if (columnEx111 == null) {
			columnEx111 = (com.ibm.faces.component.UIColumnEx) findComponentInRoot("columnEx111");
		}
		return columnEx111;
	}

	protected javax.faces.component.html.HtmlOutputText getTextActionname111() {
		if (textActionname111 == null) {
			textActionname111 = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("textActionname111");
		}
		return textActionname111;
	}

	protected com.ibm.faces.component.UIColumnEx getColumnEx311() {
		if (columnEx311 == null) {
			columnEx311 = (com.ibm.faces.component.UIColumnEx) findComponentInRoot("columnEx311");
		}
		return columnEx311;
	}

	protected javax.faces.component.html.HtmlOutputText getTextLogtimestamp111() {
		if (textLogtimestamp111 == null) {
			textLogtimestamp111 = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("textLogtimestamp111");
		}
		return textLogtimestamp111;
	}

	protected com.ibm.faces.component.UIColumnEx getColumnEx711() {
		if (columnEx711 == null) {
			columnEx711 = (com.ibm.faces.component.UIColumnEx) findComponentInRoot("columnEx711");
		}
		return columnEx711;
	}

	protected javax.faces.component.html.HtmlOutputText getTextActionstate111() {
		if (textActionstate111 == null) {
			textActionstate111 = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("textActionstate111");
		}
		return textActionstate111;
	}

	protected com.ibm.faces.component.UIColumnEx getColumnEx411() {
		if (columnEx411 == null) {
			columnEx411 = (com.ibm.faces.component.UIColumnEx) findComponentInRoot("columnEx411");
		}
		return columnEx411;
	}

	protected javax.faces.component.html.HtmlOutputText getTextEventdata111() {
		if (textEventdata111 == null) {
			textEventdata111 = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("textEventdata111");
		}
		return textEventdata111;
	}

	/**
	 * Looks up tableEx21 by id. It is a separate component from tableEx21test below, and each is
	 * cached in its own field.
	 */
	protected com.ibm.faces.component.html.HtmlDataTableEx getTableEx21() {
		if (tableEx21 == null) {
			tableEx21 = (com.ibm.faces.component.html.HtmlDataTableEx) findComponentInRoot("tableEx21");
		}
		return tableEx21;
	}

	protected javax.faces.component.html.HtmlOutputText getTextKey11() {
		if (textKey11 == null) {
			textKey11 = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("textKey11");
		}
		return textKey11;
	}

	protected com.ibm.faces.component.UIColumnEx getColumnEx21() {
		if (columnEx21 == null) {
			columnEx21 = (com.ibm.faces.component.UIColumnEx) findComponentInRoot("columnEx21");
		}
		return columnEx21;
	}

	protected javax.faces.component.html.HtmlOutputText getTextValue11() {
		if (textValue11 == null) {
			textValue11 = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("textValue11");
		}
		return textValue11;
	}

	protected com.ibm.faces.component.html.HtmlScriptCollector getScriptCollector11() {
		if (scriptCollector11 == null) {
			scriptCollector11 = (com.ibm.faces.component.html.HtmlScriptCollector) findComponentInRoot("scriptCollector11");
		}
		return scriptCollector11;
	}

	/**
	 * Last of the lazy lookups: tableEx21test is resolved by its own id and cached independently
	 * of tableEx21.
	 */
	protected com.ibm.faces.component.html.HtmlDataTableEx getTableEx21test() {
		if (tableEx21test == null) {
			tableEx21test = (com.ibm.faces.component.html.HtmlDataTableEx) findComponentInRoot("tableEx21test");
		}
		return tableEx21test;
	}

}
