/*
 * Resolves every external entity a SAX parser asks for to one DTD, whose bytes are read once from
 * the given URL into memory when the resolver is built. Each resolveEntity call rewinds that copy
 * and wraps it in a new InputSource that carries the requested public and system IDs. The parser
 * therefore gets the same DTD text whatever identifiers the document names.
 */
package com.evtavia.infra.j2c.cics.dao.resolver;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import org.apache.log4j.Logger;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

class SimpleEntityResolver implements EntityResolver {

    /** Default logger. */
    protected final transient Logger log = Logger
            .getLogger(SimpleEntityResolver.class);

    /**
     * In-memory copy of the DTD; it stays null if reading the URL failed.
     */
    private InputStream indtd;

    public SimpleEntityResolver(URL urlDTD) {
        InputStream isDtd = null;
        try {
            isDtd = urlDTD.openStream();

            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buffer = new byte[2048];

            int bytesRead = 0;
            // Copies the URL stream in 2048-byte chunks until read returns -1 at the end of the
            // stream.
            while ((bytesRead = isDtd.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }

            indtd = new ByteArrayInputStream(os.toByteArray());
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (isDtd != null) {
                try {
                    isDtd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @see org.xml.sax.EntityResolver#resolveEntity(java.lang.String,
     *      java.lang.String)
     */
    public InputSource resolveEntity(String publicId, String systemId) {

        log.debug("resolvedEntity:" + publicId + " and " + systemId);

        try {
            // Each request reads the DTD again from its start. The bytes are decoded with the
            // platform default charset.
            indtd.reset();
            InputSource is = new InputSource(new BufferedReader(
                    new InputStreamReader(indtd)));
            is.setSystemId(systemId);
            is.setPublicId(publicId);
            log.debug("PUBID://" + is.getPublicId());
            log.debug("SYSID://" + is.getSystemId());
            return is;
        } catch (Exception e) {
            log.error("[ERROR] Unable to load entity reference: " + systemId, e);
        }

        // Reached when the DTD could not be rewound or wrapped, including when the constructor
        // left indtd null; a null result makes the SAX parser open the system ID itself.
        return null;
    }

}
