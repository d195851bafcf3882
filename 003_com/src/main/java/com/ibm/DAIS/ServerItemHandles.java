/*
 * Raw Vector subclass that adds no members of its own.
 */
package com.ibm.DAIS;

import java.util.Vector;

public class ServerItemHandles extends Vector
{ };
