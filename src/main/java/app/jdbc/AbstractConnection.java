/*
 * Holds the connection life cycle behind a state field (1 open, 2 closing, 4 closed) and routes
 * commit, rollback and close through a doubly linked list of open statement handles and a two-map
 * object cache keyed by strings or byte arrays. Subclasses supply the commit, rollback, version
 * queries, auto-commit handling and LOB creation, and this class runs its open check before
 * calling them. Commit runs each statement's pending work before doCommit, rollback clears batches
 * before doRollback, and close closes every statement before releasing the resource. Many JDBC
 * calls return fixed values, do nothing, or raise an error built by ErrorFactory and rethrown
 * unchecked through sneakyThrow.
 */
package app.jdbc;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Pattern;

import api.ConnectionBase;
import api.DatabaseMetaDataBase;
import api.Defaults;
import api.ProtocolFlags;
import api.SavepointImpl;
import internal.Session;
import oracle.sql.b_2;
import oracle.sql.c_2;
import oracle.sql.d_2;
import oracle.sql.e0_2;
import oracle.sql.g0_2;
import oracle.sql.g1_2;
import oracle.sql.g_2;
import oracle.sql.h1_2;
import oracle.sql.h_2;
import oracle.sql.i_2;
import oracle.sql.j0_2;
import oracle.sql.k_2;
import oracle.sql.l1_2;
import oracle.sql.o1_2;
import oracle.sql.s0_2;
import oracle.xdb.XMLType;

abstract class AbstractConnection extends BaseConnection {

    /**
     * Released in the finally block of close, after state has been set to 4.
     */
    ConnectionResource resource;

    /**
     * Head of the doubly linked list of statement handles, joined through prev and next; commit,
     * rollback and closeAllStatements walk it from here, and unlinkStatement moves the head when
     * the first handle is removed.
     */
    StatementHandle openStatements;

    // 1 = open, 2 = closing, 4 = closed.
    int state;

    /**
     * Created on first use by getTypeMap with capacity 10, replaced by setTypeMap and dropped by
     * close.
     */
    Map typeMap;

    Map properties;

    /**
     * Set to null by close along with the other per-connection objects.
     */
    StatementHandle pendingStatement;

    // Two maps; lookups in map 1 fall back to map 0.
    final Hashtable[] statementCache = new Hashtable[2];

    // Index of the active map in statementCache.
    int cacheIndex = 0;

    /**
     * Built once by getMetaData while the connection is open and then reused; close does not drop
     * it, but getMetaData checks state first, so after close it raises the not-open error instead
     * of returning it.
     */
    DatabaseMetaDataBase metaData = null;

    /**
     * Created on the first nativeSQL call and kept for later calls until close sets it to null.
     */
    SqlTranslator sqlTranslator = null;

    boolean readOnly = false;
    /**
     * The empty literal marks the version as not yet fetched; getDatabaseProductVersion tests it
     * by reference equality against this literal before querying the subclass.
     */
    String productVersion = "";
    /**
     * -1 means not yet fetched; getVersionCode replaces it with the subclass's answer on the first
     * call and returns the stored value after that.
     */
    short versionCode = -1;

    GregorianCalendar calendar = null;

    /**
     * Passed to l1_2.d when getTypeFactory first builds the type factory.
     */
    int dataFormat = -1;

    /**
     * Built on first use by getTypeFactory; close calls its c method when it exists.
     */
    l1_2 typeFactory = null;

    static {
        new Hashtable();
        new Hashtable();
        Pattern.compile("[\\x20-\\x7e]{0,8}");
        new Defaults();
    }

    /**
     * All fields start at their defaults, so state is 0 until a subclass sets it, and every state
     * check (isClosed, checkOpen, the state != 1 guards) treats the connection as not open until
     * then.
     */
    protected AbstractConnection() {}

    @Override
    public final synchronized Session getSession() {
        return this;
    }

    @Override
    public final synchronized void putCachedBytes(byte[] bytes, Object value) {
        if(bytes == null || value == null) {
            Throwable error = ErrorFactory.create(this, 68, null, null);
            error.fillInStackTrace();
            throw sneakyThrow(error);
        }
        if(statementCache[cacheIndex] == null)
            statementCache[cacheIndex] = new Hashtable(10);
        statementCache[cacheIndex].put(new BytesKey(bytes), value);
    }

    /**
     * Raises error 8 for any state other than 1, which covers 0 before a subclass opens the
     * connection as well as 2 and 4, and only then calls releasePending.
     */
    final void checkOpen() {
        if(state != 1) {
            Throwable error = ErrorFactory.create(this, 8, null, null);
            error.fillInStackTrace();
            throw sneakyThrow(error);
        }
        releasePending();
    }

    @Override
    public final void checkSession(Session session) {
        AbstractConnection owner = (AbstractConnection) session.getSession();
        if(this != owner)
            throw null;
    }

    @Override
    public final short getVersionCode() {
        if(versionCode == -1)
            synchronized(this) {
                if(versionCode == -1) {
                    checkOpen();
                    versionCode = queryVersionCode();
                }
            }
        return versionCode;
    }

    /**
     * Always throws; callers put throw null after it because the compiler cannot see that this
     * method never returns.
     */
    protected final void throwUnsupportedFeature() {
        Throwable error = ErrorFactory.createUnsupported();
        error.fillInStackTrace();
        throw sneakyThrow(error);
    }

    @Override
    public final synchronized boolean isClosed() {
        return state != 1;
    }

    @Override
    public final String getDatabaseProductVersion() {
        if(productVersion == "") {
            checkOpen();
            productVersion = queryProductVersion();
        }
        return productVersion;
    }

    @Override
    public final synchronized Object getCachedObject(String key) {
        Object result = null;
        if(key != null) {
            if(statementCache[cacheIndex] != null)
                result = statementCache[cacheIndex].get(key);
            if(result == null && cacheIndex == 1 && statementCache[0] != null)
                result = statementCache[0].get(key);
        }
        return result;
    }

    @Override
    public final synchronized Object getCachedBytesObject(byte[] bytes) {
        Object result = null;
        if(bytes != null) {
            BytesKey key = new BytesKey(bytes);
            if(statementCache[cacheIndex] != null)
                result = statementCache[cacheIndex].get(key);
            if(result == null && cacheIndex == 1 && statementCache[0] != null)
                result = statementCache[0].get(key);
        }
        return result;
    }

    @Override
    public final synchronized DatabaseMetaData getMetaData() {
        try {
            if(state != 1) {
                Throwable error = ErrorFactory.create(this, 8, null, null);
                error.fillInStackTrace();
                throw sneakyThrow(error);
            }
            if(metaData == null)
                metaData = new MetaDataImpl(this);
            return metaData;
        } catch(Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final short getPrefetchRows() {
        Throwable error = ErrorFactory.create(this, 65, null, null);
        error.fillInStackTrace();
        throw sneakyThrow(error);
    }

    @Override
    public final short getStatementType() {
        Throwable error = ErrorFactory.create(this, 65, null, null);
        error.fillInStackTrace();
        throw sneakyThrow(error);
    }

    @Override
    public final l1_2 getTypeFactory() {
        if(typeFactory == null)
            typeFactory = l1_2.d(dataFormat);
        return typeFactory;
    }

    @Override
    public final j0_2 resolveType(g0_2 typeDesc) {
        return typeDesc.b();
    }

    @Override
    public final synchronized Map getProperties() {
        return properties;
    }

    @Override
    public final synchronized Map getTypeMap() {
        // Created on demand so callers always receive a non-null map, even after close or
        // setTypeMap(null) cleared it.
        if(typeMap == null)
            typeMap = new Hashtable(10);
        return typeMap;
    }

    @Override
    public final String getDriverName() {
        synchronized(this) {
            throwNotSupported();
            throw null;
        }
    }

    @Override
    public final i_2 unsupportedTypeDesc() {
        Throwable error = ErrorFactory.createUnsupported();
        error.fillInStackTrace();
        throw sneakyThrow(error);
    }

    @Override
    public final boolean getAutoCommit() {
        return false;
    }

    @Override
    public final String getCatalog() {
        return null;
    }

    @Override
    public final int getHoldability() {
        return ResultSet.HOLD_CURSORS_OVER_COMMIT;
    }

    @Override
    public final int getTransactionIsolation() {
        // Matches setTransactionIsolation, which takes no error path only for TRANSACTION_NONE.
        return TRANSACTION_NONE;
    }

    @Override
    public final synchronized String getUserName() {
        throwNotSupported();
        throw null;
    }

    @Override
    public final e0_2 getTypeConverter() {
        Throwable error = ErrorFactory.createUnsupported();
        error.fillInStackTrace();
        throw sneakyThrow(error);
    }

    @Override
    public final void getURL() {
    }

    @Override
    public final h_2 getRefType() {
        Throwable error = ErrorFactory.createUnsupported();
        error.fillInStackTrace();
        throw sneakyThrow(error);
    }

    @Override
    public final SQLWarning getWarnings() {
        return null;
    }

    @Override
    public final void abort() {
    }

    @Override
    public final synchronized void clearCache() {
    }

    @Override
    public final void clearWarnings() {
    }

    @Override
    public final void cleanupResources() {
    }

    @Override
    public final void resetLocks() {
    }

    @Override
    public final void flushLocks() {
    }

    @Override
    public final void releaseLocks() {
    }

    @Override
    public final void prepareShutdown() {
    }

    @Override
    public final synchronized void clearTransient() {
    }

    @Override
    public final void discardBatch() {
    }

    @Override
    public final void reconnect() {
    }

    @Override
    public final void setReadOnly(boolean value) {
        this.readOnly = value;
    }

    @Override
    public final boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Called by setAutoCommit under the connection lock after both open checks pass.
     */
    abstract void applyAutoCommit();

    // Always throws.
    final String throwNotSupported() {
        try {
            createStatement();
            throw null;
        } catch(Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void close() {
        synchronized(this) {
            // To allow multiple close calls on the same Connection.
            if(state == 2 || state == 4)
                return;
            releasePending();
            try {
                closeAllStatements();
                // A connection still in state 0 stays at 0 here and is moved straight to 4 by the
                // finally block.
                if(state == 1)
                    state = 2;
                if(typeFactory != null)
                    typeFactory.c();
                this.openStatements = null;
                this.statementCache[cacheIndex] = null;
                this.typeMap = null;
                this.properties = null;
                this.pendingStatement = null;
                this.sqlTranslator = null;

            } finally {
                // Runs even if a release step throws, so the connection still ends up closed, a
                // later close returns at once, and the resource is released all the same.
                state = 4;
                if(resource != null)
                    resource.release();
            }
        }
    }

    @Override
    public final void commit() {
        try {
            synchronized(this) {
                if(state != 1) {
                    Throwable error = ErrorFactory.create(this, 8, null, null);
                    error.fillInStackTrace();
                    throw sneakyThrow(error);
                }

                StatementHandle statement = openStatements;
                while(statement != null) {
                    if(!statement.executed)
                        statement.executePending();
                    statement = statement.next;
                }

                if((ProtocolFlags.check(1) & 0) != 0 && (ProtocolFlags.check(2) & 0) != 0
                        || (ProtocolFlags.check(3) & 0) != 0 && (ProtocolFlags.check(4) & 0) != 0) {
                    Throwable error = ErrorFactory.create(this, 191, null, null);
                    error.fillInStackTrace();
                    throw sneakyThrow(error);
                }

                checkOpen();
                doCommit();
            }
        } catch(Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final synchronized void rollback() {
        try {
            if(state != 1) {
                Throwable error = ErrorFactory.create(this, 8, null, null);
                error.fillInStackTrace();
                throw sneakyThrow(error);
            }
            StatementHandle statement = openStatements;
            while(statement != null) {
                if(statement.hasBatch())
                    statement.clearBatch();
                statement = statement.next;
            }
            checkOpen();
            doRollback();
        } catch(Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final synchronized void setAutoCommit(boolean autocommit) {
        if(state != 1) {
            Throwable error = ErrorFactory.create(this, 8, null, null);
            error.fillInStackTrace();
            throw sneakyThrow(error);
        }
        checkOpen();
        applyAutoCommit();
    }

    @Override
    public final synchronized void rollback(Savepoint savepoint) throws SQLException {
        createStatement();
        throw null;
    }

    @Override
    public final ResultSet createArrayResultSet(j0_2[] array, long skip,
            int fetchSize, Map typemap) {
        return new ArrayResultSet(this, array, skip, fetchSize, typemap);
    }

    @Override
    public final ResultSet createLobResultSet(c_2 lob, byte[] bytes,
            long skip, int fetchSize, Map typemap) {
        return new LobResultSet(this, lob, bytes, skip, fetchSize, typemap);
    }

    @Override
    public final ResultSet createRowResultSet(b_2 row, long skip,
            int fetchSize, Map typemap) {
        return new ArrayResultSet(this, row, skip, fetchSize, typemap);
    }

    @Override
    public final Array createArrayOf(String typename, Object[] elements) {
        Throwable error = ErrorFactory.createUnsupported();
        error.fillInStackTrace();
        throw sneakyThrow(error);
    }

    @Override
    public final Blob createBlob() {
        if(state != 1) {
            Throwable error = ErrorFactory.create(this, 8, null, null);
            error.fillInStackTrace();
            throw sneakyThrow(error);
        }
        return newBlob();
    }

    @Override
    public final Clob createClob() {
        if(state != 1) {
            Throwable error = ErrorFactory.create(this, 8, null, null);
            error.fillInStackTrace();
            throw sneakyThrow(error);
        }
        return newClob();
    }

    @Override
    public final NClob createNClob() {
        if(state != 1) {
            Throwable error = ErrorFactory.create(this, 8, null, null);
            error.fillInStackTrace();
            throw sneakyThrow(error);
        }
        return (NClob) newClob();
    }

    @Override
    public final SQLXML createSQLXML() {
        try {
            if(state != 1) {
                Throwable error = ErrorFactory.create(this, 8, null, null);
                error.fillInStackTrace();
                throw sneakyThrow(error);
            }
            return (SQLXML) new XMLType(this, null);
        } catch(Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final synchronized SavepointImpl createSavepoint() throws SQLException {
        createStatement();
        throw null;
    }

    public final synchronized SavepointImpl createNamedSavepoint(String name) throws SQLException {
        createStatement();
        throw null;
    }

    @Override
    public final synchronized Statement createStatement() throws SQLException {
        createStatement(-1, -1);
        throw null;
    }

    @Override
    public final synchronized Statement createStatement(int resultSetType,
            int resultSetConcurrency) {
        if(state != 1) {
            Throwable error = ErrorFactory.create(this, 8, null, null);
            error.fillInStackTrace();
            throw sneakyThrow(error);
        }
        throw null;
    }

    @Override
    public final Statement createStatement(int resultSetType,
            int resultSetConcurrency, int resultSetHoldability) {
        createStatement(resultSetType, resultSetConcurrency);
        throw null;
    }

    @Override
    public final Struct createStruct(String typename, Object[] attributes)
            throws SQLException {
        try {
            h1_2 typedesc = h1_2.p(typename, this);
            return new g1_2(typedesc, this,
                    attributes);
        } catch(SQLException exception) {
            if(exception.getErrorCode() == 17049) {
                synchronized(this) {
                    for(int i = 0; i <= cacheIndex; i++)
                        if(statementCache[i] != null)
                            statementCache[i].clear();
                }
            }
            throw exception;
        }
    }

    @Override
    public final synchronized CallableStatement prepareCall(String param) {
        prepareCall(param, -1, -1);
        throw null;
    }

    @Override
    public final synchronized PreparedStatement prepareStatement(String param) {
        prepareStatement(param, -1, -1);
        throw null;
    }

    @Override
    public final synchronized CallableStatement prepareCall(String param,
            int resultSetType, int resultSetConcurrency) {
        if(param == null || param.length() == 0) {
            Throwable error = ErrorFactory.create(this, 104, null, null);
            error.fillInStackTrace();
            throw sneakyThrow(error);
        }
        if(state == 1)
            throw null;
        Throwable error = ErrorFactory.create(this, 8, null, null);
        error.fillInStackTrace();
        throw sneakyThrow(error);
    }

    @Override
    public final CallableStatement prepareCall(String sql, int resultSetType,
            int resultSetConcurrency, int resultSetHoldability) {
        prepareCall(sql, resultSetType, resultSetConcurrency);
        throw null;
    }

    @Override
    public final String nativeSQL(String param) {
        if(sqlTranslator == null)
            sqlTranslator = new SqlTranslator();
        sqlTranslator.append(param);
        return sqlTranslator.result();
    }

    @Override
    public final synchronized PreparedStatement prepareStatement(String param,
            int resultSetType, int resultSetConcurrency) {
        if(param == null || param.length() == 0) {
            Throwable error = ErrorFactory.create(this, 104, null, null);
            error.fillInStackTrace();
            throw sneakyThrow(error);
        }
        if(state == 1)
            throw null;
        Throwable error = ErrorFactory.create(this, 8, null, null);
        error.fillInStackTrace();
        throw sneakyThrow(error);
    }

    @Override
    public final PreparedStatement prepareStatement(String param,
            int resultSetType, int resultSetConcurrency,
            int resultSetHoldability) {
        prepareStatement(param, resultSetType, resultSetConcurrency);
        throw null;
    }

    @Override
    public final PreparedStatement prepareStatement(String param,
            int autoGeneratedKeys) {
        try {
            SqlParser parser = new SqlParser(param);
            if(autoGeneratedKeys == Statement.NO_GENERATED_KEYS
                    || !parser.isStandalone()) {
                prepareStatement(param);
                throw null;
            }
            if(autoGeneratedKeys != Statement.RETURN_GENERATED_KEYS) {
                Throwable error = ErrorFactory.create(this, 68, null, null);
                error.fillInStackTrace();
                throw sneakyThrow(error);
            }
            prepareStatement(parser.getSql());
            throw null;
        } catch(Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final PreparedStatement prepareStatement(String param,
            int[] columnIndexes) {
        try {
            SqlParser parser = new SqlParser(param, columnIndexes);
            if(!parser.isStandalone()) {
                prepareStatement(param);
                throw null;
            }

            if(columnIndexes != null && columnIndexes.length != 0) {
                throwUnsupportedFeature();
                throw null;
            }
            Throwable error = ErrorFactory.create(this, 68, null, null);
            error.fillInStackTrace();
            throw sneakyThrow(error);
        } catch(Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final PreparedStatement prepareStatement(String param,
            String[] columnNames) {
        try {
            SqlParser parser = new SqlParser(param, columnNames);
            if(!parser.isStandalone()) {
                prepareStatement(param);
                throw null;
            }
            if(columnNames != null && columnNames.length != 0) {
                throwUnsupportedFeature();
                throw null;
            }
            Throwable error = ErrorFactory.create(this, 68, null, null);
            error.fillInStackTrace();
            throw sneakyThrow(error);
        } catch(Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final ConnectionBase asConnection() {
        return this;
    }

    @Override
    public final Session asSession() {
        return this;
    }

    @Override
    public final Class loadClassByName(String name) {
        try {
            return Class.forName(name);
        } catch(ClassNotFoundException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final g_2 createBlobFromBytes(byte[] bytes) {
        return new g_2(this, bytes, true);
    }

    @Override
    public final k_2 wrapLocator(byte[] locator) {
        k_2 lob = new k_2(this, locator, true);
        return lob.K() ? new s0_2(lob) : lob;
    }

    @Override
    public final d_2 createRawDatum(byte[] value) {
        return new d_2(this, value);
    }

    @Override
    public final synchronized void setTypeMap(Map value) {
        this.typeMap = value;
    }

    @Override
    public final synchronized void setProperties(Map value) {
        this.properties = value;
    }

    @Override
    public final void setCatalog(String value) {
    }

    @Override
    public final synchronized void setTransactionIsolation(int level) throws SQLException {
        if(level != TRANSACTION_NONE) {
            this.createStatement();
            throw null;
        }
    }

    @Override
    public final synchronized Savepoint setSavepoint() throws SQLException {
        return createSavepoint();
    }

    @Override
    public final synchronized Savepoint setSavepoint(String name) throws SQLException {
        return createNamedSavepoint(name);
    }

    @Override
    public final synchronized void releaseSavepoint(Savepoint x) {
        Throwable error = ErrorFactory.createUnsupported();
        error.fillInStackTrace();
        throw sneakyThrow(error);
    }

    @Override
    public final void setHoldability(int value) {
    }

    @Override
    public final String getServerVersion() {
        throwNotSupported();
        throw null;
    }

    @Override
    public final boolean isSupportedVersion() {
        return getVersionCode() >= 10200 & getVersionCode() < 11000 & false | false;
    }

    final synchronized void closeAllStatements() {
        StatementHandle statement = openStatements;
        while(statement != null) {
            statement = statement.following;
        }
        statement = openStatements;
        // The next handle is saved before closing because unlinkStatement sets statement.next to
        // null.
        while(statement != null) {
            StatementHandle nextStatement = statement.next;
            statement.closeHandle();
            unlinkStatement(statement);
            statement = nextStatement;
        }
    }

    /**
     * A handle with no prev that is not the head is not in the list, so nothing changes. For a
     * list A, B, unlinking A makes B the head with a null prev; A's links are cleared, so
     * unlinking A again takes the early return.
     */
    final synchronized void unlinkStatement(StatementHandle statement) {
        // Remove statement.
        final StatementHandle prevStatement = statement.prev;
        final StatementHandle nextStatement = statement.next;

        if(prevStatement == null) {
            if(openStatements != statement)
                return;
            this.openStatements = nextStatement;
        } else
            prevStatement.next = nextStatement;
        if(nextStatement != null)
            nextStatement.prev = prevStatement;

        statement.next = null;
        statement.prev = null;
    }

    @Override
    public final synchronized void putCachedObject(String key, Object value) {
        try {
            if(key == null) {
                Throwable error = ErrorFactory.create(this, 68, null, null);
                error.fillInStackTrace();
                throw sneakyThrow(error);
            }
            if(statementCache[cacheIndex] == null)
                statementCache[cacheIndex] = new Hashtable(10);
            ((o1_2) value).c(this);
            statementCache[cacheIndex].put(key, value);
        } catch(Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Empty here; checkOpen and close both call it before they go on.
     */
    final synchronized void releasePending() {
    }

    // Returns -1 if opening a statement fails, otherwise the probe state
    // left after the timeout, or -3 if interrupted while waiting.
    @Override
    public final int checkConnection(int timeout) {
        // The state is read once without the lock, so every later check in this call uses that
        // same snapshot.
        int currentState = this.state;
        if(currentState != 1)
            return -1;
        // A zero timeout probes on the calling thread, and this branch returns -1 whatever the
        // probe does.
        if(timeout == 0) {
            if(currentState == 1) {
                try {
                    this.createStatement();
                    throw null;
                } catch(SQLException e) {
                }
            }
            return -1;
        }
        try {
            // Each check has its own result, -2 until its probe ends, so a probe that has not
            // finished when join returns is reported as -2 and cannot touch another check's result.
            final int[] timeoutState = {-2};

            // Runs the probe on its own thread so join can bound the wait; an SQLException from
            // createStatement sets the result to -1, while any other throwable is swallowed and
            // leaves -2.
            Thread connectionCreator = new Thread(new Runnable() {
                @Override
                public final void run() {
                    try {
                        try {
                            createStatement();
                            throw null;
                        } catch(SQLException e) {
                            timeoutState[0] = -1;
                        }
                    } catch(Throwable e) {
                    }
                }
            });
            connectionCreator.start();
            // The timeout is taken as seconds, so 3 waits at most 3000 ms; join returns early if
            // the probe ends first, and the probe thread keeps running after a timed-out join.
            connectionCreator.join(timeout * 1000);
            return timeoutState[0];
        } catch(InterruptedException e) {
            return -3;
        }
    }

    // ---------------------- Abstracts ----------------------
    abstract void doCommit();

    abstract void doRollback();

    /**
     * Queried once by getDatabaseProductVersion, after checkOpen passes.
     */
    abstract String queryProductVersion();

    /**
     * Queried inside getVersionCode's lock at most once while versionCode is still -1.
     */
    abstract short queryVersionCode();

    public abstract g_2 newBlob();

    /**
     * createClob returns this value directly, and createNClob casts it to NClob.
     */
    public abstract k_2 newClob();

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
