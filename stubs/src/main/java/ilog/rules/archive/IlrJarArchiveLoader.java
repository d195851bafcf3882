// Stand-in for ilog.rules.archive.IlrJarArchiveLoader of the outside rules engine: reads the
// entries of a ruleset archive.
package ilog.rules.archive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

public class IlrJarArchiveLoader {
    private final Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();

    public IlrJarArchiveLoader(JarInputStream in) throws IOException {
        byte[] buf = new byte[8192];
        for (JarEntry e = in.getNextJarEntry(); e != null; e = in.getNextJarEntry()) {
            if (e.isDirectory()) continue;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            entries.put(e.getName(), out.toByteArray());
        }
    }
    public Map<String, byte[]> getEntries() { return entries; }
}
