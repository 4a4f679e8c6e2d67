package backend;

import com.google.gson.JsonObject;

/**
 * Member endpoints: log in (checks company, account and password against the seed users), log out,
 * and the user's push settings (get/set).
 */
final class Member {
    private Member() {
    }

    static void routes(Backend backend) {
        final Data data = backend.data();
        backend.route(Backend.API + "member/memberLogin", r -> login(data, r));
        backend.route(Backend.API + "member/memberLogout", r -> logout(data, r));
        backend.route(Backend.API + "member/getUserInfo", r -> getUserInfo(data, r));
        backend.route(Backend.API + "member/setUserInfo", r -> setUserInfo(data, r));
    }

    /** MemberLoginAPI: com_ename, account, pwd (+ device fields) -> user, style, config, dashboard. */
    static Reply login(Data data, Req r) {
        String com = r.param("com_ename"), account = r.param("account"), pwd = r.param("pwd");
        if (empty(com) || empty(account) || empty(pwd)) {
            return Reply.fail("1000", "Please enter the company code, account and password.");
        }
        JsonObject company = data.company(com);
        if (company == null) {
            return Reply.fail("1001", "The company code does not exist.");
        }
        JsonObject user = data.user(com, account);
        if (user == null || !user.get("password").getAsString().equals(pwd)) {
            return Reply.fail("1002", "The account or password is incorrect.");
        }
        if (user.get("user_is_del").getAsInt() == 1) {
            return Reply.fail("1003", "This account has been disabled.");
        }
        synchronized (data) {
            user.addProperty("_device", r.param("uuid"));
        }
        JsonObject u = new JsonObject();
        u.add("user_id", user.get("user_id"));
        u.add("user_name", user.get("user_name"));
        u.add("com_cname", company.get("com_cname"));
        u.add("com_ename", company.get("com_ename"));
        u.add("account", user.get("account"));
        u.add("user_edited_date", user.get("user_edited_date"));
        JsonObject out = new JsonObject();
        out.add("user", u);
        out.add("com_style", company.get("com_style"));
        out.add("com_config", company.get("com_config"));
        out.add("com_feature_setting", company.get("com_feature_setting"));
        out.add("com_dashBoard", company.get("com_dashBoard"));
        out.add("force_remove", company.get("force_remove"));
        return Reply.ok(out);
    }

    /** MemberLogOutAPI: com_ename, user_id (+ device fields): ends the user's session. */
    static Reply logout(Data data, Req r) {
        JsonObject user = data.userById(r.param("com_ename"), r.param("user_id"));
        if (user == null) {
            return Reply.fail("1004", "The user does not exist.");
        }
        synchronized (data) {
            user.remove("_device");
        }
        return Reply.ok(new JsonObject());
    }

    /** GetUserInfoAPI: com_ename, user_id -> user_get_task_push, user_get_ann_push. */
    static Reply getUserInfo(Data data, Req r) {
        JsonObject user = data.userById(r.param("com_ename"), r.param("user_id"));
        if (user == null) {
            return Reply.fail("1004", "The user does not exist.");
        }
        JsonObject out = new JsonObject();
        synchronized (data) {
            out.add("user_get_task_push", user.get("user_get_task_push"));
            out.add("user_get_ann_push", user.get("user_get_ann_push"));
        }
        return Reply.ok(out);
    }

    /** SetUserInfoAPI: com_ename, user_id, user_get_task_push, user_get_ann_push: stores both. */
    static Reply setUserInfo(Data data, Req r) {
        JsonObject user = data.userById(r.param("com_ename"), r.param("user_id"));
        if (user == null) {
            return Reply.fail("1004", "The user does not exist.");
        }
        synchronized (data) {
            user.addProperty("user_get_task_push", Integer.parseInt(r.param("user_get_task_push")));
            user.addProperty("user_get_ann_push", Integer.parseInt(r.param("user_get_ann_push")));
        }
        return Reply.ok(new JsonObject());
    }

    static boolean empty(String value) {
        return value == null || value.isEmpty() || value.equals("null");
    }
}
