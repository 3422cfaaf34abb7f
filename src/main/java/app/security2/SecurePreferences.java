/*
 * Declares a key-value store for booleans, ints, longs, strings, floats and string sets, whose
 * getters return the given default.
 */
package app.security2;

import java.util.Set;

 public interface SecurePreferences {
    
    boolean getBoolean(String key, boolean defaultValue);
    
    int getInt(String key, int defaultValue);
    
    long getLong(String key, long defaultValue);
    
    String getString(String key, String defaultValue);
    
    void putBoolean(String key, boolean value);
    
    void putInt(String key, int value);
    
    void putLong(String key, long value);
    
    void putString(String key, String value) ;

    /**
     * Unlike the other put methods, this one takes the value first and the key second.
     */
    void putFloat(float value, String str);

    void remove(String str);

    /** remove under the name its callers use. */
    default void removeKey(String key) {
        // Delegates to remove, so implementers need to provide only remove.
        remove(key);
    }

    Set getStringSet(String key, Set set);

    void putStringSet(String str, Set set);
    
}
