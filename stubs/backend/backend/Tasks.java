package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Task lists: the completed-task query task/getTaskV6 (check_info.zip) and the task zip
 * task/getTaskZIPV11, which Zips builds once the seed tasks' days are set. A seed task with "_day"
 * (and "_end_day") is dated that many days from today, so the seed keeps its tasks for the coming
 * days and its done ones in the past days.
 */
final class Tasks {
    /** JsonParser.parserGetTaskList: the tables of check_info, each with its online flag (or none). */
    static final String[][] CHECK = {{"task", "task_is_online"}, {"task_checkin", "task_chk_is_online"},
            {"task_message", "task_msg_is_online"}, {"task_img", "task_img_is_online"}, {"task_file", null},
            {"survey_answer", "surv_ans_is_online"}, {"survey_answer_image", "survey_answer_image_is_online"},
            {"survey_answer_file", "surv_ans_file_is_online"}, {"product_expiration", "product_expiration_is_online"},
            {"product_shelves", "product_shelves_is_online"}, {"commodity_answer", "commodity_answer_is_online"}};

    private Tasks() {
    }

    static void routes(Backend backend) {
        final Data data = backend.data();
        backend.route(Backend.API + "task/getTaskZIPV11", r -> {
            days(data);
            return Zips.zip(data, r, "task_info.json", Zips.TASK, true);
        });
        backend.route(Backend.API + "task/getTaskV6", r -> check(data, r));
    }

    /** Dates the seed tasks that carry "_day" / "_end_day" from today. */
    static void days(Data data) {
        synchronized (data) {
            for (JsonObject task : data.rows("task")) {
                if (task.has("_day")) {
                    task.addProperty("task_str_date", LocalDate.now().plusDays(task.get("_day").getAsInt()).toString());
                }
                if (task.has("_end_day")) {
                    task.addProperty("task_end_date", LocalDate.now().plusDays(task.get("_end_day").getAsInt()).toString());
                }
            }
        }
    }

    /**
     * GetTaskAPI: com_ename, user_id, task_tag_id ("a,b,"), search_type (0 all, 1 not done, 2 done),
     * project_id, task_matter_id with surv_id / purchase_order_id (a step the task's process has),
     * each empty for no filter -> the user's started tasks that match, with their check-ins,
     * messages, photos, files and answers, all marked online (*_is_online = 1).
     */
    static Reply check(Data data, Req r) throws Exception {
        String userId = r.param("user_id");
        if (data.userById(r.param("com_ename"), userId) == null) {
            return Reply.zip("check_info.json", Reply.envelope("1004", "The user does not exist.", new JsonObject()));
        }
        days(data);
        String today = LocalDate.now().toString();
        String type = r.param("search_type");
        Set<String> tags = ids(r.param("task_tag_id"));
        Set<String> taskIds = new HashSet<>();
        JsonObject out = new JsonObject();
        synchronized (data) {
            for (JsonObject task : data.rowsFor("task", userId)) {
                boolean done = task.get("task_is_success").getAsInt() == 1;
                if (task.get("task_is_del").getAsInt() == 1 || text(task, "task_str_date").compareTo(today) > 0
                        || "1".equals(type) && done || "2".equals(type) && !done
                        || !tags.isEmpty() && Collections.disjoint(tags, ids(text(task, "task_tag_id")))
                        || !Member.empty(r.param("project_id")) && !r.param("project_id").equals(text(task, "project_id"))
                        || !Member.empty(r.param("task_matter_id")) && !hasStep(data, task, r)) {
                    continue;
                }
                taskIds.add(text(task, "task_id"));
            }
            for (String[] table : CHECK) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject row : data.rows(table[0])) {
                    if (taskIds.contains(text(row, "task_id"))) {
                        JsonObject copy = row.deepCopy();
                        if (table[1] != null) {
                            copy.addProperty(table[1], 1);
                        }
                        rows.add(copy);
                    }
                }
                out.addProperty(table[0], Data.sql(table[0], rows));
            }
        }
        return Reply.zip("check_info.json", Reply.envelope(Reply.OK, "Success", out));
    }

    /** Whether the task's process has the asked step (and its survey or purchase order when given). */
    private static boolean hasStep(Data data, JsonObject task, Req r) {
        for (JsonObject detail : data.rows("task_process_detail")) {
            if (text(detail, "task_proc_id").equals(text(task, "task_proc_id"))
                    && text(detail, "task_matter_id").equals(r.param("task_matter_id"))
                    && (Member.empty(r.param("surv_id")) || text(detail, "surv_id").equals(r.param("surv_id")))
                    && (Member.empty(r.param("purchase_order_id"))
                    || text(detail, "purchase_order_id").equals(r.param("purchase_order_id")))) {
                return true;
            }
        }
        return false;
    }

    /** The ids of a comma list (",4,7," or "4,7"). */
    private static Set<String> ids(String list) {
        Set<String> out = new HashSet<>(Arrays.asList(list == null ? new String[0] : list.split(",")));
        out.remove("");
        return out;
    }

    private static String text(JsonObject row, String column) {
        JsonElement value = row.get(column);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
