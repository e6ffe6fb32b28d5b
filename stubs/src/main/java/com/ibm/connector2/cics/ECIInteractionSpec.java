/*
 * Stand-in for the CICS ECI resource adapter's interaction spec: the gateway classes can't be
 * had here. The function name is the CICS program that CicsRegion runs.
 */
package com.ibm.connector2.cics;

import javax.resource.ResourceException;
import javax.resource.cci.InteractionSpec;

public class ECIInteractionSpec implements InteractionSpec {

    private static final long serialVersionUID = 1L;

    private String functionName;

    private int interactionVerb = SYNC_SEND_RECEIVE;

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public int getInteractionVerb() {
        return interactionVerb;
    }

    public void setInteractionVerb(int interactionVerb) throws ResourceException {
        this.interactionVerb = interactionVerb;
    }
}
