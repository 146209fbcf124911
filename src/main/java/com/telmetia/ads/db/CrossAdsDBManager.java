/*
 * Stores cross-promotion data in two SQLite tables, one row per promoted app in
 * CrossDao.TABLE_NAME and one row per downloadable media file in CrossFileDao.TABLE_NAME, and
 * reads the file rows back as CrossFilePath objects. Every public data method is synchronized on
 * the manager, fetches a database from the shared CrossAdsOpenHelper, and does nothing when that
 * database reports it is not open. Rows are matched by package name or file name; writes append
 * rows without checking for existing ones, and the deleteAll methods empty a whole table.
 */
package com.telmetia.ads.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telmetia.ads.info.CrossFilePath;
import com.telmetia.ads.info.LocalAdsAppBean;
import com.telmetia.ads.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CrossAdsDBManager {
	/**
	 * Cached instance returned by getInstance; it is built with the first caller's context, and
	 * later contexts are ignored.
	 */
	private static CrossAdsDBManager dbMgr;

	private CrossAdsOpenHelper dbHelper;

	public CrossAdsDBManager(Context context) {
		// Every manager uses the one helper from CrossAdsOpenHelper.getInstance, so separate
		// managers open the same database file.
		dbHelper = CrossAdsOpenHelper.getInstance(context);
	}

	/**
	 * 获得该类的实例
	 * 
	 * @param context
	 */
	public static synchronized CrossAdsDBManager getInstance(Context context) {

		if (dbMgr == null) {
			dbMgr = new CrossAdsDBManager(context);
		}

		return dbMgr;
	}

	/**
	 * 保存交叉推广应用列表
	 * 
	 * @param beans
	 */
	synchronized public void saveCrossAdsContact(List<LocalAdsAppBean> beans) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			// Each bean is inserted as its own statement with no transaction; the feature list
			// must be non-null because it is read outside the try block. SQLiteDatabase.insert
			// returns -1 on a failed insert, which is only logged.
			for (LocalAdsAppBean bean : beans) {
				String packageName = bean.getPackage_name();
				ContentValues values = new ContentValues();
				values.put(CrossDao.COLUMN_PACKAGE_NAME, packageName);
				values.put(CrossDao.COLUMN_MEDIA_TYPE, bean.getFeature_list().getMedia_type());
				values.put(CrossDao.COLUMN_APP_NAME, bean.getName());
				values.put(CrossDao.COLUMN_SCHEME, bean.getScheme());
				values.put(CrossDao.COLUMN_APP_TITLE, bean.getTitle());
				values.put(CrossDao.COLUMN_ANDROID_URL, bean.getAndroid_url());
				values.put(CrossDao.COLUMN_IOS_URL, bean.getIos_url());
				values.put(CrossDao.COLUMN_APP_ICON, bean.getIcon());
				values.put(CrossDao.COLUMN_BANNER, bean.getBanner());
				values.put(CrossDao.COLUMN_DESC, bean.getDesc());
				values.put(CrossDao.COLUMN_COUNT, bean.getMcount());
				// New apps start with the install flag at 0; updateOpenCross sets it to 1.
				values.put(CrossDao.COLIMN_IS_INSTALL, 0);
				try {
					long rtn = db.insert(CrossDao.TABLE_NAME, null, values);
					LogUtil.e("保存广告插件的值  = " + rtn + " // package_name   =   " + packageName + " // values = "
							+ values.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	synchronized public int updateOpenAds(String packageName) {
		int rtn = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			ContentValues values = new ContentValues();
			// Sets the open count to 1 rather than adding to it, on every row with this package;
			// returns the number of rows changed, or 0 when the database is not open.
			values.put(CrossDao.COLUMN_COUNT, 1);
			rtn = db.update(CrossDao.TABLE_NAME, values, CrossDao.COLUMN_PACKAGE_NAME + " = ?",
					new String[] { packageName });
		}
		return rtn;
	}
	
	/**
	 * 保存广告素材文件列表
	 * 
	 * @param beans
	 */
	synchronized public void saveCrossAdsFile(List<LocalAdsAppBean> beans) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			for (LocalAdsAppBean bean : beans) {
				// One file row per media entry, each tagged with the parent bean's media type; an
				// app with three media entries adds three rows.
				for (LocalAdsAppBean.FeatureDownBean b : bean.getFeature_list().getMedia_list()) {
					ContentValues values = new ContentValues();
					values.put(CrossFileDao.COLIMN_IS_FILE_NAME, b.getFile_name());
					values.put(CrossFileDao.COLUMN_MEDIA_TYPE, bean.getFeature_list().getMedia_type());
					values.put(CrossFileDao.COLIMN_IS_FILE_REMOTE_URL, b.getRemote_url());
					values.put(CrossFileDao.COLIMN_IS_FILE_OUT_PATH, b.getFile_path());
					try {
						long rtn = db.insert(CrossFileDao.TABLE_NAME, null, values);
						LogUtil.e("保存素材查看广告后标记  = " + rtn + " // res_name " + bean.getPackage_name() + " // values = "
								+ values.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	synchronized public int updateOpenCross(String packageName) {
		int rtn = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			ContentValues values = new ContentValues();
			values.put(CrossDao.COLIMN_IS_INSTALL, 1);
			rtn = db.update(CrossDao.TABLE_NAME, values, CrossDao.COLUMN_PACKAGE_NAME + " = ?",
					new String[] { packageName });
		}
		return rtn;
	}
	
	synchronized public int updateAds_resName(String res_name, String path) {
		int rtn = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			ContentValues values = new ContentValues();
			// Records the local path of a downloaded file on every row with that file name; the
			// return is the number of rows changed.
			values.put(CrossFileDao.COLIMN_IS_FILE_OUT_PATH, path);
			rtn = db.update(CrossFileDao.TABLE_NAME, values, CrossFileDao.COLIMN_IS_FILE_NAME + " = ?",
					new String[] { res_name });
			LogUtil.e("更新文件本地地址 = " + rtn + "  fileName = " + res_name + " values = " + values);
		}
		return rtn;
	}
	
	/**
	 * 按包名删除记录
	 * 
	 * @param booid
	 */
	synchronized public long deleteAds_Cross(String booid) {
		// -1 means the database was not open; otherwise the result is the deleted row count, 0
		// when no row matches.
		int rtn = -1;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			rtn = db.delete(CrossDao.TABLE_NAME, CrossDao.COLUMN_PACKAGE_NAME + " = ?", new String[] { booid });
			LogUtil.d("删除对应的包名: " + rtn + "  booid = " + booid);
		}
		return rtn;
	}

	/**
	 * 按文件名删除素材文件记录 (the file table holds no package name)
	 * 
	 * @param fileName
	 */
	synchronized public long deleteAds_File(String fileName) {
		int rtn = -1;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			rtn = db.delete(CrossFileDao.TABLE_NAME, CrossFileDao.COLIMN_IS_FILE_NAME + " = ?", new String[] { fileName });
			LogUtil.d("删除对应的文件: " + rtn + "  fileName = " + fileName);
		}
		return rtn;
	}
	
	/**
	 * 用于数据更新删除一次性缓存的数据
	 */
	synchronized public void deleteAllCross() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			// A null where clause deletes every row, and the returned value is the number removed.
			long rtn = db.delete(CrossDao.TABLE_NAME, null, null);
			LogUtil.d("删除保存SchoolFriends刷新的数据 = " + rtn);
		}
	}
	
	/**
	 * 用于数据更新删除一次性缓存的数据
	 */
	synchronized public void deleteAllCrossFile() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			long rtn = db.delete(CrossFileDao.TABLE_NAME, null, null);
			LogUtil.d("删除保存SchoolFriends刷新的数据 = " + rtn);
		}
	}

	/**
	 * 获取本地保存的所有广告素材文件的名字、类型、下载地址和本地路径
	 */
	synchronized public List<CrossFilePath> getLocalAdsFile() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		CrossFilePath path = null;
		List<CrossFilePath> files = new ArrayList<CrossFilePath>();
		try {
			if (db.isOpen()) {
				cursor = db.rawQuery("select * from " + CrossFileDao.TABLE_NAME, null);
				// The getCount check ends the loop at once on an empty result, and the finally
				// block closes the cursor even if a column lookup throws. An empty list comes back
				// when the database is closed or the table is empty.
				while (cursor.getCount() > 0 && cursor.moveToNext()) {
					path = new CrossFilePath();
					String name = cursor.getString(cursor.getColumnIndex(CrossFileDao.COLIMN_IS_FILE_NAME));
					String media_type = cursor.getString(cursor.getColumnIndex(CrossFileDao.COLUMN_MEDIA_TYPE));
					String remote_url = cursor.getString(cursor.getColumnIndex(CrossFileDao.COLIMN_IS_FILE_REMOTE_URL));
					String out_path = cursor.getString(cursor.getColumnIndex(CrossFileDao.COLIMN_IS_FILE_OUT_PATH));
					path.setFile_name(name);
					path.setFile_path(out_path);
					path.setFile_type(media_type);
					path.setFile_url(remote_url);
					files.add(path);
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return files;
	}

	/**
	 * 通过文件名从数据找文件的本地保存路径
	 * 
	 * @param name
	 */
	synchronized public CrossFilePath getLocalAdsFilePath(String name) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		CrossFilePath path = null;
		if (db.isOpen() && db.isOpen()) {
			cursor = db.rawQuery(
					String.format("select * from %s where %s = ? ", CrossFileDao.TABLE_NAME, CrossFileDao.COLIMN_IS_FILE_NAME),
					new String[] { name });
			// If several rows share the file name, each overwrites path, so the last row read is
			// returned; with no match path stays null.
			while (cursor.moveToNext()) {
				path = new CrossFilePath();
				String file_name = cursor.getString(cursor.getColumnIndex(CrossFileDao.COLIMN_IS_FILE_NAME));
				String media_type = cursor.getString(cursor.getColumnIndex(CrossFileDao.COLUMN_MEDIA_TYPE));
				String remote_url = cursor.getString(cursor.getColumnIndex(CrossFileDao.COLIMN_IS_FILE_REMOTE_URL));
				String out_path = cursor.getString(cursor.getColumnIndex(CrossFileDao.COLIMN_IS_FILE_OUT_PATH));
				path.setFile_name(file_name);
				path.setFile_path(out_path);
				path.setFile_type(media_type);
				path.setFile_url(remote_url);
			}
			cursor.close();
		}
		return path;
	}

}
