/*
 * Wraps the asset repository for solution life-cycle work. Each public method opens its own
 * connection with AssetRepository.connect, makes one or a few repository calls, and maps
 * repository assets to IndFrwksSolLCMAssetVO through toVO and toVOs. Methods that return a VO
 * build a new one with copy or toVO and then set the status the repository reports, so no input VO
 * is changed. deleteAsset, addContainedAsset and addArtifact rethrow repository RuntimeExceptions
 * as CommandException; versionNewAsset instead reports the failure in the returned status.
 */
package com.ibm.frwks.industrial.lcm;

import com.ibm.exception.CommandException;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import appserver.ram.AssetRepository;

/**
 * Solution life-cycle facade: versions assets and their artifacts into the asset repository and
 * lists, deletes and bundles them. Every call signs in with the user name and password it is given.
 */
public class IndFrwksSolLifeCycleManagerFacadeBean implements SessionBean {

	private static final long serialVersionUID = 3206093459760846164L;
	private static final String CLASS_NAME = IndFrwksSolLifeCycleManagerFacadeBean.class.getCanonicalName();
	private static final Logger logger = Logger.getLogger(CLASS_NAME);

	private SessionContext mySessionCtx;

	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}

	public void ejbCreate() throws CreateException {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	/**
	 * Checks in a new version of the asset. The result carries the repository's id and status; a
	 * refused check-in comes back with a "Failed " status and no id.
	 */
	public IndFrwksSolLCMAssetVO versionNewAsset(IndFrwksSolLCMAssetVO asset, String userName, String pwd) throws CommandException {
		// The result starts as a copy, so after a failed put it still carries the input's own
		// asset id, and only the status shows the failure.
		IndFrwksSolLCMAssetVO rslt = copy(asset);
		// The connect call sits outside the try, so a failure to connect is not turned into a
		// status.
		AssetRepository repository = AssetRepository.connect(userName, pwd);
		try {
			AssetRepository.Asset a = repository.put(asset.getAssetName(), asset.getAssetType(), asset.getAssetVersion(), asset.getAssetDesc());
			rslt.setAssetID(a.id);
			rslt.setAssetCreationStatus(repository.getStatus());
		} catch (RuntimeException e) {
			logger.logp(Level.SEVERE, CLASS_NAME, "versionNewAsset", e.getMessage(), e);
			rslt.setAssetCreationStatus(IndFrwksSolLCMAssetVO.PREFIX_FAILED + e.getMessage());
		}
		return rslt;
	}

	/** Attaches the file (a path or a URL) to the asset version, under the file's name. */
	public IndFrwksSolLCMAssetVO uploadArtifact(IndFrwksSolLCMAssetVO asset, String artifactPath, String userName, String pwd) throws CommandException {
		byte[] content;
		String artifactName;
		try {
			File file = new File(artifactPath);
			// An existing local file is used first; anything else is taken as a URL, so a path
			// that is neither gives a MalformedURLException and then a CommandException.
			if (file.exists()) {
				content = Files.readAllBytes(file.toPath());
				artifactName = file.getName();
			} else {
				URL url = new URL(artifactPath);
				InputStream in = url.openStream();
				content = readAll(in);
				in.close();
				// The name is the last segment of the URL path; for example, /a/b/model.zip gives
				// model.zip, and a query string is not part of getPath.
				artifactName = new File(url.getPath()).getName();
			}
		} catch (Exception e) {
			// A read failure from a file or a URL is reported the same way, with the cause's
			// toString appended.
			throw new CommandException("Cannot read artifact " + artifactPath + ": " + e);
		}
		return addArtifact(asset, artifactName, content, userName, pwd);
	}

	/** Attaches the text as the asset's artifact, named after the asset. */
	public IndFrwksSolLCMAssetVO uploadArtifactData(IndFrwksSolLCMAssetVO asset, String artifactData, String userName, String pwd) throws Exception {
		return addArtifact(asset, asset.getAssetName(), artifactData.getBytes("UTF-8"), userName, pwd);
	}

	public IndFrwksSolLCMAssetVO[] listAssetByType(String assetType, String userName, String pwd) throws CommandException {
		// Passes "*" as the name, where listAssetByTypeAndName passes the caller's name; an empty
		// search result gives an empty array.
		return toVOs(AssetRepository.connect(userName, pwd).search(assetType, "*"));
	}

	public IndFrwksSolLCMAssetVO[] listAssetByTypeAndName(String assetType, String assetName, String userName, String pwd) throws CommandException {
		return toVOs(AssetRepository.connect(userName, pwd).search(assetType, assetName));
	}

	public String[] getAssetVersions(IndFrwksSolLCMAssetVO asset, String userName, String pwd) throws CommandException {
		return AssetRepository.connect(userName, pwd).versions(asset.getAssetID()).toArray(new String[0]);
	}

	/** Deletes the asset's version; without force an asset another one contains is kept. */
	public void deleteAsset(IndFrwksSolLCMAssetVO asset, boolean force, String userName, String pwd) throws CommandException {
		try {
			// Only RuntimeExceptions are rewrapped, keeping the message but not the cause.
			AssetRepository.connect(userName, pwd).delete(asset.getAssetID(), asset.getAssetVersion(), force);
		} catch (RuntimeException e) {
			throw new CommandException(e.getMessage());
		}
	}

	/** Adds the asset with the given id to the solution bundle's version. */
	public IndFrwksSolLCMAssetVO addContainedAsset(IndFrwksSolLCMAssetVO solBundle, String assetID, String userName, String pwd) throws CommandException {
		AssetRepository repository = AssetRepository.connect(userName, pwd);
		try {
			repository.addContained(solBundle.getAssetID(), solBundle.getAssetVersion(), assetID);
			// The bundle is read back after the add, so the result shows the repository's state,
			// including the newly contained id.
			AssetRepository.Asset bundle = repository.get(solBundle.getAssetID(), solBundle.getAssetVersion());
			IndFrwksSolLCMAssetVO rslt = toVO(bundle);
			List<AssetRepository.Asset> contained = new ArrayList<AssetRepository.Asset>();
			for (String id : bundle.contained) {
				// Each contained asset is fetched with a null version, unlike the bundle, which is
				// read by its own version.
				contained.add(repository.get(id, null));
			}
			// toVO leaves containedAssets unset, so the list is set here.
			rslt.setContainedAssets(toVOs(contained));
			rslt.setAssetCreationStatus(repository.getStatus());
			return rslt;
		} catch (RuntimeException e) {
			throw new CommandException(e.getMessage());
		}
	}

	private IndFrwksSolLCMAssetVO addArtifact(IndFrwksSolLCMAssetVO asset, String artifactName, byte[] content, String userName, String pwd) throws CommandException {
		AssetRepository repository = AssetRepository.connect(userName, pwd);
		try {
			// A failed add throws before any result is built, unlike versionNewAsset, which
			// returns a failure status.
			repository.addArtifact(asset.getAssetID(), asset.getAssetVersion(), artifactName, content);
		} catch (RuntimeException e) {
			throw new CommandException(e.getMessage());
		}
		IndFrwksSolLCMAssetVO rslt = copy(asset);
		rslt.setAssetCreationStatus(repository.getStatus());
		return rslt;
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		// Reads until read returns -1 at end of stream; with a non-empty buffer, read does not
		// return 0, so the loop ends only there.
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static IndFrwksSolLCMAssetVO copy(IndFrwksSolLCMAssetVO asset) {
		IndFrwksSolLCMAssetVO vo = new IndFrwksSolLCMAssetVO();
		vo.setAssetID(asset.getAssetID());
		vo.setAssetName(asset.getAssetName());
		vo.setAssetDesc(asset.getAssetDesc());
		vo.setAssetType(asset.getAssetType());
		vo.setAssetVersion(asset.getAssetVersion());
		// The input's containedAssets array is passed to the setter as it is; the creation status
		// is not copied, so each caller sets its own.
		vo.setContainedAssets(asset.getContainedAssets());
		return vo;
	}

	private static IndFrwksSolLCMAssetVO toVO(AssetRepository.Asset a) {
		IndFrwksSolLCMAssetVO vo = new IndFrwksSolLCMAssetVO();
		vo.setAssetID(a.id);
		vo.setAssetName(a.name);
		vo.setAssetDesc(a.description);
		vo.setAssetType(a.type);
		vo.setAssetVersion(a.version);
		return vo;
	}

	private static IndFrwksSolLCMAssetVO[] toVOs(List<AssetRepository.Asset> assets) {
		IndFrwksSolLCMAssetVO[] rslt = new IndFrwksSolLCMAssetVO[assets.size()];
		for (int i = 0; i < rslt.length; i++) {
			rslt[i] = toVO(assets.get(i));
		}
		return rslt;
	}
}
