package com.evtavia.infra.j2c;

import com.ibm.connector2.cics.ECIConnectionSpec;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionFactory;
import javax.resource.cci.ConnectionSpec;

/**
 * Responsável por gerenciar as conexões J2C.
 * Padrão "Singleton"
 */
public class ConnectionManager {
    
    /**
     * Created on the first getInstance call; the class keeps no other state.
     */
    private static ConnectionManager me;
    
    public static ConnectionManager getInstance()
    {
        if (me == null)
            me = new ConnectionManager();
        
        return me;
    }
    
    /**
     * Each call builds a new InitialContext and looks up the factory again; nothing is cached.
     */
    public Connection getConnection(String jndiCF) throws ConnectionException {
        
	    // A null name fails with NullPointerException, not ConnectionException.
	    if (jndiCF  == null)
	        throw new NullPointerException("Não foi encontrada a configuração: JNDI_NAME");
		
		// Cria um contexto inicial de Naming
		Context ctx = null;
		
		try {
			ctx = new InitialContext();
			
		} catch (NamingException e) {
			throw new ConnectionException("Não foi possível criar o contexto para recuperar a connection factory", e);
		}		
		// Obtem a Connection Factory a partir do contexto.
		ConnectionFactory cf = null;
		
		try {
			cf = (ConnectionFactory) ctx.lookup(jndiCF);
			
			// This NullPointerException is not a NamingException, so it leaves the method
			// unwrapped.
			if (cf == null)
			    throw new NullPointerException("Não foi possível encontrar a connection factory: "+jndiCF);
			
		} catch (NamingException e1) {
			throw new ConnectionException("Não foi possível localizar a connection factory: "+jndiCF, e1);
		}
		// Obtem a Connection via Connection Factory
		
		Connection conn = null;
		try { 
			conn = cf.getConnection();
			
			if (conn == null)
			    throw new NullPointerException("Não foi possível recuperar uma conexão do pool da connection factory: "+jndiCF);
			
			// The connection is returned open; closing it is the caller's job.
			return conn;
			
		} catch (ResourceException e2) {
			throw new ConnectionException("Não foi possível recuperar uma conexão do pool da connection factory: "+jndiCF, e2);
		}
    }
    
    /**
     * Same steps as the single-argument variant, but the credentials travel in an
     * ECIConnectionSpec passed to the factory.
     */
    public Connection getConnection(String jndiCF, String usuario, String senha) throws ConnectionException {

	    ConnectionSpec cspec =null;
	        
		if (jndiCF  == null)
	        throw new NullPointerException("Não foi encontrada a configuração: JNDI_NAME");
		
	    // Cria um contexto inicial de Naming
		Context ctx = null;
		
		try {
			ctx = new InitialContext();
			
		} catch (NamingException e) {
			throw new ConnectionException("Não foi possível criar o contexto para recuperar a connection factory", e);
		}		
		
		// Cria um objeto ConnectionSpec para este objeto ConnectionFactory.
        cspec = new ECIConnectionSpec(usuario, senha);
		
		// Obtem a Connection Factory a partir do contexto.
		ConnectionFactory cf = null;
		
		try {
			cf = (ConnectionFactory) ctx.lookup(jndiCF);
			
			if (cf == null)
			    throw new NullPointerException("Não foi possível encontrar a connection factory: "+jndiCF);
			
		} catch (NamingException e1) {
			throw new ConnectionException("Não foi possível localizar a connection factory: "+jndiCF, e1);
		}
		// Obtem a Connection via Connection Factory
		
		Connection conn = null;
		try { 
			conn = cf.getConnection(cspec);
			
			if (conn == null)
			    throw new NullPointerException("Não foi possível recuperar uma conexão do pool da connection factory: "+jndiCF);
			
			return conn;
			
		} catch (ResourceException e2) {
			throw new ConnectionException("Não foi possível recuperar uma conexão do pool da connection factory: "+jndiCF, e2);
		}
    }

    /**
     * Verifica se é possível realizar uma conexão com os parâmetros informados.
     * 
     * @param user Usuário.
     * @param password Senha.
     * @return Caso a conexão seja possível, <code>true</code> será retornado, caso contrário, <code>false</code>
     */
    public boolean login(String user, String password) throws ConnectionException
    {
        boolean retorno = false;
        
        Connection conn = null;
        
        try
        {
            conn = getConnection(J2CManager.getInstance().getConfig().getJndiName(), user, password);
            
            if (conn != null)
                retorno = true;
        }
        catch (Exception e)
        {
            // Every failure is reported as false; no exception from getConnection reaches the
            // caller.
            retorno = false;
        }
        finally
        {
            if (conn != null)
            {
                try
                {
                    // Close errors are ignored so they cannot change the result already decided.
                    conn.close();
                }
                catch (Exception closeEx){}
            }
        }
        
        return retorno;
    }

}
