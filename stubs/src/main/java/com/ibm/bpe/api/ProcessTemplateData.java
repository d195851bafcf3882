// Stand-in for the process engine's client API: what the engine tells of an installed process
// template.
package com.ibm.bpe.api;

public interface ProcessTemplateData {

    String getID();

    String getName();

    String getInputMessageTypeName();
}
