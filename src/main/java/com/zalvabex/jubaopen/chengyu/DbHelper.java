/*
 * Holds one shared xUtils DbManager for the bundled idiom database. The first getInstance call
 * copies the raw database resource into the app's database path and opens it with daoConfig. Any
 * failure there is swallowed and leaves dbManager null; getDbManager then tries to open it again
 * on each call and returns null while that keeps failing.
 */
package com.zalvabex.jubaopen.chengyu;

import com.valvavo.android.answer.model.local.DBUtil;

import org.xutils.DbManager;
import org.xutils.x;

import xx.yc.pridalia.R;

public class DbHelper {
    private static DbHelper instance;
    private DbManager dbManager;
    /**
     * The name here matches the file name the constructor copies to, so getDb opens the copied
     * data.
     */
    DbManager.DaoConfig daoConfig= new DbManager.DaoConfig()
            .setDbName("feichang_cy.db")
                    .setDbVersion(1)
                    .setAllowTransaction(true);

    private DbHelper(){
        try {
            // The copy must come before getDb so the opened file already holds the bundled rows.
            DBUtil.copyRawDBToApkDb(R.raw.feichang_cy, DBUtil.APK_DB_PATH, "feichang_cy.db", false);
            dbManager = x.getDb(daoConfig);
        } catch (Exception e) {
        }
    }

    public static DbHelper getInstance() {
        if(instance==null){
            synchronized (DbHelper.class){
                if(instance==null){
                    instance=new DbHelper();
                }
            }
        }
        return instance;
    }


    public DbManager getDbManager(){
        try {
            if (dbManager == null) {
                dbManager = x.getDb(daoConfig);
            }
        }catch (Exception e){

        }
        return dbManager;

    }

}
