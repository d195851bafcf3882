// Stand-in for the flat file adapter's inbound side, bound at boot (appserver/bindings.properties):
// each line "inbound.X = listener class, event directory, archive directory, seconds" of
// appserver/sca.properties polls the event directory (and the directories under it) every so many
// seconds, makes both directories if missing, and hands each file found to the export's listener
// as the adapter does: onNotification with a record holding the emitFlatFile business object
// (fileName, directoryPath: its directory, chunkFileName: its path, stagingDirectory: the archive
// directory) and an interaction spec of function emitFlatFile. After delivery the file is moved to
// the archive directory (a file whose delivery failed is moved too, after one log line).
package appserver.sca;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

import com.ibm.j2ca.base.ExtendedInboundListener;
import com.ibm.websphere.sca.j2c.data.J2CRecord;

import appserver.Log;
import appserver.sdo.DataObjects;
import commonj.connector.runtime.InboundInteractionSpec;
import commonj.sdo.DataObject;

public class FlatFileInbound {

    private static boolean started;

    public FlatFileInbound() throws Exception {
        start();
    }

    private static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        started = true;
        Properties p = new Properties();
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("appserver/sca.properties");
        if (in == null) {
            return;
        }
        try {
            p.load(in);
        } finally {
            in.close();
        }
        for (String k : p.stringPropertyNames()) {
            if (!k.startsWith("inbound.")) {
                continue;
            }
            String[] v = p.getProperty(k).split(",");
            ExtendedInboundListener listener;
            try {
                listener = (ExtendedInboundListener) Class.forName(v[0].trim(), true, Thread.currentThread().getContextClassLoader()).newInstance();
            } catch (ClassNotFoundException e) {
                Log.info("skipped flat file inbound " + k + ": class " + v[0].trim() + " is not in the build");
                continue;
            }
            final File events = new File(v[1].trim()), archive = new File(v[2].trim());
            events.mkdirs();
            archive.mkdirs();
            final long every = Long.parseLong(v[3].trim()) * 1000;
            final ExtendedInboundListener l = listener;
            Thread t = new Thread("flat file inbound " + k.substring(8)) {
                public void run() {
                    while (true) {
                        try {
                            // The thread sleeps before each poll, so files already present at boot
                            // are delivered only after the first interval.
                            Thread.sleep(every);
                            poll(l, events, archive);
                        } catch (InterruptedException e) {
                            return;
                        } catch (Exception e) {
                            Log.info("flat file inbound " + events + ": " + e);
                        }
                    }
                }
            };
            t.setDaemon(true);
            t.start();
            Log.info("flat file inbound: " + events + " to " + listener.getClass().getName());
        }
    }

    /** Delivers the files of the event directory tree, oldest first by directory order. */
    static void poll(ExtendedInboundListener listener, File dir, File archive) throws Exception {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.getName().startsWith(".")) {
                continue;
            }
            if (f.isDirectory()) {
                poll(listener, f, archive);
                continue;
            }
            DataObject event = DataObjects.create("http://flatfile.adapter.stand-in/", "EmitFlatFile");
            event.setString("fileName", f.getName());
            event.setString("directoryPath", f.getParentFile().getCanonicalPath());
            event.setString("chunkFileName", f.getCanonicalPath());
            event.setString("stagingDirectory", archive.getCanonicalPath());
            J2CRecord record = new J2CRecord();
            record.setRecordName("EmitFlatFile");
            record.setNativeData(event);
            try {
                listener.onNotification(record, new InboundInteractionSpec() {
                    private static final long serialVersionUID = 1L;

                    public String getFunctionName() {
                        return "emitFlatFile";
                    }
                });
            } catch (Exception e) {
                Log.info("flat file inbound: delivery of " + f + " failed: " + e);
            }
            // The millisecond suffix keeps a later file of the same name from replacing an earlier
            // archived one, unless both land in the same millisecond.
            Files.move(f.toPath(), new File(archive, f.getName() + "." + System.currentTimeMillis()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
