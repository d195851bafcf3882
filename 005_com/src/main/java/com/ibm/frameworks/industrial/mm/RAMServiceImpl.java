package com.ibm.frameworks.industrial.mm;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.mm.unmapped.Parameters;
import com.ibm.frameworks.industrial.mm.unmapped.UnmappedTagProcessException;
import com.ibm.frmwks.industrial.lcm.helper.IndFrwksSolLCMWebHelper;
import com.ibm.frwks.industrial.lcm.IndFrwksSolLCMAssetVO;
import com.ibm.util.EncodeString;
import com.ibm.websphere.bo.BOFactory;
import com.ibm.websphere.sca.ServiceManager;

import commonj.sdo.DataObject;

import java.io.File;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.logging.Logger;

/**
 * WBI Service Implementation
 * "RAMServiceImpl"
 */
public class RAMServiceImpl {

  private static final String COPYRIGHT = "(C) Copyright Example Vendor 2007, 2008.";

  public static final String ASSET_TYPE_RSMSRC_SUFFIX = "_input";
  public static final String ASSET_TYPE_FULL_RDF_SUFFIX = "_fullRDF";
  public static final String ASSET_TYPE_INCREMENTAL_RDF_SUFFIX = "_incRDF";
  
  private static Logger logger = Logger.getLogger(RAMServiceImpl.class.getName());

    
  // Use this utility method to get a reference to the service component from within the implementation business logic...
  private Object getMyService () {
    return ServiceManager.INSTANCE.locateService("self");
  }
    

  /**
   *  Version/store all artifacts into RAM
   *
   * @param String subUnit - subunit used to name the assets
   * @param String sourceFile - full filename path for source file
   * @param String fullRdfFile - full filename path for fullRdf file
   * @param String incrementalRdfFile - full filename path for incremental RDF file
   * @return DataObject RAMAssetInfo
   **/
  public DataObject saveArtifacts(String subUnit, String sourceFile, String fullRdfFile, String incrementalRdfFile) {
    DataObject fullRamAssetInfo = null;
    DataObject ramAssetInfo = null;
    
    String userid = MessageHelper.getFormattedMessage(MessageHelper.solLCM, "RAM_User", null);   // get shortname
    String password = MessageHelper.getFormattedMessage(MessageHelper.solLCM, "RAM_Password", null);  // get encoded password
    
    // The stored password is only decoded when a real value came back; the lookup's "Key Not
    // Found" marker and blank values are passed through unchanged.
    if (password != null && password.length() > 0 && ! "Key Not Found".equalsIgnoreCase(password) ) {
      password = EncodeString.decodeString(password);
    }
  
    // Each artifact is versioned only when its path is non-empty, so any subset of the three files
    // may be saved.
    if ( sourceFile != null && ! "".equals(sourceFile) ) {
      ramAssetInfo = saveArtifactOrig(subUnit + ASSET_TYPE_RSMSRC_SUFFIX, subUnit + ASSET_TYPE_RSMSRC_SUFFIX, "RSM_Source", sourceFile, userid, password);
    }
    if ( fullRdfFile != null && ! "".equals(fullRdfFile) ) {
      fullRamAssetInfo = saveArtifactOrig(subUnit + ASSET_TYPE_FULL_RDF_SUFFIX, subUnit + ASSET_TYPE_FULL_RDF_SUFFIX, "Full_RDF", fullRdfFile, userid, password);
    }
    if ( incrementalRdfFile != null && ! "".equals(incrementalRdfFile) ) {
        // This overwrites the result of the source save, so when both source and incremental files
        // are given, only the incremental asset info can be returned.
        ramAssetInfo = saveArtifactOrig(subUnit + ASSET_TYPE_INCREMENTAL_RDF_SUFFIX, subUnit + ASSET_TYPE_INCREMENTAL_RDF_SUFFIX, "Incremental_RDF", incrementalRdfFile, userid, password);
    }
    
    // return full RDF asset if saved, otherwise the last other saved asset
    if ( fullRamAssetInfo != null) {
      return fullRamAssetInfo;
    } else {
      return ramAssetInfo;
    }
  }

  
  /**
   *  Version/store a single artifact into RAM
   *
   * @param String subUnit - subunit to name the file, if needed
   * @param String file - full filename path for file to store into RAM as a version
   * @param String assetType - type of file to store into RAM (e.g. 'Full_RDF', 'Incremental_RDF', 'RSM_Source')
   * @return DataObject RAMAssetInfo, or null on failure
   **/
  public DataObject saveArtifact(String subUnit, String file, String assetType) {

	DataObject ramAssetInfo = null;

    if ( file == null || "".equals(file) ) {
      logger.info("saveArtifact: empty or null filename received, returning");
      return null;
    }
    
    // Looked up before the type is validated; getFileNameSuffix returns null for null or unknown
    // types, which the next check rejects.
    String suffix = getFileNameSuffix(assetType);
    
    if ( assetType == null || "".equals(assetType) || suffix == null ) {
      logger.severe("saveArtifact: invalid filetype [" + assetType + "], exiting");
      return null;
    }

    File inputFile = new File(file);
    
    // Checked before contacting RAM so an unreadable file fails fast with null instead of
    // producing an empty version.
    if ( ! inputFile.exists() || ! inputFile.canRead() ) {
      logger.severe("saveArtifact: unable to read file [" + file + "], exiting");
      return null;
    }

    String userid = MessageHelper.getFormattedMessage(MessageHelper.solLCM, "RAM_User", null);   // get shortname
    String password = MessageHelper.getFormattedMessage(MessageHelper.solLCM, "RAM_Password", null);  // get encoded password
    
    if (password != null && password.length() > 0 && ! "Key Not Found".equalsIgnoreCase(password) ) {
      password = EncodeString.decodeString(password);
    }
    
    IndFrwksSolLCMAssetVO asset = new IndFrwksSolLCMAssetVO();
    IndFrwksSolLCMWebHelper helper = new IndFrwksSolLCMWebHelper(); 

    IndFrwksSolLCMAssetVO[] assetList = (IndFrwksSolLCMAssetVO[]) null;
    String[] versionList = (String[]) null;
    IndFrwksSolLCMAssetVO outputAssetVO = null;
    
    
    // Asset names come from the configured name format plus the type suffix, e.g. subUnit "A1"
    // with the default format and Full_RDF gives "A1_fullRDF".
    String assetName = getAssetName(subUnit, suffix);
    
    asset.setAssetName(assetName);

    // the file name is used as the asset description
    asset.setAssetDesc(inputFile.getName());
    
    asset.setAssetType(assetType);

    // see if asset exists
    assetList = helper.listAssetsByNameAndType(asset.getAssetType(), asset.getAssetName(), userid, password);

    // New assets always start at "1.0"; later saves bump the highest existing version by one.
    if ( assetList.length == 0 ) {
      // first revision, start version #
      asset.setAssetVersion("1.0");
      logger.info("saveArtifact - creating version 1.0 for " + assetName);
      
      outputAssetVO = helper.versionAssetWithArtifact(asset, file, userid, password);

    } else {
      // existing file, pull newest version number
      versionList = helper.getAllVersionsOfAsset(assetList[0], userid, password);
      // The sort is lexicographic on strings, so the newest version is chosen by numeric value
      // below rather than by sort position.
      Arrays.sort(versionList);
      
      float versionFloat = 0;
      // Versions are parsed as floats, so minor parts are kept but only the whole number is
      // bumped, e.g. "2.0" becomes "3.0". Any non-numeric version string throws
      // NumberFormatException.
      versionFloat = getNewestVersion(versionList);
      versionFloat = versionFloat + 1;

      String versionStr = "";
      versionStr = new Float(versionFloat).toString();
      asset.setAssetVersion(versionStr);
      logger.info("saveArtifact - new version for " + assetName + " is " + versionStr);

      outputAssetVO = helper.versionAssetWithArtifact(asset, file, userid, password);
    }

    // move asset vo to RAMAssetInfo object
    if (outputAssetVO != null) {
      logger.info("saveArtifact: " + outputAssetVO.getAssetName() + " (" + outputAssetVO.getAssetType() + ") version " + outputAssetVO.getAssetVersion() + " versioned into RAM.");
      
      BOFactory factoryService = (BOFactory) ServiceManager.INSTANCE.locateService("com/ibm/websphere/bo/BOFactory");
      ramAssetInfo =  factoryService.create("http://IndFrwksModelManagementFlows/com/ibm/frameworks/industrial/mm", "RAMAssetInfo");
      ramAssetInfo.setString("name", outputAssetVO.getAssetName());
      ramAssetInfo.setString("desc", outputAssetVO.getAssetDesc());
      ramAssetInfo.setString("assetType", outputAssetVO.getAssetType());
      ramAssetInfo.setString("version", outputAssetVO.getAssetVersion());
    } else {
      logger.severe("saveArtifact: unable to save " + asset.getAssetName() + " (" + asset.getAssetType() + ") version " + asset.getAssetVersion() + " to RAM.");
    }

    return ramAssetInfo;
  }


  /**
   *  Version/store a single artifact into RAM
   *
   * @param String name
   * @param String desc
   * @param String assetType (e.g. 'Full_RDF', 'Incremental_RDF', 'RSM_Source')
   * @param String file - full filename path
   * @return DataObject RAMAssetInfo
   *
   */
  protected DataObject saveArtifactOrig(String name, String desc, String assetType, String file, String userid, String password) {
    
    IndFrwksSolLCMAssetVO asset = new IndFrwksSolLCMAssetVO();
    IndFrwksSolLCMWebHelper helper = new IndFrwksSolLCMWebHelper(); 

    IndFrwksSolLCMAssetVO[] assetList = (IndFrwksSolLCMAssetVO[]) null;
    String[] versionList = (String[]) null;
    
    IndFrwksSolLCMAssetVO outputAssetVO = null;
    
    asset.setAssetDesc(desc);
    asset.setAssetName(name);
    asset.setAssetType(assetType);

    // see if asset exists
    assetList = helper.listAssetsByNameAndType(asset.getAssetType(), asset.getAssetName(), userid, password);

    if ( assetList.length == 0 ) {
      // first revision, start version #
      asset.setAssetVersion("1.0");
      logger.info("saveArtifact - creating version 1.0 for " + name);
      
      outputAssetVO = helper.versionAssetWithArtifact(asset, file, userid, password);

    } else {
      // existing file, pull newest version number
      versionList = helper.getAllVersionsOfAsset(assetList[0], userid, password);
      Arrays.sort(versionList);
      
      float versionFloat = 0;
      versionFloat = getNewestVersion(versionList);
      versionFloat = versionFloat + 1;

      String versionStr = "";
      versionStr = new Float(versionFloat).toString();
      asset.setAssetVersion(versionStr);
      logger.info("saveArtifact - new version for " + name + " is " + versionStr);

      outputAssetVO = helper.versionAssetWithArtifact(asset, file, userid, password);
    }
    
    if (outputAssetVO == null) {
      logger.severe("saveArtifact: unable to save " + name + " (" + asset.getAssetType() + ") version " + asset.getAssetVersion() + " to RAM.");
      return null;
    }

    logger.info("saveArtifact: " + name + " (" + asset.getAssetType() + ") version " + asset.getAssetVersion() + " versioned into RAM.");

    BOFactory factoryService = (BOFactory) ServiceManager.INSTANCE.locateService("com/ibm/websphere/bo/BOFactory");
    DataObject ramAssetInfo =  factoryService.create("http://IndFrwksModelManagementFlows/com/ibm/frameworks/industrial/mm", "RAMAssetInfo");
    ramAssetInfo.setString("name", asset.getAssetName());
    ramAssetInfo.setString("desc", asset.getAssetDesc());
    ramAssetInfo.setString("assetType", asset.getAssetType());
    ramAssetInfo.setString("version", asset.getAssetVersion());

    return ramAssetInfo;
  }

  private static float getNewestVersion(String[] versions) {
    float newest = (new Float (versions[0])).floatValue();
    for (int i = 1; i < versions.length; i++) {
      float v = (new Float (versions[i])).floatValue();
      if (v > newest) {
        newest = v;
      }
    }
    return newest;
  }

  /**
   * Maps the three known asset types to their name suffixes; any other value, including null,
   * yields null.
   */
  protected String getFileNameSuffix(String fileType) {
    
    String suffix = null;
    
    // determine asset name suffix for the type
    if ("RSM_Source".equals(fileType)) {
      suffix = ASSET_TYPE_RSMSRC_SUFFIX;
    } else if ("Full_RDF".equals(fileType)) {
      suffix = ASSET_TYPE_FULL_RDF_SUFFIX;
    } else if ("Incremental_RDF".equals(fileType)) {
      suffix = ASSET_TYPE_INCREMENTAL_RDF_SUFFIX;
    }
    
    return suffix;
  }

  /**
   * Format the file name using the format defined in PPB.Parameters (RAMNameFormat) and suffix passed in
   * or use the subUnit with the suffix if a problem occurs getting the name format
   * 
   * @param subUnit
   * @param suffix
   * @return asset name
   */
  protected String getAssetName(String subUnit, String suffix) {
    String nameFormat = null;
    String assetName = null;
    // The subunit is argument {0} of the configured MessageFormat pattern.
    Object[] values = {subUnit};

    try {
      nameFormat = Parameters.getString("RAMNameFormat");
      // A blank value or the "KEY NOT FOUND" marker, compared without regard to case, falls back
      // to "{0}", so the name is just the subunit.
      if ( nameFormat != null && ! "".equals(nameFormat) && ! "KEY NOT FOUND".equalsIgnoreCase(nameFormat) ) {
        logger.info("Using RAM name format from PPB.Parameters: " + nameFormat);
      } else {
        logger.info("Using default RAM name format");
        nameFormat = "{0}";
      }
    } catch (UnmappedTagProcessException e) {
      logger.info("Using default RAM name format");
      nameFormat = "{0}";
    }
    // MessageFormat treats single quotes and braces in the configured format specially, so a
    // malformed pattern throws IllegalArgumentException here.
    assetName = MessageFormat.format(nameFormat, values) + suffix;
    logger.info("RAM Asset name = [" + assetName + "]");
    
    return assetName;
  }

}
