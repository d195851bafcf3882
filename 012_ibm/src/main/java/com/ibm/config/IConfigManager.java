package com.ibm.config;

/** Interface for the configuration.
 * 
 * Depending on how the environment is setup, it may be stored in a DB or on a local filesystem.
 * 
 * The implementations of this interface must decide how to deal with a label and which storage to use.
 *
 */
public interface IConfigManager
{
   /** Get the configuration with the label
    * 
    * @param a_label
    * @return the configuration content
    * @throws Exception
    */
   public String getConfig(String a_label) throws Exception;

   /** create a configuration - store this with the label
    * 
    * @param a_label - label to use to refer to the configuration
    * @param a_configData - actual configuration
    * @param a_description - description of the config
    * @return the key of the stored configuration
    * @throws Exception
    */
   public String createConfig(String a_label, String a_configData, String a_description) throws Exception;

   /** save a config with an existing label.
    *
    * @param a_label - label to use to refer to the configuration
    * @param a_data - new data content
    *   
    * @throws Exception
    */
   public void saveConfig(String a_label, String a_data) throws Exception;
}
