/*
 * Stores each P&ID as a versioned text record of type 1 through VersionedTextDataManager, which
 * every method creates anew, so the worker keeps no state besides its logger. Create and copy
 * build an attribute record at version 1 and status 2, let the manager assign the key, and then
 * link that key to an RSM node when an rsmUid is given. Reads ask the manager for type 1, check
 * the type of the returned record again and wrap it in PandidDataDto. The remaining operations
 * pass owner, uid and version straight to the manager with the type fixed at 1.
 */
package com.ibm.frameworks.industrial.viz.services.pandid.worker;

import com.ibm.exception.InvalidRequestException;
import com.ibm.exception.NoRecordException;
import com.ibm.exception.TransientException;
import com.ibm.frameworks.industrial.viz.services.VizWorkerFinder;
import com.ibm.frameworks.industrial.viz.services.pandid.dto.PandidDataDto;
import com.ibm.frameworks.industrial.viz.services.rsm.worker.IVisualizerWorker;
import com.ibm.util.persistence.VersionedTextDataManager;
import com.ibm.util.persistence.dto.TextAttributesDto;
import com.ibm.util.persistence.dto.TextDataDto;

import java.util.Date;
import java.util.logging.Logger;

/** worker to save/retrieve P & ID from the Database
 *
 */
public class DbStorePandIdWorker implements IPandidManager {



	/**
	 * Logger named after the runtime class, so a subclass logs under its own name.
	 */
	private Logger 	m_log = Logger.getLogger(this.getClass().getName());



	public DbStorePandIdWorker() {
		super();
	}




	@Override
	public String createPandid(String owner, String label, String rsmUid, String pandid) throws Exception {
		m_log.fine("create P & Id");
		// A null or empty label is rejected before any storage call, so nothing is created or
		// linked.
		if (null == label || 0 == label.length())
			throw new InvalidRequestException("Must specify a Pandid Label");
		
		VersionedTextDataManager dataManager = new VersionedTextDataManager();

		TextAttributesDto textData = new TextAttributesDto();
		textData.setDescription(label);
		textData.setLastUpdate(new Date());
		textData.setOwnerId(owner);
		textData.setRsmDocumentReference(rsmUid);
		// A new record starts at status 2 and version 1; its uid stays null here and the key comes
		// back from createTextData as newUid.
		textData.setTextStatus(2);
		textData.setTextType(1);
		textData.setVersion(1);
		textData.setUid(null);
		
		String newUid = dataManager.createTextData(textData, pandid);
		
		// The RSM link can only be made after the record exists because it needs newUid. With a
		// null rsmUid the document is stored unlinked, though the RSM worker is still looked up.
		IVisualizerWorker rsmWorker = VizWorkerFinder.getRsmWorker();
		if (null != rsmUid) {
			m_log.fine("create P & Id ref "+rsmUid);
			rsmWorker.createDocumentReference(rsmUid, newUid, label);
		}
		
		return newUid;
	}


	@Override
	public String copyPandid(String owner, String label, String rsmUid,	String pandid) throws Exception {
		m_log.fine("create P & Id");
		// Builds the new record from the content it is given, exactly as createPandid does, rather
		// than reading any existing uid; the result is a separate document at version 1.
		if (null == label || 0 == label.length())
			throw new InvalidRequestException("Must specify a Pandid Label");
		
		VersionedTextDataManager dataManager = new VersionedTextDataManager();

		Date lastupdated = new Date();
		TextAttributesDto textData = new TextAttributesDto();
		textData.setDescription(label);
		textData.setLastUpdate(lastupdated);
		textData.setOwnerId(owner);
		textData.setRsmDocumentReference(rsmUid);
		textData.setTextStatus(2);
		textData.setTextType(1);
		textData.setVersion(1);
		textData.setUid(null);
		
		String newUid = dataManager.createTextData(textData, pandid);
		
		IVisualizerWorker rsmWorker = VizWorkerFinder.getRsmWorker();
		if (null != rsmUid) {
			m_log.fine("create P & Id ref "+rsmUid);
			rsmWorker.createDocumentReference(rsmUid, newUid, label);
		}
		
		return newUid;
	}






	@Override
	public PandidDataDto getPandid(String owner, String uid, int status, boolean forEdit) throws Exception {
		TextDataDto textDto;
		VersionedTextDataManager dataManager = new VersionedTextDataManager();
		// Edit access is allowed only for status 1, which the error message calls released. The
		// edit path passes the owner instead of a status, and the plain read passes the requested
		// status.
		if (forEdit) {
			if (status != 1)
				throw new InvalidRequestException("Can only request EDIT for RELEASED items ");
			textDto = dataManager.getTextDataForEdit(uid, 1, owner);
		} else {
			textDto = dataManager.getTextData(uid, 1, status);
		}
		
		// The manager is asked for type 1, but the returned type is checked again; any other type
		// raises NoRecordException naming the uid and the actual type.
		if (textDto.getTextType() == 1)
		{
			return new PandidDataDto(textDto);
		}
		
		throw new NoRecordException("Record with key " + uid + " not a P&ID, type is " + textDto.getTextType());
	}
	
	
	/** Get the released P & Id for the given owner
	 */
	@Override
	public PandidDataDto getPandid(String owner, String uid) throws Exception
	{
		VersionedTextDataManager dataManager = new VersionedTextDataManager();
		// Asks for type 1 at status 1 for this owner; viewPublishedPandid makes the same request.
		TextDataDto textDto = dataManager.getTextDataForOwner(uid, 
												1, 
												1, owner);
		
		if (textDto.getTextType() == 1)
		{
			return new PandidDataDto(textDto);
		}
		
		throw new NoRecordException("Not a P&ID, type is " + textDto.getTextType());
	}
	


	@Override
	public void savePandid(String owner, String uid, int version, String newContent, Integer newStatus) throws Exception {
		// Only content, uid, type, version and owner are set on the record, and newStatus is
		// handed to saveTextData unchanged as a boxed Integer.
		m_log.info("Save " + uid + "/" + version);
		
		VersionedTextDataManager dataManager = new VersionedTextDataManager();
		TextDataDto textData = new TextDataDto();
		textData.setTextData(newContent);
		textData.setUid(uid);
		textData.setTextType(1);
		textData.setVersion(version);
		textData.setOwnerId(owner);
		
		dataManager.saveTextData(textData, newStatus);
	}




	@Override
	public TextAttributesDto[] listPandid(String owner, boolean owned) throws TransientException {
		VersionedTextDataManager dataManager = new VersionedTextDataManager();
		// The owned flag and the user go to the manager unchanged, with the listing limited to
		// type 1.
		return dataManager.listTextData(owner, owned, 1);
	}




	@Override
	public void abandonEditPandid(String owner, String uid, int version) throws Exception {
		VersionedTextDataManager dataManager = new VersionedTextDataManager();
		// Drops the owner's edit of this version of a type 1 document.
		dataManager.abandonEdit(uid, 1, version, owner);
	}




	@Override
	public void archivePandind(String owner, String uid) throws Exception {
		VersionedTextDataManager dataManager = new VersionedTextDataManager();
		// Archives by uid and owner with no version, unlike release and abandon.
		dataManager.archiveDocument(uid, 1, owner);
	}




	@Override
	public void releasePandid(String owner, String uid, int version) throws Exception {
		VersionedTextDataManager dataManager = new VersionedTextDataManager();
		// Publishes the given version of the document for this owner.
		dataManager.publishDocument(uid, 1, version, owner);
	}




	@Override
	public PandidDataDto viewPublishedPandid(String owner, String uid) throws Exception {
		VersionedTextDataManager dataManager = new VersionedTextDataManager();
		// Same lookup and type check as getPandid(owner, uid).
		TextDataDto textDto = dataManager.getTextDataForOwner(uid, 
												1, 
												1, owner);
		
		if (textDto.getTextType() == 1)
		{
			return new PandidDataDto(textDto);
		}
		
		throw new NoRecordException("Not a P&ID, type is " + textDto.getTextType());
	}
}
