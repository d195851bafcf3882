package com.ibm.iss.iic.model.management.states;

/**
 * Execution step of a process.
 * 
 */
public interface ProcessStep {
  
  /**
   * Constant holding the licence notice text; it takes no part in the process-step contract.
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
   * Next step of the process.
   * @return the next step, or {@code null} for the last step
   */
  ProcessSteps getNextStep();
  
  /**
   * State of the step when entering. Must not be null.
   * @return the initial state
   */
  StepState getInitialState();

}
