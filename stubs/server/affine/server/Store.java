// Part of the stand-in for the app's backend: its store, tables of rows kept in memory, each row a
// map whose keys are the JSON keys the app reads.
package affine.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final Map<String, Integer> ids = new LinkedHashMap<>();

    /** Forgets everything (each test starts from an empty store). */
    public synchronized void clear() {
        tables.clear();
        ids.clear();
    }

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a row under a new id kept in idKey, and returns the row. */
    public synchronized Map<String, Object> insert(String name, String idKey, Map<String, Object> row) {
        int id = ids.merge(name, 1, Integer::sum);
        row.put(idKey, String.valueOf(id));
        table(name).add(row);
        return row;
    }

    public synchronized List<Map<String, Object>> all(String name, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(name)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    public synchronized Map<String, Object> first(String name, Predicate<Map<String, Object>> test) {
        for (Map<String, Object> row : table(name)) {
            if (test.test(row)) {
                return row;
            }
        }
        return null;
    }

    public synchronized Map<String, Object> byKey(String name, String key, Object value) {
        return first(name, r -> String.valueOf(value).equals(String.valueOf(r.get(key))));
    }

    public synchronized int remove(String name, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> t = table(name);
        int before = t.size();
        t.removeIf(test);
        return before - t.size();
    }

    public static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** One page of a list, pages counted from 1. */
    public static <T> List<T> page(List<T> list, String page, int size) {
        int p = page == null || page.isEmpty() ? 1 : Math.max(1, Integer.parseInt(page));
        int from = Math.min(list.size(), (p - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }
}
