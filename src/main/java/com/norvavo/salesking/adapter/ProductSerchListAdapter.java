/*
 * Feeds ProductSerchItem records to an Android list, one row per item, showing name, code,
 * barcode, inventory and stock movement figures. Items live in the adapter's own list, filled by
 * add and emptied by removeAll, and getCount and getItem read that list rather than ArrayAdapter's
 * storage. getView reuses a recycled row and its tagged ViewHolder, or inflates item_productserch
 * and binds a new holder. Text values that are null show the public_no_data string.
 */
package com.norvavo.salesking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.OrderInfoDetActivity;
import com.norvavo.salesking.pojo.ProductSerchItem;

import java.util.ArrayList;
import java.util.List;

public class ProductSerchListAdapter extends ArrayAdapter {

    /**
     * Backing store for getCount and getItem. Neither add nor removeAll calls
     * notifyDataSetChanged, so the list view only picks up changes when it is notified separately.
     */
    private List list = new ArrayList<>();
    private boolean isDone;
    /**
     * Used to load strings and to test which activity hosts the list.
     */
    private Context mContext;


    public ProductSerchListAdapter(Context context, int resource) {
        super(context, resource);
        this.mContext = context;
    }

    public void add(ProductSerchItem object) {
        list.add(object);
    }

    public void removeAll() {
        list.clear();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;
        // Only a fresh row is inflated and bound; storing the holder as its tag lets recycled rows
        // skip the view lookups.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) this.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.item_productserch, parent, false);
            holder = new ViewHolder(row);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // list is private and only add(ProductSerchItem) puts values into it, so this cast holds.
        ProductSerchItem model = (ProductSerchItem) getItem(position);

        if (model.getProduct_name() == null){
            holder.tvproductName.setText(mContext.getString(R.string.public_no_data));
        }else {
            holder.tvproductName.setText(model.getProduct_name());
        }

        // mContext is fixed for each adapter, so every row of one adapter gets the same label.
        // Under OrderInfoDetActivity that label becomes product_num; any other host leaves the
        // layout's text.
        if (mContext instanceof OrderInfoDetActivity){
            holder.tvproductInventoryText.setText(mContext.getString(R.string.product_num));
        }

        // Concatenating with "" turns each figure into a string, so setText shows the number
        // itself. An int passed directly would be read as a string resource id.
        holder.tvproductInventory.setText(model.getProduct_Inventory()+"");
        holder.tvproductInstockLastQuantity.setText(model.getProduct_instock_last_quantity()+"");
        holder.tvproductInstockPurchase.setText(model.getProduct_instock_purchase()+"");
        holder.tvproductInstockReturn.setText(model.getProduct_instock_returns()+"");
        holder.tvproductInstockSale.setText(model.getProduct_instock_sale()+"");

        // Code and barcode follow the same null rule as the name. Every branch sets text, so a
        // recycled row never keeps the previous item's value.
        if (model.getProduct_code() == null){
            holder.tvproductInstockProductCode.setText(mContext.getString(R.string.public_no_data));
        }else {
            holder.tvproductInstockProductCode.setText(model.getProduct_code());
        }

        if (model.getProduct_barcode() == null){
            holder.tvproductBarCode.setText(mContext.getString(R.string.public_no_data));
        }else {
            holder.tvproductBarCode.setText(model.getProduct_barcode());
        }

        return row;
    }


    /**
     * ButterKnife.bind in the constructor fills these package-private fields by their annotated
     * ids and fails if any id is missing from the row.
     */
    public class ViewHolder {
        @BindView(R.id.tvproduct_name)
        TextView tvproductName;

        @BindView(R.id.tvproduct_Inventory)
        TextView tvproductInventory;

        @BindView(R.id.tvproduct_instock_product_code)
        TextView tvproductInstockProductCode;

        @BindView(R.id.tvproduct_barcode)
        TextView tvproductBarCode;

        @BindView(R.id.tvproduct_Inventory_text)
        TextView tvproductInventoryText;

        @BindView(R.id.tvproduct_instock_last_quantity)
        TextView tvproductInstockLastQuantity;

        @BindView(R.id.tvproduct_instock_purchase)
        TextView tvproductInstockPurchase;

        @BindView(R.id.tvproduct_instock_return)
        TextView tvproductInstockReturn;

        @BindView(R.id.tvproduct_instock_sale)
        TextView tvproductInstockSale;

        ViewHolder(View view) { ButterKnife.bind(this, view); }
    }
}
