/*
 * Manages one "chat" folder under a cache directory and hands out File paths in it for photos,
 * voice clips, locations and business cards. A lazily created singleton holds the context, and
 * ensureFolder runs in the constructor and again at the start of each accessor, rebuilding the
 * folder if it is unset or no longer exists. The base directory is CHAT_CACHEDIR_PATH when that is
 * non-empty, otherwise the external cache directory. The create methods only build paths and never
 * create the files.
 */
package org.sytavik.wbpalmstar.plugin.uexim;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.UUID;

import org.sytavik.wbpalmstar.plugin.uexim.util.LogUtils;

public class ChatFileManager {

	private static ChatFileManager instance=null;
	private Context context=null;
	private File chatFolder=null;

	private ChatFileManager(Context context) {
		// The application context is kept because the singleton lives on after any one caller.
		this.context = context.getApplicationContext();
		ensureFolder();
	}

	/**
	 * Only the first caller's context is used; later calls ignore their argument.
	 */
	public static ChatFileManager getInstance(Context context) {
		if (instance == null) {
			instance = new ChatFileManager(context);
		}
		return instance;
	}
	
	/**
	 * Static and shared by every instance; an empty value selects the default external cache
	 * directory.
	 */
	public static String CHAT_CACHEDIR_PATH = "";
	
	public final static String PHOTO_SUFFIX = ".png";

	public final static String VOICE_SUFFIX = ".amr";
	
	public final static String JPG_SUFFIX = ".jpg";
	
	public final static String CHAT_FOLDER = "chat";
	
	public final static String CHAT_NO_MEDIA = ".nomedia";

	public void setCacheDirPath(String path) {
		CHAT_CACHEDIR_PATH = path;
		// Clearing the folder forces ensureFolder to rebuild it even if the old folder still
		// exists.
		chatFolder = null;
		ensureFolder();
	}
	
	@SuppressLint("NewApi")
	private void ensureFolder(){
		// When the folder is set and exists, the whole block is skipped, so a routine accessor
		// call costs only one exists() check.
		if(chatFolder==null || !chatFolder.exists()){
			File f = null;
			boolean isDefaultCacheDir = TextUtils.isEmpty(CHAT_CACHEDIR_PATH);
			if(!isDefaultCacheDir){
				try {
					//如果外部手动设置了路径。
					f = new File(CHAT_CACHEDIR_PATH);
				}catch (Exception e){
					e.printStackTrace();
				}
			}
			if(f==null){
				f = getExternalCacheDir(context);
			}
			if(f!=null){
				try {
					chatFolder = new File(f, CHAT_FOLDER);
					if(!chatFolder.exists()){
						boolean mkdir = chatFolder.mkdirs();
						// Fallback happens only for a custom path; if the default directory itself
						// cannot be made, nothing more is tried and chatFolder keeps pointing at
						// the missing folder.
						if(!mkdir && !isDefaultCacheDir ){
							//如果是外部手动设置的路径，并且无法创建,则使用默认的路径
							f =getExternalCacheDir(context);
							chatFolder = new File(f, CHAT_FOLDER);
							mkdir = chatFolder.mkdirs();
							if(!mkdir){
								//无法创建
								LogUtils.o("缓存路径创建失败: mkdirs fail");
							}
						}
					}
					// The .nomedia marker tells the Android media scanner to skip this folder; it
					// is added even when the folder already existed.
					File file = new File(chatFolder, CHAT_NO_MEDIA);
					if(!file.exists()){
				        file.createNewFile();
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}else{
				LogUtils.o("缓存路径创建失败: getExternalCacheDir() == null");
			}
		}
	}
	
	
	/**
	 * Uses the platform external cache directory when it is available and non-null; otherwise
	 * builds <external storage root>/Android/data/<package name>/cache/ by hand.
	 */
	private static File getExternalCacheDir(Context context) {
	    // before API level 8
	    // context.getExternalCacheDir() is not available,
	    // so the cache folder is built from the package name.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
	        File file = context.getExternalCacheDir();
        	if(file!=null){
        		return file; 
        	}
	    }
	    File f =null;
	    String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
	    f = new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
	    return f;
	}
	
	public File getChatFolder() {
		ensureFolder();
		return chatFolder;
	}

	public String getChatPath() {
		ensureFolder();
		return chatFolder.getAbsolutePath();
	}
	
	/**
	 * @return 先检查文件夹是否存在
	 */
	public File createSpecificateFile(String fileName) {
		ensureFolder();
		File file = new File(chatFolder, fileName);
		return file;
	}

	/**
	 * @return 先检查文件夹是否存在
	 */
	public File createRandomPhotoFile() {
		ensureFolder();
		File file = new File(chatFolder, getUUString() + PHOTO_SUFFIX);
		return file;
	}

	/**
	 * @return 先检查文件夹是否存在
	 */
	public File createRandomVoiceFile(int duration) {
		ensureFolder();
		StringBuffer sb = new StringBuffer(getUUString());
		// For a duration of 12 this gives "<id>(12).amr", so the duration can be read back from
		// the name.
		sb.append("(").append(duration).append(")").append(VOICE_SUFFIX);
		File file = new File(chatFolder, sb.toString());
		return file;
	}
	
	public File createRandomLocationFile(double lng, double lat) {
		ensureFolder();
		StringBuffer sb = new StringBuffer(getUUString());
		// For lng 116.4 and lat 39.9 the name is "<id>(116.4,39.9).png".
		sb.append("(").append(lng).append(",").append(lat).append(")").append(PHOTO_SUFFIX);
		File file = new File(chatFolder, sb.toString());
		return file;
	}
	
	public File createRandomBizCardFile(String bizcardName) {
		ensureFolder();
		StringBuffer sb = new StringBuffer(getUUString());
		// The card name is placed between the brackets exactly as given.
		sb.append("(").append(bizcardName).append(")").append(PHOTO_SUFFIX);
		File file = new File(chatFolder, sb.toString());
		return file;
	}

	/**
	 * Each call passes a fresh random UUID through IMUtility.getDigestCode, so every generated
	 * file gets its own name.
	 */
	public String getUUString() {
		return IMUtility.getDigestCode(UUID.randomUUID().toString());
	}
	
}
