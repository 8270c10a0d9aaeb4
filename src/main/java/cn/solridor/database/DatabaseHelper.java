/*
 * Opens the SQLite file hdhd.db at schema version 1 through ORMLite. On first creation it makes
 * tables for City, HdRpPersonUserInfo and PushEntity. It hands out City and PushEntity DAOs, each
 * created on first request and then cached in a field.
 */
package cn.solridor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.solridor.model.City;
import cn.solridor.model.PushEntity;
import cn.solridor.net.bean.response.HdRpPersonUserInfo;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 基于ormlite的数据库帮助类
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
	private static String databaseFileName() {
		return "hdhd.db";
	}
	
	public DatabaseHelper(Context context) {
		// null is passed as the cursor factory, and 1 as the schema version.
		super(context, databaseFileName(), null, 1);
	}
	
	private Dao<City, Integer> cityDao;
	private Dao<PushEntity, Integer> pushEntityDao;
	
	
	/**
	 * The DAO is built on the first call and the same instance is returned afterwards.
	 */
	public Dao<City, Integer> getCityDao() throws SQLException{
		if (cityDao == null) {
			cityDao = getDao(City.class);
		}
		return cityDao;
	}
	
	public Dao<PushEntity, Integer> getPushEntityDao() throws SQLException{
		if (pushEntityDao == null) {
			pushEntityDao = getDao(PushEntity.class);
		}
		return pushEntityDao;
	}
	
	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			// The tables are created in order, and an exception stops the remaining ones; it is
			// only printed, so creation still counts as finished.
			TableUtils.createTableIfNotExists(connectionSource, City.class);
			TableUtils.createTableIfNotExists(connectionSource, HdRpPersonUserInfo.class);
			TableUtils.createTableIfNotExists(connectionSource, PushEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {

	}
	
}
