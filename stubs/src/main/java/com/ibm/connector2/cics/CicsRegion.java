/*
 * Stand-in for a CICS region reached through the ECI resource adapter: neither the gateway
 * classes nor a CICS region can be had here. Its programs are Java functions from the COMMAREA
 * text to the answer's text; the bytes travel in IBM037, as they would to the host.
 */
package com.ibm.connector2.cics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.UnaryOperator;

import javax.naming.Reference;
import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionFactory;
import javax.resource.cci.ConnectionMetaData;
import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.Interaction;
import javax.resource.cci.InteractionSpec;
import javax.resource.cci.LocalTransaction;
import javax.resource.cci.Record;
import javax.resource.cci.RecordFactory;
import javax.resource.cci.ResourceAdapterMetaData;
import javax.resource.cci.ResourceWarning;
import javax.resource.cci.ResultSetInfo;
import javax.resource.cci.Streamable;

public class CicsRegion implements ConnectionFactory {

    private static final long serialVersionUID = 1L;

    private static final String ENCODING = "IBM037";

    private final Map<String, String> passwords = new ConcurrentHashMap<>();

    private final Map<String, UnaryOperator<String>> programs = new ConcurrentHashMap<>();

    private Reference reference;

    public void addUser(String user, String password) {
        passwords.put(user, password);
    }

    public void addProgram(String name, UnaryOperator<String> program) {
        programs.put(name, program);
    }

    public Connection getConnection() throws ResourceException {
        return new RegionConnection();
    }

    public Connection getConnection(ConnectionSpec spec) throws ResourceException {
        ECIConnectionSpec eciSpec = (ECIConnectionSpec) spec;
        String password = eciSpec.getUser() == null ? null : passwords.get(eciSpec.getUser());
        if (password == null || !password.equals(eciSpec.getPassword())) {
            throw new ResourceException("Security check failed for user: " + eciSpec.getUser());
        }
        return new RegionConnection();
    }

    public RecordFactory getRecordFactory() throws ResourceException {
        throw new NotSupportedException("getRecordFactory");
    }

    public ResourceAdapterMetaData getMetaData() throws ResourceException {
        throw new NotSupportedException("getMetaData");
    }

    public void setReference(Reference reference) {
        this.reference = reference;
    }

    public Reference getReference() {
        return reference;
    }

    /** Runs the program named by the spec over the COMMAREA of the input record. */
    private boolean run(InteractionSpec spec, Record input, Record output) throws ResourceException {
        String name = ((ECIInteractionSpec) spec).getFunctionName();
        UnaryOperator<String> program = programs.get(name);
        if (program == null) {
            throw new ResourceException("Program not found in the CICS region: " + name);
        }
        try {
            ByteArrayOutputStream commarea = new ByteArrayOutputStream();
            ((Streamable) input).write(commarea);
            String answer = program.apply(new String(commarea.toByteArray(), ENCODING));
            ((Streamable) output).read(new ByteArrayInputStream(answer.getBytes(ENCODING)));
            return true;
        } catch (IOException e) {
            throw new ResourceException(e.getMessage(), e);
        }
    }

    private class RegionConnection implements Connection {

        public Interaction createInteraction() throws ResourceException {
            return new RegionInteraction(this);
        }

        public LocalTransaction getLocalTransaction() throws ResourceException {
            throw new NotSupportedException("getLocalTransaction");
        }

        public ConnectionMetaData getMetaData() throws ResourceException {
            throw new NotSupportedException("getMetaData");
        }

        public ResultSetInfo getResultSetInfo() throws ResourceException {
            throw new NotSupportedException("getResultSetInfo");
        }

        /**
         * Closing does nothing in this stub, whereas a CCI connection from a real resource adapter
         * releases its underlying connection on close.
         */
        public void close() throws ResourceException {
        }
    }

    private class RegionInteraction implements Interaction {

        private final Connection connection;

        RegionInteraction(Connection connection) {
            this.connection = connection;
        }

        public Connection getConnection() {
            return connection;
        }

        public boolean execute(InteractionSpec spec, Record input, Record output) throws ResourceException {
            return run(spec, input, output);
        }

        public Record execute(InteractionSpec spec, Record input) throws ResourceException {
            throw new NotSupportedException("execute without an output record");
        }

        public ResourceWarning getWarnings() throws ResourceException {
            throw new NotSupportedException("getWarnings");
        }

        public void clearWarnings() throws ResourceException {
            throw new NotSupportedException("clearWarnings");
        }

        public void close() throws ResourceException {
        }
    }
}
