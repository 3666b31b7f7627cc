/*
 * Keeps app settings and cached JSON in one private preferences file, "mc_info.prefs", opened
 * through a package context of the app itself. Callers get a shared instance from getInstance,
 * while newInstance builds a fresh one from the given context and replaces the shared one. Most
 * setters write one key and commit synchronously, and each getter reads its key with its own
 * default. The forum id is copied from the manifest meta-data into the file on first read. The
 * weather city is spread over four keys that setCityModel writes and getCityModel reads back
 * together.
 */
package com.pelmevex.android.base.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.pelmevex.android.base.db.constant.SharedPreferencesDBConstant;
import com.pelmevex.android.weather.model.CityModel;
import com.brasanix.forum.android.util.MCLogUtil;

public class SharedPreferencesDB implements SharedPreferencesDBConstant {
    /**
     * Shared instance, set by getInstance on its first call and overwritten by every newInstance
     * call.
     */
    private static SharedPreferencesDB sharedPreferencesDB = null;
    private SharedPreferences prefs = null;
    /**
     * Used by getForumId for package manager lookups; when built through getInstance it is the
     * application context.
     */
    private Context context;

    private SharedPreferencesDB(final Context context) {
        this.context = context;
        try {
            // Opens the preferences through createPackageContext on the app's own package name; if
            // that lookup throws NameNotFoundException, the stack trace is printed and prefs stays
            // null.
            prefs = context.createPackageContext(context.getPackageName(),
                    Context.CONTEXT_IGNORE_SECURITY).getSharedPreferences(
                    "mc_info.prefs", Context.MODE_PRIVATE);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the shared instance on the first call from the application context, so the singleton
     * does not keep the caller's context; later calls ignore the argument and return the cached
     * instance.
     */
    public static SharedPreferencesDB getInstance(Context context) {
        if (sharedPreferencesDB == null) {
            sharedPreferencesDB = new SharedPreferencesDB(context.getApplicationContext());
        }
        return sharedPreferencesDB;
    }

    /**
     * Builds a new instance from the context exactly as given, not its application context, and
     * replaces the shared one, so later getInstance calls return this instance too.
     */
    public static SharedPreferencesDB newInstance(Context context) {
        sharedPreferencesDB = new SharedPreferencesDB(context);
        return sharedPreferencesDB;
    }

    /**
     * 获取板块社区id
     */
    public int getForumId() {
    	// A stored 0 means not cached yet; the id is then read from the app's manifest meta-data
    	// and written back, so later calls skip the package manager.
    	int forumId = prefs.getInt("mc_forum_id", 0);
    	if(forumId == 0){
    		try {
    			forumId = context.getPackageManager().getApplicationInfo(context.getPackageName(),
    					            PackageManager.GET_META_DATA).metaData.getInt("mc_forum_id");
    			prefs.edit().putInt("mc_forum_id", forumId).commit();
    		} catch (PackageManager.NameNotFoundException e) {
    			// On lookup failure the result is 0 and nothing is stored, so the next call tries
    			// again.
    			forumId = 0;
    		}
    	}
        return forumId;
    }

    /**
     * 保存配置Json字符串
     */
    public void setConfigJson(String jsonStr) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putString("config_json", jsonStr);
        prefsPrivateEditor.commit();
    }

    /**
     * 获取配置Json字符串
     */
    public String getConfigJson() {
        // Returns null when nothing was saved, whereas getAboutJson returns an empty string.
        String jsonStr = prefs.getString("config_json", null);
        return jsonStr;
    }

    /**
     * 保存音乐播放模式
     */
    public void setMusicPlayerModel(String musicPlayerModelFlag, int playerModel) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putInt(musicPlayerModelFlag, playerModel);
        prefsPrivateEditor.commit();
    }

    /**
     * 获取音乐播放模式
     */
    public int getMusicPlayerModel(String musicPlayerModelFlag) {
        // The key comes from the caller, so each flag value keeps its own mode; a flag never saved
        // reads as 1.
        return prefs.getInt(musicPlayerModelFlag, 1);
    }

    /**
     * 保存播放状态
     */
    public void setMusicPlayState(int state) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putInt("music_state", state);
        prefsPrivateEditor.commit();
    }

    /**
     * 获取播放状态
     */
    public int getMusicPlayState() {
        return prefs.getInt("music_state", 0);
    }

    /**
     * 保存关于我们Json字符串
     */
    public void setAboutJson(String jsonStr) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putString("about_json", jsonStr);
        prefsPrivateEditor.commit();
    }

    /**
     * 获取关于我们Json字符串
     */
    public String getAboutJson() {
        String jsonStr = prefs.getString("about_json", "");
        return jsonStr;
    }

    /**
     * 保存天气Json字符串
     */
    public void setWeatherJson(String jsonStr) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putString("weather_json", jsonStr);
        prefsPrivateEditor.commit();
    }

    /**
     * 获取天气Json字符串
     */
    public String getWeatherJson() {
        String jsonStr = prefs.getString("weather_json", null);
        return jsonStr;
    }

    /**
     * 保存版本号
     */
    public void setConfigVersion(int version) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putInt("config_version", version);
        prefsPrivateEditor.commit();
    }

    /**
     * 获取版本号
     */
    public int getConfigVersion() {
        return prefs.getInt("config_version", 0);
    }

    /**
     * 设置当前版本号
     */
    public void setCurrentVersionCode(int version) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putInt("version_code", version);
        prefsPrivateEditor.commit();
    }

    /**
     * 获取版本号
     */
    public int getCurrentVersionCode() {
        int versionCode = prefs.getInt("version_code", 0);
        return versionCode;
    }

    /**
     * 设置快捷键生成标识
     */
    public void setShortcutFlag(int flag){
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putInt("shortcut_flag", flag);
        prefsPrivateEditor.commit();
    }

    /**
     * 获取快捷键生成标识
     */
    public int getShortcutFlag(){
        return prefs.getInt("shortcut_flag", 0);
    }

    /**
     * 保存播放器标识
     */
    public void saveVideoPlayerFlag(int videoFlag) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putInt("video_flag", videoFlag);
        prefsPrivateEditor.commit();
    }

    /**
     * 获得视频播放器标识，未保存时为-1
     */
    public int getVideoPlayerFlag() {
        return prefs.getInt("video_flag", -1);
    }

    /**
     * 保存视频播放apk下载地址
     */
    public void saveVideoPlayerApkUrl(String downloadUrl) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putString("video_download_url", downloadUrl);
        prefsPrivateEditor.commit();
    }

    /**
     * 获得原生视频播放apk下载地址
     */
    public String getVideoApkUrl() {
        return prefs.getString("video_download_url", "");
    }

    /**
     * 保存原生视频播放器版本号
     */
    public void saveVideoPlayerVersion(int videoVersion){
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putInt("video_version", videoVersion);
        prefsPrivateEditor.commit();
    }

    /**
     * 获得原生视频播放器版本号
     */
    public int getVideoPlayerVersion() {
        return prefs.getInt("video_version", 0);
    }

    /*
     * 保存音乐下载数（音乐下载活动）
     */
    public void addMusicDownNum() {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        // Read, increment, write: a stored 2 is written back as 3, and a missing key counts from
        // 0, so the first call stores 1.
        int musicDownNum = prefs.getInt("music_down_num", 0);
        musicDownNum ++;
        prefsPrivateEditor.putInt("music_down_num", musicDownNum);
        prefsPrivateEditor.commit();
    }

    /**
     * 清理音乐下载数量
     */
    public void clearMusicDownNum(){
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putInt("music_down_num", 0);
        prefsPrivateEditor.commit();
    }

    /*
     * 获得音乐下载数（音乐下载活动）
     */
    public int getMusicDownNum() {
        return prefs.getInt("music_down_num", 0);
    }

    
    /**
     * 获得存储的用户定位的城市model
     * @return 未保存城市名称时返回null
     */
    public CityModel getCityModel(){
    	CityModel cityModel = null;
    	// A missing id reads as -1 and missing coordinates parse from "0" to 0.0; only the name
    	// decides whether a model is returned.
    	int cityId = prefs.getInt("weather_city_id", -1);
    	// Coordinates are kept as strings because setCityModel stores the doubles by string
    	// concatenation, e.g. 116.4 is stored as "116.4" and parsed back to 116.4.
    	double longitude = Double.parseDouble(prefs.getString("weather_city_lng", "0"));
    	double latitude = Double.parseDouble(prefs.getString("weather_city_lat", "0"));
    	String cityName = prefs.getString("weather_city_name", null);
    	if(cityName != null) {
    		cityModel = new CityModel();
    		cityModel.setCityId(cityId);
    		cityModel.setCityName(cityName);
    	    cityModel.setLongitude(longitude);
    	    cityModel.setLatitude(latitude);
    	}
    	return cityModel;
    }
    /**
     * 保存天气城市id、名称和经纬度
     */
    public void setCityModel(CityModel cityModel){
    	SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
    	MCLogUtil.e("", "===setCityModel=========" + cityModel.getCityId() + " ==== " + cityModel.getCityName());
    	prefsPrivateEditor.putInt("weather_city_id", cityModel.getCityId());
    	prefsPrivateEditor.putString("weather_city_name", cityModel.getCityName());
    	prefsPrivateEditor.putString("weather_city_lng", cityModel.getLongitude() + "");
    	prefsPrivateEditor.putString("weather_city_lat", cityModel.getLatitude() + "");
    	// All four city keys go through one editor and one commit, so they are applied together.
    	prefsPrivateEditor.commit();
    }

    /**
     * The stored push message list JSON string, null when none is stored.
     */
    public String getPushMsgListJson() {
        return prefs.getString("push_msg_list_json", null);
    }
}
