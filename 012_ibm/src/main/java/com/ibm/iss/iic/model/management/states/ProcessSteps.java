/*
 * Fixes the order of a process's steps as a chain in which each constant's getNextStep names its
 * successor, running INITIALIZE, CREATE_DIFF, CREATE_TREEVIEW, APPROVAL, LOAD, ARCHIVE,
 * BIND_MODEL. A caller walks the process by starting at INITIALIZE and following getNextStep until
 * it returns null.
 */
package com.ibm.iss.iic.model.management.states;

public enum ProcessSteps implements ProcessStep {
	
  INITIALIZE() {
    @Override
    public ProcessSteps getNextStep() {
      return CREATE_DIFF;
    }
    @Override
    public StepState getInitialState() {
      return StepState.CREATED;
    }
  },
	
  CREATE_DIFF() {
    @Override
    public ProcessSteps getNextStep() {
      return CREATE_TREEVIEW;
    }
  },
    
  CREATE_TREEVIEW() {
    @Override
    public ProcessSteps getNextStep() {
      return APPROVAL;
    }
  },
    
  APPROVAL() {
    @Override
    public ProcessSteps getNextStep() {
      return LOAD;
    }
  },
    
  LOAD() {
    @Override
    public ProcessSteps getNextStep() {
      return ARCHIVE;
    }
  },
    
  ARCHIVE() {
    @Override
    public ProcessSteps getNextStep() {
      return BIND_MODEL;
    }
  },
    
  BIND_MODEL() {
    @Override
    public ProcessSteps getNextStep() {
      // Null marks BIND_MODEL as the last step, so a loop that follows getNextStep stops here.
      return null;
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
   * Default for every constant that doesn't override it. Only INITIALIZE overrides it and starts
   * in CREATED, whose only next state in StepState is READY.
   */
  public StepState getInitialState() {
    // most of the steps have an initial state of "READY"
    return StepState.READY;
  }
 
}
