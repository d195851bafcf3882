// Stand-in for the flat file adapter's outbound import (appserver/sca.properties: FileCopyPartner):
// existsFlatFile tells whether directoryPath/fileName exists (doesFileExist); createFlatFile
// writes directoryPath/fileName with the input's content (a text or bytes), else with the event's
// file (chunkFileName), else with the file of that name in its stagingDirectory, and answers the
// file name (filename); an existing file is not overwritten (a business fault).
package appserver.sca;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import com.ibm.websphere.sca.ServiceBusinessException;

import appserver.sdo.DataObjects;
import commonj.sdo.DataObject;

public class FlatFiles {

    private static final String NS = "http://flatfile.adapter.stand-in/";

    public DataObject existsFlatFile(DataObject in) {
        DataObject out = DataObjects.create(NS, "ExistsResponse");
        out.setBoolean("doesFileExist", file(in).exists());
        return out;
    }

    public DataObject createFlatFile(DataObject in) {
        File f = file(in);
        // This check runs before any content is read, so a duplicate is refused even when the
        // input gives no content.
        if (f.exists()) {
            throw new ServiceBusinessException("file " + f + " already exists", "DuplicateRecordFault");
        }
        Object content = in.get("content");
        try {
            byte[] bytes;
            if (content instanceof byte[]) {
                bytes = (byte[]) content;
            } else if (content != null) {
                bytes = content.toString().getBytes("UTF-8");
            } else {
                String chunk = in.getString("chunkFileName");
                File source = chunk != null && new File(chunk).exists() ? new File(chunk)
                        : new File(in.getString("stagingDirectory"), in.getString("fileName"));
                bytes = Files.readAllBytes(source.toPath());
            }
            OutputStream o = new FileOutputStream(f);
            try {
                o.write(bytes);
            } finally {
                o.close();
            }
        } catch (IOException e) {
            throw new ServiceBusinessException("file " + f + " not created: " + e, "RecordNotCreatedFault");
        }
        DataObject out = DataObjects.create(NS, "CreateResponse");
        out.setString("filename", f.getName());
        return out;
    }

    private static File file(DataObject in) {
        return new File(in.getString("directoryPath"), in.getString("fileName"));
    }
}
