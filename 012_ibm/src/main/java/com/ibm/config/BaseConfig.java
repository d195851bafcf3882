/*
 * Reads attribute values from DOM configuration nodes with typed fallbacks for subclasses to use.
 * getNamedAttribute is the core lookup. The array, boolean, int and long variants call it and
 * convert its string, returning the caller's default when the attribute is absent or cannot be
 * parsed. ignoreNode logs skipped nodes, except text and comment nodes, which are named in a
 * shared static set.
 */
package com.ibm.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/** Base config class - easier to include helpers and set of ignore values
*/
public class BaseConfig
{
   /**
    * Named after the runtime class, so each subclass logs under its own name.
    */
   private Logger m_log = Logger.getLogger( this.getClass().getName() );
   /**
    * Shared by all instances and filled once by the static block. It holds the names DOM gives to
    * text and comment nodes, which routinely sit between elements.
    */
   private static final List s_ignore = new ArrayList();
   static
   {
    s_ignore.add( "#text" );
    s_ignore.add( "#comment" );
   }


   /**
    * The node must have a parent, because the log message names it.
    */
   protected void ignoreNode(Node node)
   {
      String nodeName = node.getNodeName();
      if (!s_ignore.contains( nodeName ) )
      {
         m_log.info( "ignore config " + nodeName + " in " + node.getParentNode().getNodeName() );
      }
   }

   /**
    * Elements return a map and other node kinds return null, so the null check covers both. The
    * loop only logs attribute names. For example, on <db port="5"/>, "port" gives "5", while
    * "host" with default "localhost" gives "localhost".
    */
   protected String getNamedAttribute(Node item, String a_attribute, String a_default)
   {
      String rc = null;
      NamedNodeMap map = item.getAttributes();
      m_log.finest( item.getNodeName()+" map "+map );
      if (map != null)
      {
         m_log.finest( item.getNodeName()+" length "+map.getLength() );
         for (int j = 0; j < map.getLength(); j++)
         {
            m_log.finest( item.getNodeName()+"["+j+"]=:"+map.item( j ).getNodeName() + ":" );
         }
         Node an = map.getNamedItem( a_attribute );
         if (an != null) rc = an.getNodeValue();
      }

      // An attribute that is present but empty is kept as "" and not replaced by the default.
      if (rc == null)
      {
         rc = a_default;
         m_log.fine( item.getNodeName() + " does not have attribute :" + a_attribute
               + ": using default = " + rc );
      }
      else
      {
         m_log.finest( item.getNodeName() + " attribute " + a_attribute + " = " + rc );
      }

      return rc;
   }

   // if a default is provided, no use of comma delimited
   protected String[] getNamedArrayAttribute(Node item, String a_attribute, String[] a_default)
   {
      // Passing a null default lets an absent attribute be told apart from an empty one.
      String alist = getNamedAttribute( item, a_attribute, null );
      if (alist == null)
      {
         m_log.fine( item.getNodeName() + " does not have attribute :" + a_attribute
               + ": using default = " + a_default );
         return a_default;
      }

      // No trimming is done: "a, b" gives {"a"," b"}, "a,b," gives {"a","b"}, and "" gives {""}.
      return  alist.split( "," );
   }

   protected boolean getNamedBooleanAttribute(Node item, String a_attribute, boolean a_default)
   {
      // The default is turned into "true" or "false". Only a case-insensitive "true" yields true,
      // so "TRUE" gives true and "yes" gives false.
      String bool = getNamedAttribute( item, a_attribute, "" + a_default );
      return "true".equalsIgnoreCase( bool );
   }

   protected int getNamedIntegerAttribute(Node item, String a_attribute, int a_default)
   {
      // An absent attribute parses back to the default. A value such as "12x" or " 5" logs a
      // warning and returns the default.
      String numeric = getNamedAttribute( item, a_attribute, "" + a_default );
      try
      {
         return Integer.parseInt( numeric );
      }
      catch (NumberFormatException ne)
      {
         m_log.warning( "Invalid numeric config value " + numeric + " for " + a_attribute
               + " using default: " + a_default );

         return a_default;
      }
   }

   protected long getNamedLongAttribute(Node item, String a_attribute, long a_default)
   {
      // Works the same way as the int variant, but accepts values beyond int range, such as
      // "3000000000".
      String numeric = getNamedAttribute( item, a_attribute, ""+a_default );
      try
      {
         return Long.parseLong( numeric );
      }
      catch (NumberFormatException ne)
      {
         m_log.warning( "Invalid numeric config value " + numeric + " for " + a_attribute
               + " using default: " + a_default );

         return a_default;
      }
   }

   /**
    * Builds a new map from attribute name to value. A node without attributes gives an empty map,
    * never null.
    */
   protected HashMap getNodeAttributesAsKeyValue(Node item)
   {
      HashMap rc = new HashMap();
      NamedNodeMap map = item.getAttributes();
      m_log.finest( item.getNodeName()+" map "+map );
      if (map != null)
      {
         m_log.finest( item.getNodeName()+" length "+map.getLength() );
         for (int j = 0; j < map.getLength(); j++)
         {
            String key = map.item( j ).getNodeName();
            String value= map.item( j ).getNodeValue();
            m_log.finest( item.getNodeName()+"["+j+"]=:"+map.item( j ).getNodeName() +":"+ map.item( j ).getNodeValue() );
            if (value != null)
               rc.put( key, value );
         }
      }
      return rc;
   }
}
