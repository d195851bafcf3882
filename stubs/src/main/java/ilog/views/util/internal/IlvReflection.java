// Stand-in for ilog.views.util.internal.IlvReflection of the outside diagram library.
package ilog.views.util.internal;

import java.lang.reflect.Array;

public final class IlvReflection {
    private IlvReflection() { }

    public static Class<?> arrayType(Class<?> component) { return Array.newInstance(component, 0).getClass(); }
}
