package com.evtavia.infra.j2c;

import com.evtavia.infra.j2c.cics.J2CException;

/**
 * Thrown when the programs can't be bound to their records.
 */
public class BindingException extends J2CException {

	private static final long serialVersionUID = 4427196425128838420L;

	/**
	 * @param message Mensagem de descrição do erro.
	 */
	public BindingException(String message) {
		super(message);
	}

}
