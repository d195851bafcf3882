/*
 * Shared base for the HSDA handlers: the inner ResponseCreator builds the common ReplyBase from
 * the requestIn of the enclosing handler, so each subclass must fill requestIn before creating its
 * response.
 */
package com.ibm.iif.adapter.handler.hsda;

import com.ibm.iif.adapter.handler.UIBRequestHandler;
import com.ibm.iif.adapter.hsda.binding.ReplyBase;
import com.ibm.iif.adapter.hsda.binding.ServerState;
import com.ibm.iif.adapter.utility.XMLGregorianCalendarGenerator;

import java.util.logging.Logger;

import javax.xml.datatype.DatatypeConfigurationException;

public abstract class HSDARequestHandler extends UIBRequestHandler {

	private static final Logger m_log = Logger.getLogger(HSDARequestHandler.class.getName());

	protected class ResponseCreator {

		/**
		 * Copies the client request handle and receive time from the enclosing handler's
		 * requestIn, stamps the reply time when the reply is built, and reports the server state
		 * as RUNNING.
		 */
		protected ReplyBase createReplyBase()
				throws DatatypeConfigurationException {

			ReplyBase replyBase = new ReplyBase();
			m_log.info("Setting client request handle in response : "
					+ HSDARequestHandler.this.requestIn.getClientRequestHandle());
			replyBase.setClientRequestHandle(HSDARequestHandler.this.requestIn
					.getClientRequestHandle());
			replyBase.setRcvTime(HSDARequestHandler.this.requestIn
					.getRequestReceiveTime());
			replyBase.setReplyTime(new XMLGregorianCalendarGenerator()
					.getCurrentTime());
			// TODO: Fix this hard coded value.
			replyBase.setServerState(ServerState.RUNNING);

			return replyBase;
		}

	}

}
