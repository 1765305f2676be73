/*
 * Lists question types for MockConfigActivity; each row shows the type name with its question
 * count and an editable score per question. Binding writes the displayed score back into the
 * ConfigStyleBean at once, defaulting to 2.0 when the stored score is below 0. A per-holder
 * TextWatcher then copies each numeric edit into that bean, so the data list holds the scores the
 * user enters. The holder keeps its current watcher so the next bind can detach it before changing
 * the text.
 */
package com.elranix.nursingstaffs.main.bank.adapters;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.ConfigStyleBean;
import com.elranix.nursingstaffs.main.bank.mock.config.MockConfigActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;
import java.util.regex.Pattern;

public class PointsAdapter extends RecyclerView.Adapter<PointsAdapter.ViewHolder> {

    private MockConfigActivity mContext;
    private List<ConfigStyleBean> data;

    public PointsAdapter(MockConfigActivity mContext, List<ConfigStyleBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_config_volume, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Name and count are joined with a tab; a type "X" with 30 questions shows "X\t共(30)题".
        holder.styleTitle.setText(data.get(position).getStyleName() + "\t共(" + data.get(position).getTestCount() + ")题");

        holder.pVHint.setText("分");
        // The cursor stays hidden until the field is tapped.
        holder.answerNum.setCursorVisible(false);
        holder.answerNum.setOnClickListener(view -> {
            holder.answerNum.setCursorVisible(true);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Detached before setText below; otherwise the old watcher would run on the new text and
        // write into the bean at the position it was bound to.
        if (holder.scoreWatcher != null) {
            holder.answerNum.removeTextChangedListener(holder.scoreWatcher);
        }
        // Any score of -1 or lower is shown as 2.0: a stored 3.0 shows "3.0", and -1 shows "2.0".
        holder.answerNum.setText((data.get(position).getScore() > -1 ? data.get(position).getScore() : 2.0) + "");
        // Parses the text just set, so a bean with no score now holds 2.0 before the user edits
        // anything.
        data.get(position).setScore(Double.parseDouble(holder.answerNum.getText().toString()));
        // The watcher writes to the position captured at bind time, and replaces the previous
        // bind's watcher.
        holder.scoreWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String score = holder.answerNum.getText().toString();
                // Only a number (digits, with or without a decimal part such as "2.5") updates the
                // score; "2." leaves the previous score in place. Empty text and "0" both set the
                // score to 0.
                if (PointsAdapter.isNumeric(score)) {
                    if (!TextUtils.isEmpty(score) && Double.parseDouble(score) != 0) {
                        data.get(position).setScore(Double.parseDouble(score));
                    } else {
                        data.get(position).setScore(0);
                    }
                }
            }
        };
        holder.answerNum.addTextChangedListener(holder.scoreWatcher);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 正则表达式匹配是否只由数字组成（可带小数部分）
     */
    public static boolean isNumeric(String str) {
        // The whole string must match and both parts are optional, so ".5" matches while "-1" and
        // "1e3" do not. The pattern is compiled on each call.
        Pattern pattern = Pattern.compile("[0-9]*(\\.[0-9]+)?");
        return pattern.matcher(str).matches();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView styleTitle;
        private TextView pVHint;
        private EditText answerNum;
        /**
         * The watcher attached to answerNum by the last bind, kept so the next bind can remove it.
         */
        private TextWatcher scoreWatcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            styleTitle = itemView.findViewById(R.id.tv_style);
            pVHint = itemView.findViewById(R.id.tv_point_volume);
            answerNum = itemView.findViewById(R.id.et_answerNum);
        }
    }
}
