package com.samsung.accessory.hearablemgr.core.searchable.view;

import android.view.View;

import java.util.List;

/**
 * One section of the search results (settings or tips): it takes the matched rows, prepares them
 * for the query and builds its card view when the screen asks for it.
 */
public interface SearchView {
    void setData(List searchList);

    void createData(String query);

    View createView();
}
