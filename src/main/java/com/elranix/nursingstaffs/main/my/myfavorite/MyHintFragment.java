/*
 * Shows the user's favourited info items in a vertical list, or a text view in its place when the
 * list is empty. initData takes the presenter from the host MyFavoriteActivity, binds
 * MyHintAdapter to the fragment's own list and applies the empty state. Every onStart asks the
 * presenter for the user's items with code "4". Results arrive through setNewData, which refills
 * the list, pushes it to the adapter and switches visibility. Tapping a row opens InfoShowActivity
 * with that item's fields as extras.
 */
package com.elranix.nursingstaffs.main.my.myfavorite;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseFragment;
import com.elranix.nursingstaffs.entity.InfoBean;
import com.elranix.nursingstaffs.main.my.myfavorite.adapters.MyHintAdapter;
import com.elranix.nursingstaffs.web.InfoShowActivity;

import java.util.ArrayList;
import java.util.List;

public class MyHintFragment extends BaseFragment {

    @BindView(R.id.rv_my_hint)
    RecyclerView rv_my_hint;

    @BindView(R.id.no_hint)
    TextView no_hint;

    MyHintAdapter myHintAdapter;

    MyFavoritePresenter mPresenter;

    /**
     * The fragment's copy of the rows, read by position in the click handler. The adapter keeps
     * its own copy, so setNewData must update both for positions to match.
     */
    List<InfoBean> myHintDataList = new ArrayList<>();

    @Override
    public int getLayId() {
        return R.layout.fragment_favorite_hint;
    }

    @Override
    public void initData() {
        // The cast needs the host to be MyFavoriteActivity. Any other host throws
        // ClassCastException here.
        mPresenter = ((MyFavoriteActivity) mContext).mPresenter;
        myHintAdapter = new MyHintAdapter(new LinearLayoutHelper(), myHintDataList);
        rv_my_hint.setLayoutManager(new LinearLayoutManager(mContext));
        rv_my_hint.setAdapter(myHintAdapter);
        // The list is still empty at this point, so the empty text shows until data arrives.
        changeView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible again, for example after returning
        // from InfoShowActivity, so the list is fetched again each time.
        mPresenter.findByUserId("" + loginBean.getUserID(), "4");
    }


    public void setNewData(List<InfoBean> data) {
        // A null result is ignored and keeps the current rows. An empty list clears the rows and
        // shows the empty text.
        if (data != null) {
            myHintDataList.clear();
            myHintDataList.addAll(data);
            myHintAdapter.setNewData(myHintDataList);
            changeView();
        }

    }

    @Override
    protected void listener() {
        myHintAdapter.setListener(position -> {
            // The position comes from the last bind. It indexes this list, which matches the
            // adapter's copy after each setNewData.
            InfoBean infoBean = myHintDataList.get(position);
            Intent intent = new Intent(mContext, InfoShowActivity.class);
            intent.putExtra("title", infoBean.getLabel_name());
            intent.putExtra("infoTitle", infoBean.getName());
            // The source extra joins two item fields with a tab between them.
            intent.putExtra("source", infoBean.getWzly() + "\t" + infoBean.getFbrq());
            intent.putExtra("id", infoBean.getId());
            intent.putExtra("url", infoBean.getWznr());
            intent.putExtra("infoBean", infoBean);
            nextActivity(intent, false);
        });
        myHintAdapter.setItemLongClickListener(position -> {

        });
    }

    // Shows the empty hint when there is nothing in the list
    private void changeView() {
        if (myHintDataList.size() == 0) {
            rv_my_hint.setVisibility(View.GONE);
            no_hint.setVisibility(View.VISIBLE);
            no_hint.setText("暂无收藏");

        } else {
            rv_my_hint.setVisibility(View.VISIBLE);
            no_hint.setVisibility(View.GONE);
            no_hint.setText("");
        }
    }
}
