package com.evtavia.infra.j2c;

import com.evtavia.infra.j2c.cics.ConfigurationException;
import com.evtavia.infra.j2c.cics.DuplicateRecordException;
import com.evtavia.infra.j2c.cics.J2CException;
import com.evtavia.infra.j2c.cics.ProgramException;
import com.evtavia.infra.j2c.cics.dao.J2CConfigDAO;
import com.evtavia.infra.j2c.cics.dominio.Config;
import com.evtavia.infra.j2c.cics.dominio.Program;
import com.evtavia.infra.j2c.cics.dominio.Record;
import com.evtavia.infra.j2c.cics.property.BeanProperty;
import com.evtavia.infra.j2c.cics.property.CollectionProperty;
import com.evtavia.infra.j2c.cics.property.FormatableProperty;
import com.evtavia.infra.j2c.cics.property.formatter.BeanFormatter;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Esta classe representa o ponto central de acesso a todas as funcionalidades da 
 * API, permitindo assim tarefas como Acesso a Dados, pesquisa de registros e a 
 * manipulação do cadastro de Registros do sistema.<br><br> 
 */

public class J2CManager
{            
    //LOG
    protected final transient Logger log;

    /**
     * Built once by the synchronized getInstance; a failed build leaves it null, so the next call
     * retries.
     */
    private static   J2CManager instance;    
    
    private Config            config;   
    
    /**
     * Maps record name to the Record; lookupRecord takes its properties.
     */
    private Map               recordsByName;    // Lista de Records   Bind-Time Records
    
    private Map               programsByName;   
    
    /**
     * Construtor padrão.
     * @throws J2CException Exceção em caso de erro.
     */
    private J2CManager()
        throws J2CException
     {
    	super();
    	
        log = Logger.getLogger(this.getClass());
        
        config                 = null;  
        recordsByName          = new HashMap();   
        programsByName         = new HashMap();  
        
        // All loading runs here, so any configuration error surfaces from getInstance.
        initialize();
        
     }
    
    
    /**
     * Método de Inicialização
     * @throws J2CException
     */
    protected void initialize() throws J2CException{
        
    	// Order matters: loadRecordRegistry reads getConfig(), and loadProgram binds programs to
    	// the records registered just before.
    	config = loadConfig();
        loadRecordRegistry();
        loadProgram();
        
    }
    
    /**
     * Carrega o objeto de configuração.
     * @return Caso o método de carga do objeto de configuração tenha sido realizado com sucesso, o 
     * método retornará o objeto de configuração, caso contrário <code>null</code> será retornado.
     * @see Config
     */
    protected final Config loadConfig() {
        
        log.debug("Loading Config...");
        
        try {
	        
            J2CConfigDAO dao = new J2CConfigDAO();
            return dao.findConfig();
	       
        } catch (Exception ex) {
            
        	// Failures are only logged; loadRecordRegistry refuses the null config.
        	log.error(ex);
            
            return null;
        }
    }

    /**
     * register all records listed at configuration file.
     * @throws ConfigurationException 
     *
     */
    protected void loadRecordRegistry() throws ConfigurationException{
        
        log.info("Loading Records...");
        
        Config config = getConfig();
        if (config == null)
            throw new ConfigurationException("ConfigurationException: ERROR! The config 'config/j2c-cics.xml' could not be loaded.");
        J2CConfigDAO dao = new J2CConfigDAO();
        Collection colRecords = dao.findAllRecord(config);
        registerAll(colRecords);
    }

    /**
     * register all programs listed at configuration file.
     * @throws J2CException 
     *
     */
    protected void loadProgram() throws J2CException{
        
        log.info("Loading Programs...");

        J2CConfigDAO dao = new J2CConfigDAO();
        try {
			bind(dao.findAllPrograms());
		} catch (BindingException e) {
			throw new J2CException(e);
		}
	}
    
    /**
     * Efetua o binding de todos os programas carregados.
     * Durante o processo de binding é feita a amarração dos registros de entrada 
     * e saída de cada programa, bem como de suas respectivas propriedades.
     * @param col Lista de programas a serem processados.
     * @throws BindingException Exceção em caso de erro.
     */
    protected void bind(Collection col)
        throws BindingException
    {
        
        log.info("Binding Programs...");
        
        // A null or empty program list aborts initialization.
        if(col==null || col.isEmpty()) throw new BindingException("BindingException: WARN! No program to bind!");
    
        Iterator iter = col.iterator();
        
        while (iter.hasNext())
        {
            Program element = (Program) iter.next();
            
            try {
 
                // Validate InRecord
                String programName      = element.getName();
                String recordInName     = element.getRecordIn();                 
                Collection colInProperties  = lookupRecord(recordInName);
                if (colInProperties == null)
                {
                    iter.remove();
                    
                    throw new BindingException("BindingException: WARN! The record: '" + recordInName + "' referenced by program: '" + programName + "' not found.");
                }
                
                element.setInProperties(colInProperties);
                
                // Validate OutRecord
                String recordOutName = element.getRecordOut();
                
                if (recordOutName != null)
                {
	                Collection colOutProperties = lookupRecord(recordOutName);
	                if (colOutProperties == null)
	                {
	                    iter.remove();
	                    
	                    throw new BindingException("BindingException: WARN! The record: '" + recordOutName + "' referenced by program: '" + programName + "' not found.");
	                }
	        		
	                element.setOutProperties(colOutProperties);
                }
                else
                {
                	// With no output record the program answers with the same properties as its
                	// input.
                	element.setOutProperties(colInProperties);     
                }
                        
                // A later program with the same name replaces the earlier one.
                programsByName.put(element.getName(), element);
                    
            } catch (RecordNotFoundException e){
                
                // A program whose record is missing is logged and left out of programsByName;
                // binding goes on with the next program.
                log.error(e);
            }
        }
    }
    
    
 	/**
 	 * Recupera o objeto de configuração principal.
 	 * @return Objeto de configuração carregado.
 	 * @see Config.
 	 */
    public Config getConfig() {
        return config;
    }
    
    
    /**
     * Recupera o registro de registros.
     * @return Lista de registros de registros.
     */
    public Map getRecordRegistry() {
        // Read-only view over the live map.
        return Collections.unmodifiableMap(recordsByName);
    }

    /**
     * Registra um novo registro.
     * @param newRecord Registro a ser registrado.
     * @throws DuplicateRecordException Exceção lançada em caso de erro de registros duplicados.
     */
    public void register(Record newRecord) throws DuplicateRecordException
    {
        if (recordsByName.containsKey(newRecord.getName()))
        {
            Record existingRecord = (Record) recordsByName.get(newRecord.getName());
            
            String newRecordName = newRecord.getName();
            String newRecordSource = newRecord.getSource();
            String existingRecordSource = existingRecord.getSource();
            
            // A name already registered from the same source is accepted and overwritten; a
            // different source is a conflict.
            if (!newRecordSource.equals(existingRecordSource))
            {
                String message = "CONFLICT: A Record named '" + newRecordName + "' already exists. \n";
                message += "Original record source: '" + existingRecordSource + "'\n";
                message += "New record source: '" + newRecordSource + "'\n";
                throw new DuplicateRecordException(message);
            } 
        } 
        recordsByName.put(newRecord.getName(), newRecord);     
    }
      
    /**
     * Registra todos os registros existentes em uma coleção.
     * @param colRecord Coleção contendo os registros a serem registrados.
     * @throws DuplicateRecordException Exceção lançada em caso de erro de registros duplicados.
     */
    public void registerAll(Collection colRecord) throws DuplicateRecordException{
        
        // Stops at the first conflict; records before it stay registered.
        Iterator iter = colRecord.iterator();
        
        while (iter.hasNext()){
            Record element = (Record) iter.next();
            register(element);
        }            
    }        
    
    /**
     * Busca no registro de programas o programa com o nome especificado.
     * @param programName Nome do programa a ser carregado.
     * @return Programa carregado.
     * @throws ProgramException Exceção lançada caso não seja possível localizar o programa pelo nome
     * informado.
     */
    public Program lookupProgram(String programName) throws ProgramException{
        
        // Only programs that bound successfully are found here.
        Program program = (Program) programsByName.get(programName);
        
        if (program == null)
            throw new ProgramException("Program '"+programName+"' not found.");
            
        return program;
    }
    
    
    /**
     * Recupera um registro ligado a um programa.
     * @param recordName Nome do registro a ser recuperado.
     * @return Registro carregado.
     * @throws RecordNotFoundException Exceção lançada caso não seja possível localizar o registro pelo nome
     * especificado.
     */
    public Collection lookupRecord(String recordName) throws RecordNotFoundException
    {
        // A missing record, including one named by a nested bean, throws RecordNotFoundException.
        Object object = recordsByName.get(recordName);
        
        if (object == null)
            throw new RecordNotFoundException("RecordNotFoundException: WARN! The record '" + recordName + "' not found.");
        
        Collection col = ((Record)object).getProperties();
        
        // Resolution is recursive: bean properties, and collections of beans, get the properties
        // of the record they name. Records that refer to one another in a cycle never finish
        // resolving.
        Iterator i = col.iterator();
        
        // Resolve as propriedades dos registros referenciados por propriedades do tipo bean
        while (i.hasNext()) {
            FormatableProperty property = (FormatableProperty)i.next();
            
            if (property.isBean()) {
                BeanProperty bp = (BeanProperty)property;
                BeanFormatter formatter = (BeanFormatter)bp.getFormatter();
                
                String beanRecordName = formatter.getRecordName();
                
                Collection properties = lookupRecord(beanRecordName);
                
                // The formatter is updated in place, so every program sharing this record sees the
                // same resolved properties.
                formatter.setProperties(properties);
            } else 
            if (property.isCollection()) {
            	CollectionProperty cp = (CollectionProperty)property;
            	FormatableProperty p = cp.getProperty();
                // Collections of non-bean elements are left as they are.
                if (p.isBean()) {
                    BeanProperty bp = (BeanProperty)p;
                    BeanFormatter formatter = (BeanFormatter)bp.getFormatter();
                    
                    String beanRecordName = formatter.getRecordName();
                    
                    Collection properties = lookupRecord(beanRecordName);
                    
                    formatter.setProperties(properties);
                }
            } 
        }
        
        // A read-only view of the record's properties is returned, not a copy.
        return col;
    }
  
    
    /**
     * Método singleton para recuperar a instância única desta classe. Esta instância 
     * representa o ponto central de acesso as principais funcionalidades implementadas pela API.
     * @return Instância única de <code>J2CManager</code>.
     * @throws J2CException Exceção lançada em caso de erro.
     */
    public static synchronized J2CManager getInstance()
        throws J2CException
    {
        // The first call loads config, records and programs; later calls return that same
        // instance.
        if (instance==null) 
           instance=new J2CManager();
                
        return instance;
            
    }

}
