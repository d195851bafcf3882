/*
 * Stores and reads configuration text as records through TextDataManager, marking them with text
 * type 2. createConfig checks its input and builds a new attributes record whose uid is the label.
 * getConfig and saveConfig fetch by key and turn a record of any other type into
 * NoRecordException. saveConfig then replaces the text and writes the record back. Each method
 * creates its own TextDataManager, and no state is kept between calls.
 */
package com.ibm.config;

import com.ibm.exception.InvalidRequestException;
import com.ibm.exception.NoRecordException;
import com.ibm.exception.TransientException;
import com.ibm.util.persistence.TextDataManager;
import com.ibm.util.persistence.dto.TextAttributesDto;
import com.ibm.util.persistence.dto.TextDataDto;

import java.util.Date;
import java.util.logging.Logger;

public class DbStoreConfigWorker implements IConfigManager
{
   private Logger m_log = Logger.getLogger( this.getClass().getName() );

   /* (non-Javadoc)
    * @see com.ibm.config.IConfigManager#createConfig(java.lang.String, java.lang.String, java.lang.String)
    */
   public String createConfig(String a_label, String a_configData, String a_description)
   throws InvalidRequestException, TransientException
   {
      // The label must be non-empty. The data may be an empty string but not null.
      if (a_label == null || a_label.length() == 0)
      {
         throw new InvalidRequestException( "Must specify a Pandid Label" );
      }
      if(a_configData == null)
      {
         throw new InvalidRequestException("Must specify configuration data");
      }
      if(a_description == null) a_description = "Configuration "+a_label;

      TextDataManager dataManager = new TextDataManager();
      TextAttributesDto attrib = new TextAttributesDto();
      attrib.setDescription( a_label );
      attrib.setLastUpdate( new Date() );
      attrib.setOwnerId( "UNKNOWN");
      attrib.setRsmDocumentReference( null );
      // A new record starts with status 1 and version 1, owned by "UNKNOWN".
      attrib.setTextStatus( 1 );
      // text type 2 marks a configuration record
      attrib.setTextType( 2 );
      attrib.setVersion( 1 );
      // The label also becomes the record's uid.
      attrib.setUid( a_label );

      // The returned key comes from the manager and is what getConfig and saveConfig expect later.
      String key = dataManager.createTextData( attrib, a_configData );

      return key;
   }

   /* (non-Javadoc)
    * @see com.ibm.config.IConfigManager#getConfig(java.lang.String)
    */
   public String getConfig(String a_key)
   throws InvalidRequestException, NoRecordException, TransientException
   {
      if(a_key == null)
      {
         throw new InvalidRequestException("Must specify configuration name");
      }

      TextDataManager dataManager = new TextDataManager();
      // The type is checked again after the fetch. A record of another type is refused, and its
      // actual type is given in the message.
      TextDataDto data = dataManager.getTextData( a_key, 2 );
      if (data.getTextType() != 2)
      {
         throw new NoRecordException( "Record with key " + a_key + " not a Config, type is " + data.getTextType() );
      }


      return data.getTextData();

   }

   /* (non-Javadoc)
    * @see com.ibm.config.IConfigManager#saveConfig(java.lang.String, java.lang.String)
    */
   public void saveConfig(String a_key, String a_configData)
   throws InvalidRequestException, NoRecordException, TransientException
   {
      // Logged before validation, so a null key appears as "Save null".
      m_log.info( "Save "+a_key );
      if(a_key == null)
      {
         throw new InvalidRequestException("Must specify configuration name");
      }
      // Unlike createConfig, an empty payload is refused here.
      if(a_configData == null || a_configData.length() == 0)
      {
         throw new InvalidRequestException("Must provide new data payload");
      }


      TextDataManager dataManager = new TextDataManager();
      // The record must already exist as type 2 before it is overwritten.
      TextDataDto data = dataManager.getTextData( a_key, 2 );
      if (data.getTextType() != 2)
      {
         throw new NoRecordException( "Record with key " + a_key + " not a Config, type is " + data.getTextType() );
      }
  
      data.setTextData( a_configData );
      data.setVersion( -1 );
      // The owner is reset to "UNKNOWN", as in createConfig.
      data.setOwnerId( "UNKNOWN" );
      dataManager.saveTextData( data );
   }

}
