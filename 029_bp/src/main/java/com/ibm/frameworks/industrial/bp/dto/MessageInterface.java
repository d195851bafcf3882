package com.ibm.frameworks.industrial.bp.dto;

/**
 * Declares a common contract for messages: name, id and version accessors, plus an isSame
 * comparison against any object.
 */
public interface MessageInterface
{
    public boolean isSame(Object obj);
    public String getName();
    public void setName(String name);
    public VersionData getVersion();
    public void setVersion(VersionData version);
    public String getId();
    public void setId(String id);
}
