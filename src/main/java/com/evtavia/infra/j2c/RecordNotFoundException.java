package com.evtavia.infra.j2c;

import com.evtavia.infra.j2c.cics.J2CException;

/**
 * Thrown when a record name is not in the record registry.
 */
public class RecordNotFoundException extends J2CException {

	private static final long serialVersionUID = -6215744508921703362L;

	/**
	 * @param message Mensagem de descrição do erro.
	 */
	public RecordNotFoundException(String message) {
		super(message);
	}

}
