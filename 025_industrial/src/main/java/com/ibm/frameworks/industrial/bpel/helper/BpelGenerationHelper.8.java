package com.ibm.frameworks.industrial.bpel.helper;

import com.ibm.frameworks.industrial.field.vo.FieldDefinitionVO;
import com.ibm.frameworks.industrial.message.helper.ServerSideMessageHelper;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.FromFieldDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessActivitiesVO;
import com.ibm.frameworks.industrial.process.vo.ProcessAssignActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessInvokeActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessWhileStatementVO;
import com.ibm.frameworks.industrial.wsdl.vo.ImportVO;
import com.ibm.frameworks.industrial.wsdl.vo.PartVO;
import com.ibm.frameworks.industrial.wsdl.vo.ServiceVO;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class BpelGenerationHelper	{

  /**
   * This returns fromText as a literal or cast expression for the given type name, compared
   * ignoring case. Strings get quotes added only where they are missing, so "abc" and abc both
   * give "abc". Any type starting with "int", such as "integer", gets an int cast. Date and
   * datetime are wrapped in a DateFormat parse call. Unknown types come back unchanged. A null
   * type throws.
   */
  private String getStaticStatement(String type, String fromText) {
    String rt = fromText;

    if (type.toLowerCase().equals("string")) {
			if (!rt.startsWith("\"")) {
				rt = "\"" + rt;
			}
			if (!rt.endsWith("\"")) {
				rt = rt + "\"";
			}
    } else   if (type.toLowerCase().startsWith("int")) {
      rt = " (int)" + rt;
    } else   if (type.toLowerCase().equals("double")) {
      rt = " (double)" + rt;
    } else   if (type.toLowerCase().equals("float")) {
      rt = " (float)" + rt;
    } else   if (type.toLowerCase().equals("long")) {
      rt = " (long)" + rt;
    } else   if (type.toLowerCase().equals("boolean")) {
      rt = " (boolean)" + rt;
    } else   if (type.toLowerCase().equals("char")) {
      rt = " (character)" + rt;
    } else   if (type.toLowerCase().equals("short")) {
      rt = " (short)" + rt;
    } else   if (type.toLowerCase().equals("biginteger")) {
      rt = " (BigInteger)" + rt;
    } else   if (type.toLowerCase().equals("bigdecimal")) {
      rt = " (BigDecimal)" + rt;
    } else   if (type.toLowerCase().equals("date") || type.toLowerCase().equals("datetime")) {
      rt = " java.text.DateFormat.getDateInstance().parse(" + fromText + ") ";
    } else   if (type.toLowerCase().equals("bytes")) {
      rt = rt + ".getBytes() ";
    }
    return(rt);
  }

	/*
	 * Recursively find the type of a specified sub field
	 *		path				path to return field type
	 *		part				part to start searching at
	 */
	private String findFieldType(String path, PartVO part, PartVO[] parts) {
		String rt		= null;
		String subPath	= null;
		// Leading and trailing slashes are removed, but a lone "/" is kept. For example, "/a/b/"
		// becomes "a/b", with field "a" and subPath "b".
		String field	= path.trim();
		boolean isArray = false;
		if (field.startsWith("/") && field.length() > 1) {
			field = field.substring(1);
		}
		if (field.endsWith("/") && field.length() > 1) {
			field = field.substring(0, field.length() - 1);
		}
		int spot = field.indexOf("/");
		if (spot > -1) {
			subPath	= field.substring(spot + 1);
			field	= field.substring(0, spot).trim();
		}
		else {
			field	= field.trim();
		}
    // An index such as "items[2]" marks the field as an array, and only "items" is used for the
    // name match.
    if ( (spot = field.indexOf("[")) > -1 && field.indexOf("]") > -1) {
      isArray = true;
      field  = field.substring(0, spot).trim();
    }

		for (int i = 0; i < part.getFields().length; i++) {
			if (part.getFields()[i].getName().equalsIgnoreCase(field)) {
				if (subPath == null) {
					rt = part.getFields()[i].getType();
          // For an array whose type is not a known type, the type of the first field of the
          // matching part is used as the element type.
          if (!isValidType(rt) && isArray) {
            PartVO subPart =  findMatchingPartVO(part.getFields()[i].getType(), parts);
            if (subPart != null && subPart.getFields() != null && subPart.getFields().length > 0) {
              rt  = subPart.getFields()[0].getType();
            }
          }
					return(rt);
				}
				else {
					// When a sub path remains, the search continues in the part named by this
					// field's type. A null part here throws on the next call.
					PartVO newPart = findMatchingPartVO(part.getFields()[i].getType(), parts);
					return(findFieldType(subPath, newPart, parts));
				}
			}
		}
		// This returns null when no field name matches, ignoring case.
		return(rt);
	}

	/**
	 * This returns the first part whose name equals the key exactly, with case counted, or null
	 * when none matches.
	 */
	private PartVO findMatchingPartVO(String key, PartVO[] parts) {
		PartVO rt = null;
    for (int i = 0; i < parts.length; i++) {
      if (parts[i].getName().equals(key)) {
        rt  = parts[i];
        break;
      }
    }
    return(rt);
  }


	/**
	 * This returns the service part named by the type of the matching field. If no match is found,
	 * it falls back to the part that was passed in.
	 */
	private PartVO findPartVO(PartVO part, String field, ServiceVO service) {
		for (int i = 0; i < part.getFields().length; i++) {
			if (part.getFields()[i].getName().equalsIgnoreCase(field)) {
				String match = part.getFields()[i].getType();
				for (int j = 0; j < service.getParts().length; j++)	{
					if (match.equalsIgnoreCase(service.getParts()[j].getName())) {
						return(service.getParts()[j]);
					}
				}
			}
		}
		return(part);
	}

	/*
   *	getAddedEAMInputFields
	 *	add EAM specific fields into bpel input variable
	 **************************************************************/
	private FieldDefinitionVO[]	getAddedEAMInputFields()	{
    // Each added field name is the default prefix plus a message text with its first letter
    // upper-cased. The array order (event id, debug proc, enable/disable) decides the declaration
    // order and the ids.
    FieldDefinitionVO[]  rt = new FieldDefinitionVO[3];

    String name = "";
    String type = "";
    String defaultPrefix	= ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                             "bpelDefaultVariablePrefix", null);
  	for (int i = 0; i < rt.length; i++) {
  		rt[i] = new FieldDefinitionVO();
      switch (i)  {
        case 0  :
          name  	= defaultPrefix +  changeFirstLetterCase(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                                                             "bpelInputFieldEventId", null), true);
          type	= "string";
				break;
  			case 1	:
          name	=  defaultPrefix + changeFirstLetterCase(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                                                             "bpelInputFieldDebugProc", null), true);
          type	= "int";
          break;
        case  2 :
          name	=  defaultPrefix + changeFirstLetterCase(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                                                             "bpelInputFieldEnableDisableStr", null), true);
          type	= "string";
          break;
      }
      rt[i].setName(changeFirstLetterCase(name, true));
      rt[i].setType(type);
      rt[i].setNameSpace(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                                         "bpelInputFieldNameSpace", null));
    }
    return(rt);
  }

	/*
	 * getAddedEAMOutputFields
	 * add EAM specific fields into bpel passed in wsdl return as
	 * output fields for now...
	 ***************************************************/
	private FieldDefinitionVO[]	getAddedEAMOutputFields()	{
		// The error reason and error code fields get the input field namespace as well.
		int size	= 2;
    FieldDefinitionVO[]  rt = new FieldDefinitionVO[size];

    String name = "";
    String type = "";
    String defaultPrefix	= ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                             "bpelDefaultVariablePrefix", null);
  	for (int i = 0; i < rt.length; i++)	{
  		rt[i] = new FieldDefinitionVO();
      switch (i)  {
        case 0  :
          name  	= defaultPrefix + changeFirstLetterCase(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                                                             "bpelOutputFieldErrorReason", null), true);
          type	= "string";
				break;
  			case 1	:
          name	=  defaultPrefix + changeFirstLetterCase(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                                                             "bpelOutputFieldErrorCode", null), true);
          type	= "int";
          break;
      }
      rt[i].setName(changeFirstLetterCase(name, true));
      rt[i].setType(type);
      rt[i].setNameSpace(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                          "bpelInputFieldNameSpace", null));
    }
    return(rt);
  }

	/*
	 * buildVariablesStanzaOfBpelFile - builds the variables
	 * in a BPEL file using the header & footer
	 **************************************************/
	private int buildVariablesStanzaOfBpelFile(int              inx,
                                             StringBuffer		variableFields,
                                             MessageDefinitionVO		inputMsg,
                                             MessageDefinitionVO		outputMsg,
                                             ProcessActivitiesVO[]		processActivities,
                                             ArrayList              wsdlFilesData,
                                             ArrayList              importNameSpace,
                                             ArrayList<Serializable>  varNames)	{
		// wpc ids are handed out in a fixed order: input fields, EAM input fields, output fields,
		// EAM output fields, then partner link variables. Reordering these steps changes every id
		// that follows.
		int index = inx;
		// add EAM specific fields into bpel input variable
    ArrayList variables = new ArrayList();
		FieldDefinitionVO[]      addedEAMInputFields	= getAddedEAMInputFields();
		// add EAM specific fields into bpel passed in wsdl return as
		// output fields for now...
		FieldDefinitionVO[]      addedEAMOutputFields  = getAddedEAMOutputFields();

    variableFields.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                                          "bpelVariableHeader", null));

		// input fields
		if (inputMsg != null && inputMsg.getFields() != null) {
			for (int i = 0; i < inputMsg.getFields().length; i++) {
				variableFields.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                          "bpelVariableField",  new String[]{
                                                                           changeFirstLetterCase(inputMsg.getFields()[i].getName(), true),
                                                                           inputMsg.getFields()[i].getType(),
                                                                           Integer.toString(index++)} ) );
   		  variables.add(inputMsg.getFields()[i]);
			}
		}

		// EAM specific fields
		for (int i = 0; i < addedEAMInputFields.length; i++)	{
      variableFields.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                          "bpelVariableField",  new String[]{
                                                                          changeFirstLetterCase(addedEAMInputFields[i].getName(), true),
                                                                          addedEAMInputFields[i].getType(),
                                                                          Integer.toString(index++)} ) );
      variables.add(addedEAMInputFields[i]);
		}

		// output fields
		if (outputMsg != null && outputMsg.getFields() != null) {
			for (int i = 0; i < outputMsg.getFields().length; i++) {
        // Output fields that match a variable already added are not declared again and do not use
        // up an index.
        if (!isMessageMatch(variables, outputMsg.getFields()[i]) ) {
          variableFields.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                            "bpelVariableField",  new String[]{
                                                                            changeFirstLetterCase(outputMsg.getFields()[i].getName(), true),
                                                                            outputMsg.getFields()[i].getType(),
                                                                            Integer.toString(index++)} ) );
          variables.add(outputMsg.getFields()[i]);
        }
			}
		}

		// EAM specific fields
		for (int i = 0; i < addedEAMOutputFields.length; i++)	{
        variableFields.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                          "bpelVariableField",  new String[]{
                                                                          changeFirstLetterCase(addedEAMOutputFields[i].getName(), true),
                                                                          addedEAMOutputFields[i].getType(),
                                                                          Integer.toString(index++)} ) );
        variables.add(addedEAMOutputFields[i]);
		}

		//now look for activities
		index	= getPartnerLinkVariables(index, variableFields, processActivities, wsdlFilesData, importNameSpace, varNames);

    variableFields.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                                          "bpelVariableFooter", null));
    // The list of field objects is added as a single element of varNames, next to the declaration
    // strings.
    varNames.add(variables);
    return index;
	}

  /**
   * This returns true when the WSDL at fileInx has at least one import. Callers then use the
   * message type instead of the input or output name.
   */
  private boolean useMsgTypeName(ArrayList    wsdlFilesData, int  fileInx) {
    boolean rt    = false;
    WsdlData  wsdl  = (WsdlData)wsdlFilesData.get(fileInx);

    if (wsdl.getImports() != null && wsdl.getImports().size() > 0) {
      rt  = true;
    }
    return(rt);
  }

  /* find the name space index of a given file index */
  private int findImportNameSpaceIndex(ArrayList      wsdlFilesData,
                                       int            fileInx,
                                       ArrayList      importNameSpace) {
    int         rt      = fileInx;
    String      nsVal   = null;
    WsdlData    wsdl  = (WsdlData)wsdlFilesData.get(fileInx);

    if (wsdl.getImports() != null && wsdl.getImports().size() > 0) {
      nsVal  =  ((ImportVO)wsdl.getImports().get(fileInx)).getNameSpace();
      for (int i = 0; i < importNameSpace.size(); i++) {
        String  tmp = (String)importNameSpace.get(i);
        if (tmp.equalsIgnoreCase(nsVal)) {
          rt  = i;
          break;
        }
      }
    }
    return(rt);
  }


  /* BPEL does not like to use the same output variable for different
     invokes with the same service URL and operation call so so some
     special processing looking for identical invokes and if necessary,
     introduce a new output variable for the source activity.
  */
  private void  checkIfNeedDuplicateOutputVariables(ArrayList               outputOps,
                                                    ArrayList<Serializable>       varNames,
                                                    StringBuffer        var)       {
    ArrayList ops     = new ArrayList();
    ArrayList toCheck    = new ArrayList();
    HashMap           nameCount = new HashMap();
    String            key   = null;
    // Char 34 is the double quote, so key32 matches the closing quote of the name attribute
    // followed by the start of the wpc:id attribute.
    char              mark   = (char)34;
    String            key32  = mark + " wpc:id=\"";

    for (int i = 0; i <outputOps.size(); i++)   {
      ProcessInvokeActivityVO  op  = (ProcessInvokeActivityVO)outputOps.get(i);
      if (op.getAssignmentStatements() != null && op.getAssignmentStatements().size()> 0)   {
        toCheck.clear();
        ProcessAssignActivityVO[]  assignAct = op.getAssignmentStatementsAsArray();
        for (int j = 0; j < assignAct.length; j++)   {
          if (assignAct[j].getFromFields() != null)   {
            for (int k = 0; k < assignAct[j].getFromFields().size(); k++)   {
              FromFieldDefinitionVO  fromField = (FromFieldDefinitionVO)assignAct[j].getFromFields().get(k);
              if (fromField.getFromInvokeActivity() != null)   {
                toCheck.add(fromField.getFromInvokeActivity());
              }
            }
          }
        }
        // Each pass takes the first remaining source invoke and gathers every other entry that
        // isSame reports as matching but equals reports as a different object. The whole group is
        // then removed, so the loop ends once every entry has been grouped, even a group of one.
        while (toCheck.size() > 0)   {
          ops.clear();
          ProcessInvokeActivityVO   first  = (ProcessInvokeActivityVO)toCheck.get(0);
          ops.add(first);
          for (int k = 1; k < toCheck.size(); k++)  {
            if (first.isSame((ProcessInvokeActivityVO)toCheck.get(k)) &&
                            ! first.equals((ProcessInvokeActivityVO)toCheck.get(k)))  {
              ops.add((ProcessInvokeActivityVO)toCheck.get(k));
            }
          }
          if (ops.size() > 1)   {
            ProcessInvokeActivityVO  base  = (ProcessInvokeActivityVO)ops.get(0);
            // The key joins service URL, port, binding and operation, so matching invokes share
            // one counter in nameCount across every output op in this call.
            key  = base.getServiceURL() + base.getPort() +
                base.getBinding() + base.getOperation();
            for (int m = 0; m < ops.size(); m++)   {
              ProcessInvokeActivityVO  curr  = (ProcessInvokeActivityVO)ops.get(m);
              // Only invokes with a negative output variable index are numbered, so an invoke
              // already given an index keeps it and does not advance the counter.
              if (curr.getOutputVariableIndex() < 0)   {
                Integer count  = (Integer)nameCount.get(key);
                // The first invoke seen for a key gets 0 and keeps the base variable name; later
                // ones get 1, 2 and so on.
                if (count == null)   {
                  count = new Integer(0);
                }
                else   {
                  count = new Integer(count.intValue() + 1);
                }
                curr.setOutputVariableIndex(count);
                nameCount.put(key, count);
                // Only counts above zero get a new variable. The count is put just before the
                // closing quote of the name and again at the start of the wpc:id value. For
                // example, name="opNs0Out" wpc:id="7" becomes name="opNs0Out1" wpc:id="17" when
                // the count is 1.
                if (count.intValue() > 0)   {
                  String newName   = curr.getBaseOutputVariableName();
                  int inx  = newName.indexOf(key32);
                  if (inx > -1)   {
                    newName  = newName.substring(0, inx) + count.toString() +
                                    key32 + count.toString() + newName.substring(inx + key32.length());
                  }
                  // A renamed variable is declared only once, even when several output ops point
                  // back to the same invoke group.
                  if (! doesVariableExist(varNames, newName))   {
                    var.append("\n\t\t").append(newName);
                    varNames.add(newName);
                  }
                }
              }
            }
          }
          toCheck.removeAll(ops);
        }
      }
    }
  }

  private void setOutVariableName(ArrayList  outvec,
                                  ProcessInvokeActivityVO  ip,
                                  String    outVariableName)   {
    for (int i = 0; i < outvec.size(); i++)   {
      ProcessInvokeActivityVO  curr  = (ProcessInvokeActivityVO)outvec.get(i);
      if (curr.isSame(ip))   {
        curr.setBaseOutputVariableName(outVariableName);
      }
    }
  }

	/*
	*	get the 'invoke' out variables to be added to the BPE file
	*/
	private int	getPartnerLinkVariables(int              inx,
                                          StringBuffer 		var,
                                          ProcessActivitiesVO[]		pa,
                                          ArrayList        wsdlFilesData,
                                          ArrayList        importNameSpace,
                                          ArrayList<Serializable> varNames)	{
    int                 result  = inx;
    ArrayList<ProcessInvokeActivityVO> opcalls = new ArrayList<ProcessInvokeActivityVO>();
    String              reqName = null;
    String              resName = null;
    int                 inxNs   = -1;
    int                 inxWsdl = -1;
    ArrayList<ProcessWhileStatementVO>   whileStats  = new ArrayList<ProcessWhileStatementVO>();
    ArrayList<ProcessInvokeActivityVO>   outputOps   = new ArrayList<ProcessInvokeActivityVO>();

		for (int i = 0; i < pa.length; i++) {
			getListOfOperationStatements(opcalls, whileStats, pa[i], outputOps);
		}

		for (int i = 0; i < opcalls.size(); i++) {
      ProcessInvokeActivityVO  curr  = (ProcessInvokeActivityVO)opcalls.get(i);
      inxWsdl = findMatchingWsdlFileIndex(wsdlFilesData, curr.getServiceURL());
      findMatchingOperationVO((WsdlData)wsdlFilesData.get(inxWsdl), curr);

      if (curr.getOperationVO().getInputname() != null && ! useMsgTypeName(wsdlFilesData, inxWsdl))   {
        reqName = curr.getOperationVO().getInputname();
      }
      else   {
        reqName = curr.getOperationVO().getInputMsgType();
      }
      // The namespace prefix number is the index plus one, so namespace index 0 is written as
      // prefix 1.
      inxNs = findImportNameSpaceIndex(wsdlFilesData, inxWsdl, importNameSpace) +1;

      // The request variable name joins the operation, "ns", the WSDL index and "In", with the
      // first letter upper-cased. Each message variable takes the next wpc id from result.
      reqName = ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                 "bpelMessageVariable",  new String[]{
                                                                  changeFirstLetterCase(curr.getOperation() +
                                                                                        "ns" + Integer.toString(inxWsdl) + "In", true),
                                                                  Integer.toString(inxNs),
                                                                  reqName,
                                                                  Integer.toString(result++)} );
      if (curr.getOperationVO().getOutputname() != null && ! useMsgTypeName(wsdlFilesData, inxWsdl))   {
        resName = curr.getOperationVO().getOutputname();
      }
      else   {
        resName = curr.getOperationVO().getOutputMsgType();
      }
      resName = ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                 "bpelMessageVariable",  new String[]{
                                                                  changeFirstLetterCase(curr.getOperation() +
                                                                                        "ns" + Integer.toString(inxWsdl) +"Out", true),
                                                                  Integer.toString(inxNs),
                                                                  resName,
                                                                  Integer.toString(result++)} );
      // Every invoke records its response declaration as the base output variable name. The
      // duplicate check further down edits this string in place.
      curr.setBaseOutputVariableName(resName);
      // Duplicate declarations are skipped, but result was already advanced, so wpc ids may leave
      // gaps.
      if (! doesVariableExist(varNames, reqName))   {
        var.append("\n\t\t").append(reqName);
        varNames.add(reqName);
      }
      if (! doesVariableExist(varNames, resName))   {
        var.append("\n\t\t").append(resName);
        varNames.add(resName);
        // Output ops get the response name only when it is newly declared here.
        setOutVariableName(outputOps, curr, resName);
      }
		}
    // This must run after all base output names are set, because it rewrites those names.
    checkIfNeedDuplicateOutputVariables(outputOps, varNames, var);

    for (int i = 0; i < whileStats.size(); i++)   {
      if (((ProcessWhileStatementVO)whileStats.get(i)).getLoopCounterName() != null)   {
        // The loop counter name gets the current result value appended before result is advanced.
        // For example, counter "i" with result 20 becomes "I20" with wpc id 20.
        String newName  = changeFirstLetterCase(((ProcessWhileStatementVO)whileStats.get(i)).getLoopCounterName() +
                                                                         Integer.toString(result), true);
        String fullName   = ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelVariableField",
                                                             new String[]{ newName, "int", Integer.toString(result++)} );
        if (! doesVariableExist(varNames, fullName))   {
          var.append("\n\t\t").append(fullName);
          varNames.add(fullName);
        }
        for (int j = 0; j < ((ProcessWhileStatementVO)whileStats.get(i)).getConditionFields().size(); j++)   {
          // Condition fields whose text equals the old counter name are turned into references to
          // the new variable, and their text is cleared.
          if (((FromFieldDefinitionVO)((ProcessWhileStatementVO)whileStats.get(i)).
                     getConditionFields().get(j)).getFromText().equals(((ProcessWhileStatementVO)whileStats.get(i)).getLoopCounterName()))   {
            ((FromFieldDefinitionVO)((ProcessWhileStatementVO)whileStats.get(i)).getConditionFields().get(j)).setFromFieldName(newName);
            ((FromFieldDefinitionVO)((ProcessWhileStatementVO)whileStats.get(i)).getConditionFields().get(j)).setFromText(null);
          }
        }
        ((ProcessWhileStatementVO)whileStats.get(i)).setLoopCounterName(newName);
      }
    }
    return result;
	}

  /*
   * check if a bpel variable already exists in the list
   *  var list is list of bpel variable declarations i.e. <variables>...</variables>
   *  var is an individual var name i.e. <variable name="getItemIn" messageType="ns1:getItemIn" wpc:id="112"></variable>
   **************************************************************************/
  private boolean doesVariableExist(ArrayList varList, String var) {
    boolean rt  = false;
    String      t = null;
    // Equality is exact string matching on whole declarations, so the same name with a different
    // wpc id counts as a new variable.
    for (int i = 0; i < varList.size(); i++) {
      t = (String)varList.get(i);
      if (t.equals(var)) {
        rt  = true;
        break;
      }
    }
    return(rt);
  }

}
