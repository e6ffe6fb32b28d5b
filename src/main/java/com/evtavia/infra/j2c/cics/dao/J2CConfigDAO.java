/*
 * Loads the component's XML configuration from the classpath with validating SAX parsers: the main
 * config, each record mapping it lists, and the program list. Every load builds a new factory and
 * parser and gives the parser a handler built with the matching DTD, so every entity the parser
 * requests resolves to that DTD. It then returns what the handler collected. Parse, I/O and
 * parser-setup failures are logged and become a null result instead of being thrown, so callers
 * must check for null; findAllRecord leaves those nulls out.
 */
package com.evtavia.infra.j2c.cics.dao;

import com.evtavia.infra.j2c.cics.dao.handler.ConfigHandler;
import com.evtavia.infra.j2c.cics.dao.handler.ProgramHandler;
import com.evtavia.infra.j2c.cics.dao.handler.RecordHandler;
import com.evtavia.infra.j2c.cics.dominio.Config;
import com.evtavia.infra.j2c.cics.dominio.Record;
import com.evtavia.infra.j2c.cics.util.ClasspathUtil;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public final class J2CConfigDAO {

    /**
     * Logger named after the runtime class, which is always this class because it is final.
     */
    protected final transient Logger log = Logger.getLogger(this
            .getClass());

    /**
     * Localiza a configuração do componente
     * @return config
     * @throws DAOException
     */
    public Config findConfig() throws DAOException {
        try {
            URL configURL = ClasspathUtil.getResource("config/j2c-cics.xml");
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Validation is turned on, and BaseHandler.error makes a validity error stop the parse
            // as a well-formedness error does.
            factory.setValidating(true);
            SAXParser parser = factory.newSAXParser();
            URL dtdURL = ClasspathUtil.getResource("config/j2c-cics_1_1.dtd");
            // The handler reads the whole DTD into memory in its constructor and serves those
            // bytes for any entity id, so the system id declared in the XML need not point to a
            // reachable file.
            ConfigHandler handler = new ConfigHandler(dtdURL);
     
           
            parser.parse(configURL.openStream(), handler);
            // The Config was created at startDocument and holds one resource path per
            // record-mapping element, plus a jndi name taken from the most recent character data
            // the parser reported.
            return handler.getConfig();
           
        }
        catch (SAXParseException spe) {
            // SAXParseException extends SAXException, so its catch must come before the
            // SAXException one to compile; every branch only logs and falls through to the null
            // return.
            log.error("SAXParseException: ERROR! The config xml: 'config/j2c-cics.xml' has errors.",spe);
        }
        catch (SAXException se) {
            log.error("SAXException: ERROR! The record xml: 'config/j2c-cics.xml' has errors.",se);
        }
        catch (IOException ioe) {
            log.error("IOException: ERROR! The record xml: 'config/j2c-cics.xml' has errors.",ioe);
        }
        catch (ParserConfigurationException pce) {
            log.error("ParserConfigurationException: ERROR! The record xml: 'config/j2c-cics.xml' has errors.",pce);
        }
        // Reached only after a logged failure; callers get null, not an exception.
        return null;
    }

    /**
     * Localiza a metadata para o registro mapping
     * @param recordMapping
     * @return Record
     */
    public Record findRecord( File recordMapping) {
        log.debug("Loading Record: '" + recordMapping + "'");
        try {

            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setValidating(true);
            SAXParser parser = factory.newSAXParser();
            URL dtdURL = ClasspathUtil.getResource("config/record_1_1.dtd");
            RecordHandler handler = new RecordHandler(dtdURL);
           
            // The parser opens the file itself; the file's path is also stored below as the
            // record's source.
            parser.parse(recordMapping, handler);
            Record record = handler.getRecord();
            record.setSource(recordMapping.toString());
            return record;
           
        }
        catch (SAXParseException spe) {
            log.error("SAXParseException: ERROR! The record xml: '" +recordMapping+ "' has errors.",spe);
        }
        catch (SAXException se) {
            log.error("SAXException: ERROR! The record xml: '" +recordMapping+ "' has errors.",se);
        }
        catch (IOException ioe) {
            log.error("IOException: ERROR! The record xml: '" +recordMapping+ "' has errors.",ioe);
        }
        catch (ParserConfigurationException pce) {
            log.error("ParserConfigurationException: ERROR! The record xml: '" +recordMapping+ "' has errors.",pce);
        }
        return null;
    }

    /**
     * Localiza todas as metadatas para o registro mapping
     * @param recordMapping
     * @return Collection de Record
     */
    public Collection findAllRecord( List recordMapping) {
        // An empty list skips the loop and returns the shared immutable Collections.EMPTY_LIST, so
        // callers must not add to the result in that case; a non-empty list gets a new ArrayList.
        Collection colRecord = Collections.EMPTY_LIST;
        for ( Iterator iterator = recordMapping.iterator(); iterator
                .hasNext(); ) {
            // The inner do-while drains the iterator, so the outer loop body runs at most once.
            // Each entry must be a String classpath path, or the cast throws ClassCastException.
            // Example: ["a.xml", "b.xml"] with b.xml failing validation yields a one-element list
            // holding a.xml's Record.
            colRecord = new ArrayList();
            do {
                String recordSource = (String) iterator.next();
                File file = ClasspathUtil.getFile(recordSource);
                Record record = findRecord(file);
                if(record!= null){
                   colRecord.add(record);
                }
            }
            while (iterator.hasNext());
        }
        return colRecord;
    }

    /**
     * Localiza todas as metadatas para o registro mapping contigo em Config
     * @param config
     * @return Collection de Record
     */
    public Collection findAllRecord( Config config) {
        // Uses the resource paths gathered from record-mapping elements, in document order.
        return findAllRecord(config.getRecordMapping());
    }


    /**
     * Localiza todas os programas - Wrapper CICS
     * @return colPrograms
     */
    public Collection findAllPrograms() {
        String programsXML = "config/programs.xml";
        try {
            
            URL configURL = ClasspathUtil.getResource(programsXML); 
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setValidating(true);
            SAXParser parser = factory.newSAXParser();
            URL dtdURL = ClasspathUtil.getResource("config/programs_1_1.dtd");
            // ProgramHandler adds one Program per program element in document order, taking the
            // wrapper name and length from a wrapper-program element that follows it.
            ProgramHandler handler = new ProgramHandler(dtdURL);
            parser.parse(configURL.openStream(), handler);
            return handler.getPrograms();
        }
        catch (SAXParseException spe) {
            log.error("SAXParseException: ERROR! The programs xml: '" +programsXML+ "' has errors.",spe);
        }
        catch (SAXException se) {
            log.error("SAXException: ERROR! The programs xml: '" +programsXML+ "' has errors.",se);
        }
        catch (IOException ioe) {
            log.error("IOException: ERROR! The programs xml: '" +programsXML+ "' has errors.",ioe);
        }
        catch (ParserConfigurationException pce) {
            log.error("ParserConfigurationException: ERROR! The programs xml: '" +programsXML+ "' has errors.",pce);
        }
        // Reached only after a logged failure, so an empty program file and a broken one are told
        // apart by an empty collection versus null.
        return null;
    }

}
