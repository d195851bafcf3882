/*
 * Builds a model of the types declared in a WSDL or XSD document from SAX events: complex types
 * become PartVO objects holding FieldVO entries, and simple types become SimplePartVO objects
 * holding their enumeration values, all in one list of classes. Each start tag goes through
 * setCurrKeyName, which sets flags for the kind of tag, and startElement then lets
 * getAttributeValues fill the current object from that tag's attributes. endElement clears the
 * flags and closes the current objects. Prefix-to-namespace mappings come from the definitions or
 * schema tag. Each xsd:import or xsd:include is parsed by a child parser that shares the
 * visited-file list, and its results are merged into this one.
 */
package com.ibm.frameworks.industrial.wsdlparser;

import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.wsdl.vo.FieldVO;
import com.ibm.frameworks.industrial.wsdl.vo.PartVO;
import com.ibm.frameworks.industrial.wsdl.vo.SimplePartVO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XsdParser extends DefaultHandler {

	final private static String copyWriteStmt = "/** \n"
			+ "\t * (C)Copyright Example Holdings 2004, 2003 \n"
			+ "\t * ALL RIGHTS RESERVED \n" 
			+ "\t */";
	
	/**
	 * Built-in schema type names. isValidType matches them case-insensitively, and an element
	 * typed with one of them is not wrapped in its own PartVO when it ends.
	 */
	public final static String[] validDataTypes = new String[]{ 
	
		 "int",
		 "integer",
		 "unsignedInt",
		 "negativeInteger",
		 "nonPositiveInteger",
		 "nonNegativeInteger",
		 "positiveInteger",
		 "float",
		 "decimal",
		 "double",
		 "long",
		 "short",
		 "byte",
		 "unsignedByte",
		 "unsignedLong",
		 "unsignedShort",
		 "string",
		 "date",
		 "time",
		 "dateTime",
		 "gDay",
		 "gMonth",
		 "gMonthDay",
		 "gYear",
		 "gYearMonth",
		 "boolean"						
	};
	
    /**
     * Name of the latest start tag as reported by the parser, before lowercasing.
     */
    private String currKeyName; 
	
	/**
	 * Most tag constants are lowercase because they are compared with lowercased tag names. Only
	 * the "wsdl" prefix is recognised for definitions and only "xsd" for import and include.
	 */
	public static final String definitionsType = "wsdl:definitions";

	public static final String schemaType = "schema";

	public static final String complexType = "complextype";
	
	public static final String complexContent = "complexcontent";
	
	public static final String attributeStr = "attribute";
	
	public static final String simpleType = "simpletype";
	
	public static final String restrictionType = "restriction";
	
	public static final String enumerationType = "enumeration";
	
	public static final String baseStr = "base";
	
	public static final String valueStr = "value";
	
	public static final String elementType = "element";
	
	public static final String nameStr = "name";
	
	public static final String typeStr = "type";

	public static final String arrayTypeStr = "arraytype";
	
	public static final String nillableStr = "nillable";
	
	public static final String maxOccursStr = "maxOccurs";
	
	public static final String minOccursStr = "minOccurs";
	
	public static final String xsdImportStr = "xsd:import";
	
	public static final String xsdIncludeStr = "xsd:include";
	
	public static final String schemaLocationStr = "schemaLocation";
	
	/**
	 * The tag flags are recomputed from each new start tag, so they stay true only while that
	 * tag's attributes are read. The exceptions are iscomplexContent and isattributeStr, which
	 * last until complexContent or complexType ends, and isInXsdImport, which lasts until the
	 * import or include end tag.
	 */
	private boolean isInComplexType = false;
	
	private boolean isInElementType = false;
	
	private boolean isInSimpleType = false;
	
	private boolean isInXsdImport = false;
	
	private boolean isattributeStr = false;
	
	private boolean isInRestrictionType = false;
	
	private boolean isInEnumerationType = false;
	
	private boolean isInDefinitionsHdr = false;
	
	private boolean iscomplexContent = false;
	
	// currently doing a DataClass object
	private FieldVO currDataClass = null;
	
	// the current Complex Class
	private PartVO complexClass = null;
	
	// the current Simple Class
	private SimplePartVO simpleClass = null;
	
	// the Complex Classes to be output 
	private ArrayList<PartVO> complexClasses = new ArrayList<PartVO>();
	
	// paths of the included xsd files
	private ArrayList<String> includeXsdFiles = new ArrayList<String>();
	
	/**
	 * Maps a namespace prefix such as "tns" to the URI declared on the definitions or schema tag.
	 * It is used to resolve the prefix of a type attribute.
	 */
	private HashMap<String, String> theNameSpaces = new HashMap<String, String>();
	
	private String currentElementType = null;
	
	private String wsdlUrl = null;
	
	// xsd files already read while following imports and includes
	private ArrayList<String> visitedXsdFiles = new ArrayList<String>();
	
	 
	
	/**
	 * Hidden, so callers outside the class must supply the document URL that import resolution and
	 * error messages rely on.
	 */
	private XsdParser(){}

	public static final String fileNameStr = "file:///";

	public static final String httpNameStr = "http://";
	
	/**
	 * wsdlUrl is the base against which relative schemaLocation values are resolved.
	 */
	public XsdParser(String wsdlUrl) {
		super();
		setWsdlUrl(wsdlUrl);
	}

	private String getwsdlURIPath(String wsdlURI) {
		int cnt = Math.max(wsdlURI.lastIndexOf("/"), wsdlURI.lastIndexOf("\\"));
		String str = (cnt > -1) ? wsdlURI.substring(0, cnt) : wsdlURI;
		return str;
	}
	/**
	 * Normalises a path: it switches to the platform separator, drops "." segments, lets ".."
	 * remove the previous segment (ignored when none is left), and joins with "/". Empty tokens
	 * vanish, so a leading separator is lost. On Unix, "/a/b/../c/./d.xsd" gives "a/c/d.xsd".
	 */
	private String findShortenedPathName(final String aPathName){
		String rslt = aPathName;
		ArrayList<String> list = new ArrayList<String>();
		rslt = (System.getProperty("file.separator").equals("\\")) ? 
				rslt.replace('/', '\\').trim() : 
			    rslt.replace('\\', '/').trim();
		StringTokenizer st = 
			new StringTokenizer(rslt, 
					            System.getProperty("file.separator"));
		String str;
		while (st.hasMoreTokens()) {
			str = st.nextToken();
			if (!str.equals("."))
				if (str.equals("..")){
					if (list.size() > 0){
						list.remove(list.size() - 1);
					}
				}
				else {
					list.add(str);
				}
		}
		rslt = "";
		for (int i=0; i<list.size(); i++){
			if (i > 0)
				rslt +=  "/";
			rslt += list.get(i);
		}
		return rslt;		
	}

	private String findShortenedHttpPathName(final String aPathName){
		String rslt = aPathName;
		ArrayList<String> list = new ArrayList<String>();
		// strip the http:// prefix before shortening the path
		int cnt = rslt.indexOf(httpNameStr);
		if (cnt > -1)
			rslt = rslt.substring(cnt + httpNameStr.length());
		rslt = httpNameStr + findShortenedPathName(rslt);
		for (int i=0; i<list.size(); i++){ 
				rslt += "/" + list.get(i);
		}
		return rslt;		
	}
	
	/**
	 * Parse the incoming WSDL
	 * 
	 * @param documentData
	 *            - the document text
	 * @exception CommandExtendException
	 */
	public void parseDocument(final String documentData) throws CommandExtendException {
		// Parses the text with this object as handler. Any failure is printed, registered as an
		// invalid-message entry for the document URL, and rethrown as CommandExtendException with
		// code CDIIC2209.
		SAXParserFactory factory = SAXParserFactory.newInstance();

		try {
			// keep external entities from being resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			ByteArrayInputStream bais = new ByteArrayInputStream(documentData
					.getBytes());

			SAXParser saxParser = factory.newSAXParser();
			saxParser.parse(bais, this);

			if (complexClass != null)
				complexClass.changeToArray();
		} 
		catch (Throwable t) {
			t.printStackTrace();
			String str = WsdlParserHelper.getDefault().addInvalidMessage(
					getWsdlUrl(), "CDIIC2209", null);
			throw new CommandExtendException(t.getLocalizedMessage(),
					"CDIIC2209", str, null);
		}
		return;
	}

	/**
	 * Case-insensitive, so "String" counts as built-in. A null type never matches and returns
	 * false.
	 */
	private boolean isValidType(String type){
		for (int i=0; i<validDataTypes.length; i++) {
			if (validDataTypes[i].equalsIgnoreCase(type))
				return true;
		}
		return false;
	}
	
	/**
	 * Process start of XML document
	 */
	public void startDocument() throws SAXException {
	}

	/**
	 * Process start of WSDL Element
	 * 
	 * @param namespaceURI
	 *            - Namespace
	 * @param lName
	 *            - LocalName
	 * @param qName
	 *            - QualifiesName
	 * @param attrs
	 *            - XML Attributes
	 */
	public void startElement(String namespaceURI, String lName, String qName,
			Attributes attrs) throws SAXException {
		// A parser that is not namespace-aware reports an empty local name, so the qualified name
		// such as "xsd:element" is used. setCurrKeyName must run first, because it sets the flags
		// tested next.
		setCurrKeyName(("".equals(lName) ? qName.trim() : lName.trim()));
		if (isInElementType || isInComplexType || isInSimpleType || 
				isInRestrictionType || isInEnumerationType || 
				isInDefinitionsHdr || isInXsdImport || this.iscomplexContent) 
			getAttributeValues(attrs);
	}

	/**
	 * Process end of WSDL Element
	 * 
	 * @param namespaceURI
	 *            - Namespace
	 * @param sName
	 *            - LocalName
	 * @param qName
	 *            - QualifiesName
	 */
	public void endElement(String namespaceURI, String sName, String qName)
			throws SAXException {

		// Lowercased so that the tag constants and ":name" suffix checks match any prefix.
		String icurrKeyName = "".equals(sName) ? qName.trim() : sName.trim();
		
		icurrKeyName = icurrKeyName.toLowerCase().trim();
		
		// The branches are exclusive, so an end tag clears the state of only its own kind.
		if  (icurrKeyName.equals(simpleType) || 
				icurrKeyName.endsWith(":simpletype")) {
			this.isInSimpleType = false;
			// Dropping simpleClass keeps later restriction or enumeration tags outside a simple
			// type from writing into it.
			this.simpleClass = null;
		}
		else if  (icurrKeyName.equals(restrictionType) || 
				icurrKeyName.endsWith(":restriction"))
			this.isInRestrictionType = false;
		else if  (icurrKeyName.equals(enumerationType) || 
				icurrKeyName.endsWith(":enumeration"))
			this.isInEnumerationType = false;
		else if  (icurrKeyName.equalsIgnoreCase(complexContent) ||
				icurrKeyName.toLowerCase().endsWith(":complexcontent")) {
			this.iscomplexContent = false;
			this.isattributeStr = false;
		}
		else if  (icurrKeyName.equals(complexType) || 
				icurrKeyName.endsWith(":complextype")) {
			// Both sticky flags are cleared here, so a complexType end also closes any open
			// complexContent.
			this.isattributeStr = false;
			if (complexClass != null)
				complexClass.changeToArray();
			this.complexClass = null;
			iscomplexContent = false;
			this.isInComplexType = false;
		}
		else if  (icurrKeyName.equals(elementType) || 
				icurrKeyName.endsWith(":element")) {
			this.isInElementType = false;
			
			// An element that ends with no complex class open and a non-built-in type is wrapped
			// in a PartVO named after the element, holding that one field.
			if (complexClass == null &&
				currDataClass != null && !isValidType(currDataClass.getType())) {
				PartVO aPartClass = new PartVO();
				FieldVO[] fields = new FieldVO[1]; 
				fields[0] = currDataClass;
				aPartClass.setName(currDataClass.getName());
				aPartClass.setFields(fields);
				getComplexClasses().add(aPartClass);
			}
		}
		else if  (icurrKeyName.equals(xsdImportStr) || 
				icurrKeyName.equals(xsdIncludeStr)) {
			this.isInXsdImport = false;
		}
		
		// Reset on every end tag, so it only names the kind of the most recent start tag.
		this.setCurrentElementType(null);
	}

	/**
	 * Filter out Namespace
	 * 
	 * @param typeStr
	 *            - qualified name
	 * @return String
	 */
	private String filterOutNameSpace(String typeStr) {
		// "xsd:string" gives "string". A colon at index 0 is kept because only a positive index
		// counts.
		String rslt = null;
		int cnt = typeStr.indexOf(":");
		rslt = (cnt > 0) ? typeStr.substring(cnt + 1) : typeStr;
		return rslt;
	}
	
	/**
	 * Get the namespace
	 * 
	 * @param typeStr
	 *            - qualified name
	 * @return String
	 */
	private String getTheNameSpace(String typeStr) {
		// "tns:Foo" gives "tns". With no prefix the result is null, and no namespace is looked up.
		String rslt = null;
		int cnt = typeStr.indexOf(":");
		rslt = (cnt > 0) ? typeStr.substring(0, cnt) : null;
		return rslt;
	}
	
	/**
	 * Get Attribute Values from the WSDL
	 * 
	 * @param attrs
	 *            - Attributes
	 * @return String
	 */
	public String getAttributeValues(Attributes attrs) {

		String attrValue = null;
		if (attrs != null) {

			for (int i = 0; i < attrs.getLength(); i++) {
				String name = attrs.getLocalName(i);
				name = ("".equals(name) ? attrs.getQName(i) : name);
				attrValue = attrs.getValue(i);
				
				if (this.isInElementType) {
					if (name.equalsIgnoreCase(nameStr))
						currDataClass.setName(attrValue);
					else if (name.equalsIgnoreCase(typeStr)) {
						currDataClass.setType(filterOutNameSpace(attrValue));
						String str = this.getTheNameSpace(attrValue);
						if (str != null && this.theNameSpaces.get(str) != null)
							currDataClass.setTypeNameSpace(this.theNameSpaces.get(str).toString());	
					}
					else if (name.equalsIgnoreCase(nillableStr))
						currDataClass.setNillable(Boolean.parseBoolean(attrValue));
					else if (name.equalsIgnoreCase(maxOccursStr)) {
						currDataClass.setArray(true);
						int maxOcurs = this.getIntValueFromString(attrValue);
						currDataClass.setMaxOccurs(maxOcurs);
					}
					else if  (name.equalsIgnoreCase(minOccursStr)) {
						currDataClass.setArray(true);
						int minOcurs = this.getIntValueFromString(attrValue);
						currDataClass.setMinOccurs(minOcurs);
					}
				}
				else if (this.isInComplexType) {
					if (name.equalsIgnoreCase(nameStr))
						complexClass.setName(attrValue);
				}
				else if (this.isattributeStr) {
					// For a SOAP-encoded array, a value such as "tns:Foo[]" becomes the field name
					// "Foo". The type is the enclosing complex class's name, and the namespace is
					// the URI mapped to "tns".
					if (name.equalsIgnoreCase(arrayTypeStr) ||
							name.toLowerCase().endsWith(arrayTypeStr)){
						String str = filterOutNameSpace(attrValue);
						str = 
							(str.endsWith("[]")) ? 
									str.substring(0, str.length() - 2) : str;
						currDataClass.setName(str);
						
						// this is a reference to a complex type array
						currDataClass.setType(complexClass.getName());
						currDataClass.setTypeNameSpace(theNameSpaces.get(getTheNameSpace(attrValue)));
						currDataClass.setArray(true);
					}
				}
				else if (this.isInRestrictionType) {
					if (name.equalsIgnoreCase(baseStr) && simpleClass != null)
						simpleClass.setType(attrValue);
					else if (name.equalsIgnoreCase(baseStr) && currDataClass != null) {
						// The index must be above 0, so "soapenc:Array" (lowercased, "array" at
						// index 8) matches, but an unprefixed "Array" does not.
						if (attrValue.toLowerCase().indexOf("array") > 0)
							currDataClass.setArray(true);
					}
				}
				else if (this.isInEnumerationType) {
					if (name.equalsIgnoreCase(valueStr) && simpleClass != null)
						simpleClass.getElems().add(attrValue);
				}	
				else if (this.isInSimpleType) {
					if (name.equalsIgnoreCase(nameStr) && simpleClass != null)
						simpleClass.setName(attrValue);
				}
				else if (this.isInDefinitionsHdr) {
					// Every attribute of the header is stored with its prefix stripped, so
					// "xmlns:tns" is stored under "tns" and "targetNamespace" under its own name.
					theNameSpaces.put(filterOutNameSpace(name), attrValue);
				}
				else if (this.isInXsdImport) {
					if (name.equalsIgnoreCase(schemaLocationStr)) {
						// The schema location is resolved against the directory of this parser's
						// document URL.
						this.getXsdImportStructures(this.getwsdlURIPath(this.getWsdlUrl()),
								attrValue);
					}
				}
			}
		}
		// The header flag is consumed once, so attributes of later tags are not stored as
		// namespaces.
		isInDefinitionsHdr = false;
		return attrValue;
	}

	/**
	 * Read and parse an imported or included xsd file and merge its classes
	 * 
	 * @param urlPath
	 *            - base path of the referring document
	 * @param xsdFileName
	 *            - schema location of the xsd file
	 */
	private void getXsdImportStructures(String urlPath, String xsdFileName ) {
		// Reads the referenced file, parses it in a child parser and merges the child's classes
		// and include list into this parser's. Any exception is printed and swallowed, so one bad
		// import leaves the outer parse running but merges nothing from that file.
		String dataStr = "";
		String str = "";
		String xsdUrl = urlPath + "/" + xsdFileName;
		try {
			// The local-file branch is taken only when the base is a file URL and the location has
			// no scheme of its own.
			if (urlPath.toLowerCase().indexOf(fileNameStr) > -1 && xsdFileName.indexOf("://") < 0) {
				str = urlPath + System.getProperty("file.separator") + xsdFileName;
		    	int cnt;
		    	if ((cnt = str.indexOf(fileNameStr)) > -1)
		    		str = str.substring(cnt + fileNameStr.length());  
		        str = (System.getProperty("file.separator").equals("\\")) ? 
		        		str.replace('/', '\\') : str.replace('\\', '/');
		        str = findShortenedPathName(str);
		        String osName = System.getProperty("os.name");
		        // The shortening step dropped the leading "/", so it is added back on systems
		        // other than Windows.
		        if (!osName.toLowerCase().startsWith("windows") && !str.startsWith("/"))
		        	str = "/" + str;
		        System.out.println("About to read: " + str);
		        File localFile = new File(str);
		        FileInputStream fis = new FileInputStream(localFile);
		        str = localFile.getCanonicalPath();
		        str = (str.startsWith("/")) ? fileNameStr + str.substring(1) : fileNameStr + str;
		        System.out.println("Save path name: " + str);
				cnt = fis.available();
				byte data[] = new byte[cnt]; 
				fis.read(data);
				fis.close();
				dataStr = new String(data);
			}
			else {
				str = xsdUrl = new URL(new URL(urlPath + "/"), xsdFileName).toString();
				URL getUrl = new URL(str);
				URLConnection con = getUrl.openConnection();
				con.setUseCaches(false);
				InputStream inStream = con.getInputStream();
				// read the whole stream, available() may report only part of it
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				byte data[] = new byte[4096]; 
				int cnt;
				while ((cnt = inStream.read(data)) != -1)
					buffer.write(data, 0, cnt);
				dataStr = buffer.toString();
				inStream.close();
				str = findShortenedHttpPathName(str);
			}
			// The check comes after reading, so a repeated file is fetched again but not parsed or
			// merged twice.
			if (visitedXsdFiles.contains(str))
				return;
			visitedXsdFiles.add(str);
			XsdParser parser = new XsdParser(xsdUrl);
			// The visited list is shared by reference, so every parser in the import tree checks
			// against one list.
			parser.visitedXsdFiles = this.visitedXsdFiles;
			parser.parseDocument(dataStr);
			
			// save the include file name
			parser.getIncludeXsdFiles().add(str);
			this.getComplexClasses().addAll(parser.getComplexClasses());
			this.getIncludeXsdFiles().addAll(parser.getIncludeXsdFiles());
		} 
		catch (Exception e) {
			System.out.println("Exception parsing xsd include file: " 
					+ urlPath + xsdFileName + " Exception: " + e.toString());
		}
		return;
	}
	
	
	/**
	 * Process the WSDL character Data
	 * 
	 * @param buf
	 * @param offset
	 * @param len
	 */
	public void characters(char[] buf, int offset, int len)
			throws SAXException {
		// Character data is trimmed and not used. No text content enters the model.
		String data = new String(buf, offset, len).trim();
		if (data == null || data.length() < 1)
			return;

		
		}

	/**
	 * process the end of the document
	 */
	public void endDocument() throws SAXException {
	}


	public String getCurrKeyName() {
		return currKeyName;
	}

	/**
	 * Recomputes the tag flags from the new tag name and creates the matching model objects. The
	 * order matters: the complexType test reads isInElementType before it is recomputed for this
	 * tag.
	 */
	public void setCurrKeyName(String currKeyName) throws SAXException {
		this.currKeyName = currKeyName;
		
		String icurrKeyName = currKeyName.toLowerCase().trim();
		
		isInSimpleType = icurrKeyName.equals(simpleType) || 
								icurrKeyName.endsWith(":simpletype");
		if (isInSimpleType) {
			simpleClass = new SimplePartVO();
			((ArrayList) this.getComplexClasses()).add(simpleClass);
			setCurrentElementType(simpleType);
		}
		
		// Sticky: it stays true after the complexContent tag until its end tag or the end of the
		// complex type.
		iscomplexContent = iscomplexContent || 
							icurrKeyName.equalsIgnoreCase(complexContent) ||
							icurrKeyName.toLowerCase().endsWith(":complexcontent");
		if (iscomplexContent) {
			// Also sticky inside complexContent. While it is true, each start tag there creates a
			// new FieldVO appended to the open complex class.
			isattributeStr = isattributeStr || 
								icurrKeyName.equals(attributeStr) ||
								icurrKeyName.endsWith(":attribute");
			if (isattributeStr) {
				currDataClass = new FieldVO();
				currDataClass.setType(null);
				if (complexClass != null)
					complexClass.getElems().add(currDataClass); 				
			}
		}
		
		isInComplexType = icurrKeyName.equals(complexType) || 
								icurrKeyName.endsWith(":complextype");
		if (isInComplexType) {
			complexClass = new PartVO();
			// An anonymous complexType that directly follows an element's start tag takes that
			// element's name.
			if (isInElementType && this.currDataClass != null)
				complexClass.setName(currDataClass.getName());
			getComplexClasses().add(complexClass);
			setCurrentElementType(complexType);
		}
		
		isInRestrictionType = icurrKeyName.equals(restrictionType) || 
								icurrKeyName.endsWith(":restriction");
		if (isInRestrictionType) {
			setCurrentElementType(restrictionType);
		}
		
		isInEnumerationType = icurrKeyName.equals(enumerationType) || 
								icurrKeyName.endsWith(":enumeration");
		if (isInEnumerationType) {
			setCurrentElementType(enumerationType);
		}
		
		// if the element is a DataClass
		isInElementType = icurrKeyName.equals(elementType) || 
								icurrKeyName.endsWith(":element");
		if (isInElementType) {
		
			if (currDataClass != null && currDataClass.getType() == null &&
				isInComplexType) {
				String str = MessageHelper.getFormattedMessage(
						MessageHelper.serverSideFacade, "CDIIC2210", null);	
				throw new SAXException(str + currDataClass.getName());}
			// Each element starts a field with a null type, to be filled from the tag's
			// attributes. It is appended to the open complex class, if there is one.
			currDataClass = new FieldVO();
			currDataClass.setType(null);
			if (complexClass != null)
				complexClass.getElems().add(currDataClass);
			setCurrentElementType(elementType); 
		}
		// Matches "wsdl:definitions" or a schema tag with any prefix, such as "xsd:schema", whose
		// attributes hold the namespace declarations.
		isInDefinitionsHdr = 
			icurrKeyName.equals(definitionsType) ||
				filterOutNameSpace(icurrKeyName).toLowerCase().equals(schemaType);
		// Only the "xsd" prefix is recognised. The flag is cleared by the matching end tag, not by
		// later start tags.
		if (icurrKeyName.equals(xsdImportStr) ||
				icurrKeyName.equals(xsdIncludeStr)) {
			this.isInXsdImport = true;
		}
	}

	public ArrayList<PartVO> getComplexClasses() {
		return complexClasses;
	}

	public String getWsdlUrl() {
		return wsdlUrl;
	}

	public void setWsdlUrl(String string) {
		this.wsdlUrl = string;
	}
	
	/**
	 * A value that is not a number, such as "unbounded", gives -1.
	 */
	private int getIntValueFromString(String str){
		int rslt = -1;
		try {
			rslt = Integer.parseInt(str);}
		catch (NumberFormatException ex) {
		}	
		return rslt;
	}

	public ArrayList<String> getIncludeXsdFiles() {
		return includeXsdFiles;
	}

	/**
	 * Replaces the list itself. A child's list is merged into the parent with addAll after
	 * parsing.
	 */
	public void setIncludeXsdFiles(ArrayList<String> includeXsdFiles) {
		this.includeXsdFiles = includeXsdFiles;
	}

	public static String getCopyWriteStmt() {
		return copyWriteStmt ;
	}

	public String getCurrentElementType() {
		return currentElementType;
	}

	public void setCurrentElementType(String currentElementType) {
		this.currentElementType = currentElementType;
	}
	
	
}
