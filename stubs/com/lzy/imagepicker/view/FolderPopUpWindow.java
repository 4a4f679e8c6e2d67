package com.lzy.imagepicker.view;

// Stand-in for the image picker's FolderPopUpWindow: a full-window popup listing the folders below
// a top margin; tapping outside the list closes it.

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.norvavo.salesking.R;

public class FolderPopUpWindow extends PopupWindow {

    private final View root;
    private final ListView listView;

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> adapterView, View view, int position, long id);
    }

    public FolderPopUpWindow(Context context, BaseAdapter adapter) {
        super(context);
        root = LayoutInflater.from(context).inflate(R.layout.imagepicker_folder_popup, null);
        listView = root.findViewById(R.id.imagepicker_folder_list);
        listView.setAdapter(adapter);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes at once; the library's popup plays an exit animation before it dismisses.
                dismiss();
            }
        });
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(parent, view, position, id);
            }
        });
    }

    /** Space left above the list, e.g. for the screen's top bar. */
    public void setMargin(int margin) {
        root.setPadding(0, margin, 0, 0);
    }

    public void setSelection(int selection) {
        listView.setSelection(selection);
    }
}
