// Stand-in for Apache WSIF (no served artifact): a message of named parts. A typed read converts
// a number or parses a text part; a part of another kind, or none, fails.
package org.apache.wsif;

import java.io.Serializable;
import java.util.Iterator;

public interface WSIFMessage extends Serializable {

    Iterator<String> getPartNames();

    Object getObjectPart(String name);

    int getIntPart(String name);

    double getDoublePart(String name);

    long getLongPart(String name);

    float getFloatPart(String name);

    boolean getBooleanPart(String name);

    short getShortPart(String name);

    char getCharPart(String name);

    byte getBytePart(String name);
}
