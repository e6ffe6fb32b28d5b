/*
 * Runs one configured mainframe program through the CCI API. The constructor resolves the program
 * definition and the JNDI connection factory name from J2CManager. execute then gets a connection,
 * creates the interaction and its spec, builds the input and output records as IBM037 COMMAREA
 * bytes, runs the interaction, copies the returned COMMAREA into objout and always closes the
 * connection. conn, interact and interactSpec are instance fields overwritten by each call, so
 * overlapping calls on one instance would share them. When the program has a wrapper, the
 * interaction targets the wrapper and the COMMAREA carries the real program name as a prefix of
 * wrapper length, which is stripped again on return.
 */
package com.evtavia.infra.j2c.cics;

import com.evtavia.infra.j2c.ConnectionException;
import com.evtavia.infra.j2c.ConnectionManager;
import com.evtavia.infra.j2c.InteractionFactory;
import com.evtavia.infra.j2c.J2CManager;
import com.evtavia.infra.j2c.cics.dominio.Program;
import com.evtavia.infra.j2c.cics.property.formatter.PropertyFormatter;
import com.evtavia.infra.j2c.cics.property.formatter.PropertyFormatterFactory;

import java.io.IOException;
import java.util.Collection;

import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.Interaction;
import javax.resource.cci.InteractionSpec;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

/**
 * <p>
 * Cada isntância de "Command" deve executar apenas um programa.
 * </p>
 */
public class Command {

	protected final transient Logger log;

	/** Interações com o programa. */
	protected Interaction interact;

	/** Interaction Spec */
	protected InteractionSpec interactSpec;

	/** Conexão com o programa. */
	protected Connection conn;

	/** Program. */
	protected Program program;

	/** JNDI Connection Factory. */
	protected String jndiCF = null;

	/**
	 * 
	 * @param programName Nome do programa a ser executado
	 */
	public Command(String programName) throws J2CException {

		log = Logger.getLogger(Command.class);
		J2CManager j2CManager = J2CManager.getInstance();
		log.debug("PROGRAMA: " + programName);
		// Read once here; setJndiCF can replace it before execute, because prepareConnection uses
		// the field.
		jndiCF = j2CManager.getConfig().getJndiName();
		try {
			// ProgramException from the lookup is rewrapped so the constructor throws only
			// J2CException.
			program = j2CManager.lookupProgram(programName);
		}
		catch(ProgramException pe) {
			throw new J2CException(pe.getMessage(), pe);
		}
	}

	/**
	 * Este método executa o programa que foi informado no construtor juntamente
	 * com as propriedades.
	 * 
	 * @param objin Propriedade(s) de entrada.
	 * @param objout Propriedade(s) de saida.
	 */
	public void execute(String user, String password, Object objin, Object objout)
			throws J2CException, ProgramException {
		// pegar a conexão
		log.debug("Recuperar conexão j2c");
		// Must run before prepareInteraction, which uses conn. It sits outside the try, so a
		// failed lookup triggers no close.
		prepareConnection(user, password);
		// The connection is released in finally, so a failed call does not keep it.
		try {
			log.debug("Criar interaction");
			prepareInteraction();
			// montar os records
			log.debug("Montando Records ...");
			GenericRecord recin = marshalRecord(program.getInProperties(), objin);
			// The output record uses the output property layout, so its COMMAREA follows that
			// layout.
			GenericRecord recout = marshalRecord(program.getOutProperties(), objin);
			log.debug(new StringBuffer().append("Record IN:").append(recin).toString());
			log.debug(new StringBuffer().append("Record OUT:").append(recout).toString());
			// execulta interacao
			try {
				log.debug("Executando interaction...");
				interact.execute(interactSpec, recin, recout);
				// The interaction is closed only when execute succeeds.
				interact.close();
			}
			catch(ResourceException re) {
				throw new J2CException(new StringBuffer().append("Erro ao tentar executar a integração com o EIS: ")
						.append(interactSpec).append(" recin: ").append(recin).append(" recout: ").append(recout).toString(), re);
			}
			log.debug(new StringBuffer().append("Retorno : ").append(recout).toString());
			// Runs before the finally block, so parse errors still close the connection.
			unmarshalRecord(recout, objout);
		}
		finally {
			// libera a conexão
			releaseConnection();
		}
	}

	/**
	 * 
	 * @param objin
	 * @param objout
	 */
	public void execute(Object objin, Object objout) throws J2CException, ProgramException {
		// A null user makes prepareConnection use the factory's default connection.
		execute(null, null, objin, objout);
	}

	/**
	 * 
	 * @param objInOut
	 */
	public void execute(Object objInOut) throws J2CException, ProgramException {
		// The same object is read for input and receives the output.
		execute(null, null, objInOut, objInOut);
	}

	/**
	 * Monta o record com a COMMAREA das propriedades informadas.
	 */
	private GenericRecord marshalRecord(Collection properties, Object objin) throws J2CException {
		GenericRecord record = null;
		try {
			StringBuffer sb = new StringBuffer();
			//Trata o caso de ter um programa wrapper
			String wrapProgramName = this.program.getName();
			String wrapProgram = this.program.getWrapperProgram();
			Integer wrapLength = this.program.getWrapperLength();
			// For a wrapper, the real program name is formatted to wrapLength characters and
			// placed in front. For example, with wrapLength 8, the first 8 characters carry the
			// name of the program.
			if(wrapProgram != null) {
				PropertyFormatter pf = PropertyFormatterFactory.getTypeInstance("java.lang.String");
				wrapProgramName = pf.format(wrapProgramName, wrapLength, null, null);
				sb.append(wrapProgramName);				
			}
			sb.append(CommAreaUtils.getCommarea(properties, objin));
			// Encoded with the same IBM037 charset that unmarshalRecord decodes with.
			record = new GenericRecord(CommAreaUtils.transform(sb.toString()));
		}
		catch(Exception cmde) {
			// Every exception, runtime ones included, leaves as J2CException.
			throw new J2CException(cmde.getMessage(), cmde);
		}
		return record;
	}

	/**
	 * 
	 * @param recout
	 * @param objout
	 */
	private void unmarshalRecord(GenericRecord recout, Object objout) throws J2CException {
		try {
			if(recout == null) {
				// This NullPointerException is not a CommAreaException, so it escapes the catch
				// below unwrapped.
				throw new NullPointerException("Record de saída está nulo: setObject");
			}
			String wrapProgram = this.program.getWrapperProgram();
			Integer wrapLength = this.program.getWrapperLength();
			Collection properties = program.getOutProperties();
			String commarea = null;
			try {
				commarea = IOUtils.toString(recout.getCommarea(), "IBM037");
				if(wrapProgram != null) {
					// Removes the wrapLength-character program-name prefix added in marshalRecord,
					// so the property slices line up.
					commarea = commarea.substring(wrapLength.intValue());
				}
			}
			catch(IOException ioe) {
				throw new CommAreaException(
						new StringBuffer().append("Erro ao transformar a commarea: ").append(recout.getCommarea()).append(
								" para IBM037").toString(), ioe);
			}
			CommAreaUtils.setObject(objout, properties, commarea);
		}
		catch(CommAreaException cme) {
			throw new J2CException(cme.getMessage(), cme);
		}
	}

	private void prepareInteraction() throws J2CException {
		// criar interação
		try {
			interact = conn.createInteraction();
		}
		catch(ResourceException re) {
			throw new J2CException(new StringBuffer().append("Erro ao criar interaction: ").append(re.getMessage()).toString(), re);
		}
		//Trata o caso de ter um programa wrapper
		String prog = program.getWrapperProgram() == null ? program.getName() : program.getWrapperProgram();
		interactSpec = InteractionFactory.getInstance().getInteractionSpec(InteractionFactory.CICS, prog);
	}

	private void prepareConnection(String usuario, String senha) throws J2CException {
		// obter conexão
		if(usuario != null) {
			try {
				// Explicit credentials are passed only when a user is given; the password may
				// still be null.
				conn = ConnectionManager.getInstance().getConnection(jndiCF, usuario, senha);
			}
			catch(ConnectionException e) {
				throw new J2CException(new StringBuffer().append("Erro ao recuperar a conexão com o usuário: ").append(
						usuario).append(" - ").append(e.getMessage()).toString(), e);
			}
		}
		else {
			try {
				conn = ConnectionManager.getInstance().getConnection(jndiCF);
			}
			catch(ConnectionException e) {
				throw new J2CException(e.getMessage());
			}

		}
	}

	private void releaseConnection() throws J2CException {
		// liberar conexão
		try {
			// An exception thrown here inside execute's finally replaces any exception already
			// propagating from the try block.
			conn.close();
		}
		catch(ResourceException re) {
			throw new J2CException(new StringBuffer().append("Erro ao liberar a conexão - ").append(re.getMessage()).toString(), re);
		}
	}

	public void setJndiCF(String jndiCF) {
		// Takes effect at the next execute, when prepareConnection reads it.
		this.jndiCF = jndiCF;
	}
}
