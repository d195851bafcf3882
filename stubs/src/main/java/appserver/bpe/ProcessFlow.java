// Stand-in for the process the process server generates from a process flow of the enterprise
// configuration and runs: it runs the flow's process definition (ProcessDefinitionVO) as a process
// template's body. Its activities run in order; the reply fills the output message from its
// assignments (a field of the input message, a text, or an assign macro of the program over such
// values) and answers IndFrwksErrorCode 0 and IndFrwksErrorReason "Successful". A service call,
// loop or switch is not run here: the process fails at it.
package appserver.bpe;

import java.util.List;

import com.ibm.frameworks.industrial.macro.macrointerface.AssignMacroInterface;
import com.ibm.frameworks.industrial.process.vo.FromFieldDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessActivitiesVO;
import com.ibm.frameworks.industrial.process.vo.ProcessAssignActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ReplyAssignActivityVO;

import commonj.sdo.DataObject;

public class ProcessFlow implements ProcessEngine.Body {

    private final ProcessDefinitionVO definition;

    public ProcessFlow(ProcessDefinitionVO definition) {
        this.definition = definition;
    }

    public void run(DataObject input, DataObject output) throws Exception {
        ProcessActivitiesVO[] activities = definition.getActivities();
        for (int i = 0; activities != null && i < activities.length; i++) {
            for (ProcessActivitiesVO a = activities[i]; a != null; a = a.getNext()) {
                if (!(a instanceof ReplyAssignActivityVO)) {
                    throw new Exception("process " + definition.getName() + ": the " + a.getOperationType() + " activity "
                            + a.getDisplayName() + " is not run by this engine");
                }
                for (ProcessAssignActivityVO assign : ((ReplyAssignActivityVO) a).getAssignmentStatements()) {
                    output.set(assign.getToFieldName(), value(assign.getMacroClassName(), assign.getFromFields(), input));
                }
                output.setInt("IndFrwksErrorCode", 0);
                output.setString("IndFrwksErrorReason", "Successful");
            }
        }
    }

    /** The value of one source: a text, a field of the input, or a macro over its own sources. */
    private static Object value(FromFieldDefinitionVO from, DataObject input) throws Exception {
        if (from.isFromText()) {
            return from.getFromText();
        }
        if (from.getMacroName() != null) {
            return value(from.getMacroName(), from.getFromValues(), input);
        }
        return input.get(from.getFromFieldName());
    }

    /** The macro's result over the sources, or the first source's value when no macro is named. */
    private static Object value(String macroClassName, List<FromFieldDefinitionVO> from, DataObject input) throws Exception {
        if (macroClassName == null || macroClassName.trim().length() == 0) {
            return value(from.get(0), input);
        }
        Object[] values = new Object[from.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = value(from.get(i), input);
        }
        AssignMacroInterface macro = (AssignMacroInterface) Class.forName(macroClassName).newInstance();
        macro.setParameterValues(values);
        macro.execute();
        return macro.getResult();
    }
}
