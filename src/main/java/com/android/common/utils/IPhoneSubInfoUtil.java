/*
 * Gathers the phone's device identifiers (IMEI or MEID) and subscriber identifiers (IMSI) by
 * trying several sources in turn: the public TelephonyManager, per-slot system services reached
 * through reflection on ServiceManager, and multi-SIM classes loaded by name. Every source feeds
 * one map keyed by device id with the subscriber id as its value, so an id found by several routes
 * appears once. The public helpers each rebuild that map with a fresh getMap call and then return
 * its keys, its values, a sorted comma-joined string or the smallest id. getImeiAndSaveSharedFile
 * also keeps the smallest id in a hidden file under external storage and prefers that stored value
 * on later calls.
 */
package com.android.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 获取所有的imei
 */
public class IPhoneSubInfoUtil {
	public static final String TAG = "IPhoneSubInfoUtil";

	/**
	 * Runs four independent probes, each in its own try block, so an exception in one (a missing
	 * class, a SecurityException, or a NullPointerException from invoking a method that getMethod
	 * returned as null) ends only that probe. Only the first probe checks READ_PHONE_STATE itself.
	 * The result is never null but may be empty.
	 */
	public static Map<String, String> getMap(Context context) {
		long t = System.currentTimeMillis();
		Map<String, String> map = new HashMap<String, String>();
		TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		{
			try {
				if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
					String imei = mTelephonyManager.getDeviceId();
					String imsi = mTelephonyManager.getSubscriberId();
					if (!TextUtils.isEmpty(imei)) {
						updateMap("API", map, imei, imsi);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		{
			try {
				List<Object> lst = new ArrayList<Object>();
				Class ServiceManagerClass = Class.forName("android.os.ServiceManager");
				// getMethod returns null for an absent method, and invoking null throws a
				// NullPointerException that the catch below absorbs, ending this probe.
				Method listServices = getMethod(ServiceManagerClass, "listServices", null);
				Method getService = getMethod(ServiceManagerClass, "getService", String.class);
				Class IPhoneSubInfoStubClass = Class.forName("com.android.internal.telephony.IPhoneSubInfo$Stub");
				Method asInterface = getMethod(IPhoneSubInfoStubClass, "asInterface", IBinder.class);
				String services[] = (String[])listServices.invoke(null);
				for (String service : services) {
					// Takes every registered service whose name contains "iphonesubinfo", for
					// example "iphonesubinfo" and "iphonesubinfo2", and wraps each binder as an
					// IPhoneSubInfo proxy.
					if (service != null && service.contains("iphonesubinfo")) {
						lst.add(asInterface.invoke(null, getService.invoke(null, service)));
					}
				}
				//extra support
				if (lst.size() < 1) {
					// Used only when the listing matched nothing; names that getService cannot
					// resolve return a null binder and are skipped.
					String simIds[] = {"iphonesubinfo", "iphonesubinfo1", "iphonesubinfo2", "iphonesubinfo3", "iphonesubinfo4", "iphonesubinfo5"};
					for (int i = 0; i < simIds.length; i++) {
						IBinder binder = (IBinder)getService.invoke(null, simIds[i]);
						if (binder != null) {
							lst.add(asInterface.invoke(null, binder));
						}
					}
				}
				Class IPhoneSubInfoClass = Class.forName("com.android.internal.telephony.IPhoneSubInfo");
				Method getDeviceId = getMethod(IPhoneSubInfoClass, "getDeviceId", null);
				Method getSubscriberId = getMethod(IPhoneSubInfoClass, "getSubscriberId", null);
				// The dual-SIM lookups may return null, and the null check before the slot loop
				// then skips that loop rather than failing the probe.
				Method getDeviceIdGemini = getMethod(IPhoneSubInfoClass, "getDualDeviceId",int.class);
				Method getSubscriberIdGemini = getMethod(IPhoneSubInfoClass, "getDualSubscriberId",int.class);
				for (Object obj : lst) {
					String imei = (String)getDeviceId.invoke(obj);
					String imsi = (String)getSubscriberId.invoke(obj);
					if (!TextUtils.isEmpty(imei)) {
						updateMap("IPhoneSubInfo.getMethod", map, imei, imsi);
					}
					//双卡
					if ((null != getDeviceIdGemini) && (null != getSubscriberIdGemini)) {
						// Queries slots 0 through 4 on each service object; an exception from any
						// slot leaves the loop and also skips the remaining service objects.
						for (int i = 0; i < 5; i++) {
							imei = (String) getDeviceIdGemini.invoke(obj,i);
							imsi = (String) getSubscriberIdGemini.invoke(obj,i);
							if(imei!=null && imei.length()>0)
								updateMap("IPhoneSubInfo.getDualMethod", map, imei, imsi);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		{
			try {
				// MSimTelephonyManager
				Class MSimTelephonyManager = Class.forName("android.telephony.MSimTelephonyManager");
				// On devices without this class, Class.forName throws ClassNotFoundException and
				// this probe adds nothing.
				Method getDefaultMethod = getMethod(MSimTelephonyManager, "getDefault", null);
				Method getPhoneCountMethod = getMethod(MSimTelephonyManager, "getPhoneCount",null);
				Method getDeviceIdMethod = getMethod(MSimTelephonyManager, "getDeviceId", int.class);
				Method getSubscriberIdMethod = getMethod(MSimTelephonyManager, "getSubscriberId",int.class);
				Object telephony = getDefaultMethod.invoke(null);
				// getPhoneCount sets how many slot indexes are queried, starting at 0.
				int numPhones =  ((Integer)getPhoneCountMethod.invoke(telephony)).intValue();
				for (int i = 0; i < numPhones; i++) {
					String imei = (String) getDeviceIdMethod.invoke(telephony,i);
					String imsi = (String) getSubscriberIdMethod.invoke(telephony,i);
					if(!TextUtils.isEmpty(imei)) {
						updateMap("MSimTelephonyManager", map, imei, imsi);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		//sdk>20
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
			// Runs only above API 20 (KITKAT_WATCH), calling TelephonyManager's getDefault,
			// getPhoneCount and slot-indexed getters through reflection.
			try {
				Class telephonyManagerClass = Class.forName("android.telephony.TelephonyManager");
				Method getDefaultMethod= getMethod(telephonyManagerClass, "getDefault", null);
				Method getPhoneCountMethod = getMethod(telephonyManagerClass, "getPhoneCount",null);
				Method getDeviceIdMethod = getMethod(telephonyManagerClass, "getDeviceId", int.class);
				Method getSubscriberIdMethod = getMethod(telephonyManagerClass, "getSubscriberId",int.class);

				Object telephony = getDefaultMethod.invoke(null);
				int num = (Integer)getPhoneCountMethod.invoke(telephony);

				for(int i=0;i<num;i++) {
					String deviceId = (String) getDeviceIdMethod.invoke(telephony,i);
					String imsi = (String) getSubscriberIdMethod.invoke(telephony,i);
					if(!TextUtils.isEmpty(deviceId)) {
						updateMap("SDK_INT>20", map, deviceId, imsi);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return map;
	}
	/**
	 * Stores imsi under imei unless that key already holds a non-empty value, so the first
	 * non-empty IMSI wins and an empty one can be replaced later. Example: ("X", null) then ("X",
	 * "Y") gives X→Y; a later ("X", "Z") keeps Y.
	 */
	private static void updateMap(String from, Map<String, String> map, String imei, String imsi) {
		if (!map.containsKey(imei) || TextUtils.isEmpty(map.get(imei))) {
			map.put(imei, imsi);
		}
	}

	/**
	 * Looks up a public method, inherited ones included, with no parameters when c is null or one
	 * parameter of type c, and returns null instead of throwing NoSuchMethodException.
	 */
	private static Method getMethod(Class<?> clazz, String methodName, Class<?> c) {
		if (c == null) {
			try {
				return clazz.getMethod(methodName);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
				return null;
			}
		} else {
			try {
				return clazz.getMethod(methodName, c);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
				return null;
			}
		}
		}

	/**
	 * Keys come out in HashMap iteration order, and each call reruns every probe.
	 */
	public static List<String> getImeiList(Context context) {
		List<String> list = new ArrayList<String>();
		Map<String, String> map = IPhoneSubInfoUtil.getMap(context);
		for (Map.Entry<String, String> i : map.entrySet()) {
			list.add(i.getKey());
		}
		return list;
	}
	/**
	 * Values may be null where no IMSI was found. This list and getImeiList come from separate
	 * getMap calls, so pairing them by index relies on both calls producing the same map.
	 */
	public static List<String> getImsiList(Context context) {
		List<String> list = new ArrayList<String>();
		Map<String, String> map = IPhoneSubInfoUtil.getMap(context);
		for (Map.Entry<String, String> i : map.entrySet()) {
			list.add(i.getValue());
		}
		return list;
	}
	/**
	 * Adds ids from IMEIUtil (the newer-API id, slot 0 and 1 IMEIs, slot 0 MEID) to the map keys,
	 * skipping empty and already-present ones, then sorts case-insensitively and joins with
	 * commas. Example: keys {"B", "a"} plus an imeiOne of "c" give "a,B,c".
	 */
	public static String getAllImei(Context context) {
		List<String> list = new ArrayList<String>();
		Map<String, String> map = IPhoneSubInfoUtil.getMap(context);
		for (Map.Entry<String, String> i : map.entrySet()) {
			// Writing the text "null" keeps null out of the list, since the comparator below calls
			// compareToIgnoreCase on its entries.
			if(i.getKey()==null) {
				list.add("null");
			}
			else {
				list.add(i.getKey());
			}
		}
		String imeiOneNew = IMEIUtil.getImeiNew(context);
		if (!android.text.TextUtils.isEmpty(imeiOneNew) && !list.contains(imeiOneNew)) {
			list.add(imeiOneNew);
		}
		String imeiOne = IMEIUtil.getImeiOnly(context,0);
		if (!android.text.TextUtils.isEmpty(imeiOne) && !list.contains(imeiOne)) {
			list.add(imeiOne);
		}
		String imeiTwo = IMEIUtil.getImeiOnly(context,1);
		if (!android.text.TextUtils.isEmpty(imeiTwo) && !list.contains(imeiTwo)) {
			list.add(imeiTwo);
		}

		String meidOne = IMEIUtil.getMeidOnly(context,0);
		if (!android.text.TextUtils.isEmpty(meidOne) && !list.contains(meidOne)) {
			list.add(meidOne);
		}
		Collections.sort(list, new Comparator<String>() {

			@Override
			public int compare(String lhs, String rhs) {
				return lhs.compareToIgnoreCase(rhs);
			}

		});
		StringBuilder imeis = new StringBuilder();
		// The flag puts a comma only between entries; an empty list yields "".
		boolean first = true;
		for (String i : list) {
			if (!first) {
				imeis.append(",");
			}
			imeis.append(i);
			first = false;
		}
		return imeis.toString();
	}
	/**
	 * Choosing the case-insensitively smallest key gives the same answer whatever the hash order;
	 * returns null when no id was found.
	 */
	public static String getSmallestImei(Context context) {
		Map<String, String> map = IPhoneSubInfoUtil.getMap(context);
		StringBuilder answer = null;
		for (Map.Entry<String, String> i : map.entrySet()) {
			if (answer == null) {
				answer = new StringBuilder(i.getKey());
			}
			else if (i.getKey().compareToIgnoreCase(answer.toString()) < 0) {
				answer = new StringBuilder(i.getKey());
			}
		}
		return answer == null ? null : answer.toString();
	}
	/**
	 * Synchronized on the class, so concurrent callers do not interleave reads and writes of the
	 * file. Without READ_EXTERNAL_STORAGE the smallest id is computed on every call. Otherwise a
	 * non-empty value in Android/.agguser under the external storage root takes priority over
	 * fresh probes, and an absent or empty file is filled with the computed id when that id is
	 * non-empty.
	 */
	public synchronized static String getImeiAndSaveSharedFile(Context context){
		String imei = null;
		try {
			if (!IMEIUtil.checkPermission(context, "android.permission.READ_EXTERNAL_STORAGE")) {
				imei = getSmallestImei(context);
			} else {
				String docPath = Environment.getExternalStorageDirectory() + "/" + "Android" + "/";
				File file = new File(docPath);
				// The mkdirs result is not checked; a failed directory or write surfaces as an
				// exception caught below.
				if (!file.exists()) {
					file.mkdirs();
				}

				File file2 = new File(docPath + ".agguser");
				if (file2.exists()) {
					try {
						imei = FileUtil.readFile(docPath, ".agguser");
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (StringUtils.isEmpty(imei)) {
						imei = getSmallestImei(context);
						if (!StringUtils.isEmpty(imei)) {
							// This write has no try of its own, so an exception jumps to the outer
							// catch, but imei already holds the computed id and is still returned.
							FileUtil.writeFile(docPath, ".agguser", imei);
						}
					}
				} else {
					imei = getSmallestImei(context);
					try {
						if (!StringUtils.isEmpty(imei)) {
							FileUtil.writeFile(docPath, ".agguser", imei);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

        return imei;
    }

	/**
	 * Duplicates are kept, so two ids with no IMSI give "null,null"; the order is case-insensitive
	 * like getAllImei.
	 */
	public static String getAllImsi(Context context) {

		List<String> list = new ArrayList<String>();
		Map<String, String> map = IPhoneSubInfoUtil.getMap(context);
		for (Map.Entry<String, String> i : map.entrySet()) {
			if(i.getValue()==null) {
				list.add("null");
			}
			else {
				list.add(i.getValue());
			}
		}
		Collections.sort(list, new Comparator<String>() {
			@Override
			public int compare(String lhs, String rhs) {
				return lhs.compareToIgnoreCase(rhs);
			}

		});
		StringBuilder imsis = new StringBuilder();
		boolean first = true;
		for (String i : list) {
			if (!first) {
				imsis.append(",");
			}
			imsis.append(i);
			first = false;
		}

		return imsis.toString();
	}



	public static String getPattern() {
		// Joins manufacturer, model and release with "|" and then removes every space.
		String pattern = Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE;
		return pattern.replace(" ", "");
	}

	/**
	 * 获取更多的imei、imsi
	 * Collect GEMINI (IMEI, IMSI)
	 *
	 */
	static Map<String, String> collectGeminiIds(Context context) {

		// Makes two attempts, both using the slot numbers in Phone.GEMINI_SIM_1 and GEMINI_SIM_2:
		// the first calls TelephonyManager's declared getDeviceIdGemini and getSubscriberIdGemini,
		// the second gets a per-slot manager from getDefault(int). Both merge through updateMap,
		// and a failure skips only its own attempt. getMap does not call this method.
		Map<String, String> map = new HashMap<String, String>();
		TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Class phoneConst =
				Class.forName("com.android.internal.telephony.Phone");

			Field gemini_simid_field = phoneConst.getField("GEMINI_SIM_1");
			gemini_simid_field.setAccessible(true);
			int gemini_simid = ((Integer) gemini_simid_field.get(null))
				.intValue();

			Field gemini_simid_field2 = phoneConst
				.getField("GEMINI_SIM_2");
			gemini_simid_field2.setAccessible(true);
			int gemini_simid2 = ((Integer) gemini_simid_field2.get(null))
				.intValue();


			Method mtd_imei = TelephonyManager.class.getDeclaredMethod(
				"getDeviceIdGemini", new Class[] { int.class });

			String imei1 = (String) mtd_imei.invoke(mTelephonyManager,
				new Object[] { gemini_simid });
			String imei2 = (String) mtd_imei.invoke(mTelephonyManager,
				new Object[] { gemini_simid2 });

			Method mtd_imsi = TelephonyManager.class.getDeclaredMethod(
				"getSubscriberIdGemini", new Class[] { int.class });

			String imsi1 = (String) mtd_imsi.invoke(mTelephonyManager,
				new Object[] { gemini_simid });
			String imsi2 = (String) mtd_imsi.invoke(mTelephonyManager,
				new Object[] { gemini_simid2 });
			if (!TextUtils.isEmpty(imei1)) {
				updateMap("MTK1", map, imei1, imsi1);
			}
			if(!TextUtils.isEmpty(imei2)) {
				updateMap("MTK1", map, imei2, imsi2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			Class phoneConst =
				Class.forName("com.android.internal.telephony.Phone");

			Field gemini_simid_field = phoneConst.getField("GEMINI_SIM_1");
			gemini_simid_field.setAccessible(true);
			int gemini_simid = ((Integer) gemini_simid_field.get(null))
				.intValue();

			Field gemini_simid_field2 = phoneConst
				.getField("GEMINI_SIM_2");
			gemini_simid_field2.setAccessible(true);
			int gemini_simid2 = ((Integer) gemini_simid_field2.get(null))
				.intValue();


			Method mtd_getDefault = TelephonyManager.class.getMethod(
				"getDefault", new Class[] { int.class });

			// getDefault(int) returns a separate manager per slot, and the plain getDeviceId and
			// getSubscriberId calls on it then read that slot.
			TelephonyManager mTelephonyManager0 = (TelephonyManager) mtd_getDefault.invoke(mTelephonyManager,
				new Object[] { gemini_simid });
			TelephonyManager mTelephonyManager1 = (TelephonyManager) mtd_getDefault.invoke(mTelephonyManager,
				new Object[] { gemini_simid2 });

			String imei1 = mTelephonyManager0.getDeviceId();
			String imei2 = mTelephonyManager1.getDeviceId();

			String imsi1 = mTelephonyManager0.getSubscriberId();
			String imsi2 = mTelephonyManager1.getSubscriberId();

			if (!TextUtils.isEmpty(imei1)) {
				updateMap("MTK2", map, imei1, imsi1);
			}
			if(!TextUtils.isEmpty(imei2)) {
				updateMap("MTK2", map, imei2, imsi2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}
	/**
	 * Returns the default subscriber's IMSI in upper case under the default locale, or null when
	 * permission is missing, no telephony service exists, no IMSI is available or a call throws.
	 */
	public static String getUserIMSI(Context context)
	{
		if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			return null;
		}
		try {
			TelephonyManager mTelephonyManager1 = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (null == mTelephonyManager1) return null;
			String imsi = mTelephonyManager1.getSubscriberId();
			if (null != imsi) {
				return imsi.toUpperCase(Locale.getDefault());
			}
		} catch (Exception e) // May be a "no permission" exception
		{
			e.printStackTrace();
		}
		return null;
	}
}
