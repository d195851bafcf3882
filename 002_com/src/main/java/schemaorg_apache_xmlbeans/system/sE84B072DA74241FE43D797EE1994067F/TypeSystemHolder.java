/*
 * Loads the schema type system once, when the class is initialized, and publishes it in the static
 * typeSystem field. SchemaTypeSystemImpl is created reflectively through its constructor that
 * takes a Class, is passed this holder class, and is loaded with the holder's class loader.
 */
package schemaorg_apache_xmlbeans.system.sE84B072DA74241FE43D797EE1994067F;

import org.apache.xmlbeans.SchemaTypeSystem;

public class TypeSystemHolder
{

    
    
    /**
     * This runs during static initialization, so a failure here surfaces as an error when the
     * class is first used.
     */
    public static final SchemaTypeSystem typeSystem = loadTypeSystem();

    private TypeSystemHolder()
    {
    }

    private static final SchemaTypeSystem loadTypeSystem()
    {
        try
        {
            // holderClass and classClass are cached lazily: each is resolved by name on first use
            // and reused after that.
            return (SchemaTypeSystem)Class.forName("org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true, (holderClass == null ? (holderClass = classForName("schemaorg_apache_xmlbeans.system.sE84B072DA74241FE43D797EE1994067F.TypeSystemHolder")) : holderClass).getClassLoader()).getConstructor(new Class[] {
                classClass == null ? (classClass = classForName("java.lang.Class")) : classClass
            }).newInstance(new Object[] {
                holderClass == null ? (holderClass = classForName("schemaorg_apache_xmlbeans.system.sE84B072DA74241FE43D797EE1994067F.TypeSystemHolder")) : holderClass
            });
        }
        catch(ClassNotFoundException e)
        {
            // A ClassNotFoundException means the XMLBeans implementation class is not on the
            // classpath; any other reflection failure falls through to the next handler.
            throw new RuntimeException("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", e);
        }
        catch(Exception e)
        {
            throw new RuntimeException((new StringBuilder()).append("Could not instantiate SchemaTypeSystemImpl (").append(e.toString()).append("): is the version of xbean.jar correct?").toString(), e);
        }
    }

    static Class holderClass;
    static Class classClass;

    // Resolves a class by name, reporting a missing class as NoClassDefFoundError.
    static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			// NoClassDefFoundError is unchecked, so the nested ternary expressions that call this
			// need no try block, and initCause keeps the original exception.
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
		}
    }
}
