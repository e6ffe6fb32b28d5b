/*
 * Stand-in for the CICS ECI resource adapter's connection spec: the gateway classes can't be had
 * here. It carries the user and password that CicsRegion checks.
 */
package com.ibm.connector2.cics;

import javax.resource.cci.ConnectionSpec;

public class ECIConnectionSpec implements ConnectionSpec {

    private final String user;

    private final String password;

    public ECIConnectionSpec(String user, String password) {
        this.user = user;
        this.password = password;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }
}
