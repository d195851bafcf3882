// Stand-in for the IBM JDK's com.ibm.jvm.util.ByteArrayOutputStream, on java.io.ByteArrayOutputStream.
package com.ibm.jvm.util;

public class ByteArrayOutputStream extends java.io.ByteArrayOutputStream {
}
