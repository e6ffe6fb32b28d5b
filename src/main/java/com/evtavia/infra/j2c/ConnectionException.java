package com.evtavia.infra.j2c;

import com.evtavia.infra.j2c.cics.J2CException;

/**
 * Exceção lançada pela API do J2C.
 */
public class ConnectionException extends J2CException {

	private static final long serialVersionUID = 3488867518780622276L;

	/**
	 * Only an instance built with this code reports isLoginError() as true.
	 */
	public static final int LOGIN_FALHOU = 0;
	
	/**
	 * Código de erro
	 */
	private int codigo = -1;
	
	
	public ConnectionException() {
		super();
	}
	
	/**
	 * @param message Mensagem de descrição do erro.
	 */
	public ConnectionException(String message) {
		super(message);
	}

	/**
	 * @param codigo Código de erro.
	 * @param message Mensagem de descrição do erro.
	 */
	public ConnectionException(int codigo, String message) {
		super(message);
		this.codigo = codigo;
	}

	/**
	 * @param codigo Código de erro
	 * @param message Mensagem de descrição do erro.
	 * @param cause Causa do erro.
	 */
	public ConnectionException(int codigo, String message, Throwable cause) {
		// Chains to the (message, cause) constructor, then sets the code it cannot pass along.
		this(message, cause);
		this.codigo = codigo;
	}
	
	/**
	 * @param message Mensagem de descrição do erro.
	 * @param cause Causa do erro.
	 */
	public ConnectionException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param cause Causa do erro.
	 */
	public ConnectionException(Throwable cause) {
		super(cause);
	}

	/**
	 * Verifica se a causa do erro foi uma falha de login.
	 * @return Caso o erro seja de falha de login, <code>true</code> será retornado, caso contrário, <code>false</code>.
	 */
	public boolean isLoginError()
	{
		// Compares only the numeric code; the message and the cause are not consulted.
		if (getCodigo() == LOGIN_FALHOU)
			return true;
		
		return false;
	}
	/**
	 * @return Código do erro lançado.
	 */
	public int getCodigo() {
		return codigo;
	}

	/**
	 * @param codigo Código do erro lançado.
	 */
	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}
	
}
