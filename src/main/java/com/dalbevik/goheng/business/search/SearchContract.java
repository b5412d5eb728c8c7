/*
 * Defines both sides of the search screen: the view renders results, history and messages, while
 * the presenter runs searches and edits stored history; each side reaches the other only through
 * these interfaces.
 */
package com.dalbevik.goheng.business.search;

import com.dalbevik.goheng.app.BasePresenter;
import com.dalbevik.goheng.app.BaseView;
import com.dalbevik.goheng.model.SearchModel;

import java.util.List;

public interface SearchContract {


    interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void dismissProgressDialog();

        void toastInfo(String s);

        void showData(SearchModel studios);

        void showHistory(List<String> strings);
    }

    interface Presenter extends BasePresenter {

        void getData(String content);

        void delAll();

        void del(String content);
    }
}
