/*
 * Reads and writes the local SQLite tables for sentence lists, their sentences and players, and
 * builds the sentence set a game plays with. getGameLists is the main read path: it loads a game's
 * list rows, then fills the default list from raw text resources and every other list from the
 * sentences table. For "dranotec" and "watekyhot" the default list is built through a team
 * pattern. A sentence refers to its list only by the list row's _id, so the delete and update
 * methods keep the two tables in step themselves.
 */
package com.dranotec.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dranotec.android.R;
import com.dranotec.android.model.LibraryList;
import com.dranotec.android.ui.DranotecApp;
import com.dranotec.android.ui.games.play.GamePlayActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Shares one static database handle across instances, so every constructor call reopens the
 * database, closes the previous handle and replaces it.
 */
public final class DataHelper {


    /**
     * Static, so every instance reads and writes through whichever handle the latest constructor
     * opened.
     */
    private static SQLiteDatabase db;

    /**
     * Name of the list that DbHelper seeds for each game; a list with this name is filled from app
     * resources rather than from the sentences table.
     */
    public static String DEFAULT_LIST = "Dranotec Team";

    public DataHelper(){
        DbHelper dbHelper = new DbHelper(DranotecApp.getAppContext());

        if (db != null) {
            db.close();
        }
        db = dbHelper.getWritableDatabase();
        // Foreign-key enforcement is a per-connection SQLite setting, so it is issued after each
        // open; the tables built in DbHelper declare no foreign keys.
        db.execSQL("PRAGMA foreign_keys = ON;");

    }

    /**
     * Returns the new row id, or -1 if the insert fails; that id is the value later passed as list
     * to insertSentence.
     */
    public long insertList(String game, String list, boolean selected){

        ContentValues cv = new ContentValues();
        cv.put("game", game);
        cv.put("list", list);
        cv.put("selected", selected?1:0);

        return db.insert("list", null, cv);
    }

    /**
     * list is the _id returned by insertList; getSentencesInList and the delete and update methods
     * match on this value.
     */
    public long insertSentence(int list, String sentence){

        ContentValues cv = new ContentValues();
        cv.put("list", list);
        cv.put("sentence", sentence);

        return db.insert("sentences", null, cv);
    }

    public long insertPlayer(String player){

        ContentValues cv = new ContentValues();
        cv.put("player", player);

        return db.insert("players", null, cv);
    }

    /**
     * Each list is marked selected in memory, but only rows named DEFAULT_LIST are written back.
     * So in the table only the default list is set to selected, and other lists keep their stored
     * flag.
     */
    public void loadSelectedGameLists(String gameId){

        ArrayList<LibraryList> lists = new ArrayList<>();
        String[] projection = new String[]{"_id","game","list","selected"};
        String selection = "game = ?";
        String[] selectionArgs = new String[]{gameId};
        Cursor cursor =  db.query("list", projection, selection, selectionArgs, null, null, null);
        while(cursor.moveToNext()) {
            LibraryList list = new LibraryList();
            list.id = cursor.getInt(cursor.getColumnIndex("_id"));
            list.name = cursor.getString(cursor.getColumnIndex("list"));
            list.selected = true;
            lists.add(list);
        }

        for(LibraryList list: lists){
            if(list.name.equals(DEFAULT_LIST)){
                list.selected = true;
                updateList(list);
            }
        }

        cursor.close();

    }

    public ArrayList<LibraryList> getGameLists(String gameId){

        Context context = DranotecApp.getAppContext();
        ArrayList<LibraryList> lists = new ArrayList<LibraryList>();
        String[] projection = new String[]{"_id","game","list","selected"};
        String selection = "game = ?";
        String[] selectionArgs = new String[]{gameId};
        Cursor cursor =  db.query("list", projection, selection, selectionArgs, null, null, null);

        // only the first default list of a game is kept
        boolean defaultTeamAdded = false;
        while(cursor.moveToNext()) {
            LibraryList list = new LibraryList();
            list.id = cursor.getInt(cursor.getColumnIndex("_id"));
            list.name = cursor.getString(cursor.getColumnIndex("list"));
            // Only a stored value of exactly 1 counts as selected.
            list.selected = cursor.getInt(cursor.getColumnIndex("selected"))==1?true:false;
            if(list.name.equals(DEFAULT_LIST)&&defaultTeamAdded==true){
                continue;
            }
            if(list.name.equals(DEFAULT_LIST)&&defaultTeamAdded==false)
                defaultTeamAdded=true;
            lists.add(list);
        }

        cursor.close();

        // Sentences are attached after the cursor is closed. Example: for "dranotec" the default
        // list gets one entry per key of R.array.dranotec_team_pattern. For any other game without
        // a pattern it gets MAX_ROUNDS random lines of the raw resource named after the game, and
        // user lists get their rows from the sentences table.
        for(LibraryList list: lists){
            if(list.name.equals(DEFAULT_LIST)){
                if(gameId.equals("dranotec")){
                    list.sentences.addAll(getDranotecPatternSentences(context,R.array.dranotec_teams, R.array.dranotec_team_pattern));
                }else if(gameId.equals("watekyhot")){
                    list.sentences.addAll(getDranotecPatternSentences(context,R.array.dranotec_teams_hot, R.array.dranotec_team_pattern_hot));
                }else {
                    list.sentences = getDefaultGameSentences(context, gameId);
                }
            }else{
                list.sentences = getSentencesInList(list.id);
            }
        }


        return lists;
    }

    /**
     * Builds one "team;sentence" string per pattern key, in pattern order. Each team's pool comes
     * from the raw resource named after the team, and a drawn sentence is removed from its pool so
     * it never repeats. A key whose team has run out adds nothing. Example: teams red and blue
     * with two lines each and pattern [red, red, red] give two red entries and none for the third
     * key.
     */
    private ArrayList<String> getDranotecPatternSentences(Context context, int teamsArrayId, int patternArrayId){

        String[] teams = context.getResources().getStringArray(teamsArrayId);
        String[] keys = context.getResources().getStringArray(patternArrayId);

        HashMap<String,ArrayList<String>> teamsWithSentences = new HashMap<>();

        for(String team: teams){
            ArrayList<String> sentences = getSentencesInTeamList(context, team);
            teamsWithSentences.put(team, sentences);
        }

        ArrayList<String> colourSentences = new ArrayList<>();
        Random generator = new Random();

        for(String team: keys){

            ArrayList<String> sentences = new ArrayList<>();

            // a key that names no team is replaced by a random team
            if(!teamsWithSentences.containsKey(team)){
                // The index refers to the map's iteration order, which HashMap leaves unspecified,
                // and the loop walks the entries up to it. With no teams at all, nextInt(0) throws
                // IllegalArgumentException.
                int choice = generator.nextInt(teamsWithSentences.size());

                int i = 0;
                for( HashMap.Entry<String, ArrayList<String>> entry : teamsWithSentences.entrySet()) {
                    if (i == choice) {
                        team = entry.getKey();
                        sentences = entry.getValue();
                        break;
                    }
                    i++;
                }
            }else{
                sentences = teamsWithSentences.get(team);
            }

            if(!sentences.isEmpty()) {
                int choice = generator.nextInt(sentences.size());
                colourSentences.add(team +";"+sentences.get(choice));
                sentences.remove(choice);
            }

        }

        return colourSentences;
    }


    /**
     * Draws MAX_ROUNDS distinct lines at random from the raw resource named gameId, removing each
     * drawn line from the pool. The resource must hold at least MAX_ROUNDS lines, since nextInt(0)
     * throws IllegalArgumentException once the pool is empty; a missing resource gives an empty
     * pool.
     */
    private ArrayList<String> getDefaultGameSentences( Context context, String gameId){

        ArrayList<String> sentencesInTeamList = getSentencesInTeamList(context, gameId);
        ArrayList<String> randomSentences = new ArrayList<>();
        Random generator = new Random();

        for(int i=0; i<GamePlayActivity.MAX_ROUNDS; i++) {
            int choice = generator.nextInt(sentencesInTeamList.size());
            randomSentences.add(sentencesInTeamList.get(choice));
            sentencesInTeamList.remove(choice);
        }

        return randomSentences;
    }




    /**
     * getIdentifier returns 0 when no raw resource has that name, so openRawResource throws. The
     * catch turns that, or any read error, into whatever lines were read so far, possibly none.
     * Each text line becomes one sentence, decoded with the platform default charset.
     */
    private ArrayList<String> getSentencesInTeamList(Context context, String teamName){

        ArrayList<String> sentences = new ArrayList<String>();

        try {

            int id = context.getResources().getIdentifier(teamName, "raw", context.getPackageName());
            InputStream file = context.getResources().openRawResource(id);
            BufferedReader reader = new BufferedReader(new InputStreamReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                sentences.add(line);
            }
            file.close();
            reader.close();


        } catch (Exception e) {
            e.printStackTrace();

        }
        return sentences;


    }

    public ArrayList<String> getSentencesInList(int list){

        ArrayList<String> sentences = new ArrayList<String>();
        String[] projection = new String[]{"sentence"};
        String selection = "list = ?";
        String[] selectionArgs = new String[]{String.valueOf(list)};
        // The list id is bound as a string, and the INTEGER affinity of the list column lets "5"
        // match a stored 5.
        Cursor cursor = db.query("sentences", projection, selection, selectionArgs, null, null, null);
        while(cursor.moveToNext()) {
            sentences.add(cursor.getString(cursor.getColumnIndex("sentence")));
        }

        cursor.close();
        return sentences;

    }

    /**
     * Empties the list and sentences tables but leaves players. The seeded DEFAULT_LIST rows go
     * too, and onCreate does not run again, so getGameLists returns an empty list until new rows
     * are inserted.
     */
    public void deleteDB() {

        db.delete("list", null, null);
        db.delete("sentences", null, null);
    }

    public void updateList(LibraryList list){

        String strFilter = "_id = ?";
        String[] selectionArgs = new String[] {String.valueOf(list.id)};

        ContentValues cv = new ContentValues();
        // Puts the boolean itself, whereas insertList stores 1 or 0 explicitly; getGameLists
        // counts only 1 as selected.
        cv.put("selected", list.selected);

        db.update("list", cv, strFilter, selectionArgs);

    }

    private void deleteAllSentencesInList(int list){

        String strFilter = "list = ?";
        String[] selectionArgs = new String[]{String.valueOf(list)};
        db.delete("sentences", strFilter, selectionArgs);
    }

    /**
     * Matching is by exact text within the list, so every duplicate row with that text is removed
     * at once.
     */
    public void deleteSentences(int list, ArrayList<String> sentences){

        for(String sentence: sentences){
            String strFilter = "list = ? AND sentence = ?";
            String[] selectionArgs = new String[]{String.valueOf(list), sentence};
            db.delete("sentences", strFilter, selectionArgs);
        }

    }

    /**
     * Deletes each list row and then its sentences, since the sentences table declares no foreign
     * key and nothing cascades.
     */
    public void deleteLists(ArrayList<LibraryList> lists){

        for(LibraryList list: lists) {
            String strFilter = "_id = ?";
            String[] selectionArgs = new String[]{String.valueOf(list.id)};
            db.delete("list", strFilter, selectionArgs);

            deleteAllSentencesInList(list.id);
        }
    }

    /**
     * Rewrites every row in that list whose text equals oldSentence; the list value is written
     * back unchanged.
     */
    public void updateSentence(int list, String oldSentence, String newSentence){


        String strFilter = "list = ? AND sentence = ?";
        String[] selectionArgs = new String[]{String.valueOf(list), oldSentence};

        ContentValues cv = new ContentValues();
        cv.put("list", list);
        cv.put("sentence", newSentence);

        db.update("sentences", cv, strFilter, selectionArgs);

    }

    /**
     * Every row with the old name is renamed, so duplicate player names change together.
     */
    public void updatePlayer(String oldPlayer, String newPlayer){


        String strFilter = "player = ?";
        String[] selectionArgs = new String[]{oldPlayer};

        ContentValues cv = new ContentValues();
        cv.put("player", newPlayer);

        db.update("players", cv, strFilter, selectionArgs);

    }


    public ArrayList<String> getPlayers(){

        ArrayList<String> players = new ArrayList<>();
        String[] projection = new String[]{"player"};
        Cursor cursor =  db.query("players", projection, null, null, null, null, null);
        while(cursor.moveToNext()) {
            players.add(cursor.getString(cursor.getColumnIndex("player")));
        }

        cursor.close();
        return players;

    }

    public void deletePlayers(ArrayList<String> players){
        for(String player: players) {
            String strFilter = "player = ?";
            String[] selectionArgs = new String[]{player};
            db.delete("players", strFilter, selectionArgs);
        }
    }

}
