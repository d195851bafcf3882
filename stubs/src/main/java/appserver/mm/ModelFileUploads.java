// Stand-in for the model management server's model file upload, which the program's source does
// not hold: an object message on PNIDIN (jms/pnidin) with MsgType FILEUPLOAD holds a
// ModelFileUploadListVO; its files are written, by their base names, into the directory of the sub
// unit whose sub-directory the property directoryName gives (SubUnitDAO), under the model
// management input directory (iif/mm/inputDir), which the flat file adapter's inbound polls for
// the create-and-load flow. Each file is written aside and then renamed, so that the inbound takes
// it whole. The reply, an object message to the reply-to queue correlated by the request's message
// id, is a text naming the files written, or why none were. Bound at boot
// (bindings.properties mm/modelFileUploads).
package appserver.mm;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.Session;

import com.ibm.frameworks.industrial.mm.FileHelper;
import com.ibm.frameworks.industrial.mm.dao.SubUnitDAO;
import com.ibm.frameworks.industrial.mm.dto.SubUnit;
import com.ibm.frameworks.industrial.model.file.ModelFileUploadListVO;
import com.ibm.frameworks.industrial.model.file.ModelFileUploadVO;
import com.ibm.locator.ServiceLocator;

import appserver.Jms;
import appserver.Log;
import appserver.naming.Names;

public class ModelFileUploads implements MessageListener {

    private static Connection connection;

    public ModelFileUploads() throws Exception {
        listen(this);
    }

    private static synchronized void listen(ModelFileUploads uploads) throws Exception {
        if (connection != null) {
            return;
        }
        connection = Jms.factory().createConnection();
        Session s = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        s.createConsumer((Destination) Names.lookup("jms/pnidin"), "MsgType = 'FILEUPLOAD'").setMessageListener(uploads);
        connection.start();
        Log.info("mm: model file uploads read jms/pnidin (MsgType FILEUPLOAD)");
    }

    public void onMessage(Message m) {
        String answer;
        try {
            answer = upload(m.getStringProperty("directoryName"), (ModelFileUploadListVO) ((ObjectMessage) m).getObject());
        } catch (Exception e) {
            answer = "model files not uploaded: " + e;
        }
        try {
            ModelManagementServer.reply(connection, m, answer);
        } catch (Exception e) {
            Log.info("mm: model file upload not answered: " + e);
        }
    }

    private static String upload(String directoryName, ModelFileUploadListVO files) throws Exception {
        SubUnit subUnit = new SubUnitDAO().retrieveSubUnitByDirectory(directoryName);
        if (subUnit == null) {
            return "no sub unit has the directory " + directoryName + ": model files not uploaded";
        }
        File dir = new File(FileHelper.getFileFromURL(new ServiceLocator().getUrl("iif/mm/inputDir")), subUnit.getSubDirectory());
        dir.mkdirs();
        StringBuilder names = new StringBuilder();
        for (ModelFileUploadVO f : files.getFiles()) {
            String name = new File(f.getFileName()).getName();
            File aside = new File(dir, "." + name);
            Files.write(aside.toPath(), f.getFileData());
            Files.move(aside.toPath(), new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            names.append(names.length() == 0 ? "" : ", ").append(name);
        }
        return "uploaded to sub unit " + subUnit.getName() + " (" + dir.getCanonicalPath() + "): " + names;
    }
}
