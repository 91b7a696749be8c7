/*
 * Creates and upgrades the app's SQLite database "dranotec" at schema version 3. SQLiteOpenHelper
 * calls onCreate on first open and onUpgrade when the stored version is lower. onCreate builds the
 * list, sentences and players tables, indexes the columns DataHelper filters on, and seeds one
 * selected DEFAULT_LIST row per entry of R.array.games. DataHelper then reads and writes these
 * tables.
 */
package com.dranotec.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dranotec.android.R;
import com.dranotec.android.ui.DranotecApp;

public class DbHelper extends SQLiteOpenHelper {

    private static final String TAG = DbHelper.class.getName();

    public DbHelper(Context context) {
        super(context, "dranotec", null, 3);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // selected holds 1 or 0, and list.list holds a list name, while sentences.list holds the
        // _id of its list row.
        db.execSQL("CREATE TABLE list(_id INTEGER PRIMARY KEY AUTOINCREMENT, game VARCHAR(50), list VARCHAR(50), selected INTEGER)");
        db.execSQL("CREATE TABLE sentences(_id INTEGER PRIMARY KEY AUTOINCREMENT, list INTEGER, sentence VARCHAR(250))");
        // Indexes game for loading a game's lists and sentences.list for loading a list's
        // sentences.
        db.execSQL("CREATE INDEX list_game ON list(game)");
        db.execSQL("CREATE INDEX sentence_list ON sentences(list)");
        db.execSQL("CREATE TABLE players(_id INTEGER PRIMARY KEY AUTOINCREMENT, player VARCHAR(250))");
        initTables(db);

    }

    /**
     * Runs inside onCreate and writes through the handle that is being created.
     */
    private void initTables(SQLiteDatabase db){

        Context context = DranotecApp.getAppContext();

        String[] games = context.getResources().getStringArray(R.array.games);

        for(String game: games){

            ContentValues cv = new ContentValues();
            cv.put("game", game);
            cv.put("list", DataHelper.DEFAULT_LIST);
            cv.put("selected", 1);

            db.insert("list", null, cv);

        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Databases created before version 3 get selected default lists for "dranotec" and
        // "watekyhot". A new install gets those rows through initTables only if R.array.games
        // names them.
        if(oldVersion<3){
            ContentValues cv = new ContentValues();
            cv.put("game", "dranotec");
            cv.put("list", DataHelper.DEFAULT_LIST);
            cv.put("selected", 1);

            // A duplicate default row for a game does not change what is read, because
            // getGameLists keeps only the first DEFAULT_LIST row per game.
            db.insert("list", null, cv);

            ContentValues cv1 = new ContentValues();
            cv1.put("game", "watekyhot");
            cv1.put("list", DataHelper.DEFAULT_LIST);
            cv1.put("selected", 1);

            db.insert("list", null, cv1);

        }


    }


}
