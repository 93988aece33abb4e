package fgm;

import com.google.gson.Gson;

/** The mod's JSON codec. */
public class GameJson {

    public static final Gson gson = new Gson();
}
