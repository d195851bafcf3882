package com.ibm.exception;

import java.io.Serializable;

/**
 * This class is intended to be an extended class of superclass CommandException. 
 * The purpose of this extended class is to encapsulate an extended reason code 
 * field with the CommandException. 
 * 
 *  Usage:
 *
 *<CODE>
 *
 *try  {
 *do something
 *} catch (Exception e ) {
 *throw new CommandExtendException("<error message>", "rsnCode", "displayRsnCode", e)
 *}
 *</CODE>
 */
public class CommandExtendException extends CommandException implements Serializable {
   /**
    * This differs from the superclass value; changing it stops instances already serialized under
    * it from being read back.
    */
   static final long serialVersionUID = -6305358015723288005L;
   private static final String copyWriteStmt = getCopyWriteStmt();
/**
 * These defaults hold only for the two constructors that do not set them. The setters accept null
 * and overwrite them without checks.
 */
private String reasonCode = "0";
  private String displayReasonCode = "";
   private Exception linkedException = null;
/**
   * Creates a new instance of CommandExtendException without a message.
   */
  public CommandExtendException(){
        super();
  }

/**
   * Creates a new instance of CommandExtendException 
   * @param msg The String to add to the stack describing the exception
   */
  public CommandExtendException(String msg){
        super(msg);
  }

/**
   * Creates a new instance of CommandExtendException 
   * This constructor expects the error message and a reason code to be passed in.
   * @param message The String to add to the stack describing the exception
   * @param rsnCode The reasonCode associated with this exception
   */
  public CommandExtendException(String message, String rsnCode){
          super(message);
        setReasonCode(rsnCode);
  }

    /**
   * Creates a new instance of CommandExtendException 
   * This constructor expects the error message, a reason code, a display reason code and a linked exception to be passed in.
   * @param message The String to add to the stack describing the exception
   * @param rsnCode The reasonCode associated with this exception
   * @param displayRsnCde The display reason code associated with this exception
   * @param e1 The linkedException for this exception
   */
  public CommandExtendException(String message, String rsnCode, String displayRsnCde, Exception e1){
          // The linked exception is kept only in its own field and is not given to super, so
          // getCause is not set by this constructor and printStackTrace does not show it.
          super(message);
        // A null rsnCode replaces the "0" default with null.
        setReasonCode(rsnCode);
            setDisplayReasonCode(displayRsnCde);
        setLinkedException(e1);
  }
  
  public String getReasonCode(){
         return (this.reasonCode);
  }

  public void setReasonCode(String rsnCde){
      this.reasonCode = rsnCde;
  }
  
      public String getDisplayReasonCode(){
         return (this.displayReasonCode);
  }
  public void setDisplayReasonCode(String rsnCde){
      this.displayReasonCode = rsnCde;
  }
  public Exception getLinkedException(){
         return (this.linkedException);
  }
  
  public void setLinkedException(Exception linkedException){
        this.linkedException = linkedException;
  }
  
  
public static String getCopyWriteStmt(){
  return "/** \n"
    + "\t * (C)Copyright Example Vendor 2004, 2003 \n"
    + "\t * ALL RIGHTS RESERVED \n"
    + "\t */";
  }
 
}
