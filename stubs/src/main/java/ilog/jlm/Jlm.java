// Stand-in for ilog.jlm.Jlm, the outside library's licence manager. No licence can be had here:
// registering a product with it, or touching its licence listeners, always refuses (throws).
package ilog.jlm;

public final class Jlm {
    public static class ProductAtMinimumVersion {
        public ProductAtMinimumVersion(String product, float version) { }
    }
    public static class Bundle {
        public Bundle(String name, ProductAtMinimumVersion[] products) { }
    }

    private Jlm() { }

    public static void registerBundle(Bundle bundle) {
        throw new IllegalStateException("No licence: the licence manager refuses to register the product.");
    }
    public static void removePropertyChangeListener(String module, Class<?> product, int date, Runnable task) {
        throw new IllegalStateException("No licence: the licence manager refuses.");
    }
}
