package com.ibm.frmwks.industrial.lcm.helper;

import com.ibm.frwks.industrial.lcm.IndFrwksSolLCMAssetVO;

/**
 * The life-cycle helper as the model-management web service calls it: the artifact it versions
 * is always a file name.
 */
public class IndFrwksSolLCMWebHelper extends IndFrwksSolLCMHelper {

	/**
	 * Delegates to the five-argument overload, always passing true as its last flag.
	 */
	public IndFrwksSolLCMAssetVO versionAssetWithArtifact(
			IndFrwksSolLCMAssetVO assetVO, String fileName,
			String userName, String pwd) {
		return versionAssetWithArtifact(assetVO, fileName, userName, pwd, true);
	}
}
