package com.ibm.exception;

/**
 * This class is used to handle errors that occur when processing a command.
 * 
 *  Usage:
 *
 *<CODE>
 *try  {
 *do something
 *} catch (Exception e ) {
 *throw new CommandException("<error message>")
 *}
 *</CODE>
 */
public class CommandException extends Exception {
   static final long serialVersionUID = -6305358015723288003L;
   private static final String copyWriteStmt = getCopyWriteStmt();

  /**
   * The message stays null, so getMessage returns null for instances made this way.
   */
  public CommandException(){}

  /**
   * Creates a new instance of CommandException 
   * @param aMessage The String to add to the stack describing the 
   * exception. 
   */
  public CommandException(String aMessage) {
    super(aMessage);
  }

  public String getMessage(){
    return super.getMessage();
  }

  /**
   * Builds the same text held in copyWriteStmt, freshly concatenated on each call.
   */
  public static String getCopyWriteStmt() {
    return "/** \n"
    + "\t * (C)Copyright Example Vendor 2004, 2003 \n"
    + "\t * ALL RIGHTS RESERVED \n"
    + "\t */";
  }
 
}
