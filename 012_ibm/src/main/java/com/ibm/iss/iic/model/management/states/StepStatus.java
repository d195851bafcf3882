package com.ibm.iss.iic.model.management.states;

import java.util.List;

/**
 * State of a process step.
 *
 */
public interface StepStatus {
  
  /**
   * Constant holding the licence notice text; it takes no part in the state contract.
   */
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
   * Possible next states. 
   * @return the possible next states, empty for final states.
   */
  public List<StepState> getNextStates();

}
