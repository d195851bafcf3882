package com.ibm.frameworks.industrial.viz.services.pandid.worker;

import com.ibm.exception.TransientException;
import com.ibm.frameworks.industrial.viz.services.pandid.dto.PandidDataDto;
import com.ibm.util.persistence.dto.TextAttributesDto;

/**
 * Interface to store, retrieve and manage P & ID documents.
 * 
 */
public interface IPandidManager {

	/** Store a P & Id in the system as a new document
	 * @param label
	 * @param rsmUid	null if not known
	 * @param content
	 * @return
	 * @throws Exception
	 */
	public abstract String createPandid(
			String userName, 
			String label, 
			String rsmUid, 
			String content
			) throws Exception;

	
	/** Copy existing pandid to a new instance
	 * @param label
	 * @param rsmUid	null if not known
	 * @param content
	 * @return
	 * @throws Exception
	 */
	public abstract String copyPandid(
			String userName, 
			String label, 
			String rsmUid, 
			String content
			) throws Exception;

	
	/** Get the actual text of the P&ID specified by its unique ID
	 * @param uid
	 * @param status	the status to retrieve
	 * @param forEdit	true to retrieve for editing
	 * @return
	 * @throws Exception
	 */
	public abstract PandidDataDto getPandid(String userName, String uid,
				int status,	boolean forEdit) throws Exception;


	
	/** Save data for a pandid.
	 * @param uid
	 * @param version
	 * @param content
	 * @param getStatus
	 * @throws Exception
	 */
	public abstract void savePandid(String userName, String uid, int version,
				String content, Integer getStatus) throws Exception;


	/** return a bare bones list of P & Id documents,
	 * optionally filtering on ownership
	 * @param owned
	 * @return
	 * @throws TransientException
	 */
	public abstract TextAttributesDto[] listPandid(
			String user, 
			boolean owned) throws TransientException;

	
	/** Abandon edits to a document not yet saved
	 */
	public abstract void abandonEditPandid(String userName, String uid, int version)
			throws Exception;

	/** Archive a document, making it no longer a live document
	 */
	public abstract void archivePandind(String userName, String uid)
			throws Exception;

	/** Release a document becoming a live document.
	 */
	public abstract void releasePandid(String userName, String uid,	int version)
			throws Exception;

	/** Get a published P & ID for viewing
	 * @param uid
	 * @return
	 * @throws Exception
	 */
	public abstract PandidDataDto viewPublishedPandid(String userName, String uid) throws Exception;

	/** Return the P & ID for the given user
	 * @param uid
	 * @return
	 * @throws Exception
	 */
	public abstract PandidDataDto getPandid(String userName, String uid) throws Exception;

}
