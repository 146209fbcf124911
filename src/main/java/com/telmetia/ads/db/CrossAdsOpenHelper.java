/*
 * Lazily creates one SQLiteOpenHelper for the database file "cross_ads.db" and defines its two
 * tables: the promoted-app table from CrossDao column names and the media-file table from
 * CrossFileDao column names. The schema is built in onCreate on first open, and onUpgrade only
 * adds the app title column when it is missing.
 */
package com.telmetia.ads.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telmetia.ads.net.util.LogUtil;

public class CrossAdsOpenHelper extends SQLiteOpenHelper {

	/**
	 * Kept for the life of the process once built; getInstance keeps the context of its first
	 * caller.
	 */
	private static CrossAdsOpenHelper instance;
	/**
	 * Passed to SQLiteOpenHelper as the schema version and also used as the bound in onUpgrade.
	 */
	public static int DATABASE_VERSION = 1;
	private Context mContext = null;
	
	private static String getUserDatabaseName(){
		return "cross_ads.db";
	}
	
	private CrossAdsOpenHelper(Context context) {
		super(context, CrossAdsOpenHelper.getUserDatabaseName(), null, DATABASE_VERSION);
		mContext = context;
	}

	public static CrossAdsOpenHelper getInstance(Context context) {
		if (instance == null) {
			instance = new CrossAdsOpenHelper(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CROSS_TABLE_CREATE);
		
		db.execSQL(FILE_TABLE_CREATE);
	}

	/**
	 * The app table has no key or unique constraint, so repeated inserts of the same package add
	 * duplicate rows; it also carries the three file columns named by CrossFileDao.
	 */
	private static final String CROSS_TABLE_CREATE = "CREATE TABLE " + CrossDao.TABLE_NAME + " ("
			+ CrossDao.COLUMN_PACKAGE_NAME + " TEXT, " + CrossDao.COLUMN_MEDIA_TYPE + " TEXT, "
			+ CrossDao.COLUMN_SCHEME + " TEXT, "
			+ CrossDao.COLUMN_APP_NAME + " TEXT, "
			+ CrossDao.COLUMN_APP_TITLE + " TEXT, "
			+ CrossDao.COLUMN_ANDROID_URL + " TEXT, "
			+ CrossDao.COLUMN_IOS_URL + " TEXT, "
			+ CrossDao.COLUMN_APP_ICON + " TEXT, "
			+ CrossDao.COLUMN_BANNER + " TEXT, "
			+ CrossDao.COLUMN_DESC + " TEXT, "
			+ CrossFileDao.COLIMN_IS_FILE_REMOTE_URL + " TEXT, "
			+ CrossFileDao.COLIMN_IS_FILE_NAME + " TEXT, "
			// 点击个数
			+ CrossDao.COLUMN_COUNT + " INT, "
			// 是否安装以及使用
			+ CrossDao.COLIMN_IS_INSTALL + " INT, "
			+ CrossFileDao.COLIMN_IS_FILE_OUT_PATH + " TEXT "
			
			+ ");";
	
	private static final String FILE_TABLE_CREATE = "CREATE TABLE " + CrossFileDao.TABLE_NAME + " ("
			+ CrossFileDao.COLUMN_MEDIA_TYPE + " TEXT, " + CrossFileDao.COLIMN_IS_FILE_NAME + " TEXT, "
			+ CrossFileDao.COLIMN_IS_FILE_REMOTE_URL + " TEXT, "
			+ CrossFileDao.COLIMN_IS_FILE_OUT_PATH + " TEXT "
			+ ");";

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The guard compares against the current version constant, and the column check keeps the
		// ALTER from failing on a table that already has app_title.
		if (oldVersion < DATABASE_VERSION) {
			if (!checkColumnExists(db, CrossDao.TABLE_NAME, CrossDao.COLUMN_APP_TITLE)) {
				db.execSQL("ALTER TABLE " + CrossDao.TABLE_NAME + " ADD COLUMN " + CrossDao.COLUMN_APP_TITLE
						+ " TEXT ;");
			}
		}
	}
	
	private boolean checkColumnExists(SQLiteDatabase db, String tableName, String columnName) {
		boolean result = false;
		Cursor cursor = null;
		try {
			// Matches by substring against the stored CREATE text, so any table whose SQL contains
			// the column name counts as having it; errors are logged and reported as false.
			cursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?", new String[] { tableName,
					"%" + columnName + "%" });
			if (null != cursor && cursor.moveToFirst()) {
				result = true;
			}
		} catch (Exception e) {
			LogUtil.e("checkColumnExists..." + e.getMessage());
		} finally {
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return result;
	}


}
