/*
 * Shows photos as square cells and counts how many the user has selected. Items come in through
 * add and leave through removeAll or updateAdapter. getView sizes each cell to width by width,
 * loads its image with Glide, and attaches a click listener that toggles the item's selection
 * while keeping SelectCount within the limit set by the task form. SelectCount lives only here,
 * changes only through clicks and resetSelectCount, and is not changed when items are removed.
 */
package com.norvavo.salesking.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.PhotoSelectActivity;
import com.norvavo.salesking.pojo.PhotoViewItem;
import com.norvavo.salesking.utils.FormUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewAdapter extends BaseAdapter
{

    //SelectCount是已选取图片的数量
    private int SelectCount = 0;

    private Context context;
    private ArrayList<PhotoViewItem> list;
    /**
     * The constructor casts the context to this type, so the adapter must be built with a
     * PhotoSelectActivity; any other context throws ClassCastException.
     */
    private PhotoSelectActivity activity;

    /**
     * Side length in pixels of each square cell, taken from imgWidth.
     */
    private int width;

    public PhotoViewAdapter(Context context, int imgWidth)
    {
        this.context = context;
        this.list = new ArrayList();
        this.activity = (PhotoSelectActivity) context;

        width = imgWidth;
    }


    public void add(PhotoViewItem object) { this.list.add(object); }


    /**
     * Empties the list; SelectCount keeps its value until resetSelectCount is called.
     */
    public void removeAll() { this.list.removeAll(list); }


    public void resetSelectCount() { this.SelectCount = 0;   }

    public int getCount() { return this.list.size();     }


    /**
     * Returns the live list, so callers see and can change the adapter's items directly.
     */
    public List<PhotoViewItem> getList() {
        return this.list;
    }


    public Object getItem(int position) {  return this.list.get(position);     }


    public long getItemId(int position)  {   return 0L;    }


    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.item_imagelist, parent, false);

            holder = new ViewHolder(convertView);

            holder.position = position;

            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Square params: a width of 240 gives a 240x240 cell. They are applied on every bind,
        // since a recycled view keeps its old params.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);

        holder.rlImageBorder.setLayoutParams(layoutParams);

        final PhotoViewItem item = (PhotoViewItem)getItem(position);

        // Glide shows the picture mipmap until the image at the item's uri has loaded into
        // ivPhoto.
        RequestBuilder<Drawable> requestBuilder = Glide.with(this.context).load(item.getUri()).placeholder(R.mipmap.picture);
        requestBuilder.into(holder.ivPhoto);

        //item_imagelist listView上的onClick；
        holder.ivPhoto.setOnClickListener(new View.OnClickListener()
        {
            // Reads multshoot from a new FormUtil on every click. A selected item is unselected
            // and the count drops. With "false" and a count of 1 or more, or "true" and a count of
            // 30 or more, the click is ignored; otherwise the item is selected and the count
            // rises. For example, in single mode with one photo picked, tapping another does
            // nothing, while tapping the picked one brings the count back to 0.
            public void onClick(View v)
            {
                FormUtil formUtil = new FormUtil(activity);
                FormUtil.TaskForm taskForm = formUtil.getTaskForm();
                //已经选中了图片，现在反选
                if (item.getSelected() == true) {
                    item.unselected();
                    SelectCount--;
                } else if (taskForm.multshoot.equals("false") && SelectCount >=1) { //单选
                    return;  //选取了1个照片了，不能在选取了
                } else if (taskForm.multshoot.equals("true") && SelectCount >=30){
                    return;
                } else{ //还未选中
                    item.selected();
                    SelectCount++;
                }

            }
        });

        return convertView;
    }

    /**
     * Removes each given item from the adapter's list, matched through List.remove, and notifies
     * after each removal. SelectCount is not adjusted, and an empty argument changes nothing and
     * sends no notification.
     */
    public void updateAdapter(ArrayList<PhotoViewItem> list)
    {
        for (PhotoViewItem item : list) {
            this.list.remove(item);
            notifyDataSetChanged();
        }
    }

    /**
     * Cell views, filled by ButterKnife.bind.
     */
    public class ViewHolder {
        @BindView(R.id.ivPhotoView)
        ImageView ivPhoto;
        @BindView(R.id.rlImageBorder)
        RelativeLayout rlImageBorder;

        /**
         * Position of the item this cell showed when it was first inflated.
         */
        int position;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
