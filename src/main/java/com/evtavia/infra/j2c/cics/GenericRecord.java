package com.evtavia.infra.j2c.cics;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

import javax.resource.cci.Record;
import javax.resource.cci.Streamable;

/**
 * Esta classe representa os registros que serão passados para o CICS.
 */
public class GenericRecord implements Streamable, Record, Serializable {

	/** Serial Version UID. */
	private static final long serialVersionUID = 3769116056183082274L;

	/** COMMAREA informada no record. */
	private byte[] commarea = null;

	/**
	 * Cria o record com a COMMAREA informada.
	 */
	public GenericRecord(byte[] comm) {
		setCommarea(comm);
	}

	/**
	 * Seta a Commarea
	 */
	public void setCommarea(byte[] commarea) {
		this.commarea = commarea;
	}

	/**
	 * Obtem a Commarea
	 */
	public byte[] getCommarea() {
		return commarea;
	}

	public void read(InputStream in) throws IOException {
		// Reads into the current array, so its length caps the bytes read and a null commarea
		// fails.
		in.read(this.commarea);
	}

	public void write(OutputStream out) throws IOException {
		out.write(this.commarea);
		out.flush();
	}

	public Object clone() throws CloneNotSupportedException {
		// Object.clone is shallow: the copy shares the same commarea array.
		return super.clone();
	}

	public String getRecordName() {
		return null;
	}

	public void setRecordName(String name) {
	}

	public void setRecordShortDescription(String description) {
	}

	public String getRecordShortDescription() {
		return null;
	}
	public String toString() {
		String retorno = null;
		try {
			// Returns null when commarea is null or decoding fails, since the exception is
			// discarded.
			retorno = new String(this.commarea, "IBM037");
		}
		catch(Exception e) {			
		}		
		return retorno;
	}
}
