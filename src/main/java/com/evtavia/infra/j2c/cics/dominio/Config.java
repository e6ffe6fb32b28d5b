/*
 * Holds a JNDI name and an ordered list of record-mapping strings that callers change only through
 * add and remove; the getter returns a read-only view that also shows later changes.
 */
package com.evtavia.infra.j2c.cics.dominio;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Config implements Serializable {
    private static final long serialVersionUID = 1046400824763604544L;

    protected String jndiName;

    protected final List recordMapping;

    {
        recordMapping = new ArrayList();
    }

    // Getter / Setters

    public String getJndiName() {
        return jndiName;
    }

    public void setJndiName(String value) {
        jndiName = value;
    }

    public void addRecordMapping(String recordMapping) {
        this.recordMapping.add(recordMapping);
    }

    public void removeRecordMapping(String recordMapping) {
        // Removes only the first equal entry, so any duplicates added earlier remain.
        this.recordMapping.remove(recordMapping);
    }

    public List getRecordMapping() {
        return Collections.unmodifiableList(recordMapping);
    }

}
