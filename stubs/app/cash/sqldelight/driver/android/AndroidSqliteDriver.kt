// Stand-in for SQLDelight's Android driver (app.cash.sqldelight:android-driver, whose .aar is not
// served): a SqlDriver over android.database.sqlite that creates and migrates the given schema.
// Kotlin, as callers pass its arguments by name.
package app.cash.sqldelight.driver.android

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteProgram
import app.cash.sqldelight.Query
import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import app.cash.sqldelight.db.SqlSchema

class AndroidSqliteDriver(
    schema: SqlSchema<QueryResult.Value<Unit>>,
    context: Context,
    name: String? = null,
) : SqlDriver {

    private val transactions = ThreadLocal<Transacter.Transaction>()
    private val listeners = linkedMapOf<String, MutableSet<Query.Listener>>()

    // The database being created or migrated; the schema runs its statements on it.
    private var openingDatabase: SQLiteDatabase? = null

    private val openHelper = object : SQLiteOpenHelper(context, name, null, schema.version.toInt()) {
        override fun onCreate(db: SQLiteDatabase) {
            openingDatabase = db
            try {
                schema.create(this@AndroidSqliteDriver)
            } finally {
                openingDatabase = null
            }
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            openingDatabase = db
            try {
                schema.migrate(this@AndroidSqliteDriver, oldVersion.toLong(), newVersion.toLong())
            } finally {
                openingDatabase = null
            }
        }
    }

    private val database: SQLiteDatabase
        get() = openingDatabase ?: openHelper.writableDatabase

    override fun execute(
        identifier: Int?,
        sql: String,
        parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)?,
    ): QueryResult<Long> {
        val statement = database.compileStatement(sql)
        try {
            binders?.invoke(ProgramBinder(statement))
            return QueryResult.Value(statement.executeUpdateDelete().toLong())
        } finally {
            statement.close()
        }
    }

    override fun <R> executeQuery(
        identifier: Int?,
        sql: String,
        mapper: (SqlCursor) -> QueryResult<R>,
        parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)?,
    ): QueryResult<R> {
        val arguments = ArgumentBinder(parameters)
        binders?.invoke(arguments)
        // The cursor factory binds each value with its own type, which rawQuery's strings cannot.
        val cursor = database.rawQueryWithFactory(
            { _, masterQuery, editTable, query ->
                arguments.bindTo(query)
                SQLiteCursor(masterQuery, editTable, query)
            },
            sql,
            null,
            "",
        )
        return cursor.use { mapper(AndroidCursor(it)) }
    }

    override fun newTransaction(): QueryResult<Transacter.Transaction> {
        val enclosing = transactions.get()
        database.beginTransactionNonExclusive()
        val transaction = DatabaseTransaction(enclosing)
        transactions.set(transaction)
        return QueryResult.Value(transaction)
    }

    override fun currentTransaction(): Transacter.Transaction? = transactions.get()

    override fun addListener(vararg queryKeys: String, listener: Query.Listener) {
        synchronized(listeners) {
            queryKeys.forEach { listeners.getOrPut(it) { linkedSetOf() }.add(listener) }
        }
    }

    override fun removeListener(vararg queryKeys: String, listener: Query.Listener) {
        synchronized(listeners) {
            queryKeys.forEach { listeners[it]?.remove(listener) }
        }
    }

    override fun notifyListeners(vararg queryKeys: String) {
        val toNotify = linkedSetOf<Query.Listener>()
        synchronized(listeners) {
            queryKeys.forEach { listeners[it]?.let(toNotify::addAll) }
        }
        toNotify.forEach(Query.Listener::queryResultsChanged)
    }

    override fun close() {
        openHelper.close()
    }

    private inner class DatabaseTransaction(
        override val enclosingTransaction: Transacter.Transaction?,
    ) : Transacter.Transaction() {

        override fun endTransaction(successful: Boolean): QueryResult<Unit> {
            if (successful) {
                database.setTransactionSuccessful()
            }
            database.endTransaction()
            transactions.set(enclosingTransaction)
            return QueryResult.Unit
        }
    }

    private class ProgramBinder(private val program: SQLiteProgram) : SqlPreparedStatement {
        override fun bindBytes(index: Int, bytes: ByteArray?) {
            if (bytes == null) program.bindNull(index + 1) else program.bindBlob(index + 1, bytes)
        }

        override fun bindLong(index: Int, long: Long?) {
            if (long == null) program.bindNull(index + 1) else program.bindLong(index + 1, long)
        }

        override fun bindDouble(index: Int, double: Double?) {
            if (double == null) program.bindNull(index + 1) else program.bindDouble(index + 1, double)
        }

        override fun bindString(index: Int, string: String?) {
            if (string == null) program.bindNull(index + 1) else program.bindString(index + 1, string)
        }

        override fun bindBoolean(index: Int, boolean: Boolean?) {
            bindLong(index, boolean?.let { if (it) 1L else 0L })
        }
    }

    // Keeps the values until the query exists to take them.
    private class ArgumentBinder(parameters: Int) : SqlPreparedStatement {
        private val binds = arrayOfNulls<(SQLiteProgram) -> Unit>(parameters)

        fun bindTo(program: SQLiteProgram) {
            binds.forEach { it?.invoke(program) }
        }

        override fun bindBytes(index: Int, bytes: ByteArray?) {
            binds[index] = { ProgramBinder(it).bindBytes(index, bytes) }
        }

        override fun bindLong(index: Int, long: Long?) {
            binds[index] = { ProgramBinder(it).bindLong(index, long) }
        }

        override fun bindDouble(index: Int, double: Double?) {
            binds[index] = { ProgramBinder(it).bindDouble(index, double) }
        }

        override fun bindString(index: Int, string: String?) {
            binds[index] = { ProgramBinder(it).bindString(index, string) }
        }

        override fun bindBoolean(index: Int, boolean: Boolean?) {
            binds[index] = { ProgramBinder(it).bindBoolean(index, boolean) }
        }
    }

    private class AndroidCursor(private val cursor: Cursor) : SqlCursor {
        override fun next(): QueryResult<Boolean> = QueryResult.Value(cursor.moveToNext())

        override fun getString(index: Int): String? = if (cursor.isNull(index)) null else cursor.getString(index)

        override fun getLong(index: Int): Long? = if (cursor.isNull(index)) null else cursor.getLong(index)

        override fun getBytes(index: Int): ByteArray? = if (cursor.isNull(index)) null else cursor.getBlob(index)

        override fun getDouble(index: Int): Double? = if (cursor.isNull(index)) null else cursor.getDouble(index)

        override fun getBoolean(index: Int): Boolean? = if (cursor.isNull(index)) null else cursor.getLong(index) == 1L
    }
}
