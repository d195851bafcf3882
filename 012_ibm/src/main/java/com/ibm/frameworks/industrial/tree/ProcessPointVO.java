/*
 * Holds the settings of one process point: its name, suffix, id, enabled flag, input and output
 * messages, default values, field mappings, schedule, process definition and parent factory node.
 * toXMLFormat writes these as indented XML. Linked objects appear as an id or a name, or as -1
 * when absent, and default values and mappings are written by their own toXMLFormat.
 * checkDefaultValues adds default values taken from the message fields, so it gives results only
 * after the process definition and the messages have been set. Each mapping setter recomputes its
 * mediate flag through areMappingsSame.
 */
package com.ibm.frameworks.industrial.tree;

import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessInvokeActivityVO;

import java.io.Serializable;
import java.util.ArrayList;

public class ProcessPointVO implements Serializable {

	/**
	 * Fixed serialization id, so serialized instances stay readable while it is unchanged.
	 */
	static final long serialVersionUID =-6305358015723288006L;

	// The name of the process point
	private String processPointName = null;

	// The suffix of the process point
	private String suffix = null;	


	// The input ASBO Message
	private MessageDefinitionVO inASBOMsg = null;

	// The Output ASBO from the process point definition
	private MessageDefinitionVO outASBOMsg = null;
	
	// The schedule
	private ScheduleVO schedule = null; 

	// The associated process definition.
	private ProcessDefinitionVO processDefinition = null;
	
	// THe associated process definition Web Service operation
	private ProcessInvokeActivityVO webServiceOperation = null;

	// The input default values.
	private AsboDefaultValue[] inDefaultValues = null;

	// The output default values.
	private AsboDefaultValue[] outDefaultValues = null;

	// The input ASBO Field Mappings
	private MessageMappingVO[] inASBOFieldMappings = null;

	// The Output ASBO Field Mappings
	private MessageMappingVO[] outASBOFieldMappings = null;


	// The parent Factory node.
	private FactoryNodeVO parentFactoryNode = null;


	// The input format type
	private String inputFormatType = null;


	// The output format type
	private String outputFormatType = null;


	// internal representation of the process point id.
	private String processPointId = null;

	// flag to indicate if the process point is enabled or not.
	private boolean enabled = true;

	// false when the input/output mappings are plain one to one copies of same-named fields
    private boolean mediateInput = true;

    /**
     * Output counterpart of mediateInput. Both flags start true and change only when the matching
     * mapping setter runs.
     */
    private boolean mediateOutput = true;  
	/**
	 * This is used to convert this object to XML.
	 * 
	 * @return The converted XML Format
	 */
	public String toXMLFormat(int tabCount) 
	{
		// Field values are appended as they are, so a null value appears as the text null.
		StringBuffer sb = new StringBuffer();

		String indent = new String();

		// Builds one tab per level. With tabCount 1, the wrapper tags get one tab, inner elements
		// get two, and nested values and mappings start at tabCount + 2, which is three tabs.
		for (int i = 0; i < tabCount; i++)
		{
			indent = indent + "\t";
		}

		sb.append(indent + "<processPoint> \n");
		sb.append(indent + "\t<name>" + this.getProcessPointName() + "</name> \n");
		sb.append(indent + "\t<suffix>" + this.getSuffix() + "</suffix> \n");
		sb.append(indent + "\t<id>" + this.getProcessPointId() + "</id> \n");		
		sb.append(indent + "\t<enabled>" + this.isEnabled() + "</enabled> \n");		

		sb.append(indent + "\t<inputFormatType>" + this.getInputFormatType() + "</inputFormatType> \n");
		sb.append(indent + "\t<outputFormatType>" + this.getOutputFormatType() + "</outputFormatType> \n");

		// The ternary mixes an int id with the string "-1". Both print the same way in the
		// concatenation, so a missing parent gives <parentNodeID>-1</parentNodeID>.
		sb.append(indent + "\t<parentNodeID>" + ( (this.getParentFactoryNode() != null) ? this.getParentFactoryNode().getTheIDAsInt() : "-1") + "</parentNodeID> \n");
		// This element holds the process definition's name rather than a numeric id, with -1 when
		// no definition is set.
		sb.append(indent + "\t<processDefinitionID>" + ((this.getProcessDefinition() != null) ?  this.getProcessDefinition().getName() : "-1") + "</processDefinitionID> \n");
		sb.append(indent + "\t<inASBOMsgID>" + ( (this.getInASBOMsg() != null) ? this.getInASBOMsg().getTheIDAsInt() : "-1") + "</inASBOMsgID> \n");
		sb.append(indent + "\t<outASBOMsgID>" + ( (this.getOutASBOMsg() != null) ? this.getOutASBOMsg().getTheIDAsInt() : "-1") + "</outASBOMsgID> \n");
		sb.append(indent + "\t<inDefaultValues> \n");


		// A null array still writes the empty wrapper element pair, so readers always find all
		// four sections.
		if (this.getInDefaultValues() != null)
		{
			for (int i = 0; i < this.getInDefaultValues().length; i++)
			{
				sb.append(this.getInDefaultValues()[i].toXMLFormat(tabCount + 2) );
			}
		}

		sb.append(indent + "\t</inDefaultValues> \n");

		sb.append(indent + "\t<outDefaultValues> \n");

		if (this.getOutDefaultValues() != null)
		{
			for (int i = 0; i < this.getOutDefaultValues().length; i++)
			{
				sb.append(this.getOutDefaultValues()[i].toXMLFormat(tabCount + 2) );
			}
		}

		sb.append(indent + "\t</outDefaultValues> \n");

		sb.append(indent + "\t<inASBOFieldMappings> \n");

		if (this.getInASBOFieldMappings() != null)
		{
			for (int i = 0; i < this.getInASBOFieldMappings().length; i++)
			{
				sb.append(this.getInASBOFieldMappings()[i].toXMLFormat(tabCount + 2) );
			}
		}

		sb.append(indent + "\t</inASBOFieldMappings> \n");

		sb.append(indent + "\t<outASBOFieldMappings> \n");

		if (this.getOutASBOFieldMappings() != null)
		{
			for (int i = 0; i < this.getOutASBOFieldMappings().length; i++)
			{
				sb.append(this.getOutASBOFieldMappings()[i].toXMLFormat(tabCount + 2) );
			}
		}

		sb.append(indent + "\t</outASBOFieldMappings> \n");

		sb.append(indent + "</processPoint> \n");

		return sb.toString();
	}

	/**
	 * This is used to print the values of this object.
	 * 
	 * @return The values of this object.
	 */
	public String toString( )
	{
		// Lists name, flags, messages, schedule, format types, definition and id. Suffix, parent
		// node, web service operation and the mediate flags are not printed.
		StringBuffer sb = new StringBuffer();

		sb.append(" Process Point Name: ").append(this.getProcessPointName()).append("\n");
		sb.append(" Enabled: ").append(this.isEnabled()).append("\n");
		sb.append(" inASBOMsg: ").append(this.getInASBOMsg()).append("\n");
		sb.append(" outASBOMsg: ").append(this.getOutASBOMsg()).append("\n");
		sb.append(" schedule: ").append(this.getSchedule()).append("\n");
		sb.append(" output format type: ").append(this.getOutputFormatType()).append("\n");
		sb.append(" input format type: ").append(this.getInputFormatType()).append("\n");		
		sb.append(" processDefinition: ").append(this.getProcessDefinition()).append("\n");		
		sb.append(" processPointId: ").append(this.getProcessPointId()).append("\n");		

		// Each array element gets its own labelled line, and null arrays are skipped entirely.
		if (this.getInDefaultValues() != null)
		{
			for (int i=0; i < this.getInDefaultValues().length; i++)
			{
				sb.append(" inDefaultValues: ").append(this.getInDefaultValues()[i]).append("\n");
			}
		}
		if (this.getOutDefaultValues() != null)
		{
			for (int i=0; i < this.getOutDefaultValues().length; i++)
			{
				sb.append(" outDefaultValues: ").append(this.getOutDefaultValues()[i]).append("\n");
			}
		}
		if (this.getInASBOFieldMappings() != null)
		{
			for (int i=0; i < this.getInASBOFieldMappings().length; i++)
			{
				sb.append(" inASBOFieldMappings: ").append(this.getInASBOFieldMappings()[i]).append("\n");
			}
		}

		if (this.getOutASBOFieldMappings() != null)
		{
			for (int i=0; i < this.getOutASBOFieldMappings().length; i++)
			{
				sb.append(" outASBOFieldMappings: ").append(this.getOutASBOFieldMappings()[i]).append("\n");
			}
		}

		return sb.toString();
	}

	/**
	 * This is used to ensure that the default in and out default values are in sync with
	 * The different message fields.
	 * 
	 */
	public void checkDefaultValues()
	{
		// Merges each message's field defaults into the stored default values. Existing entries
		// keep their place and value, and only fields with a non-null default and no entry of the
		// same name (ignoring case) are appended. Example: stored input defaults [Qty] and fields
		// Qty(1), Line("A") and Note(no default) give [Qty, Line].
		boolean isChanged = false;

		if ((this.getProcessDefinition() != null) &&
		    (this.getInASBOMsg() != null))
		{
			// Seeded with the current defaults, so a value already stored wins over the message
			// field's default.
			ArrayList <AsboDefaultValue> list = new ArrayList <AsboDefaultValue>();
			// Get the input values
			if (this.getInDefaultValues() != null)
			{
				for (int j=0; j < this.getInDefaultValues().length; j++)
				{
					list.add(this.getInDefaultValues()[j]);
				}				
			}
			// Check the input message definition
			for (int i=0; i < this.getInASBOMsg().getFields().length; i++)
			{
				if (this.getInASBOMsg().getFields()[i].getDefaultValue() != null)
				{
					boolean found = false;
					
					// Names are compared in lower case, so a stored "qty" matches a field named
					// "QTY" and blocks a duplicate.
					for (int j=0; j < list.size(); j++)
					{
						if (list.get(j).getFieldName().toLowerCase().equals(this.getInASBOMsg().getFields()[i].getName().toLowerCase()))
						{
							found = true;
							break;
						}
					}
					
					if (!found)
					{
						// The new entry copies the field's name, type and default value.
						AsboDefaultValue dv = new AsboDefaultValue();
						dv.setFieldName(this.getInASBOMsg().getFields()[i].getName());
						dv.setFieldType(this.getInASBOMsg().getFields()[i].getType());
						dv.setFieldValue(this.getInASBOMsg().getFields()[i].getDefaultValue());
						list.add(dv);
						isChanged = true;
					}
				}
				
			}
			
			// The array is replaced only when something was appended; otherwise the existing array
			// object is left in place.
			if (isChanged)
			{
				this.setInDefaultValues(list.toArray(new AsboDefaultValue[0]));
			}
		}
		
		// Get the output
		if ((this.getProcessDefinition() != null) &&
				(this.getOutASBOMsg() != null))
		{
			// Output side mirrors the input side, using the output message and the output
			// defaults.
			ArrayList <AsboDefaultValue> list = new ArrayList <AsboDefaultValue>();
			
			// Reset so the output replacement depends only on fields added here, not on the input
			// section.
			isChanged = false;
			
			// Get the output values
			if (this.getOutDefaultValues() != null)
			{
				for (int j=0; j < this.getOutDefaultValues().length; j++)
				{
					list.add(this.getOutDefaultValues()[j]);
				}				
			}
			// Check the output message definition
			for (int i=0; i < this.getOutASBOMsg().getFields().length; i++)
			{
				if (this.getOutASBOMsg().getFields()[i].getDefaultValue() != null)
				{
					boolean found = false;
					for (int j=0; j < list.size(); j++)
					{
						if (list.get(j).getFieldName().toLowerCase().equals(this.getOutASBOMsg().getFields()[i].getName().toLowerCase()))
						{
							found = true;
							break;
						}
					}
					
					if (!found)
					{
						AsboDefaultValue dv = new AsboDefaultValue();
						dv.setFieldName(this.getOutASBOMsg().getFields()[i].getName());
						dv.setFieldType(this.getOutASBOMsg().getFields()[i].getType());
						dv.setFieldValue(this.getOutASBOMsg().getFields()[i].getDefaultValue());
						isChanged = true;
						list.add(dv);
					}
				}
			}
			
			if (isChanged)
			{
				this.setOutDefaultValues(list.toArray(new AsboDefaultValue[0]));	
			}			
		}
		
		
		

	}

	public MessageMappingVO[] getInASBOFieldMappings() {
		return inASBOFieldMappings;
	}

	/**
	 * Stores the array as given and recomputes mediateInput, so a later change made directly to
	 * the array contents is not reflected in the flag.
	 */
	public void setInASBOFieldMappings(MessageMappingVO[] inASBOFieldMappings) {
		this.inASBOFieldMappings = inASBOFieldMappings;
		
		// A null or pass-through mapping array makes mediateInput false, and any other mapping
		// makes it true.
		mediateInput = !areMappingsSame(this.getInASBOFieldMappings());
	}

	public MessageDefinitionVO getInASBOMsg() {
		return inASBOMsg;
	}

	/**
	 * Does not touch the default values; call checkDefaultValues after the message and the process
	 * definition are both set.
	 */
	public void setInASBOMsg(MessageDefinitionVO inASBOMsg) {
		this.inASBOMsg = inASBOMsg;

	}

	public AsboDefaultValue[] getInDefaultValues() {
		return inDefaultValues;
	}

	/**
	 * Stores the given array as is; checkDefaultValues may later replace it with a longer one.
	 */
	public void setInDefaultValues(AsboDefaultValue[] inDefaultValues) {
		this.inDefaultValues = inDefaultValues;
	}

	public MessageMappingVO[] getOutASBOFieldMappings() {
		return outASBOFieldMappings;
	}

	public void setOutASBOFieldMappings(MessageMappingVO[] outASBOFieldMappings) {
		this.outASBOFieldMappings = outASBOFieldMappings;
		// Same rule as the input setter: a null or pass-through array sets mediateOutput to false.
		mediateOutput = !areMappingsSame(this.getOutASBOFieldMappings());

	}

	public MessageDefinitionVO getOutASBOMsg() {
		return outASBOMsg;
	}

	public void setOutASBOMsg(MessageDefinitionVO outASBOMsg) {
		this.outASBOMsg = outASBOMsg;
	}

	public AsboDefaultValue[] getOutDefaultValues() {
		return outDefaultValues;
	}

	public void setOutDefaultValues(AsboDefaultValue[] outDefaultValues) {
		this.outDefaultValues = outDefaultValues;
	}

	public ProcessDefinitionVO getProcessDefinition()
	{
		return processDefinition;
	}

	public void setProcessDefinition(ProcessDefinitionVO processDefinition)
	{
		this.processDefinition = processDefinition;
	}

	public String getProcessPointName() {
		return processPointName;
	}

	public void setProcessPointName(String processPointName) {
		this.processPointName = processPointName;
	}

	public ScheduleVO getSchedule() {
		// The schedule is printed by toString but is not written by toXMLFormat.
		return schedule;
	}
	
	public void setSchedule(ScheduleVO schedule) {
		this.schedule = schedule;
	}
	
	/**
	 * Defaults to true when the object is built.
	 */
	public boolean isEnabled()
	{
		return enabled;
	}
	public void setEnabled( boolean enabled )
	{
		this.enabled = enabled;
	}
	/**
	 * @return the parentFactoryNode
	 */
	public FactoryNodeVO getParentFactoryNode() {
		return parentFactoryNode;
	}
	/**
	 * @param parentFactoryNode the parentFactoryNode to set
	 */
	public void setParentFactoryNode(FactoryNodeVO parentFactoryNode) {
		this.parentFactoryNode = parentFactoryNode;
	}
	/**
	 * @return the suffix
	 */
	public String getSuffix() {
		return suffix;
	}
	/**
	 * @param suffix the suffix to set
	 */
	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
	/**
	 * @return the inputFormatType
	 */
	public String getInputFormatType() {
		return inputFormatType;
	}
	/**
	 * @param inputFormType the inputFormatType to set
	 */
	public void setInputFormatType(String inputFormType) {
		this.inputFormatType = inputFormType;
	}
	/**
	 * @return the outputFormatType
	 */
	public String getOutputFormatType() {
		return outputFormatType;
	}
	/**
	 * @param outputFormType the outputFormatType to set
	 */
	public void setOutputFormatType(String outputFormType) {
		this.outputFormatType = outputFormType;
	}
	/**
	 * @return the processPointId
	 */
	public String getProcessPointId() {
		return processPointId;
	}
	/**
	 * @param processPointId the processPointId to set
	 */
	public void setProcessPointId(String processPointId) {
		this.processPointId = processPointId;
	}
	/**
	 * Writes the same field as setProcessPointId, as a decimal string; for example 42 becomes
	 * "42".
	 */
	public void setProcessPointID( int theID)
	{
		this.processPointId = Integer.toString(theID);
	}
	
	/**
	 * Reflects the last call to setInASBOFieldMappings, and is true if that setter was never
	 * called.
	 */
	public boolean isMediateInput() {
		return mediateInput;
	}

	public boolean isMediateOutput() {
		return mediateOutput;
	}
	
	// True when every mapping copies a non-empty, same-named field without any macro.
	private boolean areMappingsSame(MessageMappingVO[] mappings) {
        
        // No mappings counts as pass-through; an empty array also reaches true because the loop
        // does not run.
        if(mappings == null)
            return true;
            
        for(int i = 0; i < mappings.length; i++) {
            
            // A macro on the mapping itself, or more than one from value, means the mapping
            // transforms data.
            if((mappings[i].getMacroName() != null && 
                    mappings[i].getMacroName().trim().length() > 0) ||
               mappings[i].getFromValues().size() > 1 )
                
                return false;
            
            // The single from value must also carry no macro; a name of only spaces counts as none
            // because of trim.
            if(mappings[i].getFromValues().get(0).getMacroName() != null && 
               mappings[i].getFromValues().get(0).getMacroName().trim().length() > 0) 
                
                return false;
            
            // The from value needs non-blank fromText; null or only spaces rejects the mapping.
            if(mappings[i].getFromValues().get(0).getFromText() == null || 
               mappings[i].getFromValues().get(0).getFromText().trim().length() < 1) 
                
                return false;
            
            // The target name must equal the source field name ignoring case. Example: to "Qty"
            // from field "QTY" with fromText "x" and no macros passes, while to "Qty" from
            // "Amount" fails.
            if(!mappings[i].getToFieldName().equalsIgnoreCase(mappings[i].getFromValues().get(0).getFromFieldName()))
                
                return false;
            
        }
        
        // Reached only when every mapping passed all four checks.
        return true;
        
    }


	/**
	 * The operation is only held here; neither toXMLFormat nor toString outputs it.
	 */
	public ProcessInvokeActivityVO getWebServiceOperation()
	{
		return webServiceOperation;
	}


	public void setWebServiceOperation( ProcessInvokeActivityVO processInvokeActivityVO )
	{
		this.webServiceOperation = processInvokeActivityVO;
	}

}
