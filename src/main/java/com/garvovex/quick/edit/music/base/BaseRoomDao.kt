/*
 * Generic Room Dao base: subclasses get typed insert, update and delete from Room annotations,
 * plus helpers that build SQL strings against the entity's table and run them through the
 * @RawQuery methods. Each helper calls getTableName, which resolves the table by reflection on
 * every call. The helpers work only for Daos whose class chain binds T to a concrete entity class,
 * or whose class name matches the fallback list. Column names passed to the helpers go straight
 * into the SQL text, while values are bound as arguments.
 */
package com.garvovex.quick.edit.music.base

import android.util.Log
import androidx.annotation.Keep
import androidx.room.Delete
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import java.lang.reflect.ParameterizedType

@Keep
abstract class BaseRoomDao<T> {

    /**
     * 通过Dao的泛型参数获取表名：优先取@Entity的tableName，否则取实体类名。
     * 失败的话就按Dao类名匹配
     */
    fun getTableName(): String {
        try {
            // Walks up from the runtime class, usually Room's generated subclass, until a
            // superclass is declared with a type argument. For example, with FooDao_Impl extends
            // FooDao extends BaseRoomDao<Foo>, FooDao is not parameterized, so the loop moves up
            // one level and finds BaseRoomDao<Foo>.
            var clz: Class<*>? = javaClass
            while (clz != null && clz != Any::class.java) {
                val type = clz.genericSuperclass
                if (null != type && type is ParameterizedType) {
                    val params = type.actualTypeArguments
                    val model = params.first()
                    // If the first argument is still a type variable rather than a Class, the loop
                    // keeps climbing.
                    if (model is Class<*>) {
                        val entity = model.getAnnotation(Entity::class.java)
                        if (!entity?.tableName.isNullOrEmpty() && entity?.tableName!!.isNotEmpty()) {
                            return entity.tableName
                        }
                        // Without a non-empty @Entity tableName, the entity's simple class name is
                        // used, which is Room's default table naming.
                        return model.simpleName
                    }
                }
                clz = clz.superclass
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        val name = javaClass.name
        // Substring checks on the fully qualified Dao class name, tried in order, where the first
        // match decides the table.
        return if (name.contains("ComposeBeatDao", ignoreCase = false)) {
            "ComposeBeatInfo"
        }else if (name.contains("QuickMusicDao", ignoreCase = false)) {
            "MediaItemInfo"
        }else if (name.contains("LocalMusicDao", ignoreCase = false)) {
            "MusicInfo"
        }else if (name.contains("SubredditRemoteKeyDao", ignoreCase = false)) {
            "remote_keys"
        }else name.contains(
            "AIVoiceTemplateDao",
            ignoreCase = false
        ).let { if (it) "AIVoiceTemplateInfo" else "AIVoiceTemplateInfo" }
    }

    /**
     * REPLACE removes a conflicting row and inserts the new one; the returned value is the new row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(data: T) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(personList: List<T>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vararg data: T): LongArray?


    @RawQuery
    abstract fun doFind(sql: SupportSQLiteQuery): T?

    @RawQuery
    abstract fun doFindAll(sql: SupportSQLiteQuery): List<T>?

    @RawQuery
    abstract fun doQueryByOrder(sql: SupportSQLiteQuery): List<T>?

    @RawQuery
    abstract fun doQueryByLimit(sql: SupportSQLiteQuery): List<T>?

    @RawQuery
    abstract fun doDeleteAll(sql: SupportSQLiteQuery): Int

    /**
     * Room runs whatever query is passed in, so these raw methods differ only in name and return
     * type, and the helpers below pick which one runs each statement.
     */
    @RawQuery
    abstract fun doDeleteByParams(sql: SupportSQLiteQuery): Int

    @RawQuery
    abstract fun doUpdateOneColumn(sql: SupportSQLiteQuery): Int


    fun find(id: String): T? {
        // Requires the table to have a column named id; the id is bound as an argument, not
        // spliced into the text.
        val sql = "select * from ${getTableName()} where id = ?"
        val mQuery = SimpleSQLiteQuery(sql, arrayOf(id))
        return doFind(mQuery)
    }

    fun doQueryByOrder(string: Array<String>, limit: Int = 10, offset: Int = 10): List<T>? {
        // Only string[0] is read, as the column to sort descending. With limit 10 and the default
        // offset of 10, the first ten rows are skipped and rows 11 to 20 come back.
        val sql = "SELECT * FROM ${getTableName()} ORDER BY ${string[0]} desc " + "limit '$limit'" + " offset '$offset'"
        val mQuery = SimpleSQLiteQuery(sql)
        return doQueryByLimit(mQuery)
    }

    fun doQueryByLimit(string: Array<String>, limit: Int = 10, offset: Int = 0): List<T>? {
        // string[0] is the column and string[1] its bound value, so the array needs two elements.
        // For example, ["name", "a"] with the defaults yields the first ten rows whose name is a.
        val sql = "SELECT * FROM ${getTableName()} WHERE ${string[0]} = ? " + "limit $limit" + " offset $offset"
        return doQueryByLimit(SimpleSQLiteQuery(sql, arrayOf(string[1]))) //搜索分页，默认返回10个
    }

    fun find(key: String, value: Any): T? {
        // key goes into the SQL as a column name and value is bound; doFind gives back a single
        // row or null.
        val sql = "select * from ${getTableName()} where $key = ?"
        val mQuery = SimpleSQLiteQuery(sql, arrayOf(value))
        return doFind(mQuery)
    }

    fun findAll(): List<T>? {
        val sql = "select * from ${getTableName()}"
        val mQuery = SimpleSQLiteQuery(sql)
        return doFindAll(mQuery)
    }

    fun findList(key: String, value: Any): List<T>? {
        // Same filter as find(key, value), but every matching row is returned.
        val sql = "select * from ${getTableName()} where $key = ?"
        val mQuery = SimpleSQLiteQuery(sql, arrayOf(value))
        return doFindAll(mQuery)
    }

    fun deleteAll(): Int {
        val sql = "delete from ${getTableName()}"
        val mQuery = SimpleSQLiteQuery(sql)
        return doDeleteAll(mQuery)
    }

    fun deleteByParams(params: String, value: String): Int {
        val sql = "delete from ${getTableName()} where $params=?"
        // The log shows the value inline for reading, while the executed statement binds it
        // instead.
        Log.i("LOG_TAG", "deleteByParams: delete from ${getTableName()} where $params='$value'")
        val mQuery = SimpleSQLiteQuery(sql, arrayOf(value))
        return doDeleteByParams(mQuery)
    }

    fun updateOneColumn(params: String, value: String): Int {
        // There is no WHERE clause, so the column is set to value on every row of the table.
        val sql = "update ${getTableName()} set $params=?"
        Log.i("LOG_TAG", "updateOneColumn: update ${getTableName()} set $params='$value'")
        val mQuery = SimpleSQLiteQuery(sql, arrayOf(value))
        return doUpdateOneColumn(mQuery)
    }

    /**
     * Rows are matched by primary key; returns how many rows were updated.
     */
    @Update
    abstract fun update(vararg data: T): Int

    /**
     * Each delete overload matches rows by the primary key of the given entities.
     */
    @Delete
    abstract fun delete(data: T)

    @Delete
    abstract fun delete(vararg data: T)

    @Delete
    abstract fun delete(personList: List<T>)
}
