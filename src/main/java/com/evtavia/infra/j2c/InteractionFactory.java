package com.evtavia.infra.j2c;

import com.ibm.connector2.cics.ECIInteractionSpec;
import com.evtavia.infra.j2c.cics.J2CException;

import javax.resource.ResourceException;
import javax.resource.cci.InteractionSpec;

public class InteractionFactory {

    public static final String CICS = "CICS";
    
    /**
     * Created on the first getInstance call.
     */
    private static InteractionFactory me;

	private InteractionFactory() {
		super();
	}
	
	/**
	 * Recupera uma instância única desta classe.
	 * @return Instância única de <code>InteractionFactory</code>.
	 */
	public static InteractionFactory getInstance() { 
		if (me == null)
			me = new InteractionFactory();
			
		return me;
	}
		
	/**
	 * Cria um interaction específico para o CICS.
	 * @param tipo Tipo de mensageria.
	 * @param nomePrograma Nome do programa do CICS.
	 * @return Instância do <code>InteractionSpec</code> para utilização na interação com o CICS.
	 * @throws J2CException Exceção em caso de erro.
	 */
	public InteractionSpec getInteractionSpec(String tipo, String nomePrograma) throws J2CException
	{
	    InteractionSpec ispec = null;
	    
	    // Case-sensitive match; any other tipo returns null, and a null tipo throws
	    // NullPointerException.
	    if (tipo.equals(CICS))
	    {
        	ECIInteractionSpec eciispec = new ECIInteractionSpec();
        	// nomePrograma becomes the CICS program this interaction calls.
        	eciispec.setFunctionName(nomePrograma);
        	
        	try {
				// Synchronous verb: the call sends the request and waits for the program's reply.
				eciispec.setInteractionVerb(ECIInteractionSpec.SYNC_SEND_RECEIVE);
				ispec = eciispec;
			} catch (ResourceException e) {
				e.printStackTrace();
				throw new J2CException("Erro ao tentar criar uma interaction para o programa: "+nomePrograma+" - "+e.getMessage(), e);
			}
	    }
		
		return ispec;
	}

}
