package backend;

import com.google.gson.JsonObject;

/**
 * Working a task: task/setReadTask marks the user's task read on the server when the app
 * opens it online.
 */
final class TaskWork {
    private TaskWork() {
    }

    static void routes(Backend backend) {
        final Data data = backend.data();
        backend.route(Backend.API + "task/setReadTask", r -> setRead(data, r));
    }

    /** SetReadTaskAPI: com_ename, user_id, task_id: sets task_is_read on that task of the user. */
    static Reply setRead(Data data, Req r) {
        String userId = r.param("user_id");
        if (data.userById(r.param("com_ename"), userId) == null) {
            return Reply.fail("1004", "The user does not exist.");
        }
        for (JsonObject task : data.rowsFor("task", userId)) {
            if (task.get("task_id").getAsString().equals(r.param("task_id"))) {
                synchronized (data) {
                    task.addProperty("task_is_read", 1);
                    data.touch(task);
                }
                return Reply.ok(new JsonObject());
            }
        }
        return Reply.fail("1005", "The task does not exist.");
    }
}
