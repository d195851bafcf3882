// Stand-in for the model management flow of the process server (CreateAndLoadModelInstance,
// started by the model management module's instantiators under the name the module's settings
// give, mmProcessName, and under its own): a model file of a sub unit is reviewed before it is
// taken. Unless the sub unit bypasses the approval, the flow writes the tree of the model
// (RDFDiffVisualizationWorker) beside the source file and waits for its approval task
// (CreateAndLoadModelInstance$ApproveChanges, input: name, description, modelChanges, the tree
// file); the task's output (comments, approved, bulkLoad) is the flow's output.
package appserver.bpe;

import com.ibm.frameworks.industrial.mm.RDFDiffVisualizationWorker;
import com.ibm.frameworks.industrial.mm.unmapped.Parameters;

import commonj.sdo.DataObject;

public class ModelManagementFlow implements ProcessEngine.Body {

    static final String TASK = "CreateAndLoadModelInstance$ApproveChanges";

    static void deploy() throws Exception {
        ModelManagementFlow flow = new ModelManagementFlow();
        ProcessEngine.deploy("CreateAndLoadModelInstance", "CreateAndLoadProcessInput", "CreateAndLoadProcessOutput", flow);
        ProcessEngine.deploy(Parameters.getString("mmProcessName"), "CreateAndLoadProcessInput", "CreateAndLoadProcessOutput", flow);
    }

    public void run(DataObject input, DataObject output) throws Exception {
        if (input.isSet("bypassApproval") && input.getBoolean("bypassApproval")) {
            output.setBoolean("approved", true);
            return;
        }
        String source = input.getString("sourceFile");
        String tree = source + ".changes.xml";
        if (new RDFDiffVisualizationWorker().createTreeView(source, tree) == null) {
            throw new Exception("the tree of the model " + source + " was not written");
        }
        String answer = ProcessEngine.humanTask(TASK, "Approve the changes of " + input.getString("subUnitName"), source,
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?><p:reviewAndAcceptChanges "
                        + "xmlns:p=\"http://www.ibm.com/xmlns/prod/frameworks/industrial/mm/ReviewAndAcceptChanges\"><name>"
                        + escape(input.getString("subUnitName")) + "</name><description>" + escape(source)
                        + "</description><modelChanges>" + escape(tree) + "</modelChanges></p:reviewAndAcceptChanges>");
        output.setString("comments", element(answer, "comments"));
        output.setBoolean("approved", Boolean.parseBoolean(element(answer, "approved")));
        output.setBoolean("bulkLoad", Boolean.parseBoolean(element(answer, "bulkLoad")));
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The text of the first element of that name in the document, unescaped; null if none. */
    private static String element(String xml, String name) {
        int start = xml == null ? -1 : xml.indexOf("<" + name + ">");
        int end = start < 0 ? -1 : xml.indexOf("</" + name + ">", start);
        if (end < 0) {
            return null;
        }
        return xml.substring(start + name.length() + 2, end).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }
}
