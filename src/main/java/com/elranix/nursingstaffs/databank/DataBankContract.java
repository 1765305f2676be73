/*
 * Groups the view, model and presenter interfaces of the data bank screen; the model stores item
 * and label lists and reads them by list position, and the presenter runs a search by name.
 */
package com.elranix.nursingstaffs.databank;

import com.elranix.nursingstaffs.entity.DataBankBean;
import com.elranix.nursingstaffs.entity.LabelBean;

import java.util.List;

public interface DataBankContract {
    interface View {

    }

    interface Model {

        void setData(List<DataBankBean> result);

        List<DataBankBean> getData();

        void setLabelData(List<LabelBean> result);

        /**
         * position is an index into the stored label list, in the same order the model adds the
         * tabs.
         */
        String getLabelId(int position);

        DataBankBean getItemDetail(int position);
    }

    interface Presenter {

        void dataBank(String name);
    }
}
