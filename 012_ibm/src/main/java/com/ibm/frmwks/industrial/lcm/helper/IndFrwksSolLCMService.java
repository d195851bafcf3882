package com.ibm.frmwks.industrial.lcm.helper;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.message.helper.MessageInitializer;
import com.ibm.frwks.industrial.lcm.IndFrwksSolLCMAssetVO;
import com.ibm.util.EncodeString;

import java.io.File;
import java.util.logging.Logger;

/**
 * Save different types of assets into Rational Asset Manager.
 */
public class IndFrwksSolLCMService {
	private static final String COPYRIGHT = 
			"(C) Copyright Example Vendor 2007, 2008.";
	public static final String ASSET_TYPE_RSMSRC_SUFFIX = "_input";
	public static final String ASSET_TYPE_FULL_RDF_SUFFIX = "_fullRDF";
	public static final String ASSET_TYPE_INCREMENTAL_RDF_SUFFIX = "_incRDF";
	private static Logger logger = Logger.getLogger(IndFrwksSolLCMService.class.getName());
	
	/**
	 * The IndFrwksSolLCMService constructor.
	 */
	public IndFrwksSolLCMService(){
        // Check one of the messages to see if they are loaded.
        String userid = MessageHelper.getFormattedMessage(MessageHelper.solLCM, "RAM_User",null);
        // A null user id is taken to mean the messages are not loaded yet, so the default
        // initializer runs once here before any lookup in saveArtifact.
        if ( (userid == null) )
            MessageInitializer.getDefault(null);
	}
	
	/**
     * This method creates an asset and a new version of it.
     * 
     * @param assetName name of asset
     * @param assetContent    contents of the asset
     * @param assetType       asset type of the asset
     * @return an instance of IndFrwksSolLCMAssetVO that has pertinent information about the asset
     */
    public IndFrwksSolLCMAssetVO saveArtifact(String assetName,
                                              String assetContent,
                                              String assetType){
        // The description defaults to "name : type", for example "Plant : Full_RDF".
        return saveArtifact(assetName, assetContent,
                assetType, assetName + " : " + assetType, true); // by default assume file
    }
    
    /**
     * This method creates an asset and a new version of it.
     * 
     * @param assetName name of asset
     * @param assetData    data content of the asset
     * @param assetType       asset type of the asset
     * @return an instance of IndFrwksSolLCMAssetVO that has pertinent information about the asset
     */
    public IndFrwksSolLCMAssetVO saveArtifactData(String assetName,
                                                  String assetData,
                                                  String assetType){
        // by default assume data
    	return saveArtifact(assetName, assetData,
                assetType, assetName + " : " + assetType, false); 
    }
	
	/**
	 * This method creates an asset and a new version of it.
	 * 
	 * @param assetName name of asset
	 * @param assetContent    contents of the asset
	 * @param assetType       asset type of the asset
	 * @param assetDesc       description of the asset
	 * @return an instance of IndFrwksSolLCMAssetVO that has pertinent information about the asset
	 */
	public IndFrwksSolLCMAssetVO saveArtifact(String assetName,
			                                  String assetContent,
			                                  String assetType,
			                                  String assetDesc){
		return saveArtifact(assetName, assetContent,
                assetType, assetDesc, true); // by default assume file
	}
	/**
	 * This method creates an asset and a new version of it.
	 * 
	 * @param assetName name of asset
	 * @param assetData    data content of the asset
	 * @param assetType       asset type of the asset
	 * @param assetDesc       description of the asset
	 * @return an instance of IndFrwksSolLCMAssetVO that has pertinent information about the asset
	 */
	public IndFrwksSolLCMAssetVO saveArtifactData(String assetName,
			                                  String assetData,
			                                  String assetType,
			                                  String assetDesc){
        // by default assume data
		return saveArtifact(assetName, assetData,
                assetType, assetDesc, false); 
	}
	/**
	 * This method creates an asset and a new version of it.  No checking is done to
	 * ensure valid file types.
	 * @param assetName name of asset
	 * @param contentOrFileName    contents of the asset, if processing files, then should be absolute path name
	 * @param assetType       asset type of the asset
	 * @param assetDesc       description of the asset
	 * @param isFile      determines whether the contentOrFileName is a file
	 * @return an instance of IndFrwksSolLCMAssetVO that has pertinent information about the asset
	 */
	private IndFrwksSolLCMAssetVO saveArtifact(String assetName,
			                                  String contentOrFileName,
			                                  String assetType,
			                                  String assetDesc, boolean isFile){
		// ensure the data is not empty
		IndFrwksSolLCMAssetVO outputAssetVO = null;
		
		

        // Empty input is reported through the returned object's status instead of an exception, so
        // callers must check the status.
        if (contentOrFileName == null ||
            "".equals(contentOrFileName))
        { // error!! data not good.
            logger.info("saveArtifact: empty or null filename or contents received, returning");
            outputAssetVO= new IndFrwksSolLCMAssetVO();
            outputAssetVO.setAssetName( assetName);
            outputAssetVO.setAssetType( assetType);
            outputAssetVO.setAssetCreationStatus("Failed saveArtifact: empty or null filename or contents received, returning");
            return outputAssetVO;
        }
        // if file then make sure is exists and is readable
        if (isFile){
        	File inputFile = new File(contentOrFileName);
			// Only files are checked here; for data content the string itself is stored and no
			// file test applies.
			if ( !inputFile.exists() || !inputFile.canRead() )
			{ // error!!.
				logger.severe("saveArtifact: unable to read file ["+ contentOrFileName+"], exiting");
	            outputAssetVO= new IndFrwksSolLCMAssetVO();
	            outputAssetVO.setAssetName( assetName );
	            outputAssetVO.setAssetType( assetType );
	            outputAssetVO.setAssetCreationStatus("Failed saveArtifact: unable to read file ["+ contentOrFileName+"], exiting");
	            return outputAssetVO; 
	            
			}
        }
		String userid = MessageHelper.getFormattedMessage(MessageHelper.solLCM,  
                                                          "RAM_User",
                                                          null);
        String password = MessageHelper.getFormattedMessage(MessageHelper.solLCM,  
                                                            "RAM_Password",
                                                            null);
        // the configured password is stored encoded, decode it before use
        if ( ( password != null)&&(password.length() > 0) &&
           (!"Key Not Found".equalsIgnoreCase(password)) ) {
            password = EncodeString.decodeString(password);
        }
        
        IndFrwksSolLCMAssetVO asset = new IndFrwksSolLCMAssetVO();
        IndFrwksSolLCMHelper helper = new IndFrwksSolLCMHelper();
        IndFrwksSolLCMAssetVO[] assetList =  (IndFrwksSolLCMAssetVO[])null;
	    float largestVersion = 0;
        
        // check to see if the asset already exists by type and name
        String assetName2search = assetName;
      
       
        	asset.setAssetName( assetName2search );
        	asset.setAssetDesc( assetDesc );
            asset.setAssetType( assetType );
            // The search uses the asset's type and name, so assets with the same name but another
            // type are versioned separately.
            assetList = helper.listAssetsByNameAndType(asset.getAssetType(),
                                                       asset.getAssetName(),
                                                       userid,
                                                       password);
            
            // Any existing asset with this name and type, even one with an unusable version, makes
            // this a new version rather than a first version.
            if (assetList.length != 0){
               
                String assetVersion      = null;
                
                // get the largest version number for this asset instance
                for( IndFrwksSolLCMAssetVO aVO : assetList ){
                    if ( aVO != null) {
                        // determine the version
                        logger.info("saveArtifact - search of assets by type and name result: "+ aVO);
                        float aVersion;
                        try { 
                            assetVersion    = aVO.getAssetVersion();
                            aVersion        = Float.parseFloat(assetVersion);
                        }
                        catch (Exception e){
                            // A version that is null or not a number is treated as 0 instead of
                            // aborting the save, so it never wins the search for the largest
                            // version.
                            aVersion = 0;
                        }
        
                        if (largestVersion < aVersion){
                            largestVersion = aVersion;
                        }
                    }
                    
                }
                logger.info("saveArtifact - largestVersion: "+ largestVersion);
                
                // The new version is one more than the largest parsed version, so existing
                // versions "1.0" and "2.5" give "3.5"; unparsable versions count as 0, so if none
                // parse the new version is "1.0".
                largestVersion = largestVersion + 1; //create the next version
                        
                // set the new version number
                asset.setAssetVersion(Float.toString(largestVersion));
                
                logger.info("saveArtifact - new version for "+ assetName2search+" is "+ Float.toString(largestVersion));
                
                // create a new version of the asset
                outputAssetVO = helper.versionAssetWithArtifact(asset,
                                                              contentOrFileName,
                                                              userid,
                                                              password,
                                                              isFile);
            	        
            }
            else{	
            	 // the asset does not exist create it
                asset.setAssetVersion("1.0");
                logger.info("saveArtifact - creating version 1.0 for "+ assetName2search);
                
                // create the asset with a version of "1"
                outputAssetVO = helper.versionAssetWithArtifact(asset,
                                                              contentOrFileName,
                                                              userid,
                                                              password,
                                                              isFile);
            }
        
        // Success means a non-null status that does not start with "Failed "; the early returns
        // above use that same prefix, so callers can test it the same way.
        if ((outputAssetVO!=null) &&
            (outputAssetVO.getAssetCreationStatus()!=null) &&
            ( !outputAssetVO.getAssetCreationStatus().startsWith("Failed ")))
        { // SUCCESS
            logger.info("saveArtifact: "+outputAssetVO.getAssetName()+
                        " ("+outputAssetVO.getAssetType()+") "+
                        "version "+outputAssetVO.getAssetVersion()+
                        " versioned into RAM.");
        }
        else
        { // FAILURE
            logger.severe("saveArtifact: unable to save "+
                          asset.getAssetName()+ " ("+asset.getAssetType()+")"+ 
                          " version "+asset.getAssetVersion()+" to RAM. "+
                          (outputAssetVO != null && outputAssetVO.getAssetCreationStatus()!= null ?
                          outputAssetVO.getAssetCreationStatus() : new String()));
        }
		
		return outputAssetVO;
    }
    /*
     * Get the file name suffix for the given file type.
     */
	protected String getFileNameSuffix(String fileType) {
		String suffix = null;
		// Unknown or null file types give a null suffix, so callers must allow for null.
		if ("RSM_Source".equals(fileType))
		{
			suffix = ASSET_TYPE_RSMSRC_SUFFIX;
		}
		else if ("Full_RDF".equals(fileType))
		{
			suffix = ASSET_TYPE_FULL_RDF_SUFFIX;
		}
		else if ("Incremental_RDF".equals(fileType))
		{
			suffix = ASSET_TYPE_INCREMENTAL_RDF_SUFFIX;
		}
		return suffix;
	}



}
