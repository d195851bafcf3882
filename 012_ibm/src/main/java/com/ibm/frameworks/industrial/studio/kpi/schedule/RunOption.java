package com.ibm.frameworks.industrial.studio.kpi.schedule;

/**
 * How a KPI schedule runs; its name is kept in the schedule's run option header
 * (KpiServiceParams.SCHEDULED_KPI_EXECUTION_INSTANCE_RUN_OPTION_HEADER).
 */
public enum RunOption {
	/** Runs once, at the start date. */
	SCHEDULED_RUN_OPTION_ONCE,
	/** Repeats from the start date until the end date. */
	SCHEDULED_RUN_OPTION_UNTIL,
	/** Repeats from the start date without end. */
	SCHEDULED_RUN_OPTION_FOREVER
}
