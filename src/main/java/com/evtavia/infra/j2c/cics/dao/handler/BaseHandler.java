package com.evtavia.infra.j2c.cics.dao.handler;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base Handler para as configurações 
 *
 */
public class BaseHandler extends DefaultHandler {

    /**
     * Logger para as mensagens
     */
    protected final transient Logger log = Logger.getLogger(BaseHandler.class);
    /**
     * DTD
     */
    private InputStream indtd;

    /*
     * Constructor
     */
    public BaseHandler() {
        super();
    }

    /*
     * Constructor
     */
    public BaseHandler(URL urlDTD) {
        // Reads the whole DTD into memory once and closes the source. If reading fails, the error
        // is only printed and the handler has no DTD.
        super();
        InputStream isDtd = null;
        try {
            isDtd = urlDTD.openStream();
           
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buffer = new byte[2048];
            int bytesRead = 0;
            while((bytesRead = isDtd.read(buffer))!=-1){
                os.write(buffer,0,bytesRead);
            }           
            indtd = new ByteArrayInputStream(os.toByteArray());
         } catch (IOException ex) {
            ex.printStackTrace();
        }
        finally{
          if(isDtd!=null){
            try {
            isDtd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
          }  
        }
    }

    /**
     * Resolve a entidade padrão
     *@param publicId Público
     *@param systemId Sistema
     *@return System
     * @see org.xml.sax.EntityResolver#resolveEntity(java.lang.String,
     *      java.lang.String)
     */
    public InputSource resolveEntity(String publicId, String systemId) {
        // Every entity resolves to the buffered DTD, whatever its ids, read again from its start
        // each time. With no DTD loaded, the reset throws and null lets the parser fetch systemId
        // itself.
        log.debug("resolvedEntity:" + publicId + " and "
                + systemId);
        try {
            indtd.reset();
            InputSource is = new InputSource(new BufferedReader(
                    new InputStreamReader(indtd)));
            is.setSystemId(systemId);
            is.setPublicId(publicId);
            return is;
        }
        catch (Exception exception) {
            log.error("[ERROR] Unable to load entity reference: "+ systemId, exception);
            return null;
        }

    }

    /**
     * A validity error stops the parse, as a well-formedness error does.
     */
    public void error(SAXParseException e) throws SAXException {
        throw e;
    }
 
}
