package com.evtavia.infra.j2c.cics.dao.handler;

import com.evtavia.infra.j2c.cics.dominio.Config;

import java.io.InputStream;
import java.net.URL;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler para o arquivo de config
 *  Importante quando utiliza um DTD o mesmo deve está fisicamente no classpath refenciado no repsecttivo namespace 
 *
 */
public class ConfigHandler extends BaseHandler {

    private static final String J2C_RECORD_MAPPING = "record-mapping";

    /**
       * DTD
       */
      private InputStream indtd;

    /**
     * Config
     */
    private Config config = null;
    
    /**
     * Logger para as mensagens
     */
    protected final transient Logger log = Logger.getLogger(ConfigHandler.class);

    /*
     * Constructor
     */
    public ConfigHandler() {
        super();
    }

    /*
     * Constructor
     */
    public ConfigHandler(URL urlDTD) {
        super(urlDTD);
    }

    /**
     * A new Config is created for each parse, so a reused handler starts empty.
     */
    public void startDocument() throws SAXException {
          config = new Config();
        
    }

    public void startElement(String uri, String localName, String elementName,
            Attributes attributes) throws SAXException {

        if (J2C_RECORD_MAPPING.equals(elementName)) {
            // A record-mapping element without a resource attribute passes null.
            config.addRecordMapping(attributes.getValue("resource"));
        }
    }

    /**
     * Called for every text chunk, including whitespace between elements. Each call replaces the
     * JNDI name, so the last chunk in the document wins.
     */
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        StringBuffer sb = new StringBuffer();
        sb.append(ch, start, length);
        config.setJndiName(sb.toString());
    }

    public Config getConfig() {
        return config;
    }

}
