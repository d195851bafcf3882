// Stand-in for the model management server's web module (iic_modelmanagement_web), which the
// program's source does not hold: MMProcess answers the studio's review requests
// (ModelServerDifferenceRequestHelper) from the processes of ModelManagementServer, as a serialized
// Java object: rqstType=getActiveProcesses the active processes as a ProcessInstance[]
// (readyForReview=true: those waiting for review), retrieveProposedChanges (processName) the tree
// view of the process's changes, reviewChanges (processName, approved, bindModel, comment) the
// outcome; a refused request gets the refusal's text (a String).
package appserver.mm;

import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.ibm.iss.iic.model.management.ejb.ModelManagementException;

public class MMProcessServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        String type = req.getParameter("rqstType");
        Object answer;
        try {
            if ("getActiveProcesses".equals(type)) {
                answer = ModelManagementServer.getActiveProcesses("true".equals(req.getParameter("readyForReview")));
            } else if ("retrieveProposedChanges".equals(type)) {
                answer = ModelManagementServer.retrieveProposedChanges(req.getParameter("processName"));
            } else if ("reviewChanges".equals(type)) {
                answer = ModelManagementServer.reviewChanges(req.getParameter("processName"), Boolean.parseBoolean(req.getParameter("approved")),
                        Boolean.parseBoolean(req.getParameter("bindModel")), req.getParameter("comment"), req.getRemoteUser());
            } else {
                resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "unknown rqstType " + type);
                return;
            }
        } catch (ModelManagementException e) {
            answer = e.getMessage();
        }
        resp.setContentType("application/x-java-serialized-object");
        ObjectOutputStream out = new ObjectOutputStream(resp.getOutputStream());
        out.writeObject(answer);
        out.flush();
    }
}
