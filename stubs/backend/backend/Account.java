/*
 * Answers the account requests from the shared Data: routes registers eight handlers on the
 * Backend, and most of them first look up the user, card or apply form named in the request
 * params, failing with a Reply code when it is absent. Every change to the rows (password, cards,
 * apply forms, their images) is made inside synchronized (data). Card and apply form photos are
 * saved with data.putFile under CARD_FILES or APPLY_FILES, and the record gets an https URL for
 * that path. Updating a card puts its type back to "0" and drops its notify fields, while
 * recalibrating sets type "4"; both call data.touch on the row in place. The version answer is "0"
 * when ver_number is at least latest, "2" when below minimum, else "1".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Collections;

/**
 * Account endpoints: the version data (about texts, plan, style, config), the password change
 * (Retrofit, https://api.example/app_api/member/changeUserPwd), the business cards (table card,
 * owner in "_user_id") and the apply forms (table apply_form, photos in apply_form_image).
 */
final class Account {
    static final String CARD_FILES = "/public/uploads/business_card/";
    static final String APPLY_FILES = "/public/uploads/apply_form/";

    private Account() {
    }

    static void routes(Backend backend) {
        final Data data = backend.data();
        backend.route(Backend.API + "version/getVersionData", r -> versionData(data, r));
        backend.route(Backend.API + "member/changeUserPwd", r -> changePassword(data, r));
        backend.route(Backend.API + "business_card/getBusinessCardList", r -> cardList(data, r));
        backend.route(Backend.API + "business_card/addBusinessCard", r -> addCard(data, r));
        backend.route(Backend.API + "business_card/updBusinessCard", r -> updateCard(data, r));
        backend.route(Backend.API + "business_card/businessCardRecalibration", r -> recalibrate(data, r));
        backend.route(Backend.API + "apply/uploadApplyForm", r -> applyForm(data, r));
        backend.route(Backend.API + "apply/uploadApplyFormImage", r -> applyFormImage(data, r));
    }

    /** GetVersionDataAPI: com_ename, user_id, ver_number -> ver, about, myAccount, com_style, config, settings, dashboard. */
    static Reply versionData(Data data, Req r) {
        JsonObject company = data.company(r.param("com_ename"));
        if (company == null || data.userById(r.param("com_ename"), r.param("user_id")) == null) {
            return Reply.fail("1004", "The user does not exist.");
        }
        JsonObject version = company.getAsJsonObject("version");
        String latest = version.get("latest").getAsString();
        String app = r.param("ver_number");
        int ver = Version.compare(app, latest) >= 0 ? 0 : Version.compare(app, version.get("minimum").getAsString()) < 0 ? 2 : 1;
        JsonObject out = new JsonObject();
        out.addProperty("ver", String.valueOf(ver));
        synchronized (data) {
            out.add("about", company.get("about"));
            out.add("myAccount", company.get("plan"));
            out.add("com_style", company.get("com_style"));
            out.add("com_config", company.get("com_config"));
            out.add("com_feature_setting", company.get("com_feature_setting"));
            out.add("com_dashBoard", company.get("com_dashBoard"));
        }
        return Reply.ok(out);
    }

    /** SaleskingApiService.changeUserPwd: com_ename, user_account, old_user_pwd, new_user_pwd (data is a list). */
    static Reply changePassword(Data data, Req r) {
        JsonObject user = data.user(r.param("com_ename"), r.param("user_account"));
        if (user == null) {
            return Reply.json(Reply.envelope("2003", "The user does not exist.", new JsonArray()));
        }
        synchronized (data) {
            if (!user.get("password").getAsString().equals(r.param("old_user_pwd"))) {
                return Reply.json(Reply.envelope("1002", "The old password is incorrect.", new JsonArray()));
            }
            user.addProperty("password", r.param("new_user_pwd"));
        }
        return Reply.json(Reply.envelope(Reply.OK, "Success", new JsonArray()));
    }

    /** GetBusinessCardListAPI: com_ename, user_id -> the user's cards, each with notify when it carries a message. */
    static Reply cardList(Data data, Req r) {
        if (data.userById(r.param("com_ename"), r.param("user_id")) == null) {
            return Reply.fail("1004", "The user does not exist.");
        }
        JsonArray out = new JsonArray();
        synchronized (data) {
            for (JsonObject row : data.rows("card")) {
                if (!row.get("_user_id").getAsString().equals(r.param("user_id"))) {
                    continue;
                }
                JsonObject card = new JsonObject();
                for (String key : row.keySet()) {
                    if (!key.startsWith("_") && !key.equals("title") && !key.equals("msg") && !key.equals("push_time")) {
                        card.add(key, row.get(key));
                    }
                }
                if (row.has("title")) {
                    JsonObject notify = new JsonObject();
                    notify.add("title", row.get("title"));
                    notify.add("msg", row.get("msg"));
                    notify.add("push_time", row.get("push_time"));
                    card.add("notify", notify);
                }
                out.add(card);
            }
        }
        return Reply.ok(out);
    }

    /**
     * AddCardAPI (multipart): com_ename, user_id, is_create_customer ("1" yes, "2" no), photo and/or
     * photo_back -> a new card waiting for verification (type 0); data is its insert for the app's card table.
     */
    static Reply addCard(Data data, Req r) {
        String userId = r.param("user_id");
        if (data.userById(r.param("com_ename"), userId) == null) {
            return Reply.fail("1004", "The user does not exist.");
        }
        if (r.file("photo") == null && r.file("photo_back") == null) {
            return Reply.fail("1005", "Please take a photo of the business card.");
        }
        JsonObject card = new JsonObject();
        synchronized (data) {
            int id = data.nextId("card", "customer_business_card_id");
            card.addProperty("customer_business_card_id", String.valueOf(id));
            card.addProperty("customer_business_card_type", "0");
            card.addProperty("customer_business_is_create_customer", r.param("is_create_customer"));
            card.addProperty("customer_business_card_created_date", now());
            card.addProperty("customer_business_card_edited_date", now());
            storeCardPhotos(data, r, card, id);
            card.addProperty("_user_id", Integer.parseInt(userId));
            data.insert("card", card);
        }
        return Reply.json(Reply.envelope(Reply.OK, "Success", new JsonPrimitive(Data.sql("card", Collections.singletonList(card)))));
    }

    /** UpdCardAPI (multipart): com_ename, user_id, customer_business_card_id, new photos -> the card waits for verification again. */
    static Reply updateCard(Data data, Req r) {
        JsonObject card = card(data, r.param("customer_business_card_id"), r.param("user_id"));
        if (card == null) {
            return Reply.fail("1006", "The business card does not exist.");
        }
        synchronized (data) {
            storeCardPhotos(data, r, card, card.get("customer_business_card_id").getAsInt());
            card.addProperty("customer_business_card_type", "0");
            card.addProperty("customer_business_card_reject_reason", "");
            card.addProperty("customer_business_card_edited_date", now());
            card.remove("title");
            card.remove("msg");
            card.remove("push_time");
            data.touch(card);
        }
        return Reply.ok(new JsonObject());
    }

    /** RecalibrationAPI (multipart): com_ename, user_id, data {customer_business_card_id, recalibration_reason_ids, recalibration_reason}. */
    static Reply recalibrate(Data data, Req r) {
        JsonObject request = JsonParser.parseString(r.param("data")).getAsJsonObject();
        JsonObject card = card(data, request.get("customer_business_card_id").getAsString(), r.param("user_id"));
        if (card == null) {
            return Reply.fail("1006", "The business card does not exist.");
        }
        synchronized (data) {
            card.addProperty("customer_business_card_type", "4");
            card.add("_recalibration_reason_ids", request.get("recalibration_reason_ids"));
            card.add("_recalibration_reason", request.get("recalibration_reason"));
            card.addProperty("customer_business_card_edited_date", now());
            data.touch(card);
        }
        return Reply.ok(new JsonObject());
    }

    /** UploadApplyFormAPI: com_ename, user_id, ch_id, ch_store_id, apply_form_type, apply_form_content -> apply_form_id. */
    static Reply applyForm(Data data, Req r) {
        if (data.userById(r.param("com_ename"), r.param("user_id")) == null) {
            return Reply.fail("1004", "The user does not exist.");
        }
        if (Member.empty(r.param("apply_form_type")) || r.param("apply_form_type").equals("0")) {
            return Reply.fail("1007", "Please choose the apply form type.");
        }
        JsonObject form = new JsonObject();
        synchronized (data) {
            int id = data.nextId("apply_form", "apply_form_id");
            form.addProperty("apply_form_id", id);
            for (String key : new String[]{"user_id", "ch_id", "ch_store_id", "apply_form_type", "apply_form_content"}) {
                form.addProperty(key, r.param(key));
            }
            form.addProperty("apply_form_created_date", now());
            data.insert("apply_form", form);
        }
        JsonObject out = new JsonObject();
        out.add("apply_form_id", form.get("apply_form_id"));
        return Reply.ok(out);
    }

    /** UploadApplyFormImageAPI (multipart): com_ename, user_id, apply_form_id, note, photo: one photo of the form. */
    static Reply applyFormImage(Data data, Req r) {
        Req.Upload photo = r.file("photo");
        if (photo == null) {
            return Reply.fail("1005", "No photo was sent.");
        }
        synchronized (data) {
            boolean found = false;
            for (JsonObject form : data.rows("apply_form")) {
                found |= form.get("apply_form_id").getAsString().equals(r.param("apply_form_id"))
                        && form.get("user_id").getAsString().equals(r.param("user_id"));
            }
            if (!found) {
                return Reply.fail("1008", "The apply form does not exist.");
            }
            int id = data.nextId("apply_form_image", "apply_form_image_id");
            String path = APPLY_FILES + r.param("apply_form_id") + "/" + id + "_" + photo.baseName();
            data.putFile(path, photo.bytes);
            JsonObject image = new JsonObject();
            image.addProperty("apply_form_image_id", id);
            image.addProperty("apply_form_id", Integer.parseInt(r.param("apply_form_id")));
            image.addProperty("apply_form_image_note", r.param("note"));
            image.addProperty("apply_form_image_url", "https://client.vendor.example" + path);
            data.insert("apply_form_image", image);
        }
        return Reply.ok(new JsonObject());
    }

    private static JsonObject card(Data data, String cardId, String userId) {
        synchronized (data) {
            for (JsonObject row : data.rows("card")) {
                if (row.get("customer_business_card_id").getAsString().equals(cardId)
                        && row.get("_user_id").getAsString().equals(userId)) {
                    return row;
                }
            }
        }
        return null;
    }

    private static void storeCardPhotos(Data data, Req r, JsonObject card, int id) {
        String[][] sides = {{"photo", "front", "image_front"}, {"photo_back", "back", "image_back"}};
        for (String[] side : sides) {
            Req.Upload upload = r.file(side[0]);
            if (upload != null) {
                String path = CARD_FILES + id + "_" + side[1] + ".png";
                data.putFile(path, upload.bytes);
                card.addProperty(side[2], "https://client.vendor.example" + path);
            }
        }
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}
