/*
 * Supplies list rows for dispatch task content items, but builds a row only for items whose task
 * matter type id parses to 4, and renders that row as a survey entry. getView reads the survey's
 * questions and this dispatch's answers from the local LitePal database. When the answer count
 * matches the question count, it walks the answers to decide whether to show a done or undone
 * status. How strict that walk is depends on the survey's required type, read through DAOFactory.
 * Items are appended with add and dropped with removeAll, and neither call refreshes the view.
 */
package com.norvavo.salesking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.norvavo.salesking.R;
import com.norvavo.salesking.application.SysApplication;
import com.norvavo.salesking.database.dao.DAOFactory;
import com.norvavo.salesking.database.table.appointment_survey_answer;
import com.norvavo.salesking.database.table.appointment_survey_question;
import com.norvavo.salesking.database.table.appointment_survey_question_options;
import com.norvavo.salesking.pojo.DispatchTaskContentItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class DispatchTaskContentAdapter extends BaseAdapter {
    private Context context;
    private FragmentManager fm;
    private String reportText;
    private ArrayList<DispatchTaskContentItem> list;
    LayoutInflater layoutInflater;
    private ArrayList<String> MultPhotoItems = new ArrayList<>();
    private ArrayList<String> MultNoteItems = new ArrayList<>();
    private ArrayList<String> MultTagItems = new ArrayList<>();
    private ArrayList<String> SimplePhotoItems = new ArrayList<>();
    private ArrayList<String> SimpleNoteItems = new ArrayList<>();
    private ArrayList<String> SimpleTagItems = new ArrayList<>();
    private String ReportTag = "";
    private Tracker mTracker;

    public DispatchTaskContentAdapter(Context context, FragmentManager fm) {
        this.context = context;
        this.fm = fm;
        list = new ArrayList<DispatchTaskContentItem>();
        // The application context must be a SysApplication, otherwise this cast throws
        // ClassCastException during construction.
        this.mTracker = ((SysApplication) this.context.getApplicationContext()).getDefaultTracker();
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends without calling notifyDataSetChanged, so callers must refresh the list view after
     * adding.
     */
    public void add(DispatchTaskContentItem object) {
        list.add(object);
    }

    public void removeAll() {
        // Clears the backing list in place; like add, it leaves the refresh to the caller.
        if (list.size() > 0)
            list.clear();
    }

    /* 第一步
     * getCount()、getView()和getItem()动态生成视图的，
     * 此函数产生需要多少项
     */
    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Returns the adapter's own list, so edits made through it change what the adapter displays.
     */
    public List<DispatchTaskContentItem> getItems() {
        return this.list;
    }

    public String getReportText() {
        return reportText;
    }

    public void setReportText(String reportText) {
        this.reportText = reportText;
    }

    public String getReportTag() {
        return ReportTag;
    }

    public void setReportTag(String reportTag) {
        ReportTag = reportTag;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the item's task matter type id, so a non-numeric id throws
        // NumberFormatException. Android requires the result to fall in 0 to getViewTypeCount()
        // minus 1, here 0 to 49.
        return Integer.parseInt(list.get(position).getTaskMatterTypeId());
    }

    @Override
    public int getViewTypeCount() {
        return 50;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        DispatchTaskContentItem item = (DispatchTaskContentItem) getItem(position);
        int itemviewtype = getItemViewType(position);
        SurveyViewHolder surveyviewholder = null;
        // A holder is made and stored as the row tag only for type 4. Recycled views are handed
        // back per view type, so a non-null convertView for type 4 already carries a
        // SurveyViewHolder.
        if (convertView == null) {
            if (itemviewtype == 4) {
                rowView = layoutInflater.inflate(R.layout.item_survey_layout, parent, false);
                surveyviewholder = new SurveyViewHolder(rowView);
                rowView.setTag(surveyviewholder);
            }
        } else {
            if (itemviewtype == 4) {
                surveyviewholder = (SurveyViewHolder) convertView.getTag();
            }
        }

        item.getTask_isdone();
        new CompanyConfig(context);

        if (itemviewtype == 4) {//调查表
            if (StringUtils.nullIfEmpty(item.getSurvName()) != null) {
                surveyviewholder.tvSurveyTitle.setText(item.getSurvName());
            } else {
                surveyviewholder.tvSurveyTitle.setText(context.getString(R.string.public_no_data));
            }

            // A recycled row keeps the previous survey's status, so the status area is hidden and
            // cleared before it is worked out again.
            surveyviewholder.rlSurvey.setVisibility(View.GONE);
            surveyviewholder.tvSurvey.setVisibility(View.GONE);
            surveyviewholder.tvSurvey.setText("");
            // Loads every question of this survey, then, for each question, the answers stored for
            // this dispatch, and collects them all into asalist.
            List<appointment_survey_question> aslist = DataSupport.where("appointment_surv_id = ? ", item.getSurvId()).find(appointment_survey_question.class);
            List<appointment_survey_answer> asalist = new ArrayList<>();
            for (appointment_survey_question asq : aslist) {
                List<appointment_survey_answer> aanslist = DataSupport.where("dispatch_id = ? AND surv_q_id = ?", item.getDispatchId(), String.valueOf(asq.getAppointment_surv_q_id())).find(appointment_survey_answer.class);
                for (appointment_survey_answer asa : aanslist) {
                    asalist.add(asa);
                }
            }

            // Required type defaults to 1 when the survey id is null or empty; otherwise it is
            // looked up by survey id.
            int isSurvRequiredType = 1;
            if (null != item.getSurvId() && !"".equals(item.getSurvId())) {
                isSurvRequiredType = DAOFactory.getAppointmentSurveyModel().getAppointmentSurveyRequiredTypeBySurvId(item.getSurvId());
            }
            // Status is judged only when the total number of answers equals the number of
            // questions; otherwise it stays hidden. For example, 3 questions with 2 stored answers
            // leave the row without a status.
            if (aslist.size() == asalist.size()) {
                for (appointment_survey_answer aansw : asalist) {
                    String answer = aansw.getSurv_ans_answer();
                    String surv_ans_file_id = String.valueOf(aansw.getSurv_ans_file_id());
                    String surv_ans_text = aansw.getSurv_ans_text();
                    String surv_q_id = String.valueOf(aansw.getSurv_q_id());
                    String surv_ans_id = String.valueOf(aansw.getSurv_ans_id());
                    //true=有插图
                    boolean isanswerwithimg = false;
                    // For required type 1, checks whether any chosen option demands a picture. The
                    // answer is read as comma-separated option ids; non-numeric tokens are
                    // skipped, and questions of type 4 are not checked. For example, answer
                    // "12,x,15" looks up the non-deleted options 12 and 15 of that question. If
                    // either has upload flag 1, the answer counts as needing an image.
                    if (isSurvRequiredType == 1) {
                        if (null != answer && !"".equals(answer)) {
                            if (null != answer.split(",")) {
                                List<appointment_survey_question> askvlist = DataSupport.where("appointment_surv_q_id = " + surv_q_id).find(appointment_survey_question.class);
                                if (null != askvlist && askvlist.size() != 0) {
                                    if (askvlist.get(0).getAppointment_surv_q_type() != 4) {
                                        //从数据库调阅选项是否有附插图
                                        for (int i = 0; i < answer.split(",").length; i++) {
                                            try {
                                                int temp = Integer.parseInt(answer.split(",")[i]);
                                            } catch (Exception ex) {
                                                continue;
                                            }

                                            List<appointment_survey_question_options> askvolist = DataSupport.where("appointment_surv_q_opts_is_del = 0 AND appointment_surv_q_id = " + surv_q_id + " AND appointment_surv_q_opts_id = " + Integer.parseInt(answer.split(",")[i])).find(appointment_survey_question_options.class);
                                            if (null != askvolist && askvolist.size() != 0) {
                                                if (askvolist.get(0).getAppointment_surv_q_opts_upload() == 1) {
                                                    isanswerwithimg = true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (isSurvRequiredType == 1) {
                        // An answer that needs an image passes only when an image is recorded for
                        // this dispatch id and answer id. Both ids are parsed as ints, so a
                        // non-numeric dispatch id throws.
                        if (isanswerwithimg == false || (isanswerwithimg == true && DAOFactory.getAppointmentSurveyAnswerImageModel().isAppointmentSurveyAnswerImageAvailable(Integer.parseInt(item.getDispatchId()), Integer.parseInt(surv_ans_id)))) {
                            // The first answer that is blank or marked no_answer or no_photo hides
                            // the status and returns at once. Later answers are then not checked,
                            // and the llSurvey tags below are not set.
                            if (answer.trim().equals("") || (answer.trim().equals("") && surv_ans_file_id.trim().equals("")) || answer.contains("no_answer") || surv_ans_text.contains("no_answer") || surv_ans_text.contains("no_photo")) {
                                surveyviewholder.rlSurvey.setVisibility(View.GONE);
                                surveyviewholder.tvSurvey.setVisibility(View.GONE);
                                return rowView;
                            } else {
                                surveyviewholder.rlSurvey.setVisibility(View.VISIBLE);
                                surveyviewholder.tvSurvey.setVisibility(View.VISIBLE);
                                surveyviewholder.tvSurvey.setText(context.getResources().getString(R.string.done));
                            }
                        } else {
                            // A missing required image marks the row undone in red and stops the
                            // walk.
                            surveyviewholder.tvSurvey.setTextColor(Color.RED);
                            surveyviewholder.tvSurvey.setVisibility(View.VISIBLE);
                            surveyviewholder.tvSurvey.setText(context.getResources().getString(R.string.undone));
                            return rowView;
                        }
                    } else if (isSurvRequiredType == 2) {
                        if (answer.trim().equals("") || (answer.trim().equals("") && surv_ans_file_id.trim().equals("")) || answer.contains("no_answer") || surv_ans_text.contains("no_answer")) {
                            surveyviewholder.rlSurvey.setVisibility(View.GONE);
                            surveyviewholder.tvSurvey.setVisibility(View.GONE);
                            return rowView;
                        } else {
                            surveyviewholder.rlSurvey.setVisibility(View.VISIBLE);
                            surveyviewholder.tvSurvey.setVisibility(View.VISIBLE);
                            surveyviewholder.tvSurvey.setText(context.getResources().getString(R.string.done));
                        }
                    } else {
                        surveyviewholder.rlSurvey.setVisibility(View.VISIBLE);
                        surveyviewholder.tvSurvey.setVisibility(View.VISIBLE);
                        surveyviewholder.tvSurvey.setText(context.getResources().getString(R.string.done));
                    }
                }
            }
            // Only a row whose walk finishes without an early return gets the survey id and name
            // stored on llSurvey, under tag_id and tag_name.
            surveyviewholder.llSurvey.setTag(R.id.tag_id, item.getSurvId());
            surveyviewholder.llSurvey.setTag(R.id.tag_name, item.getSurvName());
        }
        return rowView;
    }

    /**
     * Holds the survey row's views. Construction binds them from the inflated row through
     * ButterKnife, and getView keeps the holder as the row's tag for reuse.
     */
    class SurveyViewHolder {
        @BindView(R.id.llSurvey)
        LinearLayout llSurvey;

        @BindView(R.id.ivSurvey)
        ImageView ivSurvey;

        @BindView(R.id.rlSurvey)
        RelativeLayout rlSurvey;

        @BindView(R.id.tvSurvey)
        TextView tvSurvey;

        @BindView(R.id.tvSurveyTitle)
        TextView tvSurveyTitle;

        SurveyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
