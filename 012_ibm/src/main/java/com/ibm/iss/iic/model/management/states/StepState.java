/*
 * Defines the lifecycle of one step as a state machine: each constant's getNextStates lists the
 * states it may move to, and an empty list marks a final state. A normal run goes CREATED, READY,
 * RUNNING, COMPLETED, while a FAILED step can be CANCELLED or go to RETRY and from there back to
 * READY.
 */
package com.ibm.iss.iic.model.management.states;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum StepState implements StepStatus {
  /**State is not known**/
  UNKNOWN()
  {
    public List<StepState> getNextStates()
    {
      // UNKNOWN counts as final like COMPLETED, CANCELLED and SKIPPED, because all four return the
      // shared emptyList.
      return emptyList;
    }
  },
  /**Step is ready to be run**/
  READY()
  {
    public List<StepState> getNextStates()
    {
      // Arrays.asList builds a new fixed-size list on each call, so callers cannot add or remove
      // entries.
      return Arrays.asList(RUNNING, SKIPPED);
    }
  },
  /**Step is running**/
  RUNNING()
  {
    public List<StepState> getNextStates()
    {
      return Arrays.asList(COMPLETED, CANCELLED, FAILED, SKIPPED);
    }
  },
  /**Step completed successfully**/
  COMPLETED()
  {
    public List<StepState> getNextStates()
    {
      return emptyList;
    }
  },
  /**Step failed to complete successfully**/
  FAILED()
  {
    public List<StepState> getNextStates()
    {
      // Together with RETRY this forms the retry loop FAILED, RETRY, READY, RUNNING.
      return Arrays.asList(CANCELLED, RETRY);
    }
  },
  /**Step was cancelled**/
  CANCELLED()
  {
    public List<StepState> getNextStates()
    {
      return emptyList;
    }
  },
  /**Step was skipped**/
  SKIPPED()
  {
    public List<StepState> getNextStates()
    {
      return emptyList;
    }
  },
  /**Step needs to retry**/
  RETRY()
  {
    public List<StepState> getNextStates()
    {
      return Arrays.asList(CANCELLED, READY);
    }
  },
  /**Step has been created**/
  CREATED()
  {
    public List<StepState> getNextStates()
    {
      return Arrays.asList(READY);
    }
  };

  public static final String COPYRIGHT =
    "\n\nLicensed Materials - Property of IBM\n" +
    "\n" +
    "IBM Integrated Information Core PID 5724-Y59\n" +
    "\n" +
    "(C) Copyright IBM Corp. 2011, All Rights Reserved\n" +
    "\n" +
    "US Government Users Restricted Rights - Use, duplication or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\n" +
    "IBM Corp.\n" +
    "\n";

  /**
   * One instance is returned by all four final states and must stay empty, since an empty result
   * is what marks them final.
   */
  private static final ArrayList<StepState> emptyList = new ArrayList<StepState>();
}
