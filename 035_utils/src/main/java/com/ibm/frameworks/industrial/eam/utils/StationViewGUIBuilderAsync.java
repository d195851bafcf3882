/*
 * Runs as a WebSphere asynch bean Work that, until setDone(true) is called, renders a station
 * image from the stored process point list and ImageSizes. It writes the image to one of three
 * numbered JPEG files, records that slot number in StationViewerSingleton, and then sleeps five
 * seconds. The image sizes, file path and process point list must be set before run starts. Debug
 * lines print only while the static printCount is 0, which happens once every 50 passes.
 */
package com.ibm.frameworks.industrial.eam.utils;

import com.ibm.websphere.asynchbeans.Work;

import java.awt.image.RenderedImage;
import java.util.ArrayList;

public class StationViewGUIBuilderAsync implements Work {
	 private boolean done = false;
	 private ImageSizes imageSizes;
	 private String imageFilePath;
	 private ArrayList processPointDataVOs;
	 private boolean debugOn = true;
	 /**
	  * Static, so every instance shares one counter; it is read and written through class-level
	  * synchronized accessors.
	  */
	 private static int printCount = 0;

	public StationViewGUIBuilderAsync() {
		super();
	}

	
	/**
	 * @param debugOn
	 */
	public StationViewGUIBuilderAsync(boolean debugOn) {
		super();
		setDebugOn (debugOn);
	}


	/* (non-Javadoc)
	 * @see com.ibm.websphere.asynchbeans.Work#release()
	 */
	public void release() {
		
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// A pass that throws is logged in the catch below and the loop carries on, so only
		// setDone(true) ends run.
		while( !isDone() ){
			try
			{
			    if ( isDebugOn() && getPrintCount()==0 )
		    		System.out.println("***** - StationViewGUIBuilderAsync.run() -> preparing to call buildConfigurationImage()" );

			    buildConfigurationImage();
				
			    if ( isDebugOn() && getPrintCount()==0 )
		    		System.out.println("***** - StationViewGUIBuilderAsync.run() -> back from buildConfigurationImage()" );

			    
			    // The count rises after each pass and wraps to 0 at 50, so with the 5-second
			    // sleep, debug output appears about every 250 seconds.
			    setPrintCount( getPrintCount() + 1 );
			    Thread.sleep(5000);// 5 seconds
			    if ( getPrintCount() == 50)
			    	setPrintCount( 0 );

			}
			catch(Exception e)
			{  
				System.out.println("Exception occurred in deploy request: " + e.toString() );
			}			
		}
		
	}

	public boolean isDone() {
		return done;
	}

	/**
	 * 
	 * @param done
	 */
	public void setDone(boolean done) {
		this.done = done;
	}


	public void buildConfigurationImage()
	{
		 if ( isDebugOn() && getPrintCount()==0 )
     		System.out.println("***** - StationViewGUIBuilderAsync.buildConfigurationImage() -> ENTER" );

		try
		{
			ArrayList processPointDataVOs = getProcessPointDataVOs();
			imageSizes= getImageSizes();
			
			// get the image
			RenderedImage image = NodeGraphicHelper.getStationImage(getImageSizes().getImageWidth(), 
					 getImageSizes().getImageHeight(),
					 getImageSizes().getWidgetWidth(), getImageSizes().getWidgetHeight(),
					 processPointDataVOs, isDebugOn() );
			
			// save to file specified in image url 
		    		    
		    if ( isDebugOn() && getPrintCount()==0 )
	    		System.out.println("***** - StationViewGUIBuilderAsync.buildConfigurationImage() -> preparing to save jpg image..."+getImageFilePath() );
		    
		    // The slot cycles through 0, 1, 2. For example, a last slot of 2 becomes 3, and 3 % 3
		    // gives 0, so "station.jpg" is written as "station0.jpg".
		    int currentImageNbr = StationViewerSingleton.getDefault().getLastJPEGWritten().intValue();
		    
		    // rotate through three numbered image files
		    currentImageNbr++;
		    int mod = currentImageNbr % 3;
		    String strMod;
		    
		    strMod = Integer.toString(mod);
		    
		    // The slot digit is inserted before the last dot; a path with no dot is used
		    // unchanged, so every pass overwrites that same file.
		    int ndx=getImageFilePath().lastIndexOf(".");
		    String localImageFilePath;
		    if ( ndx>-1)
		    	localImageFilePath= getImageFilePath().substring(0, ndx)+strMod+getImageFilePath().substring(ndx);
		    else
		    	localImageFilePath=getImageFilePath();
		    NodeGraphicHelper.saveAsJpg( image, localImageFilePath, isDebugOn() );
			// The slot is recorded only after saveAsJpg returns, so a failed save leaves the
			// previous slot recorded.
			StationViewerSingleton.getDefault().setLastJPEGWritten( new Integer(mod ) );
			
			 if ( isDebugOn() && getPrintCount()==0 )
		    		System.out.println("***** - StationViewGUIBuilderAsync.buildConfigurationImage() -> back from saving jpg image..." );
		}
		catch(Exception e)
		{
			System.out.println("Exception building image. " + e.toString() );
		}
	    if ( isDebugOn() && getPrintCount()==0 )
     		System.out.println("***** - StationViewGUIBuilderAsync.buildConfigurationImage() -> EXIT" );
	}



	public ImageSizes getImageSizes() {
		return imageSizes;
	}

	/**
	 * @param imageSizes
	 */
	public void setImageSizes(ImageSizes imageSizes) {
		this.imageSizes = imageSizes;
	}

	public String getImageFilePath() {
		return imageFilePath;
	}

	/**
	 * @param imageFilePath
	 */
	public void setImageFilePath(String imageFilePath) {
		this.imageFilePath = imageFilePath;
	}

	public ArrayList getProcessPointDataVOs() {
		return processPointDataVOs;
	}

	/**
	 * @param processPointDataVOs
	 */
	public void setProcessPointDataVOs(ArrayList processPointDataVOs) {
		this.processPointDataVOs = processPointDataVOs;
	}


	public synchronized boolean isDebugOn() {
		return debugOn;
	}

	/**
	 * @param debugOn
	 */
	public synchronized void setDebugOn(boolean debugOn) {
		this.debugOn = debugOn;
	}


	/**
	 * Static synchronized methods lock on the class, which guards the counter shared by all
	 * instances.
	 */
	public static synchronized int getPrintCount() {
		return printCount;
	}

	/**
	 * @param i
	 */
	public static synchronized void setPrintCount(int i) {
		printCount = i;
	}

}
