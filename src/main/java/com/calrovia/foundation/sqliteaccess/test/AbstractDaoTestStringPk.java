package com.calrovia.foundation.sqliteaccess.test;

import com.calrovia.foundation.sqliteaccess.AbstractDao;

/**
 * Base class for testing DAO's with {@link String} primary keys. 
 */
public abstract class AbstractDaoTestStringPk<D extends AbstractDao<T, String>, T> 
		extends AbstractDaoTestSinglePk<D, T, String> {

	public AbstractDaoTestStringPk(Class<D> daoClass) {
		super(daoClass);
	}

	/** Creates a random string and returns it. */
	@Override
	protected String createRandomPk() {
		// Length is 1 to 30 characters, so the key is never empty; nextInt(30) yields 0..29.
		int len = random.nextInt(30) + 1;
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < len; i++) {
			// nextInt(25) yields 0..24, so letters range 'a' to 'y' and 'z' never appears.
			builder.append((char) ('a' + random.nextInt(25)));
		}
		return builder.toString();
	}

}
