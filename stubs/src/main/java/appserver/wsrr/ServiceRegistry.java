// Stand-in for the service registry server that WSDL documents are imported into: each document
// is kept in memory under the URI the registry gives it.
package appserver.wsrr;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ServiceRegistry {

    /** One stored document. */
    public static class Document {
        public String bsrURI;
        public String name;
        public byte[] content;
    }

    private static final ServiceRegistry instance = new ServiceRegistry();

    private final Map<String, Document> documents = new LinkedHashMap<String, Document>();

    public static ServiceRegistry getDefault() {
        return instance;
    }

    /** Stores the document and returns its new URI. */
    public synchronized String create(String name, byte[] content) {
        Document d = new Document();
        d.bsrURI = UUID.randomUUID().toString();
        d.name = name;
        d.content = content;
        documents.put(d.bsrURI, d);
        return d.bsrURI;
    }

    public synchronized List<Document> list() {
        return new ArrayList<Document>(documents.values());
    }

    public synchronized Document get(String bsrURI) {
        return documents.get(bsrURI);
    }
}
