/*
 * Static helpers over the ORMLite DAOs held by MyApp.dbHelper, for reading and writing City and
 * PushEntity rows. The query methods catch SQLException, print it, and return an empty list
 * instead of throwing. The write and delete methods return false on failure. saveCities groups its
 * inserts under a savepoint on a connection over MyApp.instance.database, so a failing batch is
 * rolled back as a whole.
 */
package cn.solridor.database;

import android.content.Context;

import cn.solridor.application.MyApp;
import cn.solridor.model.City;
import cn.solridor.model.PushEntity;
import cn.solridor.utils.HdUtils;

import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppDataCleaner {
	/**
	 * 获取所有城市
	 */
	public static ArrayList<City> getAllCities(){
		ArrayList<City> cities = new ArrayList<City>();
		try {
			cities = (ArrayList<City>) MyApp.dbHelper.getCityDao().queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return cities;
	}

	/**
	 * 查询历史推送
	 */
	public static List<PushEntity> getPushEntities(Context context) {
		List<PushEntity> list = new ArrayList<PushEntity>();
		HdUtils.getUserName(context);
		try {
			list = MyApp.dbHelper.getPushEntityDao().queryForAll();
			// Reverses, in place, the order in which queryForAll returned the rows.
			Collections.reverse(list);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * 保存推送信息
	 */
	public static boolean savePushEntity(PushEntity entity){
		try {
			// createIfNotExists skips an entity whose id already exists, so saving the same push
			// twice is not an error.
			MyApp.dbHelper.getPushEntityDao().createIfNotExists(entity);
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	/**
	 * 批量保存城市信息
	 */
	public static boolean saveCities(ArrayList<City> cities) {
		try {
			Dao<City, Integer> cityDao = MyApp.dbHelper.getCityDao();
			// The savepoint name is the current time in milliseconds, as text.
			String savepointName = System.currentTimeMillis()+"";
			AndroidDatabaseConnection conn = new AndroidDatabaseConnection(
					MyApp.instance.database, true);
			Savepoint savePoint = conn.setSavePoint(savepointName);
			try {
				// Autocommit is turned off so the inserts are held until the commit below.
				cityDao.setAutoCommit(conn, false);
				int size = cities.size();
				for (int i = 0; i < size; i++) {
					cityDao.createIfNotExists(cities.get(i));
				}
				conn.commit(savePoint);
				return true;
			} catch (SQLException e) {
				// Any insert failure undoes every row added since the savepoint, and the method
				// falls through to return false.
				conn.rollback(savePoint);
				e.printStackTrace();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * 获取所有热门城市
	 */
	public static List<City> getHotCities() {
		List<City> cities = new ArrayList<City>();
		try {
			Dao<City, Integer> cityDao = MyApp.dbHelper.getCityDao();
			QueryBuilder<City, Integer> qb = cityDao.queryBuilder();
			// Matches rows whose hot column equals the string "1".
			qb.where().eq("hot", "1");
			cities = cityDao.query(qb.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return cities;
	}
	/**
	 * 删除所有推送信息
	 */
	public static boolean deletePushEntities(Context context) {
		try {
			Dao<PushEntity, Integer> pushDao = MyApp.dbHelper.getPushEntityDao();
			// Deletes exactly the rows that getPushEntities loaded; an empty list skips the delete
			// call.
			List<PushEntity> pushEntities = getPushEntities(context);
			if (pushEntities!=null && pushEntities.size()>0) {
				pushDao.delete(pushEntities);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
}
