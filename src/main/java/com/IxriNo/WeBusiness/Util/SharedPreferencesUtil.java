/*
 * Stores, reads and clears simple values in the private "user_data" SharedPreferences file. The
 * typed editor method or getter is chosen from the runtime type of the value or of the default.
 * Writes go through a nested helper that calls Editor.apply through reflection, looked up once
 * when the helper class loads. The helper falls back to the blocking commit when that method is
 * absent or the call fails.
 */
package com.IxriNo.WeBusiness.Util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SharedPreferencesUtil{


	/**
	 * 保存数据的方法，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法
	 * @param context 上下文
	 * @param key SharedPreferences保存数据时的键
	 * @param object SharedPreferences保存数据时的值
	 */
	public static void put(Context context, String key, Object object){
		SharedPreferences sp = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		if(object instanceof String)
			editor.putString(key, (String)object);
		else if(object instanceof Integer){
			editor.putInt(key, (Integer)object);
		}else if (object instanceof Boolean){
			editor.putBoolean(key, (Boolean) object);
		}else if (object instanceof Float){
			editor.putFloat(key, (Float) object);
		}else if (object instanceof Long){
			editor.putLong(key, (Long) object);
		} else
			editor.putString(key, object.toString());
		SharedPreferencesCompat.apply(editor);
	}
	
	/**
	 * 获得保存数据的方法，我们根据默认值的到保存的数据的具体类型，然后调用相对于的方法获取值
	 * @param context
	 * @param key SharedPreferences获取时的键
	 * @param defaultObject SharedPreferences获取时的默认值
	 * @return
	 */
	public static Object get(Context context, String key, Object defaultObject){
		SharedPreferences sp = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
		
		// The default's type picks the getter, so it must match the type stored under the key,
		// since SharedPreferences throws ClassCastException on a mismatch.
		if (defaultObject instanceof String) {
			return sp.getString(key, (String) defaultObject);
		} else if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		}
		
		// A null default, or a default of another type such as Double, yields null.
		return null;
	}
	
	/**
	 * 清除所有数据
	 * @param context
	 */
	public static void clear(Context context){
		SharedPreferences sp = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.clear();
		SharedPreferencesCompat.apply(edit);
	}

	
	
	/**
	 * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
	 *
	 */
	private static class SharedPreferencesCompat {
		/**
		 * Resolved once in the static initializer; null means apply was not found and every write
		 * uses commit.
		 */
		private static final Method sApplyMethod = findApplyMethod();
		
		/**
		 * 反射查找apply的方法
		 * @return
		 */
		private static Method findApplyMethod(){
			try {
				Class clz = SharedPreferences.Editor.class;
				return clz.getMethod("apply");
			} catch (NoSuchMethodException e) {
			}
			
			return null;
		}
		
		/**
		 * 如果找到则使用apply执行，否则使用commit
		 * @param editor
		 */
		public static void apply(SharedPreferences.Editor editor){
			try {
				if(sApplyMethod != null){
					// Any reflection failure skips this return and falls through to commit, so the
					// edit is still saved.
					sApplyMethod.invoke(editor);
					return;
				}
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
			editor.commit();
		}
	}
}
