package com.evtavia.infra.j2c.cics.dao;

import com.evtavia.infra.j2c.cics.J2CException;

/**
 * Checked exception declared by the configuration lookups of J2CConfigDAO.
 */
public class DAOException extends J2CException {

	private static final long serialVersionUID = 8027316950410563571L;

}
