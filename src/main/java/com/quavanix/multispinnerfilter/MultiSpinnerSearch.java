package com.quavanix.multispinnerfilter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.norvavo.salesking.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Spinner over KeyPairBoolData rows. A click opens a dialog with a search field and a checkbox per
 * row. OK reports the rows to the SpinnerListener; Cancel puts back the choice kept in the close
 * list (a second list of equal rows, index for index, holding the choice as it was before the
 * dialog opened). The spinner shows the chosen names, each followed by a comma, or the default
 * text when none is chosen.
 */
public class MultiSpinnerSearch extends AppCompatSpinner {

    public interface LimitExceedListener {
        void onLimitListener(KeyPairBoolData data);
    }

    /** Number of chosen rows, which the limit is checked against. */
    public int selected;

    private List<KeyPairBoolData> items = new ArrayList<>();
    private List<KeyPairBoolData> closeItems = new ArrayList<>();
    private SpinnerListener listener;
    private LimitExceedListener limitListener;
    private int limit = -1;
    private boolean cancelable = true;
    private String defaultText = "";

    public MultiSpinnerSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Draws at once, so a subclass's displayText runs before that subclass's own fields are
        // set.
        refresh();
    }

    /**
     * limit is the most rows that may be chosen, -1 for no limit. The lists are kept, not copied,
     * so rows the caller adds later are shown too.
     */
    public void setItems(List<KeyPairBoolData> items, List<KeyPairBoolData> closeItems, int limit, SpinnerListener listener) {
        this.items = items;
        this.closeItems = closeItems;
        this.limit = limit;
        this.listener = listener;
        // Counted anew here, since the dialog only adds to and subtracts from this number.
        selected = countSelected(items);
        refresh();
    }

    /** Limits the choice to limit rows; 0 and 1 both mean a single choice. */
    public void setLimit(int limit, LimitExceedListener listener) {
        // Nothing is redrawn, and setItems overwrites the limit, so call this after setItems.
        this.limit = limit;
        limitListener = listener;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        // Replaces the count that the limit is checked against. It is not recounted until
        // setItems, updateItems or onCancel.
        this.selected = selected;
    }

    public void setDefaultText(String text) {
        defaultText = text;
        refresh();
    }

    /** Takes the given choice as confirmed: the close list follows it and the text is redrawn. */
    public void updateItems(List<KeyPairBoolData> items) {
        // closeItems needs at least as many rows as items, index for index.
        copySelection(items, closeItems);
        selected = countSelected(items);
        refresh();
    }

    /** Shows a choice the caller made in code, and keeps it as confirmed. */
    public void autoFill() {
        updateItems(items);
    }

    /** Puts back the choice from the close list and redraws the text. */
    public void onCancel() {
        // Also runs when the dialog is closed by back or by a touch outside it.
        copySelection(closeItems, items);
        selected = countSelected(items);
        refresh();
    }

    /**
     * One checked CheckBox for each chosen row of list, named after it and tagged with its ids
     * (R.id.tag_product_id, tag_avm_id, tag_matter_id, tag_matter_type_id, tag_surv_id,
     * tag_purchase_order_id).
     */
    public ArrayList<CheckBox> ADD(List<KeyPairBoolData> list) {
        ArrayList<CheckBox> boxes = new ArrayList<>();
        // Only chosen rows become boxes, and the tags let the caller read the ids back from each
        // box.
        for (KeyPairBoolData data : list) {
            if (!data.isSelected()) continue;
            CheckBox box = new CheckBox(getContext());
            box.setText(data.getName());
            box.setChecked(true);
            box.setTag(R.id.tag_product_id, data.getProduct_id());
            box.setTag(R.id.tag_avm_id, data.getAvmId());
            box.setTag(R.id.tag_matter_id, data.getTask_matter_id());
            box.setTag(R.id.tag_matter_type_id, data.getTask_matter_type_id());
            box.setTag(R.id.tag_surv_id, data.getSurvId());
            box.setTag(R.id.tag_purchase_order_id, data.getPurchaseOrderId());
            boxes.add(box);
        }
        return boxes;
    }

    /** Ids of the chosen rows: "get_tag_id" gives tag ids, "get_surv_id" survey ids. */
    public List<Integer> getSelectedIds(String key) {
        List<Integer> ids = new ArrayList<>();
        for (KeyPairBoolData data : items) {
            if (data.isSelected()) {
                // Any key other than "get_tag_id" gives survey ids.
                ids.add("get_tag_id".equals(key) ? data.getTagId() : data.getSurvId());
            }
        }
        return ids;
    }

    @Override
    public boolean performClick() {
        // Opens the dialog instead of the spinner's own dropdown.
        showDialog();
        return true;
    }

    /** The text the spinner shows. */
    String displayText() {
        StringBuilder text = new StringBuilder();
        for (KeyPairBoolData data : items) {
            if (data.isSelected()) text.append(data.getName()).append(",");
        }
        return text.length() == 0 ? defaultText : text.toString();
    }

    /** A new adapter each time, so an OnItemSelectedListener hears of every new choice. */
    void refresh() {
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new String[]{displayText()}));
    }

    private void showDialog() {
        final Context context = getContext();
        // A copy, so filtering changes only what the dialog lists. Its rows are the same objects,
        // so checks reach items.
        final List<KeyPairBoolData> shown = new ArrayList<>(items);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return shown.size();
            }

            @Override
            public Object getItem(int position) {
                return shown.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CheckBox box = convertView != null ? (CheckBox) convertView : new CheckBox(context);
                final KeyPairBoolData data = shown.get(position);
                // Cleared first, or a recycled box would report this setChecked to the row it
                // showed before.
                box.setOnCheckedChangeListener(null);
                box.setText(data.getName());
                box.setChecked(data.isSelected());
                // Rows that are always chosen cannot be unchecked.
                box.setEnabled(!data.isAlwaysSelected());
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        // limit -1 turns the check off, and 0 counts as 1. Example: with limit 2
                        // and two rows chosen, a third check is undone and limitListener is told.
                        if (isChecked && limit >= 0 && selected >= Math.max(limit, 1)) {
                            button.setChecked(false);
                            if (limitListener != null) limitListener.onLimitListener(data);
                            return;
                        }
                        data.setSelected(isChecked);
                        selected += isChecked ? 1 : -1;
                    }
                });
                return box;
            }
        };

        EditText search = new EditText(context);
        search.setHint(R.string.multi_spinner_search_hint);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Case-insensitive substring match in the device locale; an empty query lists
                // every row.
                String query = s.toString().toLowerCase(Locale.getDefault());
                shown.clear();
                for (KeyPairBoolData data : items) {
                    if (data.getName().toLowerCase(Locale.getDefault()).contains(query)) shown.add(data);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(search);
        layout.addView(list);

        // With cancelable false, back and outside touches do not close the dialog; only OK or
        // Cancel do.
        new AlertDialog.Builder(context)
                .setView(layout)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This is the same list, not a copy, so the listener sees the live rows.
                        List<KeyPairBoolData> chosen = items;
                        // Redrawn before the listener, so the spinner already shows the new
                        // choice.
                        refresh();
                        if (listener != null) listener.onItemsSelected(chosen);
                        // After the listener, which may compare the rows with the close list.
                        copySelection(chosen, closeItems);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        MultiSpinnerSearch.this.onCancel();
                    }
                })
                .show();
    }

    private static void copySelection(List<KeyPairBoolData> from, List<KeyPairBoolData> to) {
        // to must have at least as many rows as from, and rows are matched by index.
        for (int i = 0; i < from.size(); i++) {
            to.get(i).setSelected(from.get(i).isSelected());
        }
    }

    private static int countSelected(List<KeyPairBoolData> list) {
        int count = 0;
        for (KeyPairBoolData data : list) {
            if (data.isSelected()) count++;
        }
        return count;
    }
}
