package com.ibm.frameworks.industrial;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.config.ConfigurationData;
import com.ibm.frameworks.industrial.deploy.ConfigurationElement;
import com.ibm.frameworks.industrial.dto.EventDefinitionVO;
import com.ibm.frameworks.industrial.field.vo.FieldDefinitionVO;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.solmgr.SMLogger;
import com.ibm.json.JsonToJava;
import com.ibm.json.java.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.TextMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Message-Driven Bean implementation class for: EventUpdateListenerBeanBean
 * This Message-Driven Bean is used to listen to a specified JMS destination
 * for messages.
 *
 */
public class EventUpdateListenerBeanBean implements MessageDrivenBean, MessageListener {
  /**
   * Unused by the message-driven bean contract; kept only as a serializable-class marker.
   */
  private static final long serialVersionUID = -4511081399613790709L;
  private MessageDrivenContext fMessageDrivenCtx;

  /**
   * Category passed to SMLogger and the logger facade so entries are attributed to this bean.
   */
  private Class thisClass = EventUpdateListenerBeanBean.class;
  private LoggerFacadeLocalHome loggerHome = null;
  private ExtendedModelUpdaterLocalHome extendedModelHome = null;

  /**
  * Gets the message driven context.
  */
  public MessageDrivenContext getMessageDrivenContext() {
    return fMessageDrivenCtx;
  }

  /**
   * Sets the message driven context.
   * @param ctx the message driven context
   */
  public void setMessageDrivenContext(MessageDrivenContext ctx) {
    fMessageDrivenCtx = ctx;
  }

  /**
   * ejbCreate initializes the message driven bean instance
   */
  public void ejbCreate() {
  }

  /**
   * ejbRemove releases all the resources held by the bean and performs any
   * tasks before the message driven bean instance is removed
   */
  public void ejbRemove() {
  }

  /*
 * Gets the ExtendedModelUpdatercFacadeHome.
 */
  private ExtendedModelUpdaterLocalHome getExtendedModelFacadeHome() throws  CommandException{
    InitialContext initContext = null;

    // The home is looked up once per bean instance and cached; a failed lookup caches nothing and
    // is retried on the next call.
    if (extendedModelHome == null) {
      try {
        initContext = new InitialContext();

        Object o = initContext.lookup("java:comp/env/ejb/ExtendedModelUpdater");
        extendedModelHome = (ExtendedModelUpdaterLocalHome) PortableRemoteObject.narrow(o, ExtendedModelUpdaterLocalHome.class);
      } catch (NamingException ne) {
        System.out.println("Naming exception getting DeploymentFacadeHome." + ne.toString());
        String str =MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,
          "CDIIC103", new String[] { "java:comp/env/ejb/ExtendedModelUpdater" });
        throw new CommandExtendException(ne.getMessage(), "CDIIC103", str, ne);
      }
    }

    return extendedModelHome;
  }

  /*
   * Gets the LoggerFacadeHome.
   */
  private LoggerFacadeLocalHome getLoggerFacadeHome() throws CommandException {
    InitialContext initContext = null;

    if (loggerHome == null) {
      try {
        initContext = new InitialContext();
        loggerHome = (LoggerFacadeLocalHome) initContext.lookup("java:comp/env/ejb/LoggerFacade");
      } catch (NamingException ne) {
        System.out.println("Naming exception getting LoggerFacadeLocalHome." + ne.toString());
        String str =MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC103",
          new String[] { "java:comp/env/ejb/LoggerFacade" });
        throw new CommandExtendException(ne.getMessage(), "CDIIC103", str, ne);
      }
    }

    return loggerHome;
  }

  /**
   * Logging failures are swallowed and only printed, so a broken logger never makes onMessage
   * fail.
   */
  private void log(String aMethodName, String aDescription, Map<String, Serializable> variables) {
    try {
      LoggerFacadeLocalHome home = getLoggerFacadeHome();
      LoggerFacadeLocal lf =  home.create();
      lf.logDebug(thisClass, "n/a", aMethodName, aDescription, null,variables);
    }
    catch(Exception e1) {
      System.out.println("Failed to log: " + aDescription + " Method:" + aMethodName);
    }
  }

  private void logError(String aMethodName, String aDescription, Throwable aThrowable, Map<String, Serializable> variables) {
    try {
      LoggerFacadeLocalHome home = getLoggerFacadeHome();
      LoggerFacadeLocal lf =  home.create();
      lf.logError(thisClass, "n/a", aMethodName, aDescription, aThrowable,variables);
    }
    catch(Exception e1) {
      System.out.println("Failed to log: " + aDescription + " Method:" + aMethodName + " Threw:" + aThrowable.toString());
    }
  }

  /**
   * Builds at most one message definition from the event: empty list for a null event, else name
   * and id from the event type, one field per attribute, and an optional "channel" field.
   */
  private ArrayList<MessageDefinitionVO> getMessageDefinitionArray(EventDefinitionVO edVO) {
    ArrayList<MessageDefinitionVO> messageDefinitions = new ArrayList<MessageDefinitionVO>();

    if(edVO != null) {
      // We will send one message only
      messageDefinitions.add(new MessageDefinitionVO());
      messageDefinitions.get(0).setName(edVO.getData().getEvent_type_name());
      messageDefinitions.get(0).setId(edVO.getData().getEvent_type_id());
      if(edVO.getData().getAttributes() != null) {
        for(int i = 0; i<edVO.getData().getAttributes().length; i++) {
          FieldDefinitionVO epfd = new FieldDefinitionVO();
          messageDefinitions.get(0).addField(epfd);
          epfd.setName(edVO.getData().getAttributes()[i].getName());
          epfd.setType(edVO.getData().getAttributes()[i].getType());
        }
      }
      // A blank or whitespace-only channel adds no field; otherwise the trimmed channel becomes
      // the field's default value.
      if(edVO.getChannel() != null && edVO.getChannel().trim().length() > 0) {
        FieldDefinitionVO epfd = new FieldDefinitionVO();
        messageDefinitions.get(0).addField(epfd);
        epfd.setName("channel");
        epfd.setType("string");
        epfd.setDefaultValue(edVO.getChannel().trim());
      }
    }
    return messageDefinitions;
  }


  /**
   * Unwraps a quoted "data" value, e.g. {"data":"{\"a\":1}","channel":"x"} becomes
   * {"data":{"a":1},"channel":"x"}; text without a "data" key is returned unchanged.
   */
  private String fixStingIfNeeded(String theStr) {
    /*
      The value after the "data" key may arrive as an escaped JSON string.
      In this case we need to remove all "\" from it and drop its enclosing quotes, keeping any keys that follow it.
    */
    String strKey = "data\":";
    int cnt = theStr.indexOf(strKey);
    if(cnt > -1) {
      String str = theStr.substring(cnt+strKey.length()).trim();;
      String rest = "";
      int cnt1 = -1;
      if(str.startsWith("\"")) {
        str = str.substring(1);
        cnt1 = str.indexOf("\"");
        // Skips escaped quotes to find the closing quote; a quote at index 0 (empty value) ends
        // the scan immediately, and a missing closing quote leaves cnt1 at -1.
        while(cnt1 > 0 && str.charAt(cnt1-1) == '\\') {
          cnt1 = str.indexOf("\"", cnt1+1);
        }
      }
      // When the value is unquoted or unterminated, rest stays empty and backslashes are stripped
      // from the whole tail after the key.
      if(cnt1 > -1) {
        rest = str.substring(cnt1+1);
        str = str.substring(0,cnt1);
      }
      // Every backslash is removed, not only those in front of quotes.
      while((cnt1 = str.indexOf("\\")) > -1) {
        str = str.substring(0,cnt1) + str.substring(cnt1+1);
      }
      theStr = theStr.substring(0,cnt+strKey.length()) + str + rest;
    }

    System.out.println("The fixed String==> " + theStr);

    return theStr;
  }

  /**
   * onMessage is called by the underlying JMS provider when an instance
   * of the expected message type is received on the designated JMS destination
   * @param msg a message of the type the underlying JMS provider was
   * instructed to expect
   */
  public void onMessage(Message msg) {
    String methodName = "onMessage(javax.jms.Message msg)";
    try {

      if(msg != null) {
        // Any non-text message fails this cast; the exception is caught below and only logged.
        TextMessage tmsg = (TextMessage)msg;

        String str = tmsg.getText();

        System.out.println("The Data received for event==> " + str);

        // Must run before parsing, or the escaped value would deserialize as a plain string
        // instead of an object.
        str = fixStingIfNeeded(str);

        // Need to convert this Stirng to JSON object.
        EventDefinitionVO edVO = (EventDefinitionVO)JsonToJava.deserialize(JSONObject.parse(str), EventDefinitionVO.class);

        ExtendedModelUpdaterLocalHome home = getExtendedModelFacadeHome();
        ExtendedModelUpdaterLocal lf =  home.create();
        // Now fetch the current configuration and the configuration Element
        ConfigurationData configData = lf.getCurrentConfigurationData();
        ConfigurationElement ce = lf.getCurrentConfigurationElement();

        //Prepare an array of message definitions..
        ArrayList<MessageDefinitionVO> messageDefinitions = getMessageDefinitionArray(edVO);

        // This list belongs to configData and is edited in place, so the update below saves the
        // merged result.
        ArrayList<MessageDefinitionVO> asboMessageDefinitions = configData.getAsbomessages();
        //Now update ASBO message definitionaArray List.
        if(asboMessageDefinitions != null && messageDefinitions != null) {

          for(int i = 0; i<messageDefinitions.size(); i++) {
            boolean isFound = false;
            for(int j = 0; j < asboMessageDefinitions.size() && !isFound; j++) {
              // Names match case-insensitively; the first match ends the inner loop.
              isFound = messageDefinitions.get(i).getName().equalsIgnoreCase(asboMessageDefinitions.get(j).getName());
              if(isFound) {
                // Remove then insert at j replaces the entry while keeping its position in the
                // list.
                asboMessageDefinitions.remove(j);
                asboMessageDefinitions.add(j, messageDefinitions.get(i));
              }
            }
            if(!isFound) {
              // An unmatched definition is appended at the end.
              asboMessageDefinitions.add(messageDefinitions.get(i));
            }
          }
          if(messageDefinitions != null) {
            lf.updateTheConfiguration(configData, ce);
          }
        }
      }
    }
    catch(Exception e1) {
      // Failures are logged and not rethrown, so onMessage always returns normally.
      System.out.println("onMessage exception" +
      e1.getLocalizedMessage());
      System.out.println(e1.toString());
      e1.printStackTrace(System.out);
      String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
      logError(methodName, str, e1, null);
    }

    // The debug entry is written after every message, whether or not processing failed.
    if (SMLogger.isDebugEnabled(thisClass)) {
      String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
      log(methodName, str, null);
    }
  }
}
