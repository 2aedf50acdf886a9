package app.callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import model.VideoInfo;

/**
 * Gson TypeToken of the watch-history list, ArrayList<VideoInfo>.
 */
public final class GsonTypeToken extends TypeToken<ArrayList<VideoInfo>> { }
