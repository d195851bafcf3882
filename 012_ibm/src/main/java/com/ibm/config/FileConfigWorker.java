/*
 * Reads configuration text from a URL found by looking up the label's JNDI name through
 * ServiceLocator. getConfig opens the stream with getPropertyStream, reads it line by line into
 * one string, and closes the stream in finally. createConfig and saveConfig throw
 * InvalidRequestException, so this worker only reads. Failures to open or read become
 * TransientException.
 */
package com.ibm.config;

import com.ibm.exception.InvalidRequestException;
import com.ibm.exception.NoRecordException;
import com.ibm.exception.TransientException;
import com.ibm.locator.ServiceLocator;
import com.ibm.util.Constants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FileConfigWorker implements IConfigManager
{
   private Logger m_log = Logger.getLogger( this.getClass().getName() );


   /* (non-Javadoc)
    * @see com.ibm.config.IConfigManager#createConfig(java.lang.String, java.lang.String, java.lang.String)
    */
   public String createConfig(String a_label, String a_configData, String a_description) throws InvalidRequestException, TransientException
   {
      throw new InvalidRequestException( "Not implemented" );
   }


   private String writeConfig(String a_label, String a_data) throws InvalidRequestException, TransientException
   {
      throw new InvalidRequestException("Not implemented");
   }

   /**
    * Maps the label to a JNDI name, then to a URL. Opening the connection or its stream can throw
    * IOException, which becomes TransientException. The caller owns the returned stream and must
    * close it.
    */
   private InputStream getPropertyStream(String a_dir) throws TransientException
   {
      ServiceLocator locator = new ServiceLocator();
      URL file = locator.getUrl( Constants.getJndiForLabel( a_dir ) );
      m_log.info( "reading configuration " + a_dir + " from " + file.getPath() );
      try
      {
         URLConnection conn = file.openConnection();
         InputStream is = conn.getInputStream();
         return is;
      }
      catch (IOException e)
      {
         m_log.severe( "failed to read config " + file.getPath() );
         throw new TransientException( "failed to read config " + file.getPath() );
      }
   }

   /* (non-Javadoc)
    * @see com.ibm.config.IConfigManager#getConfig(java.lang.String)
    */
   public String getConfig(String a_dir) throws InvalidRequestException, NoRecordException, TransientException
   {
      // rc is assigned only inside the try. Because the catch always throws, rc is always set when
      // the return is reached.
      String rc;

      // read the config from the file
      if (m_log.isLoggable( Level.FINE ))
      {
         m_log.fine( "get config " + a_dir );
      }

      // This call is outside the try, so an open failure propagates directly and the finally close
      // never sees a null stream.
      InputStream instream = getPropertyStream( a_dir );

      try
      {
         InputStreamReader reader = new InputStreamReader( instream );
         BufferedReader br = new BufferedReader( reader );
         StringBuffer buff = new StringBuffer();
         String line;

         // readLine strips \n, \r or \r\n, and each line gets \r\n back. So "a\nb" becomes
         // "a\r\nb\r\n", and a last line without a terminator gains one.
         do {
            line = br.readLine();
            if (line != null)
            {
               buff.append( line );
               buff.append( "\r\n" );
            }
         } while (line != null);


         rc = buff.toString();

         if (m_log.isLoggable( Level.FINE ))
         {
            m_log.fine( "read config " + rc );
         }
         // A source with no lines gives "". This is only warned about and then returned.
         if (rc.length() == 0) m_log.warning( "Empty config" + a_dir );

      }
      catch (Exception e)
      {
         m_log.severe( "Failed to read config for " + a_dir + " " + e );
         throw new TransientException( "Failed to read config " + a_dir, e );
      }
      finally
      {
         // Runs after both success and failure. A close error is only logged, so it neither hides
         // the result nor replaces an earlier exception.
         try
         {
            instream.close();
         }
         catch (IOException e)
         {
            m_log.warning( "Failed to close config stream for " + a_dir + " " + e );
         }
      }
      return rc.toString();
   }

   /* (non-Javadoc)
    * @see com.ibm.config.IConfigManager#saveConfig(java.lang.String, java.lang.String)
    */
   public void saveConfig(String a_dir, String a_data) throws InvalidRequestException, NoRecordException, TransientException
   {
      throw new InvalidRequestException("Not implemented");
   }

}
