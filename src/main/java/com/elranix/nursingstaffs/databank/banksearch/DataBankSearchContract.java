/*
 * Empty view and presenter interfaces that pair the search screen with its presenter.
 */
package com.elranix.nursingstaffs.databank.banksearch;

public interface DataBankSearchContract {

    interface View {

    }

    interface Presenter {

    }
}
