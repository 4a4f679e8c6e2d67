/*
 * Lists order search results from OrderInfoItem objects held in the adapter's own list, and add,
 * removeAll, getCount and getItem all use that list. getView inflates item_orderinfo_sersch only
 * when no recycled row is given and keeps the ViewHolder in the view's tag. It then writes the
 * order code, store, status and price, showing public_no_data for each value that is null.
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
import com.norvavo.salesking.pojo.OrderInfoItem;

import java.util.ArrayList;
import java.util.List;

/**
 *     desc   : 订单资讯查询list
 */
public class OrderInfoSerchListAdapter extends ArrayAdapter
{
    /**
     * Raw list of OrderInfoItem entries; getView casts each one back.
     */
    private List list = new ArrayList();
    private boolean isDone;
    /**
     * Used only to read the no-data string.
     */
    private Context mContext;

    /**
     * resource goes only to ArrayAdapter; the row layout is fixed in getView.
     */
    public OrderInfoSerchListAdapter(Context context, int resource)
    {
        super(context, resource);
        this.mContext = context;
    }
    public void add(OrderInfoItem object)
    {
        list.add(object);
    }
    /**
     * Empties the items; the caller must notify the list view so it redraws.
     */
    public void removeAll() { this.list.clear();}
    public int getCount() {return this.list.size();    }
    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public Object getItem(int position)  {        return this.list.get(position); }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder finalHolder;
        // New rows are inflated and tagged; recycled rows return their holder from the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_orderinfo_sersch, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            finalHolder = viewHolder;
        } else {
            finalHolder = (ViewHolder)convertView.getTag();
        }

        //设置资料
        OrderInfoItem dataProvider = (OrderInfoItem)this.getItem(position);

        //订单编号
        if(dataProvider.getProduct_order_code()==null){
            // Only null triggers the fallback, so an empty string shows a blank field; for
            // example, a code of "" shows nothing, while null shows public_no_data.
            finalHolder.tvproductOrderCode.setText(mContext.getString(R.string.public_no_data));
        }else{
            finalHolder.tvproductOrderCode.setText(dataProvider.getProduct_order_code());
        }

        //门店名称
        if(dataProvider.getStore()==null){
            finalHolder.tvstore.setText(mContext.getString(R.string.public_no_data));
        }else{
            finalHolder.tvstore.setText(dataProvider.getStore());
        }

        //订单状态
        if(dataProvider.getProduct_order_statu()==null){
            finalHolder.tvproductOrderStatus.setText(mContext.getString(R.string.public_no_data));
        }else{
            finalHolder.tvproductOrderStatus.setText(dataProvider.getProduct_order_statu());
        }

        //价格
        if(dataProvider.getProduct_price()==null){
            finalHolder.tvproductPrice.setText(mContext.getString(R.string.public_no_data));
        }else{
            finalHolder.tvproductPrice.setText(dataProvider.getProduct_price());
        }

        return convertView;
    }

    /**
     * Row views, filled by ButterKnife.bind when the row is first inflated.
     */
    public class ViewHolder
    {
        @BindView(R.id.tvproduct_order_code)
        TextView tvproductOrderCode;

        @BindView(R.id.tvstore)
        TextView tvstore;

        @BindView(R.id.tvproduct_order_status)
        TextView tvproductOrderStatus;

        @BindView(R.id.tvproduct_price)
        TextView tvproductPrice;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }

    }
}
