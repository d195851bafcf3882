// Stand-in for Apache WSIF (no served artifact): the plain message, its parts kept in order of
// setting.
package org.apache.wsif.base;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.wsif.WSIFMessage;

public class WSIFDefaultMessage implements WSIFMessage {

    private static final long serialVersionUID = 1L;

    private final Map<String, Object> parts = new LinkedHashMap<String, Object>();

    public Iterator<String> getPartNames() {
        return parts.keySet().iterator();
    }

    public void setObjectPart(String name, Object part) {
        parts.put(name, part);
    }

    public void setIntPart(String name, int part) {
        parts.put(name, part);
    }

    public void setDoublePart(String name, double part) {
        parts.put(name, part);
    }

    public void setLongPart(String name, long part) {
        parts.put(name, part);
    }

    public void setFloatPart(String name, float part) {
        parts.put(name, part);
    }

    public void setBooleanPart(String name, boolean part) {
        parts.put(name, part);
    }

    public void setShortPart(String name, short part) {
        parts.put(name, part);
    }

    public void setCharPart(String name, char part) {
        parts.put(name, part);
    }

    public void setBytePart(String name, byte part) {
        parts.put(name, part);
    }

    public Object getObjectPart(String name) {
        return parts.get(name);
    }

    /** The part as a number: a Number as it is, a text parsed (NumberFormatException if it is none). */
    private Number number(String name) {
        Object p = part(name);
        return p instanceof Number ? (Number) p : Double.valueOf(p.toString().trim());
    }

    private Object part(String name) {
        Object p = parts.get(name);
        if (p == null) {
            throw new IllegalArgumentException("WSIF message has no part " + name);
        }
        return p;
    }

    public int getIntPart(String name) {
        Object p = part(name);
        return p instanceof Number ? ((Number) p).intValue() : Integer.parseInt(p.toString().trim());
    }

    public double getDoublePart(String name) {
        return number(name).doubleValue();
    }

    public long getLongPart(String name) {
        Object p = part(name);
        return p instanceof Number ? ((Number) p).longValue() : Long.parseLong(p.toString().trim());
    }

    public float getFloatPart(String name) {
        return number(name).floatValue();
    }

    public boolean getBooleanPart(String name) {
        Object p = part(name);
        return p instanceof Boolean ? (Boolean) p : Boolean.parseBoolean(p.toString().trim());
    }

    public short getShortPart(String name) {
        Object p = part(name);
        return p instanceof Number ? ((Number) p).shortValue() : Short.parseShort(p.toString().trim());
    }

    public char getCharPart(String name) {
        Object p = part(name);
        return p instanceof Character ? (Character) p : p.toString().charAt(0);
    }

    public byte getBytePart(String name) {
        Object p = part(name);
        return p instanceof Number ? ((Number) p).byteValue() : Byte.parseByte(p.toString().trim());
    }

    public String toString() {
        return "WSIFDefaultMessage" + parts;
    }
}
