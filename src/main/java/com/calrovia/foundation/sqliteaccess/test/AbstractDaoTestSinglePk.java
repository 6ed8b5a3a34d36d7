/*
 * Base for DAO tests with a single-column key. It keeps the DAO class under test and one shared
 * Random that subclasses draw on when they make keys in createRandomPk.
 */
package com.calrovia.foundation.sqliteaccess.test;

import com.calrovia.foundation.sqliteaccess.AbstractDao;

import java.util.Random;

/**
 * Base class for testing DAO's with a single primary key: subclasses make random keys of their
 * key type.
 */
public abstract class AbstractDaoTestSinglePk<D extends AbstractDao<T, K>, T, K> {

    protected final Class<D> daoClass;
    protected final Random random = new Random();

    public AbstractDaoTestSinglePk(Class<D> daoClass) {
        this.daoClass = daoClass;
    }

    /** Creates a random primary key. */
    protected abstract K createRandomPk();
}
