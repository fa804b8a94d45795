/*
 * Shows the game-over results (score, POWs saved, kills) with play-again, main-menu and two share
 * buttons, and decides whether the run earns a place in the local or online highscore tables. The
 * local tables live in one Preferences store as three strings, one per difficulty; each holds
 * "name:score" entries joined by commas, or the word "none". The constructor must call checkFile,
 * then loadLocalHighScores, then the two qualify checks, because each step reads what the step
 * before it filled in. A qualifying run opens a name dialog, and its listener writes the local
 * tables through writeScore and the get*String builders, sends the score through addOnlineScore,
 * or both. The constructor, render and the dialog listeners share the flags hasLocalHighScore,
 * hasEnteredLocalName, hasOnlineHighScore, hasEnteredOnlineName and isEntering, which choose the
 * dialog and stop a second one opening while one is pending.
 */
package com.cyrovo.unclesam.screens;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cyrovo.unclesam.Assets;
import com.cyrovo.unclesam.IActivityRequestHandler;
import com.cyrovo.unclesam.MySQLConnection;
import com.cyrovo.unclesam.UncleSamGame;
import com.cyrovo.unclesam.inputprocessors.DSInputProcessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class DeadScreen implements Screen
{
    /**
     * Uses the same store name as highscores, but only for the "lastName" key, which pre-fills
     * every name dialog.
     */
    private final Preferences highscoresPrefs = Gdx.app.getPreferences("unclesam-highscores");
    private IActivityRequestHandler requestHandler;

    private Assets assets;
    private int difficulty;
    private int score;
    private int powsSaved;
    private int kills;
    private Sprite scoreSprite;
    private Sprite powsSavedSprite;
    private Sprite playAgain;
    private Sprite mainMenu;
    private Sprite background;
    private OrthographicCamera camera;
    private BitmapFont font;
    private SpriteBatch spriteBatch;
    private Sprite killsSprite;
    private Sprite facebook;
    private Sprite twitter;

    /**
     * Maps each stored score to every name that holds it, so equal scores keep all their names;
     * loadLocalHighScores fills these maps, and the load* sorters and checkIfHasLocalHighscore
     * read them.
     */
    private HashMap<Integer, ArrayList<String>> easyScoreHash;
    private HashMap<Integer, ArrayList<String>> mediumScoreHash;
    private HashMap<Integer, ArrayList<String>> hardScoreHash;
    /**
     * Each scores list runs parallel to its names list: index i of both forms one entry, and after
     * load* both are in ascending score order.
     */
    private ArrayList<Integer> easyScores;
    private ArrayList<Integer> mediumScores;
    private ArrayList<Integer> hardScores;
    private ArrayList<String> easyNames;
    private ArrayList<String> mediumNames;
    private ArrayList<String> hardNames;

    private String localName;
    private String onlineName;

    private boolean hasLocalHighScore;
    private boolean hasEnteredLocalName;
    private boolean hasEnteredOnlineName;
    private boolean hasOnlineHighScore;
    /**
     * Stays -1 until checkIfHasOnlineHighscore qualifies the run. It then becomes -2 when no row
     * has to be removed, or the id read from the third field of the lowest online entry, and is
     * passed unchanged to addScore.
     */
    private int mySQLtoRemove;

    /**
     * True while a name dialog is open. Each dialog call sets it first and both listener callbacks
     * clear it, so render, which runs every frame, opens no second dialog.
     */
    private boolean isEntering;

    //For diff screen sizes
    private float adjustedHeight;

    /**
     * Store holding the three table strings that checkFile, loadLocalHighScores and writeScore
     * read and rewrite.
     */
    private Preferences highscores;
    private MySQLConnection mySQL;

    public DeadScreen(Assets assets, UncleSamGame uncleSamGame, int score, int powsSaved, int kills, int difficulty,
                      boolean soundOn, IActivityRequestHandler requestHandler, MySQLConnection mySQL)
    {
        this.requestHandler = requestHandler;
        this.requestHandler.showAds(false);

        this.mySQL = mySQL;

        this.assets = assets;
        this.difficulty = difficulty;
        this.score = score;
        this.powsSaved = powsSaved;
        this.kills = kills;
        this.scoreSprite = new Sprite(this.assets.score);
        this.powsSavedSprite = new Sprite(this.assets.powsSaved);
        this.playAgain = new Sprite(this.assets.playAgain);
        this.mainMenu = new Sprite(this.assets.mainMenu);
        this.background = new Sprite(this.assets.background);
        this.camera = new OrthographicCamera();
        this.font = new BitmapFont(Gdx.files.getFileHandle("data/sans-serif-outlined.fnt", Files.FileType.Internal),
                false);
        this.spriteBatch = new SpriteBatch();
        this.isEntering = false;
        this.killsSprite = new Sprite(this.assets.kills);
        this.facebook = new Sprite(this.assets.facebook);
        this.facebook.setSize(80f, 80f);
        this.twitter = new Sprite(this.assets.twitter);
        this.twitter.setSize(80f, 80f);
        this.easyScoreHash = new HashMap<Integer, ArrayList<String>>();
        this.mediumScoreHash = new HashMap<Integer, ArrayList<String>>();
        this.hardScoreHash = new HashMap<Integer, ArrayList<String>>();
        this.hasLocalHighScore = false;
        this.hasEnteredLocalName = false;
        this.hasEnteredOnlineName = false;
        this.onlineName = "";
        this.hasOnlineHighScore = false;
        this.mySQLtoRemove = -1;

        //adjust for screen size
        final float aspectRatio = (float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
        // Keeps the world 480 units wide and scales the height to the screen's shape; an 800x480
        // screen has an aspect of 1.667, which gives a height of 288.
        this.adjustedHeight = 480f / aspectRatio;

        this.camera = new OrthographicCamera(480f, adjustedHeight);
        // Centres the view at x 240 and fixes its centre at y 212, so the background placed below
        // spans from 212 minus half the height to 212 plus half.
        this.camera.position.set(camera.viewportWidth / 2f, 212f, 0f);

        this.background.setPosition(camera.position.x - camera.viewportWidth / 2f, camera.position.y -
                camera.viewportHeight / 2f);
        this.background.setSize(camera.viewportWidth, camera.viewportHeight);

        // The labels are laid out top-down: score flush with the top edge, POWs saved three
        // Y_UNITs below it, kills three more below. The buttons stack bottom-up: main menu one
        // Y_UNIT above the bottom edge, play again directly over it, then the 80x80 facebook and
        // twitter icons over play again, with twitter 2.25 X_UNITs right of facebook.
        this.scoreSprite.setPosition(camera.position.x - this.scoreSprite.getWidth() / 2f, camera.position.y +
                camera.viewportHeight / 2f - this.scoreSprite.getHeight());
        this.powsSavedSprite.setPosition(camera.position.x - this.powsSavedSprite.getWidth() / 2f, this.scoreSprite
                .getY() - (assets.Y_UNIT * 3));
        this.killsSprite.setPosition(camera.position.x - this.killsSprite.getWidth() / 2f, this.powsSavedSprite.getY() -
                (assets.Y_UNIT * 3));
        this.mainMenu.setPosition(camera.position.x - this.mainMenu.getWidth() / 2f, camera.position.y -
                camera.viewportHeight / 2f + assets.Y_UNIT);
        this.playAgain.setPosition(camera.position.x - this.playAgain.getWidth() / 2f, this.mainMenu.getY() +
                this.playAgain.getHeight());
        this.facebook.setPosition(this.playAgain.getX() + (assets.X_UNIT * 2.5f), this.playAgain.getY() + this
                .playAgain.getHeight());
        this.twitter.setPosition(this.facebook.getX() + (assets.X_UNIT * 2.25f), this.facebook.getY());

        // The input processor gets the same sprite and camera objects, already positioned above,
        // plus the game, difficulty, handler, connection and score.
        Gdx.input.setInputProcessor(new DSInputProcessor(this.assets, uncleSamGame, this.playAgain, this.mainMenu,
                this.facebook, this.twitter, this.camera, difficulty, requestHandler, this.mySQL, score));
        // Doubles the glyph size used for the numbers that render draws.
        this.font.setScale(2f);

        this.highscores = Gdx.app.getPreferences("unclesam-highscores");

        //Load highscores and check file
        String[] fileLines = {this.highscores.getString("easyhighscores"), this.highscores.getString
                ("mediumhighscores"), this.highscores.getString("hardhighscores")};

        // checkFile has to run first. getString returns "" for a missing key, and checkFile turns
        // each "" into "none" both in this array and in the store; "none" is the marker that
        // loadLocalHighScores skips.
        checkFile(fileLines);

        //get local highscores
        loadLocalHighScores(fileLines);

        //check if has local highscore
        checkIfHasLocalHighscore();

        //check if has online highscore
        checkIfHasOnlineHighscore();

        //render background and score
        render(Gdx.graphics.getDeltaTime());
        // render, called just above, sets isEntering whenever it opens a dialog, so these blocks
        // act only if isEntering is false again by the time they run.
        if (this.hasLocalHighScore && !this.hasEnteredLocalName && !this.isEntering)
        {
            //enter locally
            this.isEntering = true;
            getLocalTextInput();
        }
        if (this.hasOnlineHighScore && !this.hasEnteredOnlineName && !this.isEntering)
        {
            //enter online
            this.isEntering = true;
            getOnlineTextInput();
        }
    }

    /**
     * Decides online qualification by fetching the current table for this difficulty from the
     * connection. It leaves mySQLtoRemove telling addScore which row, if any, to replace.
     */
    private void checkIfHasOnlineHighscore()
    {
        // Check for internet
        if (!this.requestHandler.hasInternet())
        {
            // With no connection the flag stays false, so this run is never offered an online
            // prompt.
            this.requestHandler.showToast("No internet connection, can't check online highscores.");
        }
        else
        {
            // If 0 then dont check
            if (this.score <= 0)
            {
                // A zero or negative score never qualifies online, and the table is not fetched.
                this.hasOnlineHighScore = false;
            }
            else
            {
                String highscores = "";
                // A difficulty outside 0 to 2 leaves the string empty, which the check below
                // treats as an empty table.
                switch (this.difficulty)
                {
                    case 0: // Easy
                        highscores = this.mySQL.getEasy();
                        break;
                    case 1: // Medium
                        highscores = this.mySQL.getMedium();
                        break;
                    case 2: // Hard
                        highscores = this.mySQL.getHard();
                        break;
                }

                // Trim the whitespace
                if (highscores != null)
                {
                    // Trimming lets a reply of only whitespace, or " 0 ", count as empty below.
                    highscores = highscores.trim();
                }
                // If empty then set as top highscore
                if (highscores == null || "".compareTo(highscores) == 0 || highscores.compareTo("0") == 0)
                {
                    // An empty table, or one reported as "0", means any positive score becomes the
                    // top entry.
                    this.mySQLtoRemove = -2;
                    this.hasOnlineHighScore = true;
                }
                // Not empty
                else
                {
                    // Each comma-separated entry is read as colon-separated fields: index 1 is the
                    // score and index 2 is the id passed on for removal; index 0 is not read here.
                    String[] highscoresArray = highscores.split(",");
                    // If less than 15 the it is a highscore
                    if (highscoresArray.length < 15)
                    {
                        // Set this as a new highscore to be inserted into the database
                        this.mySQLtoRemove = -2;
                        // A table with fewer than 15 entries still has room, so any positive score
                        // qualifies and nothing is removed.
                        this.hasOnlineHighScore = true;

                    }
                    // Else there are already 15 or more highscores then we need to check if we qualify and which we need to remove
                    else
                    {
                        // If we dont qualify then stop without a highscore
                        for (int i = 0; i < highscoresArray.length; i++)
                        {
                            // The run qualifies as soon as it beats any one entry; if it beats
                            // none, the loop ends and the flag stays false. parseInt throws
                            // NumberFormatException on a field that is not an integer.
                            if (this.score > Integer.parseInt(highscoresArray[i].split(":")[1]))
                            {
                                // We qualify so find what we need to remove
                                int lowestScore = Integer.parseInt(highscoresArray[0].split(":")[1]);
                                // Scans for the lowest score, and the <= test lets a later entry
                                // win a tie. With scores 50, 30, 30, the id of the third entry
                                // becomes mySQLtoRemove.
                                int indexOfLowest = Integer.parseInt(highscoresArray[0].split(":")[2]);
                                for (int j = 1; j < highscoresArray.length; j++)
                                {
                                    if (Integer.parseInt(highscoresArray[j].split(":")[1]) <= lowestScore)
                                    {
                                        lowestScore = Integer.parseInt(highscoresArray[j].split(":")[1]);
                                        indexOfLowest = Integer.parseInt(highscoresArray[j].split(":")[2]);

                                    }
                                }
                                this.mySQLtoRemove = indexOfLowest;
                                this.hasOnlineHighScore = true;
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps difficulty 0, 1 and 2 to the mode names sent to the connection; any other value sends
     * an empty mode. It needs onlineName to be set already, since it sends that name with the
     * score and mySQLtoRemove.
     */
    private void addOnlineScore()
    {
        String mode = "";
        switch (this.difficulty)
        {
            case 0:
                mode = "easy";
                break;
            case 1:
                mode = "medium";
                break;
            case 2:
                mode = "hard";
                break;
        }
        this.mySQL.addScore(this.onlineName, this.score, mode, this.mySQLtoRemove);
    }

    /**
     * Opens the local-name dialog pre-filled with the last name used. The listener runs later, so
     * its result reaches this screen only through the flags and the name fields.
     */
    private void getLocalTextInput()
    {
        Gdx.input.getTextInput(new Input.TextInputListener()
        {
            @Override
            public void input(String text)
            {
                // Rejects empty names and names containing ',', ':' or ';'. The stored strings use
                // ',' between entries and ':' between name and score, so such a name would split
                // wrongly on the next load.
                if (text.compareTo("") == 0 || text.contains(",") || text.contains(":") || text.contains(";"))
                {
                    DeadScreen.this.hasEnteredLocalName = false;
                }
                else
                {
                    DeadScreen.this.hasEnteredLocalName = true;
                    // Cuts names to 8 characters, so "Commander" is stored as "Commande".
                    if (text.length() > 8)
                    {
                        DeadScreen.this.localName = text.substring(0, 8);
                    }
                    else
                    {
                        DeadScreen.this.localName = text;
                    }
                    // Remembers the name as the default text for the next dialog.
                    DeadScreen.this.highscoresPrefs.putString("lastName", DeadScreen.this.localName);
                    // Rebuilds all three difficulty strings, with localName inserted into the
                    // current difficulty's table, and flushes the store.
                    writeScore();
                }
                // Cleared on valid and rejected input alike; a rejected name leaves
                // hasEnteredLocalName false, so the next render frame opens the dialog again.
                DeadScreen.this.isEntering = false;
            }

            @Override
            public void canceled()
            {
                // Cancelling also leaves the name unentered, so render reopens the dialog on the
                // next frame.
                DeadScreen.this.hasEnteredLocalName = false;
                DeadScreen.this.isEntering = false;
            }
        }, "You have a local highscore! Please enter your name:", highscoresPrefs.getString("lastName"));
    }

    /**
     * Online-only counterpart of getLocalTextInput, with the same name rules; it writes nothing to
     * the local tables.
     */
    private void getOnlineTextInput()
    {
        Gdx.input.getTextInput(new Input.TextInputListener()
        {
            @Override
            public void input(String text)
            {
                if (text.compareTo("") == 0 || text.contains(",") || text.contains(":") || text.contains(";"))
                {
                    DeadScreen.this.hasEnteredOnlineName = false;
                }
                else
                {
                    DeadScreen.this.hasEnteredOnlineName = true;
                    if (text.length() > 8)
                    {
                        DeadScreen.this.onlineName = text.substring(0, 8);
                    }
                    else
                    {
                        DeadScreen.this.onlineName = text;
                    }
                    DeadScreen.this.highscoresPrefs.putString("lastName", DeadScreen.this.onlineName);
                    // Flushes here because this path never calls writeScore, which is what flushes
                    // on the local path.
                    DeadScreen.this.highscoresPrefs.flush();

                    //send online to db
                    addOnlineScore();
                }
                // A rejected name leaves hasEnteredOnlineName false, so render opens the online
                // dialog again on the next frame.
                DeadScreen.this.isEntering = false;
            }

            @Override
            public void canceled()
            {
                DeadScreen.this.hasEnteredOnlineName = false;
                DeadScreen.this.isEntering = false;
            }
        }, "You have an online highscore! Please enter your name:", highscoresPrefs.getString("lastName"));
    }

    /**
     * Used when the run qualifies both locally and online; one dialog collects a single name for
     * both tables.
     */
    public void getBothTextInput()
    {
        Gdx.input.getTextInput(new Input.TextInputListener()
        {
            @Override
            public void input(String text)
            {
                if (text.compareTo("") == 0 || text.contains(",") || text.contains(":") || text.contains(";"))
                {
                    DeadScreen.this.hasEnteredOnlineName = false;
                    DeadScreen.this.hasEnteredLocalName = false;
                }
                else
                {
                    DeadScreen.this.hasEnteredOnlineName = true;
                    DeadScreen.this.hasEnteredLocalName = true;
                    // Both fields get the same name of at most 8 characters, so the local and
                    // online entries match.
                    if (text.length() > 8)
                    {
                        DeadScreen.this.onlineName = text.substring(0, 8);
                        DeadScreen.this.localName = DeadScreen.this.onlineName;
                    }
                    else
                    {
                        DeadScreen.this.onlineName = text;
                        DeadScreen.this.localName = text;
                    }
                    DeadScreen.this.highscoresPrefs.putString("lastName", DeadScreen.this.onlineName);

                    //save locally and send online to db
                    writeScore();
                    // The local write runs first, then the online submit; each one reads the name
                    // field set above.
                    addOnlineScore();
                }

                DeadScreen.this.isEntering = false;
            }

            @Override
            public void canceled()
            {
                // Clearing both flags keeps the combined branch in render true, so the same dialog
                // reopens on the next frame.
                DeadScreen.this.hasEnteredOnlineName = false;
                DeadScreen.this.hasEnteredLocalName = false;
                DeadScreen.this.isEntering = false;
            }
        }, "You have a local and online highscore! Please enter a name:", highscoresPrefs.getString("lastName"));
    }

    /**
     * Sets hasLocalHighScore for the current difficulty. It reads the size of the names lists, so
     * loadLocalHighScores must have built them first; nothing in this method clears the flag.
     */
    public void checkIfHasLocalHighscore()
    {
        switch (this.difficulty)
        {
            case 0:
                // A full table holds 5 entries, and then the score must beat at least one stored
                // score; 40 qualifies against 10, 20, 30, 50, 60. With fewer than 5 entries, any
                // non-zero score qualifies, negative ones included.
                if (this.easyNames.size() == 5)
                {
                    for (int key : this.easyScoreHash.keySet())
                    {
                        if (this.score > key)
                        {
                            this.hasLocalHighScore = true;
                            break;
                        }
                    }
                }
                else if (this.score != 0)
                {
                    this.hasLocalHighScore = true;
                }

                break;
            case 1:
                // Same rule, applied to the medium table.
                if (this.mediumNames.size() == 5)
                {
                    for (int key : this.mediumScoreHash.keySet())
                    {
                        if (this.score > key)
                        {
                            this.hasLocalHighScore = true;
                            break;
                        }
                    }
                }
                else if (this.score != 0)
                {
                    this.hasLocalHighScore = true;
                }
                break;
            case 2:
                // Same rule, applied to the hard table.
                if (this.hardNames.size() == 5)
                {
                    for (int key : this.hardScoreHash.keySet())
                    {
                        if (this.score > key)
                        {
                            this.hasLocalHighScore = true;
                            break;
                        }
                    }
                }
                else if (this.score != 0)
                {
                    this.hasLocalHighScore = true;
                }
                break;
        }
    }

    /**
     * Turns the three stored strings into the score-to-names maps, then builds the sorted parallel
     * lists. The position in the array sets the difficulty: first easy, second medium, third hard.
     */
    public void loadLocalHighScores(String[] fileLines)
    {
        int lineNumber = 1;
        for (String s : fileLines)
        {
            // "none" still advances lineNumber, so a missing easy table does not shift the medium
            // string into the easy slot.
            if (s.compareTo("none") == 0)
            {
                lineNumber++;
            }
            else
            {
                if (lineNumber == 1)
                {
                    // if line is 1 then it is the easy highscore
                    String[] lineArray = s.split(",");

                    // The first pass makes an empty list for every score, so the second pass can
                    // append without a null check. "p1:20,p2:10,p3:10" gives {20:[p1], 10:[p2,
                    // p3]}; each entry needs an integer after the colon, or parseInt throws.
                    for (String entry : lineArray)
                    {
                        String[] hsArray = entry.split(":");
                        this.easyScoreHash.put(Integer.parseInt(hsArray[1]), new ArrayList<String>());
                    }
                    for (String entry : lineArray)
                    {
                        String[] hsArray = entry.split(":");
                        this.easyScoreHash.get(Integer.parseInt(hsArray[1])).add(hsArray[0]);
                    }
                }
                else if (lineNumber == 2)
                {
                    // if line is 2 then it is the medium highscore
                    String[] lineArray = s.split(",");

                    // Same two-pass parse, for the medium table.
                    for (String entry : lineArray)
                    {
                        String[] hsArray = entry.split(":");
                        this.mediumScoreHash.put(Integer.parseInt(hsArray[1]), new ArrayList<String>());
                    }
                    for (String entry : lineArray)
                    {
                        String[] hsArray = entry.split(":");
                        this.mediumScoreHash.get(Integer.parseInt(hsArray[1])).add(hsArray[0]);
                    }
                }
                else if (lineNumber == 3)
                {
                    // if line is 3 then it is the hard highscore
                    String[] lineArray = s.split(",");

                    // Same two-pass parse, for the hard table.
                    for (String entry : lineArray)
                    {
                        String[] hsArray = entry.split(":");
                        this.hardScoreHash.put(Integer.parseInt(hsArray[1]), new ArrayList<String>());
                    }
                    for (String entry : lineArray)
                    {
                        String[] hsArray = entry.split(":");
                        this.hardScoreHash.get(Integer.parseInt(hsArray[1])).add(hsArray[0]);
                    }
                }
                lineNumber++;
            }
        }

        // Sort the highscores and name lists
        loadEasy();
        // The sorters read the maps filled above, so these calls must come after the parsing loop.
        loadMedium();
        loadHard();
    }

    /**
     * Replaces each empty string with "none", both in the caller's array and in the store,
     * flushing after every change. Indexes 0, 1 and 2 map to the easy, medium and hard keys.
     */
    public void checkFile(String[] fileLines)
    {
        for (int i = 0; i < fileLines.length; i++)
        {
            if (fileLines[i].compareTo("") == 0)
            {
                fileLines[i] = "none";
                switch (i)
                {
                    case 0: // easy
                        this.highscores.putString("easyhighscores", fileLines[i]);
                        break;
                    case 1: // medium
                        this.highscores.putString("mediumhighscores", fileLines[i]);
                        break;
                    case 2: // hard
                        this.highscores.putString("hardhighscores", fileLines[i]);
                        break;
                }
                this.highscores.flush();
            }
        }
    }

    /**
     * Writes all three keys each time. Only the current difficulty's builder inserts the new
     * entry; the other two return their loaded table or "none".
     */
    public void writeScore()
    {
        // rewrite the stored highscores using what is in the array lists

        this.highscores.putString("easyhighscores", getEasyString());
        this.highscores.putString("mediumhighscores", getMediumString());
        this.highscores.putString("hardhighscores", getHardString());

        this.highscores.flush();
    }

    /**
     * Expands the map into one ascending score per name, then lines the names up with it. For
     * {20:[p1], 10:[p2, p3]} the scores become [10, 10, 20] and the names [p2, p3, p1]: the first
     * 10 adds both of its names, and prevScore stops the second 10 adding them again.
     */
    private void loadEasy()
    {
        this.easyScores = new ArrayList<Integer>();
        this.easyNames = new ArrayList<String>();

        for (int key : this.easyScoreHash.keySet())
        {
            for (int i = 0; i < this.easyScoreHash.get(key).size(); i++)
            {
                this.easyScores.add(key);
            }
        }
        Collections.sort(this.easyScores);
        int prevScore = -1;
        for (int score : this.easyScores)
        {
            for (String s : this.easyScoreHash.get(score))
            {
                if (score != prevScore)
                {
                    this.easyNames.add(s);
                }
            }
            prevScore = score;
        }
    }

    /**
     * Serializes the easy table, first inserting the new entry when this run is an easy local
     * highscore. It changes easyScores and easyNames in place, and localName must already be set.
     */
    public String getEasyString()
    {
        String easyString;
        // With no stored easy entries, the string is the new entry alone on easy, or "none" on the
        // other difficulties.
        if (this.easyScoreHash.isEmpty())
        {
            // If the easy array is empty then this is the first highscore, only if the difficulty level is easy
            // replace the first line with the new score
            if (this.difficulty == 0)
            {
                easyString = this.localName + ":" + this.score;
            }
            else
            {
                easyString = "none";
            }
        }
        else
        {
            easyString = "";
            // If the array isnt empty then we have highscores already
            if (this.difficulty == 0 && this.hasLocalHighScore)
            {
                // If there are already 5 highscores then remove the lowest score (remenber its ascending order so it is the 1st entry)
                if (this.easyScores.size() > 4)
                {
                    // Index 0 holds the lowest score because the lists are ascending, so [10, 20,
                    // 30, 40, 50] becomes [20, 30, 40, 50].
                    this.easyScores.remove(0);
                    this.easyNames.remove(0);
                }
                // Now figure out where to place the score
                int indexToPlace = -2;
                // Finds the first stored score at least as large as the new one. In an ascending
                // list, indexOf's first occurrence is that same position, so a score of 35 in [20,
                // 30, 40, 50] goes to index 2.
                for (int easyScore : this.easyScores)
                {
                    if (this.score <= easyScore)
                    {
                        // then we place the score BEFORE easyScore
                        indexToPlace = this.easyScores.indexOf(easyScore);
                        break;
                    }
                }
                if (indexToPlace != -2)
                {
                    // Inserting before an equal score puts the new entry below older entries with
                    // the same score.
                    this.easyScores.add(indexToPlace, this.score);
                }
                else if (!this.easyScores.contains(this.score))
                {
                    // When no stored score is at least as large, the new score is the highest and
                    // is appended.
                    this.easyScores.add(this.score);
                }
                // indexOf returns the first occurrence of the score, which is where it was just
                // placed, so the name gets the same index: [20, 30, 35, 40, 50].
                this.easyNames.add(this.easyScores.indexOf(this.score), this.localName);
            }
            // Writes the entries in ascending order as name:score joined by commas, with no
            // trailing comma; this is the same format that loadLocalHighScores reads back.
            for (int i = 0; i < this.easyNames.size(); i++)
            {
                if (i < this.easyNames.size() - 1)
                {
                    easyString = easyString + this.easyNames.get(i) + ":" + this.easyScores.get(i) + ",";
                }
                else
                {
                    easyString = easyString + this.easyNames.get(i) + ":" + this.easyScores.get(i);
                }
            }
        }
        return easyString;
    }

    /**
     * Same expansion as loadEasy, applied to the medium map.
     */
    private void loadMedium()
    {
        this.mediumScores = new ArrayList<Integer>();
        this.mediumNames = new ArrayList<String>();

        for (int key : this.mediumScoreHash.keySet())
        {
            for (int i = 0; i < this.mediumScoreHash.get(key).size(); i++)
            {
                this.mediumScores.add(key);
            }
        }
        Collections.sort(this.mediumScores);
        int prevScore = -1;
        for (int score : this.mediumScores)
        {
            for (String s : this.mediumScoreHash.get(score))
            {
                if (score != prevScore)
                {
                    this.mediumNames.add(s);
                }
            }
            prevScore = score;
        }
    }

    /**
     * Medium counterpart of getEasyString; it inserts only when difficulty is 1 and the run has a
     * local highscore.
     */
    public String getMediumString()
    {
        String mediumString;
        if (this.mediumScoreHash.isEmpty())
        {
            // If the medium array is empty then this is the first highscore, only if the difficulty level is medium
            // replace the first line with the new score
            if (this.difficulty == 1)
            {
                mediumString = this.localName + ":" + this.score;
            }
            else
            {
                mediumString = "none";
            }
        }
        else
        {
            mediumString = "";
            // If the array isnt empty then we have highscores already
            if (this.difficulty == 1 && this.hasLocalHighScore)
            {
                // If there are already 5 highscores then remove the lowest score (remenber its ascending order so it is the 1st entry)
                if (this.mediumScores.size() > 4)
                {
                    // At 5 entries, the lowest score at index 0 is dropped from both lists to make
                    // room.
                    this.mediumScores.remove(0);
                    this.mediumNames.remove(0);
                }
                // Now figure out where to place the score
                int indexToPlace = -2;
                // A new score of 5 in [5, 8, 9, 12] stops at the existing 5, so it is inserted at
                // index 0.
                for (int mediumScore : this.mediumScores)
                {
                    if (this.score <= mediumScore)
                    {
                        // then we place the score BEFORE mediumScore
                        indexToPlace = this.mediumScores.indexOf(mediumScore);
                        break;
                    }
                }
                if (indexToPlace != -2)
                {
                    this.mediumScores.add(indexToPlace, this.score);
                }
                else if (!this.mediumScores.contains(this.score))
                {
                    this.mediumScores.add(this.score);
                }
                // Puts the name at the index of the score's first occurrence, which is where the
                // score was just placed.
                this.mediumNames.add(this.mediumScores.indexOf(this.score), this.localName);
            }
            // Same ascending, comma-joined name:score format as the easy string.
            for (int i = 0; i < this.mediumNames.size(); i++)
            {
                if (i < this.mediumNames.size() - 1)
                {
                    mediumString = mediumString + this.mediumNames.get(i) + ":" + this.mediumScores.get(i) + ",";
                }
                else
                {
                    mediumString = mediumString + this.mediumNames.get(i) + ":" + this.mediumScores.get(i);
                }
            }
        }
        return mediumString;
    }

    /**
     * Same expansion as loadEasy, applied to the hard map.
     */
    private void loadHard()
    {
        this.hardScores = new ArrayList<Integer>();
        this.hardNames = new ArrayList<String>();

        for (int key : this.hardScoreHash.keySet())
        {
            for (int i = 0; i < this.hardScoreHash.get(key).size(); i++)
            {
                this.hardScores.add(key);
            }
        }
        Collections.sort(this.hardScores);
        int prevScore = -1;
        for (int score : this.hardScores)
        {
            for (String s : this.hardScoreHash.get(score))
            {
                if (score != prevScore)
                {
                    this.hardNames.add(s);
                }
            }
            prevScore = score;
        }
    }

    /**
     * Hard counterpart of getEasyString; it inserts only when difficulty is 2 and the run has a
     * local highscore.
     */
    public String getHardString()
    {
        String hardString;
        if (this.hardScoreHash.isEmpty())
        {
            // If the hard array is empty then this is the first highscore, only if the difficulty level is hard
            // replace the first line with the new score
            if (this.difficulty == 2)
            {
                hardString = this.localName + ":" + this.score;
            }
            else
            {
                hardString = "none";
            }
        }
        else
        {
            hardString = "";
            // If the array isnt empty then we have highscores already
            if (this.difficulty == 2 && this.hasLocalHighScore)
            {
                // If there are already 5 highscores then remove the lowest score (remenber its ascending order so it is the 1st entry)
                if (this.hardScores.size() > 4)
                {
                    // At 5 entries, the lowest score is dropped from both lists first.
                    this.hardScores.remove(0);
                    this.hardNames.remove(0);
                }
                // Now figure out where to place the score
                int indexToPlace = -2;
                // A new score above every stored score matches nothing here, so indexToPlace stays
                // -2 and the score is appended below.
                for (int hardScore : this.hardScores)
                {
                    if (this.score <= hardScore)
                    {
                        // then we place the score BEFORE hardScore
                        indexToPlace = this.hardScores.indexOf(hardScore);
                        break;
                    }
                }
                if (indexToPlace != -2)
                {
                    this.hardScores.add(indexToPlace, this.score);
                }
                else if (!this.hardScores.contains(this.score))
                {
                    this.hardScores.add(this.score);
                }
                // Puts the name at the index of the score's first occurrence, which keeps the two
                // lists aligned.
                this.hardNames.add(this.hardScores.indexOf(this.score), this.localName);
            }
            // Same ascending, comma-joined name:score format as the easy string.
            for (int i = 0; i < this.hardNames.size(); i++)
            {
                if (i < this.hardNames.size() - 1)
                {
                    hardString = hardString + this.hardNames.get(i) + ":" + this.hardScores.get(i) + ",";
                }
                else
                {
                    hardString = hardString + this.hardNames.get(i) + ":" + this.hardScores.get(i);
                }
            }
        }
        return hardString;
    }

    /**
     * Runs every frame and once from the constructor: it first picks which name dialog, if any, to
     * open, then draws the results screen.
     */
    @Override
    public void render(float delta)
    {
        // At most one of the three branches can match: local only, online only, or both, which
        // uses one combined dialog. isEntering blocks all three while a dialog is open.
        if (this.hasLocalHighScore && !this.hasEnteredLocalName && !this.isEntering && !this.hasOnlineHighScore)
        {
            //enter locally
            this.isEntering = true;
            getLocalTextInput();
        }
        else if (this.hasOnlineHighScore && !this.hasEnteredOnlineName && !this.isEntering && !this.hasLocalHighScore)
        {
            //enter online
            this.isEntering = true;
            getOnlineTextInput();
        }
        else if (this.hasLocalHighScore && this.hasOnlineHighScore && !this.hasEnteredOnlineName && !this
                .hasEnteredLocalName && !this.isEntering)
        {
            this.isEntering = true;
            getBothTextInput();
        }

        // Clearing only the colour buffer is enough here, since the background sprite covers the
        // whole viewport right after.
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        this.camera.update();

        // Uses the camera's combined matrix, so sprites are placed in the 480-wide world units set
        // up in the constructor.
        this.spriteBatch.setProjectionMatrix(this.camera.combined);
        this.spriteBatch.begin();

        //draw background
        this.background.draw(this.spriteBatch);
        this.scoreSprite.draw(this.spriteBatch);
        // Each number is centred on the camera's x by subtracting half its measured width, and
        // drawn at its label sprite's y plus a quarter Y_UNIT.
        this.font.draw(this.spriteBatch, "" + this.score, this.camera.position.x - this.font.getBounds("" + this.score).width / 2f,
                this.scoreSprite.getY() + (assets.Y_UNIT / 4));
        this.powsSavedSprite.draw(this.spriteBatch);
        this.font.draw(this.spriteBatch, "" + this.powsSaved, this.camera.position.x - this.font.getBounds("" + this.powsSaved).width /
                2f, this.powsSavedSprite.getY() + (assets.Y_UNIT / 4));
        this.killsSprite.draw(this.spriteBatch);
        this.font.draw(this.spriteBatch, "" + this.kills, this.camera.position.x - this.font.getBounds("" + this.kills).width /
                        2f,
                this.killsSprite.getY() + (assets.Y_UNIT / 4));
        this.playAgain.draw(this.spriteBatch);
        this.mainMenu.draw(this.spriteBatch);
        this.facebook.draw(this.spriteBatch);
        this.twitter.draw(this.spriteBatch);
        this.spriteBatch.end();
    }

    /**
     * Left empty, so the layout computed in the constructor stays fixed while this screen is
     * shown.
     */
    @Override
    public void resize(int width, int height)
    {

    }

    @Override
    public void show()
    {

    }

    @Override
    public void hide()
    {

    }

    @Override
    public void pause()
    {

    }

    @Override
    public void resume()
    {

    }

    @Override
    public void dispose()
    {
        // Only the font and batch created in the constructor are disposed; the sprites are built
        // from objects held by assets.
        this.font.dispose();
        this.spriteBatch.dispose();
    }
}
