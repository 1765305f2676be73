/*
 * Declares the presenter call that loads one user's favorites of one type.
 */
package com.elranix.nursingstaffs.main.my.myfavorite;

public interface MyFavoriteContract {

    interface Presenter{
        void findByUserId(String userID, String findType);
    }
}
