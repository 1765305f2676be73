/*
 * Shows the user's favourited data-bank materials in a two-column grid, or a text view when the
 * list is empty. initData takes the presenter from the host MyFavoriteActivity and binds
 * MyMaterialAdapter to the fragment's own list. Each onStart asks for the user's items with code
 * "5". setNewData refills the list and toggles the empty state. Tapping a cell opens
 * BankDetailActivity for that item.
 */
package com.elranix.nursingstaffs.main.my.myfavorite;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseFragment;
import com.elranix.nursingstaffs.databank.bankdetail.BankDetailActivity;
import com.elranix.nursingstaffs.entity.DataBankBean;
import com.elranix.nursingstaffs.main.my.myfavorite.adapters.MyMaterialAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyMaterialFragment  extends BaseFragment {

    @BindView(R.id.rv_my_material)
    RecyclerView rv_my_material;

    @BindView(R.id.no_material)
    TextView no_material;

    MyMaterialAdapter myMaterialAdapter;

    MyFavoritePresenter mPresenter;

    List<DataBankBean> myMaterialList = new ArrayList<>();

    @Override
    public int getLayId() {
        return R.layout.fragment_favorite_material;
    }

    @Override
    public void initData() {
        // The host must be MyFavoriteActivity, or the cast throws.
        mPresenter = ((MyFavoriteActivity)mContext).mPresenter;
        // The vlayout helper and the grid manager both use two columns. Change them together.
        myMaterialAdapter = new MyMaterialAdapter(new GridLayoutHelper(2),myMaterialList,mContext);
        rv_my_material.setLayoutManager(new GridLayoutManager(mContext,2));
        rv_my_material.setAdapter(myMaterialAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every return to the fragment, so the grid is fetched again each time.
        mPresenter.findByUserId(""+loginBean.getUserID(),"5");
    }

    public void setNewData(List<DataBankBean> myMaterialList){
        // The parameter shadows the field, so the field is reached through this. A null result
        // leaves the grid as it is.
        if (myMaterialList!=null){
            this.myMaterialList.clear();
            this.myMaterialList.addAll(myMaterialList);
            myMaterialAdapter.setNewData(this.myMaterialList);
            changeView();
        }
    }

    // Shows the empty hint when there is nothing in the list
    private void changeView(){
        if (myMaterialList.size()==0){
            rv_my_material.setVisibility(View.GONE);
            no_material.setVisibility(View.VISIBLE);
            no_material.setText("暂无收藏");

        }else {
            rv_my_material.setVisibility(View.VISIBLE);
            no_material.setVisibility(View.GONE);
            no_material.setText("");
        }
    }

    @Override
    protected void listener() {
        myMaterialAdapter.setListener(position -> {
            // The position is from the last bind and indexes the fragment's list, which setNewData
            // keeps in step with the adapter's copy.
            DataBankBean bankBean = myMaterialList.get(position);
            Intent intent = new Intent(mContext, BankDetailActivity.class);
            intent.putExtra("bankDetail",bankBean);
            intent.putExtra("id", bankBean.getId());
            // The start goes through the host context's nextActivity, not the fragment's.
            mContext.nextActivity(intent,false);
        });
    }
}
