/*
 * Lists recorded audio clips, each row with a number, a label, a play/pause icon and a delete
 * button. Two parallel lists feed each row: mFileName holds file names used for deletion, and
 * mFileTime holds the shown text, which is also the second key for deleting the database record.
 * The host marks one row and a playback state through setSeclection, and getView picks that row's
 * icon from the state. Deleting removes the file, deletes matching task_record rows through
 * LitePal, drops the name from the list and calls RecoderActivity.changeToNormalState.
 */
package com.norvavo.salesking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.RecoderActivity;
import com.norvavo.salesking.database.table.task_record;
import com.norvavo.salesking.helper.MediaRecorderHelper;

import java.io.File;
import java.util.ArrayList;

import org.litepal.crud.DataSupport;

public class RecoderAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> mFileName;
    private ArrayList<String> mFileTime;
    private LayoutInflater mInflater;
    /**
     * Static, so one playback state is shared by every RecoderAdapter instance; -1 means no state
     * has been set yet.
     */
    private static int ActionState = -1;
    private static final int ACTION_NORMAL = 0;
    private static final int ACTION_COMMPLETE = 2;
    private static final int ACTION_PLAYING = 3;
    private static final int ACTION_PAUSE = 4;
    /**
     * Position of the selected row. The starting value -1 matches no row, so every row shows
     * btn_play until setSeclection is called.
     */
    private int ClickTemp = -1;

    /**
     * Holds the holder of whichever row getView bound last, and Del.onClick reads the delete
     * button id from it.
     */
    private buttonViewHolder holder;

    public RecoderAdapter(Context context, ArrayList<String> name, ArrayList<String> time) {
        mFileName = name;
        mFileTime = time;
        mContext = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // The row count comes from mFileName alone, but getView also reads mFileTime at the same
        // position, so that list needs at least as many entries.
        return mFileName.size();
    }

    public Object getItem(int position) {
        return mFileName.get(position);
    }

    public long getItemId(int position) {
        return position;
    }


    public void removeItem(int position) {
        mFileName.remove(position);
        notifyDataSetChanged();
    }


    /**
     * This does not redraw anything by itself; the new icon appears when getView next runs for
     * that row.
     */
    public void setSeclection(int position, int actionState) {
        ClickTemp = position;
        ActionState = actionState;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            holder = (buttonViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_recoder, null);
            holder = new buttonViewHolder();
            holder.name = (TextView) convertView
                    .findViewById(R.id.name);
            holder.del = (ImageView) convertView
                    .findViewById(R.id.del);
            holder.play = (ImageView) convertView
                    .findViewById(R.id.play);
            holder.number = (TextView) convertView.findViewById(R.id.numder);

            convertView.setTag(holder);
        }

        // For the selected row, states -1, 0, 2 and 4 show btn_pause and state 3 shows btn_play.
        // For example, setSeclection(2, 3) gives row 2 btn_play.
        if (ClickTemp == position) {
            switch (ActionState) {
                case -1:
                case ACTION_NORMAL:
                case ACTION_COMMPLETE:
                case ACTION_PAUSE:
                    holder.play.setImageResource(R.mipmap.btn_pause);
                    break;

                case ACTION_PLAYING:
                    holder.play.setImageResource(R.mipmap.btn_play);
                    break;

                default:
                    // other states leave the icon unchanged
                    break;
            }

        } else {
            // Unselected rows always reset to btn_play, which clears a pause icon left on a
            // recycled row.
            holder.play.setImageResource(R.mipmap.btn_play);
        }

        holder.name.setText(mFileTime.get(position).toString());
        // A new listener is made on each bind and captures the current position, so a recycled row
        // deletes the item it now shows.
        holder.del.setOnClickListener(new Del(position));
        // Numbers start at 1: position 0 shows "1".
        holder.number.setText((position + 1) + "");

        return convertView;

    }

    class Del implements View.OnClickListener {

        private int position;

        Del(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            int id = v.getId();


            //檔案刪除
            final String path = getRecorderFilePath() + mFileName.get(position).toString();
            // The path is the recorder directory from MediaRecorderHelper joined to the file name
            // with no separator added.
            File file = new File(path);
            // The boolean result of delete is not checked, so the record deletion below runs even
            // if no file was removed.
            file.delete();

            // A task_record row is deleted only when both its name and created date match this
            // row's file name and time.
            DataSupport.deleteAll(task_record.class, "task_record_name = ? AND task_record_created_date = ? ", mFileName.get(position).toString(), mFileTime.get(position).toString());

                // Delete buttons in every row share the R.id.del id, so this matches for a click
                // on any row's delete button.
                if (id == holder.del.getId()) {
                    removeItem(position);

                }
                RecoderActivity.changeToNormalState();

        }
    }

    public String getRecorderFilePath(){
        return MediaRecorderHelper.getRecorderFilePath();
    }

    private class buttonViewHolder {

        TextView name;
        ImageView del;
        ImageView play;
        TextView number;
    }
}
