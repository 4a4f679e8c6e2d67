/*
 * Builds an entry grid for one commodity type inside a purchase-order task. It adds a header row
 * of four labels, then one row per commodity with three digit-only EditText fields, prefilled from
 * a stored JSON answer. Each field is registered in editTextsMap under a key of type id, commodity
 * id and column 1–3, and saveAnswerContent reads the fields back through the same keys, so
 * onCreateView must run before a save. Ids taken from the arguments filter both the load query and
 * the save query, and the task ids are also copied into the FormUtil task form. Saving inserts a
 * new commodity_answer row, or updates the matching rows not marked uploaded.
 */
package com.norvavo.salesking.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavo.salesking.R;
import com.norvavo.salesking.database.dao.DAOFactory;
import com.norvavo.salesking.database.table.commodity;
import com.norvavo.salesking.database.table.commodity_answer;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 進銷存
 */
public class Fragment_PurchaseOrder extends BaseFragment {

    /**
     * Log tag for the DebugUtil calls when the view is created and destroyed.
     */
    private final String TAG = Fragment_PurchaseOrder.class.getSimpleName();

    @BindView(R.id.tvQuestName)
    TextView tvQuestName;

    @BindView(R.id.llQuestContent)
    LinearLayout llQuestContent;

    /**
     * This id and the other ids below come from the fragment arguments; Bundle.getInt gives 0 for
     * a missing key.
     */
    private int PurchaseOrderId;
    private String CommodityTypeName;
    private int CommodityTypeId;
    /**
     * Replaced with a fresh commodity_answer for each commodity in saveAnswerContent, so
     * afterwards it holds only the last one.
     */
    private commodity_answer answer;
    /**
     * Filled by contentView with three entries per commodity and read by saveAnswerContent; keys
     * come from getEditTextsMapKey.
     */
    Map<String, EditText> editTextsMap;
    /**
     * Scratch list shared by the load and save queries; it holds whichever query ran last.
     */
    List<commodity_answer> commodityAnswerList;
    /**
     * Loop becomes the number in front of the title, e.g. loop 3 and type name "X" show "3.X".
     */
    int Loop ,type;
    private int TaskId ;
    private int ProcDetId ;
    /**
     * Shared task form whose TaskId and task_proc_det_id are overwritten with this fragment's ids
     * as strings.
     */
    private FormUtil.TaskForm TaskForm;


    /**
     * The title is set here, after onCreateView has read Loop and CommodityTypeName from the
     * arguments.
     */
    @Override
    public void onStart() {
        super.onStart();
        tvQuestName.setText(String.valueOf(Loop) + "." + CommodityTypeName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // view and bundle are not declared in this class, so they are fields inherited from
        // BaseFragment.
        view = inflater.inflate(R.layout.fragment_purchase_order_view, container, false);

        // Binding has to come before any use of llQuestContent or tvQuestName, which stay null
        // until then.
        ButterKnife.bind(this, view);

        LogUtils.SYNCLog(DateUtils.getDateTime(), "Fragment_PurchaseOrder");
        TaskForm = new FormUtil(getActivity()).getTaskForm();

        bundle = getArguments();
        // With no arguments every id stays 0 and CommodityTypeName stays null, so the queries
        // below match only rows with zero ids.
        if (bundle != null) {
            Loop = bundle.getInt("loop");
            PurchaseOrderId = bundle.getInt("purchase_order_id");
            CommodityTypeName = bundle.getString("commodity_type_name");
            CommodityTypeId = bundle.getInt("commodity_type_id");
            type = bundle.getInt("type");
            TaskId = bundle.getInt("task_id");
            ProcDetId = bundle.getInt("task_proc_det_id");
            TaskForm.TaskId = String.valueOf(TaskId);
            TaskForm.task_proc_det_id = String.valueOf(ProcDetId);
        }

        // A new map on each view creation drops references to EditTexts from an earlier view.
        editTextsMap = new HashMap<>();

        //title
        llQuestContent.addView(titleView());


        //content
        List<commodity> commodities = DataSupport
                                            .where("commodity_type_id  =" + CommodityTypeId + " ORDER BY commodity_id ASC")
                                            .find(commodity.class);
        // The query orders by commodity_id, so the rows appear in id order under the header.
        if (commodities != null && commodities.size() != 0) {
            for (int i = 0; i < commodities.size(); i++) {
                // If the stored JSON cannot be parsed, the JSONException is caught and this
                // commodity gets no row and no map entries.
                try {
                        // The lookup matches all five ids and does not exclude uploaded rows, so
                        // an answer that is already uploaded still prefills the fields.
                        commodityAnswerList = DataSupport
                                .where("commodity_id = ? AND purchase_order_id = ? AND commodity_type_id = ? AND task_id = ? AND task_proc_det_id = ?",
                                        String.valueOf(commodities.get(i).getCommodity_id()),
                                        String.valueOf(PurchaseOrderId),
                                        String.valueOf(CommodityTypeId),
                                        String.valueOf(TaskId),
                                        String.valueOf(ProcDetId))
                                .find(commodity_answer.class);
                        // Suffixes 1, 2 and 3 map in order to the JSON slots "0", "1" and "2" and
                        // to the three input columns.
                        List<String> keys = new ArrayList<>();
                        keys.add(getEditTextsMapKey(CommodityTypeId, commodities.get(i).getCommodity_id(), 1));
                        keys.add(getEditTextsMapKey(CommodityTypeId, commodities.get(i).getCommodity_id(), 2));
                        keys.add(getEditTextsMapKey(CommodityTypeId, commodities.get(i).getCommodity_id(), 3));

                        // Only the first matching answer is used; with none, every column starts
                        // at "0", stored as a string just as saveAnswerContent writes it.
                        JSONObject data = commodityAnswerList != null && commodityAnswerList.size() != 0 ?
                                new JSONObject(commodityAnswerList.get(0).getCommodity_answer_json()) : new JSONObject("{\"0\":\"0\",\"1\":\"0\",\"2\":\"0\"}");

                        llQuestContent.addView(contentView(commodities.get(i).getCommodity_name(), data, keys));
                } catch (JSONException e) {

                }
            }
        }

        DebugUtil.d(TAG, "onCreateView: "+CommodityTypeName);
        return view;
    }

    /**
     * 標題欄
     */
    private View titleView() {
        // One dp converted to pixels and rounded: density 2.0 gives (int)(2.0+0.5) = 2, density
        // 1.5 gives (int)(1.5+0.5) = 2.
        int border_width = (int) ((1 * getResources().getDisplayMetrics().density) + 0.5f);
        LinearLayout llTitle     = new LinearLayout(getActivity());
        llTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        llTitle.setOrientation(LinearLayout.HORIZONTAL);
        // The black background shows through the border_width padding and the cell margins, which
        // draws the grid lines.
        llTitle.setBackgroundColor(Color.BLACK);
        llTitle.setPadding(border_width, border_width, border_width, border_width);
        llTitle.setBaselineAligned(false);

        LinearLayout llName = new LinearLayout(getActivity());
        // Width 0 with weight 1 on each of the four cells splits the row into equal columns.
        llName.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        TextView tvName = new TextView(getActivity());
        tvName.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        tvName.setBackgroundColor(getResources().getColor(R.color.background));
        tvName.setGravity(Gravity.CENTER);
        tvName.setTextColor(Color.BLACK);
        tvName.setText("商品名稱");
        llName.addView(tvName);
        llTitle.addView(llName);

        LinearLayout llMin = new LinearLayout(getActivity());
        LinearLayout.LayoutParams llMinParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        // The start margin leaves a border_width gap where the black background shows as a
        // vertical divider.
        llMinParam.setMarginStart(border_width);
        llMin.setLayoutParams(llMinParam);
        TextView tvMin = new TextView(getActivity());
        tvMin.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        tvMin.setBackgroundColor(getResources().getColor(R.color.background));
        tvMin.setGravity(Gravity.CENTER);
        tvMin.setTextColor(Color.BLACK);
        // All three data-column labels switch when the company_name string resource equals "best";
        // the cell layout stays the same.
        if ("best".equals(getResources().getString(R.string.company_name))) {
            tvMin.setText("有無庫存(1代表有)");
        } else {
            tvMin.setText("最低存量建議");
        }
        llMin.addView(tvMin);
        llTitle.addView(llMin);

        LinearLayout llPrice = new LinearLayout(getActivity());
        LinearLayout.LayoutParams llPriceParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        llPriceParam.setMarginStart(border_width);
        llPrice.setLayoutParams(llPriceParam);
        TextView tvPrice = new TextView(getActivity());
        tvPrice.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        tvPrice.setBackgroundColor(getResources().getColor(R.color.background));
        tvPrice.setGravity(Gravity.CENTER);
        tvPrice.setTextColor(Color.BLACK);
        if ("best".equals(getResources().getString(R.string.company_name))) {
            tvPrice.setText("售價");
        } else {
            tvPrice.setText("店內庫存量");
        }
        llPrice.addView(tvPrice);
        llTitle.addView(llPrice);

        LinearLayout llNum = new LinearLayout(getActivity());
        LinearLayout.LayoutParams llNumParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        llNumParam.setMarginStart(border_width);
        llNum.setLayoutParams(llNumParam);
        TextView tvNum = new TextView(getActivity());
        tvNum.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        tvNum.setBackgroundColor(getResources().getColor(R.color.background));
        tvNum.setGravity(Gravity.CENTER);
        tvNum.setTextColor(Color.BLACK);
        if ("best".equals(getResources().getString(R.string.company_name))) {
            tvNum.setText("排面數");
        } else {
            tvNum.setText("建議訂購量");
        }
        llNum.addView(tvNum);
        llTitle.addView(llNum);

        return llTitle;
    }

    /**
     * 內容
     */
    private View contentView(String commodity_name, JSONObject data,
                             List<String> keys) {
        int border_width = (int) ((1 * getResources().getDisplayMetrics().density) + 0.5f);
        LinearLayout llTitle     = new LinearLayout(getActivity());
        llTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        llTitle.setOrientation(LinearLayout.HORIZONTAL);
        llTitle.setBackgroundColor(Color.BLACK);
        // Top padding is 0 so that this row's top edge uses the bottom border of the row above and
        // the line is not drawn twice.
        llTitle.setPadding(border_width, 0, border_width, border_width);
        llTitle.setBaselineAligned(false);

        LinearLayout llName = new LinearLayout(getActivity());
        llName.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        TextView tvName = new TextView(getActivity());
        tvName.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        tvName.setBackgroundColor(getResources().getColor(R.color.background));
        tvName.setGravity(Gravity.CENTER);
        tvName.setTextColor(Color.BLACK);
        tvName.setText(commodity_name);
        llName.addView(tvName);
        llTitle.addView(llName);

        LinearLayout llMin = new LinearLayout(getActivity());
        LinearLayout.LayoutParams llMinParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        llMinParam.setMarginStart(border_width);
        llMin.setLayoutParams(llMinParam);
        // The background is set on the cell, and the EditText margins leave a frame of that color
        // around the white input.
        llMin.setBackgroundColor(getResources().getColor(R.color.background));
        EditText etMin = new EditText(getActivity());
        LinearLayout.LayoutParams etMinParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The margins scale with border_width: at density 2 they are 20 px on the sides and 40 px
        // at top and bottom.
        etMinParam.setMargins(border_width * 10, border_width * 20, border_width * 10, border_width * 20);
        etMin.setLayoutParams(etMinParam);
        etMin.setBackgroundColor(Color.WHITE);
        etMin.setGravity(Gravity.CENTER);
        etMin.setTextColor(Color.BLACK);
        etMin.setEms(10);
        // The number input type brings up a numeric keyboard, and DigitsKeyListener limits input
        // to 0–9, so no sign or decimal point can be typed.
        etMin.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        etMin.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        // JSONObject.get throws when the key is missing, and the catch then shows "0".
        try {
            etMin.setText(data.get("0").toString());
        } catch (Exception e) {
            etMin.setText("0");
        }
        // Registered under the suffix-1 key, which saveAnswerContent writes to JSON slot "0".
        editTextsMap.put(keys.get(0), etMin);
        setTextChanged(etMin);
        llMin.addView(etMin);
        llTitle.addView(llMin);

        LinearLayout llPrice = new LinearLayout(getActivity());
        LinearLayout.LayoutParams llPriceParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        llPriceParam.setMarginStart(border_width);
        llPrice.setLayoutParams(llPriceParam);
        llPrice.setBackgroundColor(getResources().getColor(R.color.background));
        EditText etPrice = new EditText(getActivity());
        LinearLayout.LayoutParams etPriceParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        etPriceParam.setMargins(border_width * 10, border_width * 20, border_width * 10, border_width * 20);
        etPrice.setLayoutParams(etPriceParam);
        etPrice.setBackgroundColor(Color.WHITE);
        etPrice.setGravity(Gravity.CENTER);
        etPrice.setTextColor(Color.BLACK);
        etPrice.setEms(10);
        etPrice.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        etPrice.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        try {
            etPrice.setText(data.get("1").toString());
        } catch (Exception e) {
            etPrice.setText("0");
        }
        // The suffix-2 key ties this field to JSON slot "1".
        editTextsMap.put(keys.get(1), etPrice);
        setTextChanged(etPrice);
        llPrice.addView(etPrice);
        llTitle.addView(llPrice);

        LinearLayout llNum = new LinearLayout(getActivity());
        LinearLayout.LayoutParams llNumParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        llNumParam.setMarginStart(border_width);
        llNum.setLayoutParams(llNumParam);
        llNum.setBackgroundColor(getResources().getColor(R.color.background));
        EditText etNum = new EditText(getActivity());
        LinearLayout.LayoutParams etNumParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        etNumParam.setMargins(border_width * 10, border_width * 20, border_width * 10, border_width * 20);
        etNum.setLayoutParams(etNumParam);
        etNum.setBackgroundColor(Color.WHITE);
        etNum.setGravity(Gravity.CENTER);
        etNum.setTextColor(Color.BLACK);
        etNum.setEms(10);
        etNum.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        etNum.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        try {
            etNum.setText(data.get("2").toString());
        } catch (Exception e) {
            etNum.setText("0");
        }
        // The suffix-3 key ties this field to JSON slot "2".
        editTextsMap.put(keys.get(2), etNum);
        setTextChanged(etNum);
        llNum.addView(etNum);
        llTitle.addView(llNum);

        return llTitle;
    }

    /**
     * Focus handler: gaining focus clears a lone "0" so typing replaces it; losing focus turns
     * empty text into "0" and resets text that Integer.valueOf cannot parse.
     */
    private void setTextChanged(EditText finalEt) {
        finalEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Only the exact text "0" is cleared; "00" or "05" are left as they are.
                    if (finalEt.getText().length() == 1 && "0".equals(finalEt.getText().toString())) {
                        finalEt.setText("");
                    }
                } else {
                    try {
                        if (finalEt.getText().length() == 0) {
                            finalEt.setText("0");
                        } else {
                            // The result is discarded; the call is there to throw on digit strings
                            // beyond int range, e.g. "3000000000" is above 2147483647 and is reset
                            // to "0".
                            Integer.valueOf(finalEt.getText().toString());
                        }
                    } catch (Exception ex) {
                        finalEt.setText("0");
                    }
                }

            }
        });
    }

    /**
     * 問題回答存檔
     *
     * @throws JSONException
     */
    public void saveAnswerContent() throws JSONException {
        // This query has no ORDER BY; order does not matter because each commodity's fields are
        // fetched by key.
        List<commodity> commodities = DataSupport.where("commodity_type_id  =" + CommodityTypeId).find(commodity.class);

        if (commodities != null && commodities.size() != 0) {
            for (int i = 0; i < commodities.size(); i++) {
                answer = new commodity_answer();

                // Reads each commodity's three fields through the keys contentView registered.
                String min = editTextsMap.get(getEditTextsMapKey(CommodityTypeId, commodities.get(i).getCommodity_id(), 1)).getText().toString();
                String price = editTextsMap.get(getEditTextsMapKey(CommodityTypeId, commodities.get(i).getCommodity_id(), 2)).getText().toString();
                String num = editTextsMap.get(getEditTextsMapKey(CommodityTypeId, commodities.get(i).getCommodity_id(), 3)).getText().toString();

                // A field that still has focus when saving may hold "" after the focus handler
                // cleared it, so empty text is stored as "0".
                min = "".equals(min) ? "0" : min;
                price = "".equals(price) ? "0" : price;
                num = "".equals(num) ? "0" : num;

                // For min 5, price 12, num 0 this gives {"0":"5","1":"12","2":"0"}, with the
                // values kept as strings, in the same shape the loader reads.
                JSONObject data = new JSONObject("{\"0\":\"" + min + "\",\"1\":\"" + price + "\",\"2\":\"" + num + "\"}");
                //判斷是否需要更新答案內容
                commodityAnswerList = DataSupport
                        .where("commodity_id = ? AND purchase_order_id = ? AND commodity_type_id = ? AND task_id = ? AND task_proc_det_id = ? AND upload != 1",
                                String.valueOf(commodities.get(i).getCommodity_id()),
                                String.valueOf(PurchaseOrderId),
                                String.valueOf(CommodityTypeId),
                                String.valueOf(TaskId),
                                String.valueOf(ProcDetId))
                        .find(commodity_answer.class);
                // The lookup above skips rows with upload = 1, so once a row is uploaded a later
                // save inserts a new row instead of changing it.
                if (commodityAnswerList.size() == 0) {

                    answer.setCommodity_answer_id(DAOFactory.getCommodityAnswerModel().getMinCommodityAnswerId());
                    answer.setPurchase_order_id(PurchaseOrderId);
                    answer.setCommodity_id(commodities.get(i).getCommodity_id());
                    answer.setTask_proc_det_id(ProcDetId);
                    answer.setTask_id(TaskId);
                    answer.setCommodity_type_id(CommodityTypeId);
                    answer.setCommodity_answer_json(data.toString());
                    // user_id is parsed with Integer.parseInt, so a non-numeric value throws
                    // NumberFormatException out of this method.
                    answer.setCommodity_answer_created_user(Integer.parseInt(getUserInfo("user_id")));
                    answer.setCommodity_answer_created_date(DateUtils.getDateTime());
                    answer.setCommodity_answer_edited_user(Integer.parseInt(getUserInfo("user_id")));
                    answer.setCommodity_answer_edited_date(DateUtils.getDateTime());
                    answer.save();

                } else {
                    // The existing row's id is copied, then updateAll writes these values to every
                    // row matching the same five ids with upload != 1, so duplicates all get the
                    // same content.
                    answer.setCommodity_answer_id(commodityAnswerList.get(0).getCommodity_answer_id());
                    answer.setPurchase_order_id(PurchaseOrderId);
                    answer.setCommodity_id(commodities.get(i).getCommodity_id());
                    answer.setTask_proc_det_id(ProcDetId);
                    answer.setTask_id(TaskId);
                    answer.setCommodity_type_id(CommodityTypeId);
                    answer.setCommodity_answer_json(data.toString());
                    answer.setCommodity_answer_created_user(Integer.parseInt(getUserInfo("user_id")));
                    answer.setCommodity_answer_created_date(DateUtils.getDateTime());
                    answer.setCommodity_answer_edited_user(Integer.parseInt(getUserInfo("user_id")));
                    answer.setCommodity_answer_edited_date(DateUtils.getDateTime());

                    answer.setCommodity_answer_json(data.toString());
                    // The where clause repeats the lookup's filter, with values quoted, so the
                    // rows updated are the ones found above.
                    answer.updateAll("commodity_id = '" + commodities.get(i).getCommodity_id() + "' AND purchase_order_id = '" + PurchaseOrderId +
                            "' AND commodity_type_id = '" + CommodityTypeId + "' AND task_id = '" + TaskId + "' AND task_proc_det_id = '" + ProcDetId + "' AND upload != 1");
                }
            }
        }
    }

    /**
     * Callers pass a commodity type id and a commodity id despite the parameter names; type 7,
     * commodity 42, column 2 give "7_42_2".
     */
    private String getEditTextsMapKey(int questionTypeId, int questionId, int sn) {
        return questionTypeId + "_" + questionId + "_" + sn;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // editTextsMap still holds the old EditTexts until the next onCreateView replaces it.
        DebugUtil.d(TAG, "onDestroyView: "+CommodityTypeName);
    }
}
