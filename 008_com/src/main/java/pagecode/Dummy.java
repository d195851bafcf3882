package pagecode;

/**
 * Dummy.java:  Dummy page code
 * Adds nothing to PageCodeBase.
 */

public class Dummy extends PageCodeBase {

}
