package com.ibm.frameworks.industrial.converter;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.config.ConfigurationData;

import java.io.File;
import java.io.FileInputStream;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class EMFConverterBean implements SessionBean
{
    static final long serialVersionUID = -1L;

//Instance variables
    private SessionContext mySessionCtx;

//Session context methods
    public SessionContext getSessionContext()
    {
        return mySessionCtx;
    }

    public void setSessionContext(SessionContext ctx)
    {
        mySessionCtx = ctx;
    }

    public void ejbCreate() throws CreateException
    {        
    }

    public void ejbActivate()
    {        
    }

    public void ejbPassivate()
    {
    }

    public void ejbRemove()
    {
    }

//Bean methods
    public ConfigurationData findConfigurationData(String versionName, String versionLevel, String data, String suffix) throws CommandException 
    {
        // the return value
        ConfigurationData rslt = new ConfigurationData();

        // parse the configuration data
        try
        {
            // initialize variables
            rslt.setVersionName(versionName);
            rslt.setVersionLevel(versionLevel);

            EMFParser parser = new EMFParser();
            parser.setTheConfigurationData(data);
            parser.convertDataToConfiguration(versionName, versionLevel, suffix);
	    
            rslt.setWebServices(parser.getTheOperations());
            rslt.setGbomessages(parser.getTheGBOMessages());
            rslt.setAsbomessages(parser.getTheASBOMessages());
	    rslt.setProcesses(parser.getTheProcesses());
	    rslt.setTreeNodes(parser.getTheFactoryNodes());
	    
        }
        catch (Exception e)
        {
            System.out.println("Exception parsing file!!! " + e.toString());
            throw new com.ibm.exception.CommandException(e.toString());
        }

        // return the rslt
        return rslt;
    
    }
    
    public ConfigurationData findConfigurationData(String versionName, String versionLevel, String data, String suffix, String wsdlRootDirectory) throws CommandException 
    {
        // the return value
        ConfigurationData rslt = new ConfigurationData();

        // parse the configuration data
        try
        {
            // initialize variables
            rslt.setVersionName(versionName);
            rslt.setVersionLevel(versionLevel);

            EMFParser parser = new EMFParser();
            parser.setTheConfigurationData(data);
            parser.convertDataToConfiguration(versionName, versionLevel, suffix, wsdlRootDirectory);
	    
            rslt.setWebServices(parser.getTheOperations());
            rslt.setGbomessages(parser.getTheGBOMessages());
            rslt.setAsbomessages(parser.getTheASBOMessages());
	    rslt.setProcesses(parser.getTheProcesses());
	    rslt.setTreeNodes(parser.getTheFactoryNodes());
	    
        }
        catch (Exception e)
        {
            System.out.println("Exception parsing file!!! " + e.toString());
            throw new com.ibm.exception.CommandException(e.toString());
        }

        // return the rslt
        return rslt;
    
    }
    
    
	public ConfigurationData findConfigurationDataFromFile(String versionName, String versionLevel, 
			String fileName, String suffix) throws CommandException
	{
		ConfigurationData rslt = null;
		
		
		// list the file
		String extractedData = readAndPrintFile(fileName);

		// parse the file contents
		rslt = findConfigurationData(versionName, versionLevel, extractedData, suffix);

		// return
		return rslt;	
	}
	
    private String readAndPrintFile(String path )
    {
        String rslt = null;    	
    	
	// read the file in
        try 
        { 
            File dataFile = new File( path );
            if (!dataFile.exists()) 
            {
                System.out.println("File does not exist!!!");
                return rslt;
            }
        
            // Create an input stream from the file object
            FileInputStream fis = new FileInputStream( dataFile );
            int len = fis.available();
            byte [] data = new byte[len]; // byte array to hold file data
            int cnt = 0;

            while (len - cnt > 0) 
            {
                cnt += fis.read(data, cnt, len - cnt);
            }
        
            rslt = new String(data);
        
            System.out.print(rslt);
        } 
        catch(Exception ex)
        {
            System.out.println("Exception reading file!!! " + ex.toString());
        }
            
        // return the rslt
        return rslt;
    }    
    
    private boolean isValidString(String data)
    {
        if ((data == null) || (data.trim().length() <= 0))
            return false;

        return true;
    }
}
