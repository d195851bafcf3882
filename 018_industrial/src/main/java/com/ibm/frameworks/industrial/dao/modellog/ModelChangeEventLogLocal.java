/*
 * Declares the local EJB operations on logged model change events: five list queries that return
 * ModelChangeLogElement lists, one create, one update, one delete, and a send of a serializable
 * payload over JMS. Callers obtain it from ModelChangeEventLogLocalHome.create, and every list
 * query takes getData as its last argument.
 */
package com.ibm.frameworks.industrial.dao.modellog;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeLogElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;

import java.io.Serializable;
import java.util.ArrayList;

import javax.ejb.EJBLocalObject;

/**
 * Local interface of the ModelChangeEventLog session bean: the model change events logged in
 * PPB.MODELEVENTLOG, listed, acknowledged and deleted.
 */
public interface ModelChangeEventLogLocal extends EJBLocalObject {

	/**
	 * Takes request and reply queue JNDI names, a correlation ID and a queue connection factory
	 * name, and returns a String. It is the only method here declared to throw CommandException
	 * rather than Exception.
	 */
	String sendJMSResults(Serializable data, String requestQueueJndiName, String replyQueueJndiName, String correlid, String qcfName) throws CommandException;

	ArrayList<ModelChangeLogElement> listAllModelChangeEvents(boolean getData) throws Exception;

	ArrayList<ModelChangeLogElement> listModelChangeEventByHierarchy(String hierarchy, boolean getData) throws Exception;

	ArrayList<ModelChangeLogElement> listModelChangeEventById(String rsmid, boolean getData) throws Exception;

	ArrayList<ModelChangeLogElement> listModelChangeEventByPnid(String pnidid, String userid, boolean isPNID, boolean getData) throws Exception;

	ArrayList<ModelChangeLogElement> listModelChangeEventByUserQuery(String query, boolean getData) throws Exception;

	/**
	 * Builds the log entry from a ListNodeElement together with the event time, user, operation
	 * and parent hierarchy, which are passed separately.
	 */
	void createModelChangeEvent(ListNodeElement lne, long eventTime, String userid, String operation, String parentHierarchy) throws Exception;

	/**
	 * Identifies the event to delete by its rsmid together with eventTime, which is given as the
	 * same long type that createModelChangeEvent takes.
	 */
	void deleteModelChangeEvent(String rsmid, long eventTime) throws Exception;

	void updateModelChangeEvent(ModelChangeLogElement mcle) throws Exception;
}
