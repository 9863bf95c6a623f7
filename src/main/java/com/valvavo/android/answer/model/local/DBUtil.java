/*
 * Copies the question database out of a zipped raw resource into the app's databases directory,
 * where DBHelper opens it under the same file name. copyRawDBToApkDb uses isDbFileExists to decide
 * whether to extract, then unzips every entry of the resource into that directory. The directory
 * paths are built once at class load from the package's data directory, which getApplicationDir
 * looks up and caches.
 */
package com.valvavo.android.answer.model.local;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DBUtil {

    /**
     * 答题数据库名
     */
    public static final String QUESTION_DB_NAME = "QuestionDB.db";

    /*=============================zip存放目录=============================*/
    /**
     * 安装目录  /data/data/包名
     */
    public static final String APK_INSTALL_PATH = DBUtil.getApplicationDir(AppApplication.getContext());
    /**
     * 压缩包内 db存放目录
     */
    public static final String APK_DB_PATH = (APK_INSTALL_PATH + File.separator + "databases/");


    /**
     * Cached package lookup. It stays null after a failed lookup, so the next getApplicationDir
     * call tries again.
     */
    private static PackageInfo packInfo;

    /**
     * 检查db文件是否存在且保留
     * 若存在且 overWrite 为 true, 删除该文件并返回 false
     * 若存在且 overWrite 为 false, 返回 true
     * 若不存在, 返回 false
     *
     * @param DbFile db文件
     * @param overWrite 若存在db文件是否删除以便重新解压
     * @return boolean
     */
    private static boolean isDbFileExists(File DbFile, boolean overWrite) {
        boolean isExists = DbFile.exists();
        boolean isCopy = true;
        if (isExists) {
            if (overWrite) {
                DbFile.delete();
                isCopy = false;
            }
        } else {
            isCopy = false;
        }
        return isCopy;
    }

    /**
     * 拷贝raw目录下的zip包到相应的目录下，并解压
     *
     * @param rawResId     res/raw下的resId
     * @param apkDbPath    解压后db存放位置 DBUtil.APK_DB_PATH
     * @param dbFileName   解压后db名 DBUtil.QUESTION_DB_NAME
     * @param overwriteExist    若存在db文件，是否覆盖写
     * @return false 已存在未解压   true 已解压
     * @throws IOException
     */
    public static boolean copyRawDBToApkDb(int rawResId, String apkDbPath, String dbFileName, boolean overwriteExist) throws IOException {
        LogUtil.e("initQuestionData", "apkDbPath = " + apkDbPath);
        File apkDbDir = new File(apkDbPath);

        if (!apkDbDir.exists()) {
            LogUtil.e("initQuestionData", "apkDbPath exists = " + false);
            apkDbDir.mkdirs();
        }

        // The existence check uses this path, but extraction writes each entry under its own name,
        // so dbFileName must match the entry name inside the zip.
        File apkQuestionDbFile = new File(apkDbPath + dbFileName);

        boolean isDbFileExists = isDbFileExists(apkQuestionDbFile, overwriteExist);
        LogUtil.e("initQuestionData", "isDbFileExists = " + isDbFileExists);
        if (!isDbFileExists) {//不存在才拷贝
            // The try-with-resources blocks close every stream even when an IOException is thrown,
            // and that exception then reaches the caller.
            try (InputStream is = AppApplication.getContext().getResources().openRawResource(rawResId);
                 ZipInputStream zipFile = new ZipInputStream(new BufferedInputStream(is))) {
                ZipEntry ze;
                // Every entry in the archive is extracted, not just dbFileName. Each is written to
                // apkDbPath plus its name in the archive, replacing any file already there.
                while ((ze = zipFile.getNextEntry()) != null) {
                    byte[] buf = new byte[2048];
                    try (FileOutputStream fout = new FileOutputStream(apkDbPath + ze.getName());
                         BufferedOutputStream buff = new BufferedOutputStream(fout, 2048)) {
                        int c;
                        // read returns -1 at the end of the current entry, so each output file
                        // gets exactly one entry's bytes.
                        while ((c = zipFile.read(buf, 0, 2048)) != -1) {
                            buff.write(buf, 0, c);
                        }
                        buff.flush();
                    }
                }
            }
        }

        // true means extraction ran, for example on a first launch with no file, or with
        // overwriteExist set. false means an existing file was kept.
        return !isDbFileExists;
    }

    /**
     * 获取安装路径
     *
     * @param ctx
     * @return String
     */
    public static String getApplicationDir(Context ctx) {
        if (null == packInfo) {
            getAppInfo(ctx);
        }
        if ((null != packInfo) && (null != packInfo.applicationInfo)) {
            return packInfo.applicationInfo.dataDir;
        }
        // Empty string when the package lookup failed.
        return "";
    }

    private static void getAppInfo(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        try {
            packInfo = pm.getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
