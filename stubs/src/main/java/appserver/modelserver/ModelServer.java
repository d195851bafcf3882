// Stand-in for the model server (its beans ModelAccess and RemoteModelServer): a SPARQL store
// holding the plant model of the GDAJNI stand-in, queried and updated in memory (see Sparql).
// The prefixes the queries declare are remembered, so that deleteByUri can name resources by the
// full URIs of those prefixes too.
package appserver.modelserver;

import com.ibm.iss.iic.model.server.ejb.ModelAccess;
import com.ibm.iss.iic.model.server.ejb.ModelAccessException;
import com.ibm.iss.iic.model.server.ejb.RemoteModelServer;

import gdajni.Items;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModelServer implements ModelAccess, RemoteModelServer {

    /**
     * Prefixes declared by one query are kept for later ones here, unlike SPARQL, where a prologue
     * holds only for its own query.
     */
    private static final Map<String, String> prefixes = new ConcurrentHashMap<String, String>();

    private static Sparql parse(String text) {
        Sparql s = new Sparql(text);
        s.prefixes.putAll(prefixes);
        return s;
    }

    private static ModelAccessException fault(String what, Exception e) {
        return new ModelAccessException(what + ": " + e.getMessage(), e);
    }

    public String query(String query) throws ModelAccessException {
        try {
            Sparql s = parse(query);
            String answer = s.select();
            prefixes.putAll(s.prefixes);
            return answer;
        } catch (RuntimeException e) {
            throw fault("bad query", e);
        }
    }

    public String update(String update) throws ModelAccessException {
        try {
            Sparql s = parse(update);
            String answer = s.update();
            prefixes.putAll(s.prefixes);
            return answer;
        } catch (RuntimeException e) {
            throw fault("bad update", e);
        }
    }

    /** Removes every statement about the resource and every one referring to it. */
    public boolean deleteByUri(String uri) throws ModelAccessException {
        String name = parse("").shorten(uri);
        boolean found = false;
        for (Items.Statement st : Items.statements()) {
            if (st.subject.equals(name) || st.resource && st.object.equals(name)) {
                found |= Items.remove(st.subject, st.predicate, st.object, st.resource);
            }
        }
        return found;
    }

    public String getResourceId(String oslc_uri) throws ModelAccessException {
        String id = Items.resourceId(parse("").shorten(oslc_uri));
        if (id == null) {
            throw new ModelAccessException("unknown resource " + oslc_uri);
        }
        return id;
    }

    public String queryWithUsername(String queryId, String username) throws ModelAccessException {
        throw new ModelAccessException("no stored query " + queryId);
    }
}
