/*
 * Stores match results in one SQLite table: each row holds a season, a realscore and a barcascore,
 * keyed by ID. Creating a DBhelp opens a writable database through the inner SQLiteOpenHelper,
 * which creates the table when the database file is first made. Insert, Query, Delete and Update
 * all share that one sqlDB handle.
 */
package com.gardatix.barca.kingofclasico

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteQueryBuilder

//This class is data base program

class DBhelp {

    val dbName = "dbresult"
    val dbTable ="Result"
    val colID ="ID"
    val colseason = "season"
    val colrealscore = "realscore"
    val colbarcascore = "barcascore"
    val dbVersion = 1
    /**
     * Because ID is an INTEGER PRIMARY KEY, SQLite assigns it when an insert leaves it out.
     */
    val sqlCreateTable = "CREATE TABLE IF NOT EXISTS "+ dbTable +" ("+
            colID+" INTEGER PRIMARY KEY,"+
            colseason+" INTEGER, "+
            colrealscore+" INTEGER, "+
            colbarcascore+" INTEGER);"
    var sqlDB:SQLiteDatabase? = null

    constructor(context:Context)
    {
        // Opening the database here may run onCreate or onUpgrade. That makes the constructor do
        // disk work, and it throws if the file cannot be opened.
        sqlDB = DatabaseHelper(context).writableDatabase
    }
    inner class DatabaseHelper:SQLiteOpenHelper{
        var context:Context?= null
        constructor(context:Context):super(context,dbName,null,dbVersion)
        {
            this.context = context
        }
        override fun onCreate(db: SQLiteDatabase?) {
            db!!.execSQL(sqlCreateTable)
        }

        /**
         * Runs only when dbVersion is raised above the version stored in the database file. The
         * table is dropped, with its rows, and made anew.
         */
        override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
            db!!.execSQL("Drop table IF EXISTS $dbTable")
            onCreate(db)
        }
    }
    fun Insert(values:ContentValues):Long
    {
        // The call returns the new row's ID, or -1 if the insert fails.
        return sqlDB!!.insert(dbTable,"",values)
    }
    fun Query(projection:Array<String>,selection:String,selectionArgs:Array<String>,sortOrder:String):Cursor
    {
        val qb = SQLiteQueryBuilder()
        qb.tables= dbTable
        // Each selectionArgs entry binds to a ? in selection. The caller must close the returned
        // cursor.
        return qb.query(sqlDB,projection,selection,selectionArgs,null,null,sortOrder)
    }

    fun Delete(selection: String,selectionArgs: Array<String>):Int{
        // The call returns the number of rows removed.
        return sqlDB!!.delete(dbTable,selection,selectionArgs)
    }

    fun Update(values:ContentValues,selection:String,selectionArgs: Array<String>):Int{
        return sqlDB!!.update(dbTable,values,selection,selectionArgs)
    }

}
