package com.ibm.frameworks.industrial.solmgr;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * Log4j appender that turns each SMCEIMessage into a Common Base Event and emits it. Events with a
 * log type not listed in setCBEValues are not emitted.
 */
public class CEIAppender extends AppenderSkeleton {

	private CommonBaseEvent cbe;

	protected void append(LoggingEvent event) {

		this.setCBEValues(event.getMessage());
		if (cbe != null) {
			CEIUtils.sendEvent(cbe);
		}

	}

	public boolean requiresLayout() {
		return false;
	}

	public void close() {

	}
	
	private void setCBEValues(Object msg){
		// Every message must implement SMCEIMessage or the cast throws ClassCastException, and the
		// "ApplicationLog" branch further needs a LoggerVO.
		SMCEIMessage logMessage = (SMCEIMessage) msg;
		String logType = logMessage.getLogType();
		cbe = null;

		if (logType.equals("Event")) {
			// call the eventToCBE in VOtoCBEMapping class
			cbe = VOToCBEMapping.eventToCBE(logMessage.getVariables());
		} else if (logType.equals("Action")) {
			// call the actionToCBE in VOtoCBEMapping class
			cbe = VOToCBEMapping.actionToCBE(logMessage.getVariables());
		} else if (logType.equals("ApplicationLog")) {
			// call the applicationLogToCBE in VOtoCBEMapping class
			cbe = VOToCBEMapping.applicationLogToCBE(((LoggerVO) logMessage)
					.getCEIData());
		} else if (logType.equals("SMEvent")) {
			// An unknown log type leaves cbe null, so no event is sent.
			cbe = VOToCBEMapping.SMEventToCBE(logMessage.getVariables());
		}
	}
	
}
