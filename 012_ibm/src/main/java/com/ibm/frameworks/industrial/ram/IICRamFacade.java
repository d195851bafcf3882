/*
 * Local EJB contract for RAM asset keys: create or delete a ramkey/assetkey pair, version a
 * diagram revision to RAM, and look up RamAssetKeyVO pairs by one key, both keys, or all.
 */
package com.ibm.frameworks.industrial.ram;

import java.util.ArrayList;

import javax.ejb.Local;

@Local
public interface IICRamFacade {

    public String deleteRamKey(RamAssetKeyVO input) throws Exception;
    
    public String createRamKey(String rkey,String akey ) throws Exception;   

    public String versionDiagramToRam(String docName, int rev, String ckey) throws Exception;
   
    public ArrayList<RamAssetKeyVO> findRAMAssetByKey(String key, boolean isRam);
    
    public ArrayList<RamAssetKeyVO> findRAMAssetByKeys(RamAssetKeyVO rmk);
    
    public ArrayList<RamAssetKeyVO> findAllRAMAssets();
}
