package com.evtavia.infra.cics.xml;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Resolvedor simplificado de entidades externas.
 */
class SimpleEntityResolver implements EntityResolver {

	//LOG
	protected final transient Logger log;
	
	private	InputStream indtd;

	/**
	 * Inicializa o resolvedor sendo desta forma possível determinar 
	 * o que deverá ser retornado quando uma entidade for requerida
	 * @param indtd Instância do InputStream do arquivo DTD
	 */
	public SimpleEntityResolver( InputStream indtd ){
    
	    super();
		log =  Logger.getLogger(SimpleEntityResolver.class);
	
		this.indtd = indtd;
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.EntityResolver#resolveEntity(java.lang.String, java.lang.String)
	 */
	public InputSource resolveEntity(String publicId, String systemId){

		log.debug("resolvedEntity:"+publicId+" and "+systemId);

		InputSource retId = null;
		try{
		    
			// Every external entity resolves to the same DTD stream, whatever publicId and
			// systemId name, read again from its start.
			indtd.reset();
			retId = new InputSource(new BufferedReader(new InputStreamReader(indtd)));
			
			
		}catch (Exception ex){
			
			log.error("[ERROR] Unable to load entity reference: "+systemId, ex);
			
			// A null result tells the SAX parser to resolve the entity by its own default means.
			retId = null;
		}finally{
			
			try {
			    if (indtd != null)
			        indtd.close();
			} catch (IOException e) {
			    e.printStackTrace();
			}
		}


		return retId;
	}

}
