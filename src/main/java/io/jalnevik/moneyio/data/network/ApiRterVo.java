/*
 * Holds a map from String keys to ApiRterDetailVo values, marked @Keep so that code shrinking
 * keeps the class and its members. Each Object-typed override that takes a key or value checks the
 * argument's runtime type first. A matching argument goes to a typed overload that calls the
 * HashMap implementation through super; any other argument returns false, null or the given
 * default without a lookup. entrySet, keySet, values and size go through getEntries, getKeys,
 * getValues and getSize, which also call super.
 */
package io.jalnevik.moneyio.data.network;

import androidx.annotation.Keep;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@Keep
public final class ApiRterVo extends HashMap<String, ApiRterDetailVo> {
    /**
     * Calls super rather than the Object override. That override casts back to this overload, so
     * calling it here would recurse forever.
     */
    public boolean containsKey(String str) {
        return super.containsKey(str);
    }

    public boolean containsValue(ApiRterDetailVo apiRterDetailVo) {
        return super.containsValue(apiRterDetailVo);
    }

    public Set getEntries() {
        return super.entrySet();
    }

    public ApiRterDetailVo get(String str) {
        return (ApiRterDetailVo) super.get(str);
    }

    public Set getKeys() {
        return super.keySet();
    }

    public int getSize() {
        return super.size();
    }

    public Collection getValues() {
        return super.values();
    }

    public ApiRterDetailVo remove(String str) {
        return (ApiRterDetailVo) super.remove((Object) str);
    }

    public boolean remove(String str, ApiRterDetailVo apiRterDetailVo) {
        return super.remove((Object) str, (Object) apiRterDetailVo);
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final boolean containsKey(Object obj) {
        // A null key is not a String, so containsKey(null) is false even when the map holds an
        // entry under a null key. get and remove treat a null key the same way and return null.
        if (obj instanceof String) {
            return containsKey((String) obj);
        }
        return false;
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final boolean containsValue(Object obj) {
        if (obj instanceof ApiRterDetailVo) {
            return containsValue((ApiRterDetailVo) obj);
        }
        return false;
    }

    @Override // java.util.HashMap
    public final Set<Map.Entry<String, ApiRterDetailVo>> entrySet() {
        return getEntries();
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final ApiRterDetailVo get(Object obj) {
        if (obj instanceof String) {
            return get((String) obj);
        }
        return null;
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final Set<String> keySet() {
        return getKeys();
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final ApiRterDetailVo remove(Object obj) {
        if (obj instanceof String) {
            return remove((String) obj);
        }
        return null;
    }

    @Override // java.util.AbstractMap
    public final int size() {
        return getSize();
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final Collection<ApiRterDetailVo> values() {
        return getValues();
    }

    public ApiRterDetailVo getOrDefault(String str, ApiRterDetailVo apiRterDetailVo) {
        return (ApiRterDetailVo) super.getOrDefault((Object) str, apiRterDetailVo);
    }

    @Override // java.util.HashMap, java.util.Map
    public final ApiRterDetailVo getOrDefault(Object obj, ApiRterDetailVo apiRterDetailVo) {
        // A key of another type returns the default with no lookup; for example, getOrDefault(5,
        // d) returns d.
        if (!(obj instanceof String)) {
            return apiRterDetailVo;
        }
        return getOrDefault((String) obj, apiRterDetailVo);
    }

    @Override // java.util.HashMap, java.util.Map
    public final boolean remove(Object obj, Object obj2) {
        // Nothing is removed unless the key is a String and the value is an ApiRterDetailVo, so a
        // null value never matches.
        if ((obj instanceof String) && (obj2 instanceof ApiRterDetailVo)) {
            return remove((String) obj, (ApiRterDetailVo) obj2);
        }
        return false;
    }
}
