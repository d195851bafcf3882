/*
 * Carries one change notice: a sequence of affected resource IDs, a Vector of Verb values matched
 * to those IDs by index, and the current and original version numbers. All fields are filled
 * through setters, and toString prints each resource with its verb, followed by the two versions.
 */
package com.ibm.GDAEvents;

import com.ibm.DAFIdentifiers.ResourceIDSequence;

import java.util.Vector;

public class ResourceChangeEvent {

    private ResourceIDSequence affected;
    private java.util.Vector<Verb> verbs;
    private long current_version;
    private long original_version;

    /**
     * The verb list starts empty rather than null; affected stays null until set, and both version
     * fields default to 0.
     */
    public ResourceChangeEvent() {
        verbs = new Vector<Verb>();
    }

    /**
     * There is one verb for each ID.  The ordering
     * of the IDs & verbs is important.
     */
    public void setAffected(ResourceIDSequence affected) {
        this.affected = affected;
    }

    public ResourceIDSequence getAffected() {
        return affected;
    }

    public Vector<Verb> getVerbs() {
        return verbs;
    }

    public void setVerbs(Vector<Verb> verbs) {
        this.verbs = verbs;
    }

    public long getCurrent_version() {
        return current_version;
    }

    public void setCurrent_version(long current_version) {
        this.current_version = current_version;
    }

    public long getOriginal_version() {
        return original_version;
    }

    public void setOriginal_version(long original_version) {
        this.original_version = original_version;
    }

    @Override
    public String toString() {
        StringBuffer response = new StringBuffer("ResourceChangeEvent:\n");
        // A null or empty affected sequence prints the single placeholder line instead of any
        // resources.
        if ( affected != null && affected.size() > 0 ) {
            for ( int i = 0; i < affected.size(); ++i ) {
                response.append("   Resource ["+i+"]\n");
                response.append("      "+affected.get(i)+"\n");
                // Checks i against a null or shorter verb list so a missing verb is skipped, not
                // an index error; with three IDs and two verbs, Resource [2] prints with no verb
                // line.
                if ( verbs != null && i < verbs.size() )  {
                    response.append("      "+verbs.get(i)+"\n");
                }
            }
        } else {
            response.append("   No affected IDs found\n");
        }
        response.append("   Current Version = ["+current_version+"]\n");
        response.append("   Original Version = ["+original_version+"]\n");

        return response.toString();
    }

}
