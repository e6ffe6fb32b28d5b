package com.evtavia.infra.j2c.cics.dao.handler;

import com.evtavia.infra.j2c.cics.dominio.Program;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler para o arquivo de program
 *  Importante quando utiliza um DTD o mesmo deve está fisicamente no classpath refenciado no repsecttivo namespace 
 *
 */
public class ProgramHandler extends BaseHandler {

    private static final String WRAPPER_PROGRAM = "wrapper-program";
    private static final String PROGRAM = "program";

    /**
   * DTD
   */
  private InputStream indtd;

    /**
     * Program
     */
    private Program program = null;
    
    private Collection programs = null; 
    
    /**
     * Logger para as mensagens
     */
    protected final transient Logger log = Logger.getLogger(ProgramHandler.class);

    /*
     * Constructor
     */
    public ProgramHandler() {
        super();
    }

    /*
     * Constructor
     */
    public ProgramHandler(URL urlDTD) {
        super(urlDTD);
    }

    @Override
    public void startDocument() throws SAXException {
        // A new list is created for each parse.
        programs = new ArrayList();
    }

    /**
     * A Program is added for every program element; a wrapper-program element inside it sets that
     * program's wrapper.
     */
    public void startElement(String uri, String localName, String elementName,
            Attributes attributes) throws SAXException {
            
            if (WRAPPER_PROGRAM.equals(elementName)) {
                program.setWrapperProgram(attributes.getValue("name"));
                // length must be a decimal integer. A missing or bad value throws
                // NumberFormatException, which is not a SAXException.
                program.setWrapperLength(new Integer(attributes.getValue("length")));
            }
            else if (PROGRAM.equals(elementName)){
                program = new Program();
                program.setName(attributes.getValue("name"));
                program.setRecordIn(attributes.getValue("recordIn"));
                program.setRecordOut(attributes.getValue("recordOut"));
                programs.add(program);
            }
    }

    public Collection getPrograms() {
        return programs;
    }
}
