package com.ibm.iif.adapter.data;

import com.ibm.iif.adapter.tsda.binding.ServerState;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Common request fields. All default to null or 0 until the request handler fills them in.
 */
public class RequestInBO{
	
	protected XMLGregorianCalendar requestReceiveTime = null;
	protected XMLGregorianCalendar replyTime = null;
	/**
	 * Subclasses BrowseInBO declare their own field with this name, which hides this one.
	 */
	protected String clientRequestHandle = null;
	protected ServerState serverState = null;
	/**
	 * A long here, while Adapter stores its id as an int.
	 */
	protected long adapterId = 0;
	
	
	/**
	 * @return the requestReceiveTime
	 */
	public XMLGregorianCalendar getRequestReceiveTime() {
		return requestReceiveTime;
	}
	
	/**
	 * @param requestReceiveTime the requestReceiveTime to set
	 */
	public void setRequestReceiveTime(XMLGregorianCalendar requestReceiveTime) {
		this.requestReceiveTime = requestReceiveTime;
	}
	
	/**
	 * @return the replyTime
	 */
	public XMLGregorianCalendar getReplyTime() {
		return replyTime;
	}
	
	/**
	 * @param replyTime the replyTime to set
	 */
	public void setReplyTime(XMLGregorianCalendar replyTime) {
		this.replyTime = replyTime;
	}
	
	/**
	 * @return the clientRequestHandle
	 */
	public String getClientRequestHandle() {
		return clientRequestHandle;
	}
	
	/**
	 * @param clientRequestHandle the clientRequestHandle to set
	 */
	public void setClientRequestHandle(String clientRequestHandle) {
		this.clientRequestHandle = clientRequestHandle;
	}
	
	/**
	 * @return the serverState
	 */
	public ServerState getServerState() {
		return serverState;
	}
	/**
	 * @param serverState the serverState to set
	 */
	public void setServerState(ServerState serverState) {
		this.serverState = serverState;
	}
	/**
	 * @return the adapterId
	 */
	public long getAdapterId() {
		return adapterId;
	}
	/**
	 * @param adapterId the adapterId to set
	 */
	public void setAdapterId(long adapterId) {
		this.adapterId = adapterId;
	}
}
