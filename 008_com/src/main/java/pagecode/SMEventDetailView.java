/*
 * Backs a JSF page that shows the details and action history of one event, with all loading done
 * in the constructor. The constructor reads the "eventdata" request parameter and turns it into
 * the EventBusinessData it stores. It then reads "eventid", asks SolMgrEventHistoryDataHelper for
 * that event's actions, and copies them into an ActionHistoryVO array wrapped in an ActionList.
 * The page reads that data through getActList and getBusinessData. The remaining getters each find
 * one view component by its id on first call and cache it in the matching field.
 */
package pagecode;

import com.ibm.exception.CommandException;
import com.ibm.exception.WbiCommandException;
import com.ibm.faces.bf.component.html.HtmlBfPanel;
import com.ibm.faces.bf.component.html.HtmlTabbedPanel;
import com.ibm.faces.component.UIColumnEx;
import com.ibm.faces.component.html.HtmlCommandExButton;
import com.ibm.faces.component.html.HtmlDataTableEx;
import com.ibm.faces.component.html.HtmlPagerDeluxe;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.faces.component.html.HtmlScriptCollector;
import com.ibm.frameworks.industrial.solmgr.ActionList;
import com.ibm.frameworks.industrial.solmgr.EventBusinessData;
import com.ibm.frameworks.industrial.solmgr.EventDataStringConverter;
import com.ibm.frameworks.industrial.solmgr.SolMgrEventHistoryDataHelper;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.ActionHistoryVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.faces.component.html.HtmlForm;
import javax.faces.component.html.HtmlOutputText;

/**
 * Relies on PageCodeBase for getRequestParam, findComponentInRoot and getFacesContext, which every
 * method here uses.
 */
public class SMEventDetailView extends PageCodeBase {
	
    /**
     * Set only by the constructor and only when actionData is non-null. getActList swaps a null
     * here for an empty ActionList, so the page never sees null.
     */
    protected ActionList actList;
    protected HtmlScriptCollector scriptCollector1;
    protected HtmlOutputText text2;
    protected HtmlOutputText text9;
    protected UIColumnEx columnEx2;
    protected HtmlOutputText textActionversion1;
    protected UIColumnEx columnEx9;
    protected HtmlOutputText textVariables1;
    protected HtmlForm form1;
    /**
     * Used only by the constructor to look up the actions of the requested event id.
     */
    public SolMgrEventHistoryDataHelper ehdh = new SolMgrEventHistoryDataHelper();

	/**
	 * Stays null when no "eventid" parameter is present, or when the lookup throws. A null here
	 * means the constructor builds no ActionList.
	 */
	public Collection actionData;
	/**
	 * Filled by the constructor through setBusinessData. getBusinessData falls back to the
	 * "#{businessData}" binding only while this is still null.
	 */
	protected EventBusinessData businessData;

   /**
    * Runs the whole load when the page bean is created, so the data matches the request that
    * created this instance. A CommandException from the action lookup is caught and printed, not
    * thrown.
    */
   public SMEventDetailView()  throws WbiCommandException
   {
   		System.out.println("In constructor for ActionView");
    	// Default value: when "eventdata" is missing or empty, this blank EventBusinessData is
    	// what gets stored.
    	EventBusinessData eBData = new EventBusinessData();
    	EventDataStringConverter converter = new EventDataStringConverter();
    	String eventData = this.getRequestParam().get("eventdata");
    	System.out.println("Event data is "+eventData);
    	System.out.println("The req param is "+this.getRequestParam().get("eventdata"));
    	// A null or zero-length parameter skips conversion. For example, "eventdata=" keeps the
    	// blank default instead of passing "" to the converter.
    	if(eventData == null || eventData.length()<1){
    		System.out.println(" Event data check is empty or null "+eventData);
    	}else{
    		System.out.println("In check - Event data is "+eventData);
    		// Whatever the converter returns replaces the default, even if it is null. In that
    		// case getBusinessData will later resolve "#{businessData}" instead.
    		eBData = converter.convertStringToEventData(eventData);
    	}
    	// Must run before the action lookup. That way the business data is set even if the event
    	// id is absent or the lookup fails.
    	setBusinessData(eBData);
    	String eventid = this.getRequestParam().get("eventid");
    	// With no event id, actionData stays null and no ActionList is built.
    	if(eventid != null){
    		try {
				actionData = ehdh.findAllActionsForEvent(eventid);
				// A null result becomes an empty list. An event with no actions then still gets an
				// ActionList holding a zero-length array, not no list at all.
				if(actionData == null){
					actionData = new ArrayList();
				}
			} catch (CommandException e) {
				e.printStackTrace();
			}			
    	}
    	// The array is sized to the collection, or 0 when actionData is null. That zero-length
    	// array is never used, because the block below is skipped.
    	ActionHistoryVO actHistVO[] = new ActionHistoryVO[actionData == null ? 0 : actionData.size()];
    	System.out.println("!!!!!!!!!!Back from EJB call!!!!!!");
    	if(actionData != null){
    		Iterator iActList = actionData.iterator();
    		System.out.println("There are "+actionData.size()+" events returned");
    		// The index loop and the iterator advance together. Each element is cast to
    		// ActionHistoryVO, so any other element type fails here with a ClassCastException. For
    		// example, 3 returned records fill actHistVO[0] to actHistVO[2] in iteration order.
    		for (int i = 0; i<actionData.size(); i++){
    			actHistVO[i] = (ActionHistoryVO)iActList.next();
    			System.out.println(actHistVO[i].getActionname()+" Action name");
    			System.out.println(actHistVO[i].getActionstate()+" Action state");
    			System.out.println(actHistVO[i].getEventdata()+" EventData");
    		}
        	// A fresh ActionList wraps the filled array. It replaces whatever getActList may have
        	// created lazily.
        	ActionList actionLst = new ActionList();
    		actionLst.setActHistVOArr(actHistVO);
        	this.setActList(actionLst);
    	}
   }
  
   /**
    * Builds five ActionHistoryVO records for the given event id, named "actionTest0" to
    * "actionTest4". The state is set twice, and the second call wins, so every record ends in
    * "Success".
    */
   private Collection dummyPop(String eventid){
 
   	Collection coll = new ArrayList();
 	
    	for(int p=0; p<5; p++){
	   		ActionHistoryVO actVO = new ActionHistoryVO();
    		actVO.setActionname("actionTest"+p);
    		actVO.setActionstate("TEST");
    		actVO.setEventid(eventid);
    		actVO.setActionstate("Success");
    		coll.add(actVO);
    	}
   	
   	return coll;
   }
   
	/**
	 * Lazily creates an empty ActionList when the constructor did not set one. The page can then
	 * bind to it without a null check.
	 */
	public ActionList getActList() {
		if(actList == null){
			actList = new ActionList();
		}
		return actList;
	}

	public void setActList(ActionList actList) {
		this.actList = actList;
	}

	/**
	 * @return the HtmlScriptCollector instance named "scriptCollector1"
	 */
	protected HtmlScriptCollector getScriptCollector1() {
		// The lookup runs on the first call and the result is cached. If the component is not
		// found, the field stays null and the lookup is tried again on the next call. The other
		// component getters follow the same pattern.
		if (scriptCollector1 == null) {
			scriptCollector1 = (HtmlScriptCollector) findComponentInRoot("scriptCollector1");
		}
		return scriptCollector1;
	}

	/**
	 * @return the HtmlOutputText instance named "text2"
	 */
	protected HtmlOutputText getText2() {
		if (text2 == null) {
			text2 = (HtmlOutputText) findComponentInRoot("text2");
		}
		return text2;
	}

	/**
	 * @return the HtmlOutputText instance named "text9"
	 */
	protected HtmlOutputText getText9() {
		if (text9 == null) {
			text9 = (HtmlOutputText) findComponentInRoot("text9");
		}
		return text9;
	}

	/**
	 * @return the UIColumnEx instance named "columnEx2"
	 */
	protected UIColumnEx getColumnEx2() {
		if (columnEx2 == null) {
			columnEx2 = (UIColumnEx) findComponentInRoot("columnEx2");
		}
		return columnEx2;
	}

	/**
	 * @return the HtmlOutputText instance named "textActionversion1"
	 */
	protected HtmlOutputText getTextActionversion1() {
		if (textActionversion1 == null) {
			textActionversion1 = (HtmlOutputText) findComponentInRoot("textActionversion1");
		}
		return textActionversion1;
	}

	/**
	 * @return the UIColumnEx instance named "columnEx9"
	 */
	protected UIColumnEx getColumnEx9() {
		if (columnEx9 == null) {
			columnEx9 = (UIColumnEx) findComponentInRoot("columnEx9");
		}
		return columnEx9;
	}

	/**
	 * @return the HtmlOutputText instance named "textVariables1"
	 */
	protected HtmlOutputText getTextVariables1() {
		if (textVariables1 == null) {
			textVariables1 = (HtmlOutputText) findComponentInRoot("textVariables1");
		}
		return textVariables1;
	}

	/**
	 * @return the HtmlForm instance named "form1"
	 */
	protected HtmlForm getForm1() {
		if (form1 == null) {
			form1 = (HtmlForm) findComponentInRoot("form1");
		}
		return form1;
	}

   /**
    * @return Returns the my business data.
    */
   public EventBusinessData getBusinessData() {

	// Only consulted when businessData is null. The constructor normally fills it, so this branch
	// matters only if the converter returned null or the setter was given null.
	if (businessData == null) {
		// Resolves the "#{businessData}" expression against the current FacesContext and caches
		// the result. The cast fails if that bean is not an EventBusinessData.
		businessData = (EventBusinessData) getFacesContext().getApplication().createValueBinding("#{businessData}").getValue(getFacesContext());
	} 
	return businessData;
   }  
   /**
    * @param businessData The businessData to set.
    */
   public void setBusinessData(EventBusinessData businessData) {
       // Replaces the cached value with no null check. Passing null makes the next getBusinessData
       // call resolve "#{businessData}" again.
       this.businessData = businessData;
   }  
	
   /**
    * Component fields for the tabbed panel, its navigation buttons and the data tables. Each is
    * filled lazily by its getter below and stays null until that getter runs.
    */
   protected HtmlBfPanel bfpanel2;
   protected HtmlCommandExButton tabbedPanel2_back;
   protected HtmlCommandExButton tabbedPanel2_next;
   protected HtmlCommandExButton tabbedPanel2_finish;
   protected HtmlCommandExButton tabbedPanel2_cancel;
   protected HtmlTabbedPanel tabbedPanel2;
   protected HtmlOutputText text921;
   protected HtmlPanelBox box111;
   protected HtmlPagerDeluxe deluxe111;
   protected HtmlOutputText text611;
   protected HtmlOutputText text111;
   protected HtmlOutputText text311;
   protected HtmlOutputText text711;
   protected HtmlOutputText text411;
   protected HtmlOutputText text911;
   protected UIColumnEx columnEx51;
   protected HtmlOutputText text51;
   protected HtmlOutputText text21;
   /**
    * Data table component fetched by getTableEx111; the fields that follow hold its columns and
    * their output texts.
    */
   protected HtmlDataTableEx tableEx111;
   protected UIColumnEx columnEx611;
   protected HtmlOutputText textSequencenumber111;
   protected UIColumnEx columnEx111;
   protected HtmlOutputText textActionname111;
   protected UIColumnEx columnEx311;
   protected HtmlOutputText textLogtimestamp111;
   protected UIColumnEx columnEx711;
   protected HtmlOutputText textActionstate111;
   protected UIColumnEx columnEx411;
   protected HtmlOutputText textEventdata111;
   /**
    * Second data table, whose key and value output texts follow; like the others it is found by id
    * only when its getter is first called.
    */
   protected HtmlDataTableEx tableEx21;
   protected HtmlOutputText textKey11;
   protected UIColumnEx columnEx21;
   protected HtmlOutputText textValue11;
   protected HtmlScriptCollector scriptCollector11;
   protected HtmlDataTableEx tableEx21test;

/**
 * @return the HtmlBfPanel instance named "bfpanel2"
 */
protected HtmlBfPanel getBfpanel2() {
   if (bfpanel2 == null) {
   // Lookup by component id in the view root. A missing id leaves the field null, and the lookup
   // is retried on the next call.
   bfpanel2 = (HtmlBfPanel) findComponentInRoot("bfpanel2");
   }
   return bfpanel2;
}

/**
 * @return the HtmlCommandExButton instance named "tabbedPanel2_back"
 */
protected HtmlCommandExButton getTabbedPanel2_back() {
   if (tabbedPanel2_back == null) {
   // Same lazy lookup for the back button of tabbedPanel2. The next, finish and cancel getters
   // below differ only in the id.
   tabbedPanel2_back = (HtmlCommandExButton) findComponentInRoot("tabbedPanel2_back");
   }
   return tabbedPanel2_back;
}

/**
 * @return the HtmlCommandExButton instance named "tabbedPanel2_next"
 */
protected HtmlCommandExButton getTabbedPanel2_next() {
   if (tabbedPanel2_next == null) {
   tabbedPanel2_next = (HtmlCommandExButton) findComponentInRoot("tabbedPanel2_next");
   }
   return tabbedPanel2_next;
}

/**
 * @return the HtmlCommandExButton instance named "tabbedPanel2_finish"
 */
protected HtmlCommandExButton getTabbedPanel2_finish() {
   if (tabbedPanel2_finish == null) {
   tabbedPanel2_finish = (HtmlCommandExButton) findComponentInRoot("tabbedPanel2_finish");
   }
   return tabbedPanel2_finish;
}

/**
 * @return the HtmlCommandExButton instance named "tabbedPanel2_cancel"
 */
protected HtmlCommandExButton getTabbedPanel2_cancel() {
   if (tabbedPanel2_cancel == null) {
   tabbedPanel2_cancel = (HtmlCommandExButton) findComponentInRoot("tabbedPanel2_cancel");
   }
   return tabbedPanel2_cancel;
}

/**
 * @return the HtmlTabbedPanel instance named "tabbedPanel2"
 */
protected HtmlTabbedPanel getTabbedPanel2() {
   if (tabbedPanel2 == null) {
   // Caches the tabbed panel that holds bfpanel2 and the navigation buttons.
   tabbedPanel2 = (HtmlTabbedPanel) findComponentInRoot("tabbedPanel2");
   }
   return tabbedPanel2;
}

/**
 * @return the HtmlOutputText instance named "text921"
 */
protected HtmlOutputText getText921() {
   if (text921 == null) {
   text921 = (HtmlOutputText) findComponentInRoot("text921");
   }
   return text921;
}

/**
 * @return the HtmlPanelBox instance named "box111"
 */
protected HtmlPanelBox getBox111() {
   if (box111 == null) {
   box111 = (HtmlPanelBox) findComponentInRoot("box111");
   }
   return box111;
}

/**
 * @return the HtmlPagerDeluxe instance named "deluxe111"
 */
protected HtmlPagerDeluxe getDeluxe111() {
   if (deluxe111 == null) {
   deluxe111 = (HtmlPagerDeluxe) findComponentInRoot("deluxe111");
   }
   return deluxe111;
}

/**
 * @return the HtmlOutputText instance named "text611"
 */
protected HtmlOutputText getText611() {
   if (text611 == null) {
   text611 = (HtmlOutputText) findComponentInRoot("text611");
   }
   return text611;
}

/**
 * @return the HtmlOutputText instance named "text111"
 */
protected HtmlOutputText getText111() {
   if (text111 == null) {
   text111 = (HtmlOutputText) findComponentInRoot("text111");
   }
   return text111;
}

/**
 * @return the HtmlOutputText instance named "text311"
 */
protected HtmlOutputText getText311() {
   if (text311 == null) {
   text311 = (HtmlOutputText) findComponentInRoot("text311");
   }
   return text311;
}

/**
 * @return the HtmlOutputText instance named "text711"
 */
protected HtmlOutputText getText711() {
   if (text711 == null) {
   text711 = (HtmlOutputText) findComponentInRoot("text711");
   }
   return text711;
}

/**
 * @return the HtmlOutputText instance named "text411"
 */
protected HtmlOutputText getText411() {
   if (text411 == null) {
   text411 = (HtmlOutputText) findComponentInRoot("text411");
   }
   return text411;
}

/**
 * @return the HtmlOutputText instance named "text911"
 */
protected HtmlOutputText getText911() {
   if (text911 == null) {
   text911 = (HtmlOutputText) findComponentInRoot("text911");
   }
   return text911;
}

/**
 * @return the UIColumnEx instance named "columnEx51"
 */
protected UIColumnEx getColumnEx51() {
   if (columnEx51 == null) {
   columnEx51 = (UIColumnEx) findComponentInRoot("columnEx51");
   }
   return columnEx51;
}

/**
 * @return the HtmlOutputText instance named "text51"
 */
protected HtmlOutputText getText51() {
   if (text51 == null) {
   text51 = (HtmlOutputText) findComponentInRoot("text51");
   }
   return text51;
}

/**
 * @return the HtmlOutputText instance named "text21"
 */
protected HtmlOutputText getText21() {
   if (text21 == null) {
   text21 = (HtmlOutputText) findComponentInRoot("text21");
   }
   return text21;
}

/**
 * @return the HtmlDataTableEx instance named "tableEx111"
 */
protected HtmlDataTableEx getTableEx111() {
   if (tableEx111 == null) {
   // Lazily finds the action history table. It is bound by id only, so renaming the component in
   // the page breaks this lookup silently by returning null.
   tableEx111 = (HtmlDataTableEx) findComponentInRoot("tableEx111");
   }
   return tableEx111;
}

/**
 * @return the UIColumnEx instance named "columnEx611"
 */
protected UIColumnEx getColumnEx611() {
   if (columnEx611 == null) {
   columnEx611 = (UIColumnEx) findComponentInRoot("columnEx611");
   }
   return columnEx611;
}

/**
 * @return the HtmlOutputText instance named "textSequencenumber111"
 */
protected HtmlOutputText getTextSequencenumber111() {
   if (textSequencenumber111 == null) {
   textSequencenumber111 = (HtmlOutputText) findComponentInRoot("textSequencenumber111");
   }
   return textSequencenumber111;
}

/**
 * @return the UIColumnEx instance named "columnEx111"
 */
protected UIColumnEx getColumnEx111() {
   if (columnEx111 == null) {
   columnEx111 = (UIColumnEx) findComponentInRoot("columnEx111");
   }
   return columnEx111;
}

/**
 * @return the HtmlOutputText instance named "textActionname111"
 */
protected HtmlOutputText getTextActionname111() {
   if (textActionname111 == null) {
   textActionname111 = (HtmlOutputText) findComponentInRoot("textActionname111");
   }
   return textActionname111;
}

/**
 * @return the UIColumnEx instance named "columnEx311"
 */
protected UIColumnEx getColumnEx311() {
   if (columnEx311 == null) {
   columnEx311 = (UIColumnEx) findComponentInRoot("columnEx311");
   }
   return columnEx311;
}

/**
 * @return the HtmlOutputText instance named "textLogtimestamp111"
 */
protected HtmlOutputText getTextLogtimestamp111() {
   if (textLogtimestamp111 == null) {
   textLogtimestamp111 = (HtmlOutputText) findComponentInRoot("textLogtimestamp111");
   }
   return textLogtimestamp111;
}

/**
 * @return the UIColumnEx instance named "columnEx711"
 */
protected UIColumnEx getColumnEx711() {
   if (columnEx711 == null) {
   columnEx711 = (UIColumnEx) findComponentInRoot("columnEx711");
   }
   return columnEx711;
}

/**
 * @return the HtmlOutputText instance named "textActionstate111"
 */
protected HtmlOutputText getTextActionstate111() {
   if (textActionstate111 == null) {
   textActionstate111 = (HtmlOutputText) findComponentInRoot("textActionstate111");
   }
   return textActionstate111;
}

/**
 * @return the UIColumnEx instance named "columnEx411"
 */
protected UIColumnEx getColumnEx411() {
   if (columnEx411 == null) {
   columnEx411 = (UIColumnEx) findComponentInRoot("columnEx411");
   }
   return columnEx411;
}

/**
 * @return the HtmlOutputText instance named "textEventdata111"
 */
protected HtmlOutputText getTextEventdata111() {
   if (textEventdata111 == null) {
   textEventdata111 = (HtmlOutputText) findComponentInRoot("textEventdata111");
   }
   return textEventdata111;
}

/**
 * @return the HtmlDataTableEx instance named "tableEx21"
 */
protected HtmlDataTableEx getTableEx21() {
   if (tableEx21 == null) {
   // Lazily finds the table whose columns use textKey11 and textValue11. The cast fails if the
   // component with this id is of another type.
   tableEx21 = (HtmlDataTableEx) findComponentInRoot("tableEx21");
   }
   return tableEx21;
}

/**
 * @return the HtmlOutputText instance named "textKey11"
 */
protected HtmlOutputText getTextKey11() {
   if (textKey11 == null) {
   textKey11 = (HtmlOutputText) findComponentInRoot("textKey11");
   }
   return textKey11;
}

/**
 * @return the UIColumnEx instance named "columnEx21"
 */
protected UIColumnEx getColumnEx21() {
   if (columnEx21 == null) {
   columnEx21 = (UIColumnEx) findComponentInRoot("columnEx21");
   }
   return columnEx21;
}

/**
 * @return the HtmlOutputText instance named "textValue11"
 */
protected HtmlOutputText getTextValue11() {
   if (textValue11 == null) {
   textValue11 = (HtmlOutputText) findComponentInRoot("textValue11");
   }
   return textValue11;
}

/**
 * @return the HtmlScriptCollector instance named "scriptCollector11"
 */
protected HtmlScriptCollector getScriptCollector11() {
   if (scriptCollector11 == null) {
   scriptCollector11 = (HtmlScriptCollector) findComponentInRoot("scriptCollector11");
   }
   return scriptCollector11;
}

/**
 * @return the HtmlDataTableEx instance named "tableEx21test"
 */
protected HtmlDataTableEx getTableEx21test() {
   if (tableEx21test == null) {
   // Looked up like the other tables. It stays null if the page has no component with this id.
   tableEx21test = (HtmlDataTableEx) findComponentInRoot("tableEx21test");
   }
   return tableEx21test;
}
}
