/*
 * Holds one business-process task's attributes as strings and can fill them by scanning a text of
 * quoted "key":"value" pairs. The parsing constructor asks getValueForField for each of the
 * nineteen keys named by the *Str constants and hands the result to the matching setter. A key
 * that is absent or whose value is not quoted leaves its field null. The no-argument constructor
 * leaves every field null for callers to fill through the setters. No field depends on another, so
 * the setters may be called in any order.
 */
package com.ibm.frameworks.industrial.bpm;

import java.io.Serializable;

public class BPTaskInfo implements Serializable {

  /**
   * Fixed so instances serialized before a compatible change to this class can still be read back.
   */
  private static final long serialVersionUID = 4726304880150329750L;
  /**
   * These constants are the key texts the parsing constructor searches for; matching uses indexOf,
   * so case and spelling must equal the key in the data exactly.
   */
  public final static String tkiidStr = "tkiid";
  public final static String originatorStr = "originator";
  public final static String displayNameStr = "displayName";
  public final static String ownerStr = "owner";
  public final static String nameStr = "name";
  public final static String priorityStr = "priority";
  public final static String descriptionStr = "description";
  public final static String activationTimeStr = "activationTime";
  public final static String starterStr = "starter";
  public final static String positionInHierarchyStr = "positionInHierarchy";
  public final static String isWaitingForSubTaskStr = "isWaitingForSubTask";
  public final static String dueTimeStr = "dueTime";
  public final static String startTimeStr = "startTime";
  public final static String kindStr = "kind";
  public final static String durationUntilExpiresStr = "durationUntilExpires";
  public final static String typeStr = "type";
  public final static String taskTemplateIDStr = "taskTemplateID";
  public final static String stateStr = "state";
  public final static String firstActivationTimeStr = "firstActivationTime";

  /**
   * setState stores any string and does not compare it with these two names.
   */
  public final static String[] validStates = new String[] { "STATE_READY",
      "STATE_CLAIMED" };

  /**
   * Times, priority and isWaitingForSubTask are kept as the raw text of the data, with no
   * conversion to dates, numbers or booleans.
   */
  private String tkiid = null;
  private String originator = null;
  private String displayName = null;
  private String owner = null;
  private String name = null;
  private String priority = null;
  private String description = null;
  private String activationTime = null;
  private String starter = null;
  private String positionInHierarchy = null;
  private String isWaitingForSubTask = null;
  private String startTime = null;
  private String dueTime = null;
  private String kind = null;
  private String durationUntilExpires = null;
  private String type = null;
  private String taskTemplateID = null;
  private String state = null;
  private String firstActivationTime = null;

  /**
   * Main contructor
   */
  public BPTaskInfo() {
  }

  /**
   * Convenience constructor to return a BPTaskInfo from a set of data.
   * 
   * @param taskData
   */
  public BPTaskInfo(String taskData) {

    super();

    // Each lookup rescans taskData from its start, so the order of these calls does not matter. A
    // null taskData throws NullPointerException at the first lookup.
    setActivationTime(this.getValueForField(activationTimeStr, taskData));
    setDescription(this.getValueForField(descriptionStr, taskData));
    setDisplayName(this.getValueForField(displayNameStr, taskData));
    setDueTime(this.getValueForField(dueTimeStr, taskData));
    setDurationUntilExpires(this.getValueForField(durationUntilExpiresStr,
        taskData));
    setFirstActivationTime(this
        .getValueForField(firstActivationTimeStr, taskData));
    setIsWaitingForSubTask(this.getValueForField(isWaitingForSubTaskStr,
        taskData));
    setKind(this.getValueForField(kindStr, taskData));
    setName(this.getValueForField(nameStr, taskData));
    setOriginator(this.getValueForField(originatorStr, taskData));
    setOwner(this.getValueForField(ownerStr, taskData));
    setPositionInHierarchy(this.getValueForField(positionInHierarchyStr,
        taskData));
    setPriority(this.getValueForField(priorityStr, taskData));
    setStarter(this.getValueForField(starterStr, taskData));
    setStartTime(this.getValueForField(startTimeStr, taskData));
    setState(this.getValueForField(stateStr, taskData));
    setTaskTemplateID(this.getValueForField(taskTemplateIDStr, taskData));
    setTkiid(this.getValueForField(tkiidStr, taskData));
    setType(this.getValueForField(typeStr, taskData));

  }

  /**
   * Helper function to strip out important bits from the data
   * 
   * @param namdOfField
   * @param data
   * @return
   */
  private String getValueForField(String namdOfField, String data) {

    // Stays null when the key is missing, when the value is unquoted, or when no closing `",` or
    // `"}` follows the opening quote.
    String result = null;
    String strOne = null;

    int cnt;
    int cntOne;

    // Look for name of the field delimited with doubleQuotes.
    // Example displayName"
    cnt = data.indexOf(namdOfField + "\"");

    // The search takes the first hit anywhere in data, key or value. For {"name":"Pump
    // 3","owner":"x"} and key name the hit is at 2, and strOne becomes :"Pump 3","owner":"x"}.
    if (cnt > -1) {

      // Value is after field name + closing double quote
      strOne = data.substring(cnt + namdOfField.length() + 1);

      // The value starts at the first quote and ends at the `",` that follows it, or at `"}` for
      // a last field. A comma inside the quotes is kept: "a,b" yields a,b.
      cnt = strOne.indexOf("\"");
      // In the example the first quote is at 1 and the first comma at 9, so the comma does not
      // come first and cnt stays 1.
      cntOne = strOne.indexOf(",");

      if ((cnt > -1) && (cntOne > -1) && (cntOne < cnt))
        cnt = -1;

      // The value must start with a quote before any comma. An unquoted one such as `:5,` has
      // none and gives null.
      if (cnt > -1) {
        // Searching from cnt + 1 keeps the opening quote from being taken as the closing one; in
        // the example `",` is found at 8.
        cntOne = strOne.indexOf("\",", cnt + 1);
        // `"}` is tried only when no `",` follows, which is the case for the last field before the
        // closing brace.
        if (cntOne < 0)
          cntOne = strOne.indexOf("\"}", cnt + 1);
        // substring(cnt + 1, cntOne) drops both quotes: substring(2, 8) gives Pump 3. Escapes such
        // as \" come back as written, and a value that itself holds `",` is cut there.
        if (cntOne > -1)
          result = strOne.substring(cnt + 1, cntOne);
      }
    }
    return result;
  }

  /**
   * The accessors from here on read and write their field directly, with no validation, so null is
   * accepted and returned like any other value.
   */
  public String getActivationTime() {
    return activationTime;
  }

  public void setActivationTime(String activationTime) {
    this.activationTime = activationTime;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public String getDueTime() {
    return dueTime;
  }

  public void setDueTime(String dueTime) {
    this.dueTime = dueTime;
  }

  public String getDurationUntilExpires() {
    return durationUntilExpires;
  }

  public void setDurationUntilExpires(String durationUntilExpires) {
    this.durationUntilExpires = durationUntilExpires;
  }

  public String getFirstActivationTime() {
    return firstActivationTime;
  }

  public void setFirstActivationTime(String firstActivationTime) {
    this.firstActivationTime = firstActivationTime;
  }

  public String getIsWaitingForSubTask() {
    return isWaitingForSubTask;
  }

  public void setIsWaitingForSubTask(String isWaitingForSubTask) {
    this.isWaitingForSubTask = isWaitingForSubTask;
  }

  public String getKind() {
    return kind;
  }

  public void setKind(String kind) {
    this.kind = kind;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getOriginator() {
    return originator;
  }

  public void setOriginator(String originator) {
    this.originator = originator;
  }

  public String getOwner() {
    return owner;
  }

  public void setOwner(String owner) {
    this.owner = owner;
  }

  public String getPositionInHierarchy() {
    return positionInHierarchy;
  }

  public void setPositionInHierarchy(String positionInHierarchy) {
    this.positionInHierarchy = positionInHierarchy;
  }

  public String getPriority() {
    return priority;
  }

  public void setPriority(String priority) {
    this.priority = priority;
  }

  public String getStarter() {
    return starter;
  }

  public void setStarter(String starter) {
    this.starter = starter;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  /**
   * Returns the raw state text; it is null if the data had no state key or an unquoted state
   * value.
   */
  public String getState() {
    return state;
  }

  public void setState(String state) {
    this.state = state;
  }

  public String getTaskTemplateID() {
    return taskTemplateID;
  }

  public void setTaskTemplateID(String taskTemplateID) {
    this.taskTemplateID = taskTemplateID;
  }

  /**
   * Filled from the tkiid key by the parsing constructor like the other fields.
   */
  public String getTkiid() {
    return tkiid;
  }

  public void setTkiid(String tkiid) {
    this.tkiid = tkiid;
  }

  public String getType() {
    return type;
  }

  /**
   * Last of the setters; like the others it replaces the value with no check.
   */
  public void setType(String type) {
    this.type = type;
  }

}
