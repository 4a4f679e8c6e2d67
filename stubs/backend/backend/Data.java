package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's data, loaded from the seed folder (stubs/backend/data) and changed by what the
 * app sends:
 * - company.json: the one company (code, names, style, config, feature settings, dashboard, version);
 * - users.json: its users with their passwords;
 * - tables/NAME.json: rows of the app's table NAME (database/table/NAME), one JSON object per row,
 *   keyed by column; the zip endpoints turn them into the SQL inserts the app runs;
 * - files/...: files served at the same path on every host (e.g. files/public/uploads/x.png is
 *   https://client.vendor.example/public/uploads/x.png); uploads are added here too.
 * Keys starting with "_" are the stand-in's own (e.g. "_ts", the second a row was last changed) and
 * never reach the app's SQL.
 */
public final class Data {
    private final File dir;
    private JsonObject company;
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();

    Data(File dir) throws IOException {
        this.dir = dir;
        reset();
    }

    /** Drops every change and reloads the seed files. */
    public synchronized void reset() throws IOException {
        company = read(new File(dir, "company.json")).getAsJsonObject();
        users.clear();
        for (JsonElement user : read(new File(dir, "users.json")).getAsJsonArray()) {
            users.add(user.getAsJsonObject());
        }
        tables.clear();
        File[] seeds = new File(dir, "tables").listFiles();
        if (seeds != null) {
            for (File seed : seeds) {
                if (seed.getName().endsWith(".json")) {
                    String table = seed.getName().substring(0, seed.getName().length() - 5);
                    for (JsonElement row : read(seed).getAsJsonArray()) {
                        rowsOf(table).add(row.getAsJsonObject());
                    }
                }
            }
        }
        files.clear();
        loadFiles(new File(dir, "files"), "");
    }

    public synchronized JsonObject company() {
        return company;
    }

    /** The company whose code this is (case ignored), or null. */
    public synchronized JsonObject company(String comEname) {
        return comEname != null && comEname.equalsIgnoreCase(company.get("com_ename").getAsString()) ? company : null;
    }

    public synchronized List<JsonObject> users() {
        return new ArrayList<>(users);
    }

    /** The user with this account in this company, or null. */
    public synchronized JsonObject user(String comEname, String account) {
        for (JsonObject u : users) {
            if (company(comEname) != null && u.get("account").getAsString().equals(account)) {
                return u;
            }
        }
        return null;
    }

    /** The user with this id in this company, or null. */
    public synchronized JsonObject userById(String comEname, String userId) {
        for (JsonObject u : users) {
            if (company(comEname) != null && u.get("user_id").getAsString().equals(userId)) {
                return u;
            }
        }
        return null;
    }

    /** The rows of a table (the row objects themselves, in a new list). */
    public synchronized List<JsonObject> rows(String table) {
        return new ArrayList<>(rowsOf(table));
    }

    /** The rows of a table that belong to this user: no user_id, user_id 0, or this user's id. */
    public synchronized List<JsonObject> rowsFor(String table, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rowsOf(table)) {
            String owner = row.has("user_id") && !row.get("user_id").isJsonNull() ? row.get("user_id").getAsString() : "0";
            if (owner.equals("0") || owner.equals(userId)) {
                out.add(row);
            }
        }
        return out;
    }

    /** Adds a row to a table, stamped with the current second. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        touch(row);
        rowsOf(table).add(row);
        return row;
    }

    /** Marks a row as changed now (for the by-timestamp endpoints). */
    public synchronized void touch(JsonObject row) {
        row.addProperty("_ts", now());
    }

    /** One more than the largest value of the id column (1 for an empty table). */
    public synchronized int nextId(String table, String idColumn) {
        int max = 0;
        for (JsonObject row : rowsOf(table)) {
            if (row.has(idColumn)) {
                max = Math.max(max, row.get(idColumn).getAsInt());
            }
        }
        return max + 1;
    }

    public synchronized void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    /** The file served at this path, or null. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    /** Seconds since the epoch: the timestamps the app stores and sends back. */
    public static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * The rows as SQL inserts joined by ";", as the app's JsonParser splits and runs them; "" for
     * no rows. The app splits on every ";", so a ";" inside a value is sent as ",".
     */
    public static String sql(String table, List<JsonObject> rows) {
        StringBuilder out = new StringBuilder();
        for (JsonObject row : rows) {
            StringBuilder columns = new StringBuilder();
            StringBuilder values = new StringBuilder();
            for (Map.Entry<String, JsonElement> cell : row.entrySet()) {
                if (cell.getKey().startsWith("_")) {
                    continue;
                }
                if (columns.length() > 0) {
                    columns.append(',');
                    values.append(',');
                }
                columns.append(cell.getKey());
                values.append(literal(cell.getValue()));
            }
            out.append("INSERT INTO ").append(table).append(" (").append(columns).append(") VALUES (").append(values).append(");");
        }
        return out.toString();
    }

    private static String literal(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return "NULL";
        }
        if (value.isJsonPrimitive()) {
            JsonPrimitive p = value.getAsJsonPrimitive();
            if (p.isNumber()) {
                return p.getAsString();
            }
            if (p.isBoolean()) {
                return p.getAsBoolean() ? "1" : "0";
            }
        }
        String text = value.isJsonPrimitive() ? value.getAsString() : value.toString();
        return "'" + text.replace(";", ",").replace("'", "''") + "'";
    }

    private List<JsonObject> rowsOf(String table) {
        List<JsonObject> rows = tables.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(table, rows);
        }
        return rows;
    }

    private void loadFiles(File folder, String path) throws IOException {
        File[] entries = folder.listFiles();
        if (entries == null) {
            return;
        }
        for (File entry : entries) {
            if (entry.isDirectory()) {
                loadFiles(entry, path + "/" + entry.getName());
            } else {
                try (InputStream in = new FileInputStream(entry)) {
                    files.put(path + "/" + entry.getName(), Req.readAll(in));
                }
            }
        }
    }

    private static JsonElement read(File file) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        }
    }
}
