/*
 * Loads two JSON configurations, a module config and a board config, preferring copies cached
 * under the app's files directory and otherwise obtaining and caching fresh text. getConfigModel
 * and getBoardModel try the local file first, fall back to the matching *ByNet method, parse the
 * text with the helper and log what was parsed. For modules, the bundled asset module.json decides
 * the source: only the exact content "{module}" triggers a server request, and any other asset
 * text is used and cached as is. Text is written to disk only after it parses, and the parsed
 * module version is stored in SharedPreferencesDB for the next request.
 */
package com.pelmevex.android.service.impl;

import android.content.Context;
import android.content.res.AssetManager;

import com.pelmevex.android.api.AutogenConfigRestfulApiRequester;
import com.pelmevex.android.base.db.SharedPreferencesDB;
import com.pelmevex.android.base.model.AutogenBoardModel;
import com.pelmevex.android.base.model.AutogenConfigModel;
import com.pelmevex.android.constant.AutogenConfigConstant;
import com.pelmevex.android.service.AutogenConfigService;
import com.pelmevex.android.service.impl.helper.AutogenConfigServiceImplHelper;
import com.brasanix.forum.android.model.BoardModel;
import com.brasanix.forum.android.util.AppUtil;
import com.brasanix.forum.android.util.MCLogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class AutogenConfigServiceImpl implements AutogenConfigService,AutogenConfigConstant{

	private Context context;
	
	private String boardPath;
	
	private String modulePath;
	
	public AutogenConfigServiceImpl(Context context){
		this.context = context;
		// File names such as "module.json" are later appended directly to these paths, so the
		// constants must supply any trailing separator.
		this.modulePath = context.getFilesDir().getAbsolutePath()+MODULE_CONFIG_PATH;
		this.boardPath = context.getFilesDir().getAbsolutePath()+BOARD_CONFIG_PATH;
		File file = new File(modulePath);
		// mkdir creates only the last directory level, so the parent of MODULE_CONFIG_PATH must
		// already exist.
		if(!file.exists()){
			file.mkdir();
		}
	}

	@Override
	public AutogenConfigModel getConfigModel() {
		// The fetch path runs only when the cached file is missing or could not be read.
		String configJSonStr = getModuleModelByLocal();
	
		if(configJSonStr == null){
			configJSonStr = getModuleModelByNet();
		}
		AutogenConfigModel autogenConfigModel = AutogenConfigServiceImplHelper.
			parseJsonToConfigModel(configJSonStr);
		if(autogenConfigModel != null){
			// The stored version is what getModuleModelByNet sends with its next server request.
			SharedPreferencesDB.getInstance(context).setConfigVersion(autogenConfigModel.getVersion());
			
			int length = autogenConfigModel.getModuleList().size();
			for(int i=0;i<length;i++){
				MCLogUtil.i("AutogenConfigServiceImpl", "autogen-module ="+autogenConfigModel.getModuleList().get(i).toString());
			}
		}else{
			// Null means neither the cache nor the fetch produced parseable JSON.
			return null;
		}
		return autogenConfigModel;
	}

	@Override
	public AutogenBoardModel getBoardModel() {
		String boardJSonStr = getBoardModelByLocal();
		if(boardJSonStr == null){
			boardJSonStr = getBoardModelByNet();
		}
		AutogenBoardModel autogenBoardModel = AutogenConfigServiceImplHelper.
			parseJsonToBoardCategoryModel(boardJSonStr);
		if(autogenBoardModel != null){
			Map<String,ArrayList<BoardModel>> boardMap = autogenBoardModel.getBoardMaps();
			Set<String> keys = boardMap.keySet();
			for(String key : keys){
				ArrayList<BoardModel> boards = boardMap.get(key);
				// Categories whose list is null are skipped; only list sizes are logged.
				if(boards != null){
					MCLogUtil.i("AutogenConfigServiceImpl", "autogen-board" +boards.size());
				}
			}
		}else{
			return null;
		}
		return autogenBoardModel;
	}

	@Override
	public String getModuleModelByNet() {
		String moduleJSon = null;
		try {
			moduleJSon = getAssetsConfig();			
			// Any asset content other than the marker, including null when the asset cannot be
			// opened, skips the server request and goes straight to parsing and caching.
			if("{module}".equals(moduleJSon)){
				// On an app upgrade (a stored version code above 0 that is lower than the
				// installed one), cached module files are removed and the config version reset to
				// 0, so the request below is made with version 0.
				if(SharedPreferencesDB.getInstance(context).getCurrentVersionCode() > 0
						&& AppUtil.getVersionCode(context)>SharedPreferencesDB.getInstance(context).getCurrentVersionCode()){
					File file = new File(modulePath);
					if(file.exists()){
						// Only direct children are deleted, which lets the now-empty directory
						// itself be deleted and recreated.
						for (File child : file.listFiles()) {
							child.delete();
						}
						file.delete();
						file.mkdir();
					}
					SharedPreferencesDB.getInstance(context).setConfigVersion(0);
				}
				// Recording the installed version code on every fetch lets the next upgrade be
				// detected; on first run the stored code is 0 and no wipe happens.
				SharedPreferencesDB.getInstance(context).setCurrentVersionCode(AppUtil.getVersionCode(context));
				int version = SharedPreferencesDB.getInstance(context).getConfigVersion();
				moduleJSon = AutogenConfigRestfulApiRequester.getModuleInfo(context,version);	
			}
			AutogenConfigModel configModel = AutogenConfigServiceImplHelper.
					parseJsonToConfigModel(moduleJSon);
			// Text that fails to parse is neither cached nor returned; a failed write is only
			// logged and the text is still returned.
			if(moduleJSon != null && configModel != null){
				FileWriter fileWriter = null;
				try {
					// Append mode false replaces any previous module.json.
					fileWriter =new FileWriter(modulePath+"module.json", false);
					fileWriter.write(moduleJSon);
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					if (fileWriter != null) {
						try {
							fileWriter.flush();
							fileWriter.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}else{
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return moduleJSon;
	}
	
	private String getModuleModelByLocal(){
		String module = null;
		FileInputStream fin = null;
		ByteArrayOutputStream bout = null;
		try {
			File file = new File(modulePath+"module.json");
			if(!file.exists()){
				return null;
			}
			fin = new FileInputStream(file);
			bout = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			// Copies the file in 1024-byte chunks until read reports end of stream with -1.
			while((len = fin.read(buffer)) != -1){
				bout.write(buffer,0,len);
			}
			// Decodes the bytes with the platform default charset.
			module = bout.toString();
			MCLogUtil.i("AutogenConfigServiceImpl", "res = "+module);
		} catch (Exception e) {
			e.printStackTrace();
			// Any read error is treated the same as having no cached copy.
			return null;
		}finally{
			try {
				if(bout != null){
					bout.flush();
					bout.close();
				}
				if(fin != null){
					fin.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return module;
	}
	
	@Override
	public String getBoardModelByNet(){
		String boardJSon = null;
		try {
			// Board data is always requested from the server, with no asset check.
			boardJSon = AutogenConfigRestfulApiRequester.getBoardInfo(context);
			AutogenBoardModel autogenBoardModel = AutogenConfigServiceImplHelper.parseJsonToBoardCategoryModel(boardJSon);

			if(boardJSon != null && autogenBoardModel != null){
				FileWriter fileWriter = null;
				try {
					// Overwrites board.json so the next getBoardModelByLocal returns this text.
					fileWriter = new FileWriter(boardPath+"board.json", false);					
					fileWriter.write(boardJSon);
					} catch (Exception e) {
						e.printStackTrace();
					}finally{
						if (fileWriter != null) {
							try {
								fileWriter.flush();
								fileWriter.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
			}else{
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}		
		return boardJSon;
	}
	
	private String getBoardModelByLocal(){
		String board = null;
		FileInputStream fin = null;
		ByteArrayOutputStream bout = null;
		try {
			File file = new File(boardPath+"board.json");
			if(!file.exists()){
				return null;
			}
			fin = new FileInputStream(file);
			bout = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			while((len = fin.read(buffer)) != -1){
				bout.write(buffer,0,len);
			}
			board = bout.toString();
			MCLogUtil.i("AutogenConfigServiceImpl", "res = "+board);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}finally{
			try {
				if(bout != null){
					bout.flush();
					bout.close();
				}
				if(fin != null){
					fin.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}		
		return board;
	}

	/**
	 * Reads module.json from the assets.
	 */
	private String getAssetsConfig() {
		String result = null;
		InputStream is = null;
		AssetManager mAssetManager = context.getAssets();
		try {
			is = mAssetManager.open("module.json");
			// The buffer is sized by available(); result holds the buffer decoded with the default
			// charset, or stays null if opening fails.
			byte[] buffer = new byte[is.available()];
			while (is.read(buffer) != -1)
				result = new String(buffer);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	@Override
	public AutogenConfigModel getLocalConfigModel() {
		// Never contacts the server: uses the asset text, or the cached module.json when the asset
		// holds the marker.
		String config = getAssetsConfig();
		if ("{module}".equals(config)) {
			config = getModuleModelByLocal();
		}
		
		AutogenConfigModel autogenConfigModel = AutogenConfigServiceImplHelper
				.parseJsonToConfigModel(config);
		if (autogenConfigModel != null) {
			// Records the version exactly as getConfigModel does, so a later fetch asks relative
			// to this config.
			SharedPreferencesDB.getInstance(context).setConfigVersion(
					autogenConfigModel.getVersion());	

			int length = autogenConfigModel.getModuleList().size();
			for (int i = 0; i < length; i++) {
				MCLogUtil.i("AutogenConfigServiceImpl", "autogen-module ="
						+ autogenConfigModel.getModuleList().get(i).toString());
			}
		} else {
			return null;
		}
		return autogenConfigModel;
	}

}
