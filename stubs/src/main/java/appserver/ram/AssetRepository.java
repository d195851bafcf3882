// Stand-in for the asset repository server the solution life-cycle facade versions assets into:
// assets (one id, several versions) with their artifacts and contained assets, kept in memory.
package appserver.ram;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AssetRepository {

    /** One version of an asset. */
    public static class Asset {
        public String id;
        public String name;
        public String type;
        public String version;
        public String description;
        public final Map<String, byte[]> artifacts = new LinkedHashMap<String, byte[]>();
        public final List<String> contained = new ArrayList<String>();
    }

    private static final AssetRepository instance = new AssetRepository();

    private final List<Asset> assets = new ArrayList<Asset>();

    private String status = "";

    /**
     * User and password are ignored and every caller gets the one shared in-memory instance, so no
     * login can fail and nothing outlives the JVM.
     */
    public static AssetRepository connect(String user, String password) {
        return instance;
    }

    /** The outcome of the last change, as "count severity": e.g. "1 Informational Message". */
    public synchronized String getStatus() {
        return status;
    }

    /**
     * Stores a new version of the asset named name of type type; an existing name and type keeps
     * its id. A version already stored is refused.
     */
    public synchronized Asset put(String name, String type, String version, String description) {
        String id = null;
        for (Asset a : assets) {
            if (a.name.equals(name) && a.type.equals(type)) {
                if (a.version.equals(version)) {
                    status = "1 Error Message";
                    throw new IllegalStateException("Asset " + name + " (" + type + ") version " + version + " exists");
                }
                id = a.id;
            }
        }
        Asset a = new Asset();
        a.id = id != null ? id : "{" + UUID.randomUUID().toString().toUpperCase() + "}";
        a.name = name;
        a.type = type;
        a.version = version;
        a.description = description;
        assets.add(a);
        status = "1 Informational Message";
        return a;
    }

    public synchronized Asset get(String id, String version) {
        for (Asset a : assets) {
            if (a.id.equals(id) && (version == null || a.version.equals(version))) {
                return a;
            }
        }
        return null;
    }

    public synchronized void addArtifact(String id, String version, String artifactName, byte[] content) {
        Asset a = require(id, version);
        a.artifacts.put(artifactName, content);
        status = "1 Informational Message";
    }

    public synchronized void addContained(String id, String version, String containedId) {
        require(containedId, null);
        require(id, version).contained.add(containedId);
        status = "1 Informational Message";
    }

    /** Every stored version whose type is type (null: any) and whose name matches namePattern ('*' any run). */
    public synchronized List<Asset> search(String type, String namePattern) {
        List<Asset> found = new ArrayList<Asset>();
        String regex = namePattern == null ? ".*" : ("\\Q" + namePattern + "\\E").replace("*", "\\E.*\\Q");
        for (Asset a : assets) {
            if ((type == null || a.type.equals(type)) && a.name.matches(regex)) {
                found.add(a);
            }
        }
        return found;
    }

    public synchronized List<String> versions(String id) {
        List<String> v = new ArrayList<String>();
        for (Asset a : assets) {
            if (a.id.equals(id)) {
                v.add(a.version);
            }
        }
        return v;
    }

    /** Removes one version (all when version is null); another asset containing it is refused unless force. */
    public synchronized void delete(String id, String version, boolean force) {
        require(id, version);
        for (Asset a : assets) {
            if (!force && !a.id.equals(id) && a.contained.contains(id)) {
                status = "1 Error Message";
                throw new IllegalStateException("Asset " + id + " is contained in " + a.id);
            }
        }
        for (int i = assets.size() - 1; i >= 0; i--) {
            Asset a = assets.get(i);
            if (a.id.equals(id) && (version == null || a.version.equals(version))) {
                assets.remove(i);
            }
        }
        status = "1 Informational Message";
    }

    private Asset require(String id, String version) {
        Asset a = get(id, version);
        if (a == null) {
            status = "1 Error Message";
            throw new IllegalArgumentException("No asset " + id + (version == null ? "" : " version " + version));
        }
        return a;
    }
}
