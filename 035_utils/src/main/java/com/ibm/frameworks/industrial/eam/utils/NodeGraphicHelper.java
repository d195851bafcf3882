package com.ibm.frameworks.industrial.eam.utils;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.imageio.ImageIO;

/**
 * Draws the station viewer image from ProcessPointDBVO nodes using the ImageColors palette.
 */
public class NodeGraphicHelper implements Serializable {

  private static int printCount = 0;

  public NodeGraphicHelper() {
    
    super();
    
  }

  /**
   * This method creates the image that displays each node, each VIN and VIN current location, and, if there,
   * the count of VIN's in the node's queue.
   *
   * @param width
   * @param height
   * @param widgetWidth
   * @param widgetHeight
   * @param list
   * @param debugFlag
   * @return
   * @throws Exception
   */
  public static RenderedImage getStationImage(int width, int height, int widgetWidth, int widgetHeight, ArrayList list, boolean debugFlag) throws Exception {
        
    //Highest bottom node from which to flip CID description for user convenience
    ProcessPointDBVO largestPPDBVO = null;   
    
    BufferedImage bufferedImage = null;
        
    try {
      
      bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB );
          
      Graphics2D g2d = bufferedImage.createGraphics();
      
      // Each node's text is drawn in this font and the previous font is restored before the
      // connector lines are drawn.
      Font fnew = new Font("Times New Roman", Font.BOLD, 14);
      
      g2d.setColor( ImageColors.getBackground() );
      
      g2d.fillRect(0,0,width,height);
      
      if (list != null) {
        
        ProcessPointDBVO ppDBVO = null;
        
        Font fold = null;
        String nodeName = null;
        
        // Every element of list must be a ProcessPointDBVO, or the cast throws ClassCastException,
        // which is logged and rethrown.
        for (int i=0;i<list.size(); i++) {
          
          ppDBVO = (ProcessPointDBVO) list.get(i);
                    
          if (largestPPDBVO == null) {
            
            largestPPDBVO = ppDBVO;
            
          } else {
            
            if (ppDBVO.getGroup() > largestPPDBVO.getGroup()) {
              
              largestPPDBVO = ppDBVO;
              
            } else if (ppDBVO.getGroup() == largestPPDBVO.getGroup() && ppDBVO.getChannel() > largestPPDBVO.getChannel()) {
              
              largestPPDBVO = ppDBVO;
              
            }
            
          }
          
          fold = g2d.getFont();
          
          g2d.setFont(fnew);
          
          //add the node to the image and fill in color depending on whether a VIN is currently there
          if (ppDBVO.getVinInProcessPoint() != null && ppDBVO.getVinInProcessPoint().trim().length() >= 1) {
            
            g2d.setColor( ImageColors.getNodeOccupied() );
            
          } else {
            
            g2d.setColor( ImageColors.getNodeEmpty() );
            
          }
          
          g2d.fill3DRect( ppDBVO.getXOffset(), ppDBVO.getYOffset(), widgetWidth, widgetHeight, true);
          
          //add the vin number string to the node
          g2d.setColor( ImageColors.getCidString() );
          
          // drawString throws NullPointerException if the vin is null; nodes made through the
          // constructor start with an empty string.
          g2d.drawString( ppDBVO.getVinInProcessPoint(), ppDBVO.getXOffset() + 8, ppDBVO.getYOffset() + 25 );
          
          //add the count of vins in the node's queue to the left of the node
          g2d.setColor( ImageColors.getInQueueCount() );
          
          g2d.drawString( Integer.toString( ppDBVO.getInQueue().size() ), ppDBVO.getXOffset() - 15, ppDBVO.getYOffset() + 20);
          
          //add the count of completed vins below the right edge of the node
          g2d.setColor( ImageColors.getCompletedCount() );
          
          g2d.drawString( Integer.toString( ppDBVO.getNumberCompleted() ), ppDBVO.getXOffset() - 5 + widgetWidth, ppDBVO.getYOffset() + widgetHeight + 10);

          g2d.setColor( ImageColors.getErrorCount() );
          
          g2d.drawString( Integer.toString( ppDBVO.getNumberInError() ), ppDBVO.getXOffset() - 5 + widgetWidth, ppDBVO.getYOffset() + widgetHeight + 25);
          
          g2d.setColor( ImageColors.getPpName() );
          
          nodeName = findShortenedName(ppDBVO.getPpName());
          
          String[] splitName =seperateNodeName(nodeName);
          
          // Name lines are drawn bottom-up above the node, 15 pixels apart, so a two-line name has
          // its second line 10 pixels above the node and its first line 25 pixels above.
          int offsetCnt = ppDBVO.getYOffset() - 10;
          
          for (int j=(splitName.length-1); j>=0; j--) {
            
            g2d.drawString(splitName[j], ppDBVO.getXOffset(), offsetCnt);
            
            offsetCnt = offsetCnt - 15;
            
          }
          
          g2d.setFont(fold);
          
          //if this node has a next node, then make a line
          if (ppDBVO.getNextProcessPointDBVO() != null) {
            
            g2d.setColor( ImageColors.getLine() );
            
            ProcessPointDBVO anotherppDBVO = null;
            
            for (int j=0; j<ppDBVO.getNextProcessPointDBVO().size(); j++) {
              
              anotherppDBVO = (ProcessPointDBVO) ppDBVO.getNextProcessPointDBVO().get(j);
              
              // Lines run from the middle of this node's right edge to the middle of the next
              // node's left edge; all nodes are assumed to be widgetHeight tall.
              g2d.drawLine( ppDBVO.getXOffset() + widgetWidth, ppDBVO.getYOffset() + widgetHeight/2, anotherppDBVO.getXOffset(), anotherppDBVO.getYOffset() + widgetHeight/2 );
              
            }
            
          }
          
          
        }
        
        if (largestPPDBVO != null) {

          //Add another node for user convenience
          g2d.setColor( ImageColors.getNodeEmpty() );
         
          g2d.fill3DRect( largestPPDBVO.getXOffset(), largestPPDBVO.getYOffset() + 200, widgetWidth, widgetHeight, true);
         
          //label where the vin number appears in a node
          g2d.setColor( ImageColors.getCidString() );
         
          g2d.drawString( "CID", largestPPDBVO.getXOffset() + 8, largestPPDBVO.getYOffset() + 225 );
         
          //label where the in-queue count appears
          g2d.setColor( ImageColors.getInQueueCount() );
         
          g2d.drawString( "No. In Queue", largestPPDBVO.getXOffset() - 85, largestPPDBVO.getYOffset() + 220);

          //label where the completed count appears
          g2d.setColor( ImageColors.getCompletedCount() );
         
          g2d.drawString( "No. Complete", largestPPDBVO.getXOffset() + 5 + widgetWidth, largestPPDBVO.getYOffset() + widgetHeight + 220);

          g2d.setColor( ImageColors.getErrorCount() );
         
          g2d.drawString( "No. in Error", largestPPDBVO.getXOffset() + 5 + widgetWidth, largestPPDBVO.getYOffset() + widgetHeight + 235);

          g2d.setColor( ImageColors.getPpName() );
          
          // Odd groups put the "PP Name" label 12 pixels lower, which follows the per-group
          // vertical shift used when placing nodes.
          int offsetCnt = largestPPDBVO.getGroup() % 2;
          
          g2d.drawString( "PP Name"  , largestPPDBVO.getXOffset(), largestPPDBVO.getYOffset() + 220 - widgetHeight + (offsetCnt*12));

        }
        
      }
      
      g2d.dispose();

   return bufferedImage;       
       
    } catch (Exception e) {
      System.out.println("Exception in creating station viewer image==>" + e.toString() );
      e.printStackTrace(System.out);
      // The exception is logged and rethrown, so the Graphics2D is not disposed on this path.
      throw e;
    }
            
  }

  /**
   * Split the node name into two lines if it is long and has spaces in it
   * @param nodeName
   * @return
   */
  private static String[] seperateNodeName(String nodeName) {
    
    // Splits only when the name is longer than 10 characters and its last space is at index 10 or
    // later. Words are then taken alternately from the end into the second line and from the start
    // into the first, keeping the two lines about the same length. The first line keeps a leading
    // space.
    String[] rslt = null;
    
    if (nodeName.length() > 10 && nodeName.lastIndexOf(" ") >= 10) {
      
      rslt = new String[]{ new String(),new String() };
      
      StringTokenizer st = new StringTokenizer(nodeName," ");
      
      ArrayList list = new ArrayList();
      
      while ( st.hasMoreTokens() ) {

        list.add( st.nextToken() );
        
      }
      
      while( list.size() > 0 ) {
        
        if ( rslt[1].length() <= rslt[0].length() ) {
          
          rslt[1] = ((String) list.get( list.size() - 1)) + " " + rslt[1];
          
          list.remove( list.size() - 1 );
          
        } else {
          
          rslt[0] += " " + ((String) list.get( 0) );
          
          list.remove( 0 );
          
        }
        
      }
      
      
    } else {
      
      rslt = new String[]{ nodeName };
      
    }
    
    return rslt;
    
  }

  /**
   * Cut off everything to the left of the first "_" if there is one
   * @param name
   * @return
   */
  private static String findShortenedName(String name) {
    
    String str = name;
    
    int cnt = str.indexOf("_");
    
    if (cnt > -1) {
      
      str = str.substring(cnt+1);
      
    }
    
    return str;

  }

  /**
   * Save the image in the local fileName
   * @param rimg
   * @param fileName
   * @param debugFlag
   */
  public static void saveAsJpg(RenderedImage rimg, String fileName, boolean debugFlag) throws Exception {
    
    try {
      
      File file = new File( fileName );

      ImageIO.write( rimg, "jpg" , file );

      // for debugging purposes

      if ( debugFlag ) {
        
        if (NodeGraphicHelper.getPrintCount() == 0 ) {
          
          System.out.println("jpg image re-generated");
          
        }
        
        if (NodeGraphicHelper.getPrintCount() == 50) {
          
          NodeGraphicHelper.setPrintCount(0);
          
        }
        
        NodeGraphicHelper.setPrintCount(NodeGraphicHelper.getPrintCount() + 1);
        
      }
      
    } catch (Exception e) {
      System.out.println("Exception in saving station viewer image==>" + e.toString() );
      e.printStackTrace(System.out);
      throw e;
    }
    
  }

  public static synchronized int getPrintCount() {
    return printCount;
  }

  public static synchronized void setPrintCount(int printCount) {
    NodeGraphicHelper.printCount = printCount;
  }
  
}
