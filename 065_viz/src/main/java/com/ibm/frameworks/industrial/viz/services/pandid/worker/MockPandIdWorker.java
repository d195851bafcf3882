/*
 * Stands in for the database worker by keeping each P&ID's content in a text file under C:\temp
 * whose name is built from its uid, with no attributes saved. Create writes a new file keyed by
 * the current time, get reads the file back into a DTO with fixed placeholder attributes, and save
 * overwrites the file; each other operation throws an exception.
 */
package com.ibm.frameworks.industrial.viz.services.pandid.worker;

import com.ibm.exception.TransientException;
import com.ibm.frameworks.industrial.viz.services.pandid.dto.PandidDataDto;
import com.ibm.util.persistence.dto.TextAttributesDto;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.logging.Logger;

/** mock of sort for testing
 *
 */
public class MockPandIdWorker implements IPandidManager {

	Logger	m_log = Logger.getLogger(getClass().getName());
	
	public MockPandIdWorker() {
		super();
	}

	/**
	 * Builds the file path for a uid and compares its canonical parent folder with that of a
	 * reference name in C:\temp. For example, uid "42" gives C:\temp\Pandid42.txt, whose parent
	 * matches, while a uid whose separators or ".." move the file to another folder fails with
	 * IOException. Used by get and save.
	 */
	private static File stashFile(String uid) throws IOException {
		File stash = new File ("C:\\temp\\Pandid"+uid+".txt");
		File folder = new File ("C:\\temp\\Pandid.txt").getCanonicalFile().getParentFile();
		if (!folder.equals(stash.getCanonicalFile().getParentFile()))
			throw new IOException("Invalid Pandid " + uid);
		return stash;
	}

	@Override
	public String createPandid(String owner, String label, String rsmUid, String pandid)
			throws Exception {
		if (null == label || 0 == label.length())
			throw new Exception("Must specify a Pandid Label");
			
		//this is a simple mock implementation!
		
		String uid = "" + new Date().getTime();
		// The uid is the current time in milliseconds written as a decimal string, so two creates
		// in the same millisecond produce the same name; the exists check makes the second one
		// fail instead of overwriting the first.
		File stash = new File ("C:\\temp\\Pandid"+uid+".txt");		
		if (stash.exists())
			throw new Exception ("Pandid  unexpectedly exists - try again");
		
		// Content is written as-is; PrintWriter.print writes the text "null" when pandid is null.
		PrintWriter out = new PrintWriter( new FileOutputStream(stash) );
		out.print(pandid);
		out.close();
		
		// rsmUid is only logged, never stored.
		if (null != rsmUid)
			m_log.warning("Mock implementation does not associate P&ID with nodes");
		
		return uid;
	}

	@Override
	public PandidDataDto getPandid(String owner, String uid, int status, boolean forEdit) throws Exception
	{
		File stash = stashFile(uid);		
		if (!stash.exists())
			throw new Exception ("Pandid " + uid+" does not exists");
		
		FileReader in = new FileReader(stash);
		
		// Reads up to 10 characters per call and appends only positive counts, ending when read
		// returns -1 at end of file.
		char[] buffer = new char[10];
		StringBuffer data = new StringBuffer();
		int len = 0;
		while (len != -1)
		{
			len = in.read(buffer);
			if (len > 0)
				data.append(buffer, 0, len);
		}
		
		// Only content, owner and uid come from the file or the call; the label, a null rsmuid and
		// status 2 are fixed, and the timestamp is the time of this read, whatever status or
		// forEdit were requested.
		PandidDataDto dto = new PandidDataDto();
		dto.setContent(data.toString());
		dto.setLabel("DummyLabel");
		dto.setOwner(owner);
		dto.setLastupdated(new Date());
		dto.setRsmuid(null);
		dto.setStatus(2);
		dto.setUid(uid);
		
		
		return dto;
	}

	@Override
	public void savePandid(String owner, String uid, int version,
			String newContent, Integer getStatus) throws Exception {
		// The file must already exist, so saving cannot create a document.
		File stash = stashFile(uid);		
		if (!stash.exists())
			throw new Exception ("Pandid " + uid+" does not exists");
		
		// The old file is deleted and rewritten with only the new content; version and getStatus
		// are not used.
		stash.delete();
		
		PrintWriter out = new PrintWriter( new FileOutputStream(stash) );
		out.print(newContent);
		out.close();
		
	}

	
	

	/* (non-Javadoc)
	 * @see com.ibm.frameworks.industrial.viz.services.pandid.worker.IPandidManager#listPandid(java.lang.String, boolean)
	 */
	@Override
	public TextAttributesDto[] listPandid(String user, boolean owned)
			throws TransientException {
		throw new TransientException("Not implmented");
	}

	@Override
	public void abandonEditPandid(String userName, String uid, int version)
			throws Exception {
		throw new Exception("Not implmented");	
	}

	@Override
	public void archivePandind(String userName, String uid)
			throws Exception {
		throw new Exception("Not implmented");
	}

	@Override
	public void releasePandid(String userName, String uid, int version)
			throws Exception {
		throw new Exception("Not implmented");
	}



	/* (non-Javadoc)
	 * @see com.ibm.frameworks.industrial.viz.services.pandid.worker.IPandidManager#viewPublishedPandid(java.lang.String, java.lang.String)
	 */
	@Override
	public PandidDataDto viewPublishedPandid(String user, String uid)
			throws Exception {
		throw new Exception("Not implmented");
	}

	/* (non-Javadoc)
	 * @see com.ibm.frameworks.industrial.viz.services.pandid.worker.IPandidManager#copyPandid(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public String copyPandid(String user, String label, String rsmUid,	String content) throws Exception {
		throw new Exception("Not implmented");
	}

	/* (non-Javadoc)
	 * @see com.ibm.frameworks.industrial.viz.services.pandid.worker.IPandidManager#getPandid(java.lang.String, java.lang.String)
	 */
	@Override
	public PandidDataDto getPandid(String user, String uid)
			throws Exception {
		throw new Exception("Not implmented");
	}

}
