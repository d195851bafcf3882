package com.ibm.frmwks.industrial.lcm.helper;

import com.ibm.frameworks.industrial.diagram.IICDocumentHandlerRemote;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.vo.ZipFileDefinition;
import com.ibm.frameworks.industrial.zipfile.ZipFileCreateHelper;
import com.ibm.frwks.industrial.lcm.IndFrwksSolLCMAssetVO;
import com.ibm.util.persistence.dto.TextBinaryDataDto;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Stores RDF asset data either through the LCM service or, when configured, as a zipped document
 * in the remote document handler.
 */
public class IndFrwksDocumentHandlerHelper {

	public final static String PREFIX_SUCCESS = "Success ";
	public final static String PREFIX_FAILED = "Failed ";

	private static final String CLASS_NAME = IndFrwksDocumentHandlerHelper.class
			.getCanonicalName();

	private static final Logger logger = Logger.getLogger(CLASS_NAME);
	private static IndFrwksDocumentHandlerHelper instance = null;

	/**
	 * Creates, if necessary, and returns the instance of this class
	 * 
	 * @return Current instance of IndFrwksDocumentHandlerHelper
	 */
	public static IndFrwksDocumentHandlerHelper getInstance() {
		// Lazy creation without synchronization; concurrent first calls can each build their own
		// instance.
		if (instance == null)
			instance = new IndFrwksDocumentHandlerHelper();

		return instance;
	}

	/**
	 * Private logic to determine if some input string is valid
	 * 
	 * @param str
	 */
	private boolean isNonBlank(String str) {
		if (str != null && str.trim().length() > 0)
			return true;
		else
			return false;
	}

	/**
	 * Method to save a particular RDF data asset
	 * 
	 * @param assetName
	 * @param userID
	 * @param assetType
	 * @param assetContents
	 */
	public TextBinaryDataDto saveRDFArtifactData(String assetName,
			String userID, String assetType, String assetContents) {
		TextBinaryDataDto tbdd = null;

		// Only the length of the contents is logged, not the contents themselves.
		logger.entering(CLASS_NAME, "saveRDFArtifactData", new Object[] {
				assetName, userID,
				assetContents == null ? 0 : assetContents.length() });

		/**
		 * Aquire extended messages to see if we should output to document
		 * handler or not
		 */
		String str = MessageHelper.getFormattedMessage(MessageHelper.solLCM,
				"RDFtoDocumentHandler", null);

		/**
		 * We have now aquired our extended message for RDFtoDocumentHandler
		 * property so lets check to see if we need to go down the Document
		 * handler path or not.
		 * 
		 * NOTE: If no configuration data exists default behavior is to call the
		 * LCM service for posting of data down assets rather than document
		 * handler.
		 */
		if (str == null || !Boolean.parseBoolean(str)) {

			// Default path: taken when the RDFtoDocumentHandler message is missing or is anything
			// other than "true", ignoring case.
			IndFrwksSolLCMService lcmService = new IndFrwksSolLCMService();
			IndFrwksSolLCMAssetVO rslt = lcmService.saveArtifactData(assetName,
					assetContents, assetType);

			tbdd = new TextBinaryDataDto();
			tbdd.setOperationStatus(rslt.getAssetCreationStatus());
			int cnt;
			try {
				// A version that does not parse as an integer is reported as version 1.
				cnt = Integer.parseInt(rslt.getAssetVersion());
			} catch (Exception e) {
				cnt = 1;
			}
			tbdd.setVersion(cnt);
			tbdd.setUid(rslt.getAssetID());
		} else {

			/**
			 * Check input parameters to ensure they are valid, if so save them
			 * via the document handler, otherwise a real operation status
			 * message is formulated.
			 */
			if (isNonBlank(assetName) && isNonBlank(assetContents)) {
				try {
					// Compress data
					byte data[] = compressData(assetName, assetContents.getBytes("UTF-8"));

					// Get reference to document handler
					IICDocumentHandlerRemote dhr = getDiagramFacade();

					// Call into document handler and create new document
					String uid = dhr.createDocument(assetName, userID, "n/a",
							1, 8, data);

					// Get created document from document handler
					tbdd = dhr.getJViewDiagramById(uid);

					// Set operation status of created document
					tbdd.setOperationStatus(PREFIX_SUCCESS);

					// Release the created document
					dhr.releaseDocument(uid, tbdd.getOwnerId(),
							tbdd.getVersion(), tbdd.getTextType());

				} catch (Exception e) {
					// assetContents is known non-blank here, so taking its length cannot throw.
					logger.logp(Level.SEVERE, CLASS_NAME, "saveRDFArtifactData", "Exception occured: " + e.toString(),
							new Object[] { assetName, userID, assetContents.length()});

					/*
					 * Setup tbdd taking into consideration. If the tbdd was
					 * partially configured it's actually incorrect so we create
					 * an entirely new one.
					 */
					tbdd = new TextBinaryDataDto();
					// Failures are reported through the returned status text rather than thrown,
					// so callers must check for the "Failed " prefix.
					tbdd.setOperationStatus(PREFIX_FAILED + e.toString());
					tbdd.setDescription(assetName);
					tbdd.setVersion(1);
				}
			} else {

				/**
				 * Invalid call so create new tbdd where operation status is
				 * formed to express why operation did not occur
				 */
				tbdd = new TextBinaryDataDto();
				// The returned DTO carries the rejected contents back as UTF-8 bytes so the caller
				// can see what was refused.
				tbdd.setOperationStatus(PREFIX_FAILED
						+ " Invalid parameters passed on saveRDFArtifactData call.");
				tbdd.setDescription(assetName);
				try {
					tbdd.setTextData(assetContents == null ? null
							: assetContents.getBytes("UTF-8"));
				} catch (UnsupportedEncodingException uee) {
					tbdd.setTextData(assetContents.getBytes());
				}
				tbdd.setVersion(1);
			}
		}

		logger.exiting(CLASS_NAME, "saveRDFArtifactData", null);

		return tbdd;
	}

	/**
	 * Compress the data
	 * 
	 * @param assetName
	 * @param data
	 * @throws Exception
	 */
	public byte[] compressData(String assetName, byte[] data) throws Exception {
		// Returns the bytes of a temporary jar holding the data as its single entry named "Data".
		byte[] rslt = data;

		logger.entering(CLASS_NAME, "compressData", new Object[] { assetName,
				data.length });

		try {
			// Save data into zip file
			String fileName = writeDataToZipFile(data);

			FileInputStream fis = new FileInputStream(fileName);
			// Assumes available() reports the whole file size and that a single read fills the
			// array, which holds for a local file that is not being written to.
			rslt = new byte[fis.available()];
			fis.read(rslt);

			fis.close();
			File fle = new File(fileName);
			// The temporary jar is deleted only after a successful read; an exception before this
			// point leaves it on disk.
			fle.delete();
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASS_NAME, "compressData",
					"Exception occured: " + e.toString(), new Object[] {
							assetName, data.length });
			throw e;
		}

		logger.exiting(CLASS_NAME, "compressData", rslt.length);

		return rslt;
	}

	private String writeDataToZipFile(byte[] data) throws Exception {
		ArrayList<ZipFileDefinition> files = new ArrayList<ZipFileDefinition>();
		UUID uid = UUID.randomUUID();

		String wasInstallRoot = System.getProperty("was.install.root");
		// A random UUID gives each call its own file name; if the was.install.root property is
		// unset, the path starts with "null".
		String zipFileName = wasInstallRoot + System.getProperty("file.separator") + uid.toString() + ".zip";

		ZipFileDefinition zfd = new ZipFileDefinition();
		zfd.setFileName("Data");
		zfd.setFileContents(data);

		files.add(zfd);

		// Write files to jar file
		ZipFileCreateHelper.writeOutputToZipFile(zipFileName, files);
		return zipFileName;

	}

	/**
	 * Look up the remote document handler through JNDI.
	 * 
	 * @return Document handler reference, or null if the lookup fails
	 */
	public IICDocumentHandlerRemote getDiagramFacade() {
		// Returns null when the lookup fails, so callers that dereference the result without
		// checking will get a NullPointerException.
		Object reference = null;
		IICDocumentHandlerRemote diagramFacade = null;
		
		String documentsStr = null;
		try {
			documentsStr = MessageHelper.getFormattedDebugMessage(MessageHelper.solLCM, "documents", null);
		} catch (Exception e) {
			// The built-in JNDI name is used both when reading the configured name throws and when
			// that name is blank.
			documentsStr = "cell/clusters/IICCltSvcs/ejb/IICPnidFacade";
		}
		try {
			if (documentsStr == null || documentsStr.trim().length() < 1)
				documentsStr = "cell/clusters/IICCltSvcs/ejb/IICPnidFacade";

			Context ic = new InitialContext();

			reference = ic
					.lookup(documentsStr);
			// narrow is required so that an RMI-IIOP reference can be cast to the remote
			// interface.
			diagramFacade = (IICDocumentHandlerRemote) PortableRemoteObject
					.narrow(reference, IICDocumentHandlerRemote.class);
		} catch (NamingException e) {
			logger.log(Level.SEVERE, e.getMessage(), e);
		}

		return diagramFacade;
	}

}
